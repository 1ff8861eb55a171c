// Stand-in for the Firebase Performance SDK's OkHttp wrapper: the call is sent as is, with nothing measured.
package com.google.firebase.perf.network;

import okhttp3.Call;
import okhttp3.Callback;

public class FirebasePerfOkHttpClient {
    public static void enqueue(Call call, Callback callback) {
        call.enqueue(callback);
    }
}
