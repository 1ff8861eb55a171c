/*
 * Fetches radiology time slots by posting the given parameters through Volley and reports progress
 * as a Resource in a LiveData. Each call creates its own LiveData, sets it to loading at once,
 * queues the request on the application-wide queue and returns. Later a listener replaces that
 * value with success carrying the parsed RadioTimeSlots, or with error carrying a message from
 * ApiErrorHelper.
 */
package com.tortarex.main.tortarex.checkout.repository;

import androidx.lifecycle.MutableLiveData;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.apiClientHandler.ApiErrorHelper;
import com.tortarex.main.tortarex.apiClientHandler.ApiRequest;
import com.tortarex.main.tortarex.checkout.models.RadioTimeSlots;
import com.tortarex.main.tortarex.ui.repositories.Resource;

import java.util.HashMap;

public class RadiologyTimeSlotRepository {
    /**
     * Created by the first getInstance call and reused by every later one.
     */
    private static RadiologyTimeSlotRepository instance;

    private RadiologyTimeSlotRepository() {}

    public static RadiologyTimeSlotRepository getInstance() {
        if (instance == null) {
            instance = new RadiologyTimeSlotRepository();
        }
        return instance;
    }

    public MutableLiveData<Resource<RadioTimeSlots>> fetchRadiologyTimeSlots(HashMap<String, String> params) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");

        MutableLiveData<Resource<RadioTimeSlots>> result = new MutableLiveData<>();

        // Set loading state
        result.setValue((Resource)Resource.loading(null));

        ApiRequest<RadioTimeSlots> request = new ApiRequest<>(
                Request.Method.POST,
                "https://api.example/webv1/commonservice/get_radiology_time_slot",
                RadioTimeSlots.class,
                params,
                new Response.Listener<RadioTimeSlots>() {
                    @Override
                    public void onResponse(RadioTimeSlots response) {
                        // Volley delivers responses on the main thread by default, so setValue is
                        // allowed here; any exception it throws is logged instead of escaping the
                        // callback.
                        try {
                            result.setValue((Resource) Resource.success(response));
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            result.setValue((Resource) Resource.error(ApiErrorHelper.getErrorMessage(error), null));
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                    }
                },
                headers
        );

        TortarexApplication.getRequestQueue().add(request);
        return result;
    }
}
