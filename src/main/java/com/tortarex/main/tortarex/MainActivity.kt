/*
 * Hosts the app's main screen: a bottom bar of tabs whose content fragments share one container,
 * plus the callbacks that home, consultation, family, booking, payment and PiP video fragments
 * send back to their activity. onCreate either builds the tabs and shows the home fragment, or
 * sends the user to a location prompt and does the same setup in onActivityResult once it returns
 * OK. showFragment keeps at most one fragment per class, hiding the others, and each tab click
 * goes through selection styling, status bar styling, showFragment and an analytics event in that
 * order. Logged-in sessions are checked against the server on resume and on most tab switches, and
 * a rejected token forces a logout. Update prompts run in onStart, and in-app message clicks are
 * registered between onStart and onStop.
 */
package com.tortarex.main.tortarex

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.android.volley.VolleyError
import com.appsflyer.AppsFlyerLib
import com.google.android.gms.auth.api.Auth
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.firebase.inappmessaging.FirebaseInAppMessagingClickListener
import com.google.firebase.inappmessaging.model.Action
import com.google.firebase.inappmessaging.model.InAppMessage
import com.google.gson.Gson
import com.tortarex.main.tortarex.analytics.AnalyticsManager
import com.tortarex.main.tortarex.analytics.models.EventsData
import com.tortarex.main.tortarex.apiClientHandler.ApiErrorHelper
import com.tortarex.main.tortarex.apiClientHandler.GsonGetRequest
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest
import com.tortarex.main.tortarex.apiClientHandler.model.ErrorResponseListener
import com.tortarex.main.tortarex.checkout.CheckoutNavigator
import com.tortarex.main.tortarex.checkout.TimeSlotFragment
import com.tortarex.main.tortarex.checkout.models.TimeSlots
import com.tortarex.main.tortarex.doctorConsultation.models.ConsultationSpecialityResponse
import com.tortarex.main.tortarex.doctorConsultation.ui.DoctorConsultationActivity
import com.tortarex.main.tortarex.doctorConsultation.ui.DoctorConsultationHomeFragment
import com.tortarex.main.tortarex.family.AddEditMemberFragment
import com.tortarex.main.tortarex.healthTracker.HealthTrackerActivity
import com.tortarex.main.tortarex.healthTracker.HealthTrackerFragment
import com.tortarex.main.tortarex.home.HomeFragment
import com.tortarex.main.tortarex.home.HealthTrackFragment
import com.tortarex.main.tortarex.home.viewModels.HomeScreenViewModel
import com.tortarex.main.tortarex.hrebved.ui.HerbvedRiskFragment
import com.tortarex.main.tortarex.location.LocationPromptActivity
import com.tortarex.main.tortarex.login.SignInActivity
import com.tortarex.main.tortarex.models.CommonModel
import com.tortarex.main.tortarex.models.CompanyInfo
import com.tortarex.main.tortarex.models.CustomerResponse
import com.tortarex.main.tortarex.personalised.ui.PersonalisedFragment
import com.tortarex.main.tortarex.pipVideo.PipVideoFragment
import com.tortarex.main.tortarex.profile.ProfileFragment
import com.tortarex.main.tortarex.quickBooking.ui.BookingSuccessSheet
import com.tortarex.main.tortarex.quickBooking.ui.QuickBookingBottomSheet
import com.tortarex.main.tortarex.ui.MyBookingActivity
import com.tortarex.main.tortarex.ui.PaymentSelectionFragment
import com.tortarex.main.tortarex.utils.FileUtils
import com.tortarex.main.tortarex.utils.LocationUtils
import java.util.Calendar

/**
 * The listener interfaces let child fragments and bottom sheets report back here, so most
 * overrides below either open DoctorConsultationActivity with a navigation extra or pass the call
 * on to the fragment or sheet that is currently attached.
 */
