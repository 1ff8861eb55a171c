/*
 * Exposes the views of a member selection row (name, relation and subtitle texts, a check box, a
 * card and a row layout) and inflates the select_member_row layout into this type. Each view is a
 * final field set once in the constructor, and the inflate pair differ only in whether the caller
 * supplies the binding component.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.R;

public abstract class SelectMemberRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameText;

  @NonNull
  public final CheckBox selectCheckBox;

  @NonNull
  public final TextView relationText;

  @NonNull
  public final MaterialCardView rowCard;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout rowLayout;

  protected SelectMemberRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText, CheckBox selectCheckBox, TextView relationText, MaterialCardView rowCard,
      TextView subtitleText, LinearLayout rowLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.selectCheckBox = selectCheckBox;
    this.relationText = relationText;
    this.rowCard = rowCard;
    this.subtitleText = subtitleText;
    this.rowLayout = rowLayout;
  }

  /**
   * Delegates to the four-argument form with DataBindingUtil's default component.
   */
  @NonNull
  public static SelectMemberRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SelectMemberRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates select_member_row and returns its binding; with attachToRoot true and a non-null
    // root, LayoutInflater adds the row to root straight away.
    return ViewDataBinding.<SelectMemberRowBinding>inflateInternal(inflater, R.layout.select_member_row, root, attachToRoot, component);
  }
}
