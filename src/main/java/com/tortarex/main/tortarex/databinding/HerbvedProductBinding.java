/*
 * Fills a product card from one HerbvedData item: image, name, price, MRP and discount.
 * setHerbvedData stores the item and marks bit 0. When the library runs executeBindings, it takes
 * and clears the dirty bits under the lock, reads all five fields, builds the display strings and
 * writes them into the views. The constructor maps the layout into thirteen slots, passes them to
 * the superclass and calls invalidateAll, so the first pass writes the views even with no item
 * set.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.common.StrikeTextView;
import com.tortarex.main.tortarex.hrebved.models.HerbvedProductModel;

public class HerbvedProductBinding extends HerbvedProductItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots 6 to 10 go to these ids; slot 0 is the card root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.description, 6);
        sViewsWithIds.put(R.id.bottom_price_layout, 7);
        sViewsWithIds.put(R.id.only_tortarex_price, 8);
        sViewsWithIds.put(R.id.linearLayout23, 9);
        sViewsWithIds.put(R.id.addButton, 10);
    }

    /**
     * Bit 0 marks a new item and bit 1 a full redraw; -1 keeps every bit dirty until invalidateAll
     * sets it to 0x2.
     */
    private long mDirtyFlags = -1;

    public HerbvedProductBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    @Override
    public void setHerbvedData(HerbvedProductModel.HerbvedData mHerbvedData) {
        this.mHerbvedData = mHerbvedData;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Field id 4 matches the id setVariable accepts for this item.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        HerbvedProductModel.HerbvedData mHerbvedData = this.mHerbvedData;
        String androidString2 = null;
        String androidImageHerd = null;
        String androidString3 = null;
        String androidPriceValue3 = null;
        String androidPercentageDiscountOff = null;
        String androidPriceValue2 = null;

        // Either bit starts a full pass that writes all five views together, since only one
        // variable is tracked.
        long flags = dirtyFlags & 0x3L;

        if (flags != 0) {

            if (mHerbvedData != null) {
                androidString2 = mHerbvedData.getPercentageDiscount();
                androidImageHerd = mHerbvedData.getImage();
                androidString3 = mHerbvedData.getMrp();
                androidPriceValue3 = mHerbvedData.getName();
                androidPriceValue2 = mHerbvedData.getPrice();
            }
            // Example: a discount of "20" gives "20% OFF" and an MRP of "499" gives "₹499"; the
            // price gets the same rupee prefix.
            androidPercentageDiscountOff = androidString2 + "% OFF";
            androidString3 = "₹" + androidString3;
            androidPriceValue2 = "₹" + androidPriceValue2;
        }
        
        if (flags != 0) {
            TextViewBindingAdapter.setText(this.priceText, androidPercentageDiscountOff);
            // Image loading is handed to the blood donation module's binding adapter, which
            // receives the raw image string.
            com.tortarex.main.tortarex.bloodDonation.bindingadapter.BindingAdapters.loadBlogImage(this.productImage, androidImageHerd);
            // Going by the code, discountLabel shows the price, originalPriceText shows the MRP
            // and discountText shows the product name.
            TextViewBindingAdapter.setText(this.discountLabel, androidPriceValue2);
            TextViewBindingAdapter.setText(this.originalPriceText, androidString3);
            TextViewBindingAdapter.setText(this.discountText, androidPriceValue3);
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id is rejected with false and nothing changes.
        if (4 == variableId) {
            setHerbvedData((HerbvedProductModel.HerbvedData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    private HerbvedProductBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must follow the superclass constructor; slot 0 is the card itself.
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[10]
            , (ConstraintLayout) bindings[7]
            , (MaterialCardView) bindings[0]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[9]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[8]
            , (TextView) bindings[3]
            , (StrikeTextView) bindings[4]
            , (TextView) bindings[2], (android.widget.TextView) bindings[11], (com.google.android.material.button.MaterialButton) bindings[12]);
        // Clears tags on the root card and the five written views; setRootTag then links the root
        // view to this binding.
        this.cardView.setTag(null);
        this.priceText.setTag(null);
        this.productImage.setTag(null);
        this.discountLabel.setTag(null);
        this.originalPriceText.setTag(null);
        this.discountText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
