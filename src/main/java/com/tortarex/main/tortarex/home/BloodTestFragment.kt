/*
 * Builds the pathology home screen: it inflates the layout, binds its views, then starts several
 * independent loads whose LiveData observers or Volley callbacks each reveal and fill one section
 * (banner carousel, risk and habit summaries, gender packages, popular packages and popular
 * tests). The banner carousel moves forward through a main-thread Handler and one Runnable, posted
 * in onResume, re-posted on each page selection and removed in onPause. Popular packages are
 * requested only after the coupon popup call returns a coupon. The progress dialog opened for that
 * call is closed by whichever callback ends the chain. Taps go through onClick and the
 * ProductListListener callbacks, which log analytics and start activities, sending users who are
 * not logged in to sign-in where an action needs an account.
 */
package com.tortarex.main.tortarex.home

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.android.volley.VolleyError
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.TortarexApplication
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.analytics.AnalyticsManager
import com.tortarex.main.tortarex.analytics.models.EventsData
import com.tortarex.main.tortarex.apiClientHandler.ApiErrorHelper
import com.tortarex.main.tortarex.apiClientHandler.GsonGetRequest
import com.tortarex.main.tortarex.apiClientHandler.model.ErrorResponseListener
import com.tortarex.main.tortarex.common.BubbleViewPagerIndicator
import com.tortarex.main.tortarex.doctorConsultation.adapters.BannerAdapter
import com.tortarex.main.tortarex.doctorConsultation.models.ConsultationSpecialityRequest
import com.tortarex.main.tortarex.doctorConsultation.models.ConsultationSpecialityResponse
import com.tortarex.main.tortarex.doctorConsultation.viewmodel.DoctorConsultationViewModel
import com.tortarex.main.tortarex.home.adapters.GenderPackageAdapter
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.home.models.CouponPopupRequest
import com.tortarex.main.tortarex.home.models.DNDRequest
import com.tortarex.main.tortarex.home.models.MaleFemaleResponse
import com.tortarex.main.tortarex.home.models.PromoPopUp
import com.tortarex.main.tortarex.home.models.RiskHabitResponse
import com.tortarex.main.tortarex.home.viewModels.HomeScreenViewModel
import com.tortarex.main.tortarex.hrebved.ui.CareActivity
import com.tortarex.main.tortarex.login.SignInActivity
import com.tortarex.main.tortarex.models.AddOnData
import com.tortarex.main.tortarex.product.adapters.HomePackageAdapter
import com.tortarex.main.tortarex.product.ProductActivity
import com.tortarex.main.tortarex.product.ProductDetailActivity
import com.tortarex.main.tortarex.product.ProductListListener
import com.tortarex.main.tortarex.product.model.Product
import com.tortarex.main.tortarex.product.model.ProductResponse
import com.tortarex.main.tortarex.search.adapters.ProductListAdapter
import com.tortarex.main.tortarex.smartPackagePlanner.SmartPackagePlannerActivity
import com.tortarex.main.tortarex.ui.SelectMemberActivity
import com.tortarex.main.tortarex.ui.repositories.Resource
import com.tortarex.main.tortarex.uploadPrescription.UploadPrescriptionActivity
import com.tortarex.main.tortarex.cghs.CghsPanelFragment

/**
 * Serves as the click listener for its own buttons and cards, as the listener that
 * RiskHabitSummaryFragment children report to, and as the ProductListListener given to the popular
 * packages adapter. Nearly every step sits in a try/catch that logs through AppUtils.logException,
 * so a failure leaves a section hidden or empty instead of ending the screen.
 */
