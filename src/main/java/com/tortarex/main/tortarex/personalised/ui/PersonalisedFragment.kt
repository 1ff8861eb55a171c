/*
 * Drives the personalised page and supplies small function objects for resolving view models. Each
 * top-level Lambda subclass answers one question a view-model lookup asks (which store, which
 * factory, which creation extras), taking the answer from the hosting activity or from an owner
 * produced by a Lazy; FunctionObserver2 turns a function into a LiveData observer.
 * PersonalisedFragment binds its layout in onCreateView, then in onViewCreated fills the header,
 * wires the buttons and starts four independent fetches: notification count, booking grid, health
 * score and health stats. Each fetch is observed on viewLifecycleOwner and shows or hides only its
 * own section. Taps on grid items, vitals and suggestions open other screens or the dos and don'ts
 * sheet.
 */
package com.tortarex.main.tortarex.personalised.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.Lambda
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.WebActivity
import com.tortarex.main.tortarex.databinding.PersonalisedFragmentBinding
import com.tortarex.main.tortarex.healthTracker.HealthTrackerActivity
import com.tortarex.main.tortarex.home.NotificationCenterFragment
import com.tortarex.main.tortarex.home.models.NotificationCountResponse
import com.tortarex.main.tortarex.home.viewModels.HomeScreenViewModel
import com.tortarex.main.tortarex.personalised.adapters.HealthScoreAdapter
import com.tortarex.main.tortarex.personalised.adapters.PersonalisedGridAdapter
import com.tortarex.main.tortarex.personalised.adapters.SuggestionAdapter
import com.tortarex.main.tortarex.personalised.adapters.VitalAdapter
import com.tortarex.main.tortarex.personalised.models.PersonalisedAutoDiagnosisRequest
import com.tortarex.main.tortarex.personalised.models.PersonalisedAutoDiagnosisResponse
import com.tortarex.main.tortarex.personalised.models.PersonalisedGridRequest
import com.tortarex.main.tortarex.personalised.models.PersonalisedGridResponse
import com.tortarex.main.tortarex.personalised.models.PersonalisedHealthStatsResponse
import com.tortarex.main.tortarex.personalised.models.PersonalisedScoreResponse
import com.tortarex.main.tortarex.personalised.viewModels.PersonalisedViewModel
import com.tortarex.main.tortarex.reports.MyReportsActivity
import com.tortarex.main.tortarex.search.SearchOptionsActivity
import com.tortarex.main.tortarex.ui.MyBookingActivity
import com.tortarex.main.tortarex.ui.repositories.Resource

/**
 * Returns the fragment it was built with, as a no-argument function.
 */
class FragmentProvider(private val fragment: Fragment) : Lambda<Fragment>(0), Function0<Fragment> {
    override fun invoke() = fragment
}

/**
 * Looks up the hosting activity's store at invoke time, not at construction; requireActivity
 * throws if the fragment is detached by then.
 */
class FragmentStoreOwnerProvider(private val fragment: Fragment) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}

/**
 * Casts whatever the wrapped producer returns, so a producer yielding anything other than a
 * ViewModelStoreOwner fails with ClassCastException on invoke.
 */
class StoreOwnerCaster(private val producer: Function0<*>) : Lambda<ViewModelStoreOwner>(0), Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return producer.invoke() as ViewModelStoreOwner
    }
}


/**
 * Returns the activity's default factory; FragmentFactoryProvider below does exactly the same.
 */
class OwnerFactoryProvider(private val fragment: Fragment) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}

/**
 * Prefers non-null extras from the producer; a null producer, or one returning null, falls back to
 * the activity's default creation extras.
 */
class OwnerExtrasProvider(private val extrasProducer: Function0<CreationExtras?>?, private val fragment: Fragment) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}

class FragmentFactoryProvider(private val fragment: Fragment) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}

class FragmentActivityStoreProvider(private val fragment: Fragment) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}

class FragmentExtrasProvider(private val extrasProducer: Function0<CreationExtras?>?, private val fragment: Fragment) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}

