/*
 * Builds the address screen's binding from an inflated view tree. mapBindings collects the 66 id'd
 * views plus the root into an array, the private constructor casts each slot to the type
 * ActivityAddressNewBinding expects, and one click listener is created. The only binding work is
 * attaching that listener to textViewSix on the first executeBindings pass. A click then routes
 * through ClickCallback to onCallback, which calls showLocationLoading on the activity set by
 * setActivity, if there is one. mDirtyFlags, guarded by the instance lock, records whether that
 * pass is still due.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

/** Binding of layout activity_address_new: finds its views by id and hands them to ActivityAddressNewBinding. */
public class AddressActivityBinding extends ActivityAddressNewBinding implements com.tortarex.main.tortarex.generated.callback.ClickCallback.Listener {
  /**
   * Null because no included layouts are bound through this class.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers are positions in the array that mapBindings fills. For example,
    // R.id.addressGroup goes to slot 1 and is cast to androidx.constraintlayout.widget.Group in
    // the private constructor, so every number here must line up with a cast below.
    sViewsWithIds.put(R.id.addressGroup, 1);
    sViewsWithIds.put(R.id.airportLL, 2);
    sViewsWithIds.put(R.id.alternativeLL, 3);
    sViewsWithIds.put(R.id.appBarLayout, 4);
    sViewsWithIds.put(R.id.availableServiceLayout, 5);
    sViewsWithIds.put(R.id.btnCheck, 6);
    sViewsWithIds.put(R.id.btnNext, 7);
    sViewsWithIds.put(R.id.btnSkip, 8);
    sViewsWithIds.put(R.id.changeModeSW, 9);
    sViewsWithIds.put(R.id.clDeliveryAddress, 10);
    sViewsWithIds.put(R.id.edAddressTITiet, 11);
    sViewsWithIds.put(R.id.edAddressTITil, 12);
    sViewsWithIds.put(R.id.edAltNumberTm, 13);
    sViewsWithIds.put(R.id.edCityTITiet, 14);
    sViewsWithIds.put(R.id.edGeneralOTPET, 15);
    sViewsWithIds.put(R.id.edOccupationTITil, 16);
    sViewsWithIds.put(R.id.edPinCodeTITiet, 17);
    sViewsWithIds.put(R.id.edStateTITil, 18);
    sViewsWithIds.put(R.id.enableLocationBTN, 19);
    sViewsWithIds.put(R.id.gpsTXTView, 20);
    sViewsWithIds.put(R.id.labelGpsTXTView, 21);
    sViewsWithIds.put(R.id.leftClinicLL, 22);
    sViewsWithIds.put(R.id.leftFlyingClubLL, 23);
    sViewsWithIds.put(R.id.leftHospLL, 24);
    sViewsWithIds.put(R.id.mapFragment, 25);
    sViewsWithIds.put(R.id.navigationClear, 26);
    sViewsWithIds.put(R.id.nestedScrollView, 27);
    sViewsWithIds.put(R.id.pb, 28);
    sViewsWithIds.put(R.id.pcPhleboCard, 29);
    sViewsWithIds.put(R.id.phleboKeyTxtInputET, 30);
    sViewsWithIds.put(R.id.searchView, 31);
    sViewsWithIds.put(R.id.searchViewImg, 32);
    sViewsWithIds.put(R.id.tl, 33);
    sViewsWithIds.put(R.id.toolbar, 34);
    sViewsWithIds.put(R.id.tvGeneralOTPCBFragmentContainer, 35);
    sViewsWithIds.put(R.id.txtGeneralOTPErrorTITil, 36);
    sViewsWithIds.put(R.id.txtGeneralOTPSubTV, 37);
    sViewsWithIds.put(R.id.txtHdrCheckSrvc, 38);
    sViewsWithIds.put(R.id.addressLinearLayout, 39);
    sViewsWithIds.put(R.id.editTextTwo, 40);
    sViewsWithIds.put(R.id.buttonFour, 41);
    sViewsWithIds.put(R.id.buttonOne, 42);
    sViewsWithIds.put(R.id.buttonThree, 43);
    sViewsWithIds.put(R.id.tabLayout, 44);
    sViewsWithIds.put(R.id.actionContainer, 45);
    sViewsWithIds.put(R.id.constraintLayout, 46);
    sViewsWithIds.put(R.id.editTextFour, 47);
    sViewsWithIds.put(R.id.linearLayoutFive, 48);
    sViewsWithIds.put(R.id.linearLayoutSix, 49);
    sViewsWithIds.put(R.id.textViewOne, 50);
    sViewsWithIds.put(R.id.textViewThree, 51);
    sViewsWithIds.put(R.id.textViewTwo, 52);
    sViewsWithIds.put(R.id.pinOverlay, 53);
    sViewsWithIds.put(R.id.textViewFive, 54);
    sViewsWithIds.put(R.id.textViewFour, 55);
    sViewsWithIds.put(R.id.textViewSix, 56);
    sViewsWithIds.put(R.id.buttonTwo, 57);
    sViewsWithIds.put(R.id.editTextOne, 58);
    sViewsWithIds.put(R.id.editTextThree, 59);
    sViewsWithIds.put(R.id.fragmentContainer, 60);
    sViewsWithIds.put(R.id.inputLayoutOne, 61);
    sViewsWithIds.put(R.id.inputLayoutThree, 62);
    sViewsWithIds.put(R.id.inputLayoutTwo, 63);
    sViewsWithIds.put(R.id.linearLayoutThree, 64);
    sViewsWithIds.put(R.id.progressBar, 65);
    sViewsWithIds.put(R.id.switchCompat, 66);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Created once in the constructor with source id 1 and then reused. onCallback ignores the
   * source id because this is the only callback.
   */
  @Nullable
  private final android.view.View.OnClickListener mCallback1;
  /**
   * -1 sets every bit, so hasPendingBindings is true until invalidateAll narrows the value to 0x1
   * and the first executeBindings pass clears it.
   */
  private long mDirtyFlags = -1;

