/*
 * Shows a seven-day date strip and a horizontal grid of collection time slots for the chosen day,
 * fetched by POST from a slot service. One of three factory methods sets the arguments, and
 * onCreate reads them. Which of cart, address, booking and upgrade flag are present picks the
 * endpoint and parameters in fetchTimeSlots. Each fetch cancels this fragment's earlier tagged
 * requests and shows a loader. The response then either fills the grid and scrolls to the first
 * open slot, or shows the server's message. Date changes, slot taps, clears and empty results are
 * reported to the host through TimeSlotListener.
 */
package com.tortarex.main.tortarex.checkout;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.BuildConfig;
import com.tortarex.main.tortarex.DebugLog;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.analytics.AnalyticsManager;
import com.tortarex.main.tortarex.analytics.models.EventsData;
import com.tortarex.main.tortarex.apiClientHandler.ApiErrorHelper;
import com.tortarex.main.tortarex.apiClientHandler.ApiRequest;
import com.tortarex.main.tortarex.checkout.adapters.TimeSlotAdapter;
import com.tortarex.main.tortarex.checkout.models.TimeSlots;
import com.tortarex.main.tortarex.databinding.FragmentSelectTimeSlotBinding;
import com.tortarex.main.tortarex.doctorConsultation.adapters.DateAdapter;
import com.tortarex.main.tortarex.doctorConsultation.models.DateModel;
import com.tortarex.main.tortarex.models.AddressResponse;
import com.tortarex.main.tortarex.models.CartResponse;
import com.tortarex.main.tortarex.models.OrderList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A simple {@link Fragment} subclass.
 */
public class TimeSlotFragment extends Fragment implements TimeSlotAdapter.OnSlotSelectListener, DateAdapter.DateSelectionListener {

    private RecyclerView timeSlotsList;
    private LinearLayout slotsLoader;
    private TextView noSlotText;
    private TimeSlotAdapter timeSlotAdapter;
    /**
     * Set in onAttach and cleared in onDetach, so it is null while the fragment is detached.
     */
    private TimeSlotListener listener;
    private CartResponse.Cart selectedCart;
    private AddressResponse.Address selectedAddress;
    private boolean isUpgrade;
    /**
     * Collection date as "yyyy-MM-dd", sent as collection_date; today's date from setupDateStrip
     * until onDateSelected changes it.
     */
    private String selectedDate;
    /**
     * Calendar for the selected day, handed to the listener together with selectedDate.
     */
    private Calendar calendar;

    private View fastFillingLayout;
    private TextView titleText;
    /**
     * Created in onCreate only when arguments exist; used to delay the scroll after slots load.
     */
    private Handler handler;

    private boolean isExpressBooking;
    /**
     * Parsed from the "data" JSON argument; when non-null it selects the reschedule request in
     * fetchTimeSlots.
     */
    private OrderList.Booking booking;

    /**
     * Index the slot grid scrolls to: the first slot whose isavailable is "1", or 0 before any
     * load.
     */
    int selectedSlotIndex = 0;

    private FragmentSelectTimeSlotBinding binding;

    public TimeSlotFragment() {
        // Required empty public constructor
    }

