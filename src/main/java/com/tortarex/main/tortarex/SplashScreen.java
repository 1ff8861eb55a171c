/*
 * Runs the launch screen and decides which screen the user lands on: a push-notification route, a
 * dynamic-link blog post, sign-in, or the main screen. onCreate starts reading the install
 * referrer, posts a 3-second fallback and calls startLaunchFlow. When the device is online,
 * startLaunchFlow either opens the push route or calls resolveDynamicLink, which starts the
 * personalised-status and version checks. Each check's callback sets its own flag and calls
 * proceedToNextScreen, which leaves only when versionChecked and statusChecked are both true and
 * navigated is still false. navigated is the shared guard that every exit path sets, so later
 * callbacks cannot open a second screen.
 */
package com.tortarex.main.tortarex;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.TaskStackBuilder;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.tortarex.main.tortarex.analytics.AnalyticsManager;
import com.tortarex.main.tortarex.analytics.FirebaseAnalyticsHelper;
import com.tortarex.main.tortarex.analytics.models.EventsData;
import com.tortarex.main.tortarex.apiClientHandler.ApiErrorHelper;
import com.tortarex.main.tortarex.apiClientHandler.GsonGetRequest;
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest;
import com.tortarex.main.tortarex.apiClientHandler.model.ErrorResponseListener;
import com.tortarex.main.tortarex.backendDriven.repositories.BackendDrivenRepository;
import com.tortarex.main.tortarex.backendDriven.ui.BackendPromotionalActivity;
import com.tortarex.main.tortarex.blog.BlogDetailActivity;
import com.tortarex.main.tortarex.dietPlanner.ui.DietPlannerActivityNew;
import com.tortarex.main.tortarex.healthTracker.HealthTrackerActivity;
import com.tortarex.main.tortarex.home.models.ApiPostRequest;
import com.tortarex.main.tortarex.home.viewModels.HomeScreenViewModel;
import com.tortarex.main.tortarex.login.SignInActivity;
import com.tortarex.main.tortarex.models.CheckUserNewOrOldRequest;
import com.tortarex.main.tortarex.models.CheckUserNewOrOldResponse;
import com.tortarex.main.tortarex.models.Result;
import com.tortarex.main.tortarex.models.VersionDetails;
import com.tortarex.main.tortarex.personalised.models.PersonalisedStatusRequest;
import com.tortarex.main.tortarex.personalised.models.PersonalisedStatusResponse;
import com.tortarex.main.tortarex.reports.MyReportsActivity;
import com.tortarex.main.tortarex.ui.MyBookingActivity;
import com.tortarex.main.tortarex.ui.ProductLinkDispatcherActivity;
import com.tortarex.main.tortarex.ui.repositories.Resource;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Splash screen: checks the app version, the personalised status and deep links before moving
 * on to the sign-in or main screen.
 */
@SuppressWarnings({"ConstantConditions", "deprecation"})
public class SplashScreen extends AppCompatActivity implements ViewPropertyAnimatorListener, pl.droidsonroids.gif.AnimationListener {

    private static final String TAG = "SplashScreen";
    // Set by the version response: true when the server's version code is not above
    // BuildConfig.VERSION_CODE. It is stored inverted, as isUpdateAvailable.
    private boolean upToDate = false;
    // Force-update flag from the server. It is written to preferences as softOrHardUpdate, and
    // only when an update is available.
    private boolean forceUpdate = false;
    // Stays null until a successful version response sets it. checkAppVersion sends its request
    // only while this is null; otherwise it just marks the version step done.
    private String updateMessage = null;
    // Set once the online launch flow has started, so later startLaunchFlow calls from focus
    // changes do not route the deep link or start the checks again.
    private boolean initialised = false;
    // versionChecked and statusChecked together gate navigation. They are set by the version
    // callbacks, the personalised-status callbacks, the logged-out branch of resolveDynamicLink,
    // or the 3-second fallback.
    private boolean versionChecked = false;
    private boolean statusChecked = false;
    // Once true, proceedToNextScreen and the dynamic-link blog route return early. Every path that
    // opens another screen sets it, so only the first path to run wins.
    private boolean navigated = false;
    // Created on the main thread during construction, so the posted fallback runs on the main
    // thread. Queued callbacks are removed when navigation happens and in onDestroy.
    private final Handler handler = new Handler();
    // Left null if the ViewModelProvider call in onCreate throws; checkPersonalisedStatus reads
    // it.
    private HomeScreenViewModel viewModel;
    private ImageView logoView;
    private TextView titleView;
    private TextView messageView;
    // Created in setupInstallReferrer; its connection is closed in onStop.
    private InstallReferrerClient referrerClient;

