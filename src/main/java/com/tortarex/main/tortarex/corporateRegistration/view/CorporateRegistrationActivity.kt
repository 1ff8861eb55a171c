/*
 * Hosts the corporate registration flow. On creation it asks the view model for the user's
 * corporate verification details. It then uses the answer to pick which navigation destination to
 * show and to start a second request for corporate packages. Both requests return observed
 * Resource streams whose LOADING, SUCCESS and ERROR states drive a progress dialog, the included
 * toolbar views and toasts. Loaded packages are shown in a PopularProductSummaryFragment, which
 * reports clicks back here through ProductListListener to open product detail, member selection or
 * sign-in. Nearly every step runs in its own try block, so failures are logged rather than thrown.
 */
package com.tortarex.main.tortarex.corporateRegistration.view

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment

import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.BuildConfig
import com.tortarex.main.tortarex.TortarexApplication
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.common.BaseActivity
import com.tortarex.main.tortarex.corporateRegistration.model.CorporatePackageResponse
import com.tortarex.main.tortarex.corporateRegistration.model.CorporateVerifyDetailResponse
import com.tortarex.main.tortarex.corporateRegistration.viewModel.CorporateRegistrationFormViewModel
import com.tortarex.main.tortarex.databinding.ToolbarLayoutBinding
import com.tortarex.main.tortarex.home.PopularProductSummaryFragment
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.login.SignInActivity
import com.tortarex.main.tortarex.models.AddOnData
import com.tortarex.main.tortarex.product.ProductDetailActivity
import com.tortarex.main.tortarex.product.ProductListListener
import com.tortarex.main.tortarex.product.model.Product
import com.tortarex.main.tortarex.smartPackagePlanner.models.SmartSlabsRequest
import com.tortarex.main.tortarex.ui.SelectMemberActivity
import com.tortarex.main.tortarex.ui.repositories.Resource
import com.tortarex.main.tortarex.ui.repositories.Resource.Status.ERROR
import com.tortarex.main.tortarex.ui.repositories.Resource.Status.LOADING
import com.tortarex.main.tortarex.ui.repositories.Resource.Status.SUCCESS

import java.util.ArrayList
import java.util.HashMap

class CorporateRegistrationActivity : BaseActivity(), ProductListListener {
    /**
     * Graph inflated from R.navigation.nav_graph whose start destination is rewritten once the
     * verification result is known.
     */
    private lateinit var navGraph: NavGraph
    private lateinit var binding: ToolbarLayoutBinding
    private lateinit var viewModel: CorporateRegistrationFormViewModel
    private var navHostFragment: NavHostFragment? = null
    private lateinit var productNavGraph: NavGraph
    /**
     * Controller for the nav host in the activity layout, used to swap the shown destination after
     * verification.
     */
    private lateinit var navController: NavController