/**
 * Producer extras win when non-null. Otherwise reading viewModelLazy.value initialises the lazy,
 * and its owner supplies default extras only if it implements HasDefaultViewModelProviderFactory;
 * any other owner yields CreationExtras.Empty.
 */
class LazyExtrasProvider(private val extrasProducer: Function0<CreationExtras?>?, private val viewModelLazy: Lazy<*>) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        extrasProducer?.invoke()?.let { return it }
        val owner = (viewModelLazy.value as ViewModelStoreOwner)
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}

/**
 * Uses the lazily produced owner's default factory when it has one, and otherwise falls back to
 * the fragment's own default factory.
 */
class LazyFactoryProvider(private val fragment: Fragment, private val viewModelLazy: Lazy<*>) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = (viewModelLazy.value as ViewModelStoreOwner)
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory
        } else {
            fragment.defaultViewModelProviderFactory
        }
    }
}

/**
 * Resolving the store forces viewModelLazy, whose value must be a ViewModelStoreOwner or the cast
 * throws.
 */
class LazyStoreProvider(private val viewModelLazy: Lazy<*>) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return (viewModelLazy.value as ViewModelStoreOwner).viewModelStore
    }
}

/**
 * Equality and hashing go by the wrapped function, so two wrappers around the same function
 * compare equal and hash alike.
 */
internal class FunctionObserver2(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Only another object that is both an Observer and a FunctionAdapter can be equal;
        // anything else, including null, gives false.
        if (other is Observer<*> && other is FunctionAdapter) return getFunctionDelegate() == other.getFunctionDelegate()
        return false
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
    override fun onChanged(t: Any?) {
        function.invoke(t)
    }
}

/**
 * The Personalised tab ("My Tortarex"): the user's bookings grid with the exclusive offer and quick
 * help, the health score with the parameters to improve, the latest vitals and the suggestions
 * drawn from the last reports. A user with no personalised data sees the book-a-test prompt.
 */
