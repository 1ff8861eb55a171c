/*
 * Shows radiology search results for a list of products passed in through the fragment arguments.
 * It turns the search response into RadiologyData rows for a RadiologyResultAdapter. On creation
 * it reads the arguments, binds the views and fetches results sorted by price with zero
 * coordinates. Picking a place through Places autocomplete stores its coordinates, resets the sort
 * to price and fetches again. Choosing from the sort menu fetches again with the chosen field and
 * the stored coordinates. Every fetch is observed through SearchViewModel. A successful response
 * is converted off the main thread and then either fills a new adapter or shows the empty footer.
 */
package com.tortarex.main.tortarex.product

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.gson.Gson
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils.logException
import com.tortarex.main.tortarex.AppUtils.trackScreenEvent
import com.tortarex.main.tortarex.TortarexApplication
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.RadiologyListBinding
import com.tortarex.main.tortarex.freeText.models.FreeTextChatResponse
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.models.ConfigResponceModel
import com.tortarex.main.tortarex.models.RadiologyData
import com.tortarex.main.tortarex.product.adapters.RadiologyResultAdapter
import com.tortarex.main.tortarex.product.model.Product
import com.tortarex.main.tortarex.search.models.ProductData
import com.tortarex.main.tortarex.search.models.SearchResultRequest
import com.tortarex.main.tortarex.search.models.SearchResultResponse
import com.tortarex.main.tortarex.search.viewModels.SearchViewModel
import com.tortarex.main.tortarex.ui.repositories.Resource
import com.tortarex.main.tortarex.ui.repositories.Resource.Status
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The fragment is its own PopupMenu.OnMenuItemClickListener, so choices from the sort menu built
 * in showSortMenu come back to onMenuItemClick.
 */
class RadiologyResultsFragment : Fragment(), PopupMenu.OnMenuItemClickListener {

    private var recyclerView: RecyclerView? = null
    private var adapter: RadiologyResultAdapter? = null
    /**
     * Taken from the "data" argument. buildRequest sends only each product's productId, and when
     * this is null the request carries no searchValue.
     */
    private var products: ArrayList<Product>? = null
    /**
     * This is the host activity, checked in onAttach, and it is handed to every adapter that
     * setupAdapter creates.
     */
    private var listener: RadiologyResultAdapter.ResultActionListener? = null
    private var sortButton: MaterialButton? = null
    private var errorLayout: ConstraintLayout? = null
    private var locationText: TextView? = null
    private var hideCartButton: Boolean = false
    private var locationLayout: MaterialCardView? = null
    /**
     * Starts as the "name" argument and is replaced by the place name after autocomplete. It can
     * become null if the argument is missing.
     */
    private var locationName: String? = ""
    private var binding: RadiologyListBinding? = null
    private val viewModel: SearchViewModel by viewModels()
    /**
     * When true, buildRequest sends channel type 3 with the stored channel user. Otherwise it
     * sends 0 for both.
     */
    private var channelEnabled: Boolean = false

    /**
     * Used as orderField on the first load and after a place is picked, and reset to "price" on
     * each pick. Sort menu choices pass their field straight to buildRequest and do not store it
     * here.
     */
    private var sortOrder:String = "price"
    /**
     * Stays 0.0 until a place is picked. buildRadiologyData treats coordinates that are not
     * strictly positive as no location, so every distance shows 0.
     */
    private var latitude = 0.0
    private var longitude = 0.0

