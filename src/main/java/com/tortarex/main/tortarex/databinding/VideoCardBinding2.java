/*
 * Holds the views of a video card: a MaterialCardView with an image frame, a thumbnail, a play
 * button, a title and a subtitle. No variables or expressions are bound, so the binding lifecycle
 * only sets and clears one dirty bit. Content comes from code that uses the superclass fields.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.R;

public class VideoCardBinding2 extends FragmentReportVideoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public VideoCardBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0 plus the six mapped ids at 1–6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, sViewsWithIds));
    }

    private VideoCardBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @Nullable Object[] bindings) {
        // Arguments follow the superclass order, not slot order. The play button is slot 4 and the
        // thumbnail slot 3, both ImageViews, and the subtitle (slot 6) is passed before the title
        // (slot 5).
        super(bindingComponent, root, 0,
                (MaterialCardView) bindings[1],
                (FrameLayout) bindings[2],
                (ImageView) bindings[4],
                (TextView) bindings[6],
                (ImageView) bindings[3],
                (TextView) bindings[5]);

        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root is the only view whose tag is cleared.
        this.rootLayout.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is reported as set, though nothing is stored.
        return true;
    }


    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting the flag is all this pass does.
            this.mDirtyFlags = 0L;
        }
    }

    static {
        includedLayouts = null;

        sViewsWithIds = new SparseIntArray();
        // These slot numbers decide which constructor cast each view receives.
        sViewsWithIds.put(R.id.cardView, 1);
        sViewsWithIds.put(R.id.imageLayout, 2);
        sViewsWithIds.put(R.id.thumbnail, 3);
        sViewsWithIds.put(R.id.playBtn, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.subTitle, 6);
    }

}
