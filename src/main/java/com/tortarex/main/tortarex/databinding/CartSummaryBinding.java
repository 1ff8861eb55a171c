/*
 * Binds a payment-confirmation screen that has no variables of its own: it only finds views and
 * coordinates eleven included sub-bindings. The constructor resolves every view into a 70-slot
 * array through mapBindings, passes most of them to the superclass, registers each include as a
 * contained binding and ends with invalidateAll. Dirty state lives in mDirtyFlags and is read and
 * written under synchronized(this). invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings all forward to the same eleven includes, so work pending in any include shows up
 * through this parent.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.tortarex.main.tortarex.BR;
import com.tortarex.main.tortarex.R;

public class CartSummaryBinding extends ActivityConfirmPaymentMyopBinding {
  /**
   * For each parent slot, this lists the include tag names, the child slots and the layout
   * resources; mapBindings uses it to create a child binding in each child slot.
   */
  private static final ViewDataBinding.IncludedLayouts INCLUDES;

  /**
   * Maps view ids to slots for views that are found by id rather than by binding tag; slot 4 and
   * slots 12 to 49 are filled this way.
   */
  private static final SparseIntArray VIEW_IDS;

  /**
   * Starts at -1L, so every bit reads dirty until the constructor's invalidateAll sets it to 0x40.
   * Bits 0x1 through 0x20 track the six observed includes, and 0x40 sits above them as the
   * full-rebind bit.
   */
  private long mDirtyFlags = -1L;

  /**
   * Declared in this class rather than passed to the superclass; it comes from slot 5, which is
   * included under the toolbar in slot 1.
   */
  @NonNull
  private final ToolbarTextviewFinalBinding toolbarBinding;

  @NonNull
  private final LinearLayout containerLayout;

  /**
   * Slot 3, the parent of the use_ecash include in slot 7.
   */
  @NonNull
  private final FrameLayout frameContainer;

  static {
    // 70 slots, matching the count passed to mapBindings. Every index used in the constructor
    // casts must stay below 70.
    INCLUDES = new ViewDataBinding.IncludedLayouts(70);
    // Slot 0, the root CoordinatorLayout, includes confirm_bottom_layout, and that binding is
    // placed in slot 11.
    INCLUDES.setIncludes(0, new String[]{"confirm_bottom_layout"}, new int[]{11}, new int[]{R.layout.confirm_bottom_layout
        });
    // The toolbar in slot 1 hosts toolbar_textview_final, whose binding fills slot 5.
    INCLUDES.setIncludes(1, new String[]{"toolbar_textview_final"}, new int[]{5}, new int[]{R.layout.toolbar_textview_final
        });
    // Names, slots and layouts are matched by position across the three arrays, so fasting_req
    // appears twice and yields two FastingReqBinding objects in slots 6 and 8. Adding an include
    // means extending all three arrays in step.
    INCLUDES.setIncludes(2, new String[]{"fasting_req","fasting_req","final_myop_payment_layout","covid_terms_condition","myop_wallet_section","myop_payment_summary","myop_payment_options","myop_footer_layout"}, new int[]{6,8,9,10,50,51,61,69}, new int[]{R.layout.fasting_req,R.layout.fasting_req,R.layout.final_myop_payment_layout,R.layout.covid_terms_condition,R.layout.myop_wallet_section,R.layout.myop_payment_summary,R.layout.myop_payment_options,R.layout.myop_footer_layout});
    INCLUDES.setIncludes(3, new String[]{"use_ecash"}, new int[]{7}, new int[]{R.layout.use_ecash});
    // Each put pairs a view id with a slot, and that slot must match a cast in the private
    // constructor. For example, R.id.address goes to slot 20, and bindings[20] is the first
    // TextView argument.
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.report_tat, 4);
    VIEW_IDS.put(R.id.linearProgress, 12);
    VIEW_IDS.put(R.id.scrollView, 13);
    VIEW_IDS.put(R.id.memberLayout, 14);
    VIEW_IDS.put(R.id.membersRecyclerView, 15);
    VIEW_IDS.put(R.id.btnEditTests, 16);
    VIEW_IDS.put(R.id.addressLayout, 17);
    VIEW_IDS.put(R.id.addressType, 18);
    VIEW_IDS.put(R.id.select_address_layout, 19);
    VIEW_IDS.put(R.id.address, 20);
    VIEW_IDS.put(R.id.container, 21);
    VIEW_IDS.put(R.id.wallet_card, 22);
    VIEW_IDS.put(R.id.ecash_loader, 23);
    VIEW_IDS.put(R.id.card_addon, 24);
    VIEW_IDS.put(R.id.hard_copy_layout, 25);
    VIEW_IDS.put(R.id.report_price, 26);
    VIEW_IDS.put(R.id.hard_copy_switch, 27);
    VIEW_IDS.put(R.id.hard_copy_message, 28);
    VIEW_IDS.put(R.id.diet_consult_layout, 29);
    VIEW_IDS.put(R.id.diet_consult_header, 30);
    VIEW_IDS.put(R.id.diet_consultation_price, 31);
    VIEW_IDS.put(R.id.diet_consultation_switch, 32);
    VIEW_IDS.put(R.id.editDietMember, 33);
    VIEW_IDS.put(R.id.tortarex_coupon_card, 34);
    VIEW_IDS.put(R.id.healthisns_coupon_layout, 35);
    VIEW_IDS.put(R.id.tortarex_coupon_txt, 36);
    VIEW_IDS.put(R.id.h_coupon_card, 37);
    VIEW_IDS.put(R.id.edt_coupon_layout, 38);
    VIEW_IDS.put(R.id.edt_coupon, 39);
    VIEW_IDS.put(R.id.applyBtn, 40);
    VIEW_IDS.put(R.id.confitee_65, 41);
    VIEW_IDS.put(R.id.layout_65, 42);
    VIEW_IDS.put(R.id.paymentOptionsLayout, 43);
    VIEW_IDS.put(R.id.payment_options_title, 44);
    VIEW_IDS.put(R.id.paymentOptionRecyclerView, 45);
    VIEW_IDS.put(R.id.radiology_cashback_layout, 46);
    VIEW_IDS.put(R.id.image_gift, 47);
    VIEW_IDS.put(R.id.radiology_txt_cashback, 48);
    VIEW_IDS.put(R.id.animationViewConfetti, 49);
  }

  public CartSummaryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks root once and fills the 70-slot array. Delegating to the private
    // constructor lets that array be used in the super call, before any field here is assigned.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 70, INCLUDES, VIEW_IDS));
  }

  private CartSummaryBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 6 is the number of locally observed fields and matches cases 0 to 5 in onFieldChange.
    // The arguments follow the superclass constructor's order, and each cast selects one slot, so
    // a mismatched slot or type fails with a ClassCastException at construction.
    super(bindingComponent, root, 6
        , (android.widget.TextView) bindings[20]
        , (android.widget.LinearLayout) bindings[17]
        , (android.widget.TextView) bindings[18]
        , (com.airbnb.lottie.LottieAnimationView) bindings[49]
        , (com.google.android.material.button.MaterialButton) bindings[40]
        , (com.google.android.material.button.MaterialButton) bindings[16]
        , (android.widget.LinearLayout) bindings[24]
        , (com.tortarex.main.tortarex.databinding.ConfirmBottomLayoutBinding) bindings[11]
        , (com.airbnb.lottie.LottieAnimationView) bindings[41]
        , (androidx.fragment.app.FragmentContainerView) bindings[21]
        , (android.widget.TextView) bindings[30]
        , (com.tortarex.main.tortarex.databinding.MyopFooterBinding) bindings[69]
        , (android.widget.TextView) bindings[31]
        , (android.widget.CheckBox) bindings[32]
        , (com.tortarex.main.tortarex.databinding.UseEcashBinding) bindings[7]
        , (android.widget.ProgressBar) bindings[23]
        , (android.widget.TextView) bindings[33]
        , (com.google.android.material.textfield.TextInputEditText) bindings[39]
        , (com.google.android.material.textfield.TextInputLayout) bindings[38]
        , (com.tortarex.main.tortarex.databinding.FinalMyopPaymentBinding) bindings[9]
        , (com.google.android.material.card.MaterialCardView) bindings[37]
        , (com.google.android.material.card.MaterialCardView) bindings[25]
        , (android.widget.TextView) bindings[28]
        , (android.widget.CheckBox) bindings[27]
        , (com.tortarex.main.tortarex.databinding.FastingReqBinding) bindings[8]
        , (com.google.android.material.card.MaterialCardView) bindings[34]
        , (android.widget.TextView) bindings[36]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
        , (android.widget.ImageView) bindings[47]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
        , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[12]
        , (android.widget.LinearLayout) bindings[14]
        , (androidx.recyclerview.widget.RecyclerView) bindings[15]
        , (com.tortarex.main.tortarex.databinding.FastingReqBinding) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[45]
        , (android.widget.LinearLayout) bindings[43]
        , (android.widget.TextView) bindings[44]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[46]
        , (android.widget.TextView) bindings[48]
        , (android.widget.TextView) bindings[26]
        , (android.view.View) bindings[4]
        , (androidx.core.widget.NestedScrollView) bindings[13]
        , (com.google.android.material.button.MaterialButton) bindings[19]
        , (com.tortarex.main.tortarex.databinding.CovidTermsConditionBinding) bindings[10]
        , (androidx.appcompat.widget.Toolbar) bindings[1]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[22], (com.tortarex.main.tortarex.databinding.MyopWalletSectionBinding) bindings[50], (com.tortarex.main.tortarex.databinding.MyopPaymentSummaryBinding) bindings[51], (android.widget.LinearLayout) bindings[52], (android.view.View) bindings[53], (android.widget.LinearLayout) bindings[54], (androidx.recyclerview.widget.RecyclerView) bindings[55], (android.widget.TextView) bindings[56], (android.widget.LinearLayout) bindings[57], (com.airbnb.lottie.LottieAnimationView) bindings[58], (android.widget.LinearLayout) bindings[59], (android.widget.LinearLayout) bindings[60], (com.tortarex.main.tortarex.databinding.MyopPaymentOptionsBinding) bindings[61], (android.widget.LinearLayout) bindings[62], (android.widget.LinearLayout) bindings[63], (android.view.View) bindings[64], (android.widget.TextView) bindings[65], (android.widget.LinearLayout) bindings[66], (com.tortarex.main.tortarex.databinding.ExcitingPrizeFragmentBinding) bindings[67], (com.google.android.material.button.MaterialButton) bindings[68]);
    // setContainedBinding links each include to this parent so the include's changes reach
    // onFieldChange; these calls read fields that the super call has just assigned.
    setContainedBinding(this.confirmBottomBinding);
    setContainedBinding(this.walletLayout);
    setContainedBinding(this.paymentSummary);
    setContainedBinding(this.paymentOptionsLayout);
    setContainedBinding(this.footerLayout);
    setContainedBinding(this.useEcashBinding);
    setContainedBinding(this.finalPaymentBinding);
    setContainedBinding(this.fastingReqBinding);
    this.toolbarBinding = (com.tortarex.main.tortarex.databinding.ToolbarTextviewFinalBinding) bindings[5];
    setContainedBinding(this.toolbarBinding);
    this.containerLayout = (android.widget.LinearLayout) bindings[2];
    // containerLayout was found through its binding tag; clearing the tag leaves it free for other
    // use.
    this.containerLayout.setTag(null);
    this.frameContainer = (android.widget.FrameLayout) bindings[3];
    this.frameContainer.setTag(null);
    setContainedBinding(this.secondSummaryView);
    setContainedBinding(this.covidTermsBinding);
    this.toolbar.setTag(null);
    this.coordinatorLayout.setTag(null);
    // Records this binding on root so it can later be found from the view.
    setRootTag(root);
    // Marks everything dirty and schedules the first pass, so the includes bind on the next frame
    // without any call from the caller.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Assigns 0x40 instead of OR-ing it in, which drops any per-include bits because a full pass
    // covers them. Each include is then invalidated before requestRebind, so their passes also
    // redo everything.
    synchronized(this) {
        mDirtyFlags = 0x40L;
    }
    toolbarBinding.invalidateAll();
    secondSummaryView.invalidateAll();
    useEcashBinding.invalidateAll();
    fastingReqBinding.invalidateAll();
    finalPaymentBinding.invalidateAll();
    covidTermsBinding.invalidateAll();
    confirmBottomBinding.invalidateAll();
    walletLayout.invalidateAll();
    paymentSummary.invalidateAll();
    paymentOptionsLayout.invalidateAll();
    footerLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Returns true at the first sign of pending work: it checks this binding's own flags under the
    // lock, then each include in turn. The include checks run after the lock is released, so this
    // object is not held while the includes take their own locks.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (toolbarBinding.hasPendingBindings()) {
        return true;
    }
    if (secondSummaryView.hasPendingBindings()) {
        return true;
    }
    if (useEcashBinding.hasPendingBindings()) {
        return true;
    }
    if (fastingReqBinding.hasPendingBindings()) {
        return true;
    }
    if (finalPaymentBinding.hasPendingBindings()) {
        return true;
    }
    if (covidTermsBinding.hasPendingBindings()) {
        return true;
    }
    if (confirmBottomBinding.hasPendingBindings()) {
        return true;
    }
    if (walletLayout.hasPendingBindings()) {
        return true;
    }
    if (paymentSummary.hasPendingBindings()) {
        return true;
    }
    if (paymentOptionsLayout.hasPendingBindings()) {
        return true;
    }
    if (footerLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // super runs first, then every include gets the same owner, so lifecycle-aware observations
    // inside the includes follow one lifecycle. An include missing from this list would keep
    // whatever owner it had before.
    super.setLifecycleOwner(lifecycleOwner);
    toolbarBinding.setLifecycleOwner(lifecycleOwner);
    secondSummaryView.setLifecycleOwner(lifecycleOwner);
    useEcashBinding.setLifecycleOwner(lifecycleOwner);
    fastingReqBinding.setLifecycleOwner(lifecycleOwner);
    finalPaymentBinding.setLifecycleOwner(lifecycleOwner);
    covidTermsBinding.setLifecycleOwner(lifecycleOwner);
    confirmBottomBinding.setLifecycleOwner(lifecycleOwner);
    walletLayout.setLifecycleOwner(lifecycleOwner);
    paymentSummary.setLifecycleOwner(lifecycleOwner);
    paymentOptionsLayout.setLifecycleOwner(lifecycleOwner);
    footerLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId selects the include, and ids 0 to 5 map to bits 0x1 up to 0x20. For example, a
    // change reported as localFieldId 5 goes to onChangeCovidTerms, which ORs in 0x20; if 0x40 is
    // still pending, the flags become 0x60. Any other id returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeFastingReq((com.tortarex.main.tortarex.databinding.FastingReqBinding) object, fieldId);
      case 1 :
        return onChangeUseEcash((com.tortarex.main.tortarex.databinding.UseEcashBinding) object, fieldId);
      case 2 :
        return onChangeFinalMyop((com.tortarex.main.tortarex.databinding.FinalMyopPaymentBinding) object, fieldId);
      case 3 :
        return onChangeConfirmBottomLayout((com.tortarex.main.tortarex.databinding.ConfirmBottomLayoutBinding) object, fieldId);
      case 4 :
        return onChangeSecondFastingReq((com.tortarex.main.tortarex.databinding.FastingReqBinding) object, fieldId);
      case 5 :
        return onChangeCovidTerms((com.tortarex.main.tortarex.databinding.CovidTermsConditionBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeFastingReq(FastingReqBinding FastingReq, int fieldId) {
    // Only BR._all, meaning the whole include changed, sets a bit. Any other field id returns
    // false and leaves the flags as they were; the five handlers below follow the same rule.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeUseEcash(UseEcashBinding UseEcash, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeFinalMyop(FinalMyopPaymentBinding FinalMyop, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeConfirmBottomLayout(ConfirmBottomLayoutBinding ConfirmBottomLayout,
      int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeSecondFastingReq(FastingReqBinding SecondFastingReq, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeCovidTerms(CovidTermsConditionBinding CovidTerms, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are cleared before the includes run, so a change raised during their passes sets a
    // fresh bit and is handled on the next pass rather than lost. With no variables of its own,
    // the pass consists only of running each include's pending bindings.
    synchronized(this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(toolbarBinding);
    executeBindingsOn(secondSummaryView);
    executeBindingsOn(useEcashBinding);
    executeBindingsOn(fastingReqBinding);
    executeBindingsOn(finalPaymentBinding);
    executeBindingsOn(covidTermsBinding);
    executeBindingsOn(confirmBottomBinding);
    executeBindingsOn(walletLayout);
    executeBindingsOn(paymentSummary);
    executeBindingsOn(paymentOptionsLayout);
    executeBindingsOn(footerLayout);
  }
}
