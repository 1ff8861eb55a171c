/*
 * Runs a map-based screen for adding, editing and deleting a user's saved address, and returns the
 * updated address list to the caller. Camera idles, GPS fixes and place-search picks all lead to
 * fetchNearestLocality. That method asks NearestViewModel for the serviceable locality at the
 * point, stores city, locality and state in shared fields, and starts a reverse lookup whose
 * LocalityResultReceiver fills the locality and pincode inputs. On save, validateForm gates
 * submitAddress, which either builds a new address or overwrites mAddress from the form, turns it
 * into request parameters and queues a POST. The success handlers rewrite addressList and close
 * through finishWithAddresses. The bottom sheet state, isMapExpanded and isRequestPending decide
 * when lookups rerun and keep a second save from starting while one is in flight.
 */
package com.tortarex.main.tortarex.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.TortarexApplication
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.analytics.AnalyticsManager
import com.tortarex.main.tortarex.analytics.models.EventsData
import com.tortarex.main.tortarex.apiClientHandler.ApiErrorHelper
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest
import com.tortarex.main.tortarex.apiClientHandler.model.ErrorResponseListener
import com.tortarex.main.tortarex.common.BaseActivity
import com.tortarex.main.tortarex.common.FetchAddressIntentService
import com.tortarex.main.tortarex.databinding.ActivityAddressNewBinding
import com.tortarex.main.tortarex.location.LocationFetcher
import com.tortarex.main.tortarex.models.AddressResponse
import com.tortarex.main.tortarex.models.NearestLocality
import com.tortarex.main.tortarex.models.NewAddressResponse
import com.tortarex.main.tortarex.ui.models.NearestApiRequest
import com.tortarex.main.tortarex.ui.repositories.Resource
import com.tortarex.main.tortarex.ui.viewModels.NearestViewModel
import com.tortarex.main.tortarex.utils.DialogUtils

import koleton.api.hideSkeleton
import koleton.api.loadSkeleton

import kotlinx.coroutines.launch

/**
 * Hosts the address map, the bottom-sheet form and the fragments for choosing or editing an
 * address. It answers their callbacks, LocationFetcher updates and its own clicks. Many handlers
 * wrap their work in try/catch and only log through AppUtils.logException, so a failed step leaves
 * the screen as it was instead of closing it.
 */
