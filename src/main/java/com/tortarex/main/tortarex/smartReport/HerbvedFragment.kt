/*
 * Shows the Herbved products for one customer in a selectable list and shares the chosen items
 * with the rest of the screen. onCreateView inflates the binding, builds the adapter and then asks
 * the activity-scoped RequestViewModel for the products; each emitted Resource goes through
 * handleState, which switches between the progress bar, the empty or error container and the list
 * group. Selections flow from the adapter into viewModel.result, where the activity and any other
 * fragment using the same ViewModel can read them. The select-all checkbox and the adapter's
 * selection are kept in step in both directions.
 */
package com.tortarex.main.tortarex.smartReport

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.databinding.HerbvedFragmentBinding
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.hrebved.adapter.HerbvedSelectAdapter
import com.tortarex.main.tortarex.hrebved.interfaces.HerbvedListCallback
import com.tortarex.main.tortarex.hrebved.models.HerbvedProductModel
import com.tortarex.main.tortarex.hrebved.models.HerbvedProductModel.HerbvedData
import com.tortarex.main.tortarex.hrebved.models.HerbvedRequestModel
import com.tortarex.main.tortarex.hrebved.viewModels.RequestViewModel
import com.tortarex.main.tortarex.ui.repositories.Resource

class HerbvedFragment : Fragment(), HerbvedSelectAdapter.SelectionListener {
    private var binding: HerbvedFragmentBinding? = null
    private var adapter: HerbvedSelectAdapter? = null
    /**
     * Filled from the arguments in onCreate and sent with every product request; it stays null
     * when the fragment is not built through newInstance.
     */
    private var customerId: String? = null
    private var listener: HerbvedListCallback? = null
    /**
     * activityViewModels scopes the ViewModel to the host activity, so the selection written to
     * result outlives this fragment's view.
     */
    private val viewModel: RequestViewModel by activityViewModels()

    private fun loadHerbvedProducts() {
        try {
            val sendingModel = HerbvedRequestModel(
                AppPreferences.getInstance().getUserId(requireActivity()), customerId
            )
            // Observing with viewLifecycleOwner stops delivery when the view is destroyed, so
            // handleState never runs against a cleared binding from this observer.
            viewModel.getHerbvedProducts(ApiPostRequest(sendingModel))
                .observe(viewLifecycleOwner) { s -> handleState(s) }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun handleState(state: Resource<*>) {
        try {
            when (state.status) {
                Resource.Status.LOADING -> {
                    try {
                        binding?.progressBar?.visibility = View.VISIBLE
                        binding?.container?.visibility = View.GONE
                        binding?.group?.visibility = View.GONE
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }

                Resource.Status.SUCCESS -> {
                    try {
                        // A SUCCESS with null data makes checkNotNull throw; the inner catch logs
                        // it, and the progress bar set by LOADING stays visible.
                        val model: HerbvedProductModel = checkNotNull(state.data as HerbvedProductModel?)
                        binding?.progressBar?.visibility = View.GONE
                        // A null status also throws here and is logged; only an explicit false
                        // takes the error branch below.
                        if (checkNotNull(model.status)) {
                            val data = model.data
                            // A successful reply with an empty or missing list shows the same
                            // container as a failure, not an empty list.
                            if (data != null && data.isNotEmpty()) {
                                adapter?.setItems(data)
                                binding?.container?.visibility = View.GONE
                                binding?.group?.visibility = View.VISIBLE
                            } else {
                                binding?.container?.visibility = View.VISIBLE
                                binding?.group?.visibility = View.GONE
                            }
                        } else {
                            binding?.container?.visibility = View.VISIBLE
                            binding?.group?.visibility = View.GONE
                            // When the server reports a false status, the Resource message is
                            // shown in the header.
                            binding?.header?.textView?.text = state.message
                        }
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }

                Resource.Status.ERROR -> {
                    try {
                        binding?.progressBar?.visibility = View.GONE
                        binding?.container?.visibility = View.VISIBLE
                        binding?.group?.visibility = View.GONE
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun onSelectAllClick(view: View?) {
        try {
            // With no binding, isChecked is null and checkNotNull throws, so the tap is only
            // logged and the selection does not change.
            val isChecked = checkNotNull(binding?.checkBox?.isChecked)
            adapter?.selectAll(isChecked)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun setAdapter() {
        try {
            // Starts with an empty list; rows appear only when a SUCCESS result calls setItems.
            adapter = HerbvedSelectAdapter(requireActivity(), ArrayList(), this)
            val recyclerView: RecyclerView? = binding?.recyclerView
            recyclerView?.layoutManager = LinearLayoutManager(
                requireActivity(), RecyclerView.VERTICAL, false
            )
            recyclerView?.adapter = adapter
            // Disabling nested scrolling lets the list scroll with an enclosing scroll container
            // instead of on its own.
            recyclerView?.isNestedScrollingEnabled = false
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Called by the adapter so the checkbox reflects whether every item is now selected, for
     * example after the last item is ticked by hand.
     */
    override fun onSelectionStateChanged(isSelectAll: Boolean) {
        try {
            binding?.checkBox?.isChecked = isSelectAll
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // If the host does not implement HerbvedListCallback, the cast throws
            // ClassCastException, which is logged, and listener stays null.
            listener = context as HerbvedListCallback?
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
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        try {
            binding = HerbvedFragmentBinding.inflate(inflater)
            // The binding must exist before setAdapter, which reads binding.recyclerView; the
            // adapter is built before the load starts so setItems has a target.
            setAdapter()
            loadHerbvedProducts()
            binding?.checkBox?.setOnClickListener { view: View? -> this.onSelectAllClick(view) }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        return binding?.root
    }

    override fun onSelectedItemsChanged(dataArray: List<HerbvedData?>) {
        try {
            // setValue must run on the main thread; a call from any other thread throws and is
            // only logged.
            viewModel.result.setValue(dataArray)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    companion object {
        const val ARG_PARAM2: String = "param2"

        /**
         * Lets Java callers write HerbvedFragment.newInstance without going through Companion.
         */
        @JvmStatic
        fun newInstance(customerId: String): HerbvedFragment {
            val fragment = HerbvedFragment()
            val args = Bundle()
            args.putString(ARG_PARAM2, customerId)
            fragment.setArguments(args)
            return fragment
        }
    }
}
