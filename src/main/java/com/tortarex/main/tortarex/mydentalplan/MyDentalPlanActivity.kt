/*
 * Runs the dental plan flow inside a navigation host and keeps the activity's submit button, price
 * card and cancel button in step with the current destination and the view model. onCreate binds
 * the layout, inflates the graph, picks its start destination from the "from" extra, registers the
 * destination listener and observes the view model's progress LiveData. Member callbacks from the
 * bottom sheet tagged "memberFragment" dismiss or redirect that sheet and pass the chosen customer
 * to the shared MyDentalPlanViewModel. Gateway and refresh calls go to the nav host's first child
 * fragment when it is a MyDentalHomeScreen. The isBookingList flag, reset on each destination
 * change, decides whether back closes the activity.
 */
package com.tortarex.main.tortarex.mydentalplan

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.TortarexApplication
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.common.BaseActivity
import com.tortarex.main.tortarex.databinding.MyDentalPlanBinding
import com.tortarex.main.tortarex.doctorConsultation.ui.DoctorConsultationFragment
import com.tortarex.main.tortarex.family.AddEditMemberFragment
import com.tortarex.main.tortarex.home.models.MultiMemberResponse
import com.tortarex.main.tortarex.models.CartUpdateResponse
import com.tortarex.main.tortarex.models.CustomerResponse
import com.tortarex.main.tortarex.mydentalplan.viewModel.MyDentalPlanViewModel
import com.tortarex.main.tortarex.ui.PaymentSelectionFragment
import com.tortarex.main.tortarex.ui.SelectMemberBottomSheetFragment
import com.tortarex.main.tortarex.ui.SelectMemberFragment