    // Fallback posted from onCreate to run after 3000 ms. If the device is online and nothing has
    // navigated yet, it marks both checks done so proceedToNextScreen leaves even while the
    // version or status response is still pending. Offline, it does nothing and is not posted
    // again.
    private void tryProceed() {
        try {
            if (!navigated && AppUtils.isNetworkConnected(this)) {
                statusChecked = true;
                versionChecked = true;
                proceedToNextScreen();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    // Gate called by every check callback. For example, if the version response arrives first,
    // versionChecked becomes true and the method returns at the statusChecked test. When the
    // status response arrives, both flags are true and navigation happens. synchronized keeps two
    // callers from passing the navigated test together.
    private synchronized void proceedToNextScreen() {
        try {
            if (navigated) return;
            if (!versionChecked || !statusChecked) return;

            // Set before the handler is cleared and the next activity starts, so any later caller
            // returns at the first check.
            navigated = true;
            // Drops the pending 3-second fallback, so tryProceed cannot run after navigation.
            handler.removeCallbacksAndMessages(null);
            // Logged-out users go through openSignIn, which also finishes this activity. Logged-in
            // users get MainActivity, and finish() removes the splash from the back stack.
            if (!TortarexApplication.isLoggedIn()) openSignIn();
            else {
                startActivity(new Intent(SplashScreen.this, MainActivity.class));
                finish();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        try {
            // A fresh Configuration with fontScale 1.0 keeps the splash layout at its designed
            // size whatever the system font-size setting is. applyOverrideConfiguration has to run
            // before the activity's resources are first read, which is why this happens here.
            Configuration config = new Configuration();
            config.fontScale = 1.0f;
            applyOverrideConfiguration(config);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // Cleared on every launch, so the personalised state left by an earlier session does
            // not carry over.
            AppPreferences.getInstance().setIsFromPersonalised(this, false);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        try {
            try {
                // If this throws, the failure is logged and setup continues with viewModel still
                // null.
                viewModel = (HomeScreenViewModel) new ViewModelProvider(this).get(HomeScreenViewModel.class);
            } catch (Exception e) {
                AppUtils.logException(e);
            }
            // Immersive flags are applied before the layout is inflated; onWindowFocusChanged
            // applies them again later.
            hideSystemUi();
            setContentView(R.layout.splashscreen);

            // Asynchronous: referrer values arrive in a callback after onCreate returns. They can
            // overwrite the utm values that captureUtmParams stores synchronously on the next
            // line.
            setupInstallReferrer();
            captureUtmParams();
            try {
                // Fallback timer. After 3000 ms tryProceed forces navigation if the checks have
                // not finished and the device is online.
                handler.postDelayed(this::tryProceed, 3000L);
            } catch (Exception e) {
                AppUtils.logException(e);
            }

            try {
                AppPreferences.getInstance().resetFirstLaunch(this);
            } catch (Exception e) {
                AppUtils.logException(e);
            }

            try {
                // The new-or-old-user check runs only for a logged-in user while the first-time
                // flag is still set. On that path logAppOpenEvent is called from the check's
                // callback, once the result is known, so the open event can be tagged new or
                // existing. Every other launch logs the open event straight away.
                boolean isFirstLaunchForNewOrOldCheck =
                        AppPreferences.getInstance().getOldNewUserFirstTime(this);
                if (TortarexApplication.isLoggedIn() && isFirstLaunchForNewOrOldCheck)
                    checkNewOrOldUser();
                else logAppOpenEvent();
            } catch (Exception e) {
                AppUtils.logException(e);
            }

            try {
                // Marks that the next screen was reached through the splash.
                AppPreferences.getInstance().setFromSplash(this, true);
            } catch (Exception e) {
                AppUtils.logException(e);
            }

            markAppLaunched();
            FirebaseAnalyticsHelper.logRefund(this);

            // The views are looked up before startLaunchFlow because the fade animations and
            // onWindowFocusChanged read titleView and messageView.
            logoView = findViewById(R.id.gifLogo);
            ViewGroup rootView = findViewById(R.id.container);
            titleView = rootView.findViewById(R.id.message_title);
            messageView = rootView.findViewById(R.id.message);

            // Starts routing. It must come after the views are found and after the handler
            // fallback is posted.
            startLaunchFlow();
        } catch (Exception e) {
            // Fall back to the main screen if the splash setup fails
            AppUtils.logException(e);
            // If setup fails, navigated is set before going to MainActivity, so late check
            // callbacks and the fallback cannot open another screen.
            navigated = true;
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }

        try {
            // Runs outside the main setup try, so it is attempted even if setup failed. The token
            // arrives asynchronously and is stored as the device id. sendReferralToServer only
            // sends when this value is already stored when it runs.
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                try {
                    if (!task.isSuccessful()) return;

                    String token = task.getResult();
                    DebugLog.debug("Fire_Token", "" + token);
                    AppPreferences.getInstance().setAndroidDeviceId(SplashScreen.this, token);

                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            });
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    protected void onDestroy() {
        try {
            // Removes the queued 3-second fallback so tryProceed cannot fire against a destroyed
            // activity.
            if (handler != null) handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        super.onDestroy();
    }

    // Routes a push payload carried in the "navigate" and "deep_link" extras. When neither has
    // text it hands over to resolveDynamicLink. Otherwise it builds a back stack of a home screen
    // plus the target and fires it as a PendingIntent. When that succeeds, the version and
    // personalised checks are never started, because resolveDynamicLink is skipped.
    private void handleDeepLinkIntent() {
        try {
            Bundle extra = getIntent().getExtras();
            // Falls through to the dynamic-link path when the extras are missing or both keys are
            // absent or empty. For example, navigate="" with no deep_link gives TextUtils.isEmpty
            // true for both keys, so resolveDynamicLink runs.
            if (extra == null || ((extra.getString("navigate") == null
                    && extra.getString("deep_link") == null)) || (TextUtils.isEmpty(
                    extra.getString("navigate")) && TextUtils.isEmpty(
                    extra.getString("deep_link")))) {
                resolveDynamicLink();
                return;
            }
            String navigateTo = extra.getString("navigate");
            String id = extra.getString("id");
            String link = extra.getString("deep_link");
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
            Intent homeIntent;
            // The root of the back stack follows the login state: MainActivity when logged in,
            // SignInActivity otherwise. Pressing back from the target returns there.
            if (TortarexApplication.isLoggedIn()) {
                homeIntent = new Intent(SplashScreen.this, MainActivity.class);
            } else {
                homeIntent = new Intent(SplashScreen.this, SignInActivity.class);
                // Adds the parent activities that the manifest declares for SignInActivity below
                // the sign-in screen.
                stackBuilder.addParentStack(SignInActivity.class);
            }
            stackBuilder.addNextIntentWithParentStack(homeIntent);

            Intent intent = null;
            // Values are compared with equalsIgnoreCase, so "DIET_TRACK" matches "diet_track". The
            // first matching branch wins. deep_link is used only when navigate matches none of the
            // known values.
            if (navigateTo != null && !TextUtils.isEmpty(navigateTo) && navigateTo.equalsIgnoreCase(
                    "diet_creation")) intent =
                    new Intent(SplashScreen.this, DietPlannerActivityNew.class);
            else if (navigateTo != null && !TextUtils.isEmpty(
                    navigateTo) && navigateTo.equalsIgnoreCase("diet_track")) {
                intent = new Intent(SplashScreen.this, DietPlannerActivityNew.class);
                intent.putExtra("diet_plan", "diet_planner");
            } else if (navigateTo != null && !TextUtils.isEmpty(
                    navigateTo) && navigateTo.equalsIgnoreCase("weight_track")) {
                intent = new Intent(SplashScreen.this, HealthTrackerActivity.class);
                intent.putExtra("arg_track", 3);
            } else if (navigateTo != null && !TextUtils.isEmpty(
                    navigateTo) && navigateTo.equalsIgnoreCase("blogs")) {
                intent = new Intent(SplashScreen.this, BlogDetailActivity.class);
                // The same id extra is passed as "id" to the blog screen but as "blog" to
                // WebActivity in the next branch.
                intent.putExtra("id", id);
            } else if (navigateTo != null && !TextUtils.isEmpty(
                    navigateTo) && navigateTo.equalsIgnoreCase("web")) {
                intent = new Intent(SplashScreen.this, WebActivity.class);
                intent.putExtra("blog", id);
            } else if (navigateTo != null && !TextUtils.isEmpty(
                    navigateTo) && navigateTo.equalsIgnoreCase("booking_history")) {
                intent = new Intent(SplashScreen.this, MyBookingActivity.class);
                intent.putExtra("list_type", MyBookingActivity.LIST_TYPE_UPCOMING);
            } else if (navigateTo != null && !TextUtils.isEmpty(
                    navigateTo) && navigateTo.equalsIgnoreCase("report")) {
                intent = new Intent(SplashScreen.this, MyReportsActivity.class);
            } else if (navigateTo != null && !TextUtils.isEmpty(
                    navigateTo) && (navigateTo.equalsIgnoreCase("package") || navigateTo.equalsIgnoreCase(
                    "profile") || navigateTo.equalsIgnoreCase(
                    "test") || navigateTo.equalsIgnoreCase(
                    "parameter"))) {
                // Product-type routes all go through one dispatcher with from_push set. The
                // dispatcher then reads the original extras, which are copied onto this intent
                // below.
                intent = new Intent(SplashScreen.this, ProductLinkDispatcherActivity.class);
                intent.putExtra("from_push", true);
            } else if (navigateTo != null && !TextUtils.isEmpty(
                    navigateTo) && navigateTo.equalsIgnoreCase("lead_page1")) {
                intent = new Intent(SplashScreen.this, BackendPromotionalActivity.class);
            } else if (link != null && !TextUtils.isEmpty(link)) {
                // Generic VIEW intent with the browsable category. The system resolves the
                // deep_link URI to whichever activity handles it.
                intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                if (!TextUtils.isEmpty(link)) intent.setData(Uri.parse(link));
            } else {
                // navigate holds an unknown value and there is no deep_link, so the dynamic-link
                // path runs instead.
                resolveDynamicLink();
                return;
            }
            PendingIntent contentIntent = null;
            try {
                // Copies every extra onto the target as a String. Bundle.getString returns null
                // for values of other types, so non-String extras arrive as null.
                if (intent != null) for (String key : extra.keySet())
                    intent.putExtra(key, extra.getString(key));
                // Pushed on top of the home intent, so the target opens first and back leads to
                // home.
                if (intent != null) stackBuilder.addNextIntent(intent);
                // From Android 12 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE
                // is added there. Request code 0 with FLAG_UPDATE_CURRENT reuses and refreshes any
                // earlier PendingIntent that has the same identity.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) contentIntent =
                        stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT
                                | PendingIntent.FLAG_IMMUTABLE);
                else contentIntent =
                        stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
                // navigated is set only after send succeeds, then the splash finishes. The queued
                // fallback is removed in onDestroy, and it would return early on navigated anyway.
                if (contentIntent != null) {
                    contentIntent.send();
                    navigated = true;
                    finish();
                }
            } catch (PendingIntent.CanceledException cEx) {
                // A cancelled PendingIntent falls back to the normal dynamic-link and checks path.
                AppUtils.logException(cEx);
                resolveDynamicLink();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
            // Any other failure while routing also falls back to resolveDynamicLink, so the launch
            // still continues.
            resolveDynamicLink();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // Closes the referrer service connection whenever the activity leaves the foreground.
            if (referrerClient != null) referrerClient.endConnection();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    // Normal launch path when there is no push route. A logged-in user gets the
    // personalised-status request; a logged-out user has statusChecked set at once. The version
    // check then starts and Firebase Dynamic Links is asked for link data in the launch intent. A
    // blog link carrying postId opens that post over MainActivity. Any other result, including no
    // link, sends the stored referral instead.
    private void resolveDynamicLink() {
        try {
            if (TortarexApplication.isLoggedIn()) checkPersonalisedStatus();
            else statusChecked = true;
        } catch (Exception e) {
            AppUtils.logException(e);
        }

        try {
            checkAppVersion();
            // The listener is registered with the activity, so the Tasks API removes it when the
            // activity stops and it cannot fire on a stopped splash.
            com.google.firebase.dynamiclinks.FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent()).addOnSuccessListener(this,
                    new OnSuccessListener<com.google.firebase.dynamiclinks.PendingDynamicLinkData>() {
                        @Override
                        public void onSuccess(com.google.firebase.dynamiclinks.PendingDynamicLinkData pendingDynamicLinkData) {
                            try {
                                Uri deepLink = null;
                                if (pendingDynamicLinkData != null)
                                    deepLink = pendingDynamicLinkData.getLink();

                                // No dynamic link, or an empty one, means a plain launch; only the
                                // referral is sent.
                                if (deepLink == null || TextUtils.isEmpty(deepLink.toString())) {
                                    sendReferralToServer();
                                    return;
                                }
                                String dynamicLinkUrl = deepLink.toString();
                                // Only a link to the blog host that carries a postId query gets
                                // special routing.
                                if (dynamicLinkUrl.contains("blog.company.example")
                                        && dynamicLinkUrl.contains("postId=")) {
                                    // If proceedToNextScreen has already left, nothing happens.
                                    // Setting navigated here in turn blocks the version and status
                                    // callbacks from opening a second screen.
                                    if (navigated) return;
                                    navigated = true;
                                    // Takes the text after "postId=" and cuts it at the first "&".
                                    // For example, "...?postId=42&x=1" gives "42&x=1", then "42".
                                    String postId = dynamicLinkUrl.substring(
                                            dynamicLinkUrl.indexOf("postId=")
                                                    + "postId=".length());
                                    if (postId.contains("&"))
                                        postId = postId.substring(0, postId.indexOf("&"));
                                    Intent homeIntent =
                                            new Intent(SplashScreen.this, MainActivity.class);
                                    TaskStackBuilder stackBuilder = TaskStackBuilder.create(SplashScreen.this);
                                    // Unlike the push route, this stack always has MainActivity
                                    // under the blog detail, whatever the login state.
                                    stackBuilder.addParentStack(MainActivity.class);
                                    stackBuilder.addNextIntent(homeIntent);
                                    Intent intent = new Intent(SplashScreen.this,
                                            BlogDetailActivity.class);
                                    intent.putExtra("id", postId);
                                    stackBuilder.addNextIntent(intent);
                                    PendingIntent contentIntent = null;
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                                        contentIntent = stackBuilder.getPendingIntent(0,
                                                PendingIntent.FLAG_UPDATE_CURRENT
                                                        | PendingIntent.FLAG_IMMUTABLE);
                                    else contentIntent = stackBuilder.getPendingIntent(0,
                                            PendingIntent.FLAG_UPDATE_CURRENT);

                                    try {
                                        // A cancelled send is only logged; the splash finishes
                                        // anyway.
                                        contentIntent.send();
                                    } catch (PendingIntent.CanceledException cEx) {
                                        AppUtils.logException(cEx);
                                    }
                                    SplashScreen.this.finish();
                                    return;
                                }

                                // A dynamic link that is not a blog post is not routed; only the
                                // referral is sent.
                                sendReferralToServer();
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }
                        }
                    }).addOnFailureListener(this,
                    e -> {
                    });
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void onAnimationStart(View view) {

    }

    // Records the generic app_open event and stores SplashPage as the previous page name. A
    // logged-in user also gets a second screen event. It is called either directly from onCreate
    // or from checkNewOrOldUser's callback.
    private void logAppOpenEvent() {
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("action", "app opening");
            params.put("page_name", "SplashPage");
            AnalyticsManager.getInstance()
                    .trackEvent(this,
                            EventsData.getInstance("SplashPage", "app_open", params));
            AppPreferences.getInstance().setPreviousPageName(this, "SplashPage");
        } catch (Exception e) {
            AppUtils.logException(e);
        }

        try {
            // The else binds to the inner if, so a logged-in user gets app_open_new or
            // app_open_existing according to the stored flag, and a logged-out user gets no second
            // event.
            if (TortarexApplication.isLoggedIn())
                if (AppPreferences.getInstance().getOldNewUser(this)) AppUtils.trackScreenEvent(
                        this, "app opening", "app_open_new", "SplashPage");
                else AppUtils.trackScreenEvent(this, "app opening", "app_open_existing",
                        "SplashPage");
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void sendReferralToServer() {
        try {
            // Values stored by setupInstallReferrer (referral from utm_source, user id from
            // utm_term) and by the token callback in onCreate (device id).
            String referral = AppPreferences.getInstance().getReferral(this);
            String userIdReferral = AppPreferences.getInstance().getReferralUserId(this);
            String androidDeviceId = AppPreferences.getInstance().getAndroidDeviceId(this);
            // The request goes out only when both the referral code and the device id are
            // non-empty. userId is added only when one was stored.
            if (!TextUtils.isEmpty(referral) && !TextUtils.isEmpty(androidDeviceId)) {
                DebugLog.error(TAG, "onHandleIntent called.. Sending referral to server");
                try {
                    Map<String, String> params = new HashMap<>();
                    params.put("referCode", referral);
                    params.put("deviceId", androidDeviceId);
                    if (!TextUtils.isEmpty(userIdReferral))
                        params.put("userId", userIdReferral);
                    GsonPostRequest referralRequest =
                            new GsonPostRequest("customer/account/referTracking", Result.class,
                                    new Response.Listener<Result>() {
                                        @Override
                                        public void onResponse(Result result) {
                                            // The response is only logged; it changes no state and
                                            // does not affect navigation.
                                            try {
                                                DebugLog.debug(TAG,
                                                        "part referrer result.getMessage() "
                                                                + result.getMessage());
                                                DebugLog.debug(TAG,
                                                        "isSuccess" + result.isSuccess());
                                                result.isSuccess();
                                            } catch (Exception e) {
                                                AppUtils.logException(e);
                                            }
                                        }
                                    },
                                    new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            DebugLog.debug(TAG,
                                                    "part referrer onErrorResponse " + ApiErrorHelper.getErrorMessage(
                                                            error));
                                        }
                                    }, params);
                    // Fire-and-forget on the shared Volley queue; navigation does not wait for it.
                    TortarexApplication.getRequestQueue().add(referralRequest);
                } catch (Throwable th) {
                    // Catches Throwable, not just Exception, so even an Error while building or
                    // queueing the request is only logged.
                    DebugLog.debug(TAG, "Exception e " + th.getMessage());
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void openSignIn() {
        try {
            Intent homeIntent = new Intent(SplashScreen.this, SignInActivity.class);
            // CLEAR_TOP with NEW_TASK starts sign-in without any activities above it. finish()
            // then removes the splash.
            homeIntent.addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(homeIntent);
            finish();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    // Online: runs once only, guarded by initialised. It routes the push or dynamic link and fades
    // the title and message out. Offline: it only fades those views in and starts no checks.
    private void startLaunchFlow() {
        if (AppUtils.isNetworkConnected(this)) {
            // Focus changes call this repeatedly, so the guard keeps handleDeepLinkIntent and the
            // checks it starts from running more than once.
            if (initialised) return;
            initialised = true;
            handleDeepLinkIntent();
            fadeOutViews();
            return;
        }
        fadeInViews();
    }

    @Override
    public void onAnimationCompleted(int loopNumber) {

    }

    @Override
    public void onAnimationEnd(View view) {

    }

    @Override
    public void onAnimationCancel(View view) {

    }

    @SuppressWarnings("deprecation")
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Reapplies the immersive flags every time the window regains focus.
        if (hasFocus) try {
            hideSystemUi();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        // A non-zero title alpha makes the launch flow run again on each focus change. The
        // initialised flag in startLaunchFlow keeps the online flow from running twice, so no
        // second screen or version request follows.
        if (titleView.getAlpha() != 0.0f) {
            // Offline-to-online recovery: an offline launch fades the title to alpha 1. A later
            // focus change sees the nonzero alpha and calls startLaunchFlow. If the network is now
            // up, the online flow runs once.
            startLaunchFlow();
        } else if (!AppUtils.isNetworkConnected(this)) {
            // Still offline with the title hidden, so the title and message are faded in.
            fadeInViews();
        }
        super.onWindowFocusChanged(hasFocus);
    }

    public void checkAppVersion() {
        try {
            // -1 marks that no value has been stored under logout_version yet.
            int previousVerCode = AppPreferences.getInstance().getInt(SplashScreen.this,
                    "logout_version");
            int mCurrentVerCode = BuildConfig.VERSION_CODE;
            // On the first run that finds no stored value, the current version code is saved and
            // the session is cleared. Later launches skip this, so the session is cleared only
            // once.
            if (previousVerCode == -1) {
                AppPreferences.getInstance()
                        .putInt(SplashScreen.this, "logout_version",
                                mCurrentVerCode);
                TortarexApplication.clearSession();
            }

            // A non-null updateMessage means a version response was already handled, so the else
            // branch below just marks the step done.
            if (updateMessage == null) {
                String appVersionSource = "";
                try {
                    // For example, version code 120 gives
                    // "get_app_version?app=ac&source=consumer_app&app_version=120".
                    appVersionSource =
                            "&source=consumer_app&app_version=" + Integer.toString(BuildConfig.VERSION_CODE);
                } catch (Exception e) {
                    AppUtils.logException(e);
                }

                String url =
                        "webv1/web_api/get_app_version?app=ac" + appVersionSource;
                Map<String, Object> params = new HashMap<>();
                // This map is shared with the response callbacks. They add status or error keys
                // and send the same event again, so the later event carries both the api and the
                // outcome.
                params.put("api", url);
                AnalyticsManager.getInstance()
                        .trackEvent(SplashScreen.this,
                                EventsData.getInstance("SplashPage",
                                        "check_version_api_SplashPage", params));
                GsonGetRequest versionRequest =
                        new GsonGetRequest(url, VersionDetails.class,
                                new Response.Listener<VersionDetails>() {
                                    @Override
                                    public void onResponse(VersionDetails result) {
                                        try {
                                            // If the activity is finishing, nothing is recorded
                                            // and navigation is not attempted.
                                            if (isFinishing()) return;
                                            // An unsuccessful result shows the server message and
                                            // returns before versionChecked is set. Leaving then
                                            // depends on the 3-second fallback in tryProceed.
                                            if (!result.isSuccess()) {
                                                params.put("status", Boolean.FALSE);
                                                params.put("status_message",
                                                        result.getMessage());
                                                AnalyticsManager.getInstance()
                                                        .trackEvent(SplashScreen.this,
                                                                EventsData.getInstance(
                                                                        "SplashPage",
                                                                        "check_version_api_SplashPage",
                                                                        params));
                                                AppUtils.showToast(SplashScreen.this,
                                                        result.getMessage());
                                                return;
                                            }
                                            params.put("status", Boolean.TRUE);
                                            params.put("status_message",
                                                    result.getMessage());
                                            AnalyticsManager.getInstance()
                                                    .trackEvent(SplashScreen.this,
                                                            EventsData.getInstance("SplashPage",
                                                                    "check_version_api_SplashPage",
                                                                    params));
                                            int initialVerCode =
                                                    result.getVersionData().getVersionCode();
                                            // An update is available only when the server's code
                                            // is strictly greater. For example, server 121 with
                                            // build 120 stores an update; server 120 with build
                                            // 120 marks the app up to date.
                                            if (initialVerCode > BuildConfig.VERSION_CODE) {
                                                upToDate =
                                                        false;
                                                forceUpdate =
                                                        result.getVersionData().getForceUpdate();
                                                updateMessage =
                                                        result.getVersionData().getWhatsNew();
                                                // The preferences file name comes from the
                                                // R.string.update_available resource. Other screens
                                                // read these keys from that file.
                                                SharedPreferences updatePrefs = getSharedPreferences(
                                                        getString(R.string.update_available),
                                                        Context.MODE_PRIVATE);
                                                SharedPreferences.Editor updateEditor = updatePrefs.edit();
                                                updateEditor.putBoolean("isUpdateAvailable",
                                                        !upToDate);
                                                updateEditor.putBoolean("softOrHardUpdate",
                                                        forceUpdate);
                                                updateEditor.putString("updateMessage",
                                                        updateMessage);
                                                updateEditor.putBoolean("firstRunFromSplash", false);
                                                // Any exception while reading or storing these
                                                // values lands in the catch below, which still marks
                                                // the version step done.
                                                updateEditor.putInt("last_hard_update_ver_code",
                                                        Integer.valueOf(result.getVersionData()
                                                        .getLastHardUpdateVerCode()));
                                                // commit() writes synchronously, so the values are
                                                // stored before proceedToNextScreen runs on the next
                                                // lines.
                                                updateEditor.commit();
                                            } else {
                                                upToDate =
                                                        true;
                                                updateMessage =
                                                        "";
                                                SharedPreferences updatePrefs = getSharedPreferences(
                                                        getString(R.string.update_available),
                                                        Context.MODE_PRIVATE);
                                                SharedPreferences.Editor updateEditor = updatePrefs.edit();
                                                updateEditor.putBoolean("isUpdateAvailable",
                                                        !upToDate);
                                                updateEditor.commit();
                                            }
                                            // Success in either branch marks the version step done
                                            // and tries to leave.
                                            versionChecked = true;
                                            proceedToNextScreen();
                                        } catch (Exception e) {
                                            try {
                                                // Failure while handling the response still marks
                                                // the version step done, so the check cannot hold
                                                // the launch.
                                                versionChecked = true;
                                                proceedToNextScreen();
                                            } catch (Exception inner) {
                                                AppUtils.logException(e);
                                            }
                                            try {
                                                AppUtils.logException(e);
                                            } catch (Exception inner) {
                                                AppUtils.logException(inner);
                                            }
                                        }
                                    }
                                },
                                new ErrorResponseListener(SplashScreen.this,
                                        new Response.ErrorListener() {
                                            @Override
                                            public void onErrorResponse(final VolleyError volleyError) {
                                                try {
                                                    // A network or server error also counts as checked,
                                                    // so a failed version request does not block the
                                                    // launch. Navigation is attempted before the failure
                                                    // is recorded.
                                                    versionChecked = true;
                                                    proceedToNextScreen();
                                                } catch (Exception e) {
                                                    AppUtils.logException(e);
                                                }
                                                try {
                                                    if (SplashScreen.this == null
                                                            || SplashScreen.this.isFinishing())
                                                        return;
                                                    // Failure details are added to the shared params map
                                                    // and the event is sent again.
                                                    params.put("api_failed",
                                                            Boolean.TRUE);
                                                    params.put("error_message",
                                                            ApiErrorHelper.getErrorMessage(
                                                                    volleyError));
                                                    AnalyticsManager.getInstance()
                                                            .trackEvent(SplashScreen.this,
                                                                    EventsData.getInstance(
                                                                            "SplashPage",
                                                                            "check_version_api_SplashPage",
                                                                            params));
                                                } catch (Exception e) {
                                                    AppUtils.logException(e);
                                                }
                                            }
                                        }), false);
                TortarexApplication.getRequestQueue().add(versionRequest);
            } else {
                // Version already known from an earlier response in this instance; the step is
                // marked done without a request.
                try {
                    versionChecked = true;
                    proceedToNextScreen();
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void fadeInViews() {
        try {
            // Both views reach full opacity after a 500 ms delay over 1000 ms. A nonzero title
            // alpha is what makes onWindowFocusChanged run the launch flow again.
            ViewCompat.animate(titleView).translationY(0.0f).alpha(1.0f).setStartDelay(500L)
                    .setDuration(1000L).setInterpolator(new DecelerateInterpolator()).start();
            ViewCompat.animate(messageView).translationY(0.0f).alpha(1.0f).setStartDelay(500L)
                    .setDuration(1000L).setInterpolator(new DecelerateInterpolator()).start();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void checkNewOrOldUser() {
        try {
            // The request carries the stored user id and city.
            CheckUserNewOrOldRequest checkUserNewOrOldRequest = new CheckUserNewOrOldRequest();
            checkUserNewOrOldRequest.setUserId(
                    AppPreferences.getInstance().getUserId(SplashScreen.this));
            checkUserNewOrOldRequest.setCityId(
                    AppPreferences.getInstance().getCity(SplashScreen.this));

            ((LiveData) BackendDrivenRepository.INSTANCE.getCheckUserNewOld("",
                    new ApiPostRequest(checkUserNewOrOldRequest))).observe(
                    this, (Observer<Resource>) res -> {
                        try {
                            // LOADING is ignored. ERROR clears the first-time flag and logs the
                            // open event using the old stored new-or-old value. SUCCESS stores the
                            // newUser value when present and then logs.
                            switch (res.status) {
                                case LOADING:
                                    break;
                                case ERROR:
                                    try {
                                        AppPreferences.getInstance()
                                                .setOldNewUserFirstTime(SplashScreen.this, false);
                                        logAppOpenEvent();
                                    } catch (Exception e) {
                                        AppUtils.logException(e);
                                    }
                                    break;
                                case SUCCESS:
                                    // A success with a false or missing status, missing data, or a
                                    // null newUser skips logAppOpenEvent. The first-time flag is
                                    // still cleared below.
                                    if (res.data != null && ((CheckUserNewOrOldResponse) res.data).getStatus() != null
                                            && ((CheckUserNewOrOldResponse) res.data).getStatus()
                                            && ((CheckUserNewOrOldResponse) res.data).getData() != null) {
                                        Boolean newUserBoolean = ((CheckUserNewOrOldResponse) res.data).getData().getNewUser();
                                        if (newUserBoolean != null) {
                                            try {
                                                AppPreferences.getInstance()
                                                        .setOldNewUser(SplashScreen.this,
                                                                newUserBoolean);
                                            } catch (Exception e) {
                                                AppUtils.logException(e);
                                            }
                                            logAppOpenEvent();
                                        }
                                    }
                                    // Cleared after any SUCCESS, so this check does not run on
                                    // later launches.
                                    try {
                                        AppPreferences.getInstance()
                                                .setOldNewUserFirstTime(SplashScreen.this, false);
                                    } catch (Exception e) {
                                        AppUtils.logException(e);
                                    }
                                    break;
                            }
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                    });
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void checkPersonalisedStatus() {
        // The stored user id is sent as both user_id and customer_id.
        PersonalisedStatusRequest request = new PersonalisedStatusRequest();
        request.setUser_id(AppPreferences.getInstance().getUserId(SplashScreen.this));
        request.setCustomer_id(AppPreferences.getInstance().getUserId(SplashScreen.this));
        ((LiveData) viewModel.fetchPersonalisedStatus(request)).observe(this,
                (Observer<Resource>) response -> {
                    try {
                        // Intermediate LOADING emissions are ignored; each later emission from the
                        // observed LiveData runs this callback again.
                        if (response.status == Resource.Status.LOADING) return;
                        if (response.status == Resource.Status.SUCCESS) {
                            try {
                                PersonalisedStatusResponse statusResponse =
                                        (PersonalisedStatusResponse) response.data;
                                // A success with no body or no status returns without setting
                                // statusChecked; leaving then depends on the 3-second fallback.
                                if (statusResponse == null || statusResponse.getStatus() == null)
                                    return;
                                try {
                                    // The status step is marked done and navigation is tried
                                    // before the personalised flag is stored below.
                                    statusChecked = true;
                                    proceedToNextScreen();
                                } catch (Exception e) {
                                    AppUtils.logException(e);
                                }
                                // The preference is written only when the server sent a non-null
                                // isShowPersonalised value.
                                if (statusResponse.getData() != null
                                        && statusResponse.getData().isShowPersonalised()
                                        != null) {
                                    try {
                                        AppPreferences.getInstance()
                                                .setPersonalisedStatus(SplashScreen.this,
                                                        statusResponse.getData()
                                                                .isShowPersonalised());
                                    } catch (Exception e) {
                                        AppUtils.logException(e);
                                    }
                                }
                            } catch (Exception e) {
                                AppUtils.logException(e);
                                // Failure while handling a success still marks the status step
                                // done, so this check cannot hold the launch.
                                statusChecked = true;
                                proceedToNextScreen();
                            }
                        } else if (response.status == Resource.Status.ERROR) {
                            // An ERROR result counts as checked, so the launch continues without a
                            // personalised status.
                            statusChecked = true;
                            proceedToNextScreen();
                        }
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                });
    }

    private void captureUtmParams() {
        try {
            // Only launches that carry a data URI, such as a link tap, have utm parameters here.
            if (getIntent() != null && getIntent().getData() != null) {
                Uri urli = getIntent().getData();
                if (urli != null) {
                    String utmSource;
                    try {
                        // getQueryParameter returns null when the parameter is absent, so a link
                        // without utm_source stores null. It throws on an opaque URI, and that
                        // exception is caught here.
                        utmSource = urli.getQueryParameter("utm_source");
                        AppPreferences.getInstance().setReferralUtmSource(this, utmSource);
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }

                    String utmMedium;
                    // utm_medium is handled in its own try, so a failure reading the source does
                    // not skip the medium.
                    try {
                        utmMedium = urli.getQueryParameter("utm_medium");
                        AppPreferences.getInstance().setReferralUtmMedium(this, utmMedium);
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void fadeOutViews() {
        try {
            // Mirror of fadeInViews, except that the message starts at once while the title waits
            // 500 ms. Both reach alpha 0 after their 1000 ms animation.
            ViewCompat.animate(titleView).translationY(0.0f).alpha(0.0f).setStartDelay(500L)
                    .setDuration(1000L).setInterpolator(new DecelerateInterpolator()).start();
            ViewCompat.animate(messageView).translationY(0.0f).alpha(0.0f).setStartDelay(0L)
                    .setDuration(1000L).setInterpolator(new DecelerateInterpolator()).start();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void hideSystemUi() {
        try {
            // Hides the navigation bar in sticky immersive mode. The layout flags let the content
            // extend under the system bars without resizing when they appear or hide.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    public void markAppLaunched() {
        try {
            // Both flags are set to true on every launch, not only on the first.
            AppPreferences.getInstance().setFirstTimeInstall(SplashScreen.this, true);
            AppPreferences.getInstance().setCouponPopup(this, true);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Reads the Play Store install referrer and stores its utm and gclid values.
     */
    void setupInstallReferrer() {
        try {
            // Connects to the Play Store referrer service. The referrer is read in the callback
            // once setup finishes, and response codes other than OK are ignored.
            referrerClient = InstallReferrerClient.newBuilder(this).build();
            referrerClient.startConnection(new InstallReferrerStateListener() {
                @Override
                public void onInstallReferrerSetupFinished(int responseCode) {
                    switch (responseCode) {
                        case InstallReferrerClient.InstallReferrerResponse.OK:
                            try {
                                ReferrerDetails response = null;
                                // Reading works only while the connection is open; onStop ends it.
                                response = referrerClient.getInstallReferrer();
                                if (response != null) {
                                    // The whole referrer is URL-decoded before splitting on "&".
                                    // For example, "utm_source=abc&utm_medium=cpc&gclid=xyz" gives
                                    // three parts, each matched by its prefix below.
                                    String referrer = URLDecoder.decode(
                                            response.getInstallReferrer(), "UTF-8");
                                    String[] parts = referrer.split("&");
                                    for (String part : parts) {

                                        DebugLog.debug(TAG, "part -> " + part);
                                        if (part.startsWith("utm_source=")) {
                                            try {
                                                referrer = part.substring("utm_source=".length());
                                                DebugLog.debug(TAG, "referrer -> " + referrer);
                                                // A utm_source containing "google" is stored only as
                                                // the utm source. Any other value is also stored as
                                                // the referral code that sendReferralToServer sends.
                                                // Empty sources are not filtered out here.
                                                if (!referrer.contains("google")) {
                                                    DebugLog.debug("referral_url_3", referrer + "");
                                                    AppPreferences.getInstance()
                                                            .setReferral(SplashScreen.this,
                                                                    referrer);

                                                }
                                                AppPreferences.getInstance()
                                                        .setReferralUtmSource(SplashScreen.this,
                                                                referrer);

                                            } catch (Exception e) {
                                                AppUtils.logException(e);
                                            }
                                        } else if (part.startsWith("utm_term=")) {
                                            try {
                                                referrer = part.substring("utm_term=".length());
                                                // Unlike utm_source, the utm_term, utm_medium and
                                                // gclid values are stored only when non-empty. The
                                                // utm_term value becomes the referral user id sent
                                                // as userId.
                                                if (!TextUtils.isEmpty(referrer)) {
                                                    AppPreferences.getInstance()
                                                            .setReferralUserId(SplashScreen.this,
                                                                    referrer);
                                                }
                                            } catch (Exception e) {
                                                AppUtils.logException(e);
                                            }
                                        } else if (part.startsWith("utm_medium=")) {
                                            try {
                                                referrer =
                                                        part.substring("utm_medium=".length());
                                                if (!TextUtils.isEmpty(referrer)) {
                                                    AppPreferences.getInstance()
                                                            .setReferralUtmMedium(
                                                                    SplashScreen.this, referrer);
                                                }
                                            } catch (Exception e) {
                                                AppUtils.logException(e);
                                            }
                                        } else if (part.startsWith("gclid=")) {
                                            try {
                                                // gclid is stored on its own and is not used by the
                                                // referral request in this class.
                                                referrer = part.substring("gclid=".length());
                                                DebugLog.debug("intall_reffer",
                                                        "gclid -> " + referrer);
                                                if (!TextUtils.isEmpty(referrer)) {
                                                    AppPreferences.getInstance()
                                                            .setGclId(SplashScreen.this,
                                                                    referrer);
                                                }
                                            } catch (Exception e) {
                                                AppUtils.logException(e);
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }
                            break;
                    }
                }

                @Override
                public void onInstallReferrerServiceDisconnected() {
                }
            });
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }
}
