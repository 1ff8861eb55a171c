/*
 * Shows a live report for a booking in two chained steps. It first asks the server for the
 * booking's members, then asks for the report data of one member. The booking id comes from a
 * parcelable "data" extra when one is present. Otherwise it comes from the intent URI, after a
 * login check and a user-id check. The member response builds a horizontal member strip and loads
 * the first entry's report; tapping another member calls onMemberSelected, which loads that
 * member's report. Each report response is flattened into LiveReportModel groups and shown through
 * a LiveReportFragment placed in R.id.container.
 */
package com.tortarex.main.tortarex.liveReport.view

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Response
import com.android.volley.VolleyError
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.BuildConfig
import com.tortarex.main.tortarex.DebugLog
import com.tortarex.main.tortarex.TortarexApplication
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.WebActivity
import com.tortarex.main.tortarex.analytics.AnalyticsManager
import com.tortarex.main.tortarex.analytics.models.EventsData
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest
import com.tortarex.main.tortarex.common.BaseActivity
import com.tortarex.main.tortarex.databinding.LiveReportBinding
import com.tortarex.main.tortarex.liveReport.adapters.LiveReportMemberAdapter
import com.tortarex.main.tortarex.liveReport.model.LiveReportBookingListModel
import com.tortarex.main.tortarex.liveReport.model.LiveReportCustomModel
import com.tortarex.main.tortarex.liveReport.model.LiveReportMemberModel
import com.tortarex.main.tortarex.liveReport.model.LiveReportModel
import com.tortarex.main.tortarex.liveReport.model.LiveReportModelNew
import com.tortarex.main.tortarex.login.SignInActivity
import com.tortarex.main.tortarex.ui.MyBookingActivity
import org.json.JSONObject

/**
 * The activity passes itself to LiveReportMemberAdapter as the listener, so member taps come back
 * through onMemberSelected.
 */
class LiveReportActivity : BaseActivity(), LiveReportMemberAdapter.OnMemberSelectedListener {
    /**
     * Set from the parcelable "data" extra. When it is non-null, its encrypted id is used directly
     * and the login and user-id checks in loadFromIntent are skipped.
     */
    private var booking: LiveReportBookingListModel.Booking? = null
    private var binding: LiveReportBinding? = null
    private var toolbar: Toolbar? = null
    /**
     * Holds the link's "user_id" query value; verifyUserAndLoad compares it with the stored user
     * id before loading anything.
     */
    private var userId: String? = null
    private var memberLoader: ProgressBar? = null
    private var memberAdapter: LiveReportMemberAdapter? = null
    private var memberRecyclerView: RecyclerView? = null
    private var emptyLayout: View? = null
    private var messageText: TextView? = null
    private var intentExtras: Bundle? = null
    /**
     * Booking id sent as "booking_id" to both endpoints. When it is null, loadMembersForBooking
     * shows the empty layout instead of making a request.
     */
    private var encryptedBookingId: String? = null
    /**
     * Loads the report of the member at position in the adapter's list. A null list does nothing,
     * and position must be inside the list's bounds.
     */
    override fun onMemberSelected(
        list: ArrayList<LiveReportMemberModel.LiveReportMember>?,
        encryptedBookingId: String,
        position: Int
    ) {
        if (list != null) {
            val member = list[position]
            if (member != null) {
                loadLiveReportData(member.customer_id, encryptedBookingId)
            }
        }
    }