    /**
     * With isUpgrade true and no cart or booking, fetchTimeSlots uses the upgrade branch: order
     * price "0" and booking_type quick_booking.
     */
    public static TimeSlotFragment newInstanceWithAddress(AddressResponse.Address selectedAddress, boolean isUpgrade) {
        TimeSlotFragment fragment = new TimeSlotFragment();
        Bundle args = new Bundle();
        args.putParcelable("selectedAddress", selectedAddress);
        args.putBoolean("isUpgrade", isUpgrade);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Cart plus address takes the first request branch, with order_price taken from the cart
     * total; the express flag adds express_booking=true.
     */
    public static TimeSlotFragment newInstanceWithCart(CartResponse.Cart selectedCart, AddressResponse.Address selectedAddress, boolean isExpressBooking) {
        TimeSlotFragment fragment = new TimeSlotFragment();
        Bundle args = new Bundle();
        args.putParcelable("cart", selectedCart);
        args.putParcelable("selectedAddress", selectedAddress);
        args.putBoolean("express_booking", isExpressBooking);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The string must be JSON for OrderList.Booking; onCreate parses it and fetchTimeSlots then
     * sends a reschedule request for that order.
     */
    public static TimeSlotFragment newInstanceWithData(String data) {
        TimeSlotFragment fragment = new TimeSlotFragment();
        Bundle args = new Bundle();
        args.putString("data", data);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Scans for the first slot with isavailable "1". For flags "0","0","1","1" the index becomes 2
     * and the grid scrolls to item 2.
     */
    private void scrollToFirstAvailableSlot(TimeSlots response) {
        try {
            if (response != null && response.getData().size() > 0) {
                for (int i = 0; i < response.getData().size(); i++) {
                    if ("1".equalsIgnoreCase(response.getData().get(i).getIsavailable())) {
                        try {
                            selectedSlotIndex = i;
                            break;
                        } catch (Exception ex) {
                            AppUtils.logException(ex);
                        }
                    }
                }
            }
            // The scroll runs 300 ms later on the handler, after the adapter has been given the
            // new list.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        timeSlotsList.smoothScrollToPosition(selectedSlotIndex);
                    } catch (Exception ex) {
                        AppUtils.logException(ex);
                    }
                }
            }, 300);
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host Activity must implement TimeSlotListener; any other context fails fast at
        // attach time.
        if (context instanceof TimeSlotListener) {
            listener = (TimeSlotListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnTimeSlotFragListener, TAT Listener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (getArguments() != null) {
                selectedCart = getArguments().getParcelable("cart");
                selectedAddress = getArguments().getParcelable("selectedAddress");
                handler = new Handler();
                isUpgrade = getArguments().getBoolean("isUpgrade");
                isExpressBooking = getArguments().getBoolean("express_booking", false);
                // Gson returns null for a null string, so the cart and address factories leave
                // booking null. Because this assignment comes last, a JsonSyntaxException also
                // leaves the fields above it set and booking null.
                booking = new Gson().fromJson(getArguments().getString("data"), OrderList.Booking.class);
            }
        } catch (final com.google.gson.JsonSyntaxException ex) {
            AppUtils.logException(ex);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setupDateStrip below writes to binding.slotList, so binding must be assigned first.
        binding = FragmentSelectTimeSlotBinding.inflate(inflater);
        View view = binding.getRoot();

        setupDateStrip();

        titleText = view.findViewById(R.id.available_time_slots_title);
        fastFillingLayout = view.findViewById(R.id.fast_filling_layout);
        slotsLoader = view.findViewById(R.id.slots_loader);
        noSlotText = view.findViewById(R.id.no_slot_available);
        timeSlotsList = view.findViewById(R.id.time_slots_list);

        final Context context = view.getContext();
        timeSlotsList.setHasFixedSize(true);
        timeSlotsList.setNestedScrollingEnabled(false);
        // Span count 3 with horizontal orientation gives three rows that scroll sideways, filled
        // column by column.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(context, 3, RecyclerView.HORIZONTAL, false);
        ((GridLayoutManager) layoutManager).setAutoMeasureEnabled(true);
        timeSlotsList.setLayoutManager(layoutManager);

        return view;
    }

    /**
     * Sets the field calendar to now and selectedDate to today. It then fills the strip from a
     * separate local Calendar, so advancing the local one leaves the field untouched.
     */
    private void setupDateStrip() {
        try {
            calendar = Calendar.getInstance();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            selectedDate = dateFormat.format(calendar.getTime());
            dateFormat = new SimpleDateFormat("MMM", Locale.getDefault());
            SimpleDateFormat dayFormat = new SimpleDateFormat("E", Locale.getDefault());
            Calendar calendar = Calendar.getInstance();
            ArrayList<DateModel> dateList = new ArrayList<>();
            // Seven entries, i from 0 to 6: today and the next six days. Each entry gets the day
            // of month, the short weekday ("E") and the short month ("MMM") in the default locale.
            for (int i = 0; i <= 6; i++) {
                try {
                    dateList.add(new DateModel(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)), dayFormat.format(calendar.getTime()),
                            dateFormat.format(calendar.getTime()), false, ""));
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                } catch (Exception ex) {
                    AppUtils.logException(ex);
                }
            }
            // The adapter reports taps through onDateSelected with the tapped position.
            DateAdapter dateAdapter = new DateAdapter(requireActivity(), dateList, TimeSlotFragment.this);
            binding.slotList.setAdapter(dateAdapter);
            binding.slotList.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
            binding.slotList.setNestedScrollingEnabled(false);
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts with an empty list so the grid has an adapter before the first response arrives.
        timeSlotAdapter = new TimeSlotAdapter(getActivity(), new ArrayList<TimeSlots.TimeSlotItem>(), this);
        timeSlotsList.setAdapter(timeSlotAdapter);
        fetchTimeSlots();
    }

    @Override
    public void onSlotClicked(ArrayList<TimeSlots.TimeSlotItem> items, int position) {
        // Only the analytics event needs items. The event value joins the start time and the slot
        // id with " / ".
        if (items != null) {
            Map<String, Object> eventsMap = new HashMap<>();
            eventsMap.put("time_slot", items.get(position).getStartTime() + " / " + items.get(position).getSlotId());
            AnalyticsManager.getInstance().trackEvent(getActivity(), EventsData.getInstance("select_address_time_slot", "time_slot_selected_select_address_time_slot", eventsMap));
        }
        listener.onTimeSlotSelected(items, position, selectedDate, calendar);
    }

    @Override
    public void onDateSelected(Integer position) {
        try {
            calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE, position);
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            selectedDate = dateFormat.format(calendar.getTime());
            // The listener hears about the new date before the slots are refetched and cleared.
            listener.onDateSelected(selectedDate, calendar);
            fetchTimeSlots();
        } catch (Exception exception) {
            AppUtils.logException(exception);
        }
    }

