// Stand-in for Play services' GoogleSignInApi: signing out forgets the account the sign-in stand-in handed out.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public class GoogleSignInApi {
    public PendingResult<Status> signOut(GoogleApiClient client) {
        GoogleSignIn.signedInAccount = null;
        return new PendingResult<>(new Status(CommonStatusCodes.SUCCESS));
    }
}
