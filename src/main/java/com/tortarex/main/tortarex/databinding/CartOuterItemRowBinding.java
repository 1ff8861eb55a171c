/*
 * Abstract binding that passes eight row views to MemberCartItemBinding and also exposes five of
 * them under other field names. Each alias is assigned the same argument given to the superclass,
 * so it refers to that same view object. The card view, member layout and test count get no alias
 * here.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

/** The binding of layout cart_outer_item_row under the name its screen code uses; its views are those of MemberCartItemBinding. */
public abstract class CartOuterItemRowBinding extends MemberCartItemBinding {
  @NonNull
  public final android.widget.TextView ageGenderText;

  @NonNull
  public final android.widget.TextView memberNumberText;

  @NonNull
  public final android.widget.TextView nameText;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView packagesRecycler;

  /** The row's footer (its add-test button): hidden with hideFooter, tapped to pick the member. */
  @NonNull
  public final android.view.View rootView;

  protected CartOuterItemRowBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.button.MaterialButton addTestButton, com.google.android.material.card.MaterialCardView cartCardView, android.widget.TextView memberAgeGender, android.widget.LinearLayout memberLayout, android.widget.TextView memberName, android.widget.TextView memberPosition, androidx.recyclerview.widget.RecyclerView outerCartRecyclerView, android.widget.TextView testCount) {
    // The eight views keep the superclass's parameter order; the aliases below are taken from
    // those same arguments.
    super(_bindingComponent, _root, _localFieldCount, addTestButton, cartCardView, memberAgeGender, memberLayout, memberName, memberPosition, outerCartRecyclerView, testCount);
    // ageGenderText, memberNumberText, nameText and packagesRecycler point at the memberAgeGender,
    // memberPosition, memberName and outerCartRecyclerView arguments, so a change made through
    // either name shows on one view.
    this.ageGenderText = memberAgeGender;
    this.memberNumberText = memberPosition;
    this.nameText = memberName;
    this.packagesRecycler = outerCartRecyclerView;
    this.rootView = addTestButton;
  }
}
