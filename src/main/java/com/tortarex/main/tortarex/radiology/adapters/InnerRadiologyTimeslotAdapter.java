/*
 * Shows one row per cart package in a RecyclerView, each with its own horizontal date strip and a
 * three-row grid of time slots for booking a visit. Binding a row builds a date adapter and a slot
 * adapter for that package and gives this class to both as listener. Choosing a date clears the
 * package's chosen time and stores the new date. It then requests slots for that merchant, product
 * and date through a RadiologyViewModel and shows the loading, empty or filled state in the row.
 * The chosen date, time and returned slots are kept on the CartPackage objects, and each date or
 * slot choice passes the customer list to the outer listener. The Context passed in must be both a
 * ViewModelStoreOwner and a LifecycleOwner.
 */
package com.tortarex.main.tortarex.radiology.adapters;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.BuildConfig;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.checkout.models.RadioTimeSlots;
import com.tortarex.main.tortarex.checkout.viewmodel.RadiologyViewModel;
import com.tortarex.main.tortarex.doctorConsultation.models.DateModel;
import com.tortarex.main.tortarex.models.CartResponse;
import com.tortarex.main.tortarex.models.CustomerResponse;
import com.tortarex.main.tortarex.ui.repositories.Resource;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class InnerRadiologyTimeslotAdapter extends RecyclerView.Adapter<InnerRadiologyTimeslotAdapter.ViewHolder> implements DateRadiologySlotsAdapter.DateSlotListener, RadiologySlotAdapter.OnTimeSlotAdapterListener {
    private Context mContext;
    /**
     * Running sum of parameter counts, added to only when the row at position 0 is bound.
     */
    private int packageParameters;

    /**
     * Receives the customer list after a date or a time slot is chosen, so the host can react to
     * the changed selection.
     */
    public interface OnRadiologyListener {
        void onRadioInteraction(ArrayList<CustomerResponse.Customer> customer_list);
    }

    private InnerRadiologyTimeslotAdapter.OnRadiologyListener listener;
    private RadiologyViewModel radiologyViewModel;
    private ArrayList<CartResponse.CartPackage> packages;
    private ArrayList<CustomerResponse.Customer> customers;
    private ArrayList<DateModel> dateArray;

    public interface OnCartPackageIdsListener {
        void onPackageIdsInteraction(String str, String str2, String str3, String str4);
    }

    /**
     * The lists are held by reference, so the caller's later changes to them show up on the next
     * bind. ViewModelProvider returns the RadiologyViewModel scoped to the given owner, and a
     * Context that is not a ViewModelStoreOwner throws ClassCastException here.
     */
    public InnerRadiologyTimeslotAdapter(Context mContext, ArrayList<CartResponse.CartPackage> packages, OnRadiologyListener listener,
                                         ArrayList<CustomerResponse.Customer> customer_list,
                                         ArrayList<DateModel> dateArray) {
        this.mContext = mContext;
        this.packages = packages;
        this.listener = listener;
        customers = customer_list;
        this.dateArray = dateArray;

        radiologyViewModel = new ViewModelProvider((ViewModelStoreOwner) mContext).get(RadiologyViewModel.class);
    }

    @Override
    public void onBindViewHolder(InnerRadiologyTimeslotAdapter.ViewHolder holder, final int position) {
        try {
            // Uses the holder's current position rather than the position argument. If that is
            // NO_POSITION (-1), the get throws and the outer catch only logs it.
            final CartResponse.CartPackage currentPackage = packages.get(holder.getAbsoluteAdapterPosition());

            if (holder.getAbsoluteAdapterPosition() == 0) {
                String product_id = currentPackage.getPackageId();
                String product_name = currentPackage.getPackageName();
                // parseInt throws on a null or non-numeric count, which jumps to the outer catch
                // and skips all the binding below for this row.
                packageParameters = packageParameters + Integer.parseInt(currentPackage.getParameterCount());
                if (holder.getAbsoluteAdapterPosition() == packages.size()) {
                }
            }

            // This inner try keeps a failure in the lab details from stopping the name and slot
            // lists below from being bound.
            try {

                // Only packages whose type is radiology, in any case, show the lab name and
                // address block; a null type hides it.
                if (currentPackage.getType() != null && currentPackage.getType().equalsIgnoreCase("radiology")) {

                    holder.radiologyLayout.setVisibility(View.VISIBLE);

                    if (currentPackage.getMerchant_details() != null) {
                        holder.labName.setText(currentPackage.getMerchant_details().getCompany_name());
                        holder.labAddress.setText(currentPackage.getMerchant_details().getFacilities_address());
                    }
                } else {

                    holder.radiologyLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {

                AppUtils.logException(e);
            }

            holder.productNameView.setText(currentPackage.getPackageName());

            // Each bind makes a new slot adapter with no list; it is filled only after a date is
            // chosen and selectTime gets slots back.
            RadiologySlotAdapter timeslotAdapter = new RadiologySlotAdapter(mContext, null, this, holder, currentPackage);
            holder.time_slots_list.setNestedScrollingEnabled(false);
            // With horizontal orientation the span count of 3 sets the number of rows, so slots
            // fill three rows and scroll sideways.
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(mContext, 3, RecyclerView.HORIZONTAL, false);
            holder.time_slots_list.setLayoutManager(layoutManager);
            holder.time_slots_list.setAdapter(timeslotAdapter);

            // The date adapter is given the slot adapter so that a date tap reaches
            // dateInteraction with the adapter that must be cleared and refilled.
            final DateRadiologySlotsAdapter dateSlotAdapter = new DateRadiologySlotsAdapter(mContext, dateArray, this, currentPackage, holder, timeslotAdapter);
            holder.dateRecyclerView.setAdapter(dateSlotAdapter);
            holder.dateRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
            holder.dateRecyclerView.setNestedScrollingEnabled(false);

        } catch (Exception e) {

            AppUtils.logException(e);
        }
    }


    @Override
    public void onTimeSlotSelectInteraction() {
        try {
            AppUtils.trackScreenEvent(mContext, "user selects slot", "lab_visit_choose_slot_selection", "ScanLabSlot");
            listener.onRadioInteraction(customers);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Whole-percent discount using integer division, so fractions are dropped: discount 20 on
     * price 499 gives 499 * 80 = 39920, then 399. price * diff overflows int once the product
     * passes Integer.MAX_VALUE.
     */
    public static int getDiscountPrice(int discount, int price) {
        int diff = 100 - discount;
        return (price * diff) / 100;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.inner_radiology_timeslot_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        return (packages != null && !packages.isEmpty()) ? packages.size() : 0;
    }

    /**
     * Keeps a row's views so that selectTime can update the loader and the no-slot message in the
     * row that started the request.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView productNameView, labName, labAddress;
        private final LinearLayout radiologyLayout;
        private RecyclerView time_slots_list, dateRecyclerView;
        private TextView no_slot_available;
        private LinearLayout slots_loader;

        public ViewHolder(View itemView) {
            super(itemView);

            productNameView = itemView.findViewById(R.id.product_name);
            radiologyLayout = itemView.findViewById(R.id.radiologyLayout);
            labName = itemView.findViewById(R.id.labName);
            labAddress = itemView.findViewById(R.id.labAddress);
            dateRecyclerView = itemView.findViewById(R.id.dateRecyclerView);
            time_slots_list = itemView.findViewById(R.id.time_slots_list);
            slots_loader = itemView.findViewById(R.id.slots_loader);
            no_slot_available = itemView.findViewById(R.id.no_slot_available);

        }
    }

    /**
     * Checks every item and keeps the last one equal to myString, so duplicates resolve to the
     * later index. No match returns 0, the same as a match at the first item.
     */
    private int getIndex(Spinner spinner, String myString) {
        int index = 0;
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).equals(myString)) {
                index = i;
            }
        }
        return index;
    }

    private String getTwoDecimalValue(int dayOfTheMonth) {
        // The pattern 00 pads to at least two digits: 7 gives 07, and 12 stays 12.
        DecimalFormat decimalFormat = new DecimalFormat("00");
        return decimalFormat.format(Double.valueOf(dayOfTheMonth));
    }

    /**
     * Opens a picker that allows today through six days ahead and stores the chosen day on the
     * package as day-month-year, with day and month each padded to two digits.
     */
    public void selectDate(final int tab_position, final CartResponse.CartPackage customerPackage, final ViewHolder holder) throws Exception {

        DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int selectedYear, int selectedMonth, int selectedDay) {

                // DatePicker months start at 0, hence the +1: day 5 with month index 8 gives
                // 05-09- followed by the year.
                customerPackage.setSelectedDate(getTwoDecimalValue(selectedDay) + "-" + getTwoDecimalValue(selectedMonth + 1) + "-" + selectedYear);

            }
        };

        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(mContext, R.style.MyDatePicker_calender, mDateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // The minimum sits one second before now, so the dialog's starting day, today, is still
        // inside the allowed range.
        dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        Calendar calendarNew = Calendar.getInstance();
        // calendarNew starts at now and moves six days forward, so the last day that can be picked
        // is six days after today.
        calendarNew.add(Calendar.DATE, 6);
        dialog.getDatePicker().setMaxDate(calendarNew.getTimeInMillis());
        dialog.show();
    }

    @Override
    public void dateInteraction(Integer fragmentIndex, CartResponse.CartPackage currentPackage, ViewHolder holder, RadiologySlotAdapter adapter) {

        // If any of the three arguments is null, the tap is ignored.
        if (currentPackage != null && holder != null && fragmentIndex != null) {

            try {
                AppUtils.trackScreenEvent(mContext, "user selects date", "lab_visit_choose_date_selection", "ScanLabSlot");
                // The old time does not belong to the new date, so it is cleared before the
                // listener is told.
                currentPackage.setSelectedTime(null);
                currentPackage.setSelectedTimeId(null);
                listener.onRadioInteraction(customers);
                // The date must be stored before selectTime runs, because selectTime reads it for
                // the request and for its stale-reply check. A fragmentIndex out of range throws
                // here and is logged.
                currentPackage.setSelectedDate(dateArray.get(fragmentIndex).getDateComplete());
                selectTime(currentPackage, holder, adapter);
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        }
    }

    /**
     * Builds the request from the package's merchant, product and stored date, plus the source
     * tag, the version code and the current user id. It then empties the slot list and observes
     * the ViewModel's LiveData with the context as LifecycleOwner. A null current user or user
     * throws before any request starts.
     */
    private void selectTime(final CartResponse.CartPackage customerPackage, ViewHolder holder, RadiologySlotAdapter timeslotAdapter) {

        HashMap<String, String> map = new HashMap<>();

        map.put("source", "consumer_app");
        map.put("app_version", Integer.toString(BuildConfig.VERSION_CODE));

        map.put("merchant_id", customerPackage.getMerchant_id());
        map.put("product_id", customerPackage.getPackageId());

        map.put("slot_date", customerPackage.getSelectedDate());
        map.put("user_id", TortarexApplication.getCurrentUserData().getUser().getUserId());

        // Clearing first keeps slots from the previous date from showing while the new ones load.
        timeslotAdapter.clearAdapter();

        // Saved so that each reply can be checked against the date that was chosen when the
        // request was made.
        final String slotDate = customerPackage.getSelectedDate();
        final LiveData<Resource<RadioTimeSlots>> slotsLiveData = radiologyViewModel.fetchRadiologyTimeSlots(map);
        slotsLiveData.observe((LifecycleOwner) mContext, new Observer<Resource<RadioTimeSlots>>() {
            @Override
            public void onChanged(Resource<RadioTimeSlots> radioTimeSlotsResource) {

                try {
                    // The observer stays attached through LOADING and detaches on the first
                    // SUCCESS or ERROR, so each request updates the row once.
                    if (Resource.Status.LOADING != radioTimeSlotsResource.status) {
                        slotsLiveData.removeObserver(this);
                    }
                    // If another date was picked in the meantime, this reply is dropped. A slow
                    // reply for an earlier date therefore neither fills the slots nor changes the
                    // loader.
                    if (slotDate != null && !slotDate.equals(customerPackage.getSelectedDate())) {
                        slotsLiveData.removeObserver(this);
                        return;
                    }
                    if (Resource.Status.LOADING == radioTimeSlotsResource.status) {
                        holder.slots_loader.setVisibility(View.VISIBLE);
                        holder.no_slot_available.setVisibility(View.GONE);
                    } else if (Resource.Status.SUCCESS == radioTimeSlotsResource.status) {
                        try {
                            holder.slots_loader.setVisibility(View.GONE);
                            if (radioTimeSlotsResource.data != null) {
                                if (radioTimeSlotsResource.data.status) {
                                    List<RadioTimeSlots.Timeslot> timeSlotsList = radioTimeSlotsResource.data.timeslot;
                                    // A null or empty slot list shows the no-slot message instead
                                    // of slots.
                                    if (timeSlotsList != null && timeSlotsList.size() > 0) {
                                        // The slots are stored on the package the request was
                                        // made for.
                                        customerPackage.setRadioTimeSlots(timeSlotsList);
                                        timeslotAdapter.updateTimeSlotsList(timeSlotsList);
                                        holder.no_slot_available.setVisibility(View.GONE);
                                    } else {
                                        holder.no_slot_available.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    customerPackage.setRadioTimeSlots(null);
                                    holder.no_slot_available.setVisibility(View.VISIBLE);
                                }
                            } else {
                                holder.no_slot_available.setVisibility(View.VISIBLE);
                            }

                        } catch (Exception e) {
                            // Any failure while applying the reply falls back to showing the
                            // no-slot message with the loader hidden.
                            holder.no_slot_available.setVisibility(View.VISIBLE);
                            holder.slots_loader.setVisibility(View.GONE);
                            AppUtils.logException(e);

                        }
                    } else if (Resource.Status.ERROR == radioTimeSlotsResource.status) {
                        try {
                            // On ERROR the package's stored slots are dropped, so no earlier times
                            // stay attached to the new date.
                            holder.slots_loader.setVisibility(View.GONE);
                            customerPackage.setRadioTimeSlots(null);
                            holder.no_slot_available.setVisibility(View.VISIBLE);

                        } catch (Exception e) {

                            AppUtils.logException(e);
                        }
                    }
                } catch (Exception e) {

                    AppUtils.logException(e);
                }
            }
        });
    }

}
