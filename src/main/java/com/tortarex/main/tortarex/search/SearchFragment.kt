/*
 * Shows search results for the products handed to the fragment. The factory stores the products, a
 * CGHS flag and add-on data in the arguments, and onCreate reads them back. onCreate then builds a
 * search request from those products and stored preferences, sends it through SearchViewModel, and
 * also sends a separate save-search call. Search results pass through handleResultState, which
 * maps them to Product objects off the main thread and binds them to a vertical list. The host
 * activity must implement ProductListListener, which is checked in onAttach.
 */
package com.tortarex.main.tortarex.search

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.databinding.SearchResultFragmentBinding
import com.tortarex.main.tortarex.freeText.adapters.FreeTextProductAdapter
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.models.AddOnData
import com.tortarex.main.tortarex.product.ProductListListener
import com.tortarex.main.tortarex.product.model.Product
import com.tortarex.main.tortarex.search.models.ProductData
import com.tortarex.main.tortarex.search.models.SearchDataSaveRequest
import com.tortarex.main.tortarex.search.models.SearchResultRequest
import com.tortarex.main.tortarex.search.models.SearchResultResponse
import com.tortarex.main.tortarex.search.viewModels.SearchViewModel
import com.tortarex.main.tortarex.ui.repositories.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchFragment : Fragment() {

    /**
     * Products passed in through the arguments; their ids become the search values, and if it is
     * null the request has no search values.
     */
    private var products: ArrayList<Product>? = null
    private var binding: SearchResultFragmentBinding? = null
    private var productListener: ProductListListener? = null
    /**
     * Selects the channel fields of the request and is also passed to the adapter.
     */
    private var cghsEnabled = false
    private var addOnData: AddOnData? = null

    /**
     * The owner is the fragment itself, so the view model lives in this fragment's ViewModelStore
     * and is built with its default extras and factory.
     */
    private val owner = lazy(LazyThreadSafetyMode.NONE) { this }

    private val viewModelDelegate = createViewModelLazy(
        SearchViewModel::class,
        { owner.value.viewModelStore },
        {
            (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        },
        {
            (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: defaultViewModelProviderFactory
        }
    )

    companion object {
        // Bundle keys here must match the ones read in onCreate.
        fun newInstance(
            products: ArrayList<Product>?,
            cghsEnabled: Boolean?,
            addOnData: AddOnData?
        ): SearchFragment {
            val fragment = SearchFragment()
            try {
                val args = Bundle()
                args.putParcelableArrayList("param_product", products)
                // If cghsEnabled is null, the !! throws before the arguments are set, so the
                // fragment is returned with no arguments; requireArguments in onCreate then
                // throws, that is logged, and no search is sent.
                args.putBoolean("param_cghs", cghsEnabled!!)
                args.putParcelable("param_addon", addOnData)
                fragment.arguments = args
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
            return fragment
        }
    }

    /**
     * A null request makes the !! throw; this is logged, and nothing is observed, so the view
     * keeps its initial state.
     */
    private fun loadSearchResults(request: SearchResultRequest?) {
        try {
            viewModel.searchResults(
                ApiPostRequest(request!!)
            ).observe(this
            ) { resultResource: Resource<*> ->
                this.handleResultState(
                    resultResource
                )
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }


    /**
     * LOADING shows the bar, and ERROR hides both the bar and the empty text. SUCCESS depends on
     * the body: a null body hides both views, and status true with data starts mapping. Status
     * true without data hides only the bar, and any other status shows the server message in a
     * toast. Statuses not listed fall through to else and change nothing.
     */
    private fun handleResultState(resultResource: Resource<*>) {
        try {
            when (resultResource.status) {
                Resource.Status.LOADING -> {
                    try {
                        binding!!.loadingBar.visibility = View.VISIBLE
                        binding!!.emptyText.visibility = View.GONE
                    } catch (e3: Exception) {
                        AppUtils.logException(e3)
                    }
                }

                Resource.Status.SUCCESS -> {
                    try {
                        val resultResponse = resultResource.data as SearchResultResponse?
                        if (resultResponse == null) {
                            binding!!.loadingBar.visibility = View.GONE
                            binding!!.emptyText.visibility = View.GONE
                            return
                        }

                        if (resultResponse.status == true) {
                            val responseData = resultResponse.response
                            if (responseData != null) {
                                // Map the results off the main thread, then show them on it
                                lifecycleScope.launch(Dispatchers.Default) {
                                    val newProducts = withContext(Dispatchers.Default) {
                                        mapToProducts(responseData)
                                    }
                                    withContext(Dispatchers.Main) {
                                        setupRecyclerView(newProducts)
                                        try {
                                            // Shows the empty text only when mapping gave zero
                                            // products, which covers empty lists, a failure on the
                                            // first item and a response with no usable data.
                                            binding!!.emptyText.visibility =
                                                if (newProducts.isEmpty()) View.VISIBLE else View.GONE
                                            binding!!.loadingBar.visibility = View.GONE
                                        } catch (e: Exception) {
                                            AppUtils.logException(e)
                                        }
                                    }
                                }
                            } else {
                                binding!!.loadingBar.visibility = View.GONE
                            }
                            return
                        }

                        // Reached when status is false or null, because only true is handled
                        // above.
                        AppUtils.showToast(requireActivity(), resultResponse.message)
                        binding!!.loadingBar.visibility = View.GONE
                        binding!!.emptyText.visibility = View.GONE
                    } catch (e3: Exception) {
                        AppUtils.logException(e3)
                    }
                }

                Resource.Status.ERROR -> {
                    try {
                        binding!!.loadingBar.visibility = View.GONE
                        binding!!.emptyText.visibility = View.GONE
                    } catch (e3: Exception) {
                        AppUtils.logException(e3)
                    }
                }

                else -> {}
            }
        } catch (e2: Exception) {
            AppUtils.logException(e2)
        }
    }

    /**
     * Returns null if any step in the outer try fails, and loadSearchResults then drops the
     * search. For example, a stored city that is not numeric makes parseInt throw here.
     */
    private fun buildSearchRequest(
        productType: String?,
        lat: Double?,
        lng: Double?
    ): SearchResultRequest? {
        try {
            val request = SearchResultRequest()
            if (products != null) {
                val searchVal = ArrayList<String>()
                // The ids keep the order of the products list, and duplicate ids are kept.
                for (product in products!!) {
                    searchVal.add(product.productId)
                }
                request.searchValue = searchVal
            }

            val city = AppPreferences.getInstance()
                .getCity(requireActivity())
            request.city = Integer.parseInt(city)
            request.userId = AppPreferences.getInstance()
                .getUserId(requireActivity())
            request.productType = productType

            var channelUser = 0
            // A missing or non-numeric CGHS channel is logged and leaves channelUser at 0, so the
            // request is still built.
            try {
                if (AppPreferences.getInstance()
                        .getCghsUserChannel(requireActivity()) != null
                ) {
                    val cghsChannelStr = AppPreferences.getInstance()
                        .getCghsUserChannel(requireActivity())
                    channelUser = Integer.parseInt(cghsChannelStr)
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            // CGHS searches use channel type 3 with the user's CGHS channel
            if (cghsEnabled) {
                // Example: with CGHS on and a stored channel of "12", the request gets channelType
                // 3 and channelUser 12; with CGHS off, both are 0, whatever is stored.
                request.channelType = 3
                request.channelUser = channelUser
            } else {
                request.channelType = 0
                request.channelUser = 0
            }

            request.latitude = lat
            request.longitude = lng
            request.merchantId = 0
            return request
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        return null
    }

    /**
     * The first read creates or fetches the view model through the delegate above.
     */
    private val viewModel: SearchViewModel
        get() = viewModelDelegate.value

    /**
     * Exact matches come first and suggestions follow, each in server order. There is no
     * suspension point inside, so the whole loop runs in the Default-dispatcher context of its
     * caller.
     */
    private suspend fun mapToProducts(response: SearchResultResponse.Response): ArrayList<Product> {
        val productArrayList = ArrayList<Product>()
        val allSearchData = ArrayList<ProductData>()

        try {
            val exactData = response.exact
            if (exactData != null) {
                // Everything in the exact list is flagged as an exact match
                val nonExact = ArrayList<ProductData>()
                for (data in exactData) {
                    if (!data.isExact) nonExact.add(data)
                }
                // This changes the response's own ProductData objects, so the flag stays on them
                // after mapping.
                for (data in nonExact) data.isExact = true
                allSearchData.addAll(exactData)
            }
            val suggestionData = response.suggestion
            if (suggestionData != null) {
                allSearchData.addAll(suggestionData)
            }

            // If both lists are null or empty, an empty list is returned and the screen shows the
            // empty text.
            if (allSearchData.size <= 0) return productArrayList

            for (searchData in allSearchData) {
                val product = Product()
                // A failure in this block, the attribute block or the inclusions block stops all
                // mapping and returns only the products already added. Failures in the discount,
                // coupon, booked-count or customer-count blocks are only logged, and the product
                // is still added.
                try {
                    // Example: the id "P_12||P_34" becomes the productId "P_12,P_34" and the
                    // productType "P" (the text before the first underscore), and the name "A||B"
                    // becomes "A, B".
                    product.productId = searchData.id!!.replace("||", ",")
                    product.productType = searchData.id!!.split("_")[0]
                    product.productName = searchData.name!!.replace("||", ", ")
                    if (searchData.price != null) product.setHealthianPrice(searchData.price)
                    if (searchData.mrp != null) product.actualPrice = searchData.mrp

                    var isFasting = false
                    val fastingTime = searchData.fastingTime
                    if (!fastingTime.isNullOrEmpty()) {
                        // Example: "8" gives fasting true with fastingTime 8, and "0" gives
                        // fasting false with fastingTime 0. A non-numeric value throws, which ends
                        // mapping for all remaining items.
                        isFasting = fastingTime.toInt() > 0
                    }
                    product.fasting = isFasting
                    if (!fastingTime.isNullOrEmpty()) product.fastingTime = fastingTime.toInt()

                    if (searchData.parameterCount != null) product.testCount =
                        searchData.parameterCount

                    val reportingTime = searchData.reportingTime
                    if (!reportingTime.isNullOrEmpty()) product.reportingTime = reportingTime.toInt()
                } catch (e: Exception) {
                    AppUtils.logException(e)
                    return productArrayList
                }

                try {
                    if (searchData.discountPrice != null) product.discount_price =
                        searchData.discountPrice!!
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }

                try {
                    // A product counts as customized when its searchData holds more than one
                    // entry.
                    product.isCustomized = searchData.searchData.size > 1
                    product.gender = searchData.gender
                    product.ageGroup = ""
                    product.isExact = searchData.isExact
                    product.reportingTatDisplay = searchData.reportingTatDisplay
                } catch (e: Exception) {
                    AppUtils.logException(e)
                    return productArrayList
                }

                try {
                    product.multiCouponPackageSlab = searchData.multiCouponPackageSlab
                    // A null multiCouponPackage makes the !! throw here; the slab above is already
                    // set and the coupon flag stays at its default.
                    product.isMultiCouponPackage = searchData.multiCouponPackage!!
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }

                try {
                    product.previouslyBookedCount = searchData.previouslyBookedCount
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }

                try {
                    // A null customer count leaves cust_count at its default instead of dropping
                    // the product.
                    product.cust_count = searchData.customerCount!!
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }

                try {
                    if (searchData.inclusions.size > 0) {
                        // Example: the inclusions ["CBC", "ESR"] become "CBC, ESR", and an empty
                        // list gives an empty string.
                        product.includedTestsString =
                            searchData.inclusions.joinToString(", ") { it }
                    } else {
                        product.includedTestsString = ""
                    }

                    // Only a product that got through every aborting block above is added here.
                    productArrayList.add(product)
                } catch (e: Exception) {
                    AppUtils.logException(e)
                    return productArrayList
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

        return productArrayList
    }

    /**
     * Has an empty body, so every state from the save-search call is dropped.
     */
    private fun ignoreResult(statusResource: Resource<*>) {
    }

    private fun setupRecyclerView(products: ArrayList<Product>?) {
        try {
            // A new adapter is created on each call, so any earlier list contents are replaced and
            // not merged.
            val adapter = FreeTextProductAdapter(
                requireActivity(),
                products,
                productListener,
                addOnData,
                cghsEnabled
            )
            binding!!.resultList.layoutManager =
                LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
            binding!!.resultList.isNestedScrollingEnabled = false
            binding!!.resultList.adapter = adapter
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    @Override
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is kept for the adapter. If the host does not implement it, the exception
        // is thrown outside any try, so attaching fails.
        if (context is ProductListListener) {
            productListener = context
        } else {
            throw RuntimeException("$context must implement OnProductListListener")
        }
    }

    /**
     * Runs after onAttach, so requireActivity and the listener are available here. Both network
     * calls start before onCreateView has inflated the binding, so handleResultState relies on
     * results arriving once binding is set.
     */
    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            products = requireArguments().getParcelableArrayList("param_product")
            cghsEnabled = requireArguments().getBoolean("param_cghs")
            addOnData = requireArguments().getParcelable("param_addon") as AddOnData?

            val request = buildSearchRequest("pathology", 0.0, 0.0)
            loadSearchResults(request)
            val cardRequest = SearchDataSaveRequest()
            cardRequest.userId = AppPreferences.getInstance()
                .getUserId(requireActivity())

            // City is sent as the stored string here, while the search request parses it to an
            // integer.
            cardRequest.city_id = AppPreferences.getInstance()
                .getCity(requireActivity())

            // This call is observed on the fragment's lifecycle and its result is ignored.
            viewModel.saveSearchData(
                ApiPostRequest(
                    cardRequest
                )
            ).observe(this) { cardResourceState: Resource<*> ->
                this.ignoreResult(cardResourceState)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Inflates without a parent container. If inflation throws, the error is only logged and
     * binding stays null, so the !! below throws.
     */
    @Override
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        try {
            binding = SearchResultFragmentBinding.inflate(inflater)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        return binding!!.root
    }

    @Override
    override fun onDetach() {
        super.onDetach()
    }

    /**
     * Returns null until onCreateView has inflated the layout.
     */
    fun getBinding(): SearchResultFragmentBinding? {
        return binding
    }
}
