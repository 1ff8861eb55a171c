/*
 * Shows food search results in a RecyclerView, where each non-null DietData becomes a data-bound
 * row and each null entry becomes a loader row. Tapping a row's icon opens a quantity dialog that
 * starts at 1. On "Add", the dialog hands the item, the section id, the chosen quantity and the
 * date to the DietItemListener. The list passed in is kept by reference, so addItems, clearItems
 * and removeLoader also change the caller's ArrayList, while setItems swaps in another list.
 */
package com.tortarex.main.tortarex.dietPlanner.adapter

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.blog.adapters.ProgressViewHolder
import com.tortarex.main.tortarex.databinding.DietDayBinding
import com.tortarex.main.tortarex.databinding.TwoButtonCardBinding
import com.tortarex.main.tortarex.dietPlanner.model.DayWiseResponse.DietData
import com.tortarex.main.tortarex.dietPlanner.ui.DietItemListener

class DietSearchFoodAdapter(
    mContext: Context,
    mListener: DietItemListener,
    private val sectionId: Int,
    data: ArrayList<DietData?>,
    private var date: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val context: Context = mContext
    private val listener: DietItemListener = mListener
    /**
     * This is the same ArrayList object the caller passed, not a copy, until setItems replaces it.
     */
    private var items: ArrayList<DietData?> = data

    // A null entry marks the loader row
    private val itemViewType = 0
    /**
     * getItemViewType returns these values and onCreateViewHolder matches on them; any type other
     * than itemViewType inflates the loader layout.
     */
    private val loaderViewType = 1

    /**
     * The quantity argument is both the starting value and the floor, so with "1" the count runs
     * 1, 2, 3 and minus stops at 1. A non-numeric quantity makes toInt throw, which is caught and
     * logged, so no dialog appears.
     */
    private fun showQuantityDialog(
        data: DietData,
        sectionId: Int,
        quantity: String,
        unit: String
    ) {
        try {
            var quantityPortion = quantity.toInt()
            val builder = AlertDialog.Builder(context)
            val dialog = AlertDialog.Builder(context).create()
            val alertQuantityBinding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(context),
                R.layout.alert_quantity,
                null,
                false
            ) as TwoButtonCardBinding
            val quantityTxt = alertQuantityBinding.quantityTxt
            val unitTxt = alertQuantityBinding.unitTxt
            val minusButton = alertQuantityBinding.minusButton
            val plusButton = alertQuantityBinding.plusButton
            // If the item has no name, the dialog message falls back to empty text.
            val message = data.name ?: ""
            minusButton.setOnClickListener(View.OnClickListener {
                AppUtils.trackScreenEvent(
                    context,
                    "User changed quantity of item",
                    "change_quantity_dt",
                    "SearchFoodQuantityChange"
                )
                // The lower limit is the starting value, parsed again from quantity: with quantity
                // "1" and the count at 2, one tap gives 1 and later taps leave it at 1.
                if (quantityPortion > quantity.toInt()) quantityPortion--
                quantityTxt.text = quantityPortion.toString()
            })
            plusButton.setOnClickListener(View.OnClickListener {
                AppUtils.trackScreenEvent(
                    context,
                    "User changed quantity of item",
                    "change_quantity_dt",
                    "SearchFoodQuantityChange"
                )
                // No upper limit is applied.
                quantityPortion++
                quantityTxt.text = quantityPortion.toString()
            })
            quantityTxt.text = quantityPortion.toString()
            unitTxt.text = unit
            builder.setView(alertQuantityBinding.root)
            // The quantity is read back from the TextView as text, not from quantityPortion, and
            // the listener is only called when that text is non-empty.
            builder.setMessage(message).setPositiveButton("Add", DialogInterface.OnClickListener { dialogInterface: DialogInterface?, i: Int ->
                    if (alertQuantityBinding.quantityTxt.text.toString().length > 0) {
                        AppUtils.trackScreenEvent(
                            context,
                            "User clicked on \"add\" button and item successfully added",
                            "add_item_save_dt",
                            "SearchFoodQuantitySave"
                        )
                        listener.onDietClicked(
                            data,
                            sectionId,
                            alertQuantityBinding.quantityTxt.text.toString(),
                            date
                        )
                    }
                    dialog.dismiss()
                }).setNegativeButton(
                "Cancel",
                DialogInterface.OnClickListener { dialogInterface: DialogInterface?, which: Int -> dialog.dismiss() })
            dialog.setCanceledOnTouchOutside(false)
            builder.show()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Null entries become loader rows, so [a, b, null] gives types 0, 0, 1.
        return if (items[position] == null) {
            loaderViewType
        } else {
            itemViewType
        }
    }

    fun clearItems() {
        try {
            // Empties the shared list in place and refreshes the view only when the list has
            // entries.
            if (items != null && items.size > 0) {
                items.clear()
                notifyDataSetChanged()
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    fun removeLoader() {
        try {
            if (!items.isEmpty()) {
                // Removes whatever is last, on the assumption that it is the loader. After removal
                // the size equals the removed index: with 6 entries, index 5 is removed, the size
                // becomes 5, and notifyItemRemoved(5) is called.
                items.removeAt(items.size - 1)
                notifyItemRemoved(items.size)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            // The row is read by absoluteAdapterPosition instead of the position argument.
            val data = items[holder.absoluteAdapterPosition]
            if (holder is DietItemViewHolder) {
                holder.bind(data)
                holder.binding.iconImage.setOnClickListener {
                    try {
                        AppUtils.trackScreenEvent(
                            context,
                            "User clicked on  to add searched food item or recent consumed food item",
                            "add_search_food_item_click_dt",
                            "SearchFoodItem"
                        )
                        // A null item or a null portionUnit throws on !!, and the exception is
                        // caught and logged below, so the tap does nothing.
                        showQuantityDialog(
                            data!!,
                            sectionId, "1", data.portionUnit!!
                        )
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }
            } else {
                if (holder is ProgressViewHolder) {

                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == itemViewType) {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(
                    parent.context
                ), R.layout.calories_count_row, parent, false
            ) as DietDayBinding
            return DietItemViewHolder(binding)
        } else {
            // Any view type that is not the item type gets the loader layout, wrapped in a
            // ProgressViewHolder that needs no binding.
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.diet_serch_loader, parent, false)
            return ProgressViewHolder(view)
        }
    }

    fun addItems(data: ArrayList<DietData?>) {
        try {
            // New entries are appended after the current ones and every row is redrawn. A trailing
            // null loader stays ahead of the new entries unless removeLoader ran first.
            items.addAll(data)
            notifyDataSetChanged()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    fun setItems(data: ArrayList<DietData?>) {
        try {
            // The new list is kept by reference, so later changes made through this adapter also
            // change it.
            items = data
            notifyDataSetChanged()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    class DietItemViewHolder(val binding: DietDayBinding) : RecyclerView.ViewHolder(
        binding.root
    ) {
        fun bind(data: DietData?) {
            // Sets the item, which may be null, on the layout's binding variable and applies it at
            // once, so recycled rows don't show stale values.
            binding.setDietData(data)
            binding.executePendingBindings()
        }
    }
}
