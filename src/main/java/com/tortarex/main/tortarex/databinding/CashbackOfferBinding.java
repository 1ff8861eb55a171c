/*
 * Binds one corporate data object to two text views of a cashback offer layout. The constructor
 * finds the views through mapBindings, passes the two id-only views to the superclass and
 * schedules a first bind. setCorporateData, or setVariable with id 4, stores the object, sets
 * dirty bit 0 and requests a rebind. executeBindings then builds both sentences from the stored
 * object and writes them. mDirtyFlags is the only state shared between these calls, and every
 * method reads and changes it under the instance lock.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.corporateRegistration.model.CorporateVerifyDetailResponse;

public class CashbackOfferBinding extends CorporateVerifyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views found by id fill slots 3 and 4 of the bindings array, while slots 0 to 2 come from
        // the tagged root and the two bound text views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.highlights_and_benefits, 3);
        sViewsWithIds.put(R.id.second_point, 4);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final TextView cashbackPercentText;
    private final TextView couponCountText;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public CashbackOfferBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are allocated, indices 0 to 4, matching the highest index placed in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CashbackOfferBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[3],
                (LinearLayout) bindings[4]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view, so the view no longer carries
        // a binding marker.
        this.rootLayout.setTag(null);
        this.cashbackPercentText = (TextView) bindings[1];
        this.cashbackPercentText.setTag(null);
        this.couponCountText = (TextView) bindings[2];
        this.couponCountText.setTag(null);
        setRootTag(root);
        // invalidateAll sets value 2, which mask 3 in executeBindings accepts, so the first bind
        // runs even when no data has been set.
        invalidateAll();
    }

    public void setCorporateData(@Nullable CorporateVerifyDetailResponse.CorporateData corporateData) {
        this.corporateData = corporateData;
        synchronized (this) {
            // Value 1 marks the data as changed, and the OR keeps a pending full-rebind value 2
            // intact.
            mDirtyFlags |= (long) (1L << 0);
        }
        // Uses the same property id that setVariable accepts, so both paths refer to one property.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reads and resets the flags in one locked step. A setter that runs after the reset
            // keeps its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        CorporateVerifyDetailResponse.CorporateData corporateDataVal = corporateData;
        String cashbackPercentageVal = null;
        String stringCashbackPercentage = null;
        String couponCountVal = null;
        String couponCount = null;

        // Mask 3 covers value 1 from setCorporateData and value 2 from invalidateAll.
        if ((dirtyFlags & (long) 3) != 0L) {

            if (corporateDataVal != null) {
                // read corporateData.cashback_percentage
                cashbackPercentageVal = corporateDataVal.getCashback_percentage();

                couponCountVal = corporateDataVal.getCoupon_count();
            }

            // When the data is null both values stay null and concatenation writes the text null,
            // giving "null%" here. A percentage of "10" makes the first view read "10% cashback on
            // your first booking".
            cashbackPercentageVal += "%";
            stringCashbackPercentage = cashbackPercentageVal;
            stringCashbackPercentage += " cashback on your first booking";

            couponCount = "Avail the cashback on your next ";
            // A coupon count of "3" makes the second view read "Avail the cashback on your next 3
            // bookings via cashback coupons".
            couponCountVal += " bookings via cashback coupons";
            couponCount += couponCountVal;

        }

        // Views are written only when one of the same bits was set, so any other rebind leaves
        // their text unchanged.
        if ((dirtyFlags & (long) 3) != 0) {
            TextViewBindingAdapter.setText(this.cashbackPercentText, stringCashbackPercentage);
            TextViewBindingAdapter.setText(this.couponCountText, couponCount);
        }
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setCorporateData((CorporateVerifyDetailResponse.CorporateData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
