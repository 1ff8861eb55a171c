/*
 * Lets the user choose the patient from their family members. Tapping the title or the search
 * input loads the members through the activity-scoped ReviewAddOnViewModel. On success the list
 * opens in SelectMemberBottomSheetFragment. The chosen member comes back through
 * MyDentalPlanViewModel.customerLiveData, which this fragment clears during setup and then
 * observes to fill the input and store customerId.
 */
package com.tortarex.main.tortarex.doctorConsultation.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.FragmentSelectPatientBinding
import com.tortarex.main.tortarex.models.CustomerResponse
import com.tortarex.main.tortarex.mydentalplan.viewModel.MyDentalPlanViewModel
import com.tortarex.main.tortarex.ui.SelectMemberBottomSheetFragment
import com.tortarex.main.tortarex.ui.repositories.Resource
import com.tortarex.main.tortarex.ui.viewModels.ReviewAddOnViewModel

class SelectPatientFragment : Fragment() {

    private lateinit var binding: FragmentSelectPatientBinding
    private var patientParam: String? = null
    /**
     * Set only by onCustomerSelected from the observed selection, never by typing.
     */
    private var customerId: String? = null
    private lateinit var customerViewModel: ReviewAddOnViewModel
    private lateinit var dentalViewModel: MyDentalPlanViewModel

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            patientParam = it.getString("param1")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSelectPatientBinding.inflate(inflater)
        setupViews()
        return binding.root
    }

    private fun loadCustomers() {
        // The user id comes from AppPreferences, and source and app_version are fixed strings sent
        // with every request.
        val params = HashMap<String?, String?>()
        params["user_id"] =
            AppPreferences.getInstance().getUserId(requireActivity())
        params["source"] = "consumer_app"
        params["app_version"] = "352"

        // Each tap adds a new observer on the returned LiveData, so repeated taps can have several
        // observers active.
        customerViewModel.loadFamilyMembers(params)
            .observe(viewLifecycleOwner) { customerResponseResource: Resource<*> ->
                handleCustomerResponse(customerResponseResource)
            }
    }

    private fun handleCustomerResponse(customerResponseResource: Resource<*>) {
        try {
            when (customerResponseResource.status) {
                Resource.Status.LOADING -> try {
                    AppUtils.showProgressDialog(
                        requireActivity(),
                        "Loading...",
                        R.color.white
                    )
                } catch (ex: Exception) {
                    AppUtils.logException(ex)
                }

                Resource.Status.SUCCESS -> {
                    try {
                        // A null response only dismisses the dialog; no sheet or toast appears.
                        val response = customerResponseResource.data as CustomerResponse?
                        AppUtils.dismissProgressDialog()
                        if (response != null) {
                            if (response.isSuccess) {

                                // The sheet gets the loaded customers and the flag true, and it is
                                // shown on the activity's fragment manager rather than this
                                // fragment's child manager.
                                val fragment: SelectMemberBottomSheetFragment =
                                    SelectMemberBottomSheetFragment.newInstance(
                                        response.customers,
                                        true
                                    )
                                fragment.show(
                                    requireActivity().supportFragmentManager,
                                    "memberFragment"
                                )
                            } else {
                                AppUtils.dismissProgressDialog()
                                Toast.makeText(
                                    requireActivity(),
                                    response.message,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    } catch (ex: Exception) {
                        try {
                            AppUtils.dismissProgressDialog()
                            AppUtils.logException(ex)
                        } catch (e: Exception) {
                            AppUtils.logException(e)
                        }
                    }
                }

                // Errors dismiss the loading dialog and toast the resource's own message.
                Resource.Status.ERROR -> try {
                    AppUtils.dismissProgressDialog()
                    Toast.makeText(
                        requireActivity(),
                        customerResponseResource.message,
                        Toast.LENGTH_SHORT
                    ).show()
                } catch (ex: Exception) {
                    AppUtils.logException(ex)
                }
            }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    /**
     * observe selected customer
     */
    private fun observeSelectedCustomer() {
        // Observed with the view lifecycle as owner, so updates arrive only while this view
        // lives.
        dentalViewModel.customerLiveData.observe(viewLifecycleOwner) { customer ->
            onCustomerSelected(customer)
        }
    }

    /**
     * set view on selection of customer
     */
    private fun onCustomerSelected(customer: CustomerResponse.Customer?) {
        // A null customer is ignored, so the reset in setupViews never changes the field.
        if(customer != null){
            binding.searchInput.setText(customer.customerName)
            customerId = customer.customerId
            try {
                binding.searchLayout.error = null
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        }
    }

    /**
     * setup and initialize view model
     */
    private fun setupViews() {
        try {
            customerViewModel = ViewModelProvider(requireActivity()).get(
                ReviewAddOnViewModel::class.java
            )
            dentalViewModel =
                ViewModelProvider(requireActivity()).get(MyDentalPlanViewModel::class.java)

            // reset customer selection
            dentalViewModel.setCustomer(null)

            // observe selected customer
            observeSelectedCustomer()

            // The title and the input both run the same member load.
            binding.titleText.setOnClickListener { v -> onSearchClick(v) }
            binding.searchInput.setOnClickListener { v -> onSelectClick(v) }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    private fun onSearchClick(v: View?) {
        loadCustomers()
    }

    private fun onSelectClick(view: View?) {
        loadCustomers()
    }


}
