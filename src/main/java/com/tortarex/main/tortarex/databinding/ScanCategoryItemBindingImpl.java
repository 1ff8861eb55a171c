/*
 * Binds a scan category to a card row. setScanData, or setVariable with id 18, stores the item,
 * sets dirty bit 0x1 and requests a rebind. executeBindings then reads the item's image and
 * category name into iconImage and titleText. dirtyFlags, guarded by synchronized(this), is the
 * state the setter shares with executeBindings, which snapshots and clears it first. The
 * constructor's invalidateAll ensures a first pass, which passes null to both views when no item
 * has been set.
 */
package com.tortarex.main.tortarex.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.tortarex.main.tortarex.R;

public class ScanCategoryItemBindingImpl extends ScanCategoryItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @NonNull
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // cardView goes to slot 3; slot 4 is read by index in the constructor without appearing
        // here.
        sViewsWithIds.put(R.id.cardView, 3);
    }

    /**
     * Starts with every bit set until invalidateAll sets 0x2; bit 0x1 marks a new item.
     */
    private long dirtyFlags = -1;

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ScanCategoryItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings returns 5 slots for the constructor to cast.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ScanCategoryItemBindingImpl(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[3], (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2], (com.google.android.material.card.MaterialCardView) bindings[4]);
        // Clears the binding markers on the two bound views and on the root.
        this.iconImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with the full-refresh bit 0x2.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 18 is the only accepted variable; other ids return false.
        if (18 == variableId) {
            setScanData((com.tortarex.main.tortarex.scans.models.ScanCategoryResponse.ScanData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setScanData(@Nullable com.tortarex.main.tortarex.scans.models.ScanCategoryResponse.ScanData ScanData) {
        this.mScanData = ScanData;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Observers of property 18 are notified before the rebind is scheduled; the views update
        // later, in executeBindings.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the setter's lock, so a set that arrives
            // mid-pass keeps its bit.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String scanDataImage = null;
        java.lang.String scanDataCategoryName = null;
        com.tortarex.main.tortarex.scans.models.ScanCategoryResponse.ScanData mScanData = this.mScanData;

        // Mask 0x3 is either a new item or a full refresh.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null item both values stay null, and they are still applied below.
                if (mScanData != null) {
                    // read scanData.image
                    scanDataImage = mScanData.getImage();
                    // read scanData.category_name
                    scanDataCategoryName = mScanData.getCategory_name();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The image string is passed unchanged to BindingAdapters.loadBlogImage, not the
            // rounded loader the consumer category row uses.
            com.tortarex.main.tortarex.bloodDonation.bindingadapter.BindingAdapters.loadBlogImage(this.iconImage, scanDataImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, scanDataCategoryName);
        }
    }
    /* flag mapping
        flag 0 (0x1L): mScanData
        flag 1 (0x2L): null
      flag mapping end*/
}
