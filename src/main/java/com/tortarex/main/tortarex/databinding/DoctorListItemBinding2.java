/*
 * Binds one doctor list row. A DoctorListModel.DoctorList arrives through setDoctor (variable id
 * 4) and executeBindings writes its fields into text views, an image and a rating label. setDoctor
 * stores the model, raises bit 0x1 and schedules a rebind; invalidateAll raises bit 0x2.
 * executeBindings copies and clears the flags under the lock. If either bit is set, it reads all
 * the fields once and pushes them through TextViewBindingAdapter and the app's BindingAdapters.
 * Because the flags are copied into a local first, a setDoctor call made during a pass marks a
 * fresh rebind instead of being lost.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.bloodDonation.bindingadapter.BindingAdapters;
import com.tortarex.main.tortarex.common.StrikeTextView;
import com.tortarex.main.tortarex.doctorConsultation.models.DoctorListModel;
import com.tortarex.main.tortarex.utils.RoundLinerLayoutNormal;

public class DoctorListItemBinding2 extends DoctorListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 10 to 20 are views found by ID. Slots 0 to 9 are the bound views whose tags the
        // constructor clears.
        sViewsWithIds.put(R.id.materialCardView11, 10);
        sViewsWithIds.put(R.id.imageCard, 11);
        sViewsWithIds.put(R.id.linearLayout5, 12);
        sViewsWithIds.put(R.id.rating, 13);
        sViewsWithIds.put(R.id.language_layout, 14);
        sViewsWithIds.put(R.id.constraintLayout6, 15);
        sViewsWithIds.put(R.id.linearLayout2, 16);
        sViewsWithIds.put(R.id.viewProfileBtn, 17);
        sViewsWithIds.put(R.id.avail, 18);
        sViewsWithIds.put(R.id.schedule_btn, 19);
        sViewsWithIds.put(R.id.frameLayout2, 20);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Views in slots 5, 6, 7 and 9 are held only in this class. executeBindings writes the
     * language, price, MRP and experience strings into them.
     */
    @NonNull
    private final TextView languageText;
    @NonNull
    private final TextView priceText;
    @NonNull
    private final StrikeTextView mrpText;
    @NonNull
    private final TextView experienceText2;

    public DoctorListItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots cover indexes 0 to 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private DoctorListItemBinding2(DataBindingComponent bindingComponent, View root,
                                   Object[] bindings) {
        // The 0 means no observed fields. The arguments follow the parent constructor's order, and
        // each cast must match the widget type in the layout.
        super(bindingComponent, root, 0
                , (TextView) bindings[18]
                , (ConstraintLayout) bindings[15]
                , (TextView) bindings[4]
                , (FrameLayout) bindings[20]
                , (MaterialCardView) bindings[11]
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[14]
                , (LinearLayout) bindings[16]
                , (ConstraintLayout) bindings[12]
                , (RoundLinerLayoutNormal) bindings[10]
                , (ConstraintLayout) bindings[13]
                , (MaterialButton) bindings[19]
                , (TextView) bindings[2]
                , (TextView) bindings[8]
                , (TextView) bindings[3]
                , (MaterialButton) bindings[17]
        );
        this.nameText.setTag(null);
        this.image.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.languageText = (TextView) bindings[5];
        this.languageText.setTag(null);
        this.priceText = (TextView) bindings[6];
        this.priceText.setTag(null);
        this.mrpText = (StrikeTextView) bindings[7];
        this.mrpText.setTag(null);
        this.experienceText2 = (TextView) bindings[9];
        this.experienceText2.setTag(null);
        this.feeText.setTag(null);
        this.experienceText.setTag(null);
        this.ratingText.setTag(null);
        setRootTag(root);
        // Forces a first pass even before any doctor is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full rebind and 0x1 is the doctor-changed bit set by setDoctor.
            // executeBindings tests both with the mask 0x3.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 4 is the variable id for doctor, the same id that setDoctor notifies. Any other id
        // returns false, which tells the caller the value was not applied.
        if (4 == variableId) {
            setDoctor((DoctorListModel.DoctorList) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDoctor(@Nullable DoctorListModel.DoctorList Doctor) {
        // The field is written before the flag is set, so the pass the flag triggers reads the new
        // model.
        this.doctor = Doctor;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers that variable 4 changed, then schedules executeBindings.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // When doctor is null, these defaults stay in place: strings stay null, price stays 0 and
        // rating stays 0f. The price text then becomes "0" and the rating label is hidden.
        java.lang.String doctorMrp = null;
        int ratingBarVisibility = 0;
        java.lang.String exprienceText = null;
        float ratingValureline = 0f;
        java.lang.String languageText = null;
        java.lang.String mDoctorNextSlotC = null;
        java.lang.String doctornameText = null;
        int doctorPriceNew = 0;
        java.lang.String doctorPriceText = null;
        java.lang.String doctorImage = null;
        java.lang.String valureRating = null;
        boolean ratingParseline = false;
        // The model is read once into a local, so the whole pass uses one model even if setDoctor
        // replaces it meanwhile.
        DoctorListModel.DoctorList doctor = this.doctor;
        java.lang.String doctorSalutation = null;
        java.lang.String doctorFirstName = null;
        java.lang.String doctorExperience = null;
        java.lang.String doctorLastName = null;
        java.lang.String doctordDegree = null;

        // Runs on either a doctor change (0x1) or a full invalidate (0x2).
        if ((dirtyFlags & 0x3L) != 0) {


            // The getters are read only when doctor is non-null. The strings built below combine
            // these values: experience "8" gives "8 Years Exp", and salutation "Dr.", first "A",
            // last "B" give "Dr. A B".
            if (doctor != null) {
                // read doctor.mrp
                doctorMrp = doctor.getMrp();
                // read doctor.language
                languageText = doctor.getLanguage();
                // read doctor.salutation
                doctorSalutation = doctor.getSalutation();
                // read doctor.experience
                doctorExperience = doctor.getExperience();
                // read doctor.firstName
                doctorFirstName = doctor.getFirstName();
                // read doctor.profilePic
                doctorImage = doctor.getProfilePic();
                // read doctor.nextSlotC
                mDoctorNextSlotC = doctor.getNextSlotC();
                // read doctor.ratingValue
                ratingValureline = doctor.getRatingValue();
                // read doctor.priceNew
                doctorPriceNew = doctor.getPriceNew();
                // read doctor.lastName
                doctorLastName = doctor.getLastName();
                // read doctor.degree
                doctordDegree = doctor.getDegree();
            }


            // read doctorExperience + " Years Exp"
            exprienceText = doctorExperience + " Years Exp";


            // read doctor.ratingValue + ""
            valureRating = ratingValureline + "";


            // read doctor.ratingValue == 0.0
            ratingParseline = (ratingValureline) == (0.0);
            // read String.valueOf(doctor.priceNew)
            doctorPriceText = String.valueOf(doctorPriceNew);
            // Records in the local copy which side of the rating test was taken: 0x8 for a zero
            // rating, 0x4 otherwise.
            if ((dirtyFlags & 0x3L) != 0) {
                if (ratingParseline) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }


            // read doctor.ratingValue == 0.0 ? View.GONE : View.VISIBLE
            ratingBarVisibility = ratingParseline ? View.GONE : View.VISIBLE;


            // read (((doctorSalutation + " ") + doctorFirstName) + " ") + doctorLastName
            doctornameText = (((doctorSalutation + " ") + doctorFirstName) + " ") + doctorLastName;
        }
        // Uses the same mask as the read step, so views are written only when their values were
        // just computed.
        if ((dirtyFlags & 0x3L) != 0) {

            // nameText takes the degree, feeText the built name and experienceText the next slot
            // text.
            TextViewBindingAdapter.setText(this.nameText, doctordDegree);
            // Image loading and the rupee and strike-through formatting are done in
            // BindingAdapters. The price is passed as a plain number string, such as "500" for
            // priceNew 500.
            BindingAdapters.loadPlaceImage(this.image, doctorImage);
            TextViewBindingAdapter.setText(this.languageText, languageText);
            BindingAdapters.setRupeesAmount(this.priceText, doctorPriceText);
            BindingAdapters.setStrikePrice(this.mrpText, doctorMrp);
            TextViewBindingAdapter.setText(this.experienceText2, exprienceText);
            TextViewBindingAdapter.setText(this.feeText, doctornameText);
            TextViewBindingAdapter.setText(this.experienceText, mDoctorNextSlotC);
            TextViewBindingAdapter.setText(this.ratingText, valureRating);
            // A rating of exactly 0.0 hides the rating text. A rating of 4.5f shows "4.5" and
            // stays visible.
            this.ratingText.setVisibility(ratingBarVisibility);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
