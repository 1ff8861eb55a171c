/*
 * Gives typed access to a list card layout: a title and a subtitle, two icons, an action button, a
 * description and a note, a RecyclerView for rows, and a footer with its own text. The constructor
 * passes the component, root and field count to ViewDataBinding and then stores each view.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class CardListBinding extends ViewDataBinding {

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView note;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView footerText;

  /**
   * Twelve views arrive in this order, and each goes to the field of the same name. Swapping two
   * arguments of the same type, such as any of the five TextViews, would compile but bind the
   * wrong view.
   */
  protected CardListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton actionButton, TextView titleText, ImageView leftIcon, ImageView rightIcon,
      TextView subtitle, LinearLayout container, MaterialCardView card, TextView description,
      TextView note, LinearLayout footer, RecyclerView recyclerView,
      TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.subtitle = subtitle;
    this.container = container;
    this.card = card;
    this.description = description;
    this.note = note;
    this.footer = footer;
    this.recyclerView = recyclerView;
    this.footerText = footerText;
  }
}
