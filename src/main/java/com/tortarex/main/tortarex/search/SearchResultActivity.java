/*
 * Shows the results of a package search and lets the user add a result to the cart. On create it
 * reads or builds a JSON search request and posts it with Volley. It stores the pathology and
 * radiology parts of the reply in fields, then runs a background task that turns them into Product
 * and RadiologyData lists and shows them in a fragment. Every add-to-cart path (product list,
 * radiology list, scan detail result) records gender, category and merchant in shared fields, then
 * loads family members and opens a member-selection bottom sheet; signed-out users go to sign-in
 * instead. Member callbacks are forwarded to that sheet by its tag, and cart updates show or hide
 * the cart bar.
 */
package com.tortarex.main.tortarex.search;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.gson.Gson;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.DebugLog;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.adpaters.PathologyPackage;
import com.tortarex.main.tortarex.analytics.AnalyticsManager;
import com.tortarex.main.tortarex.analytics.models.EventsData;
import com.tortarex.main.tortarex.apiClientHandler.ApiErrorHelper;
import com.tortarex.main.tortarex.apiClientHandler.ApiRequest;
import com.tortarex.main.tortarex.checkout.CartActivity;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.common.StrikeTextView;
import com.tortarex.main.tortarex.family.AddEditMemberFragment;
import com.tortarex.main.tortarex.home.models.MultiMemberResponse;
import com.tortarex.main.tortarex.login.SignInActivity;
import com.tortarex.main.tortarex.models.AddOnData;
import com.tortarex.main.tortarex.models.CartUpdateResponse;
import com.tortarex.main.tortarex.models.CustomerResponse;
import com.tortarex.main.tortarex.models.RadiologyData;
import com.tortarex.main.tortarex.models.RadiologyPahlogyData;
import com.tortarex.main.tortarex.models.RadiologySearchPackage;
import com.tortarex.main.tortarex.models.SearchRequest;
import com.tortarex.main.tortarex.models.SearchResponse;
import com.tortarex.main.tortarex.product.ProductDetailActivity;
import com.tortarex.main.tortarex.product.ProductListFragment;
import com.tortarex.main.tortarex.product.ProductListListener;
import com.tortarex.main.tortarex.product.RadiologyResultsFragment;
import com.tortarex.main.tortarex.product.adapters.RadiologyResultAdapter;
import com.tortarex.main.tortarex.product.model.IncludedTests;
import com.tortarex.main.tortarex.product.model.Product;
import com.tortarex.main.tortarex.radiology.ScanDetailActivity;
import com.tortarex.main.tortarex.ui.MemberSelectHelper;
import com.tortarex.main.tortarex.ui.SelectMemberBottomSheetFragment;
import com.tortarex.main.tortarex.ui.SelectMemberFragment;
import com.tortarex.main.tortarex.ui.repositories.Resource;
import com.tortarex.main.tortarex.ui.viewModels.ReviewAddOnViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Hub for several fragment and adapter callbacks. Most member-selection callbacks are only
 * forwarded to the bottom sheet opened by fetchMembers, so they do nothing while that sheet is not
 * attached.
 */
public class SearchResultActivity extends BaseActivity implements ProductListListener, RadiologyResultAdapter.ResultActionListener, SelectMemberFragment.OnSelectMemberFragListener, AddEditMemberFragment.OnAddEditMemberFragListener, SelectMemberBottomSheetFragment.CartUpdateListener {

    private static final String TAG = SearchResultActivity.class.getSimpleName();

    private Toolbar toolbar;
    private ProgressBar loader;
    /**
     * Bottom bar that holds the package count and the cart button. bindViews hides it, and only
     * onCartUpdated makes it visible again, when the cart count is above zero.
     */
    private CardView addToCartLayout;
    private TextView addToCartButton;

    private TextView cartCountText, tortarexPriceText;
    private StrikeTextView actualPriceText;
    /**
     * Parsed from searchJson once in onCreate and never refreshed. buildSearchParams reads the
     * city id from it, so it must be set before searchPackages runs, and a later location search
     * still reports this first request's city.
     */
    private SearchRequest searchRequest;

    /**
     * Request body for the search API. It comes either ready-made from the intent or from
     * buildSearchJson, and handlePlaceResult replaces it with a version that carries coordinates.
     */
    private String searchJson;
    /**
     * Set by handlePlaceResult before the new search is sent. It makes showSearchResults update
     * the RadiologyResultsFragment already in the container instead of pushing a new fragment.
     */
    boolean isLocationSearch;
    /**
     * Label passed with location results to RadiologyResultsFragment.updateResults. It keeps this
     * default text until a place is picked, then holds that place's name.
     */
    private String locality = "Enter your locality";
    /**
     * Both result fields are written in onResponse just before SearchDataTask starts, and are read
     * by buildSearchResults on the background thread.
     */
    private SearchResponse.Pathology pathologyResults;
    private SearchResponse.Radiology radiologyResults;
    /**
     * Last result that buildSearchResults completed without an exception. It is returned when a
     * later build throws, and it is still null if the very first build fails.
     */
    private RadiologyPahlogyData cachedSearchData;

    private int placeholderInt1 = 0, placeholderInt2 = 0, placeholderInt3 = 0, placeholderInt4 = 0, placeholderInt5 = 0, placeholderInt6 = 0, placeholderInt7 = 0, placeholderInt8 = 0;

