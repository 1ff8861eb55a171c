/*
 * Fetches the signed-in user's live report bookings with one POST request and publishes the
 * outcome through a single LiveData owned by the ViewModel. fetchBookings builds a form parameter
 * named data from a JSON body, queues the request on the application's shared Volley queue and
 * returns the LiveData at once. The result arrives later through postValue. Failures become a
 * model with status false and a fixed message, so observers handle success and error through the
 * same stream.
 */
package com.tortarex.main.tortarex.liveReport.viewModel;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.BuildConfig;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest;
import com.tortarex.main.tortarex.liveReport.model.LiveReportBookingListModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LiveReportViewModel extends ViewModel {

    /**
     * Created once per ViewModel and shared by every fetchBookings call, so an observer attached
     * once sees the result of each later fetch. It is declared raw, so its values are untyped.
     */
    public MutableLiveData bookingLiveData;

    public LiveReportViewModel() {
        bookingLiveData = new MutableLiveData();
    }

    /**
     * Returns the JSON text, or null if building it throws; the exception is logged, not rethrown.
     */
    private String buildRequestBody(Context context) {
        try {
            JSONObject data = new JSONObject();
            data.put("user_id", AppPreferences.getInstance().getUserId(context));
            data.put("source", "consumer_app");
            data.put("app_version", Integer.toString(BuildConfig.VERSION_CODE));
            return data.toString();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return null;
    }

    public MutableLiveData fetchBookings(Context context) {
        Map<String, String> params = new HashMap<>();
        // When buildRequestBody returns null, the map still gets a data key holding null, since
        // HashMap accepts null values.
        params.put("data", buildRequestBody(context));
        GsonPostRequest<LiveReportBookingListModel> request =
                new GsonPostRequest<>(
                        "customer/account/get_live_report_booking",
                        LiveReportBookingListModel.class,
                        new Response.Listener<LiveReportBookingListModel>() {
                            @Override
                            public void onResponse(LiveReportBookingListModel response) {
                                try {
                                    // postValue may be called from any thread; LiveData delivers
                                    // the value to observers on the main thread.
                                    bookingLiveData.postValue(response);
                                } catch (Exception e) {
                                    LiveReportBookingListModel error = new LiveReportBookingListModel();
                                    error.setStatus(false);
                                    error.setMessage("Some thing went wrong.");
                                    bookingLiveData.postValue(error);
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                try {
                                    // Every network failure maps to the same status-false model,
                                    // so observers cannot tell a timeout from a server error.
                                    LiveReportBookingListModel error = new LiveReportBookingListModel();
                                    error.setStatus(false);
                                    error.setMessage("Some thing went wrong.");
                                    bookingLiveData.postValue(error);
                                } catch (Exception e) {
                                    AppUtils.logException(e);
                                }
                            }
                        },
                        params
                );

        TortarexApplication.getRequestQueue().add(request);
        // Returns before the response arrives, so callers must observe the returned LiveData
        // rather than read its value right away.
        return bookingLiveData;
    }
}
