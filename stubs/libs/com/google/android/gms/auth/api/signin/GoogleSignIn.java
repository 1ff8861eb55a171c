// Stand-in for Play services' GoogleSignIn: the account comes from the setting tortarex.google.account (an email);
// without it the sign-in is cancelled.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public final class GoogleSignIn {
    /** Status code Play services gives a sign-in the user cancelled. */
    private static final int SIGN_IN_CANCELLED = 12501;
    public static final String ACCOUNT_SETTING = "tortarex.google.account";
    public static final String EXTRA_ACCOUNT_EMAIL = "com.google.android.gms.auth.api.signin.EXTRA_ACCOUNT_EMAIL";

    static GoogleSignInAccount signedInAccount;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    /** The account of a finished sign-in, or a cancelled sign-in when the result holds none. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra(EXTRA_ACCOUNT_EMAIL);
        if (email == null || email.isEmpty()) {
            return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED)));
        }
        signedInAccount = accountFor(email);
        return Tasks.forResult(signedInAccount);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return signedInAccount;
    }

    /** Asks for the fitness scopes; the stand-in has no consent screen and reports the request cancelled. */
    public static void requestPermissions(Activity activity, int requestCode, GoogleSignInAccount account,
                                          FitnessOptions options) {
        activity.startActivityForResult(new Intent(activity,
                com.google.android.gms.auth.api.signin.internal.SignInHubActivity.class), requestCode);
    }

    static GoogleSignInAccount accountFor(String email) {
        String id = Long.toString(UUID.nameUUIDFromBytes(email.getBytes()).getMostSignificantBits() & Long.MAX_VALUE);
        String name = email.contains("@") ? email.substring(0, email.indexOf('@')) : email;
        return new GoogleSignInAccount(id, email, name);
    }
}
