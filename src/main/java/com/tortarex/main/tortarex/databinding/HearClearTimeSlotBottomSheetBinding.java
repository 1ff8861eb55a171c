/*
 * Holds direct references to the nine views of the time-slot bottom sheet layout, so screen code
 * can reach them without lookups. A subclass finds the views and passes them to the protected
 * constructor, which stores each one in a final field. The subclass must pass them in the exact
 * order of that constructor's parameter list. No inflate helpers or bound variables are declared
 * here.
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

/** Base binding of layout hear_clear_time_slot_bottom_sheet: one public field per view the screen code uses. */
public abstract class HearClearTimeSlotBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton closeButton;

  @NonNull
  public final android.widget.LinearLayout contentLayout;

  @NonNull
  public final android.widget.TextView countText;

  @NonNull
  public final android.widget.TextView headerText;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView listView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView secondaryList;

  @NonNull
  public final android.widget.TextView statusText;

  @NonNull
  public final com.google.android.material.button.MaterialButton submitButton;

  @NonNull
  public final android.widget.TextView subtitleText;

  /**
   * Arguments are assigned by position. Views of the same type, such as listView and secondaryList
   * or the two MaterialButtons, would swap silently if a caller passed them in the wrong order.
   */
  protected HearClearTimeSlotBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.button.MaterialButton closeButton, android.widget.LinearLayout contentLayout, android.widget.TextView countText, android.widget.TextView headerText, androidx.recyclerview.widget.RecyclerView listView, androidx.recyclerview.widget.RecyclerView secondaryList, android.widget.TextView statusText, com.google.android.material.button.MaterialButton submitButton, android.widget.TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.contentLayout = contentLayout;
    this.countText = countText;
    this.headerText = headerText;
    this.listView = listView;
    this.secondaryList = secondaryList;
    this.statusText = statusText;
    this.submitButton = submitButton;
    this.subtitleText = subtitleText;
  }

}
