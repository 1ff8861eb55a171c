/*
 * Holds direct references to every view of a home screen layout. These include a toolbar with user
 * and location details, a notification badge, an exclusive-offer card, a health-score progress
 * arc, a vitals list, quick-help actions, suggestion lists, an offline banner with retry, and a
 * floating action button. The layout has no binding expressions, so after construction the class
 * only tracks a single dirty bit and clears it. All content is set by code that uses the
 * superclass fields.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.personalised.utils.ArcProgressNew;

public class HomeBinding extends PersonalisedFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Starts at -1, so the binding reports pending work before invalidateAll narrows the flags to
     * 1.
     */
    private long mDirtyFlags = -1L;

    public HomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 56 slots: slot 0 is the CoordinatorLayout root and slots 1–55 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 56, includedLayouts, sViewsWithIds));
    }

    private HomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @Nullable Object[] bindings) {
        // The superclass parameter order differs from slot order, so each cast picks the slot its
        // field needs. For example, the argument cast to ArcProgressNew is slot 29, mapped from
        // personalised_health_progressbar, and the Toolbar is slot 1.
        super(bindingComponent, root, 0,
                (MaterialCardView) bindings[38],
                (MaterialButton) bindings[39],
                (ImageView) bindings[9],
                (MaterialButton) bindings[15],
                (MaterialButton) bindings[45],
                (FrameLayout) bindings[54],
                (MaterialButton) bindings[44],
                (MaterialButton) bindings[25],
                (ImageView) bindings[21],
                (TextView) bindings[23],
                (ConstraintLayout) bindings[20],
                (TextView) bindings[22],
                (TextView) bindings[24],
                (ExtendedFloatingActionButton) bindings[55],
                (RecyclerView) bindings[26],
                (ConstraintLayout) bindings[27],
                (ConstraintLayout) bindings[30],
                (ImageView) bindings[12],
                (MaterialButton) bindings[33],
                (RecyclerView) bindings[32],
                (RecyclerView) bindings[49],
                (ImageView) bindings[51],
                (TextView) bindings[52],
                (LinearLayout) bindings[41],
                (TextView) bindings[5],
                (TextView) bindings[4],
                (MaterialCardView) bindings[6],
                (NestedScrollView) bindings[17],
                (ConstraintLayout) bindings[11],
                (ConstraintLayout) bindings[8],
                (TextView) bindings[10],
                (ConstraintLayout) bindings[50],
                (ConstraintLayout) bindings[47],
                (ConstraintLayout) bindings[18],
                (TextView) bindings[31],
                (TextView) bindings[28],
                (ArcProgressNew) bindings[29],
                (TextView) bindings[43],
                (ConstraintLayout) bindings[40],
                (TextView) bindings[42],
                (MaterialButton) bindings[53],
                (RecyclerView) bindings[46],
                (TextView) bindings[36],
                (TextView) bindings[48],
                (Toolbar) bindings[1],
                (TextView) bindings[19],
                (TextView) bindings[13],
                (CoordinatorLayout) bindings[0],
                (TextView) bindings[14],
                (TextView) bindings[16],
                (ImageView) bindings[2],
                (TextView) bindings[3],
                (FrameLayout) bindings[34],
                (ConstraintLayout) bindings[35],
                (RecyclerView) bindings[37],
                (TextView) bindings[7]);

        // Only the root is tag-cleared; slots 1–55 are located by id through sViewsWithIds.
        this.coordinatorLayout.setTag(null);

        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);

        // Sets the single flag to 1 and asks for a pass; that pass does nothing but reset the
        // flag.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings clears the bit.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Nothing observable is bound, so field changes are never acted on.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing anything, so callers never get a
        // missing-variable result from this layout.
        return true;
    }


    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass; with no expressions there are no view writes.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    static {
        includedLayouts = null;

        // Each id in the layout maps to a fixed slot; for example, R.id.retryButton goes to slot
        // 53 and reaches the superclass as a MaterialButton. Adding a view here needs the 56
        // passed to mapBindings to grow, plus a matching cast in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.user_img, 2);
        sViewsWithIds.put(R.id.user_name, 3);
        sViewsWithIds.put(R.id.location_txt, 4);
        sViewsWithIds.put(R.id.location, 5);
        sViewsWithIds.put(R.id.materialCardView18, 6);
        sViewsWithIds.put(R.id.wallet_txt, 7);
        sViewsWithIds.put(R.id.noti_layout, 8);
        sViewsWithIds.put(R.id.bell_icon, 9);
        sViewsWithIds.put(R.id.number_of_notifications_items, 10);
        sViewsWithIds.put(R.id.no_personalised, 11);
        sViewsWithIds.put(R.id.heart_icon, 12);
        sViewsWithIds.put(R.id.top_txt_personalised, 13);
        sViewsWithIds.put(R.id.txt_1, 14);
        sViewsWithIds.put(R.id.book_test_btn, 15);
        sViewsWithIds.put(R.id.txt_2, 16);
        sViewsWithIds.put(R.id.nested_personalised_view, 17);
        sViewsWithIds.put(R.id.personalised, 18);
        sViewsWithIds.put(R.id.top_txt_color, 19);
        sViewsWithIds.put(R.id.exclusive_offer_layout, 20);
        sViewsWithIds.put(R.id.exclusive_gift_image, 21);
        sViewsWithIds.put(R.id.exclusive_title, 22);
        sViewsWithIds.put(R.id.exclusive_h1, 23);
        sViewsWithIds.put(R.id.exclusive_tnc, 24);
        sViewsWithIds.put(R.id.exclusive_claim_btn, 25);
        sViewsWithIds.put(R.id.grid_recycler_view, 26);
        sViewsWithIds.put(R.id.health_score_layout, 27);
        sViewsWithIds.put(R.id.personalised_h_score_title, 28);
        sViewsWithIds.put(R.id.personalised_health_progressbar, 29);
        sViewsWithIds.put(R.id.health_score_para_layout, 30);
        sViewsWithIds.put(R.id.personalised_avg_txt, 31);
        sViewsWithIds.put(R.id.improve_recycler_view, 32);
        sViewsWithIds.put(R.id.heath_score_view_more, 33);
        sViewsWithIds.put(R.id.vital_frame_layout, 34);
        sViewsWithIds.put(R.id.vital_layout, 35);
        sViewsWithIds.put(R.id.textView111, 36);
        sViewsWithIds.put(R.id.vitals_recycler, 37);
        sViewsWithIds.put(R.id.add_vital_layout, 38);
        sViewsWithIds.put(R.id.add_vitals_btn, 39);
        sViewsWithIds.put(R.id.quick_help_layout, 40);
        sViewsWithIds.put(R.id.linearLayout35, 41);
        sViewsWithIds.put(R.id.quick_help_title, 42);
        sViewsWithIds.put(R.id.quick_help_h1, 43);
        sViewsWithIds.put(R.id.chat_with_us, 44);
        sViewsWithIds.put(R.id.call_now, 45);
        sViewsWithIds.put(R.id.suggestion_recycler, 46);
        sViewsWithIds.put(R.id.outer_view, 47);
        sViewsWithIds.put(R.id.title, 48);
        sViewsWithIds.put(R.id.innerRecycler, 49);
        sViewsWithIds.put(R.id.offlineBanner, 50);
        sViewsWithIds.put(R.id.internet_icon, 51);
        sViewsWithIds.put(R.id.internet_txt_personalised, 52);
        sViewsWithIds.put(R.id.retryButton, 53);
        sViewsWithIds.put(R.id.chat_call_frame, 54);
        sViewsWithIds.put(R.id.extFloatingActionButton, 55);
    }

}
