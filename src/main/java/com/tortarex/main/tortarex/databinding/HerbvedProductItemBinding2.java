/*
 * Binds one product model to a card showing name, image, capsule count, price, struck MRP,
 * discount and a select button label. setHerbvedData, or setVariable with id 4, stores the model,
 * sets dirty bit 1 and requests a rebind, while invalidateAll sets bit 2 for a full pass.
 * executeBindings takes and clears the flags under the lock, builds every label from the model and
 * writes all seven views whenever bit 1 or 2 was set. Views in slots 8 to 12 are only resolved,
 * never written.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.bloodDonation.bindingadapter.BindingAdapters;
import com.tortarex.main.tortarex.common.StrikeTextView;
import com.tortarex.main.tortarex.hrebved.models.HerbvedProductModel;

public class HerbvedProductItemBinding2 extends ItemHerbvedDataBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    /**
     * Slot 0; kept here because the base class does not receive the card or the image.
     */
    @NonNull
    private final MaterialCardView cardView;
    @NonNull
    private final ImageView imageView;
    /**
     * All bits set until the constructor's invalidateAll replaces it with 2.
     */
    private long dirtyFlags = -1L;

    public HerbvedProductItemBinding2(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root
    ) {

        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, includedLayouts, viewIdMap));
    }

    @Override
    public void setHerbvedData(@Nullable HerbvedProductModel.HerbvedData data) {
        this.mHerbvedData = data;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        // Tells observers of property id 4, the same id setVariable accepts, that the model
        // changed.
        this.notifyPropertyChanged(4);
        // Only schedules the pass; the views change when executeBindings runs.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Reading and clearing under one lock means a set made during the pass raises a fresh
            // bit and brings another pass instead of being lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read once after the lock so every label comes from the same model.
        HerbvedProductModel.HerbvedData data = this.mHerbvedData;

        // Bit 1 marks a data change, bit 2 a full rebind; bits 4 and 8 record the selection state.
        String selectLabel = null;
        long dataChanged = flags & 3L;
        String image;
        String mrpLabel;
        String discountLabel;
        String capsuleLabel;
        String name;
        String priceLabel;
        if (dataChanged != 0L) {
            String discount;
            String price;
            String capsuleNo;
            Boolean selected;
            String mrp;
            if (data != null) {
                discount = data.getPercentageDiscount();
                price = data.getPrice();
                image = data.getImage();
                capsuleNo = data.getCapsuleNo();
                selected = data.isSelected();
                mrp = data.getMrp();
                name = data.getName();
            } else {
                discount = null;
                name = null;
                price = null;
                image = null;
                capsuleNo = null;
                selected = null;
                mrp = null;
            }

            // Example: discount "20", price "499", capsuleNo "60" and mrp "699" give "Upto 20%
            // OFF", "₹499", "(60)" and "₹699".
            String discountPrefix = "Upto " + discount;
            priceLabel = "₹" + price;
            String capsulePrefix = "(" + capsuleNo;
            // safeUnbox turns a null Boolean, including the null model case, into false, so the
            // button then reads "Select".
            boolean isSelected = ViewDataBinding.safeUnbox(selected);
            mrpLabel = "₹" + mrp;
            if (dataChanged != 0L) {
                if (isSelected) {
                    flags |= 8L;
                } else {
                    flags |= 4L;
                }
            }

            discountLabel = discountPrefix + "% OFF";
            capsuleLabel = capsulePrefix + ")";
            if (isSelected) {
                selectLabel = "Selected";
            } else {
                selectLabel = "Select";
            }
        } else {
            // With neither bit set nothing below is written, so these nulls never reach a view.
            priceLabel = null;
            discountLabel = null;
            capsuleLabel = null;
            name = null;
            image = null;
            mrpLabel = null;
        }

        // Same test as dataChanged; the bits ORed in above are above 3 and do not change it.
        if ((flags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.selectButton, selectLabel);
            TextViewBindingAdapter.setText(this.valueText, capsuleLabel);
            TextViewBindingAdapter.setText(this.discountText, discountLabel);
            // The image string goes to the project's adapter, which performs the load.
            BindingAdapters.loadBlogImage(this.imageView, image);
            TextViewBindingAdapter.setText(this.priceText, priceLabel);
            TextViewBindingAdapter.setText(this.strikeText, mrpLabel);
            TextViewBindingAdapter.setText(this.titleText, name);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone is enough to pass the mask test in executeBindings, so every view is
            // rewritten.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        // Id 4 is the model; any other id returns false.
        if (4 == variableId) {
            this.setHerbvedData((HerbvedProductModel.HerbvedData) variable);
        } else {
            handled = false;
        }

        return handled;
    }

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        HerbvedProductItemBinding2.viewIdMap.put(R.id.linearLayout9, 8);
        HerbvedProductItemBinding2.viewIdMap.put(R.id.materialCardView7, 9);
        HerbvedProductItemBinding2.viewIdMap.put(R.id.title, 10);
        HerbvedProductItemBinding2.viewIdMap.put(R.id.linearLayout10, 11);
        HerbvedProductItemBinding2.viewIdMap.put(R.id.description, 12);
    }

    private HerbvedProductItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class takes slots 2 to 15 in its own order; slots 0 and 1 stay here as the card
        // and the image.
        super(bindingComponent, root, 0, (MaterialButton) bindings[7], (TextView) bindings[4], (TextView) bindings[12], (TextView) bindings[2], (LinearLayout) bindings[11], (LinearLayout) bindings[8], (MaterialCardView) bindings[9], (TextView) bindings[6], (StrikeTextView) bindings[5], (TextView) bindings[10], (TextView) bindings[3], (android.widget.TextView) bindings[13], (android.widget.TextView) bindings[14], (com.tortarex.main.tortarex.common.StrikeTextView) bindings[15]);
        // Clears the binding tags of the views executeBindings writes, now that they are resolved.
        this.selectButton.setTag((Object) null);
        this.valueText.setTag((Object) null);
        this.discountText.setTag((Object) null);
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag((Object) null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag((Object) null);
        this.priceText.setTag((Object) null);
        this.strikeText.setTag((Object) null);
        this.titleText.setTag((Object) null);
        this.setRootTag(root);
        // Schedules the first full pass with bit 2 after every field is set.
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }
}
