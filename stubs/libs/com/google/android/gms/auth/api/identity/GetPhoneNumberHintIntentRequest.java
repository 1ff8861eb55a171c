// Stand-in for Play services' GetPhoneNumberHintIntentRequest: a request for the phone-number hint picker.
package com.google.android.gms.auth.api.identity;

public class GetPhoneNumberHintIntentRequest {
    GetPhoneNumberHintIntentRequest() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public GetPhoneNumberHintIntentRequest build() {
            return new GetPhoneNumberHintIntentRequest();
        }
    }
}
