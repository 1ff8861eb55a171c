/*
 * Fills a subscription thank-you screen from three model objects: packages, booking data and order
 * details. Each setter stores its object in the inherited field, ORs in its own dirty value and
 * requests a rebind: packages use 1, data uses 2 and order detail uses 4. invalidateAll sets 8 for
 * a full pass. executeBindings takes and clears the flags under the lock. Then, for each group
 * whose value or the full-pass value is set, it builds display strings from the current object and
 * writes them to that group's views, leaving unmarked groups as they were.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.common.StrikeTextView;
import com.tortarex.main.tortarex.subscription.SubscriptionThankYouFragment;
import com.tortarex.main.tortarex.subscription.model.SubscriptionThankYouModel;

public class SubscriptionThankYouBinding2 extends SubscriptionThankYouBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // These 35 ids fill slots 22 to 56. Slots 0 to 21 hold the tagged root and the data-bound
        // views, which is why mapBindings is asked for 57 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout, 22);
        sViewsWithIds.put(R.id.textView31, 23);
        sViewsWithIds.put(R.id.textView32, 24);
        sViewsWithIds.put(R.id.circular_right_tick, 25);
        sViewsWithIds.put(R.id.textView33, 26);
        sViewsWithIds.put(R.id.card_view, 27);
        sViewsWithIds.put(R.id.guideline, 28);
        sViewsWithIds.put(R.id.guideline_1, 29);
        sViewsWithIds.put(R.id.guideline_2, 30);
        sViewsWithIds.put(R.id.guideline_3, 31);
        sViewsWithIds.put(R.id.guideline_4, 32);
        sViewsWithIds.put(R.id.expandable_view, 33);
        sViewsWithIds.put(R.id.guideline_5, 34);
        sViewsWithIds.put(R.id.guideline_6, 35);
        sViewsWithIds.put(R.id.guideline_7, 36);
        sViewsWithIds.put(R.id.guideline_8, 37);
        sViewsWithIds.put(R.id.collapse_button_layout, 38);
        sViewsWithIds.put(R.id.collapse_button, 39);
        sViewsWithIds.put(R.id.textView34, 40);
        sViewsWithIds.put(R.id.summery_card_view, 41);
        sViewsWithIds.put(R.id.memberNameLayout, 42);
        sViewsWithIds.put(R.id.relation, 43);
        sViewsWithIds.put(R.id.line, 44);
        sViewsWithIds.put(R.id.price_layout, 45);
        sViewsWithIds.put(R.id.test_container, 46);
        sViewsWithIds.put(R.id.guideline_in_start, 47);
        sViewsWithIds.put(R.id.guideline_in_end, 48);
        sViewsWithIds.put(R.id.guideline_start, 49);
        sViewsWithIds.put(R.id.guideline_end, 50);
        sViewsWithIds.put(R.id.fasting_card_view, 51);
        sViewsWithIds.put(R.id.textView35, 52);
        sViewsWithIds.put(R.id.imageView4, 53);
        sViewsWithIds.put(R.id.recommended_txt, 54);
        sViewsWithIds.put(R.id.visit_recyclerview, 55);
        sViewsWithIds.put(R.id.track_booking_sub, 56);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final TextView subscriptionIdText;
    private final TextView statusText;
    private final TextView tortarexPriceText;
    private final TextView actualPriceText;
    private final TextView bookingIdText;
    private final ConstraintLayout fastingLayout;
    private final TextView fastingTimeText;
    private final TextView orderDateText;
    private final TextView sampleDateText;
    private final TextView sampleTimeText;
    private final TextView customerNameText;
    private final TextView customerPhoneText;
    private final TextView emailText2;
    private final TextView addressText2;
    private long mDirtyFlags = -1L;

    public SubscriptionThankYouBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 57, sIncludes, sViewsWithIds));
    }

    private SubscriptionThankYouBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives its views in its own parameter order, so each slot index and
        // cast must match the layout.
        super(bindingComponent, root, 0, (StrikeTextView) bindings[15],
                (CardView) bindings[27], (ImageView) bindings[25], (ImageView) bindings[39],
                (LinearLayout) bindings[38], (LinearLayout) bindings[33], (CardView) bindings[51],
                (TextView) bindings[12], (Guideline) bindings[28], (Guideline) bindings[29],
                (Guideline) bindings[30], (Guideline) bindings[31], (Guideline) bindings[32],
                (Guideline) bindings[34], (Guideline) bindings[35], (Guideline) bindings[36],
                (Guideline) bindings[37], (Guideline) bindings[50], (Guideline) bindings[48],
                (Guideline) bindings[47], (Guideline) bindings[49], (ImageView) bindings[53],
                (ConstraintLayout) bindings[22], (View) bindings[44], (TextView) bindings[11],
                (ConstraintLayout) bindings[42], (TextView) bindings[14], (TextView) bindings[18],
                (LinearLayout) bindings[45], (TextView) bindings[54], (TextView) bindings[43],
                (CardView) bindings[41], (ConstraintLayout) bindings[46], (TextView) bindings[23],
                (TextView) bindings[24], (TextView) bindings[26], (TextView) bindings[40],
                (TextView) bindings[52], (TextView) bindings[17], (Button) bindings[56],
                (RecyclerView) bindings[55], (TextView) bindings[13]);
        this.strikePriceText.setTag(null);
        this.titleText.setTag(null);
        // Bound views that the superclass does not keep are stored here as private fields, and
        // their binding tags are cleared once mapBindings has located them.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subscriptionIdText = (TextView) bindings[1];
        this.subscriptionIdText.setTag(null);
        this.statusText = (TextView) bindings[10];
        this.statusText.setTag(null);
        this.tortarexPriceText = (TextView) bindings[16];
        this.tortarexPriceText.setTag(null);
        this.actualPriceText = (TextView) bindings[19];
        this.actualPriceText.setTag(null);
        this.bookingIdText = (TextView) bindings[2];
        this.bookingIdText.setTag(null);
        this.fastingLayout = (ConstraintLayout) bindings[20];
        this.fastingLayout.setTag(null);
        this.fastingTimeText = (TextView) bindings[21];
        this.fastingTimeText.setTag(null);
        this.orderDateText = (TextView) bindings[3];
        this.orderDateText.setTag(null);
        this.sampleDateText = (TextView) bindings[4];
        this.sampleDateText.setTag(null);
        this.sampleTimeText = (TextView) bindings[5];
        this.sampleTimeText.setTag(null);
        this.customerNameText = (TextView) bindings[6];
        this.customerNameText.setTag(null);
        this.customerPhoneText = (TextView) bindings[7];
        this.customerPhoneText.setTag(null);
        this.emailText2 = (TextView) bindings[8];
        this.emailText2.setTag(null);
        this.addressText2 = (TextView) bindings[9];
        this.addressText2.setTag(null);
        // These superclass-held views are bound as well, so their tags are cleared too.
        this.amountText.setTag(null);
        this.couponText.setTag(null);
        this.discountText.setTag(null);
        this.emailText.setTag(null);
        this.totalText.setTag(null);
        setRootTag(root);
        // Sets 8, so the first executeBindings fills every group even before any setter has run.
        invalidateAll();
    }

    @Override
    public void setData(@Nullable SubscriptionThankYouModel.Data data) {
        this.data = data;
        synchronized (this) {
            // Value 2 marks the data group. Property id 4 is the same id that setVariable routes
            // to setData.
            mDirtyFlags |= (long) (1L << 1);
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setOrderDetail(@Nullable SubscriptionThankYouModel.OrderDetail orderDetail) {
        this.orderDetail = orderDetail;
        synchronized (this) {
            // Value 4 marks the order-detail group and is paired with property id 14.
            mDirtyFlags |= (long) (1L << 2);
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setPackages(@Nullable SubscriptionThankYouModel.Packages packages) {
        this.packages = packages;
        synchronized (this) {
            // Value 1 marks the package prices and is paired with property id 16.
            mDirtyFlags |= (long) (1L << 0);
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the flags together means a racing setter either lands before the
            // read and is bound now, or lands after the reset and triggers the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // Copies the fields once, so each group uses one consistent object for the whole pass.
        SubscriptionThankYouModel.Packages itemPackage = packages;
        SubscriptionThankYouModel.Data dataVal = data;
        SubscriptionThankYouModel.OrderDetail orderDetailVal = orderDetail;

        String actualPrice = null;
        String tortarexPriceImp = null;
        // packages changed or full rebind
        if ((dirtyFlags & 9L) != 0L) {
            // Mask 9 is value 1 from setPackages plus value 8 from invalidateAll. With null
            // packages both prices stay 0, and both price views read "₹ 0/-".
            int childCols = 0;
            int adultCols = 0;
            if (itemPackage != null) {
                // read packages.tortarex_price
                childCols = itemPackage.getTortarex_price();
                // childCols receives the package price and adultCols the actual price.
                adultCols = itemPackage.getActaul_price();
            }
            final String tortarexMrp = "₹ ";
            final String strikeMrp = "₹ ";
            // For example, tortarex_price 499 gives "₹ 499/-".
            tortarexPriceImp = (tortarexMrp + (childCols)) + "/-";

            // The actual price uses the same format and is later shown both in the strike-through
            // view and in actualPriceText.
            actualPrice = (strikeMrp + (adultCols)) + "/-";
        }

        String stringValueOfSubsId = null;
        String stringValueOfEmail = null;
        String stringValueOfOrderState = null;
        String stringValueOfBookingId = null;
        String orderDate = null;
        String sampleDate = null;
        String customerGenderWithAge = null;
        String totalVisits = null;
        String customerPhone = null;
        String paymentMode = null;
        String customerName = null;
        String subscriberName = null;
        String couponName = null;
        String addr = null;

        // data changed or full rebind
        if ((dirtyFlags & 10L) != 0L) {
            // Mask 10 is value 2 from setData plus value 8. When data is null, the transaction and
            // booking details stay null, so every string read from them is null as well.
            SubscriptionThankYouModel.TransactionDetail transactionDetailModel = null;
            SubscriptionThankYouModel.SubscriptionBookingDetail bookingDetail = null;
            if (dataVal != null) {
                stringValueOfBookingId = dataVal.getBooking_id();
                couponName = dataVal.getPackage_name();
                transactionDetailModel = dataVal.getTransaction_detail();
                bookingDetail = dataVal.getSubscripion_booking_details();
                sampleDate = dataVal.getSample_date_time();
                stringValueOfEmail = dataVal.getEmail_address();
                customerName = dataVal.getCustomer_name();
                addr = dataVal.getAddress();
            }

            String typeOfPayment = null;
            if (transactionDetailModel != null) {
                typeOfPayment = transactionDetailModel.getType_of_payment();
            }

            String frequency = null;
            String orderState = null;
            String customerGender = null;
            String customerAge = null;
            if (bookingDetail != null) {
                stringValueOfSubsId = bookingDetail.getUnique_subs_id();
                customerPhone = bookingDetail.getCustomer_phone();
                orderDate = bookingDetail.getOrder_date();
                subscriberName = bookingDetail.getCustomer_name();
                frequency = bookingDetail.getFrequency();
                orderState = bookingDetail.getStatus();
                customerGender = bookingDetail.getCustomer_gender();
                customerAge = bookingDetail.getCustomer_age();
            }

            // Concatenation turns a missing value into the text null, so a null payment type gives
            // "Payment mode : null". A subscription id "S12" gives "#S12".
            paymentMode = "Payment mode : " + typeOfPayment;
            stringValueOfSubsId = "#" + stringValueOfSubsId;

            // A frequency of "4" reads "Total Home Visits: 4".
            totalVisits = "Total Home Visits: " + frequency;

            // The gender and age line is built in three steps, so "Female" and "29" give "Female,
            // 29 yrs.".
            customerGenderWithAge = customerGender + ", ";

            boolean isOrderStateStr = false;
            if (orderState != null) {
                // compare the string
                isOrderStateStr = orderState.equalsIgnoreCase("1");
            }
            // ORs 128 into the local flags when the status is "1", or 64 otherwise. Both values
            // lie outside masks 9, 10 and 12, so they do not change which groups are written.
            if ((dirtyFlags & 10L) != 0L) {
                if (isOrderStateStr) {
                    // 128 = 1 000 0000
                    dirtyFlags |= (long) (1L << 7);
                } else {
                    // 64 = 100 0000
                    dirtyFlags |= (long) (1L << 6);
                }
            }

            customerGenderWithAge += customerAge;
            // Only a status equal to "1", ignoring case, reads Active. Any other value, and a
            // missing status, reads Cancel.
            stringValueOfOrderState = isOrderStateStr ? "Active" : "Cancel";
            customerGenderWithAge += " yrs.";
        }

        final int fastingRequiredInIntIfThen;

        String fastingTimeFinal = null;
        String parameterCount = null;
        // orderDetail changed or full rebind
        if ((dirtyFlags & 12L) != 0L) {
            // Mask 12 is value 4 from setOrderDetail plus value 8. With null order detail the
            // count stays 0 and fasting counts as not required, so the view reads "Parameter (0)"
            // and the fasting block is hidden.
            int parameterTotal = 0;
            String fastingTime = null;
            String fastingRequired = null;
            if (orderDetailVal != null) {
                // read orderDetail.all_package_parameter_count
                parameterTotal = orderDetailVal.getAll_package_parameter_count();
                fastingTime = orderDetailVal.getFasting_time();
                fastingRequired = orderDetailVal.getFasting_required();
            }
            // A count of 60 becomes "Parameter (60)" once the closing bracket is appended below.
            String parameterCountStr = "Parameter (" + (parameterTotal);
            // A fasting time of "10" ends up as "Remember not to eat or drink anything (except
            // water) 10 hours before the test".
            String fastingTimeStr = "Remember not to eat or drink anything (except water) " +
                    fastingTime;

            boolean isFastingRequiredStr = false;
            if (fastingRequired != null) {
                isFastingRequiredStr = fastingRequired.equalsIgnoreCase("1");
            }
            // ORs 32 into the local flags when fasting is required, or 16 otherwise. Neither value
            // overlaps the masks checked later.
            if ((dirtyFlags & 12L) != 0L) {
                if (isFastingRequiredStr) {
                    dirtyFlags |= (long) (1L << 5);
                } else {
                    dirtyFlags |= (long) (1L << 4);
                }
            }
            parameterCount = parameterCountStr + ")";
            fastingTimeFinal = fastingTimeStr + " hours before the test";
            // VISIBLE when fasting is required, GONE otherwise
            final int fastingRequiredInInt = isFastingRequiredStr ? 0 : 8;
            fastingRequiredInIntIfThen = fastingRequiredInInt;
        } else {
            // The final local must be assigned on every path for the code to compile. This value
            // is never applied, because visibility is written only under the same mask 12.
            fastingRequiredInIntIfThen = 0;
        }

        if ((dirtyFlags & 9L) != 0L) {
            // The same actual-price string goes to the strike-through view and to actualPriceText.
            TextViewBindingAdapter.setText(this.strikePriceText, actualPrice);
            TextViewBindingAdapter.setText(this.tortarexPriceText, tortarexPriceImp);

            TextViewBindingAdapter.setText(this.actualPriceText, actualPrice);
        }
        if ((dirtyFlags & 10L) != 0L) {
            // titleText receives the gender and age line, amountText the customer name from data,
            // couponText the package name, discountText the payment mode and totalText the visit
            // count. customerNameText instead shows the name from the booking details.
            TextViewBindingAdapter.setText(this.titleText, customerGenderWithAge);
            TextViewBindingAdapter.setText(this.subscriptionIdText, stringValueOfSubsId);

            TextViewBindingAdapter.setText(this.statusText, stringValueOfOrderState);
            TextViewBindingAdapter.setText(this.bookingIdText, stringValueOfBookingId);

            // The dates and sample time go through static helpers of SubscriptionThankYouFragment
            // rather than setText. The time view is given the same sample value as the sample date
            // view.
            SubscriptionThankYouFragment.setFormattedText(this.orderDateText, orderDate);

            SubscriptionThankYouFragment.setFormattedText(this.sampleDateText, sampleDate);

            SubscriptionThankYouFragment.setFormattedAmountText(this.sampleTimeText, sampleDate);

            TextViewBindingAdapter.setText(this.customerNameText, subscriberName);

            TextViewBindingAdapter.setText(this.customerPhoneText, customerPhone);

            TextViewBindingAdapter.setText(this.emailText2, stringValueOfEmail);

            TextViewBindingAdapter.setText(this.addressText2, addr);

            TextViewBindingAdapter.setText(this.amountText, customerName);

            TextViewBindingAdapter.setText(this.couponText, couponName);

            TextViewBindingAdapter.setText(this.discountText, paymentMode);

            TextViewBindingAdapter.setText(this.totalText, totalVisits);

        }
        if ((dirtyFlags & 12L) != 0L) {
            // Visibility is applied first, and the fasting text is still set while the block is
            // hidden.
            this.fastingLayout.setVisibility(fastingRequiredInIntIfThen);

            TextViewBindingAdapter.setText(this.fastingTimeText, fastingTimeFinal);
            // emailText receives the parameter count line.
            TextViewBindingAdapter.setText(this.emailText, parameterCount);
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
        // Replaces the flags with 8 instead of OR-ing. That is enough because 8 is in every mask,
        // so all three groups are forced.
        synchronized (this) {
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (16 == variableId) {
            setPackages((SubscriptionThankYouModel.Packages) variable);
        } else if (4 == variableId) {
            setData((SubscriptionThankYouModel.Data) variable);
        } else if (14 == variableId) {
            setOrderDetail((SubscriptionThankYouModel.OrderDetail) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
