/*
 * Runs the sign-in screen. It starts on SignInHomeFragment, asks the server whether the Account
 * Kit flow or the in-app OTP flow comes next, and swaps fragments in R.id.container to match. In
 * the OTP flow it starts the SMS retriever, requests an OTP, shows OtpDialogFragment and posts the
 * entered code to checkLogin. In the Account Kit flow, the authorization code returned for request
 * 9003 goes to fetchFacebookToken. Both server replies feed the same decision: a signup (in mode
 * 0) or an incomplete profile opens CustomerInformationActivity for result 9004, and otherwise
 * onUserLoaded logs analytics, saves the user built from the shared fields and leaves the screen.
 */
package com.tortarex.main.tortarex;

import android.Manifest;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.apiclienthandler.ApiErrorHelper;
import com.android.apiclienthandler.ApiPostRequest;
import com.android.apiclienthandler.ApiRequest;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.AppsFlyerProperties;
import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.facebook.accountkit.ui.AccountKitConfiguration;
import com.facebook.accountkit.ui.LoginType;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.tortarex.main.tortarex.analytics.AnalyticsManager;
import com.tortarex.main.tortarex.analytics.AnalyticsTracker;
import com.tortarex.main.tortarex.analytics.models.EventsData;
import com.tortarex.main.tortarex.bloodDonation.model.CityModel;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.common.PermissionHelper;
import com.tortarex.main.tortarex.models.CheckLoginModel;
import com.tortarex.main.tortarex.models.OTPonCAllModel;
import com.tortarex.main.tortarex.models.UserData;
import com.tortarex.main.tortarex.ui.ProgressDialogFragment;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Login screen
 */