internal class PersonalisedFragment : Fragment(), PersonalisedGridAdapter.ActionListener,
    SuggestionAdapter.SuggestionClickListener, VitalAdapter.VitalClickListener {

    companion object {
        fun newInstance(): PersonalisedFragment {
            return PersonalisedFragment()
        }
    }

    /**
     * Nullable because onDestroyView clears it. Every access goes through ?., so a click handled
     * after the view is gone changes nothing.
     */
    private var binding: PersonalisedFragmentBinding? = null
    private lateinit var viewModel: PersonalisedViewModel
    private lateinit var homeViewModel: HomeScreenViewModel
    /**
     * Kept so the view-more button can toggle expansion. It is null until the first successful
     * health score, and each later success replaces it with a new adapter.
     */
    private var healthScoreAdapter: HealthScoreAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = PersonalisedFragmentBinding.inflate(inflater)
        // This view model is scoped to the fragment, while the next is scoped to the activity, so
        // every caller that asks the activity's provider gets the same HomeScreenViewModel.
        viewModel = ViewModelProvider(this).get(PersonalisedViewModel::class.java)
        homeViewModel = ViewModelProvider(requireActivity()).get(HomeScreenViewModel::class.java)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            showHeader()
            setClickListeners()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        // Sits outside the try above, so the fetches still start even if header or listener setup
        // throws.
        loadAll()
        AppUtils.trackScreenEvent(activity, "User landed on the personalised page", "n_personalised_page_view", "Personalised")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Read from preferences on every call. requireActivity throws when the fragment is detached,
     * and each caller's try block catches that.
     */
    private fun userId(): String? = AppPreferences.getInstance().getUserId(requireActivity())

    /**
     * The user id fills both of the first two fields. A new request is built for every fetch, so a
     * changed city is picked up on the next load.
     */
    private fun gridRequest(): PersonalisedGridRequest =
        PersonalisedGridRequest(userId(), userId(), AppPreferences.getInstance().getCity(requireActivity()))

    private fun showHeader() {
        val preferences = AppPreferences.getInstance()
        val name = preferences.getName(requireActivity())
        // A null or empty saved name falls back to the app name.
        binding?.statusText?.text = if (TextUtils.isEmpty(name)) getString(R.string.app_name) else name
        binding?.subtitleText?.text = preferences.getCurrentLocationName(requireActivity())
    }

    private fun setClickListeners() {
        binding?.middleLayout?.setOnClickListener {
            try {
                // Adds the notification centre on top in the activity's container and records it
                // on the back stack. Because it is added rather than replaced, this page keeps its
                // view, and Back returns to it.
                requireActivity().supportFragmentManager.beginTransaction()
                    .add(R.id.container, NotificationCenterFragment.create())
                    .addToBackStack("NotificationCenterFragment")
                    .commit()
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        }
        binding?.secondButton?.setOnClickListener {
            startActivity(Intent(requireActivity(), SearchOptionsActivity::class.java))
        }
        binding?.sixthButton?.setOnClickListener {
            // Does nothing until a health score has loaded. After the toggle, the label follows
            // the adapter's state: expanded reads "View less".
            healthScoreAdapter?.let {
                it.toggleExpanded()
                binding?.sixthButton?.text = if (it.isExpanded()) "View less" else "View more"
            }
        }
        binding?.firstButton?.setOnClickListener {
            startActivity(Intent(requireActivity(), HealthTrackerActivity::class.java))
        }
        binding?.thirdButton?.setOnClickListener {
            AppUtils.makeCall(requireActivity(), "")
        }
        binding?.seventhButton?.setOnClickListener {
            // Retry hides the error layout and then reissues all four requests. Each observe call
            // registers a new observer on whatever the view model returns.
            binding?.bottomLayout?.visibility = View.GONE
            loadAll()
        }
    }

    /**
     * The four fetches start together and report independently, so each section appears as its own
     * result arrives and none waits for another.
     */
    private fun loadAll() {
        loadNotificationCount()
        loadGrid()
        loadHealthScore()
        loadHealthStats()
    }

    private fun loadNotificationCount() {
        try {
            homeViewModel.fetchUnreadNotificationCount(userId()).observe(viewLifecycleOwner) { result: Resource<*> ->
                try {
                    if (result.status == Resource.Status.SUCCESS) {
                        // A missing response or count reads as 0, which hides the badge; for
                        // example, 3 shows "3" and makes the badge visible.
                        val count = (result.data as NotificationCountResponse?)?.data ?: 0
                        binding?.captionText?.text = count.toString()
                        binding?.captionText?.visibility = if (count > 0) View.VISIBLE else View.GONE
                    }
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun loadGrid() {
        try {
            viewModel.fetchGrid(gridRequest())?.observe(viewLifecycleOwner) { result: Resource<*> ->
                try {
                    // Only a grid ERROR reveals the retry layout, and loading or other states are
                    // ignored. Failures in the other three fetches never show it.
                    when (result.status) {
                        Resource.Status.SUCCESS -> showGrid(result.data as PersonalisedGridResponse?)
                        Resource.Status.ERROR -> binding?.bottomLayout?.visibility = View.VISIBLE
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

    /**
     * An empty grid shows the book-a-test prompt in place of the personalised content.
     */
    private fun showGrid(response: PersonalisedGridResponse?) {
        val data = response?.data
        val grid = data?.bookingGrid
        // Status must be exactly true. A null or false status, null data, or a null or empty grid
        // shows the prompt and returns early, leaving the offer and quick-help sections untouched.
        if (response?.status != true || grid.isNullOrEmpty()) {
            binding?.topLayout?.visibility = View.VISIBLE
            binding?.detailLayout?.visibility = View.GONE
            return
        }
        binding?.topLayout?.visibility = View.GONE
        binding?.detailLayout?.visibility = View.VISIBLE
        binding?.listView?.layoutManager = LinearLayoutManager(requireActivity())
        binding?.listView?.isNestedScrollingEnabled = false
        // The grid is copied into a new ArrayList for the adapter, and this fragment receives the
        // rebook, report and special-package taps.
        binding?.listView?.adapter = PersonalisedGridAdapter(requireActivity(), ArrayList<PersonalisedGridResponse.BookingGrid?>(grid), this)

        val offer = data?.exclusiveOffer
        // The offer card needs a non-empty title. The claim button shows only when displayClaimBtn
        // is exactly true, and it opens search.
        if (offer != null && !TextUtils.isEmpty(offer.title)) {
            binding?.contentLayout?.visibility = View.VISIBLE
            binding?.ageText?.text = offer.title
            binding?.nameText?.text = offer.h1
            binding?.genderText?.text = offer.tnc
            binding?.fifthButton?.visibility = if (offer.displayClaimBtn == true) View.VISIBLE else View.GONE
            binding?.fifthButton?.setOnClickListener {
                startActivity(Intent(requireActivity(), SearchOptionsActivity::class.java))
            }
            val icon = binding?.avatarView
            // The icon loads only when its URL is non-empty and the view is bound; otherwise the
            // image view is left as it was.
            if (!TextUtils.isEmpty(offer.icon) && icon != null) {
                Glide.with(requireActivity()).load(offer.icon).into(icon)
            }
        } else {
            binding?.contentLayout?.visibility = View.GONE
        }

        val quickHelp = data?.quickHelp
        if (quickHelp != null) {
            binding?.progressLayout?.visibility = View.VISIBLE
            binding?.noteText?.text = quickHelp.title
            binding?.percentText?.text = quickHelp.h1
            // fourthButton is always hidden here. The call button shows only when callBtn is
            // exactly true, and it keeps its layout text when callBtnText is empty.
            binding?.fourthButton?.visibility = View.GONE
            binding?.thirdButton?.visibility = if (quickHelp.callBtn == true) View.VISIBLE else View.GONE
            if (!TextUtils.isEmpty(quickHelp.callBtnText)) {
                binding?.thirdButton?.text = quickHelp.callBtnText
            }
        } else {
            binding?.progressLayout?.visibility = View.GONE
        }
    }

    private fun loadHealthScore() {
        try {
            // This result is read as a PersonalisedScoreResponse. Success with status true and a
            // non-null healthScore shows the score card; any other success hides the card;
            // non-success states change nothing.
            viewModel.fetchGridDetails(gridRequest())?.observe(viewLifecycleOwner) { result: Resource<*> ->
                try {
                    if (result.status == Resource.Status.SUCCESS) {
                        val response = result.data as PersonalisedScoreResponse?
                        val data = response?.data
                        if (response?.status == true && data?.healthScore != null) {
                            binding?.emptyLayout?.visibility = View.VISIBLE
                            binding?.labelText?.text = data?.title
                            // The score goes straight into the arc's progress; for example, 72
                            // sets progress to 72.
                            binding?.arcProgress?.progress = data?.healthScore ?: 0
                            binding?.valueText?.text = data?.averageText
                            val parameters = data?.parameterDetails ?: ArrayList()
                            healthScoreAdapter = HealthScoreAdapter(requireActivity(), parameters)
                            binding?.secondList?.layoutManager = LinearLayoutManager(requireActivity())
                            binding?.secondList?.isNestedScrollingEnabled = false
                            binding?.secondList?.adapter = healthScoreAdapter
                            // View-more appears only when there are more than four parameters: 5
                            // parameters show it, 4 hide it.
                            binding?.sixthButton?.visibility = if (parameters.size > 4) View.VISIBLE else View.GONE
                        } else {
                            binding?.emptyLayout?.visibility = View.GONE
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

    private fun loadHealthStats() {
        try {
            // This result is read as health stats and is applied only when the response status is
            // exactly true. Anything else leaves the section as it was.
            viewModel.fetchGridSummary(gridRequest())?.observe(viewLifecycleOwner) { result: Resource<*> ->
                try {
                    if (result.status == Resource.Status.SUCCESS) {
                        val response = result.data as PersonalisedHealthStatsResponse?
                        if (response?.status == true) {
                            showStats(response.data)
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
     * With no vitals recorded the add-vitals card shows instead of the vitals grid.
     */
    private fun showStats(data: PersonalisedHealthStatsResponse.Data?) {
        val vitals = data?.vital?.vitalDetails
        // The outer frame shows for any stats that reach here. Inside it, exactly one of the
        // vitals grid and the add-vitals card is visible.
        binding?.bannerFrame?.visibility = View.VISIBLE
        if (vitals.isNullOrEmpty()) {
            binding?.bannerLayout?.visibility = View.GONE
            binding?.headerCard?.visibility = View.VISIBLE
        } else {
            binding?.headerCard?.visibility = View.GONE
            binding?.bannerLayout?.visibility = View.VISIBLE
            binding?.priceText?.text = data?.vital?.title
            // Vitals are laid out two per row.
            binding?.recyclerView?.layoutManager = GridLayoutManager(requireActivity(), 2)
            binding?.recyclerView?.isNestedScrollingEnabled = false
            binding?.recyclerView?.adapter = VitalAdapter(requireActivity(), vitals, this)
        }
        val suggestions = data?.suggestions
        // Suggestions scroll horizontally, and the list is hidden when they are null or empty.
        if (!suggestions.isNullOrEmpty()) {
            binding?.fourthList?.visibility = View.VISIBLE
            binding?.fourthList?.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
            binding?.fourthList?.adapter = SuggestionAdapter(requireActivity(), suggestions, this)
        } else {
            binding?.fourthList?.visibility = View.GONE
        }
    }

    override fun onRebookClick(grid: PersonalisedGridResponse.BookingGrid?) {
        try {
            // Opens the booking detail for the tapped order in the upcoming list; a null grid
            // sends a null id.
            val intent = Intent(requireActivity(), MyBookingActivity::class.java)
            intent.putExtra("list_type", MyBookingActivity.LIST_TYPE_UPCOMING)
            intent.putExtra("isBookingDetail", true)
            intent.putExtra("id", grid?.orderId)
            startActivity(intent)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onReportClick(grid: PersonalisedGridResponse.BookingGrid?) {
        try {
            startActivity(Intent(requireActivity(), MyReportsActivity::class.java))
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onSpecialPackageClick(grid: PersonalisedGridResponse.BookingGrid?) {
        try {
            // A non-empty redirectToProduct opens in WebActivity under the "blog" extra; otherwise
            // the user lands on search.
            val url = grid?.redirectToProduct
            if (!TextUtils.isEmpty(url)) {
                val intent = Intent(requireActivity(), WebActivity::class.java)
                intent.putExtra("blog", url)
                startActivity(intent)
            } else {
                startActivity(Intent(requireActivity(), SearchOptionsActivity::class.java))
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Asks for the dos and don'ts behind a suggestion and shows them in a sheet.
     */
    override fun onSuggestionClick(suggestion: PersonalisedHealthStatsResponse.Suggestions?) {
        try {
            // Carries the same user and city values as gridRequest, plus the suggestion's order id
            // and grid type.
            val request = PersonalisedAutoDiagnosisRequest(
                userId(), userId(), AppPreferences.getInstance().getCity(requireActivity()),
                suggestion?.orderId, suggestion?.gridType
            )
            // Each tap starts its own fetch with its own observer, and every successful response
            // that carries data opens a sheet.
            viewModel.fetchAutoDiagnosis(request)?.observe(viewLifecycleOwner) { result: Resource<*> ->
                try {
                    if (result.status == Resource.Status.SUCCESS) {
                        val data = (result.data as PersonalisedAutoDiagnosisResponse?)?.data
                        if (data != null) {
                            // The sheet is shown through childFragmentManager, so it belongs to
                            // this fragment. The grid type also becomes the sheet's heading.
                            SuggestionsBottomSheet.newInstance(data.dos, data.donts, suggestion?.gridType)
                                .show(childFragmentManager, "SuggestionsBottomSheet")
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

    override fun onVitalClick(vital: PersonalisedHealthStatsResponse.VitalDetails?) {
        try {
            // Every vital, whichever is tapped, opens the same health tracker screen.
            startActivity(Intent(requireActivity(), HealthTrackerActivity::class.java))
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }
}
