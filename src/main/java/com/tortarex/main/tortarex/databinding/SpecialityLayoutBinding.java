/*
 * Builds a screen with ten view slots: seven plain views found by id and two nested bindings for
 * included layouts. It binds no data of its own. Its work is to keep the two nested bindings,
 * headingHolder and specialityHeader, in step with it. It forwards invalidation, pending checks,
 * the lifecycle owner and the binding pass to both. executeBindings only clears this binding's
 * flags and then runs each child's pending bindings at once.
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

/** Binding of layout fragment_doctor_specility: finds its views by id and hands them to FragmentDoctorSpecilityBinding. */
public class SpecialityLayoutBinding extends FragmentDoctorSpecilityBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Ten slots match the count given to mapBindings. The includes are declared against slot 0,
    // the root.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    // The two included layouts take slots 1 and 9. The constructor casts slot 1
    // (common_error_layout) to SingleTextBinding7 and slot 9 (booking_report_tat_row) to
    // SingleTextBinding, so these arrays and the casts must stay in the same order.
    sIncludes.setIncludes(0, new String[]{"common_error_layout", "booking_report_tat_row"}, new int[]{1, 9}, new int[]{R.layout.common_error_layout, R.layout.booking_report_tat_row});
    sViewsWithIds = new SparseIntArray();
    // The plain views take slots 2 to 8, between the two include slots.
    sViewsWithIds.put(R.id.contentLayout, 2);
    sViewsWithIds.put(R.id.progressBar, 3);
    sViewsWithIds.put(R.id.doctorRv, 4);
    sViewsWithIds.put(R.id.title, 5);
    sViewsWithIds.put(R.id.subtitle, 6);
    sViewsWithIds.put(R.id.specialityList, 7);
    sViewsWithIds.put(R.id.container, 8);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public SpecialityLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private SpecialityLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.tortarex.main.tortarex.databinding.SingleTextBinding7) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.ProgressBar) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (android.widget.LinearLayout) bindings[8]
        , (com.tortarex.main.tortarex.databinding.SingleTextBinding) bindings[9]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Registers each nested binding as contained by this one, so a rebind request from a child is
    // passed up to this binding instead of being scheduled on its own.
    setContainedBinding(this.headingHolder);
    setContainedBinding(this.specialityHeader);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // The children are invalidated before this binding asks for its own rebind, so the pass that
    // follows finds their flags set too.
    headingHolder.invalidateAll();
    specialityHeader.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // A child with pending work makes the whole screen pending, even when this binding's own flags
    // are zero.
    if (headingHolder.hasPendingBindings()) {
      return true;
    }
    if (specialityHeader.hasPendingBindings()) {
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
    // Gives both children the same owner, so they follow the same lifecycle as this binding.
    headingHolder.setLifecycleOwner(lifecycleOwner);
    specialityHeader.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Only this binding's own flags are cleared here. executeBindingsOn then runs each child's
      // pass within this one, because the children's rebind requests go through this binding.
      mDirtyFlags = 0;
    }
    executeBindingsOn(headingHolder);
    executeBindingsOn(specialityHeader);
  }
}