    /**
     * setupActionBar receives the toolbar field, which is only assigned in onCreate. Each step has
     * its own try so that a failure in one does not skip the other.
     */
    override fun initNavigationAndActionBar() {
        try {
            setupActionBar(toolbar)
            val actionBar = supportActionBar
            actionBar?.setDisplayHomeAsUpEnabled(true)
        } catch (exception: Exception) {
            AppUtils.logException(exception)
        }

        try {
            setEdge_Edge(findViewById(R.id.top_view), R.color.white, true)
        } catch (exception: Exception) {
            AppUtils.logException(exception)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // The layout binding is created first and given this activity. Then the views that the
            // loaders show and hide are looked up, before any request can start.
            binding = DataBindingUtil.setContentView(this, R.layout.activity_live_report)
            binding?.setActivity(this)
            toolbar = findViewById(R.id.toolbar)
            memberLoader = findViewById(R.id.member_loader)
            memberRecyclerView = findViewById(R.id.member_recycler_view)
            emptyLayout = findViewById(R.id.e_layout)
            messageText = findViewById(R.id.message_txt)

            intentExtras = intent.extras
            // A parcelable booking wins. If there are no extras, or the "data" extra holds no
            // booking, the booking id is read from the intent URI instead.
            intentExtras?.let { extras ->
                booking = extras.getParcelable("data")
                if (booking != null) {
                    encryptedBookingId = booking?.encrypted_booking_id
                    loadMembersForBooking()
                } else {
                    loadFromIntent()
                }
            } ?: loadFromIntent()
        } catch (exception: Exception) {
            AppUtils.logException(exception)
        }
    }

    /**
     * A user who is not logged in is sent to SignInActivity and this activity finishes, so no
     * request is made. An intent without a URI shows the empty layout and hides the loader.
     */
    private fun loadFromIntent() {
        try {
            if (!TortarexApplication.isLoggedIn()) {
                startActivity(Intent(activity, SignInActivity::class.java))
                finish()
                return
            }

            val uri = intent.data
            if (uri != null) {
                // Either query parameter may be absent, which leaves the field null.
                encryptedBookingId = uri.getQueryParameter("booking_id")
                userId = uri.getQueryParameter("user_id")
                verifyUserAndLoad()
            } else {
                emptyLayout?.visibility = View.VISIBLE
                memberLoader?.visibility = View.GONE
            }
        } catch (exception: Exception) {
            AppUtils.logException(exception)
        }
    }

    /**
     * Members load only when the link's user id matches the stored user id, ignoring case. A
     * mismatch shows an error in the status view. A null link user id does nothing at all, so no
     * view changes here.
     */
    private fun verifyUserAndLoad() {
        try {
            val linkUserId = userId
            if (linkUserId != null) {
                if (linkUserId.equals(AppPreferences.getInstance().getUserId(this), ignoreCase = true)) {
                    loadMembersForBooking()
                } else {
                    showErrorMessage("No Provisional Report is found associated with your account.")
                    memberLoader?.visibility = View.GONE
                }
            }
        } catch (exception: Exception) {
            AppUtils.logException(exception)
        }
    }

    /**
     * A null booking id leaves the screen on the empty layout, with the loader hidden.
     */
    private fun loadMembersForBooking() {
        try {
            encryptedBookingId?.let { bookingId ->
                fetchLiveReportMembers(bookingId)
            } ?: run {
                emptyLayout?.visibility = View.VISIBLE
                memberLoader?.visibility = View.GONE
            }
        } catch (exception: Exception) {
            AppUtils.logException(exception)
        }
    }

    /**
     * Shows the loader and posts the JSON payload as a single "data" form parameter. The events
     * map is shared with the callback, which adds status fields to it before sending it to
     * analytics.
     */
    private fun fetchLiveReportMembers(bookingId: String) {
        memberLoader?.visibility = View.VISIBLE

        val params = HashMap<String, String?>()
        // If building the payload throws, the value sent is null.
        params["data"] = buildMemberPayload(bookingId)

        val events: MutableMap<String, Any> = HashMap()
        val apiEndPoint = "customer/account/get_live_report_member"
        events["api"] = apiEndPoint

        // The callbacks receive this activity explicitly, and the handlers read its fields through
        // that reference.
        val request = GsonPostRequest(
            apiEndPoint,
            LiveReportMemberModel::class.java,
            Response.Listener<LiveReportMemberModel> { response -> onMemberResponse(this, bookingId, events, response) },
            { error -> onMemberFetchError(this, error) },
            params
        )
        // The request goes on the application's shared Volley request queue.
        TortarexApplication.getRequestQueue().add(request)
    }

    /**
     * Builds a JSON string with the stored user id, the booking id, a fixed "consumer_app" source
     * and the version code as a string. Any exception is logged and null is returned.
     */
    private fun buildMemberPayload(bookingId: String): String? {
        return try {
            val dataJson = JSONObject()
            dataJson.put("user_id", AppPreferences.getInstance().getUserId(this))
            dataJson.put("booking_id", bookingId)
            dataJson.put("source", "consumer_app")
            dataJson.put("app_version", Integer.toString(BuildConfig.VERSION_CODE))
            dataJson.toString()
        } catch (exception: Exception) {
            AppUtils.logException(exception)
            null
        }
    }

