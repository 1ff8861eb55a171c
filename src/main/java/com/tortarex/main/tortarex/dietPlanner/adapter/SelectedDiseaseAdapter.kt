/*
 * Shows the selected diseases as chips and lets the user remove one with the chip's close icon.
 * The adapter holds the caller's ArrayList, so a removal deletes the disease from that list in
 * place and redraws all chips. It then reports the shortened list and the removed disease to
 * DiseaseRemovalListener.
 */
package com.tortarex.main.tortarex.dietPlanner.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.DietDiseaseChipBinding
import com.tortarex.main.tortarex.dietPlanner.model.DietDataMaster.Diseases

class SelectedDiseaseAdapter(
    mContext: Context,
    private val listener: DiseaseRemovalListener,
    private var data: ArrayList<Diseases>
) : RecyclerView.Adapter<SelectedDiseaseAdapter.DiseaseViewHolder>() {

    private val context: Context = mContext

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiseaseViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.selected_filter_item_diet,
            parent,
            false
        ) as DietDiseaseChipBinding
        return DiseaseViewHolder(binding)
    }

    /**
     * Called from onBindViewHolder. It looks up the item by absoluteAdapterPosition and ignores
     * position.
     */
    fun bindDisease(holder: DiseaseViewHolder, position: Int) {
        try {
            val disease = data[holder.absoluteAdapterPosition]
            holder.bind(disease)
            holder.binding.chip.setOnCloseIconClickListener {
                // remove deletes only the first element equal to disease, so any duplicates stay
                // in the list. The listener runs after the refresh and receives the same list
                // object, which no longer holds that entry.
                data.remove(disease)
                notifyDataSetChanged()
                listener.onDiseaseRemoved(data, disease)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: DiseaseViewHolder, position: Int) {
        bindDisease(holder, position)
    }

    interface DiseaseRemovalListener {
        fun onDiseaseRemoved(
            diseases: ArrayList<Diseases>,
            disease: Diseases
        )
    }

    class DiseaseViewHolder(val binding: DietDiseaseChipBinding) : RecyclerView.ViewHolder(
        binding.root
    ) {
        fun bind(data: Diseases) {
            binding.bind(data)
            binding.executePendingBindings()
        }
    }
}
