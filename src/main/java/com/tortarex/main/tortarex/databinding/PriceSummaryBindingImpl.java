/*
 * Holds the views of a payment price summary layout for the superclass, with no variables,
 * expressions or observed fields. mapBindings fills a 57-slot array, and the constructor casts
 * slots into the superclass parameter order. After that, invalidateAll and executeBindings only
 * set and clear one dirty bit, which hasPendingBindings reports.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PriceSummaryBindingImpl extends FinalMyopPaymentBinding {

    /**
     * No include tags exist in this layout, so slots are filled only for the root, tagged views
     * and the ids listed below.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIdIndexes;
    /**
     * All bits are set from construction, so a binding counts as pending until the constructor's
     * invalidateAll narrows this to 0x1 and a pass clears it.
     */
    private long dirtyFlags = -1L;

    static {
        includedLayouts = null;

        viewIdIndexes = new android.util.SparseIntArray();
        // Each entry sends the view with that id to the given slot. price_detail_title lands in
        // slot 1, which the constructor passes as a TextView between bindings[2] and bindings[29].
        viewIdIndexes.put(com.tortarex.main.tortarex.R.id.price_detail_title, 1);
        viewIdIndexes.put(com.tortarex.main.tortarex.R.id.price_card_outer, 2);
        viewIdIndexes.put(com.tortarex.main.tortarex.R.id.price_card, 3);
        // actual_price lands in slot 4 and is the first view argument, cast to StrikeTextView, so
        // the layout view must be of that type or construction throws ClassCastException.
        viewIdIndexes.put(com.tortarex.main.tortarex.R.id.actual_price, 4);
        viewIdIndexes.put(com.tortarex.main.tortarex.R.id.tortarex_price, 5);
        viewIdIndexes.put(com.tortarex.main.tortarex.R.id.cghs_layout, 6);
        viewIdIndexes.put(com.tortarex.main.tortarex.R.id.cghs_tortarex_price, 7);
        viewIdIndexes.put(com.tortarex.main.tortarex.R.id.hard_copy_row, 8);
        viewIdIndexes.put(com.tortarex.main.tortarex.R.id.hard_copy_row_price, 9);
        viewIdIndexes.put(com.tortarex.main.tortarex.R.id.diet_consultation_row, 10);
        viewIdIndexes.put(com.tortarex.main.tortarex.R.id.diet_consultation_row_price, 11);
        viewIdIndexes.put(com.tortarex.main.tortarex.R.id.health_plan_row, 12);
        viewIdIndexes.put(com.tortarex.main.tortarex.R.id.health_plan_row_price, 13);
        viewIdIndexes.put(com.tortarex.main.tortarex.R.id.convenience_complete_layout, 14);
        viewIdIndexes.put(com.tortarex.main.tortarex.R.id.convenience_fee_layout, 15);
        viewIdIndexes.put(com.tortarex.main.tortarex.R.id.consumable_note_btn, 16);
        // ctInfo lands in slot 17 and is cast to ImageView, while its neighbour
        // consumable_note_btn in slot 16 is cast to TextView.
        viewIdIndexes.put(com.tortarex.main.tortarex.R.id.ctInfo, 17);
        viewIdIndexes.put(com.tortarex.main.tortarex.R.id.convenience_fee, 18);
        viewIdIndexes.put(com.tortarex.main.tortarex.R.id.sub_total_layout, 19);
        viewIdIndexes.put(com.tortarex.main.tortarex.R.id.sub_total, 20);
        viewIdIndexes.put(com.tortarex.main.tortarex.R.id.health_plan_total_layout, 21);
        viewIdIndexes.put(com.tortarex.main.tortarex.R.id.health_plan_sub_total, 22);
        viewIdIndexes.put(com.tortarex.main.tortarex.R.id.discount_layout, 23);
        viewIdIndexes.put(com.tortarex.main.tortarex.R.id.total_discount_layout, 24);
        viewIdIndexes.put(com.tortarex.main.tortarex.R.id.total_discount_txt, 25);
        // dPCard and its text sit in slots 26 and 27. The constructor passes them together as a
        // MaterialCardView and a TextView.
        viewIdIndexes.put(com.tortarex.main.tortarex.R.id.dPCard, 26);
        viewIdIndexes.put(com.tortarex.main.tortarex.R.id.dPCardTxt, 27);
        viewIdIndexes.put(com.tortarex.main.tortarex.R.id.total_discount, 28);
        viewIdIndexes.put(com.tortarex.main.tortarex.R.id.promo_cash_row, 29);
        viewIdIndexes.put(com.tortarex.main.tortarex.R.id.promo_cash_row_price, 30);
        viewIdIndexes.put(com.tortarex.main.tortarex.R.id.h_coupon_cash_row, 31);
        viewIdIndexes.put(com.tortarex.main.tortarex.R.id.hVoucherTerms, 32);
        viewIdIndexes.put(com.tortarex.main.tortarex.R.id.h_coupon_cash_row_price, 33);
        viewIdIndexes.put(com.tortarex.main.tortarex.R.id.wallet_row, 34);
        viewIdIndexes.put(com.tortarex.main.tortarex.R.id.wallet_row_price, 35);
        viewIdIndexes.put(com.tortarex.main.tortarex.R.id.gift_row, 36);
        viewIdIndexes.put(com.tortarex.main.tortarex.R.id.gift_row_price, 37);
        viewIdIndexes.put(com.tortarex.main.tortarex.R.id.discount_applied, 38);
        viewIdIndexes.put(com.tortarex.main.tortarex.R.id.oneplus_discount, 39);
        viewIdIndexes.put(com.tortarex.main.tortarex.R.id.online_discount_layout, 40);
        // info_icon1 lands in slot 41 and is cast to the custom CustomTextView type rather than a
        // platform view.
        viewIdIndexes.put(com.tortarex.main.tortarex.R.id.info_icon1, 41);
        viewIdIndexes.put(com.tortarex.main.tortarex.R.id.online_discount, 42);
        viewIdIndexes.put(com.tortarex.main.tortarex.R.id.net_balance_after_ecash, 43);
        viewIdIndexes.put(com.tortarex.main.tortarex.R.id.couponTxt, 44);
    }

    public PriceSummaryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sizes the array at 57. It is indexed up to 56 in the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 57, includedLayouts, viewIdIndexes));
    }

    private PriceSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields, so onFieldChange never receives anything. Slot 0, the
        // root LinearLayout, is passed as the sixteenth argument and is the rootLayout used below.
        super(bindingComponent, root, 0
                , (com.tortarex.main.tortarex.common.StrikeTextView) bindings[4]
                , (android.widget.TextView) bindings[7]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.TextView) bindings[16]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.TextView) bindings[18]
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.TextView) bindings[44]
                , (android.widget.ImageView) bindings[17]
                , (com.google.android.material.card.MaterialCardView) bindings[26]
                , (android.widget.TextView) bindings[27]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (android.widget.LinearLayout) bindings[38]
                , (android.widget.LinearLayout) bindings[23]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[36]
                , (android.widget.TextView) bindings[37]
                , (android.widget.LinearLayout) bindings[31]
                , (android.widget.TextView) bindings[33]
                , (android.widget.ImageView) bindings[32]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[22]
                , (android.widget.LinearLayout) bindings[21]
                , (android.widget.TextView) bindings[5]
                , (com.tortarex.main.tortarex.common.CustomTextView) bindings[41]
                , (android.widget.TextView) bindings[43]
                , (android.widget.TextView) bindings[39]
                , (android.widget.TextView) bindings[42]
                , (android.widget.LinearLayout) bindings[40]
                , (com.google.android.material.card.MaterialCardView) bindings[3]
                , (com.google.android.material.card.MaterialCardView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.LinearLayout) bindings[29]
                , (android.widget.TextView) bindings[30]
                , (android.widget.TextView) bindings[20]
                , (android.widget.LinearLayout) bindings[19]
                , (android.widget.TextView) bindings[28]
                , (android.widget.LinearLayout) bindings[24]
                , (android.widget.TextView) bindings[25]
                , (android.widget.LinearLayout) bindings[34]
                , (android.widget.TextView) bindings[35], (android.widget.LinearLayout) bindings[45], (android.view.View) bindings[46], (android.widget.LinearLayout) bindings[47], (android.view.View) bindings[48], (android.view.View) bindings[49], (android.widget.TextView) bindings[50], (com.airbnb.lottie.LottieAnimationView) bindings[51], (android.widget.TextView) bindings[52], (android.widget.EditText) bindings[53], (android.widget.LinearLayout) bindings[54], (android.view.View) bindings[55], (androidx.appcompat.widget.Toolbar) bindings[56]);
        // initialize components
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view so that it can be looked up from that view later.
        setRootTag(root);
        // Runs last so the first pass is scheduled only after every superclass field is assigned.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // No bound expressions exist, so a pass writes nothing to the views and only marks the
        // binding clean.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Bit 0x1 is the only flag this class uses. requestRebind schedules the pass that clears
        // it.
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variable id while storing nothing.
        boolean variableSet = true;
        return variableSet;
    }
}
