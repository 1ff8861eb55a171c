/*
 * Shows one donor request from a DonarModel.DonarList in a card: blood group, donor name, city,
 * interested date and a blood-available line, plus which of two layouts is visible. setDonarList
 * stores the item and raises bit 0x1, while invalidateAll raises bit 0x2, and either bit triggers
 * the same pass in executeBindings. That pass reads each shown field from the item, using null
 * when the item is null. It then writes all five texts and both visibilities together.
 */
package com.tortarex.main.tortarex.databinding;

import androidx.cardview.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.bloodDonation.model.DonarModel;

public class UrgentRequestBinding extends AbstractUrgentRequestBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    @NonNull
    private final CardView rootCard;
    private long dirtyFlags = -1;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Ids start at 8; slot 0 is the root card, and slots 1 to 7 are not assigned by this
        // table.
        viewIdMap.put(R.id.urgent_layout, 8);
        viewIdMap.put(R.id.posted, 9);
        viewIdMap.put(R.id.request, 10);
        viewIdMap.put(R.id.guideline_start, 11);
        viewIdMap.put(R.id.guideline_end, 12);
        viewIdMap.put(R.id.line, 13);
        viewIdMap.put(R.id.txt, 14);
    }

    public UrgentRequestBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includedLayouts, viewIdMap));
    }

    private UrgentRequestBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.ImageView) bindings[6]
                , (androidx.constraintlayout.widget.Group) bindings[7]
                , (androidx.constraintlayout.widget.Guideline) bindings[12]
                , (androidx.constraintlayout.widget.Guideline) bindings[11]
                , (android.view.View) bindings[13]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[14]
                , (android.widget.LinearLayout) bindings[8], (com.google.android.material.button.MaterialButton) bindings[15]);
        // Tags are cleared on each view that executeBindings writes to, and on the root card.
        this.bloodGroupText.setTag(null);
        this.requestLayout.setTag(null);
        this.postedLayout.setTag(null);
        this.rootCard = (androidx.cardview.widget.CardView) bindings[0];
        this.rootCard.setTag(null);
        this.request.setTag(null);
        this.requestedByMyself.setTag(null);
        this.urgent.setTag(null);
        this.view12.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setDonarList(@Nullable DonarModel.DonarList donarList) {
        this.mDonarList = donarList;
        synchronized (this) {
            // ORs bit 0x1 into any pending bits; notifyPropertyChanged uses 4, the id that
            // setVariable maps to this setter.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 lies inside the 0x3 mask tested by executeBindings, so a full refresh reruns
            // the same writes with the current item.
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
        switch (variableId) {
            case 4:
                // The value is cast to DonarModel.DonarList, so an object of another type throws
                // ClassCastException; ids other than 4 return false.
                setDonarList((DonarModel.DonarList) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String donarListDonorBloodGroup = null;
        java.lang.String donarListIsDisplayNo = null;
        java.lang.String donarListDonorInterestedDate = null;
        // Read once into a local so every field below comes from the same item, even if
        // setDonarList runs meanwhile.
        DonarModel.DonarList donarList = mDonarList;
        java.lang.String donarListDonorCityName = null;
        java.lang.String stringValueBloodAvailable = null;
        java.lang.String donarListDonorName = null;
        int isEqualByIgnorCaseDonarListIsDisplayNoViewVISIBLEViewGONE = 0;
        int isEqualByIgnorCaseDonarListIsDisplayNoViewINVISIBLEViewVISIBLE = 0;
        boolean isEqualBy = false;

        // Either bit, a new item or a full refresh, recomputes every value; with neither set, no
        // view is written, because the write block tests the same mask.
        if ((dirtyFlags & 0x3L) != 0) {


            // read donarList != null
            boolean donarListJavaLangObjectNull = (donarList) != (null);
            // read donarList != null ? donarList.getDonor_blood_group() : null
            donarListDonorBloodGroup = (donarListJavaLangObjectNull) ? (donarList.getDonor_blood_group()) : (null);
            // read donarList != null ? donarList.isIs_display_no() : null
            donarListIsDisplayNo = (donarListJavaLangObjectNull) ? (donarList.isIs_display_no()) : (null);
            // read donarList != null ? donarList.getDonor_name() : null
            donarListDonorName = (donarListJavaLangObjectNull) ? (donarList.getDonor_name()) : (null);
            // read donarList != null ? donarList.getDonor_city_name() : null
            donarListDonorCityName = (donarListJavaLangObjectNull) ? (donarList.getDonor_city_name()) : (null);
            // read donarList != null ? donarList.getDonor_interested_date() : null
            donarListDonorInterestedDate = (donarListJavaLangObjectNull) ? (donarList.getDonor_interested_date()) : (null);


            // read donarList.donor_blood_group + " blood available"
            stringValueBloodAvailable = donarListDonorBloodGroup + " blood available";
            // read donarList.is_display_no != null ? donarList.is_display_no.equalsIgnoreCase("0") : false
            isEqualBy = (donarListIsDisplayNo != null) ? (donarListIsDisplayNo.equalsIgnoreCase("0")) : (false);


            if ((dirtyFlags & 0x3L) != 0) {
                // isEqualBy is true only when is_display_no equals "0" ignoring case; a null item,
                // a null field or a value such as "1" give false.
                if (isEqualBy) {
                    dirtyFlags |= 0x28L;
                } else {
                    dirtyFlags |= 0x14L;
                }
            }


            // read isEqualBy ? View.VISIBLE : View.GONE
            isEqualByIgnorCaseDonarListIsDisplayNoViewVISIBLEViewGONE = (isEqualBy) ? (View.VISIBLE) : (View.GONE);
            // read isEqualBy ? View.INVISIBLE : View.VISIBLE
            isEqualByIgnorCaseDonarListIsDisplayNoViewINVISIBLEViewVISIBLE = (isEqualBy) ? (View.INVISIBLE) : (View.VISIBLE);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // TextViewBindingAdapter.setText leaves a view alone when its text already matches, so
            // a repeated pass with the same item does not reset the texts.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bloodGroupText, donarListDonorBloodGroup);
            // Trace: is_display_no "0" makes requestLayout INVISIBLE, so it still takes space, and
            // postedLayout VISIBLE; any other value, or null, makes requestLayout VISIBLE and
            // removes postedLayout with GONE.
            this.requestLayout.setVisibility(isEqualByIgnorCaseDonarListIsDisplayNoViewINVISIBLEViewVISIBLE);
            this.postedLayout.setVisibility(isEqualByIgnorCaseDonarListIsDisplayNoViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.request, donarListDonorInterestedDate);
            // Java concatenation turns a null blood group into "null blood available", while "B+"
            // gives "B+ blood available".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.requestedByMyself, stringValueBloodAvailable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.urgent, donarListDonorCityName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.view12, donarListDonorName);
        }
    }

}
