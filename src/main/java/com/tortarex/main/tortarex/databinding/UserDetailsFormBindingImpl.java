/*
 * Fills a booking's user details form from one UserDetails object. setUserDetails stores the
 * object, marks bit 1 and requests a pass. executeBindings then takes the flags under the lock,
 * reads every getter once and builds display strings: heights with units, blanks for a missing
 * reason or weight, and a count of diseases. Finally it writes those strings into the form's text
 * fields. The dirty bits above bit 1 record which branch each conditional text took during that
 * same pass.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tortarex.main.tortarex.R;

public class UserDetailsFormBindingImpl extends DietInformationTrackRowBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIdIndexes;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // bit 0: userDetails changed, bit 1: invalidateAll; higher bits pick the conditional texts
    private long dirtyFlags = -1L;

    static {
        // No include tags exist in this layout, so mapBindings fills only the root, the tagged
        // text fields in slots 1–7 and the ids listed below.
        includedLayouts = null;

        // These ids fill slots 8–22. For example, rvSelectedDiseases goes to slot 21 and is passed
        // as the RecyclerView.
        viewIdIndexes = new android.util.SparseIntArray();
        viewIdIndexes.put(R.id.constraintLayout5, 8);
        viewIdIndexes.put(R.id.height_layout, 9);
        viewIdIndexes.put(R.id.enter_your_, 10);
        viewIdIndexes.put(R.id.h_feet, 11);
        viewIdIndexes.put(R.id.h_in, 12);
        viewIdIndexes.put(R.id.weight_layout, 13);
        viewIdIndexes.put(R.id.weight_edt, 14);
        viewIdIndexes.put(R.id.food_layout, 15);
        viewIdIndexes.put(R.id.food_edt, 16);
        viewIdIndexes.put(R.id.reason_layout, 17);
        viewIdIndexes.put(R.id.reason_edt, 18);
        viewIdIndexes.put(R.id.symptoms_layout, 19);
        viewIdIndexes.put(R.id.symptoms_edt, 20);
        viewIdIndexes.put(R.id.rvSelectedDiseases, 21);
        viewIdIndexes.put(R.id.view_line, 22);
    }

    public UserDetailsFormBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 24 slots for the root, the tagged fields and the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, includedLayouts, viewIdIndexes));
    }

    private UserDetailsFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields. Because arguments follow the superclass parameter order,
        // one slot can feed more than one parameter, as slots 16, 11, 18, 20, 14 and 6 do.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
                , (com.google.android.material.textfield.TextInputEditText) bindings[4]
                , (com.google.android.material.textfield.TextInputEditText) bindings[2]
                , (com.google.android.material.textfield.TextInputEditText) bindings[3]
                , (com.google.android.material.textfield.TextInputEditText) bindings[7]
                , (android.widget.TextView) bindings[10]
                , (com.google.android.material.textfield.TextInputLayout) bindings[16]
                , (com.google.android.material.textfield.TextInputEditText) bindings[5]
                , (com.google.android.material.textfield.TextInputLayout) bindings[16]
                , (com.google.android.material.textfield.TextInputLayout) bindings[11]
                , (com.google.android.material.textfield.TextInputLayout) bindings[12]
                , (com.google.android.material.textfield.TextInputLayout) bindings[11]
                , (com.google.android.material.textfield.TextInputLayout) bindings[18]
                , (com.google.android.material.textfield.TextInputEditText) bindings[6]
                , (com.google.android.material.textfield.TextInputLayout) bindings[18]
                , (androidx.recyclerview.widget.RecyclerView) bindings[21]
                , (com.google.android.material.textfield.TextInputLayout) bindings[20]
                , (com.google.android.material.textfield.TextInputLayout) bindings[20]
                , (android.view.View) bindings[22]
                , (com.google.android.material.textfield.TextInputLayout) bindings[14]
                , (com.google.android.material.textfield.TextInputLayout) bindings[14], (com.google.android.material.textfield.TextInputEditText) bindings[6]);
        // initialize components
        ageEdt.setTag(null);
        nameEdt.setTag(null);
        h_feetEdt.setTag(null);
        h_inEdt.setTag(null);
        symptomsCountEdt.setTag(null);
        symptomEdt.setTag(null);
        // The root is kept here and untagged like the other bound fields, before setRootTag links
        // this binding to it.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        weightEdt.setTag(null);
        setRootTag(root);
        // Must come last so the first pass sees every field assigned. It narrows the all-set
        // initial flags to bit 2.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Takes a local copy of the flags and clears the field under the lock. Bits added later in
        // this method stay local and are never stored.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean userDetailsReasonIsNull = false;
        boolean userDetailsWeightIsNull = false;
        boolean noDiseases = false;
        String userDetailsReason = null;
        Integer userDetailsWeight = null;
        String userDetailsFoodTypeName = null;
        String userDetailsName = null;
        java.lang.String stringValueOfUserDetailsHFTTextFt = null;
        // Read once into a local so the whole pass uses one consistent object even if
        // setUserDetails runs meanwhile.
        com.tortarex.main.tortarex.ui.models.BookingDetailResponse.UserDetails userDetails = mUserDetails;
        java.lang.String stringValueOfUserDetailsHINTextIn = null;
        int diseaseCount = 0;
        // Mask 3 means the object changed or a full invalidation happened. With neither set, every
        // text stays null and no view is touched.
        if ((dirtyFlags & 3) != 0) {
            int userDetailsHFT = 0;
            int userDetailsHIN = 0;
            java.util.ArrayList<com.tortarex.main.tortarex.diet.model.Disease> userDetailsDiseaseArray = null;

            // With null userDetails the heights stay 0 and the strings stay null. For example, the
            // height texts become "0 ft" and "0 in".
            if (userDetails != null) {
                // read userDetails.getHeightFT()
                userDetailsHFT = userDetails.getHeightFT();
                // read userDetails.getHeightIN()
                userDetailsHIN = userDetails.getHeightIN();
                // read userDetails.getDiseaseArray()
                userDetailsDiseaseArray = userDetails.getDiseaseArray();
                // read userDetails.getFood_type_name()
                userDetailsFoodTypeName = userDetails.getFood_type_name();
                // read userDetails.getReason()
                userDetailsReason = userDetails.getReason();
                // read userDetails.getName()
                userDetailsName = userDetails.getName();
                // read userDetails.getWeight()
                userDetailsWeight = userDetails.getWeight();
            }
            // read (userDetails.getHeightFT())
            java.lang.String userDetailsHFTTextFt = "" + userDetailsHFT;
            // read (userDetails.getHeightIN())
            java.lang.String userDetailsHINTextIn = "" + userDetailsHIN;

            // read (userDetails.getReason()) == null
            userDetailsReasonIsNull = (userDetailsReason) == (null);
            // read (userDetails.getWeight()) == null
            userDetailsWeightIsNull = (userDetailsWeight) == (null);
            // Picks one branch bit per condition: 128 or 64 for whether the reason is null, and 32
            // or 16 for whether the weight is null. Those bits gate which texts are built below.
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= userDetailsReasonIsNull ? 128L : 64L;
            }
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= userDetailsWeightIsNull ? 32L : 16L;
            }
            // read (userDetails.getDiseaseArray()) != null ? userDetails.getDiseaseArray().size() : 0
            diseaseCount = (userDetailsDiseaseArray) != (null) ? userDetailsDiseaseArray.size() : 0;

            // read ((userDetails.getHeightFT())) + (" ft")
            stringValueOfUserDetailsHFTTextFt = userDetailsHFTTextFt + (" ft");
            // read ((userDetails.getHeightIN())) + (" in")
            stringValueOfUserDetailsHINTextIn = userDetailsHINTextIn + (" in");
            // A null or empty disease array gives a count of 0, and so noDiseases is true. Bit 8
            // is set for no diseases and bit 4 otherwise.
            noDiseases = (diseaseCount) <= (0);
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= noDiseases ? 8L : 4L;
            }
        }
        // A null reason becomes "" so the field is cleared instead of showing null text.
        java.lang.String reasonText = (dirtyFlags & 3) != 0 ? (userDetailsReasonIsNull ? "" : userDetailsReason) : null;
        // Built only under bit 16 (weight not null), because "" + null would give the text "null".
        // A weight of 70 gives "70".
        java.lang.String weightText = (dirtyFlags & 16L) != 0 ? "" + userDetailsWeight : null;
        java.lang.String symptomsText = null;
        // Built only under bit 4. For example, three diseases give "3 Symptom(s)".
        if ((dirtyFlags & 4L) != 0) {
            symptomsText = ("" + diseaseCount) + " Symptom(s)";
        }
        java.lang.String stringValueOfUserDetailsWeight = null;
        java.lang.String symptomsCountText = null;
        if ((dirtyFlags & 3) != 0) {
            // When the value is missing, an empty string replaces the gated text, so a null weight
            // or no diseases gives "" rather than null.
            stringValueOfUserDetailsWeight = userDetailsWeightIsNull ? "" : weightText;
            symptomsCountText = noDiseases ? "" : symptomsText;
        }
        // Writes all seven texts in one block, only on a change of userDetails or a full
        // invalidation.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.ageEdt, userDetailsName);
            TextViewBindingAdapter.setText(this.nameEdt, stringValueOfUserDetailsWeight);
            TextViewBindingAdapter.setText(this.h_feetEdt, stringValueOfUserDetailsHFTTextFt);
            TextViewBindingAdapter.setText(this.h_inEdt, stringValueOfUserDetailsHINTextIn);
            TextViewBindingAdapter.setText(this.symptomsCountEdt, symptomsCountText);
            TextViewBindingAdapter.setText(this.symptomEdt, userDetailsFoodTypeName);
            TextViewBindingAdapter.setText(this.weightEdt, reasonText);
        }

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
        // Only id 4 is accepted. Other ids return false without storing anything.
        if (4 == variableId) {
            setUserDetails((com.tortarex.main.tortarex.ui.models.BookingDetailResponse.UserDetails) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUserDetails(@Nullable com.tortarex.main.tortarex.ui.models.BookingDetailResponse.UserDetails UserDetails) {
        // Stores the object first, so the pass triggered by requestRebind reads the new value.
        this.mUserDetails = UserDetails;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Announces property 4 to observers before the rebind is scheduled.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with bit 2. That still satisfies mask 3, so the next pass
            // recomputes every text.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
