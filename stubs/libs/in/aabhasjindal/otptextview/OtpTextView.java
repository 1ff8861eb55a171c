// Stand-in for the OtpView library (aabhasr1): one digit field; the code length is android:maxLength (default 4).
package in.aabhasjindal.otptextview;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;

public class OtpTextView extends FrameLayout {
    private static final String ANDROID_NAMESPACE = "http://schemas.android.com/apk/res/android";
    private static final int DEFAULT_LENGTH = 4;

    private final EditText otpField;
    private final int length;
    private final int defaultTextColor;
    private OTPListener otpListener;

    public OtpTextView(Context context) {
        this(context, null);
    }

    public OtpTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OtpTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The length is read from android:maxLength, while the OtpView library reads its own
        // length attribute, so a layout that sets only the library's attribute gets length 4 here.
        length = attrs == null ? DEFAULT_LENGTH : attrs.getAttributeIntValue(ANDROID_NAMESPACE, "maxLength", DEFAULT_LENGTH);
        otpField = new EditText(context);
        otpField.setInputType(InputType.TYPE_CLASS_NUMBER);
        otpField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        otpField.setGravity(Gravity.CENTER);
        otpField.setLetterSpacing(0.5f);
        defaultTextColor = otpField.getCurrentTextColor();
        otpField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (otpListener == null) {
                    return;
                }
                otpListener.onInteractionListener();
                if (s.length() == length) {
                    otpListener.onOTPComplete(s.toString());
                }
            }
        });
        addView(otpField, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOtpListener(OTPListener otpListener) {
        this.otpListener = otpListener;
    }

    public String getOTP() {
        return otpField.getText().toString();
    }

    public void setOTP(CharSequence otp) {
        otpField.setText(otp);
        otpField.setSelection(otpField.length());
    }

    public void requestFocusOTP() {
        otpField.requestFocus();
    }

    /** Marks the entered code as wrong. */
    public void showError() {
        // Only the field's text turns red here, while the library switches each digit box to its
        // error look.
        otpField.setTextColor(Color.RED);
    }

    /** Clears the error mark. */
    public void resetState() {
        otpField.setTextColor(defaultTextColor);
    }
}
