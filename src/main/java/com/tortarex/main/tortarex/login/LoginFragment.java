/*
 * Runs the login screen: the user either types or picks a 10-character mobile number, which is
 * handed to the host's AuthCallback.onOtpSent, or signs in with Google, whose account is posted as
 * JSON to a social-login endpoint through Volley. A successful social-login response either opens
 * CustomerInformationActivity to complete missing profile fields, or is copied into the user
 * fields, rebuilt as a UserData.User, stored on TortarexApplication and followed by navigation.
 * Navigation either returns RESULT_OK to a calling activity, or waits up to 3 seconds for a
 * personalised-status lookup and then opens the registration-success or main screen. An
 * auto-scrolling banner pager runs alongside. The host must implement AuthCallback, and the result
 * launchers are registered in onCreate, before any view work in onCreateView.
 */
package com.tortarex.main.tortarex.login;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.appsflyer.AppsFlyerLib;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.auth.api.identity.SignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.BuildConfig;
import com.tortarex.main.tortarex.CustomerInformationActivity;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.MainActivity;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.RegistrationSuccessfulActivity;
import com.tortarex.main.tortarex.ThrottledClickListener;
import com.tortarex.main.tortarex.adpaters.LoginPagerAdapter;
import com.tortarex.main.tortarex.analytics.AnalyticsManager;
import com.tortarex.main.tortarex.analytics.models.EventsData;
import com.tortarex.main.tortarex.apiClientHandler.JsonBodyRequest;
import com.tortarex.main.tortarex.common.FixedSpeedScroller;
import com.tortarex.main.tortarex.home.viewModels.HomeScreenViewModel;
import com.tortarex.main.tortarex.login.interfaces.AuthCallback;
import com.tortarex.main.tortarex.models.LoginPagerData;
import com.tortarex.main.tortarex.models.UserData;
import com.tortarex.main.tortarex.personalised.models.PersonalisedStatusRequest;
import com.tortarex.main.tortarex.personalised.models.PersonalisedStatusResponse;
import com.tortarex.main.tortarex.ui.repositories.Resource;
import com.tortarex.main.tortarex.utils.PhoneUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Implements View.OnClickListener so this one instance handles taps on both the continue button
 * and the Google icon; bindViews wraps it in ThrottledClickListener for each of them.
 */
public class LoginFragment extends Fragment implements View.OnClickListener {

    /* Listener implemented by the host activity */
    private AuthCallback loginListener;

    /**
     * Built anew in startGoogleSignIn on every Google tap, so it always reflects the options set
     * there.
     */
    private GoogleSignInClient mGoogleSignInClient;
    /**
     * Source of the number for the continue button and the keyboard action, and the view handed to
     * hideSoftKeyboard.
     */
    private EditText mobileNumberField;

    /**
     * Tapping this layout or coordinatorLayout hides the keyboard; coordinatorLayout is also the
     * Snackbar anchor.
     */
    private ConstraintLayout restLayout;
    private ConstraintLayout coordinatorLayout;

    private LinearLayout agreeTncLayout;
    /**
     * Hidden when the social-login API succeeds but returns no user.
     */
    private LinearLayout socialLayout;
    private MaterialButton bookNowButton;

    private ImageView googleLoginIcon;

    /**
     * Both launchers are registered in onCreate and unregistered in onDetach; googleSignInLauncher
     * feeds fetchGoogleAccount, customerInfoLauncher expects a "user" parcelable and a "signup"
     * boolean back.
     */
    private ActivityResultLauncher<Intent> googleSignInLauncher;
    private ActivityResultLauncher<Intent> customerInfoLauncher;

    /**
     * Obtained in requestPhoneHint; the phone-number picker's result is read back with a separate
     * client from Identity.getSignInClient.
     */
    private SignInClient phoneHintClient;

    private ViewPager2 bannerViewPager;
    private TabLayout bannerTabLayout;

    private int unusedPagerCode = 2;

    int pagerCount = 4;
    /**
     * Index of the banner page shown last by the auto-scroll task; starts at 0 to match
     * setCurrentItem(0) in setupBannerPager.
     */
    private int currentPage = 0;
    /**
     * Bound to the main looper so the auto-scroll task can touch the pager from the UI thread.
     */
    private Handler autoScrollHandler = new Handler(Looper.getMainLooper());
    private Runnable autoScrollRunnable;

    /**
     * Holds the most recently created auto-scroll task so onDestroyView and onDestroy can cancel
     * it; only that latest task can be removed.
     */
    private Runnable autoScrollTask;
    private static int autoScrollDelay = 5500;

    // Fallback scheduler
    private Handler fallbackHandler;


    /**
     * Scoped to this fragment by ViewModelProvider(this) in onCreateView; used here only for
     * fetchPersonalisedStatus.
     */
    private HomeScreenViewModel loginViewModel;
    private View rootView;
    /**
     * Set from the social-login response, stored app-wide with setApiToken before
     * CustomerInformationActivity is launched, and copied into the rebuilt user in
     * saveUserAndProceed.
     */
    private String sessionToken;
    /**
     * Host context captured in onAttach; used as the context for the progress dialog in
     * socialLogin.
     */
    private Context appContext;

