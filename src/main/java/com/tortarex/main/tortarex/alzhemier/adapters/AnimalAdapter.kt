/*
 * Shows a question's answers as cards in a RecyclerView and tracks which ones the user picks: one
 * at a time, or several when isMultiSelection equals "multiple" in any letter case. Binding reads
 * the selection state to color each card. Each card's click handler updates that state, asks
 * RecyclerView to rebind the affected rows, and then reports the picked names with questionId and
 * questionKey to the listener. Exceptions during binding and clicks are logged through AppUtils
 * instead of being thrown.
 */
package com.tortarex.main.tortarex.alzhemier.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.alzhemier.interfaces.AlzheimerCallback
import com.tortarex.main.tortarex.alzhemier.models.AlzhemierQuestionResponse.Answers
import com.tortarex.main.tortarex.databinding.CardTextBinding

class AnimalAdapter(private val context: Context?, private var items: List<Answers?>?, private val questionId: Int?,
                    private val listener: AlzheimerCallback?,private val questionKey: String?,private val isMultiSelection: String) : RecyclerView.Adapter<AnimalAdapter.AnimalViewHolder>() {

    /**
     * The chosen row in single mode; -1 means nothing has been picked yet, so no row matches
     * before the first tap.
     */
    private var selectedPosition = -1
    /**
     * The rows picked in multi mode; being a set, it never holds the same row twice.
     */
    private val selectedPositions = mutableSetOf<Int>()
    /**
     * The picked answer names in tap order; this same list object is handed to the listener on
     * every click.
     */
    private val selectedNames = ArrayList<String>()
    class AnimalViewHolder(cardTextBinding: CardTextBinding) : RecyclerView.ViewHolder(cardTextBinding.root) {
        val binding: CardTextBinding = cardTextBinding
    }

    /**
     * Runs on every bind and looks the row up by absoluteAdapterPosition; the local items here is
     * that row's single Answers and shadows the list field.
     */
    private fun bindAnswer(holder: AnimalViewHolder, position: Int) {
        try {
            val items: Answers? = items?.get(holder.absoluteAdapterPosition)
            try {
                if (items != null) {
                    // Only a non-empty name is written, so a null or empty name leaves the label
                    // as it was.
                    if (items.name != null && items.name!!.isNotEmpty()) {
                        holder.binding.text.text = items.name
                    }
                }
            }catch (e:Exception){
                AppUtils.logException(e)
            }
            // Multi mode checks membership in the set; any other mode value compares the row with
            // selectedPosition.
            val isSelected = if (isMultiSelection.equals("multiple", ignoreCase = true)) {
                selectedPositions.contains(holder.absoluteAdapterPosition)
            } else {
                holder.absoluteAdapterPosition == selectedPosition
            }
            try {
                if (isSelected) {
                    holder.binding.card.setCardBackgroundColor(
                        ContextCompat.getColor(context!!, R.color.colorPrimary)
                    )
                    holder.binding.text.setTextColor(
                        ContextCompat.getColor(context, R.color.white)
                    )
                } else {
                    holder.binding.card.setCardBackgroundColor(
                        ContextCompat.getColor(context!!, R.color.E2E8F0)
                    )
                    holder.binding.text.setTextColor(
                        ContextCompat.getColor(context, R.color.primary_txt_color)
                    )
                }
            }catch (e:Exception){
                AppUtils.logException(e)
            }
            // The click lambda captures this bind's row item, so the names added or removed belong
            // to the row that was shown.
            holder.binding.card.setOnClickListener {
                try {
                    // Example: tapping rows 1 and then 3 gives {1, 3} and two names; tapping 1
                    // again leaves {3}, and only the tapped row is rebound.
                    if (isMultiSelection.equals("multiple", ignoreCase = true)) {
                        if (selectedPositions.contains(holder.absoluteAdapterPosition)) {
                            selectedPositions.remove(holder.absoluteAdapterPosition)
                            items?.name?.let { it1 -> selectedNames.remove(it1) }
                        } else {
                            selectedPositions.add(holder.absoluteAdapterPosition)
                            items?.name?.let { it1 -> selectedNames.add(it1) }
                        }
                        notifyItemChanged(position)
                    } else {
                        // Tapping the row that is already chosen changes nothing, though the
                        // listener below still fires; moving from row 0 to row 2 rebinds both, so
                        // card 0 loses its highlight.
                        if (selectedPosition != holder.absoluteAdapterPosition) {
                            val previous = selectedPosition
                            selectedPosition = holder.absoluteAdapterPosition
                            selectedPositions.clear()
                            selectedNames.clear()
                            selectedPositions.add(position)
                            items?.name?.let { it1 -> selectedNames.add(it1) }
                            notifyItemChanged(previous)
                            notifyItemChanged(position)
                        }
                    }
                    // Fires after every tap in both modes, carrying the full current selection.
                    listener?.onResult(questionId, selectedNames,questionKey)
                }catch (e:Exception){
                    AppUtils.logException(e)
                }
            }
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
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnimalViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: CardTextBinding =
            DataBindingUtil.inflate(inflater, R.layout.alzhemier_animal_adapter, parent, false)
        return AnimalViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AnimalViewHolder, position: Int) = bindAnswer(holder, position)
}
