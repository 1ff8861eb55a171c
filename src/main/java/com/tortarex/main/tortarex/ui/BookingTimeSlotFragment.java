/*
 * Shows one address, lets the user pick a collection date from today to seven days ahead and a
 * time slot for it, then reserves that slot on the server before handing it on. onCreate reads the
 * factory arguments, and onCreateView chooses and shows an address. It then builds the date picker
 * (initDates) and the slot spinner (initViews), and calls selectToday, which loads slots for the
 * address's locality and today's date through fetchTimeSlots. Picking another valid date reloads
 * the slots. Pressing continue validates the choice and calls freezeSelectedSlot, whose success
 * either finishes the activity with a result or calls the host's BookingCallback. The shared state
 * is selectedAddress, collectionDate and timeSlotAdapter, whose item 0 is a placeholder label
 * after every fill.
 */
package com.tortarex.main.tortarex.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.snackbar.Snackbar;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.analytics.AnalyticsManager;
import com.tortarex.main.tortarex.analytics.FirebaseAnalyticsHelper;
import com.tortarex.main.tortarex.analytics.models.EventsData;
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.common.CustomTextView;
import com.tortarex.main.tortarex.models.AddressResponse;
import com.tortarex.main.tortarex.models.FreezedSlotResponse;
import com.tortarex.main.tortarex.models.TimeSlotResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class BookingTimeSlotFragment extends Fragment implements View.OnClickListener {
    /**
     * Drives slot loading through its locality id; while it is null, fetchTimeSlots returns early
     * and validateSelection blocks continuing.
     */
    private AddressResponse.Address selectedAddress;
    private TextView homeNumberText;
    private TextView localityText;
    private TextView subLocalityText;
    private TextView cityText;
    private TextView pincodeText;
    private TextView stateText;
    private TextView dateTimeErrorText;

    /**
     * Gives the short month name used in the date label and in the too-early toast.
     */
    private SimpleDateFormat monthFormat;
    private SimpleDateFormat isoDateFormat;
    /**
     * The instant initDates ran; it is both the earliest allowed moment and the base for the day
     * count sent to analytics.
     */
    private Calendar minCalendar;
    /**
     * Keeps the time of day from its own creation in initDates; only its date fields change, so
     * comparing it with minCalendar compares whole days.
     */
    private Calendar selectedCalendar;
    /**
     * 23:59:59 on the seventh day after initDates ran; it is the upper bound checked by
     * isDateWithinRange.
     */
    private Date maxDate;
    private DatePickerDialog datePickerDialog;
    /**
     * True after selectToday or a valid pick, and false after a pick earlier than minCalendar;
     * validateSelection requires it.
     */
    private boolean dateSelected;
    private Spinner timeSpinner;
    private TextView selectDateText;
    private Context appContext;
    /**
     * Position 0 always holds a placeholder (select-time or no-slot text), so real slots start at
     * position 1.
     */
    private ArrayAdapter timeSlotAdapter;
    /**
     * Address list from the arguments or setAddresses, handed unchanged to
     * onAddressChangeRequested.
     */
    private ArrayList addresses;
    private String cartPrice;
    /**
     * The chosen day as yyyy-MM-dd, sent as collection_date when slots are loaded.
     */
    private String collectionDate;
    private BookingCallback callback;
    /**
     * When true, a successful freeze finishes the activity with a result instead of calling the
     * callback.
     */
    private boolean continueToPaymentDirectly = false;
    /**
     * The most recent slot-loading dialog, kept so that onDestroy can dismiss it if it is still
     * showing.
     */
    private ProgressDialog slotsDialog;

    /**
     * Reserves the spinner's current slot; onClick calls it only after validateSelection has
     * passed. The slot is captured before the request, so the result intent carries the slot that
     * was sent.
     */
    private void freezeSelectedSlot() {
        final TimeSlotResponse.TimeSlot slot = ((TimeSlotResponse.TimeSlot) timeSlotAdapter.getItem(timeSpinner.getSelectedItemPosition()));
        // An item with no slot id sends no request and only shows a try-again toast.
        if (slot != null && slot.getSlotId() != null){
            AppUtils.showProgressDialog(appContext, getString(R.string.freezing_the_slot), R.color.white);
            HashMap<String, String> params = new HashMap<>();
            params.put("slot_id", slot.getSlotId());
            params.put("source", "consumer_app");
            params.put("user_id", TortarexApplication.getCurrentUserData().getUser().getUserId());
            GsonPostRequest request = new GsonPostRequest(
                    "customer/account/freeze_slot_v2",
                    FreezedSlotResponse.class,
                    new Response.Listener<FreezedSlotResponse>() {
                        @Override
                        public void onResponse(FreezedSlotResponse response) {
                            AppUtils.dismissProgressDialog();
                            // A refused freeze shows the server's message and leaves the user on
                            // the screen to try again.
                            if (!response.isSuccess()) {
                                AppUtils.showToast(appContext, response.getMessage());
                                return;
                            }
                            if (continueToPaymentDirectly) {
                                // The fragment can be detached while the request runs; in that
                                // case nothing is delivered.
                                if (getActivity() != null) {
                                    Intent intent = new Intent();
                                    intent.putExtra("time_slot_obj", slot);
                                    intent.putExtra("selected_address_obj", selectedAddress);
                                    // The slot and address go back with RESULT_OK under these two
                                    // extra keys.
                                    getActivity().setResult(Activity.RESULT_OK, intent);
                                    getActivity().finish();
                                }
                            } else {
                                // Reads the spinner selection again at response time and passes
                                // the visible date label, not collectionDate, as the date.
                                callback.onTimeSlotConfirmed(selectedAddress, (TimeSlotResponse.TimeSlot) timeSlotAdapter.getItem(timeSpinner.getSelectedItemPosition()), selectDateText.getText().toString());
                            }
                        }
                    },
                    new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            AppUtils.dismissProgressDialog();
                            AppUtils.showVolleyError(appContext, error);
                        }
                    }, params);
            // The request only runs once it is on the shared queue; its outcome arrives in the two
            // listeners above.
            TortarexApplication.getRequestQueue().add(request);
        } else {
            Toast.makeText(appContext, R.string.please_try_again, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A picked date inside the window becomes the selection and reloads slots; a date outside it
     * moves the picker back to minCalendar's day.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // The range check uses the current time of day, so picking today passes the lower
            // bound.
            if (isDateWithinRange(year, monthOfYear, dayOfMonth)) {
                selectedCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                selectedCalendar.set(Calendar.MONTH, monthOfYear);
                selectedCalendar.set(Calendar.YEAR, year);
                // This is minCalendar's exact instant, not midnight.
                Date today = minCalendar.getTime();
                Date selectedDate = selectedCalendar.getTime();
                if (selectedDate.before(today)) {
                    // Example: with minCalendar on the 10th, the toast says after 9 followed by
                    // the short month name.
                    AppUtils.showToast(getActivity(), "Please select date after " + (minCalendar.get(Calendar.DAY_OF_MONTH) - 1) + " " + monthFormat.format(today));
                    dateSelected = false;
                } else {
                    // Rounded whole days after minCalendar, plus one so that today counts as 1.
                    // Picking today gives about 0 ms, so 1; two days later gives about 172,800,000
                    // ms, which is 2.0 days, so 3.
                    int daysToAdvance = (int) Math.round((selectedCalendar.getTimeInMillis() - minCalendar.getTimeInMillis()) / 86400000.0) + 1;
                    Map<String, Object> pickedDataMap = new HashMap<>();
                    pickedDataMap.put("DAYS_ADVANCE", daysToAdvance);
                    AnalyticsManager.getInstance().trackEvent(getActivity(), EventsData.getInstance("Book_Time_Slot", "PICKED_DATE_BOOK_TIME_SLOT", pickedDataMap));
                    String selectedDateString = dayOfMonth + " " + monthFormat.format(selectedDate) + " " + year;
                    selectDateText.setText(selectedDateString);
                    dateSelected = true;
                    // Sets the date that fetchTimeSlots sends next.
                    collectionDate = new SimpleDateFormat("yyyy-MM-dd").format(selectedDate);
                    // Replaces the spinner contents, so a slot picked for the previous date is
                    // lost.
                    fetchTimeSlots();
                }
            } else {
                // Out-of-range picks are not kept; the dialog shows minCalendar's date again.
                datePickerDialog.updateDate(minCalendar.get(Calendar.YEAR), minCalendar.get(Calendar.MONTH), minCalendar.get(Calendar.DAY_OF_MONTH));
            }
        }
    };

    public BookingTimeSlotFragment() {
        // Required empty public constructor
    }

    /**
     * Factory for a known address list; the direct-to-payment flag is not set, so onCreate reads
     * false.
     */
    public static BookingTimeSlotFragment newInstance(String price, ArrayList addressesList) {
        BookingTimeSlotFragment fragment = new BookingTimeSlotFragment();
        Bundle args = new Bundle();
        args.putString("total_cart_price", price);
        args.putParcelableArrayList("addresses_list", addressesList);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Factory without an address list; onCreate reads null, so an address can only arrive through
     * setAddresses.
     */
    public static BookingTimeSlotFragment newInstance(String price, boolean continueToPaymentDirectly){
        BookingTimeSlotFragment fragment = new BookingTimeSlotFragment();
        Bundle args = new Bundle();
        args.putString("total_cart_price", price);
        args.putBoolean("continue_to_payment_directly", continueToPaymentDirectly);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must run before selectToday, which reads minCalendar, selectedCalendar and monthFormat.
     */
    private void initDates() {
        monthFormat = new SimpleDateFormat("MMM");
        isoDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        minCalendar = Calendar.getInstance();
        selectedCalendar = Calendar.getInstance();
        // Only the date fields are copied; the time of day stays selectedCalendar's own.
        selectedCalendar.set(Calendar.DAY_OF_MONTH, minCalendar.get(Calendar.DAY_OF_MONTH));
        selectedCalendar.set(Calendar.MONTH, minCalendar.get(Calendar.MONTH));
        selectedCalendar.set(Calendar.YEAR, minCalendar.get(Calendar.YEAR));
        collectionDate = isoDateFormat.format(selectedCalendar.getTime());

        datePickerDialog = new DatePickerDialog(
                getActivity(), dateSetListener, minCalendar.get(Calendar.YEAR), minCalendar.get(Calendar.MONTH), minCalendar.get(Calendar.DAY_OF_MONTH));
        // Example: if this runs on the 3rd, the last allowed moment is 23:59:59 on the 10th, so
        // the window covers eight calendar days including today.
        Calendar maxCalendar = Calendar.getInstance();
        maxCalendar.add(Calendar.DAY_OF_MONTH, 7);
        maxCalendar.set(Calendar.HOUR_OF_DAY, 23);
        maxCalendar.set(Calendar.MINUTE, 59);
        maxCalendar.set(Calendar.SECOND, 59);
        maxDate = maxCalendar.getTime();
        datePickerDialog.getDatePicker().setMaxDate(maxCalendar.getTimeInMillis());
        // The picker hides days outside the window, and dateSetListener still checks the range
        // itself.
        datePickerDialog.getDatePicker().setMinDate(minCalendar.getTimeInMillis());
    }

    /**
     * The address is checked first, so a missing address shows only the snackbar and not the date
     * and time error.
     */
    private boolean validateSelection() {
        if (selectedAddress == null){
            Snackbar.make(homeNumberText, R.string.please_add_address, Snackbar.LENGTH_SHORT).show();
            return false;
        } else if (timeSpinner.getSelectedItemPosition() == 0 || timeSpinner.getSelectedItemPosition() < 0 || !dateSelected) {
            dateTimeErrorText.setVisibility(View.VISIBLE);
            dateTimeErrorText.setText(R.string.please_select_date_time);
            return false;
        } else {
            dateTimeErrorText.setVisibility(View.GONE);
            return true;
        }
    }

    /**
     * Builds now's time on the given day. Because that time is later than minCalendar's, today
     * passes the lower bound, and the seventh day passes the upper one unless it is past 23:59:59.
     */
    private boolean isDateWithinRange(int year, int month, int day) {
        Calendar tempCalendar = Calendar.getInstance();
        tempCalendar.set(Calendar.DAY_OF_MONTH, day);
        tempCalendar.set(Calendar.MONTH, month);
        tempCalendar.set(Calendar.YEAR, year);
        return !tempCalendar.getTime().after(maxDate) && !tempCalendar.getTime().before(minCalendar.getTime());
    }

    private void showAddress(AddressResponse.Address address) {
        // House number and landmark are joined as house, landmark; with no house number the
        // landmark is used alone, and the line is hidden when both are empty.
        String home = address.getHouseNo();
        if (TextUtils.isEmpty(home)) {
            home = AppUtils.toLowerCaseWords(address.getLandmark());
        } else if (!TextUtils.isEmpty(address.getLandmark())) {
            home += ", " + AppUtils.toLowerCaseWords(address.getLandmark());
        }

        if (!TextUtils.isEmpty(home)) {
            homeNumberText.setVisibility(View.VISIBLE);
            homeNumberText.setText(home);
        } else {
            homeNumberText.setVisibility(View.GONE);
        }

        // Each remaining line is shown only when its value is non-empty, so a partial address
        // leaves no blank rows.
        if (!TextUtils.isEmpty(address.getLocalityName())) {
            localityText.setVisibility(View.VISIBLE);
            localityText.setText(AppUtils.toLowerCaseWords(address.getLocalityName()));
        } else {
            localityText.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(address.getSubLocality())) {
            subLocalityText.setVisibility(View.VISIBLE);
            subLocalityText.setText(AppUtils.toLowerCaseWords(address.getSubLocality()));
        } else {
            subLocalityText.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(address.getCity())) {
            cityText.setVisibility(View.VISIBLE);
            cityText.setText(AppUtils.titleCase(address.getCity()));
        } else {
            cityText.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(address.getPincode())) {
            pincodeText.setVisibility(View.VISIBLE);
            pincodeText.setText(address.getPincode());
        } else {
            pincodeText.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(address.getStateName())) {
            stateText.setVisibility(View.VISIBLE);
            stateText.setText(AppUtils.titleCase(address.getStateName()));
        } else {
            stateText.setVisibility(View.GONE);
        }
    }

    /**
     * Tapping the date row or the time row goes through onClick, which opens the picker or the
     * spinner.
     */
    private void initViews(View view) {
        RelativeLayout dateSection = ((RelativeLayout) view.findViewById(R.id.select_date));
        dateSection.setOnClickListener(this);
        selectDateText = ((CustomTextView) dateSection.findViewById(R.id.txv_select_date));
        RelativeLayout timeSection = ((RelativeLayout) view.findViewById(R.id.select_time));
        timeSection.setOnClickListener(this);
        timeSpinner = (Spinner) timeSection.findViewById(R.id.spn_time);
        // Logs a touch on the spinner itself and returns false, so the spinner still gets the
        // touch and opens its list.
        timeSpinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    AnalyticsManager.getInstance().trackEvent(getActivity(), EventsData.getInstance("Book_Time_Slot", "Choose_time_slot"));
                }
                return false;
            }
        });

        // The single placeholder keeps the spinner from being empty before the first load.
        timeSlotAdapter = new ArrayAdapter(getActivity(), R.layout.timeslot_spinner_item);
        timeSlotAdapter.setDropDownViewResource(R.layout.simple_dropdown_item);
        timeSpinner.setAdapter(timeSlotAdapter);
        ArrayList defaultList = new ArrayList();
        defaultList.add(0, new TimeSlotResponse.TimeSlot(getString(R.string.select_time), null, null));
        timeSlotAdapter.addAll(defaultList);
        timeSpinner.setSelection(0);

        // Only real slots at position 1 or above are logged, so resetting to the placeholder after
        // a load sends no event.
        timeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (timeSpinner.getSelectedItemPosition() > 0) {
                    TimeSlotResponse.TimeSlot timeSlot = (TimeSlotResponse.TimeSlot) timeSlotAdapter.getItem(timeSpinner.getSelectedItemPosition());
                    if (!TextUtils.isEmpty(timeSlot.getTime())) {
                        Map<String, Object> pickedDataMap = new HashMap<>();
                        pickedDataMap.put("time_slot", timeSlot.getTime());
                        AnalyticsManager.getInstance().trackEvent(getActivity(), EventsData.getInstance("Book_Time_Slot", "PICKED_TIME_BOOK_TIME_SLOT", pickedDataMap));
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Returns without touching the current list when there is no address or it has no locality id.
     * order_price is only sent for a non-empty cart price.
     */
    public void fetchTimeSlots() {
        if (selectedAddress == null || TextUtils.isEmpty(selectedAddress.getLocalityId())) return;
        // The dialog is shown before the request is queued, and both listeners dismiss it;
        // slotsDialog keeps only the latest one.
        final ProgressDialog dialog = AppUtils.createProgressDialog(getActivity(), getString(R.string.fetching_available_slots));
        slotsDialog = dialog;
        HashMap<String, String> params = new HashMap<>();
        params.put("source", "consumer_app");
        params.put("user_id", TortarexApplication.getCurrentUserData().getUser().getUserId());
        params.put("locality_id", selectedAddress.getLocalityId());
        params.put("collection_date", collectionDate);
        if (cartPrice != null && !cartPrice.isEmpty()){
            params.put("order_price", cartPrice);
        }
        GsonPostRequest request = new GsonPostRequest(
                "Common_api/getMySlots",
                TimeSlotResponse.class,
                new Response.Listener<TimeSlotResponse>() {
                    @Override
                    public void onResponse(TimeSlotResponse response) {
                        dialog.dismiss();
                        // The old list is cleared first, so slots from the previous date never
                        // stay.
                        timeSlotAdapter.clear();
                        // A refused response shows its message and then still falls through to the
                        // placeholder logic below.
                        if (!response.isSuccess()){
                            AppUtils.showToast(appContext, response.getMessage());

                        }
                        ArrayList<TimeSlotResponse.TimeSlot> timeSlotList = response.getSlots();
                        // Only a successful, non-empty list gets the select-time placeholder;
                        // otherwise the no-slot label is put in front of whatever list came back
                        // (an empty list when it is null).
                        if (timeSlotList != null && !timeSlotList.isEmpty() && response.isSuccess()) {
                            timeSlotList.add(0, new TimeSlotResponse.TimeSlot("Select Time", null, null));
                        } else {
                            // When no slots are offered, the collection date is recorded as the
                            // current screen through the analytics helper.
                            FirebaseAnalyticsHelper.setCurrentScreen(appContext, collectionDate);
                            if (timeSlotList == null) timeSlotList = new ArrayList<>();
                            timeSlotList.add(0, new TimeSlotResponse.TimeSlot(appContext.getString(R.string.no_slot_available), null, null));
                        }
                        timeSlotAdapter.addAll(timeSlotList);
                        // Selects the placeholder again, so validateSelection rejects continuing
                        // until the user picks a slot.
                        timeSpinner.setSelection(0);
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialog.dismiss();
                        timeSlotAdapter.clear();
                        // On a network error the spinner holds only the no-slot label.
                        timeSlotAdapter.add(new TimeSlotResponse.TimeSlot(appContext.getString(R.string.no_slot_available), null, null));
                        timeSpinner.setSelection(0);
                        AppUtils.showVolleyErrorOnUi(appContext, error);
                    }
                }, params);
        dialog.show();
        TortarexApplication.getRequestQueue().add(request);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.appContext = context;
        if (context instanceof BookingCallback) {
            callback = (BookingCallback) context;
        }
    }


    @Override
    public void onClick(View view) {
        // Each branch logs its analytics event before acting.
        switch (view.getId()) {
            case R.id.select_date: {
                AnalyticsManager.getInstance().trackEvent(getActivity(), EventsData.getInstance("Book_Time_Slot", "Choose_Date"));

                datePickerDialog.show();
                break;
            }
            case R.id.select_time: {
                AnalyticsManager.getInstance().trackEvent(getActivity(), EventsData.getInstance("Book_Time_Slot", "Choose_time_slot"));

                // Opens the spinner's list as if the spinner itself had been tapped.
                timeSpinner.performClick();
                break;
            }
            case R.id.txv_create_booking: {
                AnalyticsManager.getInstance().trackEvent(getActivity(), EventsData.getInstance("Book_Time_Slot", "CONTINUE_BOOK_TIME_SLOT"));

                // The freeze request is sent only when the address, date and slot are all valid.
                if (validateSelection()) {
                    freezeSelectedSlot();
                }
                break;
            }
            case R.id.cv_change_address: {
                AnalyticsManager.getInstance().trackEvent(getActivity(), EventsData.getInstance("Book_Time_Slot", "Change_or_Add_Address"));

                // Passes the current list to the host so the user can change or add an address.
                callback.onAddressChangeRequested(addresses);
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cartPrice = getArguments().getString("total_cart_price");
        continueToPaymentDirectly = getArguments().getBoolean("continue_to_payment_directly");
        addresses = getArguments().getParcelableArrayList("addresses_list");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_booking_time_slot, container, false);
        // Hides three parts of the shared layout that this screen does not use.
        view.findViewById(R.id.radio_address).setVisibility(View.GONE);
        view.findViewById(R.id.edit_address).setVisibility(View.GONE);
        view.findViewById(R.id.divider).setVisibility(View.GONE);
        homeNumberText = (CustomTextView) view.findViewById(R.id.txv_home_number);
        localityText = (CustomTextView) view.findViewById(R.id.txv_locality);
        subLocalityText = (CustomTextView) view.findViewById(R.id.txv_sub_locality);
        cityText = (CustomTextView) view.findViewById(R.id.txv_city);
        pincodeText = (CustomTextView) view.findViewById(R.id.txv_pincode);
        stateText = (CustomTextView) view.findViewById(R.id.txv_state);
        // The last address with default status "1" wins. With none marked, the first address is
        // used, so a list must not be empty. The price-and-flag variant has no list, so no address
        // is shown and no slots are fetched until setAddresses gives one.
        if (addresses != null) {
            for (AddressResponse.Address address : (ArrayList<AddressResponse.Address>) addresses) {
                if ("1".equalsIgnoreCase(address.getDefaultStatus())){
                    selectedAddress = address;
                }
            }
            if (selectedAddress == null) selectedAddress = (AddressResponse.Address) addresses.get(0);
        }
        if (selectedAddress != null) showAddress(selectedAddress);
        // The order matters: initDates and initViews must both run before selectToday, which uses
        // the calendars, the date label and the spinner adapter.
        initDates();
        initViews(view);
        dateTimeErrorText = (CustomTextView) view.findViewById(R.id.tv_date_time_error);
        view.findViewById(R.id.cv_change_address).setOnClickListener(this);
        view.findViewById(R.id.txv_create_booking).setOnClickListener(this);
        // Loads today's slots at once; fetchTimeSlots does nothing if no address was chosen.
        selectToday();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses both the freeze dialog and any slot dialog, so neither outlives the fragment.
        AppUtils.dismissProgressDialog();
        if (slotsDialog != null && slotsDialog.isShowing()) slotsDialog.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The title is set only for hosts that extend BaseActivity.
        if (appContext instanceof BaseActivity) {
            ((BaseActivity) appContext).setToolbarTitle(getString(R.string.select_address_and_time_slot));
        }
    }

    /**
     * Resets the selection to minCalendar's day, shows it as day number, short month and year,
     * marks a date as chosen and reloads slots. It needs initDates and initViews to have run.
     */
    public void selectToday() {
        selectedCalendar.set(Calendar.DAY_OF_MONTH, minCalendar.get(Calendar.DAY_OF_MONTH));
        selectedCalendar.set(Calendar.MONTH, minCalendar.get(Calendar.MONTH));
        selectedCalendar.set(Calendar.YEAR, minCalendar.get(Calendar.YEAR));
        String dateString = minCalendar.get(Calendar.DAY_OF_MONTH) + " " + monthFormat.format(selectedCalendar.getTime()) + " " + minCalendar.get(Calendar.YEAR);
        selectDateText.setText(dateString);
        dateSelected = true;
        collectionDate = new SimpleDateFormat("yyyy-MM-dd").format(selectedCalendar.getTime());
        fetchTimeSlots();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * The first address marked selected is shown and today is chosen again, discarding any earlier
     * date and slot. If no address is marked, only the list changes.
     */
    public void setAddresses(ArrayList addressList) {
        this.addresses = addressList;
        for (AddressResponse.Address address : (ArrayList<AddressResponse.Address>) addresses) {
            if (address.isSelected()) {
                selectedAddress = address;
                showAddress(selectedAddress);
                selectToday();
                break;
            }
        }
    }

    /**
     * Implemented by the host activity to open address changes and to receive the confirmed
     * address, slot and date label.
     */
    public interface BookingCallback {
        void onAddressChangeRequested(ArrayList addressList);

        void onTimeSlotConfirmed(AddressResponse.Address address, TimeSlotResponse.TimeSlot timeSlot, String date);
    }
}
