/*
 * Lists the signed-in user's bookings and acts as the callback hub for the screens stacked over
 * that list. onCreate builds the list section in code, reads the extras, wires the tabs and year
 * spinner, and registers a back-stack listener. It then calls fetchBookingYears, which ends in
 * fetchBookings. fetchBookings posts user, tab, year and app details to my_bookings through Volley
 * and replaces the bookings field and the adapter contents on each reply. Opening a booking hides
 * the list and pushes BookingDetailFragment on the back stack, and refreshBookingList restores and
 * reloads the list when the stack empties. Callbacks find the top fragment by type and forward to
 * it, skipping when the type differs; payment results instead reload the list.
 */
package com.tortarex.main.tortarex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.BuildConfig;
import com.tortarex.main.tortarex.MainActivity;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.adpaters.BookingListAdapter;
import com.tortarex.main.tortarex.adpaters.CancelReasonAdapter;
import com.tortarex.main.tortarex.adpaters.SpinnerAdapter;
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest;
import com.tortarex.main.tortarex.checkout.TimeSlotFragment;
import com.tortarex.main.tortarex.checkout.models.TimeSlots;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.family.AddEditMemberFragment;
import com.tortarex.main.tortarex.home.models.ApiPostRequest;
import com.tortarex.main.tortarex.models.AddressResponse;
import com.tortarex.main.tortarex.models.BookingYearListRequest;
import com.tortarex.main.tortarex.models.BookingYearListResponse;
import com.tortarex.main.tortarex.models.CancelBookingReasonsResponse;
import com.tortarex.main.tortarex.models.CustomerResponse;
import com.tortarex.main.tortarex.models.OrderList;
import com.tortarex.main.tortarex.ui.repositories.Resource;
import com.tortarex.main.tortarex.ui.viewModels.BookingViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * The user's bookings, upcoming and past, one year at a time. A booking opens in
 * BookingDetailFragment, which leads on to RescheduleBookingFragment and the cancel sheets; those
 * run in R.id.container, where the list is hidden while they show. The list section (tabs, year,
 * rows, empty text) is built here inside the container of activity_base_ui.
 *
 * Extras: list_type 1 opens the upcoming bookings and 2 the past ones; isBookingDetail with id
 * opens that booking's detail at once; fromSummaryPage makes Back from the list return home;
 * message, when a text, is shown once.
 */
