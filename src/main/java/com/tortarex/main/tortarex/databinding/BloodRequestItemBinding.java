/*
 * Binds one blood-donation request, a DonorRequestList, into a card layout. setDonorRequest stores
 * the request and marks it dirty. The data binding library later calls executeBindings, which
 * reads the request's fields and writes them to the text views, to the label's visibility and to
 * the interested button. mDirtyFlags, guarded by the object's lock, records what must be rebound
 * between a change and the next pass.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

public class BloodRequestItemBinding extends BaseBloodRequestBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to the fixed slots 10 to 18 of the array built by mapBindings;
     * mapBindings fills the other slots of the 21-slot array without this table.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.urgent_layout, 10);
        sViewsWithIds.put(R.id.posted, 11);
        sViewsWithIds.put(R.id.call, 12);
        sViewsWithIds.put(R.id.request, 13);
        sViewsWithIds.put(R.id.view6, 14);
        sViewsWithIds.put(R.id.share, 15);
        sViewsWithIds.put(R.id.textView35, 16);
        sViewsWithIds.put(R.id.guideline_start, 17);
        sViewsWithIds.put(R.id.guideline_end, 18);
    }

    private final androidx.cardview.widget.CardView cardRoot;
    private final android.widget.TextView labelText;
    /**
     * Bit 0x1 means the request variable changed and 0x2 means a full rebind was asked for.
     * Starting at -1L, with all bits set, makes hasPendingBindings report true even before
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public BloodRequestItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 21 is the size of the slot array, which holds slots 0 to 20; 20 is the highest index the
        // private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private BloodRequestItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor receives the views in its own parameter order, which differs from
        // slot order: for example, slot 1 goes first and slot 8 second. Changing an index here
        // therefore binds a different view to that field.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (com.google.android.material.button.MaterialButton) bindings[8]
                , (android.widget.ImageView) bindings[12]
                , (androidx.constraintlayout.widget.Guideline) bindings[18]
                , (androidx.constraintlayout.widget.Guideline) bindings[17]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[13]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[7]
                , (android.widget.LinearLayout) bindings[10]
                , (android.view.View) bindings[14], (com.google.android.material.button.MaterialButton) bindings[19], (com.google.android.material.button.MaterialButton) bindings[20]);
        // Resets to null the tag of the card root and of each view that executeBindings writes to.
        this.bloodGroupTxt.setTag(null);
        this.interestedBtn.setTag(null);
        this.cardRoot = (androidx.cardview.widget.CardView) bindings[0];
        this.cardRoot.setTag(null);
        this.labelText = (android.widget.TextView) bindings[2];
        this.labelText.setTag(null);
        this.dateTxt.setTag(null);
        this.bloodRequiredTxt.setTag(null);
        this.cityTxt.setTag(null);
        this.nameTxt.setTag(null);
        this.requestDateTimeTxt.setTag(null);
        this.reasonTxt.setTag(null);
        // setRootTag stores this binding on the root view so that DataBindingUtil.getBinding(root)
        // can find it later; invalidateAll then schedules the first binding pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are replaced with 0x2 rather than ORed, so a pending 0x1 is overwritten.
            // This does no harm, because 0x2 alone also passes the 0x3 test in executeBindings and
            // rebinds everything.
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
        // Only id 4 leads to setDonorRequest; any other id leaves the binding unchanged and
        // returns false.
        if (4 == variableId) {
            setDonorRequest((com.tortarex.main.tortarex.bloodDonation.model.BloodRequestListModel.DonorRequestList) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDonorRequest(com.tortarex.main.tortarex.bloodDonation.model.BloodRequestListModel.DonorRequestList DonorRequest) {
        // The field is written before the flag is set, so a pass that sees 0x1 reads the new
        // request. notifyPropertyChanged(4) uses the same id as setVariable, and requestRebind
        // schedules executeBindings.
        this.donorRequest = DonorRequest;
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
        // Copying and clearing the flags under the lock means a setter called during this pass
        // sets fresh bits and schedules another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tortarex.main.tortarex.bloodDonation.model.BloodRequestListModel.DonorRequestList donorRequest = this.donorRequest;
        java.lang.String interestedButtonText = null;
        java.lang.String donorRequestInterested = null;
        int visibilityLabelTextandroidVISIBLEViewVISIBLE = 0;
        java.lang.String donorRequestUrgent = null;
        java.lang.String stringValueOfDonorRequestBloodGroupNameBloodRequired = null;
        boolean donorRequestInterestedEqualsInterested = false;
        boolean donorRequestUrgentEqualsUrgent = false;
        java.lang.String donorRequestRequestDateTime = null;
        java.lang.String donorRequestReason = null;
        java.lang.String donorRequestBloodGroupName = null;
        java.lang.String donorRequestName = null;
        java.lang.String donorRequestCityName = null;

        // Work is done only when bit 0x1 or 0x2 is set. For example, the flags are 0x2 after
        // construction and 0x3 after setDonorRequest, and both are non-zero under the mask.
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null request every read stays null and both booleans stay false. The label is
            // then hidden, the button shows "Interested" and it is not clickable.
            if (donorRequest != null) {
                donorRequestInterested = donorRequest.getInterested();
                donorRequestUrgent = donorRequest.getUrgent();
                donorRequestRequestDateTime = donorRequest.getRequest_date_time();
                donorRequestReason = donorRequest.getReason();
                donorRequestBloodGroupName = donorRequest.getBlood_group_name();
                donorRequestName = donorRequest.getName();
                donorRequestCityName = donorRequest.getCity_name();
            }

            if (donorRequestInterested != null) {
                // read donorRequest.interested.equalsIgnoreCase("0")
                donorRequestInterestedEqualsInterested = donorRequestInterested.equalsIgnoreCase("0");
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (donorRequestInterestedEqualsInterested) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x40L;
                }
            }

            if (donorRequestUrgent != null) {
                // read donorRequest.urgent.equalsIgnoreCase("1")
                donorRequestUrgentEqualsUrgent = donorRequestUrgent.equalsIgnoreCase("1");
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (donorRequestUrgentEqualsUrgent) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

            // For example, the group name "O+" becomes "O+ blood required".
            stringValueOfDonorRequestBloodGroupNameBloodRequired = (donorRequestBloodGroupName) + (" blood required");
            interestedButtonText = donorRequestInterestedEqualsInterested ? "I am Interested" : "Interested";
            visibilityLabelTextandroidVISIBLEViewVISIBLE = donorRequestUrgentEqualsUrgent ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // TextViewBindingAdapter.setText skips the update when the text is unchanged, while
            // dateTxt below is set directly on every pass; requestDateTimeTxt receives the same
            // date-time string.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bloodGroupTxt, donorRequestBloodGroupName);
            // the button is only clickable while the user has not shown interest yet
            this.interestedBtn.setClickable(donorRequestInterestedEqualsInterested);
            this.interestedBtn.setFocusable(donorRequestInterestedEqualsInterested);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.interestedBtn, interestedButtonText);
            com.tortarex.main.tortarex.bloodDonation.bindingadapter.BindingAdapters.setButtonTint(this.interestedBtn, donorRequestInterested);
            this.labelText.setVisibility(visibilityLabelTextandroidVISIBLEViewVISIBLE);
            this.dateTxt.setText(donorRequestRequestDateTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bloodRequiredTxt, stringValueOfDonorRequestBloodGroupNameBloodRequired);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cityTxt, donorRequestCityName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameTxt, donorRequestName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.requestDateTimeTxt, donorRequestRequestDateTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reasonTxt, donorRequestReason);
        }
    }
}
