/*
 * Fragment that lists recommended tests with checkboxes, plus an optional doctor consultation, and
 * sends the chosen tests to the cart. The adapter reports each checkbox change through
 * onTestCheckedChanged, which maintains selectedTests. The book button's onClick requires at least
 * one selection before calling addToCart. addToCart calls getGroupId first, which also fills
 * productNames for the analytics string. It then posts to the add-to-cart endpoint and, on
 * success, updates the cart count and opens CartActivity.
 */
package com.tortarex.main.tortarex.smartReport;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.BuildConfig;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.analytics.FirebaseAnalyticsHelper;
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest;
import com.tortarex.main.tortarex.apiClientHandler.VolleyManager;
import com.tortarex.main.tortarex.apiClientHandler.model.ErrorResponseListener;
import com.tortarex.main.tortarex.checkout.CartActivity;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.common.CircularNetworkImageView;
import com.tortarex.main.tortarex.models.CartUpdateResponse;
import com.tortarex.main.tortarex.models.PackageData;
import com.tortarex.main.tortarex.models.RecommendedTests;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class RecommendationFragment extends Fragment implements View.OnClickListener
    , RecommendedTestsAdapter.RecommendedTestSelectionListener {
  private PackageData packageData;

  private View rootView;
  private String customerId;
  /**
   * Rebuilt by getGroupId as each product name followed by a space and a bar; read afterwards in
   * addToCart.
   */
  private String productNames = "";

  private ArrayList recommendedTests = new ArrayList();
  /**
   * Tests the user has checked, kept in step by onTestCheckedChanged; getGroupId builds the cart
   * group id from this list.
   */
  private ArrayList selectedTests = new ArrayList();

  public static Fragment newInstance(PackageData packageData) {
    Fragment fragment = new RecommendationFragment();
    final Bundle args = new Bundle();
    args.putParcelable("package", packageData);
    fragment.setArguments(args);
    return fragment;
  }

  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      packageData = getArguments().getParcelable("package");
      // onCreateView reads packageData directly, so newInstance must be given a package.
      recommendedTests = packageData.getRecommendedTests();
    }
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container
      , Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_recommendation, container, false);
    TextView bookTestBtn = (TextView) rootView.findViewById(R.id.txt_book_test);
    RecyclerView recommendedTestsRecyclerView = (RecyclerView) rootView.findViewById(R.id.rcy_tests);

    if (getActivity().getIntent().getExtras() != null) {
      customerId = getActivity().getIntent().getExtras().getString("customer_id");
    }

    // Three layouts are possible. No tests and no consultation shows only the empty view. Tests
    // present shows the list and the book button. Consultation only hides the button, the list and
    // the tests heading.
    if ((recommendedTests == null || recommendedTests.size() == 0)
        && TextUtils.isEmpty(packageData.getConsultation())) {
      rootView.findViewById(R.id.rly_empty_recomm_view).setVisibility(View.VISIBLE);
      bookTestBtn.setVisibility(View.GONE);
      rootView.findViewById(R.id.rly_data_view).setVisibility(View.GONE);
    } else {
      if (recommendedTests != null && recommendedTests.size() != 0) {
        bookTestBtn.setOnClickListener(this);
        recommendedTestsRecyclerView.setNestedScrollingEnabled(false);
        RecommendedTestsAdapter adapter = new RecommendedTestsAdapter(getActivity()
            , recommendedTests);
        adapter.setListener(this);
        recommendedTestsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recommendedTestsRecyclerView.setAdapter(adapter);
      } else {
        bookTestBtn.setVisibility(View.GONE);
        recommendedTestsRecyclerView.setVisibility(View.GONE);
        rootView.findViewById(R.id.txt_tests_heading).setVisibility(View.GONE);
      }
    }


    // The consultation section is independent of the tests branch and appears whenever
    // consultation text exists. Its text is title-cased with newline delimiters and wrapped in
    // double quotes.
    if (!TextUtils.isEmpty(packageData.getConsultation())) {
      rootView.findViewById(R.id.lly_recomm_details).setVisibility(View.VISIBLE);
      ((TextView) rootView.findViewById(R.id.txt_doc_name)).setText(packageData.getDoctorName());
      ((TextView) rootView.findViewById(R.id.txt_doc_degree)).setText(packageData.getDegree());
      ((TextView) rootView.findViewById(R.id.txt_consultation)).setText("\""
          + AppUtils.titleCaseWithDelimiters(packageData.getConsultation(), '\n') + "\"");
      CircularNetworkImageView docImage = (CircularNetworkImageView) rootView
          .findViewById(R.id.img_doc);
      ImageLoader imageLoader = VolleyManager.getInstance(getActivity()).getImageLoader();
      // The default image is set first, so the launcher icon stays when the package has no image
      // URL.
      docImage.setDefaultImageResId(R.mipmap.ic_launcher);
      if (!TextUtils.isEmpty(packageData.getImage())) {
        docImage.setImageUrl(packageData.getImage(), imageLoader);
      }
    }

    return rootView;
  }

  private void addToCart() {
    // Without intent extras there is no customer id, so nothing is sent and no progress dialog
    // opens.
    if (getActivity().getIntent().getExtras() == null) {
      return;
    }

    final String custId = getActivity().getIntent().getExtras().getString("customer_id");
    AppUtils.showProgressDialog(getActivity(), "Adding to cart", R.color.white);
    HashMap params = new HashMap();
    params.put("user_id", TortarexApplication.getCurrentUserData().getUser().getUserId());
    params.put("city_id", AppPreferences.getInstance().getCity(requireActivity()));
    params.put("customer_id", custId);
    // Must run before the analytics string below, because it also rebuilds productNames.
    final String groupId = getGroupId();
    if (!TextUtils.isEmpty(groupId)) {
      params.put("group_id", groupId);
    }
    // Stays 0 when no channel is stored or the stored value is not a number; a parse error is only
    // logged.
    int cghsId = 0;
    try {
      if (AppPreferences.getInstance().getCghsUserChannel(requireActivity()) != null) {
        cghsId = Integer.parseInt(AppPreferences.getInstance().getCghsUserChannel(requireActivity()));
      }
    } catch (Exception ex) {
      AppUtils.logException(ex);
    }


    // When getCghs is true, channel type 3 is sent with the parsed channel id; otherwise both
    // values are sent as 0.
    if (AppPreferences.getInstance().getCghs(requireActivity())) {
      params.put("channel_type", String.valueOf(3));
      params.put("channel_user", String.valueOf(cghsId));
    } else {
      params.put("channel_type", "0");
      params.put("channel_user", "0");
    }

    params.put("source", "consumer_app");
    params.put("app_version", Integer.toString(BuildConfig.VERSION_CODE));

    String logDetail = (getActivity()).getIntent().getExtras() != null ?
        (getActivity()).getIntent().getExtras().getString("bookinf_id")
            + ", custId " + (getActivity()).getIntent().getExtras()
            .getString("customer_id") : "";

    String productName = packageData.getName();

    // The substring drops only the final bar. Example: booking B1, customer C1, package Pkg and
    // selected names A and B give "B1, custId C1, Pkg| A |B ".
    String analyticsData = logDetail + ", " + productName + "| " + productNames.substring(0
        , productNames.length() - 1);
    FirebaseAnalyticsHelper.logScreenView(getActivity(), analyticsData);
    GsonPostRequest gsonPostRequest = new GsonPostRequest("customer/account/add_item_in_cart",
        CartUpdateResponse.class, new Response.Listener<CartUpdateResponse>() {
      public void onResponse(CartUpdateResponse response) {
        AppUtils.dismissProgressDialog();
        Intent cartIntent;
        // On success, the side effects happen only when the host is a BaseActivity: a toast,
        // stored and displayed cart counts updated, the group id passed to ignoreMessage, the CGHS
        // flag cleared, then the cart opens.
        if (response.isSuccess()) {
          if (getActivity() instanceof BaseActivity) {
            AppUtils.showToast(getActivity(), response.getMessage());
            TortarexApplication.setCartCount(response.getCartCount());
            AppUtils.ignoreMessage(getActivity(), groupId);
            ((BaseActivity) getActivity())
                .updateCartCount(response.getCartCount());
            AppPreferences.getInstance().setCghs(requireActivity(), false);
            cartIntent = new Intent(getActivity(), CartActivity.class);
            startActivity(cartIntent);
          }
        } else {
          AppUtils.showToast(getActivity(), response.getMessage());
        }
      }
    }, new ErrorResponseListener(getActivity(), new Response.ErrorListener() {
      // In this listener, errors only close the progress dialog; the listener itself is wrapped in
      // ErrorResponseListener.
      public void onErrorResponse(VolleyError error) {
        AppUtils.dismissProgressDialog();
      }
    }), params);
    TortarexApplication.getRequestQueue().add(gsonPostRequest);
  }

  /**
   * Joins the selected tests as type_id pairs separated by commas. For example, tests (P,5) and
   * (T,9) build "P_5,T_9," and the substring trims it to "P_5,T_9". The loop's update clause runs
   * after the body, so test is already assigned. At least one selected test is needed, which
   * onClick checks before addToCart.
   */
  private String getGroupId() {
    String groupId = "";
    productNames = "";
    RecommendedTests test;
    for (Iterator iterator = this.selectedTests.iterator(); iterator
        .hasNext(); groupId = groupId + test.getType() + "_" + test.getId() + ",") {
      test = (RecommendedTests) iterator.next();
      productNames = productNames + test.getProductName() + " |";
    }
    return groupId.substring(0, groupId.length() - 1);
  }

  /**
   * Called by the adapter on every checkbox change; unchecking removes the item from
   * selectedTests.
   */
  public void onTestCheckedChanged(boolean checked, RecommendedTests item) {
    if (checked) {
      selectedTests.add(item);
    } else {
      selectedTests.remove(item);
    }
  }

  public void onClick(View v) {
    if (v.getId() == R.id.txt_book_test) {
      // Booking needs at least one checked test; otherwise only a toast is shown.
      if (selectedTests.size() == 0) {
        Toast.makeText(getActivity(), "Please select atleast one test.", Toast.LENGTH_LONG).show();
        return;
      }
      addToCart();
    }
  }
}
