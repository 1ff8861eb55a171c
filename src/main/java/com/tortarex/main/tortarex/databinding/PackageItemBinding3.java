/*
 * Binds a package card item. A MaterialCardView root (itemCard) holds a radio button, a header and
 * sub-header, a price row with a StrikeTextView for the actual price beside a second price text, a
 * banner with an image and text, a more-benefit label, a benefits RecyclerView and a clickable
 * LinearLayout. The public constructor maps the view tree into 13 slots once, and the private one
 * casts each slot for the base class. Nothing is bound from data here; executeBindings only clears
 * the dirty flag that invalidateAll sets.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.common.StrikeTextView;

public class PackageItemBinding3 extends StrikeTextListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.radio, 1);
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.price_layout, 3);
        // actual_price is slot 4 and must be a StrikeTextView, the type the private constructor
        // casts it to.
        sViewsWithIds.put(R.id.actual_price, 4);
        sViewsWithIds.put(R.id.tortarex_price, 5);
        sViewsWithIds.put(R.id.sub_header, 6);
        sViewsWithIds.put(R.id.banner, 7);
        sViewsWithIds.put(R.id.drawable, 8);
        sViewsWithIds.put(R.id.doctor_txt, 9);
        sViewsWithIds.put(R.id.more_benefit, 10);
        // Slots 2, 5, 6, 9 and 10 are all plain TextViews. A misnumbered entry among them still
        // casts cleanly but wires the wrong view.
        sViewsWithIds.put(R.id.benefits_recycler_view, 11);
        sViewsWithIds.put(R.id.layoutClick, 12);
    }

    public PackageItemBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private PackageItemBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The root in slot 0 reaches the base class as itemCard, the field whose tag is cleared
        // below.
        super(bindingComponent, root, 0, (StrikeTextView) bindings[4], (androidx.constraintlayout.widget.ConstraintLayout) bindings[7], (RecyclerView) bindings[11], (TextView) bindings[9], (ImageView) bindings[8], (TextView) bindings[2], (TextView) bindings[5], (LinearLayout) bindings[12], (TextView) bindings[10], (MaterialCardView) bindings[0], (LinearLayout) bindings[3], (RadioButton) bindings[1], (TextView) bindings[6]);
        this.itemCard.setTag((Object) null);
        setRootTag(root);
        // hasPendingBindings reports true from here until executeBindings runs.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, so no observed change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
