/*
 * Shows doctor specialities in a RecyclerView. Tapping a row navigates to the doctor list
 * destination, with the tapped Speciality parcelled under "doctor_data". The list comes from the
 * constructor and is replaced as a whole by updateData, which then redraws every row. Each row
 * binds through SpecialityItemBinding, and its click listener is attached during binding so that
 * it captures that position's item.
 */
package com.tortarex.main.tortarex.doctorConsultation.adapters

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.SpecialityItemBinding
import com.tortarex.main.tortarex.doctorConsultation.models.DoctorSpecialityModel.Speciality
import java.util.ArrayList

class SpecialityAdapter2(
    mContext: Context,
    data: ArrayList<Speciality>
) : RecyclerView.Adapter<SpecialityAdapter2.SpecialityViewHolder>() {
    private var context: Context
    private var specialities: ArrayList<Speciality>

    /**
     * The controller is found from the row's view, and the app navigates straight to the
     * doctorListFragment destination rather than through an action.
     */
    private fun onSpecialityClick(data: Speciality, holder: SpecialityViewHolder, v: View?) {
        val extras = Bundle()
        extras.putParcelable("doctor_data", data)
        Navigation.findNavController(holder.itemView)
            .navigate(R.id.doctorListFragment, extras)
    }

    private fun bindItem(holder: SpecialityViewHolder, position: Int) {
        try {
            // While a change is pending, adapterPosition can be NO_POSITION (-1); the index
            // exception that follows is caught and logged, and the row stays unbound.
            val data = specialities[holder.adapterPosition]
            holder.bind(data)
            // The listener is set on each bind, so a recycled row opens the speciality it now
            // shows.
            holder.itemView.setOnClickListener { v: View? ->
                onSpecialityClick(
                    data,
                    holder,
                    v
                )
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun getItemCount(): Int {
        return specialities.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpecialityViewHolder {
        val binding: SpecialityItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.doctor_speciality_item,
            parent,
            false
        )
        return SpecialityViewHolder(binding)
    }

    fun updateData(data: ArrayList<Speciality>) {
        try {
            // The new list is kept by reference, not copied, and every row is redrawn.
            specialities = data
            notifyDataSetChanged()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onBindViewHolder(holder: SpecialityViewHolder, position: Int) {
        bindItem(holder, position)
    }

    class SpecialityViewHolder(val binding: SpecialityItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Speciality) {
            binding.setSpeciality(item)
            binding.executePendingBindings()
        }
    }

    init {
        context = mContext
        // The constructor's list is kept by reference, so getItemCount and binding read it until
        // updateData replaces it.
        specialities = data
    }
}
