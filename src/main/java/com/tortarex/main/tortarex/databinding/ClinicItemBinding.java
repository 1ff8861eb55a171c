/*
 * Wires the clinic row layout to a clinic object. The static table maps four view ids to slots 1
 * to 4, mapBindings fills a five-slot array from the root, and the private constructor casts those
 * slots into ClinicBinding's views. setClinic stores the clinic, sets dirty bit 0x1 and asks for a
 * rebind. executeBindings then takes and clears the flags under the lock and copies name, practice
 * address and cell into the three text views.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

/** Binding of layout clinic_address_layout: finds its views by id and hands them to ClinicBinding. */
public class ClinicItemBinding extends ClinicBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each value is a slot in the array mapBindings returns; slot 0 is the root, so the highest
    // slot, 4, plus one gives the size 5 passed below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.nameText, 1);
    sViewsWithIds.put(R.id.addressText, 2);
    sViewsWithIds.put(R.id.phoneText, 3);
    sViewsWithIds.put(R.id.divider, 4);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x1 before any
   * caller can read it.
   */
  private long mDirtyFlags = -1;

  public ClinicItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ClinicItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.view.View) bindings[4]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view, so the view can be traced back to this binding.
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
    // Returns false for every id, the clinic included; the clinic reaches this binding only
    // through setClinic.
    return false;
  }

  @Override
  public void setClinic(@Nullable com.tortarex.main.tortarex.mydentalplan.models.ClinicResponseModel.Clnlist clinic) {
    this.mClinic = clinic;
    synchronized (this) {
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
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // Reading and clearing in one locked step means a setClinic on another thread either lands
      // before the read or leaves its bit for the next pass.
      mDirtyFlags = 0;
    }
    com.tortarex.main.tortarex.mydentalplan.models.ClinicResponseModel.Clnlist clinic = mClinic;
    // With a null clinic nothing is written, so the views keep whatever text they showed before.
    if ((dirtyFlags & 0x1L) != 0 && clinic != null) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, clinic.getName());
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, clinic.getPracticeaddress());
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneText, clinic.getCell());
    }
  }
}
