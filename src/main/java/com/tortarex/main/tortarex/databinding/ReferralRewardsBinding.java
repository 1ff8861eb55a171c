/*
 * Binds the referral rewards screen and passes the views to ExcitingPrizeFragmentBinding: offer
 * images, a terms section, current and previous month reward lists, a cash total, a refer button
 * and a loader. A common_error_layout is included inside the header LinearLayout. Its
 * SingleTextBinding7 is held only in this class and registered with setContainedBinding.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each also act on it.
 * There are no variables and no observed fields, so this binding's own flag only marks that a
 * rebind is pending; all view work is done by the child.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.tortarex.main.tortarex.R;

public class ReferralRewardsBinding extends ExcitingPrizeFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The view in slot 1 (headerLayout) holds one include, common_error_layout, whose binding
        // is placed in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(1
                , new String[]{"common_error_layout"}
                , new int[]{2}
                , new int[]{R.layout.common_error_layout});
        // Slots 3 to 20 are views found by ID.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout, 3);
        sViewsWithIds.put(R.id.image_offer, 4);
        sViewsWithIds.put(R.id.image_offer_1, 5);
        sViewsWithIds.put(R.id.terms_n_conditions_layout, 6);
        sViewsWithIds.put(R.id.terms_n_conditions, 7);
        sViewsWithIds.put(R.id.view_t_n_c, 8);
        sViewsWithIds.put(R.id.top5RewardLayout, 9);
        sViewsWithIds.put(R.id.top_5_image, 10);
        sViewsWithIds.put(R.id.currentMonthTxt, 11);
        sViewsWithIds.put(R.id.current_month_top_5_winner_txt, 12);
        sViewsWithIds.put(R.id.currentGiftRecyclerView, 13);
        sViewsWithIds.put(R.id.superStart5RewardLayout, 14);
        sViewsWithIds.put(R.id.oldMonthtext, 15);
        sViewsWithIds.put(R.id.oldGiftRecyclerView, 16);
        sViewsWithIds.put(R.id.totalCashEarn, 17);
        sViewsWithIds.put(R.id.referImage, 18);
        sViewsWithIds.put(R.id.referNow, 19);
        sViewsWithIds.put(R.id.loader, 20);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final SingleTextBinding7 errorLayoutBinding;

    public ReferralRewardsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots cover indexes 0 to 21, the highest index the constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private ReferralRewardsBinding(DataBindingComponent bindingComponent, View root,
                                   Object[] bindings) {
        // With 0 observed fields, changes in the include never reach onFieldChange. Its rebind
        // requests come through setContainedBinding instead. The arguments follow the parent
        // constructor's order.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[3]
                , (RecyclerView) bindings[13]
                , (TextView) bindings[12]
                , (TextView) bindings[11]
                , (LinearLayout) bindings[1]
                , (ImageView) bindings[4]
                , (ImageView) bindings[5]
                , (ProgressBar) bindings[20]
                , (RecyclerView) bindings[16]
                , (TextView) bindings[15]
                , (ImageView) bindings[18]
                , (MaterialButton) bindings[19]
                , (LinearLayout) bindings[14]
                , (TextView) bindings[7]
                , (ConstraintLayout) bindings[6]
                , (ImageView) bindings[10]
                , (LinearLayout) bindings[9]
                , (TextView) bindings[17]
                , (TextView) bindings[8], (android.widget.LinearLayout) bindings[21]);
        // Clears the tag on the view that holds the include, as is done for the root.
        this.headerLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The include's binding is in slot 2, as declared in sIncludes.
        this.errorLayoutBinding = (SingleTextBinding7) bindings[2];
        // Links the include to this binding, so its rebind requests are run through this one.
        setContainedBinding(this.errorLayoutBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is this binding's only flag.
            mDirtyFlags = 0x1L;
        }
        // The error layout is invalidated too, so both refresh on the next pass.
        errorLayoutBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the error layout counts as pending here.
        if (errorLayoutBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // No variables are declared, so true is returned for any id.
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the error layout the same lifecycle owner as this binding.
        errorLayoutBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // No local fields are declared, so false is always returned.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The only binding work is running the error layout's pending bindings, after this
        // binding's flag is cleared.
        executeBindingsOn(errorLayoutBinding);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
