/*
 * Lazily created singleton that posts the caller's parameters to the booking-address endpoint and
 * exposes the outcome as LiveData. Each call makes a new MutableLiveData already holding LOADING
 * and enqueues a Volley request on the app-wide queue. The value is then replaced with SUCCESS
 * carrying the parsed response, or with ERROR carrying the message from ApiErrorHelper and null
 * data.
 */
package com.tortarex.main.tortarex.ui.repositories;

import androidx.lifecycle.MutableLiveData;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.apiClientHandler.ApiErrorHelper;
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest;
import com.tortarex.main.tortarex.models.BookingAddressResponse;

import java.util.HashMap;

public class BookingAddressRepository {

    private static BookingAddressRepository instance;

    private BookingAddressRepository() {

    }

    public static BookingAddressRepository getInstance() {
        if (instance == null) {
            instance = new BookingAddressRepository();
        }
        return instance;
    }

    public MutableLiveData<Resource<BookingAddressResponse>> fetchBookingAddress(HashMap<String, String> params) {
        MutableLiveData<Resource<BookingAddressResponse>> data = new MutableLiveData<>();
        // setValue runs synchronously, so this must be called on the main thread. Observers
        // attaching afterwards still receive the LOADING value first.
        data.setValue(Resource.loading(null));

        GsonPostRequest<BookingAddressResponse> getBookingAddressRequest = new GsonPostRequest<BookingAddressResponse>("customer/account/get_booking_address", BookingAddressResponse.class, new Response.Listener<BookingAddressResponse>() {
            @Override
            public void onResponse(BookingAddressResponse response) {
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
                // The Volley error is logged in every failure case, including when the ERROR value
                // was set without trouble.
                AppUtils.logException(error);
            }
        }, params);
        TortarexApplication.getRequestQueue().add(getBookingAddressRequest);
        return data;
    }
}
