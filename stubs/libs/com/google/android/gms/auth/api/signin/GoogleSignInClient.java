// Stand-in for Play services' GoogleSignInClient: its sign-in intent opens the sign-in stand-in's screen.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

public class GoogleSignInClient {
    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    public Intent getSignInIntent() {
        // Passes only the email flag, whereas Play services passes the whole sign-in
        // configuration.
        return new Intent(context, SignInHubActivity.class)
                .putExtra(SignInHubActivity.EXTRA_EMAIL_REQUESTED, options.emailRequested);
    }
}
