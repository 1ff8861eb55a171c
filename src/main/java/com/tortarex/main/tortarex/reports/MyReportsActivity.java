/*
 * Shows a signed-in user's reports, filtered by family member and booking year, along with a strip
 * of recommended tests for the chosen member. In onCreate, a signed-out user is sent to sign-in;
 * otherwise the layout and MyReportsFragment are set up and onNewIntent starts fetchFamilyMembers.
 * A successful family fetch puts the user's own record first, selects it, and starts both
 * fetchBookingYears and loadRecommendedTests for it. The year observer fills the spinner, and the
 * spinner's selection listener is what calls loadReports. loadReports posts a Volley request and
 * pushes the resulting title and customer into the fragment. The fields currentCustomerId and
 * selectedYear are shared by these callbacks to decide which member and year to request.
 */
package com.tortarex.main.tortarex.reports;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.BuildConfig;
import com.tortarex.main.tortarex.DebugLog;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.adpaters.RecommendedTestAdapter;
import com.tortarex.main.tortarex.adpaters.SpinnerAdapter;
import com.tortarex.main.tortarex.analytics.AnalyticsManager;
import com.tortarex.main.tortarex.analytics.models.EventsData;
import com.tortarex.main.tortarex.apiClientHandler.ApiErrorHelper;
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.home.models.ApiPostRequest;
import com.tortarex.main.tortarex.home.viewModels.HomeScreenViewModel;
import com.tortarex.main.tortarex.login.SignInActivity;
import com.tortarex.main.tortarex.models.AddOnData;
import com.tortarex.main.tortarex.models.BookingYearListRequest;
import com.tortarex.main.tortarex.models.BookingYearListResponse;
import com.tortarex.main.tortarex.models.CustomerResponse;
import com.tortarex.main.tortarex.product.ProductDetailActivity;
import com.tortarex.main.tortarex.product.ProductListListener;
import com.tortarex.main.tortarex.product.model.Product;
import com.tortarex.main.tortarex.product.model.ProductResponseNew;
import com.tortarex.main.tortarex.reports.adapters.CustomerReportAdapter;
import com.tortarex.main.tortarex.reports.models.ReportList;
import com.tortarex.main.tortarex.search.SearchActivity;
import com.tortarex.main.tortarex.ui.SelectMemberActivity;
import com.tortarex.main.tortarex.ui.repositories.Resource;
import com.tortarex.main.tortarex.ui.viewModels.BookingViewModel;
import com.tortarex.main.tortarex.ui.viewModels.ReviewAddOnViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as the listener for member taps from CustomerReportAdapter, for MyReportsFragment callbacks
 * and for product clicks from RecommendedTestAdapter, so clicks in every list route back to
 * methods here.
 */
public class MyReportsActivity extends BaseActivity implements CustomerReportAdapter.OnCustomerSelectedListener, MyReportsFragment.OnMyReportsFragListener, ProductListListener {

    /**
     * Id of the member whose reports were last requested; it starts empty. loadReports sets it
     * before the request goes out, and a fresh family list clears it back to empty.
     * onCustomerSelected compares against it to skip repeat taps, and the spinner listener prefers
     * it over the observer's own id.
     */
    private String currentCustomerId = "";
    private RecyclerView usersRecyclerView;
    private Toolbar toolbar;
    private TextView titleView;
    private CustomerReportAdapter customerAdapter;
    /**
     * Recommended-tests list; its visibility is toggled by viewAllButton, and its adapter is
     * replaced on each successful recommendation load.
     */
    private RecyclerView derangeRecycler;
    /**
     * Container for the recommended-tests strip; it is shown only when a non-empty product list
     * arrives and hidden on a false status or an error.
     */
    private LinearLayout derangeLayout;
    private ImageButton viewAllButton;

    private Spinner yearSpinner;
    /**
     * Year currently chosen in the spinner. It is sent as booking_year and used in the "No Reports
     * Found for" text. The spinner listener sets it, and onCustomerSelected resets it to the
     * spinner's first entry.
     */
    private String selectedYear;
    /**
     * Year the booking-year response marks as current; the observer uses it to pick the spinner's
     * starting position.
     */
    private String currentYear;
    private View emptyReportsView;
    private TextView emptyReportsText;

