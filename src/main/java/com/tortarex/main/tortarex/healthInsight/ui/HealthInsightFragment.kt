package com.tortarex.main.tortarex.healthInsight.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.viewpager.widget.ViewPager
import com.google.android.material.card.MaterialCardView
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.blog.BlogListFragment
import com.tortarex.main.tortarex.common.FixedSpeedScroller
import com.tortarex.main.tortarex.databinding.FragmentHealthInsightBinding
import com.tortarex.main.tortarex.healthInsight.adapter.HealthInsightPagerAdapter
import com.tortarex.main.tortarex.healthInsight.adapter.VitalsAdapter
import com.tortarex.main.tortarex.healthInsight.model.BoundsOffsetDecoration
import com.tortarex.main.tortarex.healthInsight.model.HealthCityResponse
import com.tortarex.main.tortarex.healthInsight.model.HealthInsightLeadRequest
import com.tortarex.main.tortarex.healthInsight.model.HealthInsightRequest
import com.tortarex.main.tortarex.healthInsight.model.ProminentLayoutManager
import com.tortarex.main.tortarex.healthInsight.viewModel.InsightViewModel
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.ui.repositories.Resource

/**
 * Main fragment for displaying health insights by city.
 * Handles city data, vitals display, and fragment transitions.
 */
class HealthInsightFragment : Fragment() {
    // Arguments
    private var param1: String? = null
    private var param2: String? = null

    // View binding and adapters
    private lateinit var binding: FragmentHealthInsightBinding
    private var insightAdapter: HealthInsightPagerAdapter? = null
    private var cityAdapter: VitalsAdapter? = null

    // View components
    private var recyclerView: RecyclerView? = null
    /**
     * This is assigned only in setupVitalsList, and snapHelper likewise. scrollToCity and
     * ScrollToCityRunnable read both, so they must run after a successful response with vitals.
     */
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * This holds at most one card: highlightCard sets it and resetCardStyle clears it.
     */
    var selectedCard: MaterialCardView? = null
        private set

    // Data and state
    private var cityVitals = ArrayList<HealthCityResponse.CityVitalsData>()
    private var viewModel: InsightViewModel? = null
    private var cardSelected = false

    // Utilities
    private lateinit var snapHelper: LinearSnapHelper
    private var listener: CityListener? = null

    /**
     * Interface for city data changes
     */
    interface CityListener {
        /**
         * Called when city data changes
         * @param cityName Name of the selected city
         * @param cityImage Image of the selected city
         */
        fun onCityChanged(cityName: String, cityImage: String)
    }

