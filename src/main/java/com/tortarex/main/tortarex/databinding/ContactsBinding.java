/*
 * Binds the fragment_contacts layout by holding thirteen of its views as final fields: images,
 * texts, buttons, containers, a scroll view and a progress bar. It declares no data variables, so
 * nothing here writes to those views. Instances come from inflate, which supplies the default
 * component and goes through inflateWithComponent to ViewDataBinding.inflateInternal with no
 * parent.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.tortarex.main.tortarex.R;

public abstract class ContactsBinding extends ViewDataBinding {

  @NonNull public final ImageView emptyImage;

  @NonNull public final ImageView headerImage;

  @NonNull public final MaterialButton addButton;

  @NonNull public final LinearLayout contactsContainer;

  @NonNull public final LinearLayout listContainer;

  @NonNull public final TextView emailText;

  @NonNull public final TextView nameText;

  @NonNull public final TextView addressText;

  @NonNull public final NestedScrollView scrollView;

  @NonNull public final TextView phoneText;

  @NonNull public final LinearLayout searchContainer;

  @NonNull public final MaterialButton callButton;

  @NonNull public final ProgressBar progressBar;

  /**
   * The parameter order differs from the field declaration order: headerImage comes first and
   * addButton last. A subclass must pass views in parameter order, or the fields will point at the
   * wrong views.
   */
  protected ContactsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView headerImage, TextView nameText, TextView phoneText, TextView emailText,
      MaterialButton callButton, TextView addressText, LinearLayout contactsContainer,
      LinearLayout searchContainer, LinearLayout listContainer, ProgressBar progressBar,
      NestedScrollView scrollView, ImageView emptyImage, MaterialButton addButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyImage = emptyImage;
    this.headerImage = headerImage;
    this.addButton = addButton;
    this.contactsContainer = contactsContainer;
    this.listContainer = listContainer;
    this.emailText = emailText;
    this.nameText = nameText;
    this.addressText = addressText;
    this.scrollView = scrollView;
    this.phoneText = phoneText;
    this.searchContainer = searchContainer;
    this.callButton = callButton;
    this.progressBar = progressBar;
  }

  @NonNull
  public static ContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component may be null; it is passed through unchanged.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ContactsBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation, so the root is not added to any parent. The cast assumes the layout
    // resolves to a ContactsBinding subclass.
    return ((ContactsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_contacts, null, false, component));
  }
}