class MainActivity :
    AppCompatActivity(),
    HomeFragment.HomeListener,
    com.github.amlcurran.showcaseview.OnShowcaseEventListener,
    AddEditMemberFragment.OnAddEditMemberFragListener,
    DoctorConsultationHomeFragment.OnHintListener,
    DoctorConsultationHomeFragment.SymptomsArrayListener, PipVideoFragment.MediaPlayerInteraction,
    HomeFragment.MemberListener,
    TimeSlotFragment.TimeSlotListener,
    QuickBookingBottomSheet.QuickBookingListener,
    PaymentSelectionFragment.PaymentCallback {
    /**
     * Holds the latest list from onSymptomsUpdated.
     */
    private var items: ArrayList<ConsultationSpecialityResponse.CardData>? = null

    // Custom bottom navigation views
    private var personalisedNav: FrameLayout? = null
    /**
     * Read once in onCreate and cached; it decides whether the personalised tab is shown, both in
     * onCreate and after the location prompt result.
     */
    private var personalisedEnabled: Boolean? = false
    private var homeNav: LinearLayout? = null
    private var careNav: LinearLayout? = null
    private var callNav: LinearLayout? = null
    private var vitalsNav: LinearLayout? = null
    private var profileNav: LinearLayout? = null
    /**
     * Kept apart from the tab list because its drawable is swapped between selected and unselected
     * versions that depend on the user's gender.
     */
    private var homeIcon: ImageView? = null
    /**
     * Used as the Snackbar anchor for the press-back-again-to-exit hint.
     */
    private var mainView: CoordinatorLayout? = null
    private lateinit var viewModel: HomeScreenViewModel
    /**
     * True for two seconds after a first back press; a second press inside that window closes the
     * activity.
     */
    private var exitPending = false

    /**
     * Held in a field so that onStart and onStop add and remove the same listener instance; a new
     * lambda each time could not be removed.
     */
    private val inAppClickListener = FirebaseInAppMessagingClickListener { inAppMessage: InAppMessage, action: Action ->
        onInAppMessageAction(inAppMessage, action)
    }

    /**
     * Opens the main page with the custom bottom navigation once a location is known,
     * otherwise asks for the location first.
     *
     * @param savedInstanceState
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            // Runs before setContentView so the window flags are already in place when the layout
            // is first drawn; a failure is logged and startup continues.
            makeStatusBarTransparent()
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }

        try {
            // Each step below has its own try so one failure does not skip the rest. An exception
            // thrown outside those inner blocks, such as from the ViewModel or the location
            // checks, skips the remaining setup but not the notification request after the outer
            // block.
            setContentView(R.layout.activity_main)

            try {
                personalisedNav = findViewById(R.id.nav_personalised)
                homeNav = findViewById(R.id.nav_home)
                careNav = findViewById(R.id.nav_care)
                callNav = findViewById(R.id.nav_call)
                vitalsNav = findViewById(R.id.nav_vitals)
                profileNav = findViewById(R.id.nav_profile)
                homeIcon = findViewById(R.id.homeIcon)
                mainView = findViewById(R.id.main_view)
            } catch (ex: Exception) {
                AppUtils.logException(ex)
            }
            // Cache personalised status
            try {
                // A failed read leaves the default false, which hides the personalised tab.
                personalisedEnabled = AppPreferences.getInstance().getPersonalisedStatus(this)
            } catch (ex: Exception) {
                AppUtils.logException(ex)
            }

            // AppsFlyer Register
            try {
                // Ties AppsFlyer attribution to the stored user id.
                AppsFlyerLib.getInstance()
                    .setCustomerUserId(AppPreferences.getInstance().getUserId(this))
            } catch (ex: Exception) {
                AppUtils.logException(ex)
            }

            // Capture UTM parameters from intent
            try {
                // Must run before any other code reads the referral UTM values from preferences
                // for this launch.
                captureUtmParameters()
            } catch (ex: Exception) {
                AppUtils.logException(ex)
            }

            // Status bar colour and insets on Android 15+
            try {
                // Only on API 35 and above does the status bar get a solid colour and a bottom
                // insets listener; older versions keep the transparent bar set above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                val visibleBackdropColor = R.color.white
                // Passed as darkIcons, so isAppearanceLightStatusBars becomes true and the status
                // bar icons are drawn dark over the white backdrop.
                val lightTextColorBit = true
                applyStatusBarColor(findViewById(R.id.main_view), visibleBackdropColor, lightTextColorBit)
                }
            } catch (ex: Exception) {
                AppUtils.logException(ex)
            }

            // Scoped to this activity, so the same HomeScreenViewModel instance survives
            // configuration changes.
            viewModel = ViewModelProvider(this).get(HomeScreenViewModel::class.java)

            // Any non-empty data URI on the launching intent is counted as a received
            // notification.
            if (!TextUtils.isEmpty(intent.dataString)) {
                AnalyticsManager.getInstance().trackEvent(
                    this,
                    EventsData.getInstance(MainActivity::class.java.simpleName, "notification_received")
                )
            }

            // If already logged in, fetch Google API key and register device token immediately
            if (TortarexApplication.isLoggedIn()) {
                // Both requests are queued without waiting for each other; neither result gates
                // the rest of startup.
                fetchGoogleApiKey()
                registerDeviceToken()
            }

            //get the location
            val location = AppPreferences.getInstance().getCurrentLocationName(this)
            val city = AppPreferences.getInstance().getCity(this)
            val firstTimePrompt = AppPreferences.getInstance().getFirstLocationPrompt(this)

            // The main screen opens when either location services are on with a saved location
            // name and the prompt flag set, or a saved city exists. For example, with location
            // services off and a saved city of "Pune" the second branch passes; with city "0" or
            // an empty string and location off the prompt activity opens instead.
            if ((LocationUtils.isLocationEnabled(this) && !TextUtils.isEmpty(location) && firstTimePrompt) ||
                (city != null && (!city.isEmpty() && city != "0"))
            ) {
                setupBottomNavigation()
                fetchCompanyInfo()
                try {
                    personalisedNav?.visibility = if (personalisedEnabled == true) View.VISIBLE else View.GONE
                    showFragment(HomeFragment.newInstance())
                } catch (ex: Exception) {
                    AppUtils.logException(ex)
                }
            } else {
                // The request code 9003 is matched in onActivityResult, which repeats the tab
                // setup, the company info fetch and the home fragment once the prompt returns
                // RESULT_OK.
                startActivityForResult(
                    Intent(
                        this@MainActivity,
                        LocationPromptActivity::class.java
                    ),
                    9003
                )
            }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }

        // Request notification permission
        try {
            // Sits outside the main try block, so the permission request still runs when setup
            // threw.
            requestNotificationPermission()
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }

    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes made by the caller to
     * that list are seen here.
     */
    override fun onSymptomsUpdated(list: ArrayList<ConsultationSpecialityResponse.CardData>) {
        try {
            items = list
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    /**
     * Reuses one params map for the start event and for the outcome event, so the outcome event
     * carries the "api" key plus status, message or error fields. On success the company data is
     * serialised back to JSON and saved in preferences.
     */
    fun fetchCompanyInfo() {

        //GSons GET Request
        val params = HashMap<String, Any>()
        params["api"] = "webv1/web_api/getCompanyInfo?resource_type=consumer_app"
        AnalyticsManager.getInstance()
            .trackEvent(this, EventsData.getInstance("main", "company_info_api_main", params))
        val getRequest = GsonGetRequest(
            "webv1/web_api/getCompanyInfo?resource_type=consumer_app",
            CompanyInfo::class.java,
            { given: CompanyInfo? ->
                try {
                    // Drops the response when the activity is already finishing, so no analytics
                    // or preference writes happen after it closes.
                    if (this@MainActivity == null || isFinishing) return@GsonGetRequest   // 🛡️ Guard
                    // The comparison ignores case, so "SUCCESS" passes; a null status fails it. A
                    // null response object reaches given!! and throws, which the catch below logs,
                    // so no event is sent.
                    if (!"success".equals(given?.status, ignoreCase = true)) {
                        params["status"] = false
                        params["status_message"] = given!!.status
                        AnalyticsManager.getInstance().trackEvent(
                            this,
                            EventsData.getInstance("main", "company_info_api_main", params)
                        )
                        return@GsonGetRequest
                    }
                    params["status"] = true
                    params["status_message"] = given!!.status
                    AnalyticsManager.getInstance().trackEvent(
                        this,
                        EventsData.getInstance("main", "company_info_api_main", params)
                    )
                    // Only the data part is saved, as a JSON string, so readers of the company
                    // info must parse it again.
                    val data = Gson().toJson(given.data)
                    AppPreferences.getInstance().setCompanyInfo(this, data)
                } catch (ex: Exception) {
                    AppUtils.logException(ex)
                }
            },
            ErrorResponseListener(this, { error ->
                if (this@MainActivity.isFinishing) return@ErrorResponseListener // 🛡️ guard context
                // Marks the failure on the shared params so the event shows it as an API failure
                // and not as a non-success status.
                params["api_failed"] = true
                params["error_message"] = ApiErrorHelper.getErrorMessage(error)
                AnalyticsManager.getInstance().trackEvent(
                    this@MainActivity,
                    EventsData.getInstance("main", "company_info_api_main", params)
                )
            }),
            true
        )
        TortarexApplication.getRequestQueue().add(getRequest)
    }


    /**
     * Fetches the Google API key and saves it in the preferences
     *
     */
    private fun fetchGoogleApiKey() {
        // On a non-success reply an empty key is stored, replacing any key saved earlier; a
        // network error runs the empty error lambda and leaves the saved key unchanged.
        val params = HashMap<String, Any?>()
        val appPreference = AppPreferences.getInstance()
        params["user_id"] = appPreference.getUserId(this)
        params["source"] = "consumer_app"
        // Same value as current_app_version_code in onStart, BuildConfig.VERSION_CODE. Keep both
        // in step.
        params["app_version"] = "352"
        val getRequest = GsonPostRequest(
            "customer/account/googleAPIKey",
            CommonModel::class.java,
            { res: CommonModel ->
                try {
                    if (!res.isSuccess) {
                        appPreference.putStringValue(this, "google_api_key", "")
                    } else {
                        appPreference.putStringValue(
                            this,
                            "google_api_key",
                            res.data.googleAPIKey
                        )
                    }
                } catch (ex: Exception) {
                    AppUtils.logException(ex)
                }
            },
            { error: VolleyError? -> },
            params,
            true
        )
        TortarexApplication.getRequestQueue().add(getRequest)
    }

    /**
     * Saves the utm_source and utm_medium query values of the launching URI in preferences. Each
     * value has its own try so a failure on one still lets the other be stored.
     */
    private fun captureUtmParameters() {
        try {
            if (intent != null && intent.data != null) {
                val uri = intent.data
                if (uri != null) {
                    try {
                        // UTM_Source
                        val utmSource = uri.getQueryParameter("utm_source")
                        AppPreferences.getInstance().setReferralUtmSource(this, utmSource)
                    } catch (ex: Exception) {
                        AppUtils.logException(ex)
                    }

                    try {
                        // UTM_Medium
                        val utmMedium = uri.getQueryParameter("utm_medium")
                        AppPreferences.getInstance().setReferralUtmMedium(this, utmMedium)
                    } catch (ex: Exception) {
                        AppUtils.logException(ex)
                    }
                }
            }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    /**
     * Displays a fragment, hiding all others.
     *
     * @param fragment Fragment instance to displays
     */
    private fun showFragment(fragment: Fragment) {
        // Hides every attached fragment, then shows the existing fragment with the same class name
        // tag, or adds the passed one under that tag. Each fragment class therefore has at most
        // one instance, and when one exists the newly created instance passed in is discarded.
        try {
            val transaction = supportFragmentManager.beginTransaction()
            for (frag in supportFragmentManager.fragments) {
                transaction.hide(frag)
                // The Herbved fragment is told about being hidden, since hiding alone does not
                // pause it.
                if (frag is HerbvedRiskFragment) {
                    notifyTabHidden(frag)
                }
            }
            val fragmentByTag: Fragment? =
                supportFragmentManager.findFragmentByTag(fragment.javaClass.name)
            if (fragmentByTag != null) {
                transaction.show(fragmentByTag)
                // Calls onResume directly on the reused fragment so it can refresh, because
                // showing a hidden fragment does not move it through the lifecycle again.
                fragmentByTag.onResume()
            } else {
                transaction.add(R.id.container, fragment, fragment.javaClass.name)
            }
            // Allows the commit after state has been saved, so a tab switch never throws at that
            // point.
            transaction.commitAllowingStateLoss()
            // Runs the transaction now, so callers see the new fragment attached as soon as
            // showFragment returns.
            supportFragmentManager.executePendingTransactions()
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    private fun notifyTabHidden(fragment: HerbvedRiskFragment) {
        try {
            fragment.onTabHidden()
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    // 🚀 FORCE LOGOUT
    private fun forceLogout() {
        // Clears the cart, signs out of and disconnects Google sign-in when connected, clears the
        // session and deletes the saved customer file before showing the logout dialog, so local
        // data is gone even if the user never taps OK.
        try {
            // ✅ CLEAR ALL DATA
            TortarexApplication.clearCart()
            if (TortarexApplication.getGoogleSignInClient().isConnected) {
                Auth.GoogleSignInApi.signOut(TortarexApplication.getGoogleSignInClient())
                TortarexApplication.getGoogleSignInClient().disconnect()
            }
            TortarexApplication.clearSession()

            try {
                if (FileUtils.fileExists(this, "customer_detail")) {
                    FileUtils.deleteFile(this, "customer_detail")
                }
            } catch (ex: Exception) {
                AppUtils.logException(ex)
            }

            // ✅ LOGOUT DIALOG (redirects to sign in on OK)
            val builder = androidx.appcompat.app.AlertDialog.Builder(this, R.style.TortarexDialogTheme)
            builder.setTitle(getString(R.string.ooops))
            // trimIndent drops the blank first and last lines and the shared indent, leaving one
            // empty line before the message text.
            val message = """
                
                ${getString(R.string.you_have_been_logged_out)}
                """.trimIndent()
            builder.setMessage(message)
            builder.setPositiveButton(getString(android.R.string.ok)) { dialog, _ ->
                AnalyticsManager.getInstance().trackEvent(this, EventsData.getInstance("main", "invalid_token_logout_okmain"))
                val intent = Intent(this@MainActivity, SignInActivity::class.java)
                // Clearing the task makes the sign-in screen the only activity, so back cannot
                // return to this logged-out screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
                dialog.dismiss()
            }

            val alert = builder.create()
            // Not cancellable, so the only way out of the dialog is OK and the sign-in screen.
            alert.setCancelable(false)
            alert.show()

            AppPreferences.getInstance().putBoolean(this, "isAnswer", false)

        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    /**
     * Requests POST_NOTIFICATIONS permission on Android 13+.
     */
    private fun requestNotificationPermission() {
        try {
            // The runtime permission only exists from API 33; on older versions notifications need
            // no request. The request is sent only while the permission is not granted, so a
            // granted permission is never asked again.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                val permission = Manifest.permission.POST_NOTIFICATIONS
                if (ContextCompat.checkSelfPermission(this, permission) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, arrayOf(permission), 1)
                }
            }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    /**
     * Sends an analytics event for a custom bottom navigation click.
     * Each nav tab passes its own action label.
     *
     * @param action The action that produced this navigation click (e.g. "on home page click")
     * @param event  The analytics event name (e.g. "bottom_navigation_home_main")
     */
    private fun trackNavigationClick(action: String, event: String) {
        // Reads the previous page name before overwriting it with "MainPage", so after the first
        // tab click every later click reports "MainPage" as the previous page.
        try {
            val params = HashMap<String, Any>()
            params["action"] = action
            params["page_name"] = "MainPage"
            params["previous_page_name"] = AppPreferences.getInstance().getPreviousPageName(this)
            AnalyticsManager.getInstance()
                .trackEvent(this, EventsData.getInstance("MainPage", event, params))
            AppPreferences.getInstance().setPreviousPageName(this, "MainPage")
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    private fun registerDeviceToken() {
        // Sends the value from getAndroidDeviceId as the device token for the current user id.
        // Both callbacks are empty, so the request's outcome changes nothing on this screen.
        val params = HashMap<String, Any?>()
        val appPreference = AppPreferences.getInstance()
        params["user_id"] = appPreference.getUserId(this)
        params["source"] = "consumer_app"
        params["device_type"] = "android"

        params["device_token"] = appPreference.getAndroidDeviceId(this)
        // upload device Token
        val getRequest = GsonPostRequest(
            "customer/account/updateDeviceToken",
            CommonModel::class.java,
            { res: CommonModel -> onDeviceTokenUpdated(res) },
            { error: VolleyError -> onDeviceTokenError(error) },
            params,
            true
        )
        TortarexApplication.getRequestQueue().add(getRequest)
    }

    private fun onDeviceTokenUpdated(res: CommonModel) {
    }

    private fun onDeviceTokenError(error: VolleyError) {
    }

    /**
     * Looks up the fragment whose tag equals the name of the top back stack entry. With an empty
     * back stack the index is -1 and the call throws, and an entry whose name is not a fragment
     * tag gives null.
     */
    fun getBackStackFragment(): Fragment? {
        val entry = supportFragmentManager
            .getBackStackEntryAt(supportFragmentManager.backStackEntryCount - 1)
        return supportFragmentManager.findFragmentByTag(entry.name)
    }

    override fun attachBaseContext(newBase: Context) {
        // The override must be applied here, before any resources are loaded; later calls to
        // applyOverrideConfiguration throw.
        super.attachBaseContext(newBase)
        try {
            val conf = Configuration()
            // Fixes the font scale at 1, so the system font size setting does not resize text in
            // this activity.
            conf.fontScale = 1f
            applyOverrideConfiguration(conf)
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    /**
     * Shows the success sheet and then refreshes the home fragment. The two steps have their own
     * try blocks, so a failure showing the sheet still lets the refresh run.
     */
    override fun onBookingConfirmed(bookingId: String) {
        try {
            val successSheet = if (bookingId != null) BookingSuccessSheet.newInstance(bookingId) else null
            successSheet?.show(supportFragmentManager, "QuickBookingSuccessBottomSheet")
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
        try {
            val homeFragment = supportFragmentManager.findFragmentById(R.id.container)
            // The refresh runs only when the fragment found for the container is a HomeFragment;
            // with another tab in front, nothing is refreshed.
            if (homeFragment is HomeFragment) {
                homeFragment.refreshAfterBooking()
            }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    /**
     * The "navigation" extra tells DoctorConsultationActivity which screen to open; here it is the
     * doctor list for the chosen card.
     */
    override fun onSpecialityClick(data: ConsultationSpecialityResponse.CardData?) {
        try {
            val bundle = Bundle()
            bundle.putParcelable("doctor_data", data)
            bundle.putString("navigation", "doctor_list")
            val intent = Intent(this, DoctorConsultationActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    override fun onViewAllCategory(category: String?, count: Int?) {
        try {
            val bundle = Bundle()
            bundle.putString("cat_search", category)
            bundle.putString("navigation", "cat_all")
            // A missing count is sent as 0, so the receiving activity always finds an int under
            // "count".
            if (count == null) {
                bundle.putInt("count", 0)
            } else {
                bundle.putInt("count", count)
            }
            val intent = Intent(this, DoctorConsultationActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    /**
     * Only the query is sent; the count argument is not put in the bundle.
     */
    override fun onSymptomSearch(query: String?, count: Int?) {
        try {
            val bundle = Bundle()
            bundle.putString("cat_search", query)
            bundle.putString("navigation", "search_symptoms")
            val intent = Intent(this, DoctorConsultationActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    override fun openConsultation() {
        try {
            val bundle = Bundle()
            bundle.putString("navigation", "consultation")
            val intent = Intent(this, DoctorConsultationActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    override fun onMemberUpdated(customer: CustomerResponse.Customer) {
        // Depends on getBackStackFragment, so it needs a non-empty back stack; the family list
        // reloads only when the top entry is a HealthTrackerFragment.
        val fragmentHomeScreen = getBackStackFragment()
        if (fragmentHomeScreen is HealthTrackerFragment) {
            fragmentHomeScreen.loadFamilyMembers()
        }
    }


    override fun onMemberSelected(memberId: String?) {
    }

    /**
     * Sets up custom bottom navigation listeners using plain LinearLayout views.
     * Each nav item holds its icon as the first child.
     */
    private fun setupBottomNavigation() {

        try {
            findViewById<View>(R.id.bottom_layout).visibility = View.VISIBLE
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
        // The list is built from the fields as they are now; the personalised tab is not in it,
        // because it is styled through the home icon.
        val allNavViews = listOf(homeNav, careNav, callNav, vitalsNav, profileNav)

        try {
            // Nav: Personalised
            personalisedNav?.setOnClickListener {
                try {
                    makeStatusBarTransparent()
                } catch (ex: Exception) {
                    AppUtils.logException(ex)
                }
                try {
                highlightHomeIcon(allNavViews)
                } catch (ex: Exception) {
                    AppUtils.logException(ex)
                }
                try {
                showFragment(PersonalisedFragment.newInstance())
                } catch (ex: Exception) {
                    AppUtils.logException(ex)
                }
                try {
                trackNavigationClick("on personalised icon click", "bottom_navigation_home_personalised")
                } catch (ex: Exception) {
                    AppUtils.logException(ex)
                }
            }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
        try {
            // Nav: Home
            homeNav?.setOnClickListener {
                try {
                updateNavSelection(allNavViews, homeNav)
                } catch (ex: Exception) {
                    AppUtils.logException(ex)
                }
                try {
                makeStatusBarTransparent()
                } catch (ex: Exception) {
                    AppUtils.logException(ex)
                }
                try {
                showFragment(HomeFragment.newInstance())
                } catch (ex: Exception) {
                    AppUtils.logException(ex)
                }
                try {
                trackNavigationClick("on home page click", "bottom_navigation_home_main")
                } catch (ex: Exception) {
                    AppUtils.logException(ex)
                }
            }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
        try {
            // Nav: Care (Herbved Risk)
            careNav?.setOnClickListener {
                try {
                updateNavSelection(allNavViews, careNav)
                } catch (ex: Exception) {
                    AppUtils.logException(ex)
                }
                try {
                resetStatusBar()
                } catch (ex: Exception) {
                    AppUtils.logException(ex)
                }
                try {
                showFragment(HerbvedRiskFragment.newInstance())
                } catch (ex: Exception) {
                    AppUtils.logException(ex)
                }
                try {
                trackNavigationClick("on care click", "bottom_navigation_care_main")
                } catch (ex: Exception) {
                    AppUtils.logException(ex)
                }
                try {
                setLightStatusBar()
                removePipVideoFragment()
                } catch (ex: Exception) {
                    AppUtils.logException(ex)
                }
            }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
        try {
            // Nav: Call (phone dialler - does not change selection)
            callNav?.setOnClickListener {
                try {
                    // Does not call updateNavSelection, so the highlighted tab and the visible
                    // fragment stay the same.
                    AppUtils.makeCall(this, "")
                } catch (ex: Exception) {
                    AppUtils.logException(ex)
                }
                try {
                trackNavigationClick("on call click", "bottom_navigation_call_main")
                } catch (ex: Exception) {
                    AppUtils.logException(ex)
                }
                try {
                makeStatusBarTransparent()
                } catch (ex: Exception) {
                    AppUtils.logException(ex)
                }
                try {
                removePipVideoFragment()
                } catch (ex: Exception) {
                    AppUtils.logException(ex)
                }
            }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
        try {
            // Nav: Vitals (Health Tracker)
            vitalsNav?.setOnClickListener {
                try {
                updateNavSelection(allNavViews, vitalsNav)
                } catch (ex: Exception) {
                    AppUtils.logException(ex)
                }
                try {
                resetStatusBar()
                } catch (ex: Exception) {
                    AppUtils.logException(ex)
                }
                try {
                // Guests are sent to sign in instead of seeing the tracker; the sign-in result is
                // handled under request code 9001.
                showHealthTrackerOrLogin()
                } catch (ex: Exception) {
                    AppUtils.logException(ex)
                }
                try {
                trackNavigationClick("on track click", "bottom_navigation_track_main")
                } catch (ex: Exception) {
                    AppUtils.logException(ex)
                }
                try {
                setLightStatusBar()
                removePipVideoFragment()
                } catch (ex: Exception) {
                    AppUtils.logException(ex)
                }
            }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
        try {
            // Nav: Profile
            profileNav?.setOnClickListener {
                try {
                updateNavSelection(allNavViews, profileNav)
                } catch (ex: Exception) {
                    AppUtils.logException(ex)
                }
                try {
                resetStatusBar()
                } catch (ex: Exception) {
                    AppUtils.logException(ex)
                }
                try {
                showFragment(ProfileFragment.newInstance())
                } catch (ex: Exception) {
                    AppUtils.logException(ex)
                }
                try {
                trackNavigationClick("on profile click", "bottom_navigation_profile_main")
                } catch (ex: Exception) {
                    AppUtils.logException(ex)
                }
                try {
                setLightStatusBar()
                removePipVideoFragment()
                } catch (ex: Exception) {
                    AppUtils.logException(ex)
                }
            }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }

        try {
            // Home starts highlighted, which also triggers a token check and resets the
            // personalised flag.
            updateNavSelection(allNavViews, homeNav)
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    /**
     * Updates visual selection of custom bottom navigation:
     * - Selected icon: full alpha + scale-up (x1.05)
     * - Unselected icons: 0.4 alpha + scale (x1.0)
     * - Icon tint via color filter (nav_selected / nav_unselected)
     */
    private fun updateNavSelection(allViews: List<LinearLayout?>, selected: LinearLayout?) {
        try {
            if (TortarexApplication.isLoggedIn()) {
                verifyTokenExpiration()
            }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
        try {
            AppPreferences.getInstance().setIsFromPersonalised(this, false)
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
        try {
            // Animate unselected home icon
            homeIcon?.animate()?.scaleX(1f)?.scaleY(1f)?.start()
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
        try {
            // Unselected home icon depends on the user's gender
            homeIcon?.apply {
                // Only "m", in any case, gives the male drawable; null or any other value gives
                // the female one.
                val gender = AppPreferences.getInstance().getUserGender(this@MainActivity)
                if (gender != null && gender.equals("m", true)) {
                    setImageResource(R.drawable.mail_unselected)
                } else {
                    setImageResource(R.drawable.femail_unselected)
                }
            }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
        for (nav in allViews) {
            try {
                val isSelected = nav == selected
                // Tabs that are null or whose first child is not an ImageView are skipped without
                // any styling.
                val icon = nav?.getChildAt(0) as? ImageView ?: continue

                // Animate icon scale and alpha only
                icon.animate()
                    .scaleX(if (isSelected) 1.05f else 1f)
                    .scaleY(if (isSelected) 1.05f else 1f)
                    .setDuration(200)
                    .start()

                icon.alpha = if (isSelected) 1.0f else 0.4f

                // Icon color: R.color.nav_selected / R.color.nav_unselected
                icon.setColorFilter(
                    ContextCompat.getColor(
                        this,
                        if (isSelected) R.color.nav_selected else R.color.nav_unselected
                    )
                )
            } catch (ex: Exception) {
                AppUtils.logException(ex)
            }
        }
    }

    /**
     * Marks the personalised tab as active: the home icon switches to its selected drawable and
     * grows to 1.01, and every listed tab is set to alpha 0.5 with the unselected tint.
     */
    private fun highlightHomeIcon(allViews: List<LinearLayout?>) {
        try {
            if (TortarexApplication.isLoggedIn()) {
                verifyTokenExpiration()
            }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
        try {
            // Animate selected home icon
            homeIcon?.animate()?.scaleX(1.01f)?.scaleY(1.01f)?.setDuration(200)?.start()
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
        try {
            // Selected home icon depends on the user's gender
            homeIcon?.apply {
                val gender = AppPreferences.getInstance().getUserGender(this@MainActivity)
                if (gender != null && gender.equals("m", true)) {
                    setImageResource(R.drawable.mail_selected)
                } else {
                    setImageResource(R.drawable.femail_selected)
                }
            }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
        try {
            for (nav in allViews) {
                try {
                    val icon = nav?.getChildAt(0) as? ImageView ?: continue

                    icon.animate().scaleX(1f).scaleY(1f).start()

                    icon.alpha = 0.5f
                    icon.setColorFilter(
                        ContextCompat.getColor(this, R.color.nav_unselected)
                    )

                    // Restore label position
                    nav?.animate()?.translationY(0f)?.start()
                } catch (ex: Exception) {
                    AppUtils.logException(ex)
                }
            }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    /**
     * Draws the layout under a fully transparent status bar with dark icons. Setting
     * systemUiVisibility replaces all earlier flags, so flags set by other calls are dropped.
     */
    private fun makeStatusBarTransparent() {
        val window = window
        try {
            // Let layout draw edge-to-edge (VERY IMPORTANT)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            // Light status bar (dark icons), layout drawn behind it
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

            // Exact transparent
            window.statusBarColor = 0x00000000.toInt()
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    /**
     * Clearing systemUiVisibility to 0 removes the fullscreen layout and light icon flags. The
     * status bar colour is not set here, so it stays whatever the previous call left.
     */
    private fun resetStatusBar(){
        val window = window
        window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
        window.decorView.systemUiVisibility = 0
    }

    private fun setLightStatusBar() {
        val window = window
        // Replaces every flag with only the light-status-bar one, so the layout no longer draws
        // under the bar.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.addFlags(
            android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        )
        // Requires FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, added just above; without it the colour
        // would not be drawn.
        window.statusBarColor = android.graphics.Color.WHITE
    }

    private fun showHealthTrackerOrLogin(){
        try {
            if (TortarexApplication.isLoggedIn()) {
                showFragment(HealthTrackFragment.newInstance())
            } else {
                val intent = Intent(this, SignInActivity::class.java)
                startActivityForResult(intent, 9001)
            }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    /**
     * Both blocks use view!!, so a null view throws in each and both failures are logged; the
     * colour is set before the throw in the first block.
     */
    private fun applyStatusBarColor(
        view: View?,
        @androidx.annotation.ColorRes colorRes: Int,
        darkIcons: Boolean
    ) {
        try {
            // Remove transparent status bar
            window.statusBarColor = ContextCompat.getColor(this, colorRes)

            val insetsController =
                WindowInsetsControllerCompat(window, view!!)
            insetsController.isAppearanceLightStatusBars = darkIcons

        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
        try {
            ViewCompat.setOnApplyWindowInsetsListener(view!!) { v, insets ->
                applyWindowInsets(v, insets)
            }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    /**
     * Sets the padding to only the bottom system bar inset and zeroes the other sides. The insets
     * are returned unconsumed, so child views still receive them.
     */
    private fun applyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(0, 0, 0, systemBars.bottom)
        return insets
    }

    /**
     * Plain commit throws once the state is saved; the tab click handlers that call this catch and
     * log it.
     */
    private fun removePipVideoFragment() {
        val fm = supportFragmentManager
        val fragment = fm.findFragmentById(R.id.videoContainer)
        if (fragment != null && fragment is PipVideoFragment) {
            fm.beginTransaction()
                .remove(fragment)
                .commit()
        }
    }

    override fun onVideoExpanded() {

        // Replaces the container's layout params with match-parent ones, then sets a bottom margin
        // of 58 dp on that same params object so the expanded video stays above the bottom bar.
        val container = findViewById<FrameLayout>(R.id.videoContainer)

        container.layoutParams = CoordinatorLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        (container.layoutParams as CoordinatorLayout.LayoutParams).setMargins(
            0,
            0,
            0,
            AppUtils.dpToPx(58f, this)
        )
    }

    override fun onHintSelected(hint: String, position: Int?) {
    }

    override fun onHintDismissed() {
        // Pops only the top back stack entry, which the hint fragment is expected to own.
        supportFragmentManager.popBackStack()
    }

    override fun onSymptomSelected(cardData: String) {}

    override fun onCardSelected(cardData: ConsultationSpecialityResponse.CardData?) = onSpecialityClick(cardData)

    /**
     * The position argument is passed on as the count, so the consultation screen receives it
     * under "count".
     */
    override fun onAllSpecialityInteraction(cardData: String, position: Int?) = onViewAllCategory(cardData, position)

    /**
     * Adding a member follows the same reload path as editing one.
     */
    override fun onMemberAdded(customer: CustomerResponse.Customer) = onMemberUpdated(customer)

    override fun onEditCancelled() {}

    override fun onAddCancelled() {}

    override fun onShowcaseViewTouchBlocked(motionEvent: MotionEvent) {
    }

    override fun onShowcaseViewHide(showcaseView: com.github.amlcurran.showcaseview.ShowcaseView) {}

    override fun onShowcaseViewDidHide(showcaseView: com.github.amlcurran.showcaseview.ShowcaseView) {}

    override fun onShowcaseViewShow(showcaseView: com.github.amlcurran.showcaseview.ShowcaseView) {}

    override fun onGatewayConfirmed(gateway: String) {
        // The gateway argument is not passed on; checkout opens the same way for every gateway.
        CheckoutNavigator.open(this)
    }

    override fun onTimeSlotSelected(
        timeSlotList: ArrayList<TimeSlots.TimeSlotItem?>?,
        selectedSlot: Int,
        selectedTime: String?,
        selectedDateTime: Calendar?
    ) {
        val quickBookingSheet =
            supportFragmentManager.findFragmentByTag("time_slot_sheet") as? QuickBookingBottomSheet
        quickBookingSheet?.onSlotSelected(timeSlotList, selectedSlot, selectedTime, selectedDateTime)
    }

    /**
     * Clearing slots takes the same path as picking a new date, which resets the sheet's chosen
     * slot.
     */
    override fun clearSlots() = onDateSelected(null, null)

    override fun onDateSelected(selectedTime: String?, selectedDateTime: Calendar?) {
        // The arguments are not used. A new date clears the sheet's chosen slot.
        try {
            val sheet = supportFragmentManager.findFragmentByTag("time_slot_sheet")

            if (sheet is QuickBookingBottomSheet) {
                sheet.resetSlot()
            }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    override fun onBookingCompleted(orderId: String?) {
        showPaymentSuccessDialog(orderId)
    }

    override fun onPaymentFailure(orderId: String?, paymentMethod: String?) {
        showPaymentFailureDialog(orderId, paymentMethod)
    }

    private fun showPaymentFailureDialog(orderId: String?, paymentMethod: String?) {
        // The booking row stays hidden unless the order id is non-empty. The booking button
        // removes the payment screen and asks the home fragment to retry, then closes the dialog.
        try {
            val builder = AlertDialog.Builder(this, R.style.MyDialogStyle)
            val view: View = layoutInflater.inflate(R.layout.payment_failure_alert_layout, null)
            builder.setView(view)

            val booking_details : MaterialButton = view.findViewById(R.id.booking_detail)
            val booking_id_txt : TextView = view.findViewById(R.id.booking_id_txt)
            val booking_layout : View = view.findViewById(R.id.booking_layout)
            val close_btn: MaterialButton = view.findViewById(R.id.close_btn)
            if (orderId != null && orderId.isNotEmpty()) {
                try {
                    booking_layout.visibility = View.VISIBLE
                    booking_id_txt.setText("Booking ID: " + orderId)
                } catch (ex: Exception) {
                    AppUtils.logException(ex)
                }
            }

            val dialog = builder.create()
            dialog.setCanceledOnTouchOutside(false)

            close_btn.setOnClickListener { v:View? ->
                try {
                    dialog.dismiss()
                } catch (ex: Exception) {
                    AppUtils.logException(ex)
                }
            }

            booking_details.setOnClickListener { v:View? ->
                    try {
                        // Retry: remove the payment screen and retry the payment from the home screen
                        try {
                            val currentFragment =
                                supportFragmentManager.findFragmentByTag("PaymentSelectionFragment")
                            if (currentFragment != null) {
                                supportFragmentManager.beginTransaction().remove(currentFragment)
                                    .commitAllowingStateLoss()
                            }
                        } catch (ex: Exception) {
                            AppUtils.logException(ex)
                        }

                        // paymentMethod must be a numeric string; for example "2" becomes 2, while
                        // "upi" throws in toInt(), the catch logs it and no retry runs. The dialog
                        // is closed in its own try, so it closes either way.
                        if (orderId != null && paymentMethod != null) {

                            val fragment =
                                supportFragmentManager.findFragmentById(R.id.container)
                            // The retry runs only when the fragment found for the container is a
                            // HomeFragment.
                            if (fragment is HomeFragment) {
                                fragment.retryPayment(orderId, paymentMethod.toInt())
                            }
                        }
                    } catch (ex: Exception) {
                        AppUtils.logException(ex)
                    }

                    try {
                        dialog.dismiss()
                    } catch (ex: Exception) {
                        AppUtils.logException(ex)
                    }
                }

            dialog.show()
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    private fun showPaymentSuccessDialog(orderId: String?) {
        // Same layout wiring as the failure dialog, but the booking button opens the upcoming
        // bookings list at this order's detail page.
        try {
            val builder = AlertDialog.Builder(this, R.style.MyDialogStyle)

            // Inflate custom layout
            val view: View = layoutInflater.inflate(R.layout.payment_success_layout, null)
            builder.setView(view)

            // Views
            val booking_details : MaterialButton = view.findViewById(R.id.booking_detail)
            val booking_id_txt : TextView = view.findViewById(R.id.booking_id_txt)
            val booking_layout : View = view.findViewById(R.id.booking_layout)
            val close_btn: MaterialButton = view.findViewById(R.id.close_btn)

            if (orderId != null && orderId.isNotEmpty()) {
                try {
                    booking_layout.visibility = View.VISIBLE
                    booking_id_txt.setText("Booking ID: " + orderId)
                } catch (ex: Exception) {
                    AppUtils.logException(ex)
                }
            }

            val dialog = builder.create()
            dialog.setCanceledOnTouchOutside(false)
            close_btn.setOnClickListener { v:View? ->
                try {
                    dialog.dismiss()
                } catch (ex: Exception) {
                    AppUtils.logException(ex)
                }
            }

            booking_details.setOnClickListener { v:View? ->
                try {
                    // The order id may be null; it is put in the extra as is, so the bookings
                    // screen gets a null "id".
                    val safeOrderId: String? = orderId

                    val intent: Intent = Intent(this, MyBookingActivity::class.java).apply {
                        putExtra("list_type", MyBookingActivity.LIST_TYPE_UPCOMING)
                        putExtra("isBookingDetail", true)
                        putExtra("id", safeOrderId)
                    }

                    startActivity(intent)

                } catch (ex: Exception) {
                    AppUtils.logException(ex)
                }
                try {
                    dialog.dismiss()
                } catch (ex: Exception) {
                    AppUtils.logException(ex)
                }
            }
            dialog.show()
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    /**
     * Handles the results of the location prompt, the sign in from the vitals tab
     * and results forwarded to the fragments.
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only RESULT_OK results act here. Request 9003 repeats the main screen setup from
        // onCreate, 9001 opens the health tracker activity after a login, and 9005 is forwarded to
        // every attached fragment.
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == 9003) {
                setupBottomNavigation()
                fetchCompanyInfo()
                try {
                    personalisedNav?.visibility = if (personalisedEnabled == true) View.VISIBLE else View.GONE
                    showFragment(HomeFragment.newInstance())
                } catch (ex: Exception) {
                    AppUtils.logException(ex)
                }
            }
            if (requestCode == 9001) {
                // After login from Vitals nav — open Health Tracker
                if (TortarexApplication.isLoggedIn()) {
                    // Opens the full HealthTrackerActivity instead of the vitals tab fragment, and
                    // only if the login left the user signed in.
                    startActivity(Intent(this, HealthTrackerActivity::class.java))
                }
            }
            if (requestCode == 9005) {
                try {
                val fragments = supportFragmentManager.fragments
                for (f in fragments) {
                    f?.onActivityResult(requestCode, resultCode, data)
                }
                } catch (ex: Exception) {
                    AppUtils.logException(ex)
                }
            }
        }
    }

    /**
     * super is never called, so back never pops fragments and only the second press within two
     * seconds closes the activity. For example, presses at 0 ms and 1500 ms exit; presses at 0 ms
     * and 2100 ms just show the hint again.
     */
    override fun onBackPressed() {

        if (exitPending) {
            AnalyticsManager.getInstance().trackEvent(this, EventsData.getInstance("main", "exit_main"))
            finish()
            return
        }

        exitPending = true

        AnalyticsManager.getInstance().trackEvent(this, EventsData.getInstance("main", "back_main"))

        mainView?.takeIf { !isFinishing }?.let {
            Snackbar.make(it, R.string.tap_twice_to_exit, Snackbar.LENGTH_SHORT).show()
        }

        // Each press posts its own reset after 2000 ms on the main looper; the posted reset is not
        // cancelled if the activity finishes first.
        Handler(Looper.getMainLooper()).postDelayed({
            exitPending = false
        },
            2000
        )
    }

    override fun onStart() {
        super.onStart()
        try {
            // Registered here and removed in onStop, so in-app message clicks reach this activity
            // only while it is visible.
            FirebaseInAppMessaging.getInstance()
                .addClickListener(inAppClickListener)
            val sharedPref = getSharedPreferences(
                getString(R.string.update_available),
                MODE_PRIVATE
            )

            val isUpdateAvailable = sharedPref.getBoolean("isUpdateAvailable", false)
            val isFirstRun = sharedPref.getBoolean("firstRunFromSplash", false)

            // The dialog is shown only when an update is flagged and the first-run flag is not yet
            // set.
            if (isUpdateAvailable && !isFirstRun) {

                val updateAppDialogFragment = UpdateAppDialogFragment()

                val data = Bundle()
                val properties = HashMap<String, Any>()
                properties["current_app_version_code"] = BuildConfig.VERSION_CODE
                // A stored minimum version above the installed one forces the update; the default
                // -1 means a missing key never forces it. For example, installed 340 against a
                // stored 345 shows the hard update dialog.
                val isForceUpdate =
                    BuildConfig.VERSION_CODE < sharedPref.getInt("last_hard_update_ver_code", -1)
                if (isForceUpdate) {
                    properties["is_hard_update"] = true
                    data.putBoolean("isHardUpdate", true)
                    updateAppDialogFragment.arguments = data
                    updateAppDialogFragment.isCancelable = false
                    updateAppDialogFragment.show(supportFragmentManager, "appUpdate_fragment")
                } else {
                    val isHardUpdate = sharedPref.getBoolean("softOrHardUpdate", false)
                    properties["is_hard_update"] = isHardUpdate

                    // For soft updates the first-run flag is set, so the dialog is shown once; for
                    // hard updates it is left unset, so the dialog appears again on every start.
                    if (!isHardUpdate) {
                        val editor = sharedPref.edit()
                        editor.putBoolean("firstRunFromSplash", true)
                        editor.apply()
                    }

                    data.putBoolean("isHardUpdate", isHardUpdate)
                    updateAppDialogFragment.arguments = data
                    updateAppDialogFragment.isCancelable = false
                    updateAppDialogFragment.show(supportFragmentManager, "appUpdate_fragment")
                }
                AnalyticsManager.getInstance().trackEvent(
                    this,
                    EventsData.getInstance("main", "update_dialog_shown_main", properties)
                )
            }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    private fun onInAppMessageAction(
        inAppMessage: InAppMessage,
        action: Action
    ) {
    }

    override fun onStop() {
        try {
            // Removed before super.onStop so no click can reach the activity after it stops.
            FirebaseInAppMessaging.getInstance().removeClickListener(inAppClickListener)
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
        super.onStop()
    }

    override fun onResume() {
        // A session revoked while the app was in the background is caught when the user returns,
        // since every resume sends a token check.
        super.onResume()
        // Verify token on every resume
        if (TortarexApplication.isLoggedIn()) {
            verifyTokenExpiration()
        }
    }

    /**
     * Check if token is still valid
     */
    private fun verifyTokenExpiration() {
        // Logs the request before sending it. A non-success reply logs the failure and forces a
        // logout; a network error is only logged, and the session stays.
        try {
            val params = HashMap<String, Any?>()
            val appPreference = AppPreferences.getInstance()
            params["user_id"] = appPreference.getUserId(this)
            params["source"] = "consumer_app"
            val paramsForAnalytics = HashMap<String, Any>()
            paramsForAnalytics["api"] = "customer/account/verifyTokenExpiration"
            AnalyticsManager.getInstance()
                .trackEvent(
                    this,
                    EventsData.getInstance("main", "verify_token_api_main", paramsForAnalytics)
                )
            // Check if token is still valid
            val getRequest = GsonPostRequest(
                "customer/account/verifyTokenExpiration",
                CommonModel::class.java,
                { res: CommonModel? ->
                    try {
                        // Skips the response once the activity is finishing, so no logout dialog
                        // opens on a closing screen.
                        if (this@MainActivity == null || isFinishing) return@GsonPostRequest // 🛡️ Guard
                        // A null response throws at res!! and the catch logs it, so no logout
                        // happens.
                        if (!res!!.isSuccess) {
                            paramsForAnalytics["status"] = false
                            paramsForAnalytics["status_message"] = "invalid token " + res.message
                            AnalyticsManager.getInstance().trackEvent(
                                this,
                                EventsData.getInstance(
                                    "main",
                                    "verify_token_api_main",
                                    paramsForAnalytics
                                )
                            )
                            forceLogout()
                            return@GsonPostRequest
                        }
                        paramsForAnalytics["status"] = true
                        paramsForAnalytics["status_message"] = "valid token " + res.message
                        AnalyticsManager.getInstance().trackEvent(
                            this@MainActivity,
                            EventsData.getInstance(
                                "main",
                                "verify_token_api_main",
                                paramsForAnalytics
                            )
                        )
                    } catch (ex: Exception) {
                        AppUtils.logException(ex)
                    }
                },
                ErrorResponseListener(
                    this,
                    { error ->
                        onVerifyTokenError(
                            this@MainActivity,
                            paramsForAnalytics,
                            error
                        )
                    }), params
            )
            TortarexApplication.getRequestQueue()
                .add(getRequest)
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    /**
     * Takes the activity and the analytics map as arguments; the finishing check means the event
     * is sent only while the activity is still open.
     */
    private fun onVerifyTokenError(
        activity: MainActivity,
        map: MutableMap<String, Any>,
        error: VolleyError
    ) {
        if (activity.isFinishing) return
        map["api_failed"] = true
        map["error_message"] = ApiErrorHelper.getErrorMessage(error)
        AnalyticsManager.getInstance().trackEvent(
            activity,
            EventsData.getInstance("main", "verify_token_api_main", map)
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        try {
            // Clears everything super just saved, including the fragment manager's state, so a
            // recreated activity restores no fragments and setup starts again from onCreate.
            outState.clear()
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    companion object
}