    /**
     * Order matters: the layout must be set before the nav host can be found, and the view model
     * and navGraph must exist before fetchVerifyDetails, whose handler uses both. An exception at
     * any step is logged and skips all the steps after it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            binding =
                DataBindingUtil.setContentView(
                    this,
                    R.layout.activity_corporate_registration
                )

            viewModel = ViewModelProvider(this).get(
                CorporateRegistrationFormViewModel::class.java
            )

            navController = Navigation.findNavController(
                getActivity()!!,
                R.id.nav_host_fragment_content_new_navigation
            )
            initNavGraphs()
            fetchVerifyDetails()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Takes the NavInflater from the nav host fragment's controller to inflate the main graph.
     * productNavGraph is inflated only when navHostFragment is non-null.
     */
    private fun initNavGraphs() {
        try {
            val navInflater = (getSupportFragmentManager().findFragmentById(
                R.id.nav_host_fragment_content_new_navigation
            ) as NavHostFragment).navController
                .navInflater
            navGraph = navInflater.inflate(R.navigation.nav_graph)

            if (navHostFragment != null) {
                productNavGraph = navHostFragment?.navController
                    ?.navInflater
                    ?.inflate(R.navigation.nav_product_package)!!
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Toolbar setup and edge-to-edge setup are in separate try blocks, so a failure in the first
     * still lets the second run.
     */
    override fun initNavigationAndActionBar() {
        try {
            val toolbar = findViewById<Toolbar>(R.id.toolbar)
            setupActionBar(toolbar)
            val ab: ActionBar? = getSupportActionBar()
            ab!!.setDisplayHomeAsUpEnabled(true)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

        try {
            setEdge_Edge(findViewById(R.id.top_view), R.color.white, true)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Builds the query from the current user's id, a fixed source tag and the build's version
     * code. The result is observed with this activity as lifecycle owner, so updates stop when the
     * activity is destroyed.
     */
    fun fetchVerifyDetails() {
        try {
            val filter = HashMap<String?, String?>()
            filter["user_id"] =
                TortarexApplication.getCurrentUserData().getUser().getUserId()
            filter["source"] = "consumer_app"
            filter["app_version"] = BuildConfig.VERSION_CODE.toString()
            viewModel!!.fetchByParams(filter).observe(this) { resource: Resource<*> ->
                this@CorporateRegistrationActivity.handleVerifyDetailState(
                    resource
                )
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Maps the verification request's states to UI: LOADING shows the progress dialog, ERROR
     * dismisses it and toasts the message, and SUCCESS dismisses it and routes to a destination.
     */
    private fun handleVerifyDetailState(resource: Resource<*>) {
        try {
            when (resource.status) {
                LOADING -> {
                    try {
                        AppUtils.showProgressDialog(
                            getActivity(),
                            getString(R.string.loading_msg),
                            R.color.white
                        )
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }

                SUCCESS -> {
                    AppUtils.dismissProgressDialog()
                    // A null payload leaves the screen as it is. A payload whose status is false
                    // returns before packages are loaded or any navigation happens.
                    val response: CorporateVerifyDetailResponse? =
                        resource.data as CorporateVerifyDetailResponse?
                    if (response != null) {
                        if (!response.status) {
                            return
                        }

                        // The package request starts only after a verify response with a true
                        // status, and runs alongside the navigation below.
                        loadSmartSlabs()

                        // Both routes receive the email and the whole data object as
                        // "coupon_data".
                        val param = Bundle()
                        param.putString(
                            "email",
                            response.data.email_address
                        )
                        param.putParcelable(
                            "coupon_data",
                            response.data
                        )

                        var navigateTo = 0
                        // Status is already known to be true here, so verification_status alone
                        // decides the route: true goes to the verified fragment, false goes to the
                        // status fragment with the check-your-inbox message.
                        if (response.status && response.data
                                .verification_status
                        ) {
                            navigateTo = R.id.corporateRegistrationVerifiedFragment
                        } else if (response.status && !response.data
                                .verification_status
                        ) {
                            param.putString(
                                "msg", "Please check your business e-mail " +
                                        "for the verification link. Check the ‘Spam’ folder if " +
                                        "e-mail not found in the ‘Inbox’."
                            )
                            navigateTo = R.id.coporateStatusFragment
                        } else {
                            navigateTo = R.id.corporateRegistrationFragment
                        }
                        navGraph.setStartDestination(navigateTo)
                        // Popping the current entry before navigating keeps the previous
                        // destination out of the back stack, so Back does not return to it.
                        navController!!.popBackStack()
                        navController!!.navigate(navigateTo, param)
                    }
                }

                ERROR -> {
                    try {
                        AppUtils.dismissProgressDialog()
                        Toast.makeText(
                            this, resource.message,
                            Toast.LENGTH_SHORT
                        ).show()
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
     * An empty saved city is sent as "0", so the request always carries a city id.
     */
    private fun loadSmartSlabs() {
        try {
            var cityId: String = AppPreferences.getInstance()
                .getCity(this)
            if (TextUtils.isEmpty(cityId)) {
                cityId = "0"
            }
            val data = SmartSlabsRequest(
                cityId,
                TortarexApplication.getCurrentUserData().getUser().getUserId()
            )

            val request = ApiPostRequest(data)
            // Observed with the activity's lifecycle, like the verify request.
            viewModel.submitForm(request).observe(this) { resource: Resource<*> ->
                this@CorporateRegistrationActivity.handleSmartSlabsState(
                    resource
                )
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Uses the included toolbar view as a loading indicator: it is shown while LOADING and hidden
     * on SUCCESS and ERROR. appBar's text carries any failure message.
     */
    private fun handleSmartSlabsState(resource: Resource<*>) {
        try {
            when (resource.status) {
                LOADING -> {
                    try {
                        binding!!.toolbarInclude.toolbar.visibility = View.VISIBLE
                        binding!!.toolbarInclude.appBar.visibility = View.GONE
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }

                SUCCESS -> {
                    try {
                        binding!!.toolbarInclude.toolbar.visibility = View.GONE

                        val response: CorporatePackageResponse? =
                            resource.data as CorporatePackageResponse?
                        if (response != null) {
                            // Packages are shown only when status is true and package_details has
                            // at least one entry. An empty list changes nothing beyond hiding the
                            // indicator.
                            if (response.status) {
                                val data: CorporatePackageResponse.Data? = response.data
                                if (data != null && data!!.package_details != null
                                    && data!!.package_details.size > 0
                                ) {
                                    showPackages(data!!)
                                }
                            } else {
                                binding!!.toolbarInclude.appBar.text =
                                    response.message
                            }
                        }
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }

                ERROR -> {
                    try {
                        binding!!.toolbarInclude.toolbar.visibility = View.GONE
                        binding!!.toolbarInclude.appBar.text =
                            resource.message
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
     * Prepares the package prices, then wraps the packages in a corporate-type summary fragment
     * with the response's coupon data. The fragment reports clicks to this activity.
     */
    private fun showPackages(data: CorporatePackageResponse.Data) {
        try {
            AppUtils.prepareProductPrices(
                getActivity(),
                data.package_details, false
            )

            // The cast assumes package_details is an ArrayList. Any other list type throws here,
            // and the exception is logged.
            val productFragment = PopularProductSummaryFragment.createWithCoupon(getString(R.string.corporate_packages),
                data.package_details as ArrayList<Product?>,
                PopularProductSummaryFragment.corporateType,
                data.coupon_data, data
            )
            productFragment.setProductListener(this)
            pushFragment(productFragment, R.id.popular_product_container)

            // The placeholder is hidden only after the fragment has been pushed, so a failure
            // before this point leaves it visible.
            binding!!.toolbarInclude.packagePlaceholder.visibility = View.GONE
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * The up arrow behaves like Back. Returning true marks every item as handled, including items
     * other than home.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed()
        }
        return true
    }

    /**
     * Hides the cart action whenever the menu is prepared, if the menu contains it.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val menuItem = menu.findItem(R.id.action_cart)
        if (menuItem != null) {
            menuItem.setVisible(false)
        }
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Opens the product at position. A null list or an out-of-range position throws inside the try
     * and is only logged.
     */
    override fun onDetailClick(data: MutableList<*>?, position: Int) {
        val productList = data as List<Product>?
        try {
            val intent = Intent(this, ProductDetailActivity::class.java)
            intent.putExtra("PRODUCT", productList!![position])
            startActivity(intent)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Logged-in users go to member selection with the product under "param1". Other users are sent
     * to sign-in with request code 9000, and the product is not passed on.
     */
    override fun onAddToCartClick(data: MutableList<*>?, position: Int) {
        val productList = data as List<Product>?
        try {
            if (TortarexApplication.isLoggedIn()) {
                val intent = Intent(this, SelectMemberActivity::class.java)
                intent.putExtra("param1", productList!![position])
                startActivity(intent)
            } else {
                val intent = Intent(getActivity(), SignInActivity::class.java)
                startActivityForResult(
                    intent, 9000
                )
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onAddOnAddToCartClick(
        product: MutableList<*>?, position: Int,
        addOnData: AddOnData?
    ) {
    }
}
