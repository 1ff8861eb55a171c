/*
 * Shows the user's bundle of benefits as a vertical list and routes a tap on a benefit by its
 * type. When the view is created, it takes the activity-scoped InsuranceViewModel, builds a JSON
 * request string and observes fetchPremiums with the view lifecycle. Each Resource that arrives
 * goes to handleBenefitsResponse, which either fills the RecyclerView through showBenefits or
 * shows the container view. The fragment is also the adapter's click listener and the coupon
 * sheet's listener, so taps come back to onBenefitClick and onCouponChosen.
 */
package com.tortarex.main.tortarex.mydentalplan

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.BuildConfig
import com.tortarex.main.tortarex.TortarexApplication
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.common.BaseActivity
import com.tortarex.main.tortarex.corporateRegistration.view.CouponBottomSheetFragment
import com.tortarex.main.tortarex.databinding.BundleAvailBinding
import com.tortarex.main.tortarex.insurance.models.InsuranceBenefitList
import com.tortarex.main.tortarex.insurance.models.InsuranceBenefitModel
import com.tortarex.main.tortarex.insurance.viewModel.InsuranceViewModel
import com.tortarex.main.tortarex.mydentalplan.adapter.InsuranceBenefitAdapter
import com.tortarex.main.tortarex.product.ProductActivity
import com.tortarex.main.tortarex.ui.repositories.Resource
import org.json.JSONObject
import java.util.HashMap

class BundleAvailFragment : Fragment(),InsuranceBenefitAdapter.OnBenefitClickListener,
    CouponBottomSheetFragment.CouponListener {

    private var param1: String? = null
    private var param2: String? = null

    /**
     * Set in onCreateView; the response and click handlers read it, so they must not run before
     * the view is inflated.
     */
    lateinit var binding:com.tortarex.main.tortarex.databinding.BundleAvailBinding
    /**
     * Taken from the activity's ViewModelProvider, so other fragments of the same activity share
     * this instance and it outlives this fragment.
     */
    private lateinit var insuranceViewModel: InsuranceViewModel

    private fun loadBenefits() {
        try{
            val params = HashMap<String, Any>()
            // The whole request goes in as one JSON string under the key data, and the map passed
            // to fetchPremiums holds nothing else.
            params["data"] = buildBenefitRequestJson().toString()

            // The observer is bound to this fragment's view lifecycle.
            insuranceViewModel.fetchPremiums(params).observe(viewLifecycleOwner) {
                handleBenefitsResponse(it as Resource<*>)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

    }

    /**
     * Only SUCCESS with status true and a non-empty list fills the list. A null model, status
     * false, null data, an empty list or ERROR each show the container instead, and LOADING
     * changes nothing. A null status makes status!! throw; the inner catch logs it, leaving the
     * progress bar hidden and the container untouched.
     */
    private fun handleBenefitsResponse(response: Resource<*>) {
        try{
            when (response.status) {
                Resource.Status.SUCCESS -> {
                try{
                    binding.progressBar.visibility = View.GONE
                    val benefitModel: InsuranceBenefitModel? = response.data as InsuranceBenefitModel?

                    if (benefitModel != null && benefitModel.status!!) {
                        if(benefitModel.data ==null){
                            binding.container.visibility = View.VISIBLE
                            // Returning here avoids data!! on the next line, which would throw on
                            // null data.
                            return
                        }
                        val list= benefitModel.data!!.list
                        if (!list.isNullOrEmpty()) {

                            showBenefits(list)
                        } else {
                            binding.container.visibility = View.VISIBLE
                        }
                    } else {
                        binding.container.visibility = View.VISIBLE
                    }
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
                }
                Resource.Status.LOADING -> {

                }
                Resource.Status.ERROR -> {
                    binding.container.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.GONE

                }
                else -> {}
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }


    /**
     * For a logged-out user the object holds only amount, source and app_version, each as a
     * string; a logged-in user also gets user_id from AppPreferences. Any exception is logged and
     * null is returned.
     */
    private fun buildBenefitRequestJson(): String? {
        try{
            // Create JSONObject for the request
            val requestJson = JSONObject()
            if (TortarexApplication.isLoggedIn()) {
                val userId = AppPreferences.getInstance().getUserId(requireActivity())
                requestJson.put("user_id", userId)
            }
            requestJson.put("amount", "0")
            requestJson.put("source", "consumer_app")
            requestJson.put("app_version", BuildConfig.VERSION_CODE.toString())

            return requestJson.toString()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        return null
    }

    /**
     * Builds a fresh adapter over the given list on each call, with this fragment as click
     * listener, and attaches it with a vertical LinearLayoutManager.
     */
    private fun showBenefits(list: ArrayList<InsuranceBenefitList>) {
        try{
            val benefitAdapter = InsuranceBenefitAdapter(requireActivity(), this,list)
            binding.recyclerView.run {
                layoutManager = LinearLayoutManager(activity).apply { orientation=LinearLayoutManager.VERTICAL }
                adapter = benefitAdapter
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

    }

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        try {
            // The binding and the view model must be set before loadBenefits, since its observer
            // writes to binding and the request goes through insuranceViewModel.
            binding = BundleAvailBinding.inflate(inflater)
            binding.setFragment(this)
            insuranceViewModel = ViewModelProvider(requireActivity()).get(InsuranceViewModel::class.java)
            loadBenefits()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        return binding.root
    }

    /**
     * Resets the toolbar title on every resume, but only when the host is a BaseActivity.
     */
    override fun onResume() {
        super.onResume()
        if (activity is BaseActivity) {
            (activity as BaseActivity).setToolbarTitle(getString(R.string.bundle_of_benefit))
        }

    }
    override fun onBenefitClick(data: InsuranceBenefitList?) {
        try{
            // The type is lowercased before matching, so MDP_BENEFITS and mdp_benefits both
            // navigate. A null item or type, any unlisted type, dietician_benefits and
            // dental_benefits all do nothing.
            when (data?.type?.lowercase()) {

                "mdp_benefits" -> {
                    binding.root.findNavController().navigate(R.id.myDentalBookingListFragment)
                }

                "dietician_benefits" -> {

                }
                "dental_benefits" -> {

                }
                "cashback_benefits" -> {
                    try {
                        val couponSheet = CouponBottomSheetFragment.newInstance("0", false)
                        couponSheet.setListener(this)
                        // Shown on childFragmentManager with this fragment as listener, so the
                        // chosen code comes back to onCouponChosen.
                        couponSheet.show(childFragmentManager, "coupon_bottom_sheet")
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }
                "pa_insurance" -> {
                    binding.root.findNavController().navigate(R.id.action_bundleAvailFragment_to_myPolicyFragment)
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }
    override fun onCouponChosen(couponCode: String?) {
        try {
            // Only shows a toast naming the code; the code is not stored here.
            AppUtils.showToast(requireActivity(), "Coupon $couponCode Copied")
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }
    fun openProducts() {
        try {
            // Starts ProductActivity with the int extra KEY_PRODUCT_TYPE set to 1; a failure to
            // start is logged, not thrown.
            val intent = Intent(activity, ProductActivity::class.java)
            intent.putExtra("KEY_PRODUCT_TYPE", 1)
            startActivity(intent)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

    }
}
