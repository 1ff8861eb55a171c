/*
 * Shows a chosen family member's health score, risk groups and recommended products, and links out
 * to consultation, health-score calculation and web pages. onCreateView reads the arguments,
 * starts the loader animation and calls fetchMemberList, whose result picks a member. Picking a
 * member, here or through either activity-result launcher, leads to fetchRecommendation and
 * fetchHerbvedPackage. The package response fills the three risk lists, styles the risk cards and
 * feeds the risk adapter, while the recommendation response sets the web links and the secondary
 * product list. The customer fields, the risk lists and binding are shared across these callbacks;
 * binding becomes null in onDestroyView, so late callbacks skip their view work, and most methods
 * catch exceptions and pass them to AppUtils.logException.
 */
package com.tortarex.main.tortarex.hrebved.ui

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.WebActivity
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.databinding.FragmentCareBinding
import com.tortarex.main.tortarex.doctorConsultation.models.ConsultationSpecialityResponse
import com.tortarex.main.tortarex.doctorConsultation.ui.DoctorConsultationActivity
import com.tortarex.main.tortarex.family.viewModels.FamilyViewModel
import com.tortarex.main.tortarex.freeText.repositories.FreeTextRepository
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.home.models.AppLeadRequest
import com.tortarex.main.tortarex.hrebved.adapter.HerbvedCareAdapter
import com.tortarex.main.tortarex.hrebved.adapter.ProductSearchAdapter
import com.tortarex.main.tortarex.hrebved.adapter.RiskParameterAdapter
import com.tortarex.main.tortarex.hrebved.models.FetchMemberListRequest
import com.tortarex.main.tortarex.hrebved.models.HerbvedPackageRequest
import com.tortarex.main.tortarex.hrebved.models.HerbvedProductModelNew
import com.tortarex.main.tortarex.hrebved.models.HerbvedRecommendResponse
import com.tortarex.main.tortarex.hrebved.models.HerbvedRequestModel
import com.tortarex.main.tortarex.hrebved.models.RisksDetailsModel
import com.tortarex.main.tortarex.hrebved.viewModels.RequestViewModel
import com.tortarex.main.tortarex.models.AddOnData
import com.tortarex.main.tortarex.models.CustomerResponse
import com.tortarex.main.tortarex.product.ProductDetailActivity
import com.tortarex.main.tortarex.product.ProductListListener
import com.tortarex.main.tortarex.product.model.Product
import com.tortarex.main.tortarex.ui.CalculateHealthScoreActivity
import com.tortarex.main.tortarex.ui.SelectMemberActivity
import com.tortarex.main.tortarex.ui.repositories.Resource
import com.tortarex.main.tortarex.ui.repositories.Resource.Status
import koleton.api.hideSkeleton
import koleton.api.loadSkeleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Timer
import java.util.TimerTask

/**
 * As ProductListListener it receives product taps from the ProductSearchAdapter built in
 * setupTestsList. As RiskItemClickListener it receives showReasons calls from the
 * RiskParameterAdapter built in setupRiskParameterList.
 */
