package com.tortarex.main.tortarex.doctorConsultation.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.DateItemBinding
import com.tortarex.main.tortarex.doctorConsultation.models.DateModel

/**
 * DateAdapter is used to display a list of dates in a RecyclerView.
 * It allows users to select a date, and the selected date is highlighted.
 * The adapter reports the selected date position to its listener using
 * the DateSelectionListener interface.
 */
class DateAdapter(
    private val mContext: Context, // The context to access resources and layouts
    private var dates: ArrayList<DateModel>?, // List of DateModel objects representing dates
    private var listener: DateSelectionListener?
) : RecyclerView.Adapter<DateAdapter.DateViewHolder>() {

    /**
     * Starts at 0, so the first date is highlighted, and reported to the listener, before any tap.
     * The slot adapter instead starts with nothing selected.
     */
    private var selectedPosition = 0 // The position of the currently selected date

    /**
     * Notifies the listener of the position of the selected date.
     */
    interface DateSelectionListener {
        /**
         * position is the adapter index of the highlighted date.
         */
        fun onDateSelected(position: Int?) // Called when a date is selected, passing the position
    }

    // Binds the data from a DateModel object to the provided DateViewHolder.
    @SuppressLint("NotifyDataSetChanged")
    fun bindDate(holder: DateViewHolder, position: Int) {
        try {
            val data = dates?.get(holder.absoluteAdapterPosition)
            // A null list or entry throws here. The catch below logs it and leaves the row without
            // data or click handling.
            holder.bind(data!!)

            // The listener is not called from the click. It fires when notifyDataSetChanged()
            // rebinds the newly selected row.
            holder.binding.rootCard.setOnClickListener { view: View? ->
                val model = dates?.get(holder.absoluteAdapterPosition)
                dates?.forEach { it.isSelected = false }
                model?.isSelected = true
                selectedPosition = holder.absoluteAdapterPosition
                data.isSelected = true
                notifyDataSetChanged()
            }


            // This branch runs on every bind of the selected row, including first display,
            // scrolling it back into view and each rebind. Listeners must therefore tolerate the
            // same position being reported repeatedly.
            if (selectedPosition == holder.absoluteAdapterPosition) {

                // Notify the listener of the selected date
                listener?.onDateSelected(holder.absoluteAdapterPosition)


                holder.binding.rootCard.setCardBackgroundColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.colorPrimary
                    )
                )
                holder.binding.dayText.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                holder.binding.monthText.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                holder.binding.dateText.setTextColor(ContextCompat.getColor(mContext, R.color.white))


            } else {


                holder.binding.rootCard.setCardBackgroundColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.white
                    )
                )
                // All three labels are reset, because a recycled holder may still carry white text
                // from a selected row.
                holder.binding.monthText.setTextColor(ContextCompat.getColor(mContext, R.color.black))
                holder.binding.dayText.setTextColor(ContextCompat.getColor(mContext, R.color.black))
                holder.binding.dateText.setTextColor(ContextCompat.getColor(mContext, R.color.black))


            }


        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    // Returns the total number of items in the dataset.
    override fun getItemCount(): Int {
        return dates?.size ?: 0
    }

    class DateViewHolder(val binding: DateItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: DateModel) {
            binding.setDateModel(data)
            binding.executePendingBindings() // Ensure the UI updates immediately
        }


    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DateViewHolder {
        val binding = DataBindingUtil.inflate<DateItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.day_item_new,
            parent,
            false
        )
        return DateViewHolder(binding)
    }


    override fun onBindViewHolder(holder: DateViewHolder, position: Int) {
        bindDate(holder, position)
    }

}
