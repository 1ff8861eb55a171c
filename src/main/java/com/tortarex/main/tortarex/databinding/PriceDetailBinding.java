/*
 * Binds the price breakdown card: a LinearLayout root and 54 views found by id, each passed to
 * PriceSummaryBinding. No variable or expression is bound here, so executeBindings does no view
 * work and only clears the single dirty bit that invalidateAll sets. Each view reaches the base
 * class through the slot number its id gets in sViewsWithIds and through its argument position in
 * the super call, so both must match the base constructor's parameter order.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;

import com.tortarex.main.tortarex.R;

public class PriceDetailBinding extends com.tortarex.main.tortarex.databinding.PriceSummaryBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids take slots 1 to 54 and slot 0 is the root, so the bindings array needs 55 entries.
        // Adding a view means a new slot number here, a larger count in the constructor and a
        // matching argument in the super call.
        sViewsWithIds.put(R.id.price_detail_title, 1);
        sViewsWithIds.put(R.id.price_card_outer, 2);
        sViewsWithIds.put(R.id.price_card, 3);
        sViewsWithIds.put(R.id.actual_price, 4);
        sViewsWithIds.put(R.id.tortarex_price, 5);
        sViewsWithIds.put(R.id.cghs_layout, 6);
        sViewsWithIds.put(R.id.cghs_tortarex_price, 7);
        sViewsWithIds.put(R.id.hard_copy_row, 8);
        sViewsWithIds.put(R.id.hard_copy_row_price, 9);
        sViewsWithIds.put(R.id.diet_consultation_row, 10);
        sViewsWithIds.put(R.id.diet_consultation_row_price, 11);
        sViewsWithIds.put(R.id.health_plan_row, 12);
        sViewsWithIds.put(R.id.health_plan_row_price, 13);
        sViewsWithIds.put(R.id.convenience_complete_layout, 14);
        sViewsWithIds.put(R.id.convenience_fee_layout, 15);
        sViewsWithIds.put(R.id.consumable_note_btn, 16);
        sViewsWithIds.put(R.id.ctInfo, 17);
        sViewsWithIds.put(R.id.convenience_fee, 18);
        sViewsWithIds.put(R.id.sub_total_layout, 19);
        sViewsWithIds.put(R.id.sub_total, 20);
        sViewsWithIds.put(R.id.health_plan_total_layout, 21);
        sViewsWithIds.put(R.id.health_plan_sub_total, 22);
        sViewsWithIds.put(R.id.discount_layout, 23);
        sViewsWithIds.put(R.id.total_discount_layout, 24);
        sViewsWithIds.put(R.id.total_discount_txt, 25);
        sViewsWithIds.put(R.id.dPCard, 26);
        sViewsWithIds.put(R.id.dPCardTxt, 27);
        sViewsWithIds.put(R.id.total_discount, 28);
        sViewsWithIds.put(R.id.flat_discount_layout, 29);
        sViewsWithIds.put(R.id.flat_discount_txt, 30);
        sViewsWithIds.put(R.id.flat_discount, 31);
        sViewsWithIds.put(R.id.special_discount_layout, 32);
        sViewsWithIds.put(R.id.special_discount_txt, 33);
        sViewsWithIds.put(R.id.special_discount, 34);
        sViewsWithIds.put(R.id.promo_cash_row, 35);
        sViewsWithIds.put(R.id.promo_cash_row_price, 36);
        sViewsWithIds.put(R.id.h_coupon_cash_row, 37);
        sViewsWithIds.put(R.id.hVoucherTerms, 38);
        sViewsWithIds.put(R.id.h_coupon_cash_row_price, 39);
        sViewsWithIds.put(R.id.giftr_row, 40);
        sViewsWithIds.put(R.id.giftr_row_price, 41);
        sViewsWithIds.put(R.id.wallet_row, 42);
        sViewsWithIds.put(R.id.wallet_row_price, 43);
        sViewsWithIds.put(R.id.gift_layout_price, 44);
        sViewsWithIds.put(R.id.giftAmount, 45);
        sViewsWithIds.put(R.id.gift_row, 46);
        sViewsWithIds.put(R.id.gift_row_price, 47);
        sViewsWithIds.put(R.id.discount_applied, 48);
        sViewsWithIds.put(R.id.oneplus_discount, 49);
        sViewsWithIds.put(R.id.online_discount_layout, 50);
        sViewsWithIds.put(R.id.info_icon1, 51);
        sViewsWithIds.put(R.id.online_discount, 52);
        sViewsWithIds.put(R.id.net_balance_after_ecash, 53);
        sViewsWithIds.put(R.id.couponTxt, 54);
    }
    // views
    private final android.widget.LinearLayout linearRoot;

    public PriceDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 55 is the 54 id slots plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 55, sIncludes, sViewsWithIds));
    }
    private PriceDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: actual_price,
        // slot 4, is passed first as a StrikeTextView, while price_detail_title, slot 1, comes
        // near the end. Each cast must match the view's type in the layout, or construction fails
        // with ClassCastException.
        super(bindingComponent, root, 0
            , (com.tortarex.main.tortarex.common.StrikeTextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[54]
            , (android.widget.ImageView) bindings[17]
            , (com.google.android.material.card.MaterialCardView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[31]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[45]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.TextView) bindings[47]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.TextView) bindings[39]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[22]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[5]
            , (com.tortarex.main.tortarex.common.CustomTextView) bindings[51]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[52]
            , (android.widget.LinearLayout) bindings[50]
            , (com.google.android.material.card.MaterialCardView) bindings[3]
            , (com.google.android.material.card.MaterialCardView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[34]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[28]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.TextView) bindings[43]
            );
        // Slot 0 is the root view; its tag is cleared once mapped, and setRootTag links this
        // binding to the root.
        this.linearRoot = (android.widget.LinearLayout) bindings[0];
        this.linearRoot.setTag(null);
        setRootTag(root);
        // Leaves one pending pass, which only clears the flag because nothing is bound.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses; assigning it also replaces the all-ones
                // start value from the field initializer.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that executeBindings uses to clear the flag, so this 64-bit
            // read never sees a partly written value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for every id and keeps no value; no field here holds a variable.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every field change is reported as not affecting this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass: the views held by the base class are not written
        // here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