    /**
     * The loader is hidden before the finishing check, so it is hidden even when the activity is
     * closing.
     */
    private fun onMemberResponse(
        activity: LiveReportActivity,
        bookingId: String,
        events: MutableMap<String, Any>,
        response: LiveReportMemberModel
    ) {
        try {
            activity.memberLoader?.visibility = View.GONE

            if (activity.isFinishing) return

            // When the status is true but liveReportData is null, nothing further happens and the
            // empty layout stays hidden.
            if (response.isStatus) {
                val liveReportData = response.liveReportData
                if (liveReportData != null) {
                    val members = liveReportData.liveReportMember
                    // A null or empty member list shows the empty layout, and no report request
                    // follows.
                    if (members.isNullOrEmpty()) {
                        activity.emptyLayout?.visibility = View.VISIBLE
                    } else {
                        activity.binding?.titleText?.visibility = View.VISIBLE
                        activity.memberRecyclerView?.visibility = View.VISIBLE
                        val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                        activity.memberRecyclerView?.isNestedScrollingEnabled = false
                        activity.memberRecyclerView?.layoutManager = layoutManager

                        // The signed-in user's own entry is moved to the front and marked selected
                        val sortedMembers = ArrayList<LiveReportMemberModel.LiveReportMember>()
                        // Each entry whose customer_id matches the stored user id, ignoring case,
                        // is inserted at index 0; the others are appended in server order. For
                        // example, [A, B(me), C] becomes [B, A, C]. If several entries match, the
                        // last match ends up first; if none match, the server's first member stays
                        // first.
                        for (i in members.indices) {
                            val member = members[i]
                            if (AppPreferences.getInstance().getUserId(activity).equals(member.customer_id, ignoreCase = true)) {
                                sortedMembers.add(0, member)
                            } else {
                                sortedMembers.add(member)
                            }
                        }
                        // The list is non-empty in this branch, so index 0 exists. The entry there
                        // starts out selected in the strip.
                        sortedMembers[0].isSelected = true

                        // The adapter receives this activity as its listener and the booking id,
                        // which it passes back on each tap.
                        activity.memberAdapter = LiveReportMemberAdapter(activity, sortedMembers, activity, bookingId)
                        activity.memberRecyclerView!!.adapter = activity.memberAdapter

                        // Analytics errors are caught here so they cannot stop the report load
                        // below.
                        try {
                            events["status"] = true
                            events["status_message"] = response.getMessage()
                            AnalyticsManager.getInstance().trackEvent(activity.activity, EventsData.getInstance("home", "live_booking_member_api_home", events))
                        } catch (exception: Exception) {
                            DebugLog.verbose("Error", exception.message)
                        }

                        // Loads the report for the first entry, which is the signed-in user's own
                        // entry when one was found.
                        activity.loadLiveReportData(sortedMembers[0].customer_id, bookingId)
                    }
                }
            } else {
                // On a false status, analytics is recorded, then the empty layout is shown and the
                // title hidden. The server message is shown when it is non-empty; otherwise a
                // fixed fallback text is shown.
                try {
                    events["status"] = false
                    events["status_message"] = response.getMessage()
                    AnalyticsManager.getInstance().trackEvent(activity.activity, EventsData.getInstance("home", "live_booking_member_api_home", events))
                } catch (exception: Exception) {
                    AppUtils.logException(exception)
                }

                activity.memberLoader?.visibility = View.GONE
                activity.emptyLayout?.visibility = View.VISIBLE
                activity.binding?.titleText?.visibility = View.GONE

                if (!response.getMessage().isNullOrEmpty()) {
                    activity.showErrorMessage(response.getMessage())
                } else {
                    activity.showErrorMessage("Your full report has been completed or trouble loading at this moment.  \ncorrection")
                }
            }
        } catch (exception: Exception) {
            // Any exception while handling the response leaves the screen on the empty layout.
            activity.emptyLayout?.visibility = View.VISIBLE
            AppUtils.logException(exception)
        }
    }

