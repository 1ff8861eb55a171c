/*
 * Volley request that sends a JSON string body and parses the JSON reply into a given class with
 * Gson. One public constructor serializes an object and takes a caller's header map; the other
 * takes a ready string and uses the shared ApiConfig headers. Both reach a private constructor
 * that turns off caching and sets the retry policy. Error bodies in JSON go to
 * AppUtils.handleErrorResponse, and an empty success body becomes a ParseError logged to
 * Crashlytics.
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
import com.tortarex.main.tortarex.DebugLog;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequest<T> extends JsonRequest<T> {

    private static final String TAG = ApiRequest.class.getSimpleName();
    /**
     * Target type for Gson; the cast to T in parseNetworkResponse is unchecked, so it must match
     * the listener's type.
     */
    private final Class responseClass;
    private final Object body;
    private  String url;
    private final Map headers;

    public ApiRequest(int method,String url,Class classType,Object body,Listener<T> responseListener,ErrorListener errorListener,Map headers) {
     this(method,classType,url,new Gson().toJson(body),responseListener,errorListener,headers,false);
    }

    public ApiRequest(int method,String url,Class classType,String body,Listener<T> responseListener,ErrorListener errorListener) {
        this(method,classType,url,body,responseListener,errorListener, ApiConfig.getInstance().getHeaders(),false);
    }

    private ApiRequest(int method, Class classType,String url,String body,Listener<T> responseListener,ErrorListener errorListener,Map headers, boolean shouldCache) {
        super(method, url,body , responseListener, errorListener);
        setShouldCache(shouldCache);
        this.body=body;
        this.url=url;
        this.responseClass = classType;
        this.headers=headers;
        init();
    }

    private void init() {
        // Timeout of 20 s with one retry; with the default backoff multiplier of 1, the retry gets
        // 20000 + 20000 × 1 = 40000 ms.
        setRetryPolicy(new DefaultRetryPolicy( 20 * 1000,1,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    @Override
    public Map<String, String> getHeaders() {
        try {
            if(headers!=null) {
                // Adds or overwrites x-api-token in this request's own map. If the shared headers
                // are null, the lookup throws; the exception is caught below and the map is
                // returned without the token.
                headers.put("x-api-token", ApiConfig.getInstance().getHeaders().get("x-api-token"));
            }
            // only header names are logged, the values carry the api token
            DebugLog.debug("my_headers",""+new Gson().toJson(headers != null ? headers.keySet() : null));
            DebugLog.debug("my_headers_1",""+new Gson().toJson(headers != null ? headers.keySet() : null));
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return headers;
    }

    @Override
    protected VolleyError parseNetworkError(VolleyError volleyError) {

        try {

            // Without a response body (for example on a timeout or with no connection) there is
            // nothing to parse, so only a log line is written.
            if (volleyError.networkResponse != null && volleyError.networkResponse.data != null) {

                // application code HTTP response
                try {
                    // is the response json
                    String serverResponse = new String(volleyError.networkResponse.data);
                    // Decoded with the platform default charset; a body that is not JSON throws
                    // JSONException, which is logged, and the error is still returned.
                    JSONObject errorResponse = new JSONObject(serverResponse);

                    AppUtils.handleErrorResponse(ApiConfig.getInstance().getContext(),errorResponse);
                } catch (JSONException e) {
                    AppUtils.logException(e);
                }

            } else {
                Log.e(TAG,"no error message from server");

            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }

        // The original error is returned unchanged, so the ErrorListener still receives it after
        // the app-level handling.
        return volleyError;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        String jsonString = null;
        Gson parser = new Gson();
        try {
            jsonString = new String(response.data,HttpHeaderParser.parseCharset(response.headers));
            DebugLog.debug("debug_headers_2:",""+new Gson().toJson(response.headers));
           try {
                // An empty body is treated as a failure instead of being passed to Gson. It is
                // logged with the URL and the request body and delivered as ParseError.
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
            return Response.success((T) parser.fromJson(jsonString, responseClass), HttpHeaderParser.parseCacheHeaders(response));

        } catch (Exception e) {
            // Any decoding or Gson failure is wrapped in ParseError so that it reaches the
            // ErrorListener.
            return Response.error(new ParseError(e));
        }
    }

}
