/*
 * Binds the fragment_customer_information layout. mapBindings fills a 22-slot array from the id
 * table, the private constructor casts slots 1–21 into the parent's fields, and slot 0 is the root
 * LinearLayout. The one data object, a CustomerDetails, is set through setCustomerDetails, which
 * marks flag 0x1 and requests a pass. executeBindings later copies two of its values into
 * nameInput and phoneInput. The setter, invalidateAll, hasPendingBindings and executeBindings
 * share mDirtyFlags, guarded by the instance lock.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

/** Binding of layout fragment_customer_information: finds its views by id and hands them to CustomerInformationBinding. */
public class HeightWeightFormBinding extends CustomerInformationBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each slot number must agree with the cast at the same index in the private constructor; for
    // example R.id.ageInput is slot 12 and is cast to TextInputEditText.
    sViewsWithIds.put(R.id.firstCard, 1);
    sViewsWithIds.put(R.id.secondCard, 2);
    sViewsWithIds.put(R.id.thirdCard, 3);
    sViewsWithIds.put(R.id.title, 4);
    sViewsWithIds.put(R.id.nameInput, 5);
    sViewsWithIds.put(R.id.nameLayout, 6);
    sViewsWithIds.put(R.id.emailLayout, 7);
    sViewsWithIds.put(R.id.phoneInput, 8);
    sViewsWithIds.put(R.id.addressInput, 9);
    sViewsWithIds.put(R.id.addressLayout, 10);
    sViewsWithIds.put(R.id.ageLayout, 11);
    sViewsWithIds.put(R.id.ageInput, 12);
    sViewsWithIds.put(R.id.weightInput, 13);
    sViewsWithIds.put(R.id.weightLayout, 14);
    sViewsWithIds.put(R.id.contentLayout, 15);
    sViewsWithIds.put(R.id.scrollView, 16);
    sViewsWithIds.put(R.id.footer, 17);
    sViewsWithIds.put(R.id.saveText, 18);
    sViewsWithIds.put(R.id.progress, 19);
    sViewsWithIds.put(R.id.errorText, 20);
    sViewsWithIds.put(R.id.recyclerView, 21);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * All bits are set at first, so a pending pass is reported until executeBindings runs.
   */
  private long mDirtyFlags = -1;

  public HeightWeightFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 22 is root slot 0 plus id slots 1–21.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }

  private HeightWeightFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.cardview.widget.CardView) bindings[1]
        , (androidx.cardview.widget.CardView) bindings[2]
        , (androidx.cardview.widget.CardView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (com.google.android.material.textfield.TextInputEditText) bindings[5]
        , (com.google.android.material.textfield.TextInputLayout) bindings[6]
        , (com.google.android.material.textfield.TextInputLayout) bindings[7]
        , (com.google.android.material.textfield.TextInputEditText) bindings[8]
        , (com.google.android.material.textfield.TextInputEditText) bindings[9]
        , (com.google.android.material.textfield.TextInputLayout) bindings[10]
        , (com.google.android.material.textfield.TextInputLayout) bindings[11]
        , (com.google.android.material.textfield.TextInputEditText) bindings[12]
        , (com.google.android.material.textfield.TextInputEditText) bindings[13]
        , (com.google.android.material.textfield.TextInputLayout) bindings[14]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
        , (androidx.core.widget.NestedScrollView) bindings[16]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
        , (android.widget.TextView) bindings[18]
        , (android.widget.ProgressBar) bindings[19]
        , (android.widget.TextView) bindings[20]
        , (androidx.recyclerview.widget.RecyclerView) bindings[21]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets flag 0x1 so executeBindings runs once even if setCustomerDetails is never called; with
    // no details, both fields receive null.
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
    // Every variable id is rejected, so the details object can only be supplied through
    // setCustomerDetails.
    return false;
  }

  @Override
  public void setCustomerDetails(@Nullable com.tortarex.main.tortarex.dietPlanner.model.DietDataMaster.CustomerDetails customerDetails) {
    // The field is written outside the lock and only the flag update is synchronized;
    // requestRebind defers the text updates to executeBindings.
    this.mCustomerDetails = customerDetails;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Flags are read and reset in one synchronized step. A setter call that arrives during the
      // pass sets the flag again and causes another pass rather than being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Both invalidateAll and setCustomerDetails set flag 0x1, so either one leads here.
    if ((dirtyFlags & 0x1L) != 0) {
      // A null details object gives both fields null text; otherwise nameInput shows getFtCM and
      // phoneInput shows getInCm as returned.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameInput, mCustomerDetails == null ? null : mCustomerDetails.getFtCM());
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneInput, mCustomerDetails == null ? null : mCustomerDetails.getInCm());
    }
  }
}