class AddressActivityNew : BaseActivity(), AddressFragment.OnAddressFragListener,
    AddEditAddressFragment.OnAddEditAddressListener, android.view.View.OnClickListener,
    com.tortarex.main.tortarex.location.LocationFetcher.OnLocationUpdateListener {

    /**
     * Inflated first in onCreate; nearly every method reaches its views through this binding, so
     * nothing else may run before it is set.
     */
    private var binding: ActivityAddressNewBinding? = null

    /**
     * Form inputs found in bindViews. buildAddressFromForm and fillAddressFromForm read their text
     * and validateForm checks them, so they must be bound before any save.
     */
    private var buildingNoInput: com.google.android.material.textfield.TextInputEditText? = null
    private var landmarkInput: com.google.android.material.textfield.TextInputEditText? = null
    private var pincodeInput: com.google.android.material.textfield.TextInputEditText? = null
    private var sublocalityInput: com.google.android.material.textfield.TextInputEditText? = null

    /**
     * Layouts whose error text validateForm sets and clears; fetchNearestLocality also writes
     * locality errors to localityLayout.
     */
    private var houseNoLayout: com.google.android.material.textfield.TextInputLayout? = null
    private var pincodeLayout: com.google.android.material.textfield.TextInputLayout? = null
    private var localityLayout: com.google.android.material.textfield.TextInputLayout? = null

    /**
     * Coordinates kept as strings. fetchNearestLocality writes them from each looked-up point and
     * populateFromAddress writes them from the stored address. They become null when a locked
     * address lands outside the service area, which sends the form builders to geocoding instead.
     */
    private var latitude: String? = null
    private var longitude: String? = null

    /**
     * City, locality and state come from the edited address or from the latest serviceable
     * nearest-locality response. validateForm requires city and locality names and ids to be
     * non-empty.
     */
    private var cityName: String? = null
    private var cityId: String? = null

    private var localityName: String? = null
    private var localityId: String? = null

    private var stateId: String? = null
    private var stateName: String? = null

    /**
     * Set when a point is out of service or falls in a different city than mAddress. While it is
     * true, validateForm returns false before any other check.
     */
    private var localityMismatch = false
    /**
     * Read from the "param3" extra. When set, the city-mismatch check is skipped, and an
     * out-of-service result clears every stored location field plus the landmark display and
     * pincode inputs.
     */
    private var isLocked = false
    /**
     * From the "address_add_req" extra. It chooses between the add and edit save paths, the
     * add_address or edit_address analytics names, and whether GPS and camera idles may replace an
     * existing locality.
     */
    internal var isAddRequest = false

    private var locationHelper: com.tortarex.main.tortarex.location.LocationFetcher? = null

    /**
     * Delivered by getMapAsync in onCreate and null until then. The camera helpers either check it
     * or catch the exception from dereferencing it.
     */
    internal var googleMap: GoogleMap? = null

    private var localityData: NearestLocality.Data? = null

    private var bottomSheetLayout: LinearLayout? = null
    /**
     * Created in setupBottomSheet from linearLayoutThree as non-hideable; its collapsed and
     * expanded states swap which buttons and form parts are visible.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    private var viewModel: NearestViewModel? = null

    private var progressBar: ProgressBar? = null

    /**
     * Sent as address_type by buildRequestParams. The tab listener changes it through
     * selectAddressType; until a tab is picked it stays "home".
     */
    private var addressType: String = "home"

    /**
     * From the "fromAddressList" extra. When true, a successful delete returns addressList without
     * the removed entry instead of an empty result.
     */
    private var fromAddressList = false
    private var hideDeleteButton = false
    private var fromEditAddress = false
    /**
     * Set by the expand-map button and cleared by the collapse one. While true, camera idles and
     * GPS fixes rerun the locality lookup even when editing an existing address.
     */
    private var isMapExpanded = false
    /**
     * From the "express_booking" extra; when true, buildRequestParams adds express_booking "true".
     */
    private var expressBooking = false

    private var toolbar: androidx.appcompat.widget.Toolbar? = null

    /**
     * The caller's list from the "address_list" extra. The add, update and delete success handlers
     * edit it in place and hand it back through finishWithAddresses.
     */
    private var addressList: ArrayList<AddressResponse.Address>? = null

    /**
     * Set by saveNewAddress and updateAddressApi before queuing, and reset by their success and
     * error listeners. A second call while it is true returns at once, so double taps on save send
     * one request.
     */
    private var isRequestPending = false

    /**
     * The "KEY_CITY_ID" extra of an add request; a non-empty value seeds a placeholder address
     * with that city.
     */
    private var cityIdExtra: String? = null

    /**
     * Chosen in onCreate from the request kind and applied in onResume; it stays null for an add
     * request without a city id.
     */
    private var toolbarTitle: String? = null

    /**
     * True after a GPS fix and false after a place-search pick. It is copied into the address and
     * sent as is_gps_verified "1" or "0", and it decides whether an out-of-service header is
     * shown.
     */
    private var isGpsVerified = false

    private var defaultSwitch: androidx.appcompat.widget.SwitchCompat? = null

    /**
     * The address being edited, from the "param1" extra, or a placeholder carrying the requested
     * city on an add request. Its cityId is what each nearest-locality result is compared against.
     */
    private var mAddress: AddressResponse.Address? = null
    private var landmarkDisplay: com.google.android.material.textfield.TextInputEditText? = null

    /**
     * Animates to the address's own coordinates at zoom 15. lat and longg are strings: "18.52"
     * parses to 18.52, while an empty or non-numeric value gives null and no move happens. With no
     * address or no map yet, nothing happens.
     */
    private fun moveCameraToAddress(address: AddressResponse.Address?) {
        try {
            if (address == null || googleMap == null) return

            val lat = address.lat.toDoubleOrNull()
            val lng = address.longg.toDoubleOrNull()

            if (lat != null && lng != null) {
                val pos = LatLng(lat, lng)
                googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(pos, 15f))
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Ties the centre pin and the locality lookup to camera motion: the pin hides while the camera
     * moves and returns on idle, when the new centre is looked up.
     */
    internal fun setupMapListeners(map: GoogleMap) {
        try {
            map.setOnCameraMoveStartedListener {
                binding?.pinOverlay?.visibility = View.GONE
            }

            map.setOnCameraIdleListener {
                val target = map.cameraPosition.target
                binding?.pinOverlay?.visibility = View.VISIBLE
                // A target with either coordinate exactly zero is ignored, so no lookup runs for
                // it.
                if (target.latitude != 0.0 && target.longitude != 0.0) {
                    // While an existing address is edited with the map collapsed, idling keeps the
                    // stored locality; an add request or an expanded map lets the lookup run.
                    if (mAddress != null && !isAddRequest && !isMapExpanded) return@setOnCameraIdleListener

                    fetchNearestLocality(target.latitude, target.longitude, false)
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Posts a new address to customer/account/add_address. On a successful response the address
     * gets the server's new id, is marked selected and goes into addressList, which is returned to
     * the caller; on a failed response only the server message is toasted and the screen stays
     * open.
     */
    private fun saveNewAddress(params: Map<String, Any>, address: AddressResponse.Address) {
        if (isRequestPending) return
        isRequestPending = true
        AppUtils.showProgressDialog(this, "Please wait", R.color.white)
        val addAddressRequest = GsonPostRequest<NewAddressResponse>(
            "customer/account/add_address",
            NewAddressResponse::class.java,
            { response ->
                try {
                    AppUtils.hideProgressDialog()
                    isRequestPending = false

                    AppUtils.showToast(this, response.message)

                    if (response.isSuccess) {
                        // Every existing entry is deselected so that only the new one ends up
                        // selected. If the new address is the default ("1"), each entry's default
                        // status is also reset to "0", leaving one default in the list.
                        if (addressList != null && !addressList!!.isEmpty()) {
                            for (address2 in addressList!!) {
                                address2.isSelected = false

                                if ("1".equals(address.defaultStatus, ignoreCase = true)) {
                                    address2.defaultStatus = "0"
                                }
                            }
                        }
                        address.isSelected = true
                        address.id = response.newAddress.addressId
                        address.type = 1

                        if (addressList.isNullOrEmpty()) {
                            addressList = ArrayList()
                            addressList!!.add(address)
                        } else {
                            // An existing list gets the new address at index 1, after its first
                            // entry. A null or empty list becomes a one-item list.
                            addressList!!.add(1, address)
                        }
                        finishWithAddresses(addressList)
                    }
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            },
            ErrorResponseListener(activity) { _ ->
                AppUtils.hideProgressDialog()
                isRequestPending = false
            },
            params
        )
        TortarexApplication.getRequestQueue().add(addAddressRequest)
    }

    /**
     * Finds the form views once, after the binding exists. Views inside the input layouts are
     * found by id and cast straight to TextInputEditText, so a missing one throws; the lookups
     * after it are then skipped and the exception is only logged.
     */
    private fun bindViews() {
        try {
            landmarkDisplay = binding!!.editTextTwo
            // This field shows "city, state" filled by lookups; tapping it only explains that it
            // is filled automatically.
            landmarkDisplay?.setOnClickListener {
                // Explains that this field is filled in automatically
                try {
                    val builder = AlertDialog.Builder(this, R.style.TortarexDialogTheme)
                    builder.setMessage(R.string.we_will_auto_populate_this)
                    builder.setCancelable(false)
                    builder.setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
                    val dialog = builder.show()
                    // The font is set after show(), because the dialog's message view is only
                    // reachable once the dialog is shown; the !! there throws if it is still
                    // absent, which is caught below.
                    val typeface = ResourcesCompat.getFont(this, R.font.myriadproregular)
                    val messageView = dialog.findViewById<TextView>(android.R.id.message)
                    messageView!!.typeface = typeface
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }

            progressBar = binding!!.progressBar

            localityLayout = binding!!.inputLayoutThree
            sublocalityInput =
                localityLayout!!.findViewById<View>(R.id.edt_sub_locality) as TextInputEditText
            // Tapping the locality input, or the fragment container below, opens place search, so
            // the locality comes from a picked place rather than from typing alone.
            sublocalityInput!!.setOnClickListener { openPlaceSearch() }

            houseNoLayout = binding?.inputLayoutOne
            buildingNoInput =
                houseNoLayout?.findViewById<View>(R.id.edt_building_no) as TextInputEditText

            pincodeLayout = binding?.inputLayoutTwo
            pincodeInput = pincodeLayout?.findViewById<View>(R.id.edt_pincode) as TextInputEditText

            landmarkInput = binding?.editTextThree

            defaultSwitch = binding!!.switchCompat

            binding?.fragmentContainer?.setOnClickListener { openPlaceSearch() }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Shows a skeleton over the address block, stores the coordinates and observes the LiveData
     * from NearestViewModel.loadNearest on this activity's lifecycle. A SUCCESS with status true
     * fills the city, locality and state fields and starts a reverse address lookup. A SUCCESS
     * with status false marks the point as out of service, and ERROR toasts the message.
     */
    private fun fetchNearestLocality(lat: Double, lng: Double, force: Boolean) {
        try {
            binding!!.addressLinearLayout.loadSkeleton {
                color(R.color.secondary_txt_color)
                cornerRadius(12f)
                shimmer(true)
                lineSpacing(16f)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

        try {
            binding!!.addressLinearLayout.loadSkeleton {
                color(R.color.secondary_txt_color)
                cornerRadius(12f)
                shimmer(true)
                lineSpacing(16f)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

        // Stored before the request, so they reflect the latest requested point even if the lookup
        // later fails or reports no service.
        latitude = lat.toString()
        longitude = lng.toString()

        val userId = AppPreferences.getInstance().getUserId(this)
        val nearestRequest = NearestApiRequest(latitude, longitude, userId)

        // The result is cast to the wildcard Resource type; each branch then casts data back to
        // NearestLocality.
        val responseLiveData = viewModel?.loadNearest(nearestRequest) as LiveData<Resource<*>>?
        responseLiveData?.observe(this) { resource ->
            try {
                when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        try {
                            binding!!.addressLinearLayout.hideSkeleton()

                            val nearestLocalityResponse = resource.data as NearestLocality

                            // A true status means the point is serviceable; false leads to the
                            // out-of-service branch.
                            if (nearestLocalityResponse.status) {
                                // The city check runs only outside the edit-address flow, for an
                                // unlocked screen with an mAddress. For example, mAddress.cityId
                                // "5" against a response cityId "7" puts the returned locality in
                                // the input and shows please_select_locality_in plus the address
                                // city in three places. It also hides the actions and returns
                                // before any response field is stored. The comparison ignores
                                // case.
                                if (!fromEditAddress && !isLocked) {
                                    if (mAddress != null) {
                                        if (!mAddress!!.cityId.equals(
                                                nearestLocalityResponse.data.cityId,
                                                ignoreCase = true
                                            )
                                        ) {
                                            localityMismatch = true

                                            sublocalityInput!!.setText(
                                                nearestLocalityResponse.data
                                                    .locality
                                            )

                                            if (localityLayout != null) {
                                                localityLayout!!.error = getString(
                                                    R.string.please_select_locality_in
                                                ) + " " + mAddress!!.city
                                            }

                                            binding?.textViewTwo?.text = getString(
                                                R.string.please_select_locality_in
                                            ) + " " + mAddress!!.city

                                            showLocalityError(
                                                getString(
                                                    R.string.please_select_locality_in
                                                ) + " " + mAddress!!.city
                                            )

                                            binding!!.actionContainer.visibility = View.GONE
                                            return@observe
                                        }
                                    }
                                }

                                // Reached for a serviceable point in the same city, or when the
                                // city check does not apply: the error banner and layout error are
                                // cleared and the actions return.
                                binding!!.textViewOne.visibility = View.GONE
                                binding!!.actionContainer.visibility = View.VISIBLE

                                if (localityLayout != null) {
                                    localityLayout!!.error = null
                                }

                                // Only a hidden sheet is moved: an add request collapses it, an
                                // edit expands it, and a sheet that is already open keeps its
                                // state.
                                if (bottomSheetBehavior != null) {
                                    if (bottomSheetBehavior!!.state == BottomSheetBehavior.STATE_HIDDEN) {
                                        if (isAddRequest) collapseBottomSheet() else expandBottomSheet()
                                    }
                                }

                                binding?.textViewTwo?.text = getString(R.string.your_sample_)

                                // Clearing the flag here lets validateForm pass again after an
                                // earlier mismatch or out-of-service point.
                                localityMismatch = false

                                localityData = nearestLocalityResponse.data

                                // Get address from lat/long
                                val resultReceiver =
                                    LocalityResultReceiver(Handler(), binding)

                                FetchAddressIntentService.startAddressLookup(
                                    this,
                                    resultReceiver,
                                    lat,
                                    lng
                                )

                                // These fields feed the form builders and validateForm, so they
                                // describe the last serviceable point rather than what the user
                                // typed.
                                cityId = nearestLocalityResponse.data.cityId
                                cityName = nearestLocalityResponse.data.cityName
                                localityName = nearestLocalityResponse.data.locality
                                localityId = nearestLocalityResponse.data.localityId
                                stateId = nearestLocalityResponse.data.stateId
                                stateName = nearestLocalityResponse.data.stateName

                                // Builds the "city, state" text. For example, cityName "Pune" with
                                // stateName "Maharashtra" gives "Pune, Maharashtra". The state is
                                // appended only after a non-empty city, so an empty city leaves
                                // the display blank even when a state exists.
                                val stringBuilder = StringBuilder()

                                if (!TextUtils.isEmpty(cityName)) {
                                    binding?.textViewFour?.text = cityName
                                    stringBuilder.append(cityName)
                                }

                                if (!TextUtils.isEmpty(localityName)) {
                                    binding?.textViewFive?.text = localityName
                                }

                                if (!TextUtils.isEmpty(stateName) && !TextUtils.isEmpty(
                                        stringBuilder.toString()
                                    )
                                ) {
                                    stringBuilder.append(", ").append(stateName)
                                }

                                landmarkDisplay!!.setText(stringBuilder.toString())
                            } else {
                                // Out of service area
                                localityMismatch = true
                                binding!!.actionContainer.visibility = View.GONE
                                showLocalityError(
                                    getString(
                                        R.string.your_location_is_out_of_service_area
                                    )
                                )

                                val latParam = lat.toString()
                                val longParam = lng.toString()

                                var map: HashMap<String, Any>? = null
                                // Double.toString never returns an empty string, so the map is
                                // always built here.
                                if (!TextUtils.isEmpty(latParam) && !TextUtils.isEmpty(longParam)) {
                                    map = HashMap()
                                    map["SELECTED_LOCALITY_LAT"] = latParam
                                    map["SELECTED_LOCALITY_LONG"] = longParam
                                }

                                if (isAddRequest) {
                                    AnalyticsManager.getInstance().trackEvent(
                                        this,
                                        EventsData.getInstance(
                                            "add_address",
                                            "OUT_OF_SERVICE_AREA_add_address",
                                            map
                                        )
                                    )
                                } else {
                                    AnalyticsManager.getInstance().trackEvent(
                                        this,
                                        EventsData.getInstance(
                                            "edit_address",
                                            "OUT_OF_SERVICE_AREA_edit_address",
                                            map
                                        )
                                    )
                                }

                                // The header text changes only for GPS-verified points; a
                                // place-search pick leaves it as it was.
                                if (isGpsVerified) {
                                    binding?.textViewTwo?.text = getString(
                                        R.string.your_location_is_out_of_service_area
                                    )
                                }

                                // The layout error shows the server's own message, while the
                                // banner shows the fixed out-of-service string.
                                if (localityLayout != null) {
                                    localityLayout!!.error = nearestLocalityResponse.message
                                }

                                // For a locked screen every stored location value is cleared, so
                                // nothing from an earlier point can be saved with this
                                // out-of-service one.
                                if (isLocked) {
                                    cityId = null
                                    cityName = null
                                    localityName = null
                                    localityId = null
                                    longitude = null
                                    latitude = null
                                    stateId = null
                                    stateName = null

                                    landmarkDisplay!!.setText("")
                                    pincodeInput!!.setText("")
                                }
                            }
                        } catch (e: Exception) {
                            AppUtils.logException(e)
                        }
                    }

                    // A failed request only hides the skeleton and toasts; the stored location
                    // fields keep their previous values.
                    Resource.Status.ERROR -> {
                        try {
                            binding!!.addressLinearLayout.hideSkeleton()
                            AppUtils.showToast(this, resource.message)
                        } catch (e: Exception) {
                            AppUtils.logException(e)
                        }
                    }

                    else -> {}
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        }
    }

    private fun collapseBottomSheet() {
        try {
            if (bottomSheetBehavior != null) bottomSheetBehavior!!.setState(BottomSheetBehavior.STATE_COLLAPSED)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Exposes mAddress to the hosted fragments and callers; it is the same object that
     * fillAddressFromForm edits in place.
     */
    val address: AddressResponse.Address?
        get() = mAddress

    /**
     * Public entry for deletes. The id is turned into text through Kotlin's toString, so a null id
     * is passed on as "null".
     */
    fun deleteAddressById(addressId: String?) = deleteAddress(addressId.toString())

    /**
     * Posts user id, address id, source and app version to customer/account/delete_address. One
     * hashMap backs three analytics events: first with only the api name, then extended with
     * status and message on a response, or with api_failed and the error text on a network error.
     */
    private fun deleteAddress(addressId: String) {

        AppUtils.showProgressDialog(activity, "Please Wait...", R.color.white)


        val params = HashMap<String, Any>()
        params["user_id"] = AppPreferences.getInstance().getUserId(activity)
        params["address_id"] = addressId
        params["source"] = "consumer_app"
        params["app_version"] = "352"

        val hashMap = HashMap<String, Any>()
        hashMap["api"] = "customer/account/delete_address"
        AnalyticsManager.getInstance().trackEvent(
            this@AddressActivityNew,
             EventsData.getInstance(
                 "my_addresses",
                 "delete_address_api_my_addresses",
                 hashMap
             )
        )
        TortarexApplication.getRequestQueue().add(
            GsonPostRequest<AddressResponse>(
                "customer/account/delete_address", AddressResponse::class.java, successListener@{ response ->
                    try {
                        AppUtils.hideProgressDialog()
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }

                    try {
                        // Once the dialog is closed, nothing more happens if the activity is
                        // already finishing.
                        if (isFinishing) return@successListener
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }


                    if (response.isSuccess) {
                        hashMap["status"] = true
                        hashMap["status_message"] = response.message
                        AnalyticsManager.getInstance()
                            .trackEvent(
                                this@AddressActivityNew,
                                EventsData.getInstance(
                                    "my_addresses",
                                    "delete_address_api_my_addresses",
                                    hashMap
                                )
                            )
                        // Lowers the stored address count by one on success, for example from 3 to
                        // 2.
                        AppPreferences.getInstance().setAddressCount(
                            this@AddressActivityNew,
                            AppPreferences.getInstance().getAddressCount(this@AddressActivityNew) - 1
                        )
                        // When opened from the address list, entries whose id matches the deleted
                        // id, ignoring case, are removed and the list is returned. The removal
                        // runs only on Android N and later, where removeIf exists. Otherwise the
                        // result is RESULT_OK with an empty intent.
                        if (fromAddressList) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                addressList!!.removeIf { address: AddressResponse.Address ->
                                    address.id.equals(addressId, ignoreCase = true)
                                }
                            }

                            val json = Gson().toJson(addressList)
                            println(json)
                            finishWithAddresses(addressList)
                        } else {
                            setResult(Activity.RESULT_OK, Intent())
                            finish()
                        }
                        return@successListener
                    }

                    // A response without success logs its status and message, then shows the
                    // message in an error dialog and leaves the screen open.
                    hashMap.put("status", false)
                    hashMap.put("status_message", response.message)
                    AnalyticsManager.getInstance()
                        .trackEvent(
                            this@AddressActivityNew,
                            EventsData.getInstance(
                                "my_addresses",
                                "delete_address_api_my_addresses",
                                hashMap
                            )
                        )
                    AppUtils.showErrorDialog(this@AddressActivityNew, response.message)
                }, errorListener@{ error ->
                    try {
                        AppUtils.hideProgressDialog()

                        if (isFinishing) return@errorListener


                        hashMap["api_failed"] = true
                        val errorMessage = ApiErrorHelper.getErrorMessage(error)
                        hashMap["error_message"] = errorMessage
                        AnalyticsManager.getInstance()
                            .trackEvent(
                                this@AddressActivityNew,
                                EventsData.getInstance(
                                    "my_addresses",
                                    "delete_address_api_my_addresses", hashMap
                                )
                            )
                        AppUtils.handleVolleyError(this@AddressActivityNew, error)
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }, params
            )
        )
    }

    /**
     * Creates one LocationFetcher on first use, with this activity as context and listener, and
     * reuses it. Each call starts updates again on the same instance; fixes come back through
     * onLocationUpdate.
     */
    internal fun fetchCurrentLocation() {
        try {
            if (locationHelper == null) {
                locationHelper =
                    com.tortarex.main.tortarex.location.LocationFetcher.newInstanceWithListener(
                    this, this, true
                )
            }
            locationHelper!!.startLocationUpdates()

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Puts the list into the "address_list" extra as a parcelable ArrayList, sets RESULT_OK and
     * closes. The cast needs an ArrayList or null; a null list gives a null extra.
     */
    private fun finishWithAddresses(addressList: List<AddressResponse.Address>?) {
        val intent = Intent()
        intent.putParcelableArrayListExtra(
            "address_list",
            addressList as ArrayList<AddressResponse.Address>?
        )
        // Callers read the updated addresses from the "address_list" extra.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Turns an address into the form fields for the add and update calls. house_number,
     * sub_locality, pincode, locality_id, city, default_status, address_type, is_gps_verified,
     * source and app_version are always present. booking_id, landmark, city_id, state_id,
     * state_name and address_id appear only when non-empty, and lat and lon only when both are
     * non-null.
     */
    private fun buildRequestParams(address: AddressResponse.Address): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        params["user_id"] = TortarexApplication.getUserData().user.userId

        if (address.booking_id != null && !TextUtils.isEmpty(
                address
                    .booking_id
            )
        ) {
            params["booking_id"] = address.booking_id
        }

        params["house_number"] = address.houseNo
        params["sub_locality"] = address.subLocality
        params["pincode"] = address.pincode

        if (!TextUtils.isEmpty(address.landmark)) {
            params["landmark"] = address.landmark
        }

        params["locality_id"] = address.localityId

        if (address.longg != null && address.lat != null) {
            params["lat"] = address.lat
            params["lon"] = address.longg
        }

        params["city"] = address.city
        // address_type comes from the current tab selection held by this activity, not from the
        // address object.
        params["default_status"] = address.defaultStatus

        if (!TextUtils.isEmpty(address.cityId)) {
            params["city_id"] = address.cityId
        }

        if (!TextUtils.isEmpty(address.stateId)) {
            params["state_id"] = address.stateId
        }

        if (!TextUtils.isEmpty(address.stateName)) {
            params["state_name"] = address.stateName
        }

        if (!TextUtils.isEmpty(address.id)) {
            params["address_id"] = address.id
        }

        // The boolean becomes "1" or "0"; for example an address saved after a GPS fix sends
        // is_gps_verified "1".
        if (address.isGPSVerified) {
            params["is_gps_verified"] = "1"
        } else {
            params["is_gps_verified"] = "0"
        }

        params["address_type"] = addressType

        try {
            if (expressBooking) {
                params["express_booking"] = "true"
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

        params["source"] = "consumer_app"
        params["app_version"] = "352"

        return params
    }

    /**
     * Maps tab positions 0, 1 and 2 to "home", "office" and "other"; any other position leaves the
     * type unchanged. populateFromAddress selects the stored type's tab, which reaches this method
     * through the tab listener.
     */
    private fun selectAddressType(position: Int) {
        when (position) {
            0 -> addressType = "home"
            1 -> addressType = "office"
            2 -> addressType = "other"
        }
    }

    /**
     * Initializes Places with the application's key on first use, then opens the overlay
     * autocomplete limited to country "IN". It asks for id, name and coordinates. Request code 100
     * is matched in onActivityResult; any exception shows a toast with its message instead.
     */
    private fun openPlaceSearch() {
        try {
            try {
                if (!Places.isInitialized()) {
                    Places.initialize(this, TortarexApplication.getPlacesKey())
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
            Places.createClient(this)
            val fields = listOf(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG)
            startActivityForResult(
                Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields)
                    .setCountry("IN")
                    .build(this),
                100
            )
        } catch (e: Exception) {
            Toast.makeText(
                this,
                "Google Play Services is not available: " + e.message,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Returns the first geocoded match for the given location name, or null on failure.
     */
    private fun geocodeAddress(context: Context?, address: String?): Address? {
        try {
            var location: Address? = null
            val geocoder = Geocoder(context!!)
            try {
                // Asks for up to 5 matches and keeps the first. An empty list makes addresses[0]
                // throw inside the inner try, which prints the trace and leaves null. A null
                // context or name throws in the outer block and also yields null.
                val addresses: List<Address>? = geocoder.getFromLocationName(address!!, 5)
                if (addresses == null) return null
                location = addresses[0]
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return location
        } catch (e: Exception) {
            AppUtils.logException(e)
            return null
        }
    }

    /**
     * Creates a fresh address from the shared location fields and the form, for add requests.
     * Unlike fillAddressFromForm it does not set addressType; the request still gets the type from
     * buildRequestParams.
     */
    private fun buildAddressFromForm(): AddressResponse.Address {
        val address = AddressResponse.Address()

        address.city = cityName

        if (!TextUtils.isEmpty(cityId)) {
            address.cityId = cityId
        }

        address.localityId = localityId
        address.localityName = localityName
        address.subLocality = sublocalityInput!!.text.toString()

        // Coordinates come from the last lookup. If either is empty, "locality,city" is geocoded
        // instead, for example "Baner,Pune". If that also fails, lat and longg keep the new
        // object's defaults.
        if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
            address.lat = latitude
            address.longg = longitude
        } else {
            val locationString = localityName + "," + cityName
            val geocodedLocation = geocodeAddress(this, locationString)

            if (geocodedLocation != null) {
                address.lat = geocodedLocation.latitude.toString()
                address.longg = geocodedLocation.longitude.toString()
            }
        }

        // The trim removes characters up to and including space from both ends, so "  12B "
        // becomes "12B".
        address.houseNo = buildingNoInput!!
            .text
            .toString()
            .trim { it <= ' ' }

        address.pincode = pincodeInput!!.text.toString()

        address.stateName = stateName
        address.stateId = stateId

        address.landmark = landmarkInput!!.text.toString()

        val isSwitchOn = defaultSwitch!!.isChecked
        // The default switch maps to "1" when on and "0" when off.
        address.defaultStatus = if (isSwitchOn) "1" else "0"

        address.isGPSVerified = isGpsVerified

        return address
    }

    /**
     * Shows the given text in the banner above the form; callers also hide the action container
     * alongside it.
     */
    private fun showLocalityError(message: String) {
        try {
            binding?.textViewOne?.visibility = View.VISIBLE
            binding?.textViewOne?.text = message
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Checks in a fixed order and stops at the first failure: locality mismatch, non-blank house
     * number, locality id plus non-blank sub-locality, pincode present, pincode of at least six
     * characters, then city and locality names and ids. Each failure except the mismatch logs a
     * save event with its error message, sets the error on its layout and moves focus there. It
     * never returns null.
     */
    private fun validateForm(): Boolean? {
        if (localityMismatch) return false

        if (buildingNoInput!!.text != null
            && !buildingNoInput!!.text.toString()
                .trim { it <= ' ' }
                .isEmpty()
        ) {
            houseNoLayout!!.error = null

            if (!TextUtils.isEmpty(localityId)) {
                if (!sublocalityInput!!
                        .text.toString()
                        .trim { it <= ' ' }
                        .isEmpty()
                ) {
                    localityLayout!!.error = null

                    // An empty pincode fails before the length check, with its own message.
                    if (TextUtils.isEmpty(pincodeInput!!.text)) {
                        val params = HashMap<String, Any>()
                        params["error_message"] = getString(R.string.please_enter_pincode)

                        if (isAddRequest) {
                            AnalyticsManager.getInstance().trackEvent(
                                activity,
                                EventsData.getInstance(
                                    "add_address",
                                    "save_add_address",
                                    params
                                )
                            )
                        } else {
                            AnalyticsManager.getInstance().trackEvent(
                                activity,
                                EventsData.getInstance(
                                    "edit_address",
                                    "save_edit_address",
                                    params
                                )
                            )
                        }

                        pincodeLayout!!.error = getString(R.string.please_enter_pincode)
                        pincodeLayout!!.requestFocus()
                        return false
                    }

                    // Only the length is checked: "41100" has 5 characters and fails, while
                    // "411007" passes, as would any six characters.
                    if (pincodeInput!!
                            .text!!
                            .length < 6
                    ) {
                        val params = HashMap<String, Any>()
                        params["error_message"] = getString(R.string.please_enter_correct_pincode)

                        if (isAddRequest) {
                            AnalyticsManager.getInstance().trackEvent(
                                activity,
                                EventsData.getInstance(
                                    "add_address",
                                    "save_add_address",
                                    params
                                )
                            )
                        } else {
                            AnalyticsManager.getInstance().trackEvent(
                                activity,
                                EventsData.getInstance(
                                    "edit_address",
                                    "save_edit_address",
                                    params
                                )
                            )
                        }

                        pincodeLayout!!.error = getString(R.string.please_enter_correct_pincode)
                        pincodeLayout!!.requestFocus()
                        return false
                    }

                    pincodeLayout!!.error = null

                    // These come from a successful lookup or the edited address; any missing value
                    // means the locality must be chosen again.
                    if (TextUtils.isEmpty(cityName)
                        || TextUtils.isEmpty(cityId)
                        || TextUtils.isEmpty(localityName)
                        || TextUtils.isEmpty(localityId)
                    ) {
                        val params = HashMap<String, Any>().apply {
                            put("error_message", getString(R.string.choose_locality_again))
                        }
                        if (isAddRequest) {
                            AnalyticsManager.getInstance().trackEvent(
                                activity,
                                EventsData.getInstance(
                                    "add_address",
                                    "save_add_address",
                                    params
                                )
                            )
                        } else {
                            AnalyticsManager.getInstance().trackEvent(
                                activity,
                                EventsData.getInstance(
                                    "edit_address",
                                    "save_edit_address",
                                    params
                                )
                            )
                        }

                        localityLayout!!.error = getString(R.string.choose_locality_again)
                        localityLayout!!.requestFocus()
                        return false
                    }

                    return true
                }
            }

            // Reached when the house number is present but localityId is empty or the sub-locality
            // is blank.
            val params = HashMap<String, Any>().apply {
                put("error_message", getString(R.string.please_enter_colony_area_sector))
            }
            if (isAddRequest) {
                AnalyticsManager.getInstance().trackEvent(
                    activity,
                    EventsData.getInstance(
                        "add_address",
                        "save_add_address",
                        params
                    )
                )
            } else {
                AnalyticsManager.getInstance().trackEvent(
                    activity,
                    EventsData.getInstance(
                        "edit_address",
                        "save_edit_address",
                        params
                    )
                )
            }

            localityLayout!!.error = getString(R.string.please_enter_colony_area_sector)
            localityLayout!!.requestFocus()
            return false
        }

        // Reached when the house number is null or blank.
        val params = HashMap<String, Any>().apply {
            put("error_message", getString(R.string.please_fill_house_num))
        }
        if (isAddRequest) {
            AnalyticsManager.getInstance().trackEvent(
                activity,
                EventsData.getInstance(
                    "add_address",
                    "save_add_address",
                    params
                )
            )
        } else {
            AnalyticsManager.getInstance().trackEvent(
                activity,
                EventsData.getInstance(
                    "edit_address",
                    "save_edit_address",
                    params
                )
            )
        }

        houseNoLayout!!.error = getString(R.string.please_fill_house_num)
        houseNoLayout!!.requestFocus()
        return false
    }

    /**
     * Copies mAddress into the shared fields and the form for editing, switches the sheet to its
     * expanded layout and expands it. The camera move waits 3000 ms; if the map has still not
     * arrived by then, moveCameraToAddress does nothing.
     */
    private fun populateFromAddress() {
        try {
            cityName = mAddress!!.city
            cityId = mAddress!!.cityId
            stateId = mAddress!!.stateId
            stateName = mAddress!!.stateName
            localityId = mAddress!!.localityId
            localityName = mAddress!!.localityName
            latitude = mAddress!!.lat
            longitude = mAddress!!.longg

            var addressLine = ""

            if (!TextUtils.isEmpty(mAddress!!.houseNo)) {
                addressLine = mAddress!!.houseNo!!
                binding?.textViewFour?.text = addressLine
            }

            // The landmark joins only a non-empty house number: "12B" with "Near park" gives "12B,
            // Near park", while an empty house number leaves the line empty.
            if (!TextUtils.isEmpty(mAddress!!.landmark) && !addressLine.isEmpty()) {
                addressLine = "$addressLine, ${mAddress!!.landmark}"
            }

            binding!!.editTextOne.setText(addressLine)
            landmarkInput?.setText(mAddress!!.landmark.orEmpty())

            if (!TextUtils.isEmpty(mAddress!!.subLocality)) {
                binding!!.textViewThree.setText(mAddress!!.subLocality)
            } else {
                binding!!.textViewThree.setText("")
            }

            if (!TextUtils.isEmpty(mAddress!!.pincode)) {
                binding!!.editTextFour.setText(mAddress!!.pincode)
            } else {
                binding!!.editTextFour.setText("")
            }

            val localityText = StringBuilder()

            if (!TextUtils.isEmpty(mAddress!!.city)) {
                localityText.append(mAddress!!.city)
            }

            if (!TextUtils.isEmpty(mAddress!!.stateName) && !TextUtils.isEmpty(
                    localityText.toString()
                )
            ) {
                localityText.append(", ").append(mAddress!!.stateName)
            }

            // Prefixes the locality name and trims: "Baner" with "Pune, Maharashtra" gives "Baner
            // Pune, Maharashtra", and a null locality gives "Pune, Maharashtra" without a leading
            // space.
            binding?.textViewFive?.text = "${localityName.orEmpty()} ${localityText}".trim()
            binding!!.editTextTwo.setText(localityText.toString())

            defaultSwitch?.isChecked = "1".equals(mAddress!!.defaultStatus, ignoreCase = true)

            // Unless locked, the field stays enabled but cannot take focus, so a tap reaches its
            // click listener instead of opening the keyboard.
            if (!isLocked) {
                binding!!.editTextTwo.isFocusable = false
                binding!!.editTextTwo.isEnabled = true
                binding!!.editTextTwo.isFocusableInTouchMode = false
            }

            // Applies the same visibility set as the expanded state in setupBottomSheet, since
            // that callback fires only on a state change.
            binding?.linearLayoutFive?.visibility = View.GONE
            binding?.buttonThree?.visibility = View.VISIBLE
            binding?.buttonFour?.visibility = View.GONE
            binding?.linearLayoutSix?.visibility = View.VISIBLE
            binding?.constraintLayout?.visibility = View.VISIBLE

            // select tab based on addressType
            if (mAddress?.addressType != null) {
                when (mAddress!!.addressType) {
                    "home" -> binding?.tabLayout?.getTabAt(0)?.select()
                    "office" -> binding?.tabLayout?.getTabAt(1)?.select()
                    "other" -> binding?.tabLayout?.getTabAt(2)?.select()
                }
            }

            expandBottomSheet()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

        // camera update with delay
        try {
            Handler(Looper.getMainLooper()).postDelayed({
                moveCameraToAddress(mAddress)
            }, 3000)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Hides the keyboard and submits only when validateForm passes. Adding builds a new address;
     * editing overwrites mAddress in place through fillAddressFromForm. If that returns null, the
     * !! throws, the exception is logged and nothing is sent.
     */
    private fun submitAddress(view: View) {
        try {
            AppUtils.hideKeyboard(view)

            if (validateForm() == true) {
                if (isAddRequest) {
                    val addAddress = buildAddressFromForm()

                    val params = HashMap<String, Any>()
                    params["address"] = addAddress

                    AnalyticsManager.getInstance().trackEvent(
                        activity,
                        EventsData.getInstance(
                            "add_address",
                            "save_add_address",
                            params
                        )
                    )

                    // Reuses the fragment callback with shouldSave true, so the save goes through
                    // buildRequestParams and saveNewAddress.
                    onAddAddressResult(addAddress, true)
                } else {
                    val updatedAddress = fillAddressFromForm(mAddress!!)

                    val params = HashMap<String, Any>()
                    params["address"] = updatedAddress!!

                    AnalyticsManager.getInstance().trackEvent(
                        activity,
                        EventsData.getInstance(
                            "edit_address",
                            "save_edit_address",
                            params
                        )
                    )

                    onEditAddressResult(updatedAddress, true)
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Attaches a non-hideable behaviour to linearLayoutThree and swaps views as it settles.
     * Collapsed shows linearLayoutFive and buttonFour, which calls onCollapseMapClick, and hides
     * the form parts; expanded does the reverse and shows buttonThree, which calls
     * onExpandMapClick.
     */
    private fun setupBottomSheet() {
        try {
            bottomSheetLayout = binding!!.linearLayoutThree

            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetLayout!!)
            bottomSheetBehavior?.setHideable(false)

            val displayMetrics: DisplayMetrics = resources.displayMetrics
            // The peek height is 70% of the screen height; for example 2400 px × 70 / 100 = 1680
            // px. Multiplying before dividing matters, since the integer 70 / 100 would be 0.
            val defaultPeekHeight = displayMetrics.heightPixels * 70 / 100

            bottomSheetBehavior?.setPeekHeight(defaultPeekHeight)

            bottomSheetBehavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // no-op
                }

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        binding?.linearLayoutFive?.visibility = View.VISIBLE
                        binding?.buttonThree?.visibility = View.GONE
                        binding?.buttonFour?.visibility = View.VISIBLE
                        binding?.linearLayoutSix?.visibility = View.GONE
                        binding?.constraintLayout?.visibility = View.GONE
                    }

                    if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                        binding?.linearLayoutFive?.visibility = View.GONE
                        binding?.buttonThree?.visibility = View.VISIBLE
                        binding?.buttonFour?.visibility = View.GONE
                        binding?.linearLayoutSix?.visibility = View.VISIBLE
                        binding?.constraintLayout?.visibility = View.VISIBLE
                    }
                }
            })
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun expandBottomSheet() {
        try {
            if (bottomSheetBehavior != null) bottomSheetBehavior!!.setState(BottomSheetBehavior.STATE_EXPANDED)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Writes the form and shared fields onto the given address and returns it. submitAddress
     * passes mAddress itself, so the edit shows on that object even if the update later fails. It
     * also sets addressType and returns null on any exception.
     */
    private fun fillAddressFromForm(address: AddressResponse.Address): AddressResponse.Address? {
        try {
            address.city = cityName

            // An empty stored cityId falls back to the edited address's own city id instead of
            // being cleared.
            if (!TextUtils.isEmpty(cityId)) {
                address.cityId = cityId
            } else if (mAddress != null && !TextUtils.isEmpty(mAddress!!.cityId)) {
                // fallback to original address (EDIT case)
                address.cityId = mAddress!!.cityId
            }

            address.localityId = localityId
            address.localityName = localityName
            address.subLocality = sublocalityInput!!.text.toString()

            if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                address.lat = latitude
                address.longg = longitude
            } else {
                val locationString = localityName + "," + cityName
                val geocodedLocation = geocodeAddress(this, locationString)

                if (geocodedLocation != null) {
                    address.lat = geocodedLocation.latitude.toString()
                    address.longg = geocodedLocation.longitude.toString()
                }
            }

            address.houseNo = buildingNoInput!!
                .text
                .toString()
                .trim { it <= ' ' }

            address.pincode = pincodeInput!!.text.toString()

            address.stateName = stateName
            address.stateId = stateId

            address.landmark = landmarkInput!!.text.toString()

            val isSwitchOn = defaultSwitch!!.isChecked
            address.defaultStatus = if (isSwitchOn) "1" else "0"

            address.isGPSVerified = isGpsVerified

            address.addressType = addressType

            return address
        } catch (e: Exception) {
            AppUtils.logException(e)
            return null
        }
    }

    /**
     * Posts the edited address to customer/account/update_address. A response without success
     * shows its message, if any, in an alert and leaves the screen open. Success updates
     * addressList and returns it to the caller.
     */
    private fun updateAddressApi(
        params: HashMap<String, Any>,
        updatedAddress: AddressResponse.Address
    ) {
        if (isRequestPending) return
        isRequestPending = true

        AppUtils.showProgressDialog(this, "Please wait", R.color.white)

        TortarexApplication.getRequestQueue().add(
            GsonPostRequest<NewAddressResponse>(
                "customer/account/update_address",
                NewAddressResponse::class.java,
                successListener@{ response ->
                    try {
                        AppUtils.hideProgressDialog()
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }

                    // If addressList is null, the !! below throws, the exception is logged, and
                    // the next block still finishes with a null list.
                    try {
                        isRequestPending = false

                        if (!response.isSuccess) {
                            if (!TextUtils.isEmpty(response.message)) {
                                DialogUtils.showAlertDialog(
                                    this,
                                    "Alert!",
                                    response.message
                                )
                            }
                            return@successListener
                        }

                        // Update default statuses
                        addressList!!.forEach { address ->
                            address.isSelected = false
                            // Only a new default clears the others: each entry with a different
                            // id, ignoring case, gets "0", and the updated one keeps "1".
                            if ("1".equals(updatedAddress.defaultStatus, ignoreCase = true)) {
                                if (!updatedAddress.id.equals(address.id, ignoreCase = true)) {
                                    address.defaultStatus = "0"
                                }
                            }
                        }

                        updatedAddress.isSelected = true

                        // Replace in list
                        val size = addressList!!.size
                        var i = 0
                        while (true) {
                            if (i >= size) break

                            if (updatedAddress.id.equals(
                                    addressList!![i].id,
                                    ignoreCase = true
                                )
                            ) {
                                addressList!!.removeAt(i)
                                addressList!!.add(i, updatedAddress)
                                break
                            }

                            i++
                        }
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }

                    try {
                        finishWithAddresses(addressList)
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                },
                { error ->
                    AppUtils.hideProgressDialog()
                    isRequestPending = false
                    AppUtils.handleVolleyError(this, error)
                },
                params
            )
        )
    }

    /**
     * Jumps the camera to the point at zoom 15 without animation; a null map throws, which is
     * caught. When the move ends, the camera-idle listener can start another lookup for the same
     * point.
     */
    private fun moveCamera(lat: Double, lng: Double) {
        try {
            val latLng = LatLng(lat, lng)
            googleMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f))
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Logs the choice and opens AddEditAddressFragment on the back stack with the edit title for
     * the chosen address.
     */
    override fun onAddressChosen(address: AddressResponse.Address) {
        val params = HashMap<String, Any>().apply { put("address", address) }
        AnalyticsManager.getInstance().trackEvent(
            this,
            EventsData.getInstance(
                "select_address",
                "edit_address_select_address",
                params
            )
        )

        pushFragmentWithBackStack(
            AddEditAddressFragment.newInstance(
                address,
                getString(R.string.edit_address),
                false,
                false
            )
        )
    }

    /**
     * When another activity started this one for a result, the whole list is returned; otherwise
     * only the analytics event is sent.
     */
    override fun onAddressClicked(addresses: MutableList<*>?, position: Int) {
        val addressList = addresses as List<AddressResponse.Address>
        AnalyticsManager.getInstance().trackEvent(
            this, EventsData.getInstance(
                "select_address",
                "address_chosen_select_address"
            )
        )

        if (callingActivity != null) {
            finishWithAddresses(addressList)
        }
    }


    /**
     * Saving builds the parameters and posts them. Otherwise, if a caller waits for a result, the
     * screen closes with RESULT_CANCELED; with no caller it stays open.
     */
    override fun onAddAddressResult(address: AddressResponse.Address, shouldSave: Boolean) {
        if (shouldSave) {
            val params: HashMap<String, Any> = buildRequestParams(address)
            saveNewAddress(params, address)
        } else if (callingActivity != null) {
            // A result is set only when a caller is waiting for one.
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    /**
     * Installs the toolbar as the action bar and shows the up arrow, which onOptionsItemSelected
     * treats as back.
     */
    override fun initNavigationAndActionBar() {
        try {
            setupActionBar(toolbar)
            val actionBar = supportActionBar
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

        try {
            val bottomSheet = findViewById<View>(R.id.bottomSheet) as LinearLayout
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Seeds a new address, built from 1 and "", with the saved city id, location name and state
     * from AppPreferences. It then opens AddEditAddressFragment for it with the add title.
     */
    fun openAddAddressAction() {
        AnalyticsManager.getInstance().trackEvent(
            this, EventsData.getInstance(
            "select_address",
            "add_address_select_address"
        )
        )

        val address = AddressResponse.Address(1, "")
        address.cityId = AppPreferences.getInstance().getCity(this)
        address.city = AppPreferences.getInstance().getCurrentLocationName(this)
        address.stateName = AppPreferences.getInstance().getCurrentState(this)

        pushFragmentWithBackStack(
            AddEditAddressFragment.newInstance(
                address,
                getString(R.string.txt_add_address),
                false,
                true
            )
        )
    }


    /**
     * Moves the camera first, then restores the location label and hides the spinner that
     * showLocationLoading set. Without a Geocoder it toasts and stops before setting the GPS flag
     * or starting a lookup.
     */
    override fun onLocationUpdate(location: Location) {
        try {
            // MOVE CAMERA FIRST
            moveCamera(location.latitude, location.longitude)

            // UI updates AFTER movement
            binding?.textViewSix?.text = getText(R.string.use_current_location)
            progressBar?.visibility = View.INVISIBLE

            if (!android.location.Geocoder.isPresent()) {
                AppUtils.showToast(activity, getString(R.string.no_geocoder_available))
                return
            }

            isGpsVerified = true

            // Uses the same rule as the camera-idle listener: no stored address, an add request or
            // an expanded map. Editing with a collapsed map keeps the stored locality.
            if (mAddress == null || isAddRequest || isMapExpanded)
                fetchNearestLocality(location.latitude, location.longitude, false)

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }


    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        try {
            // 100 must match the request code used in openPlaceSearch.
            if (requestCode == 100) {
                when (resultCode) {
                    // A picked place fills the locality input, clears the GPS flag, looks up its
                    // locality and moves the camera there; a place without coordinates only fills
                    // the input.
                    Activity.RESULT_OK -> {
                        val place = if (intent != null) {
                            com.google.android.libraries.places.widget.Autocomplete.getPlaceFromIntent(intent)
                        } else {
                            null
                        }

                        if (place != null) {
                            sublocalityInput!!.setText(place.name)
                            val latLng = place.latLng
                            isGpsVerified = false
                            if (latLng != null) {
                                fetchNearestLocality(latLng.latitude, latLng.longitude, false)
                                moveCamera(latLng.latitude, latLng.longitude)
                            }
                        }
                    }
                    // An autocomplete error reads the status from the intent and changes nothing
                    // on screen.
                    AutocompleteActivity.RESULT_ERROR -> {
                        if (intent != null) {
                            com.google.android.libraries.places.widget.Autocomplete.getStatusFromIntent(intent)
                        }
                    }
                    else -> Unit
                }
            } else if (requestCode == 9001) {
                // Results for 9001 go to locationHelper. On cancel the spinner is hidden and
                // location updates stop.
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        locationHelper?.handleActivityResult(requestCode, resultCode, intent)
                    }
                    // The !! throws if no LocationFetcher was created, which the surrounding catch
                    // logs.
                    Activity.RESULT_CANCELED -> {
                        progressBar?.visibility = View.INVISIBLE
                        locationHelper!!.stopLocationUpdates()
                    }
                    else -> Unit
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Only the add-address view is handled; clicks on other views do nothing.
     */
    override fun onClick(view: View) {
        try {
            if (view.id == R.id.ll_add_address) {
                openAddAddressAction()
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Builds the screen in dependency order: binding, bottom sheet, then views. Next come the view
     * model and the intent extras, then the map, then the add or edit setup, and finally the
     * delete button and click wiring.
     */
    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        binding = ActivityAddressNewBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        setupBottomSheet()
        bindViews()

        // Must exist before any lookup: fetchNearestLocality calls through viewModel?, so a null
        // model would skip the lookup without notice.
        viewModel = ViewModelProvider(this)[NearestViewModel::class.java]

        binding!!.setActivity(this)

        toolbar = binding?.toolbar

        if (intent != null) {
            addressList = intent.getParcelableArrayListExtra("address_list")
            mAddress = intent.getParcelableExtra("param1")
            isLocked = intent.getBooleanExtra("param3", false)
            isAddRequest = intent.getBooleanExtra("address_add_req", false)
            fromAddressList = intent.getBooleanExtra("fromAddressList", false)
            hideDeleteButton = intent.getBooleanExtra("hide_delete_btn", false)
            fromEditAddress = intent.getBooleanExtra("from_edit_address", false)
            expressBooking = intent.getBooleanExtra("express_booking", false)

            // An add request with a city id gets a placeholder mAddress for that city. Lookups are
            // then checked against it, and a point in another city is flagged unless the screen is
            // locked or reached from edit-address.
            if (isAddRequest) {
                cityIdExtra = intent.getStringExtra("KEY_CITY_ID")
                if (cityIdExtra != null && !TextUtils.isEmpty(cityIdExtra)) {
                    val dummyAddress = AddressResponse.Address(1, "").apply {
                        cityId = cityIdExtra
                        city = AppPreferences.getInstance().getCurrentLocationName(this@AddressActivityNew)
                        stateName = AppPreferences.getInstance().getCurrentState(this@AddressActivityNew)
                    }
                    mAddress = dummyAddress
                }
            }
        }

        // Set up the map while the activity is at least created
        lifecycleScope.launch {
            this@AddressActivityNew.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                val mapFragment =
                    supportFragmentManager.findFragmentById(R.id.map) as? SupportMapFragment
                mapFragment?.getMapAsync { map ->
                    googleMap = map
                    setupMapListeners(map)
                    if (mAddress == null || isAddRequest) {
                        fetchCurrentLocation()
                    }
                }
            }
        }

        // An add request shows the skeleton until its first lookup; any other request with an
        // address fills the form for editing and sets the edit title.
        if (intent.getBooleanExtra("address_add_req", false)) {
            cityIdExtra = intent.getStringExtra("KEY_CITY_ID")

            if (!TextUtils.isEmpty(cityIdExtra)) {
                toolbarTitle = getString(R.string.enter_your_add_address)

                val dummyAddress = AddressResponse.Address(1, "").apply {
                    cityId = cityIdExtra
                    city = AppPreferences.getInstance().getCurrentLocationName(this@AddressActivityNew)
                    stateName = AppPreferences.getInstance().getCurrentState(this@AddressActivityNew)
                }
            }

            try {
                binding!!.addressLinearLayout.loadSkeleton {
                    color(R.color.secondary_txt_color)
                    cornerRadius(12f)
                    shimmer(true)
                    lineSpacing(16f)
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        } else if (mAddress != null) {
            try {
                toolbarTitle = getString(R.string.enter_your_edit_address)
                populateFromAddress()
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        }

        // Delete shows only for an address whose default status is exactly "0", so a default or
        // unset one cannot be deleted here. hideDeleteButton, checked next, hides it in every
        // case.
        try {
            if (mAddress != null) {
                if (mAddress?.defaultStatus == "0") {
                    binding?.buttonOne?.visibility = View.VISIBLE
                } else {
                    binding?.buttonOne?.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

        try {
            if (hideDeleteButton) {
                binding?.buttonOne?.visibility = View.GONE
            }

            // Wires buttonFour to collapsing the map, buttonThree to expanding it, buttonTwo to
            // saving and buttonOne to deleting; tab picks change the address type.
            binding?.let { b ->
                b.buttonFour?.setOnClickListener { onCollapseMapClick() }
                b.buttonThree?.setOnClickListener { onExpandMapClick() }
                b.buttonTwo?.setOnClickListener { submitAddress(it) }
                b.buttonOne?.setOnClickListener { onDeleteClick() }
                b.tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        tab?.let { selectAddressType(it.position) }
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) {
                        // no-op
                    }

                    override fun onTabReselected(tab: TabLayout.Tab?) {
                        // no-op
                    }
                })
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Stops idle-driven lookups for edits, opens the form sheet and turns off map gestures, so the
     * map cannot be dragged while the form is in front.
     */
    private fun onCollapseMapClick() {
        try {
            isMapExpanded = false
            expandBottomSheet()
            googleMap!!.uiSettings.setAllGesturesEnabled(false)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Lets camera idles relook up the locality, turns map gestures on and collapses the sheet to
     * uncover the map.
     */
    private fun onExpandMapClick() {
        try {
            isMapExpanded = true
            googleMap!!.uiSettings.setAllGesturesEnabled(true)
            collapseBottomSheet()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Asks for confirmation before deleting; the answer goes to an AddressSelectionListener built
     * on this activity.
     */
    private fun onDeleteClick() {
        DialogUtils.showCustomDialog(
            activity,
            "",
            "Are you sure, you want to delete this address.",
            false,
            "Yes",
            "No",
            AddressSelectionListener(this)
        )
    }

    /**
     * The up arrow logs a back event and behaves like the back button. The method returns true for
     * every item, so each one counts as handled.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        try {
            if (menuItem.itemId == android.R.id.home) {
                AnalyticsManager.getInstance().trackEvent(
                    this, EventsData.getInstance(
                        "select_address",
                        "back_select_address"
                    )
                )
                onBackPressed()
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        return true
    }

    /**
     * Passes the permission result on to AddEditAddressFragment when it is the fragment on the
     * back stack, so it can react to its own requests.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val backStackFragment = backStackFragment
        val addEditAddressFragment =
            if (backStackFragment is AddEditAddressFragment) backStackFragment else null

        if (addEditAddressFragment != null) {
            addEditAddressFragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Reapplies the title chosen in onCreate on each resume, so it shows again after returning
     * from place search.
     */
    override fun onResume() {
        super.onResume()
        try {
            setToolbarTitle(toolbarTitle)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Shows the spinner and clears the label before asking for a fix; onLocationUpdate restores
     * both when the location arrives.
     */
    fun showLocationLoading() {
        try {
            progressBar?.visibility = View.VISIBLE
            binding?.textViewSix?.text = ""

            fetchCurrentLocation()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Saving builds parameters and calls updateAddressApi; otherwise the screen closes with
     * RESULT_CANCELED only when a caller waits for a result.
     */
    override fun onEditAddressResult(address: AddressResponse.Address, shouldSave: Boolean) {
        if (shouldSave) {
            updateAddressApi(buildRequestParams(address), address)
        } else if (callingActivity != null) {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    /**
     * Takes the reverse-lookup result from FetchAddressIntentService and writes it straight into
     * the bound views.
     */
    class LocalityResultReceiver(
        handler: Handler,
        private val binding: ActivityAddressNewBinding?
    ) : ResultReceiver(handler) {
        override fun onReceiveResult(
            resultCode: Int,
            resultData: Bundle
        ) {
            // Code 0 counts as a found address. Locality and pincode are set only when non-empty,
            // so existing text stays when the lookup lacks them; any other code changes nothing.
            if (resultCode == 0) {
                resultData.getString("com.tortarex.main.tortarex.RESULT_STREET_KEY")
                val pincode = resultData.getString("com.tortarex.main.tortarex.RESULT_PINCODE_KEY")
                val locality = resultData.getString("com.tortarex.main.tortarex.RESULT_LOCALITY_KEY")

                if (!TextUtils.isEmpty(locality)) {
                    binding?.textViewThree?.setText(locality)
                }

                if (!TextUtils.isEmpty(pincode)) {
                    binding?.editTextFour?.setText(pincode)
                }
            } else {
                resultData.getString("com.tortarex.main.tortarex.RESULT_ERROR_MESSAGE")
            }
        }
    }
}
