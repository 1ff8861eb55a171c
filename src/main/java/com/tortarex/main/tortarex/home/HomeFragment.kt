/*
 * Runs the Home tab's view. onCreateView inflates the binding and gets the activity-scoped
 * HomeScreenViewModel. onViewCreated fills the header, wires the taps, starts the search hints and
 * adds the child section fragments, then fires one request per section. Each reply is observed
 * with viewLifecycleOwner and shows, fills or hides its own row; the wallet, active booking and
 * live reports requests go out only for a logged-in user. The do-not-disturb switch sets
 * ignoreSwitchChange whenever the code moves it, so that only user taps reach onDndSwitched.
 */
package com.tortarex.main.tortarex.home

import com.tortarex.main.tortarex.myop.ui.MYOPSearchActivity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.CompoundButton
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.TortarexApplication
import com.tortarex.main.tortarex.checkout.CartActivity
import com.tortarex.main.tortarex.checkout.models.ActiveBookingRequest
import com.tortarex.main.tortarex.checkout.models.ActiveBookingResponse
import com.tortarex.main.tortarex.databinding.HomeBinding2
import com.tortarex.main.tortarex.doctorConsultation.models.ConsultationSpecialityResponse
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.home.models.CouponPopupRequest
import com.tortarex.main.tortarex.home.models.DNDResponse
import com.tortarex.main.tortarex.home.models.MaleFemaleRequest
import com.tortarex.main.tortarex.home.models.PromoPopUp
import com.tortarex.main.tortarex.home.viewModels.HomeScreenViewModel
import com.tortarex.main.tortarex.homePages.adapters.HomeMultiRowAdapter
import com.tortarex.main.tortarex.homePages.models.HomePageFirstRequest
import com.tortarex.main.tortarex.homePages.models.HomePageFirstResponse
import com.tortarex.main.tortarex.homePages.ui.HomePageAltProductsFragment
import com.tortarex.main.tortarex.homePages.ui.HomePageProductsFragment
import com.tortarex.main.tortarex.liveReport.viewModel.LiveReportViewModel
import com.tortarex.main.tortarex.location.LocationSelectionActivity
import com.tortarex.main.tortarex.login.SignInActivity
import com.tortarex.main.tortarex.smartPackagePlanner.SmartPackagePlannerActivity
import com.tortarex.main.tortarex.models.BackgroundModelClass
import com.tortarex.main.tortarex.models.CustomerResponse
import com.tortarex.main.tortarex.quickBooking.model.QuickBookingResponse
import com.tortarex.main.tortarex.quickBooking.ui.QuickBookingBottomSheet
import com.tortarex.main.tortarex.search.SearchOptionsActivity
import com.tortarex.main.tortarex.ui.MyBookingActivity
import com.tortarex.main.tortarex.ui.PaymentSelectionFragment
import com.tortarex.main.tortarex.ui.repositories.Resource
import com.tortarex.main.tortarex.wallet.models.WalletBalanceRequest
import com.tortarex.main.tortarex.wallet.models.WalletBalanceResponse
import com.tortarex.main.tortarex.wallet.ui.WalletActivity
import kotlin.jvm.internal.Ref

/**
 * The Home tab. The header shows the user, the chosen location and the wallet balance; the body
 * stacks the backend-driven sections (active booking, quick booking, popular packages, previously
 * booked and last visited tests, the server's home page rows) and the do-not-disturb switch.
 * Each section stays hidden until its request answers with data.
 */
class HomeFragment : Fragment() {

    /**
     * Implemented by the host activity; the consultation entries of the home screen open the
     * doctor consultation screens through it.
     */
    interface HomeListener {
        fun onSpecialityClick(data: ConsultationSpecialityResponse.CardData?)
        fun onViewAllCategory(category: String?, count: Int?)
        fun onSymptomSearch(query: String?, count: Int?)
        fun openConsultation()
    }

