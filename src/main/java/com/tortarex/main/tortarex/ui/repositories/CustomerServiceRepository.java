/*
 * Lazily created singleton whose four methods share one pattern. Each call creates its own
 * MutableLiveData set to LOADING, builds a GsonPostRequest for one endpoint with the caller's
 * parameter map, and enqueues it on the app-wide queue. The response listener replaces the value
 * with SUCCESS wrapping the parsed model. The error listener sets ERROR with ApiErrorHelper's
 * message and null data, then logs the error. No state is shared between calls apart from the
 * singleton itself, so concurrent calls each get an independent LiveData.
 */
package com.tortarex.main.tortarex.ui.repositories;

import androidx.lifecycle.MutableLiveData;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.apiClientHandler.ApiErrorHelper;
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest;
import com.tortarex.main.tortarex.models.BasicResponseModel;
import com.tortarex.main.tortarex.models.CartUpdateResponse;
import com.tortarex.main.tortarex.models.CustomerResponse;
import com.tortarex.main.tortarex.models.ReviewAddOnResponse;

import java.util.HashMap;

public class CustomerServiceRepository {

    private static CustomerServiceRepository instance;

    private CustomerServiceRepository() {

    }

    /**
     * Not synchronized; the first caller creates the instance and every later call returns that
     * same object.
     */
    public static CustomerServiceRepository getInstance() {
        if (instance == null) {
            instance = new CustomerServiceRepository();
        }
        return instance;
    }

    /**
     * Fetches add-on packages, parsing the reply into BasicResponseModel.
     */
    public MutableLiveData<Resource<BasicResponseModel>> fetchAddonPackages(HashMap<String, String> params) {
        MutableLiveData<Resource<BasicResponseModel>> data = new MutableLiveData<>();
        // Set with setValue, so callers must be on the main thread; observers see LOADING before
        // any network result.
        data.setValue(Resource.loading(null));

        GsonPostRequest<BasicResponseModel> getAddonPackagesRequest = new GsonPostRequest<BasicResponseModel>("v2/phlebos_rest_api/addon_package_ca", BasicResponseModel.class, new Response.Listener<BasicResponseModel>() {
            @Override
            public void onResponse(BasicResponseModel response) {
                try {
                    data.setValue(Resource.success(response));
                } catch (Exception e) {
                    try {
                        AppUtils.logException(e);
                    } catch (Exception ex) {
                        AppUtils.logException(ex);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    data.setValue(Resource.error(ApiErrorHelper.getErrorMessage(error), null));
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
                // Logged after the value update, so logging happens even when setting the ERROR
                // value itself failed.
                AppUtils.logException(error);
            }
        }, params);
        TortarexApplication.getRequestQueue().add(getAddonPackagesRequest);
        return data;
    }

    /**
     * Submits an add-on review, parsing the reply into ReviewAddOnResponse.
     */
    public MutableLiveData<Resource<ReviewAddOnResponse>> submitAddonReview(HashMap<String, String> params) {
        MutableLiveData<Resource<ReviewAddOnResponse>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));

        GsonPostRequest<ReviewAddOnResponse> submitAddonReviewRequest = new GsonPostRequest<ReviewAddOnResponse>("v2/phlebos_rest_api/addonReview", ReviewAddOnResponse.class, new Response.Listener<ReviewAddOnResponse>() {
            @Override
            public void onResponse(ReviewAddOnResponse response) {
                try {
                    data.setValue(Resource.success(response));
                } catch (Exception e) {
                    try {
                        AppUtils.logException(e);
                    } catch (Exception ex) {
                        AppUtils.logException(ex);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    data.setValue(Resource.error(ApiErrorHelper.getErrorMessage(error), null));
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
                AppUtils.logException(error);
            }
        }, params);
        TortarexApplication.getRequestQueue().add(submitAddonReviewRequest);
        return data;
    }

    /**
     * Adds an item to the cart, parsing the reply into CartUpdateResponse.
     */
    public MutableLiveData<Resource<CartUpdateResponse>> addItemToCart(HashMap<String, String> params) {
        MutableLiveData<Resource<CartUpdateResponse>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));

        GsonPostRequest<CartUpdateResponse> addCartRequest = new GsonPostRequest<CartUpdateResponse>("customer/account/add_item_in_cart", CartUpdateResponse.class, new Response.Listener<CartUpdateResponse>() {
            @Override
            public void onResponse(CartUpdateResponse response) {
                try {
                    data.setValue(Resource.success(response));
                } catch (Exception e) {
                    try {
                        AppUtils.logException(e);
                    } catch (Exception ex) {
                        AppUtils.logException(ex);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    data.setValue(Resource.error(ApiErrorHelper.getErrorMessage(error), null));
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
                AppUtils.logException(error);
            }
        }, params);
        TortarexApplication.getRequestQueue().add(addCartRequest);
        return data;
    }

    /**
     * Loads family members, parsing the reply into CustomerResponse.
     */
    public MutableLiveData<Resource<CustomerResponse>> fetchFamilyMembers(HashMap<String, String> params) {
        MutableLiveData<Resource<CustomerResponse>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));

        GsonPostRequest<CustomerResponse> getFamilyRequest = new GsonPostRequest<CustomerResponse>("customer/account/family_members", CustomerResponse.class, new Response.Listener<CustomerResponse>() {
            @Override
            public void onResponse(CustomerResponse response) {
                try {
                    data.setValue(Resource.success(response));
                } catch (Exception e) {
                    try {
                        AppUtils.logException(e);
                    } catch (Exception ex) {
                        AppUtils.logException(ex);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    data.setValue(Resource.error(ApiErrorHelper.getErrorMessage(error), null));
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
                AppUtils.logException(error);
            }
        }, params);
        TortarexApplication.getRequestQueue().add(getFamilyRequest);
        return data;
    }
}