public class SignInActivity extends BaseActivity implements
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        ProgressDialogFragment.OnSocialDataListener,
        OtpDialogFragment.OnOtpListener, PhoneVerificationFragment.OnPhoneListener,
        AccountKitLoginFragment.OnAccountKitListener,
        SignInHomeFragment.OnSignInHomeListener {

    /**
     * Maps each generated permission request code to the callback to run once that request
     * resolves. requestPermissionWithRationale adds entries and onRequestPermissionsResult removes
     * them.
     */
    private final SparseArray<CompletionCallback> permissionCallbacks = new SparseArray<>();
    private static final String TAG = SignInActivity.class.getSimpleName();
    /**
     * Next code handed out for a runtime permission request. It starts at 4000 and is
     * post-incremented per request, which keeps these codes apart from the 9000-range activity
     * results and the hint code 2.
     */
    private int nextPermissionRequestCode = 4000;
    /**
     * Social identifiers that start as empty strings and are overwritten by onSocialDataReceived.
     * They are later sent with the OTP verification and Facebook-token requests.
     */
    String socialLogin = "";
    String socialUniqueId = "";


    /**
     * Opt-in flag derived from a successful OTP response in requestOtp and written onto the stored
     * user by saveUserAndProceed. It stays false until such a response arrives.
     */
    private boolean optInStatus;


    /**
     * Progress dialog for the check_login_kit_screen call. checkLoginKitScreen creates it and that
     * call's callbacks dismiss it.
     */
    private ProgressDialog checkLoginProgressDialog;
    /**
     * Only the value 0 enables the signup branches that open CustomerInformationActivity and tag
     * signup analytics. As an int field it starts at 0.
     */
    private int callingActivityMode;
    /**
     * Fragment dialog added by showLoadingDialog while an OTP is verified or a profile is fetched.
     * The login callbacks dismiss it and set it back to null.
     */
    private ProgressDialogFragment loadingDialog;
    /**
     * OTP entry dialog, created by requestOtp only for a first (non-resend) request. checkLogin
     * dismisses it before completing a login for a user whose profile is complete.
     */
    private OtpDialogFragment otpDialogFragment;
    /**
     * Request code for the phone-number hint picker. onActivityResult handles this result under
     * case 2, so the two values must stay equal.
     */
    private int hintRequestCode = 2;
    /**
     * Progress dialog shown while the OTP-on-call request is in flight.
     */
    private ProgressDialog otpCallProgressDialog;
    /**
     * SMS retriever client, created on the first startPhoneVerification and reused for resends.
     */
    private SmsRetrieverClient phoneClient;


    /**
     * Profile values copied by onUserLoaded, plus the session token set by the login callbacks.
     * saveUserAndProceed reads all of them to build the stored user.
     */
    private String userId, mobile, name, email, age, gender,
            profileImageUrl,sessionToken;

    /**
     * Visibility changes and the post-start hook need no handling on this screen.
     */
    @Override
    public void onVisibilityChanged(boolean visible) {

    }

    @Override
    protected void onPostStart() {

    }

    /**
     * Copies the server user into the fields, logs the login or registration events, then saves
     * the user and leaves the screen. It is called from the login callbacks and from the 9004
     * result. It does not read the session token from the user, so fetchFacebookToken or
     * checkLogin must already have set sessionToken. Any exception is logged and the activity
     * stays where it is.
     */
    public void onUserLoaded(UserData.User user, boolean isSignup) {
        try {
            userId = user.getUserId();
            mobile = user.getMobile();
            user.getCountryCode();
            name = user.getName();
            email = user.getEmail();
            age = user.getAge();
            gender = user.getGender();
            profileImageUrl = user.getProfileImageUrl();

            // Analytics run on the freshly copied fields before saveUserAndProceed navigates away.
            logRegistrationEvents(isSignup);

            saveUserAndProceed();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Builds a new User from the fields rather than reusing the server object. That way the opt-in
     * flag and the session token obtained elsewhere are included in what is stored.
     */
    private void saveUserAndProceed() {
        UserData.User user = new UserData.User();
        user.setUserId(userId);
        user.setMobile(mobile);
        user.setName(name);
        user.setEmail(email);
        user.setAge(age);
        user.setGender(gender);
        user.setOpt_in_status(optInStatus);
        // An empty image URL is left unset on the new user instead of being stored as empty.
        if (!TextUtils.isEmpty(profileImageUrl)) {
            user.setProfileImageUrl(profileImageUrl);
        }
        user.setSessionToken(sessionToken);

        // The user is stored before finishWithResultOrHome, so it is saved by the time the next
        // screen starts.
        TortarexApplication.saveUser(user);
        finishWithResultOrHome();
    }



    /**
     * Google API client callbacks: the connected and suspended events take no action, and only a
     * connection failure shows a toast.
     */
    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Toast.makeText(SignInActivity.this, "Connection failed", Toast.LENGTH_SHORT).show();
    }

    /**
     * If this activity was started for a result, it returns RESULT_OK with an empty intent to the
     * caller. Otherwise it replaces the task with MainActivity.
     */
    private void finishWithResultOrHome() {
        if (getCallingActivity() != null) {
            setResult(RESULT_OK, new Intent());
            finish();
        } else {
            goToMainActivity();
        }
    }

    /**
     * Resend from the OTP dialog. Passing "true" makes requestOtp send the resend flag and skip
     * creating a second OtpDialogFragment. The otp argument is not used.
     */
    @Override
    public void onResendOtpRequested(String mobile, String otp) {
        startPhoneVerification(mobile, "true");
    }

    /**
     * Single-method callback used to chain a permission check in front of the Account Kit launch.
     */
    private interface CompletionCallback {
        void onComplete();
    }

    /**
     * Adds app, device and referral details to the given map in place and returns that same map. A
     * non-empty socialLoginOverride replaces the social_login value put just before it.
     */
    private HashMap<String, String> addCommonParams(HashMap<String, String> params) {
        params.put("source", "consumer_app");
        params.put("social_login", socialLogin);
        params.put("social_unique_id", socialUniqueId);
        if (!TextUtils.isEmpty(socialLoginOverride)) {
            params.put("social_login", socialLoginOverride);
        }
        params.put("app_version", Integer.toString(153));
        params.put("device_manufacturer", Build.MANUFACTURER);
        params.put("device_model", Build.MODEL);
        // The serial number is added only when it can be read. From API 26 that needs
        // READ_PHONE_STATE to be granted; before that the static Build.SERIAL is used. Any
        // exception while reading is logged and the key is left out.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    params.put("device_serial_number", Build.getSerial());
                }
            } else {
                params.put("device_serial_number", Build.SERIAL);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        params.put("android_version", Build.VERSION.RELEASE);
        params.put("android_version_sdk_number", Integer.toString(Build.VERSION.SDK_INT));

        params.put("clevertap_reg_id", SessionManager.getInstance().getClevertapRegId(this));

        // An empty stored referral code falls back to the fixed code in the else branch, so
        // referral_code is always present.
        String referralCode = SessionManager.getInstance().getReferralCode(this);
        if (!TextUtils.isEmpty(referralCode)) {
            params.put("referral_code", referralCode);
        } else {
            params.put("referral_code", "ROHP1362");
        }

        // device_id carries the same session-manager value as clevertap_reg_id.
        params.put("device_id", SessionManager.getInstance().getClevertapRegId(this));

        return params;
    }

    /**
     * When non-empty, this replaces social_login in both addCommonParams and buildOtpVerifyJson.
     */
    private String socialLoginOverride;

    /**
     * Stores the social identifiers for the later login requests, then moves on to phone
     * verification. A failed fragment swap is only logged.
     */
    @Override
    public void onSocialDataReceived(String socialLogin, String socialUniqueId) {
        try {
            this.socialLogin = socialLogin;
            this.socialUniqueId = socialUniqueId;
            AppUtils.replaceFragment(this, PhoneVerificationFragment.newInstance(), R.id.container);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * From AccountKitLoginFragment: starts the Account Kit phone login, whose result comes back as
     * request 9003.
     */
    @Override
    public void onPhoneLoginClicked() {
        startAccountKit(LoginType.PHONE);
    }

    @Override
    public void onSkipClicked() {
        goToMainActivity();
    }

    /**
     * From the home fragment: asks the server which verification screen to show next.
     */
    @Override
    public void onContinueClicked() {
        checkLoginKitScreen();
    }

    /**
     * Asks the otp_on_call endpoint to deliver the OTP for this number.
     */
    @Override
    public void onSendOtpCallClicked(String mobileNo) {
        requestOtpOnCall(mobileNo);
    }

    /**
     * First OTP request for the number. Passing "false" makes requestOtp open the OTP dialog once
     * the request succeeds.
     */
    @Override
    public void onResendOtpClicked(String mobileNo) {
        startPhoneVerification(mobileNo, "false");
    }

    /**
     * Check the server if account kit login is required for user verification
     */
    private void checkLoginKitScreen() {

        // Shows the progress dialog and posts the source and app version. The next screen is
        // chosen from the response: enable_account_kit 0 with status true opens the hint picker
        // and PhoneVerificationFragment; 1 with status true opens AccountKitLoginFragment;
        // anything else only closes the dialog and stays on the home fragment.
        resetLoadingState();
        checkLoginProgressDialog = AppUtils.showProgressDialog(SignInActivity.this, getString(R.string.blood_donar_detail));

        HashMap<String, String> params = new HashMap<>();

        // The request body is one form field, data, holding the JSON string. If building the JSON
        // threw, this value is null.
        params.put("data", buildCheckLoginKitJson());

        ApiRequest<CheckLoginModel> checkLoginModelApiRequest = new ApiRequest<>("customer/account/check_login_kit_screen",
                CheckLoginModel.class, new Response.Listener<CheckLoginModel>() {
            @Override
            public void onResponse(CheckLoginModel response) {
                try {
                    // A response can arrive after the user has left. A finishing activity must not
                    // touch dialogs or fragments, so handling stops here.
                    if (SignInActivity.this == null || SignInActivity.this.isFinishing()) {
                        return;
                    }

                    // Example: status true with enable_account_kit 0 takes this branch. A status
                    // of false falls to the final else whatever the flag says.
                    if (response.getEnable_account_kit() == 0 && response.isStatus()) {

                        try {
                            if (checkLoginProgressDialog != null && !SignInActivity.this.isFinishing()) {
                                if (checkLoginProgressDialog.isShowing()) {
                                    checkLoginProgressDialog.dismiss();
                                }
                            }
                        } catch (Exception ex) {
                            AppUtils.logException(ex);
                        }

                        // The hint picker starts before the fragment swap. The chosen number
                        // reaches PhoneVerificationFragment through onActivityResult case 2.
                        requestPhoneHint();

                        AppUtils.replaceFragment(SignInActivity.this, PhoneVerificationFragment.newInstance(), R.id.container);
                    } else if (response.getEnable_account_kit() == 1 && response.isStatus()) {

                        try {
                            if (checkLoginProgressDialog != null && !SignInActivity.this.isFinishing()) {
                                if (checkLoginProgressDialog.isShowing()) {
                                    checkLoginProgressDialog.dismiss();
                                }
                            }
                        } catch (Exception ex) {
                            AppUtils.logException(ex);
                        }

                        AppUtils.replaceFragment(SignInActivity.this, AccountKitLoginFragment.newInstance(), R.id.container);
                    } else {
                        try {
                            if (checkLoginProgressDialog != null && !SignInActivity.this.isFinishing()) {
                                if (checkLoginProgressDialog.isShowing()) {
                                    checkLoginProgressDialog.dismiss();
                                }
                            }
                        } catch (Exception ex) {
                            AppUtils.logException(ex);
                        }
                    }
                } catch (Exception ex) {
                    AppUtils.logException(ex);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    if (SignInActivity.this == null || SignInActivity.this.isFinishing()) {
                        return;
                    }

                    // A network or server error closes the dialog and shows the message
                    // ApiErrorHelper derives from the Volley error.
                    if (checkLoginProgressDialog != null && !SignInActivity.this.isFinishing()) {
                        if (checkLoginProgressDialog.isShowing()) {
                            checkLoginProgressDialog.dismiss();
                        }
                    }

                    AppUtils.showErrorMessage(SignInActivity.this, ApiErrorHelper.getMessage(error));
                } catch (Exception ex) {
                    AppUtils.logException(ex);
                }
            }
        }, params);

        try {
            // The dialog is shown only once the request and its listeners are built. The isShowing
            // check avoids showing it twice.
            if (!checkLoginProgressDialog.isShowing() && !SignInActivity.this.isFinishing()) {
                checkLoginProgressDialog.show();
            }

        } catch (Exception e) {
            AppUtils.logException(e);
        }

        // Queued last. Volley delivers the listeners above on the main thread when the reply
        // arrives.
        TortarexApplication.getInstance().addToRequestQueue(checkLoginModelApiRequest);
    }

    /**
     * If the permission is already granted, runs the callback at once. Otherwise it stores the
     * callback under a fresh request code and asks for the permission, first showing a rationale
     * dialog when the system reports one is due. Yes starts the system request; No runs the stored
     * callback directly, so the caller carries on without the permission.
     */
    private void requestPermissionWithRationale(final String permission, final int rationaleId,
                                                final int requestCode, final CompletionCallback callback) {

        if (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            if (callback != null) {
                callback.onComplete();
            }
            return;
        }

        // Each call takes a fresh code, for example 4000 and then 4001, so overlapping requests
        // keep separate callbacks.
        final int requestCode1 = nextPermissionRequestCode++;
        permissionCallbacks.put(requestCode1, callback);

        if (shouldShowRequestPermissionRationale(permission)) {
            new AlertDialog.Builder(SignInActivity.this)
                    .setTitle(rationaleId)
                    .setMessage(requestCode)
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            requestPermissions(new String[]{permission}, requestCode1);
                        }

                    })
                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // On No the callback is looked up by its code and run. Its entry stays
                            // in the map because no system result follows a refusal at this
                            // dialog.
                            CompletionCallback pendingCallback = permissionCallbacks.get(requestCode1);
                            if (pendingCallback != null) {
                                pendingCallback.onComplete();
                            }
                        }

                    })
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();

        } else {
            requestPermissions(new String[]{permission}, requestCode1);
        }
    }

    /**
     * The user entered an OTP. A non-cancelable loading dialog is added and the code is checked
     * with the server. The data argument is not used.
     */
    @Override
    public void onOtpVerified(String otp, String mobile, String data) {
        showLoadingDialog(getString(R.string.verifying),
                getString(R.string.please_wait), true, true, null, null, 0);
        checkLogin(otp, mobile);
    }

    /**
     * Cancelling verification skips sign-in and opens MainActivity.
     */
    @Override
    public void onCancelClicked() {
        goToMainActivity();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("Robin", "activity result");

        // Only RESULT_OK results are dispatched. A cancelled result, such as a dismissed hint
        // picker, does nothing here.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Results for 9000 and 9005 both finish sign-in the same way as a completed login.
                case 9000:
                    finishWithResultOrHome();
                    break;

                // Account Kit result. An error shows its message in a toast. Otherwise a non-empty
                // authorization code is exchanged through fetchFacebookToken, with the loading
                // dialog added first so that call's listeners can dismiss it.
                case 9003:
                    final AccountKitLoginResult result = data.getParcelableExtra(AccountKitLoginResult.RESULT_KEY);
                    if (result.getError() != null) {
                        Toast.makeText(SignInActivity.this, result.getError().getErrorType().getMessage(), Toast.LENGTH_LONG).show();
                    } else if (!TextUtils.isEmpty(result.getAuthorizationCode())) {
                        showLoadingDialog(getString(R.string.fetching_your_profile),
                                getString(R.string.please_wait), true, true, null, null, 0);
                        AppLogger.verbose(TAG, "authorization code received");
                        fetchFacebookToken(result.getAuthorizationCode());

                    }
                    break;

                // Hint picker result. Only numbers containing +91 are used. For example, an id of
                // "+919800000000" becomes "9800000000" and is set on PhoneVerificationFragment if
                // that is the current fragment.
                case 2:
                    Fragment fragment = getCurrentFragment();
                    Credential credential = data.getParcelableExtra(Credential.EXTRA_KEY);
                    if (credential.getId().trim().contains("+91")) {
                        String mobile = credential.getId().trim().replace("+91", "");
                        if (fragment instanceof PhoneVerificationFragment) {
                            ((PhoneVerificationFragment) fragment).setPhoneNumber(mobile);
                        }
                    }
                    break;

                // Returned by CustomerInformationActivity with the completed user and the signup
                // flag. These then go through the normal onUserLoaded path.
                case 9004:
                    if (data != null) {
                        onUserLoaded((UserData.User) data.getParcelableExtra("user"), data.getBooleanExtra("signup", false));
                    }
                    break;

                case 9005:
                    finishWithResultOrHome();
                    break;

                default:
                    break;
            }

            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Exchanges the Account Kit authorization code for a user and session token. The same params1
     * map is logged before the call, then extended with status or failure details for a second
     * event under the same name.
     */
    private void fetchFacebookToken(String authorizationCode) {

        HashMap<String, String> params = new HashMap<>();
        params.put("authorization_code", authorizationCode);
        addCommonParams(params);

        final Map<String, Object> params1 = new HashMap<>();
        params1.put("api", "customer/account/getFBAccountToken");
        AnalyticsManager.getInstance().logEvent(SignInActivity.this, EventsData.getInstance("signUp", "fb_token_api_signUp", params1));

        Gson gson = new Gson();
        // Only the parameter names are written to the debug log, not their values.
        AppLogger.debug("Dana", "new Gson() : " + gson.toJson(params.keySet()));

        ApiRequest<UserData> userApiRequest = new ApiRequest<>("customer/account/getFBAccountToken",
                UserData.class, new Response.Listener<UserData>() {
            @Override
            public void onResponse(UserData response) {

                AppLogger.info("refreshedToken_response", "response received");

                if (SignInActivity.this == null || SignInActivity.this.isFinishing()) {
                    return;
                }
                try {
                    // check the loading dialog and dismiss the dialog
                    if (loadingDialog != null && !SignInActivity.this.isFinishing()) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }
                } catch (IllegalStateException e) {
                    AppLogger.error(TAG, "Exception while dismiss dialog", e);
                    AppUtils.logException(e);
                    Map<String, Object> params = new HashMap<>();
                    if (e.getMessage() != null) {
                        params.put("error_message", e.getMessage());
                    }
                    AnalyticsManager.getInstance().logEvent(SignInActivity.this, EventsData.getInstance("signUp", "dialog_dismiss_exception_signUp", params));
                }
                // A failed reply, or one without a user, shows the server message and stops. The
                // loading dialog is already gone by this point.
                if (!response.isSuccess() || response.getUser() == null) {
                    AppUtils.showErrorMessage(SignInActivity.this, response.getMessage());
                    return;
                }
                // The token is kept in the field because onUserLoaded and saveUserAndProceed do
                // not take it from their arguments.
                sessionToken = response.getUser().getSessionToken();
                params1.put("status", true);
                params1.put("status_message", response.getMessage());
                params1.put("is_signup", response.isSignUp());
                AnalyticsManager.getInstance().logEvent(SignInActivity.this, EventsData.getInstance("signUp", "fb_token_api_signUp", params1));
                // A signup opens CustomerInformationActivity only when callingActivityMode is 0.
                // With any other mode, nothing further happens for a signup.
                if (response.isSuccess() && response.isSignUp()) {
                    if (callingActivityMode == 0) {
                        TortarexApplication.saveSessionToken(sessionToken);
                        Intent intent = new Intent(SignInActivity.this, CustomerInformationActivity.class);
                        intent.putExtra("user", response.getUser());
                        intent.putExtra("signup", response.isSignUp());
                        startActivityForResult(intent, 9004);
                    }
                } else {
                    // check for invalid age
                    boolean ageInvalid;
                    if (!TextUtils.isEmpty(response.getUser().getAge())) {
                        try {
                            Integer ageNumber = Integer.parseInt(response.getUser().getAge());
                            ageInvalid = ageNumber < 5 || ageNumber > 99;
                        } catch (Exception e) {
                            ageInvalid = true;
                        }
                    } else {
                        ageInvalid = true;
                    }

                    // An existing user missing name, email or gender, or with an invalid age, is
                    // sent to CustomerInformationActivity, with the token saved first. A complete
                    // profile goes straight to onUserLoaded.
                    if (TextUtils.isEmpty(response.getUser().getName()) ||
                            TextUtils.isEmpty(response.getUser().getEmail()) || ageInvalid ||
                            TextUtils.isEmpty(response.getUser().getGender())) {
                        TortarexApplication.saveSessionToken(sessionToken);
                        Intent intent = new Intent(SignInActivity.this, CustomerInformationActivity.class);
                        intent.putExtra("user", response.getUser());
                        intent.putExtra("signup", response.isSignUp());
                        startActivityForResult(intent, 9004);
                    } else {
                        onUserLoaded(response.getUser(), response.isSignUp());
                    }
                }
            }

        },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (SignInActivity.this == null || SignInActivity.this.isFinishing()) {
                            return;
                        }
                        try {
                            // check the loading dialog and dismiss the dialog
                            if (loadingDialog != null) {
                                if (!SignInActivity.this.isFinishing()) {
                                    loadingDialog.dismiss();
                                    loadingDialog = null;
                                }
                            }
                        } catch (IllegalStateException e) {
                            AppLogger.error(TAG, "Exception while dismiss dialog", e);
                            AppUtils.logException(e);
                            final String message = e.getMessage();
                            // The dismissal error is reported from a new background thread. Only
                            // the message string is captured for it.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    Map<String, Object> params = new HashMap<>();
                                    if (!TextUtils.isEmpty(message)) {
                                        params.put("error_message", message);
                                    }
                                    AnalyticsManager.getInstance().logEvent(SignInActivity.this, EventsData.getInstance("signUp", "dialog_dismiss_exception_signUp", params));
                                }
                            }).start();
                        }
                        // The failure is recorded in the shared analytics map and logged. This
                        // handler shows no error message to the user.
                        params1.put("api_failed", true);
                        params1.put("error_message", ApiErrorHelper.getMessage(error));
                        AnalyticsManager.getInstance().logEvent(SignInActivity.this, EventsData.getInstance("signUp", "fb_token_api_signUp", params1));
                    }
                }, params);


        TortarexApplication.getInstance().addToRequestQueue(userApiRequest);

    }

    /**
     * Verifies the OTP with customer/account/checkLogin, then makes the same signup,
     * profile-completion or onUserLoaded decision as fetchFacebookToken. Unlike that method, it
     * closes the OTP dialog before a direct login and shows the error message when the request
     * fails.
     */
    private void checkLogin(String otp, String mobile) {
        HashMap<String, String> params = new HashMap<>();
        // The body is the single data field built by buildOtpVerifyJson, which also carries the
        // social ids and device details.
        params.put("data", buildOtpVerifyJson(otp, mobile));

        final Map<String, Object> params1 = new HashMap<>();
        params1.put("api", "customer/account/checkLogin");
        // Logged under the same event name as the Facebook-token call. The api entry tells the two
        // apart.
        AnalyticsManager.getInstance().logEvent(SignInActivity.this, EventsData.getInstance("signUp", "fb_token_api_signUp", params1));

        Gson gson = new Gson();
        AppLogger.debug("Dana", "new Gson() : " + gson.toJson(params.keySet()));

        ApiRequest<UserData> userApiRequest = new ApiRequest<>("customer/account/checkLogin",
                UserData.class, new Response.Listener<UserData>() {
            @Override
            public void onResponse(UserData response) {

                try {
                    AppLogger.info("refreshedToken_response", "response received");

                    if (SignInActivity.this == null || SignInActivity.this.isFinishing()) {
                        return;
                    }

                    // check the loading dialog and dismiss the dialog
                    if (loadingDialog != null && !SignInActivity.this.isFinishing()) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }
                } catch (IllegalStateException e) {
                    AppLogger.error(TAG, "Exception while dismiss dialog", e);
                    AppUtils.logException(e);
                    Map<String, Object> params = new HashMap<>();
                    if (e.getMessage() != null) {
                        params.put("error_message", e.getMessage());
                    }
                    AnalyticsManager.getInstance().logEvent(SignInActivity.this, EventsData.getInstance("signUp", "dialog_dismiss_exception_signUp", params));
                }

                try {
                    // A failed reply closes only the loading dialog. The OTP dialog stays open, so
                    // another code can be entered.
                    if (!response.isSuccess()) {
                        AppUtils.showErrorMessage(SignInActivity.this, response.getMessage());
                    } else {
                        sessionToken = response.getUser().getSessionToken();
                        params1.put("status", true);
                        params1.put("status_message", response.getMessage());
                        params1.put("is_signup", response.isSignUp());
                        AnalyticsManager.getInstance().logEvent(SignInActivity.this, EventsData.getInstance("signUp", "fb_token_api_signUp", params1));
                        if (response.isSuccess() && response.isSignUp()) {
                            if (callingActivityMode == 0) {
                                TortarexApplication.saveSessionToken(sessionToken);
                                Intent intent = new Intent(SignInActivity.this, CustomerInformationActivity.class);
                                intent.putExtra("user", response.getUser());
                                intent.putExtra("signup", response.isSignUp());
                                startActivityForResult(intent, 9004);
                            }
                        } else {
                            // check for invalid age
                            boolean ageInvalid;
                            if (!TextUtils.isEmpty(response.getUser().getAge())) {
                                try {
                                    Integer ageNumber = Integer.parseInt(response.getUser().getAge());
                                    ageInvalid = ageNumber < 5 || ageNumber > 99;
                                } catch (Exception e) {
                                    ageInvalid = true;
                                }
                            } else {
                                ageInvalid = true;
                            }

                            if (TextUtils.isEmpty(response.getUser().getName()) ||
                                    TextUtils.isEmpty(response.getUser().getEmail()) || ageInvalid ||
                                    TextUtils.isEmpty(response.getUser().getGender())) {
                                TortarexApplication.saveSessionToken(sessionToken);
                                Intent intent = new Intent(SignInActivity.this, CustomerInformationActivity.class);
                                intent.putExtra("user", response.getUser());
                                intent.putExtra("signup", response.isSignUp());
                                startActivityForResult(intent, 9004);
                            } else {
                                // The OTP dialog is closed only on this direct-login path. The
                                // profile-completion paths start CustomerInformationActivity
                                // without closing it.
                                try {
                                    if (otpDialogFragment != null) {
                                        if (!SignInActivity.this.isFinishing()) {
                                            otpDialogFragment.dismiss();
                                            otpDialogFragment = null;
                                        }
                                    }
                                } catch (IllegalStateException e) {
                                    AppUtils.logException(e);
                                    AppLogger.error(TAG, "Exception while dismiss dialog", e);
                                }
                                onUserLoaded(response.getUser(), response.isSignUp());
                            }
                        }
                    }
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            }

        },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (SignInActivity.this == null || SignInActivity.this.isFinishing()) {
                            return;
                        }
                        try {
                            // check the loading dialog and dismiss the dialog
                            if (loadingDialog != null) {
                                if (!SignInActivity.this.isFinishing()) {
                                    loadingDialog.dismiss();
                                    loadingDialog = null;
                                }
                            }
                        } catch (IllegalStateException e) {
                            AppLogger.error(TAG, "Exception while dismiss dialog", e);
                            AppUtils.logException(e);
                            final String message = e.getMessage();
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    Map<String, Object> params = new HashMap<>();
                                    if (!TextUtils.isEmpty(message)) {
                                        params.put("error_message", message);
                                    }
                                    AnalyticsManager.getInstance().logEvent(SignInActivity.this, EventsData.getInstance("signUp", "dialog_dismiss_exception_signUp", params));
                                }
                            }).start();
                        }
                        // The error is shown to the user first, then recorded in the shared
                        // analytics map.
                        AppUtils.showErrorMessage(SignInActivity.this, ApiErrorHelper.getMessage(error));
                        params1.put("api_failed", true);
                        params1.put("error_message", ApiErrorHelper.getMessage(error));
                        AnalyticsManager.getInstance().logEvent(SignInActivity.this, EventsData.getInstance("signUp", "fb_token_api_signUp", params1));
                    }
                }, params);


        TortarexApplication.getInstance().addToRequestQueue(userApiRequest);

    }

    /**
     * Back on phone verification reopens the hint picker and returns to the home fragment. Back on
     * the home fragment uses the default behaviour. On any other fragment, such as
     * AccountKitLoginFragment, back does nothing.
     */
    @Override
    public void onBackPressed() {
        try {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
            if (fragment instanceof PhoneVerificationFragment) {
                requestPhoneHint();
                AppUtils.replaceFragment(this, SignInHomeFragment.newInstance(), R.id.container);
            } else if (fragment instanceof SignInHomeFragment) {
                super.onBackPressed();
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // make the status bar transparent
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // The status bar colour can be set only from API 21.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }

            // setting the content view
            setContentView(R.layout.activity_sign_in_home);

            getSupportFragmentManager();

            // add the first fragment to the fragment manager
            AppUtils.replaceFragment(this, SignInHomeFragment.newInstance(), R.id.container);

            //Analytics reporting
            AnalyticsTracker.initialize(this);

        } catch (Exception ex) {
            // Any failure during setup is logged and the activity stays open.
            AppUtils.logException(ex);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_login, menu);
        return true;
    }

    /**
     * Skip opens MainActivity and the home arrow acts like back. Every item returns true, so no
     * item reaches the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_skip) {
            goToMainActivity();
        }
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    /**
     * Removes and runs the callback stored for this code whatever the grant results, so a callback
     * that needs the permission must check it itself. An unknown code does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        CompletionCallback callback = permissionCallbacks.get(requestCode);
        permissionCallbacks.remove(requestCode);
        if (callback != null) {
            callback.onComplete();
        }
    }

    /**
     * Builds an Account Kit configuration for India that returns an authorization code, with
     * read-phone-state and notifications turned off. It then opens AccountKitActivity for result
     * 9003 through a callback. For phone login, the launch is wrapped in a READ_PHONE_STATE
     * request only when the configuration reports read-phone-state enabled and the permission is
     * missing.
     */
    private void startAccountKit(LoginType loginType) {
        // create intent for account kit
        final Intent intent = new Intent(SignInActivity.this, AccountKitActivity.class);
        AccountKitConfiguration.AccountKitConfigurationBuilder configurationBuilder =
                new AccountKitConfiguration.AccountKitConfigurationBuilder(loginType, AccountKitActivity.ResponseType.CODE);

        configurationBuilder.setDefaultCountryCode("IN");
        configurationBuilder.setReadPhoneStateEnabled(false);
        configurationBuilder.setFacebookNotificationsEnabled(false);
        final AccountKitConfiguration configuration = configurationBuilder.build();
        intent.putExtra(AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION, configuration);

        // callback that opens the account kit screen
        CompletionCallback callback = new CompletionCallback() {
            @Override
            public void onComplete() {
                startActivityForResult(intent, 9003);
            }
        };

        // check if read phone state callback is enable
        switch (loginType) {
            // The wrapper asks for the permission first and launches Account Kit once the request
            // resolves, whether granted or not.
            case PHONE:
                if (configuration.isReadPhoneStateEnabled() && !PermissionHelper.hasReadPhoneStatePermission(SignInActivity.this)) {
                    final CompletionCallback fallbackCallback = callback;
                    callback = new CompletionCallback() {
                        @Override
                        public void onComplete() {
                            requestPermissionIfNeeded(android.Manifest.permission.READ_PHONE_STATE,
                                    R.string.permissions_read_phone_state_title,
                                    R.string.permissions_read_phone_state_message,
                                    fallbackCallback);
                        }
                    };
                }
                break;
            default:
        }
        // Runs either the plain launch or the permission-first wrapper.
        callback.onComplete();
    }

    /**
     * Below API 23 permissions are granted at install, so the callback runs immediately. From API
     * 23 the runtime request path with a rationale is used.
     */
    private void requestPermissionIfNeeded(final String permission, final int rationaleId,
                                           final int requestCode, final CompletionCallback callback) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (callback != null) {
                callback.onComplete();
            }
            return;
        }
        requestPermissionWithRationale(permission, rationaleId, requestCode, callback);
    }

    /**
     * Posts the generate-OTP request as JSON to the fixed callback endpoint. The resend key is
     * sent only when resed_otp is "true", and the OTP dialog is created only when it is "false".
     * The progress dialog from startPhoneVerification is dismissed through
     * AppUtils.dismissProgressDialog on every outcome that reaches the UI.
     */
    private void requestOtp(final String resed_otp, final String Mobile) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile_number", Mobile);
        params.put("source", "consumer_app");
        params.put("template", "login");
        params.put("module", "login");
        if (resed_otp.equalsIgnoreCase("true")) {
            params.put("resend", resed_otp);
        }

        ApiPostRequest<CityModel> usernameApiPostRequest = new ApiPostRequest<>(
                Request.Method.POST,
                "https://crmapi.example/webv1/commonservice/generate_otp_for_callback",
                CityModel.class,
                new Gson().toJson(params), new Response.Listener<CityModel>() {
            @Override
            public void onResponse(CityModel response) {
                try {
                    if (SignInActivity.this.isFinishing()) {
                        return;
                    }
                    if (response.isStatus()) {
                        // The opt-in flag is the inverse of the display flag: "true" gives false,
                        // while "false", any other text or null gives true.
                        optInStatus = !Boolean.parseBoolean(response.getWa_optin_display());

                        try {
                            if (!SignInActivity.this.isFinishing()) {
                                AppUtils.dismissProgressDialog();
                            }
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                        if (resed_otp.equalsIgnoreCase("false")) {
                            try {
                                otpDialogFragment = OtpDialogFragment.newInstance(Mobile, "");
                                if (!SignInActivity.this.isFinishing()) {
                                    // Not cancelable, so back presses and outside taps do not
                                    // close the OTP dialog. It is added through a fragment
                                    // transaction.
                                    otpDialogFragment.setCancelable(false);
                                    FragmentTransaction otpFragmentTransaction = getSupportFragmentManager().beginTransaction();
                                    otpFragmentTransaction.add(otpDialogFragment, otpDialogFragment.getTag());
                                    otpFragmentTransaction.commit();
                                }
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }
                        }
                    } else {
                        try {
                            if (!SignInActivity.this.isFinishing()) {
                                AppUtils.dismissProgressDialog();
                            }
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                        AppUtils.showErrorMessage(SignInActivity.this, response.getMessage());
                    }
                }catch(Exception ex){
                    AppUtils.logException(ex);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    if (SignInActivity.this.isFinishing()) {
                        return;
                    }

                    // A network error closes the progress dialog and shows the message
                    // ApiErrorHelper derives.
                    if (!SignInActivity.this.isFinishing()) {
                        AppUtils.dismissProgressDialog();
                    }

                    AppUtils.showErrorMessage(SignInActivity.this, ApiErrorHelper.getMessage(error));
                }catch(Exception ex){
                    AppUtils.logException(ex);
                }
            }
        });

        TortarexApplication.getInstance().addToRequestQueue(usernameApiPostRequest);

    }

    /**
     * Shows a calling progress dialog and asks otp_on_call to deliver the OTP by call. The body
     * comes from buildOtpCallJson.
     */
    private void requestOtpOnCall(String mobile) {

        resetLoadingState();
        otpCallProgressDialog = AppUtils.showProgressDialog(SignInActivity.this, getString(R.string.calling));

        HashMap<String, String> params = new HashMap<>();

        params.put("data", buildOtpCallJson(mobile));

        ApiRequest<OTPonCAllModel> otPonCAllModelApiRequest = new ApiRequest<>("customer/account/otp_on_call",
                OTPonCAllModel.class, new Response.Listener<OTPonCAllModel>() {
            @Override
            public void onResponse(OTPonCAllModel response) {
                try {
                    if (SignInActivity.this == null || SignInActivity.this.isFinishing()) {
                        return;
                    }

                    // The progress dialog is dismissed and the server message shown whatever
                    // the status.
                    if (response.isStatus()) {
                        if (otpCallProgressDialog != null && !SignInActivity.this.isFinishing()) {
                            if (otpCallProgressDialog.isShowing()) {
                                otpCallProgressDialog.dismiss();
                            }
                        }

                        AppUtils.showErrorMessage(SignInActivity.this, response.getMessage());
                    } else {
                        if (otpCallProgressDialog != null && otpCallProgressDialog.isShowing()) {
                            otpCallProgressDialog.dismiss();
                        }
                        AppUtils.showErrorMessage(SignInActivity.this, response.getMessage());
                    }
                } catch (Exception ex) {
                    AppUtils.logException(ex);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error closes the dialog and shows the derived message, unless the
                // activity is finishing.
                if (SignInActivity.this == null || SignInActivity.this.isFinishing()) {
                    return;
                }

                if (otpCallProgressDialog != null && !SignInActivity.this.isFinishing()) {
                    if (otpCallProgressDialog.isShowing()) {
                        otpCallProgressDialog.dismiss();
                    }
                }

                AppUtils.showErrorMessage(SignInActivity.this, ApiErrorHelper.getMessage(error));
            }
        }, params);

        // Shown after the request is built, as in checkLoginKitScreen.
        if (!otpCallProgressDialog.isShowing() && !SignInActivity.this.isFinishing()) {
            otpCallProgressDialog.show();
        }

        TortarexApplication.getInstance().addToRequestQueue(otPonCAllModelApiRequest);
    }

    /**
     * The flags clear the existing task, so MainActivity becomes its only activity and back does
     * not return here.
     */
    private void goToMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * AppsFlyer events need both a user id and an email. A login logs af_login; a signup logs the
     * registration event, tagged with the mobile signup method only in mode 0. The same check sets
     * the customer id and the email. The in-app analytics events are logged only when
     * callingActivityMode is 0, whether or not the id and email were present.
     */
    private void logRegistrationEvents(boolean isSignUp) throws NullPointerException {
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(email)) {
            Map<String, Object> eventValue = new HashMap<String, Object>();

            eventValue.put(AFInAppEventParameterName.CUSTOMER_USER_ID, userId);

            if (getApplicationContext() != null) {
                if (!isSignUp) {
                    AppsFlyerLib.getInstance().logEvent(getApplicationContext(), "af_login",
                            eventValue);
                } else {
                    if (callingActivityMode == 0) {
                        eventValue.put(AFInAppEventParameterName.REGSITRATION_METHOD,
                                "Signup_with_Mobile_SUCCESS");
                    }

                    AppsFlyerLib.getInstance().logEvent(getApplicationContext(),
                            AFInAppEventType.COMPLETE_REGISTRATION, eventValue);
                }
            }

            try {
                AppsFlyerLib.getInstance().setCustomerUserId(userId);
                // The email is passed with the SHA-256 hash type. Any exception from the library
                // is logged without stopping the login.
                AppsFlyerLib.getInstance().setUserEmails(AppsFlyerProperties.EmailsCryptType.SHA256,
                        email);
            } catch (Exception ex) {
                AppUtils.logException(ex);
            }
        }
        if (callingActivityMode == 0) {
            if (!isSignUp) {
                AnalyticsManager.getInstance().logEvent(SignInActivity.this,
                        EventsData.getInstance("signUp",
                                "Login_with_Mobile_SUCCESS"));
            } else {
                AnalyticsManager.getInstance().logEvent(SignInActivity.this,
                        EventsData.getInstance("signUp",
                                "Signup_with_Mobile_SUCCESS"));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Returns the JSON body for check_login_kit_screen, or null if building it throws.
     */
    private String buildCheckLoginKitJson() {
        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("source", "consumer_app");
            jsonObject.put("app_version", Integer.toString(153));

            return jsonObject.toString();
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
        return null;
    }

    /**
     * Builds the checkLogin body: mobile, OTP, country code 91, social ids, IP address and the
     * same device and referral fields that addCommonParams puts into form parameters. Returns null
     * if building throws.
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
            String ip = AppUtils.getIpAddress(this);
            // When AppUtils finds no IP address, the fixed value in the else branch is sent, so
            // the ip key is always present.
            if (ip != null) {
                jsonObject.put("ip", ip);
            } else {
                jsonObject.put("ip", "127.0.01");
            }
            jsonObject.put("source", "consumer_app");
            // Applied after social_login was put above, so a non-empty override replaces it.
            if (!TextUtils.isEmpty(socialLoginOverride)) {
                jsonObject.put("social_login", socialLoginOverride);
            }
            jsonObject.put("app_version", Integer.toString(153));
            jsonObject.put("device_manufacturer", Build.MANUFACTURER);
            jsonObject.put("device_model", Build.MODEL);
            try {
                // The serial is included under the same rules as in addCommonParams: from API 26
                // only with READ_PHONE_STATE granted, and a read failure just omits it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                        jsonObject.put("device_serial_number", Build.getSerial());
                    }
                } else {
                    jsonObject.put("device_serial_number", Build.SERIAL);
                }
            }catch(Exception ex){
                AppUtils.logException(ex);
            }
            jsonObject.put("android_version", Build.VERSION.RELEASE);
            jsonObject.put("android_version_sdk_number", Integer.toString(Build.VERSION.SDK_INT));

            jsonObject.put("clevertap_reg_id", SessionManager.getInstance().getClevertapRegId(this));

            String referralCode = SessionManager.getInstance().getReferralCode(this);
            if (!TextUtils.isEmpty(referralCode)) {
                jsonObject.put("referral_code", referralCode);
            } else {
                jsonObject.put("referral_code", "ROHP1362");
            }

            jsonObject.put("device_id", SessionManager.getInstance().getClevertapRegId(this));

            return jsonObject.toString();

        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
        return null;

    }

    /**
     * Body for otp_on_call: the mobile number with country code 91. Returns null if building
     * throws.
     */
    private String buildOtpCallJson(String mobile) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("mobile", mobile);
            jsonObject.put("country_code", "91");
            jsonObject.put("source", "consumer_app");


            return jsonObject.toString();
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
        return null;
    }

    /**
     * Shows the progress dialog, starts the SMS retriever and requests the OTP only after the
     * retriever has started. If the retriever fails to start, the dialog is closed, a generic
     * toast is shown and no OTP is requested. resentOtp is passed on unchanged: "false" for a
     * first request, "true" for a resend.
     */
    public void startPhoneVerification(final String mobile, final String resentOtp) {
        try {
            if (!SignInActivity.this.isFinishing()) {
                resetLoadingState();
                AppUtils.showColoredProgressDialog(SignInActivity.this, getString(R.string.blood_donar_detail), R.color.white);
            }

        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
        try {
            // create new sms client to capture sms
            if (phoneClient == null) {
                phoneClient = SmsRetriever.getClient(this);
            }
            // Requesting the OTP from onSuccess ensures the retriever is already listening before
            // the SMS can arrive.
            Task<Void> task = phoneClient.startSmsRetriever();
            task.addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {

                    requestOtp(resentOtp, mobile);
                }
            });
            task.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    try {
                        if (!SignInActivity.this.isFinishing()) {
                            AppUtils.dismissProgressDialog();
                        }
                    } catch (Exception ex) {
                        AppUtils.logException(ex);
                    }

                    Toast.makeText(SignInActivity.this, "Something went wrong.", Toast.LENGTH_LONG).show();
                }
            });
        }catch(Exception ex){
            AppUtils.logException(ex);
        }
    }

    /**
     * Opens the Play services phone-number hint picker. The chosen number comes back through
     * onActivityResult with hintRequestCode. Any failure, including an intent that cannot be sent,
     * is only logged.
     */
    private void requestPhoneHint() {
        try {
            // request hint from google play service
            HintRequest.Builder builder = new HintRequest.Builder();

            // set the hint picker config
            CredentialPickerConfig.Builder credentialBuilder = new CredentialPickerConfig.Builder();
            credentialBuilder.b(true);
            builder.setHintPickerConfig(credentialBuilder.build());

            // enable the phone number selector
            builder.setPhoneNumberIdentifierSupported(true);

            // build the request
            HintRequest request = builder.build();

            // generate pending intent and call google play service
            PendingIntent intent = Credentials.getClient(this).getHintPickerIntent(request);

            try {
                // Launches the picker intent for hintRequestCode. A SendIntentException is only
                // written to Logcat.
                startIntentSenderForResult(intent.getIntentSender(), hintRequestCode, null, 0, 0, 0);
            } catch (IntentSender.SendIntentException e) {
                Log.e(TAG, "Could not start hint picker Intent", e);
            }
        }catch(Exception ex){
            AppUtils.logException(ex);
        }
    }

    /**
     * Creates and adds a non-cancelable ProgressDialogFragment tagged "dialog", keeping it in
     * loadingDialog so the login callbacks can dismiss it. Each call overwrites the field, so only
     * the most recent dialog is tracked.
     */
    private void showLoadingDialog(final String title, final String message, final boolean showSpinner,
                                   final boolean dismissOnBackPress,
                                   final String showProgressAtInterval,
                                   final String timeIntervalToShowProgress, final int mode) {

        try {
            // initialize the dialog
            loadingDialog = ProgressDialogFragment.newInstance(title, message, showSpinner,
                    showProgressAtInterval, timeIntervalToShowProgress, dismissOnBackPress, mode);
            // Not cancelable, so the dialog stays until a login callback dismisses it.
            loadingDialog.setCancelable(false);

            // add the dialog to the fragment manager
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(loadingDialog, "dialog");
            transaction.commit();
        }catch(Exception ex){
            AppUtils.logException(ex);
        }
    }

}
