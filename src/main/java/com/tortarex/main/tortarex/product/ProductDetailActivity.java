/*
 * Shows the detail page for a test or package along with the price and booking bar under it.
 * onCreate reads the intent extras. A Product starts a server load: a POST for customised packages
 * or a GET of deal details. A ready PackageDetails is shown straight away. Each path stores its
 * package in the shared packageDetails field, pushes a PackageDetailFragment onto the back stack
 * and then calls updatePriceView, which sets the prices and the button action from that field and
 * from the back-stack depth. The button leads to addToCart through the cart view model or to
 * proceedToBooking, and leads and analytics events are sent along the way.
 */
package com.tortarex.main.tortarex.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.button.MaterialButton;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.BuildConfig;
import com.tortarex.main.tortarex.DebugLog;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.analytics.AnalyticsManager;
import com.tortarex.main.tortarex.analytics.models.EventsData;
import com.tortarex.main.tortarex.apiClientHandler.ApiErrorHelper;
import com.tortarex.main.tortarex.apiClientHandler.ApiRequest;
import com.tortarex.main.tortarex.apiClientHandler.GsonGetRequest;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.common.ServiceUnavailableActivity;
import com.tortarex.main.tortarex.freeText.viewmodels.FreeTextViewModel;
import com.tortarex.main.tortarex.home.models.ApiPostRequest;
import com.tortarex.main.tortarex.home.models.AppLeadRequest;
import com.tortarex.main.tortarex.home.models.B2BRequest;
import com.tortarex.main.tortarex.home.models.B2BServiceResponse;
import com.tortarex.main.tortarex.home.models.MultiMemberResponse;
import com.tortarex.main.tortarex.home.models.PushLeadRequest;
import com.tortarex.main.tortarex.home.models.SendDataRequest;
import com.tortarex.main.tortarex.home.viewModels.HomeViewModel;
import com.tortarex.main.tortarex.insurance.ui.InsuranceBenefitsFragment;
import com.tortarex.main.tortarex.login.SignInActivity;
import com.tortarex.main.tortarex.models.AddOnData;
import com.tortarex.main.tortarex.models.CustomisedPackageProfileResponse;
import com.tortarex.main.tortarex.models.PackageDetails;
import com.tortarex.main.tortarex.models.PackageProfileResponse;
import com.tortarex.main.tortarex.models.TestDetail;
import com.tortarex.main.tortarex.product.model.Product;
import com.tortarex.main.tortarex.ui.SelectMemberActivity;
import com.tortarex.main.tortarex.ui.repositories.Resource;
import com.tortarex.main.tortarex.ui.viewModels.ReviewAddOnViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * proceedToBooking and addToCart override the fragment listener's methods, so the same code runs
 * from the listener interface and from the bottom button's click handler set in updatePriceView.
 */
public class ProductDetailActivity extends BaseActivity implements PackageDetailFragment.OnProductDetailFragListener {

    private ProgressBar loader;
    private LinearLayout bookTestBottomLayout;
    private FrameLayout container;
    private LinearLayout errorLayout;
    private TextView errorText;
    private TextView bookNowButton, cannotBeBookedText;
    /**
     * Holds the package currently shown. It is replaced after a successful load and again in
     * onBackPressed, and updatePriceView, proceedToBooking and the button handler all read it.
     */
    private PackageDetails packageDetails;
    /**
     * Comes from the "PRODUCT" extra. When it is non-null, onCreate fetches the details from the
     * server instead of showing a ready package.
     */
    private Product product;
    /**
     * Comes from the "add_on_data" extra. When present, it changes the button label and can send
     * the click to addToCart instead of proceedToBooking.
     */
    private AddOnData addOnData;
    private ReviewAddOnViewModel cartViewModel;
    private HomeViewModel leadViewModel;
    private TextView actualPriceText, tortarexPriceText;
    private FrameLayout actualPriceLayout;
    /**
     * Comes from the "is_cghs" extra. It adds channel parameters to the deal request, hides the
     * actual-price slot and the insurance fragment, and stops app leads from being sent.
     */
    private boolean cghsMode;
    /**
     * Starts from the "is_member_only" extra, default 0. onCreate may overwrite it with the index
     * of the first selected coupon slab, and it is passed to every PackageDetailFragment built
     * here.
     */
    private int memberOnlyIndex;
    /**
     * Preference key built from the package type plus "_mrp_only". It is recomputed on each price
     * update.
     */
    private String priceType;
    private MaterialButton b2bButton;
    private FreeTextViewModel freeTextViewModel;
    private boolean fromPush = false;

    private void updateCartState(String productKey, Integer price) {
        if (getActivity() != null) {
            getActivity().getApplicationContext();
        }
    }

    /**
     * Builds an AppLeadRequest from stored user, city, location and gclid values and hands it to
     * freeTextViewModel.saveLead. Any exception, including a view model left null by
     * initViewModels, is logged and not rethrown, so a lead failure never interrupts onCreate.
     */
    private void sendAppLead(String product_id, String click_type) {
        try {
            AppLeadRequest appLeadRequest = new AppLeadRequest();
            appLeadRequest.setUser_id(AppPreferences.getInstance().getUserId(ProductDetailActivity.this));
            appLeadRequest.setCity_id(AppPreferences.getInstance().getCity(ProductDetailActivity.this));
            appLeadRequest.setLead_city_name(AppPreferences.getInstance().getCurrentLocationName(ProductDetailActivity.this));
            // The UTM id depends on the stored personalised flag, giving a distinct source tag for
            // personalised entry.
            if (AppPreferences.getInstance().getFromPersonalised(ProductDetailActivity.this)) {
                appLeadRequest.setUtm_id("app_package_detail_page_ps");
            } else
                appLeadRequest.setUtm_id("app_package_detail_page");
            appLeadRequest.setGclid(AppPreferences.getInstance().getGclId(ProductDetailActivity.this));
            appLeadRequest.setClick_type(click_type);
            // A null id leaves product_id unset on the request, and any other value is copied as
            // given.
            if (product_id != null)
                appLeadRequest.setProduct_id(product_id);

            freeTextViewModel.saveLead(new ApiPostRequest(appLeadRequest));
        } catch (Exception r) {
            AppUtils.logException(r);
        }

    }

