/*
 * Holds the banner image, the dot row and the ViewPager2 of the banner fragment layout. Inflates
 * hear_alzheimer_fragment_banner through the data binding library, which returns the concrete
 * binding for it. The one-argument inflate delegates to the two-argument one with the default
 * component.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

/** Base binding of layout hear_alzheimer_fragment_banner: one public field per view the screen code uses. */
public abstract class AlzheimerBannerFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView bannerImage;

  @NonNull
  public final android.widget.LinearLayout dotsContainer;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  protected AlzheimerBannerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView bannerImage, android.widget.LinearLayout dotsContainer, androidx.viewpager2.widget.ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerImage = bannerImage;
    this.dotsContainer = dotsContainer;
    this.viewPager = viewPager;
  }


  @NonNull
  public static AlzheimerBannerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AlzheimerBannerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false for attaching, so the returned root has no parent. The caller
    // must add it to a container itself.
    return ViewDataBinding.<AlzheimerBannerFragmentBinding>inflateInternal(inflater, R.layout.hear_alzheimer_fragment_banner, null, false, component);
  }
}
