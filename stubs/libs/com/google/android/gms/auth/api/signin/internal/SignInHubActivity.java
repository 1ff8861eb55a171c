// Stand-in for Play services' sign-in screen: finishes at once with the account the setting tortarex.google.account
// names, or cancelled without it.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

public class SignInHubActivity extends Activity {
    public static final String EXTRA_EMAIL_REQUESTED = "com.google.android.gms.auth.api.signin.EXTRA_EMAIL_REQUESTED";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String email = System.getProperty(GoogleSignIn.ACCOUNT_SETTING);
        if (email != null && !email.isEmpty() && getIntent().hasExtra(EXTRA_EMAIL_REQUESTED)) {
            setResult(RESULT_OK, new Intent().putExtra(GoogleSignIn.EXTRA_ACCOUNT_EMAIL, email));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
