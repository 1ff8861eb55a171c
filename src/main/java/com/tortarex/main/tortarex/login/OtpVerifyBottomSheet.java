/*
 * Bottom-sheet dialog that collects a one-time code for the phone number in its arguments and
 * passes verify, resend and new-code actions to the hosting activity through OtpActionListener.
 * onAttach requires the activity to implement that listener. onCreate builds an SMS Retriever
 * receiver and reads the arguments; onResume registers the receiver on the application context and
 * onDestroy unregisters it. One 30-second CountDownTimer, started by onCreateView, resendOtp and
 * requestNewOtp, shows a countdown and then reveals the resend group. A code delivered by the
 * receiver is written into otpView and a submit is sent to the listener.
 */
package com.tortarex.main.tortarex.login;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.OtpReceiverListener;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.SmsBroadcastReceiver;
import com.tortarex.main.tortarex.databinding.OtpVerificationBinding;

import in.aabhasjindal.otptextview.OTPListener;

public class OtpVerifyBottomSheet extends BottomSheetDialogFragment implements OtpReceiverListener {

    /**
     * Created in onCreateView; every method that touches the views, including timer ticks and
     * onResume, assumes it has been set.
     */
    private OtpVerificationBinding binding;
    private SmsBroadcastReceiver smsReceiver;
    private IntentFilter intentFilter;
    private OtpActionListener listener;
    /**
     * Latest full code reported by onOTPComplete; it stays null until every digit has been
     * entered, and it is what verifyOtp and onOtpReceived submit.
     */
    private String otp;
    /**
     * Read from the "otp_data" argument, shown after a fixed +91 prefix and passed to every
     * listener call.
     */
    private String phoneNumber;
    /**
     * Value from the "data" argument, handed back unchanged to submitOtp and requestOtp.
     */
    private String sourceData;
    private Activity activity;
    /**
     * The single active countdown: startResendTimer cancels the old one before replacing it, and
     * onDestroyView cancels and clears it.
     */
    private CountDownTimer resendTimer;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an Activity, because this cast runs before the listener check below and
        // throws ClassCastException for any other context.
        activity = (Activity) context;
        if (!(context instanceof OtpActionListener)) {
            throw new RuntimeException(context.toString() + " must implement ItemClickListener");
        }
        listener = (OtpActionListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The receiver object is built once per fragment instance here, and registration
            // happens in onResume. Failures are only logged, so the sheet still opens without
            // automatic SMS reading.
            registerSmsReceiver();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        try {
            // Without arguments, both phoneNumber and sourceData stay null.
            if (getArguments() != null) {
                phoneNumber = getArguments().getString("otp_data");
                sourceData = getArguments().getString("data");
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.login_otp_verify_bottom_sheet, container, false);
        binding.setLoginModel(this);
        binding.mobileText.setText("+91 - " + phoneNumber);
        // The button stays inert until the OTP listener reports a complete code.
        binding.resendButton.setClickable(false);
        binding.resendButton.setFocusable(false);
        startResendTimer();
        binding.verifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        binding.backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Keeps the button in step with input: any edit disables and relabels it, and a complete
        // code enables it and stores the code. The isAdded checks guard getResources, which throws
        // once the fragment is no longer attached.
        binding.otpView.setOtpListener(new OTPListener() {
            @Override
            public void onInteractionListener() {
                binding.resendButton.setSelected(false);
                binding.resendButton.setClickable(false);
                binding.resendButton.setFocusable(false);
                if (isAdded()){
                binding.resendButton.setText(getResources().getString(R.string.verify));}
            }

            @Override
            public void onOTPComplete(String otp) {
                    OtpVerifyBottomSheet.this.otp = otp;
                binding.resendButton.setSelected(true);
                binding.resendButton.setClickable(true);
                binding.resendButton.setFocusable(true);
                if (isAdded()){
                    binding.resendButton.setText(getResources().getString(R.string.verify_txt));}
            }

        });
        // Once a complete code has enabled it, this button submits the stored code through
        // verifyOtp.
        binding.resendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyOtp();
            }
        });
        return binding.getRoot();
    }

    /**
     * Counts down 30000 ms in 1000 ms ticks; a tick with 12400 ms left shows "Get OTP again in
     * 00:12 seconds", because integer division drops the remainder.
     */
    private void startResendTimer() {
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        resendTimer = new CountDownTimer(30000, 1000) {
            public void onTick(long millisUntilFinished) {
                binding.infoText.setText("Get OTP again in " + "00:" + millisUntilFinished / 1000 + " seconds");
            }

            // When the countdown ends, the resend group takes the place of the countdown text;
            // resendOtp and requestNewOtp reverse this before restarting it.
            public void onFinish() {
                binding.otpGroup.setVisibility(View.VISIBLE);
                binding.infoText.setVisibility(View.GONE);
            }
        }.start();
    }

    /**
     * Hides the resend group and restarts the countdown before asking the host to resend. Only the
     * phone number is passed, whereas requestNewOtp also passes sourceData.
     */
    public void resendOtp() {
        binding.otpGroup.setVisibility(View.GONE);
        binding.infoText.setVisibility(View.VISIBLE);
        startResendTimer();
        listener.resendToPhone(phoneNumber);
    }

    /**
     * Submits whatever onOTPComplete last stored, which is null if no full code has been entered
     * yet.
     */
    public void verifyOtp() {
        listener.submitOtp(otp, phoneNumber, sourceData);
    }

    public void requestNewOtp() {
        binding.otpGroup.setVisibility(View.GONE);
        binding.infoText.setVisibility(View.VISIBLE);
        startResendTimer();
        listener.requestOtp(phoneNumber, sourceData);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Timer ticks write to binding, so the countdown is stopped together with the view.
        if (resendTimer != null) {
            resendTimer.cancel();
            resendTimer = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any failure, such as the receiver not currently being registered, is logged rather than
        // thrown.
        try {
            // The receiver is registered on the application context in onResume
            requireActivity().getApplicationContext().unregisterReceiver(smsReceiver);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so the fragment no longer refers to the host after detaching; onOtpReceived
        // checks for null before using it.
        listener = null;
    }

    private void registerSmsReceiver() {
        try {
            // Matches only the SMS Retriever broadcast action; the filter is kept for the
            // registration in onResume.
            intentFilter = new IntentFilter();
            intentFilter.addAction("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
            smsReceiver = new SmsBroadcastReceiver();
            // Received codes and timeouts are routed back to this fragment's onOtpReceived and
            // onOtpTimeout.
            smsReceiver.setOtpListener(this);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void onOtpReceived(String otp) {
        binding.otpView.setOTP(otp);
        if (listener != null) {
            // Verify OTP automatically
            listener.submitOtp(OtpVerifyBottomSheet.this.otp, phoneNumber, sourceData);
        }
    }

    /**
     * A timeout from the receiver has no effect here; the visible countdown is driven only by
     * resendTimer.
     */
    @Override
    public void onOtpTimeout() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Entered digits are cleared every time the sheet resumes.
        binding.otpView.setOTP("");
        try {
            // From API 34, a receiver registered at runtime must state whether it is exported, and
            // it is exported so the broadcast can come from another app. In both branches the
            // permission argument admits only senders holding that SEND permission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                // UPSIDE_DOWN_CAKE
                requireActivity().getApplicationContext().registerReceiver(smsReceiver, intentFilter, "com.google.android.gms.auth.api.phone.permission.SEND", null, Context.RECEIVER_EXPORTED);
            } else {
                requireActivity().getApplicationContext().registerReceiver(smsReceiver, intentFilter, "com.google.android.gms.auth.api.phone.permission.SEND", null);
            }

        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public int getTheme() {
        return R.style.BottomSheetDialogTheme;
    }

    /**
     * Stores title under "otp_data" and page under "data"; onCreate reads them back as phoneNumber
     * and sourceData.
     */
    public static OtpVerifyBottomSheet newInstance(String title, String page) {
        OtpVerifyBottomSheet f = new OtpVerifyBottomSheet();
        Bundle args = new Bundle();
        args.putString("otp_data", title);
        args.putString("data", page);
        f.setArguments(args);
        return f;
    }

    /**
     * Implemented by the host activity, which onAttach enforces.
     */
    public interface OtpActionListener {
        void resendToPhone(String phoneNumber);

        void submitOtp(String otp, String phoneNumber, String data);

        void requestOtp(String phoneNumber, String data);
    }
}
