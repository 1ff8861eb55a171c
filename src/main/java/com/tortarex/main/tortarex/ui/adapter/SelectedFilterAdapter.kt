/*
 * Shows each Disease in data as a chip row and, when a chip's close icon is tapped, clears focus
 * from the given text field, removes that disease from data and reports the change to the
 * listener. Because data is the same list instance the caller passed in, each removal also changes
 * the caller's list. The listener receives the shortened list, the removed disease and the
 * position given to the constructor.
 */
package com.tortarex.main.tortarex.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.ItemDiseaseChipBinding
import com.tortarex.main.tortarex.diet.model.Disease

class SelectedFilterAdapter(
    private val context: Context, private val listener: OnFilterRemovedListener,
    private var data: ArrayList<Disease>,
    private var position: Int,
    private var editText: TextInputEditText
) :
    RecyclerView.Adapter<SelectedFilterAdapter.SelectedFilterViewHolder>() {

    /**
     * Called only after the disease is removed, so data no longer holds it; position is the
     * constructor value, not a row index.
     */
    interface OnFilterRemovedListener {
        fun onFilterRemoved(data: ArrayList<Disease>, disease: Disease, position: Int)
    }

    private fun removeFilter(disease: Disease, view: View?) {
        editText.clearFocus()
        // Removes the first element equal to disease; if none matches, the list stays unchanged
        // but the listener is still called.
        data.remove(disease)
        listener.onFilterRemoved(data, disease, position)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): SelectedFilterViewHolder {
        val binding: ItemDiseaseChipBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.selected_filter_item_thanks, parent, false
            )
        return SelectedFilterViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SelectedFilterViewHolder, position: Int) {
        bindItem(holder, position)
    }

    private fun bindItem(holder: SelectedFilterViewHolder, position: Int) {
        try {
            // Reads the row through adapterPosition, not the position argument; an out-of-range
            // index such as -1 throws, is caught below and logged, and the row stays unbound.
            val disease = data!![holder.adapterPosition]
            holder.bind(disease)
            // The click handler captures the Disease object rather than an index, so it removes
            // that item even after earlier removals shift the list.
            holder.binding.chip.setOnCloseIconClickListener { view: View? ->
                removeFilter(
                    disease,
                    view
                )

            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    class SelectedFilterViewHolder(val binding: ItemDiseaseChipBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(data: Disease) {
            binding.disease = data
            binding.executePendingBindings()
        }
    }
}
