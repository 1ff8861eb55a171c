// Stand-in for the Firebase Performance SDK's URLConnection wrapper: the connection is handed back unchanged.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {
    public static Object instrument(Object connection) {
        return connection;
    }
}
