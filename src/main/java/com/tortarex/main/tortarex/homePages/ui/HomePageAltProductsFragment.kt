/*
 * Fills a horizontal product list from the home page sections request. When the view is created,
 * loadProducts builds a request from the stored user and city and asks the activity-scoped view
 * model for sections. It then observes the result. On a successful ProductResponse with a true
 * status and a non-null list, showProducts attaches a PreviousViewedTestsAdapter to the
 * RecyclerView. Each stage catches and logs its own exceptions.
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
import com.tortarex.main.tortarex.databinding.PreviouslyBookedFragmentBinding
import com.tortarex.main.tortarex.home.viewModels.HomeScreenViewModel
import com.tortarex.main.tortarex.homePages.adapters.PreviousViewedTestsAdapter
import com.tortarex.main.tortarex.homePages.models.HomePageFirstRequest
import com.tortarex.main.tortarex.product.model.Product
import com.tortarex.main.tortarex.product.model.ProductResponse
import com.tortarex.main.tortarex.ui.repositories.Resource

class HomePageAltProductsFragment : Fragment() {
    /**
     * Holds the inflated layout. It is set in onCreateView and read only through safe calls, so
     * steps run while it is null do nothing.
     */
    private var binding: PreviouslyBookedFragmentBinding? = null

    /**
     * Scoped to the host activity, so this fragment shares one HomeScreenViewModel with the
     * activity's other fragments.
     */
    private val viewModel: HomeScreenViewModel by activityViewModels()

    companion object FACTORY {
        fun create(): HomePageAltProductsFragment {
            return HomePageAltProductsFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PreviouslyBookedFragmentBinding.inflate(inflater)

        // The fetch starts as soon as the layout is inflated, before the root view is handed back.
        loadProducts()
        return binding?.root
    }

    private fun loadProducts() {
        try {
            // customer_id is left null, so only the stored user and city identifiers are sent.
            val request = HomePageFirstRequest()
            request.user_id = AppPreferences.getInstance().getUserId(requireActivity())
            request.city_id = AppPreferences.getInstance().getCity(requireActivity())

            // The observer is tied to viewLifecycleOwner rather than the fragment, so it follows
            // the view's lifetime. Statuses other than SUCCESS are ignored.
            viewModel.fetchHomePageSections(request)
                .observe(viewLifecycleOwner) {
                    try {
                        when (it.status) {
                            Resource.Status.SUCCESS -> {
                                try {
                                    // A data value of another type makes this cast throw, and the
                                    // catch below logs it. A false status or a null product list
                                    // also leaves the list unfilled.
                                    val productResponse = it.data as ProductResponse?
                                    if (productResponse != null && productResponse.status) {
                                        val lst = productResponse.productList
                                        if (lst != null) {
                                            binding?.emptyLayout?.visibility = View.VISIBLE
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
            // toMutableList gives the adapter its own copy of the response list.
            val adapter = PreviousViewedTestsAdapter(requireActivity(), productList.toMutableList())
            // Nested scrolling is turned off so this horizontal list does not join an enclosing
            // scrolling parent's nested scroll.
            binding?.bookingList?.isNestedScrollingEnabled = false
            binding?.bookingList?.layoutManager =
                LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
            binding?.bookingList?.adapter = adapter
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }
}
