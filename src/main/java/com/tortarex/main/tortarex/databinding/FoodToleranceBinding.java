/*
 * Ties an inflated food-tolerance banner layout, rooted in a FrameLayout, to the view fields of
 * its parent binding class: an image, a layout holding a ViewPager2 and a bubble page indicator.
 * mapBindings collects those views by id into an array, and the constructor casts each slot and
 * passes it to the parent. No data variables are bound, so a rebind pass just resets the dirty
 * flag.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.tortarex.main.tortarex.R;

public class FoodToleranceBinding extends HomeFragmentBannerBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    @NonNull
    private final FrameLayout rootLayout;
    private long dirtyFlags = -1;

    static {
        includedLayouts = null;
        // Slot numbers here must match the array indices read in the private constructor; for
        // example, banner_scroller at 3 becomes the ViewPager2 argument.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.food_tolerance_image, 1);
        viewIdMap.put(R.id.scroller_layout, 2);
        viewIdMap.put(R.id.banner_scroller, 3);
        viewIdMap.put(R.id.page_indicator_new, 4);
    }

    public FoodToleranceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0 plus the four mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }

    private FoodToleranceBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.viewpager2.widget.ViewPager2) bindings[3]
                , (android.widget.ImageView) bindings[1]
                , (com.tortarex.main.tortarex.common.BubbleViewPagerIndicator) bindings[4]
                , (android.widget.LinearLayout) bindings[2]);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks the whole binding dirty, and requestRebind schedules executeBindings, which
            // sets the flag back to zero.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reading the flag inside the lock keeps this check consistent with executeBindings
            // clearing it on another thread.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

}
