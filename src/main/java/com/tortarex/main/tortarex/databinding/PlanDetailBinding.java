/*
 * Binds a plan detail card: a ConstraintLayout root holding the plan's name, price, validity,
 * speciality count and terms texts, a benefit RecyclerView, dividers, inner cards and a Lottie
 * animation. The public constructor maps the view tree into sixteen slots via the static id table.
 * The private constructor casts each slot and hands the views to PlanDetailBaseBinding, keeps the
 * root in its own field, and marks the binding dirty. executeBindings only clears the flag,
 * because no data is bound.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.R;

public class PlanDetailBinding extends PlanDetailBaseBinding  {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        includedLayouts = null;
        viewIds = new SparseIntArray();
        // Slot 0 is the root and these fifteen ids fill slots 1 to 15, so mapBindings is given a
        // size of 16.
        viewIds.put(R.id.stretch_line, 1);
        viewIds.put(R.id.free_txt, 2);
        viewIds.put(R.id.plan_name, 3);
        viewIds.put(R.id.speciality_count, 4);
        viewIds.put(R.id.validity_txt, 5);
        viewIds.put(R.id.materialCardView17, 6);
        viewIds.put(R.id.price_time_plan, 7);
        viewIds.put(R.id.per_member_txt, 8);
        viewIds.put(R.id.benefit_recycler_view, 9);
        viewIds.put(R.id.line_10, 10);
        viewIds.put(R.id.video_lottie, 11);
        viewIds.put(R.id.line_11, 12);
        viewIds.put(R.id.plan_layout, 13);
        viewIds.put(R.id.plan_time, 14);
        viewIds.put(R.id.terms_plan, 15);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    public PlanDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includedLayouts, viewIds));
    }
    private PlanDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base expects the views in its own order, not slot order. For example,
        // R.id.benefit_recycler_view sits in slot 9 yet is the first argument, and stretch_line
        // from slot 1 is twelfth. Changing the id table means updating these indexes too.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[9]
            , (TextView) bindings[2]
            , (View) bindings[10]
            , (View) bindings[12]
            , (MaterialCardView) bindings[6]
            , (TextView) bindings[8]
            , (MaterialCardView) bindings[13]
            , (TextView) bindings[3]
            , (TextView) bindings[14]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , (View) bindings[1]
            , (TextView) bindings[15]
            , (TextView) bindings[5]
            , (LottieAnimationView) bindings[11]
        );
        // The root is kept in a field of this class rather than passed to the base, so its marker
        // tag can be cleared here.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks the single dirty bit so a binding pass is scheduled.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work until executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all this pass does.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
