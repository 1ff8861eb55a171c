package com.tortarex.main.tortarex.freeText.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.ImageTextCardBinding
import com.tortarex.main.tortarex.freeText.models.FreeTextChatResponse.RecommendedTestsByChatGPT

/**
 * Adapter for displaying a list of recommended tests in a RecyclerView.
 *
 * @property context The context in which the adapter is used.
 * @property items   The list of recommended tests to be displayed.
 */
class RecommendedTestsAdapter(
    private val context: Context?,
    private var items: ArrayList<RecommendedTestsByChatGPT>?
) :
    RecyclerView.Adapter<RecommendedTestsAdapter.RecommendedTestViewHolder?>() {

    /**
     * ViewHolder class for recommend tests row.
     *
     * @property binding The binding object for the recommended_tests_row layout.
     */
    class RecommendedTestViewHolder(val binding: ImageTextCardBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Creates a new [RecommendedTestViewHolder] instance.
     *
     * @param parent   The parent [ViewGroup] into which the new view will be inflated.
     * @param viewType The view type of the new View.
     * @return A new [RecommendedTestViewHolder] instance.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecommendedTestViewHolder {
        val binding: ImageTextCardBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.recommended_tests_row,
            parent,
            false
        )
        return RecommendedTestViewHolder(binding)
    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The size of the items list or 0 if it's null.
     */
    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * Binds the data for a specific item in the RecyclerView to its corresponding ViewHolder
     * by delegating to [bindItem].
     *
     * @param holder   The ViewHolder that should be updated with the new data.
     * @param position The position of the item in the list.
     */
    override fun onBindViewHolder(
        holder: RecommendedTestViewHolder,
        position: Int
    ) {
        bindItem(holder, position)
    }

    /**
     * Binds the data and sets up the click listeners for a given item in the RecyclerView.
     *
     * @param holder The ViewHolder to bind data to.
     * @param position The position of the item in the list.
     */
    fun bindItem(
        holder: RecommendedTestViewHolder, position: Int
    ) {
        try {
            // The index is taken from the holder, not from the position argument. A null item
            // leaves the row unchanged. A NO_POSITION index throws, is logged, and also leaves the
            // row unchanged.
            val item: RecommendedTestsByChatGPT? = items?.get(holder.absoluteAdapterPosition)
            if (item != null) {
                holder.binding.titleText.text = item.testName
                holder.binding.subtitleText.text = item.testDescription
                // The listener acts on this holder's views, so the toggle affects whichever row
                // the holder is showing when it is tapped.
                holder.binding.container.setOnClickListener { view: View ->
                    this.toggleDescription(
                        holder,
                        view
                    )
                }

                // Add extra padding to the last item
                val list = items
                // The last row is found by comparing against the list size at bind time, so in a
                // one-item list the only row gets the extra padding.
                if (list != null && holder.absoluteAdapterPosition == list.size - 1) {
                    // setPadding takes pixels and sets all four sides, so this also zeroes any
                    // left, top and right padding from the layout. The 150 px gap therefore looks
                    // different in size on screens of different density.
                    holder.binding.subtitleText.setPadding(0, 0, 0, 150)
                    holder.binding.titleText.setPadding(0, 0, 0, 30)
                } else {
                    // A recycled holder of the last row keeps its gap unless the layout's padding
                    // (none) is set back.
                    holder.binding.subtitleText.setPadding(0, 0, 0, 0)
                    holder.binding.titleText.setPadding(0, 0, 0, 0)
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Toggles the visibility of the test description and updates the corresponding UI elements
     * when the container is clicked.
     *
     * @param holder The [RecommendedTestViewHolder] associated with the clicked view.
     */
    private fun toggleDescription(
        holder: RecommendedTestViewHolder, view: View
    ) {
        try {
            // The expanded state is read from the view itself and is not stored per item.
            if (holder.binding.subtitleText.visibility == View.VISIBLE) {
                holder.binding.subtitleText.visibility = View.GONE
                // The down arrow marks the collapsed state and the up arrow the expanded one.
                holder.binding.iconImage.setImageResource(R.drawable.ic_down_arrow_reco)
            } else {
                holder.binding.subtitleText.visibility = View.VISIBLE
                holder.binding.iconImage.setImageResource(R.drawable.ic_up_arrow_reco)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }
}