    /**
     * On a network or parse failure, the loader is hidden and the empty layout shown, unless the
     * activity is finishing.
     */
    private fun onMemberFetchError(activity: LiveReportActivity, error: VolleyError) {
        try {
            if (activity.isFinishing) return
            activity.memberLoader?.visibility = View.GONE
            activity.emptyLayout?.visibility = View.VISIBLE
        } catch (exception: Exception) {
            AppUtils.logException(exception)
        }
    }

    /**
     * Called both for the member chosen automatically and for each tap. Every call shows the
     * loader and sends a new request whose response replaces the fragment in R.id.container.
     */
    private fun loadLiveReportData(customerId: String, bookingId: String?) {
        val params = HashMap<String, String?>()
        params["data"] = buildReportDataPayload(customerId, bookingId)

        memberLoader?.visibility = View.VISIBLE
        val events: MutableMap<String, Any> = HashMap()
        val apiEndPoint = "customer/account/get_live_report_data"
        events["api"] = apiEndPoint

        val request = GsonPostRequest(
            apiEndPoint,
            LiveReportModelNew::class.java,
            Response.Listener<LiveReportModelNew> { response -> onReportResponse(this, bookingId, events, response) },
            { error -> onReportDataError(this, error) },
            params
        )
        TortarexApplication.getRequestQueue().add(request)
    }

    /**
     * Same fields as the member payload, plus customer_id. With org.json, putting a null bookingId
     * removes the "booking_id" key rather than storing a null value.
     */
    private fun buildReportDataPayload(customerId: String, bookingId: String?): String? {
        return try {
            val dataJson = JSONObject()
            dataJson.put("user_id", AppPreferences.getInstance().getUserId(this))
            dataJson.put("booking_id", bookingId)
            dataJson.put("customer_id", customerId)
            dataJson.put("source", "consumer_app")
            dataJson.put("app_version", Integer.toString(BuildConfig.VERSION_CODE))
            dataJson.toString()
        } catch (exception: Exception) {
            AppUtils.logException(exception)
            null
        }
    }