    /**
     * Called from onViewCreated, onDateSelected and updateAddress. It needs the views from
     * onCreateView to exist.
     */
    public void fetchTimeSlots() {
        try {
            if (listener != null) {
                // Lets the host drop a slot picked for the previous date or address before new
                // results arrive.
                listener.clearSlots();
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
        // The filter matches only the slot requests tagged by this fragment.
        TortarexApplication.getRequestQueue().cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                DebugLog.debug("Selecting Time Slot", "Cancelling request");
                // Compares by reference, so only requests tagged with this fragment instance are
                // cancelled, including any from an earlier fetch still in flight.
                return request.getTag() == TimeSlotFragment.this;
            }
        });
        // The loader is shown before the check below. If that early return is taken, the loader
        // is hidden again.
        slotsLoader.setVisibility(View.VISIBLE);
        fastFillingLayout.setVisibility(View.GONE);
        timeSlotsList.setVisibility(View.GONE);
        noSlotText.setVisibility(View.GONE);

        // No request is made only when both an address and a booking are present and both locality
        // ids are empty. Any other combination goes on to build a request.
        if (selectedAddress != null && booking != null && TextUtils.isEmpty(selectedAddress.getLocalityId()) && TextUtils.isEmpty(booking.getLocalityId())) {
            slotsLoader.setVisibility(View.GONE);
            return;
        }

        final HashMap<String, String> params = new HashMap<>();
        int appVersion = BuildConfig.VERSION_CODE;

