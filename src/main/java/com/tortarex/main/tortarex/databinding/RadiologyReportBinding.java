/*
 * Shows one radiology offering (prices, provider names, address, distance, prerequisite and
 * certification) from a single RadiologyData value. setRadiologyData stores it in the superclass
 * field, sets bit 0x1 and schedules a rebind, while invalidateAll sets bit 0x2. executeBindings
 * acts when either bit is set, reading all values in one null-guarded step and then writing every
 * view. The root and three TextViews are not passed to the superclass, so they are kept in private
 * fields filled from slots 0, 5, 7 and 9.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tortarex.main.tortarex.R;

public class RadiologyReportBinding extends RadiologyReportBase {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewIds;
    static {
        // IDs map to slots 10 to 21 of the 22-slot array from mapBindings. Slots 0 to 9 are not
        // placed by this table.
        viewIds = new android.util.SparseIntArray();
        viewIds.put(R.id.top_card, 10);
        viewIds.put(R.id.textView49, 11);
        viewIds.put(R.id.certificate_layout, 12);
        viewIds.put(R.id.textView87, 13);
        viewIds.put(R.id.materialCardPrereqisite, 14);
        viewIds.put(R.id.textView51, 15);
        viewIds.put(R.id.materialCardView2, 16);
        viewIds.put(R.id.lab_information, 17);
        viewIds.put(R.id.line, 18);
        viewIds.put(R.id.textView53, 19);
        viewIds.put(R.id.lab_image, 20);
        viewIds.put(R.id.scan_benefits_recycler_view, 21);
    }
    // views
    private final androidx.core.widget.NestedScrollView mboundView0;
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView10;
    private final android.widget.TextView mboundView2;

    /**
     * Bit 0x1 marks new data and 0x2 a full invalidate. Starting at -1 keeps hasPendingBindings
     * true until the first invalidateAll.
     */
    private long mDirtyFlags = -1L;

    // setters
    @Override
    public void setRadiologyData(@Nullable com.tortarex.main.tortarex.models.RadiologyData RadiologyData) {
        // The field is set before the bit, so the next bind reads the new object. Property id 4 is
        // the one setVariable routes here.
        this.radiologyData = RadiologyData;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 4 is accepted; other ids return false. A value of the wrong type fails the cast.
        if (4 == variableId) {
            setRadiologyData((com.tortarex.main.tortarex.models.RadiologyData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the bits and clears them under the lock, so a setter running during
        // the pass sets fresh bits for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once so the whole pass works on the same object.
        com.tortarex.main.tortarex.models.RadiologyData radiologyData = this.radiologyData;
        java.lang.String radiologyDataCertification = null;
        float radiologyDataDistance = 0f;
        java.lang.String radiologyDataDistanceJavaLangStringMboundView1 = null;
        int radiologyDataCertificationAndroidxDatabindingViewDataBindingSafeUnboxInt = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxRadiologyDataCertification = false;
        java.lang.String radiologyDataActualPrice = null;
        java.lang.String radiologyDataHealthianPrice = null;
        java.lang.String radiologyDataDisplayName = null;
        java.lang.String radiologyDataCompanyName = null;
        java.lang.String radiologyDataFacilitiesAddress = null;
        java.lang.String radiologyDataPrerequisite = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With null data every string stays null and distance stays 0f. The distance text
                // then reads "0.0 km away", and certificationText is hidden.
                if (radiologyData != null) {
                    // read radiologyData.prerequisite
                    radiologyDataPrerequisite = radiologyData.getPrerequisite();
                    // read radiologyData.healthian_price
                    radiologyDataHealthianPrice = radiologyData.getHealthian_price();
                    // read radiologyData.facilities_address
                    radiologyDataFacilitiesAddress = radiologyData.getFacilities_address();
                    // read radiologyData.certification
                    radiologyDataCertification = radiologyData.getCertification();
                    // read radiologyData.company_name
                    radiologyDataCompanyName = radiologyData.getCompany_name();
                    // read radiologyData.display_name
                    radiologyDataDisplayName = radiologyData.getDisplay_name();
                    // read radiologyData.distance
                    radiologyDataDistance = radiologyData.getDistance();
                    // read radiologyData.actual_price
                    radiologyDataActualPrice = radiologyData.getActual_price();
                }


                // read radiologyData.certification != null
                androidxDatabindingViewDataBindingSafeUnboxRadiologyDataCertification = radiologyDataCertification != null;


            // read ("" + radiologyData.distance)
            java.lang.StringBuilder completeDistanceString = new java.lang.StringBuilder();
            // A distance of 2.5f gives "2.5 km away". Java prints floats with at least one
            // decimal, so 3f gives "3.0 km away".
            completeDistanceString.append("");
            completeDistanceString.append(radiologyDataDistance);


            // read ("" + radiologyData.distance) + (" km away")
            radiologyDataDistanceJavaLangStringMboundView1 = (completeDistanceString.toString()) + (" km away");
            if((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxRadiologyDataCertification) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


            // read (radiologyData.certification != null) ? View.VISIBLE : View.GONE
            radiologyDataCertificationAndroidxDatabindingViewDataBindingSafeUnboxInt = ((androidxDatabindingViewDataBindingSafeUnboxRadiologyDataCertification) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Prices and the distance card go through the app's own adapters with the raw values.
            // The distance card receives the float distance, not the formatted text.
            com.tortarex.main.tortarex.bloodDonation.bindingadapter.BindingAdapters.setStrikePrice(this.actualPriceText, radiologyDataActualPrice);
            com.tortarex.main.tortarex.bloodDonation.bindingadapter.BindingAdapters.setCardVisibility(this.distanceCard, radiologyDataDistance);
            com.tortarex.main.tortarex.bloodDonation.bindingadapter.BindingAdapters.setRupeesAmount(this.healthianPriceText, radiologyDataHealthianPrice);
            // The private TextViews receive the prerequisite (slot 5), the distance text (slot 7)
            // and the facilities address (slot 9). Their field numbers do not match their slots.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, radiologyDataPrerequisite);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, radiologyDataDistanceJavaLangStringMboundView1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, radiologyDataFacilitiesAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.displayNameText, radiologyDataDisplayName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.certificationText, radiologyDataCertification);
            // certificationText is shown only when certification is non-null and is otherwise
            // GONE, so an empty string still leaves it visible.
            this.certificationText.setVisibility(radiologyDataCertificationAndroidxDatabindingViewDataBindingSafeUnboxInt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.companyNameText, radiologyDataCompanyName);
        }
    }

    public RadiologyReportBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the array length, one above the highest slot, 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, includes, viewIds));
    }
    private RadiologyReportBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.tortarex.main.tortarex.common.StrikeTextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (com.google.android.material.card.MaterialCardView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[17]
            , (android.view.View) bindings[18]
            , (com.google.android.material.card.MaterialCardView) bindings[14]
            , (com.google.android.material.card.MaterialCardView) bindings[16]
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[13]
            , (com.google.android.material.card.MaterialCardView) bindings[10]
            );
        this.actualPriceText.setTag(null);
        this.distanceCard.setTag(null);
        this.healthianPriceText.setTag(null);
        // The root NestedScrollView and the three plain TextViews are kept here because the
        // superclass constructor is not given them.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[5];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[7];
        this.mboundView10.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[9];
        this.mboundView2.setTag(null);
        this.displayNameText.setTag(null);
        this.certificationText.setTag(null);
        this.companyNameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the bits with 0x2, which alone satisfies the 0x3 mask in
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change, since the superclass was given 0 observed fields.
        return false;
    }

}
