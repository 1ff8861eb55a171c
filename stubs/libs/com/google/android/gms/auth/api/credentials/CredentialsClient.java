// Stand-in for Play services' CredentialsClient: this device has no saved hints, so the picker closes cancelled.
package com.google.android.gms.auth.api.credentials;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

public class CredentialsClient {
    private final Context context;

    CredentialsClient(Context context) {
        this.context = context;
    }

    public PendingIntent getHintPickerIntent(HintRequest request) {
        return PendingIntent.getActivity(context, 0, new Intent(context, SignInHubActivity.class),
                PendingIntent.FLAG_IMMUTABLE);
    }
}
