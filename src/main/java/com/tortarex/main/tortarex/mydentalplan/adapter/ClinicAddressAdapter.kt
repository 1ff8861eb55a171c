/*
 * Shows clinics in a RecyclerView by inflating clinic_address_layout through data binding, and
 * stamps the adapter's current distance unit onto each Clnlist before handing it to the binding.
 * Row taps go straight to the OnClinicClickListener with that row's clinic. updateData swaps both
 * the list and the unit, then redraws every row. Holders capture the unit when they are created,
 * and the view type follows the unit, so a unit change yields fresh holders.
 */
package com.tortarex.main.tortarex.mydentalplan.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.ClinicBinding
import com.tortarex.main.tortarex.mydentalplan.models.ClinicResponseModel

class ClinicAddressAdapter(private val context: Context, private val listener: OnClinicClickListener, private var unit: String, private var data: ArrayList<ClinicResponseModel.Clnlist>) : RecyclerView.Adapter<ClinicAddressAdapter.ClinicAddressViewHolder>() {
    class ClinicAddressViewHolder(private val binding: ClinicBinding, private val unit: String) : RecyclerView.ViewHolder(binding.root) {
        fun bind(clinic: ClinicResponseModel.Clnlist?) {
            // Writes the holder's unit into the model itself so the layout can read it; a null
            // item throws here, and bindItem catches and logs that.
            clinic!!.unit = unit
            binding.setClinic(clinic)
            binding.executePendingBindings()
        }

    }


    private fun onItemClick(clinic: ClinicResponseModel.Clnlist, view: View) {
        listener.onClinicSelected(clinic)
    }


    override fun getItemCount(): Int {
        return data.size
    }

    // Keys holders by unit so rows bound after a unit change use holders created with that unit.
    override fun getItemViewType(position: Int): Int {
        return unit.hashCode()
    }

    private fun bindItem(holder: ClinicAddressViewHolder, position: Int) {
        try {
            // Reads the holder's absolute position rather than the position argument; an
            // out-of-range index is caught below and only logged.
            val clinic: ClinicResponseModel.Clnlist = data[holder.absoluteAdapterPosition]
            holder.bind(clinic)
            holder.itemView.setOnClickListener { view ->
                onItemClick(clinic, view)
            }

        } catch (exception: Exception) {
            AppUtils.logException(exception)
        }

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClinicAddressViewHolder {
        val binding: ClinicBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.clinic_address_layout,
            parent,
            false
        )
        return ClinicAddressViewHolder(binding, unit)
    }

    fun updateData(
        data: ArrayList<ClinicResponseModel.Clnlist>,
        unit: String?,
    ) {
        this.data = data
        if (unit != null) {
            this.unit = unit
        } else {
            // A null unit falls back to "km", so updateData(list, null) binds every row with "km".
            this.unit = "km"
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ClinicAddressViewHolder, position: Int) {
        bindItem(holder, position)
    }

    interface OnClinicClickListener {
        fun onClinicSelected(clnlist: ClinicResponseModel.Clnlist?)
    }
}
