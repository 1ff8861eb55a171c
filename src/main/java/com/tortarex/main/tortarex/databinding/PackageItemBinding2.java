/*
 * Resolves the views of a package card (name, offer, parameter count, doctor and sample tags,
 * prices and a book button) into ItemProductDetailBinding and writes no data to them. The public
 * constructor scans the root into 28 slots: slot 0 is the tagged card and slots 1 to 16 are the
 * ids in viewIdMap. The private constructor passes them in base class order. A product can be set
 * through setProduct or setVariable with id 4, but executeBindings only clears the flags, so no
 * view reads it here.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.common.StrikeTextView;
import com.tortarex.main.tortarex.product.model.Product;

public class PackageItemBinding2 extends ItemProductDetailBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    /**
     * All bits set until the constructor's invalidateAll makes it 2.
     */
    private long dirtyFlags = -1L;

    public PackageItemBinding2(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root
    ) {

        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, includedLayouts, viewIdMap));
    }

    @Override
    public void setProduct(@Nullable Product prod) {
        // Only stores the model: no dirty bit is set, no rebind is requested, and executeBindings
        // does not read mProduct.
        this.mProduct = prod;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing is all the pass does; no view is written here.
            this.dirtyFlags = 0L;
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
            // executeBindings ignores which bits are set, so this bit only makes
            // hasPendingBindings true until the next, empty pass.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        // Id 4 is the product; any other id returns false, and a value of another type fails the
        // cast.
        if (4 == variableId) {
            this.setProduct((Product) variable);
        } else {
            handled = false;
        }

        return handled;
    }

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Ids without binding tags map to slots 1 to 16; for example, R.id.actual_price goes to
        // slot 14, which the constructor casts to StrikeTextView.
        PackageItemBinding2.viewIdMap.put(R.id.pack_name, 1);
        PackageItemBinding2.viewIdMap.put(R.id.groupOfferLayout, 2);
        PackageItemBinding2.viewIdMap.put(R.id.groupImage, 3);
        PackageItemBinding2.viewIdMap.put(R.id.groupOfferTxt, 4);
        PackageItemBinding2.viewIdMap.put(R.id.lines, 5);
        PackageItemBinding2.viewIdMap.put(R.id.parameter_count, 6);
        PackageItemBinding2.viewIdMap.put(R.id.doc_card, 7);
        PackageItemBinding2.viewIdMap.put(R.id.doc_txt, 8);
        PackageItemBinding2.viewIdMap.put(R.id.sample_card, 9);
        PackageItemBinding2.viewIdMap.put(R.id.sample_txt, 10);
        PackageItemBinding2.viewIdMap.put(R.id.know_more, 11);
        PackageItemBinding2.viewIdMap.put(R.id.price_layout, 12);
        PackageItemBinding2.viewIdMap.put(R.id.exclusive_o, 13);
        PackageItemBinding2.viewIdMap.put(R.id.actual_price, 14);
        PackageItemBinding2.viewIdMap.put(R.id.tortarex_price, 15);
        PackageItemBinding2.viewIdMap.put(R.id.book_now, 16);
    }

    private PackageItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class order, not slot order: slot 14 (the actual price) comes
        // first, then the book button at 16 and the card at 0; slots 17 to 27 fill the remaining
        // base fields.
        super(bindingComponent, root, 0, (StrikeTextView) bindings[14], (MaterialButton) bindings[16], (MaterialCardView) bindings[0], (MaterialCardView) bindings[7], (TextView) bindings[8], (TextView) bindings[13], (ImageView) bindings[3], (LinearLayout) bindings[2], (TextView) bindings[4], (TextView) bindings[15], (TextView) bindings[11], (View) bindings[5], (TextView) bindings[1], (TextView) bindings[6], (ConstraintLayout) bindings[12], (MaterialCardView) bindings[9], (TextView) bindings[10], (com.tortarex.main.tortarex.common.StrikeTextView) bindings[17], (android.widget.TextView) bindings[18], (android.widget.LinearLayout) bindings[19], (android.widget.TextView) bindings[20], (com.google.android.material.button.MaterialButton) bindings[21], (com.google.android.material.button.MaterialButton) bindings[22], (android.widget.TextView) bindings[23], (android.widget.TextView) bindings[24], (android.widget.TextView) bindings[25], (android.widget.TextView) bindings[26], (android.widget.TextView) bindings[27]);
        // Clears the card's binding tag now that its view is resolved.
        this.cardOne.setTag((Object) null);
        this.setRootTag(root);
        // Schedules the first pass after the fields are set.
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }
}
