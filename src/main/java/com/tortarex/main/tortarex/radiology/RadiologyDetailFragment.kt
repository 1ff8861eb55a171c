/*
 * Shows one radiology scan's details. onCreate reads the RadiologyData parcelable from the
 * fragment arguments under ScanDetailActivity.SCAN_DATA. onCreateView then inflates the data-bound
 * layout, hands the data to it, attaches the benefits grid and shows or hides the prerequisite
 * section. The data must be read in onCreate, before onCreateView binds it.
 */
package com.tortarex.main.tortarex.radiology

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.databinding.RadiologyReportBase
import com.tortarex.main.tortarex.models.RadiologyData

class RadiologyDetailFragment : Fragment() {
    /**
     * Assigned only in onCreateView, so setAdapter and the visibility checks must run after the
     * inflate call.
     */
    lateinit var binding : RadiologyReportBase
    private var data: RadiologyData? = null

    companion object {
        @JvmStatic
        fun newInstance():RadiologyDetailFragment {
            return RadiologyDetailFragment()
        }
    }
    private fun setAdapter(){
        try {
            val adapter = ScanBenefitsAdapter()
            // Two spans per row, so the adapter's six benefits fill three rows.
            val manager = GridLayoutManager(requireActivity(),2)
            binding.benefitsList.layoutManager = manager
            binding.benefitsList.adapter = adapter
        }catch (e:java.lang.Exception){
            AppUtils.logException(e)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            data = it.getParcelable(ScanDetailActivity.SCAN_DATA)
        }
    }

    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?,savedInstanceState: Bundle?): View {
        try{
            binding = RadiologyReportBase.inflate(inflater)
            if (data != null){
                binding.data = data
            }
            setAdapter()

            try{
                // Show the prerequisite section only for a real, non-"null" value
                if (data != null && data?.prerequisite !=
                    null && !TextUtils.isEmpty(data?.prerequisite) && !data?.prerequisite.equals("null",true)){
                    binding.prerequisiteView.visibility = View.VISIBLE
                }else{
                    binding.prerequisiteView.visibility = View.GONE
                }
            }catch (e:java.lang.Exception){
                // Any exception while checking the prerequisite also hides the section.
                binding.prerequisiteView.visibility = View.GONE
                AppUtils.logException(e)
            }
        }catch (e:Exception){
            AppUtils.logException(e)
        }
        return binding.root
    }

}
