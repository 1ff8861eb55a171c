/*
 * Volley POST request that puts the shared base URL in front of the path, sends the shared headers
 * and a params map, and parses the JSON reply into a given class with Gson. Volley's base Request
 * encodes whatever getParams returns as a form-urlencoded body. The rest follows the GET request:
 * JSON error bodies go to AppUtils.handleErrorResponse, empty replies become a ParseError logged
 * to Crashlytics, and other failures are wrapped in ParseError.
 */
package com.tortarex.main.tortarex.apiClientHandler;

import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tortarex.main.tortarex.AppUtils;

import java.io.UnsupportedEncodingException;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class GsonPostRequest<T> extends Request<T> {

    /**
     * One Gson instance per request, used for the success parse.
     */
    private Gson gson = new Gson();
    private String url;
    private Map params;

    private Class responseClass;
    private Response.Listener listener;

    public GsonPostRequest(String url, Class classType, Listener<T> responseListener, ErrorListener errorListener, Map params) {
      // Caching is off unless the six-argument constructor is used.
      this(url,classType,responseListener,errorListener,params,false);
    }
    public GsonPostRequest(String url, Class classType, Listener<T> responseListener, ErrorListener errorListener, Map params, boolean shouldCache) {
        // ApiConfig's base URL must be set before construction because it is read here.
        super(Method.POST, ApiConfig.getInstance().getBaseUrl() + url, errorListener);
        setShouldCache(shouldCache);
        init(ApiConfig.getInstance().getBaseUrl() + url, classType, responseListener, params);
    }

    private void init(String url,
                      Class classType,
                      Listener<T> responseListener,
                      Map params) {
        this.url = url;
        this.responseClass = classType;
        this.listener = responseListener;
        this.params = params;
        // Timeout of 40000 ms with Volley's default single retry; with backoff multiplier 1, the
        // retry gets 40000 + 40000 × 1 = 80000 ms.
        setRetryPolicy(new DefaultRetryPolicy(
                40000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    @Override
    protected void deliverResponse(T response) {
        // There is no once-only guard here, unlike GsonGetRequest, so every delivered response
        // reaches the listener, including a cached one followed by its refresh.
        if (this.listener != null)
            listener.onResponse(response);
    }

    @Override
    public Map<String, String> getHeaders() {
        // The shared map is returned directly; its contents are read when the request is sent, not
        // when it is built.
        return ApiConfig.getInstance().getHeaders();
    }

    @Override
    protected Map getParams() {
        // params must not be null, because its key set is iterated before it is returned.
        for (String key : (Set<String>) params.keySet()) {
        }
        return params;
    }

    @Override
    protected VolleyError parseNetworkError(VolleyError volleyError) {

        try {

            // JSON error bodies go to the app-level handler, and the error is returned unchanged
            // so the ErrorListener still runs.
            if (volleyError.networkResponse != null && volleyError.networkResponse.data != null) {

                // application code HTTP response
                try {
                    // is the response json
                    String serverResponse = new String(volleyError.networkResponse.data);
                    JSONObject errorResponse = new JSONObject(serverResponse);

                    AppUtils.handleErrorResponse(ApiConfig.getInstance().getContext(),errorResponse);
                } catch (JSONException e) {
                    AppUtils.logException(e);
                }

            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }

        return volleyError;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        String jsonString = null;
        try {


            jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));

            try {
                // The request params are logged here alongside the URL.
                if (TextUtils.isEmpty(jsonString)) {

                    FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                    crashlytics.log(new Gson().toJson(params));
                    crashlytics.log(new Gson().toJson(url));
                    ParseError parseError= new ParseError(new Exception("URL : "+ url +" RequestData"+ new Gson().toJson(params) + " Response Data : " + jsonString));
                    ApiErrorHelper.logException(parseError);
                    return Response.error(parseError);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Cache metadata comes only from the server's headers. HttpHeaderParser returns null
            // when they forbid caching, and then nothing is stored.
            Response<T> success= Response.success((T) gson.fromJson(jsonString, responseClass), HttpHeaderParser.parseCacheHeaders(response));
            if(success==null) {
                success = Response.error(new ParseError(new Exception("URL : " + url + " Response Data : " + jsonString)));
            }
            return success;
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    public Request<?> setRetryPolicy(RetryPolicy retryPolicy) {
        return super.setRetryPolicy(retryPolicy);
    }
}
