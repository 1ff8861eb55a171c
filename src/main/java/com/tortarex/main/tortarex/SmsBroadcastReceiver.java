package com.tortarex.main.tortarex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Receives the SMS Retriever broadcast and hands the OTP found in the message to the listener.
 * The OTP is the first run of 4 to 6 digits in the message; a timeout is reported as such.
 */
public class SmsBroadcastReceiver extends BroadcastReceiver {

    private static final Pattern OTP_PATTERN = Pattern.compile("(?<!\\d)\\d{4,6}(?!\\d)");
    private OtpReceiverListener otpListener;

    public void setOtpListener(OtpReceiverListener otpListener) {
        this.otpListener = otpListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (otpListener == null || !SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) return;
            Bundle extras = intent.getExtras();
            if (extras == null) return;
            Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
            if (status == null) return;
            if (status.getStatusCode() == CommonStatusCodes.SUCCESS) {
                String message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE);
                Matcher matcher = OTP_PATTERN.matcher(message == null ? "" : message);
                if (matcher.find()) otpListener.onOtpReceived(matcher.group());
            } else if (status.getStatusCode() == CommonStatusCodes.TIMEOUT) {
                otpListener.onOtpTimeout();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }
}
