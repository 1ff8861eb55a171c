/*
 * Volley GET request that puts the shared base URL in front of the path, sends the shared headers
 * and parses the JSON reply into a given class with Gson. It makes one attempt with a 20 s
 * timeout. It hands JSON error bodies to AppUtils.handleErrorResponse and reports empty bodies to
 * Crashlytics as ParseError. On success it builds its own cache entry with its own expiry times in
 * place of the server's, so when caching is on, repeat requests are answered from the cache. A
 * flag lets the listener run at most once per request object.
 */
package com.tortarex.main.tortarex.apiClientHandler;

import android.text.TextUtils;

import com.android.volley.Cache;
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
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GsonGetRequest<T> extends Request<T> {

    private HashMap extraData;

    private Class responseClass;
    private Response.Listener listener;
    private String url;
    private boolean delivered = false;

    public GsonGetRequest(String url, Class classType, Listener<T> responseListener, ErrorListener errorListener,boolean enableCache) {
        // ApiConfig's base URL must be set before construction. The path is appended as is, so it
        // must supply any slash the base URL lacks.
        super(Method.GET, ApiConfig.getInstance().getBaseUrl() + url, errorListener);
        setShouldCache(enableCache);
        init(ApiConfig.getInstance().getBaseUrl() + url, classType, responseListener, errorListener);
    }
    public GsonGetRequest(String url, Class classType, Listener<T> responseListener, ErrorListener errorListener) {
       // Caching is off by default.
       this(url,classType,responseListener,errorListener,false);
    }

    private void init(String url,
                      Class classType,
                      Listener<T> responseListener,
                      ErrorListener errorListener) {
        this.url = url;
        this.responseClass = classType;
        this.listener = responseListener;
        // Timeout of 20000 ms and zero retries, so a timeout fails the request at once.
        setRetryPolicy(new DefaultRetryPolicy(
                20000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    @Override
    protected void deliverResponse(T response) {
        // On a soft-expired cache hit, Volley delivers the cached result and then the refreshed
        // one. The flag lets only the first reach the listener.
        if (this.listener != null && delivered == false) {
            delivered = true;
            listener.onResponse(response);

        }
    }

    @Override
    public Map<String, String> getHeaders() {
        // Returns the shared map itself, so any change to it affects every later request.
        return ApiConfig.getInstance().getHeaders();
    }

    @Override
    protected VolleyError parseNetworkError(VolleyError volleyError) {

        try {

            // Only errors with a response body are inspected. JSON bodies go to the app-level
            // handler, and the error is returned unchanged for the ErrorListener.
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
        Gson gson = new Gson();
        try {


            jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));

            try {

                if (TextUtils.isEmpty(jsonString)) {

                    FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                    crashlytics.log(new Gson().toJson(extraData));
                    crashlytics.log(new Gson().toJson(url));
                    ParseError parseError= new ParseError(new Exception("URL : "+ url +"RequestData"+ new Gson().toJson(extraData) + " Response Data : " + jsonString));
                    ApiErrorHelper.logException(parseError);
                    return Response.error(parseError);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Starts from the server's cache headers when they give an entry and otherwise from an
            // empty one. It then overrides the expiry times, so the response is cached even when
            // the server's headers would not allow it.
            Cache.Entry cacheEntry = HttpHeaderParser.parseCacheHeaders(response);
            if (cacheEntry == null) {
                cacheEntry = new Cache.Entry();
            }
            // Worked times: with now = T, softTtl = T + 180000 (3 minutes) and ttl = T + 432000000
            // (5 days). Within 3 minutes the cached copy is served as it is; up to 5 days it is
            // served and then refreshed from the network; after that it is fetched again.
            final long cacheHitButRefreshed = 3 * 60 * 1000;
            final long cacheExpired = 5 * 24 * 60 * 60 * 1000;
            final long now = System.currentTimeMillis();
            final long softExpire = now + cacheHitButRefreshed;
            final long ttl = now + cacheExpired;
            cacheEntry.data = response.data;
            cacheEntry.softTtl = softExpire;
            cacheEntry.ttl = ttl;
            String headerValue;
            // Date and Last-Modified are copied explicitly because an entry created empty above
            // has neither.
            headerValue = response.headers.get("Date");
            if (headerValue != null) {
                cacheEntry.serverDate = HttpHeaderParser.parseDateAsEpoch(headerValue);
            }
            headerValue = response.headers.get("Last-Modified");
            if (headerValue != null) {
                cacheEntry.lastModified = HttpHeaderParser.parseDateAsEpoch(headerValue);
            }
            cacheEntry.responseHeaders = response.headers;

            return Response.success((T) gson.fromJson(jsonString, responseClass), cacheEntry);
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
