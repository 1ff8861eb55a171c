/*
 * Callbacks for a code sent to a mobile number and for completed verification.
 */
package com.tortarex.main.tortarex.login.interfaces;

public interface AuthCallback {

    public void onOtpSent(final String mobile);
    public void onOtpVerified(String socialLogin, String socialUniqueId);
}
