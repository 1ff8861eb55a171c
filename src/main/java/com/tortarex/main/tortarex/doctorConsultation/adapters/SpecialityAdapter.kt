/*
 * Shows speciality cards in a RecyclerView, with a text filter over their names. The adapter keeps
 * two lists: items is the full source, and filteredItems is what it displays and counts. Rows
 * therefore appear only after updateItems or a filter run fills filteredItems. The filter matches
 * names case-insensitively in performFiltering. publishResults then swaps in the result, tells the
 * listener and redraws the list. Tapping a card sends that card's data to the listener, and
 * hideDetails controls whether each card's title is shown.
 */
package com.tortarex.main.tortarex.doctorConsultation.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.SpecialityCardBinding
import com.tortarex.main.tortarex.doctorConsultation.models.ConsultationSpecialityResponse
import java.util.Locale

class SpecialityAdapter(
    private val context: Context,
    private var items: MutableList<ConsultationSpecialityResponse.CardData?>?,
    private val listener: SpecialityListener?,
    private val hideDetails: Boolean?
) : RecyclerView.Adapter<SpecialityAdapter.SpecialityViewHolder>(), Filterable {

    /**
     * Starts empty, so getItemCount is zero until updateItems or a filter result sets this list.
     * After updateItems it is the same list object as items.
     */
    var filteredItems: MutableList<ConsultationSpecialityResponse.CardData?> =
        ArrayList<ConsultationSpecialityResponse.CardData?>()

    interface SpecialityListener {
        fun onSpecialityClick(cardData: ConsultationSpecialityResponse.CardData?)

        // Called from publishResults with the list now shown, even when that list is empty.
        fun onFilteredItemsChanged(filteredItems: MutableList<ConsultationSpecialityResponse.CardData?>?)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpecialityViewHolder {
        val binding = DataBindingUtil.inflate<SpecialityCardBinding>(
            LayoutInflater.from(parent.context),
            R.layout.symptoms_row,
            parent,
            false
        )
        return SpecialityViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SpecialityViewHolder, position: Int) {
        try {
            // Indexes filteredItems, not items, so positions follow the current filter.
            val data = filteredItems.get(holder.absoluteAdapterPosition)
            holder.bind(data)
            // Only true hides the title; false or null shows it. Both branches set visibility
            // because holders are reused across rows.
            if (hideDetails == true) {
                holder.binding.titleText.visibility = View.GONE
            } else holder.binding.titleText.visibility = View.VISIBLE
            holder.binding.rootLayout.setOnClickListener { v ->
                try {
                    listener?.onSpecialityClick(data)
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun getItemCount(): Int {
        return filteredItems.size
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                // A null constraint is treated as an empty query.
                val query: String? = if (constraint == null) "" else constraint.toString()
                val filteredList: MutableList<ConsultationSpecialityResponse.CardData?>?
                if (query!!.isEmpty()) {
                    filteredList = items
                } else {
                    filteredList = ArrayList<ConsultationSpecialityResponse.CardData?>()
                    if (items != null) {
                        // Matching is a case-insensitive substring test using Locale.ROOT. For
                        // example, the query "card" matches both "Cardiology" and "Pediatric
                        // Cardiac".
                        filteredList.addAll(items!!.filter {
                            (it!!.name!!.lowercase(Locale.ROOT)
                                .contains(query!!.lowercase(Locale.ROOT)))
                        }
                        )
                    }
                }
                // filteredItems is assigned in publishResults, on the main thread.
                val results = FilterResults()
                results.values = filteredList!!
                return results
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // A missing result shows an empty list. Otherwise the published list replaces
                // filteredItems before the listener call and the redraw.
                filteredItems = if (results?.values == null) ArrayList<ConsultationSpecialityResponse.CardData?>() else results!!.values as ArrayList<ConsultationSpecialityResponse.CardData?>
                listener?.onFilteredItemsChanged(filteredItems)
                notifyDataSetChanged()
            }
        }
    }


    /**
     * Clears any active filter: both fields point to newItems, so the full list shows until the
     * next filter call.
     */
    fun updateItems(newItems: MutableList<ConsultationSpecialityResponse.CardData?>) {
        try {
            items = newItems
            filteredItems = newItems
            notifyDataSetChanged()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    class SpecialityViewHolder(val binding: SpecialityCardBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {
        fun bind(data: ConsultationSpecialityResponse.CardData?) {
            binding.setCardData(data)
            // Applies the new card data right away, so a recycled row does not show the previous
            // card's values while RecyclerView lays it out.
            binding.executePendingBindings()
        }
    }
}
