/*
 * Builds a detail screen for one lab package or test from a PackageDetails parcel and a few flags
 * passed as fragment arguments. onCreate reads the arguments, and onCreateView inflates the layout
 * and calls bindPackageDetails to fill the name, prices, discount pill, metadata and the
 * expandable test list. It then wires the call, chat, tooltip and concern actions, starts the
 * rotating header, and adds child fragments. For multi-coupon packages it applies the chosen
 * member slab's prices over the bound ones, and the popup button changes that slab later. The
 * fragment also handles taps from the recommended-products child list, and onDestroyView stops the
 * header timer.
 */
package com.tortarex.main.tortarex.product;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.colormoon.readmoretextview.ReadMoreTextView;
import com.google.android.material.button.MaterialButton;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.adpaters.TestExpandableAdapter;
import com.tortarex.main.tortarex.analytics.AnalyticsManager;
import com.tortarex.main.tortarex.analytics.models.EventsData;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.common.NoScrollExListView;
import com.tortarex.main.tortarex.common.StrikeTextView;
import com.tortarex.main.tortarex.home.PopularProductSummaryFragment;
import com.tortarex.main.tortarex.home.ConcernSheet;
import com.tortarex.main.tortarex.home.adapters.MultiMemberPackageAdapter;
import com.tortarex.main.tortarex.home.models.MultiMemberResponse;
import com.tortarex.main.tortarex.insurance.ui.BundleOfBenefitsFragment;
import com.tortarex.main.tortarex.login.SignInActivity;
import com.tortarex.main.tortarex.models.AddOnData;
import com.tortarex.main.tortarex.models.PackageDetails;
import com.tortarex.main.tortarex.models.TestDetail;
import com.tortarex.main.tortarex.product.model.Product;
import com.tortarex.main.tortarex.ui.SelectMemberActivity;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link PackageDetailFragment.OnProductDetailFragListener} interface
 * to handle interaction events.
 * Use the {@link PackageDetailFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class PackageDetailFragment extends Fragment implements ProductListListener {
    /**
     * Member-count selector, made visible only for multi-coupon packages; a tap opens the slab
     * popup whose choice rewrites the price views and the saving text.
     */
    private MaterialButton popupButton;
    /**
     * Read from the "keyDealType" argument in onCreate; stays null when no arguments were set, and
     * most uses sit inside try blocks that log the resulting exception.
     */
    private PackageDetails packageDetails;
    private FrameLayout popularProductContainer;
    private View rootView;
    private TextView callNowView;
    private TextView chatNowView;
    private ConstraintLayout aiLayout;
    /**
     * Price views are looked up in bindPackageDetails and written again by the slab code in
     * onCreateView and the popup callback, so the last writer wins.
     */
    private TextView packagePriceView;
    private StrikeTextView actualPriceView;
    private TextView discountPercentageView;
    private TextView savingTxt;
    private String pendingText = "";
    private boolean autoRotate = true;

    private OnProductDetailFragListener productDetailListener;

    private boolean isCustomizedPackage;

    private ImageView infoIcon;
    /**
     * Filled by setupTooltipIcon and read by showTatPopup when the info icon is tapped.
     */
    private String tooltipText;
    private boolean isCghsPackage = false;

    /**
     * Cycled by startHeaderRotation, one entry every 5000 ms, wrapping back to the first after the
     * third.
     */
    private final List<String> headerTexts = Arrays.asList(
            "Have Concerns?",
            "Wondering Why?",
            "Need Clarity?"
    );
    private TextSwitcher descHeaderSwitcher;
    /**
     * Next entry of headerTexts to show; the modulo in startHeaderRotation keeps it within 0..2.
     */
    private int headerIndex = 0;
    /**
     * Kept so onDestroyView can remove the self-reposting header runnable.
     */
    private Handler headerHandler;
    /**
     * Index into getMultiCouponPackageSlab of the selected slab; comes from the "is_member_only"
     * argument (0 when absent), and a popup selection replaces it.
     */
    private Integer memberOnlyIndex = 0;


    /**
     * Fragments are recreated through this no-argument constructor, so all state must travel in
     * the arguments Bundle built by newInstance.
     */
    public PackageDetailFragment() {
        // Required empty public constructor
    }

    /**
     * "detail" is passed as the source, and this fragment is registered as the listener, so
     * onDetailClick and onAddToCartClick receive taps from the recommended list.
     */
    private void addPopularProducts() {
        PopularProductSummaryFragment popularProductSummaryFragment = PopularProductSummaryFragment
                .createWithType(getString(R.string.recommended_lab_test_packages), "detail");
        popularProductSummaryFragment.setProductListener(this);
        // addChildFragment replaces whatever already sits in the container, so a second call swaps
        // the list rather than stacking another one.
        addChildFragment(popularProductSummaryFragment, R.id.popular_product_container);
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     * @return A new instance of fragment PackageDetailFragment.
     */


    public static Fragment newInstance(PackageDetails packageDetails, boolean is_customized_package, boolean isCGHS,
                                       int is_multi_package_selected ) {
        Fragment fragment = new PackageDetailFragment();
        Bundle args = new Bundle();
        // These four keys must match the ones read back in onCreate; the int is a slab index
        // despite its key name.
        args.putParcelable("keyDealType", packageDetails);
        args.putBoolean("keyIsCustomizedPackage", is_customized_package);
        args.putBoolean("CGHS_PACKAGES", isCGHS);
        args.putInt("is_member_only", is_multi_package_selected);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Opens the concern bottom sheet for the current package; nothing happens while packageDetails
     * is null, and failures opening the sheet are logged.
     */
    private void setupAiConcernClick() {
        aiLayout.setOnClickListener(v -> {
            try {
                if (packageDetails != null) {
                    // Type falls back to "tests" when the package type is null or empty, so ""
                    // becomes "tests".
                    String type = packageDetails.getType() != null && !packageDetails.getType().isEmpty() ? packageDetails.getType() : "tests";
                    ConcernSheet.Companion.newInstance(packageDetails, type)
                            .show(requireActivity().getSupportFragmentManager(), "AIConcernOptionsBottomSheet");
                }
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        });
    }


    /**
     * Uses the child fragment manager, so the added fragment belongs to this fragment; replace
     * drops any fragment already in containerId, and commit failures such as committing after
     * state is saved are logged, not thrown.
     */
    private void addChildFragment(Fragment fragment, int containerId) {
        try {
            FragmentTransaction transaction = getChildFragmentManager()
                    .beginTransaction();
            transaction.replace(containerId, fragment);
            transaction.commit();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Fills every static view from packageDetails; each block has its own try so one bad field
     * only leaves its own view at the layout default, while the outer try logs a null
     * packageDetails.
     */
    private void bindPackageDetails(View rootView, PackageDetails packageDetails) {
        try {
            TextView product_name = (TextView) rootView.findViewById(R.id.product_name);

            popularProductContainer= (FrameLayout) rootView.findViewById(R.id.popular_product_container);
            product_name.setText(packageDetails.getName());
            TextView perPersonTxt = (TextView) rootView.findViewById(R.id.perPersonText);
            discountPercentageView = (TextView) rootView.findViewById(R.id.discountPercentage);
            packagePriceView = (TextView) rootView.findViewById(R.id.package_price);
            actualPriceView = rootView.findViewById(R.id.actual_price);
            // The discount price decides three things below: the discount-pill pairing, which pair
            // the main price block shows, and the branch inside the price-equals-MRP override.
            int disc_price = packageDetails.getDiscount_price();

            try{
                // The per-person label appears only when the package covers more than one
                // customer.
                if(packageDetails.getCustCount()>1){
                    perPersonTxt.setVisibility(View.VISIBLE);
                }else{
                    perPersonTxt.setVisibility(View.GONE);
                }
            }catch (Exception e){
                AppUtils.logException(e);
            }

            try{
                // A positive server percentage is shown directly; only otherwise is a percentage
                // derived from the prices.
                int discPer = packageDetails.getDiscount_percentage();
                if(discPer>0){
                    discountPercentageView.setVisibility(View.VISIBLE);
                    discountPercentageView.setText("Upto "+packageDetails.getDiscount_percentage()+"% off");
                }else{
                    try {

                        // parseInt throws on empty or non-numeric MRP or price, which is caught
                        // below and leaves the pill at its layout state.
                        int normal_price = Integer.parseInt(packageDetails.getMrp());
                        int tortarex_price = Integer.parseInt(packageDetails.getTortarex_price());
                        int actualPrice = 0;
                        int offerPrice = 0;

                        // With a discount price, the Tortarex price is the reference and the
                        // discount price is the offer. Without one, the MRP is the reference and
                        // the Tortarex price is the offer. This is the same pairing the price
                        // views use below.
                        if (disc_price > 0) {
                            actualPrice = tortarex_price;
                            offerPrice = disc_price;
                        } else {
                            actualPrice = normal_price;
                            offerPrice = tortarex_price;
                        }

                        // Equal prices skip the pill entirely, so it keeps whatever visibility the
                        // layout gave it.
                        if (actualPrice != offerPrice) {
                            // The difference is cast to float before scaling, so e.g. actual 999
                            // and offer 666 give 333*100/999 = 33.33, rounded to "Upto 33% off";
                            // 1000 and 750 give 25.
                            int discountPercent = Math.round((float) (actualPrice - offerPrice) * 100 / actualPrice);

                            if (discountPercent > 0) {
                                // Show discount percentage
                                discountPercentageView.setVisibility(View.VISIBLE);
                                discountPercentageView.setText("Upto " + discountPercent + "% off");
                            } else {
                                discountPercentageView.setVisibility(View.GONE);
                            }
                        }

                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            }catch (Exception e){
                AppUtils.logException(e);
            }

            // A positive discount price is shown as the price, with the Tortarex price struck
            // through beside it.
            if (disc_price > 0) {
                try {
                    // The discount price is an int, so it is concatenated to a String before going
                    // into the rupee format resource.
                    packagePriceView.setText(String.format(requireActivity().getResources().getString(R.string.rupees_sign_with_amount), "" + packageDetails.getDiscount_price()));
                    actualPriceView.setText(String.format(requireActivity().getResources().getString(R.string.rupees_sign_with_amount), packageDetails.getTortarex_price()));
                    actualPriceView.setStrikeColor(ContextCompat.getColor(actualPriceView.getContext(), R.color.text_tertiary));
                    actualPriceView.setAddStrike(true);

                } catch (Resources.NotFoundException exp) {
                    AppUtils.logException(exp);
                }
            } else {
                try {

                    // An empty price hides the main price view, and an empty MRP hides the struck
                    // value, so either can be missing independently.
                    if (!TextUtils.isEmpty(packageDetails.getTortarex_price())) {
                        packagePriceView.setText(String.format(requireActivity().getResources().getString(R.string.rupees_sign_with_amount), packageDetails.getTortarex_price()));
                    } else {
                        packagePriceView.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(packageDetails.getMrp())) {
                        actualPriceView.setText(String.format(requireActivity().getResources().getString(R.string.rupees_sign_with_amount), packageDetails.getMrp()));
                        actualPriceView.setStrikeColor(ContextCompat.getColor(actualPriceView.getContext(), R.color.text_tertiary));
                        actualPriceView.setAddStrike(true);
                    } else {
                        actualPriceView.setVisibility(View.GONE);
                    }
                } catch (Resources.NotFoundException exception) {
                    AppUtils.logException(exception);
                }
            }

            // This runs after the main price block, so it overrides it. A Tortarex price of
            // exactly "0" shows the MRP as the only price, with no struck-out value.
            try {
                if (packageDetails.getTortarex_price().equalsIgnoreCase("0")) {
                    packagePriceView.setText(String.format(requireActivity().getResources().getString(R.string.rupees_sign_with_amount), ""
                            + packageDetails.getMrp()));
                    actualPriceView.setVisibility(View.GONE);
                }
            } catch (Exception exception) {
                AppUtils.logException(exception);
            }
            try {
                // The comparison is on the raw strings, ignoring case, so "500" and "500" match
                // but "500" and "500.0" do not. On a match nothing is struck out unless a discount
                // price exists, in which case the discount-price pairing from the main block is
                // restored.
                if (packageDetails.getTortarex_price().equalsIgnoreCase(packageDetails.getMrp())) {
                    packagePriceView.setText(String.format(requireActivity().getResources().getString(R.string.rupees_sign_with_amount), "" + packageDetails.getTortarex_price()));
                    actualPriceView.setVisibility(View.GONE);
                    // Re-shown here because the block above may have hidden it when the price
                    // string was empty.
                    packagePriceView.setVisibility(View.VISIBLE);
                    if (disc_price > 0) {
                        actualPriceView.setVisibility(View.VISIBLE);
                        packagePriceView.setVisibility(View.VISIBLE);
                        packagePriceView.setText(String.format(requireActivity().getResources().getString(R.string.rupees_sign_with_amount), "" + packageDetails.getDiscount_price()));
                        actualPriceView.setText(String.format(requireActivity().getResources().getString(R.string.rupees_sign_with_amount), packageDetails.getTortarex_price()));
                        actualPriceView.setStrikeColor(ContextCompat.getColor(actualPriceView.getContext(), R.color.text_tertiary));
                        actualPriceView.setAddStrike(true);

                    }
                }
            } catch (Exception ignored) {
                AppUtils.logException(ignored);

            }

            try {
                TextView package_parameter_included = (TextView) rootView.findViewById(R.id.package_parameter);
                if (!TextUtils.isEmpty(packageDetails.getParameter_included())) {
                    // Example: a value of "72" reads "72 Tests Included".
                    package_parameter_included.setText(String.format("%s Tests Included", packageDetails.getParameter_included()));
                } else {
                    package_parameter_included.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                AppUtils.logException(e);
            }
            try {
                ReadMoreTextView txt_package_desc = rootView.findViewById(R.id.txt_package_desc);
                // The description may carry HTML markup, so it goes through fromHtml; an empty one
                // hides the read-more view.
                if (!TextUtils.isEmpty(packageDetails.getDescription()))
                    txt_package_desc.setText(AppUtils.fromHtml(packageDetails.getDescription()));
                else
                    txt_package_desc.setVisibility(View.GONE);
                try {
                    txt_package_desc.setCollapsedText("Read More");
                    txt_package_desc.setExpandedText("Read Less");
                    txt_package_desc.setCollapsedTextColor(R.color.colorPrimary);
                    txt_package_desc.setExpandedTextColor(R.color.colorPrimary);

                } catch (Exception ex) {
                    AppUtils.logException(ex);
                }
            } catch (Exception e) {
                AppUtils.logException(e);
            }

            TextView reporting_tat_textview = (TextView) rootView.findViewById(R.id.txv_report_available_time);
            // Reporting time text is HTML-rendered when present, otherwise the row is hidden.
            if (packageDetails.getReportingTatDisplay() != null && !TextUtils.isEmpty(packageDetails.getReportingTatDisplay())){
                reporting_tat_textview.setText(AppUtils.fromHtml(packageDetails.getReportingTatDisplay()));
            }
            else{
                reporting_tat_textview.setVisibility(View.GONE);
            }


            TextView gender = (TextView) rootView.findViewById(R.id.gender);
            if (!TextUtils.isEmpty(packageDetails.getGender())) {
                // An empty gender falls back to the fixed "All Genders" wording inside the same
                // bold markup.
                gender.setText(AppUtils.fromHtml("For <font color='black'><b>" + packageDetails.getGender() + "</b></font>"));
            } else {
                gender.setText(AppUtils.fromHtml("For <font color='black'><b>All Genders</b></font>"));

            }

            TextView age_group = (TextView) rootView.findViewById(R.id.age_group);
            // A missing age group falls back to the fixed "5-99 yrs" text.
            if (packageDetails.getAgeGroup() != null && !TextUtils.isEmpty(packageDetails.getAgeGroup())) {
                age_group.setText(AppUtils.fromHtml("Age: <font color='black'><b>" +packageDetails.getAgeGroup() + "</b></font>"));
            } else {
                age_group.setText(AppUtils.fromHtml("Age: <font color='black'><b>5-99 yrs</b></font>"));
            }

            try {
                TextView fastingTimetxv = (TextView) rootView.findViewById(R.id.fasting_req_message);
                String fastingTime = packageDetails.getFasting_time();
                // Only a parsed value above 1 shows hours, e.g. "12" gives "12 hrs fasting
                // required"; "1", "0", null or empty show "No fasting", and a non-numeric value
                // throws and is logged.
                if (fastingTime != null && !TextUtils.isEmpty(fastingTime) && Integer.parseInt(fastingTime)>1) {
                    fastingTimetxv.setText(AppUtils.fromHtml(String.format(" <font color='black'><b>" + Integer.parseInt(fastingTime) + " hrs fasting</b></font> required")));
                } else {
                    fastingTimetxv.setText(AppUtils.fromHtml(String.format(" <font color='black'><b>No fasting</b></font> required", "" + fastingTime)));
                }
            } catch (Exception e) {
                AppUtils.logException(e);
            }


            try {
                TextView no_tests_message = (TextView) rootView.findViewById(R.id.no_of_tests);

                // Any type other than "parameter" gets the count line and the expandable test
                // list; a "parameter" item hides both the count and the list card.
                if (!"parameter".equalsIgnoreCase(packageDetails.getType())) {
                    if (!TextUtils.isEmpty(packageDetails.getParameter_included())) {
                        no_tests_message.setText("Tests Included: " + String.valueOf(packageDetails.getParameter_included() + " Tests"));
                    } else {
                        no_tests_message.setVisibility(View.GONE);
                    }


                    NoScrollExListView recyclerView = (NoScrollExListView) rootView.findViewById(R.id.recycler_view);

                    // Returning false leaves child clicks to the list's default handling.
                    recyclerView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                        @Override
                        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                                    int childPosition, long id) {


                            return false;
                        }
                    });
                    // Runs before the list toggles the group: "parameter" groups return true,
                    // which consumes the click so they never expand; others resize the list for
                    // the state it is about to take, then return false so the toggle proceeds.
                    recyclerView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                        @Override
                        public boolean onGroupClick(ExpandableListView parent, View v, final int groupPosition, long id) {
                            try {
                                // groupPosition indexes getTestDetails directly, which holds
                                // because the same list backs the adapter created below.
                                TestDetail groupDetail = packageDetails.getTestDetails().get(groupPosition);
                                if ("parameter".equalsIgnoreCase(groupDetail.getType())) {
                                    return true;
                                } else {
                                    measureExpandableListExcept(parent, groupPosition);
                                    return false;
                                }
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }
                            return false;
                        }
                    });
                    TestExpandableAdapter packagesAdapter = new TestExpandableAdapter(getActivity(), packageDetails.getTestDetails());
                    recyclerView.setAdapter(packagesAdapter);

                    // Posting defers the first measure to the view's message queue so it runs
                    // after the current pass instead of while getWidth may still be 0.
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {

                            try {
                                measureExpandableList(recyclerView);
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }

                        }
                    });


                } else {
                    no_tests_message.setVisibility(View.GONE);
                    View parentCardView = rootView.findViewById(R.id.expandable_list_card_view);
                    parentCardView.setVisibility(View.GONE);

                }

            } catch (Exception e) {
                AppUtils.logException(e);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }

    /**
     * Sets the list height to its full content height: each group row, the children of expanded
     * groups, and one divider per group, all measured at the list's current width.
     */
    private void measureExpandableList(ExpandableListView listView) {
        try{
            TestExpandableAdapter listAdapter = (TestExpandableAdapter) listView.getExpandableListAdapter();

            int totalHeight = 0;
            // EXACTLY with the current width makes rows wrap text as they would on screen; a width
            // of 0 would give taller wrapped rows.
            int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.EXACTLY);

            for (int i = 0; i < listAdapter.getGroupCount(); i++) {
                // A null convertView makes the adapter build a fresh, detached view for each row,
                // used only for measuring.
                View groupItem = listAdapter.getGroupView(i, false, null, listView);
                try{
                    groupItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
                    totalHeight += groupItem.getMeasuredHeight();
                }catch (Exception e){
                    e.printStackTrace();
                    continue;
                }

                if (listView.isGroupExpanded(i)) {
                    int childHight=0;
                    for (int j = 0; j < listAdapter.getChildrenCount(i); j++) {
                        View listItem = listAdapter.getChildView(i, j, false, null, listView);
                        listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
                        childHight = listItem.getMeasuredHeight();
                        totalHeight += childHight;
                    }
                }
            }

            // Add dividers
            totalHeight += listView.getDividerHeight() * listAdapter.getGroupCount();

            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // Totals under 10 px become 200 px; e.g. three 48 px groups, none expanded, with 1 px
            // dividers give 144 + 3 = 147.
            params.height = totalHeight < 10 ? 200 : totalHeight;
            listView.setLayoutParams(params);
            listView.requestLayout();
        }catch (Exception e){
            AppUtils.logException(e);
        }
    }

    /**
     * Same sum as measureExpandableList, except that the group at expandPosition is counted in the
     * opposite of its current state, matching the height it will have once the pending click
     * toggles it.
     */
    private void measureExpandableListExcept(ExpandableListView listView, int expandPosition) {
        try{
            TestExpandableAdapter adapter = (TestExpandableAdapter) listView.getExpandableListAdapter();

            int totalHeight = 0;
            int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.EXACTLY);

            for (int i = 0; i < adapter.getGroupCount(); i++) {
                View groupItem = adapter.getGroupView(i, false, null, listView);
                groupItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
                totalHeight += groupItem.getMeasuredHeight();

                // This is an exclusive-or: a currently expanded group other than expandPosition
                // keeps its children, and expandPosition counts its children only if it is now
                // collapsed. Example: group 2 expanded and clicked counts as collapsed.
                if ((listView.isGroupExpanded(i) && i != expandPosition) || (!listView.isGroupExpanded(i) && i == expandPosition)) {
                    int childHight=0;
                    for (int j = 0; j < adapter.getChildrenCount(i); j++) {
                        View listItem = adapter.getChildView(i, j, false, null, listView);
                        listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
                        childHight = listItem.getMeasuredHeight();
                        totalHeight += childHight;
                    }
                }
            }

            // Add dividers
            totalHeight += listView.getDividerHeight() * adapter.getGroupCount();

            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalHeight < 10 ? 200 : totalHeight;
            listView.setLayoutParams(params);
            listView.requestLayout();
        }catch (Exception e){
            AppUtils.logException(e);
        }
    }

    /**
     * Reads the arguments written by newInstance; this must run before onCreateView, which binds
     * packageDetails.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try{
            if (getArguments() != null) {
                packageDetails = getArguments().getParcelable("keyDealType");
                isCustomizedPackage = getArguments().getBoolean("keyIsCustomizedPackage");
                isCghsPackage = getArguments().getBoolean("CGHS_PACKAGES");
                // getInt gives 0 when the key is missing, which selects the first slab.
                memberOnlyIndex = getArguments().getInt("is_member_only");
            }
        }catch (Exception e){
            AppUtils.logException(e);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try{
            // Inflate the layout for this fragment
            rootView = inflater.inflate(R.layout.fragment_product_detail, container, false);
            // Binding runs before the remaining lookups and before the slab block below, so slab
            // prices overwrite the bound ones for multi-coupon packages.
            bindPackageDetails(rootView, packageDetails);
            callNowView = (TextView) rootView.findViewById(R.id.callNow);
            chatNowView = (TextView) rootView.findViewById(R.id.chatNow);

            aiLayout=(ConstraintLayout) rootView.findViewById(R.id.ai_layout);
            popupButton = rootView.findViewById(R.id.popup);
            savingTxt= rootView.findViewById(R.id.savingTxt);
            infoIcon = rootView.findViewById(R.id.info);

            // Needs infoIcon from the line above, otherwise its visibility and click setup throw
            // and are logged.
            setupTooltipIcon();

            // These two views are only ever made visible here; for other packages they keep their
            // layout visibility.
            if(packageDetails!=null && packageDetails.isMultiCouponPackage()){
                popupButton.setVisibility(View.VISIBLE);
                savingTxt.setVisibility(View.VISIBLE);
            }

            // The factory below has to be set before startHeaderRotation posts its first setText,
            // since the switcher creates its TextViews through it.
            descHeaderSwitcher = (TextSwitcher)rootView.findViewById(R.id.desc_header_1);

            callNowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The tap is tracked before dialing so it is recorded even if the dial
                        // step fails.
                        AppUtils.trackScreenEvent(requireActivity(), "User tap on the call now button on package or test detail page", "n_detail_call_now" , "PackageDetails");
                        AppUtils.callNumber(requireActivity(), "");
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }

                }
            });


            descHeaderSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
                @Override
                public View makeView() {
                    TextView t = new TextView(requireActivity());
                    try{
                        t.setLayoutParams(new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        ));

                        t.setTextColor(Color.parseColor("#9D60D7"));
                        t.setGravity(Gravity.CENTER);

                        // setTextAppearance(int) exists only from API 23; older devices get a
                        // plain 11sp size instead.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            t.setTextAppearance(R.style.TextStyle12Semi);
                        } else {
                            t.setTextSize(11);
                        }



                    }catch (Exception e){
                        AppUtils.logException(e);
                    }

                    return t;
                }
            });

            startHeaderRotation();

            chatNowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        AppUtils.trackScreenEvent(requireActivity(), "User tap on the chat with us button on package or test detail page", "n_detail_chat" , "PackageDetails");
                        AppUtils.openWhatsApp(requireActivity(), "http://api.whatsapp.com/send?phone=");
                    }catch (Exception e){
                        AppUtils.logException(e);
                    }
              }
            });
            // CGHS packages get no recommended-products list.
            if(!isCghsPackage){
                addPopularProducts();
            }

            // The benefits banner is added for every package type.
            addChildFragment(BundleOfBenefitsFragment.newInstance(), R.id.insurance_banner_container_new_ui);


            setupAiConcernClick();

            try{
                // Preselects the slab at memberOnlyIndex; an index beyond the list throws, is
                // logged, and leaves the prices from bindPackageDetails in place.
                if(packageDetails.isMultiCouponPackage() && packageDetails.getMultiCouponPackageSlab().size()>0){
                    MultiMemberResponse.MultiCouponPackageSlab slab = packageDetails.getMultiCouponPackageSlab().get(memberOnlyIndex);
                    if(slab!=null){
                        // A count of 1 reads "1 Member", 3 reads "3 Members".
                        String memberText = (slab.getCustomerCount() != null && slab.getCustomerCount() > 1) ? " Members" : " Member";
                        popupButton.setText(slab.getCustomerCount() + memberText);
                        // The flag sits on the list element itself, the same list later handed to
                        // showMemberPopup.
                        slab.setSelected(true);
                    }
                    // For a slab the struck value is its price and the main price is its discount
                    // price, mirroring the discount pairing in bindPackageDetails.
                    actualPriceView.setText(String.format(requireActivity().getResources().getString(R.string.rupees_sign_with_amount), ""
                            + slab.getTortarexPrice()));
                    packagePriceView.setText(String.format(requireActivity().getResources().getString(R.string.rupees_sign_with_amount), ""
                            + slab.getDiscountPrice()));
                    // Builds the "add one more" or "group complete" message for the selected slab
                    // index.
                    updateSavingText(memberOnlyIndex);
                    if( slab.getDiscountValue()!=null && slab.getDiscountValue()>0) {
                        discountPercentageView.setVisibility(View.VISIBLE);
                        discountPercentageView.setText("Upto " + slab.getDiscountValue() + "% off");
                    }else {
                        discountPercentageView.setVisibility(View.GONE);
                    }
                }
            }catch (Exception e){
                AppUtils.logException(e);
            }


            // Hands the current memberOnlyIndex to the popup; a selection updates that index and
            // repaints the member label, both prices, the saving text and the pill the same way as
            // the preselect above.
            popupButton.setOnClickListener(v -> {
                try {
                    com.tortarex.main.tortarex.utils.AppUtils.Companion.showMemberPopup(popupButton, requireActivity(), packageDetails.getMultiCouponPackageSlab(), new MultiMemberPackageAdapter.SlabSelectListener() {
                        @Override
                        public void onSlabSelected(MultiMemberResponse.MultiCouponPackageSlab selectedSlab, Integer position) {
                            if (selectedSlab != null) {
                                try {
                                    memberOnlyIndex = position;
                                    String memberText = (selectedSlab.getCustomerCount() != null && selectedSlab.getCustomerCount() > 1) ? " Members" : " Member";
                                    popupButton.setText(selectedSlab.getCustomerCount() + memberText);
                                    actualPriceView.setText(String.format(requireActivity().getResources().getString(R.string.rupees_sign_with_amount), ""
                                            + selectedSlab.getTortarexPrice()));
                                    packagePriceView.setText(String.format(requireActivity().getResources().getString(R.string.rupees_sign_with_amount), ""
                                            + selectedSlab.getDiscountPrice()));

                                    // A null position leaves the previous saving text unchanged.
                                    if(position!=null) {
                                        updateSavingText(position);
                                    }

                                    if( selectedSlab.getDiscountValue()!=null && selectedSlab.getDiscountValue()>0) {
                                        discountPercentageView.setVisibility(View.VISIBLE);
                                        discountPercentageView.setText("Upto " + selectedSlab.getDiscountValue() + "% off");
                                    }else {
                                        discountPercentageView.setVisibility(View.GONE);
                                    }
                                } catch (Exception e) {
                                    AppUtils.logException(e);
                                }
                            }
                        }
                    }, memberOnlyIndex, 16);
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            });

        }catch (Exception e){
            AppUtils.logException(e);
        }

        return rootView;
    }

    /**
     * Shows the TAT tooltip under the anchor with a dimmed backdrop; the window is 264 dp wide,
     * e.g. 528 px at density 2.0, and focusable.
     */
    private void showTatPopup(View anchor, Context context, int marginDp) {
        try{
            View popupView = LayoutInflater.from(context).inflate(R.layout.tat_popup_view, null);

            float scale = context.getResources().getDisplayMetrics().density;
            int widthPx = (int) (264 * scale);

            final PopupWindow popupWindow = new PopupWindow(popupView,
                    widthPx,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    true);

            try{
                TextView tatTxt = popupView.findViewById(R.id.sub_title);
                // A null tooltipText leaves the layout's own sub_title text.
                if(tooltipText!=null) {
                    tatTxt.setText(tooltipText);
                }
            }catch (Exception e){
                AppUtils.logException(e);
            }

            popupWindow.setElevation(30);

            // A transparent background lets the inflated layout supply the visible shape.
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            try{
                // The dim layer is added to the activity's decor view and removed in the dismiss
                // listener; if the context is not an Activity the cast throws and the popup shows
                // without dimming.
                final ViewGroup decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView();
                final View dimBackground = new View(context);
                dimBackground.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                dimBackground.setBackgroundColor(Color.parseColor("#80000000"));
                // Being clickable makes the dim layer take touches instead of the content beneath
                // it.
                dimBackground.setClickable(true);

                decorView.addView(dimBackground);

                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        try{
                            decorView.removeView(dimBackground);
                        }catch (Exception e){
                            AppUtils.logException(e);
                        }
                    }
                });
            }catch (Exception e){
                AppUtils.logException(e);
            }

            // Positioning is posted so the anchor's on-screen location and height are final before
            // the popup is placed.
            anchor.post(new Runnable() {
                @Override
                public void run() {
                    try{
                        int[] location = new int[2];
                        anchor.getLocationOnScreen(location);

                        int x = location[0];
                        int y = location[1];

                        popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

                        float scale = context.getResources().getDisplayMetrics().density;
                        final int margin = (int) (marginDp * scale);

                        // The popup starts marginDp to the right of the anchor's left edge and
                        // just below it; e.g. x 600, margin 32 dp at density 2 gives 664.
                        int finalX = x + margin;
                        int finalY = y + anchor.getHeight();

                        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
                        int popupWidth = popupWindow.getContentView().getMeasuredWidth();
                        // Clamps the right edge to the screen: with popup width 528 and screen
                        // width 1080, 664 + 528 > 1080, so x becomes 552.
                        if (finalX + popupWidth > screenWidth) {
                            finalX = screenWidth - popupWidth;
                        }

                        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, finalX, finalY);
                    }catch (Exception e){
                        AppUtils.logException(e);
                    }
                }
            });
        }
        catch (Exception e){
            AppUtils.logException(e);
        }
    }

    /**
     * selectedCount is a slab index, not a head count. The per-person cost comes from the next
     * slab, or from the same slab when the last one is selected, as discount price divided by
     * customer count, rounded.
     */
    private void updateSavingText(int selectedCount){
        try{
            int cost =0;
            MultiMemberResponse.MultiCouponPackageSlab nextSlab;
            // Example: selecting index 0 of three slabs reads slab 1; if it costs 2500 for 3
            // people, 833.33 rounds to 833 per person.
            if(selectedCount+1<packageDetails.getMultiCouponPackageSlab().size()){
                nextSlab = packageDetails.getMultiCouponPackageSlab().get(selectedCount+1);
            }
            else{
                nextSlab = packageDetails.getMultiCouponPackageSlab().get(selectedCount);
            }
            if(nextSlab!=null ){
                if(nextSlab.getDiscountPrice()!=null && nextSlab.getCustomerCount()!=null){
                    int nextSlabPayment = nextSlab.getDiscountPrice();
                    int nextSlabCount = nextSlab.getCustomerCount();
                    // A zero or missing count leaves cost at 0, so the message then shows a zero
                    // amount.
                    if(nextSlabCount>0){
                        int pay= (int)  (Math.round((float)nextSlabPayment/ (float) nextSlabCount));
                        cost = pay;
                    }
                }

            }
            // The last slab gets the "Group Complete!" message with the locked per-person price,
            // drawn as black then green spans.
            if(selectedCount == packageDetails.getMultiCouponPackageSlab().size()-1){

                String priceLocked =  "\uD83E\uDD73 Price Locked: "+String.format(requireActivity().getResources().getString(R.string.rupees_sign_with_amount), cost+"")+"/person!";

                SpannableStringBuilder ssb = new SpannableStringBuilder();

                // Text for first span
                String firstPart = "Group Complete! ";
                SpannableString spannableString1 = new SpannableString(firstPart);

                // Black text color for first span
                spannableString1.setSpan(new ForegroundColorSpan(Color.BLACK), 0, firstPart.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Text for second span
                String secondPart = priceLocked;
                SpannableString spannableString2 = new SpannableString(secondPart);

                // Green text color for second span
                spannableString2.setSpan(new ForegroundColorSpan(Color.parseColor("#4CAF50")), 0, secondPart.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Append both parts to the SpannableStringBuilder
                ssb.append(spannableString1);
                ssb.append(spannableString2);

                savingTxt.setText(ssb);
            } else if (selectedCount == 0) {
                // Index 0 uses plain text coloured orange through setTextColor; the later branches
                // colour their parts with spans instead.
                savingTxt.setText(" + Add 1 more → Pay "+ String.format(requireActivity().getResources().getString(R.string.rupees_sign_with_amount), cost+"")+"/person!");
                savingTxt.setTextColor( ContextCompat.getColor(requireActivity(),R.color.orange) );

            }
            else {
                // Middle slabs show a normal black lead-in followed by a bold orange "add 1 more"
                // part.
                String addMoreText= "+ Add 1 more → Pay "+ String.format(requireActivity().getResources().getString(R.string.rupees_sign_with_amount), cost+"")+"/person!" ;

                SpannableStringBuilder ssb = new SpannableStringBuilder();

                // Text for first span
                String firstPart = "Group discount unlocked ";
                SpannableString spannableString1 = new SpannableString(firstPart);

                // Black text color for first span
                spannableString1.setSpan(new ForegroundColorSpan(Color.BLACK), 0, firstPart.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                spannableString1.setSpan(new StyleSpan( Typeface.NORMAL), 0, firstPart.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                SpannableString spannableString2 = new SpannableString(addMoreText);

                spannableString2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(requireActivity(),R.color.orange)), 0, addMoreText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                spannableString2.setSpan(new StyleSpan( Typeface.BOLD), 0, addMoreText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                ssb.append(spannableString1);
                ssb.append(spannableString2);

                savingTxt.setText(ssb);
            }


        }catch (Exception e){
            AppUtils.logException(e);
        }

    }

    /**
     * The icon shows only for a non-empty tooltip, but the click listener is attached either way;
     * a tap opens the popup 32 dp right of the icon.
     */
    private void setupTooltipIcon() {
        try{
            if(packageDetails!=null)
                tooltipText = packageDetails.getTooltipTatView();
            if(tooltipText!=null && !tooltipText.isEmpty()){
                infoIcon.setVisibility(View.VISIBLE);
            }else{
                infoIcon.setVisibility(View.GONE);
            }

            infoIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try{
                        showTatPopup(infoIcon, requireActivity(), 32);
                    }catch (Exception e){
                        AppUtils.logException(e);
                    }
                }
            });
        }catch (Exception e){
            AppUtils.logException(e);
        }
    }


    /**
     * Posts a runnable to the main looper that shows headerTexts[headerIndex], advances the index
     * modulo the list size and re-posts itself after 5000 ms, giving 0, 1, 2, 0, and so on. An
     * exception inside skips the re-post, ending the rotation.
     */
    private void startHeaderRotation() {
        try {
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            // Stored so onDestroyView can cancel the loop; without that the runnable keeps firing
            // after the view is gone.
            headerHandler = mainHandler;

            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        String nextHeader = headerTexts.get(headerIndex);
                        descHeaderSwitcher.setText(nextHeader);

                        headerIndex = (headerIndex + 1) % headerTexts.size();

                        mainHandler.postDelayed(this, 5000);
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            });
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    public PackageDetails getPackageDetails() {
        return packageDetails;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Hosts must implement OnProductDetailFragListener; any other context throws here and
     * attaching fails.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof PackageDetailFragment.OnProductDetailFragListener) {
            productDetailListener = (PackageDetailFragment.OnProductDetailFragListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnProductDetailFragListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the host reference so the fragment does not hold a detached activity.
        productDetailListener = null;
    }

    @Override
    public void onDestroyView() {
        // Removing every callback drops the pending header runnable before the switcher's view is
        // destroyed; clearing the field keeps a second destroy harmless.
        if (headerHandler != null) {
            headerHandler.removeCallbacksAndMessages(null);
            headerHandler = null;
        }
        super.onDestroyView();
    }

    /**
     * Sets the toolbar title from the package type: "package" gets the package title and every
     * other type the test title; hosts that are not a BaseActivity are left untouched.
     */
    @Override
    public void onResume() {
        super.onResume();
        try{
            if (getActivity() instanceof BaseActivity) {
                if ("package".equalsIgnoreCase(packageDetails.getType())) {
                    ((BaseActivity) getActivity()).setToolbarTitle(getString(R.string.title_activity_package_details));
                } else {
                    ((BaseActivity) getActivity()).setToolbarTitle(getString(R.string.test_details));
                }
            }
        }catch (Exception e){
            AppUtils.logException(e);
        }

    }

    /**
     * Called by the recommended list with its raw item list; each item is used as a Product and
     * must be Parcelable for the extra. Tracks the tap, then opens ProductDetailActivity with the
     * item and its CGHS flag.
     */
    @Override
    public void onDetailClick(List list, int position) {
        List<Product> productList = list;
        Map<String, Object> properties = new HashMap();
        properties.put("product_name", productList.get(position).getProductName());
        AnalyticsManager.getInstance().trackEvent(getActivity(), EventsData.getInstance("home", "product_read_more_home", properties));

        Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
        intent.putExtra("PRODUCT", (Parcelable) productList.get(position));
        intent.putExtra("is_cghs", productList.get(position).isCGHS());
        startActivity(intent);
    }

    @Override
    public void onAddToCartClick(List list, int position) {
        List<Product> productList = list;
        Map<String, Object> properties = new HashMap();
        properties.put("product_name", productList.get(position).getProductName());
        AnalyticsManager.getInstance().trackEvent(getActivity(), EventsData.getInstance("home", "product_book_now_home", properties));
        if (TortarexApplication.isLoggedIn()) {
            Intent intent = new Intent(getActivity(), SelectMemberActivity.class);
            intent.putExtra("param1", (Parcelable) productList.get(position));
            intent.putExtra("is_cghs", productList.get(position).isCGHS());
            startActivity(intent);
        } else {
            AnalyticsManager.getInstance().trackEvent(getActivity(), EventsData.getInstance("home", "asked_user_to_login_home", properties));
            startActivityForResult(new Intent(getActivity(), SignInActivity.class), 9000);
        }
    }

    @Override
    public void onAddOnAddToCartClick(List productList, int position, AddOnData addOnData) {

    }


    /**
     * Contract a host activity must implement, enforced in onAttach.
     */
    public interface OnProductDetailFragListener {
        void proceedToBooking();

        void addToCart(AddOnData addOnData, PackageDetails packageDetails);
    }

}
