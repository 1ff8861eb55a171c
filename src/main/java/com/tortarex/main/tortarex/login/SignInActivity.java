/*
 * Drives phone-number sign-in: it hosts the login and OTP fragments in one container, asks a
 * backend to send an OTP, checks the entered code, and then decides where the user goes next. A
 * send starts the SMS retriever and posts the OTP request, and the first successful send pushes
 * the OTP screen, whose callbacks come back here to resend or verify. Verification posts a JSON
 * payload built from device details and any social login values, then either opens the customer
 * information screen for a result or saves the profile at once. Saving stores the user with its
 * session token, then either returns RESULT_OK to a calling activity or fetches a personalisation
 * flag before opening the registration or main screen. The fields carry user values and the
 * verifying dialog between these asynchronous steps.
 */
package com.tortarex.main.tortarex.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.appsflyer.AppsFlyerLib;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.BuildConfig;
import com.tortarex.main.tortarex.CustomerInformationActivity;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.MainActivity;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.RegistrationSuccessfulActivity;
import com.tortarex.main.tortarex.WebActivity;
import com.tortarex.main.tortarex.analytics.AnalyticsManager;
import com.tortarex.main.tortarex.analytics.models.EventsData;
import com.tortarex.main.tortarex.apiClientHandler.ApiErrorHelper;
import com.tortarex.main.tortarex.apiClientHandler.ApiRequest;
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.home.models.LoginModel;
import com.tortarex.main.tortarex.home.viewModels.HomeScreenViewModel;
import com.tortarex.main.tortarex.login.interfaces.AuthCallback;
import com.tortarex.main.tortarex.models.UserData;
import com.tortarex.main.tortarex.personalised.models.PersonalisedStatusRequest;
import com.tortarex.main.tortarex.personalised.models.PersonalisedStatusResponse;
import com.tortarex.main.tortarex.ui.CustomDialogFragment;
import com.tortarex.main.tortarex.ui.repositories.Resource;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SignInActivity extends BaseActivity implements GoogleApiClient.OnConnectionFailedListener, GoogleApiClient.ConnectionCallbacks,
        CustomDialogFragment.OnCustomDialogFragListener, AuthCallback, OtpVerificationFragment.OtpInteractionListener {

    /**
     * When non-empty, replaces the social_login value in the verify payload built by
     * buildOtpVerifyJson.
     */
    private String extraToken;
    private TextView agreeTncTextView;
    private CoordinatorLayout coordinatorLayout;
    private FragmentManager fragmentManager;
    /**
     * The verifying dialog shown by showVerifyingDialog, kept so that both checkLogin callbacks
     * can dismiss it and then clear the reference.
     */
    private CustomDialogFragment signInDialog;
    /**
     * Set by the first back press on the login fragment and cleared by a delayed task, so a second
     * press inside that window finishes the activity.
     */
    private boolean exitPending;
    /**
     * Maps a permission request code to a Runnable that onRequestPermissionsResult runs once and
     * then removes.
     */
    private final SparseArray permissionCallbacks = new SparseArray();
    /**
     * Supplies the personalised-status LiveData that checkPersonalisedStatus observes before
     * leaving this screen.
     */
    private HomeScreenViewModel personalisedViewModel;
    /**
     * checkLogin only opens the customer information screen for a signup when this is 0.
     */
    private int signUpState;
    /**
     * Set from each successful OTP send and copied into the saved user's opt-in status.
     */
    private boolean waOptinDisplayed;
    /**
     * Both default to empty strings, so the verify payload always carries social_login and
     * social_unique_id keys even when onOtpVerified was never called.
     */
    String socialLogin = "";
    String socialUniqueId = "";
    /**
     * Session token from a successful checkLogin, set on the saved user and handed to the
     * application before the customer information screen opens.
     */
    private String sessionToken;
    /**
     * userId through profileImageUrl are copied from a user by saveUserDetails and read back by
     * saveUserAndProceed to build the stored user; userId is also sent to the personalised-status
     * check.
     */
    private String userId;
    private String mobile;
    private String countryCode;
    private String name;
    private String email;
    private String age;
    private String gender;
    private String profileImageUrl;
    String dob = "";
    /**
     * Created lazily in startOtpFlow and reused on each later send.
     */
    private SmsRetrieverClient smsRetrieverClient;
    /**
     * The terms string resource and the spannable built from it in onCreate, which setupTermsLinks
     * styles and links.
     */
    private String termsText;
    private SpannableString termsSpannable;
    private int retryCount = 2;
    private int delayMillis = 4000;

    /**
     * Posts the OTP generation request; isResend is the string "true" or "false", compared without
     * case, and mobile is sent as entered. The progress dialog shown by startOtpFlow is dismissed
     * on both the success and error paths.
     */
    private void sendOtp(String isResend, String mobile) {
        HashMap headers = new HashMap();
        headers.put("Content-Type", "application/json");

        HashMap params = new HashMap<>();
        params.put("mobile_number", mobile);
        params.put("source", "consumer_app");
        params.put("template", "login");
        params.put("module", "login");
        params.put("app_version", Integer.toString(BuildConfig.VERSION_CODE));
        // Only an explicit "true" adds the resend flag, so a first send omits the key entirely
        // instead of sending false.
        if (isResend.equalsIgnoreCase("true")) {
            params.put("resend", isResend);
        }

        // This map is captured by the response listener, so the event sent after the response
        // reuses it and carries the api key plus the fields added there.
        Map<String, Object> properties = new HashMap<>();
        properties.put("api", "webv1/commonservice/generate_otp_for_callback");
        AnalyticsManager.getInstance().trackEvent(this, EventsData.getInstance("LoginPage", "send_otp_api_LoginPage",
                properties));

        ApiRequest baseRequest = new ApiRequest<>(Request.Method.POST,
                "https://erpapi.diagnostics.example/webv1/commonservice/generate_otp_for_callback", LoginModel.class,
                params, new Response.Listener<LoginModel>() {
            @Override
            public void onResponse(LoginModel response) {
                try {
                    // A response that arrives after the activity began finishing is dropped, so no
                    // dialog or fragment work touches a closing screen.
                    if (isFinishing()) {
                        return;
                    }
                    if (response.isStatus()) {
                        try {
                            Gson gson = new Gson();
                            properties.put("filled_data", gson.toJson(response));
                            properties.put("action", "send otp login");
                            properties.put("page_name", "LoginPage");
                            properties.put("previous_page_name", AppPreferences.getInstance().getPreviousPageName(SignInActivity.this));
                            AnalyticsManager.getInstance().trackEvent(SignInActivity.this, EventsData.getInstance("LoginPage", "send_otp_api_LoginPage",
                                    properties));
                            // Boolean.parseBoolean is true only for the text "true" in any case,
                            // so this field ends up true whenever the response value is null or
                            // anything other than "true", and false only for "true".
                            waOptinDisplayed = !Boolean.parseBoolean(response.getWa_optin_display());
                            try {
                                if (!isFinishing()) {
                                    AppUtils.dismissProgressDialog();
                                }
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }
                            // Only a first send pushes the OTP screen; a resend leaves the
                            // existing OTP fragment in place and only refreshes the tracking and
                            // dialog.
                            if (isResend.equalsIgnoreCase("false")) {
                                try {
                                    // The OTP fragment receives the number and the whole send
                                    // response; it is added to the back stack, so back returns to
                                    // the login fragment through popFragmentImmediate.
                                    OtpVerificationFragment otpVerificationFragment = OtpVerificationFragment.newInstance(mobile, "", response);
                                    pushFragmentWithBackStack(otpVerificationFragment, R.id.container);
                                    AppPreferences.getInstance().setPreviousPageName(SignInActivity.this, "LoginPage");
                                } catch (Exception e) {
                                    AppUtils.logException(e);
                                }
                            }
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                    } else {
                        try {
                            Gson gson = new Gson();
                            properties.put("filled_data", gson.toJson(response));
                            properties.put("action", "send otp login");
                            properties.put("page_name", "LoginPage");
                            properties.put("previous_page_name", AppPreferences.getInstance().getPreviousPageName(SignInActivity.this));
                            AnalyticsManager.getInstance().trackEvent(SignInActivity.this, EventsData.getInstance("LoginPage", "send_otp_api_LoginPage",
                                    properties));
                            if (!isFinishing()) {
                                AppUtils.dismissProgressDialog();
                            }
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                        try {
                            AppUtils.showToast(SignInActivity.this, response.getMessage());
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                    }
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    if (isFinishing()) {
                        return;
                    }
                    if (!isFinishing()) {
                        AppUtils.dismissProgressDialog();
                    }
                    AppUtils.showVolleyError(SignInActivity.this, error);
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            }
        }, headers);

        // The request runs on the application-wide Volley queue, so both listeners are called back
        // later on the main thread.
        TortarexApplication.getRequestQueue().add(baseRequest);
    }

    @Override
    protected void initNavigationAndActionBar() {
        try {
            // Applies the edge-to-edge styling to the root coordinator layout with a white bar
            // colour; a failure is only logged.
            setEdge_Edge(findViewById(R.id.coordinateLayout), R.color.white, true);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Makes the "T&Cs" and "Privacy Policy" parts of the agreement text clickable, each opening
     * WebActivity on its own page. Any exception leaves the text view without this spannable,
     * since setText runs last.
     */
    private void setupTermsLinks() {
        try {
            ClickableSpan termsSpan = new ClickableSpan() {
                @Override
                public void onClick(View textView) {
                    // Both links record the same event name before opening the web screen, passing
                    // the page address in the "blog" extra.
                    trackLoginEvent("terms & condition and privacy policy button click", "tc_pp_click", "", null);
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("blog", "https://www.diagnostics.example/terms-condition");
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Forces the underline on after the default link styling so the two links
                    // stand out from the greyed text.
                    ds.setUnderlineText(true);
                }
            };
            ClickableSpan privacyPolicySpan = new ClickableSpan() {
                @Override
                public void onClick(View textView) {
                    trackLoginEvent("terms & condition and privacy policy button click", "tc_pp_click", "", null);
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("blog", "https://www.diagnostics.example/privacy-policy");
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(true);
                }
            };
            // indexOf returns -1 when the phrase is missing from the resource, and setSpan then
            // throws for the negative start, so translations must keep both phrases verbatim.
            int paragraphTwoStart = termsText.indexOf("T&Cs");
            int paragraphThreeStart = termsText.indexOf("Privacy Policy");
            // Colors characters 0 to 33, so a terms string shorter than 33 characters makes this
            // throw and no links are set.
            termsSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorAppGray)), 0,
                    33, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 4 and 14 are the lengths of "T&Cs" and "Privacy Policy", so each span covers exactly
            // its phrase; for a phrase found at index 40, the first span would cover 40 to 44.
            termsSpannable.setSpan(termsSpan, paragraphTwoStart, paragraphTwoStart + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            termsSpannable.setSpan(privacyPolicySpan, paragraphThreeStart, paragraphThreeStart + 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            agreeTncTextView.setMovementMethod(LinkMovementMethod.getInstance());
            agreeTncTextView.setText(termsSpannable);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Used both after login and by the skip menu item.
     */
    private void openMainScreen() {
        // Navigate to Main Screen
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP with NEW_TASK removes activities above an existing MainActivity, and finish()
        // drops this screen, so back from the main screen does not return to sign-in.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Sends the login_success event with the user serialised to JSON at call time, then marks
     * LoginPage as the previous page for later events.
     */
    private void trackLoginSuccess(UserData.User user) {
        try {
            Map<String, Object> properties = new HashMap<>();
            if (user != null) {
                Gson gson = new Gson();
                properties.put("filled_data", gson.toJson(user));
            }
            properties.put("action", "user login done");
            properties.put("page_name", "OTPVerificationScreen");
            properties.put("previous_page_name", AppPreferences.getInstance().getPreviousPageName(this));
            AnalyticsManager.getInstance().trackEvent(this, EventsData.getInstance("OTPVerificationScreen", "login_success",
                    properties));
            // Resets the previous page name so events recorded after this one report LoginPage as
            // their source.
            AppPreferences.getInstance().setPreviousPageName(SignInActivity.this, "LoginPage");
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void onOtpVerified(String socialLogin, String socialUniqueId) {
        try {
            this.socialLogin = socialLogin;
            this.socialUniqueId = socialUniqueId;
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void onOtpSent(String mobile) {
        startOtpFlow(mobile, "false");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored, leaving the user on the current fragment.
        if (resultCode == RESULT_OK) {
            if (requestCode == 9000) {
                // Codes 9000 and 9005 continue as an existing user; 9004 is the customer
                // information screen started by checkLogin, whose returned user and signup flag go
                // through the normal save path.
                finishOrNavigate(false);
            } else if (requestCode == 9004) {
                if (data != null) {
                    UserData.User user = data.getParcelableExtra("user");
                    saveUserDetails(user, data.getBooleanExtra("signup", false));
                }
            } else if (requestCode == 9005) {
                finishOrNavigate(false);
            }
        }
    }

    /**
     * Builds the stored user from the fields saveUserDetails filled in, records the login event,
     * saves the user and moves on; isRegistered picks the registration-success screen over the
     * main screen.
     */
    private void saveUserAndProceed(boolean isRegistered) {
        try {
            UserData.User user = new UserData.User();
            user.setUserId(userId);
            user.setMobile(mobile);
            user.setCountryCode(countryCode);
            user.setName(name);
            user.setEmail(email);
            user.setAge(age);
            user.setGender(gender);
            user.setDob(dob);
            user.setOpt_in_status(waOptinDisplayed);
            // An empty image URL is left unset instead of being stored as an empty value.
            if (!TextUtils.isEmpty(profileImageUrl)) {
                user.setProfileImageUrl(profileImageUrl);
            }
            trackLoginSuccess(user);
            // The token is set only after trackLoginSuccess has serialised the user, so the
            // analytics payload never includes it.
            user.setSessionToken(sessionToken);
            TortarexApplication.saveUserData(user);
            finishOrNavigate(isRegistered);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * An activity started for a result returns RESULT_OK with an empty intent to its caller;
     * otherwise the personalised-status check runs and then opens the next screen.
     */
    private void finishOrNavigate(boolean isRegistered) {
        if (getCallingActivity() != null) {
            setResult(RESULT_OK, new Intent());
            finish();
        } else {
            checkPersonalisedStatus(userId, isRegistered);
        }
    }

    /**
     * Builds the JSON text sent as the data field of checkLogin; the country code is fixed at 91
     * and any exception returns null instead of a partial payload.
     */
    private String buildOtpVerifyJson(String otp, String mobile) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("mobileNumber", mobile);
            jsonObject.put("otp", otp);
            jsonObject.put("countryCode", "91");
            jsonObject.put("source", "consumer_app");
            jsonObject.put("social_login", socialLogin);
            jsonObject.put("social_unique_id", socialUniqueId);
            // A null address from the network helper is replaced by a fixed string, so the ip key
            // is always present.
            String ip = AppUtils.getNetworkAddress(this);
            if (ip != null) {
                jsonObject.put("ip", ip);
            } else {
                jsonObject.put("ip", "127.0.01");
            }
            jsonObject.put("source", "consumer_app");
            // A non-empty extraToken overwrites the social_login value put earlier in this method.
            if (!TextUtils.isEmpty(extraToken)) {
                jsonObject.put("social_login", extraToken);
            }
            jsonObject.put("app_version", Integer.toString(BuildConfig.VERSION_CODE));
            jsonObject.put("device_manufacturer", Build.MANUFACTURER);
            jsonObject.put("device_model", Build.MODEL);
            try {
                jsonObject.put("device_serial_number", "0");
            } catch (Exception e) {
                AppUtils.logException(e);
            }
            jsonObject.put("android_version", Build.VERSION.RELEASE);
            jsonObject.put("android_version_sdk_number", Integer.toString(Build.VERSION.SDK_INT));
            // clevertap_reg_id and device_id both take the same stored device id.
            jsonObject.put("clevertap_reg_id", AppPreferences.getInstance().getAndroidDeviceId(this));
            String ref = AppPreferences.getInstance().getReferral(this);
            // A stored referral code is sent when present; otherwise a fixed code is sent, so
            // referral_code is never empty.
            if (!TextUtils.isEmpty(ref)) {
                jsonObject.put("referral_code", ref);
            } else {
                jsonObject.put("referral_code", "ROHP1362");
            }
            jsonObject.put("device_id", AppPreferences.getInstance().getAndroidDeviceId(this));
            return jsonObject.toString();
        } catch (Exception e) {
            AppUtils.logException(e);
            return null;
        }
    }

    /**
     * Fetches the personalised-status flag, stores it when the backend returns it, then runs
     * navigateAfterRegistration exactly once, whether the fetch succeeds, fails, returns null or
     * does not finish within three seconds.
     */
    private void checkPersonalisedStatus(String userId, boolean isRegistered) {
        try {
            PersonalisedStatusRequest request = new PersonalisedStatusRequest();
            request.setUser_id(userId);
            request.setCustomer_id(userId);

            android.os.Handler handler = new android.os.Handler(Looper.getMainLooper());
            // A one-element array lets the lambda and the Runnable share a mutable flag; whichever
            // path sets it first navigates and every later path sees it set and does nothing.
            final boolean[] proceeded = {false};
            // 3 seconds fallback
            long timeoutMs = 3000L;
            // Fires after the timeout only if no LiveData result has arrived; for a fetch that
            // stays LOADING for 5 seconds, this navigates at 3 seconds and the later result is
            // ignored.
            Runnable fallback = new Runnable() {
                @Override
                public void run() {
                    try {
                        if (!proceeded[0]) {
                            proceeded[0] = true;
                            navigateAfterRegistration(isRegistered);
                        }
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            };
            try {
                handler.postDelayed(fallback, timeoutMs);
            } catch (Exception e) {
                AppUtils.logException(e);
                // If scheduling fails, proceed immediately as a safe fallback
                if (!proceeded[0]) {
                    proceeded[0] = true;
                    navigateAfterRegistration(isRegistered);
                }
            }

            ((LiveData) personalisedViewModel.fetchPersonalisedStatus(request)).observe(this, (Observer<Resource>) resource -> {
                try {
                    try {
                        if (resource == null) {
                            if (!proceeded[0]) {
                                proceeded[0] = true;
                                // Each LiveData path cancels the pending fallback before
                                // navigating so the timeout cannot fire after the activity has
                                // moved on.
                                handler.removeCallbacks(fallback);
                                navigateAfterRegistration(isRegistered);
                            }
                            return;
                        }
                        Resource.Status status = resource.status;
                        // While loading, wait for success, error or timeout
                        if (status != Resource.Status.LOADING) {
                            if (status == Resource.Status.SUCCESS) {
                                try {
                                    PersonalisedStatusResponse personalisedStatusResponse = (PersonalisedStatusResponse) resource.data;
                                    // Persist the flag returned by backend
                                    if (personalisedStatusResponse != null && personalisedStatusResponse.getStatus() != null
                                            && personalisedStatusResponse.getStatus()) {
                                        PersonalisedStatusResponse.Data dataObj = personalisedStatusResponse.getData();
                                        if (dataObj != null && dataObj.isShowPersonalised() != null) {
                                            try {
                                                AppPreferences.getInstance().setPersonalisedStatus(SignInActivity.this,
                                                        dataObj.isShowPersonalised());
                                            } catch (Exception e) {
                                                AppUtils.logException(e);
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    AppUtils.logException(e);
                                }
                                try {
                                    if (!proceeded[0]) {
                                        proceeded[0] = true;
                                        handler.removeCallbacks(fallback);
                                        navigateAfterRegistration(isRegistered);
                                    }
                                } catch (Exception e) {
                                    AppUtils.logException(e);
                                }
                            } else if (status == Resource.Status.ERROR) {
                                try {
                                    if (!proceeded[0]) {
                                        proceeded[0] = true;
                                        handler.removeCallbacks(fallback);
                                        navigateAfterRegistration(isRegistered);
                                    }
                                } catch (Exception e) {
                                    AppUtils.logException(e);
                                }
                            }
                        }
                    } catch (Exception e) {
                        if (!proceeded[0]) {
                            proceeded[0] = true;
                            handler.removeCallbacks(fallback);
                            navigateAfterRegistration(isRegistered);
                        }
                        AppUtils.logException(e);
                    }
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            });
        } catch (Exception e) {
            // If building the request or subscribing throws, navigation happens at once so the
            // user is not left on the sign-in screen.
            try {
                navigateAfterRegistration(isRegistered);
            } catch (Exception ex) {
                AppUtils.logException(ex);
            }
            AppUtils.logException(e);
        }
    }

    /**
     * Posts the entered OTP with device details to the check-login endpoint and routes the user by
     * the result: new or incomplete profiles go to the customer information screen for request
     * 9004, complete ones are saved directly, and failures clear the OTP input.
     */
    private void checkLogin(String otp, String mobile) {
        String url = "customer/account/checkLogin";
        HashMap params = new HashMap();
        // The whole payload travels as one JSON string under the key data; a failed build puts
        // null there.
        params.put("data", buildOtpVerifyJson(otp, mobile));

        // This map is captured by both listeners, which add response data or failure details to it
        // before sending their own events.
        Map<String, Object> properties = new HashMap<>();
        properties.put("api", "customer/account/checkLogin");
        properties.put("action", "check login api");
        properties.put("page_name", "LoginPage");
        properties.put("previous_page_name", AppPreferences.getInstance().getPreviousPageName(this));
        AnalyticsManager.getInstance().trackEvent(this, EventsData.getInstance("signUp", "check_login_api_OTPVerificationScreen",
                properties));

        GsonPostRequest<UserData> baseRequest = new GsonPostRequest<>(url, UserData.class, new Response.Listener<UserData>() {
            @Override
            public void onResponse(UserData response) {
                try {
                    if (SignInActivity.this == null || SignInActivity.this.isFinishing()) {
                        return;
                    }
                    // Dismissing the verifying dialog can throw IllegalStateException when the
                    // fragment state is already saved; the catch records that message in its own
                    // analytics event and processing continues.
                    if (signInDialog != null && !isFinishing()) {
                        signInDialog.dismiss();
                        signInDialog = null;
                    }
                } catch (IllegalStateException e) {
                    AppUtils.logException(e);
                    Map<String, Object> properties = new HashMap<>();
                    if (e.getMessage() != null) {
                        properties.put("error_message", e.getMessage());
                    }
                    try {
                        if (response != null) {
                            Gson gson = new Gson();
                            properties.put("filled_data", gson.toJson(response));
                        }
                        properties.put("action", "check login api");
                        properties.put("page_name", "LoginPage");
                        properties.put("previous_page_name", AppPreferences.getInstance().getPreviousPageName(SignInActivity.this));
                        AnalyticsManager.getInstance().trackEvent(SignInActivity.this, EventsData.getInstance("OTPVerificationScreen",
                                "check_login_api_OTPVerificationScreen", properties));
                    } catch (Exception ex) {
                        AppUtils.logException(ex);
                    }
                }
                try {
                    if (response != null) {
                        Gson gson = new Gson();
                        properties.put("filled_data", gson.toJson(response));
                    }
                    properties.put("action", "check login api");
                    properties.put("page_name", "LoginPage");
                    properties.put("previous_page_name", AppPreferences.getInstance().getPreviousPageName(SignInActivity.this));
                    AnalyticsManager.getInstance().trackEvent(SignInActivity.this, EventsData.getInstance("OTPVerificationScreen",
                            "check_login_api_OTPVerificationScreen", properties));
                } catch (Exception e) {
                    AppUtils.logException(e);
                }

                try {
                    // Any exception in this block, for example from a null user, is logged after
                    // the dialog has already been dismissed, leaving the user on the OTP screen.
                    if (response.isSuccess()) {
                        sessionToken = response.getUser().getSessionToken();

                        if (response.isSuccess() && response.isSignUp()) {
                            // With any other signUpState, a successful signup response opens
                            // nothing here.
                            if (signUpState == 0) {
                                // The token is given to the application before the information
                                // screen opens, so that screen's requests can be authenticated
                                // before the user is saved.
                                TortarexApplication.setApiToken(sessionToken);

                                // Navigate to Customer Information screen
                                Intent intent = new Intent(SignInActivity.this, CustomerInformationActivity.class);
                                intent.putExtra("user", response.getUser());
                                intent.putExtra("signup", response.isSignUp());
                                startActivityForResult(intent, 9004);
                            }
                        } else {

                            boolean shouldProceedToMain = true;

                            // 1. Validate Age
                            boolean isAgeInvalid = false;
                            // Age must parse as an integer from 5 to 99 inclusive: "30" passes,
                            // "4" and "100" fail the range, "abc" fails parsing, and an empty age
                            // also fails.
                            if (!TextUtils.isEmpty(response.getUser().getAge())) {
                                try {
                                    int ageInt = Integer.parseInt(response.getUser().getAge());
                                    if (ageInt < 5 || ageInt > 99) {
                                        isAgeInvalid = true; // outside valid range
                                    }
                                } catch (Exception e) {
                                    isAgeInvalid = true; // not a valid number
                                }
                            } else {
                                isAgeInvalid = true; // empty means invalid
                            }

                            // 2. Validate other required fields
                            if (TextUtils.isEmpty(response.getUser().getName()) ||
                                    TextUtils.isEmpty(response.getUser().getEmail()) ||
                                    isAgeInvalid ||
                                    TextUtils.isEmpty(response.getUser().getGender())) {

                                shouldProceedToMain = false;
                            }

                            // 3. Decide next step
                            if (!shouldProceedToMain) {
                                TortarexApplication.setApiToken(sessionToken);
                                Intent intent = new Intent(SignInActivity.this, CustomerInformationActivity.class);
                                intent.putExtra("user", response.getUser());
                                intent.putExtra("signup", response.isSignUp());
                                startActivityForResult(intent, 9004);
                            } else {
                                // A complete profile skips the information screen and goes
                                // straight through the save path.
                                saveUserDetails(response.getUser(), response.isSignUp());
                            }
                        }
                    } else {
                        try {
                            AppUtils.showToast(SignInActivity.this, response.getMessage());
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                        try {
                            // A failed verification clears the digits in the OTP fragment, if that
                            // fragment is the one in the container, so the user can type a new
                            // code.
                            FragmentManager fragmentManager = getSupportFragmentManager();
                            Fragment fragment = fragmentManager.findFragmentById(R.id.container);
                            if (fragment instanceof OtpVerificationFragment) {
                                OtpVerificationFragment otpFragment = (OtpVerificationFragment) fragment;
                                otpFragment.clearOtp();
                            }
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                    }
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors that arrive after the activity began finishing are ignored entirely.
                if (SignInActivity.this != null && !SignInActivity.this.isFinishing()) {
                    try {
                        if (signInDialog != null && !isFinishing()) {
                            signInDialog.dismiss();
                            signInDialog = null;
                        }
                    } catch (IllegalStateException e) {
                        AppUtils.logException(e);
                        final String msg = e.getMessage();
                        // Only when dismissing the dialog throws is this extra event sent, and it
                        // is sent from a new background thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Map<String, Object> properties = new HashMap<>();
                                if (!TextUtils.isEmpty(msg)) {
                                    properties.put("error_message", msg);
                                }
                                AnalyticsManager.getInstance().trackEvent(SignInActivity.this, EventsData.getInstance("OTPVerificationScreen",
                                        "check_login_api_OTPVerificationScreen", properties));
                            }
                        }).start();

                    }
                    AppUtils.showVolleyError(SignInActivity.this, error);
                    // Marks the shared properties map as a failure with the helper's error text
                    // before sending the failure event.
                    properties.put("api_failed", true);
                    properties.put("error_message", ApiErrorHelper.getErrorMessage(error));
                    AnalyticsManager.getInstance().trackEvent(SignInActivity.this, EventsData.getInstance("OTPVerificationScreen",
                            "check_login_api_OTPVerificationScreen", properties));
                }
            }
        }, params);

        TortarexApplication.getRequestQueue().add(baseRequest);
    }

    @Override
    public void onResendRequested(String mobile, String source) {
        startOtpFlow(mobile, "true");
    }

    @Override
    public void onVerifyRequested(String otp, String mobile, String source) {
        showVerifyingDialog(getString(R.string.verifying), getString(R.string.please_wait),
                true, true, null,
                null, 0);
        checkLogin(otp, mobile);
    }

    @Override
    public void onDialogAction(boolean result) {

    }

    /**
     * Creates and adds the dialog fragment through a transaction committed with state loss
     * allowed, so a commit after the state is saved does not throw; the dialog is kept in
     * signInDialog for later dismissal.
     */
    private void showVerifyingDialog(String title, String message, boolean isLoading, boolean isCancelable, String positiveButtonTitle,
                                     String negativeButtonTitle, int drawable) {
        try {
            signInDialog = CustomDialogFragment.newInstance(title, message, isLoading, positiveButtonTitle, negativeButtonTitle,
                    isCancelable, drawable);
            // Whatever isCancelable says, the dialog itself is made non-cancelable, so only code
            // can close it.
            signInDialog.setCancelable(false);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(signInDialog, "dialog");
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Opens the registration-success screen for a new registration or the main screen otherwise;
     * both clear the task stack and finish this activity.
     */
    private void navigateAfterRegistration(boolean isRegistration) {

        try {
            if (isRegistration) {
                Intent intent = new Intent(this, RegistrationSuccessfulActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            } else {
                openMainScreen();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Copies the user's values into the fields, tags the AppsFlyer customer id, then saves and
     * continues; a null user throws on the first read and the exception is only logged.
     */
    public void saveUserDetails(UserData.User users, boolean registration) {
        try {
            userId = users.getUserId();
            mobile = users.getMobile();
            countryCode = users.getCountryCode();
            name = users.getName();
            email = users.getEmail();
            age = users.getAge();
            gender = users.getGender();
            profileImageUrl = users.getProfileImageUrl();
            dob = users.getDob();
            try {
                // A failure to set the AppsFlyer id is logged and does not stop the save.
                AppsFlyerLib.getInstance().setCustomerUserId(users.getUserId());
            } catch (Exception e) {
                AppUtils.logException(e);
            }
            saveUserAndProceed(registration);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Entry point for both sends: shows the progress dialog, starts the SMS retriever, then calls
     * sendOtp with the same mobile and resend flag.
     */
    public void startOtpFlow(String mobile, String isResend) {
        try {
            try {
                if (!isFinishing()) {
                    AppUtils.showProgressDialog(getActivity(), getString(R.string.blood_donar_detail), R.color.white);
                }
            } catch (Exception e) {
                AppUtils.logException(e);
            }
            try {
                // Initialize once
                if (smsRetrieverClient == null) {
                    smsRetrieverClient = SmsRetriever.getClient(this);
                }
                Task<Void> task = smsRetrieverClient.startSmsRetriever();
                task.addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                    }
                });

                task.addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {

                    }
                });
            } catch (Exception e) {
                AppUtils.logException(e);
            }
            sendOtp(isResend, mobile);
        } catch (Exception e) {
            // Only an exception thrown by sendOtp itself reaches here; it is then called once more
            // with the same arguments and the progress dialog is dismissed.
            AppUtils.logException(e);
            sendOtp(isResend, mobile);
            try {
                if (!isFinishing()) {
                    AppUtils.dismissProgressDialog();
                }
            } catch (Exception ex) {
                AppUtils.logException(ex);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_login, menu);

        // Returning true shows the menu from menu_login.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == R.id.action_skip) {
            openMainScreen();
        }

        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        try {
            // The layout is allowed to extend under a transparent status bar before the content
            // view is set.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            setContentView(R.layout.activity_sign_in_home);
            // Initialize ViewModel
            try {
                personalisedViewModel = new ViewModelProvider(this).get(HomeScreenViewModel.class);
            } catch (Exception e) {
                AppUtils.logException(e);
            }
            fragmentManager = getSupportFragmentManager();
            // After a recreation the fragment manager restores its own back stack, so the login
            // fragment is pushed only on a fresh start to avoid a duplicate.
            if (savedInstance == null)
                pushFragmentWithBackStack(LoginFragment.newInstance(), R.id.container);

            coordinatorLayout = findViewById(R.id.coordinateLayout);
            agreeTncTextView = findViewById(R.id.agree_tnc_textView);
            // The spannable must be built from this string before setupTermsLinks, which styles
            // and links it in place.
            termsText = getString(R.string.i_have_read_and_agreed_to_terms_and_conditions);
            termsSpannable = new SpannableString(termsText);
            setupTermsLinks();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each registered callback runs at most once, whatever the grant result, and is removed
        // even when none was stored.
        Runnable permissionCallback = (Runnable) this.permissionCallbacks.get(requestCode);
        if (permissionCallback != null) permissionCallback.run();
        this.permissionCallbacks.remove(requestCode);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // A Google API connection failure is shown only as a toast.
        Toast.makeText(this, "Connection failed", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onConnected(Bundle bundle) {

    }


    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * On the login fragment, a first back press shows a snackbar and a second press within 2000 ms
     * finishes the activity; on any other fragment, back pops one entry off the back stack.
     */
    @Override
    public void onBackPressed() {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment fragment = fragmentManager.findFragmentById(R.id.container);
            if (fragment instanceof LoginFragment) {
                if (exitPending) {
                    AnalyticsManager.getInstance().trackEvent(this, EventsData.getInstance("main", "exit_main"));
                    finish();
                    return;
                }
                exitPending = true;
                AnalyticsManager.getInstance().trackEvent(this, EventsData.getInstance("main", "back_main"));
                if (coordinatorLayout != null && !isFinishing()) {
                    Snackbar.make(coordinatorLayout, R.string.tap_twice_to_exit, Snackbar.LENGTH_SHORT).show();
                }
                // The delayed reset restores the single-press state, so two presses 3 seconds
                // apart only show the snackbar twice.
                new Handler(Looper.getMainLooper()).postDelayed(() -> exitPending = false, 2000);

            } else {
                popFragmentImmediate();
            }

        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * filledData is added only when non-null.
     */
    private void trackLoginEvent(String action, String eventName, String mobile, Object filledData) {
        // The mobile key is always present, even as an empty string from the terms links, and the
        // previous page is reset to LoginPage after the event is sent.
        try {
            Map<String, Object> properties = new HashMap<>();
            properties.put("action", action);
            properties.put("page_name", "LoginPage");
            properties.put("mobile", mobile);
            if (filledData != null) {
                properties.put("filled_data", filledData);
            }
            properties.put("previous_page_name", AppPreferences.getInstance().getPreviousPageName(SignInActivity.this));
            AnalyticsManager.getInstance().trackEvent(this, EventsData.getInstance("LoginPage", eventName,
                    properties));
            AppPreferences.getInstance().setPreviousPageName(SignInActivity.this, "LoginPage");
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }
}
