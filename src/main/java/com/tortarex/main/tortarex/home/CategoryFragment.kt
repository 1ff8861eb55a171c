/*
 * Shows consumer categories in a three-column vertical grid. newInstance puts the list into the
 * "data" argument and sets the click listener directly on the instance. onCreate reads the list
 * back, and onCreateView inflates the binding and passes both the list and the listener to a
 * ConsumerCategoryAdapter.
 */
package com.tortarex.main.tortarex.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.databinding.FragmentHomeCategoryBinding
import com.tortarex.main.tortarex.home.adapters.ConsumerCategoryAdapter
import com.tortarex.main.tortarex.models.ConfigResponceModel.ConsumerCategory

class CategoryFragment : Fragment() {
    private var categories: ArrayList<ConsumerCategory>? = null
    private var binding: FragmentHomeCategoryBinding? = null
    /**
     * Assigned only by newInstance and not saved in the arguments, so an instance created any
     * other way has no listener.
     */
    private var listener: ConsumerCategoryAdapter.OnCategoryClickListener? = null

    /**
     * Needs binding to be inflated first; a null categories list is passed to the adapter as is.
     */
    private fun setupRecyclerView() {
        try {
            val adapter = ConsumerCategoryAdapter(requireActivity(), categories, listener)

            val categoryList = binding?.categoryList
            categoryList?.setLayoutManager(
                GridLayoutManager(
                    context,
                    3,
                    LinearLayoutManager.VERTICAL,
                    false
                )
            )
            // Turns off the grid's own nested scrolling, so an enclosing scrolling parent handles
            // the scroll.
            categoryList?.setNestedScrollingEnabled(false)
            categoryList?.setAdapter(adapter)
        } catch (ignore: Exception) {
            AppUtils.logException(
                ignore
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            categories = arguments?.getParcelableArrayList<ConsumerCategory>(
                "data"
            )
        } catch (ignore: Exception) {
            AppUtils.logException(
                ignore
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        try {
            binding = FragmentHomeCategoryBinding.inflate(inflater)
            // Must come after inflate, because setupRecyclerView reads binding.
            setupRecyclerView()
            return binding?.getRoot()
        } catch (ignore: Exception) {
            AppUtils.logException(
                ignore
            )
            return null
        }
    }

    companion object CategoryFragmentFactory {
        fun newInstance(
            catArray: ArrayList<ConsumerCategory>,
            listener: ConsumerCategoryAdapter.OnCategoryClickListener?
        ): CategoryFragment {
            val f = CategoryFragment()
            // The listener lives only on this object; only the list goes into the Bundle, under
            // the "data" key that onCreate reads.
            f.listener = listener

            val b = Bundle()
            b.putParcelableArrayList("data", catArray)
            f.setArguments(b)

            return f
        }
    }
}
