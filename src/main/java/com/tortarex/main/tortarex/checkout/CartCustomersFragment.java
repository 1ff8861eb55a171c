/*
 * Shows the cart's customers and their packages in a list, and lets the user delete one item or
 * switch a customer's package through server calls. newInstance stores the arguments, onCreate
 * reads them back, and onCreateView builds the list; when pathologyOnly is set, each customer is
 * first narrowed to pathology packages. A delete click goes through a confirmation dialog to
 * deleteCartItem, which posts the delete. Unless the server reports failure, it then edits the
 * shared cart in place, updates the adapter and the app-wide cart count, and tells the host
 * CartListener. A package selection sends a whole-customer delete, then on its response an add
 * request for the chosen group, which ends in onCartRefresh.
 */
package com.tortarex.main.tortarex.checkout;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.BuildConfig;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.analytics.AnalyticsManager;
import com.tortarex.main.tortarex.analytics.models.EventsData;
import com.tortarex.main.tortarex.apiClientHandler.ApiErrorHelper;
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest;
import com.tortarex.main.tortarex.apiClientHandler.model.ErrorResponseListener;
import com.tortarex.main.tortarex.checkout.adapters.CheckoutCartAdapter;
import com.tortarex.main.tortarex.models.CartResponse;
import com.tortarex.main.tortarex.models.CartUpdateResponse;
import com.tortarex.main.tortarex.models.CustomerResponse;
import com.tortarex.main.tortarex.utils.DialogCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link CartCustomersFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CartCustomersFragment extends Fragment implements CheckoutCartAdapter.CartActionListener, CheckoutCartAdapter.PackageIdsListener {

    /**
     * Shared with the adapter; deleteCartItem's response handler removes entries from it in place,
     * and setCart replaces it.
     */
    private CartResponse.Cart cart;
    private boolean editable, pathologyOnly;
    private CheckoutCartAdapter adapter;
    /**
     * Latest pathology id string reported by the adapter through onPackageIdsInteraction.
     */
    private String packageIds;


    public CartCustomersFragment() {
        // Required empty public constructor
    }

    /**
     * Host callbacks, each set in onAttach only when the context implements that interface, and
     * cleared in onDetach.
     */
    private CartListener cartListener;
    private PackageIdsListener packageListener;

    private void setupRecyclerView(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.list);
        Context context = view.getContext();
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        try {
            ArrayList<CustomerResponse.Customer> customersList = new ArrayList<>();
            // For each customer, only packages whose type equals "pathology", ignoring case, are
            // collected. Customers with none are left out. For example, a customer with one
            // pathology and one radiology package is kept with a single package in its pathology
            // list, while a customer with only radiology packages is dropped. The original package
            // lists stay untouched; the filtered copies go into the separate pathology fields.
            if (pathologyOnly) {


                for (int i = 0; i <= cart.getCustomers().size() - 1; i++) {
                    CustomerResponse.Customer customer = cart.getCustomers().get(i);
                    ArrayList<CartResponse.CartPackage> packagesList = new ArrayList<>();
                    boolean isPathology = false;
                    for (int j = 0; j <= customer.getPackages().size() - 1; j++) {
                        // The null check comes before equalsIgnoreCase, so packages without a type
                        // are skipped rather than throwing.
                        if (customer.getPackages().get(j).getType() != null && customer.getPackages().get(j).getType().equalsIgnoreCase("pathology")) {
                            packagesList.add(customer.getPackages().get(j));
                            isPathology = true;
                        }
                    }
                    if (isPathology) {
                        customer.setPackagesPathology(packagesList);
                        customersList.add(customer);
                    }
                }

                cart.setCustomersPathlogy(customersList);

            }
            // The fragment serves as both the cart-action listener and the package-id listener for
            // the adapter.
            adapter = new CheckoutCartAdapter(requireActivity(), cart, editable, this, this, pathologyOnly);
            recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            // Any failure here is logged and leaves the list without an adapter.
            AppUtils.logException(e);
        }
    }


    /**
     * The positions index into cartMain as the adapter sees it. The success handler removes
     * entries from this.cart at the same positions, so both must share the same customer and
     * package order.
     */
    private void deleteCartItem(CartResponse.Cart cartMain, int customerPos, int packagePos) {

        try {
            CustomerResponse.Customer customer = cartMain.getCustomers().get(customerPos);
            String customerId = customer.getCustomerId();
            String packageId = customer.getPackages().get(packagePos).getPackageId();
            int pkgSize = customer.getPackages().size();
            String customerDelete = "false";
            // When this is the customer's only package, the request also asks to delete the
            // customer. On success the whole customer row is then removed instead of one package.
            if (pkgSize == 1)
                customerDelete = "true";

            AppUtils.showProgressDialog(getActivity(), "Deleting from cart", R.color.white);

            Map<String, String> params = new HashMap<>();
            params.put("user_id", AppPreferences.getInstance().getUserId(getActivity()));
            params.put("customer_id", customerId);

            // For radiology, the group id joins the package id and the merchant id with an
            // underscore, so "12" and "7" become "12_7"; it is sent only when both are non-empty.
            // For other types the bare package id is sent when non-empty. Otherwise no group_id is
            // sent at all.
            if ("radiology".equalsIgnoreCase(customer.getPackages().get(packagePos).getType())) {
                if (!TextUtils.isEmpty(packageId) && !TextUtils.isEmpty(customer.getPackages().get(packagePos).getMerchant_id())) {
                    packageId = packageId + "_" + customer.getPackages().get(packagePos).getMerchant_id();
                    params.put("group_id", packageId);
                }
            } else {
                if (!TextUtils.isEmpty(packageId)) {
                    params.put("group_id", packageId);
                }
            }
            params.put("isCustomerDelete", customerDelete);
            params.put("source", "consumer_app");

            Map<String, Object> eventParams = new HashMap<>();
            eventParams.put("api", "customer/account/delete_item_from_cart");
            // One event fires before the request. Both listeners add status or error fields to
            // this same map and fire the event again.
            AnalyticsManager.getInstance().trackEvent(getActivity(), EventsData.getInstance("cart", "delete_cart_item_api_cart", eventParams));
            Response.Listener<CartResponse> responseListener = new Response.Listener<CartResponse>() {
                @Override
                public void onResponse(CartResponse response) {

                    // The dialog is hidden before the view check, so it closes even when the
                    // fragment's view is gone.
                    AppUtils.hideProgressDialog();

                    if (getView() == null) return;

                    // A null response gets past this check. The following getMessage call then
                    // throws inside the try and is logged, and the local removal below still runs.
                    if (response != null && !response.isSuccess()) {
                        eventParams.put("status", false);
                        eventParams.put("status_message", response.getMessage());
                        AnalyticsManager.getInstance().trackEvent(getActivity(), EventsData.getInstance("cart", "delete_cart_item_api_cart", eventParams));
                        AppUtils.showToast(getActivity(), response.getMessage());
                        return;
                    }
                    try {
                        eventParams.put("status", true);
                        eventParams.put("status_message", response.getMessage());
                        AnalyticsManager.getInstance().trackEvent(getActivity(), EventsData.getInstance("cart", "delete_cart_item_api_cart", eventParams));
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }

                    try {
                        if (pkgSize == 1) {
                            // Removing a whole customer shifts later rows, so notifyItemRemoved is
                            // used. Removing one package only changes that customer's row.
                            cart.getCustomers().remove(customerPos);
                            adapter.notifyItemRemoved(customerPos);
                        } else {
                            cart.getCustomers().get(customerPos).getPackages().remove(packagePos);
                            adapter.notifyItemChanged(customerPos);
                        }
                        // The global cart count drops by exactly one for each deleted item.
                        TortarexApplication.setCartCount(TortarexApplication.getCartCount() - 1);
                        cartListener.onCartUpdated(cart);
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }

                }
            };

            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On failure the dialog is hidden and the error is recorded in analytics; the
                    // cart and the adapter are left unchanged.
                    AppUtils.hideProgressDialog();
                    if (getView() == null) return;
                    eventParams.put("api_failed", true);
                    eventParams.put("error_message", ApiErrorHelper.getErrorMessage(error));
                    AnalyticsManager.getInstance().trackEvent(getActivity(), EventsData.getInstance("cart", "delete_cart_item_api_cart", eventParams));
                }
            };

            ErrorResponseListener errorResponseListener = new ErrorResponseListener(getActivity(), errorListener);
            GsonPostRequest<CartResponse> request = new GsonPostRequest<>(
                    "customer/account/delete_item_from_cart",
                    CartResponse.class,
                    responseListener,
                    errorResponseListener,
                    params
            );

            // The request goes on the application-wide Volley queue, which delivers these
            // callbacks on the main thread.
            TortarexApplication.getRequestQueue().add(request);
        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }

    // Removes all of the customer's cart items, then adds the given group back.
    private void deleteCustomerItems(String customerId, String groupId) {

        try {

            AppUtils.showProgressDialog(getActivity(), "Please Wait...", R.color.white);

            Map<String, String> params = new HashMap<>();
            params.put("user_id", AppPreferences.getInstance().getUserId(getActivity()));
            params.put("customer_id", customerId);
            // Unlike deleteCartItem, no group is named here and the customer-delete flag is always
            // "true".
            params.put("group_id", "");
            params.put("isCustomerDelete", "true");
            params.put("source", "consumer_app");


            Map<String, Object> eventParams = new HashMap<>();
            eventParams.put("api", "customer/account/delete_item_from_cart");
            AnalyticsManager.getInstance().trackEvent(getActivity(), EventsData.getInstance("cart", "delete_cart_item_api_cart", eventParams));
            GsonPostRequest<CartResponse> request = new GsonPostRequest<>(
                    "customer/account/delete_item_from_cart",
                    CartResponse.class,
                    new Response.Listener<CartResponse>() {
                        @Override
                        public void onResponse(CartResponse response) {
                            try {
                                // On the success path the progress dialog stays open;
                                // addItemToCart's listeners hide it, so one dialog spans both
                                // requests.
                                if (getView() == null) {
                                    AppUtils.hideProgressDialog();
                                    return;
                                }

                                if (response != null && !response.isSuccess()) {

                                    AppUtils.showToast(getActivity(), response.getMessage());
                                    AppUtils.hideProgressDialog();
                                    return;
                                }

                            } catch (Exception e) {
                                AppUtils.hideProgressDialog();
                                AppUtils.logException(e);
                            }
                            try {
                                // The add is issued after a successful response, after a null
                                // response, and also after an exception in the try above, because
                                // that catch does not return. Only a reported failure or a missing
                                // view stops it.
                                addItemToCart(customerId, groupId);

                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }

                        }
                    },
                    new ErrorResponseListener(getActivity(), new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            try {
                                AppUtils.hideProgressDialog();
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }
                            // On a network or server error no add request is sent.
                            eventParams.put("api_failed", true);
                            eventParams.put("error_message", ApiErrorHelper.getErrorMessage(error));
                            AnalyticsManager.getInstance().trackEvent(getActivity(), EventsData.getInstance("cart", "delete_cart_item_api_cart", eventParams));

                            AppUtils.hideProgressDialog();
                            if (getView() == null) return;
                        }
                    }),
                    params
            );

            TortarexApplication.getRequestQueue().add(request);

        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }


    /**
     * The cart must be Parcelable. The keys param1 to param3 are read back in onCreate.
     */
    public static CartCustomersFragment newInstance(CartResponse.Cart cart, boolean editable, boolean pathologyOnly) {
        CartCustomersFragment fragment = new CartCustomersFragment();
        Bundle args = new Bundle();
        args.putParcelable("param1", cart);
        args.putBoolean("param2", editable);
        args.putBoolean("param3", pathologyOnly);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Any exception while building the parameters is logged, and the request is still sent with
     * whatever parameters were added before it.
     */
    public void addItemToCart(String customerId, String packageId) {
        Map<String, String> cartParams = new HashMap<String, String>();

        try {
            // The user id comes from the current user data here, not from AppPreferences as in the
            // delete requests.
            cartParams.put("user_id", TortarexApplication.getCurrentUserData().getUser().getUserId());


            // Stays 0 when no channel is stored or the stored text is not an integer.
            int channelUser = 0;
            try {
                if (AppPreferences.getInstance().getCghsUserChannel(requireActivity()) != null) {
                    channelUser = Integer.parseInt(AppPreferences.getInstance().getCghsUserChannel(requireActivity()));
                }
            } catch (Exception e) {
                AppUtils.logException(e);
            }

            // For a CGHS user with stored channel "5", this sends channel_type "3" and
            // channel_user "5". For everyone else both values are "0".
            if (AppPreferences.getInstance().getCghs(requireActivity())) {
                cartParams.put("channel_type", "3");
                cartParams.put("channel_user", String.valueOf(channelUser));
            } else {
                cartParams.put("channel_type", "0");
                cartParams.put("channel_user", "0");
            }

            cartParams.put("customer_id", customerId);
            cartParams.put("isCustomized", "0");
            cartParams.put("city_id", AppPreferences.getInstance().getCity(requireActivity()));
            cartParams.put("source", "consumer_app");

            cartParams.put("app_version", Integer.toString(BuildConfig.VERSION_CODE));
            // group_id is left out when the package id is null or empty.
            if (!TextUtils.isEmpty(packageId)) {
                cartParams.put("group_id", packageId);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }

        GsonPostRequest<CartUpdateResponse> request = new GsonPostRequest<>(
                "customer/account/add_item_in_cart",
                CartUpdateResponse.class,
                new Response.Listener<CartUpdateResponse>() {
                    @Override
                    public void onResponse(CartUpdateResponse response) {

                        try {

                            AppUtils.hideProgressDialog();

                            // Only a successful response asks the host to reload the cart. A
                            // failed or null response just closes the dialog.
                            if (response != null && response.isSuccess()) {
                                cartListener.onCartRefresh();
                            }

                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }

                    }
                },
                new ErrorResponseListener(getActivity(), new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            AppUtils.hideProgressDialog();
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }

                    }
                }),
                cartParams
        );

        TortarexApplication.getRequestQueue().add(request);
    }

    /**
     * The adapter must already exist, so this works only after onCreateView has run. The pathology
     * filtering in setupRecyclerView is not applied again to the new cart.
     */
    public void setCart(CartResponse.Cart cart) {
        this.cart = cart;
        adapter.updateCart(cart);
    }

    @Override
    public void onDeleteClicked(CartResponse.Cart cart, int customerPos, int packagePos) {

        AnalyticsManager.getInstance().trackEvent(getActivity(), EventsData.getInstance("cart", "delete_cart_item_cart"));
        // Only "Yes" triggers the delete; "No" just closes the dialog.
        com.tortarex.main.tortarex.utils.AppUtils.Companion.showCustomDialog(requireActivity(), "", "Are you sure, you want to delete this item.", false, "Yes", "No", new DialogCallback() {

            @Override
            public void onPositiveClick() {
                deleteCartItem(cart, customerPos, packagePos);
            }

            @Override
            public void onNegativeClick() {

            }
        });

    }

    @Override
    public void onPackageSelected(String customerId, String packageId) {
        // Selecting a package replaces the customer's cart contents through the delete-then-add
        // chain.
        deleteCustomerItems(customerId, packageId);

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Each interface is checked on its own; the host may implement either one or both.
        if (context instanceof CartListener) {
            cartListener = (CartListener) context;
        }
        if (context instanceof PackageIdsListener) {
            packageListener = (PackageIdsListener) context;
        }
        // Throws only when the host implements neither interface and editable is true.
        if (cartListener == null && packageListener == null && editable) {
            throw new RuntimeException(context.toString()
                    + " must implement OnCartCustomerFragListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            cart = getArguments().getParcelable("param1");
            editable = getArguments().getBoolean("param2");
            pathologyOnly = getArguments().getBoolean("param3");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // If inflating or setup throws, the failure is logged and no view is returned.
        try {
            View fragView = inflater.inflate(R.layout.fragment_cart_customers, container, false);
            setupRecyclerView(fragView);
            return fragView;
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return null;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        cartListener = null;
        packageListener = null;
    }

    @Override
    public void onPackageIdsInteraction(String pathologyIds, String pathologyAmount, String radiologyIds, String radiologyAmount) {
        // The value is stored locally and then forwarded unchanged only when a package listener is
        // attached.
        packageIds = pathologyIds;
        if (packageListener != null)
            packageListener.onPackageIdsSelected(pathologyIds, pathologyAmount, radiologyIds, radiologyAmount);
    }

    /**
     * onCartUpdated receives the cart after a local delete; onCartRefresh signals that an add
     * succeeded and the host should reload.
     */
    public interface CartListener {
        void onCartUpdated(CartResponse.Cart cart);

        void onCartRefresh();
    }

    public interface PackageIdsListener {
        void onPackageIdsSelected(String pathologyIds, String pathologyAmount, String radiologyIds, String radiologyAmount);
    }
}
