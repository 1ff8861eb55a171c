/*
 * Collects weight, height, region and disease choices for a diet plan and fills a
 * DietPlanRegisterRequest before moving on to the health goal screen. On view creation it asks the
 * activity-scoped DietPlanViewModel for master data, and handleDietDataState stores the regions
 * and diseases, pre-fills the fields and copies customer details into the request. Choices from
 * the region, disease and height dialogs come back through the listener callbacks, which write
 * into the same requestDietPlan. submitForm validates the fields, attaches the request to the
 * master data and navigates only when every check passes.
 */
package com.tortarex.main.tortarex.dietPlanner.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.DebugLog
import com.tortarex.main.tortarex.TortarexApplication
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.CustomerInformationBinding
import com.tortarex.main.tortarex.dietPlanner.adapter.SelectedDiseaseAdapter
import com.tortarex.main.tortarex.dietPlanner.model.DietDataMaster
import com.tortarex.main.tortarex.dietPlanner.model.DietDataMasterRequest
import com.tortarex.main.tortarex.dietPlanner.model.DietPlanRegisterRequest
import com.tortarex.main.tortarex.dietPlanner.viewmodel.DietPlanViewModel

/**
 * Implements four dialog and adapter callbacks so that choices made in child dialogs are written
 * straight into requestDietPlan and the bound fields.
 */
