/*
 * Shows a bottom-sheet dialog that lists recommended tests from a list of Parcelables. newInstance
 * puts the list into the fragment arguments, and onCreate reads it back into items. onCreateView
 * then inflates the binding, passes items to setupRecyclerView and makes the close button dismiss
 * the sheet. The setup and lifecycle methods catch any exception and log it through AppUtils
 * rather than letting it propagate.
 */
package com.tortarex.main.tortarex.freeText.ui

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.tortarex.main.tortarex.freeText.models.FreeTextChatResponse
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.FragmentRecommendedTestBottomSheetListBinding
import com.tortarex.main.tortarex.freeText.adapters.RecommendedTestsAdapter

class ItemCountBottomSheet : BottomSheetDialogFragment() {
    private var items: ArrayList<Parcelable>? = null
    private var binding: FragmentRecommendedTestBottomSheetListBinding? = null
    private var adapter: RecommendedTestsAdapter? = null

    private fun setupRecyclerView(list: ArrayList<Parcelable>?) {
        try {
            // The cast is unchecked and does not inspect the elements; a null list reaches the
            // adapter as null.
            adapter = RecommendedTestsAdapter(requireActivity(), list as ArrayList<FreeTextChatResponse.RecommendedTestsByChatGPT>?)
            binding!!.testList.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
            binding!!.testList.adapter = adapter
            binding!!.testList.isNestedScrollingEnabled = false
        }
        catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            if(arguments != null) {
                // items stays null when there are no arguments or no list is stored under this
                // key.
                items = arguments!!.getParcelableArrayList<Parcelable>("item_count")
            }
        }
        catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        try {
            binding = FragmentRecommendedTestBottomSheetListBinding.inflate(inflater, container, false)
            // This must follow the inflate call, since setupRecyclerView dereferences binding with
            // !!.
            setupRecyclerView(items)

            binding!!.closeButton.setOnClickListener {
                dismiss()
            }

            return binding?.root
        }
        catch (e: Exception) {
            AppUtils.logException(e)
        }
        // This is reached only when the try block throws, and the sheet then has no content view.
        return null
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    companion object {

        /**
         * Stores the list under "item_count", the same key that onCreate reads.
         */
        fun newInstance(list: ArrayList<Parcelable>?): ItemCountBottomSheet {
            val itemCountBottomSheet = ItemCountBottomSheet()
            val args = Bundle()
            args.putParcelableArrayList("item_count", list)
            itemCountBottomSheet.arguments = args
            return itemCountBottomSheet
        }
    }
}
