/*
 * Fills a CardView layout from a CalorieIntakeResponse.Data: one text is built from getCalConsumed
 * plus " kcal" and another is set from getDate1. setData stores the model, sets dirty bit 0x1 and
 * requests a rebind, while invalidateAll sets bit 0x2. executeBindings reads and clears both bits
 * under the lock and rewrites the two TextViews when either is set. The breakfast and add_your_be
 * views are found by ID and only handed to CalorieIntakeBinding.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.dietPlanner.model.CalorieIntakeResponse;

public class CalorieIntakeBinding2 extends CalorieIntakeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new android.util.SparseIntArray();
        // Only slots 3 and 4 are found by ID. The rest of the five slots are reached through the
        // root and the layout's binding tags.
        viewsWithIds.put(R.id.breakfast, 3);
        viewsWithIds.put(R.id.add_your_be, 4);
    }

    // bit 0: data changed, bit 1: full rebind
    private long dirtyFlags = -1L;

    public CalorieIntakeBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 5,
                        includes, viewsWithIds));
    }

    private CalorieIntakeBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (androidx.cardview.widget.CardView) bindings[0]
        );
        // Clears the layout's binding tags on the two bound text views and the card before
        // setRootTag runs.
        this.thirdText.setTag(null);
        this.fourthText.setTag(null);
        this.cardView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 4 goes to setData; any other id returns false.
        if (4 == variableId) {
            setData((com.tortarex.main.tortarex.dietPlanner.model.CalorieIntakeResponse.Data) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable com.tortarex.main.tortarex.dietPlanner.model.CalorieIntakeResponse.Data Data) {
        this.mData = Data;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags in one locked step means a setData during this pass
            // leaves 0x1 set for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String calConsumedKcal = null;
        java.lang.Object calConsumed = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxDataDate = null;
        CalorieIntakeResponse.Data Data = this.mData;

        // Either bit triggers both reads, since one model feeds both texts.
        if ((dirtyFlags & 0x3L) != 0) {
            // read data != null ? data.getDate1() : null
            if (Data != null) {
                // When Data is null, both values stay null. getCalConsumed is held as an Object,
                // so whatever it returns is joined to the text through its string form.
                androidxDatabindingViewDataBindingSafeUnboxDataDate = Data.getDate1();
                calConsumed = Data.getCalConsumed();
            }

            // read "" + data.getCalConsumed() + " kcal"
            calConsumedKcal = ("" + calConsumed) + " kcal";
        }
        // For example, getCalConsumed returning 250 gives thirdText the text "250 kcal", and
        // fourthText receives the getDate1 string as is.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.thirdText, calConsumedKcal);
            TextViewBindingAdapter.setText(this.fourthText, androidxDatabindingViewDataBindingSafeUnboxDataDate);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
