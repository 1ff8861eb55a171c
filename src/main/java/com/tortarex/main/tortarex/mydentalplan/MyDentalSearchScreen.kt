/*
 * Lets the user pick a search center from the Places autocomplete overlay and a radius from a
 * spinner, then loads nearby clinics through the shared view model and lists them. The chosen
 * place fills latitude and longitude, and the spinner fills distance. searchClinics combines the
 * three into a request whose LiveData drives the progress bar, the empty text and the list. The
 * result launcher is registered in onCreate, before the view exists. The view model is scoped to
 * the activity, so a tapped clinic is stored there before the screen pops itself off the back
 * stack.
 */
package com.tortarex.main.tortarex.mydentalplan

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.DebugLog
import com.tortarex.main.tortarex.TortarexApplication
import com.tortarex.main.tortarex.common.BaseActivity
import com.tortarex.main.tortarex.databinding.DentalSearchFragmentBinding
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.mydentalplan.adapter.ClinicAddressAdapter
import com.tortarex.main.tortarex.mydentalplan.models.ClinicRequest
import com.tortarex.main.tortarex.mydentalplan.models.ClinicResponseModel
import com.tortarex.main.tortarex.mydentalplan.viewModel.MyDentalPlanViewModel
import com.tortarex.main.tortarex.ui.repositories.Resource

class MyDentalSearchScreen : Fragment(), ClinicAddressAdapter.OnClinicClickListener {

    /**
     * Latitude and longitude stay empty until a place is picked, and validateCenter blocks
     * searching while either is empty.
     */
    private var latitude: String = ""
    private var longitude: String = ""
    /**
     * Holds the spinner label exactly as shown, such as "10 km"; searchClinics strips the unit
     * before sending it.
     */
    private var distance: String = ""
    private lateinit var clinicListAdapter: ClinicAddressAdapter
    private var placesLauncher: ActivityResultLauncher<Intent>? = null
    private lateinit var binding: DentalSearchFragmentBinding
    private lateinit var dentalViewModel: MyDentalPlanViewModel
    /**
     * The LiveData of the latest search, kept so its observer can be removed when a new search
     * starts.
     */
    private var clinicsLiveData: LiveData<*>? = null
    /**
     * The last entry is preselected in setupDistanceSpinner.
     */
    private val distanceOptions = arrayOf("2 km", "4 km", "6 km", "8 km", "10 km")

    private fun setDistance(distance: String) {
        this.distance = distance

    }

