/*
 * Shows date strings as selectable cards, each with the day of the month and the short weekday
 * name, and reports the tapped date to a DateSelectListener. bindDate parses each "yyyy-MM-dd"
 * entry, writes the two labels and styles the card as selected or not by comparing its position
 * with selectedPosition. It also installs a click handler that moves the selection, redraws the
 * previous and current cards, and notifies the listener. Only one card is highlighted at a time.
 */
package com.tortarex.main.tortarex.hearclear.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.CardTitleBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateAdapter(
    private val context: Context?,
    private var dateList: List<String?>?,
    private val listener: DateSelectListener?
) : RecyclerView.Adapter<DateAdapter.DateViewHolder>() {

    /**
     * It is NO_POSITION until the first tap, so every card starts unhighlighted.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    interface DateSelectListener {
        fun onDateSelected(date: String?, day: String?)
    }

    class DateViewHolder(val binding: CardTitleBinding?) : RecyclerView.ViewHolder(binding!!.root)

    override fun getItemCount(): Int = this.dateList?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DateViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<CardTitleBinding>(inflater, R.layout.hear_clear_date_row, parent, false)
        return DateViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DateViewHolder, position: Int) {
        bindDate(holder, position)
    }

    private fun bindDate(dateViewHolder: DateViewHolder, i: Int) {
        try
        {
            val date = this.dateList?.get(dateViewHolder.absoluteAdapterPosition)
            // A null or empty entry skips all binding, so a recycled card keeps its previous
            // labels, style and click handler.
            if (date != null && date.isNotEmpty())
            {
                // Convert date string ("yyyy-MM-dd") into parts
                val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                // parse throws ParseException when the text does not begin with a yyyy-MM-dd date.
                // The outer catch logs it, and the card keeps its old content.
                val dateObj: Date? = inputFormat.parse(date)

                // The "dd" pattern pads to two digits, and this value is also what the listener
                // receives as its day argument. The weekday name comes from the device's default
                // locale.
                val dayNumber = dateObj?.let { SimpleDateFormat("dd", Locale.getDefault()).format(it) }  // Day number
                val dayName = dateObj?.let { SimpleDateFormat("EEE", Locale.getDefault()).format(it) }   // Day name (Mon, Tue, etc.)

                // Set the values to bindings
                dateViewHolder.binding?.title?.text = dayNumber
                dateViewHolder.binding?.subtitle?.text = dayName


                try
                {
                    if (dateViewHolder.absoluteAdapterPosition == selectedPosition)
                    {
                        // Highlight selected card
                        dateViewHolder.binding?.card?.setCardBackgroundColor(Color.parseColor("#00a0a8"))
                        dateViewHolder.binding?.card?.let { card ->
                            val radius = 12 * card.resources.displayMetrics.density
                            card.radius = radius
                        }
                        // context!! throws if the adapter was built with a null context. The catch
                        // then logs it, leaving the card partly styled.
                        dateViewHolder.binding?.subtitle?.setTextColor(ContextCompat.getColor(context!!, R.color.white))
                        dateViewHolder.binding?.title?.setTextColor(ContextCompat.getColor(context!!, R.color.white))
                    }
                    else
                    {
                        // Reset others
                        dateViewHolder.binding?.card?.setCardBackgroundColor(Color.parseColor("#FFFFFF"))
                        dateViewHolder.binding?.card?.let { card ->
                            val radius = 12 * card.resources.displayMetrics.density
                            card.radius = radius
                        }
                        dateViewHolder.binding?.subtitle?.setTextColor(ContextCompat.getColor(context!!, R.color.black))
                        dateViewHolder.binding?.title?.setTextColor(ContextCompat.getColor(context!!, R.color.black))
                    }

                }
                catch (e : Exception)
                {
                    AppUtils.logException(e)
                }

                try
                {
                    dateViewHolder.binding?.card?.setOnClickListener { view: View ->
                        try
                        {
                            // Re-tapping the selected card is ignored. Otherwise the old and new
                            // positions are redrawn so bindDate reapplies the styles, and the
                            // listener then receives the raw date string and the two-digit day.
                            if (selectedPosition != dateViewHolder.absoluteAdapterPosition)
                            {
                                val previous = selectedPosition
                                selectedPosition = dateViewHolder.absoluteAdapterPosition
                                notifyItemChanged(previous)
                                notifyItemChanged(i)
                                listener?.onDateSelected(date, dayNumber)
                            }
                        }
                        catch (e : Exception)
                        {
                            AppUtils.logException(e)
                        }
                    }
                }
                catch (e : Exception)
                {
                    AppUtils.logException(e)
                }


            }

        }

        catch (e : Exception)
        {
            AppUtils.logException(e)
        }
    }
}
