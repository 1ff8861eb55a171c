/*
 * Shows a list of addable tests in a RecyclerView backed by AddTestAdapter, with the host activity
 * driving its state. newInstance stores the tests in arguments, onCreate reads them, and
 * onCreateView builds the adapter from them and from the listener set in onAttach, so the attach,
 * create, createView order must hold. The host then calls showTests to push new data, and the show
 * and hide methods to switch between the title and the content card.
 */
package com.tortarex.main.tortarex.myop.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.MyopFragmentTestListBinding
import com.tortarex.main.tortarex.models.CartResponse
import com.tortarex.main.tortarex.product.model.Product
import com.tortarex.main.tortarex.myop.adapters.AddTestAdapter
import com.tortarex.main.tortarex.myop.adapters.RiskHabitAdapter

class MyopTestListFragment2 : Fragment() {
    private var popularTests: List<Product>? = null
    private var listener: TestListListener? = null
    private var habitListener: RiskHabitAdapter.RiskHabitClickListener? = null
    private var rootView: View? = null
    private var adapter: AddTestAdapter? = null
    private var binding: MyopFragmentTestListBinding? = null

    companion object FACTORY {
        fun newInstance(tests: List<Product>?): MyopTestListFragment2 {
            val fragment = MyopTestListFragment2()
            val args = Bundle()
            // The cast requires an ArrayList or null; any other List implementation throws
            // ClassCastException here.
            args.putParcelableArrayList("ARG_POPULAR_TESTS", tests as ArrayList<Product>?)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * showContent and showProgress set titleText and cardView to opposite visibilities, so exactly
     * one of the two is shown after either call.
     */
    fun showContent() {
        try {
            binding?.titleText?.visibility = View.GONE
            binding?.cardView?.visibility = View.VISIBLE
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    fun showProgress() {
        try {
            binding?.titleText?.visibility = View.VISIBLE
            binding?.cardView?.visibility = View.GONE
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Both empty-view methods toggle only progressBar; emptyText is set by showTests.
     */
    fun showEmptyView() {
        binding?.progressBar?.visibility = View.VISIBLE
    }

    fun hideEmptyView() {
        binding?.progressBar?.visibility = View.GONE
    }

    /**
     * Before onCreateView the adapter is null and the update does nothing; errorMsg is written on
     * every call, so passing null clears the text.
     */
    fun showTests(tests: List<Product>?, errorMsg: String?) {
        try {
            adapter?.updateTests(tests)
            binding?.emptyText?.text = errorMsg
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement both TestListListener and the risk habit listener, otherwise
        // attaching throws.
        if (context is TestListListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnTestListFragmentListener")
        }

        if (context is RiskHabitAdapter.RiskHabitClickListener) {
            habitListener = context
        } else {
            throw RuntimeException("$context must implement MYOPRiskHabitAdapter.HabitListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            popularTests = requireArguments().getParcelableArrayList("ARG_POPULAR_TESTS")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        try {
            binding = MyopFragmentTestListBinding.inflate(inflater)
            rootView = binding?.root
            // The cast fails if list_test is missing or is not a RecyclerView; the catch then logs
            // it and whatever rootView holds is returned.
            val recyclerViewLife = rootView?.findViewById<View>(R.id.list_test) as RecyclerView
            recyclerViewLife.setHasFixedSize(true)
            val layoutLife = LinearLayoutManager(rootView?.context)
            layoutLife.isAutoMeasureEnabled = true
            val linearLayoutManager2 = LinearLayoutManager(rootView?.context)
            recyclerViewLife.isNestedScrollingEnabled = false
            recyclerViewLife.layoutManager = linearLayoutManager2
            // Uses popularTests read in onCreate and the listener set in onAttach; a null list is
            // passed through unchanged.
            adapter = AddTestAdapter(popularTests, listener, requireActivity())
            recyclerViewLife.adapter = adapter
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        return rootView
    }

    override fun onDetach() {
        super.onDetach()
        // Only the test listener field is cleared on detach.
        listener = null
    }

    override fun onResume() {
        super.onResume()
    }

    interface TestListListener {
        /**
         * Each callback passes a product list and a position back to the host.
         */
        fun onTestSelected(tests: List<Product>?, position: Int)
        fun onTestToggled(
            selectedTests: List<Product>?,
            position: Int
        )
    }
}
