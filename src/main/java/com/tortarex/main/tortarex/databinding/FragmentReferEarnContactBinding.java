/*
 * Holds typed references to the views of the refer_earn_contact_ui layout, a list, a phone input
 * with its layout, a submit button, a permission area, a search box and progress and empty views,
 * and offers two inflate helpers that build it. The one-argument inflate uses the default binding
 * component; both return the root unattached to any parent.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.tortarex.main.tortarex.R;

public abstract class FragmentReferEarnContactBinding extends ViewDataBinding {
  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final TextView descriptionText;

  public final TextInputEditText phoneInput;

  public final TextInputLayout phoneInputLayout;

  public final MaterialButton submitButton;

  public final TextView titleText;

  public final android.widget.LinearLayout permissionLayout;

  public final android.view.View emptyView;

  public final android.view.View permissionHint;

  public final android.widget.LinearLayout headerLayout;

  public final android.widget.EditText searchInput;

  /**
   * Each view is stored exactly as passed, with no null check.
   */
  protected FragmentReferEarnContactBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar progressBar, RecyclerView recyclerView,
      TextView descriptionText, TextInputEditText phoneInput, TextInputLayout phoneInputLayout,
      MaterialButton submitButton, TextView titleText, android.widget.LinearLayout permissionLayout, android.view.View emptyView, android.view.View permissionHint, android.widget.LinearLayout headerLayout, android.widget.EditText searchInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.descriptionText = descriptionText;
    this.phoneInput = phoneInput;
    this.phoneInputLayout = phoneInputLayout;
    this.submitButton = submitButton;
    this.titleText = titleText;
    this.permissionLayout = permissionLayout;
    this.emptyView = emptyView;
    this.permissionHint = permissionHint;
    this.headerLayout = headerLayout;
    this.searchInput = searchInput;
  }

  public static FragmentReferEarnContactBinding inflate(LayoutInflater inflater) {
    // Delegates with DataBindingUtil's default component, which is null unless one has been set
    // for the app.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentReferEarnContactBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent with attachToParent false returns the inflated root detached, so the caller
    // must add it to a container itself, and the root's layout params are not resolved against a
    // parent.
    return ViewDataBinding.<FragmentReferEarnContactBinding>inflateInternal(inflater, R.layout.refer_earn_contact_ui, null, false, component);
  }
}
