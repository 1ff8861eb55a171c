/*
 * Static helpers for network failures: one sends an exception to Crashlytics, the other turns a
 * Volley error into a short message for the user.
 */
package com.tortarex.main.tortarex.apiClientHandler;

import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public abstract class ApiErrorHelper {

    public static void logException(Exception e) {
        try {
            FirebaseCrashlytics.getInstance().recordException(e);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public static String getErrorMessage(VolleyError error) {

        if (error instanceof ServerError){
            return "Something went wrong while contacting server";
        }else if (error instanceof TimeoutError){
            return "Timeout Happened, Please try again";
        }else if (error instanceof NoConnectionError){
            return "No Internet Connection";
        }else if (error instanceof ParseError){
           return "Ooops, Something went wrong";
        }else {
            return "Something went wrong";
        }
    }
}
