/*
 * Binds a Product into the product detail layout, where the only bound value is the test count
 * text. mapBindings fills a 25-slot view array. The private constructor passes 24 of those views
 * to the base class and keeps the root LinearLayout privately. setProduct marks bit 0x1 dirty and
 * schedules a pass. executeBindings then turns the product's Integer test count into a string and
 * writes it to testCountText; every other view is left to app code.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

public class ProductDetailBinding extends BaseProductDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps ids to slots 2 to 24; slots 0 and 1 are not in this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.customized_txt, 2);
        sViewsWithIds.put(R.id.detail_layout, 3);
        sViewsWithIds.put(R.id.heading_layout, 4);
        sViewsWithIds.put(R.id.product_name, 5);
        sViewsWithIds.put(R.id.linearLayout21, 6);
        sViewsWithIds.put(R.id.saving_percentage_layout, 7);
        sViewsWithIds.put(R.id.savings_txt, 8);
        sViewsWithIds.put(R.id.tests, 9);
        sViewsWithIds.put(R.id.included_tests_description, 10);
        sViewsWithIds.put(R.id.linearLayout29, 11);
        sViewsWithIds.put(R.id.fasting_req, 12);
        sViewsWithIds.put(R.id.report_time, 13);
        sViewsWithIds.put(R.id.gender_recommend, 14);
        sViewsWithIds.put(R.id.popup, 15);
        sViewsWithIds.put(R.id.savingTxt, 16);
        sViewsWithIds.put(R.id.bottom_price_layout, 17);
        sViewsWithIds.put(R.id.priceLayout, 18);
        sViewsWithIds.put(R.id.tortarex_price, 19);
        sViewsWithIds.put(R.id.actual_price, 20);
        sViewsWithIds.put(R.id.couponAppliedTxt, 21);
        sViewsWithIds.put(R.id.linearLayout23, 22);
        sViewsWithIds.put(R.id.bv_view_detail, 23);
        sViewsWithIds.put(R.id.iv_book_now, 24);
    }

    private final android.widget.LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public ProductDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 25 slots cover indexes 0 to 24; 24 is the highest index the private constructor
        // reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private ProductDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base-class parameter order differs from slot order; for example, slot 20, a
        // StrikeTextView, comes first. Editing an index binds a different view to that field.
        super(bindingComponent, root, 0
                , (com.tortarex.main.tortarex.common.StrikeTextView) bindings[20]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[2]
                , (com.google.android.material.card.MaterialCardView) bindings[3]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[14]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[10]
                , (com.google.android.material.button.MaterialButton) bindings[24]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[22]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.TextView) bindings[1]
                , (com.google.android.material.button.MaterialButton) bindings[15]
                , (android.widget.LinearLayout) bindings[18]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[13]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.testCountText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 asks for a full rebind. It replaces the flags, which is enough because
            // executeBindings treats 0x1 and 0x2 alike through the 0x3 mask.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 4 reaches setProduct; any other id returns false and changes nothing.
        if (4 == variableId) {
            setProduct((com.tortarex.main.tortarex.product.model.Product) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProduct(com.tortarex.main.tortarex.product.model.Product Product) {
        // Stores the product before setting bit 0x1, then notifies listeners under id 4 and
        // schedules executeBindings through requestRebind.
        this.product = Product;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setProduct that arrives during the
        // pass sets new bits and is bound on the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tortarex.main.tortarex.product.model.Product product = this.product;
        java.lang.Integer productTestCount = null;
        java.lang.String productTestCountString = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // A null product or a null test count leaves the string null, which clears the text
            // view. For example, a count of 12 becomes "12".
            if (product != null) {
                // read product.testCount
                productTestCount = product.getTestCount();
            }

            if (productTestCount != null) {
                // read product.testCount.toString()
                productTestCountString = productTestCount.toString();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // TextViewBindingAdapter.setText leaves the view untouched when the new text equals
            // the current one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.testCountText, productTestCountString);
        }
    }
}
