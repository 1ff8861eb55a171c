/*
 * Shows a horizontal row of Herbved products fetched for the current user. onCreateView inflates
 * the binding, setupViews attaches an empty adapter to the list, and loadHerbvedProducts then
 * sends the request and observes the result for the lifetime of the view. handleProductState maps
 * each LOADING, SUCCESS or ERROR update onto the progress bar, title, list and containers, and
 * hands the fetched items to the adapter. Any exception is logged and does not propagate.
 */
package com.tortarex.main.tortarex.hrebved.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.FragmentHerbvedHomeBinding
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.hrebved.adapter.HerbvedHomeAdapter
import com.tortarex.main.tortarex.hrebved.models.HerbvedProductHomeModel
import com.tortarex.main.tortarex.hrebved.models.HerbvedRequestHomeModel
import com.tortarex.main.tortarex.hrebved.viewModels.RequestViewModel
import com.tortarex.main.tortarex.ui.repositories.Resource
import com.tortarex.main.tortarex.utils.SpaceItemDecoration

class HerbvedProductsFragment : Fragment() {

    /**
     * Filled from the fragment arguments in onCreate; the request is built from the user id in
     * AppPreferences instead.
     */
    private var customerId: String? = null
    private var adapter: HerbvedHomeAdapter? = null
    private var binding: FragmentHerbvedHomeBinding? = null
    /**
     * Scoped to the host activity, so the view model is shared with that activity and outlives
     * this fragment's view.
     */
    private val viewModel: RequestViewModel by activityViewModels()

    private fun loadHerbvedProducts() {
        try {
            val herbvedRequestHomeModel = HerbvedRequestHomeModel(
                AppPreferences.getInstance().getUserId(
                    requireActivity()
                )
            )
            // Observing with viewLifecycleOwner stops updates when the view is destroyed, so
            // binding is not touched after the view is gone.
            viewModel.getHerbvedProductsHome(ApiPostRequest(herbvedRequestHomeModel)).observe(
                viewLifecycleOwner
            ) { handleProductState(it as Resource<HerbvedProductHomeModel?>?) }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun handleProductState(state: Resource<HerbvedProductHomeModel?>?) {
        try {
            // A null state makes state!! throw here, and the outer catch only logs it, leaving the
            // views unchanged.
            when (state!!.status) {
                Resource.Status.LOADING -> try {
                    binding?.progressBar?.visibility = View.VISIBLE
                    // The title stays hidden until a successful response brings a non-empty list.
                    binding?.titleText?.visibility = View.GONE
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }

                Resource.Status.SUCCESS -> try {
                    val model = state.data!!
                    binding?.progressBar?.visibility = View.GONE
                    // A null status throws inside this branch, so the catch below logs it and
                    // hides the scroll view.
                    if (model.status!!) {
                        model.data.let {
                            if (it != null) {
                                // The heading text is set even when the list is empty, but it only
                                // becomes visible when there are items.
                                binding?.titleText?.text = it.displayHeading
                                val list = it.data
                                if (list != null && list.size > 0) {
                                    binding?.titleText?.visibility = View.VISIBLE
                                    // adapter is created in setupViews, which must run before the
                                    // request; otherwise this call does nothing.
                                    adapter?.updateData(it, list)
                                }
                            }
                        }
                    } else {
                        // A response with a false status hides the whole section rather than
                        // showing an empty row.
                        binding?.rootLayout?.visibility = View.GONE
                        binding?.scrollView?.visibility = View.GONE
                    }
                } catch (e: Exception) {
                    AppUtils.logException(e)
                    binding?.scrollView?.visibility = View.GONE
                }

                // On error every part of the section is hidden, including the progress bar shown
                // while loading.
                Resource.Status.ERROR -> try {
                    binding?.rootLayout?.visibility = View.GONE
                    binding?.titleText?.visibility = View.GONE
                    binding?.progressBar?.visibility = View.GONE
                    binding?.scrollView?.visibility = View.GONE
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }

                else -> {}
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun setupViews() {
        try {
            binding?.rootLayout?.setPadding(0, 0, 0, 0)
            try {
                // Only the left (15dp) and bottom (6dp) sides get padding, converted to pixels for
                // the current screen.
                binding?.titleText?.setPadding(
                    AppUtils.dpToPixels(requireActivity(), 15f), 0, 0,
                    AppUtils.dpToPixels(requireActivity(), 6f)
                )
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
            // Starts with an empty list; items arrive later through updateData once the request
            // succeeds.
            adapter = HerbvedHomeAdapter(requireActivity(), ArrayList())
            binding?.articleList?.layoutManager = LinearLayoutManager(
                requireActivity(), LinearLayoutManager.HORIZONTAL, false
            )
            binding?.articleList?.adapter = adapter
            val spacingDimen = resources.getDimensionPixelSize(R.dimen.item_space)
            binding?.articleList?.addItemDecoration(SpaceItemDecoration(spacingDimen))
            // Nested scrolling is turned off for the list.
            binding?.articleList?.isNestedScrollingEnabled = false
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            customerId = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        try {
            binding = FragmentHerbvedHomeBinding.inflate(inflater)
            // setupViews runs before loadHerbvedProducts so the adapter and layout manager exist
            // when the first result arrives.
            setupViews()
            loadHerbvedProducts()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        // Returns null if inflation failed, in which case the fragment has no view.
        return binding?.root
    }

    companion object {

        private const val ARG_PARAM2 = "param2"

        /**
         * The customer id is stored under ARG_PARAM2 and read back into the customerId field in onCreate.
         */
        fun newInstance(customerId: String) =
            HerbvedProductsFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM2, customerId)
                }
            }
    }
}