    private FloatingActionButton videoCallFab;
    private MenuItem videoCallMenuItem;
    /**
     * Supplies the family member list through loadFamilyMembers; it is created in
     * initCustomerViewModel before the first fetch.
     */
    private ReviewAddOnViewModel customerViewModel;
    /**
     * Index into the reordered report-customer list; loadReports always sets it to 0, so the first
     * entry, which is the user's own record when present, is shown.
     */
    private int selectedCustomerIndex;
    private String selectedCustomerId;

    /**
     * Its fetchNotifications call is what returns the recommended-tests product response.
     */
    private HomeScreenViewModel homeViewModel;

    private BookingViewModel bookingYearViewModel;

    private MaterialCardView spinnerCard;

    private ImageView arrowSpinnerImage;

    /**
     * Wires the call and chat text views when the current layout contains them. Each view gets its
     * own try block, so a failure wiring one does not stop the other.
     */
    private void setupCallButtons() {
        try {
            TextView call = findViewById(R.id.callNow);
            // In the signed-out path no layout has been set, so these lookups find nothing and the
            // null checks skip the listeners.
            if (call != null) {
                call.setOnClickListener(v -> {
                    try {
                        AppUtils.callNumber(MyReportsActivity.this, "");
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                });
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        try {
            TextView chat = findViewById(R.id.chatNow);
            if (chat != null) {
                chat.setOnClickListener(v -> {
                    try {
                        AppUtils.openWhatsApp(MyReportsActivity.this, "http://api.whatsapp.com/send?phone=");
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                });
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }


    /**
     * Relies on the toolbar field that onCreate assigns. The action bar setup and the edge-to-edge
     * styling sit in separate try blocks, so a failure in the first does not skip the second.
     */
    @Override
    protected void initNavigationAndActionBar() {
        try {
            setupActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        try {
            setEdge_Edge(findViewById(R.id.top_view), R.color.white, true);
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * Finishes outright instead of letting the default handler pop the fragment pushed in
     * onCreate, so one back press leaves the screen.
     */
    @Override
    public void onBackPressed() {
        finish();
    }


    /**
     * Callbacks required by the implemented listener interfaces; this activity takes no action for
     * report opens, add-on cart clicks or shares.
     */
    @Override
    public void onSmartReportOpened(ReportList.ReportDetail data, int position) {
    }

    @Override
    public void onReportOpened(ReportList.ReportDetail detail, int position) {
    }

    @Override
    public void onAddOnAddToCartClick(List addOnData, int productPosition, AddOnData addOnBean) {
    }

    @Override
    public void onShareSuccess(ReportList.ReportDetail content, int currentPosition) {

    }

    /**
     * The view models are obtained first because later steps use homeViewModel and
     * bookingYearViewModel. A failure there is only logged, and the activity goes on.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            homeViewModel = new ViewModelProvider(this).get(HomeScreenViewModel.class);
            bookingYearViewModel = new ViewModelProvider(this).get(BookingViewModel.class);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        try {
            // A non-empty data URI on the launch intent is counted for analytics as an opened
            // notification.
            if (!TextUtils.isEmpty(getIntent().getDataString())) {
                AnalyticsManager.getInstance().trackEvent(MyReportsActivity.this,
                        EventsData.getInstance(MyReportsActivity.class.getSimpleName(), "notification_received"));
            }
            // When signed out, the layout is never inflated and the view fields stay null; only
            // setupCallButtons still runs after this branch.
            if (!TortarexApplication.isLoggedIn()) {
                startActivity(new Intent(this, SignInActivity.class));
                finish();
            } else {
                setContentView(R.layout.activity_my_reports);
                // Must run before onNewIntent below, because fetchFamilyMembers reads
                // customerViewModel.
                initCustomerViewModel();
                try {
                    yearSpinner = findViewById(R.id.spinner_year);
                    spinnerCard = findViewById(R.id.spinner_card);
                    arrowSpinnerImage = findViewById(R.id.arrow_spinner_image);
                } catch (Exception ex) {
                    AppUtils.logException(ex);
                }
                // Only on a fresh create: after recreation the FragmentManager restores the
                // fragment itself, and pushing again would stack a second copy.
                if (savedInstanceState == null)
                    this.pushFragmentWithBackStack(MyReportsFragment.newInstance("", null));
                toolbar = findViewById(R.id.toolbar);
                usersRecyclerView = findViewById(R.id.users_recycler_view);
                emptyReportsView = findViewById(R.id.empty_reports_view);
                // The message view is looked up inside the empty-state view so that the "No
                // Reports Found" text can be set later.
                emptyReportsText = emptyReportsView.findViewById(R.id.txv_no_content);

                videoCallFab = findViewById(R.id.fab_video_call);
                videoCallFab.setVisibility(View.GONE);
                try {
                    derangeLayout = findViewById(R.id.derange_layout);
                    derangeRecycler = findViewById(R.id.recycler_derange);
                    titleView = findViewById(R.id.title);
                    viewAllButton = findViewById(R.id.view_all);
                    // Tapping the button collapses or expands the recommended list and swaps the
                    // arrow icon to match the new state.
                    viewAllButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                if (derangeRecycler.getVisibility() == View.VISIBLE) {
                                    derangeRecycler.setVisibility(View.GONE);
                                    viewAllButton.setImageResource(R.drawable.ic_arrow_down_24px);
                                } else {
                                    derangeRecycler.setVisibility(View.VISIBLE);
                                    viewAllButton.setImageResource(R.drawable.ic_arrow_up_24px);
                                }
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }

                        }
                    });
                } catch (Exception ex) {
                    AppUtils.logException(ex);
                }
                // Called directly so the first launch takes the same path as later intents
                // delivered to this instance, which is a fresh family fetch.
                onNewIntent(getIntent());
            }
            try {
                // Runs in both the signed-in and signed-out branches.
                setupCallButtons();
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_my_report, menu);
        // Returning true makes the inflated menu visible; onPrepareOptionsMenu then hides its
        // video-call item.
        return true;
    }

    /**
     * Every delivered intent triggers a full refetch of family members; the intent's contents are
     * not read here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        fetchFamilyMembers();
    }

    /**
     * Builds the recommendation request from the stored city (an empty city becomes "0"), the user
     * id, the chosen member, the app version code and the source tag. Each call registers a new
     * observer, tied to this activity's lifecycle, on whatever LiveData fetchNotifications
     * returns.
     */
    private void loadRecommendedTests(String customerId) {
        String cityId = AppPreferences.getInstance().getCity(this);
        if (TextUtils.isEmpty(cityId)) {
            cityId = "0";
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("cityId", cityId);
        hashMap.put("userId", AppPreferences.getInstance().getUserId(this));
        hashMap.put("customer_id", customerId);
        hashMap.put("app_version", String.valueOf(BuildConfig.VERSION_CODE));
        hashMap.put("source", "consumer_app");

        ApiPostRequest request = new ApiPostRequest(hashMap);
        if (homeViewModel != null) {
            homeViewModel.fetchNotifications(request).observe(this, result -> {
                try {
                    if (result != null) {
                        // Only a SUCCESS with status true and non-null data fills the strip. A
                        // SUCCESS with null data, or with an empty or missing list, leaves the
                        // strip's visibility as it was.
                        if (result.status == Resource.Status.SUCCESS) {
                            ProductResponseNew data = (ProductResponseNew) result.data;
                            if (data == null) return;
                            if (data.isStatus() != null && Boolean.TRUE.equals(data.isStatus())) {
                                if (data.getData() != null) {
                                    String title = data.getData().getTitle();
                                    // When the server sends no title or an empty title, the fixed
                                    // heading "Recommended Tests" is used instead.
                                    if (title != null && !title.isEmpty()) {
                                        titleView.setText(title);
                                    } else {
                                        titleView.setText("Recommended Tests");
                                    }
                                    if (data.getData().getList() != null && !data.getData().getList().isEmpty()) {
                                        List<Product> list = data.getData().getList();
                                        // Runs on the products before they reach the adapter, so
                                        // the list shows whatever prepareProductPrices prepared.
                                        AppUtils.prepareProductPrices(getActivity(), list, false);
                                        if (list.size() > 0) {
                                            derangeLayout.setVisibility(View.VISIBLE);
                                            viewAllButton.setVisibility(View.VISIBLE);
                                            showDerangeItems(list);
                                        }

                                    }
                                }
                            } else {
                                derangeLayout.setVisibility(View.GONE);
                                viewAllButton.setVisibility(View.GONE);
                            }
                        }

                        // An ERROR hides the strip. LOADING is not handled here, so
                        // recommendations never show a progress dialog.
                        if (result.status == Resource.Status.ERROR) {
                            try {
                                derangeLayout.setVisibility(View.GONE);
                                viewAllButton.setVisibility(View.GONE);
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }
                        }
                    }
                } catch (Exception ex) {
                    AppUtils.logException(ex);
                }
            });

        }

    }

    /**
     * Creates a new adapter on each call, with this activity as its ProductListListener, so
     * product taps reach onDetailClick and onAddToCartClick.
     */
    private void showDerangeItems(List<Product> list) {

        try {
            RecommendedTestAdapter testAdapter = new RecommendedTestAdapter(this, list, this, null);
            if (derangeRecycler != null) {
                derangeRecycler.setAdapter(testAdapter);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }

    /**
     * The up arrow goes through onBackPressed and so finishes the activity. Every item returns
     * true, so the event counts as handled even for items this method does nothing with.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
        }

        return true;
    }

    /**
     * Runs each time the menu is prepared, so the video-call item stays hidden even after the menu
     * is invalidated.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        videoCallMenuItem = menu.findItem(R.id.video_call);
        if (videoCallMenuItem != null) {
            videoCallMenuItem.setVisible(false);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Sets the toolbar title on every resume, not just once in onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setToolbarTitle(getString(R.string.title_activity_my_reports));

    }

    private void initCustomerViewModel() {
        customerViewModel =
                new ViewModelProvider(this).get(ReviewAddOnViewModel.class);
    }

    /**
     * Sends the JSON from buildFamilyRequestBody under the single key "data". LOADING shows a
     * progress dialog, and SUCCESS and ERROR dismiss it.
     */
    private void fetchFamilyMembers() {
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("data", buildFamilyRequestBody());
            customerViewModel.loadFamilyMembers(hashMap).observe(this, result -> {
                if (result != null) {
                    try {
                        if (Resource.Status.LOADING == result.status) {
                            try {
                                AppUtils.showProgressDialog(MyReportsActivity.this, "Fetching family...", R.color.white);
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }
                        } else if (Resource.Status.SUCCESS == result.status) {
                            try {
                                AppUtils.dismissProgressDialog();
                                CustomerResponse data = (CustomerResponse) result.data;
                                if (data == null) return;
                                if (data.isSuccess()) {
                                    // An empty or missing member list shows the server message as
                                    // a toast and stops. The member row, years and reports are
                                    // then left untouched.
                                    if (data.getCustomers() == null || data.getCustomers().isEmpty()) {
                                        Toast.makeText(MyReportsActivity.this, data.getMessage(), Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    usersRecyclerView.setVisibility(View.VISIBLE);
                                    // Members scroll horizontally, and nested scrolling is turned
                                    // off so the row does not take scroll gestures from its
                                    // parent.
                                    LinearLayoutManager layoutManager = new LinearLayoutManager(MyReportsActivity.this, LinearLayoutManager.HORIZONTAL, false);
                                    layoutManager.setAutoMeasureEnabled(true);
                                    usersRecyclerView.setNestedScrollingEnabled(false);
                                    usersRecyclerView.setLayoutManager(layoutManager);
                                    try {
                                        ArrayList<CustomerResponse.Customer> customers = new ArrayList<>();
                                        // Puts the signed-in user's own record first, comparing
                                        // ids without case; the other members keep their order.
                                        // For example, [A, U, B] with U the user becomes [U, A,
                                        // B]. If several records matched, the last of them would
                                        // end up first.
                                        for (int i = 0, n = data.getCustomers().size(); i < n; i++) {
                                            CustomerResponse.Customer customer = data.getCustomers().get(i);
                                            if (AppPreferences.getInstance().getUserId(MyReportsActivity.this).equalsIgnoreCase(customer.getCustomerId())) {
                                                customers.add(0, customer);
                                            } else {
                                                customers.add(customer);
                                            }

                                        }
                                        // Safe to index because the empty case returned above; the
                                        // first entry is marked selected before the adapter is
                                        // built.
                                        customers.get(0).setSelected(true);
                                        customerAdapter = new CustomerReportAdapter(MyReportsActivity.this, customers, MyReportsActivity.this);
                                        usersRecyclerView.setAdapter(customerAdapter);
                                        // currentCustomerId is cleared before years load, so the
                                        // spinner listener falls back to the id held by
                                        // BookingYearObserver, and a tap on this member is not
                                        // treated as a repeat.
                                        if (customers.get(0).getCustomerId() != null && !customers.get(0).getCustomerId().isEmpty()) {
                                            currentCustomerId = "";
                                            fetchBookingYears(customers.get(0).getCustomerId());
                                            loadRecommendedTests(customers.get(0).getCustomerId());
                                        }

                                    } catch (Exception e) {
                                        try {
                                            AppUtils.logException(e);
                                            emptyReportsView.setVisibility(View.VISIBLE);
                                            try {
                                                if (!TextUtils.isEmpty(selectedYear)) {
                                                    emptyReportsText.setText("No Reports Found for " + selectedYear);
                                                }
                                            } catch (Exception ex) {
                                                AppUtils.logException(ex);
                                            }
                                            emptyReportsView.findViewById(R.id.txv_book_test_now).setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    startActivity(new Intent(MyReportsActivity.this, SearchActivity.class));
                                                }
                                            });
                                        } catch (Exception ex) {
                                            DebugLog.debug("error", "error");
                                        }
                                    }
                                } else {

                                    // A response without success shows the same empty state and
                                    // book-test button as the failure path above.
                                    emptyReportsView.setVisibility(View.VISIBLE);
                                    try {
                                        if (!TextUtils.isEmpty(selectedYear)) {
                                            emptyReportsText.setText("No Reports Found for " + selectedYear);
                                        }
                                    } catch (Exception e) {
                                        AppUtils.logException(e);
                                    }
                                    emptyReportsView.findViewById(R.id.txv_book_test_now).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            startActivity(new Intent(MyReportsActivity.this, SearchActivity.class));
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }
                        } else if (Resource.Status.ERROR == result.status) {
                            // On a network or server error the dialog is dismissed and the
                            // empty-state view shown. The year text is set only when a year has
                            // already been chosen.
                            try {
                                AppUtils.dismissProgressDialog();
                                emptyReportsView.setVisibility(View.VISIBLE);
                                try {
                                    if (!TextUtils.isEmpty(selectedYear)) {
                                        emptyReportsText.setText("No Reports Found for " + selectedYear);
                                    }
                                } catch (Exception e) {
                                    AppUtils.logException(e);
                                }
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }
                        }
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            });
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Produces a body such as {"user_id":…,"source":"consumer_app","app_version":"<code>"}, with
     * the version code written as a string. If a put fails, it returns null, and that null is put
     * into the request map as is.
     */
    private String buildFamilyRequestBody() {
        try {
            JSONObject object = new JSONObject();
            object.put("user_id", AppPreferences.getInstance().getUserId(this));
            object.put("source", "consumer_app");
            object.put("app_version", Integer.toString(BuildConfig.VERSION_CODE));
            return object.toString();
        } catch (Exception e) {
            AppUtils.logException(e);
            return null;
        }
    }

    /**
     * Called by CustomerReportAdapter with the raw list and the tapped position; each element is
     * cast to CustomerResponse.Customer. A tap on the member already loaded returns at once,
     * skipping both reports and recommendations.
     */
    @Override
    public void onCustomerSelected(ArrayList customers, int position) {
        try {
            if (customers != null) {
                String customerId = ((CustomerResponse.Customer) customers.get(position)).getCustomerId();
                if (customerId != null) {
                    if (currentCustomerId.equals(customerId)) {
                        return;
                    }
                    selectedCustomerId = customerId;
                    try {
                        if (yearSpinner != null) {
                            // Switching members resets the year to the spinner's first entry, not
                            // to the server's current year. If no SpinnerAdapter is set yet,
                            // selectedYear keeps its previous value.
                            SpinnerAdapter spinnerAdapter = (yearSpinner.getAdapter() instanceof SpinnerAdapter) ? (SpinnerAdapter) yearSpinner.getAdapter() : null;
                            if (spinnerAdapter != null && spinnerAdapter.getCount() > 0) {
                                yearSpinner.setSelection(0);
                                selectedYear = (String) spinnerAdapter.getItem(0);
                            }
                        }
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                    loadReports(selectedCustomerId, selectedYear);
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        try {
            // Kept in its own try block, so a failure in the reports branch above does not stop
            // recommendations loading for the new member.
            String customerId = customers != null ? ((CustomerResponse.Customer) customers.get(position)).getCustomerId() : null;
            if (customerId != null) {
                loadRecommendedTests(customerId);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * The year request carries only the user id. The member id goes to BookingYearObserver, where
     * the spinner listener uses it when currentCustomerId is empty.
     */
    private void fetchBookingYears(String customerId) {
        try {
            BookingYearListRequest request = new BookingYearListRequest();
            request.setUser_id(AppPreferences.getInstance().getUserId(MyReportsActivity.this));
            ApiPostRequest requestApiPostRequest = new ApiPostRequest(request);
            bookingYearViewModel.fetchBookingYearList(requestApiPostRequest).observe(MyReportsActivity.this, (Observer) new BookingYearObserver(customerId));
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }


    /**
     * The list comes from RecommendedTestAdapter and is treated as a list of Product. The tapped
     * product and its CGHS flag are passed to ProductDetailActivity.
     */
    @Override
    public void onDetailClick(List list, int position) {
        List<Product> tests = list;
        try {
            startActivity(new Intent(getActivity(), ProductDetailActivity.class)
                    .putExtra("PRODUCT", tests.get(position))
                    .putExtra("is_cghs", tests.get(position).isCGHS()));
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Signed-in users go on to pick a member for the test. Otherwise sign-in is started with
     * request code 9000.
     */
    @Override
    public void onAddToCartClick(List list, int position) {
        List<Product> tests = list;
        try {
            if (TortarexApplication.isLoggedIn()) {
                startActivity(new Intent(getActivity(), SelectMemberActivity.class).
                        putExtra("param1", tests.get(position))
                        .putExtra("is_cghs", tests.get(position).isCGHS()));
            } else {
                startActivityForResult((new Intent(getActivity(), SignInActivity.class)), 9000);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * One observer is created per year fetch and keeps the member id it was made for. That id is
     * the fallback target when the spinner changes year while currentCustomerId is empty.
     */
    private class BookingYearObserver implements Observer<Resource<BookingYearListResponse>> {
        private final String customerId;

        public BookingYearObserver(String customerId) {
            this.customerId = customerId;
        }

        @Override
        public void onChanged(Resource<BookingYearListResponse> result) {

            // LOADING shows a progress dialog; SUCCESS and ERROR each dismiss it before doing
            // anything else.
            if (result.status == Resource.Status.LOADING) {
                try {
                    AppUtils.showProgressDialog(MyReportsActivity.this, "Please wait", R.color.white);
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            } else if (result.status == Resource.Status.SUCCESS) {
                try {
                    AppUtils.dismissProgressDialog();
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
                try {
                    BookingYearListResponse response = result.data;
                    if (response == null) return;
                    // Only a true status with a non-empty year list shows the spinner card. A
                    // false status, or an empty or missing list, hides the card, and no selection
                    // listener is installed in that case.
                    if (response.getStatus() != null && Boolean.TRUE.equals(response.getStatus())) {
                        BookingYearListResponse.Data data = response.getData();
                        if (data != null) {
                            currentYear = data.getCurrentYear();
                            ArrayList<String> list = data.getYearList();
                            if (list != null && !list.isEmpty()) {

                                try {
                                    spinnerCard.setVisibility(View.VISIBLE);
                                } catch (Exception e) {
                                    AppUtils.logException(e);
                                }
                                // A new adapter is built on every successful response, which
                                // replaces the spinner's entries.
                                SpinnerAdapter adapter = new SpinnerAdapter(getBaseContext(), list);
                                yearSpinner.setAdapter(adapter);

                                // Defaults to the first entry, and the loop moves it to where
                                // currentYear appears. For example, with years [Y1, Y2, Y3] and
                                // currentYear equal to Y2, the spinner starts at position 1.
                                int selectedPosition = 0;

                                try {
                                    if (currentYear != null && !currentYear.isEmpty()) {
                                        for (int i = 0; i < list.size(); i++) {
                                            try {
                                                String year = list.get(i);
                                                if (year.equals(currentYear)) {
                                                    selectedPosition = i;
                                                    break;
                                                }
                                            } catch (Exception e) {
                                                AppUtils.logException(e);
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    AppUtils.logException(e);
                                }

                                try {
                                    // The whole card opens the spinner's dropdown, so taps beside
                                    // the spinner still reach it.
                                    spinnerCard.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            try {
                                                yearSpinner.performClick();
                                            } catch (Exception e) {
                                                AppUtils.logException(e);
                                            }
                                        }
                                    });
                                } catch (Exception e) {
                                    AppUtils.logException(e);
                                }

                                // Set item selection listener
                                yearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                        try {
                                            selectedYear = parent.getItemAtPosition(position).toString();
                                            // Prefers the member loaded last, so changing the year
                                            // keeps a member chosen through onCustomerSelected. It
                                            // falls back to the observer's id only when
                                            // currentCustomerId is empty.
                                            if (!TextUtils.isEmpty(currentCustomerId)) {
                                                loadReports(currentCustomerId, selectedYear);
                                            } else {
                                                loadReports(customerId, selectedYear);
                                            }

                                        } catch (Exception e) {
                                            AppUtils.logException(e);
                                        }

                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {

                                    }
                                });

                                try {
                                    // Unlike the surrounding blocks, a failure here is rethrown as
                                    // a RuntimeException; the enclosing catch then logs it.
                                    yearSpinner.setSelection(selectedPosition);
                                } catch (Exception e) {
                                    throw new RuntimeException(e);
                                }
                            } else {
                                try {
                                    spinnerCard.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    AppUtils.logException(e);
                                }
                            }
                        }
                    } else {
                        try {
                            spinnerCard.setVisibility(View.GONE);
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                    }

                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            } else if (result.status == Resource.Status.ERROR) {
                // On error the year picker is hidden and the dialog dismissed; no reports are
                // requested through this observer.
                try {
                    spinnerCard.setVisibility(View.GONE);
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
                try {
                    AppUtils.dismissProgressDialog();
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            }
        }
    }

    /**
     * Posts the member id, year, user id, app version code and source tag to the my_reports_v5
     * endpoint. The response updates MyReportsFragment and the empty-state view.
     */
    private void loadReports(String customerId, String year) {
        final HashMap<String, String> params = new HashMap<>();
        params.put("user_id", AppPreferences.getInstance().getUserId(MyReportsActivity.this));
        params.put("cust_id", customerId);

        params.put("booking_year", year);

        params.put("app_version", Integer.toString(BuildConfig.VERSION_CODE));
        params.put("source", "consumer_app");

        // Shared by both listeners below; each adds its outcome fields to it before sending the
        // "my_reports" analytics event.
        HashMap<String, Object> eventAttributes = new HashMap<>();
        eventAttributes.put("api", "customer/account/my_reports_v5");
        // Dismisses the dialog in every case. The error display, logging and analytics run only
        // while the activity is not finishing.
        final Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    AppUtils.dismissProgressDialog();
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
                if (!isFinishing()) {
                    AppUtils.logException(error);
                    AppUtils.showVolleyError(MyReportsActivity.this, error);
                    eventAttributes.put("api_failed", true);
                    eventAttributes.put("error_message", ApiErrorHelper.getErrorMessage(error));
                    final EventsData eventsData = EventsData.getInstance("my_reports", "my_reports_api_my_reports", eventAttributes);
                    AnalyticsManager.getInstance().trackEvent(MyReportsActivity.this, eventsData);
                }
            }
        };

        final Response.Listener<ReportList> responseListener = new Response.Listener<ReportList>() {
            @Override
            public void onResponse(ReportList data) {
                try {
                    AppUtils.dismissProgressDialog();
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
                // The dialog is dismissed first so it cannot outlive a closing activity. After
                // that, views are left alone once finishing has begun.
                if (isFinishing()) return;
                if (data == null) {
                    try {
                        AppUtils.showToast(MyReportsActivity.this, getString(R.string.something_went_wrong));
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                    return;
                }
                // A response without success clears the fragment's title and customer and shows
                // the server message and the empty state. It records status false before
                // returning.
                if (!data.isSuccess()) {
                    try {
                        Fragment fragment = getBackStackFragment();
                        if (fragment instanceof MyReportsFragment) {
                            final MyReportsFragment reportsFragment = (MyReportsFragment) fragment;
                            reportsFragment.setTitle("");
                            reportsFragment.setCustomer(null);
                        }
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                    try {
                        AppUtils.showToast(MyReportsActivity.this, data.getMessage());
                        emptyReportsView.setVisibility(View.VISIBLE);
                        try {
                            if (!TextUtils.isEmpty(selectedYear)) {
                                emptyReportsText.setText("No Reports Found for " + selectedYear);
                            }
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                        emptyReportsView.findViewById(R.id.txv_book_test_now).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startActivity(new Intent(MyReportsActivity.this, SearchActivity.class));
                            }
                        });
                        eventAttributes.put("status", false);
                        eventAttributes.put("status_message", data.getMessage());
                        final EventsData eventsData = EventsData.getInstance("my_reports", "my_reports_api_my_reports", eventAttributes);
                        AnalyticsManager.getInstance().trackEvent(MyReportsActivity.this, eventsData);
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                    return;
                } else {
                    try {
                        emptyReportsView.setVisibility(View.GONE);
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
                try {
                    eventAttributes.put("status", true);
                    eventAttributes.put("status_message", data.getMessage());
                    final EventsData eventsData = EventsData.getInstance("my_reports", "my_reports_api_my_reports", eventAttributes);
                    AnalyticsManager.getInstance().trackEvent(MyReportsActivity.this, eventsData);

                    // The report customers are reordered with the same rule as the family list, so
                    // index 0 is the signed-in user when present. That first entry is the one
                    // shown in the fragment.
                    if (data.getReportCustomers() != null && !data.getReportCustomers().isEmpty()) {
                        ArrayList<ReportList.ReportCustomer> customers = new ArrayList<>();
                        for (int i = 0, n = data.getReportCustomers().size(); i < n; i++) {
                            ReportList.ReportCustomer customer = data.getReportCustomers().get(i);
                            if (AppPreferences.getInstance().getUserId(MyReportsActivity.this).equalsIgnoreCase(customer.getCustomerId())) {
                                customers.add(0, customer);
                            } else {
                                customers.add(customer);
                            }

                        }

                        selectedCustomerIndex = 0;
                        currentCustomerId = customerId;
                        // The title is the text before the first space in the customer's name,
                        // passed through titleCase, followed by "'s Reports". A name with no space
                        // is used whole.
                        String title = AppUtils.titleCase(customers.get(selectedCustomerIndex).getCustomerName().split(" ")[0]) + "'s Reports";
                        Fragment fragment = getBackStackFragment();
                        if (fragment instanceof MyReportsFragment) {
                            final MyReportsFragment reportsFragment = (MyReportsFragment) fragment;
                            reportsFragment.setTitle(title);
                            reportsFragment.setCustomer(customers.get(selectedCustomerIndex));
                        }
                    } else {
                        // A successful response with no report customers clears the fragment and
                        // shows the empty state with its book-test button.
                        try {
                            Fragment fragment = getBackStackFragment();
                            if (fragment instanceof MyReportsFragment) {
                                final MyReportsFragment reportsFragment = (MyReportsFragment) fragment;
                                reportsFragment.setTitle("");
                                reportsFragment.setCustomer(null);
                            }
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                        emptyReportsView.setVisibility(View.VISIBLE);
                        try {
                            if (!TextUtils.isEmpty(selectedYear)) {
                                emptyReportsText.setText("No Reports Found for " + selectedYear);
                            }
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                        emptyReportsView.findViewById(R.id.txv_book_test_now).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startActivity(new Intent(MyReportsActivity.this, SearchActivity.class));
                            }
                        });
                    }
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            }
        };

        // Gson parses the reply into ReportList, and the listeners above receive the result or the
        // VolleyError.
        GsonPostRequest<ReportList> postRequest = new GsonPostRequest<>("customer/account/my_reports_v5", ReportList.class, responseListener, errorListener, params);

        try {
            // Set before the response arrives, so a second tap on the same member while loading is
            // ignored and a year change targets this member.
            currentCustomerId = customerId;
            AppUtils.showProgressDialog(this, "Please wait", R.color.white);
        } catch (Exception e) {
            AppUtils.logException(e);
        }

        // Queued on the application's shared Volley queue; Volley delivers both listeners on the
        // main thread, which lets them touch views directly.
        TortarexApplication.getRequestQueue().add(postRequest);
    }


}
