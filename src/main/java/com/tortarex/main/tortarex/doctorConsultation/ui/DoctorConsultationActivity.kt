/*
 * Builds the nav host at runtime, chooses the start screen from the intent, and keeps the shared
 * toolbar, search box and pay bar in step with the destination on show. Child screens reach it
 * through the listener interfaces it implements. Hint, card and speciality taps become navigate
 * calls, and the price and chosen payment gateway go to the booking fragment found in the nav
 * host. Member-sheet events dismiss or redirect the sheet and pass the chosen customer to the
 * dental view model, while typed search text goes to the consultation view model's symptom search
 * value.
 */
package com.tortarex.main.tortarex.doctorConsultation.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.common.BaseActivity
import com.tortarex.main.tortarex.databinding.ActivityDoctorConsultationBinding
import com.tortarex.main.tortarex.doctorConsultation.models.ConsultationSpecialityResponse
import com.tortarex.main.tortarex.doctorConsultation.viewmodel.DoctorConsultationViewModel
import com.tortarex.main.tortarex.family.AddEditMemberFragment
import com.tortarex.main.tortarex.models.CartUpdateResponse
import com.tortarex.main.tortarex.models.CustomerResponse
import com.tortarex.main.tortarex.home.models.MultiMemberResponse
import com.tortarex.main.tortarex.mydentalplan.viewModel.MyDentalPlanViewModel
import com.tortarex.main.tortarex.ui.PaymentSelectionFragment
import com.tortarex.main.tortarex.ui.SelectMemberBottomSheetFragment
import com.tortarex.main.tortarex.ui.SelectMemberFragment

/**
 * Hosts the doctor consultation screens in one nav graph (nav_doctor_consultation). The
 * "navigation" extra picks the first screen: "doctor_list" (a speciality's doctors, "doctor_data"),
 * "cat_all" (all specialists of a category, "cat_search"), "search_symptoms" or
 * "search_symptoms_home" (search by symptom), "consultation" (book a dietitian consultation); any
 * other value, such as "speciality", opens the consultation home. The intent's extras become the
 * start screen's arguments.
 */
