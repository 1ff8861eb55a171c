/*
 * Shows products the user can select or deselect one at a time, or all at once through selectAll.
 * Selection lives only in each model's isSelected flag; the adapter keeps no separate record of
 * it. A button tap flips the flag and restyles that row directly. It then tells the
 * SelectionListener whether every item is now selected and which items are. Every bind also
 * reports the all-selected state, so rebinding after setItems or selectAll keeps the listener up
 * to date without a tap.
 */
package com.tortarex.main.tortarex.hrebved.adapter

import android.content.Context
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.ItemHerbvedDataBinding
import com.tortarex.main.tortarex.hrebved.models.HerbvedProductModel

/**
 * A null listener is allowed, and every notification is then skipped.
 */
class HerbvedSelectAdapter(
    private val context: Context,
    private var items: ArrayList<HerbvedProductModel.HerbvedData>,
    private var listener: SelectionListener?
) : RecyclerView.Adapter<HerbvedSelectAdapter.SelectViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        val binding: ViewDataBinding = DataBindingUtil.inflate(
            inflater, R.layout.hedbved_row_layout, parent, false
        )
        return SelectViewHolder(binding as ItemHerbvedDataBinding)
    }

    override fun onBindViewHolder(holder: SelectViewHolder, position: Int) {
       bindItem(holder,position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    private fun bindItem(holder: SelectViewHolder, position: Int) {
        try {
            val data = items[holder.absoluteAdapterPosition]
            holder.bind(data)
            holder.binding.originalPriceText.setStrikeColor(ContextCompat.getColor(context, R.color.red))
            holder.binding.originalPriceText.setAddStrike(true)
            // The button style comes from the flag on every bind, so a recycled holder doesn't
            // keep the previous row's look.
            if (data.isSelected!!) {
                holder.binding.selectButton.backgroundTintList = ContextCompat.getColorStateList(context, R.color.colorPrimary)
                holder.binding.selectButton.setTextColor(ContextCompat.getColor(context, R.color.white))
                ContextCompat.getColorStateList(context, R.color.colorPrimary)
                holder.binding.selectButton.text = "Selected"
            } else {
                holder.binding.selectButton.backgroundTintList = ContextCompat.getColorStateList(context, R.color.white)
                holder.binding.selectButton.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                holder.binding.selectButton.text = "Select"
            }
            // The tap changes the model object and this holder's button without notifying the
            // adapter, so the other rows aren't rebound.
            holder.binding.selectButton.setOnClickListener {
                try {

                    if (data.isSelected!!) {
                        data.isSelected = false
                        holder.binding.selectButton.text = "Select"
                        holder.binding.selectButton.backgroundTintList = ContextCompat.getColorStateList(context, R.color.white)
                        holder.binding.selectButton.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                    } else {
                        data.isSelected = true

                        holder.binding.selectButton.backgroundTintList = ContextCompat.getColorStateList(context, R.color.colorPrimary)
                        holder.binding.selectButton.setTextColor(ContextCompat.getColor(context, R.color.white))
                        holder.binding.selectButton.text = "Selected"
                    }
                    // For example, with three items where two are selected, selecting the third
                    // sends true, then a list of all three.
                    listener?.onSelectionStateChanged(allSelected())
                    if (listener != null) {
                        listener?.onSelectedItemsChanged(getSelectedItems()!!)
                    }
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }
            // This fires on every bind. The listener therefore hears the all-selected state
            // several times while rows scroll in.
            if (listener != null) {
                listener?.onSelectionStateChanged(allSelected())
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                holder.binding.titleText.setText(Html.fromHtml(data.title, Html.FROM_HTML_MODE_LEGACY));
            } else {
                holder.binding.titleText.setText(Html.fromHtml(data.title));
            }
            holder.binding.descriptionText.text = data.getAllDescription()

            // The description text is set first so that setReadMore works on the text just
            // assigned, with two lines and the "... More" label.
            AppUtils.setReadMore(holder.binding.descriptionText, 2, "... More", true)
        } catch (e: Exception) {
            AppUtils.logException(e)

        }
    }

    class SelectViewHolder(val binding: ItemHerbvedDataBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: HerbvedProductModel.HerbvedData) {
            binding.setHerbvedData(data)
            binding.executePendingBindings()
        }
    }


    /**
     * Only a flag that equals false counts as unselected, so items with a null flag don't break
     * the all-selected result. An empty list gives true, and any exception gives false.
     */
    private fun allSelected(): Boolean {
        try {
            for (item in items) {
                if (item.isSelected == false) {
                    return false
                }
            }
            return true
        } catch (e: Exception) {
            AppUtils.logException(e)
            return false
        }
    }

    /**
     * Returns a new filtered list in list order. If any flag is null, the non-null assertion
     * throws, the error is logged and the method returns null.
     */
    fun getSelectedItems(): List<HerbvedProductModel.HerbvedData?>? {
        try {
            return items.filter { it.isSelected!! }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        return null
    }

    /**
     * Every flag is set first. setItems with the same list then serves only to trigger
     * notifyDataSetChanged. The rebinds that follow report onSelectionStateChanged, and only the
     * selected-items list is sent here.
     */
    fun selectAll(selected: Boolean) {
        try {
            for (i in 0 until items.size) {
                items[i].isSelected = selected
            }
            setItems(items)

            if (listener != null) {
                listener?.onSelectedItemsChanged(getSelectedItems()!!)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Holds the given list by reference and redraws every row. Later changes the caller makes to
     * the list show up on the next bind.
     */
    fun setItems(items: ArrayList<HerbvedProductModel.HerbvedData>) {
        try {
            this.items = items
            notifyDataSetChanged()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }


    /**
     * onSelectionStateChanged is called on taps and on binds. onSelectedItemsChanged is called on
     * taps and from selectAll.
     */
    interface SelectionListener {
        fun onSelectionStateChanged(isAllSelected: Boolean)
        fun onSelectedItemsChanged(selectedItems: List<HerbvedProductModel.HerbvedData?>)
    }
}