  public AddressActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 67 covers slot 0 for the root LinearLayout plus the 66 ids in slots 1 to 66.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 67, sIncludes, sViewsWithIds));
  }

  private AddressActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts are positional: slot n goes to the nth view parameter of
    // ActivityAddressNewBinding. Adding an id therefore means updating both sViewsWithIds and this
    // list in step.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.Group) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (com.google.android.material.appbar.AppBarLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (com.google.android.material.button.MaterialButton) bindings[6]
        , (com.google.android.material.button.MaterialButton) bindings[7]
        , (com.google.android.material.button.MaterialButton) bindings[8]
        , (androidx.appcompat.widget.SwitchCompat) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
        , (com.google.android.material.textfield.TextInputEditText) bindings[11]
        , (com.google.android.material.textfield.TextInputLayout) bindings[12]
        , (com.google.android.material.textfield.TextInputEditText) bindings[13]
        , (com.google.android.material.textfield.TextInputEditText) bindings[14]
        , (com.google.android.material.textfield.TextInputEditText) bindings[15]
        , (com.google.android.material.textfield.TextInputLayout) bindings[16]
        , (com.google.android.material.textfield.TextInputEditText) bindings[17]
        , (com.google.android.material.textfield.TextInputLayout) bindings[18]
        , (com.google.android.material.button.MaterialButton) bindings[19]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[21]
        , (android.widget.LinearLayout) bindings[22]
        , (android.widget.LinearLayout) bindings[23]
        , (android.widget.LinearLayout) bindings[24]
        , (androidx.fragment.app.FragmentContainerView) bindings[25]
        , (android.widget.ImageView) bindings[26]
        , (androidx.core.widget.NestedScrollView) bindings[27]
        , (androidx.core.widget.ContentLoadingProgressBar) bindings[28]
        , (com.google.android.material.card.MaterialCardView) bindings[29]
        , (com.google.android.material.textfield.TextInputEditText) bindings[30]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
        , (android.widget.ImageView) bindings[32]
        , (com.google.android.material.tabs.TabLayout) bindings[33]
        , (androidx.appcompat.widget.Toolbar) bindings[34]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[35]
        , (android.widget.TextView) bindings[36]
        , (android.widget.TextView) bindings[37]
        , (android.widget.TextView) bindings[38]
        , (android.widget.LinearLayout) bindings[39]
        , (com.google.android.material.textfield.TextInputEditText) bindings[40]
        , (android.view.View) bindings[41]
        , (android.view.View) bindings[42]
        , (android.view.View) bindings[43]
        , (com.google.android.material.tabs.TabLayout) bindings[44]
        , (android.widget.LinearLayout) bindings[45]
        , (android.widget.LinearLayout) bindings[46]
        , (android.widget.TextView) bindings[47]
        , (android.widget.LinearLayout) bindings[48]
        , (android.widget.LinearLayout) bindings[49]
        , (android.widget.TextView) bindings[50]
        , (android.widget.TextView) bindings[51]
        , (android.widget.TextView) bindings[52]
        , (android.view.View) bindings[53]
        , (android.widget.TextView) bindings[54]
        , (android.widget.TextView) bindings[55]
        , (android.widget.TextView) bindings[56]
        , (android.view.View) bindings[57]
        , (android.widget.TextView) bindings[58]
        , (com.google.android.material.textfield.TextInputEditText) bindings[59]
        , (android.widget.LinearLayout) bindings[60]
        , (com.google.android.material.textfield.TextInputLayout) bindings[61]
        , (com.google.android.material.textfield.TextInputLayout) bindings[62]
        , (com.google.android.material.textfield.TextInputLayout) bindings[63]
        , (android.widget.LinearLayout) bindings[64]
        , (android.widget.ProgressBar) bindings[65]
        , (androidx.appcompat.widget.SwitchCompat) bindings[66]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding in the root's tag so that DataBindingUtil.getBinding(root) can find it.
    setRootTag(root);
    // listeners
    mCallback1 = new com.tortarex.main.tortarex.generated.callback.ClickCallback(this, 1);
    // Sets the single dirty bit and requests a rebind, which attaches mCallback1 on the first
    // executeBindings pass. mCallback1 is created on the line above, so that pass never attaches a
    // null listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // requestRebind schedules executeBindings rather than running it here.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Read under the lock that invalidateAll and executeBindings also use.
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for every id, so activity cannot be set through this generic path; only
    // setActivity writes it.
    return false;
  }

  @Override
  public void setActivity(@Nullable com.tortarex.main.tortarex.ui.AddressActivityNew activity) {
    // Only stores the reference, with no dirty bit and no rebind. That is enough because
    // onCallback reads activity at click time: an activity set after the listener is attached
    // still receives later clicks, and null makes clicks do nothing.
    this.activity = activity;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and cleared together under the lock. An invalidateAll that arrives
    // after this point sets the bit again and triggers another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Bit 0x1 is the only flag used, and only invalidateAll sets it, so the listener is attached
    // again on every full invalidation and at no other time.
    if ((dirtyFlags & 0x1L) != 0) {
      this.textViewSix.setOnClickListener(mCallback1);
    }
  }

  // callback impls
  @Override
  public final void onCallback(int sourceId, android.view.View callbackArg_0) {
    // activity != null
    com.tortarex.main.tortarex.ui.AddressActivityNew activity = this.activity;
    // activity is read once into a local, so the null check and the call use the same reference
    // even if setActivity runs meanwhile. With no activity set, a click is ignored.
    if (activity != null) {
      // activity.showLocationLoading()
      activity.showLocationLoading();
    }
  }
}