class DoctorConsultationActivity : BaseActivity(),
    DoctorConsultationHomeFragment.OnHintListener,
    DoctorConsultationHomeFragment.SymptomsArrayListener,
    DoctorConsultationFragment.OnPriceInteraction,
    PaymentSelectionFragment.PaymentCallback,
    SelectMemberBottomSheetFragment.CartUpdateListener,
    SelectMemberFragment.OnSelectMemberFragListener,
    AddEditMemberFragment.OnAddEditMemberFragListener {

    private lateinit var binding: ActivityDoctorConsultationBinding
    private lateinit var navHostFragment: NavHostFragment
    /**
     * Set only in setupNavHost. If onCreate's try fails before that point, any later use, such as
     * up navigation, throws UninitializedPropertyAccessException.
     */
    private lateinit var navController: NavController
    private lateinit var viewModel: DoctorConsultationViewModel
    private lateinit var dentalViewModel: MyDentalPlanViewModel
    /**
     * The last symptom list reported by the home screen. It stays null until onSymptomsUpdated
     * runs, and is then passed along when a symptoms view-all opens the search.
     */
    private var symptoms: ArrayList<ConsultationSpecialityResponse.CardData>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            binding = DataBindingUtil.setContentView(this, R.layout.activity_doctor_consultation)
            binding.activity = this
            binding.lifecycleOwner = this

            // Both view models are scoped to the activity, so fragments that ask with the activity
            // as owner share these same instances.
            viewModel = ViewModelProvider(this)[DoctorConsultationViewModel::class.java]
            dentalViewModel = ViewModelProvider(this)[MyDentalPlanViewModel::class.java]

            initNavigationAndActionBar()
            setupNavHost(savedInstanceState)
            setupSearch()

            binding.continueBtn.setOnClickListener { onContinueToPay() }
            binding.continueButton.setOnClickListener { openMyConsultationList() }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun initNavigationAndActionBar() {
        try {
            setupActionBar(binding.toolbarLayout)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * The layout holds an empty container, so the NavHostFragment is added here. After a
     * recreation the fragment manager has restored it, and its graph with it.
     */
    private fun setupNavHost(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            navHostFragment = NavHostFragment()
            // commitNow attaches the fragment immediately, so its navController is available on
            // the following lines; a deferred commit would leave the fragment not yet created when
            // navController is read.
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentDoctorNavHost, navHostFragment)
                .setPrimaryNavigationFragment(navHostFragment)
                .commitNow()
            navController = navHostFragment.navController
            val graph = navController.navInflater.inflate(R.navigation.nav_doctor_consultation)
            // The start destination is set on the inflated graph before setGraph makes the graph
            // live. For example, "cat_all" starts at categoryViewAllFragment.
            graph.setStartDestination(startDestination(intent.getStringExtra("navigation")))
            // All intent extras become the start destination's arguments; intent.extras is null
            // when none were given.
            navController.setGraph(graph, intent.extras)
        } else {
            // After recreation, the restored fragment is looked up by its container id; the cast
            // fails if anything else sits there.
            navHostFragment = supportFragmentManager.findFragmentById(R.id.fragmentDoctorNavHost) as NavHostFragment
            navController = navHostFragment.navController
        }
        // Registered in both branches because the listener belongs to this activity instance. It
        // also fires at once for the current destination, so the views are set up on start.
        navController.addOnDestinationChangedListener { _, destination, _ -> updateViews(destination) }
    }

    /**
     * Up goes back through the consultation screens and leaves from the first one.
     */
    override fun onSupportNavigateUp(): Boolean {
        // navigateUp returns false at the start destination, which here means leaving the
        // activity.
        if (!navController.navigateUp()) {
            finish()
        }
        return true
    }

    private fun startDestination(navigation: String?): Int {
        return when (navigation) {
            "doctor_list" -> R.id.doctorListFragment
            "cat_all" -> R.id.categoryViewAllFragment
            "search_symptoms", "search_symptoms_home" -> R.id.searchSymptomsFragment
            "consultation" -> R.id.doctorConsultationFragment
            else -> R.id.doctorConsultationHomeFragment
        }
    }

    /**
     * The search box feeds the symptom search, the pay bar belongs to the booking screen and the
     * my-consultations button to the home screen.
     */
    private fun updateViews(destination: NavDestination) {
        try {
            destination.label?.let { setToolbarTitle(it.toString()) }
            val id = destination.id
            // For example, on searchSymptomsFragment the search views show while the pay bar and
            // the my-consultations button hide; materialButton is hidden on every destination.
            binding.searchLayout.visibility = if (id == R.id.searchSymptomsFragment) View.VISIBLE else View.GONE
            binding.searchText.visibility = if (id == R.id.searchSymptomsFragment) View.VISIBLE else View.GONE
            binding.continueButton.visibility = if (id == R.id.doctorConsultationHomeFragment) View.VISIBLE else View.GONE
            val payBar = if (id == R.id.doctorConsultationFragment) View.VISIBLE else View.GONE
            binding.priceLayout.visibility = payBar
            binding.amountLayout.visibility = payBar
            binding.price.visibility = payBar
            binding.continueBtn.visibility = payBar
            binding.materialButton.visibility = View.GONE
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun setupSearch() {
        binding.searchText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // A cleared box sends an empty string rather than null.
                viewModel.getSymptomSearchText().value = s?.toString() ?: ""
            }
        })
    }

    /**
     * The nav host's primary fragment is the one showing; the first child fragment is the fallback
     * when none is set.
     */
    private fun currentFragment(): Fragment? {
        return navHostFragment.childFragmentManager.primaryNavigationFragment
            ?: navHostFragment.childFragmentManager.fragments.firstOrNull()
    }

    private fun navigate(destination: Int, args: Bundle) {
        try {
            // Errors such as a destination unreachable from the current screen are logged, and the
            // tap does nothing.
            navController.navigate(destination, args)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Bound to the my-consultations button of the layout.
     */
    fun openMyConsultationList() {
        navigate(R.id.myDoctorConsultationListFragment, Bundle())
    }

    private fun onContinueToPay() {
        try {
            val fragment = currentFragment()
            // Only the booking screen acts on the pay button; from any other screen the tap is
            // ignored.
            if (fragment is DoctorConsultationFragment) {
                fragment.onContinueToPay()
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onHintDismissed() {}

    /**
     * A view-all value naming symptoms opens the symptom search; any other opens that category's
     * specialists.
     */
    override fun onHintSelected(hint: String, position: Int?) {
        // The test is a substring match: any value containing symptoms_all opens the symptom
        // search with the cached symptoms. Those are null if the home screen never reported them.
        if (hint.contains("symptoms_all")) {
            navigate(R.id.searchSymptomsFragment, bundleOf("cat_search" to hint, "symptoms_array" to symptoms))
        } else {
            // A null position is sent as count 0.
            navigate(R.id.categoryViewAllFragment, bundleOf("cat_search" to hint, "count" to (position ?: 0)))
        }
    }

    override fun onCardSelected(cardData: ConsultationSpecialityResponse.CardData?) {
        navigate(R.id.doctorListFragment, bundleOf("doctor_data" to cardData))
    }

    /**
     * Uses the same routing as a hint tap.
     */
    override fun onAllSpecialityInteraction(cardData: String, position: Int?) {
        onHintSelected(cardData, position)
    }

    override fun onSymptomSelected(cardData: String) {}

    override fun onSymptomsUpdated(list: ArrayList<ConsultationSpecialityResponse.CardData>) {
        symptoms = list
    }

    override fun onPriceChanged(amount: Int) {
        try {
            // The price is the ruppee_icon string with the whole amount appended, so 450 adds
            // "450" after it.
            binding.price.text = getString(R.string.ruppee_icon) + amount
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * The payment sheet hands the chosen gateway back here; the booking screen books with it.
     */
    override fun onGatewayConfirmed(gateway: String) {
        try {
            val fragment = currentFragment()
            if (fragment is DoctorConsultationFragment) {
                // If the booking screen is no longer the current fragment, the gateway is dropped.
                fragment.startBooking(gateway)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onCartUpdated(data: CartUpdateResponse?) {}

    override fun onMembersSelected(customerList: List<*>?, size: Int) {}

    override fun onMembersRemoved(customerList: List<*>?, size: Int) {
        try {
            dismissMemberSheet()
            // size is used as an index. For a list of two customers, size 1 picks the second,
            // while size 2 is out of range, so getOrNull gives null and nothing reaches the dental
            // view model. An element that is not a CustomerResponse.Customer is skipped too.
            val customer = customerList?.getOrNull(size)
            if (customer is CustomerResponse.Customer) {
                dentalViewModel.setCustomer(customer)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onSelectionCleared() {
        // The member sheet is found by the tag memberFragment; if it is not showing, nothing
        // happens.
        val memberList = supportFragmentManager.findFragmentByTag("memberFragment")
        if (memberList is SelectMemberBottomSheetFragment) {
            memberList.showAddMemberScreen()
        }
    }

    override fun onMemberAdded(customer: CustomerResponse.Customer) {
        try {
            dismissMemberSheet()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        // Sits outside the try, so the customer is still passed on when dismissing the sheet
        // throws.
        dentalViewModel.setCustomer(customer)
    }

    override fun onSlabSelected(slab: MultiMemberResponse.MultiCouponPackageSlab?, position: Int?) {}

    override fun onEditCancelled() {}

    override fun onAddCancelled() {
        val memberList = supportFragmentManager.findFragmentByTag("memberFragment")
        if (memberList is SelectMemberBottomSheetFragment) {
            // Cancelling an add takes the sheet back to its member list instead of closing it.
            memberList.returnToMemberList()
        }
    }

    private fun dismissMemberSheet() {
        val dialogFragment = supportFragmentManager.findFragmentByTag("memberFragment")
        if (dialogFragment is SelectMemberBottomSheetFragment) {
            dialogFragment.dismiss()
        }
    }

    companion object
}
