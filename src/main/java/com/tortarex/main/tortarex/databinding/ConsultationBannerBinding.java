/*
 * Binds a consultation banner value to a layout with two image views. The banner is passed in
 * through the abstract setBanner and read back with getBanner.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.doctorConsultation.models.ConsultationSpecialityResponse;

public abstract class ConsultationBannerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgLogo;
  public final android.widget.ImageView bannerImage;

  @Bindable
  protected ConsultationSpecialityResponse.Banner mBanner;

  protected ConsultationBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgLogo, android.widget.ImageView bannerImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgLogo = imgLogo;
    this.bannerImage = bannerImage;
  }

  public abstract void setBanner(@Nullable ConsultationSpecialityResponse.Banner banner);

  @androidx.annotation.Nullable
  public ConsultationSpecialityResponse.Banner getBanner() {
    return mBanner;
  }
}
