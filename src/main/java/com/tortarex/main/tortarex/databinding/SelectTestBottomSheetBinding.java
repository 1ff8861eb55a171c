/*
 * Holds the four views of a bottom sheet (two TextViews, a MaterialButton and a RecyclerView) as
 * public final fields, so callers reach them directly. A subclass locates the views and passes
 * them to the protected constructor. That constructor hands the binding component, root and local
 * field count to ViewDataBinding, then stores each view.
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

/** Base binding of layout myop_select_test_bottom_sheet: one public field per view the screen code uses. */
public abstract class SelectTestBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView addedTestsText;

  @NonNull
  public final com.google.android.material.button.MaterialButton closeButton;

  @NonNull
  public final android.widget.TextView reportTatText;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView selectedTestsList;

  protected SelectTestBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView addedTestsText, com.google.android.material.button.MaterialButton closeButton, android.widget.TextView reportTatText, androidx.recyclerview.widget.RecyclerView selectedTestsList) {
    // The super call has to come first; each final field is then assigned exactly once after it.
    super(_bindingComponent, _root, _localFieldCount);
    this.addedTestsText = addedTestsText;
    this.closeButton = closeButton;
    this.reportTatText = reportTatText;
    this.selectedTestsList = selectedTestsList;
  }

}
