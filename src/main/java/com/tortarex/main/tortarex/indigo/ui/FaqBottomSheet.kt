/*
 * Shows a list of FAQ entries in a bottom sheet dialog. Callers build it through newInstance,
 * which puts the list into the arguments bundle. onCreateView inflates the view binding, reads the
 * list back and, only when it is non-empty, hands it to FaqAdapter inside a vertical RecyclerView.
 * The binding is held only between onCreateView and onDestroyView.
 */
package com.tortarex.main.tortarex.indigo.ui

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.FaqDialogListBinding
import com.tortarex.main.tortarex.indigo.adapters.FaqAdapter
import com.tortarex.main.tortarex.indigo.models.IndigoResponse

class FaqBottomSheet : BottomSheetDialogFragment() {

    private var binding: FaqDialogListBinding?=null
    private var faqList: ArrayList<IndigoResponse.Faq?>?=null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FaqDialogListBinding.inflate(inflater, container, false)

        // Arguments exist only when the sheet was made through newInstance; otherwise the list
        // stays null and no adapter is set, so the list area shows nothing.
        faqList = arguments?.getParcelableArrayList(FAQS)

        if(faqList!=null && faqList?.isNotEmpty() == true){
            populateFaqs(faqList!!)
        }

        return binding?.root
    }

    private fun populateFaqs(faqList: ArrayList<IndigoResponse.Faq?>) {
        // A failure while building the adapter is logged, and the sheet still opens without rows.
        try {
            val adapter = FaqAdapter(requireActivity(), faqList)
            binding?.recyclerView?.isNestedScrollingEnabled=false
            binding?.recyclerView?.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
            binding?.recyclerView?.adapter=adapter
        }catch (e:Exception){
            AppUtils.logException(e)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment keeps no reference to the destroyed view hierarchy; binding is
        // null again until the next onCreateView.
        binding=null
    }

    companion object {
        /**
         * Bundle key shared by newInstance when writing and onCreateView when reading.
         */
        private const val FAQS = "faq_list"

        fun newInstance(faqList: ArrayList<IndigoResponse.Faq?>) : FaqBottomSheet{
            val fragment=FaqBottomSheet()
            val bundle=Bundle()

            bundle.putParcelableArrayList(FAQS,faqList)
            fragment.arguments=bundle
            return fragment
        }
    }

    /**
     * Gives the dialog the BottomSheetDialogTheme style.
     */
    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

}
