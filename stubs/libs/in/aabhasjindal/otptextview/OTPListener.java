// Stand-in for the OtpView library (aabhasr1): told of each edit and of a complete code.
package in.aabhasjindal.otptextview;

public interface OTPListener {
    void onInteractionListener();

    void onOTPComplete(String otp);
}