    /**
     * Implemented by the host activity to hear about family member changes made from home.
     */
    interface MemberListener {
        fun onMemberUpdated(customer: CustomerResponse.Customer)
        fun onMemberSelected(memberId: String?)
    }

    companion object {
        /**
         * The address of the backend-driven home page rows.
         */
        private const val HOME_PAGE_URL = "customer/consumer_api/home_page"

        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }

    /**
     * The binding is nullable and cleared in onDestroyView. Every use goes through ?., so a call
     * that arrives after the view is gone does nothing.
     */
    var binding: HomeBinding2? = null

    /**
     * Index of the next search hint shown by the rotating search text.
     */
    var currentIndex = 0

    /**
     * Restarts the search hint animation; null once the view is gone.
     */
    var rotationRunnable: Runnable? = null
    /**
     * Runs on the main looper. The hint runnable is posted here and removed again in
     * onDestroyView.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * The live report card, shown by LiveReportResponseHandler when the user has live bookings.
     */
    var liveReportCard: View? = null

    private lateinit var viewModel: HomeScreenViewModel
    private var homeListener: HomeListener? = null
    /**
     * Holds the last quick-booking reply, and it is kept even when display is false. Before the
     * first reply arrives it is null, and the bottom sheet then gets null for both the address and
     * the data.
     */
    private var quickBookingData: QuickBookingResponse.Data? = null
    /**
     * Holds the booking shown in the active booking row, or null. openActiveBooking uses it to
     * choose between the booking detail and the upcoming list.
     */
    private var activeBooking: ActiveBookingResponse.Data? = null

