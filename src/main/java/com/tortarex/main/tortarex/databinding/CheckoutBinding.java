/*
 * Binds the checkout screen's view tree to typed fields. Two static tables tell mapBindings where
 * each view or included binding goes in a 123-slot array: one lists the include slots and one
 * lists view ids. The private constructor then casts those slots into the superclass fields.
 * Twelve included bindings are registered as contained, and invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings all fan out to those same twelve. Five local field ids are
 * handled, and a change reported for one sets its own bit in mDirtyFlags. executeBindings sets no
 * values of its own: it clears all bits and then runs each child's pending bindings.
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

import com.tortarex.main.tortarex.R;

/**
 * Extends LargeFormViewBinding, which holds the view and included-binding fields the constructor
 * fills. This class keeps only the toolbar include, the covid_terms_condition include, two
 * container views and its own dirty bits.
 */
public class CheckoutBinding extends LargeFormViewBinding{

    /**
     * Include table indexed by the slot of the view that hosts each include; mapBindings uses it
     * to bind each included layout and store that binding in the listed slot.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to the array slot where mapBindings stores the view found with that id. For
     * example, R.id.scrollView goes to slot 13, which the constructor casts to NestedScrollView.
     */
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private final com.tortarex.main.tortarex.databinding.ToolbarTextviewFinalBinding mboundView01;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final FrameLayout mboundView2;
    /**
     * Bits 0x01 to 0x10 mark a change in local fields 0 to 4, and 0x20 marks a full invalidation.
     * The -1 start value is replaced by 0x20 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        // Entries are keyed by host slot, not by include slot, so only hosts 0 to 3 are filled
        // here.
        sIncludes = new ViewDataBinding.IncludedLayouts(114);
        // The root view in slot 0 includes confirm_bottom_layout, whose binding lands in slot 12
        // and reaches the superclass cast as ConfirmBottomLayoutBinding.
        sIncludes.setIncludes(0, new String[]{"confirm_bottom_layout"}, new int[]{12}, new int[]{R.layout.confirm_bottom_layout});
        sIncludes.setIncludes(1, new String[]{"toolbar_textview_final"}, new int[]{6}, new int[]{R.layout.toolbar_textview_final});
        // The three fasting_req entries reach slots 7, 9 and 120 and become three separate
        // FastingReqBinding arguments. The same layout can be included more than once as long as
        // each include gets its own slot.
        sIncludes.setIncludes(2, new String[]{"fasting_req", "fasting_req", "final_payment_layout", "covid_terms_condition", "checkout_footer_section", "checkout_payment_summary", "checkout_wallet_section", "checkout_header_section", "fasting_req"}, new int[]{7, 9, 10, 11, 114, 115, 116, 117, 120}, new int[]{R.layout.fasting_req, R.layout.fasting_req, R.layout.final_payment_layout, R.layout.covid_terms_condition, R.layout.checkout_footer_section, R.layout.checkout_payment_summary, R.layout.checkout_wallet_section, R.layout.checkout_header_section, R.layout.fasting_req});
        // The use_ecash binding hosted by slot 3 lands in slot 8 and is cast to UseEcashBinding.
        sIncludes.setIncludes(3, new String[]{"use_ecash"}, new int[]{8}, new int[]{R.layout.use_ecash});
        sViewsWithIds = new SparseIntArray();
        // Slots 4 and 5 sit between the include hosts 0 to 3 and the first include slot 6. The
        // id-only views resume at 13, after the include slots 6 to 12.
        sViewsWithIds.put(R.id.callAssistanceLayout, 4);
        sViewsWithIds.put(R.id.report_tat, 5);
        sViewsWithIds.put(R.id.scrollView, 13);
        sViewsWithIds.put(R.id.bajaj_card, 14);
        sViewsWithIds.put(R.id.bajaj_insurance_layout, 15);
        sViewsWithIds.put(R.id.doctor_txt, 16);
        sViewsWithIds.put(R.id.linearLayout32, 17);
        sViewsWithIds.put(R.id.bajaj_insurance_price, 18);
        sViewsWithIds.put(R.id.bajaj_insurance_switch, 19);
        sViewsWithIds.put(R.id.bajaj_insurance_header, 20);
        sViewsWithIds.put(R.id.membership_txt, 21);
        sViewsWithIds.put(R.id.materialCardView19, 22);
        sViewsWithIds.put(R.id.specialities_count, 23);
        sViewsWithIds.put(R.id.explorePlan, 24);
        sViewsWithIds.put(R.id.wallet_card, 25);
        sViewsWithIds.put(R.id.ecash_loader, 26);
        sViewsWithIds.put(R.id.card_addon, 27);
        sViewsWithIds.put(R.id.hard_copy_layout, 28);
        sViewsWithIds.put(R.id.report_price, 29);
        sViewsWithIds.put(R.id.hard_copy_switch, 30);
        sViewsWithIds.put(R.id.hard_copy_message, 31);
        sViewsWithIds.put(R.id.diet_consult_layout, 32);
        sViewsWithIds.put(R.id.diet_consult_header, 33);
        sViewsWithIds.put(R.id.diet_consultation_price, 34);
        sViewsWithIds.put(R.id.diet_consultation_switch, 35);
        sViewsWithIds.put(R.id.editDietMember, 36);
        sViewsWithIds.put(R.id.gift_card_c_layout, 37);
        sViewsWithIds.put(R.id.gift_card_layout, 38);
        sViewsWithIds.put(R.id.giftListButton, 39);
        sViewsWithIds.put(R.id.afterGiftApplied, 40);
        sViewsWithIds.put(R.id.imageView21, 41);
        sViewsWithIds.put(R.id.gift_layout, 42);
        sViewsWithIds.put(R.id.giftCode, 43);
        sViewsWithIds.put(R.id.giftPrice, 44);
        sViewsWithIds.put(R.id.giftPriceTxt, 45);
        sViewsWithIds.put(R.id.remove_gift, 46);
        sViewsWithIds.put(R.id.giftr_card, 47);
        sViewsWithIds.put(R.id.gyftr_cons_layout, 48);
        sViewsWithIds.put(R.id.redeem_txt, 49);
        sViewsWithIds.put(R.id.giftr_checkbox, 50);
        sViewsWithIds.put(R.id.giftr_balance_txt, 51);
        sViewsWithIds.put(R.id.giftr_balance_amount, 52);
        sViewsWithIds.put(R.id.giftr_re_txt, 53);
        sViewsWithIds.put(R.id.redeem_amount_card, 54);
        sViewsWithIds.put(R.id.edt_giftr_layout, 55);
        sViewsWithIds.put(R.id.edt_giftr_amount_txt, 56);
        sViewsWithIds.put(R.id.redeem_giftr_btn, 57);
        sViewsWithIds.put(R.id.error_amount_txt, 58);
        sViewsWithIds.put(R.id.giftr_add_card, 59);
        sViewsWithIds.put(R.id.giftr_add_b_txt, 60);
        sViewsWithIds.put(R.id.add_giftr_btn, 61);
        sViewsWithIds.put(R.id.giftr_group, 62);
        sViewsWithIds.put(R.id.tortarex_coupon_card, 63);
        sViewsWithIds.put(R.id.healthisns_coupon_layout, 64);
        sViewsWithIds.put(R.id.tortarex_coupon_txt, 65);
        sViewsWithIds.put(R.id.h_coupon_card, 66);
        sViewsWithIds.put(R.id.edt_coupon_layout, 67);
        sViewsWithIds.put(R.id.edt_coupon, 68);
        sViewsWithIds.put(R.id.applyBtn, 69);
        sViewsWithIds.put(R.id.indigo_linked_card, 70);
        sViewsWithIds.put(R.id.indigo_linked_message, 71);
        sViewsWithIds.put(R.id.indigo_card, 72);
        sViewsWithIds.put(R.id.indigo_top_txt, 73);
        sViewsWithIds.put(R.id.indigo_txt, 74);
        sViewsWithIds.put(R.id.indigo_checkbox, 75);
        sViewsWithIds.put(R.id.indigo_member_id_layout, 76);
        sViewsWithIds.put(R.id.indigo_card_layout, 77);
        sViewsWithIds.put(R.id.edt_sub_locality_layout, 78);
        sViewsWithIds.put(R.id.edu, 79);
        sViewsWithIds.put(R.id.frameLayout3, 80);
        sViewsWithIds.put(R.id.indigo_verify_btn, 81);
        sViewsWithIds.put(R.id.indigo_progress, 82);
        sViewsWithIds.put(R.id.card_bottom, 83);
        sViewsWithIds.put(R.id.card_top, 84);
        sViewsWithIds.put(R.id.card_txt, 85);
        sViewsWithIds.put(R.id.addMemeberCard, 86);
        sViewsWithIds.put(R.id.percenatageLottie, 87);
        sViewsWithIds.put(R.id.linearLayout25, 88);
        sViewsWithIds.put(R.id.h1, 89);
        sViewsWithIds.put(R.id.h2, 90);
        sViewsWithIds.put(R.id.h3, 91);
        sViewsWithIds.put(R.id.view, 92);
        sViewsWithIds.put(R.id.addMember, 93);
        sViewsWithIds.put(R.id.onlineOfferLayout, 94);
        sViewsWithIds.put(R.id.imageView32, 95);
        sViewsWithIds.put(R.id.offer_title, 96);
        sViewsWithIds.put(R.id.limit_offer, 97);
        sViewsWithIds.put(R.id.textView104, 98);
        sViewsWithIds.put(R.id.online_claim_row, 99);
        sViewsWithIds.put(R.id.extraTxt, 100);
        sViewsWithIds.put(R.id.textView105, 101);
        sViewsWithIds.put(R.id.claim_layout, 102);
        sViewsWithIds.put(R.id.claim_btn, 103);
        sViewsWithIds.put(R.id.cancel_claim, 104);
        sViewsWithIds.put(R.id.save_more_txt, 105);
        sViewsWithIds.put(R.id.calculation_txt, 106);
        sViewsWithIds.put(R.id.animationViewConfetti, 107);
        sViewsWithIds.put(R.id.paymentOptionsLayout, 108);
        sViewsWithIds.put(R.id.payment_options_title, 109);
        sViewsWithIds.put(R.id.paymentOptionRecyclerView, 110);
        sViewsWithIds.put(R.id.radiology_cashback_layout, 111);
        sViewsWithIds.put(R.id.image_gift, 112);
        sViewsWithIds.put(R.id.radiology_txt_cashback, 113);
    }

    @Nullable
    private final com.tortarex.main.tortarex.databinding.CovidTermsConditionBinding mboundView11;

    /**
     * mapBindings walks the view tree under root once and uses both static tables to fill a
     * 123-slot array. The array is built here because it must exist before the private
     * constructor's superclass call can take its casts.
     */
    public CheckoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 123, sIncludes, sViewsWithIds));
    }

    private CheckoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of local observable fields, matching onFieldChange's cases 0 to 4.
        // Each cast slot is handed over in the order of the superclass constructor's parameters,
        // so moving a slot in either table means moving its argument here too.
        super(bindingComponent, root, 5
                , (com.google.android.material.button.MaterialButton) bindings[61]
                , (com.google.android.material.button.MaterialButton) bindings[93]
                , (com.google.android.material.card.MaterialCardView) bindings[86]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
                , (com.airbnb.lottie.LottieAnimationView) bindings[107]
                , (com.google.android.material.button.MaterialButton) bindings[69]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.TextView) bindings[20]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
                , (android.widget.TextView) bindings[18]
                , (android.widget.CheckBox) bindings[19]
                , (android.widget.TextView) bindings[106]
                , (android.view.View) bindings[4]
                , (android.widget.ImageView) bindings[104]
                , (android.widget.LinearLayout) bindings[27]
                , (com.google.android.material.card.MaterialCardView) bindings[83]
                , (com.google.android.material.card.MaterialCardView) bindings[84]
                , (android.widget.TextView) bindings[85]
                , (com.google.android.material.button.MaterialButton) bindings[103]
                , (android.widget.FrameLayout) bindings[102]
                , (com.tortarex.main.tortarex.databinding.ConfirmBottomLayoutBinding) bindings[12]
                , (android.widget.TextView) bindings[33]
                , (android.widget.LinearLayout) bindings[32]
                , (android.widget.TextView) bindings[34]
                , (android.widget.CheckBox) bindings[35]
                , (android.widget.TextView) bindings[16]
                , (com.tortarex.main.tortarex.databinding.UseEcashBinding) bindings[8]
                , (android.widget.ProgressBar) bindings[26]
                , (android.widget.TextView) bindings[36]
                , (com.google.android.material.textfield.TextInputEditText) bindings[68]
                , (com.google.android.material.textfield.TextInputLayout) bindings[67]
                , (com.google.android.material.textfield.TextInputEditText) bindings[56]
                , (com.google.android.material.textfield.TextInputLayout) bindings[55]
                , (com.google.android.material.textfield.TextInputLayout) bindings[78]
                , (com.google.android.material.textfield.TextInputEditText) bindings[79]
                , (android.widget.TextView) bindings[58]
                , (com.google.android.material.button.MaterialButton) bindings[24]
                , (android.widget.TextView) bindings[100]
                , (com.tortarex.main.tortarex.databinding.PriceSummaryBinding) bindings[10]
                , (android.widget.FrameLayout) bindings[80]
                , (android.widget.LinearLayout) bindings[37]
                , (com.google.android.material.card.MaterialCardView) bindings[38]
                , (android.widget.TextView) bindings[43]
                , (android.widget.LinearLayout) bindings[42]
                , (android.widget.TextView) bindings[39]
                , (android.widget.TextView) bindings[44]
                , (android.widget.TextView) bindings[45]
                , (android.widget.TextView) bindings[60]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[59]
                , (android.widget.TextView) bindings[52]
                , (android.widget.TextView) bindings[51]
                , (com.google.android.material.card.MaterialCardView) bindings[47]
                , (android.widget.CheckBox) bindings[50]
                , (androidx.constraintlayout.widget.Group) bindings[62]
                , (android.widget.TextView) bindings[53]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[48]
                , (android.widget.TextView) bindings[89]
                , (android.widget.TextView) bindings[90]
                , (android.widget.TextView) bindings[91]
                , (com.google.android.material.card.MaterialCardView) bindings[66]
                , (com.google.android.material.card.MaterialCardView) bindings[28]
                , (android.widget.TextView) bindings[31]
                , (android.widget.CheckBox) bindings[30]
                , (com.tortarex.main.tortarex.databinding.FastingReqBinding) bindings[9]
                , (com.google.android.material.card.MaterialCardView) bindings[63]
                , (android.widget.TextView) bindings[65]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[64]
                , (android.widget.ImageView) bindings[112]
                , (android.widget.ImageView) bindings[41]
                , (android.widget.ImageView) bindings[95]
                , (com.google.android.material.card.MaterialCardView) bindings[72]
                , (com.google.android.material.card.MaterialCardView) bindings[77]
                , (android.widget.CheckBox) bindings[75]
                , (com.google.android.material.card.MaterialCardView) bindings[70]
                , (android.widget.TextView) bindings[71]
                , (android.widget.LinearLayout) bindings[76]
                , (android.widget.ProgressBar) bindings[82]
                , (android.widget.TextView) bindings[73]
                , (android.widget.TextView) bindings[74]
                , (com.google.android.material.button.MaterialButton) bindings[81]
                , (android.widget.TextView) bindings[97]
                , (android.widget.LinearLayout) bindings[88]
                , (android.widget.LinearLayout) bindings[17]
                , (com.google.android.material.card.MaterialCardView) bindings[22]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[96]
                , (com.google.android.material.card.MaterialCardView) bindings[99]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[94]
                , (com.tortarex.main.tortarex.databinding.FastingReqBinding) bindings[7]
                , (androidx.recyclerview.widget.RecyclerView) bindings[110]
                , (android.widget.LinearLayout) bindings[108]
                , (android.widget.TextView) bindings[109]
                , (com.airbnb.lottie.LottieAnimationView) bindings[87]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[111]
                , (android.widget.TextView) bindings[113]
                , (com.google.android.material.card.MaterialCardView) bindings[54]
                , (com.google.android.material.button.MaterialButton) bindings[57]
                , (android.widget.TextView) bindings[49]
                , (com.google.android.material.button.MaterialButton) bindings[46]
                , (android.widget.TextView) bindings[29]
                , (android.view.View) bindings[5]
                , (android.widget.TextView) bindings[105]
                , (androidx.core.widget.NestedScrollView) bindings[13]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[98]
                , (android.widget.TextView) bindings[101]
                , (androidx.appcompat.widget.Toolbar) bindings[1]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
                , (android.view.View) bindings[92]
                , (android.widget.LinearLayout) bindings[25], (com.tortarex.main.tortarex.databinding.CheckoutFooterSectionBinding) bindings[114], (com.tortarex.main.tortarex.databinding.CheckoutPaymentSummaryBinding) bindings[115], (com.tortarex.main.tortarex.databinding.CheckoutWalletSectionBinding) bindings[116], (com.tortarex.main.tortarex.databinding.CheckoutHeaderSectionBinding) bindings[117], (com.google.android.material.textfield.TextInputLayout) bindings[118], (android.view.View) bindings[119], (com.tortarex.main.tortarex.databinding.FastingReqBinding) bindings[120], (android.widget.CheckBox) bindings[121], (com.google.android.material.button.MaterialButton) bindings[122]);
        // Registers each inherited included binding as contained by this one, so that a rebind
        // requested by a child goes through this binding.
        setContainedBinding(this.mboundView12);
        setContainedBinding(this.mprogressSection);
        setContainedBinding(this.originalCatTxt);
        setContainedBinding(this.uSER);
        setContainedBinding(this.footerSection);
        setContainedBinding(this.paymentSummary);
        setContainedBinding(this.progressSection);
        setContainedBinding(this.headerSection);
        setContainedBinding(this.includedFooter);
        // The toolbar include lives in a field of this class, so it is cast and registered here
        // rather than passed to the superclass.
        this.mboundView01 = (com.tortarex.main.tortarex.databinding.ToolbarTextviewFinalBinding) bindings[6] ;
        setContainedBinding(this.mboundView01);
        this.mboundView1 = (android.widget.LinearLayout) bindings[2] ;
        // Clears the tag mapBindings used to find this view, so no binding marker stays on it. The
        // same is done for slot 3, the toolbar and the root coordinator below.
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.tortarex.main.tortarex.databinding.CovidTermsConditionBinding) bindings[11] ;
        setContainedBinding(this.mboundView11);
        this.mboundView2 = (android.widget.FrameLayout) bindings[3] ;
        this.mboundView2.setTag(null);
        setContainedBinding(this.upi2);
        this.toolbar.setTag(null);
        this.coordinatorLayout.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Called last, after every child field is assigned, because invalidateAll calls each child
        // and a field still null would throw.
        invalidateAll();
    }

    /**
     * Marks this binding and every child dirty, then schedules a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, so bits left from earlier field changes are dropped.
                // 0x20 is a bit no field change sets, so hasPendingBindings stays true until
                // executeBindings clears it.
                mDirtyFlags = 0x20L;
        }
        // Children are invalidated outside the lock, after this binding's own flag is set.
        mboundView01.invalidateAll();
        mboundView12.invalidateAll();
        uSER.invalidateAll();
        mprogressSection.invalidateAll();
        upi2.invalidateAll();
        mboundView11.invalidateAll();
        originalCatTxt.invalidateAll();
        footerSection.invalidateAll();
        paymentSummary.invalidateAll();
        progressSection.invalidateAll();
        headerSection.invalidateAll();
        includedFooter.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if this binding has any dirty bit or any of the twelve children reports pending
     * work. Checks stop at the first true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only the flag read is locked; the children are asked outside the lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        if (uSER.hasPendingBindings()) {
            return true;
        }
        if (mprogressSection.hasPendingBindings()) {
            return true;
        }
        if (upi2.hasPendingBindings()) {
            return true;
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (originalCatTxt.hasPendingBindings()) {
            return true;
        }
        if (footerSection.hasPendingBindings()) {
            return true;
        }
        if (paymentSummary.hasPendingBindings()) {
            return true;
        }
        if (progressSection.hasPendingBindings()) {
            return true;
        }
        if (headerSection.hasPendingBindings()) {
            return true;
        }
        if (includedFooter.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts any variable id and returns true without storing the value. executeBindings reads no
     * variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The superclass stores the owner first. The same owner then goes to every included
        // binding, so observers in each child use one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
        mboundView12.setLifecycleOwner(lifecycleOwner);
        uSER.setLifecycleOwner(lifecycleOwner);
        mprogressSection.setLifecycleOwner(lifecycleOwner);
        upi2.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        originalCatTxt.setLifecycleOwner(lifecycleOwner);
        footerSection.setLifecycleOwner(lifecycleOwner);
        paymentSummary.setLifecycleOwner(lifecycleOwner);
        progressSection.setLifecycleOwner(lifecycleOwner);
        headerSection.setLifecycleOwner(lifecycleOwner);
        includedFooter.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Sends a change in local field slot 0 to 4 to its handler. The cast in each case must match
     * the type registered for that slot. Any other slot returns false, which requests no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUSER((com.tortarex.main.tortarex.databinding.FastingReqBinding) object, fieldId);
            case 1 :
                return onChangeUpi((com.tortarex.main.tortarex.databinding.UseEcashBinding) object, fieldId);
            case 2 :
                return onChangeMboundView12((com.tortarex.main.tortarex.databinding.ConfirmBottomLayoutBinding) object, fieldId);
            case 3 :
                return onChangeOriginalCat((com.tortarex.main.tortarex.databinding.PriceSummaryBinding) object, fieldId);
            case 4 :
                return onChangeUpi2((com.tortarex.main.tortarex.databinding.FastingReqBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x01 only for field id 0, the id for a change of the whole object. Any other field
     * id returns false and requests no rebind.
     */
    private boolean onChangeUSER(com.tortarex.main.tortarex.databinding.FastingReqBinding UserInput, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x01L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bits follow the slot, not the handler order: slot 0 sets 0x01, slot 1 sets 0x02, slot 2
     * (this handler) sets 0x04, slot 3 sets 0x08 and slot 4 sets 0x10.
     */
    private boolean onChangeMboundView12(com.tortarex.main.tortarex.databinding.ConfirmBottomLayoutBinding MboundView02, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x04L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 1 handler; it sets 0x02 on a whole-object change.
     */
    private boolean onChangeUpi(com.tortarex.main.tortarex.databinding.UseEcashBinding Upi, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x02L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 3 handler; it sets 0x08 on a whole-object change.
     */
    private boolean onChangeOriginalCat(com.tortarex.main.tortarex.databinding.PriceSummaryBinding OriginalCat, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x08L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 4 handler; it sets 0x10 on a whole-object change, a separate bit from slot 0 even
     * though both take FastingReqBinding.
     */
    private boolean onChangeUpi2(com.tortarex.main.tortarex.databinding.FastingReqBinding Upi2, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * No value is bound on this binding's own views, so the bits are not read, only cleared. Each
     * child's pending bindings then run in a fixed order.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before the children run, so a bit set while they bind is kept for the next
            // pass instead of being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView01);
        executeBindingsOn(mboundView12);
        executeBindingsOn(uSER);
        executeBindingsOn(mprogressSection);
        executeBindingsOn(upi2);
        executeBindingsOn(mboundView11);
        executeBindingsOn(originalCatTxt);
        executeBindingsOn(footerSection);
        executeBindingsOn(paymentSummary);
        executeBindingsOn(progressSection);
        executeBindingsOn(headerSection);
        executeBindingsOn(includedFooter);
    }
}
