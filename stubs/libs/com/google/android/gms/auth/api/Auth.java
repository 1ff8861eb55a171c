// Stand-in for Play services' Auth entry points: the sign-in API of the Google sign-in stand-in.
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;

public final class Auth {
    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi();

    private Auth() {
    }
}