    /**
     * Registered in a field initializer so registration happens during construction, before the
     * fragment reaches STARTED as registerForActivityResult requires; the lambda forwards to the
     * static bridge with this fragment.
     */
    private final ActivityResultLauncher<IntentSenderRequest> phoneHintLauncher = registerForActivityResult(
            new ActivityResultContracts.StartIntentSenderForResult(),
            (ActivityResult result) -> onPhoneHintResult(this, result)
    );

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them;
     * newInstance uses it too.
     */
    public LoginFragment() {
    }

    /**
     * Same checks and hand-off as onMobileSubmit, but everything is inside try/catch so a failure,
     * such as a null loginListener, is logged instead of thrown; the phone-hint path uses this
     * variant.
     */
    private void submitMobile(String mobile) {
        try {
            // A rejected number hides the keyboard and shows the snackbar; nothing is tracked or
            // sent.
            if (!isValidMobile(mobile)) {
                AppUtils.hideSoftKeyboard(mobileNumberField);
                showInvalidNumberSnackbar();
                return;
            }

            // Both fields are reset before each hand-off to the host.
            mobileStatus = 0;
            phoneHint = null;
            try {
                trackEvent("clicking on continue after adding " +
                        "mobile number", "continue_with_mobile_login", mobile, null);
            } catch (Exception e) {
                AppUtils.logException(e);
            }
            AppEventsLogger eventsLogger = AppEventsLogger.newLogger(requireActivity());
            eventsLogger.logEvent("onPhoneLogin");
            // Gives the number to the host, which is expected to send and verify the OTP; this
            // fragment does no OTP work itself.
            loginListener.onOtpSent(mobile);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Builds four banner pages, attaches the adapter, the tab indicators and the page transformer,
     * tries to swap in a fixed-speed scroller, then starts auto-scrolling; any failure is logged
     * and the login form still works.
     */
    private void setupBannerPager() {
        try {
            // Create pager data
            ArrayList<LoginPagerData> pagerList = new ArrayList<>();
            LoginPagerData walletPage = new LoginPagerData(
                    "Register & Get ₹1000 Wallet Cash Instantly. \nRedeem in any booking.", R.drawable.ic_wallet_pager);

            LoginPagerData trustedPage = new LoginPagerData(
                    "Join over 8 million satisfied users who trust us for accurate and reliable" +
                            " health tests", R.drawable.ic_ist_image);

            LoginPagerData reportsPage = new LoginPagerData(
                    "Understand your health better with AI-powered reports & actionable" +
                            "  advice tailored just for you.", R.drawable.ic_2_img);

            LoginPagerData homeCollectionPage = new LoginPagerData(
                    "Hassle-free, hygienic sample collection right at your doorstep by trained" +
                            " professionals", R.drawable.ic_4_img);


            // Add order is display order, so the wallet page is page 0 and the page the
            // auto-scroll starts from.
            pagerList.add(walletPage);
            pagerList.add(trustedPage);
            pagerList.add(reportsPage);
            pagerList.add(homeCollectionPage);

            // Setup ViewPager adapter
            LoginPagerAdapter adapter = new LoginPagerAdapter(requireActivity(), pagerList);
            // Guarded because bindViews may have failed before the pager was found.
            if (bannerViewPager != null) {
                bannerViewPager.setAdapter(adapter);

                // Jumps without animation so the first page shown matches currentPage 0.
                bannerViewPager.setCurrentItem(0, /* smoothScroll= */false);
            }

            // TabLayout setup
            if (bannerTabLayout != null && bannerViewPager != null) {
                // The mediator creates one tab per adapter item; configureTab sets nothing on
                // them, so the tabs carry no text or icon.
                new TabLayoutMediator(bannerTabLayout, bannerViewPager,
                        (tab, position) -> configureTab(tab, position)).attach();
            }
            if (bannerViewPager != null) {
                // Turning off clipping lets the neighbouring pages, shrunk and faded by
                // applyPageTransform, be drawn past the padding.
                bannerViewPager.setClipToPadding(false);
                bannerViewPager.setClipChildren(false);

                bannerViewPager.setPageTransformer((page, position) -> applyPageTransform(page, position));
            }
            // control speed
            try {
                // Looks up the private scroller field through reflection and replaces it with a
                // FixedSpeedScroller on the pager; if the field is missing or cannot be set, the
                // exception is swallowed and the default scroller stays.
                Field scrollerField = null;
                scrollerField = ViewPager.class.getDeclaredField("mScroller");
                scrollerField.setAccessible(true);
                FixedSpeedScroller scroller =
                        new FixedSpeedScroller(bannerViewPager.getContext(),
                                new DecelerateInterpolator());
                scrollerField.set(bannerViewPager, scroller);
            } catch (NoSuchFieldException | IllegalArgumentException |
                     IllegalAccessException ignored) {
            }

            // Start auto-scroll
            scheduleAutoScroll();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }


    private int mobileStatus;

    /**
     * Long snackbar anchored to coordinatorLayout; it also appears when the social login returns
     * no user.
     */
    private void showInvalidNumberSnackbar() {
        Snackbar.make(coordinatorLayout, "please enter correct mobile number"
                , Snackbar.LENGTH_LONG).show();
    }

    /**
     * The first advance runs 3000 ms after scheduling, then the task reposts itself every 3000 ms.
     * With 4 pages and currentPage at 3, (3 + 1) % 4 = 0, so the pager wraps back to the first
     * page.
     */
    private void scheduleAutoScroll() {
        autoScrollTask = new Runnable() {
            @Override
            public void run() {
                // With no adapter the task neither advances nor reposts, so the loop ends.
                if (bannerViewPager.getAdapter() != null) {
                    try {

                        int itemCount = bannerViewPager.getAdapter().getItemCount();
                        // A zero item count would throw ArithmeticException here; it is caught and
                        // logged, and since the repost is skipped the loop stops.
                        currentPage = (currentPage + 1) % itemCount;
                        bannerViewPager.setCurrentItem(currentPage, true);
                        // The repost sits inside the try, so any exception while advancing ends
                        // the auto-scroll chain.
                        autoScrollHandler.postDelayed(this, 3000); // 3 sec delay

                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            }
        };
        try {
            autoScrollHandler.postDelayed(autoScrollTask, 3000);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }


    private String phoneHint;

    /**
     * NEW_TASK together with CLEAR_TASK makes MainActivity the root of a fresh task, so Back
     * cannot return to login; the host is finished as well.
     */
    private void openMainActivity() {
        try {
            Intent mIntent = new Intent(requireActivity(), MainActivity.class);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(mIntent);
            requireActivity().finish();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Sends a login_success event under the page name OTPVerificationScreen, with the user
     * serialized to JSON by Gson as filled_data. The previous page name is read before it is
     * overwritten with LoginPage.
     */
    private void trackLoginSuccess(UserData.User user) {
        try {
            Map<String, Object> eventsMap = new HashMap<>();
            if (user != null) {
                String userData = new Gson().toJson(user);
                eventsMap.put("filled_data", userData);
            }
            eventsMap.put("action", "user login done");
            eventsMap.put("page_name", "OTPVerificationScreen");
            eventsMap.put("previous_page_name",
                    AppPreferences.getInstance().getPreviousPageName(requireActivity()));
            AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
            analyticsManager.trackEvent(requireActivity(), EventsData.getInstance
                    ("OTPVerificationScreen", "login_success", eventsMap));
            AppPreferences.getInstance().setPreviousPageName(requireActivity(), "LoginPage");
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Static bridge for the field-initializer lambda; it takes the fragment explicitly and
     * delegates to handlePhoneHintResult.
     */
    private static void onPhoneHintResult(LoginFragment fragment,
                                          ActivityResult result) {
        fragment.handlePhoneHintResult(result);
    }

    /**
     * These fields hold the user most recently passed to populateUserAndProceed;
     * saveUserAndProceed reads them back to build the stored user.
     */
    private String userId;
    private String userMobile;
    private String userCountryCode;
    private String userName;
    private String userEmail;
    private String userAge;
    private String userGender;
    private String profileImageUrl;
    private boolean optInStatus;

    /**
     * Called from onCreate so both launchers are registered before the fragment starts. The
     * anonymous classes split work into handleResult only for readability.
     */
    private void registerActivityResultLaunchers() {
        try {
            googleSignInLauncher = registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    new ActivityResultCallback<ActivityResult>() {
                        @Override
                        public void onActivityResult(ActivityResult result) {
                            handleResult(result);
                        }

                        public void handleResult(ActivityResult result) {
                            // Cancelled or empty results are dropped silently, and the login
                            // screen stays as it was.
                            if (result.getResultCode() ==
                                    Activity.RESULT_OK && result.getData() != null) {
                                // when google auth success it's come back here
                                Task<GoogleSignInAccount> task =
                                        GoogleSignIn.getSignedInAccountFromIntent(result.getData());
                                // The task is already complete at this point; fetchGoogleAccount
                                // reads it synchronously.
                                fetchGoogleAccount(task);
                            }
                        }
                    });

            customerInfoLauncher = registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    new ActivityResultCallback<ActivityResult>() {
                        @Override
                        public void onActivityResult(ActivityResult result) {
                            handleResult(result);
                        }

                        public void handleResult(ActivityResult result) {
                            if (result.getResultCode() == Activity.RESULT_OK
                                    && result.getData() != null) {
                                // If the "user" extra is missing, user is null;
                                // populateUserAndProceed then throws on its first getter, logs the
                                // exception and does nothing else.
                                UserData.User user = result.getData()
                                        .getParcelableExtra("user");
                                boolean isSignUp = result.getData()
                                        .getBooleanExtra("signup", false);

                                populateUserAndProceed(user, isSignUp);
                            }
                        }
                    });
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Rebuilds a fresh User from the fields set by populateUserAndProceed. trackLoginSuccess runs
     * before setSessionToken, so the user serialized for analytics has not yet been given the
     * token. The user is then published on TortarexApplication before finishWithResult decides
     * where to go.
     */
    private void saveUserAndProceed(boolean isSignUp) {
        try {
            UserData.User user = new UserData.User();
            user.setUserId(userId);
            user.setMobile(userMobile);
            user.setCountryCode(userCountryCode);
            user.setName(userName);
            user.setEmail(userEmail);
            user.setAge(userAge);
            user.setGender(userGender);
            user.setDob(userDob);
            user.setOpt_in_status(optInStatus);

            // An empty or null image URL leaves the new User's own default in place.
            if (!TextUtils.isEmpty(profileImageUrl)) {
                user.setProfileImageUrl(profileImageUrl);
            }

            trackLoginSuccess(user);
            user.setSessionToken(sessionToken);
            TortarexApplication.setUser(user);

            finishWithResult(isSignUp);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * getCallingActivity is non-null only when the host was started for a result; in that case the
     * host returns RESULT_OK with an empty intent and closes. Otherwise navigation waits on the
     * personalised-status check.
     */
    private void finishWithResult(boolean isSignUp) {
        try {
            if (requireActivity().getCallingActivity() != null) {
                Intent resultIntent = new Intent();
                requireActivity().setResult(Activity.RESULT_OK, resultIntent);
                requireActivity().finish();

            } else {
                checkPersonalisedStatus(userId, isSignUp);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Fills the caller's map in place and returns that same map, or null if an unexpected
     * exception occurs. The raw HashMap holds string values plus whatever the AppPreferences
     * getters return.
     */
    private HashMap buildSocialLoginParams(String loginType, HashMap
            requestParams, Object socialResponse) {
        try {
            requestParams.put("social_login", loginType);
            // String.valueOf turns a null response into the text "null", and a JSONObject into its
            // JSON text.
            requestParams.put("social_response", String.valueOf(socialResponse));
            requestParams.put("source", "consumer_app");

            // A failed IP lookup is logged and only the "ip" key is left out; the remaining keys
            // are still filled.
            try {
                requestParams.put("ip", AppUtils.getNetworkAddress(requireActivity()));
            } catch (Exception e) {
                AppUtils.logException(e);
            }

            requestParams.put("app_version", Integer.toString(BuildConfig.VERSION_CODE));
            requestParams.put("device_manufacturer", Build.MANUFACTURER);
            requestParams.put("device_model", Build.MODEL);
            requestParams.put("android_version", Build.VERSION.RELEASE);
            requestParams.put("android_version_sdk_number",
                    Integer.toString(Build.VERSION.SDK_INT));
            // The same Android device id is sent under two keys.
            requestParams.put("clevertap_reg_id",
                    AppPreferences.getInstance().getAndroidDeviceId(requireActivity()));
            String filledReferCode = AppPreferences.getInstance().getReferral(requireActivity());
            // A null or empty saved referral code is sent as an empty string, so the key is always
            // present.
            if (!TextUtils.isEmpty(filledReferCode)) {
                requestParams.put("referral_code", filledReferCode);
            } else {
                requestParams.put("referral_code", "");
            }
            requestParams.put("device_id",
                    AppPreferences.getInstance().getAndroidDeviceId(requireActivity()));
        } catch (Exception e) {
            AppUtils.logException(e);
            return null;
        }
        return requestParams;
    }

    /**
     * Races the personalised-status LiveData against a 3-second timeout. The one-element array is
     * a mutable flag shared by the Runnable and the observer, because Java lambdas can only
     * capture effectively final variables. Whichever path sees false first sets it and navigates,
     * so those paths call navigateAfterLogin at most once. The handler and LiveData both deliver
     * on the main thread, so no locking is used.
     */
    private void checkPersonalisedStatus(String id,
                                         boolean isSignup) {
        try {
            PersonalisedStatusRequest request = new PersonalisedStatusRequest();
            // The same id is sent as both user_id and customer_id.
            request.setUser_id(id);
            request.setCustomer_id(id);
            Handler h = new Handler(Looper.getMainLooper());
            final boolean[] proceeded = {false};
            Runnable timeout = new Runnable() {
                @Override
                public void run() {
                    try {
                        if (!proceeded[0]) {
                            proceeded[0] = true;
                            navigateAfterLogin(isSignup);
                        }
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            };
            try {
                // If the timeout cannot be posted, navigation happens at once rather than relying
                // on the LiveData.
                h.postDelayed(timeout, 3000);
            } catch (Exception e) {
                AppUtils.logException(e);
                if (!proceeded[0]) {
                    proceeded[0] = true; navigateAfterLogin(isSignup);
                }
            }
            ((LiveData) loginViewModel.fetchPersonalisedStatus(request)).observe(this,
                    (Observer<Resource>) resource -> {
                        try {
                            try {
                                // A null emission counts as done: the timeout is cancelled and
                                // navigation proceeds.
                                if (resource == null) {
                                    if (!proceeded[0]) {
                                        proceeded[0] = true; h.removeCallbacks(timeout);
                                        navigateAfterLogin(isSignup);
                                    }
                                    return;
                                }
                                Resource.Status status = resource.status;
                                // LOADING is skipped; the next emission or the timeout decides.
                                if (status == Resource.Status.LOADING) {
                                    return;
                                }
                                // The preference is stored only when status is true and both data
                                // and the flag are non-null, but navigation below runs on every
                                // SUCCESS, with or without that store.
                                if (status == Resource.Status.SUCCESS) {
                                    try {
                                        PersonalisedStatusResponse response = (PersonalisedStatusResponse) resource.data;
                                        if (response != null) {
                                            if (response.getStatus() != null && response.getStatus()) {
                                                PersonalisedStatusResponse.Data resData = response.getData();
                                                if (resData != null) {
                                                    if (resData.isShowPersonalised() != null) {
                                                        try {
                                                            AppPreferences.getInstance().setPersonalisedStatus(requireActivity(), resData.isShowPersonalised());
                                                        } catch (Exception e) {
                                                            AppUtils.logException(e);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        AppUtils.logException(e);
                                    }
                                    try {
                                        if (!proceeded[0]) {
                                            proceeded[0] = true; h.removeCallbacks(timeout);
                                            navigateAfterLogin(isSignup);
                                        }
                                    } catch (Exception e) {
                                        AppUtils.logException(e);
                                    }
                                } else if (status == Resource.Status.ERROR) {
                                    try {
                                        if (!proceeded[0]) {
                                            proceeded[0] = true; h.removeCallbacks(timeout);
                                            navigateAfterLogin(isSignup);
                                        }
                                    } catch (Exception e) {
                                        AppUtils.logException(e);
                                    }
                                }
                            } catch (Exception e) {
                                if (!proceeded[0]) {
                                    proceeded[0] = true; h.removeCallbacks(timeout);
                                    navigateAfterLogin(isSignup);
                                }
                                AppUtils.logException(e);
                            }
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                    });
        } catch (Exception e) {
            // If building the request or observing throws, navigation is attempted directly
            // without checking the flag.
            try {
                navigateAfterLogin(isSignup);
            } catch (Exception e2) {
                AppUtils.logException(e);
            }
            AppUtils.logException(e);
        }
    }

    /**
     * getResult(ApiException.class) throws when sign-in failed; the exception is logged and no API
     * call is made. The whole account is serialized with Gson as the social response, and its id
     * is passed along as userId.
     */
    private void fetchGoogleAccount(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            String loginResponse = new Gson().toJson(account);
            socialLogin("googleplus", null,
                    account.getId(), loginResponse);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Pattern.matches must match the entire string, so only inputs made up entirely of ASCII
     * letters are rejected; the length must also be exactly 10. "9876543210" passes, "abcdefghij"
     * fails, and "+919876543210" fails on length 13.
     */
    private boolean isValidMobile(String mobile) {
        String regEx = "[a-zA-Z]+";
        return !Pattern.matches(regEx, mobile) && mobile.length() == 10;
    }

    /**
     * Wraps the picker PendingIntent so phoneHintLauncher can start it; the picked number comes
     * back through handlePhoneHintResult.
     */
    private void requestPhoneNumberFromIntent(PendingIntent phoneHintIntent) {
        try {
            IntentSenderRequest phoneReq =
                    new IntentSenderRequest.Builder(phoneHintIntent).build();
            phoneHintLauncher.launch(phoneReq);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Discards the failure; the user can still type the number by hand.
     */
    private static void ignorePhoneHintError(Exception e) {
    }

    /**
     * Reads the picked number, normalizes it with PhoneUtils and submits it straight away, so
     * choosing a hint acts like pressing continue. A cancelled picker, an ApiException or a null
     * normalized number ends the flow without any message.
     */
    private void handlePhoneHintResult(ActivityResult result) {
        try {
            if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                String mobileNumber = null;
                try {
                    mobileNumber = Identity.getSignInClient(requireActivity())
                            .getPhoneNumberFromIntent(result.getData());
                } catch (ApiException e) {
                    AppUtils.logException(e);
                }
                if (mobileNumber != null) {
                    try {
                        // The normalized value must still be exactly 10 characters to pass
                        // isValidMobile inside submitMobile.
                        mobileNumber = PhoneUtils.Companion.normalizePhoneNumber(mobileNumber);
                        if (mobileNumber != null) {
                            submitMobile(mobileNumber);
                        }
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private static void configureTab(TabLayout.Tab tab, int position) {
    }

    /**
     * Position 0 is the centred page and ±1 are its neighbours. Scale is 0.85 + (1 − |p|) × 0.15,
     * giving 1.0 at 0, 0.925 at ±0.5 and 0.85 at ±1. Alpha is 0.5 + (1 − |p|) × 0.5, giving 1.0 at
     * the centre and 0.5 at a neighbour; at |p| = 2 the page is at scale 0.7 and alpha 0.
     */
    private static void applyPageTransform(View page, float position) {
        float scale = 0.85f + (1 - Math.abs(position)) * 0.15f;
        page.setScaleY(scale);
        page.setScaleX(scale);
        page.setAlpha(0.5f + (1 - Math.abs(position)) * 0.5f);
    }

    /**
     * Runs each time the view is created. The hint request is asynchronous: on success the picker
     * opens, and on failure the error is discarded and the form stays empty.
     */
    private void requestPhoneHint() {
        try {
            phoneHintClient = Identity.getSignInClient(requireActivity());
            GetPhoneNumberHintIntentRequest phoneReq =
                    GetPhoneNumberHintIntentRequest.builder().build();
            phoneHintClient.getPhoneNumberHintIntent(phoneReq)
                    .addOnSuccessListener(pendingIntent -> requestPhoneNumberFromIntent(pendingIntent))
                    .addOnFailureListener(e -> ignorePhoneHintError(e));
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }


    /**
     * Attaches an empty arguments bundle; the fragment reads no arguments.
     */
    public static LoginFragment newInstance() {
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * A sign-up goes to RegistrationSuccessfulActivity with NEW_TASK and CLEAR_TOP; an existing
     * user goes through openMainActivity, which also clears the task. In both cases the host
     * activity is finished.
     */
    private void navigateAfterLogin(boolean isSignup) {
        try {
            if (isSignup) {
                Intent regSuccessIntent = new Intent(requireActivity(),
                        RegistrationSuccessfulActivity.class);
                regSuccessIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(regSuccessIntent);
                requireActivity().finish();
            } else {
                openMainActivity();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Sends an event under the page name LoginPage, then records LoginPage as the previous page.
     * The open event from onCreate therefore reports the screen the user came from, and every
     * later event from this screen reports LoginPage.
     */
    private void trackEvent(String msg, String eventName, String mobile, Object fillData) {
        try {
            Map<String, Object> eventsMap = new HashMap<>();
            eventsMap.put("action", msg);
            eventsMap.put("page_name", "LoginPage");
            eventsMap.put("mobile", mobile);
            if (fillData != null) {
                eventsMap.put("filled_data", fillData);
            }
            eventsMap.put("previous_page_name",
                    AppPreferences.getInstance().getPreviousPageName(requireActivity()));
            AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
            analyticsManager.trackEvent(requireActivity(), EventsData.getInstance
                    ("LoginPage", eventName, eventsMap));
            AppPreferences.getInstance().setPreviousPageName(requireActivity(), "LoginPage");
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Entry point for both a finished CustomerInformationActivity and a complete social-login
     * response. It copies the user into the fields, sets the attribution customer id (a failure
     * there is only logged), then saves and navigates. A null user throws on the first getter and
     * is logged, so nothing proceeds.
     */
    public void populateUserAndProceed(UserData.User user, boolean isSignUp) {
        try {
            userId = user.getUserId();
            userMobile = user.getMobile();
            userCountryCode = user.getCountryCode();
            userName = user.getName();
            userEmail = user.getEmail();
            userAge = user.getAge();
            userGender = user.getGender();
            profileImageUrl = user.getProfileImageUrl();
            optInStatus = user.isOpt_in_status();
            userDob = user.getDob();

            try {
                AppsFlyerLib.getInstance().setCustomerUserId(user.getUserId());
            } catch (Exception e) {
                AppUtils.logException(e);
            }
            saveUserAndProceed(isSignUp);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Shows a progress dialog, builds parameters for "facebook" from the JSONObject or for
     * "googleplus" from the response string, wraps them as {"data": params} and POSTs them,
     * parsing the reply as UserData. Any other login type sends an empty map. The userId argument
     * is used only when the server returns no user. Volley delivers both callbacks on the main
     * thread.
     */
    public void socialLogin(String loginType, JSONObject object,
                            String userId, String userResponse) {
        // The dialog is skipped when the activity is already finishing; both callbacks dismiss it
        // regardless.
        if (!requireActivity().isFinishing()) {
            AppUtils.showProgressDialog(appContext,
                    getString(R.string.loading_txt), com.tortarex.main.tortarex.R.color.white);
        }
        HashMap requestParams = new HashMap();
        if (loginType.equalsIgnoreCase("facebook")) {
            requestParams = buildSocialLoginParams(loginType, requestParams, object);
        } else if (loginType.equalsIgnoreCase("googleplus")) {
            requestParams = buildSocialLoginParams(loginType, requestParams, userResponse);
        }
        HashMap requestDataParams = new HashMap<>();
        requestDataParams.put("data", requestParams);
        final String url = "https://capi.example/customer/account/social_login";
        JsonBodyRequest request = new JsonBodyRequest(
                Request.Method.POST,
                url,
                UserData.class,
                requestDataParams,
                new Response.Listener<UserData>() {
                    @Override
                    public void onResponse(UserData response) {
                        try {
                            // Dismissed first so the spinner goes away even when a later check
                            // returns early.
                            AppUtils.dismissProgressDialog();
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                        try {
                            // The raw response is tracked before any check, including for
                            // unsuccessful replies.
                            trackEvent("on social api", "social_login_api", "", response);
                            // A detached fragment or a finishing activity means the reply is
                            // dropped, since requireActivity and the launchers below need a live
                            // host.
                            if (getActivity() == null) {
                                return;
                            }
                            if (requireActivity().isFinishing()) {
                                return;
                            }
                            // An unsuccessful reply ends silently, leaving the user on the login
                            // screen.
                            if (!response.isSuccess()) {
                                return;
                            }

                            if (response.getUser() != null) {
                                sessionToken = response.getUser().getSessionToken();
                            }

                            // Every sign-up is sent to CustomerInformationActivity, with the token
                            // stored app-wide first. Its result returns through
                            // customerInfoLauncher to populateUserAndProceed.
                            if (response.isSuccess() && response.isSignUp()) {
                                try {
                                    // update jwt - token in application class
                                    TortarexApplication.setApiToken(sessionToken);
                                    Intent mIntent = new Intent(requireContext(),
                                            CustomerInformationActivity.class);
                                    mIntent.putExtra("user", response.getUser());
                                    mIntent.putExtra("signup", response.isSignUp());
                                    customerInfoLauncher.launch(mIntent);
                                } catch (Exception e) {
                                    AppUtils.logException(e);
                                }
                                return;
                            } else {
                                // A success with no user reports onOtpVerified to the host with
                                // the login type and id, hides the social options and shows the
                                // invalid-number snackbar.
                                if (response.getUser() == null) {
                                    try {
                                        loginListener.onOtpVerified(loginType, userId);
                                        socialLayout.setVisibility(View.GONE);
                                        showInvalidNumberSnackbar();
                                    } catch (Exception e) {
                                        AppUtils.logException(e);
                                    }
                                    return;
                                }
                            }

                            try {

                                // Age must parse as an integer from 5 to 99 inclusive. "30" counts
                                // as complete; "4", "100", "abc" and an empty age count as
                                // incomplete.
                                boolean isUserInfoIncomplete = false;

                                if (!TextUtils.isEmpty(response.getUser().getAge())) {
                                    try {
                                        int age = Integer.parseInt(response.getUser().getAge());
                                        isUserInfoIncomplete = !(age >= 5 && age <= 99);
                                    } catch (Exception e) {
                                        isUserInfoIncomplete = true;
                                    }
                                } else {
                                    isUserInfoIncomplete = true;
                                }

                                // Any missing name, email or gender, or a bad age, sends the user
                                // to CustomerInformationActivity. If this check itself throws, the
                                // code falls through and proceeds with the data as it is.
                                if (TextUtils.isEmpty(response.getUser().getName()) ||
                                        TextUtils.isEmpty(response.getUser().getEmail()) ||
                                        isUserInfoIncomplete ||
                                        TextUtils.isEmpty(response.getUser().getGender())) {

                                    // update jwt - token in application class
                                    TortarexApplication.setApiToken(sessionToken);
                                    Intent mIntent = new Intent(requireContext(),
                                            CustomerInformationActivity.class);
                                    mIntent.putExtra("user", response.getUser());
                                    mIntent.putExtra("signup", response.isSignUp());
                                    customerInfoLauncher.launch(mIntent);
                                    return;
                                }
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }

                            // A complete existing user skips the profile screen and goes straight
                            // to saving and navigation.
                            populateUserAndProceed(response.getUser(), response.isSignUp());
                        } catch (Exception e) {
                            // Unexpected failures are shown to the user as a toast carrying the
                            // exception message.
                            Toast.makeText(requireActivity(), e.getMessage(), Toast.LENGTH_LONG)
                                    .show();
                            AppUtils.logException(e);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            AppUtils.dismissProgressDialog();
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                        try {
                            // The VolleyError object itself is attached as the event's filled
                            // data.
                            trackEvent("on social api", "social_login_api", "", error);
                            if (getActivity() == null) {
                                return;
                            }
                            if (requireActivity().isFinishing()) {
                                return;
                            }
                            AppUtils.showVolleyError(requireActivity(), error);
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                    }
                });

        // Queued on the application-wide request queue; the callbacks above are the only
        // continuation.
        TortarexApplication.getRequestQueue().add(request);
    }

    /**
     * Must run after rootView is inflated. If any lookup or listener setup throws, the remaining
     * bindings are skipped, but the banner setup below is still attempted in its own try.
     */
    public void bindViews() {
        try {
            coordinatorLayout = rootView.findViewById(R.id.coordinatorLayout);
            restLayout = rootView.findViewById(R.id.restLayout);


            googleLoginIcon = rootView.findViewById(R.id.social_login_g);
            socialLayout = rootView.findViewById(R.id.social_layout);
            googleLoginIcon.setOnClickListener(new ThrottledClickListener(this));
            agreeTncLayout = rootView.findViewById(R.id.agree_tnc_layout);
            bookNowButton = rootView.findViewById(R.id.bv_book_now);

            mobileNumberField = rootView.findViewById(R.id.mobile_number);

            bookNowButton.setOnClickListener(new ThrottledClickListener(this));

            bannerViewPager = rootView.findViewById(R.id.viewPagerLogin);
            bannerTabLayout = rootView.findViewById(R.id.tabLayoutLogin);

            mobileNumberField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                    // Either a hardware Enter key or the IME Done action submits. Returning false
                    // lets the system's default handling for the action still run.
                    if ((keyEvent != null && (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) ||
                            (i == EditorInfo.IME_ACTION_DONE)) {
                        onMobileSubmit(mobileNumberField.getText().toString().trim());
                    }
                    return false;
                }
            });

            // Tapping outside the field hides the keyboard.
            coordinatorLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        AppUtils.hideSoftKeyboard(mobileNumberField);
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            });

            restLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        AppUtils.hideSoftKeyboard(mobileNumberField);
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            });
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        // slider
        try {
            setupBannerPager();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Only calls the superclass; the results this screen needs arrive through the ActivityResult
     * launchers instead.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Fails fast with a RuntimeException when the host does not implement AuthCallback, because
     * every login path ends with a call on loginListener.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        appContext = context;
        if (context instanceof AuthCallback) {
            loginListener = (AuthCallback) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnBecomeDonarInteractionListener");
        }
    }

    /**
     * Dispatches on view id. Google sign-in is posted to the current thread's looper, so it runs
     * after this click handling returns, with the tracking event sent first.
     */
    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.bv_book_now) {
            onMobileSubmit(mobileNumberField.getText().toString().trim());
        } else if (i == R.id.social_login_g) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    trackEvent("clicking on google", "g_login_selected", "", null);
                    startGoogleSignIn();
                }
            });
        }


    }

    /**
     * Logs the page-open event, registers the result launchers while still before STARTED, and
     * creates the handler used in onStart.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        trackEvent("landing on login page", "login_page_open", "", null);
        registerActivityResultLaunchers();
        // Initialize fallback handler
        fallbackHandler = new Handler();
    }

    /**
     * Starts as an empty string rather than null; populateUserAndProceed overwrites it and
     * saveUserAndProceed copies it as the date of birth.
     */
    String userDob = "";

    /**
     * Creates the view model, inflates the layout, marks the coupon as shown, binds views and asks
     * for a phone hint. If inflation throws, the exception is logged and rootView is returned as
     * it stands.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        try {
            loginViewModel = new ViewModelProvider(this).get(HomeScreenViewModel.class);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        try {
            rootView = inflater.inflate(R.layout.login_with_mobile_default, container, false);
            AppPreferences.getInstance().setCouponShown(requireActivity(), true);
            bindViews();
            requestPhoneHint();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return rootView;
    }

    /**
     * Repeats the cancellation from onDestroyView; removing a callback that is no longer queued
     * does nothing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Remove auto-scroll callbacks
        try {
            if (autoScrollHandler != null && autoScrollTask != null) {
                autoScrollHandler.removeCallbacks(autoScrollTask);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Stops the banner loop once the views it drives are gone, so the task cannot touch a
     * destroyed pager.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Remove auto-scroll callbacks
        try {
            if (autoScrollHandler != null && autoScrollTask != null) {
                autoScrollHandler.removeCallbacks(autoScrollTask);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Clears the host listener and unregisters both launchers; a later call through loginListener
     * would then fail with a null reference.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        try {
            loginListener = null;
            // Unregister launchers
            googleSignInLauncher.unregister();
            customerInfoLauncher.unregister();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Recreates fallbackHandler if onStop dropped it, then posts autoScrollRunnable after
     * autoScrollDelay (5500 ms).
     */
    @Override
    public void onStart() {
        super.onStart();
        try {
            if (fallbackHandler == null) {
                fallbackHandler = new Handler();
            }
            fallbackHandler.postDelayed(autoScrollRunnable, autoScrollDelay);
        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }

    /**
     * Cancels that posting and drops the handler, so the next onStart builds a new one.
     */
    @Override
    public void onStop() {
        super.onStop();
        try {
            if (fallbackHandler != null) {
                fallbackHandler.removeCallbacks(autoScrollRunnable);
                fallbackHandler = null;
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Requests the default sign-in with email and opens Google's sign-in screen. The result flows
     * through googleSignInLauncher to fetchGoogleAccount and then to socialLogin("googleplus").
     */
    public void startGoogleSignIn() {
        try {

            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .build();

            mGoogleSignInClient = GoogleSignIn.getClient(requireActivity(), gso);

            Intent signInIntent = mGoogleSignInClient.getSignInIntent();
            googleSignInLauncher.launch(signInIntent);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }


    /**
     * Used by the continue button and the keyboard action. It has the same steps as submitMobile,
     * but without an outer try, so a failure here, such as a null loginListener, reaches the
     * caller.
     */
    public void onMobileSubmit(String mobile) {
        if (!isValidMobile(mobile)) {
            AppUtils.hideSoftKeyboard(mobileNumberField);
            showInvalidNumberSnackbar();
            return;
        }

        mobileStatus = 0;
        phoneHint = null;

        try {
            trackEvent("clicking on continue after adding mobile number",
                    "continue_with_mobile_login", mobile, null);
        } catch (Exception e) {
            AppUtils.logException(e);
        }

        AppEventsLogger logger = AppEventsLogger.newLogger(requireActivity());
        logger.logEvent("onPhoneLogin");

        // Hands the validated number to the host; nothing further happens in this fragment on this
        // path.
        loginListener.onOtpSent(mobile);
    }

}
