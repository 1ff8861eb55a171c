/*
 * Lets the user pick a patient for a consultation in one of two ways. Tapping the title fetches
 * family members through ReviewAddOnViewModel and shows them in a bottom sheet. Tapping the
 * customer input opens SelectMemberActivity and reads the chosen customer back from its result.
 * The activity-scoped MyDentalPlanViewModel holds the shared selection, and its customerLiveData
 * observer fills the input and customerId. The view models, listeners and launcher are set up only
 * when the view is created, and validateCustomerSelection reports whether customerId has been set.
 */
package com.tortarex.main.tortarex.doctorConsultation.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.FragmentSelectCustomerBinding
import com.tortarex.main.tortarex.models.CustomerResponse
import com.tortarex.main.tortarex.mydentalplan.viewModel.MyDentalPlanViewModel
import com.tortarex.main.tortarex.ui.SelectMemberActivity
import com.tortarex.main.tortarex.ui.SelectMemberBottomSheetFragment
import com.tortarex.main.tortarex.ui.repositories.Resource
import com.tortarex.main.tortarex.ui.viewModels.ReviewAddOnViewModel

class SelectCustomerFragment : Fragment() {

    companion object {
    }

    private var binding: FragmentSelectCustomerBinding? = null
    private lateinit var viewModel: ReviewAddOnViewModel
    private lateinit var dentalViewModel: MyDentalPlanViewModel
    private var param1Value: String? = null
    /**
     * Both selection paths set this id, and it is the only value validateCustomerSelection checks;
     * the text in customerInput is never checked.
     */
    private var customerId: String? = null
    private lateinit var selectMemberLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { param1Value = it.getString("param1") }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSelectCustomerBinding.inflate(inflater)
        // The listeners use selectMemberLauncher only when clicked, so it is fine to register the
        // launcher after setting them up.
        setupViewModelsAndListeners()
        registerSelectMemberLauncher()
        return binding!!.root
    }

    private fun loadCustomers() {
        // The request parameters are the stored user id plus fixed source and version strings.
        val map = HashMap<String, String>().apply {
            put("user_id", AppPreferences.getInstance().getUserId(requireActivity()))
            put("source", "consumer_app")
            put("app_version", "352")
        }
        // The owner is this fragment's view, so the observer is removed when the view is destroyed.
        // Each call adds another observer.
        viewModel.loadFamilyMembers(map).observe(viewLifecycleOwner) { resource ->
            handleCustomerResponse(resource)
        }
    }

    private fun handleCustomerResponse(customerResponseResource: Resource<*>) {
        try {
            when (customerResponseResource.status) {
                // LOADING shows the progress dialog, and both SUCCESS and ERROR dismiss it.
                Resource.Status.LOADING -> AppUtils.showProgressDialog(
                    requireActivity(),
                    "Loading...", R.color.white
                )

                Resource.Status.SUCCESS -> {
                    try {
                        // This is an unchecked cast: null data gives a null response, and another
                        // type throws ClassCastException, which the catch below logs after
                        // dismissing the dialog.
                        val customerResponse =
                            customerResponseResource.data as CustomerResponse?
                        AppUtils.dismissProgressDialog()
                        // A null response only dismisses the dialog, with no toast or sheet.
                        if (customerResponse != null) {
                            if (customerResponse.isSuccess) {
                                // The sheet gets the customer list and the flag true, and it is
                                // shown on the activity's fragment manager under the tag
                                // "memberFragment".
                                val bottomSheetFragment = SelectMemberBottomSheetFragment.newInstance(customerResponse.customers, true)
                                bottomSheetFragment.show(
                                    requireActivity().supportFragmentManager,
                                    "memberFragment"
                                )
                            } else {
                                AppUtils.dismissProgressDialog()
                                Toast.makeText(requireActivity(), customerResponse.message, Toast.LENGTH_SHORT).show()
                            }
                        }
                    } catch (e: Exception) {
                        AppUtils.dismissProgressDialog()
                        AppUtils.logException(e)
                    }
                }

                // The toast shows the Resource's own message, not a message taken from the
                // response body.
                Resource.Status.ERROR -> {
                    try {
                        AppUtils.dismissProgressDialog()
                        Toast.makeText(
                            requireActivity(),
                            customerResponseResource.message,
                            Toast.LENGTH_SHORT
                        ).show()
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }

                else -> {}
            }
        } catch (e: Exception) {
            // This outer catch also covers requireActivity throwing IllegalStateException when the
            // fragment is no longer attached.
            AppUtils.logException(e)
        }
    }

    private fun registerSelectMemberLauncher() {
        selectMemberLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            handleSelectMemberResult(result)
        }
    }

    private fun handleSelectMemberResult(result: ActivityResult) {
        try {
            // Result code 4000 carries the chosen customer in the "customerResponse" extra
            if (result.resultCode == 4000 && result.data != null) {
                val data = result.data
                val customer = data!!.getParcelableExtra<CustomerResponse.Customer>("customerResponse")
                if (customer != null) {
                    binding?.customerInput?.setText(customer.customerName)
                    customerId = customer.customerId
                    try {
                        binding?.customerInputLayout?.error = null
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                    // This publishes the pick to the activity-scoped view model, so other
                    // observers of customerLiveData in the same activity see it too.
                    dentalViewModel.setCustomer(customer)
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun observeDentalCustomer() {
        // LiveData delivers its current value as soon as the observer is attached; a null value is
        // ignored by applySelectedCustomer.
        dentalViewModel.customerLiveData.observe(viewLifecycleOwner) { customer ->
            applySelectedCustomer(customer)
        }
    }

    /**
     * A null customer leaves the input, customerId and any error unchanged.
     */
    private fun applySelectedCustomer(customer: CustomerResponse.Customer?) {
        if (customer != null) {
            binding?.customerInput?.setText(customer.customerName)
            customerId = customer.customerId
            try {
                binding?.customerInputLayout?.error = null
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        }
    }

    private fun setupViewModelsAndListeners() {
        try {
            // Both view models are scoped to the activity, so they outlive this fragment's view
            // and are shared with other fragments of that activity.
            viewModel = ViewModelProvider(requireActivity()).get(
                ReviewAddOnViewModel::class.java
            )
            dentalViewModel = ViewModelProvider(requireActivity()).get(
                MyDentalPlanViewModel::class.java
            )
            // This is called before observeDentalCustomer, so the first value the observer sees is
            // the null set here rather than a customer left in the shared view model.
            dentalViewModel.setCustomer(null)
            observeDentalCustomer()
            // The title fetches the member list over the network, while the input field opens
            // SelectMemberActivity.
            binding?.titleText?.setOnClickListener { v: View ->
                onSelectorClicked(
                    v
                )
            }
            binding?.customerInput?.setOnClickListener { v: View ->
                onAddMemberClicked(
                    v
                )
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun onSelectorClicked(view: View) {
        loadCustomers()
    }

    private fun onAddMemberClicked(view: View) {
        val data = Intent(requireActivity(), SelectMemberActivity::class.java)
        // The extra tells SelectMemberActivity that it was opened from the consultation flow.
        data.putExtra("isFromConsultation", true)
        selectMemberLauncher.launch(data)
    }

    /**
     * This is public for callers outside the fragment. It reports only through the error text and
     * a toast and returns nothing.
     */
    fun validateCustomerSelection() {
        try {
            // TextUtils.isEmpty is true for both null and "", so an empty id counts as no
            // selection.
            if (TextUtils.isEmpty(customerId)) {
                binding?.customerInputLayout?.error = "Please select patient."
                Toast.makeText(requireActivity(), "Please select patient", Toast.LENGTH_SHORT)
                    .show()
            } else {
                // A valid selection clears any error shown by an earlier failed check.
                binding?.customerInputLayout?.error = null
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }
}
