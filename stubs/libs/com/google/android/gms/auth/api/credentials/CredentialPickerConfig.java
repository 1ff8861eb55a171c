// Stand-in for Play services' CredentialPickerConfig: how the hint picker looks.
package com.google.android.gms.auth.api.credentials;

/**
 * Only the cancel-button flag here, whereas Play services adds account-button options.
 */
public class CredentialPickerConfig {
    final boolean showCancelButton;

    CredentialPickerConfig(boolean showCancelButton) {
        this.showCancelButton = showCancelButton;
    }

    public static class Builder {
        private boolean showCancelButton = true;

        public Builder setShowCancelButton(boolean showCancelButton) {
            this.showCancelButton = showCancelButton;
            return this;
        }

        public CredentialPickerConfig build() {
            return new CredentialPickerConfig(showCancelButton);
        }
    }
}
