/*
 * Binds the fragmant_suggestion_scan layout. It holds a back button, a title, a header reached
 * through a SingleTextBinding7, a content layout, a suggestions RecyclerView, a NestedScrollView
 * and a done button. The two inflate overloads create the tree detached. The concrete subclass
 * then hands the views to the protected constructor, which stores each argument in a final field.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.tortarex.main.tortarex.R;

public abstract class FragmantSuggestionScanBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageButton backButton;

  /**
   * Typed SingleTextBinding7 rather than a View class, so the views inside this included header
   * are reached through this object, not as fields here.
   */
  @NonNull
  public final SingleTextBinding7 headerView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final MaterialButton doneButton;

  /** The whole error view, as the free-text results screen names it. */
  @NonNull
  public final View errorView;

  @NonNull
  public final RecyclerView suggestionRecycler;

  @NonNull
  public final NestedScrollView scrollView;

  protected FragmantSuggestionScanBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleText, ImageButton backButton,
      SingleTextBinding7 headerView, LinearLayout contentLayout, MaterialButton doneButton,
      RecyclerView suggestionRecycler, NestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.backButton = backButton;
    this.headerView = headerView;
    this.contentLayout = contentLayout;
    this.doneButton = doneButton;
    this.errorView = _root;
    this.suggestionRecycler = suggestionRecycler;
    this.scrollView = scrollView;
  }

  @NonNull
  public static FragmantSuggestionScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmantSuggestionScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation (null parent, attachToRoot false), so the caller must attach getRoot()
    // before anything is shown.
    return ViewDataBinding.<FragmantSuggestionScanBinding>inflateInternal(inflater, R.layout.fragmant_suggestion_scan, null, false, component);
  }
}
