/*
 * Wires the dental search screen layout. The static table maps eleven view ids to slots 1 to 11,
 * and mapBindings fills a twelve-slot array from the root. The private constructor casts each slot
 * to the widget type DentalSearchFragmentBinding's constructor expects, in that order. No
 * variables are bound, so the dirty flag only records that a pass is owed. executeBindings clears
 * the flag and writes nothing to the views.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

/** Binding of layout fragment_my_dental_search_screen: finds its views by id and hands them to DentalSearchFragmentBinding. */
public class ClinicSearchBinding extends DentalSearchFragmentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers must match the casts below; slot 7, for example, is cast to TextInputEditText,
    // so a searchInput view of another type makes the constructor throw ClassCastException.
    sViewsWithIds.put(R.id.titleText, 1);
    sViewsWithIds.put(R.id.resultsList, 2);
    sViewsWithIds.put(R.id.emptyText, 3);
    sViewsWithIds.put(R.id.progressBar, 4);
    sViewsWithIds.put(R.id.contentLayout, 5);
    sViewsWithIds.put(R.id.searchCard, 6);
    sViewsWithIds.put(R.id.searchInput, 7);
    sViewsWithIds.put(R.id.searchButton, 8);
    sViewsWithIds.put(R.id.searchLayout, 9);
    sViewsWithIds.put(R.id.helperText, 10);
    sViewsWithIds.put(R.id.filterSpinner, 11);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public ClinicSearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Twelve is the highest slot, 11, plus slot 0 for the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private ClinicSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ProgressBar) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (androidx.cardview.widget.CardView) bindings[6]
        , (com.google.android.material.textfield.TextInputEditText) bindings[7]
        , (com.google.android.material.button.MaterialButton) bindings[8]
        , (com.google.android.material.textfield.TextInputLayout) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.Spinner) bindings[11]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets bit 0x1 and schedules a pass, so hasPendingBindings reports true until the first
    // executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Always false: this layout declares no variables, so every id is reported as not handled.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so no outside change ever schedules a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Held under the lock so this clear cannot interleave with an invalidateAll from another
    // thread.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