public class MyBookingActivity extends BaseActivity implements BookingListAdapter.BookingActionListener,
        AddEditAddressFragment.OnAddEditAddressListener, CancelReasonAdapter.CancelReasonListener,
        PaymentSelectionFragment.BookingListener, PaymentSelectionFragment.PaymentCallback,
        TimeSlotFragment.TimeSlotListener, AddEditMemberFragment.OnAddEditMemberFragListener {

    /**
     * Sent as list_type to the server and read from the list_type extra; tab 0 maps to this value.
     */
    public static final int LIST_TYPE_UPCOMING = 1;
    /**
     * Tab 1 maps to this value; any other extra value opens the upcoming tab.
     */
    public static final int LIST_TYPE_PAST = 2;

    /**
     * The whole built section, hidden while any fragment is on the back stack.
     */
    private View listLayout;
    private TabLayout tabLayout;
    private Spinner yearSpinner;
    private ListView bookingListView;
    private TextView emptyView;

    private BookingListAdapter bookingListAdapter;
    private BookingViewModel bookingViewModel;
    /**
     * Holds the same rows as the adapter; click positions index into this list, so both are filled
     * from the same reply.
     */
    private final ArrayList<OrderList.Booking> bookings = new ArrayList<>();
    /**
     * Replaced by showYears; spinner positions index into it.
     */
    private ArrayList<String> years = new ArrayList<>();

    private int listType = LIST_TYPE_UPCOMING;
    /**
     * Empty until showYears sets it; the fallback load in fetchBookingYears sends it empty.
     */
    private String selectedYear = "";
    private boolean fromSummaryPage;

    /**
     * Called by MyBookingBackStackListener on every back-stack change. With no fragment left over
     * the list, the list shows again and is reloaded, so a cancel or reschedule made in the detail
     * shows in it.
     */
    public static void refreshBookingList(MyBookingActivity activity) {
        try {
            // A count of 0 means only the list remains; each return to the list reloads it, with a
            // progress dialog.
            if (activity.getSupportFragmentManager().getBackStackEntryCount() == 0) {
                activity.listLayout.setVisibility(View.VISIBLE);
                activity.setToolbarTitle("My Bookings");
                activity.fetchBookings();
            } else {
                // Each push hides the list here as well as in openBookingDetail.
                activity.listLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    protected void initNavigationAndActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setupActionBar(toolbar);
        setToolbarTitle("My Bookings");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity_base_ui must supply R.id.toolbar and a FrameLayout with id container; the cast
        // below throws for any other view type.
        setContentView(R.layout.activity_base_ui);
        initNavigationAndActionBar();
        // Must run before the adapter and tab setup below, which use the views it creates.
        buildListSection((FrameLayout) findViewById(R.id.container));

        Intent intent = getIntent();
        listType = intent.getIntExtra("list_type", LIST_TYPE_UPCOMING);
        fromSummaryPage = intent.getBooleanExtra("fromSummaryPage", false);

        // Scoped to this activity; the observer in fetchBookingYears is tied to this activity's
        // lifecycle.
        bookingViewModel = new ViewModelProvider(this).get(BookingViewModel.class);
        bookingListAdapter = new BookingListAdapter(this, R.layout.view_booking_item);
        bookingListAdapter.setListener(this);
        bookingListView.setAdapter(bookingListAdapter);
        // The list shows emptyView in its place whenever the adapter has no rows.
        bookingListView.setEmptyView(emptyView);

        // The second argument selects the tab. The tabs are added before the listener, so this
        // selection triggers no load; the first load comes from fetchBookingYears.
        tabLayout.addTab(tabLayout.newTab().setText("Upcoming"), listType != LIST_TYPE_PAST);
        tabLayout.addTab(tabLayout.newTab().setText("Past"), listType == LIST_TYPE_PAST);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Example: tapping "Past" (position 1) sets list type 2 and reloads for the same
                // year.
                listType = tab.getPosition() == 1 ? LIST_TYPE_PAST : LIST_TYPE_UPCOMING;
                fetchBookings();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Selections made by showYears also report here; because selectedYear is set before
        // setSelection, the check below skips a duplicate load.
        yearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String year = years.get(position);
                if (!year.equals(selectedYear)) {
                    selectedYear = year;
                    fetchBookings();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Registered after listLayout exists, since refreshBookingList touches it.
        getSupportFragmentManager().addOnBackStackChangedListener(new MyBookingBackStackListener(this));

        String message = intent.getStringExtra("message");
        if (message != null && !TextUtils.isEmpty(message)) {
            AppUtils.showAlert(this, message);
        }

        String bookingId = intent.getStringExtra("id");
        // Needs both the flag and a non-empty id; either alone does nothing.
        if (intent.getBooleanExtra("isBookingDetail", false) && bookingId != null && !TextUtils.isEmpty(bookingId)) {
            // The detail gets a minimal JSON with only booking_id, unlike list taps, which pass
            // the whole serialized booking.
            JsonObject booking = new JsonObject();
            booking.addProperty("booking_id", bookingId);
            // Pushed before the years load, so the list still loads hidden underneath.
            openBookingDetail(new Gson().toJson(booking), false);
        }
        fetchBookingYears();
    }

    private void buildListSection(FrameLayout container) {
        LinearLayout section = new LinearLayout(this);
        section.setOrientation(LinearLayout.VERTICAL);
        section.setBackgroundColor(Color.WHITE);
        tabLayout = new TabLayout(this);
        yearSpinner = new Spinner(this);
        yearSpinner.setVisibility(View.GONE);
        bookingListView = new ListView(this);
        emptyView = new TextView(this);
        // 16 dp converted to pixels; example: at density 2.0 this gives 32 px.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        emptyView.setPadding(padding, padding, padding, padding);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setTextColor(Color.parseColor("#212121"));
        section.addView(tabLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        section.addView(yearSpinner, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Zero height with weight 1 gives the list the space left by the tabs, spinner and empty
        // text.
        section.addView(bookingListView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        section.addView(emptyView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        container.addView(section, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listLayout = section;
    }

    /**
     * The year list fills the spinner and selects the current year, which loads the bookings. With
     * no years the bookings of all years are loaded.
     */
    private void fetchBookingYears() {
        try {
            BookingYearListRequest request = new BookingYearListRequest();
            request.setUser_id(AppPreferences.getInstance().getUserId(this));
            bookingViewModel.fetchBookingYearList(new ApiPostRequest(request)).observe(this, new Observer<Resource>() {
                @Override
                public void onChanged(Resource resource) {
                    // LOADING updates are ignored; each later update decides the year list.
                    if (resource == null || resource.status == Resource.Status.LOADING) {
                        return;
                    }
                    // Any status other than SUCCESS is treated like an empty year list.
                    BookingYearListResponse response = resource.status == Resource.Status.SUCCESS ? (BookingYearListResponse) resource.data : null;
                    if (response != null && Boolean.TRUE.equals(response.getStatus()) && response.getData() != null
                            && response.getData().getYearList() != null && !response.getData().getYearList().isEmpty()) {
                        showYears(response.getData().getYearList(), response.getData().getCurrentYear());
                    } else {
                        // Hides the spinner; the load then uses whatever selectedYear already
                        // holds.
                        yearSpinner.setVisibility(View.GONE);
                        fetchBookings();
                    }
                }
            });
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void showYears(ArrayList<String> yearList, String currentYear) {
        // A copy, so spinner positions follow this list rather than the server's.
        years = new ArrayList<>(yearList);
        ArrayList<CharSequence> labels = new ArrayList<CharSequence>(years);
        yearSpinner.setAdapter(new SpinnerAdapter(this, labels));
        yearSpinner.setVisibility(View.VISIBLE);
        // Example: years [A, B] with current year B picks position 1; a current year not in the
        // list gives indexOf -1, clamped to 0.
        int position = currentYear == null ? 0 : Math.max(0, years.indexOf(currentYear));
        selectedYear = years.get(position);
        yearSpinner.setSelection(position);
        // Loads directly; the later spinner callback then skips because the year already matches.
        fetchBookings();
    }

    /**
     * Loads the bookings of the chosen tab and year and replaces the list with them.
     */
    private void fetchBookings() {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", AppPreferences.getInstance().getUserId(this));
        params.put("list_type", Integer.toString(listType));
        params.put("year", selectedYear);
        params.put("source", "consumer_app");
        params.put("app_version", Integer.toString(BuildConfig.VERSION_CODE));
        // Dismissed in both the success and error listeners.
        AppUtils.showProgressDialog(this, "Please wait", R.color.white);
        GsonPostRequest<OrderList> request = new GsonPostRequest<OrderList>("customer/account/my_bookings", OrderList.class,
                new Response.Listener<OrderList>() {
                    @Override
                    public void onResponse(OrderList response) {
                        AppUtils.dismissProgressDialog();
                        // Both are emptied first so no row from an earlier reply stays clickable
                        // against new data.
                        bookings.clear();
                        bookingListAdapter.clear();
                        // The empty view, shown by the list when it has no rows, says why.
                        emptyView.setText(response.getMessage());
                        // A failed status or null list leaves both empty; the redraw then shows
                        // emptyView with the server message.
                        if (response.isSuccess() && response.getBookings() != null) {
                            bookings.addAll(response.getBookings());
                            // The label tells the adapter which tab the rows belong to.
                            bookingListAdapter.setBookings(bookings, listType == LIST_TYPE_PAST ? "Past" : "Upcoming");
                        } else {
                            bookingListAdapter.notifyDataSetChanged();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AppUtils.dismissProgressDialog();
                // On a network error the list is emptied too; emptyView keeps the text of the last
                // reply.
                bookings.clear();
                bookingListAdapter.clear();
                AppUtils.showVolleyError(MyBookingActivity.this, error);
            }
        }, params);
        // Volley delivers replies on the main thread, so the listeners can touch the views
        // directly.
        TortarexApplication.getRequestQueue().add(request);
    }

    private void openBookingDetail(String bookingJson, boolean isPay) {
        // Hidden at once; refreshBookingList keeps it hidden while the stack is non-empty.
        listLayout.setVisibility(View.GONE);
        pushFragmentWithBackStack(BookingDetailFragment.newInstance(bookingJson, isPay));
    }

    private BookingDetailFragment getBookingDetailFragment() {
        Fragment fragment = getCurrentFragment();
        // Null when no fragment or another type is on top.
        return fragment instanceof BookingDetailFragment ? (BookingDetailFragment) fragment : null;
    }

    @Override
    public void onCardClick(View v, int position) {
        // The whole booking is serialized with Gson into the detail's arguments.
        openBookingDetail(new Gson().toJson(bookings.get(position)), false);
    }

    /**
     * Opens the booking, where its members and tests are listed.
     */
    @Override
    public void onReorderClick(View view, int position) {
        openBookingDetail(new Gson().toJson(bookings.get(position)), false);
    }

    @Override
    public void onSymptomsClick(View view, int position) {
        // Symptoms also open the detail, like a card tap.
        openBookingDetail(new Gson().toJson(bookings.get(position)), false);
    }

    /**
     * The cancel reasons sheet reports the chosen reason here; the open booking detail goes on with
     * the cancellation.
     */
    @Override
    public void onReasonSelected(CancelBookingReasonsResponse.Data reason) {
        BookingDetailFragment detail = getBookingDetailFragment();
        // A reason that arrives while another fragment is on top, or a null reason, is dropped.
        if (detail != null && reason != null) {
            detail.onReasonChosen(reason);
        }
    }

    private RescheduleBookingFragment getRescheduleFragment() {
        Fragment fragment = getCurrentFragment();
        return fragment instanceof RescheduleBookingFragment ? (RescheduleBookingFragment) fragment : null;
    }

    /**
     * The slot picker inside RescheduleBookingFragment reports the chosen date and slot here; they
     * are handed to the reschedule screen.
     */
    @Override
    public void onTimeSlotSelected(ArrayList<TimeSlots.TimeSlotItem> slots, int index, String selectedDate, Calendar selectedCalendar) {
        RescheduleBookingFragment reschedule = getRescheduleFragment();
        if (reschedule != null) {
            reschedule.selectTimeSlot(slots, index, selectedDate, selectedCalendar);
        }
    }

    @Override
    public void onDateSelected(String selectedDate, Calendar selectedCalendar) {
        RescheduleBookingFragment reschedule = getRescheduleFragment();
        if (reschedule != null) {
            reschedule.setSampleDate(selectedDate, selectedCalendar);
        }
    }

    /** No slots for the chosen date: the reschedule screen drops its chosen slot. */
    @Override
    public void clearSlots() {
        RescheduleBookingFragment reschedule = getRescheduleFragment();
        if (reschedule != null) {
            reschedule.selectTimeSlot(null, 0, null, null);
        }
    }

    @Override
    public void onMyBookingsPaymentDone() {
        BookingDetailFragment detail = getBookingDetailFragment();
        if (detail != null) {
            // A detail on top reloads its booking; otherwise the list itself is reloaded.
            detail.refreshBooking();
        } else {
            fetchBookings();
        }
    }

    /** Payment of a booking from this screen did not go through; it stays payable. */
    @Override
    public void onPaymentFailure(String bookingId, String amount) {
        AppUtils.showToast(this, "Payment failed. You can pay again or pay at collection.");
        // Uses the same refresh as a success, so the status shown comes from the server.
        onMyBookingsPaymentDone();
    }

    @Override
    public void onBookingCompleted(String bookingId) {
        // A completed booking refreshes the same way as a finished payment.
        onMyBookingsPaymentDone();
    }

    /** Used only by doctor bookings, which are not paid from here. */
    @Override
    public void onGatewayConfirmed(String gateway) {
    }

    /**
     * A member of the booking was edited (AddEditMemberFragment over the detail); going back to
     * the detail reloads it.
     */
    @Override
    public void onMemberAdded(CustomerResponse.Customer customer) {
        // Pops the member editor to return to the detail below it.
        popFragment();
    }

    @Override
    public void onEditCancelled() {
        popFragment();
    }

    @Override
    public void onAddCancelled() {
        popFragment();
    }

    @Override
    public void onAddAddressResult(AddressResponse.Address newAddress, boolean status) {
        // Added and edited addresses are handled alike; the status flag is not checked.
        onEditAddressResult(newAddress, status);
    }

    /**
     * The booking detail changed the collection address; it is reloaded to show it.
     */
    @Override
    public void onEditAddressResult(AddressResponse.Address editAddress, boolean status) {
        BookingDetailFragment detail = getBookingDetailFragment();
        if (detail != null) {
            // No refresh happens when the detail is not on top.
            detail.refreshBooking();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first unwinds fragments; refreshBookingList restores the list when the last one is
        // popped.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            popFragment();
        } else if (fromSummaryPage) {
            Intent intent = new Intent(this, MainActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity and closes the activities
            // above it, instead of stacking a new home screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        } else {
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow behaves exactly like Back.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
