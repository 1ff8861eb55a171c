/*
 * Binds one consultation record to an appointment-details screen. It fills text views with the
 * booking id, customer, doctor and service names and a price string, and it shows or hides the
 * cancel button, reschedule button, map card and notes card according to the status id.
 * setConsultation or invalidateAll set a dirty bit under the object lock and queue a rebind.
 * executeBindings later takes and clears those bits, reads the consultation once and pushes every
 * value to the views. All views are located once in the constructor through mapBindings and stored
 * in fields of the parent binding class.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.tortarex.main.tortarex.R;

public class AppointmentDetailsBinding2 extends com.tortarex.main.tortarex.databinding.AppointmentDetailsBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts;
    private static final android.util.SparseIntArray sViewIdsMap;
    static {
        sIncludedLayouts = null;
        // Maps layout ids of views that receive no bound values to slots 12 to 38 of the bindings
        // array. The lower slots hold the root and the views that executeBindings writes to, which
        // mapBindings finds by their layout tags instead.
        sViewIdsMap = new android.util.SparseIntArray();
        sViewIdsMap.put(R.id.bv_view_detail, 12);
        sViewIdsMap.put(R.id.booking_id_view, 13);
        sViewIdsMap.put(R.id.title_booking_id, 14);
        sViewIdsMap.put(R.id.vertical_line_1, 15);
        sViewIdsMap.put(R.id.patient_view, 16);
        sViewIdsMap.put(R.id.title_patient, 17);
        sViewIdsMap.put(R.id.vertical_line_2, 18);
        sViewIdsMap.put(R.id.price_view, 19);
        sViewIdsMap.put(R.id.title_price, 20);
        sViewIdsMap.put(R.id.appointment_details, 21);
        sViewIdsMap.put(R.id.appointment_header, 22);
        sViewIdsMap.put(R.id.appointment_date_time, 23);
        sViewIdsMap.put(R.id.doc_info_header, 24);
        sViewIdsMap.put(R.id.doc_info_detail, 25);
        sViewIdsMap.put(R.id.doc_img, 26);
        sViewIdsMap.put(R.id.smart_report_header, 27);
        sViewIdsMap.put(R.id.smart_report_sub_header, 28);
        sViewIdsMap.put(R.id.get_invoice_header, 29);
        sViewIdsMap.put(R.id.get_invoice_sub_header, 30);
        sViewIdsMap.put(R.id.payment_header, 31);
        sViewIdsMap.put(R.id.payment_details, 32);
        sViewIdsMap.put(R.id.consultation_fee_header, 33);
        sViewIdsMap.put(R.id.tortarex_price, 34);
        sViewIdsMap.put(R.id.coupon_discount_header, 35);
        sViewIdsMap.put(R.id.discount_price, 36);
        sViewIdsMap.put(R.id.line, 37);
        sViewIdsMap.put(R.id.paid_header, 38);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public AppointmentDetailsBinding2(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 39 is the bindings array length, one more than the highest slot, 38. Adding a view to
        // the map needs a larger count and a matching cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludedLayouts, sViewIdsMap));
    }
    private AppointmentDetailsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the parent constructor expects, in the parent's parameter
        // order, not slot order. The leading 0 is the number of observable fields watched, which
        // matches the empty onFieldChange.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[23]
            , (com.google.android.material.card.MaterialCardView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[13]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (com.google.android.material.card.MaterialCardView) bindings[12]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.ImageView) bindings[26]
            , (com.google.android.material.card.MaterialCardView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (com.google.android.material.card.MaterialCardView) bindings[7]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[34]
            , (android.view.View) bindings[37]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[16]
            , (com.google.android.material.card.MaterialCardView) bindings[32]
            , (android.widget.TextView) bindings[31]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.card.MaterialCardView) bindings[6]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[18]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
        );
        // The views located through layout tags have those tags cleared once they are mapped, so
        // their tags are free again afterwards.
        this.dateText.setTag(null);
        this.cancelButton.setTag(null);
        this.rescheduleButton.setTag(null);
        this.notesCard.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.patientText.setTag(null);
        this.genderText.setTag(null);
        this.phoneText.setTag(null);
        this.landmarkText.setTag(null);
        this.mapCard.setTag(null);
        this.footerText.setTag(null);
        this.footerNote.setTag(null);
        // Stores this binding on the root view so it can later be retrieved from that view.
        setRootTag(root);
        // Sets the full-rebind bit so the first pending bind fills every view even if
        // setConsultation is never called.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x2 rather than OR-ing them in, and 0x2 alone makes every block of
     * executeBindings run. The lock keeps this write from interleaving with the read-and-clear in
     * executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Stays true from a setConsultation or invalidateAll call until executeBindings consumes the
     * bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 4 is accepted, and it is routed to setConsultation. Any other id returns
     * false and changes nothing. A value of a type other than ConsultationList throws
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setConsultation((com.tortarex.main.tortarex.doctorConsultation.models.DoctorConsultationList.ConsultationList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setConsultation(@Nullable com.tortarex.main.tortarex.doctorConsultation.models.DoctorConsultationList.ConsultationList Consultation) {
        // The reference is stored before bit 0x1 is set, so a rebind that sees the bit reads the
        // new object. notifyPropertyChanged(4) informs property observers, and the rebind is
        // queued rather than run here.
        this.mConsultation = Consultation;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Nothing inside the consultation object is observed. A change to its fields appears only
     * after setConsultation or invalidateAll is called again.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock. A setConsultation that arrives during this
        // pass therefore sets fresh bits and causes another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String consultationServiceName = null;
        java.lang.String consultationCustomerName = null;
        int androidxDatabindingViewDataBindingSafeUnboxConsultationStatusId = 0;
        boolean consultationStatusIdInt15 = false;
        boolean consultationStatusIdInt15Not = false;
        boolean consultationStatusIdInt3Not = false;
        boolean consultationStatusIdInt15NotConsultationStatusIdInt3NotBooleanFalse = false;
        int consultationStatusIdInt15ViewVISIBLEViewGONE = 0;
        int consultationStatusIdInt15NotConsultationStatusIdInt3NotBooleanFalseViewVISIBLEViewGONE = 0;
        java.lang.String consultationRandomBookingId = null;
        java.lang.String consultationDoctorName = null;
        java.lang.String javaLangStringConsultationOrderPrice = null;
        java.lang.Integer consultationStatusId = null;
        java.lang.Integer consultationOrderPrice = null;
        com.tortarex.main.tortarex.doctorConsultation.models.DoctorConsultationList.ConsultationList Consultation = mConsultation;

        // Mask 0x3 matches either a new consultation (0x1) or a full rebind (0x2), and all view
        // values are computed only in that case.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null consultation every read value stays null, so the texts are cleared
                // and the status falls back to 0 through safeUnbox.
                if (Consultation != null) {
                    // read consultation.customerName
                    consultationCustomerName = Consultation.getCustomerName();
                    // read consultation.randomBookingId
                    consultationRandomBookingId = Consultation.getRandomBookingId();
                    // read consultation.statusId
                    consultationStatusId = Consultation.getStatusId();
                    // read consultation.doctorName
                    consultationDoctorName = Consultation.getDoctorName();
                    // read consultation.orderPrice
                    consultationOrderPrice = Consultation.getOrderPrice();
                    // read consultation.serviceName
                    consultationServiceName = Consultation.getServiceName();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(consultation.statusId)
                androidxDatabindingViewDataBindingSafeUnboxConsultationStatusId = androidx.databinding.ViewDataBinding.safeUnbox(consultationStatusId);
                // read ("\u20b9 ") + (consultation.orderPrice)
                javaLangStringConsultationOrderPrice = ("\u20b9 ") + (consultationOrderPrice);
                // read consultation.statusId == 15
                consultationStatusIdInt15 = (androidxDatabindingViewDataBindingSafeUnboxConsultationStatusId) == (15);
                // read consultation.statusId != 15
                consultationStatusIdInt15Not = (androidxDatabindingViewDataBindingSafeUnboxConsultationStatusId) != (15);
            // The price text is the fixed prefix, then a space, then the price; an orderPrice of
            // 250 yields the prefix followed by " 250", and a null price yields the prefix
            // followed by "null". Bits 0x80 or 0x40 record which branch the status == 15 test
            // took, and bits 0x8 or 0x4 do the same for status != 15.
            if((dirtyFlags & 0x3L) != 0) {
                if(consultationStatusIdInt15) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(consultationStatusIdInt15Not) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read consultation.statusId == 15 ? View.VISIBLE : View.GONE
                consultationStatusIdInt15ViewVISIBLEViewGONE = ((consultationStatusIdInt15) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // status != 3 is computed only when bit 0x8 says status != 15. Otherwise it stays false,
        // and the ternary below ignores it in that case anyway.
        if ((dirtyFlags & 0x8L) != 0) {

                // read consultation.statusId != 3
                consultationStatusIdInt3Not = (androidxDatabindingViewDataBindingSafeUnboxConsultationStatusId) != (3);
        }

        // Cancel, reschedule and map are visible only when the status is neither 15 nor 3. For
        // example, 15 gives GONE, 3 gives GONE, and 7 or a null status (0) gives VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {

                // read consultation.statusId != 15 ? consultation.statusId != 3 : false
                consultationStatusIdInt15NotConsultationStatusIdInt3NotBooleanFalse = ((consultationStatusIdInt15Not) ? (consultationStatusIdInt3Not) : (false));
            if((dirtyFlags & 0x3L) != 0) {
                if(consultationStatusIdInt15NotConsultationStatusIdInt3NotBooleanFalse) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read (consultation.statusId != 15 ? consultation.statusId != 3 : false) ? View.VISIBLE : View.GONE
                consultationStatusIdInt15NotConsultationStatusIdInt3NotBooleanFalseViewVISIBLEViewGONE = ((consultationStatusIdInt15NotConsultationStatusIdInt3NotBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Writes all values in one pass. notesCard uses the opposite test, so for status 15 the
        // notes card shows while the three action views hide, and for status 3 all four are
        // hidden.
        if ((dirtyFlags & 0x3L) != 0) {

            // dateText receives the random booking id. patientText, genderText and landmarkText
            // all receive the same price string, phoneText gets the customer name, footerText the
            // doctor name and footerNote the service name.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, consultationRandomBookingId);
            this.cancelButton.setVisibility(consultationStatusIdInt15NotConsultationStatusIdInt3NotBooleanFalseViewVISIBLEViewGONE);
            this.rescheduleButton.setVisibility(consultationStatusIdInt15NotConsultationStatusIdInt3NotBooleanFalseViewVISIBLEViewGONE);
            this.notesCard.setVisibility(consultationStatusIdInt15ViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.patientText, javaLangStringConsultationOrderPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.genderText, javaLangStringConsultationOrderPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneText, consultationCustomerName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.landmarkText, javaLangStringConsultationOrderPrice);
            this.mapCard.setVisibility(consultationStatusIdInt15NotConsultationStatusIdInt3NotBooleanFalseViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, consultationDoctorName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerNote, consultationServiceName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mConsultation
        flag 1 (0x2L): null
        flag 2 (0x4L): mConsultation.statusId != 15 ? mConsultation.statusId != 3 : false
        flag 3 (0x8L): mConsultation.statusId != 15 ? mConsultation.statusId != 3 : false
        flag 4 (0x10L): (mConsultation.statusId != 15 ? mConsultation.statusId != 3 : false) ? View.VISIBLE : View.GONE
        flag 5 (0x20L): (mConsultation.statusId != 15 ? mConsultation.statusId != 3 : false) ? View.VISIBLE : View.GONE
        flag 6 (0x40L): mConsultation.statusId == 15 ? View.VISIBLE : View.GONE
        flag 7 (0x80L): mConsultation.statusId == 15 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