    /**
     * Created as a field initializer because an activity result launcher must be registered before
     * the fragment reaches STARTED. Results go to handleAutocompleteResult.
     */
    private val placesLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleAutocompleteResult(result)
        }


    /**
     * Fails at attach time with a RuntimeException if the host activity does not implement
     * ResultActionListener, instead of failing later when the adapter calls back.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = if (context is RadiologyResultAdapter.ResultActionListener) {
            context
        } else {
            throw RuntimeException("$context must implement OnRadiologyListener")
        }


    }

    companion object Factory {
        /**
         * Stores the keys "data", "isHideCartBtn" and "name", which onCreate reads back. Any of
         * the values may be null or missing.
         */
        fun newInstance(
            list: ArrayList<Product>?,
            isHideCartBtn: Boolean,
            locationName: String?
        ): RadiologyResultsFragment {
            val fragment = RadiologyResultsFragment()
            val args = Bundle()
            args.putParcelableArrayList("data", list)
            args.putBoolean("isHideCartBtn", isHideCartBtn)
            args.putString("name", locationName)
            fragment.arguments = args
            return fragment
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An exception here is only logged. The fields then keep their defaults: products null,
        // hideCartButton false and locationName "".
        try {
            if (arguments != null) {
                products = requireArguments().getParcelableArrayList("data")
                hideCartButton = requireArguments().getBoolean("isHideCartBtn")
                locationName = requireArguments().getString("name")
            }
        } catch (e: Exception) {
            logException(e)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment

        try {
            // If any step below throws, the exception is logged and null is returned, so the
            // fragment has no view.
            binding = RadiologyListBinding.inflate(inflater)
            val view = binding!!.root
            bindViews(view)

            // The first load uses 0.0 coordinates, so rows show a distance of 0 until a place is
            // chosen.
            val request = buildRequest("radiology", 0.0, 0.0,sortOrder)
            fetchResults(request, 0.0, 0.0)
            showCashbackInfo()
            trackScreenEvent(
                requireActivity(), "user landed on radiology result page",
                "search_result_radio_landing", "SEARCH_RESULTS"
            )
            return binding!!.root
        } catch (e: Exception) {
            logException(e)
        }

        return null
    }

    /**
     * Looks the views up by id and wires the sort button and the location card. Because the calls
     * use !!, a missing id throws part way through, which is logged and leaves the later listeners
     * unset.
     */
    private fun bindViews(view: View) {
        try {
            sortButton = view.findViewById(R.id.sortButton)
            locationText = view.findViewById(R.id.location)
            locationLayout = view.findViewById(R.id.location_layout)
            locationText?.text = locationName

            recyclerView = view.findViewById(R.id.radiologyRecyclerView)
            errorLayout = view.findViewById(R.id.searchErrorLayout)

            sortButton!!.setOnClickListener { v: View ->
                showSortMenu(v)
            }


            locationLayout!!.setOnClickListener { openPlacesSearch() }
        } catch (e: Exception) {
            logException(e)
        }
    }

    /**
     * Each of the tracking call and the lazy Places initialization, which uses the application's
     * key, has its own try, so a failure in either is logged and the picker still opens. A failure
     * while building or launching the intent shows a toast with the exception message.
     */
    private fun openPlacesSearch() {
        try {
            try {
                trackScreenEvent(
                    context,
                    "User tap on the locality search to find the distance of lab",
                    "n_search_result_locality",
                    "SEARCH_RESULTS"
                )
            } catch (e: Exception) {
                logException(e)
            }
            try {
                if (!Places.isInitialized()) {
                    val apiKey = TortarexApplication.getPlacesKey()
                    Places.initialize(requireActivity(), apiKey)
                }
            } catch (e: Exception) {
                logException(e)
            }
            // Places returns only the fields asked for, so LAT_LNG must be in this list or
            // handlePlaceResult would find latLng null.
            val placeFields =
                listOf(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG)
            // Opens the autocomplete overlay limited to country code "IN".
            val intent = Autocomplete.IntentBuilder(
                AutocompleteActivityMode.OVERLAY, placeFields
            ).setCountry("IN").setHint("Search location")
                .build(requireActivity())
            placesLauncher.launch(intent)
        } catch (exc: Exception) {

            val message: String =
                "Google Play Services is not available: " + exc.message
            Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show()
        }
    }

    private fun handleAutocompleteResult(result: ActivityResult) {
        try {
            // Only RESULT_OK is processed. A cancelled or failed pick leaves the coordinates,
            // label and results as they were.
            if (result.resultCode == Activity.RESULT_OK) {
                handlePlaceResult(result.data)
            }
        } catch (e: Exception) {
            logException(e)
        }
    }

    private fun handlePlaceResult(data: Intent?) {
        try {
            sortOrder = "price"
            // A null intent, or a place without latLng or name, throws here through !! and is
            // logged, and nothing is fetched. The coordinates are stored before the name is read,
            // so a place with no name still updates latitude and longitude.
            val place = Autocomplete.getPlaceFromIntent(data!!)
            val latLng = place.latLng
            this.latitude = latLng!!.latitude
            this.longitude = latLng.longitude


            // --- Location text ---
            locationName = place.name!!.toString()
            locationText?.text = locationName
            // The sort button is made visible and its label reset to "Price", to match the
            // sortOrder reset above.
            sortButton!!.visibility = View.VISIBLE
            sortButton!!.text = "Price"
            val request = buildRequest("radiology", this.latitude, this.longitude,sortOrder)
            fetchResults(request, this.latitude, this.longitude)
        } catch (e: Exception) {
            logException(e)
        }
    }

    private fun fetchResults(
        request: SearchResultRequest?,
        latitude: Double?,
        longitude: Double?
    ) {
        try {
            // Each call observes a new LiveData from searchResults, tied to viewLifecycleOwner so
            // the observer is removed with the view. A null request from buildRequest throws on !!
            // and is only logged.
            viewModel.searchResults(ApiPostRequest(request!!))
                .observe(viewLifecycleOwner) { resource: Resource<*> ->
                    handleResourceState(latitude, longitude, resource)
                }
        } catch (e: Exception) {
            logException(e)
        }
    }

    /**
     * Maps each Resource state to the progress bar, the empty footer and the adapter. LOADING
     * shows progress and hides the footer. ERROR shows the footer, hides progress and clears the
     * adapter. SUCCESS either converts the data or falls back to the same empty state.
     */
    private fun handleResourceState(
        latitude: Double?,
        longitude: Double?,
        resource: Resource<*>
    ) {
        try {
            when (resource.status) {
                Status.LOADING -> try {
                    binding!!.progress.visibility = View.VISIBLE
                    binding!!.footer.visibility = View.GONE
                } catch (e: Exception) {
                    logException(e)
                }

                Status.SUCCESS -> try {
                    val response = resource.data as SearchResultResponse?
                    if (response == null) binding!!.progress.visibility = View.GONE
                    if (response != null) {
                        // The data is converted only when status is true and response is present.
                        // Any other payload shows the footer and clears the old rows.
                        if (response.status == true && response.response != null) {
                            response.response?.let {
                                // Conversion runs in a separate scope on the Default dispatcher,
                                // and the view updates switch back to Main, because views may only
                                // be touched on the main thread.
                                CoroutineScope(Dispatchers.Default).launch {
                                    val results =
                                        withContext(Dispatchers.Default) {
                                            buildRadiologyData(
                                                it,
                                                latitude,
                                                longitude
                                            )
                                        }
                                    withContext(Dispatchers.Main) {
                                        // A non-empty result replaces the adapter completely. An
                                        // empty result keeps the old adapter but clears its rows
                                        // and shows the footer.
                                        if (results.size > 0) {
                                            setupAdapter(results)
                                            binding!!.footer.visibility = View.GONE
                                        } else {
                                            try {
                                                binding!!.footer.visibility = View.VISIBLE
                                            } catch (e: Exception) {
                                                logException(e)
                                            }
                                            try {
                                                adapter?.clearAdapter()
                                            } catch (e: Exception) {
                                                logException(e)
                                            }
                                        }
                                        try {
                                            binding!!.progress.visibility = View.GONE
                                        } catch (e: Exception) {
                                            logException(e)
                                        }
                                    }
                                }
                            }
                        } else {
                            try {
                                binding!!.footer.visibility = View.VISIBLE
                                binding!!.progress.visibility = View.GONE
                            } catch (e: Exception) {
                                logException(e)
                            }
                            try {
                                adapter?.clearAdapter()
                            } catch (e: Exception) {
                                logException(e)
                            }
                        }
                    }
                } catch (e: Exception) {
                    logException(e)
                }

                Status.ERROR -> try {
                    binding!!.footer.visibility = View.VISIBLE
                    binding!!.progress.visibility = View.GONE
                    try {
                        adapter?.clearAdapter()
                    } catch (e: Exception) {
                        logException(e)
                    }
                } catch (e: Exception) {
                    logException(e)
                }
            }
        } catch (e: Exception) {
            logException(e)
        }
    }

    /**
     * Reads a JSON string stored under "radiology_cashback", parses it with Gson into
     * RadiologyCashBack, and renders msg_1 as the subtitle and msg_2 as the description as HTML.
     * If no string is stored, the header visibility is not touched. A parse or binding failure
     * hides the header.
     */
    private fun showCashbackInfo() {
        try {
            val filterCirteria = AppPreferences.getInstance().getStoredString(
                requireActivity(),
                "radiology_cashback"
            )
            if (filterCirteria != null) {

                val radiologyCashb =
                    Gson().fromJson(
                        filterCirteria,
                        ConfigResponceModel.RadiologyCashBack::class.java
                    )
                // The header is shown before the messages are checked, and it is hidden again
                // below if both are blank.
                binding!!.header.visibility = View.VISIBLE

                val subtitleHtml = radiologyCashb.msg_1
                val descriptionHtml = radiologyCashb.msg_2

                // The two-argument fromHtml exists only from API 24. The HtmlCompat constant
                // matches the platform's legacy mode, and older devices use the single-argument
                // form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                    if (subtitleHtml != null) {
                        binding!!.subtitle.text =
                            Html.fromHtml(subtitleHtml, HtmlCompat.FROM_HTML_MODE_LEGACY)

                    }
                    if (descriptionHtml != null) {
                        binding!!.description.text =
                            Html.fromHtml(descriptionHtml, HtmlCompat.FROM_HTML_MODE_LEGACY)
                    }

                } else {
                    if (subtitleHtml != null) {
                        binding!!.subtitle.text = Html.fromHtml(subtitleHtml)

                    }
                    if (descriptionHtml != null) {
                        binding!!.description.text = Html.fromHtml(descriptionHtml)

                    }
                }


                // For example, msg_1 "" with msg_2 null hides the header. msg_1 " " with msg_2 "5%
                // back" keeps it, with the blank subtitle already set.
                if ((subtitleHtml.isNullOrBlank()) && (descriptionHtml.isNullOrBlank())) {
                    binding!!.header.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            binding?.header?.visibility = View.GONE
            logException(e)
        }
    }

    /**
     * Any exception, including a stored city that is not a whole number or a fragment that is not
     * attached for requireActivity, is logged and null is returned. fetchResults then does nothing
     * but log.
     */
    private fun buildRequest(
        productType: String,
        latitude: Double?,
        longitude: Double?,
        orderField: String?
    ): SearchResultRequest? {
        try {
            val request = SearchResultRequest()

            if (products != null) {
                val ids: ArrayList<String?> = ArrayList<String?>()
                for (product in products!!) {
                    ids.add(product.productId)
                }
                // The list is filled with productId values, which may be null, and the cast does
                // not check its elements.
                request.searchValue = ids as ArrayList<String>
            }

            val city = AppPreferences.getInstance().getCity(requireActivity())
            request.city = city.toInt()

            val userId = AppPreferences.getInstance().getUserId(requireActivity())
            request.userId = userId

            request.productType = productType

            // Store channel user temporarily
            var channelUser = 0
            // A channel user value that cannot be parsed is logged on its own, leaving channelUser
            // at 0 without stopping the request.
            try {
                val cghsChannelUserId = AppPreferences.getInstance().getCghsUserChannel(requireActivity())
                if (cghsChannelUserId != null) {
                    channelUser = cghsChannelUserId.toInt()
                }
            } catch (e: Exception) {
                logException(e)
            }


            if (channelEnabled) {
                request.channelType = 3
                request.channelUser = channelUser
            } else {
                request.channelType = 0
                request.channelUser = 0
            }

            request.latitude = latitude
            request.longitude = longitude
            // The merchant id is always sent as 0, and the order field is passed through as given,
            // which may be "price" or "distance".
            request.merchantId = 0
            request.orderField = orderField
            return request
        } catch (e: Exception) {
            logException(e)
        }
        return null
    }

    /**
     * Puts the exact matches first and the suggestions after them, then makes one RadiologyData
     * per item in that order. An exception part way through is logged and the rows built so far
     * are returned, so the caller may get a partial or empty list.
     */
    private suspend fun buildRadiologyData(
        response: SearchResultResponse.Response,

        latitude: Double?,
        longitude: Double?
    ): ArrayList<RadiologyData?> {
        val exactProducts = ArrayList<RadiologyData?>()
        try {
            val allData = ArrayList<ProductData>()
            if (response.exact != null) {
                val exactOnly = ArrayList<ProductData>()
                // Two passes set isExact to true on every item of the exact list. This changes the
                // response objects themselves. For example, exact [A false, B true] ends as [A
                // true, B true], while suggestions keep their own flag.
                for (data in response.exact!!) {
                    if (!data.isExact)
                        exactOnly.add(data)
                }
                for (exactOnlyRemove in exactOnly) {
                    exactOnlyRemove.isExact = true
                }
                allData.addAll(response.exact!!)
            }
            if (response.suggestion != null) allData.addAll(response.suggestion!!)

            if (allData.size > 0) {
                for (i in allData.indices) {
                    val mapItem = allData[i]
                    val data = RadiologyData()
                    data.tcategory_id = mapItem.id
                    // For example, "MRI||Brain" becomes "MRI, Brain". A null name becomes an
                    // empty name, and the row is still added.
                    data.display_name = (mapItem.name ?: "").replace("||",", ",false)
                    // A null price or mrp leaves the matching field at the RadiologyData default
                    // instead of setting the text "null".
                    if (mapItem.price != null)
                        data.healthian_price = mapItem.price.toString()
                    if (mapItem.mrp != null)
                        data.actual_price = mapItem.mrp.toString()

                    data.certification = mapItem.labCertification
                    data.facilities_address = mapItem.labAddress
                    data.company_name = mapItem.labName
                    // The merchant id is turned into text with toString, unlike the nullable price
                    // fields above, which are checked first.
                    data.merchant_id = mapItem.merchantId.toString()
                    var labDistance = 0f
                    // Distance is used only when both coordinates are strictly positive, so 0.0
                    // means no location has been picked. It is cut to a whole number, so 4.7
                    // becomes 4.0. A null distance here leaves the distance at 0.
                    if (latitude != null && longitude != null && latitude > 0 && longitude > 0) {
                        labDistance = mapItem.distance?.toInt()?.toFloat() ?: 0f
                    }
                    data.setDistance(labDistance)
                    data.gender = mapItem.gender

                    // Only the first searchData entry is read. If it is not a
                    // FreeTextChatResponse.SearchData, the cast failure is logged and the row is
                    // still added without a prerequisite. Empty or null otherInfo is skipped.
                    if (!mapItem.searchData.isEmpty()) {
                        try {
                            val searchdata = mapItem.searchData[0] as FreeTextChatResponse.SearchData
                            val otherData = searchdata.otherInfo
                            if (otherData != null && otherData.length != 0) {
                                data.setPrerequisite(otherData)
                            }
                        } catch (e: Exception) {
                            logException(e)
                        }
                    }

                    exactProducts.add(data)
                }
            }


        } catch (e: Exception) {
            logException(e)
        }
        return exactProducts
    }

    /**
     * Each call creates a new vertical LinearLayoutManager and a new adapter for the given rows,
     * so any earlier adapter is replaced. Nested scrolling is turned off so the list does not send
     * nested scroll events to a scrolling parent.
     */
    private fun setupAdapter(
        exactProducts: ArrayList<RadiologyData?>
    ) {
        try {
            val groupLayoutManager = LinearLayoutManager(
                requireActivity(),
                RecyclerView.VERTICAL,
                false
            )

            recyclerView!!.setNestedScrollingEnabled(false)
            recyclerView!!.setLayoutManager(groupLayoutManager)
            adapter = RadiologyResultAdapter(
                requireActivity(),
                exactProducts,
                listener,
                hideCartButton
            )
            recyclerView!!.setAdapter(adapter)

        } catch (e: Exception) {
            logException(e)
        }
    }

    /**
     * Inflates R.menu.menu_filter into a popup anchored on the sort button. Clicks on its items go
     * to onMenuItemClick.
     */
    private fun showSortMenu(anchor: View) {
        try {
            val popup = PopupMenu(requireActivity(), anchor)
            popup.setOnMenuItemClickListener(this)
            popup.getMenuInflater().inflate(R.menu.menu_filter, popup.getMenu())
            popup.show()
        } catch (e: Exception) {
            logException(e)
        }
    }

    /**
     * Returns true only for the price and distance items, so any other id is left to other
     * handlers. Both items reuse the stored coordinates. With no place picked, a distance sort
     * sends 0.0 coordinates and every row shows a distance of 0.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        var isSelected = true
        when (item.itemId) {
            R.id.price -> try {
                sortButton!!.text = "Price"
                val priceRequest = buildRequest("radiology", latitude, longitude,"price")
                fetchResults(priceRequest, latitude, longitude)
            } catch (e: Exception) {
                logException(e)
            }

            R.id.distance -> try {
                sortButton!!.text = "Distance"
                val distanceRequest =
                    buildRequest("radiology", latitude, longitude,"distance")
                this.fetchResults(distanceRequest, latitude, longitude)
            } catch (e: Exception) {
                logException(e)
            }

            else -> isSelected = false
        }

        return isSelected
    }

    /**
     * Replaces the label and the rows of the current adapter. If no adapter has been created yet
     * by a successful fetch, the data is dropped. If the views are not bound, locationText!!
     * throws and the exception is only logged.
     */
    fun updateResults(title: String, updatedData: ArrayList<RadiologyData?>) {
        try {
            // Update title
            locationText!!.text = title

            sortButton!!.visibility = View.VISIBLE
            if (adapter != null) {
                adapter!!.setData(updatedData)
            }
        } catch (e: Exception) {
            logException(e)
        }
    }
}
