/*
 * Shows questionnaire answers as text cards in a RecyclerView and reports the chosen answer names
 * to a callback. bindItem writes the answer name, colours the stroke and text from the selection
 * state and routes clicks to handleItemClick. That handler updates the shared selection fields,
 * redraws the touched rows and calls the listener with questionId, the name list and tag. The mode
 * string "multiple" allows several picks; any other value is single choice, and there is no mode
 * that ignores clicks.
 */
package com.tortarex.main.tortarex.alzhemier.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.alzhemier.interfaces.AlzheimerCallback
import com.tortarex.main.tortarex.alzhemier.models.AlzhemierQuestionResponse
import com.tortarex.main.tortarex.databinding.CardBinding

/**
 * Unlike the image variant, every click reaches the listener whatever isMultiSelection holds.
 */
class NumberAdapter(private val context: Context?,
                    private var items: List<AlzhemierQuestionResponse.Answers>?,
                    private val questionId: Int?,
                    private val listener: AlzheimerCallback?,
                    private val tag: String?,
                    private val isMultiSelection: String) : RecyclerView.Adapter<NumberAdapter.NumberViewHolder>() {

    class NumberViewHolder(val binding: CardBinding?) : RecyclerView.ViewHolder(binding!!.root)

    private var selectedPosition = -1 // For single-choice
    private val selectedPositions = mutableSetOf<Int>()
    /**
     * Same list instance is passed on each callback; multiple mode appends and removes names,
     * single mode replaces its content with one name.
     */
    private val selectedNames = ArrayList<String>()

    private fun handleItemClick(holder : NumberViewHolder,item: AlzhemierQuestionResponse.Answers?, position: Int, view: View){
        try{
            // In multiple mode a second tap on a row removes its position and name, so selecting
            // rows 0 and 3 then tapping 0 leaves only the name of row 3.
            if (isMultiSelection.equals("multiple",true)) {
                if (selectedPositions.contains(holder.absoluteAdapterPosition)) {
                    selectedPositions.remove(holder.absoluteAdapterPosition)
                    item?.name?.let { selectedNames.remove(it) }
                } else {
                    selectedPositions.add(holder.absoluteAdapterPosition)
                    item?.name?.let { selectedNames.add(it) }
                }
                notifyItemChanged(position)
            } else {
                // Re-tapping the selected card leaves state as it is, yet the callback below still
                // runs.
                if (selectedPosition != holder.absoluteAdapterPosition) {
                    val previousPosition = selectedPosition
                    selectedPosition = holder.absoluteAdapterPosition
                    selectedPositions.clear()
                    selectedNames.clear()

                    // In single mode this set holds the current row, although bindItem reads
                    // selectedPosition here instead.
                    selectedPositions.add(position)
                    item?.name?.let { selectedNames.add(it) }

                    // Redraws the previously chosen row and the new one, so only one card shows
                    // the primary colours.
                    notifyItemChanged(previousPosition)
                    notifyItemChanged(position)
                }
            }
            // Runs after every click, with the full selection rather than the change.
            listener?.onResult(questionId,selectedNames, tag)
        }catch (e : Exception){
            AppUtils.logException(e)
        }
    }

    /**
     * Looks up the answer by absoluteAdapterPosition; the click listener captures that item and
     * the position argument for later redraws.
     */
    fun bindItem(holder: NumberViewHolder, position: Int){
        try{
            // Get data items
            var data = items?.get(holder.absoluteAdapterPosition)

            // Text Binding
            try{
                // An empty or null name leaves the TextView untouched, so a recycled card can
                // still show text from an earlier row.
                data?.name?.let{ if(!it.isEmpty()){ holder.binding?.text?.text = data?.name } }
            }catch (e : Exception){
                AppUtils.logException(e)
            }

            // Multiple mode checks the set, single mode compares with selectedPosition; -1 matches
            // no row.
            var isSelected = if (isMultiSelection.equals("multiple",true)) {
                selectedPositions.contains(holder.absoluteAdapterPosition)
            } else {
                holder.absoluteAdapterPosition == selectedPosition
            }

            // Stroke and text color reflect the selection
            try{
                // Both stroke and text colour are set in each branch, so recycled cards never
                // carry over another row's colours; a null context throws here and is logged.
                if(isSelected) {
                    holder.binding?.card?.setStrokeColor(ContextCompat.getColor(context!!, R.color.colorPrimary))
                    holder.binding?.text?.setTextColor(ContextCompat.getColor(context!!, R.color.colorPrimary))
                }else{
                    holder.binding?.card?.setStrokeColor(ContextCompat.getColor(context!!, R.color.secondary_txt_color))
                    holder.binding?.text?.setTextColor(ContextCompat.getColor(context!!, R.color.black))
                }
            }catch (e : Exception){
                AppUtils.logException(e)
            }

            // Click Callback
            holder.binding?.card?.setOnClickListener {
                handleItemClick(holder, data, position, it)
            }

        }catch (e : Exception){
            // Any other binding error is logged and swallowed.
            AppUtils.logException(e)
        }
    }

    override fun getItemCount(): Int {
        // A null list gives zero rows.
        return items?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NumberViewHolder {
        // attachToRoot is false because RecyclerView adds the inflated view itself.
        val binding : CardBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context),
            R.layout.alzhemier_number_adapter, parent, false)
        return NumberViewHolder(binding)
    }

    override fun onBindViewHolder(holder: NumberViewHolder, position: Int) {
        bindItem(holder, position)
    }

}
