/*
 * Wraps a Volley error listener so that each failed request first shows its error on screen
 * through AppUtils and then goes to the wrapped listener, if one was given.
 */
package com.tortarex.main.tortarex.apiClientHandler.model;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tortarex.main.tortarex.AppUtils;

public class ErrorResponseListener implements Response.ErrorListener {

    private Context context;
    private Response.ErrorListener errorListener;

    public ErrorResponseListener(Context context, Response.ErrorListener errorListener){
        this.context = context;
        this.errorListener = errorListener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        try {
            AppUtils.showVolleyErrorOnUi(context, error);
            // A null wrapped listener is allowed; the error is then only shown.
            if(errorListener != null) errorListener.onErrorResponse(error);
        }catch (Exception e){
            // An exception from showing the error or from the wrapped callback is logged here and
            // not passed back to Volley.
            AppUtils.logException(e);
        }
    }
}
