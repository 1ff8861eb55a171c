/*
 * Binds layout fragment_search_blood_donor, a donor search form, to the BloodDonationFormBinding
 * fields and wires one click action. The constructor maps the root plus 44 id-tagged views into an
 * array, casts each slot into the superclass constructor, builds a ClickCallback with source id 1
 * and calls invalidateAll. A later executeBindings pass attaches that callback to submitButton.
 * Each click then goes through onCallback to whichever BloodDonorSearchFragment setDonorData last
 * stored. The dirty-flag field, guarded by the object lock, records which of these steps is
 * pending.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.generated.callback.ClickCallback;

/** Binding of layout fragment_search_blood_donor: finds its views by id and hands them to BloodDonationFormBinding. */
public class BloodDonationFormBinding2 extends BloodDonationFormBinding implements ClickCallback.Listener {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.addressInputLayout, 1);
    sViewsWithIds.put(R.id.phoneInputLayout, 2);
    sViewsWithIds.put(R.id.careFrameLayout, 3);
    sViewsWithIds.put(R.id.continueBtn, 4);
    sViewsWithIds.put(R.id.consentCheckbox, 5);
    sViewsWithIds.put(R.id.emailEditText, 6);
    sViewsWithIds.put(R.id.ageEditText, 7);
    sViewsWithIds.put(R.id.nameEditText, 8);
    sViewsWithIds.put(R.id.bloodGroupEditText, 9);
    sViewsWithIds.put(R.id.genderEditText, 10);
    sViewsWithIds.put(R.id.lblEmail, 11);
    sViewsWithIds.put(R.id.lblName, 12);
    sViewsWithIds.put(R.id.txvBottomInfo, 13);
    sViewsWithIds.put(R.id.linearLayout, 14);
    sViewsWithIds.put(R.id.pincodeInputLayout, 15);
    sViewsWithIds.put(R.id.contentLoadingProgressbar, 16);
    sViewsWithIds.put(R.id.genderSpinner, 17);
    sViewsWithIds.put(R.id.nameInputLayout, 18);
    sViewsWithIds.put(R.id.emailInputLayout, 19);
    sViewsWithIds.put(R.id.lblCity, 20);
    sViewsWithIds.put(R.id.label1, 21);
    sViewsWithIds.put(R.id.txvHeader, 22);
    sViewsWithIds.put(R.id.main, 23);
    sViewsWithIds.put(R.id.submitButton, 24);
    sViewsWithIds.put(R.id.pincodeEdit, 25);
    sViewsWithIds.put(R.id.thirdInputLayout, 26);
    sViewsWithIds.put(R.id.emailEdit, 27);
    sViewsWithIds.put(R.id.titleText, 28);
    sViewsWithIds.put(R.id.footerLayout, 29);
    sViewsWithIds.put(R.id.progressBar, 30);
    sViewsWithIds.put(R.id.addressEdit, 31);
    sViewsWithIds.put(R.id.infoText, 32);
    sViewsWithIds.put(R.id.nameEdit, 33);
    sViewsWithIds.put(R.id.phoneEdit, 34);
    sViewsWithIds.put(R.id.subtitleText, 35);
    sViewsWithIds.put(R.id.citySpinner, 36);
    sViewsWithIds.put(R.id.fifthInputLayout, 37);
    sViewsWithIds.put(R.id.firstInputLayout, 38);
    sViewsWithIds.put(R.id.fourthInputLayout, 39);
    sViewsWithIds.put(R.id.labelOne, 40);
    sViewsWithIds.put(R.id.labelThree, 41);
    sViewsWithIds.put(R.id.secondInputLayout, 42);
    sViewsWithIds.put(R.id.consentCheckBox, 43);
    sViewsWithIds.put(R.id.containerLayout, 44);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final View.OnClickListener mCallback1;

  private long mDirtyFlags = -1;

  public BloodDonationFormBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // There are 45 slots: the root at 0 plus the 44 ids in sViewsWithIds, numbered 1 to 44 with no
    // gaps. Adding an id without raising this count would leave its index outside the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
  }

  private BloodDonationFormBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts are positional and must follow the superclass constructor's parameter order. Slot
    // 24, submitButton, is passed as a TextView, and it is the view that later receives
    // mCallback1.
    super(bindingComponent, root, 0
        , (com.google.android.material.textfield.TextInputLayout) bindings[1]
        , (com.google.android.material.textfield.TextInputLayout) bindings[2]
        , (android.widget.FrameLayout) bindings[3]
        , (com.google.android.material.button.MaterialButton) bindings[4]
        , (android.widget.CheckBox) bindings[5]
        , (com.google.android.material.textfield.TextInputEditText) bindings[6]
        , (com.google.android.material.textfield.TextInputEditText) bindings[7]
        , (com.google.android.material.textfield.TextInputEditText) bindings[8]
        , (com.google.android.material.textfield.TextInputEditText) bindings[9]
        , (com.google.android.material.textfield.TextInputEditText) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.LinearLayout) bindings[14]
        , (com.google.android.material.textfield.TextInputLayout) bindings[15]
        , (androidx.core.widget.ContentLoadingProgressBar) bindings[16]
        , (android.widget.Spinner) bindings[17]
        , (com.google.android.material.textfield.TextInputLayout) bindings[18]
        , (com.google.android.material.textfield.TextInputLayout) bindings[19]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[22]
        , (android.widget.LinearLayout) bindings[23]
        , (android.widget.TextView) bindings[24]
        , (android.widget.EditText) bindings[25]
        , (com.google.android.material.textfield.TextInputLayout) bindings[26]
        , (android.widget.EditText) bindings[27]
        , (android.widget.TextView) bindings[28]
        , (android.widget.LinearLayout) bindings[29]
        , (android.widget.ProgressBar) bindings[30]
        , (android.widget.TextView) bindings[31]
        , (android.widget.TextView) bindings[32]
        , (android.widget.TextView) bindings[33]
        , (android.widget.TextView) bindings[34]
        , (android.widget.TextView) bindings[35]
        , (android.widget.Spinner) bindings[36]
        , (com.google.android.material.textfield.TextInputLayout) bindings[37]
        , (com.google.android.material.textfield.TextInputLayout) bindings[38]
        , (com.google.android.material.textfield.TextInputLayout) bindings[39]
        , (android.widget.TextView) bindings[40]
        , (android.widget.TextView) bindings[41]
        , (com.google.android.material.textfield.TextInputLayout) bindings[42]
        , (android.widget.CheckBox) bindings[43]
        , (android.widget.LinearLayout) bindings[44]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new ClickCallback(this, 1);
    // Sets the 0x2 flag and schedules the first pass, which attaches mCallback1.
    invalidateAll();
  }

  /**
   * Both arguments go unused. The field is copied into a local once, so a setDonorData running at
   * the same time cannot make it null between the check and the call.
   */
  @Override
  public final void onCallback(int sourceId, View callbackArg_0) {
    // The date row opens the fragment's date picker; the fragment is read at click time.
    com.tortarex.main.tortarex.bloodDonation.BloodDonorSearchFragment donorData = mDonorData;
    // If no fragment has been set yet, a click does nothing instead of throwing.
    if (donorData != null) {
      donorData.showDatePicker();
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns instead of ORing, so a pending 0x1 from setDonorData is dropped. Nothing is lost,
      // because executeBindings never tests 0x1. For example, flags of 0x1 become 0x2.
      mDirtyFlags = 0x2L;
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
    // No variable id is recognised, so a generic setVariable call returns false, and the fragment
    // can only be supplied through setDonorData.
    return false;
  }

  @Override
  public void setDonorData(@Nullable com.tortarex.main.tortarex.bloodDonation.BloodDonorSearchFragment donorData) {
    // The field is stored before the lock and the rebind request. onCallback reads it at click
    // time, so the new fragment takes effect on the next click even though executeBindings does
    // not act on bit 0x1.
    this.mDonorData = donorData;
    synchronized (this) {
      // Example: after construction the flags hold 0x2, and this makes them 0x3. The next pass
      // still attaches the listener, because 0x3 & 0x2 is nonzero.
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
    // The snapshot and the clear happen under one lock. A flag set by another thread after the
    // copy stays in mDirtyFlags for the next pass instead of being wiped.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The listener is attached on a full rebind (bit 0x2, set by invalidateAll).
    if ((dirtyFlags & 0x2L) != 0) {
      this.submitButton.setOnClickListener(mCallback1);
    }
  }
}
