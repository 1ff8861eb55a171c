/*
 * Lists a question's answers as checkbox rows and records the user's choice: a single answer, or
 * several when isMultiSelection equals "multiple" in any letter case. It follows the same
 * selection scheme as the card adapter in this package, but in multi mode it treats an answer
 * named "None" as exclusive. Picking None clears all other picks, and picking any other answer
 * first drops None. Each click updates selectedPositions and selectedNames, triggers rebinds, and
 * passes the names with questionId and questionKey to the listener. Exceptions are logged via
 * AppUtils.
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
import com.tortarex.main.tortarex.alzhemier.models.AlzhemierQuestionResponse.Answers
import com.tortarex.main.tortarex.databinding.LinearTextBinding

class AnswerAdapter(private val context: Context?, private var items: List<Answers?>?, private val questionId: Int?,
                    private val listener: AlzheimerCallback?,private val questionKey: String?,private val isMultiSelection: String) : RecyclerView.Adapter<AnswerAdapter.AnswerViewHolder>() {

    /**
     * The chosen row in single mode; -1 until the first tap.
     */
    private var selectedPosition = -1
    /**
     * The rows picked in multi mode; binding reads it to decide each row's style.
     */
    private val selectedPositions = mutableSetOf<Int>()
    /**
     * The picked names in tap order, passed as the same list object on each click.
     */
    private val selectedNames = ArrayList<String>()

    class AnswerViewHolder(linearTextBinding: LinearTextBinding) : RecyclerView.ViewHolder(linearTextBinding.root) {
        val binding: LinearTextBinding = linearTextBinding
    }
    /**
     * The local items is this row's Answers and shadows the field, so the click handler uses
     * this.items to reach the full list.
     */
    private fun bindRow(holder: AnswerViewHolder, position: Int) {try {val items = items?.get(holder.absoluteAdapterPosition)
        try {
            // A null entry hides the row with GONE; VISIBLE is set again because a recycled view
            // may have been hidden earlier.
            if (items!=null){
                holder.binding.labelText.text = items.name
                holder.binding.container.visibility=View.VISIBLE
            }else{
                holder.binding.container.visibility=View.GONE
            }
        }catch (e:Exception){
            AppUtils.logException(e)
        }
        val isSelected = if (isMultiSelection.equals("multiple", ignoreCase = true)) {
            selectedPositions.contains(holder.absoluteAdapterPosition)
        } else {
            holder.absoluteAdapterPosition == selectedPosition
        }

        // A selected row gets the gradient background, white text and ic_select_checkbox in the
        // left drawable slot; an unselected row gets the plain background, primary_txt_color and
        // ic_checkbox.
        if (isSelected) {
            try {
                holder.binding.container.setBackgroundResource(R.drawable.hear_clear_gradient_bg)
                holder.binding.labelText.setTextColor(
                    ContextCompat.getColor(holder.itemView.context, android.R.color.white)
                )
                val drawable = ContextCompat.getDrawable(context!!, R.drawable.ic_select_checkbox)
                holder.binding.labelText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            }catch (e:Exception){
                AppUtils.logException(e)
            }
        } else {
            try {
                holder.binding.container.setBackgroundResource(R.drawable.hear_clear_answer_background)
                holder.binding.labelText.setTextColor(
                    ContextCompat.getColor(holder.itemView.context, R.color.primary_txt_color)
                )
                val drawable = ContextCompat.getDrawable(context!!, R.drawable.ic_checkbox)
                holder.binding.labelText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            }catch (e:Exception){
                AppUtils.logException(e)
            }

        }


        holder.binding.container.setOnClickListener {
            // None is matched by name ignoring case, so "NONE" also counts.
            try {val isNone = items?.name.equals("None", ignoreCase = true)
                // Tapping None in multi mode always leaves it as the only pick, even when it was
                // already picked, so tapping it never turns it off. notifyDataSetChanged redraws
                // all rows because any of them may have lost its highlight.
                if (isMultiSelection.equals("multiple", ignoreCase = true)) {if (isNone) {selectedPositions.clear()
                        // "None" excludes every other answer
                        selectedNames.clear()
                        selectedPositions.add(holder.absoluteAdapterPosition)
                        items?.name?.let { it1 -> selectedNames.add(it1) }
                        notifyDataSetChanged()
                    } else { val noneIndex = this.items?.indexOfFirst { it?.name.equals("None", ignoreCase = true) } ?: -1
                        if (noneIndex != -1 && selectedPositions.contains(noneIndex)) {
                            selectedPositions.remove(noneIndex)
                            this.items?.get(noneIndex)?.name?.let { it1 -> selectedNames.remove(it1) }
                            notifyItemChanged(noneIndex)
                        }

                        // Toggles the tapped row; removing by name drops the first equal entry in
                        // the list.
                        if (selectedPositions.contains(holder.absoluteAdapterPosition)) {
                            selectedPositions.remove(holder.absoluteAdapterPosition)
                            items?.name?.let { it1 -> selectedNames.remove(it1) }
                        } else {
                            selectedPositions.add(holder.absoluteAdapterPosition)
                            items?.name?.let { it1 -> selectedNames.add(it1) }
                        }
                        notifyItemChanged(position)
                    }
                } else {if (selectedPosition != holder.absoluteAdapterPosition) {
                        val previous = selectedPosition
                        selectedPosition = holder.absoluteAdapterPosition
                        selectedPositions.clear()
                        selectedNames.clear()
                        selectedPositions.add(position)
                        items?.name?.let { it1 -> selectedNames.add(it1)
                        }
                        notifyItemChanged(previous)
                        notifyItemChanged(position)
                    }
                }
                // Fires after every tap, including taps that change nothing.
                listener?.onResult(questionId, selectedNames, questionKey)
            }catch (e:Exception){
                AppUtils.logException(e)
            }}
        }catch (e:Exception){
            AppUtils.logException(e)
        }
    }

    /**
     * A null list shows no rows.
     */
    override fun getItemCount(): Int = items?.size ?: 0

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnswerViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: LinearTextBinding =
            DataBindingUtil.inflate(inflater, R.layout.alzhemier_answer_row, parent, false)
        return AnswerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AnswerViewHolder, position: Int) = bindRow(holder, position)
}
