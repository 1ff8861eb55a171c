/*
 * Shows the signed-in user's cart as a list of members and their packages, with a price footer.
 * From this list the user can add members, attach tests, delete items or whole members, and go on
 * to checkout. Each server call is a form POST queued on the application's request queue.
 * Successful add and delete responses both call fetchCart, which rebuilds the adapter, member ids,
 * cart count, header and footer from the returned cart. The host sets groupId, pendingAddMember
 * and customizedFlag through setters. The adapter takes pendingAddMember's value only once, when
 * the view is created.
 */
package com.tortarex.main.tortarex.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.MainActivity;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.adpaters.CartAdapter;
import com.tortarex.main.tortarex.analytics.FirebaseAnalyticsHelper;
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest;
import com.tortarex.main.tortarex.apiClientHandler.model.ErrorResponseListener;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.common.StrikeTextView;
import com.tortarex.main.tortarex.models.CartResponse;
import com.tortarex.main.tortarex.models.CartUpdateResponse;
import com.tortarex.main.tortarex.models.CustomerResponse;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Fragment class for the Cart overview functionality. This class also implements profile submission
 */

public class CartFragment extends Fragment implements View.OnClickListener, CartAdapter.OnCartActionListener {

    /**
     * Shows one row per cart customer, with an optional header on top and the discount footer at
     * the bottom.
     */
    private ListView packageList;

    private Context context;
    private View dataView;
    private View emptyView;
    private TextView memberCountView;
    private TextView subTotalView;
    private View cartHeaderView;

    /**
     * Holds the customer rows, plus the date of birth and gender the user picks, which the profile
     * checks and buildProfileParams read back.
     */
    private CartAdapter cartAdapter;
    /**
     * Last cart returned by a successful fetch, and null before that. isProfileComplete, hasTests
     * and getCustomerNamesWithoutTests iterate it directly, so they expect a fetch to have stored
     * it first.
     */
    private CartResponse.Cart cart;
    /**
     * When true, fetchCart adds or removes the cart header depending on whether every customer has
     * a selected package.
     */
    private boolean pendingAddMember = false;
    /**
     * Untyped list of the cart's customer ids. It is rebuilt by refreshMemberIds, cleared when the
     * cart comes back empty, and handed to MyFamilyFragment when adding members.
     */
    private ArrayList memberIds;
    /**
     * When non-empty, it is sent as group_id on add requests and given to the adapter as the
     * selected package id after each fetch.
     */
    private String groupId;
    private View bookTestButton;
    private TextView tortarexPriceView;
    private TextView marketPriceView;
    private TextView discountView;
    /**
     * Footer inflated once in onCreateView. fetchCart removes it when the market-price total is
     * zero, and nothing here adds it back.
     */
    private View totalDiscountView;
    /**
     * Sent as isCustomized, "1" or "0", when a member's checkbox is checked.
     */
    private Boolean customizedFlag;

    public CartFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment CartFragment.
     */
    public static CartFragment newInstance() {
        CartFragment fragment = new CartFragment();
        // An empty Bundle still gives the fragment a non-null arguments object.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for dialogs, inflation, toasts and the BaseActivity casts used throughout the
        // fragment.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cart, container, false);
        emptyView = view.findViewById(R.id.lly_empty_view);
        // The empty and data views both start hidden, and only the first fetch response decides
        // which one appears.
        emptyView.setVisibility(View.GONE);
        bookTestButton = view.findViewById(R.id.book_test_now);
        bookTestButton.setOnClickListener(this);
        dataView = view.findViewById(R.id.lly_data_view);
        memberCountView = (TextView) view.findViewById(R.id.txv_member_count);
        subTotalView = (TextView) view.findViewById(R.id.txv_sub_total);
        LayoutInflater inflater1 = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent because addFooterView at the end of setup attaches it to the
        // list.
        totalDiscountView = inflater1.inflate(R.layout.view_total_discount_view, null, false);
        tortarexPriceView = (TextView) totalDiscountView.findViewById(R.id.txv_tortarex_price);
        marketPriceView = (TextView) totalDiscountView.findViewById(R.id.txv_market_price);
        discountView = (TextView) totalDiscountView.findViewById(R.id.txv_discount);
        dataView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        packageList = (ListView) view.findViewById(R.id.lly_package_list);
        // The adapter receives the value pendingAddMember holds at this moment. A later
        // setPendingAddMember call does not reach it, only fetchCart's header logic.
        cartAdapter = new CartAdapter(context.getApplicationContext(), R.layout.view_cart, pendingAddMember);
        cartAdapter.setListener(this);
        ((TextView) view.findViewById(R.id.txv_action_button)).setText(getString(R.string.continue_));
        view.findViewById(R.id.txv_action_button).setOnClickListener(this);

        packageList.setAdapter(cartAdapter);
        packageList.addFooterView(totalDiscountView);

        // The first load shows a progress dialog. Later refreshes pass false and rely on whoever
        // opened a dialog, since the fetch response always dismisses it.
        fetchCart(true);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so onPrepareOptionsMenu runs and can hide the cart action on this screen.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDestroyView() {
        ((CartActivity) getActivity()).getToolbar().findViewById(R.id.action_add_member).setVisibility(View.GONE);
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // After handling Up it still falls through to the superclass, whose result is
                // returned.
                getActivity().onBackPressed();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The cart action is hidden only if this menu contains it.
        final MenuItem alertMenuItem = menu.findItem(R.id.action_cart);
        if (alertMenuItem != null) {
            alertMenuItem.setVisible(false);
        }
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).setToolbarTitle("My Cart");
        }

