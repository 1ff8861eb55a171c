/*
 * Holds typed references to the views of a member-list dialog: back and add buttons, title,
 * subtitle, empty and footer texts, a member RecyclerView inside a NestedScrollView, and a card.
 * Callers get an instance from inflate, which inflates
 * R.layout.fragment_diet_consultation_add_member_list_dialog through
 * ViewDataBinding.inflateInternal, and then read the final fields directly.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.R;

public abstract class FragmentDietConsultationAddMemberListDialogBinding extends ViewDataBinding {

  @NonNull
  public final MaterialButton addButton;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final MaterialCardView dialogCard;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final RecyclerView memberList;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * The view arguments come in a different order from the field declarations, so callers must
   * follow this parameter order.
   */
  protected FragmentDietConsultationAddMemberListDialogBinding(Object _bindingComponent,
      View _root, int _localFieldCount, @NonNull ImageButton backButton,
      @NonNull TextView titleText, @NonNull MaterialButton addButton,
      @NonNull TextView subtitleText, @NonNull RecyclerView memberList,
      @NonNull NestedScrollView scrollContainer, @NonNull TextView emptyText,
      @NonNull MaterialCardView dialogCard, @NonNull TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.titleText = titleText;
    this.addButton = addButton;
    this.subtitleText = subtitleText;
    this.memberList = memberList;
    this.scrollContainer = scrollContainer;
    this.emptyText = emptyText;
    this.dialogCard = dialogCard;
    this.footerText = footerText;
  }

  /**
   * Supplies DataBindingUtil.getDefaultComponent as the component and delegates to the
   * four-argument form.
   */
  @NonNull
  public static FragmentDietConsultationAddMemberListDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root may be null. If attachToRoot is true, the new view is added to root; if false, root only
   * provides layout parameters and the caller attaches the view itself.
   */
  @NonNull
  public static FragmentDietConsultationAddMemberListDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDietConsultationAddMemberListDialogBinding>inflateInternal(inflater, R.layout.fragment_diet_consultation_add_member_list_dialog, root, attachToRoot, component);
  }

}