class HerbvedRiskFragment : Fragment(), ProductListListener,
    RiskParameterAdapter.RiskItemClickListener {
    /**
     * Registered in onCreateView and launched from the greeting to open SelectMemberActivity. Its
     * result goes to onCustomerResult, which acts only on result code 4000.
     */
    private var customerSelectLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Opens CalculateHealthScoreActivity with the current customer's details. Its result goes to
     * onCustomerSelected, which acts only on result code 4001 with data attached.
     */
    private var calculateScoreLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * The current member's id, taken from the arguments or from whichever selection path ran last;
     * fetchHerbvedPackage branches on whether the id it receives is null.
     */
    private var customerId: String? = null
    /**
     * Set from the recommendation response. The secondary and CTA buttons open these in
     * WebActivity only when they are non-null.
     */
    private var exploreLink: String? = null
    private var trackOrderLink: String? = null

    /**
     * Filled from the health-score activity's extras. The member-selection paths also overwrite
     * customerWeight, customerHeight and customerEmail, and fetchHerbvedPackage sends those three
     * whenever it gets a non-null id.
     */
    private var customerName: String? = null
    private var customerAge: String? = null
    private var customerGender: String? = null
    /**
     * Sent as the package request's options, as an empty string when null; onCustomerResult clears
     * it for a newly picked member.
     */
    private var customerQuestion: String? = null
    private var customerEmail: String? = null
    private var customerHeight: String? = null
    private var customerWeight: String? = null
    /**
     * Read from the customer_FROM argument that newInstance puts in the bundle.
     */
    private var customerFrom: String? = null

    /**
     * The loader timer indexes both arrays, advancing one step every five seconds and stopping at
     * the last entry. Each array needs at least one entry, because the first setText reads index 0
     * of both.
     */
    private var loadingMessages = arrayOf(
        "Processing your information",
        "Analyzing data",
        "Data analyzed"
    )
    private var loadingSubtitles = arrayOf(
        "Please wait",
        "our results will be ready soon",
        "Results loading"
    )

    /**
     * Kept so that a later startLoaderAnimation call and onDestroyView can cancel it. A TimerTask
     * runs on the timer's own thread, so its body posts to the UI thread.
     */
    private var loaderTimer: Timer? = null

    /**
     * The member whose data is shown. openCalculateHealthScore copies its fields into extras, and
     * fetchHerbvedPackage reads name, gender, dob and age from it. When no id is passed,
     * fetchHerbvedPackage also takes weight, height and email from it.
     */
    private var customer: CustomerResponse.Customer? = null
    private var customerDob: String? = null
    /**
     * Each fetchHerbvedPackage call replaces these with empty lists, and handleProductResponse2
     * fills them by category. Reading them before the first fetch throws, and the surrounding
     * catch blocks log it.
     */
    private lateinit var lowRisks: ArrayList<RisksDetailsModel>
    private lateinit var mediumRisks: ArrayList<RisksDetailsModel>
    private lateinit var highRisks: ArrayList<RisksDetailsModel>
    /**
     * Recreated by setupRiskParameterList on each package response; submitRiskList fails until it
     * exists.
     */
    private lateinit var riskParameterAdapter: RiskParameterAdapter
    /**
     * A snapshot of riskTypeConstraintLayout as inflated, taken on the first setupRiskLayout call.
     * It is reapplied on each later call, so card margins and anchors set for one member do not
     * carry over to the next.
     */
    private lateinit var constraintSet: ConstraintSet
    private lateinit var riskTypeConstraintLayout: ConstraintLayout

    /**
     * Non-null only between onCreateView and onDestroyView. View accesses mostly go through ?., so
     * observer and timer callbacks that arrive afterwards do nothing.
     */
    private var binding: FragmentCareBinding? = null
    /**
     * activityViewModels scopes both view models to the host activity, so other fragments of that
     * activity share the same instances and their LiveData.
     */
    private val herbvedViewModel: RequestViewModel by activityViewModels()
    private val familyViewModel: FamilyViewModel by activityViewModels()


    companion object {
        // Only customer_FROM goes into the arguments, so the other keys read in onCreateView stay
        // null. With a null customerId, fetchMemberList falls back to the logged-in user's own id.
        fun newInstance(customerFrom: String? = null): HerbvedRiskFragment {
            return HerbvedRiskFragment().apply {
                arguments = Bundle().apply {
                    putString("customer_FROM", customerFrom)
                }
            }
        }
    }





    /**
     * Must run before the fragment is started, as registerForActivityResult requires; onCreateView
     * calls it early enough.
     */
    private fun registerCalculateScoreLauncher() {
        calculateScoreLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                onCustomerSelected(result)
            }
    }

    /**
     * Copies the extras into the customer fields, builds a fresh Customer from them and reruns
     * both fetches for it. The layout then returns to its loading state: emptyStateLayout stays
     * visible until handleProductResponse2 hides it, and showGenderAnimation restarts the
     * animation and loader messages for the returned gender.
     */
    private fun onCustomerSelected(result: ActivityResult) {
        try {
            // Both conditions must hold. Any other code, including a cancelled activity, leaves
            // the current member and screen unchanged.
            if (result.resultCode == 4001
                && result.data != null
            ) {
                result.data?.let { intent ->
                    customerId = intent.extras?.getString("customer_id")
                    customerName = intent.extras?.getString("customer_name")
                    customerAge = intent.extras?.getString("customer_age")
                    customerGender = intent.extras?.getString("customer_gender")
                    customerQuestion = intent.extras?.getString("customer_question")
                    customerEmail = intent.extras?.getString("customer_email")
                    customerHeight = intent.extras?.getString("customer_height")
                    customerWeight = intent.extras?.getString("customer_weight")
                    customerDob = intent.extras?.getString("customer_dob")

                    // The Customer is built new rather than edited, so only what the returned
                    // extras carry is set on it.
                    val cus = CustomerResponse.Customer()
                    cus.setCustomerId(customerId)
                    cus.setCustomerName(customerName)
                    cus.setGender(customerGender)
                    cus.setAge(customerAge)
                    cus.setEmail(customerEmail)
                    cus.setHeight(customerHeight)
                    cus.setWeight(customerWeight)
                    cus.setDob(customerDob)
                    customerName?.let { name ->
                        if (name.isNotEmpty()) {
                            binding?.let {
                                it.bottomSubtitle.text = "Hi, $customerName"
                            }
                            binding?.bottomSubtitle?.visibility = android.view.View.VISIBLE
                        }
                    }
                    // customer must be assigned before fetchHerbvedPackage, which reads name,
                    // gender, dob and age from it.
                    customer = cus
                    fetchRecommendation(customerId)
                    try {
                        binding?.emptyStateLayout?.visibility = android.view.View.VISIBLE
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                    // The weight, height and email fields were just set from the extras, and
                    // fetchHerbvedPackage sends those fields whenever customerId is non-null.
                    fetchHerbvedPackage(customerId)
                    showGenderAnimation(customerGender)


                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }



    private fun registerCustomerLauncher() {
        customerSelectLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult? ->
                onCustomerResult(result)
            }
    }

    /**
     * Handles the member picked in SelectMemberActivity, which must return the Customer as a
     * parcelable under customerResponse with result code 4000. Unlike onCustomerSelected, it does
     * not restart the gender animation or show the loading layout.
     */
    private fun onCustomerResult(result: ActivityResult?) {
        try {
            if (result?.resultCode == 4000 &&
                result.data != null
            ) {
                val customerResponse =
                    result.data!!.getParcelableExtra<CustomerResponse.Customer>("customerResponse")
                if (customerResponse != null) {
                    try {

                        customerResponse.customerName?.let { name ->
                            if (name.isNotEmpty()) {
                                binding?.bottomSubtitle?.text =
                                    "Hi, ${customerResponse.getCustomerName()}"
                                binding?.bottomSubtitle?.visibility = android.view.View.VISIBLE
                            }
                        }
                        // Clearing the question makes the package request send an empty options
                        // value for the newly picked member.
                        customerQuestion = ""
                        customer = customerResponse
                        fetchRecommendation(customerResponse.customerId)
                        // These must be set before fetchHerbvedPackage below, which sends these
                        // fields instead of the customer's own values whenever the id is non-null.
                        // fetchRecommendation above needs only the id, so its position does not
                        // matter.
                        customerWeight = customerResponse.weight
                        customerHeight = customerResponse.height
                        customerEmail = customerResponse.email
                        fetchHerbvedPackage(customerResponse.customerId)

                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Restores the constraints captured in setupRiskLayout. Before that capture, constraintSet is
     * uninitialized and the access throws, which is logged.
     */
    private fun applyConstraintSet() {
        try {
            constraintSet.applyTo(riskTypeConstraintLayout)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun startLoaderAnimation() {
        try {
            // Each switcher has its own index, but both advance together and so stay equal.
            // Reading the first subtitle with currentMsg therefore shows the matching entry.
            var currentMsg = 0
            var currentSub = 0
            val headline = binding?.subtitleSwitcher
            val subtitle = binding?.textSwitcher

            // A later call (another member picked) starts over: the views the factories made and
            // the previous timer go first. The factories must be set before setText, which needs
            // the child views they create.
            loaderTimer?.cancel()
            headline?.removeAllViews()
            subtitle?.removeAllViews()
            headline?.setFactory { createHeadlineView() }
            subtitle?.setFactory { createSubtitleView() }

            // Set initial values (safe even if switchers are null)
            try {
                headline?.setText(loadingMessages[currentMsg])
                subtitle?.setText(loadingSubtitles[currentMsg])
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            // One Animation object is shared by both switchers, so they slide in and out in step.
            val slideIn = AnimationUtils.loadAnimation(requireActivity(), R.anim.slide_in_right)
            headline?.inAnimation = slideIn
            subtitle?.inAnimation = slideIn

            val slideOut = AnimationUtils.loadAnimation(requireActivity(), R.anim.slide_out_left)
            headline?.outAnimation = slideOut
            subtitle?.outAnimation = slideOut

            // The first step comes five seconds after the start and then every five seconds. With
            // three entries, the last pair shows after ten seconds and is set again on each tick
            // until the timer is cancelled.
            val timer = Timer("loader_timer")
            loaderTimer = timer
            // Steps both switchers through their messages every 5 seconds
            timer.scheduleAtFixedRate(
                object : TimerTask() {
                    override fun run() {
                        activity?.runOnUiThread {
                            // After onDestroyView binding is null, so a tick already queued on the
                            // UI thread does nothing.
                            if (binding == null) return@runOnUiThread
                            // The index stops at the last entry instead of wrapping, giving 0, 1,
                            // 2, 2, 2 and so on.
                            if (currentMsg < loadingMessages.size - 1) {
                                currentMsg++
                            }
                            if (currentSub < loadingSubtitles.size - 1) {
                                currentSub++
                            }
                            headline?.setText(loadingMessages[currentMsg])
                            subtitle?.setText(loadingSubtitles[currentSub])
                        }
                    }
                },
                5000L,
                5000L
            )
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }



    /**
     * Builds each child view the switcher asks its factory for; the switcher alternates between
     * the children it creates.
     */
    private fun createHeadlineView(): View = TextView(requireActivity()).apply {
        gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        textSize = 14f
        setTextColor(Color.BLACK)
    }

    /**
     * Same as the headline view but smaller, and with the default text colour.
     */
    private fun createSubtitleView(): View = TextView(requireActivity()).apply {
        gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        textSize = 12f
    }

    /**
     * Animates the score into labelTwo and loadingBar and colours both by band. A non-numeric
     * string throws at ofInt, the outer catch logs it and extraGroup keeps its previous
     * visibility. A null score hides extraGroup instead.
     */
    private fun animateScore(score: String?) {
        try {
            if (score != null) {
                // The count runs from 0 to the score over one second, rewriting labelTwo as the
                // value followed by a percent sign on each frame.
                val animator = ValueAnimator.ofInt(0, score.toInt()).apply {
                    duration = 1000
                    addUpdateListener { animation ->
                        val value = animation.animatedValue as Int
                        binding?.labelTwo?.text = "$value%"
                    }
                }
                animator.start()


                try {
                    // The branches are checked in order, so 80 itself falls in the light-green
                    // band. Scores of 81 and up are green and 49 and below are light red; for
                    // example, 50 gives light green and 30 gives light red.
                    if (score.toInt() in 50..80) {
                        binding?.labelTwo?.setTextColor(
                            ContextCompat.getColor(
                                requireActivity(),
                                R.color.healthKarmaLightGreen
                            )
                        )
                    } else if (score.toInt() >= 80) {
                        binding?.labelTwo?.setTextColor(
                            ContextCompat.getColor(
                                requireActivity(),
                                R.color.healthKarmaGreen
                            )
                        )
                    } else {
                        binding?.labelTwo?.setTextColor(
                            ContextCompat.getColor(
                                requireActivity(),
                                R.color.healthKarmaLightRed
                            )
                        )
                    }

                    // The progress drawable uses different cut-offs from the text colour: below
                    // 45, 45 to 69, and 70 and up. For example, 47 gives light-red text with the
                    // second drawable, and 75 gives light-green text with the default drawable.
                    val drawable = when {
                        score.toInt() < 45 -> {
                            ContextCompat.getDrawable(
                                requireActivity(),
                                R.drawable.circular_progress_background_less_40
                            )
                        }

                        score.toInt() in 45..69 -> {
                            ContextCompat.getDrawable(
                                requireActivity(),
                                R.drawable.circular_progress_background_less_70
                            )
                        }

                        else -> {
                            ContextCompat.getDrawable(
                                requireActivity(),
                                R.drawable.circular_progress_background
                            )
                        }
                    }

                    drawable?.let { binding?.loadingBar?.progressDrawable = it }

                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
                binding?.extraGroup?.visibility = android.view.View.VISIBLE
                binding?.loadingBar?.progress = score.toInt()
                // The final progress is set at once, then the posted animator replays it from 0 on
                // a later pass of this thread's looper. myLooper needs a thread with a looper; the
                // observer and activity-result callbacks that call this run on the main thread.
                Handler(Looper.myLooper()!!).post {
                    val progressBarAnimator =
                        ObjectAnimator.ofInt(binding?.loadingBar, "progress", 0, score.toInt())
                            .apply {
                                duration = 1000
                                interpolator = DecelerateInterpolator()
                            }
                    progressBarAnimator.start()
                }
            } else {
                binding?.extraGroup?.visibility = android.view.View.GONE
            }

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }


    /**
     * Shows the recommended products in secondaryList as a horizontal list. The cast is unchecked,
     * so the list is assumed to hold HerbvedProductModelNew.HerbvedData items.
     */
    private fun updateTestsList(list: ArrayList<*>) {
        try {
            val adapter: HerbvedCareAdapter = HerbvedCareAdapter(requireActivity(), list as ArrayList<HerbvedProductModelNew.HerbvedData>)
            binding?.secondaryList?.apply {

                layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
                this.adapter = adapter
                isNestedScrollingEnabled = false
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }


    /**
     * A null or empty date hides summaryText; any other value is shown after the fixed label.
     */
    private fun showLastCheckedDate(date: String?) {
        try {
            if (!date.isNullOrEmpty()) {
                binding?.summaryText?.text = "LAST CHECKED DATE : $date"
                binding?.summaryText?.visibility = android.view.View.VISIBLE
            } else {
                binding?.summaryText?.visibility = android.view.View.GONE
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }


    /**
     * Only "f", in either case, picks the female animation. Any other value, including null, picks
     * the male one. Every call also restarts the loader timer and resizes the animation view.
     */
    private fun showGenderAnimation(gender: String?) {
        try {
            val animationView = binding?.lottieView
            if (gender.equals("f", true)) {
                animationView?.setAnimation(R.raw.female)
            } else {
                animationView?.setAnimation(R.raw.male)
            }
            animationView?.playAnimation()
            startLoaderAnimation()
            adjustImageSize()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Lays out the risk cards when fewer than three groups have items. The dp values are converted
     * with the system density from Resources.getSystem, not the activity's resources: at density
     * 3, 16, 8 and 92 dp become 48, 24 and 276 pixels.
     */
    private fun adjustRiskCardMarginsMixed() {
        try {
            val marginStart16 = (16 * Resources.getSystem().displayMetrics.density).toInt()
            val marginStart8 = (8 * Resources.getSystem().displayMetrics.density).toInt()
            val marginStart92 = (92 * Resources.getSystem().displayMetrics.density).toInt()

            val highRiskCard = binding?.cardPrimary
            val mediumRiskCard = binding?.cardTertiary
            val lowRiskCard = binding?.cardSecondary

            // With binding null, these casts of null to a non-null type throw, and the catch below
            // logs it.
            val highParams = highRiskCard?.layoutParams as ConstraintLayout.LayoutParams
            val mediumParams = mediumRiskCard?.layoutParams as ConstraintLayout.LayoutParams
            val lowParams = lowRiskCard?.layoutParams as ConstraintLayout.LayoutParams

            // The branches are tried in order, so a pair of groups is matched before any single
            // group, and the more severe card of the pair gets the outer start margin. The
            // single-group branches run only when just one list has items, and with all lists
            // empty nothing changes.
            when {

                // High + Medium
                highRisks.size > 0 && mediumRisks.size > 0 -> {
                    highParams.apply {
                        marginStart = marginStart16
                        marginEnd = marginStart8
                    }

                    mediumParams.apply {
                        marginStart = marginStart8
                        marginEnd = marginStart16
                    }
                }

                // High + Low
                highRisks.size > 0 && lowRisks.size > 0 -> {
                    highParams.apply {
                        marginStart = marginStart16
                        marginEnd = marginStart8
                    }

                    lowParams.apply {
                        marginStart = marginStart8
                        marginEnd = marginStart16
                    }
                }

                // Medium + Low
                mediumRisks.size > 0 && lowRisks.size > 0 -> {
                    mediumParams.apply {
                        marginStart = marginStart16
                        marginEnd = marginStart8
                    }

                    lowParams.apply {
                        marginStart = marginStart8
                        marginEnd = marginStart16
                    }
                }

                // Only High
                highRisks.size > 0 -> {
                    // In ConstraintLayout params, 0 is the parent's id and -1 means unset. The
                    // lone card is therefore pinned to the parent's start and loses its end link.
                    highParams.marginStart = marginStart16
                    highParams.startToStart = 0
                    highParams.endToEnd = -1


                }

                // Only Medium
                mediumRisks.size > 0 -> {
                    mediumParams.marginStart = marginStart16
                    mediumParams.startToStart = 0
                    mediumParams.endToEnd = -1

                }

                // Only Low
                lowRisks.size > 0 -> {
                    // The lone low card also gets a fixed width of 92 dp; the high and medium
                    // cases keep their inflated width.
                    lowParams.marginStart = marginStart16
                    lowParams.width = marginStart92
                    lowParams.startToStart = 0
                    lowParams.endToEnd = -1

                }
            }

            // Writing the params back makes each view request a new layout with the changed
            // values.
            highRiskCard!!.layoutParams = highParams
            mediumRiskCard!!.layoutParams = mediumParams
            lowRiskCard!!.layoutParams = lowParams

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Used when all three groups have items. Each card's width follows its constraints, with 10 dp
     * at the outer edges and 5 dp on each side of an inner gap, so the gaps between cards are also
     * 10 dp; at density 2 that is 20 px outer and 10 px inner.
     */
    private fun arrangeRiskCardsEqual() {
        try {
            val outerMargin = (10 * Resources.getSystem().displayMetrics.density).toInt()
            val innerMargin = (5 * Resources.getSystem().displayMetrics.density).toInt()

            val highRiskCard = binding?.cardPrimary
            val mediumRiskCard = binding?.cardTertiary
            val lowRiskCard = binding?.cardSecondary

            val highParams = highRiskCard?.layoutParams as ConstraintLayout.LayoutParams
            val mediumParams = mediumRiskCard?.layoutParams as ConstraintLayout.LayoutParams
            val lowParams = lowRiskCard?.layoutParams as ConstraintLayout.LayoutParams

            // equal width
            highParams.width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            mediumParams.width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            lowParams.width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT

            // equal spacing
            highParams.marginStart = outerMargin
            highParams.marginEnd = innerMargin

            mediumParams.marginStart = innerMargin
            mediumParams.marginEnd = innerMargin

            lowParams.marginStart = innerMargin
            lowParams.marginEnd = outerMargin

            highRiskCard!!.layoutParams = highParams
            mediumRiskCard!!.layoutParams = mediumParams
            lowRiskCard!!.layoutParams = lowParams

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * The order matters: the saved constraints are restored first, then one of the two arrangement
     * methods edits the card params on top of them. riskTypeContainer!! throws when binding is
     * null, which ends the method through the catch.
     */
    private fun setupRiskLayout() {
        try {
            riskTypeConstraintLayout = binding?.riskTypeContainer!!
            // Cloned once, from the inflated constraints, before any card params are changed.
            if (!::constraintSet.isInitialized) {
                constraintSet = ConstraintSet().apply { clone(riskTypeConstraintLayout) }
            }
            applyConstraintSet()

            // For example, two high, no medium and one low risk take the mixed path and match its
            // high-plus-low branch.
            if (highRisks.size > 0 && mediumRisks.size > 0 && lowRisks.size > 0) {
                arrangeRiskCardsEqual()
            } else {
                adjustRiskCardMarginsMixed()
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Shows the recommended test packages horizontally in recyclerList, with this fragment as the
     * listener. Taps come back through the ProductListListener methods at the end of this class.
     */
    private fun setupTestsList(packages: ArrayList<*>) {

        try {
            val packageAdapterNormal = ProductSearchAdapter(
                requireActivity(),
                packages as ArrayList<Product>,
                this,
                null,
                false
            )

            binding?.recyclerList?.apply {
                layoutManager = LinearLayoutManager(
                    requireActivity(),
                    RecyclerView.HORIZONTAL,
                    false
                )
                isNestedScrollingEnabled = false
                adapter = packageAdapterNormal
            }


            // A single card gets 10 dp of padding on each side.
            if (packages.size == 1){
                binding?.recyclerList?.setPadding(
                    AppUtils.dpToPixels(requireActivity(), 10f),0,
                    AppUtils.dpToPixels(requireActivity(), 10f), 0)
            }

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Builds a fresh adapter with a null list each time, so the list stays empty until one of the
     * show-risk-state methods submits a group.
     */
    private fun setupRiskParameterList() {
        try {
            riskParameterAdapter = RiskParameterAdapter(requireActivity(), null, this)
            binding?.riskParameterList?.apply {
                layoutManager =
                    LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
                setNestedScrollingEnabled(false)
                adapter = riskParameterAdapter
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Every entry whose id equals customerId becomes the current customer and triggers both
     * fetches, so a duplicated id fetches more than once. With no match nothing happens, and the
     * loading state set by fetchMemberList stays.
     */
    private fun selectCustomer(
        customers: ArrayList<CustomerResponse.Customer>,
        customerId: String?
    ) {
        try {
            for (c in customers) {
                if (c.customerId.equals(customerId)) {
                    try {

                        c.customerName?.let { name ->
                            if (name.isNotEmpty()) {
                                binding?.bottomSubtitle?.text =
                                    "Hi, ${c.getCustomerName()}"
                                binding?.bottomSubtitle?.visibility = android.view.View.VISIBLE
                            }
                        }
                        customer = c
                        fetchRecommendation(c.customerId)
                        // These three fields are set before fetchHerbvedPackage, which sends them
                        // whenever the id is non-null.
                        customerHeight = c.getHeight()
                        customerWeight = c.getWeight()
                        customerEmail = c.getEmail()
                        fetchHerbvedPackage(c.customerId)
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }


    /**
     * Sizes the animation view to 70% of the screen height, at half that width. For example, a
     * 2400-pixel-tall screen gives 1680 pixels high by 840 wide.
     */
    private fun adjustImageSize() {
        try {
            val displayMetrics = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
            val screenHeight = displayMetrics.heightPixels
            val targetHeight = (screenHeight * 0.7).toInt()
            val targetWidth = targetHeight / 2

            // The new params carry no constraints, so the set cloned next has none for the
            // animation view; the connect calls below supply its anchors.
            val params = ConstraintLayout.LayoutParams(targetWidth, targetHeight)
            binding?.lottieView?.adjustViewBounds = true
            binding?.lottieView?.layoutParams = params

            val constraintSet = ConstraintSet()
            constraintSet.clone(binding?.emptyStateLayout)

            binding?.guideline?.let {
                constraintSet.setGuidelineBegin(it.id, 0)
            }

            // setGuidelinePercent clears the begin offset set just before, so the guideline ends
            // up at 5% of the layout.
            binding?.guideline?.let {
                constraintSet.setGuidelinePercent(it.id, 0.05f)
            }

            binding?.lottieView?.let {
                binding?.guideline?.let { it1 ->
                    constraintSet.connect(
                        it.id, ConstraintSet.TOP,
                        it1.id, ConstraintSet.TOP
                    )
                }
            }

            binding?.lottieView?.let {
                constraintSet.connect(
                    it.id, ConstraintSet.START,
                    ConstraintSet.PARENT_ID, ConstraintSet.START
                )
            }

            binding?.lottieView?.let {
                constraintSet.connect(
                    it.id, ConstraintSet.END,
                    ConstraintSet.PARENT_ID, ConstraintSet.END
                )
            }

            // applyTo writes the cloned and edited constraints back into the children of
            // emptyStateLayout.
            constraintSet.applyTo(binding?.emptyStateLayout)


        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }
    /**
     * Hides the card and marker image of each empty group and shows the card of each group with
     * items. The show-risk-state call that follows decides which marker image stays.
     */
    private fun updateRiskVisibility() {
        try {
            if (highRisks.size == 0) {
                binding?.cardPrimary?.visibility = android.view.View.GONE
                binding?.headerImage?.visibility = android.view.View.GONE
            }
            if (mediumRisks.size == 0) {
                binding?.cardTertiary?.visibility = android.view.View.GONE
                binding?.infoIcon?.visibility = android.view.View.GONE
            }
            if (lowRisks.size == 0) {
                binding?.cardSecondary?.visibility = android.view.View.GONE
                binding?.thumbnailImage?.visibility = android.view.View.GONE
            }

            if (lowRisks.size > 0) {
                binding?.cardSecondary?.visibility = android.view.View.VISIBLE
                binding?.thumbnailImage?.visibility = android.view.View.VISIBLE
            }
            if (mediumRisks.size > 0) {
                binding?.cardTertiary?.visibility = android.view.View.VISIBLE
                binding?.infoIcon?.visibility = android.view.View.VISIBLE
            }
            if (highRisks.size > 0) {
                binding?.cardPrimary?.visibility = android.view.View.VISIBLE
                binding?.cardPrimary?.visibility = android.view.View.VISIBLE
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }
    /**
     * The extras use the same keys that onCustomerSelected reads from the returned data.
     */
    private fun openCalculateHealthScore() {
        try {
            val intent = Intent(requireActivity(), CalculateHealthScoreActivity::class.java)
            intent.putExtra("customer_id", customer?.customerId)
            intent.putExtra("customer_name", customer?.getCustomerName())
            intent.putExtra("customer_email", customer?.email)
            intent.putExtra("customer_age", customer?.age)
            intent.putExtra("customer_gender", customer?.gender)
            intent.putExtra("customer_height", customer?.height)
            intent.putExtra("customer_weight", customer?.weight)
            intent.putExtra("customer_dob", customer?.dob)
            calculateScoreLauncher?.launch(intent)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }
    /**
     * Shows the fee text stored in preferences as HTML; nothing changes when it is null. For
     * example, "A@B" becomes "A<br>@</br>B" before parsing, so each @ sits between line-break
     * tags.
     */
    private fun showDisclaimer() {
        try {
            val finStatement =
                AppPreferences.getInstance().getDocConsFee(requireActivity())
            if (finStatement != null) {
                try {
                    val financialStatement = finStatement.replace("@", "<br>@</br>")
                    binding?.footerText?.text = AppUtils.fromHtml(financialStatement)
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * The cast is unchecked. If riskParameterAdapter has not been built yet, the lateinit access
     * throws and is logged.
     */
    private fun submitRiskList(dr: ArrayList<*>) {
        try {
            riskParameterAdapter.setRisks(dr as ArrayList<RisksDetailsModel>)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }



    /**
     * The LiveData is observed with the view's lifecycle, so updates stop after onDestroyView. A
     * non-null customerId selects that member; otherwise the member whose id equals the logged-in
     * user's id is chosen.
     */
    private fun fetchMemberList(customerId: String?) {
        val request = FetchMemberListRequest().apply {
            setUser_id(AppPreferences.getInstance().getUserId(requireActivity()))
        }

        (getFamilyViewModel().fetchFamilyMembers(ApiPostRequest(request)) as androidx.lifecycle.LiveData<Resource<*>>).observe(viewLifecycleOwner) { resource: Resource<*> ->
            when (resource.status) {
                Status.LOADING -> {
                    // With a known member the full loading layout is shown. Otherwise only a
                    // shimmering skeleton covers layoutTop, which handleProductResponse2 removes.
                    if (customerId != null) {
                        try {
                            binding?.emptyStateLayout?.visibility = View.VISIBLE
                        } catch (e: Exception) {
                            AppUtils.logException(e)
                        }
                    } else {
                        try {
                            binding?.layoutTop?.loadSkeleton {
                                color(R.color.gray_1)
                                shimmer(true)
                            }
                        } catch (e: Exception) {
                            AppUtils.logException(e)
                        }
                    }

                }

                Status.SUCCESS -> {
                    try {
                        val response = resource.data as CustomerResponse?
                        if (response != null && response.isSuccess) {
                            val customers = response.customers
                            if (customers != null && customers.size > 0) {
                                if (customerId != null) {
                                    selectCustomer(customers, customerId)
                                } else {
                                    selectCustomer(
                                        customers,
                                        AppPreferences.getInstance().getUserId(requireActivity())
                                    )
                                }
                            } else {
                                // With no members the loading layout is shown and no fetch starts,
                                // and nothing in this method hides it again.
                                binding?.emptyStateLayout?.visibility = View.VISIBLE
                            }
                        } else {
                            // A failed response, like the ERROR case below, hides the loading
                            // layout without starting any fetch.
                            binding?.emptyStateLayout?.visibility = View.GONE
                        }
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }

                Status.ERROR -> {
                    try {
                        binding?.emptyStateLayout?.visibility = View.GONE
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }

                else -> Unit
            }
        }
    }
    /**
     * Records a lead with the stored user, city, location name and gclid, tagged with the given
     * utm id; the call's result is not observed here.
     */
    private fun submitLeadRequest(utmId: String) {
        try {
            val leadRequest: AppLeadRequest = AppLeadRequest().apply {
                user_id = AppPreferences.getInstance().getUserId(requireActivity())
                city_id = AppPreferences.getInstance().getCity(requireActivity())
                lead_city_name = AppPreferences.getInstance().getCurrentLocationName(requireActivity())
                utm_id = utmId
                gclid = AppPreferences.getInstance().getGclId(requireActivity())
            }
            FreeTextRepository.INSTANCE.saveLead(
                "",
                ApiPostRequest(leadRequest)
            )
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }
    /**
     * The request carries the logged-in user's id and the member's id. Only SUCCESS responses are
     * acted on, in handleProductResponse.
     */
    private fun fetchRecommendation(customerId: String?) {
        try {
            val recommendedTestRequest = HerbvedRequestModel(
                AppPreferences.getInstance().getUserId(requireActivity()),
                customerId
            )

            getHerbvedViewModel().getHerbvedProductsNew(ApiPostRequest(recommendedTestRequest))
                .observe(viewLifecycleOwner) { resource -> handleProductResponse(resource) }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Reads the explore and track-order links and the product list. In this method the buttons are
     * only made visible, not hidden, and an empty product list leaves secondaryList as it was. A
     * null status throws at !! and is logged.
     */
    private fun handleProductResponse(r: Resource<*>) {
        try {
            when (r.status) {
                Status.SUCCESS -> {
                    try {
                        val response = r.data!! as HerbvedProductModelNew
                        if (response.status!!) {
                            response.data?.let { data ->
                                exploreLink = data.exploreHerbved
                                trackOrderLink = data.trackOrderHerbved

                                if (exploreLink != null) {
                                    binding?.secondaryButton?.visibility = android.view.View.VISIBLE
                                }

                                if (trackOrderLink != null) {
                                    binding?.ctaButton?.visibility = android.view.View.VISIBLE
                                }

                                data.productList?.let { products ->
                                    if (products.size > 0) {
                                        // Show recommended products
                                        updateTestsList(products)
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }

                else -> Unit
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }


    /**
     * Resets the risk lists before sending, so the counts built by handleProductResponse2 belong
     * to this member only.
     */
    private fun fetchHerbvedPackage(customerId: String?) {

        try {
            lowRisks = ArrayList()
            mediumRisks = ArrayList()
            highRisks = ArrayList()

            val herbvedPackageRequest = HerbvedPackageRequest().apply {
                // Channel, latitude and longitude are sent as zero; city and user come from
                // preferences.
                channelType = 0
                channelUser = 0
                city = AppPreferences.getInstance().getCity(requireActivity())
                latitude = 0
                longitude = 0
                userId = AppPreferences.getInstance().getUserId(requireActivity())
                setCustomerId(customerId)
                setName(customer?.getCustomerName())
                gender = customer?.getGender()
                dob = customer?.getDob()

                // With an id, the separately stored fields are sent. Without one, the customer
                // object's own weight, height and email are used.
                if (customerId != null) {
                    setWeight(customerWeight)
                    setHeight(customerHeight)
                    setEmail(customerEmail)
                } else {
                    setWeight(customer?.getWeight())
                    setHeight(customer?.getHeight())
                    setEmail(customer?.getEmail())
                }
                setAge(customer?.getAge())
                options = customerQuestion ?: ""
            }


            // Collects tracking values for this request: the api path here, then status and health
            // score in handleProductResponse2, which sends them with trackEvent.
            val mapTrack = HashMap<String, Any?>()
            try {
                mapTrack["api"] = "webv1/ShopRecommendation/Add_to_herbved_cart"
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            // Each call observes a new LiveData with the view lifecycle, and every emission,
            // LOADING included, reaches handleProductResponse2.
            getHerbvedViewModel().getHerbvedRecommendations(ApiPostRequest(herbvedPackageRequest))
                .observe(viewLifecycleOwner) { resource: Resource<*> ->
                    handleProductResponse2(
                        mapTrack,
                        resource
                    )
                }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Builds the score and risk part of the screen. On SUCCESS it hides the loading layout and
     * skeleton, shows either cardHeader alone or the score, risks and tests, and then sends the
     * tracking event. ERROR shows cardHeader and tracks a zero score; LOADING is ignored.
     */
    private fun handleProductResponse2(
        mapTrack: HashMap<String, Any?>,
        resource: Resource<*>
    ) {
        try {
            when (resource.status) {
                Status.SUCCESS -> {
                    try {
                        binding?.emptyStateLayout?.visibility = View.GONE
                        binding?.layoutTop?.hideSkeleton()

                        val recommendResponse = resource.data as HerbvedRecommendResponse?
                        if (recommendResponse == null || recommendResponse.status != true) {
                            try {
                                // With a null response the !! throws here and is logged, so no
                                // status is tracked. A false status is stored as false.
                                mapTrack["status"] = recommendResponse?.status!!
                            } catch (e: Exception) {
                                AppUtils.logException(e)
                            }
                            try {
                                binding?.cardHeader?.visibility = View.VISIBLE
                                binding?.extraLayout?.visibility = View.GONE
                                binding?.emptyStateText?.visibility = View.GONE
                                binding?.contentGroup?.visibility = View.GONE
                                binding?.headerGroup?.visibility = View.GONE
                            } catch (e: Exception) {
                                AppUtils.logException(e)
                            }
                        } else {
                            try {

                                mapTrack["status"] = recommendResponse.status!!
                            } catch (e: Exception) {
                                AppUtils.logException(e)
                            }

                            // A null data block leaves cardHeader and the other groups as they
                            // were, apart from the loading layout already hidden.
                            recommendResponse.data?.let { data ->

                                binding?.cardHeader?.visibility = android.view.View.GONE
                                binding?.extraLayout?.visibility = android.view.View.VISIBLE
                                binding?.emptyStateText?.visibility = View.VISIBLE


                                if (data.peerscore != null) {
                                    binding?.peerScoreText?.text = data.peerscore
                                    binding?.peerScoreText?.visibility = View.VISIBLE
                                } else {
                                    binding?.peerScoreText?.visibility = View.GONE
                                }


                                showLastCheckedDate(data.lastScoreDate)


                                try {
                                    // A score of zero or below switches back to cardHeader and
                                    // tracks "0". A null score throws at !! and a non-numeric one
                                    // throws at toInt; either is logged and leaves the views as
                                    // set above.
                                    if (data.score?.toInt()!! > 0) {
                                        try {
                                            mapTrack["health_karma_score"] = data.score!!
                                        } catch (e: Exception) {
                                            AppUtils.logException(e)
                                        }

                                        animateScore(data.score)
                                    } else {
                                        binding?.cardHeader?.visibility = android.view.View.VISIBLE
                                        binding?.extraLayout?.visibility = android.view.View.GONE
                                        binding?.emptyStateText?.visibility = android.view.View.GONE
                                        try {
                                            mapTrack["health_karma_score"] = "0"
                                        } catch (e: Exception) {
                                            AppUtils.logException(e)
                                        }
                                    }
                                } catch (e: Exception) {
                                    AppUtils.logException(e)
                                }


                                try {
                                    // Only the exact strings High, Medium and Low are counted, and
                                    // any other category, including a different case, is dropped.
                                    // For example, High, High, Low and high give counts of 2, 0
                                    // and 1. A null categoryRisks throws at !! and skips the rest
                                    // of this block, including the risk list setup.
                                    val arr = data.categoryRisks
                                    if (arr?.size!! > 0) {
                                        arr.forEach { risk ->
                                            val riskItem = RisksDetailsModel(
                                                risk.riskName,
                                                risk.category,
                                                risk.reasons
                                            )
                                            when (risk.category) {
                                                "High" -> highRisks.add(riskItem)
                                                "Medium" -> mediumRisks.add(riskItem)
                                                "Low" -> lowRisks.add(riskItem)
                                            }
                                        }
                                    }
                                    // The three counts are written as text into the high, medium
                                    // and low cards.
                                    binding?.subtitleText?.text = highRisks.size.toString()
                                    binding?.bottomTitle?.text = mediumRisks.size.toString()
                                    binding?.detailText?.text = lowRisks.size.toString()

                                    setupRiskParameterList()


                                    // A non-empty list whose categories are all unrecognised still
                                    // runs this branch. Every card is then hidden, no state method
                                    // runs, and contentGroup is shown with an empty risk list.
                                    if (data.categoryRisks?.size!! > 0) {
                                        setupRiskLayout()
                                        updateRiskVisibility()

                                        // The most severe group with items is chosen first, so any
                                        // high risk selects the high card and shows its list.
                                        if (highRisks.size > 0) {
                                            showHighRiskState()
                                        } else if (mediumRisks.size > 0) {
                                            showMediumRiskState()
                                        } else if (lowRisks.size > 0) {
                                            showLowRiskState()
                                        }

                                        binding?.contentGroup?.visibility = View.VISIBLE
                                    } else {
                                        binding?.contentGroup?.visibility = View.GONE
                                    }
                                } catch (e: Exception) {
                                    AppUtils.logException(e)
                                }


                                val recommendedTest = recommendResponse.data?.recommendedTest
                                if (recommendedTest != null) {
                                    // The products are read off the main thread, and the adapter
                                    // is built back on Main only if the view still exists.
                                    // headerGroup is shown right away, before the list is filled.
                                    CoroutineScope(Dispatchers.Default).launch {
                                        val products = recommendedTest.products
                                        withContext(Dispatchers.Main) {
                                            if (binding != null && products != null) {
                                                setupTestsList(products)
                                            }
                                        }
                                    }
                                    binding?.headerGroup?.visibility = View.VISIBLE
                                } else {
                                    binding?.headerGroup?.visibility = View.GONE
                                }
                            }
                        }
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                        // Returning here skips the tracking event for this response.
                        return
                    }
                    try {
                        AppUtils.trackEvent(
                            requireActivity(),
                            "corporate verification program button click",
                            "n_health_karma_score",
                            "Care Screen",
                            null,
                            mapTrack,
                            false
                        )
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }

                // Also removes the skeleton, since ERROR can arrive while the skeleton shown
                // during LOADING in fetchMemberList is still up.
                Status.ERROR -> {
                    try {
                        binding?.emptyStateLayout?.visibility = View.GONE
                        binding?.extraGroup?.visibility = android.view.View.GONE
                        binding?.emptyStateText?.visibility = android.view.View.GONE
                        binding?.cardHeader?.visibility = android.view.View.VISIBLE

                        binding?.contentGroup?.visibility = android.view.View.GONE
                        binding?.headerGroup?.visibility = android.view.View.GONE
                        binding?.layoutTop?.hideSkeleton()
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                    try {
                        mapTrack["health_karma_score"] = "0"
                        AppUtils.trackEvent(
                            requireActivity(),
                            "corporate verification program button click",
                            "n_health_karma_score",
                            "Care Screen",
                            null,
                            mapTrack,
                            false
                        )
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }

                else -> Unit
            }
        } catch (e: Exception) {
            // An exception escaping the inner blocks still hides the loading layout.
            binding?.emptyStateLayout?.visibility = View.GONE
            AppUtils.logException(e)
        }
    }


    /**
     * Private accessors that return the activity-scoped view models.
     */
    @JvmName("herbvedRequestViewModel") private fun getHerbvedViewModel(): RequestViewModel = herbvedViewModel
    @JvmName("familyViewModelOf") private fun getFamilyViewModel(): FamilyViewModel = familyViewModel


    /**
     * Fills the high card with a red background, a white label and a white footer with a red
     * count. It also shows the card and its headerImage marker and hides the medium and low
     * markers.
     */
    private fun applyHighRiskStyle() {
        try {
            binding?.cardPrimary?.setCardBackgroundColor(
                ContextCompat.getColor(requireActivity(), R.color.highRed)
            )
            binding?.labelThree?.setTextColor(
                ContextCompat.getColor(requireActivity(), R.color.white)
            )
            binding?.cardFooter?.setCardBackgroundColor(
                ContextCompat.getColor(requireActivity(), R.color.white)
            )
            binding?.subtitleText?.setTextColor(
                ContextCompat.getColor(requireActivity(), R.color.highRed)
            )

            binding?.cardPrimary?.visibility = android.view.View.VISIBLE
            binding?.headerImage?.visibility = android.view.View.VISIBLE

            binding?.infoIcon?.visibility = android.view.View.GONE
            binding?.thumbnailImage?.visibility = android.view.View.GONE

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Inverts the colours set by applyHighRiskStyle: white card, red label, red footer, white
     * count. Visibility is left unchanged.
     */
    private fun resetHighRiskStyle() {
        try {
            binding?.cardPrimary?.setCardBackgroundColor(
                ContextCompat.getColor(requireActivity(), R.color.white)
            )
            binding?.labelThree?.setTextColor(
                ContextCompat.getColor(requireActivity(), R.color.highRed)
            )
            binding?.cardFooter?.setCardBackgroundColor(
                ContextCompat.getColor(requireActivity(), R.color.highRed)
            )
            binding?.subtitleText?.setTextColor(
                ContextCompat.getColor(requireActivity(), R.color.white)
            )
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Same pattern for the low card in green; it shows thumbnailImage and the card and hides the
     * other two markers.
     */
    private fun applyLowRiskStyle() {
        try {
            binding?.cardSecondary?.setCardBackgroundColor(
                ContextCompat.getColor(requireActivity(), R.color.lowGreen)
            )
            binding?.labelFour?.setTextColor(
                ContextCompat.getColor(requireActivity(), R.color.white)
            )
            binding?.detailCard?.setCardBackgroundColor(
                ContextCompat.getColor(requireActivity(), R.color.white)
            )
            binding?.detailText?.setTextColor(
                ContextCompat.getColor(requireActivity(), R.color.lowGreen)
            )

            binding?.headerImage?.visibility = android.view.View.GONE
            binding?.infoIcon?.visibility = android.view.View.GONE
            binding?.thumbnailImage?.visibility = android.view.View.VISIBLE
            binding?.cardSecondary?.visibility = android.view.View.VISIBLE

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Returns the low card to white with a green label and a green detail card holding white count
     * text.
     */
    private fun resetLowRiskStyle() {
        try {
            binding?.cardSecondary?.setCardBackgroundColor(
                ContextCompat.getColor(requireActivity(), R.color.white)
            )
            binding?.labelFour?.setTextColor(
                ContextCompat.getColor(requireActivity(), R.color.lowGreen)
            )
            binding?.detailCard?.setCardBackgroundColor(
                ContextCompat.getColor(requireActivity(), R.color.lowGreen)
            )
            binding?.detailText?.setTextColor(
                ContextCompat.getColor(requireActivity(), R.color.white)
            )

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Same pattern for the medium card in yellow; it shows infoIcon and the card and hides the
     * other two markers.
     */
    private fun applyMediumRiskStyle() {
        try {
            binding?.cardTertiary?.setCardBackgroundColor(
                ContextCompat.getColor(requireActivity(), R.color.mediumYellow)
            )
            binding?.labelFive?.setTextColor(
                ContextCompat.getColor(requireActivity(), R.color.white)
            )
            binding?.bottomCard?.setCardBackgroundColor(
                ContextCompat.getColor(requireActivity(), R.color.white)
            )
            binding?.bottomTitle?.setTextColor(
                ContextCompat.getColor(requireActivity(), R.color.mediumYellow)
            )

            binding?.headerImage?.visibility = android.view.View.GONE
            binding?.infoIcon?.visibility = android.view.View.VISIBLE
            binding?.cardTertiary?.visibility = android.view.View.VISIBLE
            binding?.thumbnailImage?.visibility = android.view.View.GONE

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Returns the medium card to white with a yellow label and a yellow bottom card holding white
     * count text.
     */
    private fun resetMediumRiskStyle() {
        try {
            binding?.cardTertiary?.setCardBackgroundColor(
                ContextCompat.getColor(requireActivity(), R.color.white)
            )
            binding?.labelFive?.setTextColor(
                ContextCompat.getColor(requireActivity(), R.color.mediumYellow)
            )
            binding?.bottomCard?.setCardBackgroundColor(
                ContextCompat.getColor(requireActivity(), R.color.mediumYellow)
            )
            binding?.bottomTitle?.setTextColor(
                ContextCompat.getColor(requireActivity(), R.color.white)
            )
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }
    /**
     * Each state method fills one card, resets the other two and submits that group's list, so one
     * card looks selected at a time. They are public, and the binding receives this fragment
     * through setListener in onCreateView.
     */
    fun showHighRiskState() {
        applyHighRiskStyle()
        resetMediumRiskStyle()
        resetLowRiskStyle()

        submitRiskList(highRisks)
    }

    fun showLowRiskState() {
        resetHighRiskStyle()
        resetMediumRiskStyle()
        applyLowRiskStyle()

        submitRiskList(lowRisks)
    }

    fun showMediumRiskState() {
        resetHighRiskStyle()
        applyMediumRiskStyle()
        resetLowRiskStyle()

        submitRiskList(mediumRisks)
    }

    /**
     * Public wrapper that removes the skeleton from layoutTop.
     */
    fun hideSkeleton() {
        try {
            binding?.layoutTop?.hideSkeleton()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Opens the reasons sheet as a child fragment under the tag show_reasons, which onTabHidden
     * uses to find and close it. The cast assumes the reasons are strings.
     */
    override fun showReasons(reasons: ArrayList<*>?, riskName: String?) {
        try {
            val reasonsBottomSheet = RiskReasonsBottomSheet.newInstance(reasons as ArrayList<String>?, riskName)
            reasonsBottomSheet.show(childFragmentManager, "show_reasons")
        } catch (e: Exception) {
            AppUtils.logException(e);
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        try {
            // attachToParent is false because the fragment manager adds the returned root to the
            // container itself.
            binding = FragmentCareBinding.inflate(inflater, container, false)
            binding?.setListener(this)
            // The arguments are read before fetchMemberList, which needs customerId to choose the
            // member.
            arguments?.let {
                try {
                    customerId = it.getString("customer_id")
                    customerGender = it.getString("customer_gender")
                    customerQuestion = it.getString("customer_question")
                    customerEmail = it.getString("customer_email")
                    customerHeight = it.getString("customer_height")
                    customerWeight = it.getString("customer_weight")
                    customerFrom = it.getString("customer_FROM")
                    customerDob = it.getString("customer_dob")

                    showGenderAnimation(customerGender)
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }


            fetchMemberList(customerId)
            // Both launchers are registered inside onCreateView, before the fragment is started,
            // as registerForActivityResult requires.
            registerCustomerLauncher()
            registerCalculateScoreLauncher()


            // Tapping the greeting lets the user pick another member; the choice returns through
            // onCustomerResult.
            binding?.bottomSubtitle?.setOnClickListener { v: View? ->

                val intent = Intent(requireActivity(), SelectMemberActivity::class.java)
                intent.putExtra("isFromConsultation", true)
                customerSelectLauncher?.launch(intent)

            }
            binding?.consultDoctorButton?.setOnClickListener { v: View? ->
                try {
                    val intent = Intent(requireActivity(), DoctorConsultationActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString("navigation", "consultation")
                    intent.putExtras(bundle)
                    startActivity(intent)
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }
            // Both emptyStateText and actionButton open the health-score activity for the current
            // customer.
            binding?.emptyStateText?.setOnClickListener { view1: android.view.View? ->
                try {
                    openCalculateHealthScore()
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }
            binding?.actionButton?.setOnClickListener { view1: android.view.View? ->
                try {
                    openCalculateHealthScore()
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }
            // Opens the doctor list for the general-physician speciality, passed as a parcelable
            // CardData.
            binding?.layoutBottom?.setOnClickListener { v: View? ->
                try {
                    val data = ConsultationSpecialityResponse.CardData().apply {
                        link_rewrite = "general-physician"
                        section_type = "speciality"
                    }
                    val bundle = Bundle().apply {
                        putParcelable("doctor_data", data)
                        putString("navigation", "doctor_list")
                    }
                    val intent = Intent(
                        requireActivity(),
                        DoctorConsultationActivity::class.java
                    ).apply {
                        putExtras(bundle)
                    }
                    startActivity(intent)
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }
            // Opens the link saved by handleProductResponse. The button becomes visible only once
            // that link is non-null, and the null check covers a tap before then.
            binding?.secondaryButton?.setOnClickListener { view1: android.view.View? ->

                try {
                    if (exploreLink != null) {
                        val intent = Intent(requireActivity(), WebActivity::class.java)
                        intent.putExtra("blog", exploreLink)
                        startActivity(intent)
                    }
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }

            }
            // Same as above for the track-order link.
            binding?.ctaButton?.setOnClickListener { view1: android.view.View? ->
                try {
                    if (trackOrderLink != null) {
                        val intent = Intent(requireActivity(), WebActivity::class.java)
                        intent.putExtra("blog", trackOrderLink)
                        startActivity(intent)
                    }
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }



        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        // Returns null if inflation threw, since binding is then still null.
        return binding?.getRoot()
    }

    override fun onDestroy() {

        super.onDestroy()
    }

    /**
     * Called by MainActivity when another tab is shown. Hiding a fragment gives it no callback,
     * and a sheet it opened is a window of its own, so the reasons sheet is closed here.
     */
    fun onTabHidden() {
        try {
            (childFragmentManager.findFragmentByTag("show_reasons") as? androidx.fragment.app.DialogFragment)
                ?.dismissAllowingStateLoss()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling stops further ticks; ticks already posted find binding null and return.
        loaderTimer?.cancel()
        loaderTimer = null
        binding = null
    }

    /**
     * Each resume records a lead and reloads the fee text, so returning from any launched activity
     * repeats both.
     */
    override fun onResume() {
        super.onResume()
        try {
            submitLeadRequest("app_care_screen_drop")
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

        try {
            showDisclaimer()
        }catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try{
            // Runs only on API 35 and up, where apps targeting that level are drawn edge to edge.
            // The root is padded by the system-bar insets, and the insets are returned unconsumed
            // so children still get them. Light status bars give dark status-bar icons over light
            // content.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
                    val systemBars = insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.systemBars())
                    v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
                    insets
                }
                val insetsController = androidx.core.view.WindowInsetsControllerCompat(
                    requireActivity().window, view
                )
                insetsController.setAppearanceLightStatusBars(true)
            }
        }catch (e:Exception){
            AppUtils.logException(e)
        }
    }

    /**
     * Opens product detail for the tapped item along with its isCGHS value under is_cghs. A
     * position outside the list throws and is logged.
     */
    override fun onDetailClick(data: MutableList<*>?, position: Int) {
        val productList = data as List<Product?>?
        try {
            val intent = Intent(requireActivity(), ProductDetailActivity::class.java)
            intent.putExtra("PRODUCT", productList?.get(position))
            productList?.get(position)?.let { product ->
                intent.putExtra("is_cghs", product.isCGHS)
            }
            startActivity(intent)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onAddOnAddToCartClick(
        productList: MutableList<*>?,
        position: Int,
        addOnData: AddOnData?
    ) {
    }

    /**
     * Opens member selection for the product with startActivity rather than a launcher, so no
     * result comes back to this fragment.
     */
    override fun onAddToCartClick(data: MutableList<*>?, position: Int) {
        val productList = data as List<Product?>?
        try {
            val intent = Intent(requireActivity(), SelectMemberActivity::class.java)
            intent.putExtra("param1", productList?.get(position))
            productList?.get(position)?.let { product ->
                intent.putExtra("is_cghs", product.isCGHS)
            }
            startActivity(intent)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }


}