        // Each resume shows the add-member action again and sends its clicks to onClick's
        // action_add_member case.
        TextView addMember = (TextView) ((CartActivity) getActivity()).getToolbar().findViewById(R.id.action_add_member);
        addMember.setVisibility(View.VISIBLE);
        addMember.setOnClickListener(this);
    }

    @Override
    public void onActionClick(int position, String groupId, View view) {
        // The clicked child view's id decides the action for the customer at this adapter
        // position.
        CustomerResponse.Customer customer = (CustomerResponse.Customer) cartAdapter.getItem(position);
        switch (view.getId()) {

            case R.id.chk_select:
                CheckBox selectionCheckBox = (CheckBox) view;
                // Only checking the box adds the member. Unchecking it sends nothing.
                if (selectionCheckBox.isChecked()) {
                    addMemberToCart(customer.getCustomerId(), customizedFlag);
                }
                break;

            case R.id.txt_add_tests:
                //add tests
                FirebaseAnalyticsHelper.logAppOpen(getActivity());
                Intent intent = new Intent(getActivity(), MainActivity.class);
                // Passes the groupId argument from the adapter, not the field, under the key
                // "customer_id".
                intent.putExtra("customer_id", groupId);
                startActivity(intent);
                break;

            case R.id.imv_delete:
                // delete
                confirmDeleteItem(customer.getCustomerId(), groupId);
                break;
            case R.id.txv_customer_details:
                // Tapping the customer details offers to delete the whole member.
                confirmDeleteMember(customer);
                break;
        }
    }

    /**
     * Posts to add_item_in_cart. On success it shows the message, updates the toolbar count and
     * refreshes without a new dialog, so the dialog opened here closes when fetchCart's response
     * arrives. On failure it closes the dialog and shows the server message, if any.
     */
    private void addMemberToCart(String customerId, Boolean isCustomised) {
        AppUtils.showProgressDialog(context, "Adding to other member", R.color.white);
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", TortarexApplication.getSession().getUser().getUserId());
        map.put("city_id", AppPreferences.getInstance().getCity(requireActivity()));
        map.put("source", "consumer_app");
        // Sent as a fixed string of this integer, the same value fetchCart sends.
        map.put("app_version", Integer.toString(352));
        map.put("customer_id", customerId);
        // group_id is sent only when the host has set a non-empty groupId.
        if (!TextUtils.isEmpty(groupId)) {
            map.put("group_id", groupId);
        }

        if (isCustomised)
            map.put("isCustomized", "1");
        else
            map.put("isCustomized", "0");

        // The stored channel user is parsed as an integer. A parse failure is logged and leaves 0,
        // so "12" sends 12 and "abc" sends 0.
        int userChannel = 0;
        try {
            if (AppPreferences.getInstance().getCghsUserChannel(requireActivity()) != null) {
                userChannel = Integer.parseInt(AppPreferences.getInstance().getCghsUserChannel(requireActivity()));
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }

        // When getCghs is true the request carries channel_type "3" and the parsed user. Otherwise
        // both fields are "0". fetchCart repeats this block.
        if (AppPreferences.getInstance().getCghs(requireActivity())) {
            map.put("channel_type", "3");
            map.put("channel_user", String.valueOf(userChannel));
        } else {
            map.put("channel_type", "0");
            map.put("channel_user", "0");
        }

        GsonPostRequest<CartUpdateResponse> actionRequest = new GsonPostRequest<CartUpdateResponse>(
                "customer/account/add_item_in_cart",
                CartUpdateResponse.class,
                new Response.Listener<CartUpdateResponse>() {
                    @Override
                    public void onResponse(CartUpdateResponse response) {
                        if (response != null && response.isSuccess()) {
                            AppUtils.ignoreMessage(getActivity(), groupId);
                            // The toast, count update and refresh all run only when the host is a
                            // BaseActivity.
                            if (context instanceof BaseActivity) {
                                AppUtils.showToast(getActivity(), response.getMessage());
                                ((BaseActivity) context).updateCartCount(response.getCartCount());
                                fetchCart(false);
                            }
                        } else {
                            AppUtils.dismissProgressDialog();
                            // A null response only closes the dialog and shows nothing.
                            if (response != null)
                                showMessageDialog(response.getMessage());
                        }
                    }
                },
                new ErrorResponseListener(getActivity(), new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network or parse errors only close the dialog here. The wrapping
                        // ErrorResponseListener is also given the activity.
                        AppUtils.dismissProgressDialog();
                    }
                }), map);
        TortarexApplication.getInstance().addToRequestQueue(actionRequest);
    }

    /**
     * Posts to delete_item_from_cart. The flag goes as the string "true" or "false", and group_id
     * is left out when groupId is null or empty, as it is for member deletes.
     */
    private void deleteFromCart(String customerId, String groupId, boolean isCustomer) {
        AppUtils.showProgressDialog(context, "Deleting from cart", R.color.white);
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", TortarexApplication.getSession().getUser().getUserId());
        map.put("customer_id", customerId);

        if (!TextUtils.isEmpty(groupId)) {
            map.put("group_id", groupId);
        }

        if (isCustomer) {
            map.put("isCustomerDelete", "true");
        } else {
            map.put("isCustomerDelete", "false");
        }

        GsonPostRequest<CartResponse> actionRequest = new GsonPostRequest<CartResponse>(
                "customer/account/delete_item_from_cart",
                CartResponse.class,
                new Response.Listener<CartResponse>() {
                    @Override
                    public void onResponse(CartResponse response) {
                        AppUtils.dismissProgressDialog();
                        // Only a non-null failed response shows a toast. A null response takes the
                        // success path and refreshes the cart.
                        if (response != null && !response.isSuccess()) {
                            Toast.makeText(context, response.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            // This reads the count stored by the previous fetch, before the
                            // fetchCart below has run.
                            if (TortarexApplication.getCartCount() == 0) {
                                AppPreferences.getInstance().setBookingId(context, null);
                            }
                            fetchCart(false);
                        }
                    }
                },
                new ErrorResponseListener(getActivity(), new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        AppUtils.dismissProgressDialog();
                    }
                }), map);
        TortarexApplication.getInstance().addToRequestQueue(actionRequest);
    }

    /**
     * Submits the user profile to the server, then continues towards checkout
     */
    private void submitProfile(final boolean status) {
        AppUtils.showProgressDialog(context, "Please wait", R.color.white);

        GsonPostRequest<CustomerResponse> actionRequest = new GsonPostRequest<CustomerResponse>(
                "customer/account/setProfileByUserId",
                CustomerResponse.class,
                new Response.Listener<CustomerResponse>() {
                    @Override
                    public void onResponse(CustomerResponse response) {
                        AppUtils.dismissProgressDialog();
                        // By the time this response arrives, the user's dob and gender have been
                        // posted. The checks below repeat onClick's checks for missing tests
                        // before checkout starts.
                        if (!response.isSuccess()) {
                            Toast.makeText(context, response.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {

                            // onClick calls this only with status false and with both adapter
                            // values set, so these checks look at the adapter's current values
                            // again.
                            if (!status && TextUtils.isEmpty(cartAdapter.getGender())) {
                                Toast.makeText(getActivity(), "Please select your gender", Toast.LENGTH_LONG).show();
                            } else if (!status && TextUtils.isEmpty(cartAdapter.getDob())) {
                                Toast.makeText(getActivity(), "Please select your date of birth", Toast.LENGTH_LONG).show();
                            } else {
                                if (!hasTests()) {
                                    Toast.makeText(getActivity(), "No tests found. Please click on \"Add Tests\"", Toast.LENGTH_LONG).show();
                                } else if (!TextUtils.isEmpty(getCustomerNamesWithoutTests())) {
                                    showNoTestConfirmDialog(getCustomerNamesWithoutTests());
                                } else {
                                    Intent intent = new Intent(context, CheckoutActivity.class);
                                    intent.putExtra("cart_total_price", cart.getTotalPrice());
                                    startActivity(intent);
                                }
                            }

                        }
                    }
                },
                new ErrorResponseListener(getActivity(), new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        AppUtils.dismissProgressDialog();
                    }
                }), buildProfileParams());
        TortarexApplication.getInstance().addToRequestQueue(actionRequest);
    }

    /**
     * Finds the cart customer whose id matches the user id, ignoring case, and returns false only
     * if that entry lacks gender or dob. If no customer matches, or the list is empty, it returns
     * true.
     */
    public boolean isProfileComplete() {
        for (CustomerResponse.Customer customer : cart.getCustomers()) {
            if (customer.getCustomerId().equalsIgnoreCase(TortarexApplication.getSession().getUser().getUserId())) {
                if (TextUtils.isEmpty(customer.getGender()) || TextUtils.isEmpty(customer.getDob())) {
                    return false;
                }
                // only the first matching customer is checked
                break;
            }
        }

        return true;
    }

    /**
     * Build server-ready parameters from local objects
     */
    private HashMap<String, String> buildProfileParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("user_id", TortarexApplication.getSession().getUser().getUserId());
        params.put("dob", cartAdapter.getDob());
        params.put("gender", cartAdapter.getGender());
        return params;
    }

    /**
     * True as soon as any customer has at least one package. With no customers it returns false.
     */
    public boolean hasTests() {
        for (CustomerResponse.Customer customer : cart.getCustomers()) {
            if (customer.getPackages().size() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Get cart details from server
     */
    private void fetchCart(boolean showProgress) {
        if (showProgress)
            AppUtils.showProgressDialog(context, "Please wait", R.color.white);

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("user_id", TortarexApplication.getSession().getUser().getUserId());

        int userChannel = 0;
        try {
            if (AppPreferences.getInstance().getCghsUserChannel(requireActivity()) != null) {
                userChannel = Integer.parseInt(AppPreferences.getInstance().getCghsUserChannel(requireActivity()));
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }

        if (AppPreferences.getInstance().getCghs(requireActivity())) {
            map.put("channel_type", "3");
            map.put("channel_user", String.valueOf(userChannel));
        } else {
            map.put("channel_type", "0");
            map.put("channel_user", "0");
        }

        map.put("source", "consumer_app");
        map.put("app_version", Integer.toString(352));

        if (AppPreferences.getInstance().getCity(context) != null && !AppPreferences.getInstance().getCity(context).isEmpty()) {
            map.put("city_id", AppPreferences.getInstance().getCity(context));
        }

        GsonPostRequest<CartResponse> actionRequest = new GsonPostRequest<CartResponse>(
                "customer/account/fetch_cart_v2",
                CartResponse.class,
                new Response.Listener<CartResponse>() {
                    @Override
                    public void onResponse(CartResponse response) {
                        AppUtils.dismissProgressDialog();
                        // The adapter is cleared on every response, before success is checked, so
                        // a failed fetch leaves the list empty.
                        cartAdapter.clear();
                        if (response.isSuccess() && response.getCart() != null) {
                            // If the fragment has been detached, it stops before touching views or
                            // resources and leaves the adapter empty.
                            if (getActivity() == null) return;
                            emptyView.setVisibility(View.GONE);
                            dataView.setVisibility(View.VISIBLE);
                            cart = response.getCart();
                            // Runs before the rows are filled, and sets the application's cart
                            // count to the total number of packages.
                            refreshMemberIds();
                            memberCountView.setText(String.valueOf(cart.getCustomers().size()));
                            subTotalView.setText(getString(R.string.ruppee_icon) + " " + cart.getTotalPrice());
                            if (!TextUtils.isEmpty(groupId)) {
                                cartAdapter.setSelectedPackageId(groupId);
                            }
                            cartAdapter.addAll(cart.getCustomers());
                            cartAdapter.notifyDataSetChanged();
                            // The loop ends true only if every customer has a selected package,
                            // and stops at the first customer without one. With three customers
                            // where only the third lacks one, the result is false. With no
                            // customers it stays false.
                            boolean hasSelectedPackage = false;
                            for (CustomerResponse.Customer customer : cart.getCustomers()) {
                                hasSelectedPackage = cartAdapter.hasSelectedPackage(customer);
                                if (!hasSelectedPackage) {
                                    break;
                                }
                            }

                            // If not every member has a selection and there are at least two
                            // members, the old header is removed and a fresh one added. If all
                            // have selections, the header is removed. Otherwise the header stays
                            // as it was.
                            if (pendingAddMember && !hasSelectedPackage && cart.getCustomers().size() > 1) {
                                removeCartHeader();
                                addCartHeader();
                            } else if (pendingAddMember && hasSelectedPackage) {
                                removeCartHeader();
                            }

                            // Adds up every package's market price parsed as an integer. Two
                            // packages at "500" and "700" give 1200.
                            int marketPrice = 0;
                            for (int j = 0; j < response.getCart().getCustomers().size(); j++) {
                                for (int i = 0; i < response.getCart().getCustomers().get(j).getPackages().size(); i++) {
                                    String marketPriceStr = response.getCart().getCustomers().get(j).getPackages().get(i).getMarketPrice();
                                    marketPrice = marketPrice + Integer.parseInt(marketPriceStr);
                                }
                            }

                            // A non-zero total shows the struck-through market total, the cart
                            // total and the discount percent computed from the cart total and this
                            // sum. A zero total drops the footer.
                            if (marketPrice != 0) {
                                marketPriceView.setText(String.format(getString(R.string.rupees_sign_with_amount), String.valueOf(marketPrice)));
                                ((StrikeTextView) marketPriceView).setAddStrike(true);
                                ((StrikeTextView) marketPriceView).setStrikeColor(ContextCompat.getColor(context, R.color.grey));
                                tortarexPriceView.setText(String.format(getString(R.string.two_variable_concat), String.format(getString(R.string.rupees_sign_with_amount), cart.getTotalPrice()), ""));
                                discountView.setText(String.format(getString(R.string.two_variable_concat), String.valueOf(AppUtils.calculateDiscountPercentStr(cart.getTotalPrice(), String.valueOf(marketPrice))), getString(R.string.percenatage_icon)) + " " + getString(R.string.caps_off));
                            } else {
                                packageList.removeFooterView(totalDiscountView);
                            }
                        } else {
                            // A failed response or a missing cart zeroes the app's cart count,
                            // clears the member ids and shows the empty view. The cart field keeps
                            // its previous value.
                            TortarexApplication.setCartCount(0);
                            emptyView.setVisibility(View.VISIBLE);
                            if (memberIds != null)
                                memberIds.clear();
                            dataView.setVisibility(View.GONE);
                        }
                    }
                },
                new ErrorResponseListener(getActivity(), new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        AppUtils.dismissProgressDialog();
                    }
                }), map);
        TortarexApplication.getInstance().addToRequestQueue(actionRequest);
    }

    private void confirmDeleteItem(final String customerId, final String groupId) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        String message = "Are you sure, you want to delete this item.";
        dialog.setMessage(message);

        dialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirming removes just this item from the given group, not the member.
                deleteFromCart(customerId, groupId, false);
            }
        });
        dialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void confirmDeleteMember(final CustomerResponse.Customer customer) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        String message;
        // The warning is stronger when the member still has packages.
        if (customer.getPackages().size() > 0) {
            message = "Tests are added for the member. Are you sure you want to delete the member?";
        } else {
            message = "Are you sure you want to delete the member?";
        }

        dialog.setMessage(message);

        dialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Passes a null group, so deleteFromCart leaves group_id out and asks the server
                // to delete the member.
                deleteFromCart(customer.getCustomerId(), null, true);
            }
        });
        dialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void addCartHeader() {
        try {

            LayoutInflater inflater = LayoutInflater.from(context);
            // A new header is inflated on every call. Removing this fresh view just below finds
            // nothing, so the earlier header is taken off by the removeCartHeader call that comes
            // before this one.
            cartHeaderView = inflater.inflate(R.layout.view_cart_header, null);

            packageList.removeHeaderView(cartHeaderView);
            packageList.addHeaderView(cartHeaderView);
        } catch (Exception e) {
            // Any failure while inflating or attaching the header is logged, and the list is left
            // unchanged.
            AppUtils.logException(e);
        }
    }

    private void removeCartHeader() {
        // Does nothing until addCartHeader has created a header at least once.
        if (cartHeaderView != null)
            packageList.removeHeaderView(cartHeaderView);
    }

    public void setPendingAddMember(boolean pendingAddMember) {
        // Read by fetchCart's header logic. The adapter keeps the value it received in
        // onCreateView.
        this.pendingAddMember = pendingAddMember;
    }

    public void setGroupId(String groupId) {
        // Used on add requests and as the adapter's selected package id on the next fetch.
        this.groupId = groupId;
    }

    // Collects the cart's member ids and stores the total package count
    public void refreshMemberIds() {
        int packageCount = 0;
        // A new list is built on every call. Two customers with 2 and 1 packages give a stored
        // count of 3 and two ids.
        memberIds = new ArrayList();
        for (CustomerResponse.Customer customer : cart.getCustomers()) {
            packageCount += customer.getPackages().size();
            memberIds.add(customer.getCustomerId());
        }

        TortarexApplication.setCartCount(packageCount);
    }

    public String getCustomerNamesWithoutTests() {
        // Joins the names of customers with no packages using " & ", so two such customers A and B
        // give "A & B". It returns an empty string when every customer has a test.
        String customerNames = "";
        for (CustomerResponse.Customer customer : cart.getCustomers()) {
            if (customer.getPackages().size() == 0) {
                if (TextUtils.isEmpty(customerNames)) {
                    customerNames = customer.getCustomerName();
                } else {
                    customerNames = customerNames + " & "+customer.getCustomerName();
                }
            }
        }
        return customerNames;
    }


    private void showNoTestConfirmDialog(String names) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        // Confirming skips the remaining checks and opens checkout with the cart total.
        String message = "No test added for " + names + ". Do you want to proceed? ";
        dialog.setMessage(message);

        dialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(context, CheckoutActivity.class);
                intent.putExtra("cart_total_price", cart.getTotalPrice());
                startActivity(intent);
            }
        });
        dialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_add_member:
                // The member count sent to the analytics helper is 0 until a cart has been
                // fetched.
                CartResponse.Cart temporaryCart = this.cart;
                int count = 0;
                if (temporaryCart != null) {
                    count = temporaryCart.getCustomers().size();
                }
                FirebaseAnalyticsHelper.setCounter(getActivity(), count);
                MyFamilyFragment fragment = MyFamilyFragment.newInstanceWithIds(memberIds);
                // MyFamilyFragment receives the current member ids and is pushed onto the host's
                // back stack.
                fragment.setNeedsRefresh(true); // Set refresh to true, and add to backstack
                ((BaseActivity) context).pushFragmentWithBackStack(fragment);
                break;
            case R.id.book_test_now:
                Intent intent = new Intent(context, MainActivity.class);
                // CLEAR_TOP brings an existing MainActivity back to the top instead of stacking a
                // new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case R.id.txv_action_button:
                // An incomplete profile with both dob and gender chosen goes to submitProfile. If
                // one is missing, a toast asks for it, dob first. Only a complete profile goes
                // straight to the test checks. For example, with dob chosen and gender empty, the
                // gender toast appears.
                boolean status = isProfileComplete();
                if (!status && cartAdapter != null && !TextUtils.isEmpty(cartAdapter.getDob()) && !TextUtils.isEmpty(cartAdapter.getGender())) {
                    submitProfile(status);
                } else if (!status && TextUtils.isEmpty(cartAdapter.getDob())) {
                    Toast.makeText(getActivity(), "Please select your date of birth", Toast.LENGTH_LONG).show();
                } else if (!status && TextUtils.isEmpty(cartAdapter.getGender())) {
                    Toast.makeText(getActivity(), "Please select your gender", Toast.LENGTH_LONG).show();
                } else {
                    // With no tests at all, the user is told to add some. If only some members
                    // lack tests, a confirmation dialog lists them. Otherwise checkout opens with
                    // the cart total.
                    if (!hasTests()) {
                        Toast.makeText(getActivity(), "No tests found. Please click on \"Add Tests\"", Toast.LENGTH_LONG).show();
                    } else if (!TextUtils.isEmpty(getCustomerNamesWithoutTests())) {
                        showNoTestConfirmDialog(getCustomerNamesWithoutTests());
                    } else {
                        Intent intent2 = new Intent(context, CheckoutActivity.class);
                        intent2.putExtra("cart_total_price", cart.getTotalPrice());

                        startActivity(intent2);
                    }
                }
                break;
        }
    }

    /**
     * Shows a server message with a single OK button that only closes the dialog.
     */
    private void showMessageDialog(String message) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);

        dialog.setMessage(message);

        dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void setCustomizedFlag(Boolean customized) {
        // Read only by addMemberToCart when a member's checkbox is checked.
        this.customizedFlag = customized;
    }
}