        String apiEndPoint = null;
        try {
            params.put("source", "consumer_app");
            params.put("app_version", Integer.toString(appVersion));

            // The branches are tried in order: cart with address, then booking, then upgrade with
            // address. If none matches, apiEndPoint stays null.
            if (selectedCart != null && selectedAddress != null) {
                apiEndPoint = "webv1/timeslot/getAlltimeSlot_v2";
                params.put("user_id", AppPreferences.getInstance().getUserId(getActivity()));
                params.put("locality_id", selectedAddress.getLocalityId());
                params.put("collection_date", selectedDate);
                if (selectedCart != null) {
                    params.put("order_price", selectedCart.getTotalPrice());
                }
            } else if (booking != null) {
                apiEndPoint = "webv1/timeslot/getAlltimeSlot_v3";
                params.put("user_id", AppPreferences.getInstance().getUserId(getActivity()));
                params.put("locality_id", booking.getLocalityId());
                params.put("collection_date", selectedDate);
                params.put("order_id", booking.getEncryted_booking_id());
                params.put("type", "reschedule");
                params.put("order_price", booking.getBookingAmount());
                // Appointment bookings being rescheduled are sent with the same quick_booking type
                // as the upgrade branch.
                if (booking.isAppointmentBooking()) {
                    params.put("booking_type", "quick_booking");
                }
            } else if (isUpgrade && selectedAddress != null) {
                apiEndPoint = "webv1/timeslot/getAlltimeSlot_v2";
                params.put("user_id", AppPreferences.getInstance().getUserId(getActivity()));
                params.put("locality_id", selectedAddress.getLocalityId());
                params.put("collection_date", selectedDate);
                params.put("order_price", "0");
                params.put("booking_type", "quick_booking");
            }
            // Applied after whichever branch ran, so it can be combined with any of them.
            if (isExpressBooking) {
                params.put("express_booking", "true");
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }

        final Gson gson = new Gson();
        String request = gson.toJson(params);
        Map<String, String> bodyParams = new HashMap<>();
        bodyParams.put("data", request);

        HashMap<String, String> headersParams = new HashMap<>();
        headersParams.put("Content-Type", "application/json");

        // This map is captured by both callbacks, which add status or error entries to it before
        // tracking the result event.
        Map<String, Object> eventsMap = new HashMap<>();
        eventsMap.put("api", "webv1/timeslot/getAlltimeSlot_v2");
        AnalyticsManager.getInstance().trackEvent(getActivity(), EventsData.getInstance("select_address_time_slot", "time_slots_api_select_address_time_slot", eventsMap));

        // The params map and the JSON content-type header go to ApiRequest, which parses the reply
        // into TimeSlots.
        final ApiRequest<TimeSlots> timeSlotReq = new ApiRequest<TimeSlots>(Request.Method.POST, "https://erpapi.labs.example/" + apiEndPoint,
                TimeSlots.class, params, new Response.Listener<TimeSlots>() {
            @Override
            public void onResponse(final TimeSlots response) {
                // If the view was destroyed before the reply arrived, the view fields no longer
                // belong to a live layout, so the reply is ignored.
                if (getView() == null) {
                    return;
                }
                slotsLoader.setVisibility(View.GONE);

                // A response counts as usable only when status is true and data is non-empty.
                // Otherwise the else branch reports no selection.
                if (response.getData() != null && !response.getData().isEmpty() && response.getStatus()) {
                    boolean isAnyAvailable = false;
                    boolean isFillingFast = false;
                    // One pass sets two flags: whether any slot has isavailable "1", and whether
                    // any slot is filling fast.
                    for (int i = 0; i < response.getData().size(); i++) {
                        TimeSlots.TimeSlotItem item = response.getData().get(i);
                        if ("1".equalsIgnoreCase(response.getData().get(i).getIsavailable())) {
                            isAnyAvailable = true;
                        }
                        if (item.isFillingFast()) {
                            isFillingFast = true;
                        }
                    }

                    // When every slot is unavailable, the grid stays hidden and the server's
                    // message is shown instead.
                    if (!isAnyAvailable) {
                        noSlotText.setText(response.getMessage());
                        noSlotText.setVisibility(View.VISIBLE);
                        timeSlotsList.setVisibility(View.GONE);

                        eventsMap.put("status", true);
                        eventsMap.put("status_message", "No Slots " + response.getMessage());
                        AnalyticsManager.getInstance().trackEvent(getActivity(), EventsData.getInstance("select_address_time_slot", "time_slots_api_select_address_time_slot", eventsMap));
                    } else {
                        eventsMap.put("status", true);
                        eventsMap.put("status_message", response.getMessage());
                        AnalyticsManager.getInstance().trackEvent(getActivity(), EventsData.getInstance("select_address_time_slot", "time_slots_api_select_address_time_slot", eventsMap));

                        noSlotText.setVisibility(View.GONE);
                        timeSlotsList.setVisibility(View.VISIBLE);
                        // The adapter set in onViewCreated normally exists, so usually only its
                        // list is replaced.
                        if (timeSlotAdapter == null) {
                            timeSlotAdapter = new TimeSlotAdapter(getActivity(), (ArrayList<TimeSlots.TimeSlotItem>) response.getData(), TimeSlotFragment.this);
                            timeSlotsList.setAdapter(timeSlotAdapter);
                        } else {
                            timeSlotAdapter.updateTimeSlots((ArrayList<TimeSlots.TimeSlotItem>) response.getData());
                        }
                        if (isFillingFast) {
                            fastFillingLayout.setVisibility(View.GONE);
                        } else {
                            fastFillingLayout.setVisibility(View.GONE);
                        }
                        scrollToFirstAvailableSlot(response);
                    }
                } else {
                    // Index -1 and null values tell the host that no slot can be selected for this
                    // date.
                    listener.onTimeSlotSelected(null, -1, null, null);
                    noSlotText.setText(response.getMessage());
                    noSlotText.setVisibility(View.VISIBLE);

                    // Status false is logged as a failed call; status true with empty data is
                    // logged as "No Slots" with the message.
                    if (!response.getStatus()) {
                        eventsMap.put("status", false);
                        eventsMap.put("status_message", response.getMessage());
                    } else {
                        eventsMap.put("status", true);
                        eventsMap.put("status_message", "No Slots " + response.getMessage());
                    }
                    AnalyticsManager.getInstance().trackEvent(getActivity(), EventsData.getInstance("select_address_time_slot", "time_slots_api_select_address_time_slot", eventsMap));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Same detached-view guard as the success path.
                if (getView() == null) {
                    return;
                }
                slotsLoader.setVisibility(View.GONE);
                timeSlotsList.setVisibility(View.GONE);

                eventsMap.put("api_failed", true);
                eventsMap.put("error_message", ApiErrorHelper.getErrorMessage(error));
                AnalyticsManager.getInstance().trackEvent(getActivity(), EventsData.getInstance("select_address_time_slot", "time_slots_api_select_address_time_slot", eventsMap));

                AppUtils.showVolleyError(getActivity(), error);
            }
        }, headersParams);

        // The tag lets the next fetchTimeSlots call cancel this request if it is still pending.
        timeSlotReq.setTag(TimeSlotFragment.this);
        TortarexApplication.getRequestQueue().add(timeSlotReq);
    }

    /**
     * Turns the title red and shakes it; when the animation ends the listener restores the
     * secondary text color. Needs an attached Activity for the colors and the animation.
     */
    public void highlightTitle() {
        Animation shakeAnimation = AppUtils.loadShakeAnimation(getActivity());
        titleText.setTextColor(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.discount_red));
        shakeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                titleText.setTextColor(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.text_secondary_new));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        titleText.setAnimation(shakeAnimation);
        titleText.startAnimation(shakeAnimation);
    }

    /**
     * The cart and upgrade branches read the locality from this address, so the slots are fetched
     * again for it.
     */
    public void updateAddress(final AddressResponse.Address address) {
        this.selectedAddress = address;
        fetchTimeSlots();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach the listener is null; fetchTimeSlots checks for this before calling
        // clearSlots.
        listener = null;
    }

    /**
     * Callbacks the host Activity receives; onAttach enforces that the host implements them.
     */
    public interface TimeSlotListener {
        /**
         * Receives the full slot list and the tapped index, or null, -1, null, null when a fetch
         * returns no usable data.
         */
        public void onTimeSlotSelected(ArrayList<TimeSlots.TimeSlotItem> slots, int index, String selectedDate, Calendar selectedCalendar);
        /**
         * Called with the new date string and calendar before the slots for that date are fetched.
         */
        public void onDateSelected(String selectedDate, Calendar selectedCalendar);
        /**
         * Called at the start of every fetch made while the fragment is attached.
         */
        public void clearSlots();
    }
}
