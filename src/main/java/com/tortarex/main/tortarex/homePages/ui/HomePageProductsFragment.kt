/*
 * Shows a horizontal product list built from the home page request. onCreateView inflates the
 * layout and calls loadProducts. That call sends the stored user and city to the activity-shared
 * HomeScreenViewModel's fetchHomePage and observes the result on the view lifecycle. When a
 * ProductResponse arrives with a true status and a product list, the container is made visible and
 * showProducts binds a LastViewedTestsAdapter to the list view. Failures at each stage are logged
 * and leave the view as inflated.
 */
package com.tortarex.main.tortarex.homePages.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.databinding.LastVisitedFragmentBinding
import com.tortarex.main.tortarex.home.viewModels.HomeScreenViewModel
import com.tortarex.main.tortarex.homePages.adapters.LastViewedTestsAdapter
import com.tortarex.main.tortarex.homePages.models.HomePageFirstRequest
import com.tortarex.main.tortarex.product.model.Product
import com.tortarex.main.tortarex.product.model.ProductResponse
import com.tortarex.main.tortarex.ui.repositories.Resource

class HomePageProductsFragment : Fragment() {
    /**
     * Nullable because it exists only after onCreateView; every access uses a safe call.
     */
    private var binding: LastVisitedFragmentBinding? = null

    private val viewModel: HomeScreenViewModel by activityViewModels()

    companion object FACTORY {
        // Takes no arguments, so each instance is configured only by the shared view model and the
        // stored preferences.
        fun create(): HomePageProductsFragment {
            return HomePageProductsFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LastVisitedFragmentBinding.inflate(inflater)
        loadProducts()
        return binding?.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Public, so callers can run it again; each call starts a new fetch and registers a new
     * observer.
     */
    fun loadProducts() {
        try {
            val request = HomePageFirstRequest()
            request.user_id = AppPreferences.getInstance().getUserId(requireActivity())
            request.city_id = AppPreferences.getInstance().getCity(requireActivity())


            // Only a SUCCESS status is acted on; any other status falls through to the empty
            // branch.
            viewModel.fetchHomePage(request)
                .observe(viewLifecycleOwner) {
                    try {
                        when (it.status) {
                            Resource.Status.SUCCESS -> {
                                try {
                                    // If data is not a ProductResponse the cast throws and is only
                                    // logged.
                                    val productResponse = it.data as ProductResponse?
                                    if (productResponse != null && productResponse.status) {
                                        val lst = productResponse.productList
                                        if (lst != null) {
                                            // The container is shown only when a non-null list
                                            // arrives, even if that list is empty.
                                            binding?.container?.visibility = View.VISIBLE
                                            showProducts(lst)
                                        }
                                    }
                                } catch (ex: Exception) {
                                    AppUtils.logException(ex)
                                }
                            }

                            else -> {

                            }
                        }
                    } catch (ex: Exception) {
                        AppUtils.logException(ex)
                    }
                }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }


    private fun showProducts(productList: List<Product>) {
        try {
            // The adapter receives a fresh mutable copy rather than the response's list itself.
            val adapter = LastViewedTestsAdapter(requireActivity(), productList.toMutableList())
            binding?.listView?.isNestedScrollingEnabled = false
            binding?.listView?.layoutManager =
                LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
            binding?.listView?.adapter = adapter
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }
}
