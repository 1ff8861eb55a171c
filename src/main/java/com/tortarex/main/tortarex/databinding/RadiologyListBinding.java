/*
 * Binds fragment_radiology_list. The layout has two icons, header and footer ConstraintLayouts, a
 * progress bar, a card, and title, subtitle, description and note text views. It also has an
 * image, a RecyclerView, a button and a divider. There are no bindable values, so the binding only
 * supplies view references, and callers get instances from the inflate methods.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.R;

public abstract class RadiologyListBinding extends ViewDataBinding {

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final TextView note;

  @NonNull
  public final View divider;

  /**
   * Fourteen views arrive in this order, and each goes to the field of the same name. With three
   * ImageViews, four TextViews and two ConstraintLayouts, argument order alone decides which view
   * each field gets.
   */
  protected RadiologyListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftIcon, ImageView rightIcon, ConstraintLayout header,
      ProgressBar progress, TextView title, MaterialCardView card, TextView subtitle,
      TextView description, ImageView image, RecyclerView recyclerView,
      ConstraintLayout footer, MaterialButton button, TextView note, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.header = header;
    this.progress = progress;
    this.title = title;
    this.card = card;
    this.subtitle = subtitle;
    this.description = description;
    this.image = image;
    this.recyclerView = recyclerView;
    this.footer = footer;
    this.button = button;
    this.note = note;
    this.divider = divider;
  }

  /**
   * Uses DataBindingUtil's default component for the second overload.
   */
  @NonNull
  public static RadiologyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null parent and attachToRoot false return a detached root whose XML layout_ attributes are
   * not applied until the caller adds it to a parent.
   */
  @NonNull
  public static RadiologyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RadiologyListBinding>inflateInternal(inflater, R.layout.fragment_radiology_list, null, false, component);
  }
}
