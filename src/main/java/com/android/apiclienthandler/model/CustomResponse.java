package com.android.apiclienthandler.model;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tortarex.main.tortarex.apiClientHandler.ApiErrorHelper;

/**
 * Error listener that shows the error message in a toast and then forwards
 * the error to the wrapped listener, if any.
 */
public class CustomResponse implements Response.ErrorListener {
    private Context context;
    private Response.ErrorListener callback;

    public CustomResponse(Context context, Response.ErrorListener callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The toast comes first, so it appears even if the wrapped listener throws.
        Toast.makeText(context, ApiErrorHelper.getErrorMessage(error), Toast.LENGTH_LONG).show();
        // A null callback is allowed; the toast still shows and the error goes no further.
        if (callback != null) {
            callback.onErrorResponse(error);
        }
    }
}
