/*
 * Volley request that serializes any object to a JSON body with Gson and parses the JSON reply
 * into a given class. Both public constructors reach one private constructor that stores the body
 * and sets a 60 s timeout. getHeaders copies the shared ApiConfig headers into a new map and adds
 * a JSON Content-Type. Error bodies in JSON go to AppUtils.handleErrorResponse, and an empty reply
 * is reported to Crashlytics and delivered as ParseError.
 */
package com.tortarex.main.tortarex.apiClientHandler;

import android.text.TextUtils;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.tortarex.main.tortarex.AppUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonBodyRequest<T> extends JsonRequest<T> {

    /**
     * Uses ApiRequest's class name, so log lines from this class appear under that tag.
     */
    private static final String TAG = ApiRequest.class.getSimpleName();
    private final Gson gson = new Gson();
    private final Class responseClass;
    private final Map params;
    private final Object body;
    private String url;
    private boolean extraFlag = false;

    private JsonBodyRequest(int method, Class classType, String url, Object body, Listener<T> responseListener, ErrorListener errorListener, Map params) {
        // The object is serialized once here for sending; the body field keeps the original
        // object, which is used only for logging.
        super(method, url, new Gson().toJson(body), responseListener, errorListener);
        this.body = body;
        this.url = url;
        this.responseClass = classType;
        this.params = params;
        init();
    }

    private void init() {
        // Timeout of 60000 ms with one retry; with backoff multiplier 1, the retry gets 60000 +
        // 60000 × 1 = 120000 ms.
        setRetryPolicy(new DefaultRetryPolicy(60000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    public JsonBodyRequest(int method, String url, Class classType, Object body, Listener<T> responseListener, ErrorListener errorListener) {
        // The params map is empty for both public constructors.
        this(method, classType, url, body, responseListener, errorListener, new HashMap());

    }

    public JsonBodyRequest(int method, String url, Class classType, Object body, Listener<T> responseListener, ErrorListener errorListener,boolean flag) {
        this(method, classType, url, body, responseListener, errorListener, new HashMap());
        this.extraFlag = flag;
    }

    @Override
    public Map<String, String> getHeaders() {
        // The shared map must not be null, because its entries are iterated.
        Map<String, String> headerMap = ApiConfig.getInstance().getHeaders();
        // A fresh copy, so adding Content-Type below does not change the shared ApiConfig map that
        // other requests use.
        Map<String, String> defaultHeaders = new HashMap<>();
        for (Map.Entry<String, String> entry : headerMap.entrySet()) {
            defaultHeaders.put(entry.getKey(), entry.getValue());
        }
        defaultHeaders.put("Content-Type", "application/json");
        return defaultHeaders;
    }

    @Override
    protected VolleyError parseNetworkError(VolleyError volleyError) {

        try {

            // Without a body there is nothing to hand to the app-level handler, so only a log line
            // is written; the error is returned unchanged in every case.
            if (volleyError.networkResponse != null && volleyError.networkResponse.data != null) {

                // application code HTTP response
                try {
                    // is the response json
                    String serverResponse = new String(volleyError.networkResponse.data);
                    JSONObject errorResponse = new JSONObject(serverResponse);

                    AppUtils.handleErrorResponse(ApiConfig.getInstance().getContext(), errorResponse);
                } catch (JSONException e) {
                    AppUtils.logException(e);
                }

            } else {

                Log.e(TAG, "no error message from server");

            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }

        return volleyError;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        String jsonString;
        Gson parser = new Gson();
        try {
            jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            try {
                // An empty reply is logged with the URL and the request object and returned as
                // ParseError instead of going to Gson.
                if (TextUtils.isEmpty(jsonString)) {

                    FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                    crashlytics.log(new Gson().toJson(body));
                    crashlytics.log(new Gson().toJson(url));
                    ParseError parseError= new ParseError(new Exception("URL : "+ url +"RequestData"+ new Gson().toJson(body) + " Response Data : " + jsonString));
                    ApiErrorHelper.logException(parseError);
                    return Response.error(parseError);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only UnsupportedEncodingException is caught around this, so a Gson syntax failure
            // leaves this method as a runtime exception, not as a ParseError built here.
            return Response.success((T) parser.fromJson(jsonString, responseClass), HttpHeaderParser.parseCacheHeaders(response));


        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }
    }
}
