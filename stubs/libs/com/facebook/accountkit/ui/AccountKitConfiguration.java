// Stand-in for Facebook Account Kit (a discontinued service): the settings a login screen is opened with.
package com.facebook.accountkit.ui;

import android.os.Parcel;
import android.os.Parcelable;

public class AccountKitConfiguration implements Parcelable {
    private final LoginType loginType;
    private final AccountKitActivity.ResponseType responseType;
    private final String defaultCountryCode;
    private final boolean readPhoneStateEnabled;
    private final boolean facebookNotificationsEnabled;

    AccountKitConfiguration(LoginType loginType, AccountKitActivity.ResponseType responseType, String defaultCountryCode,
                            boolean readPhoneStateEnabled, boolean facebookNotificationsEnabled) {
        this.loginType = loginType;
        this.responseType = responseType;
        this.defaultCountryCode = defaultCountryCode;
        this.readPhoneStateEnabled = readPhoneStateEnabled;
        this.facebookNotificationsEnabled = facebookNotificationsEnabled;
    }

    public boolean isReadPhoneStateEnabled() {
        return readPhoneStateEnabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(loginType.name());
        dest.writeString(responseType.name());
        dest.writeString(defaultCountryCode);
        dest.writeInt(readPhoneStateEnabled ? 1 : 0);
        dest.writeInt(facebookNotificationsEnabled ? 1 : 0);
    }

    public static final Creator<AccountKitConfiguration> CREATOR = new Creator<AccountKitConfiguration>() {
        @Override
        public AccountKitConfiguration createFromParcel(Parcel source) {
            return new AccountKitConfiguration(LoginType.valueOf(source.readString()),
                    AccountKitActivity.ResponseType.valueOf(source.readString()), source.readString(),
                    source.readInt() == 1, source.readInt() == 1);
        }

        @Override
        public AccountKitConfiguration[] newArray(int size) {
            return new AccountKitConfiguration[size];
        }
    };

    /**
     * The SDK's builder also takes more settings, such as an initial phone number or email and SMS
     * country allow and deny lists; only these three exist here.
     */
    public static class AccountKitConfigurationBuilder {
        private final LoginType loginType;
        private final AccountKitActivity.ResponseType responseType;
        private String defaultCountryCode;
        private boolean readPhoneStateEnabled = true;
        private boolean facebookNotificationsEnabled = true;

        public AccountKitConfigurationBuilder(LoginType loginType, AccountKitActivity.ResponseType responseType) {
            this.loginType = loginType;
            this.responseType = responseType;
        }

        public AccountKitConfigurationBuilder setDefaultCountryCode(String defaultCountryCode) {
            this.defaultCountryCode = defaultCountryCode;
            return this;
        }

        public AccountKitConfigurationBuilder setReadPhoneStateEnabled(boolean enabled) {
            this.readPhoneStateEnabled = enabled;
            return this;
        }

        public AccountKitConfigurationBuilder setFacebookNotificationsEnabled(boolean enabled) {
            this.facebookNotificationsEnabled = enabled;
            return this;
        }

        public AccountKitConfiguration build() {
            return new AccountKitConfiguration(loginType, responseType, defaultCountryCode, readPhoneStateEnabled,
                    facebookNotificationsEnabled);
        }
    }
}