    /**
     * Submits a lead for the selected health insight option
     * @param leadId ID of the lead being submitted
     */
    private fun submitLead(leadId: Int) {
        try {
            val healthRequest = HealthInsightLeadRequest(
                AppPreferences.getInstance().getUserId(requireActivity()),
                AppPreferences.getInstance().getCity(requireActivity()),
                leadId
            )
            val model = ApiPostRequest(healthRequest)
            viewModel?.fetchHealthInsight(model)?.observe(
                viewLifecycleOwner
            ) { result: Resource<*> -> handleLeadResponse(result) }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Handles the response for lead submission
     * @param response API response resource
     */
    private fun handleLeadResponse(response: Resource<*>) {
        try {
            when (response.status) {
                Resource.Status.SUCCESS -> {
                    // A null response body makes `!!` throw. The catch logs it, so the flag stays
                    // unset.
                    val leadResponse = response.data as HealthCityResponse?
                    if (leadResponse!!.status) {
                        // The flag is read only in setupViewPager. A stored answer therefore
                        // affects the pager adapter the next time the view is created, not the
                        // current pager.
                        AppPreferences.getInstance().putBoolean(
                            requireActivity(),
                            "isAnswer",
                            true
                        )
                    }
                }

                else -> {}
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Finds the current snap position in the RecyclerView
     * @param snapHelper Snap helper attached to the list
     * @param recyclerView RecyclerView to check
     * @return Position of the snapped view
     */
    private fun findSnapPosition(snapHelper: SnapHelper, recyclerView: RecyclerView): Int {
        // Returns NO_POSITION (-1) when there is no layout manager or no view to snap to, for
        // example while the list is empty.
        val layoutManager = recyclerView.layoutManager ?: return RecyclerView.NO_POSITION
        val snapView = snapHelper.findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
        return layoutManager.getPosition(snapView)
    }

    /**
     * Scrolls to a specific city position
     * @param position Position to scroll to
     * @param cityData City data to highlight
     */
    private fun scrollToCity(position: Int, cityData: HealthCityResponse.CityData) {
        layoutManager.scrollToPosition(position)

        // Ensure the position is centered
        recyclerView?.let { recyclerView ->
            OneShotPreDrawListener.add(recyclerView, ScrollToCityRunnable(recyclerView, this, position, cityData))
        }

        // Set up scroll listener to detect the snapped card
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The snapped view is cast directly, so every item view in the list must be a
                    // MaterialCardView.
                    val view: MaterialCardView = snapHelper.findSnapView(recyclerView.getLayoutManager()) as MaterialCardView
                    // Maps the looping adapter position back to a vital index. Example: snap
                    // position 60017 with 4 vitals gives index 1.
                    val index =
                        findSnapPosition(snapHelper, this@HealthInsightFragment.recyclerView!!) % cityData.vitals!!.size

                    highlightCard(view, cityData.vitals, index)
                } else selectedCard?.let { resetCardStyle(this@HealthInsightFragment.recyclerView!!, cityData.vitals) }
            }
        })
    }

    /**
     * Fetches health insight data for the current city
     */
    private fun fetchInsight() {
        try {
            val model = ApiPostRequest(
                HealthInsightRequest(
                    AppPreferences.getInstance().getUserId(requireActivity()),
                    AppPreferences.getInstance().getCity(requireActivity())
                )
            )
            viewModel?.fetchInsightSummary(model)?.observe(viewLifecycleOwner) { result ->
                handleInsightResponse(result)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Handles the response for insight data
     * @param response API response resource
     */
    private fun handleInsightResponse(response: Resource<*>) {
        try {
            when (response.status) {
                Resource.Status.SUCCESS -> {
                    binding.divider.visibility = View.GONE
                    val healthResponse = response.data as HealthCityResponse?
                    if (healthResponse!!.status) {
                        // data and city_data must be non-null. Otherwise `!!` throws, the catch
                        // logs it, and the layout keeps its previous visibility.
                        val cityData = healthResponse.data!!.city_data!!

                        // Update UI with city data
                        val vitalsList = cityData.vitals
                        // A missing or empty vitals list shows the same fallback card as a failed
                        // or erroring response.
                        if (vitalsList == null || vitalsList.isEmpty()) {
                            binding.rootLayout.visibility = View.GONE
                            binding.cardLayout.visibility = View.VISIBLE
                        } else {
                            binding.cardLayout.visibility = View.GONE
                            binding.rootLayout.visibility = View.VISIBLE

                            // Set header text
                            val ageRange =
                                "${cityData.age_min} - ${cityData.age_max} years"


                            val title = cityData.title

                            // Apply styling to title
                            applyTitleStyle(title!!)

                            val contentText = getString(R.string.here_s_how_healthy_age, ageRange)
                            val interpolatedText = String.format(contentText)
                            binding.tabTwo.setText(interpolatedText)

                            // Update view model and notify listener
                            viewModel?.insightResult?.setValue(cityData)

                            // This runs before setupVitalsList, so a null city name or image also
                            // skips the list setup.
                            listener?.onCityChanged(cityData.city_name!!, cityData.city_image!!)

                            // Set up vitals list
                            setupVitalsList(vitalsList, cityData)
                        }
                    } else {
                        binding.rootLayout.visibility = View.GONE
                        binding.cardLayout.visibility = View.VISIBLE
                        AppUtils.showToast(requireActivity(), healthResponse.message)
                    }
                }

                Resource.Status.ERROR -> {
                    binding.rootLayout.visibility = View.GONE
                    binding.cardLayout.visibility = View.VISIBLE
                    binding.divider.visibility = View.GONE
                }

                Resource.Status.LOADING -> {
                    // The divider is visible only while loading. SUCCESS and ERROR both hide it.
                    binding.divider.visibility = View.VISIBLE
                }

            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Highlights a selected card and opens the blog list for its vital
     * @param cardView The selected card to highlight
     * @param vitals List of vital data
     * @param index Index of the selected vital
     */
    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    private fun highlightCard(
        cardView: MaterialCardView,
        vitals: ArrayList<HealthCityResponse.CityVitalsData>?,
        index: Int
    ) {
        try {
            // Update card colors
            cardView.setCardBackgroundColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.selected_c
                )
            )
            cardView.findViewById<TextView?>(R.id.high_creati)
                ?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
            cardView.findViewById<TextView?>(R.id.some_id)
                ?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
            cardView.findViewById<TextView?>(R.id.city_name)
                ?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
            cardView.findViewById<TextView?>(R.id.b_p_name)
                ?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
            cardView.findViewById<View?>(R.id.view4)
                ?.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.white))

            val imageView = cardView.findViewById<ImageView>(R.id.b_p_image)
            imageView.tintImage(R.color.white)

            cardSelected = true

            // Save reference to current card
            selectedCard = cardView

            // Extract data for the selected vital
            val cityVitalsData = vitals?.get(index)

            // Every highlight, including the first one from ScrollToCityRunnable, replaces
            // R.id.container with the blog list. If vitals is null, Kotlin's nullable toString()
            // passes the literal text "null".
            openBlogList(cityVitalsData?.blog_category_id.toString())

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Apply special styling to the title text
     * @param title Title to style
     */
    @SuppressLint("SuspiciousIndentation")
    private fun applyTitleStyle(title: String) {
        try {
        val spann = SpannableString(title).toString()
        // The bold span ends just past "are " (three letters plus a space). Example: in "People
        // are 60% healthy", "are" is at 7, so the span covers 0 until 11.
        val startTextAndColor: Int = spann.indexOf("are") + 4
        // indexOf gives the first match. If "unhealthy" comes before "healthy", this lands inside
        // it.
        val endTextAndColor: Int = spann.indexOf("healthy")
        val unhealthyStart: Int = spann.indexOf("unhealthy")
        // 9 is the length of "unhealthy". If the word is missing, unhealthyStart is -1 and its
        // color span is skipped.
        val unhealthyEnd = unhealthyStart + 9
        val ssBuilder = SpannableStringBuilder(title).apply {
            setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                startTextAndColor,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                RelativeSizeSpan(1.23f),
                0,
                startTextAndColor,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // 7 is the length of "healthy", so only that word takes the primary color.
            setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.colorPrimary
                    )
                ),
                endTextAndColor,
                endTextAndColor + 7,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            if (unhealthyStart >= 0) setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.unhealthy_color
                    )
                ),
                unhealthyStart,
                unhealthyEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.tabOne.setText(ssBuilder)
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // Horizontal margins are 34dp, the top margin is 16dp and there is no bottom margin. The
        // catch below repeats these so both paths lay out alike.
        params.setMargins(
            AppUtils.dpToPixels(requireActivity(), 34f), // left
            AppUtils.dpToPixels(requireActivity(), 16f), // top
            AppUtils.dpToPixels(requireActivity(), 34f), // right
            AppUtils.dpToPixels(requireActivity(), 0f)  // bottom
        )
        binding.tabOne.layoutParams = params
        val text = SpannableString(getString(R.string.but_don_t_)).toString()
        val spannableString: Spannable = SpannableString(getString(R.string.but_don_t_))
        // Colors from "covered" to the end of the string. If "covered" is missing, the index is -1
        // and the whole method falls back to the catch.
        val indexToStartColor: Int = text.indexOf("covered")
        spannableString.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.colorPrimary
                )
            ), indexToStartColor, text.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // The fallback puts the unstyled title in tabOne with the same margins. titleText is left
        // untouched.
        binding.titleText.setText(spannableString)} catch (e: Exception) {
            AppUtils.logException(e)
            binding.tabOne.setText(title)
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            params.setMargins(
                AppUtils.dpToPixels(requireActivity(), 34f), // left
                AppUtils.dpToPixels(requireActivity(), 16f), // top
                AppUtils.dpToPixels(requireActivity(), 34f), // right
                AppUtils.dpToPixels(requireActivity(), 0f)  // bottom
            )
            binding.tabOne.layoutParams = params
        }
    }

