/*
 * Holds the seven views of a family-member row as public final fields, each assigned once by the
 * constructor that subclasses call after locating the views. The base declares no data variables,
 * so any text or image shown in the row has to be written to these fields directly.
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

/** Base binding of layout view_family_memeber_item_new_row: one public field per view the screen code uses. */
public abstract class FamilyMemberRowBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView age;

  @NonNull
  public final com.google.android.material.card.MaterialCardView cardView;

  @NonNull
  public final android.widget.ImageView genderIcon;

  @NonNull
  public final android.widget.TextView genderText;

  @NonNull
  public final android.widget.TextView lifeStyleScore;

  @NonNull
  public final android.widget.TextView name;

  @NonNull
  public final android.widget.TextView relation;

  /**
   * Arguments map to fields by position, not by id. Five of them are TextViews, so a subclass must
   * pass age, genderText, lifeStyleScore, name and relation in exactly this order or fields of the
   * same type get swapped without a compile error.
   */
  protected FamilyMemberRowBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView age, com.google.android.material.card.MaterialCardView cardView, android.widget.ImageView genderIcon, android.widget.TextView genderText, android.widget.TextView lifeStyleScore, android.widget.TextView name, android.widget.TextView relation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.age = age;
    this.cardView = cardView;
    this.genderIcon = genderIcon;
    this.genderText = genderText;
    this.lifeStyleScore = lifeStyleScore;
    this.name = name;
    this.relation = relation;
  }

}
