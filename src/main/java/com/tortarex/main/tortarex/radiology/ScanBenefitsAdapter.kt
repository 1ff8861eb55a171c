/*
 * A RecyclerView adapter that shows a fixed set of six scan benefits, each an icon resource with a
 * title and a subtitle. It keeps no list field. getItemCount and onBindViewHolder each rebuild the
 * list through makeBenefitsList, so the count and the bound items agree only while that method
 * returns the same entries. Each row is a ScanBenefitsRowBinding whose scanBenefits variable
 * receives the model.
 */
package com.tortarex.main.tortarex.radiology

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.ScanBenefitsRowBinding
import com.tortarex.main.tortarex.radiology.models.ScanBenefitsModel

class ScanBenefitsAdapter : RecyclerView.Adapter<ScanBenefitsAdapter.ViewHolder>() {

    /**
     * The order of the adds sets the display order, so in the two-column grid benefit1 and
     * benefit2 share the first row. If building fails, an empty list gives an item count of 0.
     */
    private fun makeBenefitsList():ArrayList<ScanBenefitsModel>{
        try{
            val list = ArrayList<ScanBenefitsModel>()
            val benefit1 = ScanBenefitsModel(
                R.drawable.ic_100_money,"100% money back","Guarantee*"
            )
            val benefit2 = ScanBenefitsModel(
                R.drawable.ic_assured_discount,"Assured discount","+ upto 100% cashback"
            )
            val benefit3 = ScanBenefitsModel(
                R.drawable.ic_patient,"5 Lakh+ Patients","served so far"
            )
            val benefit4 = ScanBenefitsModel(
                R.drawable.ic_lakhs,"1 Lakh+ Scans","done so far"
            )
            val benefit5 = ScanBenefitsModel(
                R.drawable.ic_saved,"₹3000 saved","on every test"
            )
            val benefit6 = ScanBenefitsModel(
                R.drawable.ic_covid,"Covid safety","assured"
            )
            list.add(benefit1)
            list.add(benefit2)
            list.add(benefit3)
            list.add(benefit4)
            list.add(benefit5)
            list.add(benefit6)
            return list
        }catch (e:Exception){
            AppUtils.logException(e)
            return ArrayList()
        }
    }
    override fun getItemCount(): Int {
        return makeBenefitsList().size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try{
            // The position indexes a freshly built list, and an out-of-range exception is logged
            // rather than thrown.
            val data = makeBenefitsList().get(position)
            holder.bind(data)
        }catch (e:Exception){
            AppUtils.logException(e)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        val binding = DataBindingUtil.inflate<ScanBenefitsRowBinding>(
            LayoutInflater.from(parent.context), R.layout.scan_benefits_row, parent, false
        )
        return ViewHolder(binding)
    }

    class ViewHolder(val binding:ScanBenefitsRowBinding):RecyclerView.ViewHolder(binding.root){
        fun bind(data:ScanBenefitsModel){
            binding.scanBenefits = data
        }
    }
}