class MyDentalPlanActivity : BaseActivity(),
    SelectMemberBottomSheetFragment.CartUpdateListener,
    SelectMemberFragment.OnSelectMemberFragListener, AddEditMemberFragment.OnAddEditMemberFragListener,
    DoctorConsultationFragment.OnPriceInteraction, PaymentSelectionFragment.PaymentCallback {

    private lateinit var binding: MyDentalPlanBinding

    private lateinit var bar: Toolbar
private lateinit var dentalViewModel: MyDentalPlanViewModel
    private lateinit var navController: NavController
    private lateinit var navHostFragment: NavHostFragment

 /**
  * Set only by updateBindingVisibility: true while the booking list destination is shown, which
  * makes onBackPressed finish the activity instead of popping the back stack.
  */
 private var isBookingList=false

    override fun onMemberAdded(customer: CustomerResponse.Customer) {

        try {

            // The sheet is found by the tag "memberFragment"; if it is absent or of another type
            // nothing is dismissed, and the customer is still set below.
            val dialogFragment = supportFragmentManager.findFragmentByTag("memberFragment")

            if (dialogFragment is SelectMemberBottomSheetFragment) {
                dialogFragment.dismiss()
            }

        } catch (e: Exception) {
            AppUtils.logException(e)
        }


        // Kept outside the try so that a failure to dismiss the sheet does not stop the customer
        // from reaching the view model.
        dentalViewModel.setCustomer(customer)


    }


    fun navigateToHome() {
        try {

            // Any exception from navigate is logged, and the current screen stays.
            navController.navigate(R.id.myDentalHomeScreen)

        } catch (e: Exception) {
            AppUtils.logException(e)

        }

    }

    override fun onEditCancelled() {
        // No-op
    }

    private fun observeEnabledState() {
        try {

            // The activity is the lifecycle owner, so updates are delivered only while it is
            // active and stop when it is destroyed.
            dentalViewModel.getProgressLiveData()
                .observe(this) { enabled ->
                    updateButtonState(enabled)
                }

        } catch (e: Exception) {
            AppUtils.logException(e)
        }

    }

    private fun updateButtonState(enabled: Boolean?) {

        // A null value leaves the button as it is; true makes it enabled and clickable, and false
        // turns both off.
        enabled?.let { isEnable ->
            if (isEnable) {
                binding.submitButton.isEnabled = true
                binding.submitButton.isClickable = true
            } else {
                binding.submitButton.isEnabled = false
                binding.submitButton.isClickable = false
            }
        }
    }

    private fun setupNavigationListener() {
        try {
            // Registered before navController.graph is assigned in onCreate, so the listener also
            // receives the start destination.
            navController.addOnDestinationChangedListener { controller, destination, arguments ->
                updateBindingVisibility(controller, destination, arguments)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

    }


    private fun updateBindingVisibility(
        controller: NavController, destination: NavDestination,
        arguments: Bundle?
    ) {


        // Example: arriving at the home screen shows the price card and hides cancel. The booking
        // list hides the card and shows cancel. Any other destination hides both and clears
        // isBookingList.
        when (destination.id) {
            R.id.myDentalBookingListFragment -> {   //Destination is BookingList

                isBookingList=true
                binding.planCard.visibility= View.GONE
                binding.cancelButton.visibility = View.VISIBLE
            }

            R.id.myDentalHomeScreen -> {
                //for home screen
                isBookingList=false
                binding.planCard.visibility= View.VISIBLE
                binding.cancelButton.visibility = View.GONE
            }

            else -> {

                isBookingList=false
                binding.planCard.visibility= View.GONE
                binding.cancelButton.visibility = View.GONE

            }

        }

    }


    protected override fun onResume() {
        super.onResume()
        // The title is applied again on every resume.
        setToolbarTitle("My Dental Plan")
    }


    override fun onAddCancelled() {
        // When adding a member is cancelled, the open sheet goes back to its member list; nothing
        // happens if the sheet is not found.
        val memberList = supportFragmentManager.findFragmentByTag("memberFragment")


        if (memberList is SelectMemberBottomSheetFragment) {
            memberList.returnToMemberList()
        }
    }



    override fun onMembersSelected(customerList: List<*>?, size: Int) {}

    override fun onSlabSelected(slab: MultiMemberResponse.MultiCouponPackageSlab?, position: Int?) {}

    /**
     * The payment sheet hands the chosen gateway back here; the home screen books with it.
     */
    override fun onGatewayConfirmed(gateway: String) {
        try {
            // Only index 0 of the nav host's children is checked, so the gateway is passed on only
            // when that child is the home screen. An empty list throws IndexOutOfBoundsException,
            // which is caught and logged.
            val fragment: Fragment = navHostFragment.childFragmentManager.fragments[0]
            if (fragment is MyDentalHomeScreen) {
                fragment.submitBooking(gateway)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onMembersRemoved(customerList: List<*>?, position: Int) {

        try {

            val dialogFragment = supportFragmentManager.findFragmentByTag("memberFragment")

            if (dialogFragment is SelectMemberBottomSheetFragment) {
                dialogFragment.dismiss()
            }
        } catch (e: Exception) {
            AppUtils.logException(e)

        }



        // Requires a non-null customerList with a CustomerResponse.Customer at position; otherwise
        // this line throws, and it is outside the try block.
        dentalViewModel.setCustomer(customerList!![position] as CustomerResponse.Customer)


    }

    override fun onSelectionCleared() {

        val memberList = supportFragmentManager.findFragmentByTag("memberFragment")

        // Once the selection is cleared, the sheet switches to its add-member screen, and the
        // title text below is replaced.
        if (memberList is SelectMemberBottomSheetFragment) {
            memberList.showAddMemberScreen()
        }


        try {

            val mToolbar = findViewById<TextView>(R.id.txv_title)



            mToolbar.text = getString(R.string.dental_consultation)


        } catch (e: Exception) {
            AppUtils.logException(e)
        }

    }


    protected override fun initNavigationAndActionBar() {
        try {
            // Each setup step has its own try, so a failure in the action bar setup does not skip
            // the edge-to-edge step.
            setupActionBar(bar)

            supportActionBar?.setDisplayHomeAsUpEnabled(true)

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        try {

            setEdge_Edge(findViewById(R.id.top_view), R.color.white, true)

        }catch (e:Exception){
            AppUtils.logException(e)
        }

    }

    fun refreshHomeScreen(){

        try {

        // This uses the same index-0 lookup as onGatewayConfirmed; on a match, the home screen
        // proceeds to payment.
        val fragment: Fragment = navHostFragment.childFragmentManager.fragments[0]


            if (fragment is MyDentalHomeScreen) {

               fragment.proceedToPayment()

            }



        } catch (e: Exception) {
            AppUtils.logException(e)

        }

    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // The inflated binding is cast to MyDentalPlanBinding. The activity is then passed to
            // the layout, so its bindings can call this class.
            binding = DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activty_my_dental_plan) as MyDentalPlanBinding
            binding.setActivity(this)



            bar = findViewById(R.id.toolbar)

            navHostFragment = findFragmentById(R.id.fragmentDentalNav) as NavHostFragment

            // The graph is inflated by hand, rather than set from the layout, so its start
            // destination can be chosen before it is attached.
            val navInflater = navHostFragment.navController.navInflater
            val graph = navInflater.inflate(R.navigation.nav_graph_of_my_dental_plan)



            dentalViewModel = ViewModelProvider(this)[MyDentalPlanViewModel::class.java]


            navController = navHostFragment.navController

            setupNavigationListener()

            // When "from" is exactly "benefits" (case-sensitive), the flow starts at
            // bundleAvailFragment; any other value or a missing extra starts at the booking list.
            graph.setStartDestination(if (intent.getStringExtra("from").equals("benefits", ignoreCase = false)) R.id.bundleAvailFragment else R.id.myDentalBookingListFragment)

            // Assigning the graph navigates to the chosen start destination, which fires the
            // listener registered above.
            navController.graph = graph


            // The submit button starts following the progress LiveData only after navigation setup
            // has completed without throwing.
            observeEnabledState()

        } catch (e: Exception) {
            AppUtils.logException(e)

        }


    }

    override fun onPriceChanged(totalPrice: Int) {

        try {
            // Example: totalPrice 499 shows the rupee string followed by "499". The card is shown
            // even where the listener hid it, until the next destination change.
            binding.titleText.text = getString(R.string.ruppee_icon) + totalPrice
            binding.planCard.visibility= View.VISIBLE
        } catch (e: Exception) {
            AppUtils.logException(e)



        }


    }

    override fun onCartUpdated(cartResponse: CartUpdateResponse?) {


    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        // The cart item is hidden for logged-in users.
        if (TortarexApplication.isLoggedIn()) {
            menu.findItem(R.id.action_cart).setVisible(false)
        }


        // Returning true keeps the menu shown, whatever super returned.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the up button runs back handling first; the result of super is still returned.
        when (item.getItemId()) {
            android.R.id.home -> {
                onBackPressed()
                return super.onOptionsItemSelected(item)
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        // On the booking list, back closes the whole activity; elsewhere the default back handling
        // runs.
        if (isBookingList){
            finish()
        }else{
            super.onBackPressed()
        }


    }

    companion object


}
