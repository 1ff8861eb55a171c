// Stand-in for Play services' SmsRetrieverClient: starting succeeds; a message arrives only as an
// SMS_RETRIEVED broadcast that something on this device sends.
package com.google.android.gms.auth.api.phone;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SmsRetrieverClient {
    SmsRetrieverClient() {
    }

    public Task<Void> startSmsRetriever() {
        return Tasks.forResult(null);
    }
}