class CustomerInformationFragment : Fragment(), RegionSelectionDialog.RegionSelectionListener,
    DiseaseSelectionDialog.DiseaseSelectionListener,
    SelectedDiseaseAdapter.DiseaseRemovalListener,
    HeightSelectionDialog.HeightSelectionListener {

    private lateinit var binding: CustomerInformationBinding
    private lateinit var viewModel: DietPlanViewModel
    /**
     * Set only when the master response has a true status; submitForm passes it to the next screen
     * and fails, with the error logged, while it is still null.
     */
    private var masterData: DietDataMaster.Data? = null
    /**
     * Master disease list whose selected flags drive the disease dialog; while it is null, tapping
     * the disease field does nothing.
     */
    private var diseases: ArrayList<DietDataMaster.Diseases>? = null

    private var regions: ArrayList<DietDataMaster.Regions>? = null
    /**
     * Current selection as last reported by the dialog or the adapter, kept separate from the
     * master list's selected flags.
     */
    private var selectedDiseases: ArrayList<DietDataMaster.Diseases>? = null

    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
    }

    /**
     * Built fresh in onCreateView and then filled piece by piece by the callbacks, updateHeight
     * and validateInputs.
     */
    lateinit var requestDietPlan: DietPlanRegisterRequest

    private var param1: String? = null
    private var param2: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        try {
            // Inflate the layout for this fragment
            binding = CustomerInformationBinding.inflate(inflater)

            // Scoped to the activity rather than the fragment, so the same DietPlanViewModel
            // instance is shared with other fragments of that activity.
            viewModel = ViewModelProvider(requireActivity()).get(DietPlanViewModel::class.java)

            // Created before fetchDietData so that the response handler and the callbacks always
            // have a request to write into.
            requestDietPlan = DietPlanRegisterRequest()

            fetchDietData()

            // These fields open pickers instead of taking typed text: addressInput opens diseases,
            // ageInput regions, nameInput feet and phoneInput inches.
            binding.addressInput.setOnClickListener { openDiseaseDialog(it) }

            binding.ageInput.setOnClickListener { openRegionDialog(it) }

            binding.nameInput.setOnClickListener { openFeetDialog(it) }

            binding.phoneInput.setOnClickListener { openInchDialog(it) }

            binding.weightInput.addTextChangedListener(weightWatcher)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

        return binding.root
    }

    /**
     * Created at construction as a property, so it already exists when onCreateView attaches it;
     * it only shows hints and never writes the weight into the request.
     */
    private val weightWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(editableText: Editable) {

            try {
                // Empty text shows the prompt. Text that does not parse as an integer makes toInt
                // throw, and the exception is logged, leaving the previous error in place.
                if (binding.weightInput.text?.length!! > 0) {
                    val weight = binding.weightInput.text.toString().toInt()
                    // Bounds are inclusive: 25 and 200 clear the error, while 24 or 201 show it.
                    if (weight < 25 || weight > 200) {
                        binding.weightLayout.error = "currently we support weight 25-200 kgs"
                    } else
                        binding.weightLayout.error = null
                } else {
                    binding.weightLayout.error = "please enter your weight."
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    private fun openDiseaseDialog(view: View) {

        // Stays null until a successful master response, so taps made before loading finishes are
        // ignored.
        if (diseases != null) {
            DiseaseSelectionDialog.FACTORY.newInstance(diseases!!, this)
                .show(childFragmentManager, "mydialog")
        }
    }

    private fun openRegionDialog(view: View) {
        if (regions != null) {
            RegionSelectionDialog.FACTORY.newInstance(regions!!, this)
                .show(childFragmentManager, "mydialogRegions")
        }
    }

    private fun openFeetDialog(view: View) {
        HeightSelectionDialog.FACTORY.newInstance(this)
            .show(childFragmentManager, "mydialogHeight")
    }

    /**
     * Uses the same dialog class and tag as the feet picker, with the "inch" argument choosing the
     * other mode.
     */
    private fun openInchDialog(view: View) {
        HeightSelectionDialog.FACTORY.newInstance(this, "inch")
            .show(childFragmentManager, "mydialogHeight")
    }

    /**
     * Turns the feet and inch field texts into whole centimetres on the request; it is called
     * after each height pick and again during validation.
     */
    private fun updateHeight() {

        try {
            val feet = binding.nameInput.text.toString()
            val inch = binding.phoneInput.text.toString()

            DebugLog.debug("alex_height", "$feet---$inch")

            // With either field empty the request height is left unchanged. Non-numeric text
            // throws in toFloat, which is logged.
            if (!TextUtils.isEmpty(feet) && !TextUtils.isEmpty(inch)) {

                // total inches converted to cm
                val heightCm = ((feet.toFloat() * 12 + inch.toFloat()) * 2.54).toFloat()

                DebugLog.debug("alex_height", "$heightCm")

                // Example: 5 ft 7 in gives (5*12+7)*2.54 = 170.18, which rounds to 170.
                requestDietPlan.height = Math.round(heightCm)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

    }

    /**
     * Checks the fields in a fixed order (weight, then feet and inch, then inch, then region) and
     * stops at the first failure, so only that field's layout shows an error. Diseases are not
     * checked, and any exception counts as a failure.
     */
    private fun validateInputs(): Boolean {

        try {
            // Uses the same 25 to 200 inclusive range as weightWatcher, and writes the weight into
            // the request before the range check.
            if (TextUtils.isEmpty(binding.weightInput.text)) {

                binding.weightLayout.error = "please enter your weight."

                return false
            } else {
                requestDietPlan.weight = binding.weightInput.text.toString().toInt()
                binding.weightLayout.error = null

                val weight = binding.weightInput.text.toString().toInt()

                if (weight >= 25 && weight <= 200) {
                    requestDietPlan.weight = binding.weightInput.text.toString().toInt()
                    binding.weightLayout.error = null
                } else {
                    binding.weightLayout.error = "currently we support weight 25-200 kgs"
                    return false
                }
            }

            // The feet and inch message appears on emailLayout, and the inch-only message below
            // appears on nameLayout.
            if (TextUtils.isEmpty(binding.nameInput.text) || TextUtils.isEmpty(binding.phoneInput.text)) {

                binding.emailLayout.error = "please enter height in feet & inch."

                return false
            } else {

                // Recomputes the height from whatever the fields currently hold, so a pre-filled
                // height reaches the request even when the user never opened the height dialogs.
                updateHeight()

                binding.emailLayout.error = null
            }

            if (TextUtils.isEmpty(binding.phoneInput.text) || TextUtils.isEmpty(binding.phoneInput.text)) {

                binding.nameLayout.error = "please enter height in inch."
                return false
            } else {

                updateHeight()

                binding.nameLayout.error = null
            }

            if (TextUtils.isEmpty(binding.ageInput.text)) {

                binding.ageLayout.error = "please enter your Region."

                return false
            } else {
                binding.ageLayout.error = null
            }
        } catch (e: Exception) {
            // Returning false here keeps submitForm from navigating after an unexpected error.
            AppUtils.logException(e)
            return false
        }
        return true
    }

    private fun fetchDietData() {

        try {
            val userId: String = TortarexApplication.getUserData().user.userId

            val requestDietData = DietDataMasterRequest(userId)

            // The handler runs once for each emitted state, LOADING, then SUCCESS or ERROR, and
            // stops when the view's lifecycle ends.
            viewModel.requestDietData(requestDietData).observe(viewLifecycleOwner, Observer {
                handleDietDataState(it)
            })
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Switches the progress indicator on LOADING and off on SUCCESS or ERROR. On SUCCESS it stores
     * and shows the data only when the payload's status is true.
     */
    private fun handleDietDataState(state: com.tortarex.main.tortarex.ui.repositories.Resource<DietDataMaster>) {

        when (state.status) {
            com.tortarex.main.tortarex.ui.repositories.Resource.Status.SUCCESS -> try {

                binding.progress.visibility = View.GONE

                // A null payload or null data throws here. The exception is caught and
                // logged, so the screen stays without details.
                val master: DietDataMaster = state.data!!

                // A false status leaves masterData, diseases and regions null, so the pickers stay
                // inert and submitForm cannot navigate.
                if (master.status) {
                    val data: DietDataMaster.Data = master.data!!
                    masterData = data

                    var customerDetails: DietDataMaster.CustomerDetails? =
                        data.customerDetails

                    // Runs before the customer details are copied, and it may already set the
                    // request's communities and diseases from the pre-selected entries.
                    populateCustomerDetails(data)

                    if (customerDetails != null) {

                        //set user data
                        requestDietPlan.user_id =
                            AppPreferences.getInstance().getUserId(
                                requireActivity()
                            )
                        requestDietPlan.name = customerDetails.name
                        requestDietPlan.email = customerDetails.email
                        requestDietPlan.dob = customerDetails.dob
                        // Converts age through text, so a non-numeric age leaves the request's age
                        // unchanged rather than throwing.
                        customerDetails.age?.toString()?.toIntOrNull()?.let { requestDietPlan.age = it }
                        requestDietPlan.gender = customerDetails.gender

                        binding.customerDetails = customerDetails
                    }

                    // Assigned last, so if anything above throws, the pickers stay disabled.
                    diseases = data.diseases
                    regions = data.regions
                }

            } catch (e: Exception) {
                AppUtils.logException(e)
            }


            // ERROR only hides the progress indicator; no message is shown and nothing is stored.
            com.tortarex.main.tortarex.ui.repositories.Resource.Status.ERROR -> {

                binding.progress.visibility = View.GONE
            }

            com.tortarex.main.tortarex.ui.repositories.Resource.Status.LOADING -> {

                binding.progress.visibility = View.VISIBLE
            }
        }
    }

    override fun onDiseasesSelected(diseases: ArrayList<DietDataMaster.Diseases>) {
        showDiseases(diseases)
    }

    /**
     * Sets the master entry's selected flag back to false so that reopening the dialog shows it
     * unchecked, then rebuilds the code list from the remaining selection.
     */
    override fun onDiseaseRemoved(
        selectedDiseases: ArrayList<DietDataMaster.Diseases>,
        selectedItem: DietDataMaster.Diseases
    ) {
        try {
            this.selectedDiseases = selectedDiseases

            //uncheck the item in dialog
            val iterator: Iterator<DietDataMaster.Diseases> = diseases!!.iterator()
            // Matching uses equals on Diseases, and only the first match is changed. A null master
            // list throws, which is logged.
            iterator.asSequence().firstOrNull { it == selectedItem }?.apply {
                selected = false
            }

            // Example: remaining codes 3 and 7 give "3,7"; an empty selection gives an empty
            // string.
            var codes = selectedDiseases.joinToString(separator = ",") { it.code.toString() }

            DebugLog.debug("alex_diseasesCode", codes)

            requestDietPlan.diseases = codes
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Stores the selection, writes its comma-joined codes into the request and replaces the
     * horizontal list with a new adapter each time it is called.
     */
    private fun showDiseases(diseases: ArrayList<DietDataMaster.Diseases>) {

        try {
            selectedDiseases = diseases

            var codes = diseases.joinToString(separator = ",") { it.code.toString() }

            requestDietPlan.diseases = codes

            // The fragment is passed as the removal listener, so removing a chip calls back into
            // onDiseaseRemoved.
            val adapter = SelectedDiseaseAdapter(requireActivity(), this, diseases)

            val linearLayoutManager = LinearLayoutManager(
                requireActivity(),
                LinearLayoutManager.HORIZONTAL,
                false
            )
            binding.recyclerView.setLayoutManager(linearLayoutManager)
            binding.recyclerView.setAdapter(adapter)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Shows the region name in ageInput and stores the region id in communities.
     */
    override fun onRegionChosen(region: DietDataMaster.Regions) {

        try {
            binding.ageInput.setText(region.name)

            requestDietPlan.communities = region.id
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Pre-fills the screen from entries the server marked as selected, and converts the stored
     * height before the details reach the binding.
     */
    private fun populateCustomerDetails(data: DietDataMaster.Data) {

        try {
            // specified region
            val selectedRegions: List<DietDataMaster.Regions> =
                data.regions.filter { it.selected }

            // When several regions are marked selected, only the first one is used.
            if (selectedRegions.isNotEmpty()) {
                val selectedRegion = selectedRegions[0]

                binding.ageInput.setText(selectedRegion.name)

                requestDietPlan.communities = selectedRegion.id
            }

            // populate customer details
            val customerDetails = data.customerDetails

            if (customerDetails != null) {
                convertHeightUnits(customerDetails)

                binding.customerDetails = customerDetails
            }

            // master data diseases
            val masterDiseases = data.diseases

            // get selected diseases
            val selectedDiseases = masterDiseases.filter { it.selected }

            // Nothing is shown when no disease is pre-selected, and requestDietPlan.diseases then
            // stays at its initial value.
            if (selectedDiseases.isNotEmpty())
                showDiseases(ArrayList(selectedDiseases))
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    //convert height from cm into ft & inch
    private fun convertHeightUnits(customerDetails: DietDataMaster.CustomerDetails) {

        // Example: "170" cm gives 66.93 inches, so 5 ft with a remainder of 6.93 that is truncated
        // to 6. Converting back gives (5*12+6)*2.54 = 167.64, which rounds to 168, not 170.
        if (!TextUtils.isEmpty(customerDetails.height)) {
            var heightInch = customerDetails.height!!.toFloat() * 0.393701

            var heightFeet = (heightInch / 12).toInt()

            var heightInchInLong = heightInch % 12

            customerDetails.ftCM = heightFeet.toString()
            customerDetails.inCm = heightInchInLong.toInt().toString()
        }
    }

    /**
     * Sets the inch text first because updateHeight reads the height from both fields.
     */
    override fun onInchChosen(inch: String, position: Int) {

        try {
            binding.phoneInput.setText(inch)

            updateHeight()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onFeetChosen(feet: String, position: Int) {

        try {
            binding.nameInput.setText(feet)

            updateHeight()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Builds the bundle before validating, but navigates only after validateInputs passes and the
     * request has been attached to masterData.
     */
    fun submitForm() {

        try {
            val bundle = Bundle()
            bundle.putParcelable("data", masterData)

            DebugLog.debug(
                "alex_request",
                Gson().toJson(requestDietPlan)
            )

            if (validateInputs()) {

                // Throws if the master data never loaded; the exception is logged and no
                // navigation happens.
                masterData!!.request = requestDietPlan

                val navController = Navigation.findNavController(binding.root)
                navController.navigate(
                    R.id.action_customerInformationFragment_to_healthGoalFragment,
                    bundle
                )
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }
}
