/*
 * Wires the diet plan list screen: a title, add and save buttons, a summary card with three
 * nutrient texts, a meal image, a progress bar and a meal list. The static table assigns the ten
 * view ids slots 1 to 10, mapBindings fills an eleven-slot array, and the private constructor
 * casts each slot in FragmentDietPlanListBinding's order. No data is bound, so executeBindings
 * only clears the flag that invalidateAll sets.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

/** Binding of layout fragment_diet_plan_list: finds its views by id and hands them to FragmentDietPlanListBinding. */
public class ConsultDietPlanBinding extends FragmentDietPlanListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleText, 1);
    sViewsWithIds.put(R.id.addButton, 2);
    sViewsWithIds.put(R.id.summaryCard, 3);
    // Slots 4, 5 and 6 are all cast to TextView; their order here decides which field gets which
    // nutrient view.
    sViewsWithIds.put(R.id.caloriesText, 4);
    sViewsWithIds.put(R.id.proteinText, 5);
    sViewsWithIds.put(R.id.carbsText, 6);
    sViewsWithIds.put(R.id.mealImage, 7);
    sViewsWithIds.put(R.id.progressBar, 8);
    sViewsWithIds.put(R.id.mealList, 9);
    // Slots 2 and 10 both become MaterialButton, so the add and save ids must stay in these
    // positions.
    sViewsWithIds.put(R.id.saveButton, 10);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public ConsultDietPlanBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eleven slots: the highest slot, 10, plus the root at 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private ConsultDietPlanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (com.google.android.material.button.MaterialButton) bindings[2]
        , (com.google.android.material.card.MaterialCardView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ProgressBar) bindings[8]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        , (com.google.android.material.button.MaterialButton) bindings[10]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets bit 0x1 and requests a rebind, so hasPendingBindings is true from construction until
    // the first pass.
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
    // Always false: there are no variables to accept.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are registered, so field changes never reach this method with work to do.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing under the lock keeps the read-free reset from racing an invalidateAll on another
    // thread.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
