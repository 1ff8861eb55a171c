/*
 * Holds direct references to seven views of one row layout: a book text view, a claim
 * MaterialButton, an icon and four text views. Screen code can then set them without looking up
 * ids. The class is abstract, so a subclass constructor must find the views and pass them in; each
 * field is final and is set exactly once, in the constructor.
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

/** Base binding of layout personalised_supplement_row: one public field per view the screen code uses. */
public abstract class LastBookingBindingBase extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView bookButton;

  @NonNull
  public final com.google.android.material.button.MaterialButton claimButton;

  @NonNull
  public final android.widget.TextView h1Text;

  @NonNull
  public final android.widget.ImageView iconImage;

  @NonNull
  public final android.widget.TextView subTitle1Text;

  @NonNull
  public final android.widget.TextView subTitleText;

  @NonNull
  public final android.widget.TextView titleText;

  protected LastBookingBindingBase(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView bookButton, com.google.android.material.button.MaterialButton claimButton, android.widget.TextView h1Text, android.widget.ImageView iconImage, android.widget.TextView subTitle1Text, android.widget.TextView subTitleText, android.widget.TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookButton = bookButton;
    this.claimButton = claimButton;
    this.h1Text = h1Text;
    this.iconImage = iconImage;
    this.subTitle1Text = subTitle1Text;
    this.subTitleText = subTitleText;
    this.titleText = titleText;
  }

}
