package com.tortarex.main.tortarex.freeText.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.CardItemBinding

/**
 * A null items list shows no rows. The list is held by reference and is replaced only through
 * setItems.
 */
class FreeTextAdapter(
    private val context: Context?,
    private var items: List<String?>?,
    private var listener: FreeTextItemListener?
) :
    RecyclerView.Adapter<FreeTextAdapter.FreeTextViewHolder?>() {
    interface FreeTextItemListener {
        fun onItemSelected(item: String?)
    }

    class FreeTextViewHolder(val binding: CardItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Creates and returns a FreeTextViewHolder for the given parent ViewGroup.
     *
     * This method inflates the layout for each item in the RecyclerView and creates a
     * ViewHolder that binds the item's root view.
     *
     * @param parent The ViewGroup that the new ViewHolder's view will be added to.
     * @param viewType The view type of the new View (not used in this implementation).
     * @return A new FreeTextViewHolder containing the inflated view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FreeTextViewHolder {
        val binding: CardItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.free_txt_q_row,
            parent,
            false
        )
        return FreeTextViewHolder(binding)
    }

    /**
     * Handles item click events by notifying the listener with the selected item.
     *
     * @param item The text of the item that was clicked.
     * @param view The view that was clicked.
     */
    private fun onItemClick(item: String?, view: View?) {
        // Null entries are bound as empty text, but tapping one reports nothing to the listener.
        if (item != null) {
            listener?.onItemSelected(item)
        }
    }

    /**
     * Returns the total number of items in the dataset.
     *
     * @return The size of the items list or 0 if it's null.
     */
    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * Updates the list of items displayed in the adapter.
     *
     * @param items The new list of items to display in the RecyclerView.
     */
    fun setItems(items: ArrayList<String?>?) {
        try {
            this.items = items
            // Every row is rebound. The new list is kept rather than copied, so later changes to
            // it only show after another notify call.
            notifyDataSetChanged()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Binds the data for a specific item in the RecyclerView to its corresponding ViewHolder
     * by delegating to [bindItem].
     *
     * @param holder   The ViewHolder that should be updated with the new data.
     * @param position The position of the item in the list.
     */
    override fun onBindViewHolder(holder: FreeTextViewHolder, position: Int) {
        bindItem(holder, position)
    }

    /**
     * Binds the data and sets up the item click listener for a given item in the RecyclerView.
     *
     * @param holder The ViewHolder to bind data to.
     * @param position The position of the item in the list.
     */
    fun bindItem(holder: FreeTextViewHolder, position: Int) {
        try {
            // The index is taken from the holder, not from the position argument. If it is
            // RecyclerView.NO_POSITION, the get throws and the catch logs it, and the row keeps
            // whatever it showed before.
            val item: String? = items?.get(holder.absoluteAdapterPosition)
            // This overwrites the text of a recycled row. The click listener set below likewise
            // replaces the previous one, so a tap reports this row's item.
            holder.binding.itemText.text = item

            // Set the click listener directly on the itemCard
            holder.binding.itemCard?.setOnClickListener { view: View? ->
                onItemClick(
                    item,
                    view
                )
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }
}