    private fun registerPlacesResult() {
        try {
            // The Activity Result API requires registration before the fragment is created, which
            // is why this runs from onCreate and not from a click handler.
            placesLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                handlePlaceResult(result)
            }
        }catch (e:Exception){
            AppUtils.logException(e)
        }
    }

    private fun handlePlaceResult(result: ActivityResult) {
        try {
            // Only RESULT_OK changes state; an error or a cancel leaves the previous text and
            // coordinates in place.
            when (result.resultCode) {
                Activity.RESULT_OK -> {
                    // A missing intent or LatLng throws here and is caught below, where it is only
                    // logged.
                    val intent = result.data!!
                    val place = com.google.android.libraries.places.widget.Autocomplete.getPlaceFromIntent(intent)

                    binding.searchInput.setText(place.getName())
                    val latLng = place.getLatLng()
                    latitude = latLng!!.latitude.toString()
                    // Coordinates are kept as decimal strings because ClinicRequest is built from
                    // strings.
                    longitude = latLng.longitude.toString()

                }
                AutocompleteActivity.RESULT_ERROR -> {
                }
                Activity.RESULT_CANCELED -> {
                }
            }
        }catch (e:Exception){
            AppUtils.logException(e)
        }
    }

    private fun searchClinics() {
        try {
            if (!validateCenter()) return

            // A distance of "6 km" is sent as "6".
            val clinicRequest = ClinicRequest(
                latitude,longitude,distance.replace(" km","")
            )
            val apiPostRequest = ApiPostRequest(clinicRequest)

            // Dropping the old observer stops an earlier search from writing into the list after a
            // newer one starts; on the first search the field is null and nothing is removed.
            clinicsLiveData?.removeObservers(viewLifecycleOwner)
            val liveData = dentalViewModel.getClinicsByRdis(apiPostRequest)
            clinicsLiveData = liveData
            // Observing with viewLifecycleOwner ties these updates to the view, so they stop once
            // the view is destroyed.
            liveData.observe(viewLifecycleOwner) { resource ->
                handleClinicState(resource)
            }
        }catch (e:Exception){
            AppUtils.logException(e)
        }
    }

    private fun handleClinicState(resource: Resource<*>) {
        try {
            when (resource.status) {
                    Resource.Status.LOADING -> {
                        binding.progressBar.visibility = View.VISIBLE
                        binding.emptyText.visibility = View.GONE
                        // Clearing the adapter while loading hides the results of the previous
                        // search.
                        clinicListAdapter.updateData(arrayListOf(),"")
                    }
                    Resource.Status.SUCCESS -> {
                        try {
                            binding.progressBar.visibility = View.GONE
                            binding.emptyText.visibility = View.GONE
                            // The helper text is shown on the first success and is never hidden
                            // again in this class.
                            binding.helperText.visibility = View.VISIBLE
                            // A null payload or a failed cast throws into the inner catch, which
                            // shows "No record found".
                            val data = resource.data!! as ClinicResponseModel
                            // A status of false or null counts as failure, and the server's
                            // message is shown instead of a list.
                            if (data.status==true){
                                val clinicList = data.data!!.list
                                // A missing list and an empty list both end in "No record found";
                                // the list's unit is passed to the adapter with the clinics.
                                if (clinicList != null && clinicList.clnlist.size > 0) {
                                    try {
                                        clinicListAdapter.updateData(clinicList.clnlist,clinicList.unit)
                                    } catch (e: Exception) {
                                        AppUtils.logException(e)
                                    }
                                } else {
                                    binding.emptyText.visibility = View.VISIBLE
                                    binding.emptyText.text = "No record found"
                                }
                            }
                                else{
                                    binding.emptyText.visibility = View.VISIBLE
                                    binding.emptyText.text = data.message
                                }
                        } catch (e: Exception) {
                            binding.emptyText.visibility = View.VISIBLE
                            binding.emptyText.text = "No record found"
                            AppUtils.logException(e)
                        }
                    }
                    // On error the list stays as the LOADING step cleared it, and only the message
                    // is shown.
                    Resource.Status.ERROR -> {
                        binding.emptyText.visibility = View.VISIBLE
                        binding.emptyText.text = resource.message
                        binding.progressBar.visibility = View.GONE
                        DebugLog.debug("jordan_smith","error")
                    }
                }
        }catch (e:Exception){
            AppUtils.logException(e)
        }
    }

    /**
     * Passes once both coordinates are set, which happens only after a successful place pick;
     * distance is not checked here.
     */
    private fun validateCenter(): Boolean {
        if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
            binding.searchLayout.error = "Please enter center"
            return false
        }
        binding.searchLayout.error = null
        return true
    }

    private fun onLocationFieldClick() {
         openPlaceAutocomplete()
    }

    private fun onSearchClick() {
         searchClinics()
    }

    private fun openPlaceAutocomplete() {
        try {
            // Places is initialized on first use; if that fails, the failure is only logged and
            // the intent below is still attempted.
            if (!Places.isInitialized()) {
                val apiKey = TortarexApplication.getPlacesKey()
                Places.initialize(requireActivity(),apiKey)
            }
        }catch (e:Exception){
            AppUtils.logException(e)
        }
        try {
            // Only the ID, name and LatLng are requested, and handlePlaceResult reads just the
            // name and LatLng.
            val fields = listOf(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG)
            // The overlay is limited to address results in India ("IN").
            val builder = Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields)
                .setCountry("IN")
                .setTypeFilter(TypeFilter.ADDRESS)
            val intent = builder.build(requireActivity())
            // If registration in onCreate failed, the launcher is null and this throws into the
            // catch below.
            placesLauncher!!.launch(intent)
        } catch (e: Exception) {
            // Every exception from building or launching the intent ends here, whatever its cause,
            // reported under the Play Services message.
            Toast.makeText(requireActivity(), "Google Play Services is not available: " + e.message, Toast.LENGTH_SHORT).show()
        }
    }

    private fun setupDistanceSpinner() {
        try {
            val adapter = ArrayAdapter(
                requireActivity(),
                android.R.layout.simple_spinner_item,
                distanceOptions
            )
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.filterSpinner.adapter = adapter
            try {
                // Index 4 of the five options is "10 km".
                binding.filterSpinner.setSelection(distanceOptions.size - 1) // Select the last option (10 km)
            }catch (e:Exception){
                AppUtils.logException(e)
            }

            binding.filterSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                    // The label text is stored as is; position 1, for example, gives "4 km".
                    val selectedDistance = parent.getItemAtPosition(position).toString()
                    setDistance(selectedDistance)
                }

                override fun onNothingSelected(parent: AdapterView<*>) {

                }
            }
        }catch (e:Exception){
            AppUtils.logException(e)
        }
    }

    override fun onClinicSelected(clinic: ClinicResponseModel.Clnlist?) {
        // The clinic is stored on the activity-scoped view model before leaving, so it outlives
        // this fragment.
        dentalViewModel.setClinic(clinic)
        Navigation.findNavController(binding.root).popBackStack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerPlacesResult()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        try {
            binding = DentalSearchFragmentBinding.inflate(inflater)

            binding.resultsList.layoutManager = LinearLayoutManager(activity).apply {
                orientation = LinearLayoutManager.VERTICAL
            }

            // The adapter starts with no clinics and an empty unit, with this fragment as its
            // click listener.
            clinicListAdapter = ClinicAddressAdapter(
                requireContext(),
                this,"", arrayListOf()
            )
            binding.resultsList.adapter = clinicListAdapter

            // Initialize ViewModel
            dentalViewModel = ViewModelProvider(requireActivity())[MyDentalPlanViewModel::class.java]

            // Set up distance spinner
            setupDistanceSpinner()

            // Set up click listeners
            binding.searchInput.setOnClickListener { onLocationFieldClick() }
            // Tapping the search field opens the place picker, and the button runs the search with
            // the current center and radius.
            binding.searchButton.setOnClickListener { onSearchClick() }
        }catch (e:Exception){
            AppUtils.logException(e)
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The toolbar title is set only when the host is a BaseActivity.
        if (activity is BaseActivity) {
            (activity as BaseActivity?)!!.setToolbarTitle("Choose Location")
        }
    }
}
