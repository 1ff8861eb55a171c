/*
 * Holds typed references to the views of one select_member_new_item row, among them a card, a
 * member image, name, relation and details texts, and a CheckBox, all filled once by the protected
 * constructor. The class declares no variables and no inflate factories, so it can only be built
 * through a subclass.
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

/** Base binding of layout select_member_new_item: one public field per view the screen code uses. */
public abstract class GenderMemberBindingBase extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView detailsText;

  @NonNull
  public final android.widget.ImageView memberImage;

  @NonNull
  public final android.widget.LinearLayout selectLayout;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layout;

  @NonNull
  public final android.widget.TextView nameText;

  @NonNull
  public final com.google.android.material.card.MaterialCardView memberCard;

  @NonNull
  public final android.widget.TextView relationText;

  /**
   * The field is a CheckBox, so checking it does not clear any other row's box; any
   * single-selection rule has to be enforced by the caller.
   */
  @NonNull
  public final android.widget.CheckBox selectRadio;

  protected GenderMemberBindingBase(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView detailsText, android.widget.ImageView memberImage, android.widget.LinearLayout selectLayout, androidx.constraintlayout.widget.ConstraintLayout layout, android.widget.TextView nameText, com.google.android.material.card.MaterialCardView memberCard, android.widget.TextView relationText, android.widget.CheckBox selectRadio) {
    // Arguments are stored in the order given. Callers must pass the views in this same order,
    // since several share a type.
    super(_bindingComponent, _root, _localFieldCount);
    this.detailsText = detailsText;
    this.memberImage = memberImage;
    this.selectLayout = selectLayout;
    this.layout = layout;
    this.nameText = nameText;
    this.memberCard = memberCard;
    this.relationText = relationText;
    this.selectRadio = selectRadio;
  }

}