class BloodTestFragment : Fragment(),
    View.OnClickListener,
    RiskHabitSummaryFragment.RiskHabitListener,
    ProductListListener {

    companion object{
        /**
         * Takes no arguments; everything the screen shows is loaded from preferences and the
         * network after the view is created.
         */
        fun newInstance(): BloodTestFragment {
            return BloodTestFragment()
        }
    }

    /**
     * Main-thread handler shared by onResume, onPause, onStop and the page change callback, so the
     * carousel is only ever moved on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * Full popular package list from the last successful response; showPopularPackages shows at
     * most ten of them.
     */
    private var popularProducts: List<Product>? = null
    private var productListener: ProductListListener? = null
    private var testListListener: ProductListAdapter.ProductSelectionListener? = null

    /**
     * Coupon text from the promo popup response, written before fetchPopularPackages is called so
     * showPopularPackages can put it into the flat-off label.
     */
    private var couponMessage = ""

    // Moves the banner carousel on by one page
    private val autoScrollRunnable = Runnable { advanceBannerPage() }

    private lateinit var popularContainer: LinearLayout
    private var popularBloodLayout: ConstraintLayout? = null
    private lateinit var bookRecommendedLayout: ConstraintLayout
    private var popularProductContainer: FrameLayout? = null

    private lateinit var recyclerView: RecyclerView
    private var popularTestsRecyclerView: RecyclerView? = null

    private lateinit var headerTitle: TextView
    private lateinit var flatOff: TextView
    private lateinit var viewAll: ImageButton
    private var viewMore: MaterialButton? = null

    private var productAdapter: HomePackageAdapter? = null

    /**
     * Created by showPopularTests; the View More toggle and the shared packages LiveData in
     * observeTests both change items in this same adapter, and both do nothing while it is still
     * null.
     */
    private var testListAdapter: ProductListAdapter? = null

    private lateinit var callButton: TextView
    private lateinit var chatButton: TextView
    private lateinit var healthKarma: MaterialCardView
    private lateinit var smartPlannerCard: MaterialCardView
    private lateinit var cghsLayout: MaterialCardView

    private lateinit var mCouponView: LinearLayout
    private var nestedScrollView: NestedScrollView? = null

    private lateinit var viewPager: ViewPager2
    private var bannerAdapter: BannerAdapter? = null
    private lateinit var pageIndicator: BubbleViewPagerIndicator
    private lateinit var viewPagerLayout: LinearLayout
    private lateinit var mBookTestViaRxView: LottieAnimationView

    private var titleName: TextView? = null
    private var genderPackage: LinearLayout?=null
    private var maleRecyclerView: RecyclerView?=null
    private var femaleRecyclerView: RecyclerView?=null

    /**
     * Full lists as returned by the server, kept while the summary fragments receive only the
     * first six risks and the first ten habits.
     */
    private var riskHabits: List<RiskHabitResponse.RiskHabit>?=null
    private var habitList: List<RiskHabitResponse.RiskHabit>?=null

    /**
     * Scoped to the host activity, so this view model and its packages LiveData are shared with
     * other fragments of that activity.
     */
    private val homeViewModel: HomeScreenViewModel by activityViewModels()

    /**
     * Scoped to this fragment, so each fragment instance gets its own consultation view model.
     */
    private val consultationViewModel: DoctorConsultationViewModel by viewModels()

    /**
     * Requires the host to implement both ProductListListener and
     * ProductListAdapter.ProductSelectionListener and throws a RuntimeException otherwise; the
     * host is stored as each listener, and the second is handed to every ProductListAdapter built
     * here.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is ProductListListener) {
            throw RuntimeException("$context must implement OnProductListListener")
        }
        productListener = context

        if (context !is ProductListAdapter.ProductSelectionListener) {
            throw RuntimeException("$context must implement OnTestListFragmentListener")
        }
        testListListener = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_blood_test, container, false)

        // All setup steps share one outer catch, so an exception escaping any step skips every
        // step after it; the analytics call has its own inner catch so a tracking failure does not
        // stop setup.
        try {
            try {
                AppUtils.trackScreenEvent(
                    context,
                    "n_path_home_landing",
                    "n_path_home_landing",
                    "PathologyHome"
                )
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            // Must run first, because the later steps read the lateinit views it assigns.
            // fetchBanners observes before setupBanner creates the adapter, which works because
            // LiveData delivers to a viewLifecycleOwner observer only once that lifecycle is
            // started, after onCreateView returns.
            bindViews(rootView)
            fetchBanners()
            setupBanner(rootView)
            fetchPromoPopup()
            fetchRiskParameters()
            fetchHabitParameters()
            fetchPopularTests()
            // Registered after fetchPopularTests; until the popular tests response creates
            // testListAdapter, emissions from the shared packages data change nothing on screen.
            observeTests()
            fetchDndStatus(rootView)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

        return rootView
    }

    override fun onDetach() {
        super.onDetach()
        productListener = null
    }

    /**
     * Starts the carousel by posting the auto-scroll Runnable 2000 ms ahead; each page selection
     * then posts it again, so pages keep advancing every two seconds while the fragment is
     * resumed.
     */
    override fun onResume() {
        super.onResume()
        try {
            handler.postDelayed(autoScrollRunnable, 2000)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Removes the pending auto-scroll so the carousel stays still while the fragment is out of the
     * foreground; onResume starts it again.
     */
    override fun onPause() {
        super.onPause()
        try {
            handler.removeCallbacks(autoScrollRunnable)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Clears messages with code 0 from the shared handler as the fragment stops.
     */
    override fun onStop() {
        super.onStop()
        try {
            handler.removeMessages(0);
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Reads the login state once per tap; only the smart planner and Health Karma branches use it.
     * Each branch has its own catch, so a failing action only logs and the others are unaffected.
     */
    override fun onClick(view: View?) {
        val isLoggedIn = TortarexApplication.isLoggedIn()
        when (view?.id) {

            // Opens the product listing with product type 1; onRiskHabitSelected uses types 3 and
            // 4 for the habit and risk listings.
            R.id.view_all -> {
                try {
                    val intent = Intent(requireActivity(), ProductActivity::class.java).apply {
                        putExtra("KEY_PRODUCT_TYPE", 1)
                    }
                    startActivity(intent)
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }

            // Call handling, including its analytics event, is kept in onCallNowClick.
            R.id.callNow -> {
                try {
                    onCallNowClick()
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }

            R.id.chatNow -> {
                try {
                    AppUtils.trackScreenEvent(requireActivity(), "n_path_home_chat", "n_path_home_chat", "PathologyHome")
                    AppUtils.openWhatsApp(
                        requireActivity(),
                        "http://api.whatsapp.com/send?phone="
                    )
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }

            // The analytics event is caught on its own so a tracking failure still lets the upload
            // screen open.
            R.id.book_test_from_prescription -> {
                try {
                    try {
                        AppUtils.trackScreenEvent(context, "n_path_home_upload_prescription", "n_path_home_upload_prescription", "PathologyHome")
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                    val intent = Intent(requireActivity(), UploadPrescriptionActivity::class.java)
                    startActivity(intent)
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }

            // Users who are not logged in are sent to sign-in in place of the planner, with plain
            // startActivity and no request code.
            R.id.smart_planner_card -> {
                try {
                    if (isLoggedIn) {
                        val smartPlannerIntent =
                            Intent(requireActivity(), SmartPackagePlannerActivity::class.java)
                        startActivity(smartPlannerIntent)
                    } else {
                        val intent = Intent(requireActivity(), SignInActivity::class.java)
                        startActivity(intent)
                    }
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }

            // Both outcomes share request code 9005: a logged-in user gets CareActivity with the
            // customer_FROM extra after the first-profile prompt flag is set, anyone else the
            // sign-in screen.
            R.id.healthKarma -> {
                try {
                    val intent: Intent = if (isLoggedIn) {
                        AppPreferences.getInstance()
                            .setFirstProfilePrompt(requireActivity(), true)
                        AppPreferences.getInstance()
                            .setFirstProfilePrompt(activity, true)
                        Intent(requireActivity(), CareActivity::class.java)
                            .putExtra(
                                "customer_FROM",
                                "care_activity"
                            )
                    } else {
                        Intent(requireActivity(), SignInActivity::class.java)
                    }

                    startActivityForResult(
                        intent,
                        9005
                    )
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }
            // Shows the government panel as a dialog in the child fragment manager under the tag
            // cghs_panel, so it belongs to this fragment rather than to the activity.
            R.id.cghs_layout -> {
                try {
                    AppUtils.trackScreenEvent(requireActivity(), "n_path_home_govt_panel", "n_path_home_govt_panel", "PathologyHome")
                    CghsPanelFragment.Companion
                        .newInstance(true)
                        .show(childFragmentManager, "cghs_panel")
                } catch (e: Exception) {
                    try {
                        AppUtils.logException(e)
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }
            }
        }
    }

    /**
     * Loads carousel banners through the fragment-scoped consultation view model, sending only the
     * stored user id. LOADING and ERROR hide the carousel; SUCCESS with status true shows it and
     * hands the banner section to the adapter.
     */
    private fun fetchBanners() {
        try {
            val request = ConsultationSpecialityRequest(
                null,
                AppPreferences.getInstance()
                    .getUserId(requireActivity()),
                null
            )
            consultationViewModel.getDoctorDetail(ApiPostRequest(request)).observe(
                viewLifecycleOwner
            ) { resource: Resource<*> ->
                try {
                    // A null status throws here and is logged by the outer catch, leaving the
                    // carousel as it was.
                    when (resource.status!!) {
                        Resource.Status.SUCCESS -> try {
                            val fetchBannerResponse =
                                resource.data!! as ConsultationSpecialityResponse
                            if (fetchBannerResponse.status == true) {
                                viewPagerLayout.visibility = View.VISIBLE
                                val bannerData = fetchBannerResponse.data
                                if (bannerData != null) {
                                    val bannerSection = bannerData.bannerSection
                                    if (bannerSection != null) {
                                        bannerAdapter?.setBanners(bannerSection as ArrayList<ConsultationSpecialityResponse.Banner?>)
                                        // The bubble count comes from the same list given to the
                                        // adapter, so bubble index i matches page i when
                                        // onPageSelected activates it; the first bubble starts
                                        // active to match page 0.
                                        pageIndicator.createBubbles(
                                            R.drawable.bg_bubble_indicator_crousel,
                                            bannerSection.size
                                        )
                                        pageIndicator.setBubbleActive(0)
                                    }
                                }
                            } else {
                                if (fetchBannerResponse.message == null && TextUtils.isEmpty(
                                        fetchBannerResponse.message
                                    )
                                ) {
                                }
                            }
                        } catch (e: Exception) {
                            try {
                                AppUtils.logException(e)
                            } catch (e1: Exception) {
                                AppUtils.logException(e1)
                            }
                        }

                        // The carousel stays hidden while loading, so an empty pager is never
                        // shown before banners arrive.
                        Resource.Status.LOADING -> try {
                            viewPagerLayout.visibility = View.GONE
                        } catch (e: Exception) {
                            try {
                                AppUtils.logException(e)
                            } catch (e1: Exception) {
                                AppUtils.logException(e1)
                            }
                        }

                        Resource.Status.ERROR -> try {
                            viewPagerLayout.visibility = View.GONE
                        } catch (e: Exception) {
                            try {
                                AppUtils.logException(e)
                            } catch (e1: Exception) {
                                AppUtils.logException(e1)
                            }
                        }
                    }
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Loads gender-specific health packages through the activity-scoped home view model with user
     * id and city. Only SUCCESS is acted on; ERROR and LOADING leave the gender section as it is.
     */
    private fun fetchDndStatus(view: View) {
        try {
            val dndRequest = DNDRequest(
                AppPreferences.getInstance()
                    .getUserId(requireActivity()),
                AppPreferences.getInstance()
                    .getCity(requireActivity())
            )
            homeViewModel.fetchHealthPackages(ApiPostRequest(dndRequest))
                ?.observe(viewLifecycleOwner) { response ->
                    try {
                        when (response.status!!) {
                            Resource.Status.SUCCESS -> try {
                                val maleFemaleResponse = response.data as MaleFemaleResponse?
                                if (maleFemaleResponse != null && maleFemaleResponse.status == true) {
                                    val genderData = maleFemaleResponse.data
                                    if (genderData != null) {
                                        val malePackageDataArray =
                                            genderData.maleArraydata
                                        val femaleArrayData =
                                            genderData.femaleArrayData
                                        // The gender section is shown only when both the male and
                                        // the female arrays are present; if either is missing,
                                        // neither list is filled.
                                        if(malePackageDataArray!=null && femaleArrayData!=null){
                                            genderPackage?.visibility = View.VISIBLE
                                            showMaleGender(malePackageDataArray)
                                            showFemaleGender(femaleArrayData)
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                AppUtils.logException(e)
                            }

                            Resource.Status.ERROR -> {}
                            Resource.Status.LOADING -> {}
                        }
                    } catch (e: java.lang.Exception) {
                        AppUtils.logException(e)
                    }
                }
        } catch (e: java.lang.Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Fills the male list in a horizontal LinearLayoutManager; each call builds a new
     * GenderPackageAdapter rather than updating an earlier one.
     */
    private fun showMaleGender(maleFemaleDataList: ArrayList<MaleFemaleResponse.MaleFemaleData>) {
        try {
            val adapter = GenderPackageAdapter(
                requireActivity(),
                maleFemaleDataList,
                "male"
            )
            maleRecyclerView?.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
            maleRecyclerView?.adapter = adapter
        } catch (e: java.lang.Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Same as showMaleGender, for the female list and with the female tag given to the adapter.
     */
    private fun showFemaleGender(maleFemaleDataList: ArrayList<MaleFemaleResponse.MaleFemaleData>) {
        try {
            val adapter = GenderPackageAdapter(
                requireActivity(),
                maleFemaleDataList,
                "female"
            )
            femaleRecyclerView?.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
            femaleRecyclerView?.adapter = adapter
        } catch (e: java.lang.Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Requests risk parameters with a Volley GET added straight to the application request queue,
     * so its callbacks are not tied to the fragment lifecycle. One analytics map is filled with
     * the endpoint first, then with status or error fields before each risk_params_api_home event.
     */
    private fun fetchRiskParameters() {
        val url = "customer/RiskHabitManagement/getRiskParameter?resource_type=consumer_app&source=consumer_app&app_version=352"
        val genericPostRequest: MutableMap<String, Any> = HashMap()
        genericPostRequest["api"] = "customer/RiskHabitManagement/getRiskParameter?resource_type=consumer_app&source=consumer_app&app_version=352"
        val gsonRequest = GsonGetRequest<RiskHabitResponse>(
            url,
            RiskHabitResponse::class.java,
            listener@{ riskHabitResponse: RiskHabitResponse ->
                try {
                    // The response can arrive after the view is destroyed; returning here avoids
                    // adding a child fragment or touching views that no longer exist.
                    if (view == null) return@listener
                    if (riskHabitResponse.isSuccess) {
                        // A successful but empty or null list sends no analytics event and adds no
                        // summary fragment.
                        if (riskHabitResponse.riskHabitList != null && !riskHabitResponse.riskHabitList.isEmpty()) {
                            genericPostRequest["status"] = true
                            genericPostRequest["status_message"] = riskHabitResponse.message
                            AnalyticsManager.getInstance()
                                .trackEvent(
                                    requireActivity(),
                                    EventsData.getInstance(
                                        "home",
                                        "risk_params_api_home",
                                        genericPostRequest
                                    )
                                )
                            riskHabits = riskHabitResponse.riskHabitList
                            // The summary gets at most six risks: a list of 4 is passed whole, a
                            // list of 9 is cut to its first 6. The sublist is copied into a new
                            // ArrayList before being handed over.
                            val riskHabitSummaryFragment = RiskHabitSummaryFragment.Companion
                                .newInstance(
                                        getString(R.string.txt_health_concern),
                                        ArrayList(riskHabitResponse.riskHabitList.subList(0, minOf(6, riskHabitResponse.riskHabitList.size))),
                                        "risk"
                                )
                            // This fragment becomes the child's listener, which is how a tap in
                            // the summary reaches onRiskHabitSelected.
                            riskHabitSummaryFragment.setListener(this)
                            addChildFragment(riskHabitSummaryFragment, R.id.risk_area_container)
                        }
                    } else {
                        // A failed response is still tracked under the same event name, told apart
                        // by status false.
                        genericPostRequest["status"] = false
                        genericPostRequest["status_message"] = riskHabitResponse.message
                        AnalyticsManager.getInstance()
                            .trackEvent(
                                requireActivity(),
                                EventsData.getInstance(
                                    "home",
                                    "risk_params_api_home",
                                    genericPostRequest
                                )
                            )
                    }
                } catch (e: java.lang.Exception) {
                    AppUtils.logException(e)
                }
            },
            ErrorResponseListener(requireActivity()) errorListener@{ volleyError: VolleyError? ->
                if (view == null) return@errorListener
                // Network errors log the VolleyError and mark the shared map with api_failed and
                // the message from ApiErrorHelper.
                AppUtils.logException(volleyError)
                genericPostRequest["api_failed"] = true
                genericPostRequest["error_message"] =
                    ApiErrorHelper.getErrorMessage(volleyError)
                AnalyticsManager.getInstance()
                    .trackEvent(
                        requireActivity(),
                        EventsData.getInstance(
                            "home",
                            "risk_params_api_home",
                            genericPostRequest
                        )
                    )
            }, true
        )
        TortarexApplication.getRequestQueue()
            .add(gsonRequest)
    }

    /**
     * Same flow as fetchRiskParameters for habits: the habit_params_api_home event, up to ten
     * entries in the summary, and the child placed in the habit container with the tag habit.
     */
    private fun fetchHabitParameters() {
        val url = "customer/RiskHabitManagement/getHabitParameter?resource_type=consumer_app&source=consumer_app&app_version=352"
        val habitRequestMap: MutableMap<String, Any> = HashMap()
        habitRequestMap["api"] = "customer/RiskHabitManagement/getHabitParameter?resource_type=consumer_app&source=consumer_app&app_version=352"
        val riskHabitResponseGsonGetRequest = GsonGetRequest<RiskHabitResponse>(
            url,
            RiskHabitResponse::class.java,
            listener@{ riskHabitResponse: RiskHabitResponse ->
                    try {
                        if (view == null) return@listener
                        if (riskHabitResponse.isSuccess) {
                            if (riskHabitResponse.riskHabitList != null && riskHabitResponse.riskHabitList.isNotEmpty()) {
                                habitRequestMap["status"] = true
                                habitRequestMap["status_message"] = riskHabitResponse.message
                                AnalyticsManager.getInstance()
                                    .trackEvent(
                                        requireActivity(),
                                        EventsData.getInstance("home", "habit_params_api_home", habitRequestMap)
                                    )
                                habitList = riskHabitResponse.riskHabitList
                                // Capped at ten: a list of 12 habits shows the first 10, a list of
                                // 7 shows all 7.
                                val riskHabitSummaryFragment = RiskHabitSummaryFragment.Companion
                                    .newInstance(getString(R.string.txt_lifestyle_test), ArrayList(riskHabitResponse.riskHabitList.subList(0, minOf(10, riskHabitResponse.riskHabitList.size))), "habit")
                                riskHabitSummaryFragment.setListener(this)
                                addChildFragment(riskHabitSummaryFragment, R.id.habit_area_container)
                            }
                        } else {
                            habitRequestMap["status"] = false
                            habitRequestMap["status_message"] = riskHabitResponse.message
                            AnalyticsManager.getInstance()
                                .trackEvent(requireActivity(), EventsData.getInstance("home", "habit_params_api_home", habitRequestMap))
                        }
                    } catch (e: java.lang.Exception) {
                        AppUtils.logException(e)
                    }
            },
            ErrorResponseListener(requireActivity()) errorListener@{ volleyError: VolleyError? ->
                if (view == null) return@errorListener
                AppUtils.logException(volleyError)
                habitRequestMap["api_failed"] = true
                habitRequestMap["error_message"] = ApiErrorHelper.getErrorMessage(volleyError)
                AnalyticsManager.getInstance()
                    .trackEvent(requireActivity(), EventsData.getInstance("home", "habit_params_api_home", habitRequestMap))
            }, true
        )
        TortarexApplication.getRequestQueue().add(riskHabitResponseGsonGetRequest)
    }

    /**
     * The position refers into the list passed by the summary fragment. A null list throws here,
     * and the catch below logs it without starting anything.
     */
    override fun onRiskHabitSelected(riskHabits: List<Any?>?, position: Int, riskOrHabit: String?) {
        try {
            val riskHabit = riskHabits!![position] as RiskHabitResponse.RiskHabit?
            val intent = Intent(requireActivity(), ProductActivity::class.java)
            // Type 3 is the default and the risk branch overwrites it with 4. A tag that is
            // neither habit nor risk still opens the listing with type 3 but with no habit or risk
            // extra.
            intent.putExtra("KEY_PRODUCT_TYPE", 3)
            if ("habit".equals(riskOrHabit, ignoreCase = true)) {
                val gAOnRequest: MutableMap<String, Any> = HashMap()
                if (riskHabit != null) {
                    gAOnRequest["habit_name"] = "" + riskHabit.name
                }
                AnalyticsManager.getInstance().trackEvent(requireActivity(), EventsData.getInstance("home", "habit_home", gAOnRequest))
                intent.putExtra("KEY_PRODUCT_TYPE", 3)
                intent.putExtra("KEY_HABIT", riskHabit)

                try {
                    AppUtils.trackScreenEvent(context, "n_path_home_habit", "n_path_home_habit", "PathologyHome")
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }

            } else if ("risk".equals(riskOrHabit, ignoreCase = true)) {
                val gAOnRequest: MutableMap<String, Any> = HashMap()
                if (riskHabit != null) {
                    gAOnRequest["risk_name"] = riskHabit.name
                }
                AnalyticsManager.getInstance().trackEvent(requireActivity(), EventsData.getInstance("home", "risk_home", gAOnRequest))
                intent.putExtra("KEY_PRODUCT_TYPE", 4)
                intent.putExtra("KEY_RISK", riskHabit)

                try {
                    AppUtils.trackScreenEvent(context, "n_path_home_health_concern", "n_path_home_health_concern", "PathologyHome")
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }

            }
            // Started after whichever branch ran, so analytics and screen events are sent before
            // the listing opens.
            startActivity(intent)
        } catch (e: java.lang.Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Requests popular packages for the stored city, sending 0 when the city is empty, plus the
     * user id. Both callbacks dismiss the progress dialog opened in fetchPromoPopup before the
     * view check, so the dialog closes even when the view is gone.
     */
    private fun fetchPopularPackages() {
        val city = AppPreferences.getInstance().getCity(requireActivity())
        val url = "eagle/v1/eagle/getPopularPackages?city=" + (if (TextUtils.isEmpty(city)) "0" else city) + "&resource_type=consumer_app&app_version=352&user_id=" + AppPreferences.getInstance().getUserId(requireActivity())
        val gaOnRequest: MutableMap<String, Any> = HashMap()
        gaOnRequest["api"] = url
        val productResponseGsonGetRequest = GsonGetRequest<ProductResponse>(
            url,
            ProductResponse::class.java,
            listener@{ productResponse: ProductResponse ->
                try {
                    AppUtils.dismissProgressDialog()
                    if (view == null) return@listener
                    // Content needs a true status and a non-empty list; otherwise a
                    // popular_packages_api_home event records the failure and the section stays
                    // hidden. A successful load sends no event.
                    if (productResponse.status && productResponse.productList != null && !productResponse.productList.isEmpty()) {
                        // popularContainer starts hidden in bindViews, so it appears only here,
                        // after a successful load.
                        popularProductContainer!!.visibility = View.GONE
                        popularProducts = productResponse.productList
                        popularContainer.visibility = View.VISIBLE
                        AppUtils.prepareProductPrices(
                            requireActivity(),
                            popularProducts,
                            false
                        )
                        // Prices are prepared on the stored list first, so the adapter receives
                        // products already passed through AppUtils.prepareProductPrices.
                        popularProducts?.let { showPopularPackages(it) }
                    } else {
                        gaOnRequest["status"] = false
                        gaOnRequest["status_message"] = productResponse.message
                        AnalyticsManager.getInstance().trackEvent(requireActivity(), EventsData.getInstance("home", "popular_packages_api_home", gaOnRequest))
                    }
                } catch (e: java.lang.Exception) {
                    AppUtils.dismissProgressDialog()
                    AppUtils.logException(e)
                }
            },
            ErrorResponseListener(requireActivity()) errorListener@{ volleyError: VolleyError? ->
                AppUtils.dismissProgressDialog()
                if (view == null) return@errorListener
                AppUtils.logException(volleyError)
                gaOnRequest["api_failed"] = true
                gaOnRequest["error_message"] = ApiErrorHelper.getErrorMessage(volleyError)
                AnalyticsManager.getInstance().trackEvent(requireActivity(), EventsData.getInstance("home", "popular_packages_api_home", gaOnRequest))
            }, false
        )
        TortarexApplication.getRequestQueue().add(productResponseGsonGetRequest)
    }

    /**
     * Shows up to ten packages under the recommended-packages title with the coupon text. More
     * than two items use a two-row horizontal grid, otherwise one horizontal row: 5 items fill the
     * grid, 2 items sit in one row.
     */
    private fun showPopularPackages(popularPackageList: List<Product>?) {
        headerTitle.text = getString(R.string.book_recommended_blood_packages)
        flatOff.visibility = View.VISIBLE
        flatOff.text = couponMessage
        mCouponView.visibility = View.VISIBLE

        // Copying caps the list at ten: 14 packages give items 0 to 9, 6 packages give all 6.
        var tempList: ArrayList<Product>? = null
        if (popularPackageList != null) {
            tempList = if (popularPackageList.size > 10) {
                ArrayList(popularPackageList.subList(0, 10))
            } else {
                ArrayList(popularPackageList)
            }
        }

        val linearLayoutManager =
            LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)

        val gridLayoutManager = GridLayoutManager(requireActivity(), 2, RecyclerView.HORIZONTAL, false)

        // Uses the full list rather than the capped copy; the result is the same, since capping at
        // ten never brings a list of more than two down to two or fewer.
        val lottieAnimation = popularPackageList != null && popularPackageList.size > 2
        productAdapter = HomePackageAdapter(requireActivity(), tempList, this, null, lottieAnimation)
        try {
            val scale = resources.displayMetrics.density
            // Converts 16 dp to pixels with rounding: density 2.75 gives 44.5, truncated to 44 px;
            // density 3 gives 48.5, truncated to 48 px. Left and bottom padding stay at 10 raw
            // pixels.
            val dpAsPixels = (16 * scale + 0.5f).toInt()
            recyclerView.setPadding(10, 0, dpAsPixels, 10)
        } catch (e: java.lang.Exception) {
            AppUtils.logException(e)
        }

        if (tempList != null) {
            if (tempList.size > 2) {
                recyclerView.layoutManager = gridLayoutManager
            } else {
                recyclerView.layoutManager = linearLayoutManager
            }
        }

        recyclerView.adapter = productAdapter
    }

    /**
     * Requests popular tests for the stored city and user through the home view model and passes
     * every emission to handleBannerResultForTests.
     */
    private fun fetchPopularTests() {
        try {
            val url = "eagle/v1/eagle/getPopularTests?city_id=" + AppPreferences.getInstance().getCity(requireActivity()) + "&resource_type=consumer_app&app_version=352&user_id=" + AppPreferences.getInstance().getUserId(requireActivity())
            val resourceLiveData =
                homeViewModel.fetchBannerByUrl(
                    url
                )
            resourceLiveData?.observe(viewLifecycleOwner) { resource: Resource<*> ->
                handleBannerResultForTests(resource)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * SUCCESS with status true and a list shows the tests section and fills it; ERROR also shows
     * the section, without data; LOADING changes nothing. Data that is not a ProductResponse
     * throws on the cast and is logged.
     */
    private fun handleBannerResultForTests(resource: Resource<*>) {
        try {
            when (resource.status!!) {
                Resource.Status.SUCCESS -> {
                    try {
                        val productResponse = resource.data!! as ProductResponse
                        if (productResponse.status) {
                            val productList = productResponse.productList
                            if (productList != null) {
                                popularBloodLayout?.visibility = View.VISIBLE
                                showPopularTests(productList)
                            }
                        }
                    } catch (e: Exception) { AppUtils.logException(e) }
                }

                Resource.Status.ERROR -> {
                    try {
                        popularBloodLayout?.visibility = View.VISIBLE
                    } catch (e: Exception) { AppUtils.logException(e) }
                }
                Resource.Status.LOADING -> {}
            }
        } catch (e: java.lang.Exception) { AppUtils.logException(e) }
    }

    /**
     * Each emission of the shared packages data replaces the items in testListAdapter, which also
     * replaces the three-item preview set up by showPopularTests.
     */
    private fun observeTests() {
        try {
            homeViewModel.getPackagesData().observe(viewLifecycleOwner) { testsList ->
                updateTestList(testsList as List<Product>?)
            }
        } catch (e: java.lang.Exception) { AppUtils.logException(e) }
    }

    /**
     * Shows the first three tests and a View More button when there are more than three; with
     * three or fewer all are shown and the button is hidden. Example: 8 tests show items 0 to 2,
     * and View More swaps in all 8.
     */
    private fun showPopularTests(list: List<Product>) {
        try {
            if (list.size > 3) {
                viewMore?.visibility = View.VISIBLE
                testListAdapter = ProductListAdapter(
                    list.subList(0, 3),
                    testListListener,
                    requireActivity()
                )
            } else {
                viewMore?.visibility = View.GONE
                testListAdapter = ProductListAdapter(
                    list,
                    testListListener,
                    requireActivity()
                )
            }

            popularTestsRecyclerView?.layoutManager =
                LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
            popularTestsRecyclerView?.adapter = testListAdapter

            // expanded lives in the click lambda's closure, so each call of showPopularTests
            // starts a fresh toggle in the collapsed state and replaces the previous click
            // listener.
            var expanded = false
            viewMore?.setOnClickListener {
                if (!expanded) {
                    updateTestAdapter(list)
                    viewMore!!.text = "View Less"

                    // The scroll is posted to run after this click handler returns, so it is
                    // applied after the adapter update has been made; it scrolls to the bottom
                    // edge of titleName.
                    val handler = Handler(Looper.getMainLooper())
                    handler.post {
                        nestedScrollView?.smoothScrollTo(0, titleName!!.bottom)
                    }
                    expanded = true
                } else {
                    // Collapsing swaps the list back only when there were more than three; with
                    // three or fewer the button is hidden anyway.
                    if (list.size > 3) {
                        viewMore!!.text = "View More"
                        updateTestAdapter(list.subList(0,3))
                    }
                    expanded = false
                }
            }
        } catch (e: java.lang.Exception) { AppUtils.logException(e) }
    }

    /**
     * Wraps updateItems in a catch; updateTestList calls the same method from the observeTests
     * path.
     */
    private fun updateTestAdapter(list: List<Product>) {
        try {
            testListAdapter?.updateItems(list)
        } catch (e: Exception) { AppUtils.logException(e) }
    }

    /**
     * Used by observeTests; does nothing until showPopularTests has created testListAdapter.
     */
    private fun updateTestList(list: List<Product>?) {
        testListAdapter?.updateItems(list!!)
    }

    /**
     * Looks up every view the fragment uses and sets this fragment as click listener of its
     * buttons and cards. A lookup failure skips the rest, leaving later lateinit fields unset and
     * later listeners unattached.
     */
    private fun bindViews(view: View) {
        try {
            maleRecyclerView=view.findViewById(R.id.maleRecyclerView)
            femaleRecyclerView=view.findViewById(R.id.feMaleRecyclerView)
            genderPackage=view.findViewById(R.id.genderPackage)
            popularProductContainer = view.findViewById(R.id.popular_product_container)
            viewPagerLayout = view.findViewById(R.id.viewPagerLayout)
            viewPager = view.findViewById(R.id.viewpager)
            pageIndicator = view.findViewById(R.id.page_indicator)
            callButton = view.findViewById(R.id.callNow)
            chatButton = view.findViewById(R.id.chatNow) as TextView
            // The chat button is hidden at bind time, though it still gets this fragment as its
            // click listener.
            chatButton.setVisibility(View.GONE)
            healthKarma = view.findViewById(R.id.healthKarma)
            smartPlannerCard = view.findViewById(R.id.smart_planner_card)
            popularContainer = view.findViewById(R.id.popular_container)
            bookRecommendedLayout = view.findViewById(R.id.book_recommended_layout)
            headerTitle = view.findViewById(R.id.title)
            mCouponView = view.findViewById(R.id.couponView)
            flatOff = view.findViewById(R.id.flat_off)
            viewAll = view.findViewById(R.id.view_all)
            recyclerView = view.findViewById(R.id.recycler_view)
            mBookTestViaRxView = view.findViewById(R.id.book_test_from_prescription)

            popularTestsRecyclerView = view.findViewById(R.id.popularTestsRecyclerView)
            popularBloodLayout = view.findViewById(R.id.popularBloodLayout)
            viewMore = view.findViewById(R.id.viewMore)
            nestedScrollView = view.findViewById(R.id.nestedScrollView)
            titleName = view.findViewById(R.id.titleName)

            // Hidden until fetchPopularPackages gets a non-empty list.
            popularContainer.visibility = View.GONE

            callButton.setOnClickListener(this)
            chatButton.setOnClickListener(this)
            healthKarma.setOnClickListener(this)
            smartPlannerCard.setOnClickListener(this)
            viewAll.setOnClickListener(this)
            mBookTestViaRxView.setOnClickListener(this)
            // Bound last, so it gets its listener only when every earlier lookup has succeeded.
            cghsLayout = view.findViewById(R.id.cghs_layout)
            cghsLayout.setOnClickListener(this)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Logs the call-now screen event before handing the number to AppUtils.callNumber; both share
     * one catch.
     */
    private fun onCallNowClick() {
        try {
            AppUtils.trackScreenEvent(
                requireActivity(),
                "n_path_home_call_now",
                "n_path_home_call_now",
                "PathologyHome"
            )
            val phoneNumber = ""
            AppUtils.callNumber(requireActivity(), phoneNumber)
        } catch (e: java.lang.Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Shows a progress dialog and asks the home view model for the coupon popup for this user and
     * city. Only a successful response with status true and a non-empty coupon goes on to
     * fetchPopularPackages, after storing a non-empty message as couponMessage.
     */
    private fun fetchPromoPopup() {
        val request = CouponPopupRequest(
            AppPreferences.getInstance().getUserId(requireActivity()),
            AppPreferences.getInstance().getCity(requireActivity())
        )
        // The progress dialog opened here is closed on ERROR, on a thrown exception, when no
        // coupon is returned, or by the popular-packages callbacks started from the SUCCESS branch.
        AppUtils.showProgressDialog(requireActivity(), "Please Wait...", R.color.white)
        val monitorData = homeViewModel.fetchCouponPopup(request)
        // Observed with the view's lifecycle, so the observer goes away with the fragment's view.
        monitorData?.observe(viewLifecycleOwner) { promoPopUpResource: Resource<*> ->
            try {
                // A null status throws inside the try, and the outer catch closes the dialog.
                when (promoPopUpResource.status!!) {
                    Resource.Status.SUCCESS -> try {
                        val promoPopUp = promoPopUpResource.data as PromoPopUp?
                        if (promoPopUp == null) {
                            AppUtils.dismissProgressDialog()
                            return@observe
                        }
                        if (promoPopUp.status && promoPopUp.data != null && !TextUtils.isEmpty(
                                promoPopUp.data!!.coupon
                            )
                        ) {
                            if (promoPopUp.message != null && !TextUtils.isEmpty(promoPopUp.message)) {
                                couponMessage = promoPopUp.message!!
                            }
                            // The dialog stays open here; the success, exception and error paths
                            // in fetchPopularPackages each dismiss it.
                            fetchPopularPackages()
                        } else {
                            AppUtils.dismissProgressDialog()
                        }
                    } catch (ex: Exception) {
                        AppUtils.dismissProgressDialog()
                        AppUtils.logException(ex)
                    }

                    Resource.Status.LOADING -> {}
                    Resource.Status.ERROR -> AppUtils.dismissProgressDialog()
                }
            } catch (ex: Exception) {
                AppUtils.dismissProgressDialog()
                AppUtils.logException(ex)
            }
        }
    }


    /**
     * Creates the banner adapter with no data, then sets up the ViewPager2 with a 16 dp page
     * margin, vertical shrinking of side pages, no overscroll effect, 16 dp on each side of every
     * item, and a page change callback that drives the indicator and auto-scroll.
     */
    private fun setupBanner(view: View) {
        try {
            bannerAdapter = BannerAdapter(requireActivity(), null, true)
            val compositePageTransformer = CompositePageTransformer()
            val marginPx = AppUtils.dpToPixels(
                requireActivity(),
                16f
            )
            compositePageTransformer.addTransformer(
                MarginPageTransformer(
                    marginPx
                )
            )
            // Shrinks the neighbouring pages vertically
            compositePageTransformer.addTransformer { page: View, position: Float ->
                val r = 1 - Math.abs(position)
                // r is 1 for the centred page and 0 one page away: position 0 gives scale 1.0,
                // position 0.5 gives 0.925, position ±1 gives 0.85.
                page.scaleY =
                    0.85f + r * 0.15f
            }
            viewPager.setAdapter(bannerAdapter)
            viewPager.clipChildren = false
            viewPager.clipToPadding = true
            viewPager.setPageTransformer(compositePageTransformer)
            // The first child of ViewPager2 is its internal RecyclerView; turning overscroll off
            // there removes the edge effect at both ends.
            viewPager.getChildAt(0)?.overScrollMode = View.OVER_SCROLL_NEVER
            val offsetPx = AppUtils.dpToPixels(
                requireActivity(),
                16f
            )
            viewPager.addItemDecoration(HorizontalSpacingDecoration(offsetPx))
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    // A user drag clears code-0 messages from the shared handler; onPageSelected
                    // posts the auto-scroll again once a page is selected.
                    if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                        try {
                            handler.removeMessages(0)
                        } catch (exception: java.lang.Exception) {
                            AppUtils.logException(exception)
                        }
                    }
                }

                // Any auto-scroll already posted is removed before a new one is posted, so at most
                // one is pending at a time.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    pageIndicator.setBubbleActive(position)
                    handler.removeCallbacks(autoScrollRunnable)
                    // With 3 banners, selecting page 1 posts the move to page 2 two seconds later.
                    if (position < (viewPager.adapter?.itemCount ?: 0)) {
                       handler.postDelayed(autoScrollRunnable, 2000)
                    }
                }
            })
        } catch (exception: java.lang.Exception) {
            AppUtils.logException(exception)
        }
    }

    /**
     * Moves to the next page with the default smooth scroll; the resulting onPageSelected
     * schedules the following move.
     */
    private fun advanceBannerPage() {
        viewPager.setCurrentItem(viewPager.currentItem + 1)
    }

    /**
     * replace swaps out any fragment already in the container, so a repeated load does not stack
     * summaries.
     */
    private fun addChildFragment(fragment: Fragment, containerId: Int) {
        try {
            val transaction = childFragmentManager.beginTransaction()
            transaction.replace(containerId, fragment)
            // Lets the commit go through after the state has been saved, as can happen when a
            // network callback arrives late, at the cost of the change not being kept in saved
            // state.
            transaction.commitAllowingStateLoss()
        } catch (e: java.lang.Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Opens the detail screen for the tapped package; data is the adapter's list and position
     * indexes it, with the product and its CGHS flag passed as extras.
     */
    override fun onDetailClick(data: MutableList<*>?, position: Int) {
        val list = data as List<Product>?
        try {
            AppUtils.trackScreenEvent(
                context,
                "n_path_home_popular_blood_detail",
                "n_path_home_popular_blood_detail",
                "PathologyHome"
            )
        } catch (exception: java.lang.Exception) {
            AppUtils.logException(exception)
        }
        val gABookRequestMap: MutableMap<String, Any> = HashMap()
        gABookRequestMap["product_name"] = list!![position].productName
        AnalyticsManager.getInstance().trackEvent(requireActivity(), EventsData.getInstance("home", "product_read_more_home", gABookRequestMap))
        val intent = Intent(requireActivity(), ProductDetailActivity::class.java)
        intent.putExtra("PRODUCT", list[position])
        intent.putExtra("is_cghs", list[position].isCGHS)
        startActivity(intent)
    }

    /**
     * Logs the book-now tap and a product_book_now_home event carrying the product name before
     * deciding where to go.
     */
    override fun onAddToCartClick(data: MutableList<*>?, position: Int) {
        val list = data as List<Product>?
        try {
            AppUtils.trackScreenEvent(context, "n_path_home_popular_blood_book_now", "n_path_home_popular_blood_book_now", "PathologyHome")
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        val gABookRequestMap: MutableMap<String, Any> = HashMap()
        gABookRequestMap["product_name"] = list!![position].productName
        AnalyticsManager.getInstance().trackEvent(requireActivity(), EventsData.getInstance("home", "product_book_now_home", gABookRequestMap))
        // Logged-in users go to member selection with the product and CGHS flag; others get an
        // asked_user_to_login_home event and the sign-in screen with request code 9000.
        if (TortarexApplication.isLoggedIn()) {
            val intent = Intent(requireActivity(), SelectMemberActivity::class.java)
            intent.putExtra("param1", list[position])
            intent.putExtra("is_cghs", list[position].isCGHS)
            startActivity(intent)
        } else {
            AnalyticsManager.getInstance()
                .trackEvent(requireActivity(), EventsData.getInstance("home", "asked_user_to_login_home", gABookRequestMap))
            startActivityForResult(
                Intent(
                    requireActivity(),
                    SignInActivity::class.java
                ), 9000
            )
        }
    }

    /**
     * Add-on taps go through the plain book-now flow with the same list and position.
     */
    override fun onAddOnAddToCartClick(data: MutableList<*>?, position: Int, addOnData: AddOnData?) {
        onAddToCartClick(data, position)
    }

    /**
     * Gives every item the same left and right inset: with spacing 40 px, two neighbouring banners
     * end up 80 px apart, on top of the MarginPageTransformer margin.
     */
    class HorizontalSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)

            parent.getChildAdapterPosition(view)

            outRect.right = spacing
            outRect.left = spacing
        }
    }
}
