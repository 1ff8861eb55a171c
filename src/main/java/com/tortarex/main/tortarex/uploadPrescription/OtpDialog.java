/*
 * Shows a full-width dialog that collects a one-time code and hands it to its host activity. The
 * constructor accepts only an UploadPrescriptionActivity and keeps it as the OtpActionListener.
 * onCreate inflates the layout and wires the submit and resend views to onClick. onClick trims the
 * input, then either marks the field with an error or calls onOtpSubmit or onOtpResend. setOtpText
 * lets the host fill the field from outside.
 */
package com.tortarex.main.tortarex.uploadPrescription;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.tortarex.main.tortarex.R;

public class OtpDialog extends Dialog implements View.OnClickListener {

    private final Context context;
    private EditText otpInput;
    private OtpActionListener listener;

    public OtpDialog(Context context) {
        super(context);
        this.context = context;
        // The check is on UploadPrescriptionActivity itself, so any other context throws here even
        // if it implements OtpActionListener.
        if (!(context instanceof UploadPrescriptionActivity)) {
            throw new RuntimeException(context.toString() + " must implement OnDialogClickListener");
        }
        listener = (OtpActionListener) context;
    }

    private void configureWindow() {
        Window dialogWindow = getWindow();
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);

        // full width, height wraps the content
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    /**
     * otpInput is assigned in onCreate, so this must only be called after the dialog has been
     * created.
     */
    public void setOtpText(String otp) {
        otpInput.setText(otp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txv_otp_submit:
                if (listener != null) {
                    // Whitespace-only input counts as empty. For example, "  " trims to "", which
                    // sets the missing-code error, and no callback fires.
                    if (TextUtils.isEmpty(otpInput.getText().toString().trim())) {
                        otpInput.setError(context.getString(R.string.error_missing_otp));
                    } else {
                        listener.onOtpSubmit(otpInput.getText().toString().trim());
                    }
                }
                break;
            case R.id.txv_otp_resend:
                // Resend also requires a non-empty field and forwards the trimmed text, the same
                // as submit.
                if (TextUtils.isEmpty(otpInput.getText().toString().trim())) {
                    otpInput.setError(context.getString(R.string.error_missing_otp));
                } else {
                    listener.onOtpResend(otpInput.getText().toString().trim());
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is why this line comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.view_validate_otp);
        // Width and height are applied after the content view is set, so the window fills the
        // screen width and wraps the layout's height.
        configureWindow();
        otpInput = (EditText) findViewById(R.id.edt_server);
        findViewById(R.id.txv_otp_submit).setOnClickListener(this);
        findViewById(R.id.txv_otp_resend).setOnClickListener(this);

    }

    public interface OtpActionListener {
        public void onOtpSubmit(String otp);

        public void onOtpResend(String otpText);
    }
}