    /**
     * Sets loading state visibility
     * @param isLoading Whether loading is in progress
     */
    fun setLoadingVisible(isLoading: Boolean) {
        try {
            binding.footerText.visibility = if (isLoading) View.VISIBLE else View.GONE
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Sets up the ViewPager for insights
     */
    private fun setupViewPager() {
        try {
            // Determine if answer has been provided
            val isAnswered = AppPreferences.getInstance().getFlag(
                requireActivity(),
                "isAnswer"
            )

            // Create and set adapter
            insightAdapter = HealthInsightPagerAdapter(this, isAnswered)
            binding.insightPager.adapter = insightAdapter
            // Users cannot swipe, so pages change only through selectAnswerPage.
            binding.insightPager.isUserInputEnabled = false

            // Replace the pager's scroller through reflection
            try {
                // The pager's scroller is replaced through reflection. If the field is missing or
                // cannot be set, the exception is swallowed and the default scrolling stays.
                val scrollerField = ViewPager::class.java.getDeclaredField("mScroller")
                scrollerField.isAccessible = true

                val context = binding.insightPager.context
                val interpolator = DecelerateInterpolator()

                val scroller = FixedSpeedScroller(context, interpolator)
                scrollerField[binding.insightPager] = scroller

            } catch (e: NoSuchFieldException) {
                // The field doesn't exist, just ignore
            } catch (e: IllegalArgumentException) {
                // From java.lang.reflect.Field.set()
            } catch (e: IllegalAccessException) {
                // From java.lang.reflect.Field.set()
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Initialize the view model
     */
    private fun setupViewModel() {
        try {
            // Scoped to the activity, so the view model is shared with that activity's other
            // fragments and outlives this fragment's view.
            viewModel = ViewModelProvider(requireActivity()).get(InsightViewModel::class.java)
            fetchInsight()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Sets up the vitals list with the provided data
     * @param vitals List of vital data to display
     */
    private fun setupVitalsList(
        vitals: ArrayList<HealthCityResponse.CityVitalsData>,
        cityData: HealthCityResponse.CityData
    ) {
        // A fresh snap helper, adapter and layout manager are created on each successful response
        // that has vitals.
        snapHelper = LinearSnapHelper()

        cityAdapter = VitalsAdapter(requireActivity(), cityData)

        layoutManager = ProminentLayoutManager(requireActivity())

        recyclerView!!.apply {
            setItemViewCacheSize(4)
            setLayoutManager(this@HealthInsightFragment.layoutManager)
            setAdapter(cityAdapter)
            addItemDecoration(
                SpacingDecoration(
                    getResources().getDimensionPixelSize(R.dimen.carousel_spacing)
                )
            )

            addItemDecoration(BoundsOffsetDecoration())


            setNestedScrollingEnabled(false)
        }

        snapHelper.attachToRecyclerView(recyclerView)

        val size = cityData.vitals?.size
        val itemCount = size
        // Start far into the list so the user can swipe both left and right
        val middle = itemCount!! * 10000 / 2
        // The start position is always a multiple of the vitals count, so position % size is 0 and
        // the first vital sits there. That is why ScrollToCityRunnable highlights index 0.
        // Example: 4 vitals give middle = 20000 of 40000 items, and 20000 % 4 = 0.
        scrollToCity(position = middle, cityData)
    }

    /**
     * Navigate to blog list for a specific vital
     * @param vitalId ID of the vital to show blogs for
     */
    private fun openBlogList(vitalId: String) {
        try {
            AppUtils.replaceFragment(
                requireActivity(),
                BlogListFragment.newInstanceByName(vitalId),
                R.id.container
            )
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Restores the default style of the previously selected card
     * @param recyclerView List holding the card
     * @param vitals List of vital data
     */
    private fun resetCardStyle(
        recyclerView: RecyclerView,
        vitals: ArrayList<HealthCityResponse.CityVitalsData>?
    ) {
        try {
            selectedCard?.setCardBackgroundColor(
                ContextCompat.getColor(requireActivity(), R.color.un_selected_c)
            )
            selectedCard?.findViewById<TextView?>(R.id.high_creati)
                ?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.black))
            selectedCard?.findViewById<TextView?>(R.id.some_id)
                ?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.black))
            selectedCard?.findViewById<TextView?>(R.id.city_name)
                ?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.black))
            selectedCard?.findViewById<TextView?>(R.id.b_p_name)
                ?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.black))
            selectedCard?.findViewById<View?>(R.id.view4)
                ?.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.black))
            selectedCard?.findViewById<TextView?>(R.id.city_name)
                ?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.black))

            val imageView = selectedCard?.findViewById<ImageView>(R.id.b_p_image)
            imageView!!.tintImage(R.color.colorPrimary)

            // Clearing the reference makes the reset run once per selection, because the scroll
            // listener resets only when selectedCard is non-null.
            selectedCard = null
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Select a specific answer page and navigate accordingly
     * @param pageNumber Target page number
     * @param selectedAnswer Text of the selected answer
     */
    fun selectAnswerPage(
        pageNumber: Int,
        selectedAnswer: String,
        leadId: Int
    ) {
        try {
            // Navigate to the appropriate page
            binding.insightPager.setCurrentItem(pageNumber, true)

            // Notify adapter of data change
            insightAdapter?.notifyDataSetChanged()

            // Submit lead data when appropriate
            if (selectedAnswer.contains("no", false) && pageNumber == 1) {
                submitLead(leadId)
            } else if (pageNumber == 2) {
                submitLead(leadId)
            }

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Extension function to change icon tint
     */
    fun ImageView.tintImage(@ColorRes color: Int) {
        ImageViewCompat.setImageTintList(
            this,
            ColorStateList.valueOf(ContextCompat.getColor(this.context, color))
        )
    }

    /**
     * Called when the fragment is attached to the activity
     * @param context The context
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The host activity must implement CityListener. Otherwise the cast throws, listener
            // stays null and city changes are not reported.
            listener = context as CityListener
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Called when the fragment is created
     * @param savedInstanceState The saved instance state
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    /**
     * Called when the view is created
     * @param inflater The layout inflater
     * @param container The parent view container
     * @param savedInstanceState The saved instance state
     * @return The inflated fragment view
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        try {
            // binding must exist before setupViewModel, since the response handler writes to it.
            // Observers fire only once the view lifecycle is started, so recyclerView is assigned
            // before any response is handled.
            binding = FragmentHealthInsightBinding.inflate(inflater)
            setupViewModel()
            recyclerView = binding.insightList
            setupViewPager()
            return binding.getRoot()
        } catch (e: Exception) {
            AppUtils.logException(e)
            // With no view returned, the fragment shows nothing.
            return null
        }
    }

    /**
     * ItemDecoration to add spacing between carousel items
     */
    class SpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

        /**
         * Inner items get half the spacing on each side, so two neighbours end up a full spacing
         * apart. Example: a spacing of 24px gives 12px on each side.
         */
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            val adapterPosition: Int = parent.getChildAdapterPosition(view)
            // Skip start decoration for the first item
            outRect.left = if (adapterPosition == 0) 0 else spacing / 2

            // Skip end decoration for the last item to avoid extra right padding
            outRect.right = if (adapterPosition == (state.getItemCount() - 1)) 0 else spacing / 2

        }
    }

    // Runs once before the next draw to snap to and highlight the item at the given position
    class ScrollToCityRunnable(
        private val recyclerView: RecyclerView,
        private val fragment: HealthInsightFragment,
        private val position: Int,
        private val cityData: HealthCityResponse.CityData
    ) : Runnable {
        override fun run() {
            // If the target position is not laid out yet, this returns and nothing is highlighted.
            val view = fragment.layoutManager.findViewByPosition(position) ?: return
            val cardView = view as MaterialCardView
            val snapDistance = fragment.snapHelper.calculateDistanceToFinalSnap(fragment.layoutManager, cardView)
            if (snapDistance != null) {
                // Negating the snap helper's x distance puts the card where a snap would settle
                // it. Example: a distance of 40px becomes an offset of -40.
                fragment.layoutManager.scrollToPositionWithOffset(position, -snapDistance[0])

                fragment.highlightCard(cardView, cityData.vitals, 0)
            }

        }
    }

    companion object
}
