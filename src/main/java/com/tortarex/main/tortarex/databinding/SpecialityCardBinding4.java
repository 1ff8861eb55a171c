/*
 * Shows one consultation speciality as an icon and a title. setCardData stores the item, sets
 * dirty bit 0x1, notifies id 4 and requests a rebind. executeBindings then reads the icon path and
 * title and passes them to BindingAdapters.loadBlogImage and TextViewBindingAdapter.setText. Both
 * the data bit and the full-invalidation bit 0x2 pass the 0x3 mask, so the first pass after
 * construction binds too, with null values when no card has been set.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.bloodDonation.bindingadapter.BindingAdapters;
import com.tortarex.main.tortarex.doctorConsultation.models.ConsultationSpecialityResponse;

public class SpecialityCardBinding4 extends SpecialityCardBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the card view is mapped by id, to slot 3; the icon and title are at slots 1 and 2
        // and the root at slot 0, giving an array of 4.
        sViewsWithIds.put(R.id.materialCardView8, 3);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ImageView iconImage;
    @NonNull
    private final TextView titleText;
    // runtime
    private long mDirtyFlags = -1;

    public SpecialityCardBinding4(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SpecialityCardBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (MaterialCardView) bindings[3]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconImage = (ImageView) bindings[1];
        this.iconImage.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setCardData(@Nullable ConsultationSpecialityResponse.CardData cardData) {
        // Uses id 4, the same id that setVariable routes to this setter.
        this.mCardData = cardData;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and cleared under the lock so updates that arrive mid-pass set bits
            // for the next pass.
            mDirtyFlags = 0;
        }
        // The field is read once so both values in this pass come from the same card.
        ConsultationSpecialityResponse.CardData cardData = mCardData;

        String cardDataIcon_path = null;
        String cardDataCard_title = null;

        // A new binding has flags 0x2, and 0x2 & 0x3 = 2, so the card is read; if it is null, both
        // the path and the title stay null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (cardData != null) {
                // read cardData.icon_path
                cardDataIcon_path = cardData.getIcon_path();
                // read cardData.card_title
                cardDataCard_title = cardData.getCard_title();
            }
        }
        // This uses the same mask as the read step, so the views are written only in a pass that
        // read the card.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.loadBlogImage(this.iconImage, cardDataIcon_path);
            TextViewBindingAdapter.setText(this.titleText, cardDataCard_title);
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
            // 0x2 is the full-invalidation bit; together with the data bit 0x1 it makes up mask
            // 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 4 is handled; any other id returns false.
        if (4 == variableId) {
            setCardData((ConsultationSpecialityResponse.CardData) variable);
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
