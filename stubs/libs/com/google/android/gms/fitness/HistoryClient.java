// Stand-in for the Google Fit SDK's HistoryClient: the Fit service is not on this device, so reads fail.
package com.google.android.gms.fitness;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class HistoryClient {
    private final GoogleSignInAccount account;

    HistoryClient(GoogleSignInAccount account) {
        this.account = account;
    }

    public Task<DataReadResponse> readData(DataReadRequest request) {
        // Never reads data: it fails with SIGN_IN_REQUIRED for a null account and with
        // API_NOT_CONNECTED otherwise, whereas the real client queries Fit.
        int code = account == null ? CommonStatusCodes.SIGN_IN_REQUIRED : CommonStatusCodes.API_NOT_CONNECTED;
        return Tasks.forException(new ApiException(new Status(code)));
    }
}