    /**
     * Set while the switch is moved back by code, so that the change listener ignores it.
     */
    private var ignoreSwitchChange = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // When the host activity does not implement HomeListener, homeListener stays null and the
        // consultation tap does nothing.
        if (context is HomeListener) {
            homeListener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        homeListener = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = HomeBinding2.inflate(inflater)
        // The layout's bindings call back into this fragment through setHomeHandler, and
        // onDestroyView unsets it.
        binding?.setHomeHandler(this)
        // Shared with MainActivity, which holds the same activity-scoped view model.
        viewModel = ViewModelProvider(requireActivity()).get(HomeScreenViewModel::class.java)
        liveReportCard = binding?.rowLayout
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // loadSections sits outside this try block, so the requests still go out even if the view
        // setup throws.
        try {
            showHeader()
            setClickListeners()
            startSearchHints()
            addSectionFragments(savedInstanceState)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        loadSections()
        AppUtils.trackScreenEvent(activity, "User landed on the home page", "n_home_page_view", "HomePage")
    }

    override fun onResume() {
        super.onResume()
        // The cart count is read again on every resume, so a count changed on another screen is
        // shown when the user comes back.
        showCartCount()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This removes the pending hint runnable, so it cannot run against a view that no longer
        // exists.
        rotationRunnable?.let { handler.removeCallbacks(it) }
        rotationRunnable = null
        liveReportCard = null
        binding?.setHomeHandler(null)
        binding = null
    }

    /**
     * Called after a quick booking succeeded: the booking now in progress replaces the quick
     * booking offer.
     */
    fun refreshAfterBooking() {
        try {
            // The quick booking footer is hidden at once. loadQuickBooking shows it again if the
            // new reply still has display set to true.
            binding?.footerLayout?.visibility = View.GONE
            loadActiveBooking()
            loadQuickBooking()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Opens the payment options again for an order whose online payment failed.
     */
    fun retryPayment(orderId: String, paymentMethod: Int) {
        try {
            val map = HashMap<String, Any?>()
            map["order_id"] = orderId
            map["payment_method"] = paymentMethod
            com.tortarex.main.tortarex.analytics.AnalyticsManager.getInstance().trackEvent(
                requireActivity(),
                com.tortarex.main.tortarex.analytics.models.EventsData.getInstance("home", "retry_payment_home", map)
            )
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        try {
            val paymentFragment = PaymentSelectionFragment.newInstance(false, orderId, null, false)
            paymentFragment.show(requireActivity().supportFragmentManager, "PaymentSelectionFragment")
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Tap on the home collection image: book a sample collection at home.
     */
    fun onHomeCollectionBookClicked(source: String) {
        AppUtils.trackScreenEvent(activity, "User tap on book home collection on home page", source, "HomePage")
        openQuickBooking()
    }

    /**
     * Tap on the quick booking media.
     */
    fun onVideoClicked() {
        AppUtils.trackScreenEvent(activity, "User tap on quick booking on home page", "n_home_quick_booking", "HomePage")
        openQuickBooking()
    }

    /**
     * Stores the do-not-disturb choice: "1" turns promotional calls off, anything else on again.
     */
    fun updateMediaType(value: String?) {
        try {
            // The third argument is true only when value is exactly "1".
            val request = MaleFemaleRequest(
                AppPreferences.getInstance().getUserId(requireActivity()),
                AppPreferences.getInstance().getCity(requireActivity()),
                value == "1"
            )
            // fetchDoctors is the view-model call that carries this do-not-disturb request.
            viewModel.fetchDoctors(ApiPostRequest(request)).observe(viewLifecycleOwner) { result: Resource<*> ->
                try {
                    when (result.status) {
                        Resource.Status.SUCCESS -> {
                            val response = result.data as DNDResponse?
                            if (response?.message != null) {
                                AppUtils.showToast(requireActivity(), response.message)
                            }
                            // A status that is false or missing puts the switch back. Example: the
                            // user asked for "1" (on), so the switch is set to unchecked again.
                            if (response?.status != true) {
                                setSwitchQuietly(value != "1")
                            }
                        }
                        // A failed request puts the switch back in the same way as a refused one.
                        Resource.Status.ERROR -> setSwitchQuietly(value != "1")
                        else -> {}
                    }
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun showHeader() {
        val context = requireActivity()
        val preferences = AppPreferences.getInstance()
        val name = preferences.getName(context)
        // When no name is stored, the app name is shown instead.
        binding?.labelTwo?.text = if (TextUtils.isEmpty(name)) getString(R.string.app_name) else name
        val location = preferences.getCurrentLocationName(context)
        binding?.indicatorLabel?.text = location
        binding?.labelOne?.visibility = if (TextUtils.isEmpty(location)) View.GONE else View.VISIBLE
        // The wallet bar stays hidden until loadWallet receives a balance.
        binding?.bottomBar?.visibility = View.GONE
    }

    private fun setClickListeners() {
        binding?.tipRow?.setOnClickListener {
            startActivity(Intent(requireActivity(), LocationSelectionActivity::class.java))
        }
        binding?.mediaCard?.setOnClickListener {
            AppUtils.trackScreenEvent(activity, "User tap on search on home page", "n_home_search", "HomePage")
            startActivity(Intent(requireActivity(), SearchOptionsActivity::class.java))
        }
        binding?.bottomBar?.setOnClickListener {
            startActivity(Intent(requireActivity(), WalletActivity::class.java))
        }
        binding?.labelRow?.setOnClickListener {
            startActivity(Intent(requireActivity(), CartActivity::class.java))
        }
        binding?.promoIcon?.setOnClickListener {
            homeListener?.openConsultation()
        }
        binding?.actionButton?.setOnClickListener {
            openActiveBooking()
        }
        binding?.tipCardAlt?.setOnClickListener {
            openActiveBooking()
        }
        binding?.heroImage?.setOnClickListener {
            binding?.bottomLayout?.visibility = View.GONE
        }
        binding?.leftIcon?.setOnClickListener {
            copyCoupon()
        }
        binding?.mediaTitle?.setOnClickListener {
            // A logged-in user goes to the package planner, and anyone else goes to sign-in.
            startActivity(Intent(requireActivity(), if (TortarexApplication.isLoggedIn()) SmartPackagePlannerActivity::class.java else SignInActivity::class.java))
        }
        binding?.bannerAnimation?.setOnClickListener {
            startActivity(Intent(requireActivity(), MYOPSearchActivity::class.java))
        }
        binding?.statsCard?.setOnClickListener {
            startActivity(Intent(requireActivity(), com.tortarex.main.tortarex.healthInsight.ui.HealthInsightActivity::class.java))
        }
        binding?.notificationSwitch?.setOnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
            if (!ignoreSwitchChange) {
                onDndSwitched(isChecked)
            }
        }
    }

    /**
     * The search text cycles through the search hints, one every four seconds.
     */
    private fun startSearchHints() {
        // If the hint text view is missing, no rotation is scheduled.
        val textView = binding?.labelSeven ?: return
        val animation = AlphaAnimation(0f, 1f)
        animation.duration = 600
        // Each fade-in lasts 600 ms. What follows each fade is handled by
        // TextSwitchAnimationListener, which receives this fragment, the text view and the
        // animation.
        animation.setAnimationListener(TextSwitchAnimationListener(this, textView, animation))
        rotationRunnable = Runnable {
            try {
                binding?.labelSeven?.startAnimation(animation)
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        }
        // The first run is posted straight to the main thread's queue, so the first hint fades in
        // right away.
        handler.post(rotationRunnable!!)
    }

    private fun addSectionFragments(savedInstanceState: Bundle?) {
        // After recreation, the child fragment manager restores these fragments itself. Replacing
        // them again would swap in fresh instances.
        if (savedInstanceState != null) {
            return
        }
        // All five sections are placed in a single transaction, so they are committed together.
        childFragmentManager.beginTransaction()
            .replace(R.id.popular_product_container, PopularProductSummaryFragment.createWithType(getString(R.string.title_popular_package), "home"))
            .replace(R.id.previously_booked_container, HomePageAltProductsFragment.create())
            .replace(R.id.last_visited_container, HomePageProductsFragment.create())
            .replace(R.id.scan_container_home, ScansFragment.newInstance())
            .replace(R.id.top_stories_container, com.tortarex.main.tortarex.blog.BlogSummaryFragment2.newInstance(getString(R.string.top_stories)))
            .commit()
    }

    private fun loadSections() {
        loadBackground()
        loadHomePageRows()
        loadQuickBooking()
        loadCouponPopup()
        // The wallet, active booking and live report sections go out only for a logged-in user,
        // and the promo card is shown only to that user.
        if (TortarexApplication.isLoggedIn()) {
            loadWallet()
            loadActiveBooking()
            loadLiveReports()
            binding?.promoCard?.visibility = View.VISIBLE
        } else {
            binding?.promoCard?.visibility = View.GONE
        }
    }

    private fun userId(): String? = AppPreferences.getInstance().getUserId(requireActivity())

    private fun cityId(): String? = AppPreferences.getInstance().getCity(requireActivity())

    private fun loadBackground() {
        try {
            val request = HomePageFirstRequest(userId(), cityId())
            // fetchAppointments is the view-model call that returns the background image for this
            // screen.
            viewModel.fetchAppointments(ApiPostRequest(request)).observe(viewLifecycleOwner) { result: Resource<*> ->
                try {
                    if (result.status == Resource.Status.SUCCESS) {
                        val response = result.data as BackgroundModelClass?
                        val image = response?.data?.primary_bg_image
                        // The image is set only when status is true and a URL is present.
                        // Otherwise the view keeps whatever it already shows.
                        if (response != null && response.status && !TextUtils.isEmpty(image)) {
                            binding?.thirdTipVideo?.setUrl(image!!, HomeMediaTypeCallbackT())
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

    private fun loadHomePageRows() {
        try {
            val request = HomePageFirstRequest(userId(), cityId())
            viewModel.fetchHomePageByUrl(request, HOME_PAGE_URL).observe(viewLifecycleOwner) { result: Resource<*> ->
                try {
                    if (result.status == Resource.Status.SUCCESS) {
                        val response = result.data as HomePageFirstResponse?
                        val sections = response?.data
                        // An unsuccessful reply or an empty section list leaves the row list
                        // hidden.
                        if (response?.status == true && !sections.isNullOrEmpty()) {
                            sections.forEach { it.propagateTypeToChildren() }
                            // If the view is gone, return@observe leaves only this observer call.
                            val recycler = binding?.listRecycler ?: return@observe
                            // With nested scrolling turned off, the list passes scroll handling to
                            // its scrolling parent.
                            recycler.layoutManager = LinearLayoutManager(requireActivity())
                            recycler.isNestedScrollingEnabled = false
                            recycler.adapter = HomeMultiRowAdapter(requireActivity(), sections)
                            recycler.visibility = View.VISIBLE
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

    private fun loadQuickBooking() {
        try {
            val request = HomePageFirstRequest(userId(), cityId())
            viewModel.fetchSlots(ApiPostRequest(request)).observe(viewLifecycleOwner) { result: Resource<*> ->
                try {
                    if (result.status == Resource.Status.SUCCESS) {
                        val data = (result.data as QuickBookingResponse?)?.data
                        // The reply is stored before the display check, so openQuickBooking has
                        // the data even when the footer stays hidden.
                        quickBookingData = data
                        // A display value that is false or null hides the footer.
                        if (data?.display == true) {
                            binding?.footerLayout?.visibility = View.VISIBLE
                            binding?.detailText?.text = data?.title
                            if (!TextUtils.isEmpty(data?.bannerUrl)) {
                                binding?.videoView?.setUrl(data?.bannerUrl!!, HomeMediaTypeCallbackD())
                            }
                        } else {
                            binding?.footerLayout?.visibility = View.GONE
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

    private fun openQuickBooking() {
        try {
            if (!TortarexApplication.isLoggedIn()) {
                startActivity(Intent(requireActivity(), SignInActivity::class.java))
                return
            }
            val data = quickBookingData
            // This is the first saved address, or null when the list is missing or empty.
            val address = data?.address?.firstOrNull()
            val sheet = QuickBookingBottomSheet.newInstance(address, data, null)
            sheet.show(requireActivity().supportFragmentManager, "time_slot_sheet")
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun loadWallet() {
        try {
            val request = WalletBalanceRequest(user_id = userId())
            viewModel.fetchUpdateData(ApiPostRequest(request)).observe(viewLifecycleOwner) { result: Resource<*> ->
                try {
                    if (result.status == Resource.Status.SUCCESS) {
                        val balance = (result.data as WalletBalanceResponse?)?.data?.balance
                        if (balance != null) {
                            // The text is the currency string followed by the balance as it
                            // arrives; for example, a balance of 250 follows the prefix directly.
                            binding?.listHeader?.text = getString(R.string.Rs) + balance
                            binding?.bottomBar?.visibility = View.VISIBLE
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

    private fun loadActiveBooking() {
        try {
            val request = ActiveBookingRequest(userId())
            viewModel.fetchActiveBooking(request).observe(viewLifecycleOwner) { result: Resource<*> ->
                try {
                    if (result.status == Resource.Status.SUCCESS) {
                        val response = result.data as ActiveBookingResponse?
                        val data = response?.data
                        // The row is shown only when status is true and the booking id is not
                        // empty. Any other success reply clears activeBooking, so a tap then opens
                        // the upcoming list instead of a detail page.
                        if (response?.status == true && !TextUtils.isEmpty(data?.bookingId)) {
                            activeBooking = data
                            binding?.thirdRow?.visibility = View.VISIBLE
                            binding?.tipText?.text = response?.message
                            binding?.bottomTitle?.text = data?.bookingId
                        } else {
                            activeBooking = null
                            binding?.thirdRow?.visibility = View.GONE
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

    private fun openActiveBooking() {
        try {
            val intent = Intent(requireActivity(), MyBookingActivity::class.java)
            intent.putExtra("list_type", MyBookingActivity.LIST_TYPE_UPCOMING)
            // isBookingDetail is true only while an active booking is held, and then id carries
            // that booking's id.
            intent.putExtra("isBookingDetail", activeBooking != null)
            intent.putExtra("id", activeBooking?.bookingId)
            startActivity(intent)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun loadLiveReports() {
        try {
            val map: MutableMap<String, Any?> = HashMap()
            map["api"] = "customer/account/get_live_report_booking"
            val handlerOfList = LiveReportResponseHandler(map, this)
            // Unlike HomeScreenViewModel, this view model is scoped to the fragment, so it is not
            // shared with the activity.
            val liveReportViewModel = ViewModelProvider(this).get(LiveReportViewModel::class.java)
            liveReportViewModel.fetchBookings(requireActivity()).observe(viewLifecycleOwner) { model ->
                try {
                    if (model != null) {
                        handlerOfList.invoke(model as com.tortarex.main.tortarex.liveReport.model.LiveReportBookingListModel)
                    }
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun loadCouponPopup() {
        try {
            val request = CouponPopupRequest(userId(), cityId())
            viewModel.fetchCouponPopup(request).observe(viewLifecycleOwner) { result: Resource<*> ->
                try {
                    if (result.status == Resource.Status.SUCCESS) {
                        val promoPopUp = result.data as PromoPopUp?
                        val coupon = promoPopUp?.data?.coupon
                        if (promoPopUp != null && promoPopUp.status && !TextUtils.isEmpty(coupon)) {
                            // The coupon is stored in the activity-scoped view model, so other
                            // screens sharing that view model can read it.
                            viewModel.setCouponCode(coupon)
                            binding?.subtitleText?.text = coupon
                            binding?.statsTitle?.text = promoPopUp.message
                            binding?.valueOne?.text = promoPopUp.data?.terms
                            binding?.bottomLayout?.visibility = View.VISIBLE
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

    private fun copyCoupon() {
        try {
            // The code is read back from the coupon text view, so copying does nothing until
            // loadCouponPopup has filled that view.
            val coupon = binding?.subtitleText?.text?.toString()
            if (!TextUtils.isEmpty(coupon)) {
                val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
                clipboard.setPrimaryClip(android.content.ClipData.newPlainText("coupon", coupon))
                AppUtils.showToast(requireActivity(), getString(R.string.code_has_been_copied))
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun showCartCount() {
        try {
            val count = TortarexApplication.getCartCount()
            binding?.captionText?.text = count.toString()
            // The cart row is hidden while the cart is empty.
            binding?.labelRow?.visibility = if (count > 0) View.VISIBLE else View.GONE
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Turning the switch on asks first; the answer goes through SwitchToggleCallback. Turning it
     * off is stored at once.
     */
    private fun onDndSwitched(isChecked: Boolean) {
        // The choice is held in a Ref.ObjectRef, and that same holder is handed to
        // SwitchToggleCallback.
        val value = Ref.ObjectRef<String>()
        value.element = if (isChecked) "1" else "0"
        // Switching off skips the dialog and is sent straight to the server.
        if (!isChecked) {
            updateMediaType(value.element)
            return
        }
        val callback = SwitchToggleCallback(this, value)
        try {
            AlertDialog.Builder(requireActivity())
                .setMessage("Turn on Do Not Disturb? You will not receive promotional calls from us.")
                .setCancelable(false)
                .setPositiveButton(R.string.yes) { dialog, _ ->
                    dialog.dismiss()
                    callback.onPositiveClick()
                }
                .setNegativeButton(R.string.no) { dialog, _ ->
                    dialog.dismiss()
                    // Any switch change made while callback.onNegativeClick runs is ignored by the
                    // change listener.
                    ignoreSwitchChange = true
                    callback.onNegativeClick()
                    ignoreSwitchChange = false
                }
                .show()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun setSwitchQuietly(checked: Boolean) {
        // setChecked calls the change listener synchronously, so raising the flag around it stops
        // this change from being handled as a user tap.
        ignoreSwitchChange = true
        binding?.notificationSwitch?.isChecked = checked
        ignoreSwitchChange = false
    }
}