    /**
     * Flattens the report into groups, in this order: one group per package, then one for
     * top-level profiles, then one for top-level parameters. For example, one package with 2
     * profiles and 3 parameters, plus 1 top-level profile and no top-level parameters, gives 2
     * groups. The first group has 3 sections and the second has 1.
     */
    private fun onReportResponse(
        activity: LiveReportActivity,
        bookingId: String?,
        events: MutableMap<String, Any>,
        response: LiveReportModelNew
    ) {
        try {
            if (activity.isFinishing) return

            if (response.status) {
                val data = response.data
                // Null data only hides the loader; whatever fragment is already in the container
                // stays in place.
                if (data == null) {
                    activity.memberLoader?.visibility = View.GONE
                    return
                }

                val liveReportModelList = ArrayList<LiveReportModel>()
                val packages = data.packages

                // Each package becomes a group named after the package. Each of its profiles
                // becomes a section, and its loose parameters become one extra section headed
                // "Individual Test".
                if (packages != null && packages.size > 0) {
                    for (i in packages.indices) {
                        val modelList = ArrayList<LiveReportCustomModel>()
                        val liveReportModel = LiveReportModel()
                        liveReportModel.package_name = packages[i].packageName

                        // Package profiles copy the server's completion fields as they are. Only
                        // the "Individual Test" section computes its progress locally, through
                        // updateProgress.
                        if (packages[i].profile != null && packages[i].profile.size > 0) {
                            for (j in packages[i].profile.indices) {
                                val liveReportCustomModel = LiveReportCustomModel()
                                liveReportCustomModel.heading = packages[i].profile[j].profileName
                                liveReportCustomModel.countOfCompleted = packages[i].profile[j].countOfCompleted
                                liveReportCustomModel.profileInProgress = packages[i].profile[j].profileInProgress
                                liveReportCustomModel.isCompleted = packages[i].profile[j].isCompleted
                                liveReportCustomModel.parameters = packages[i].profile[j].parameterDetails
                                modelList.add(liveReportCustomModel)
                            }
                        }

                        if (packages[i].parameter != null && packages[i].parameter.size > 0) {
                            val liveReportCustomModel = LiveReportCustomModel()
                            liveReportCustomModel.heading = "Individual Test"
                            updateProgress(liveReportCustomModel, packages[i].parameter)
                            liveReportCustomModel.parameters = packages[i].parameter
                            modelList.add(liveReportCustomModel)
                        }

                        liveReportModel.liveReportCustomModelList = modelList
                        liveReportModelList.add(liveReportModel)
                    }
                }

                // Top-level profiles form one group with an empty package name. Their progress is
                // computed locally from each profile's parameterDetails.
                if (data.profile != null && data.profile.size > 0) {
                    val modelList = ArrayList<LiveReportCustomModel>()
                    val liveReportModel = LiveReportModel()
                    liveReportModel.package_name = ""
                    for (j in data.profile.indices) {
                        val liveReportCustomModel = LiveReportCustomModel()
                        liveReportCustomModel.heading = data.profile[j].profileName
                        updateProgress(
                            liveReportCustomModel,
                            data.profile[j].parameterDetails
                        )
                        liveReportCustomModel.parameters = data.profile[j].parameterDetails
                        modelList.add(liveReportCustomModel)
                    }
                    liveReportModel.liveReportCustomModelList = modelList
                    liveReportModelList.add(liveReportModel)
                }

                // Top-level parameters form one group with a single section. The section has an
                // empty heading and no progress fields set.
                if (data.parameter != null && data.parameter.size > 0) {
                    val modelList = ArrayList<LiveReportCustomModel>()
                    val liveReportModel = LiveReportModel()
                    liveReportModel.package_name = ""
                    val liveReportCustomModel = LiveReportCustomModel()
                    liveReportCustomModel.heading = ""
                    liveReportCustomModel.parameters = data.parameter
                    modelList.add(liveReportCustomModel)
                    liveReportModel.liveReportCustomModelList = modelList
                    liveReportModelList.add(liveReportModel)
                }

                try {
                    events["status"] = true
                    events["status_message"] = response.getMessage()
                    AnalyticsManager.getInstance().trackEvent(activity.activity, EventsData.getInstance("home", "live_booking_report_api_home", events))
                } catch (exception: Exception) {
                    DebugLog.verbose("Error", "" + exception.message)
                }

                // The fragment receives both the built list and the full response. The loader is
                // hidden only after the fragment is replaced.
                AppUtils.replaceFragment(activity, LiveReportFragment.Companion.newInstance(liveReportModelList, response), R.id.container)
                activity.memberLoader?.visibility = View.GONE
            } else {
                try {
                    events["status"] = false
                    events["status_message"] = response.getMessage()
                    AnalyticsManager.getInstance().trackEvent(activity.activity, EventsData.getInstance("home", "live_booking_report_api_home", events))
                } catch (exception: Exception) {
                    AppUtils.logException(exception)
                }

                try {
                    activity.memberLoader?.visibility = View.GONE

                    // The shortfall case needs error_code equal to "shortfall", ignoring case, and
                    // a non-empty booking_id in the data. The footer button then uses the
                    // bookingId that was sent with the request, not data.booking_id. The member
                    // strip is hidden and the fragment is left unchanged.
                    val data = response.data
                    if (data != null && data.error_code != null &&
                        data.booking_id != null && !TextUtils.isEmpty(data.booking_id) &&
                        data.error_code.equals("shortfall", ignoreCase = true)) {
                        activity.showShortfallAction(bookingId)
                        activity.memberRecyclerView?.visibility = View.GONE
                        return
                    }

                    // Any other failure still replaces the fragment, this time with a null list
                    // and the response.
                    AppUtils.replaceFragment(activity, LiveReportFragment.Companion.newInstance(null, response), R.id.container)
                } catch (exception: Exception) {
                    AppUtils.logException(exception)
                }
            }
        } catch (exception: Exception) {
            // Any exception while handling the response falls back to a fragment built with
            // neither a list nor a response.
            AppUtils.replaceFragment(activity, LiveReportFragment.Companion.newInstance(null, null), R.id.container)
            activity.memberLoader?.visibility = View.GONE
            AppUtils.logException(exception)
        }
    }

