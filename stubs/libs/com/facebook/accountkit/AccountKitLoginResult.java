// Stand-in for Facebook Account Kit (a discontinued service): the result of a login, an authorization code or an error.
package com.facebook.accountkit;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A class holding only code and error; the SDK's is an interface that also gives an access token
 * and whether the login was cancelled.
 */
public class AccountKitLoginResult implements Parcelable {
    public static final String RESULT_KEY = "account_kit_log_in_result";

    private final String authorizationCode;
    private final AccountKitError error;

    public AccountKitLoginResult(String authorizationCode, AccountKitError error) {
        this.authorizationCode = authorizationCode;
        this.error = error;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }

    public AccountKitError getError() {
        return error;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(authorizationCode);
        dest.writeString(error == null ? null : error.getErrorType().name());
    }

    public static final Creator<AccountKitLoginResult> CREATOR = new Creator<AccountKitLoginResult>() {
        @Override
        public AccountKitLoginResult createFromParcel(Parcel source) {
            String code = source.readString();
            String errorType = source.readString();
            return new AccountKitLoginResult(code,
                    errorType == null ? null : new AccountKitError(AccountKitError.Type.valueOf(errorType)));
        }

        @Override
        public AccountKitLoginResult[] newArray(int size) {
            return new AccountKitLoginResult[size];
        }
    };
}
