/*
 * Shows health packages in a horizontal list, along with city subtitles, for the stored user and
 * city. onCreateView inflates the layout, creates an empty package adapter and then obtains an
 * activity-scoped InsightViewModel. It requests insight details, and that LiveData drives
 * handleInsightState, which switches the divider and container visibility by status. On a
 * successful response it fills the adapter and starts observing the view model's city data.
 * Tapping add-to-cart opens member selection for the product when logged in, and otherwise opens
 * sign-in.
 */
package com.tortarex.main.tortarex.healthInsight.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.TortarexApplication
import com.tortarex.main.tortarex.databinding.HealthInsightLayoutBinding
import com.tortarex.main.tortarex.healthInsight.adapter.HealthInsightPackageAdapter
import com.tortarex.main.tortarex.healthInsight.interfaceInsight.InsightCallback
import com.tortarex.main.tortarex.healthInsight.model.HealthCityResponse
import com.tortarex.main.tortarex.healthInsight.model.HealthInsightRequest
import com.tortarex.main.tortarex.healthInsight.model.TortarexInsightResponse
import com.tortarex.main.tortarex.healthInsight.viewModel.InsightViewModel
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.login.SignInActivity
import com.tortarex.main.tortarex.models.AddOnData
import com.tortarex.main.tortarex.product.ProductListListener
import com.tortarex.main.tortarex.product.model.Product
import com.tortarex.main.tortarex.ui.SelectMemberActivity
import com.tortarex.main.tortarex.ui.repositories.Resource
import com.tortarex.main.tortarex.ui.repositories.Resource.Status

class HealthInsightDetailFragment2 : Fragment(), ProductListListener {

    private var firstParam: String? = null
    private var secondParam: String? = null
    private var listener: InsightCallback? = null
    private var binding: HealthInsightLayoutBinding? = null
    /**
     * Obtained with the activity as owner, so every fragment of the same activity gets this same
     * InsightViewModel instance and the city data it holds.
     */
    private var viewModel: InsightViewModel? = null
    private var adapter: HealthInsightPackageAdapter? = null

    private fun observeCityData() {
        try {
            // Each emission is cast to CityData. A null value passes the cast and is ignored by
            // updateSubtitles.
            viewModel?.insightResult?.observe(viewLifecycleOwner) { data ->
                updateSubtitles(data as HealthCityResponse.CityData?)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun updateSubtitles(data: HealthCityResponse.CityData?) {
        if (data == null) {
            return
        }
        try {
            // Only non-empty subtitles overwrite the texts, so a blank value from the server keeps
            // whatever the layout already shows.
            if (data.subtitle_1 != null && !TextUtils.isEmpty(data.subtitle_1)) {
                binding?.emptyText?.text = data.subtitle_1
            }
            if (data.subtitle_2 != null && !TextUtils.isEmpty(data.subtitle_2)) {
                binding?.subtitleText?.text = data.subtitle_2
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun loadInsights() {
        try {
            // The request body wraps the user id and city saved in AppPreferences for the current
            // activity.
            val apiPostRequest = ApiPostRequest(
                HealthInsightRequest(
                    AppPreferences.getInstance().getUserId(requireActivity()),
                    AppPreferences.getInstance().getCity(requireActivity())
                )
            )
            // If setupViewModel failed, viewModel!! throws and is logged, so no request is made.
            // Observing with viewLifecycleOwner stops updates once the view is destroyed.
            viewModel?.fetchInsightDetails(apiPostRequest)!!.observe(viewLifecycleOwner) {
                handleInsightState(it)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun handleInsightState(data: Resource<*>) {
        try {

            when (data.status) {
                Status.LOADING -> {
                    try {
                        // The divider view serves as the loading indicator: it is shown while
                        // loading and hidden on both success and error.
                        binding?.divider?.visibility = View.VISIBLE
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }

                Status.SUCCESS -> {
                    try {
                        binding?.divider?.visibility = View.GONE
                        binding?.container?.visibility = View.VISIBLE

                        with(data.data as TortarexInsightResponse) {
                            // The response body has its own status flag. When that flag is false,
                            // the container is hidden even though the request itself succeeded.
                            if (status) {
                                // An empty package list leaves the adapter with the empty list set
                                // in setAdapter.
                                if (this.data.package_detail.isNotEmpty()) {
                                    showPackages(this.data.package_detail)
                                }
                                observeCityData()

                                // The animation plays only when the response status is true.
                                binding?.animationView?.playAnimation()
                            } else {
                                binding?.container?.visibility = View.GONE
                            }
                        }
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }

                Status.ERROR -> {
                    try {
                        binding?.divider?.visibility = View.GONE
                        binding?.container?.visibility = View.GONE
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

    private fun setupViewModel() {
        try {
            viewModel = ViewModelProvider(requireActivity())[InsightViewModel::class.java]
            loadInsights()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun showPackages(response: java.util.ArrayList<Product>) {
        try {
            // Price preparation runs before the list is copied, so the adapter receives the list
            // as it stands after that step.
            AppUtils.prepareProductPrices(requireActivity(), response, false)
            // The list is copied into an ArrayList<Product?> to match the nullable element type
            // that setItems takes.
            adapter?.setItems(ArrayList<Product?>(response))
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun setAdapter() {
        try {
            // The adapter starts empty and reports clicks to this fragment as its
            // ProductListListener.
            adapter = HealthInsightPackageAdapter(requireActivity(), ArrayList(), this)
            val linearLayoutManager = LinearLayoutManager(activity)
            linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            binding?.listView?.layoutManager = linearLayoutManager
            binding?.listView?.isNestedScrollingEnabled = false
            binding?.listView?.adapter = adapter
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            listener = context as InsightCallback
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            firstParam = it.getString(ARG_PARAM1)
            secondParam = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // setAdapter must run before setupViewModel, because a successful response writes into the
        // adapter.
        binding = HealthInsightLayoutBinding.inflate(inflater)
        setAdapter()
        setupViewModel()
        return binding?.root
    }

    companion object PackagesFragmentFactory {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        fun create(param1: String, param2: String): HealthInsightDetailFragment2 {
            val fragment = HealthInsightDetailFragment2()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onDetailClick(products: MutableList<*>?, position: Int) {
    }

    override fun onAddToCartClick(products: MutableList<*>?, position: Int) {
        try {
            // The product at the given position must be Parcelable and a Product. It is sent under
            // "param1" with its isCGHS flag under "is_cghs", and a failed cast or a null list is
            // caught and logged.
            if (TortarexApplication.isLoggedIn()) {
                Intent(activity, SelectMemberActivity::class.java).apply {
                    putExtra("param1", products!![position] as Parcelable)
                    putExtra("is_cghs", (products[position] as Product).isCGHS)
                    startActivity(this)
                }
            } else {
                // A logged-out user is sent to sign-in with request code 9000.
                startActivityForResult(
                    Intent(activity, SignInActivity::class.java),
                    9000
                )
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onAddOnAddToCartClick(products: MutableList<*>?, position: Int, option: AddOnData?) {
    }
}
