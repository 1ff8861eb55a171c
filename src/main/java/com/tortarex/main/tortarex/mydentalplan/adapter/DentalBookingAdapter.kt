/*
 * Lists dental bookings in a RecyclerView, binding each List item into dental_booking_row through
 * data binding. Every row has a call button that opens the dialer on a fixed support number and an
 * email button that opens a chooser of mail apps addressed to a fixed appointments address;
 * neither action depends on the row's booking. Failures while binding, dialing or emailing go to
 * AppUtils.logException instead of propagating. updateData replaces the list and redraws all rows.
 */
package com.tortarex.main.tortarex.mydentalplan.adapter

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.DentalBookingBindingBase
import com.tortarex.main.tortarex.mydentalplan.models.DentalBookingListResponse

class DentalBookingAdapter(private val context: Context, private var data: ArrayList<DentalBookingListResponse.List>) : RecyclerView.Adapter<DentalBookingAdapter.DentalBookingViewHolder>() {
    class DentalBookingViewHolder(
        val binding: DentalBookingBindingBase,
    ) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(list: DentalBookingListResponse.List) {
            binding.setBooking(list)
            binding.executePendingBindings()
        }
    }
    private fun sendEmail() {
        try {
            val intent = Intent(Intent.ACTION_SENDTO)
            intent.data = Uri.parse("mailto:") // only email apps should handle this
            // EXTRA_EMAIL takes an array of recipients, here a single address.
            intent.putExtra(
                Intent.EXTRA_EMAIL,
                arrayOf("appointments@clinic.example")
            )

            try {
                // Opens the chooser only when some app can handle the mailto intent; otherwise the
                // user sees a short toast.
                if (intent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(
                        Intent.createChooser(
                            intent,
                            "Choose an Email client :"
                        )
                    )
                } else {
                    Toast.makeText(
                        context,
                        "There is no application that support this action", Toast.LENGTH_SHORT
                    ).show()
                }
            } catch (ex: ActivityNotFoundException) {
                AppUtils.logException(ex)
            }
        } catch (exception: Exception) {
            AppUtils.logException(exception)
        }
    }

    private fun callSupport(view: View) {
        // The clicked view is ignored; every row dials the same number.
        dialNumber("18005550100")
    }

    private fun dialNumber(mblNumber: String?) {
        try {
            val intent = Intent(Intent.ACTION_DIAL)
            // With a null or empty number the intent carries no data, so the dialer opens without
            // a prefilled number.
            if (!TextUtils.isEmpty(mblNumber)) {
                intent.data = Uri.parse("tel: $mblNumber")
            }
            // There is no resolve check here; if no dialer exists, the exception is caught and
            // logged.
            context.startActivity(intent)
        } catch (exception: Exception) {
            AppUtils.logException(exception)
        }
    }
    override fun getItemCount(): Int {
        return data.size
    }

    private fun bindItem(holder: DentalBookingViewHolder, position: Int) {
        try {
            // Uses adapterPosition instead of the position argument; an invalid index is caught
            // and logged.
            val booking = data[holder.adapterPosition]
            // Listeners are reassigned on each bind, so recycled holders get fresh ones.
            holder.binding.callButton.setOnClickListener { view ->
                callSupport(view)
            }
            holder.binding.emailButton.setOnClickListener { view ->
                onEmailClick(view)
            }
            holder.bind(booking)

        } catch (exception: Exception) {
            AppUtils.logException(exception)
        }

    }

    private fun onEmailClick(view: View) {
        sendEmail()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DentalBookingViewHolder {
        val binding: DentalBookingBindingBase = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.dental_booking_row,
            parent,
            false
        )
        return DentalBookingViewHolder(binding)
    }

    /**
     * Rebinds everything with no diffing.
     */
    fun updateData(data: ArrayList<DentalBookingListResponse.List>) {
        this.data = data
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: DentalBookingViewHolder, position: Int) {
        bindItem(holder, position)
    }
}
