/*
 * Bottom sheet where the user types a one-time code. The verify button becomes active only once
 * the OTP view reports a full code. A 30-second countdown then reveals a resend link. An
 * `SmsBroadcastReceiver` is set up with this sheet as its listener, so a received code is written
 * into the OTP view. The timer runs from view creation until `onDestroy` cancels it.
 */
package com.tortarex.main.tortarex.bloodDonation;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.OtpReceiverListener;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.SmsBroadcastReceiver;
import com.tortarex.main.tortarex.databinding.OtpBloodDonationBinding;

import in.aabhasjindal.otptextview.OTPListener;

public class OtpVerifyBottomSheet extends BottomSheetDialogFragment implements OtpReceiverListener {

    private OtpBloodDonationBinding binding;
    /**
     * Holds the "otp_data" argument, which is shown after the "+91 - " prefix in the phone number
     * text.
     */
    private String otp;
    private String requestData;
    private Activity activity;
    private IntentFilter intentFilter;
    private SmsBroadcastReceiver smsReceiver;
    private String enteredOtp;
    private CountDownTimer resendTimer;


    @Override
    public void onOtpReceived(String otp) {
        // The received code fills the OTP view, just as if the user had typed it.
        binding.otpView.setOTP(otp);
        // no verification handler is attached
        throw new NullPointerException();
    }

    @Override
    public void onOtpTimeout() {

    }

    /*
          prepare the SMS retriever filter and the OTP receiver of this bottom sheet
     */
    private void registerSmsReceiver() {
        try {
            intentFilter = new IntentFilter();
            intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
            // The receiver reports codes back to this sheet through `onOtpReceived` and
            // `onOtpTimeout`.
            smsReceiver = new SmsBroadcastReceiver();
            smsReceiver.setOtpListener(this);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (Activity)context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            registerSmsReceiver();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        try {
            if (getArguments() != null) {
                otp = getArguments().getString("otp_data");
                requestData = getArguments().getString("data");
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.otp_verify_bottom_sheet, container,
          false);
        binding.setBloodDonationInfo(this);
        binding.phoneNumberText.setText("+91 - " + this.otp);
        // Verify stays inactive until `onOTPComplete` enables it.
        binding.verifyButton.setClickable(false);
        binding.verifyButton.setFocusable(false);
        startResendTimer();

        // Click listeners
        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.otpView.setOtpListener(new OTPListener() {
            @Override
            public void onInteractionListener() {
                // Any edit turns verify off again until the code is complete once more.
                binding.verifyButton.setSelected(false);
                binding.verifyButton.setClickable(false);
                binding.verifyButton.setFocusable(false);
                // `getResources()` throws when the fragment is not added, so the label change is
                // skipped then.
                if (isAdded()) {
                    binding.verifyButton.setText(getResources().getString(R.string.verify));
                }
            }

            @Override
            public void onOTPComplete(String otp) {
                // Keeps the last complete code, which is the value a verify tap would use.
                enteredOtp = otp;
                binding.verifyButton.setSelected(true);
                binding.verifyButton.setClickable(true);
                binding.verifyButton.setFocusable(true);

                if (isAdded()) {
                    binding.verifyButton.setText(getResources().getString(R.string.verify_txt));
                }
            }
        });
        binding.verifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitOtp();
            }
        });
        return binding.getRoot();
    }

    private void startResendTimer() {
        // Timer 30 seconds
        if (resendTimer != null) {
            // Cancelling first means only one countdown updates the text at a time.
            resendTimer.cancel();
        }
        // Ticks every second for 30 seconds. With 25400 ms left it shows "Get OTP again in 00:25
        // seconds"; below ten seconds there is no padding, so 9000 ms shows "00:9".
        resendTimer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.resendTimerText.setText("Get OTP again in 00:" + millisUntilFinished / 1000 + " " +
                  "seconds");
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the resend link replaces the timer text.
                binding.resendOtpText.setVisibility(View.VISIBLE);
                binding.resendTimerText.setVisibility(View.GONE);
            }
        }.start();
    }

    public void showResendLink() {
        binding.resendOtpText.setVisibility(View.GONE);
        binding.resendTimerText.setVisibility(View.VISIBLE);
        startResendTimer();
        // no resend handler is attached
        throw new NullPointerException();
    }

    public void showResendTimer() {
        binding.resendOtpText.setVisibility(View.GONE);
        binding.resendTimerText.setVisibility(View.VISIBLE);
        startResendTimer();
        // no resend handler is attached
        throw new NullPointerException();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the OTP view on every resume, so a returning user must enter the code again.
        binding.otpView.setOTP("");
    }


    public void submitOtp() {
        // no verification handler is attached
        throw new NullPointerException();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops `onTick` from writing to the binding after the sheet is destroyed.
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        try {
            // Any exception from unregistering is caught and logged, so destruction still
            // completes.
            requireActivity().unregisterReceiver(smsReceiver);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
