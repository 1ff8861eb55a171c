/*
 * Shows a list of bookings as RecyclerView rows, each inflated from flyer_transaction_row into a
 * FiveTextBinding and filled by FlyerViewHolder.bindBooking. The adapter keeps the list itself.
 * setBookings swaps in a new list and redraws every row, and getItemCount reports zero while the
 * list is null. Binding reads the item at the holder's absolute adapter position. Each label is
 * set in its own try block, so a failure on one field is logged and the other fields still bind.
 */
package com.tortarex.main.tortarex.wallet.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.FiveTextBinding
import com.tortarex.main.tortarex.wallet.models.FlyerResponse.BookingList
import java.text.NumberFormat
import java.util.Locale

class FlyerAdapter(
    private val mContext: Context,
    private var bookings: ArrayList<BookingList>?
) : RecyclerView.Adapter<FlyerAdapter.FlyerViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FlyerViewHolder {
        return FlyerViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.flyer_transaction_row, parent, false))
    }

    override fun onBindViewHolder(holder: FlyerViewHolder, position: Int) {
        bindItem(holder, position)
    }

    private fun bindItem(holder: FlyerViewHolder, position: Int) {
        try {
            // The item is read at absoluteAdapterPosition, not from the position argument. An
            // index outside the list throws here and is only logged, so the row keeps whatever it
            // showed before.
            val item = bookings?.get(holder.absoluteAdapterPosition)
            holder.bindBooking(item)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun getItemCount(): Int {
        return bookings?.size ?: 0
    }

    fun setBookings(bookings: ArrayList<BookingList>?) {
        try {
            this.bookings = bookings
            // notifyDataSetChanged rebinds every visible row, because no per-item change is worked
            // out.
            notifyDataSetChanged()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    class FlyerViewHolder(private val binding: FiveTextBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindBooking(booking: BookingList?) {
            try {
                // A null booking or a null createdAt shows an empty date.
                binding.labelThree.setText(booking?.createdAt ?: "")
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            try {
                // With no price, labelOne is left empty. A conversion that throws is logged here.
                binding.labelOne.text = ""
                // For example, a price of 1234567 is shown as "Booking Amount ₹12,34,567".
                booking?.orderPrice?.toLong()?.let { price ->
                    try {
                        // Amount grouped in the Indian numbering style
                        val formatter = NumberFormat.getNumberInstance(Locale("en", "IN"))
                        binding.labelOne.text = "Booking Amount ₹" + formatter.format(price)
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            try {
                // A null bookingId leaves labelTwo empty.
                binding.labelTwo.text = ""
                booking?.bookingId?.let { binding.labelTwo.text = "Booking ID: $it" }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            try {
                // A missing ibcEarned counts as zero, which hides both the amount and its unit
                // label.
                val earned = booking?.ibcEarned ?: 0L
                if (earned > 0) {
                    binding.labelFour.text = "+$earned"
                    binding.labelFour.visibility = View.VISIBLE
                    binding.labelFive.visibility = View.VISIBLE
                } else {
                    binding.labelFour.visibility = View.GONE
                    binding.labelFive.visibility = View.GONE
                }

                // Exactly 1 gets "Point" and 2 or more gets "Points". The text is set even when
                // both labels are hidden.
                if (earned > 1) {
                    binding.labelFive.text = "Points"
                } else {
                    binding.labelFive.text = "Point"
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            // executePendingBindings applies the changes now, so a recycled row shows this
            // booking's values at once rather than on a later frame.
            binding.executePendingBindings()
        }
    }
}
