/*
 * Binds a Banner model to a layout made only of an ImageView and loads the banner's image into it
 * through BindingAdapters.loadRoundedImage. setVariable routes id 4 to setBanner, which stores the
 * model, sets dirty bit 0x1 and requests a rebind; invalidateAll sets bit 0x2 instead.
 * executeBindings takes and clears the flags under the lock, then reloads the image when either
 * bit is set.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class BannerImageBinding extends ConsultationBannerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;

    static {
        // No view is found by ID. The single slot holds the root ImageView, which the superclass
        // receives as the banner image.
        viewsWithIds = null;
    }

    // bit 0: banner changed, bit 1: full rebind
    private long dirtyFlags = -1L;

    public BannerImageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 1,
                        includes, viewsWithIds));
    }

    private BannerImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[0], (android.widget.ImageView) bindings[0]);
        // Clears the layout's binding tag on the image view before setRootTag marks it as this
        // binding's root.
        this.bannerImage.setTag(null);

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
        // Any other id returns false, so the caller learns this binding has no such variable.
        if (4 == variableId) {
            setBanner((com.tortarex.main.tortarex.doctorConsultation.models.ConsultationSpecialityResponse.Banner) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBanner(@Nullable com.tortarex.main.tortarex.doctorConsultation.models.ConsultationSpecialityResponse.Banner Banner) {
        this.mBanner = Banner;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Observers of this binding are told the banner property changed, and the image reload is
        // then queued.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and zeroed under the lock, so a setBanner during the bind sets
            // 0x1 again and gets its own pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.tortarex.main.tortarex.doctorConsultation.models.ConsultationSpecialityResponse.Banner Banner = this.mBanner;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxBannerBanner = null;

        // Mask 0x3 covers both bits. Flags of 0x2 after invalidateAll, or 0x1 after setBanner,
        // both reach the loader, while 0 skips it.
        if ((dirtyFlags & 0x3L) != 0) {
            // read banner != null ? banner.getBanner() : null
            androidxDatabindingViewDataBindingSafeUnboxBannerBanner = (Banner != null) ? Banner.getBanner() : null;
        }
        // A null banner hands a null value on to loadRoundedImage.
        if ((dirtyFlags & 0x3L) != 0) {
            com.tortarex.main.tortarex.bloodDonation.bindingadapter.BindingAdapters.loadRoundedImage(this.bannerImage, androidxDatabindingViewDataBindingSafeUnboxBannerBanner);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
