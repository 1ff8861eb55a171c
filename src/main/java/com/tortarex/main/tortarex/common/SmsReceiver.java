package com.tortarex.main.tortarex.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.tortarex.main.tortarex.AppUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Receives the SMS Retriever broadcast and fills the OTP found in the message (the first run of 4
 * to 6 digits) into the screen bound with bindListener.
 */
public class SmsReceiver extends BroadcastReceiver {

    private static final Pattern OTP_PATTERN = Pattern.compile("(?<!\\d)\\d{4,6}(?!\\d)");

    private static SmsListener listener;

    public interface SmsListener {
        void onOtpFilled(String otp);
    }

    /**
     * The screen that gets the OTPs from now on; one that is not an SmsListener unbinds.
     */
    public static void bindListener(Object screen) {
        listener = screen instanceof SmsListener ? (SmsListener) screen : null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (listener == null || !SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) return;
            Bundle extras = intent.getExtras();
            if (extras == null) return;
            Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
            if (status == null || status.getStatusCode() != CommonStatusCodes.SUCCESS) return;
            Matcher matcher = OTP_PATTERN.matcher(String.valueOf(extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE)));
            if (matcher.find()) listener.onOtpFilled(matcher.group());
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }
}
