/*
 * Fills a dental booking card from one DentalBookingListResponse.List item, set through
 * setBookingList or through setVariable with id 4. Views are mapped into a 22-slot array; most are
 * passed to the base class and four are kept here. executeBindings reads the item's fields into
 * local strings, builds the appointment-id and patient lines, then writes every text view in one
 * pass. Dirty bit 0x1 marks a new item and 0x2 a full rebind. As the 0x3 mask shows, either bit
 * triggers the same full write.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.bloodDonation.bindingadapter.BindingAdapters;
import com.tortarex.main.tortarex.mydentalplan.models.DentalBookingListResponse;

public class DentalBookingBinding extends DentalBookingBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        // There are no includes; the ids below fill slots 10 to 19, while slots 0 to 9 are found
        // by binding tag.
        includedLayouts = null;
        viewIds = new SparseIntArray();
        viewIds.put(R.id.line, 10);
        viewIds.put(R.id.policy_value_layout, 11);
        viewIds.put(R.id.policy_validity_layout, 12);
        viewIds.put(R.id.appo_txt, 13);
        viewIds.put(R.id.help_layout, 14);
        viewIds.put(R.id.textView61, 15);
        viewIds.put(R.id.textView63, 16);
        viewIds.put(R.id.textView62, 17);
        viewIds.put(R.id.call, 18);
        viewIds.put(R.id.email, 19);
    }

    /**
     * The views in slots 0, 7, 8 and 9 are not handed to the base constructor, so they are held
     * here for executeBindings to write.
     */
    private final MaterialCardView rootCard;
    private final TextView orderIdView;
    private final TextView discountView;
    private final TextView priceView;
    private long dirtyFlags = -1L;

    public DentalBookingBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View root) {
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 22, includedLayouts, viewIds));
    }

    private DentalBookingBinding(
                                 DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        super(
                dataBindingComponent,
                root,
                0,
                (TextView) bindings[5],
                (TextView) bindings[6],
                (TextView) bindings[4],
                (TextView) bindings[13],
                (TextView) bindings[1],
                (TextView) bindings[18],
                (TextView) bindings[3],
                (TextView) bindings[2],
                (TextView) bindings[19],
                (LinearLayout) bindings[14],
                (View) bindings[10],
                (ConstraintLayout) bindings[12],
                (LinearLayout) bindings[11],
                (TextView) bindings[15],
                (TextView) bindings[17],
                (TextView) bindings[16], (com.google.android.material.button.MaterialButton) bindings[20], (com.google.android.material.button.MaterialButton) bindings[21]);
        // Clears the tag that mapBindings used to find each view that executeBindings writes.
        this.appointmentDateText.setTag(null);
        this.appointmentTimeText.setTag(null);
        this.locationText.setTag(null);
        this.appointmentIdText.setTag(null);
        this.clinicNameText.setTag(null);
        this.patientDetailsText.setTag(null);
        this.rootCard = (MaterialCardView) bindings[0];
        this.rootCard.setTag(null);
        this.orderIdView = (TextView) bindings[7];
        this.orderIdView.setTag(null);
        this.discountView = (TextView) bindings[8];
        this.discountView.setTag(null);
        this.priceView = (TextView) bindings[9];
        this.priceView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 alone marks a full rebind, which executeBindings treats like a new item
            // through the 0x3 mask.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 is accepted; any other id returns false and leaves the item
        // unchanged.
        if (4 == variableId) {
            setBookingList((DentalBookingListResponse.List) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBookingList(@Nullable DentalBookingListResponse.List BookingList) {
        // The item is stored before 0x1 is raised, so the rebind requested after
        // notifyPropertyChanged reads the new value.
        this.bookingList = BookingList;
        synchronized(this) {
            dirtyFlags |= 0x1L;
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
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Reads the field once, so every view below is filled from the same item.
        DentalBookingListResponse.List bookingList = this.bookingList;
        boolean orderIdEmpty = false;
        String orderId = null;
        String discount = null;
        String location = null;
        String appointmentIdLine = null;
        String patientInfo = null;
        String price = null;
        String clinicName = null;
        String apptDate = null;
        String apptEndDate = null;

        // When bookingList is null, every local below stays null, yet the concatenations still
        // run.
        if ((dirtyFlags & 0x3L) != 0) {
            String gender = null;
            String patientName = null;
            Integer age = null;
            String appointmentId = null;

            if (bookingList != null) {
                orderId = bookingList.getOrder_id();
                gender = bookingList.getGender();
                discount = bookingList.getDiscount_value();
                patientName = bookingList.getPatientname();
                age = bookingList.getAge();
                appointmentId = bookingList.getAppointmentid();
                price = bookingList.getOrder_price();
                clinicName = bookingList.getClinicName();
                apptDate = bookingList.getApptdatetime();
                apptEndDate = bookingList.getApptenddatetime();
                location = bookingList.getLocation();
            }

            // A null order id leaves orderIdEmpty false, so the view gets null rather than "NA";
            // only an exact empty string counts as empty.
            if (orderId != null) {
                orderIdEmpty = orderId.equals("");
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(orderIdEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

            // Concatenation prints any null field as the text null. With no item set, the lines
            // read "Appointment Id:null" and "null(null/nullyrs)". With gender F and age 30, the
            // patient line ends in "(F/30yrs)".
            appointmentIdLine = "Appointment Id:" + appointmentId;
            // e.g. "Name(gender/ageyrs)"
            patientInfo = patientName + "(" + gender + "/" + age + "yrs)";
        }

        // an empty order id is shown as "NA"
        String orderIdDisplay = (dirtyFlags & 0x3L) != 0 ? (orderIdEmpty ? "NA" : orderId) : null;

        // The dates and the two amounts go through BindingAdapters helpers as raw strings, and the
        // remaining views are set directly as text.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setFormattedDate(this.appointmentDateText, apptDate);
            BindingAdapters.setTimeRange(this.appointmentTimeText, apptDate, apptEndDate);
            TextViewBindingAdapter.setText(this.locationText, location);
            TextViewBindingAdapter.setText(this.appointmentIdText, appointmentIdLine);
            TextViewBindingAdapter.setText(this.clinicNameText, clinicName);
            TextViewBindingAdapter.setText(this.patientDetailsText, patientInfo);
            TextViewBindingAdapter.setText(this.orderIdView, orderIdDisplay);
            // Discount and price share one helper, so both amounts are formatted in the same way.
            BindingAdapters.setRupeesAmountOrNa(this.discountView, discount);
            BindingAdapters.setRupeesAmountOrNa(this.priceView, price);
        }
    }
}
