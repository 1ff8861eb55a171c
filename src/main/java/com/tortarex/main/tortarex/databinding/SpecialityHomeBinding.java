/*
 * Binds a screen layout with a header, search card and input, list, pager with indicator, bottom
 * bar and an included layout that has its own binding. mapBindings fills a thirteen-slot array:
 * ids from sViewsWithIds land in slots 1, 2 and 4 to 12, and the include declared in sIncludes
 * lands in slot 3 as a TextImageBinding. The private constructor passes slots 1 to 12 to
 * DoctorConsultationHomeBinding and registers the included binding as a child. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each forward to that child so the two
 * stay in step.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.tortarex.main.tortarex.R;

/** Binding of layout fragment_doctor_consultation_home: finds its views by id and hands them to DoctorConsultationHomeBinding. */
public class SpecialityHomeBinding extends DoctorConsultationHomeBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(13);
    // The include sits directly under slot 0, the root, and its binding goes to slot 3, which is
    // why the id table skips 3.
    sIncludes.setIncludes(0, new String[]{"error_layout_new"}, new int[]{3}, new int[]{R.layout.error_layout_new});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.headerView, 1);
    sViewsWithIds.put(R.id.container, 2);
    sViewsWithIds.put(R.id.progressBar, 4);
    sViewsWithIds.put(R.id.pagerIndicator, 5);
    sViewsWithIds.put(R.id.contentGroup, 6);
    sViewsWithIds.put(R.id.searchCard, 7);
    sViewsWithIds.put(R.id.searchInput, 8);
    sViewsWithIds.put(R.id.consultationList, 9);
    sViewsWithIds.put(R.id.bottomBar, 10);
    sViewsWithIds.put(R.id.viewPager, 11);
    sViewsWithIds.put(R.id.errorLayout, 12);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public SpecialityHomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private SpecialityHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (com.tortarex.main.tortarex.databinding.TextImageBinding) bindings[3]
        , (android.widget.ProgressBar) bindings[4]
        , (com.tortarex.main.tortarex.common.BubbleViewPagerIndicator) bindings[5]
        , (androidx.constraintlayout.widget.Group) bindings[6]
        , (com.google.android.material.card.MaterialCardView) bindings[7]
        , (com.google.android.material.textfield.TextInputEditText) bindings[8]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        , (android.widget.LinearLayout) bindings[10]
        , (androidx.viewpager2.widget.ViewPager2) bindings[11]
        , (android.widget.LinearLayout) bindings[12]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // includedState is the parent's field for the included binding. Registering it makes a rebind
    // it requests run through this binding.
    setContainedBinding(this.includedState);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Invalidating the child too makes the next pass rebind the included layout, not only this
    // one.
    includedState.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Work pending only in the included layout still counts as pending here.
    if (includedState.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included binding gets the same owner, so both observe under one lifecycle.
    includedState.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    // This layout binds nothing itself; the pass only lets the included binding run its pending
    // work.
    executeBindingsOn(includedState);
  }
}
