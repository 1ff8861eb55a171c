/*
 * Callback interface with two events: a received code string, or a timeout.
 */
package com.tortarex.main.tortarex;

public interface OtpReceiverListener {
    void onOtpReceived(String otp);

    void onOtpTimeout();
}
