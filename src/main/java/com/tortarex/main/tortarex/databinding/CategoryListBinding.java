/*
 * Binds a category's card title into the heading row's titleText and maps the row's five views
 * into SpecialityBinding. setCategory stores the category in mCategory, sets dirty bit 0x1 and
 * requests a rebind. executeBindings then copies and clears the flags under the lock and, if bit
 * 0x1 was set and a category is present, writes its card title. invalidateAll also sets 0x1, so
 * the first pass applies a category set before it runs.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

/** Binding of layout consultation_heading_row: finds its views by id and hands them to SpecialityBinding. */
public class CategoryListBinding extends SpecialityBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recyclerView, 1);
    sViewsWithIds.put(R.id.constraintLayout, 2);
    sViewsWithIds.put(R.id.titleText, 3);
    sViewsWithIds.put(R.id.button, 4);
    sViewsWithIds.put(R.id.viewAll, 5);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public CategoryListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private CategoryListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (com.google.android.material.button.MaterialButton) bindings[4]
        , (android.view.View) bindings[5]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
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
    return false;
  }

  @Override
  public void setCategory(@Nullable com.tortarex.main.tortarex.doctorConsultation.models.ConsultationSpecialityResponse.Category category) {
    this.mCategory = category;
    synchronized (this) {
      // Bit 0x1 is shared with invalidateAll; this binding has no other bit.
      mDirtyFlags |= 0x1L;
    }
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copying the flags under the lock and acting on the copy lets a setCategory that arrives
    // during the pass set a new bit for the next pass.
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Worked case: setCategory(c) leaves 0x1, so the pass sets titleText to c.getCard_title();
    // after setCategory(null) the bit is set but the test fails and titleText keeps its last text.
    if ((dirtyFlags & 0x1L) != 0 && mCategory != null) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, mCategory.getCard_title());
    }
  }
}