    /**
     * Read from the intent extra "add_on_data" and passed unchanged to ProductDetailActivity and
     * ProductListFragment; null when the extra is absent.
     */
    private AddOnData addOnData;
    /**
     * isCghs comes from the intent. The other three are set by each add-to-cart handler and read
     * later by the fetchMembers observer when the member list arrives, so they describe whichever
     * item was added most recently.
     */
    private boolean isCghs, isMale, isFemale, isDisplayNameValid;
    /**
     * Product-list adds set merchantId to an empty string, while radiology adds take it from the
     * chosen entry.
     */
    private String tcategoryId, merchantId;

    /**
     * When true, the search body is taken verbatim from the "jsonToSearch" extra and
     * buildSearchJson is not used.
     */
    private boolean isJsonOutput;
    /**
     * Untyped list from the intent. buildSearchJson casts every element to Product, so it must
     * hold only Product objects or the cast fails and the search body becomes null.
     */
    private ArrayList selectedPackages;
    private ReviewAddOnViewModel viewModel;
    private int selectedMemberIndex = 0;

    /**
     * Builds the add-on request body, puts it in the map under the "data" key, and hands both the
     * map and the raw string to the view model, observed with this activity as the lifecycle
     * owner. If building the body fails, the string is null and null is what gets stored and sent.
     */
    public void addAddOnToCart(AddOnData data, Product selectedProduct) {
        try {
            HashMap<String, String> params = new HashMap<>();
            String jsonBodyString = buildAddOnRequestJson(SearchResultActivity.this, data, selectedProduct);
            params.put("data", jsonBodyString);
            viewModel.observeReviewAddOn(SearchResultActivity.this, params, jsonBodyString);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void onEditCancelled() {
    }

    /**
     * Opens the detail screen for the tapped product. The CGHS flag passed is the product's own
     * isCGHS value, not this activity's isCghs field.
     */
    @Override
    public void onProductClick(List<Product> products, int selectedIndex) {

        Intent productDetailIntent = new Intent(getActivity(), ProductDetailActivity.class);
        productDetailIntent.putExtra("PRODUCT", products.get(selectedIndex));
        productDetailIntent.putExtra("add_on_data", addOnData);
        productDetailIntent.putExtra("is_cghs", products.get(selectedIndex).isCGHS());
        startActivity(productDetailIntent);
    }

    /**
     * For signed-in users this records what the member sheet needs about the product and starts
     * loading family members. Signed-out users are sent to sign-in with request code 9000.
     * onActivityResult has no branch for 9000, so returning from sign-in does not resume the add
     * and the user has to tap again.
     */
    @Override
    public void onAddProductToCart(List<Product> products, int selectedIndex) {
        try {
            if (TortarexApplication.isLoggedIn()) {
                applyGender(products.get(selectedIndex).getGender());
                isDisplayNameValid = AppUtils.isCustomPackage(products.get(selectedIndex).getProductName());
                tcategoryId = products.get(selectedIndex).getProductId();
                // Pathology products carry no merchant. Clearing the shared field stops a merchant
                // id left from an earlier radiology add from reaching the member sheet.
                merchantId = "";
                fetchMembers();
            } else {
                startActivityForResult(
                        new Intent(getActivity(), SignInActivity.class),
                        9000);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Opens the scan detail screen with request code 1010. If that screen returns RESULT_OK with a
     * "data_scan" extra, onActivityResult passes it to handleScanData. A null or empty list is
     * ignored.
     */
    @Override
    public void onItemSelected(ArrayList<RadiologyData> radiologyData, int selectedIndex) {
        if (radiologyData != null && radiologyData.size() > 0) {
            Intent scanDetailActivity = new Intent(this, ScanDetailActivity.class);
            scanDetailActivity.putExtra("data_scan", radiologyData.get(selectedIndex));
            startActivityForResult(scanDetailActivity, 1010);
        }
    }

    /**
     * Looks up the bottom sheet by the same tag that fetchMembers uses when showing it. If no
     * sheet with that tag is attached, the instanceof check fails and the new member is dropped.
     */
    @Override
    public void onMemberAdded(CustomerResponse.Customer newMember) {
        Fragment frag = getSupportFragmentManager()
                .findFragmentByTag("SelectMemberBottomSheetFragment");

        if (frag instanceof SelectMemberBottomSheetFragment) {
            ((SelectMemberBottomSheetFragment) frag).onMemberAdded(newMember);
        }
    }

    /**
     * Slab choices are not handled here; they are delegated to MemberSelectHelper with this
     * activity as context.
     */
    @Override
    public void onSlabSelected(MultiMemberResponse.MultiCouponPackageSlab newSlabPackage, Integer pricingSlab) {
        MemberSelectHelper.notifySlabSelected(SearchResultActivity.this, newSlabPackage, pricingSlab);
    }

    /**
     * Sends the bottom sheet back from the add-member view to its member list, if the sheet is
     * attached.
     */
    @Override
    public void onAddCancelled() {
        Fragment frag = getSupportFragmentManager()
                .findFragmentByTag("SelectMemberBottomSheetFragment");

        if (frag instanceof SelectMemberBottomSheetFragment) {
            ((SelectMemberBottomSheetFragment) frag).returnToMemberList();
        }
    }

    /**
     * When the selection is cleared, the attached bottom sheet switches to its add-member screen.
     */
    @Override
    public void onSelectionCleared() {
        Fragment frag = getSupportFragmentManager()
                .findFragmentByTag("SelectMemberBottomSheetFragment");

        if (frag instanceof SelectMemberBottomSheetFragment) {
            ((SelectMemberBottomSheetFragment) frag).showAddMemberScreen();
        }
    }

    /**
     * Passes the remaining selection and family size to the sheet's onMemberToggled. Exceptions
     * are logged so a failure inside the sheet does not crash the activity.
     */
    @Override
    public void onMembersRemoved(List<CustomerResponse.Customer> selectedMembers, int familySize) {
        try {
            Fragment frag = getSupportFragmentManager()
                    .findFragmentByTag("SelectMemberBottomSheetFragment");

            if (frag instanceof SelectMemberBottomSheetFragment) {
                ((SelectMemberBottomSheetFragment) frag).onMemberToggled(selectedMembers, familySize);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Like slab selection, the final member choice is delegated to MemberSelectHelper.
     */
    @Override
    public void onMembersSelected(List<CustomerResponse.Customer> selectedUsers, int familySize) {
        MemberSelectHelper.notifyMembersSelected(SearchResultActivity.this, selectedUsers, familySize);
    }

    /**
     * Radiology counterpart of onAddProductToCart. It takes the merchant id, display name and
     * category id from the chosen RadiologyData entry before loading members.
     */
    @Override
    public void onAddToCart(ArrayList<RadiologyData> radiologyData, int selectedIndex) {
        try {
            if (TortarexApplication.isLoggedIn()) {
                applyGender(radiologyData.get(selectedIndex).getGender());
                merchantId = radiologyData.get(selectedIndex).getMerchant_id();
                isDisplayNameValid = AppUtils.isCustomPackage(radiologyData.get(selectedIndex).getDisplay_name());
                tcategoryId = radiologyData.get(selectedIndex).getTcategory_id();
                fetchMembers();
            } else {
                startActivityForResult(
                        new Intent(getActivity(), SignInActivity.class),
                        9000);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Uses the AddOnData passed with the callback, not the addOnData field read from the intent.
     * The cast assumes the list holds Product objects.
     */
    @Override
    public void onAddOnSelected(List<Product> addOnsList, int selectedIndex, AddOnData addOnData) {
        try {
            Product addOnProduct = (Product) addOnsList.get(selectedIndex);
            addAddOnToCart(addOnData, addOnProduct);
        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }

    /**
     * Order matters here. Views must be bound before any result or error handler touches them, and
     * the view model must exist before fetchMembers or addAddOnToCart runs. selectedPackages must
     * be read before buildSearchJson iterates it, and searchRequest must be parsed before
     * searchPackages reads its city.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {


            setContentView(R.layout.activity_search_result);
            bindViews();
            initViewModel();
            readAddOnDataFromIntent();

            // With no extras at all, no request is sent and only a toast is shown.
            if (getIntent().getExtras() != null) {
                isCghs = getIntent().getBooleanExtra("is_cghs", false);
                selectedPackages = getIntent().getParcelableArrayListExtra("selected_search_packages");
                isJsonOutput = getIntent().getBooleanExtra("is_json_out", false);
                // If is_json_out is set but "jsonToSearch" is missing, searchJson stays null and
                // Gson returns null for it. buildSearchParams then throws, the catch below logs
                // it, and no search is sent.
                if (isJsonOutput) {
                    if (getIntent().getStringExtra("jsonToSearch") != null) {
                        searchJson = getIntent().getStringExtra("jsonToSearch");
                    }
                } else {
                    // Builds a body from selectedPackages, sorted on the "price" radiology field.
                    // The empty strings mean no coordinates are added.
                    searchJson = buildSearchJson("price", "", "");
                }
                searchRequest = new Gson().fromJson(searchJson, SearchRequest.class);
                searchPackages(searchJson);
            } else
                Toast.makeText(this, "No data found to search", Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }

    /**
     * A non-null response with a count above zero shows the bar, enables the button and sets the
     * text, for example "2 Package(s) Added". A null response or a count of zero disables the
     * button and hides the bar. The price views are not touched here.
     */
    @Override
    public void onCartUpdated(CartUpdateResponse cartData) {
        try {


            if (cartData != null && cartData.getCartCount() > 0) {
                addToCartLayout.setVisibility(View.VISIBLE);
                addToCartButton.setSelected(true);
                addToCartButton.setEnabled(true);
                cartCountText.setText(cartData.getCartCount() + " Package(s) Added");


            } else {
                addToCartButton.setSelected(false);
                addToCartButton.setEnabled(false);
                addToCartLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }

    /**
     * Handles only two results. Code 1003 is a place returned by Places Autocomplete, which starts
     * a location search. Code 1010 is a scan returned by ScanDetailActivity with data. Any other
     * code, including 9000 from sign-in, and any non-OK result are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1003) {
            handlePlaceResult(data);
        } else if (resultCode == RESULT_OK && requestCode == 1010 && data != null) {
            RadiologyData radiologyData = data.getParcelableExtra("data_scan");
            if (radiologyData != null) {
                handleScanData(radiologyData);
            }
        }
    }

    /**
     * Same add-to-cart path as onAddToCart, applied to the scan returned from the detail screen.
     */
    private void handleScanData(RadiologyData radiologyData) {
        try {
            if (TortarexApplication.isLoggedIn()) {
                applyGender(radiologyData.getGender());
                merchantId = radiologyData.getMerchant_id();
                isDisplayNameValid = AppUtils.isCustomPackage(radiologyData.getDisplay_name());
                tcategoryId = radiologyData.getTcategory_id();
                fetchMembers();
            } else {
                startActivityForResult(
                        new Intent(getActivity(), SignInActivity.class),
                        9000);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }

    /**
     * Sets the toolbar title on every resume rather than once in onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setToolbarTitle(getString(R.string.search_result));
    }

    /**
     * The two steps are in separate try blocks so a failure while setting up the action bar does
     * not skip the edge-to-edge setup of the top view. Action bar setup is skipped while the
     * activity is finishing.
     */
    @Override
    protected void initNavigationAndActionBar() {
        try {
            if (!isFinishing()) {
                setupActionBar(toolbar);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }

        } catch (Exception e) {
            AppUtils.logException(e);
        }
        try {
            setEdge_Edge(findViewById(R.id.top_view), R.color.white, true);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }


    /**
     * Home goes back. The method returns true for every item, so no menu item is passed on to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }

        return true;
    }

    /**
     * Async class to build search results for products and radiology.
     */
    private class SearchDataTask extends AsyncTask<String, Void, RadiologyPahlogyData> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Runs on a worker thread. The task reads the activity's result fields directly rather
         * than its string argument.
         */
        @Override
        protected RadiologyPahlogyData doInBackground(String... params) {
            return buildSearchResults(params);
        }

        /**
         * Runs on the main thread, so showSearchResults may touch views and fragments.
         */
        @Override
        protected void onPostExecute(RadiologyPahlogyData radiologyPahlogyData) {
            showSearchResults(radiologyPahlogyData);
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            onSearchProgress(values);
        }

        protected void onSearchProgress(Void... values) {


        }

        /**
         * Picks which fragment shows the data. A location search whose container already holds
         * RadiologyResultsFragment updates it in place, but only when there is at least one
         * radiology entry. Otherwise a CGHS search always pushes the product list. A non-CGHS
         * search pushes it only when there are products and no radiology entries, and any other
         * combination pushes no fragment. If the argument is null (the first build failed), the
         * getters throw and the catch logs it after the loader has been hidden.
         */
        protected void showSearchResults(RadiologyPahlogyData radiologyPahlogyData) {


            try {
                // The task can finish after the activity has started closing; touching views or
                // the fragment manager then is avoided by returning early.
                if (isFinishing())
                    return;
                else {


                    loader.setVisibility(View.GONE);
                    Fragment containerFrag = getSupportFragmentManager().findFragmentById(R.id.container);

                    if (isLocationSearch && containerFrag instanceof RadiologyResultsFragment) {
                        if (radiologyPahlogyData.getRadiologyData() != null && radiologyPahlogyData.getRadiologyData().size() > 0) {
                            ((RadiologyResultsFragment) containerFrag).updateResults(locality, radiologyPahlogyData.getRadiologyData());
                        }
                    } else {

                        // CGHS results go to the product list even when the product list is empty
                        // or null.
                        if (isCghs) {
                            pushFragmentWithBackStack(ProductListFragment.newInstance(
                                    1,
                                    radiologyPahlogyData.getProducts(),
                                    addOnData,
                                    selectedPackages,
                                    isCghs));
                        } else if (radiologyPahlogyData.getProducts() != null && radiologyPahlogyData.getProducts().size() > 0 && (radiologyPahlogyData.getRadiologyData() == null || radiologyPahlogyData.getRadiologyData().size() <= 0)) {
                            // Mixed results (products plus radiology entries) do not reach this
                            // branch.
                            pushFragmentWithBackStack(ProductListFragment.newInstance(
                                    1,
                                    radiologyPahlogyData.getProducts(),
                                    addOnData,
                                    selectedPackages,
                                    isCghs));
                        } else if ((radiologyPahlogyData.getProducts() == null || radiologyPahlogyData.getProducts().size() <= 0) && radiologyPahlogyData.getRadiologyData() != null) {
                            radiologyPahlogyData.getRadiologyData().size();
                        }


                    }
                }
            } catch (Exception e) {
                DebugLog.debug("dev_heel_eror", e.toString());
                AppUtils.logException(e);
            }
        }

        /**
         * Runs on the background thread and reads the pathologyResults and radiologyResults fields
         * set in onResponse just before the task starts. Products are capped at five in total,
         * with tortarex packages taking slots first and non-tortarex packages filling whatever
         * is left. Radiology entries are not capped. If anything outside the radiology block
         * throws, the cachedSearchData field is returned instead of a partial result.
         */
        protected RadiologyPahlogyData buildSearchResults(String... searchText) {
            try {

                RadiologyPahlogyData searchResults = new RadiologyPahlogyData();
                // Shared cap for both loops. For example, 3 usable tortarex packages and 4
                // others give the 3 tortarex packages plus the first 2 others.
                int fetchCount = 5;

                // Build at most five products, tortarex packages first
                if (pathologyResults != null) {
                    // A null list from the response counts as zero entries, so that loop simply
                    // does not run.
                    ArrayList<PathologyPackage> tortarexPackageList = pathologyResults.getTortarexPackage();
                    ArrayList<PathologyPackage> otherPackageList = pathologyResults.getNonTortarexPackage();
                    ArrayList<Product> pathologyList = new ArrayList<>();
                    int totalPackages = tortarexPackageList != null ? tortarexPackageList.size() : 0;

                    for (int i = 0; i < totalPackages; i++) {
                        // Comparing with != is enough because each pass adds at most one product,
                        // so the size reaches exactly five before it could exceed it.
                        if (pathologyList.size() != fetchCount) {
                            PathologyPackage pathologyPackage = tortarexPackageList.get(i);
                            Product pathItems = new Product();

                            // Entries that are null or have no product id are skipped and do not
                            // use up one of the five slots.
                            if (pathologyPackage != null && pathologyPackage.getProductId() != null) {
                                pathItems.setProductId(pathologyPackage.getProductId());
                                // Product type is the text before the first underscore; for
                                // example an id of "abc_12" gives "abc", and an id with no
                                // underscore gives the whole id.
                                pathItems.setProductType(pathologyPackage.getProductId().split("_")[0]);
                                pathItems.setProductName(pathologyPackage.getProductName());

                                // Numeric fields arrive as strings. Null or empty leaves the
                                // Product field unset. Non-numeric text makes Integer.valueOf
                                // throw, which jumps to the outer catch, so the whole build
                                // returns cachedSearchData.
                                if (pathologyPackage.getHealthianPrice() != null && !pathologyPackage.getHealthianPrice().equalsIgnoreCase("")) {
                                    pathItems.setHealthianPrice(Integer.valueOf(pathologyPackage.getHealthianPrice()));
                                }

                                if (pathologyPackage.getActualPrice() != null && !pathologyPackage.getActualPrice().equalsIgnoreCase("")) {
                                    pathItems.setActualPrice(Integer.valueOf(pathologyPackage.getActualPrice()));
                                }

                                // A fasting value of exactly 1 means fasting; any other value
                                // means not fasting.
                                pathItems.setFasting(pathologyPackage.getFasting() == 1);

                                if (pathologyPackage.getFastingTime() != null && !pathologyPackage.getFastingTime().equalsIgnoreCase("")) {
                                    pathItems.setFastingTime(Integer.valueOf(pathologyPackage.getFastingTime()));
                                }

                                if (pathologyPackage.getTestCount() != null && !pathologyPackage.getTestCount().equalsIgnoreCase("")) {
                                    pathItems.setTestCount(Integer.valueOf(pathologyPackage.getTestCount()));
                                }

                                pathItems.setReportingTime(pathologyPackage.getReportingTime());
                                pathItems.setGender(pathologyPackage.getGender());
                                pathItems.setAgeGroup(pathologyPackage.getAgeGroup());

                                // Included and additional tests are merged into one list, included
                                // tests first. Tests with no id are dropped, and each test's type
                                // is taken from its id the same way as the product type.
                                List<IncludedTests> includedTestsList = new ArrayList<IncludedTests>();
                                if (pathologyPackage.getIncludedTests() != null) {
                                    for (int l = 0; l < pathologyPackage.getIncludedTests().size(); l++) {

                                        PathologyPackage.PackageTest packageTest = (PathologyPackage.PackageTest) pathologyPackage.getIncludedTests().
                                                get(l);
                                        if (packageTest != null && packageTest.getTestId() != null) {

                                            IncludedTests includedTests = new IncludedTests();
                                            includedTests.setTestId(packageTest.getTestId());
                                            includedTests.setType(packageTest.getTestId().split("_")[0]);
                                            includedTests.setTestName(packageTest.getTestName());
                                            includedTests.setAbbreviation(packageTest.getAbbreviation());
                                            includedTestsList.add(includedTests);
                                        }
                                    }
                                }
                                if (pathologyPackage.getAdditionalTests() != null) {
                                    for (int m = 0; m < pathologyPackage.getAdditionalTests().size(); m++) {
                                        PathologyPackage.PackageTest packageTest = (PathologyPackage.PackageTest) pathologyPackage.getAdditionalTests().
                                                get(m);
                                        if (packageTest != null && packageTest.getTestId() != null) {

                                            IncludedTests includedTests = new IncludedTests();
                                            includedTests.setTestId(packageTest.getTestId());
                                            includedTests.setType(packageTest.getTestId().split("_")[0]);
                                            includedTests.setTestName(packageTest.getTestName());
                                            includedTests.setAbbreviation(packageTest.getAbbreviation());

                                            includedTestsList.add(includedTests);
                                        }
                                    }

                                }


                                pathItems.setIncludedTestsList(includedTestsList);

                                pathologyList.add(pathItems);
                            }
                        } else {
                            break;
                        }
                    }

                    // Starts with whatever slots the tortarex loop left. If that loop already
                    // filled five, this loop breaks on its first pass.
                    int otherCount = otherPackageList != null ? otherPackageList.size() : 0;
                    for (int i = 0; i < otherCount; i++) {
                        if (pathologyList.size() != fetchCount) {
                            PathologyPackage pathologyPackage = otherPackageList.get(i);
                            Product pathItems = new Product();
                            // Same conversion as the tortarex loop above, applied to the
                            // non-tortarex packages.
                            if (pathologyPackage != null && pathologyPackage.getProductId() != null) {
                                pathItems.setProductId(pathologyPackage.getProductId());
                                pathItems.setProductType(pathologyPackage.getProductId().split("_")[0]);
                                pathItems.setProductName(pathologyPackage.getProductName());
                                if (pathologyPackage.getHealthianPrice() != null && !pathologyPackage.getHealthianPrice().equalsIgnoreCase("")) {
                                    pathItems.setHealthianPrice(Integer.valueOf(pathologyPackage.getHealthianPrice()));
                                }

                                if (pathologyPackage.getActualPrice() != null && !pathologyPackage.getActualPrice().equalsIgnoreCase("")) {
                                    pathItems.setActualPrice(Integer.valueOf(pathologyPackage.getActualPrice()));
                                }

                                pathItems.setFasting(pathologyPackage.getFasting() == 1);
                                if (pathologyPackage.getFastingTime() != null && !pathologyPackage.getFastingTime().equalsIgnoreCase("")) {
                                    pathItems.setFastingTime(Integer.valueOf(pathologyPackage.getFastingTime()));
                                }

                                if (pathologyPackage.getTestCount() != null && !pathologyPackage.getTestCount().equalsIgnoreCase("")) {
                                    pathItems.setTestCount(Integer.valueOf(pathologyPackage.getTestCount()));
                                }

                                pathItems.setReportingTime(pathologyPackage.getReportingTime());
                                pathItems.setGender(pathologyPackage.getGender());
                                pathItems.setAgeGroup(pathologyPackage.getAgeGroup());

                                List<IncludedTests> includedTestsList = new ArrayList<IncludedTests>();
                                if (pathologyPackage.getIncludedTests() != null) {
                                    for (int l = 0; l < pathologyPackage.getIncludedTests().size(); l++) {
                                        PathologyPackage.PackageTest packageTest = (PathologyPackage.PackageTest) pathologyPackage.getIncludedTests().
                                                get(l);
                                        if (packageTest != null && packageTest.getTestId() != null) {
                                            IncludedTests includedTests = new IncludedTests();
                                            includedTests.setTestId(packageTest.getTestId());
                                            includedTests.setType(packageTest.getTestId().split("_")[0]);
                                            includedTests.setTestName(packageTest.getTestName());
                                            includedTests.setAbbreviation(packageTest.getAbbreviation());
                                            includedTestsList.add(includedTests);
                                        }
                                    }
                                }

                                if (pathologyPackage.getAdditionalTests() != null) {
                                    for (int m = 0; m < pathologyPackage.getAdditionalTests().size(); m++) {
                                        PathologyPackage.PackageTest packageTest = (PathologyPackage.PackageTest) pathologyPackage.getAdditionalTests().
                                                get(m);
                                        if (packageTest != null && packageTest.getTestId() != null) {
                                            IncludedTests includedTests = new IncludedTests();
                                            includedTests.setTestId(packageTest.getTestId());
                                            includedTests.setType(packageTest.getTestId().split("_")[0]);
                                            includedTests.setTestName(packageTest.getTestName());
                                            includedTests.setAbbreviation(packageTest.getAbbreviation());
                                            includedTestsList.add(includedTests);
                                        }
                                    }

                                }


                                pathItems.setIncludedTestsList(includedTestsList);
                                pathologyList.add(pathItems);

                            }
                        } else {
                            break;
                        }
                    }

                    // Prices are prepared on the finished list after it is attached to the result;
                    // an empty list is still attached.
                    searchResults.setProducts(pathologyList);
                    AppUtils.prepareProductPrices(getActivity(), pathologyList, true);
                }

                // Convert radiology packages to radiology data
                if (radiologyResults != null) {
                    // Only the tortarex radiology list is converted. It is null-safe through
                    // count, and its own try block means a failure here keeps the entries already
                    // built instead of falling back to the cache.
                    ArrayList<RadiologySearchPackage> tortarexPackageList = radiologyResults.getTortarexPackage();
                    ArrayList<RadiologyData> radiologyDataList = new ArrayList<>();
                    try {

                        int count = tortarexPackageList != null ? tortarexPackageList.size() : 0;

                        if (tortarexPackageList != null) {
                            for (int i = 0; i < count; i++) {

                                RadiologyData radiologyData = new RadiologyData();
                                // Only tortarex radiology packages are converted. A null entry
                                // throws here and ends the conversion at that point.
                                RadiologySearchPackage searchPackage = tortarexPackageList.get(i);
                                radiologyData.setActual_price(searchPackage.getActual_price());
                                radiologyData.setHealthian_price(searchPackage.getHealthian_price());
                                radiologyData.setDisplay_name(searchPackage.getDisplay_name());
                                radiologyData.setPrerequisite(searchPackage.getPrerequisite());
                                radiologyData.setDistance(searchPackage.getDistance());
                                // Merchant fields stay unset when the package has no merchant
                                // details.
                                if (searchPackage.getMerchant_details() != null) {
                                    radiologyData.setCompany_name(searchPackage.getMerchant_details().getCompany_name());
                                    radiologyData.setMerchant_id(searchPackage.getMerchant_details().getMerchant_id());
                                    radiologyData.setFacilities_address(searchPackage.getMerchant_details().getFacilities_address());
                                    radiologyData.setCertification(searchPackage.getMerchant_details().getCertification());
                                }
                                radiologyData.setTcategory_id(searchPackage.getTcategory_id());
                                radiologyData.setGender(searchPackage.getGender());
                                radiologyDataList.add(radiologyData);


                            }

                        }
                    } catch (Exception e) {

                        AppUtils.logException(e);
                    }


                    // Whenever the response had a radiology block, the result gets a radiology
                    // list, possibly empty, even if the conversion above stopped early.
                    searchResults.setRadiologyData(radiologyDataList);

                }

                // The cache is replaced only after a build that threw nowhere outside the
                // radiology block.
                cachedSearchData = searchResults;
                return searchResults;
            } catch (Exception e) {
                AppUtils.logException(e);
                // Falls back to the previous good result. On the first search, that fallback is
                // null.
                return cachedSearchData;
            }
        }
    }

    /**
     * bind the views and view listeners.
     */
    private void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        addToCartLayout = (CardView) findViewById(R.id.add_to_cart_layout);
        loader = (ProgressBar) findViewById(R.id.loader);
        cartCountText = (TextView) findViewById(R.id.no_of_package_selected);
        tortarexPriceText = (TextView) findViewById(R.id.tortarex_price);
        actualPriceText = (StrikeTextView) findViewById(R.id.actual_price);
        addToCartButton = (TextView) findViewById(R.id.bv_add_to_cart);
        // The bar starts hidden and the button disabled, so nothing can be opened before the cart
        // has items.
        addToCartLayout.setVisibility(View.GONE);
        addToCartButton.setEnabled(false);
        // Opens the cart and passes on whether this search was a CGHS search.
        addToCartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent i = new Intent(SearchResultActivity.this, CartActivity.class);
                    i.putExtra("is_cghs", isCghs);
                    startActivity(i);
                } catch (Exception e) {
                    AppUtils.logException(e);
                }

            }
        });
    }

    /**
     * Posts the search body (Volley method 1 is POST) on the application's request queue. Both
     * callbacks do nothing once the activity is finishing. On success they store the results and
     * start SearchDataTask, which later hides the loader. On failure or empty data they hide the
     * loader themselves. Both paths send a SEARCH_RESULTS analytics event built from the same map.
     */
    private void searchPackages(String jsonToSend) {
        // Reads the city from searchRequest, so this throws if onCreate could not parse a request.
        HashMap<String, Object> eventMap = buildSearchParams();
        Map<String, Object> allEventsMapSearch = new HashMap<String, Object>();
        allEventsMapSearch.put("api", "webv1/search");
        allEventsMapSearch.put("SEARCH_ITEM", eventMap);


        ApiRequest apiRequest = new ApiRequest<>(1, "https://crmapi.service.example/webv1/search", SearchResponse.class, jsonToSend, new Response.Listener<SearchResponse>() {
            @Override
            public void onResponse(SearchResponse searchResponse) {
                try {
                    if (!isFinishing()) {
                        // A reply counts as a hit only with status "success" (case ignored) and a
                        // non-null pathology block. A reply with radiology data but no pathology
                        // is treated as no data.
                        if ("success".equalsIgnoreCase(searchResponse.getStatus()) && searchResponse.getData() != null && searchResponse.getData().getPathology() != null) {
                            allEventsMapSearch.put("status", true);
                            AnalyticsManager.getInstance().trackEvent(SearchResultActivity.this, EventsData.getInstance("SEARCH_RESULTS", "search_api_SEARCH_RESULTS", allEventsMapSearch));

                            pathologyResults = searchResponse.getData().getPathology();
                            radiologyResults = searchResponse.getData().getRadiology();

                            // A fresh task is created for every response because an AsyncTask
                            // instance can only be executed once.
                            new SearchDataTask().execute("");
                        } else {
                            loader.setVisibility(View.GONE);
                            AppUtils.showToast(getActivity(), "Do data found for search");


                        }
                    }
                } catch (Exception e) {
                    AppUtils.logException(e);
                }

            }
        }, new Response.ErrorListener() {


            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    if (!isFinishing()) {
                        allEventsMapSearch.put("api_failed", true);
                        allEventsMapSearch.put("error_message", ApiErrorHelper.getErrorMessage(error));
                        AnalyticsManager.getInstance().trackEvent(SearchResultActivity.this, EventsData.getInstance("SEARCH_RESULTS", "search_api_SEARCH_RESULTS", allEventsMapSearch));

                        loader.setVisibility(View.GONE);
                        AppUtils.showVolleyError(getActivity(), error);
                    }
                } catch (Exception e) {
                    AppUtils.logException(e);
                }


            }
        });

        // Add the request to the RequestQueue.
        TortarexApplication.getRequestQueue().add(apiRequest);
    }

    /**
     * Compares with localized strings, ignoring case. Anything else, including null, clears both
     * flags, which the member sheet receives as neither male nor female.
     */
    private void applyGender(String gender) {

        if (getString(R.string.txt_male).equalsIgnoreCase(gender)) {
            isMale = true;
            isFemale = false;
        } else if (getString(R.string.txt_female).equalsIgnoreCase(gender)) {
            isMale = false;
            isFemale = true;
        } else {
            isMale = false;
            isFemale = false;
        }
    }

    /**
     * Loads the signed-in user's family members and opens the member sheet on success. Each call
     * adds a new observer to the LiveData the view model returns, with this activity as owner. The
     * gender, category, merchant and CGHS fields are read when the result arrives, not when the
     * call is made.
     */
    private void fetchMembers() {

        HashMap<String, String> params1 = new HashMap<>();
        params1.put("user_id", AppPreferences.getInstance().getUserId(this));
        params1.put("source", "consumer_app");
        params1.put("app_version", Integer.toString(352));

        viewModel.loadFamilyMembers(params1).observe(SearchResultActivity.this, new Observer<Resource>() {
            @Override
            public void onChanged(Resource resource) {
                handleStatus(resource);
            }

            public void handleStatus(Resource status) {
                try {


                    // LOADING shows a blocking progress dialog; the SUCCESS and ERROR branches
                    // dismiss it.
                    if (status.status == Resource.Status.LOADING) {
                        // Show loading indicator
                        try {
                            AppUtils.showProgressDialog(SearchResultActivity.this, "Loading...", R.color.white);
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }

                    } else if (status.status == Resource.Status.SUCCESS) {


                        try {
                            CustomerResponse customerData = (CustomerResponse) status.data;
                            AppUtils.dismissProgressDialog();

                            // A null response only dismisses the dialog; no sheet and no message
                            // are shown.
                            if (customerData != null) {
                                if (customerData.isSuccess()) {
                                    selectedMemberIndex = 0;
                                    SelectMemberBottomSheetFragment selectedMemberBottomSheetFragment = SelectMemberBottomSheetFragment.newInstanceForCart(
                                            customerData.getCustomers(),
                                            isFemale,
                                            isMale,
                                            tcategoryId,
                                            merchantId,
                                            isDisplayNameValid, isCghs);
                                    // This tag must match the one the member callbacks above use
                                    // to find the sheet.
                                    selectedMemberBottomSheetFragment.show(getSupportFragmentManager(), "SelectMemberBottomSheetFragment");
                                } else {
                                    // An unsuccessful response shows the server's message instead
                                    // of the sheet.
                                    AppUtils.dismissProgressDialog();
                                    Toast.makeText(SearchResultActivity.this, customerData.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (Exception e) {
                            AppUtils.dismissProgressDialog();
                            AppUtils.logException(e);
                        }

                    } else if (status.status == Resource.Status.ERROR) {
                        try {
                            AppUtils.dismissProgressDialog();
                            // Show error message
                            Toast.makeText(SearchResultActivity.this, status.message, Toast.LENGTH_SHORT).show();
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

    /**
     * Reads the chosen place's name and coordinates, rebuilds the search body with them and sends
     * it again. The flag is set before sending so the result updates the existing radiology
     * fragment. A place without coordinates throws on getLatLng and is only logged, and the
     * previous results stay on screen.
     */
    private void handlePlaceResult(Intent data) {
        try {
            Place place = Autocomplete.getPlaceFromIntent(data);
            Double lat = place.getLatLng().latitude;
            Double lng = place.getLatLng().longitude;
            locality = place.getName();
            searchJson = buildSearchJson("price", lat.toString(), lng.toString());
            isLocationSearch = true;
            searchPackages(searchJson);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Builds the add-on request body from the booking and customer in the add-on data and the
     * chosen product. group_id is added only when the product id is non-empty. Returns null if
     * building fails.
     */
    private String buildAddOnRequestJson(Context context, AddOnData addOnsData,
                                         Product selectedPackage) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", AppPreferences.getInstance().getUserId(context));
            jsonObject.put("booking_id", addOnsData.getBooking_id());
            jsonObject.put("customer_id", addOnsData.getCustomer_id());
            jsonObject.put("isAddon", "1");
            if (!TextUtils.isEmpty(selectedPackage.getProductId())) {
                jsonObject.put("group_id", selectedPackage.getProductId());
            }

            jsonObject.put("is_only_service", "0");

            jsonObject.put("source", "consumer_app");
            jsonObject.put("app_version", Integer.toString(352));

            return jsonObject.toString();
        } catch (Exception e) {
            AppUtils.logException(e);
            return null;
        }
    }

    /**
     * Builds the search body: one {text, id} entry per selected package (an empty array when there
     * are none), the stored city with source "consumer_app", channel partner fields, optional
     * coordinates and radiology sorting. Returns null if any JSON step throws.
     */
    private String buildSearchJson(String radiologyField, String lattitude, String longitude) {
        JSONObject reqObj = new JSONObject();
        JSONObject filterObject = new JSONObject();
        JSONArray jsonArrayP = new JSONArray();
        try {
            if (selectedPackages != null) {
                for (int i = 0; i < selectedPackages.size(); i++) {
                    Product product = (Product) selectedPackages.get(i);
                    JSONObject searchObj = new JSONObject();
                    searchObj.put("text", product.getProductName());
                    searchObj.put("id", product.getProductId());
                    jsonArrayP.put(i, searchObj);
                }
            }
            reqObj.put("searchValue", jsonArrayP);
            JSONObject cityIdObj = new JSONObject();
            cityIdObj.put("city_id", AppPreferences.getInstance().getCity(this));
            filterObject.put("cities", cityIdObj);
            filterObject.put("source", "consumer_app");
            reqObj.put("filters", filterObject);
            // The stored CGHS id is used only for CGHS searches. It stays 0 when it is missing or
            // not a number; for example, a stored "42" is sent as "42", and an unparsable value is
            // sent as "0".
            int cpId = 0;
            try {
                if (AppPreferences.getInstance().getCghsId(this) != null) {
                    cpId = Integer.parseInt(AppPreferences.getInstance().getCghsId(this));
                }
            } catch (Exception e) {
                AppUtils.logException(e);
            }

            // Non-CGHS searches always send partner type "0" and id "0".
            if (isCghs) {
                reqObj.put("ChannelPartnerType", "3");
                reqObj.put("ChannelPartnerId", String.valueOf(cpId));
            } else {
                reqObj.put("ChannelPartnerType", "0");
                reqObj.put("ChannelPartnerId", "0");
            }
            // Coordinates are added only when both are present, so a search from onCreate, which
            // passes empty strings, carries none.
            if (lattitude != null && !TextUtils.isEmpty(lattitude) &&
                    longitude != null && !TextUtils.isEmpty(longitude)) {
                reqObj.put("CustomerAddressLatitude", lattitude);
                reqObj.put("CustomerAddressLongitude", longitude);
            }

            reqObj.put("radiology_field", radiologyField);
            reqObj.put("radiology_order", "ASC");

            return reqObj.toString();
        } catch (Exception e) {
            DebugLog.error(TAG, e.getMessage());
            return null;
        }


    }

    /**
     * Builds the analytics payload. The nested maps are flattened with HashMap.toString, so
     * "filters" is a single string such as {cities={city_id=5}, source=consumer_app}, with keys in
     * HashMap order. It throws if searchRequest or its filters or cities are null.
     */
    private HashMap<String, Object> buildSearchParams() {


        HashMap<String, Object> jsonParams = new HashMap<String, Object>();
        HashMap<String, String> filtersParam = new HashMap<String, String>();
        HashMap<String, String> cities = new HashMap<String, String>();
        cities.put("city_id", searchRequest.getFilters().getCities().getCityId());
        filtersParam.put("cities", cities.toString());
        filtersParam.put("source", "consumer_app");

        jsonParams.put("filters", filtersParam.toString());


        return jsonParams;

    }

    /**
     * Scoped to this activity, so the same view model instance is returned across configuration
     * changes and repeated calls.
     */
    private void initViewModel() {
        try {
            viewModel = new ViewModelProvider(this)
                    .get(ReviewAddOnViewModel.class);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Leaves addOnData null when the extra is absent; callers pass it on as-is.
     */
    private void readAddOnDataFromIntent() {
        try {
            if (null != getIntent()) {
                addOnData = getIntent().getParcelableExtra("add_on_data");
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }
}
