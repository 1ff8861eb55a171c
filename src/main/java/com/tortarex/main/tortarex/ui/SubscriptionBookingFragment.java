/*
 * Runs the screen that books a subscription collection: it shows the package and customer details,
 * the chosen address, a date picker and a time-slot spinner, then hands the user's choices to the
 * host activity. The host passes in the package and the address list as arguments. Picking a date
 * inside the allowed window stores it and asks the server for that locality's slots. The spinner
 * always keeps a placeholder at position 0, and validation treats that position as "no time
 * chosen". Booking and address changes go through SubscriptionBookingListener, which the host
 * activity must implement.
 */
package com.tortarex.main.tortarex.ui;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.snackbar.Snackbar;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.models.AddressResponse;
import com.tortarex.main.tortarex.models.SubscribedOrdersModel;
import com.tortarex.main.tortarex.models.TimeSlotResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubscriptionBookingFragment extends Fragment implements View.OnClickListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Package being booked, read from the arguments in onCreate; onCreateView dereferences it
     * without a null check.
     */
    private SubscribedOrdersModel.Datum booking;
    private SubscriptionBookingListener listener;
    private TextView homeNumberView;
    private TextView localityView;
    private TextView subLocalityView;
    private TextView cityView;
    private TextView pincodeView;
    private TextView stateView;
    private Spinner timeSpinner;
    /**
     * Holds TimeSlotResponse.TimeSlot items; index 0 is always a placeholder or a "no slot" entry,
     * never a real slot.
     */
    private ArrayAdapter timeSlotAdapter;
    private DatePickerDialog datePickerDialog;
    /**
     * Declared before the Calendar fields it uses, which is fine because the callback runs only
     * after initDateDefaults has set them.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // The picker's own min/max bounds should already block out-of-range days; this check
            // backs them up and, on failure, moves the dialog back to the earliest allowed day.
            if (isDateInRange(year, month, day)) {
                selectedCalendar.set(Calendar.DATE, day);
                selectedCalendar.set(Calendar.MONTH, month);
                selectedCalendar.set(Calendar.YEAR, year);
                Date min = minCalendar.getTime();
                Date date = selectedCalendar.getTime();

                // minCalendar keeps the current time of day, but selectedCalendar was copied from
                // it in initDateDefaults, so tomorrow's date compares equal rather than before and
                // is accepted.
                if (date.before(min)) {
                    AppUtils.showToast(getActivity(), "Please select date after " + (minCalendar.get(Calendar.DATE) - 1) + " " + monthFormat.format(min));
                    dateSelected = false;
                } else {

                    // Display form is "day MMM year", for example "7 Mar 2025"; this text is what
                    // onCreateBooking later receives.
                    String dateStr = day + " " + monthFormat.format(date) + " " + year;
                    dateTextView.setText(dateStr);
                    dateSelected = true;
                    // Request form "yyyy-MM-dd", sent to the slot API as collection_date.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    selectedDateString = format.format(date);

                    // Each accepted date replaces the spinner contents with fresh slots for the
                    // current address's locality.
                    loadTimeSlots(selectedAddress.getLocalityId());

                }
            } else {
                datePickerDialog.updateDate(minCalendar.get(Calendar.YEAR), minCalendar.get(Calendar.MONTH), minCalendar.get(Calendar.DATE));
            }
        }
    };
    private TextView dateTimeErrorView;
    /**
     * Date chosen in the dialog; it starts equal to minCalendar, so it also keeps that time of
     * day.
     */
    private Calendar selectedCalendar;
    /**
     * Tomorrow at the current time of day; it is the earliest date that can be booked.
     */
    private Calendar minCalendar;
    private SimpleDateFormat monthFormat;
    /**
     * API-format date for the slot request; it is set to tomorrow before the user picks anything,
     * but dateSelected stays false until they do.
     */
    private String selectedDateString;
    private SimpleDateFormat apiDateFormat;
    /**
     * End of the seventh day from today at 23:59:59, so any time on that day still counts as in
     * range.
     */
    private Date maxDate;
    /**
     * Goes true only after an accepted date and back to false when the addresses change;
     * validateInput reads it.
     */
    private boolean dateSelected;
    private TextView dateTextView;
    private AddressResponse.Address selectedAddress;
    /**
     * Raw list of AddressResponse.Address; it is cast on each loop and passed back to the host
     * unchanged.
     */
    private ArrayList addresses;

    public SubscriptionBookingFragment() {
        // Required empty public constructor
    }

    /**
     * Both objects are stored as Parcelables, so they must implement Parcelable to survive the
     * Bundle.
     */
    public static SubscriptionBookingFragment newInstance(SubscribedOrdersModel.Datum package_, ArrayList addresses) {
        SubscriptionBookingFragment fragment = new SubscriptionBookingFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, package_);
        args.putParcelableArrayList(ARG_PARAM2, addresses);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            booking = getArguments().getParcelable(ARG_PARAM1);
            addresses = getArguments().getParcelableArrayList(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_subscription_booking, container, false);
        TextView nameView = root.findViewById(R.id.bundle_name);
        nameView.setText(AppUtils.toLowerCaseWords(booking.getName()));

        String paramCountText = booking.getTotalParameters() + " " + getString(R.string.parameters) + " " + getString(R.string.covered);
        TextView totalCount = root.findViewById(R.id.total_parameters);
        totalCount.setText(paramCountText);
        bindCustomerDetails(root);
        root.findViewById(R.id.edit_address).setVisibility(View.GONE);
        root.findViewById(R.id.divider).setVisibility(View.GONE);
        homeNumberView = root.findViewById(R.id.txv_home_number);
        localityView = root.findViewById(R.id.txv_locality);
        subLocalityView = root.findViewById(R.id.txv_sub_locality);
        cityView = root.findViewById(R.id.txv_city);
        pincodeView = root.findViewById(R.id.txv_pincode);
        stateView = root.findViewById(R.id.txv_state);
        // The first address flagged as selected wins; any later flagged addresses are ignored.
        for (AddressResponse.Address address : (List<AddressResponse.Address>) addresses) {
            if (address.isSelected()) {
                selectedAddress = address;
                break;
            }
        }
        // With no flagged address, this falls back to the entry at index 1, so the list must have
        // at least two entries in that case.
        if (selectedAddress == null) {
            selectedAddress = (AddressResponse.Address) addresses.get(1);
        }

        // These calls depend on the order: the address views are bound just above, and the date
        // dialog exists before the selectors that open it are wired.
        showAddress(selectedAddress);
        initDateDefaults();
        setupSelectors(root);
        dateTimeErrorView = root.findViewById(R.id.tv_date_time_error);
        root.findViewById(R.id.cv_change_address).setOnClickListener(this);

        root.findViewById(R.id.create_booking).setOnClickListener(this);
        return root;
    }

    private void initDateDefaults() {
        monthFormat = new SimpleDateFormat("MMM");
        apiDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        minCalendar = Calendar.getInstance();
        // Booking starts tomorrow: if it is now 14:00, the minimum is tomorrow at 14:00.
        minCalendar.add(Calendar.DATE, 1);
        selectedCalendar = Calendar.getInstance();
        selectedCalendar.set(Calendar.DATE, minCalendar.get(Calendar.DATE));
        selectedCalendar.set(Calendar.MONTH, minCalendar.get(Calendar.MONTH));
        selectedCalendar.set(Calendar.YEAR, minCalendar.get(Calendar.YEAR));
        selectedDateString = apiDateFormat.format(selectedCalendar.getTime());
        datePickerDialog = new DatePickerDialog(getActivity(), dateSetListener, minCalendar
                .get(Calendar.YEAR), minCalendar.get(Calendar.MONTH),
                minCalendar.get(Calendar.DATE));

        // With an offset of 7 days and the time pushed to 23:59:59, the window runs from tomorrow
        // through the seventh day, seven selectable days in all.
        Calendar maxCalendar = Calendar.getInstance();
        maxCalendar.add(Calendar.DATE, 7);
        maxCalendar.set(Calendar.HOUR_OF_DAY, 23);
        maxCalendar.set(Calendar.MINUTE, 59);
        maxCalendar.set(Calendar.SECOND, 59);
        maxDate = maxCalendar.getTime();

        // The picker bounds use the same instants as isDateInRange, so the dialog and the check
        // agree.
        datePickerDialog.getDatePicker().setMaxDate(maxCalendar.getTimeInMillis());
        datePickerDialog.getDatePicker().setMinDate(minCalendar.getTimeInMillis());
    }

    /**
     * The address is checked first and reported in a Snackbar; the date and time errors share one
     * inline message view.
     */
    private boolean validateInput() {
        if (selectedAddress == null) {
            Snackbar.make(homeNumberView, R.string.please_add_address, Snackbar.LENGTH_SHORT).show();
            return false;
        }

        // Position 0 holds the placeholder or the "no slot available" entry, so a real slot must
        // be picked along with a date.
        if (timeSpinner.getSelectedItemPosition() == 0 || !dateSelected) {
            dateTimeErrorView.setVisibility(View.VISIBLE);
            dateTimeErrorView.setText(R.string.please_select_date_time);
            return false;
        }
        dateTimeErrorView.setVisibility(View.GONE);
        return true;
    }

    private boolean isDateInRange(int year, int month, int day) {
        // This local shadows the field and takes the current time of day, so comparing it with
        // minCalendar (also at current time plus one day) makes tomorrow count as in range.
        Calendar selectedCalendar = Calendar.getInstance();
        selectedCalendar.set(Calendar.DATE, day);
        selectedCalendar.set(Calendar.MONTH, month);
        selectedCalendar.set(Calendar.YEAR, year);
        Date date = selectedCalendar.getTime();

        if (date.after(maxDate)) {
            return false;
        }

        if (date.before(minCalendar.getTime())) {
            return false;
        }

        return true;
    }

    /**
     * Each line of the address is hidden when its value is empty, so the card shrinks instead of
     * showing blank rows.
     */
    private void showAddress(AddressResponse.Address address) {
        String addr = address.getHouseNo();
        // House number and landmark are combined: with both present this gives "12B, Near Park";
        // with only one, just that one; with neither, the row is hidden.
        if (TextUtils.isEmpty(addr)) {
            addr = AppUtils.toLowerCaseWords(address.getLandmark());
        } else if (!TextUtils.isEmpty(address.getLandmark())) {
            addr += ", " + AppUtils.toLowerCaseWords(address.getLandmark());
        }

        if (!TextUtils.isEmpty(addr)) {
            homeNumberView.setVisibility(View.VISIBLE);
            homeNumberView.setText(addr);
        } else {
            homeNumberView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(address.getLocalityName())) {
            localityView.setVisibility(View.VISIBLE);
            localityView.setText(AppUtils.toLowerCaseWords(address.getLocalityName()));
        } else {
            localityView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(address.getSubLocality())) {
            subLocalityView.setVisibility(View.VISIBLE);
            subLocalityView.setText(AppUtils.toLowerCaseWords(address.getSubLocality()));
        } else {
            subLocalityView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(address.getCity())) {
            cityView.setVisibility(View.VISIBLE);
            cityView.setText(AppUtils.titleCase(address.getCity()));
        } else {
            cityView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(address.getPincode())) {
            pincodeView.setVisibility(View.VISIBLE);
            pincodeView.setText(address.getPincode());
        } else {
            pincodeView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(address.getStateName())) {
            stateView.setVisibility(View.VISIBLE);
            stateView.setText(AppUtils.titleCase(address.getStateName()));
        } else {
            stateView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a "name / age year / gender" line; when the gender is empty the last part stays
     * blank.
     */
    private void bindCustomerDetails(View root) {
        String gender = "";
        if (!TextUtils.isEmpty(booking.getCustomerGender())) {
            // Any non-empty value other than the R.string.m text shows as female.
            gender = booking.getCustomerGender().equalsIgnoreCase(getString(R.string.m)) ? getString(R.string.txt_male) : getString(R.string.txt_female);
        }
        if (TextUtils.isEmpty(booking.getCustomerAge())) {
        }

        String ageGenderText = AppUtils.toLowerCaseWords(booking.getCustomerName()) + " / " + booking.getCustomerAge() + " " + getString(R.string.txt_year) + " / " + gender;
        TextView customerDetailsTxv = root.findViewById(R.id.txv_customer_details);
        customerDetailsTxv.setText(ageGenderText);
        if (!TextUtils.isEmpty(booking.getCustomerMobile())) {
            TextView customerPhone = root.findViewById(R.id.txv_customer_phone);
            customerPhone.setText(booking.getCustomerMobile());
        } else {
            root.findViewById(R.id.txv_customer_phone).setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(booking.getCustomerEmail())) {
            TextView customerEmailTxv = root.findViewById(R.id.txv_customer_email);
            customerEmailTxv.setText(booking.getCustomerEmail());
        } else {
            root.findViewById(R.id.txv_customer_email).setVisibility(View.GONE);
        }

    }

    /**
     * The date row opens the dialog through onClick; the spinner starts with only the "select
     * time" placeholder until a date is picked.
     */
    private void setupSelectors(View root) {
        RelativeLayout dateLayout = root.findViewById(R.id.select_date);
        dateLayout.setOnClickListener(this);
        dateTextView = dateLayout.findViewById(R.id.txv_select_date);
        RelativeLayout timeLayout = root.findViewById(R.id.select_time);
        timeLayout.setOnClickListener(this);
        timeSpinner = timeLayout.findViewById(R.id.spn_time);
        timeSlotAdapter = new ArrayAdapter<TimeSlotResponse.TimeSlot>(getActivity(), R.layout.timeslot_spinner_item);
        timeSlotAdapter.setDropDownViewResource(R.layout.simple_dropdown_item);
        timeSpinner.setAdapter(timeSlotAdapter);
        ArrayList<TimeSlotResponse.TimeSlot> slots = new ArrayList<>();
        slots.add(0, new TimeSlotResponse.TimeSlot(getString(R.string.select_time), null, null));
        timeSlotAdapter.addAll(slots);
        timeSpinner.setSelection(0);
    }

    /**
     * Posts the locality, date, user and booking type to the slot API and refills the spinner when
     * the answer arrives. A progress dialog covers the call and is dismissed on both paths.
     */
    public void loadTimeSlots(String localityId) {
        AppUtils.showProgressDialog(getActivity(), "Please wait", R.color.white);
        Map<String, String> requestData = new HashMap<>();
        requestData.put("locality_id", localityId);
        requestData.put("collection_date", selectedDateString);
        requestData.put("source", "consumer_app");
        // This assumes a logged-in user; the chain is dereferenced without null checks.
        String userId = TortarexApplication.getCurrentUserData().getUser().getUserId();
        requestData.put("user_id", userId);
        requestData.put("bookingType", "subscription");
        GsonPostRequest timeSlotRequest = new GsonPostRequest("Common_api/getMySlots", TimeSlotResponse.class,
                new Response.Listener<TimeSlotResponse>() {
                    @Override
                    public void onResponse(TimeSlotResponse response) {
                        AppUtils.dismissProgressDialog();
                        // The old slots are cleared before the new list is inspected, so stale
                        // slots from an earlier date never stay selectable.
                        timeSlotAdapter.clear();
                        if (!response.isSuccess()) {
                            AppUtils.showToast(getActivity(), response.getMessage());
                        }
                        ArrayList<TimeSlotResponse.TimeSlot> availableTimeSlots = response.getSlots();

                        // On a failure flag or an empty list, the spinner holds only the "no slot
                        // available" entry at position 0, and validation then blocks booking.
                        if ((availableTimeSlots == null || availableTimeSlots.isEmpty()) || !response.isSuccess()) {
                            if (availableTimeSlots == null) {
                                availableTimeSlots = new ArrayList<>();
                            }
                            availableTimeSlots.add(0, new TimeSlotResponse.TimeSlot(timeSlotAdapter.getContext().getString(R.string.no_slot_available), null, null));
                        } else {
                            // The placeholder is inserted into the response's own list so that
                            // real slots start at position 1.
                            availableTimeSlots.add(0, new TimeSlotResponse.TimeSlot("Select Time", null, null));
                        }
                        timeSlotAdapter.addAll(availableTimeSlots);
                        timeSpinner.setSelection(0);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AppUtils.dismissProgressDialog();
                // A network error leaves a single "no slot" entry, which blocks booking in the
                // same way as an empty reply.
                timeSlotAdapter.clear();
                timeSlotAdapter.add(new TimeSlotResponse.TimeSlot("No slot available", null, null));
                AppUtils.showVolleyErrorOnUi(getActivity(), error);
            }
        }, requestData);
        TortarexApplication.getRequestQueue().add(timeSlotRequest);
    }

    /**
     * Called by the host after the address changes; the views must already exist. If no entry is
     * flagged, the previous address and its display stay as they were.
     */
    public void setAddresses(ArrayList addresses) {
        this.addresses = addresses;
        for (AddressResponse.Address address : (List<AddressResponse.Address>) addresses) {
            if (address.isSelected()) {
                selectedAddress = address;
                showAddress(selectedAddress);
                break;
            }
        }
        // The date and time are reset because slots depend on the locality; the user has to pick a
        // date again to load slots for the new address.
        dateTextView.setText(R.string.select_date);
        dateSelected = false;
        timeSlotAdapter.clear();
        ArrayList<TimeSlotResponse.TimeSlot> slots = new ArrayList<>();
        slots.add(0, new TimeSlotResponse.TimeSlot(getString(R.string.select_time), null, null));
        timeSlotAdapter.addAll(slots);
        timeSpinner.setSelection(0);
    }

    /**
     * The host has to implement the listener, otherwise attaching fails at once with a
     * RuntimeException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SubscriptionBookingListener) {
            listener = (SubscriptionBookingListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnSubscriptionBookingFragListener");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_date:
                datePickerDialog.show();
                break;
            case R.id.cv_change_address:
                listener.onChangeAddress(booking, addresses);
                break;
            case R.id.create_booking:
                if (validateInput()) {
                    // The slot at the spinner's position is cast back to TimeSlot, and the date is
                    // passed as the displayed "day MMM year" text.
                    listener.onCreateBooking(booking, selectedAddress,
                            (TimeSlotResponse.TimeSlot) timeSlotAdapter.getItem(timeSpinner.getSelectedItemPosition()), dateTextView.getText().toString());
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This assumes the host activity extends BaseActivity; the cast fails otherwise.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).setToolbarTitle(getString(R.string.title_create_booking));
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The listener is cleared so the detached host is no longer referenced.
        listener = null;
    }

    /**
     * Callbacks the host activity supplies: one to submit the booking and one to pick another
     * address.
     */
    public interface SubscriptionBookingListener {
        void onCreateBooking(SubscribedOrdersModel.Datum booking, AddressResponse.Address address, TimeSlotResponse.TimeSlot timeSlot, String selectedDateString);

        void onChangeAddress(SubscribedOrdersModel.Datum booking, ArrayList addresses);
    }

}
