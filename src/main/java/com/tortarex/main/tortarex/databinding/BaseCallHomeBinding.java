/*
 * Holds direct references to the eight views a screen uses from layout price_items, so callers
 * reach them as fields instead of looking them up by id. A concrete subclass finds the views and
 * passes them up through the protected constructor. Nothing here binds data or reacts to changes.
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

/** Base binding of layout price_items: one public field per view the screen code uses. */
public abstract class BaseCallHomeBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton ctaButton;

  @NonNull
  public final android.widget.TextView gradientView;

  @NonNull
  public final android.widget.ImageView icon;

  @NonNull
  public final android.widget.LinearLayout callHomeLayout;

  @NonNull
  public final android.widget.TextView price;

  @NonNull
  public final android.widget.TextView subTitle;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.widget.TextView certifiedBy;

  /**
   * Each argument is stored as is in a final field, so the references stay fixed for the life of
   * the binding. The three framework values go straight to ViewDataBinding.
   */
  protected BaseCallHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.button.MaterialButton ctaButton, android.widget.TextView gradientView, android.widget.ImageView icon, android.widget.LinearLayout callHomeLayout, android.widget.TextView price, android.widget.TextView subTitle, android.widget.TextView title, android.widget.TextView certifiedBy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctaButton = ctaButton;
    this.gradientView = gradientView;
    this.icon = icon;
    this.callHomeLayout = callHomeLayout;
    this.price = price;
    this.subTitle = subTitle;
    this.title = title;
    this.certifiedBy = certifiedBy;
  }

}
