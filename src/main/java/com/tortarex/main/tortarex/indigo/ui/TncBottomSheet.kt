/*
 * Shows terms and conditions in a bottom sheet dialog. newInstance stores a possibly null
 * IndigoTnc in the arguments, and onCreateView inflates the binding, reads it back and passes it
 * to populateTnc. populateTnc fills two text views, each in its own try block, so a failure on one
 * field is logged and the other is still set.
 */
package com.tortarex.main.tortarex.indigo.ui

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.IndigoTermsBinding
import com.tortarex.main.tortarex.indigo.models.IndigoResponse

class TncBottomSheet : BottomSheetDialogFragment() {

    private var binding: IndigoTermsBinding?=null
    private var tnc: IndigoResponse.IndigoTnc ?= null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = IndigoTermsBinding.inflate(inflater, container, false)

        try {
            tnc = arguments?.getParcelable(TNC)

                // Called even when tnc is null; populateTnc checks for null itself and then leaves
                // the layout unchanged.
                populateTnc(tnc)

        }catch (e:Exception){
            AppUtils.logException(e)
        }

        return binding?.root
    }

    private fun populateTnc(tnc: IndigoResponse.IndigoTnc?) {
        try {
            if(tnc!=null){
                try {
                    if (tnc.title != null) {
                        // The title goes into termsBody, not termsTitle; a null title leaves the
                        // layout's own text in place.
                        binding?.termsBody?.text = tnc.title
                    }
                }catch (e:Exception){
                    AppUtils.logException(e)
                }

                try {
                    if (tnc.subtitle != null){
                        // The subtitle is read as HTML into termsTitle, and LinkMovementMethod
                        // makes any links in it respond to taps.
                        binding?.termsTitle?.text = AppUtils.fromHtml(tnc.subtitle)
                        binding?.termsTitle?.movementMethod = LinkMovementMethod.getInstance()
                        binding?.termsTitle?.setLinksClickable(true)
                    }
                }catch (e:Exception){
                    AppUtils.logException(e)
                }
            }
        }catch (e:Exception){
            AppUtils.logException(e)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so no view reference outlives the view hierarchy.
        binding=null
    }

    companion object {
        /**
         * Each sheet has its own arguments bundle, so this key value is only read back by this
         * class.
         */
        private const val TNC = "faq_list"

        fun newInstance(tnc: IndigoResponse.IndigoTnc?) : TncBottomSheet{
            val fragment=TncBottomSheet()
            val bundle=Bundle()

            bundle.putParcelable(TNC,tnc)
            fragment.arguments=bundle
            return fragment
        }
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

}