    /**
     * The fragment is replaced with empty data and the loader hidden before the finishing check.
     * Only the logging depends on that check.
     */
    private fun onReportDataError(activity: LiveReportActivity, error: VolleyError) {
        try {
            AppUtils.replaceFragment(activity, LiveReportFragment.Companion.newInstance(null, null), R.id.container)
            activity.memberLoader?.visibility = View.GONE
            if (activity.isFinishing) return
            AppUtils.logException(error)
        } catch (exception: Exception) {
            AppUtils.logException(exception)
        }
    }

    /**
     * Shows the footer and hides the status view, the reverse of showErrorMessage. The footer
     * button opens the booking detail for bookingId.
     */
    private fun showShortfallAction(bookingId: String?) {
        try {
            binding?.includedBinding?.footerView?.container?.visibility = View.VISIBLE
            binding?.includedBinding?.statusView?.rootLayout?.visibility = View.GONE
            binding?.includedBinding?.footerView?.button?.setOnClickListener {
                openBookingDetail(bookingId, this, it)
            }
        } catch (exception: Exception) {
            try {
                AppUtils.logException(exception)
            } catch (innerException: Exception) {
                AppUtils.logException(innerException)
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    /**
     * The home (up) item acts as back. The method returns true for every item, so any selection is
     * reported as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        if (itemId == android.R.id.home) {
            super.onBackPressed()
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        setToolbarTitle("Live Report")
    }

    /**
     * Returns true without inflating a menu, so no items are added.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    /**
     * Puts the message in the status view's label, hides the footer and shows the status view. A
     * null message sets null as the label text.
     */
    fun showErrorMessage(message: String?) {
        try {
            binding?.includedBinding?.statusView?.labelText?.text = message
            binding?.includedBinding?.footerView?.container?.visibility = View.GONE
            binding?.includedBinding?.statusView?.rootLayout?.visibility = View.VISIBLE
        } catch (exception: Exception) {
            AppUtils.logException(exception)
        }
    }

    // Fills in "done/total", in-progress and completed state from the parameters' live-report flags
    fun updateProgress(liveReportCustomModelParameter: LiveReportCustomModel, parameter: List<LiveReportModelNew.Parameter>) {
        // Counts the parameters flagged isLiveReport. For 4 parameters with 1 flagged, the result
        // is "1/4", not in progress, not completed. With 0 flagged it is "0/4", in progress, not
        // completed. With all 4 flagged it is "4/4", not in progress, completed. An empty list
        // gives "0/0" and completed, because all() is true for an empty list.
        try {
            val totalCount = parameter.size
            var completedCount = 0
            for (item in parameter) {
                if (item.isLiveReport) {
                    completedCount++
                }
            }

            val isAllCompleted = parameter.all { it.isLiveReport }
            liveReportCustomModelParameter.countOfCompleted = "$completedCount/$totalCount"
            liveReportCustomModelParameter.profileInProgress = completedCount == 0 && !isAllCompleted
            liveReportCustomModelParameter.isCompleted = isAllCompleted
        } catch (exception: Exception) {
            AppUtils.logException(exception)
        }
    }

    /**
     * Starts WebActivity and passes a fixed terms page address in the "blog" extra.
     */
    fun openTermsAndConditions() {
        try {
            val intent = Intent(activity, WebActivity::class.java)
            intent.putExtra("blog", "https://www.labservice.example/terms-condition")
            startActivity(intent)
        } catch (exception: Exception) {
            AppUtils.logException(exception)
        }
    }

    companion object {
        /**
         * Does nothing when bookingId is null or empty. Otherwise it opens MyBookingActivity on
         * its upcoming list in booking-detail mode for that id, then finishes this activity.
         */
        private fun openBookingDetail(bookingId: String?, activity: LiveReportActivity, view: View) {
            if (bookingId == null || TextUtils.isEmpty(bookingId)) return

            val intent = Intent(activity, MyBookingActivity::class.java)
            intent.putExtra("list_type", MyBookingActivity.LIST_TYPE_UPCOMING)
            intent.putExtra("isBookingDetail", true)
            intent.putExtra("id", bookingId)
            activity.startActivity(intent)
            activity.finish()
        }
    }
}
