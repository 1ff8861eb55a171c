/*
 * Shows a bottom sheet that loads a list of panels through HomeScreenViewModel and lays them out
 * in a two-column grid. onCreateView inflates the binding, gets the view model and calls
 * loadPanels. loadPanels sends a JSON body built by buildRequestParams and passes each Resource
 * emission to handleState. handleState toggles the progress bar and the title text, and on a
 * non-empty successful result hands the panels to PanelAdapter. A panel tap comes back through
 * onPanelClick, which either opens ProductActivity or reports the name to the host, depending on
 * the flag given to newInstance.
 */
package com.tortarex.main.tortarex.cghs

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.BuildConfig
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.cghs.adapter.PanelAdapter
import com.tortarex.main.tortarex.cghs.model.CghsPanelModel
import com.tortarex.main.tortarex.cghs.model.Data
import com.tortarex.main.tortarex.databinding.RecyclerProgressBinding
import com.tortarex.main.tortarex.home.viewModels.HomeScreenViewModel
import com.tortarex.main.tortarex.product.ProductActivity
import com.tortarex.main.tortarex.ui.repositories.Resource
import org.json.JSONObject

class CghsPanelFragment : BottomSheetDialogFragment(), PanelAdapter.PanelClickListener {

    /**
     * Read from the newInstance argument in onCreate; true sends panel taps to ProductActivity,
     * false sends them to listener.
     */
    private var productFlow: Boolean = false
    private lateinit var binding: RecyclerProgressBinding
    private var viewModel: HomeScreenViewModel? = null
    /**
     * Non-null only while a context that implements ProductSelectListener is attached, and cleared
     * in onDestroy.
     */
    private var listener: ProductSelectListener? = null

    interface ProductSelectListener {
        fun onProductSelected(name: String)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            productFlow = it.getBoolean(ARG_PARAM1)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        try {
            // Inflate the layout for this fragment
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_cghs_pannel_list, container, false)

            // Scoped to this fragment, so the view model lives only as long as the bottom sheet
            // does.
            viewModel = ViewModelProvider(this).get(HomeScreenViewModel::class.java)

            // Must run after binding and viewModel are set, because loadPanels and handleState use
            // both.
            loadPanels()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

        return binding.root
    }

    private fun loadPanels() {
        try {
            val map = HashMap<String, String>()
            map["data"] = buildRequestParams()

            // Request body goes under the "data" key. The observer is tied to this fragment's
            // view lifecycle.
            viewModel!!.fetchAppointmentHistory(map)!!.observe(viewLifecycleOwner) { resource ->
                handleState(resource)
            }
        } catch (e: Exception) {
            binding.titleText.visibility = View.VISIBLE
            binding.progressBar.visibility = View.VISIBLE
            AppUtils.logException(e)
        }
    }

    /**
     * LOADING shows the spinner, while SUCCESS and ERROR hide it and then either show the panels
     * or put a message in titleText.
     */
    private fun handleState(state: Resource<*>) {
        try {
            when (state.status) {
                Resource.Status.LOADING -> binding.progressBar.visibility = View.VISIBLE

                Resource.Status.SUCCESS -> {
                    try {
                        binding.progressBar.visibility = View.GONE

                        // The nullable cast turns a missing payload into null rather than a cast
                        // failure.
                        val mModel = state.data as CghsPanelModel?

                        if (mModel != null && mModel.status!!) {
                            // An empty list still counts as success but has nothing to show, so
                            // the server message takes the grid's place.
                            if (mModel.data.size > 0) {
                                binding.titleText.visibility = View.GONE
                                showPanels(mModel.data)
                            } else {
                                binding.titleText.text = mModel.message
                                binding.titleText.visibility = View.VISIBLE
                            }
                        } else {
                            // A null model also lands here; !! then throws and the catch below
                            // shows titleText with whatever text it already had.
                            binding.titleText.text = mModel!!.message
                            binding.titleText.visibility = View.VISIBLE
                        }
                    } catch (e: Exception) {
                        binding.titleText.visibility = View.VISIBLE
                        AppUtils.logException(e)
                    }

                }

                Resource.Status.ERROR -> {
                    binding.titleText.text = state.message
                    binding.titleText.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.GONE
                }
                else -> {
                }
            }
        } catch (e: Exception) {
            binding.titleText.visibility = View.VISIBLE
            binding.progressBar.visibility = View.VISIBLE
            AppUtils.logException(e)
        }
    }

    /**
     * With a version code of 42 this gives {"source":"consumer_app","app_version":"42"}, and the
     * version goes out as a string.
     */
    private fun buildRequestParams(): String {
        try {
            val mParams = JSONObject()
            mParams.put("source", "consumer_app")
            mParams.put("app_version", BuildConfig.VERSION_CODE.toString())
            return mParams.toString()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

        // Reached only when building the JSON throws, so the request then carries an empty "data"
        // value.
        return ""
    }

    private fun showPanels(panels: ArrayList<Data>) {
        try {
            // Two spans per row, so five panels fill three rows and the last row is half full.
            binding.recyclerView.layoutManager = GridLayoutManager(requireActivity(), 2)
            binding.recyclerView.isNestedScrollingEnabled = false

            val mAdapter = PanelAdapter(requireActivity(),
                    panels, this)
            binding.recyclerView.adapter = mAdapter
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

    }

    companion object {
        private const val ARG_PARAM1 = "param1"

        /**
         * The flag goes into arguments rather than a field, so it survives fragment recreation and
         * is read back in onCreate.
         */
        fun newInstance(param1: Boolean): CghsPanelFragment {
            val fragment = CghsPanelFragment()
            val args = Bundle()
            args.putBoolean(ARG_PARAM1, param1)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Dismisses the sheet first. It then either starts ProductActivity with the panel's name and
     * id and saves both in AppPreferences, or passes the name to listener, using an empty string
     * when the name is null.
     */
    override fun onPanelClick(panelName: String?, panelId: String) {
        try {
            dismiss()

            if (productFlow) {
                val intent = Intent(requireActivity(), ProductActivity::class.java)
                intent.putExtra("KEY_PRODUCT_TYPE", 5)
                intent.putExtra("KEY_PRODUCT_NAME", panelName)
                intent.putExtra("CHANNEL_USER", panelId)

                startActivity(intent)

                AppPreferences.getInstance().setCghsId(requireActivity(), panelId)
                AppPreferences.getInstance().setCghsName(requireActivity(), panelName)
            } else {
                // Nothing happens here when the host does not implement ProductSelectListener,
                // because listener stays null.
                listener?.onProductSelected(panelName ?: "")
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            // Hosts that do not implement the interface are skipped; the productFlow path does not
            // use a listener.
            if (context is ProductSelectListener) {
                listener = context
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

    }

    override fun onDestroy() {
        super.onDestroy()

        // Drops the reference to the host so the fragment keeps no context after it is destroyed.
        if (listener != null) {
            listener = null
        }
    }

    /**
     * The dialog takes its look from BottomSheetDialogTheme.
     */
    override fun getTheme(): Int = R.style.BottomSheetDialogTheme
}