    /**
     * Loads a customised package with a POST. On success, most of the PackageDetails is built from
     * the Product already held, and only the test tree and the reporting-time display fields come
     * from the response. The fragment is then pushed and the price bar refreshed.
     */
    private void loadCustomPackageDetail() {
        loader.setVisibility(View.VISIBLE);
        container.setVisibility(View.GONE);
        // The headers map is passed as the last ApiRequest argument, separate from the form
        // parameters in param.
        final Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        Map<String, String> param = new HashMap<>();
        // The full product id is sent as group_id, unlike the deal path in onCreate, which sends
        // only the part after the first underscore.
        param.put("group_id", product.getProductId());
        param.put("resource_type", "consumer_app");
        param.put("app_version", Integer.toString(BuildConfig.VERSION_CODE));
        param.put("user_id", AppPreferences.getInstance().getUserId(this));
        param.put("city_id", AppPreferences.getInstance().getCityZero(this));
        // This map is captured by both callbacks, so the later events repeat the "api" key and add
        // status or error keys to the same map.
        final Map<String, Object> eventParams = new HashMap<>();
        eventParams.put("api", "webv1/commonservice/getTestDetailByGroupId");
        AnalyticsManager.getInstance().trackEvent(this, EventsData.getInstance("product_detail", "custom_package_detail_api_product_detail", eventParams));

        ApiRequest addOnRequest = new ApiRequest(Request.Method.POST, "https://erpapi.example/webv1/commonservice/getTestDetailByGroupId", CustomisedPackageProfileResponse.class, param, new Response.Listener<CustomisedPackageProfileResponse>() {
            @Override
            public void onResponse(CustomisedPackageProfileResponse response) {
                try {
                    // A response that arrives while the activity is finishing is dropped without
                    // touching any view.
                    if (null != ProductDetailActivity.this && !ProductDetailActivity.this.isFinishing()) {
                        loader.setVisibility(View.GONE);
                        container.setVisibility(View.VISIBLE);
                        if (response.isSuccess()) {
                            eventParams.put("status", true);
                            eventParams.put("status_message", response.getMessage());
                            AnalyticsManager.getInstance().trackEvent(ProductDetailActivity.this, EventsData.getInstance("product_detail", "custom_package_detail_api_product_detail", eventParams));

                            updateCartState(product.getProductId(), product.getHealthianPrice());
                            // This local object shadows the field until it is assigned at the end
                            // of the success branch.
                            PackageDetails packageDetails = new PackageDetails();
                            // MRP comes from the product's actual price and the Tortarex price
                            // from its other price getter, both turned into strings that
                            // updatePriceView later parses as integers.
                            packageDetails.setMrp(String.valueOf(product.getActualPrice()));
                            if (product.getProductName().contains("Your Customized Package")) {
                                packageDetails.setDescription("Call or Chat with our customer support team to know about the Test/Package.");

                            } else
                                packageDetails.setDescription("Call or Chat with our customer support team to know about the Test/Package.");
                            packageDetails.setParameter_included(String.valueOf(product.getTestCount()));
                            packageDetails.setTortarex_price(String.valueOf(product.getHealthianPrice()));
                            packageDetails.setId(product.getProductId());
                            if (product != null && product.getGender() != null) {
                                packageDetails.setGender(product.getGender());
                            }
                            if (product != null) {
                                packageDetails.setFasting_time(String.valueOf(product.getFastingTime()));
                                packageDetails.setName(product.getProductName());
                                packageDetails.setParameter_included(String.valueOf(product.getTestCount()));
                                packageDetails.setMrp(String.valueOf(product.getActualPrice()));
                                packageDetails.setAgeGroup(product.getAgeGroup());
                                packageDetails.setReporting_time(String.valueOf(product.getReportingTime()));
                                packageDetails.setDiscount_price(product.getDiscount_price());
                                packageDetails.setDiscount_percentage(product.getDiscount_percentage());
                                packageDetails.setCustCount(product.getCust_count());
                                // Only the reporting-time display and tooltip values come from the
                                // response here; every other field is copied from the Product.
                                packageDetails.setReportingTatDisplay(response.reportingTat);
                                packageDetails.setTooltipTatView(response.getTooltipTatView());
                                packageDetails.setMultiCouponPackage(product.isMultiCouponPackage());
                                packageDetails.setMultiCouponPackageSlab(product.getMultiCouponPackageSlab());

                            }
                            // Flattens the response into a two-level tree: each test of each
                            // customised package becomes a TestDetail whose child list holds its
                            // sub-tests. For example, package tests A (with sub-tests a1, a2) and
                            // B become [A{a1, a2}, B{}].
                            List<TestDetail> testDetails = new ArrayList<>();
                            if (response.getCustomisedPackagesList() != null) {
                                for (int i = 0; i < response.getCustomisedPackagesList().size(); i++) {
                                    CustomisedPackageProfileResponse.CustomisedPackage customisedPackage = response.getCustomisedPackagesList().get(i);
                                    if (customisedPackage.getTests() != null) {
                                        for (int j = 0; j < customisedPackage.getTests().size(); j++) {
                                            CustomisedPackageProfileResponse.CustomTests customTests = customisedPackage.getTests().get(j);
                                            TestDetail testDetail = new TestDetail();
                                            testDetail.setNAME(customTests.getNAME());
                                            testDetail.setName(customTests.getName());
                                            testDetail.setPid(customTests.getPid());
                                            testDetail.setType(customTests.getType());
                                            testDetail.setImgPath(customTests.getImgPath());
                                            // A child list is set on every parent, and it stays
                                            // empty when the test has no sub-tests.
                                            List<TestDetail> testDetailList = new ArrayList<>();
                                            if (customTests.getTests() != null) {
                                                for (int k = 0; k < customTests.getTests().size(); k++) {
                                                    CustomisedPackageProfileResponse.CustomTests customTests1 = customTests.getTests().get(k);
                                                    TestDetail testDetail1 = new TestDetail();
                                                    testDetail1.setNAME(customTests1.getNAME());
                                                    testDetail1.setName(customTests1.getName());
                                                    testDetail1.setPid(customTests1.getPid());
                                                    // Only children get the "parameter" fallback type; a
                                                    // parent's type is copied as it is, even when null.
                                                    if (customTests1.getType() != null)
                                                        testDetail1.setType(customTests1.getType());
                                                    else
                                                        testDetail1.setType("parameter");
                                                    testDetailList.add(testDetail1);
                                                }
                                            }
                                            testDetail.setTests(testDetailList);
                                            testDetails.add(testDetail);
                                        }
                                    }

                                }
                            }

                            packageDetails.setTestDetails(testDetails);
                            // The field is assigned before the push so that updatePriceView and a
                            // later booking click both read this package.
                            ProductDetailActivity.this.packageDetails = packageDetails;
                            // The second argument is true only on this customised path; the deal
                            // path and the direct path pass false.
                            pushFragmentWithBackStack(PackageDetailFragment.newInstance(ProductDetailActivity.this.packageDetails, true, cghsMode, memberOnlyIndex));
                            // Runs after the push so the bottom bar reflects the newly loaded
                            // package.
                            updatePriceView();
                        } else {
                            eventParams.put("status", false);
                            eventParams.put("status_message", response.getMessage());
                            AnalyticsManager.getInstance().trackEvent(ProductDetailActivity.this, EventsData.getInstance("product_detail", "custom_package_detail_api_product_detail", eventParams));
                            try {
                                errorLayout.setVisibility(View.VISIBLE);
                                if (response.getMessage() != null && !response.getMessage().isEmpty()) {
                                    errorText.setText(response.getMessage());
                                }
                            } catch (Exception ex) {
                                AppUtils.logException(ex);
                            }

                        }
                    }
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            }
        }, new Response.ErrorListener() {
            // A network failure hides both the loader and the container and shows the error
            // layout. The error text is left as it is.
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    if (null == ProductDetailActivity.this || ProductDetailActivity.this.isFinishing()) {
                        return;
                    }
                    // These steps run only when the activity is not finishing, because the earlier
                    // return leaves the whole callback.
                    loader.setVisibility(View.GONE);
                    container.setVisibility(View.GONE);
                    eventParams.put("api_failed", true);
                    eventParams.put("error_message", ApiErrorHelper.getErrorMessage(error));
                    AnalyticsManager.getInstance().trackEvent(ProductDetailActivity.this, EventsData.getInstance("product_detail", "custom_package_detail_api_product_detail", eventParams));
                } catch (Exception e) {
                    AppUtils.logException(e);
                }

                // A separate try block lets the error layout still appear even if the analytics
                // step above throws.
                try {
                    errorLayout.setVisibility(View.VISIBLE);

                } catch (Exception ex) {
                    AppUtils.logException(ex);
                }

            }
        }, headers);
        // The request is only queued here, and the UI changes happen later in the Volley
        // callbacks.
        TortarexApplication.getRequestQueue().add(addOnRequest);

    }


    /**
     * Fetches deal details with a GET for a type and deal id. On success, the response's
     * PackageDetails replaces the field, its id is rewritten to the type_id form, the fragment is
     * pushed with the customised flag set to false, and the price bar is refreshed.
     */
    private void loadPackageDetail(String type, String id) {
        loader.setVisibility(View.VISIBLE);
        container.setVisibility(View.GONE);

        StringBuilder url = new StringBuilder();
        String dealPath = "webv1/web_api/get_deal_details_for_seo?resource_type=consumer_app&city=" + AppPreferences.getInstance().getCity(getActivity()) +
                "&deal_type=" + type + "&deal_id=" + id + "&source=consumer_app&app_version=352"
                + "&user_id=" + AppPreferences.getInstance().getUserId(this);
        url.append(dealPath);

        // channel_user stays 0 when the stored value is null or does not parse, in which case the
        // parse error is logged. For example, a stored "12" in CGHS mode gives
        // "&channel_type=3&channel_user=12", and outside CGHS mode the suffix is always
        // "&channel_type=0&channel_user=0".
        int channel_user = 0;
        try {
            if (AppPreferences.getInstance().getCghsUserChannel(this) != null)
                channel_user = Integer.parseInt(AppPreferences.getInstance().getCghsUserChannel(this));
        } catch (Exception r) {
            AppUtils.logException(r);
        }
        url.append(cghsMode ? "&channel_type=3&channel_user=" + channel_user : "&channel_type=0&channel_user=0");
        final Map<String, Object> eventParams = new HashMap<>();
        // The logged "api" value is dealPath, which lacks the channel suffix that is appended to
        // the real URL.
        eventParams.put("api", dealPath);
        eventParams.put("deal_id", id);
        eventParams.put("deal_type", type);
        AnalyticsManager.getInstance().trackEvent(this, EventsData.getInstance("product_detail", "package_detail_api_product_detail", eventParams));
        GsonGetRequest packageDetailRequest = new GsonGetRequest(url.toString(), PackageProfileResponse.class, new Response.Listener<PackageProfileResponse>() {
            @Override
            public void onResponse(PackageProfileResponse response) {
                try {
                    // A null response or a finishing activity skips every view change, so the
                    // loader is not hidden.
                    if (null != response && !ProductDetailActivity.this.isFinishing()) {
                        container.setVisibility(View.VISIBLE);
                        loader.setVisibility(View.GONE);
                        if (response.isSuccess()) {
                            eventParams.put("status", true);
                            eventParams.put("status_message", response.getMessage());
                            AnalyticsManager.getInstance().trackEvent(ProductDetailActivity.this, EventsData.getInstance("product_detail", "package_detail_api_product_detail", eventParams));
                            // The server's object replaces the field directly, and the gender
                            // override and the id rewrite below change that same object.
                            packageDetails = response.getPackageDetails();
                            try {
                                // A non-numeric Tortarex price is logged here, so the fragment
                                // is still shown.
                                updateCartState(type + "_" + id, Integer.valueOf(packageDetails.getTortarex_price()));
                            } catch (Exception r) {
                                AppUtils.logException(r);
                            }
                            // A gender on the Product, when present, overrides the gender the
                            // server returned.
                            if (product != null && product.getGender() != null) {
                                packageDetails.setGender(product.getGender());
                            }
                            // Rewrites the id into type_id form. For example, type "t1" and id
                            // "45" become "t1_45". proceedToBooking checks this id, and
                            // buildAddOnBody sends it as group_id.
                            packageDetails.setId(packageDetails.getType() + "_" + packageDetails.getId());
                            // Unlike the customised path, the field itself is passed, so the
                            // fragment and this activity refer to the same object.
                            pushFragmentWithBackStack(PackageDetailFragment.newInstance(packageDetails, false, cghsMode, memberOnlyIndex));
                            updatePriceView();
                        } else {
                            eventParams.put("status", false);
                            eventParams.put("status_message", response.getMessage());
                            AnalyticsManager.getInstance().trackEvent(ProductDetailActivity.this, EventsData.getInstance("product_detail", "package_detail_api_product_detail", eventParams));
                            try {
                                errorLayout.setVisibility(View.VISIBLE);
                                if (response.getMessage() != null && !response.getMessage().isEmpty()) {
                                    errorText.setText(response.getMessage());
                                }
                            } catch (Exception ex) {
                                AppUtils.logException(ex);
                            }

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
                    if (null == ProductDetailActivity.this || ProductDetailActivity.this.isFinishing()) {
                        return;
                    }
                    // The failure path mirrors the customised load: nothing is shown except the
                    // error layout.
                    container.setVisibility(View.GONE);
                    loader.setVisibility(View.GONE);
                    eventParams.put("api_failed", true);
                    eventParams.put("error_message", ApiErrorHelper.getErrorMessage(error));
                    AnalyticsManager.getInstance().trackEvent(ProductDetailActivity.this, EventsData.getInstance("product_detail", "package_detail_api_product_detail", eventParams));
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
                // Kept separate so that an exception in the analytics step still lets the error
                // layout show.
                try {
                    errorLayout.setVisibility(View.VISIBLE);
                } catch (Exception ex) {
                    AppUtils.logException(ex);
                }
            }
        }, false);

        TortarexApplication.getRequestQueue().add(packageDetailRequest);
    }


    /**
     * Serialises the add-on booking request as a JSON string. Any exception, such as a null
     * addOnData, is logged and makes the method return null, which addToCart passes along as it
     * is.
     */
    private String buildAddOnBody(Context mContext, AddOnData addOnData, PackageDetails packageDetails) {
        try {
            JSONObject body = new JSONObject();
            body.put("user_id", AppPreferences.getInstance().getUserId(mContext));
            body.put("booking_id", addOnData.getBooking_id());
            body.put("customer_id", addOnData.getCustomer_id());
            body.put("isAddon", "1");
            // group_id is left out entirely when the package id is null or empty, rather than
            // being sent blank.
            if (!TextUtils.isEmpty(packageDetails.getId()))
                body.put("group_id", packageDetails.getId());
            body.put("is_only_service", "0");
            body.put("source", "consumer_app");
            body.put("app_version", Integer.toString(BuildConfig.VERSION_CODE));
            // isAddon and is_only_service are fixed to "1" and "0" for every request built here.
            return body.toString();
        } catch (Exception e) {
            AppUtils.logException(e);
            return null;
        }
    }

    /**
     * Posts the user, test id and city through leadViewModel.fetchHomeOffers. It receives the
     * type_dealId id on the product path and the rewritten id on the direct path.
     */
    private void sendTestData(String testID) {

        try {
            SendDataRequest sendDataRequest = new SendDataRequest();
            sendDataRequest.setUser_id(AppPreferences.getInstance().getUserId(ProductDetailActivity.this));
            sendDataRequest.setTest_id(testID);
            sendDataRequest.setCity_id(AppPreferences.getInstance().getCity(ProductDetailActivity.this));
            // With a null leadViewModel this throws and is caught just below, so onCreate carries
            // on.
            leadViewModel.fetchHomeOffers(new ApiPostRequest(sendDataRequest));
        } catch (Exception r) {
            AppUtils.logException(r);
        }

    }

    /**
     * Creates three view models scoped to this activity. They must exist before any lead, B2B or
     * cart call. If creation fails they stay null, and each caller's own try block logs the
     * resulting exception.
     */
    private void initViewModels() {
        try {
            cartViewModel = new ViewModelProvider(this).get(ReviewAddOnViewModel.class);
            leadViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
            freeTextViewModel = new ViewModelProvider(ProductDetailActivity.this).get(FreeTextViewModel.class);
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }


    /**
     * Must run after setContentView. Every price view is looked up under book_test_bottom_layout,
     * so if that layout is missing the chained lookups throw and onCreate's outer catch ends
     * setup.
     */
    private void bindViews() {
        bookTestBottomLayout = findViewById(R.id.book_test_bottom_layout);
        actualPriceLayout = bookTestBottomLayout.findViewById(R.id.actual_price_layout);
        actualPriceText = actualPriceLayout.findViewById(R.id.tv_actual_price);
        tortarexPriceText = bookTestBottomLayout.findViewById(R.id.tortarex_price);
        bookNowButton = bookTestBottomLayout.findViewById(R.id.bv_book_now);
        // The book button starts in the selected state.
        bookNowButton.setSelected(true);
        cannotBeBookedText = findViewById(R.id.tv_cannot_be_booked);
        b2bButton = findViewById(R.id.b2b_button);
    }


    /**
     * Sets up the bottom bar from packageDetails and the back-stack depth. With exactly one entry
     * and a positive Tortarex price, it picks one of four price layouts, adds the insurance
     * fragment and sets the button label and action. A price of zero or less hides the bar and
     * asks the B2B service instead. A non-numeric price ends the method through the outer catch.
     */
    private void updatePriceView() {
        try {
            // Unless exactly one entry is in the back stack, the button only goes back
            if (getSupportFragmentManager().getBackStackEntryCount() != 1) {
                tortarexPriceText.setVisibility(View.INVISIBLE);
                actualPriceLayout.setVisibility(View.GONE);
                bookNowButton.setText(getString(R.string.go_back));
                bookNowButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
            } else {
                // For example, "499" leads to the priced bar, "0" leads to loadB2bService, and
                // "abc" throws and changes nothing further.
                if (Integer.parseInt(packageDetails.getTortarex_price()) > 0) {
                    bookTestBottomLayout.setVisibility(View.VISIBLE);
                    cannotBeBookedText.setVisibility(View.GONE);
                    // Each amount is wrapped in the rupee format and then the concatenation format
                    // with an empty second part, so all three strings share one style.
                    String formattedMrp = String.format(getResources().getString(R.string.two_variable_concat), String.format(getResources().getString(R.string.rupees_sign_with_amount), packageDetails.getMrp()), "");
                    String formattedTortarexPrice = String.format(getResources().getString(R.string.two_variable_concat), String.format(getResources().getString(R.string.rupees_sign_with_amount), String.valueOf(packageDetails.getTortarex_price())), "");
                    String discountPrice = String.format(getResources().getString(R.string.two_variable_concat), String.format(getResources().getString(R.string.rupees_sign_with_amount), String.valueOf(packageDetails.getDiscount_price())), "");
                    AppPreferences aprf = AppPreferences.getInstance();
                    // For example, type "t1" gives the key "t1_mrp_only", and the boolean stored
                    // under that key picks the second branch below.
                    priceType = packageDetails.getType();
                    priceType = priceType + "_mrp_only";

                    DebugLog.debug("alex_detail", packageDetails.getMrp() + "");
                    DebugLog.debug("alex_detail", packageDetails.getTortarex_price() + "");
                    DebugLog.debug("alex_detail", packageDetails.getDiscount_price() + "");

                    // With MRP, Tortarex price and discount price all positive, the Tortarex
                    // price is struck through and the discount price is shown. In CGHS mode only
                    // the Tortarex price is shown.
                    if (Integer.parseInt(packageDetails.getMrp()) > 0 && Integer.parseInt(packageDetails.getTortarex_price()) > 0 && packageDetails.getDiscount_price() > 0) {
                        tortarexPriceText.setVisibility(View.VISIBLE);
                        actualPriceLayout.setVisibility(View.VISIBLE);
                        tortarexPriceText.setVisibility(View.VISIBLE);
                        actualPriceText.setText(formattedTortarexPrice);
                        tortarexPriceText.setText(discountPrice);
                        if (cghsMode) {
                            tortarexPriceText.setText(formattedTortarexPrice);
                            actualPriceLayout.setVisibility(View.GONE);
                            findViewById(R.id.actual_price_layout).setVisibility(View.GONE);
                        }

                    } else if (!packageDetails.getName().toLowerCase().contains("rtpcr") && aprf.readBoolean(this, priceType)) {
                        // This branch needs a name that does not contain "rtpcr", checked
                        // case-insensitively, and a stored MRP-only flag. It shows a single price
                        // slot with the discount price, or with the Tortarex price in CGHS mode.
                        tortarexPriceText.setVisibility(View.VISIBLE);
                        actualPriceLayout.setVisibility(View.GONE);
                        findViewById(R.id.actual_price_layout).setVisibility(View.GONE);
                        tortarexPriceText.setText(discountPrice);
                        packageDetails.getDiscount_percentage();
                        if (cghsMode) {
                            tortarexPriceText.setText(formattedTortarexPrice);
                        } else {
                            // With the MRP-only flag set and no positive discount price, the
                            // display falls back to MRP against the Tortarex price.
                            if (packageDetails.getDiscount_price() <= 0) {
                                tortarexPriceText.setVisibility(View.VISIBLE);
                                actualPriceLayout.setVisibility(View.VISIBLE);
                                findViewById(R.id.actual_price_layout).setVisibility(View.VISIBLE);
                                actualPriceText.setText(formattedMrp);
                                tortarexPriceText.setText(formattedTortarexPrice);
                                AppUtils.calculateDiscount(String.valueOf(packageDetails.getTortarex_price()), packageDetails.getMrp());
                            }

                        }
                    } else if (packageDetails.getDiscount_price() > 0 && !packageDetails.getName().toLowerCase().contains("rtpcr")) {
                        // This branch is reached with a positive discount only when the first test
                        // failed, which here means the MRP parsed to zero or less, since the
                        // Tortarex price is already known to be positive.
                        tortarexPriceText.setVisibility(View.VISIBLE);
                        actualPriceLayout.setVisibility(View.VISIBLE);
                        findViewById(R.id.actual_price_layout).setVisibility(View.VISIBLE);
                        actualPriceText.setText(formattedTortarexPrice);
                        tortarexPriceText.setText(discountPrice);
                        packageDetails.getDiscount_percentage();
                        if (cghsMode) {
                            tortarexPriceText.setText(formattedTortarexPrice);
                            actualPriceLayout.setVisibility(View.GONE);
                            findViewById(R.id.actual_price_layout).setVisibility(View.GONE);

                        }


                    } else {
                        // The fallback covers names containing "rtpcr" and any case without a
                        // positive discount. For example, MRP "999", Tortarex "499" and discount 0
                        // put ₹999 in the actual-price slot and ₹499 as the main price.
                        tortarexPriceText.setVisibility(View.VISIBLE);
                        actualPriceLayout.setVisibility(View.VISIBLE);
                        findViewById(R.id.actual_price_layout).setVisibility(View.VISIBLE);
                        actualPriceText.setText(formattedMrp);
                        tortarexPriceText.setText(formattedTortarexPrice);
                        AppUtils.calculateDiscount(String.valueOf(packageDetails.getTortarex_price()), packageDetails.getMrp());

                    }
                    try {
                        // The insurance fragment goes into its own container only outside CGHS
                        // mode and for names without "rtpcr". It is pushed again each time this
                        // point is reached, for example after going back.
                        if (packageDetails != null && !cghsMode && !packageDetails.getName().toLowerCase().contains("rtpcr")) {
                            pushFragment(InsuranceBenefitsFragment.newInstance(packageDetails.getTortarex_price(), false), R.id.container_insurance);
                        }
                    } catch (Exception ce) {
                        AppUtils.logException(ce);
                    }
                    try {
                        // The label is review_order when addOnData marks a member or package add,
                        // and add_to_cart in every other case, including a null addOnData.
                        if (addOnData != null) {
                            if (addOnData.isMemberAdd() || addOnData.isPackageAdd()) {
                                bookNowButton.setText(getString(R.string.review_order));
                            } else
                                bookNowButton.setText(getString(R.string.add_to_cart));

                        } else
                            bookNowButton.setText(getString(R.string.add_to_cart));
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }

                    // The listener reads the packageDetails field when clicked, not when it is
                    // set, so a later back navigation changes what gets booked.
                    bookNowButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                AppUtils.trackScreenEvent(ProductDetailActivity.this.getActivity(), "User taps Add to Cart button on package/test detail page", "n_detail_addcart", "PackageDetails");
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }
                            try {
                                // addToCart is used only when addOnData has a non-empty customer
                                // id and is a package add; every other case goes through
                                // proceedToBooking.
                                if (addOnData != null) {
                                    if (!TextUtils.isEmpty(addOnData.getCustomer_id()) && addOnData.isPackageAdd()) {
                                        addToCart(addOnData, packageDetails);
                                    } else {
                                        proceedToBooking();
                                    }
                                } else {
                                    proceedToBooking();
                                }
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }
                        }
                    });

                } else {
                    // With no positive price the bar is hidden, and the B2B response decides
                    // between the B2B button and the cannot-be-booked text.
                    bookTestBottomLayout.setVisibility(View.GONE);
                    loadB2bService();
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Sends a push lead with the deal id, city and current coordinates as strings through
     * leadViewModel.fetchHomeBanner. Only the direct-package path in onCreate calls it.
     */
    private void sendPushLead(String dealid) {

        try {
            PushLeadRequest pushLeadRequest = new PushLeadRequest();
            pushLeadRequest.setUser_id(AppPreferences.getInstance().getUserId(ProductDetailActivity.this));
            pushLeadRequest.setDeal_id(dealid);
            pushLeadRequest.setCity_id(AppPreferences.getInstance().getCity(ProductDetailActivity.this));
            pushLeadRequest.setLat(String.valueOf(AppPreferences.getInstance().getCurrentLocationLat(this)));
            pushLeadRequest.setLong(String.valueOf(AppPreferences.getInstance().getCurrentLocationLong(this)));
            leadViewModel.fetchHomeBanner(new ApiPostRequest(pushLeadRequest));
        } catch (Exception r) {
            AppUtils.logException(r);
        }


    }

    /**
     * Called when the Tortarex price is not positive. It asks the B2B service whether to offer
     * the B2B button or show the cannot-be-booked text.
     */
    public void loadB2bService() {

        // All exceptions, including a null leadViewModel, are logged here, which leaves neither
        // the B2B button nor the cannot-be-booked text shown.
        try {
            B2BRequest b2BRequest = new B2BRequest();
            b2BRequest.setUser_id(AppPreferences.getInstance().getUserId(ProductDetailActivity.this));
            b2BRequest.setCity(AppPreferences.getInstance().getCurrentLocationName(this));
            b2BRequest.setLat(String.valueOf(AppPreferences.getInstance().getCurrentLocationLat(this)));
            b2BRequest.setLong(String.valueOf(AppPreferences.getInstance().getCurrentLocationLong(this)));

            LiveData<Resource> resourceLiveData = (LiveData) leadViewModel.fetchHomeDeals(new ApiPostRequest(b2BRequest));
            // The observer is tied to this activity's lifecycle, so emissions stop once the
            // activity is destroyed.
            resourceLiveData.observe(this, new Observer<Resource>() {
                @Override
                public void onChanged(@Nullable Resource resource) {

                    try {
                        if (resource == null)
                            return;

                        // A LOADING emission is ignored, and only a later SUCCESS or ERROR
                        // emission changes the views.
                        if (Resource.Status.LOADING == resource.status) {
                            return;
                        }

                        // A SUCCESS emission with null data changes nothing, so neither the button
                        // nor the text appears.
                        if (Resource.Status.SUCCESS == resource.status) {
                            try {
                                B2BServiceResponse remoteBanner = (B2BServiceResponse) resource.data;
                                if (remoteBanner != null) {
                                    // A true status hides the text and shows the B2B button, which
                                    // opens the service-unavailable screen with a
                                    // slide-in-from-top animation.
                                    if (remoteBanner.getStatus()) {
                                        cannotBeBookedText.setVisibility(View.GONE);
                                        b2bButton.setVisibility(View.VISIBLE);
                                        b2bButton.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                try {
                                                    startActivity(new Intent(ProductDetailActivity.this, ServiceUnavailableActivity.class));
                                                    overridePendingTransition(R.anim.slide_in_top, R.anim.stay);
                                                } catch (Exception e) {
                                                    AppUtils.logException(e);
                                                }
                                            }
                                        });

                                    } else {

                                        // A false status shows the cannot-be-booked text and
                                        // leaves the B2B button as it was.
                                        cannotBeBookedText.setVisibility(View.VISIBLE);
                                    }
                                }
                            } catch (Exception exception) {
                                // A failed cast or any other error while handling the data falls
                                // back to the cannot-be-booked text.
                                AppUtils.logException(exception);
                                cannotBeBookedText.setVisibility(View.VISIBLE);
                            }
                        }


                        // An ERROR emission always shows the cannot-be-booked text.
                        if (Resource.Status.ERROR == resource.status) {
                            try {
                                cannotBeBookedText.setVisibility(View.VISIBLE);
                            } catch (Exception exception) {
                                AppUtils.logException(exception);
                            }

                        }
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            });
        } catch (Exception exception) {
            AppUtils.logException(exception);
        }

    }

    /**
     * Decides the next screen for a booking. An unserviceable location opens the
     * service-unavailable screen, a missing id shows a toast, a signed-in user goes to member
     * selection, and a signed-out user goes to sign-in. All cases except the toast then send a
     * book-now analytics event.
     */
    @Override
    public void proceedToBooking() {
        // The area is treated as unserviceable only when this flag is false and the stored city is
        // null or "0". A true flag goes to the booking branch whatever the city is.
        boolean isServiceable = AppPreferences.getInstance().getServiceableArea(getActivity());
        Map<String, Object> mMap = new HashMap<>();
        String city_Id = AppPreferences.getInstance().getCity(this);
        // Check for serviceable location
        if (!isServiceable && (city_Id == null || city_Id.equalsIgnoreCase("0"))) {
            // The screen opens only for a stored city of exactly "0". With a null city no screen
            // opens, and the event at the end has no serviceable_area key.
            if ("0".equalsIgnoreCase(AppPreferences.getInstance().getCity(getActivity()))) {
                mMap.put("serviceable_area", false);
                final String city = AppPreferences.getInstance().getCurrentLocationName(getActivity());

                if (!TextUtils.isEmpty(city)) {
                    Map<String, String> eventParams = new HashMap<>();
                    eventParams.put("UNSERVICEABLE_CITY", city);
                    String lat = String.valueOf(AppPreferences.getInstance().getCurrentLocationLat(getActivity()));
                    String lang = String.valueOf(AppPreferences.getInstance().getCurrentLocationLong(getActivity()));
                    if (!(TextUtils.isEmpty(lat) || TextUtils.isEmpty(lang))) {
                        eventParams.put("SELECTED_CITY_LAT", lat);
                        eventParams.put("SELECTED_CITY_LONG", lang);
                    }
                }
                startActivity(new Intent(getActivity(), ServiceUnavailableActivity.class));
                getActivity().overridePendingTransition(R.anim.slide_in_top, R.anim.stay);
            }
        } else {
            mMap.put("serviceable_area", true);
            // The toast path returns early and skips the analytics event at the end.
            if (packageDetails != null && packageDetails.getId() == null) {
                AppUtils.showToast(getActivity(), "This test is not available");
                return;
            } else if (TortarexApplication.isLoggedIn()) {
                // Member selection receives the package under "param2", together with the add-on
                // data and the CGHS flag.
                Intent intent = new Intent(getActivity(), SelectMemberActivity.class);
                intent.putExtra("param2", packageDetails);
                intent.putExtra("add_on_data", addOnData);
                intent.putExtra("is_cghs", cghsMode);
                startActivity(intent);
            } else {
                // The sign-in result comes back through onActivityResult with request code 9000.
                startActivityForResult(new Intent(getActivity(), SignInActivity.class), 9000);
            }
        }
        // mMap holds serviceable_area false or true, or nothing in the null-city case described
        // above.
        AnalyticsManager.getInstance().trackEvent(getActivity(), EventsData.getInstance("product_detail", "product_detail_book_now_product_detail", mMap));

    }

    /**
     * Two separate try blocks let the edge-to-edge setup still run when the toolbar setup throws.
     */
    @Override
    protected void initNavigationAndActionBar() {
        try {
            setupActionBar((Toolbar) findViewById(R.id.toolbar));
            getAppActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        // Applies edge-to-edge styling to the top view with a white color.
        try {
            setEdge_Edge(findViewById(R.id.top_view), R.color.white, true);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Only RESULT_OK results are forwarded, and only to a PackageDetailFragment in the main
     * container. Other results, and any result while a different fragment is on top, are dropped
     * after the super call.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code, including 9000 from sign-in, is passed through unchanged.
        if (resultCode == RESULT_OK) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
            if (fragment instanceof PackageDetailFragment) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }


    /**
     * Also used by the toolbar's home button and by the bottom button when it reads go_back.
     */
    @Override
    public void onBackPressed() {
        try {
            AnalyticsManager.getInstance().trackEvent(this, EventsData.getInstance("product_detail", "back_product_detail"));
            // With one or no entry in the back stack the screen closes
            if (getSupportFragmentManager().getBackStackEntryCount() == 1 || getSupportFragmentManager().getBackStackEntryCount() == 0) {
                finish();
            } else {
                // The pop is immediate so that getCurrentFragment returns the new top fragment on
                // the next line.
                getSupportFragmentManager().popBackStackImmediate();
                if (getCurrentFragment() != null) {
                    if (getCurrentFragment() instanceof PackageDetailFragment) {
                        // Restores the field from the fragment now on top and re-runs
                        // updatePriceView. For example, going from two entries to one brings back
                        // the priced bar for the first package.
                        PackageDetails packageDetails = ((PackageDetailFragment) getCurrentFragment()).getPackageDetails();
                        this.packageDetails = packageDetails;
                        updatePriceView();
                    }
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * The order matters: layout, view models, extras, views, and then either the server load or
     * the direct display. Each of those later steps uses fields set by the earlier ones, and an
     * exception escaping any step is logged and ends setup.
     */
    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        try {
            setContentView(R.layout.activity_product_detail);
            // View models are created before the loads below, which send leads and observe results
            // through them.
            initViewModels();
            try {
                if (getIntent() != null) {
                    this.addOnData = getIntent().getParcelableExtra("add_on_data");
                    this.cghsMode = getIntent().getBooleanExtra("is_cghs", false);
                    if (getIntent().getExtras() != null)
                        fromPush = getIntent().getExtras().getBoolean("from_push");
                }
            } catch (Exception e) {
                AppUtils.logException(e);
            }

            // The container and loader must be bound before any path below toggles their
            // visibility.
            this.container = findViewById(R.id.container);
            this.loader = findViewById(R.id.loader);
            try {
                errorLayout = findViewById(R.id.error_layout);
                errorText = findViewById(R.id.error_txt);
            } catch (Exception ex) {
                AppUtils.logException(ex);
            }
            // This runs before the price and B2B code, which assumes the bottom-bar views are
            // bound.
            bindViews();
            Intent intent = getIntent();
            // With no intent the views are bound but nothing is loaded.
            if (intent == null)
                return;
            // This value stays unless a selected slab is found below.
            memberOnlyIndex = getIntent().getIntExtra("is_member_only", 0);
            this.product = intent.getParcelableExtra("PRODUCT");
            this.packageDetails = intent.getParcelableExtra("PACKAGE_DETAIL");
            try {

                // The Product's slabs take precedence over the package's. The first slab whose
                // isSelected is Boolean.TRUE sets the index, and a null value counts as not
                // selected. For example, slabs [false, true, true] give index 1.
                if (product != null && product.isMultiCouponPackage()) {
                    ArrayList<MultiMemberResponse.MultiCouponPackageSlab> mmmpList = product.getMultiCouponPackageSlab();
                    if (mmmpList != null && mmmpList.size() > 0) {
                        for (int i = 0; i < mmmpList.size(); i++) {
                            // Boolean.TRUE.equals keeps a null selection flag from throwing.
                            if (Boolean.TRUE.equals(mmmpList.get(i).isSelected())) {
                                memberOnlyIndex = i;
                                break;
                            }

                        }
                    }
                } else if (packageDetails != null && packageDetails.isMultiCouponPackage()) {
                    // The package's slabs are checked only when there is no Product or the Product
                    // is not a multi-coupon package.
                    ArrayList<MultiMemberResponse.MultiCouponPackageSlab> mmmpList = packageDetails.getMultiCouponPackageSlab();
                    if (mmmpList != null && mmmpList.size() > 0) {
                        for (int i = 0; i < mmmpList.size(); i++) {
                            if (Boolean.TRUE.equals(mmmpList.get(i).isSelected())) {
                                memberOnlyIndex = i;
                                break;
                            }

                        }
                    }
                }
            } catch (Exception exception) {
                AppUtils.logException(exception);
            }
            // With neither a Product nor a PackageDetails, nothing is loaded and the loader stays
            // as the layout set it.
            if (this.product == null) {
                if (packageDetails != null) {
                    container.setVisibility(View.VISIBLE);
                    loader.setVisibility(View.GONE);
                    try {
                        final Map<String, Object> eventParams = new HashMap<>();
                        eventParams.put("deal_type", packageDetails.getType());
                        eventParams.put("deal_id", packageDetails.getId());
                        eventParams.put("product_name", packageDetails.getName());
                        eventParams.put("product_price", packageDetails.getTortarex_price());
                        AnalyticsManager.getInstance().trackEvent(ProductDetailActivity.this, EventsData.getInstance("product_detail", "package_detail_api_product_detail", eventParams));
                        // A non-numeric Tortarex price throws here. It is caught, so the id
                        // rewrite and fragment push below still happen.
                        updateCartState(packageDetails.getType() + "_" + packageDetails.getId(), Integer.valueOf(packageDetails.getTortarex_price()));
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                    // The analytics event above logs the raw id, and from here on the id is in
                    // type_id form. For example, "t1" and "45" become "t1_45".
                    packageDetails.setId(packageDetails.getType() + "_" + packageDetails.getId());
                    // On recreation the fragment is not pushed again, but the leads and
                    // updatePriceView below still run.
                    if (savedInstance == null)
                        pushFragmentWithBackStack(PackageDetailFragment.newInstance(packageDetails, false, cghsMode, memberOnlyIndex));
                    try {
                        // The push lead, test data and app lead all receive the rewritten type_id
                        // id.
                        sendPushLead(packageDetails.getId());
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                    try {
                        sendTestData(packageDetails.getId());
                    } catch (Exception r) {
                        AppUtils.logException(r);
                    }
                    try {
                        // The click type "notification" marks leads from this direct path, while
                        // the product path sends an empty click type.
                        if (!cghsMode)
                            sendAppLead(packageDetails.getId(), "notification");
                    } catch (Exception ex) {
                        AppUtils.logException(ex);
                    }
                    updatePriceView();
                }
            } else {
                // id keeps its initial value if the parsing below throws, and sendAppLead after
                // this block still runs with it.
                String id = "";
                try {
                    String type = product.getProductType();
                    // Takes the part after the first underscore. For example, "t1_45" gives "45"
                    // and "t1_45_9" also gives "45". An id with no underscore throws, the throw is
                    // caught below, and neither load starts.
                    String dealId = product.getProductId().split("_")[1];
                    id = type + "_" + dealId;
                    sendTestData(id);
                    // A name recognised by the customised-package helper, or the product's own
                    // customised flag, selects the POST path, which ignores type and dealId.
                    if (AppUtils.isCustomizedPackageName(this.product.getProductName()) || product.isCustomized()) {
                        loadCustomPackageDetail();
                    } else {
                        // The deal GET starts only when both parts are non-empty; otherwise the
                        // loader keeps showing.
                        if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(dealId)) {
                            loadPackageDetail(type, dealId);
                        }
                    }
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
                // In CGHS mode no app lead is sent, on this path or on the direct path.
                try {
                    if (!cghsMode)
                        sendAppLead(id, "");

                } catch (Exception ex) {
                    AppUtils.logException(ex);
                }

            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }


    /**
     * The home (up) button goes through onBackPressed, so it shares the back-stack logic.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
        }
        // super is still called after the home case, and its return value is what the menu
        // receives.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Builds the add-on JSON and passes it to the cart view model, which observes the result with
     * this activity as owner. Exceptions are logged here.
     */
    @Override
    public void addToCart(AddOnData addOnData, PackageDetails packageDetails) {
        try {
            HashMap<String, String> parameter = new HashMap<>();
            // body may be null when building the JSON failed, and it is still passed on.
            String body = buildAddOnBody(ProductDetailActivity.this, addOnData, packageDetails);
            // The same body string is passed twice: under "data" in the parameter map and as a
            // separate argument.
            parameter.put("data", body);
            // The view model is given this activity, so its observation is tied to this activity's
            // lifecycle.
            cartViewModel.observeReviewAddOn(ProductDetailActivity.this, parameter, body);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

}
