/*
 * Keeps eight views of a cart row for one member: a MaterialCardView, a LinearLayout, text views
 * for name, position, age and gender, and the count, an add-test button, and an inner RecyclerView
 * for that member's items. The class is abstract and only stores the views, so a subclass
 * constructor must find them and pass them in.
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

/** Base binding of layout cart_outer_item_row: one public field per view the screen code uses. */
public abstract class MemberCartItemBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton addTestButton;

  @NonNull
  public final com.google.android.material.card.MaterialCardView cartCardView;

  @NonNull
  public final android.widget.TextView memberAgeGender;

  @NonNull
  public final android.widget.LinearLayout memberLayout;

  @NonNull
  public final android.widget.TextView memberName;

  @NonNull
  public final android.widget.TextView memberPosition;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView outerCartRecyclerView;

  @NonNull
  public final android.widget.TextView testCount;

  protected MemberCartItemBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.button.MaterialButton addTestButton, com.google.android.material.card.MaterialCardView cartCardView, android.widget.TextView memberAgeGender, android.widget.LinearLayout memberLayout, android.widget.TextView memberName, android.widget.TextView memberPosition, androidx.recyclerview.widget.RecyclerView outerCartRecyclerView, android.widget.TextView testCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addTestButton = addTestButton;
    this.cartCardView = cartCardView;
    this.memberAgeGender = memberAgeGender;
    this.memberLayout = memberLayout;
    this.memberName = memberName;
    this.memberPosition = memberPosition;
    this.outerCartRecyclerView = outerCartRecyclerView;
    this.testCount = testCount;
  }

}
