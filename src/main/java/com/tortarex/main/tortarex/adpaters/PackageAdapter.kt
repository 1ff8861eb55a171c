/*
 * Shows booked packages, one row per OrderList.TestDetails, with the name, the price or report
 * turnaround time, merchant and slot details, and a button that opens TestListBottomSheet. Booking
 * type decides the layout: pathology rows show a report-time card and hide the price, while other
 * rows show the price and hide the card. The bind is split into separately caught sections, so a
 * failure in the first section does not stop the merchant or button sections. The bottom sheet
 * opens only when the adapter's context is a FragmentActivity.
 */
package com.tortarex.main.tortarex.adpaters

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.PackageDetailBinding2
import com.tortarex.main.tortarex.models.OrderList
import com.tortarex.main.tortarex.ui.TestListBottomSheet

class PackageAdapter(
    private val context: Context,
    private var packages: ArrayList<OrderList.TestDetails>?
) : RecyclerView.Adapter<PackageAdapter.PackageViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PackageViewHolder {
        val binding = DataBindingUtil.inflate<PackageDetailBinding2>(
            LayoutInflater.from(parent.context),
            R.layout.view_order_package,
            parent,
            false
        )
        return PackageViewHolder(binding)
    }

    override fun getItemCount(): Int = packages?.size ?: 0

    override fun onBindViewHolder(holder: PackageViewHolder, position: Int) {
        bindPackage(holder, position)
    }

    private fun bindPackage(holder: PackageViewHolder, position: Int) {
        val testDetails = packages?.get(holder.absoluteAdapterPosition)
        // Package name and report TAT
        try {
            holder.binding.packageNameText.text = testDetails?.package_name
            // Price views start hidden on every bind, and only non-pathology rows turn them back
            // on, so a recycled row never keeps another row's visibility.
            holder.binding.priceLabel.visibility = View.GONE
            holder.binding.priceText.visibility = View.GONE
            val bookingType = testDetails?.getBooking_type()
            val dealReportTat: CharSequence? = testDetails?.getDeal_report_tat()

            // This check ignores case, so PATHOLOGY also counts as pathology here.
            if (bookingType != null && bookingType.equals("pathology", ignoreCase = true)) {
                holder.binding.reportTatText.text = dealReportTat

                if (dealReportTat != null && dealReportTat.isNotEmpty()) {
                    holder.binding.reportTatCard.visibility = View.VISIBLE
                    // Background color
                    if (testDetails!!.getReport_time_bg_colour() != null && testDetails.getReport_time_bg_colour().isNotEmpty()) {
                        holder.binding.reportTatCard.setCardBackgroundColor(Color.parseColor(testDetails.getReport_time_bg_colour()))
                    }
                    // Text color
                    if (testDetails.getReport_time_text_colour() != null && testDetails.getReport_time_text_colour().isNotEmpty()) {
                        holder.binding.reportTatText.setTextColor(Color.parseColor(testDetails.getReport_time_text_colour()))
                    }
                } else {
                    holder.binding.reportTatCard.visibility = View.GONE
                }

            } else {
                holder.binding.priceLabel.visibility = View.VISIBLE
                holder.binding.priceText.visibility = View.VISIBLE
                holder.binding.reportTatCard.visibility = View.GONE
            }

            // Package price
            try {
                val packagePrice = testDetails?.getPackage_price()
                // The price text is set even for pathology rows, where its views stay hidden. It
                // is prefixed with the ruppee_icon string resource.
                holder.binding.priceText.text = context.getString(R.string.ruppee_icon) + packagePrice
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            // Divider is hidden after the last item
            try {
                if (!packages.isNullOrEmpty()) {
                    // Only the last position hides the divider. For example, with three packages,
                    // position 2 hides it and positions 0 and 1 show it.
                    if (holder.absoluteAdapterPosition == packages!!.size - 1) {
                        holder.binding.divider.visibility = View.GONE
                    } else {
                        holder.binding.divider.visibility = View.VISIBLE
                    }
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

        } catch (e: Exception) {
            AppUtils.logException(e)
        }

        // Merchant details
        try {
            val merchantDetails = testDetails?.merchant_details
            if (merchantDetails != null) {
                holder.binding.merchantLayout.visibility = View.VISIBLE
                holder.binding.merchantName.text = merchantDetails.getMerchant_name()
                holder.binding.merchantAddress.text = merchantDetails.getMerchant_address()

                var formattedDate = ""
                val slotDate = merchantDetails.getSlot_date()
                if (!TextUtils.isEmpty(slotDate)) {
                    // An empty slot date leaves formattedDate empty, so the line starts with a
                    // comma and a space before the slot time.
                    formattedDate = AppUtils.getDateTimeFromString(slotDate, "dd-MM-yyyy", "dd MMM yyyy")
                }
                holder.binding.slotDateTime.text = String.format("%s, %s", formattedDate, merchantDetails.getSlot_time())
            } else {
                holder.binding.merchantLayout.visibility = View.GONE
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

        // TAT button
        try {
            val testData = testDetails?.parameter_includes
            val bookingType = testDetails?.booking_type

            // This comparison is case-sensitive. The button shows only when the booking type is
            // exactly pathology and parameter_includes is non-empty.
            if (testData != null && testData.isNotEmpty() && bookingType != null && bookingType == "pathology") {
                holder.binding.viewTests.visibility = View.VISIBLE
            } else {
                holder.binding.viewTests.visibility = View.GONE
            }

            // Open bottom sheet on click
            holder.binding.viewTests.setOnClickListener {
                // The handler uses testData and testDetails as captured at bind time, so rebinding
                // the holder replaces them with the new row's values.
                val bottomSheet = TestListBottomSheet.Factory.newInstance(
                    testData,
                    testDetails?.package_name,
                    testDetails?.deal_report_tat,
                    testDetails?.report_time_bg_colour,
                    testDetails?.report_time_text_colour,
                    testDetails?.booking_type,
                    testDetails?.package_price
                )
                // With any other context, the tap builds the sheet but never shows it.
                if (context is FragmentActivity) {
                    bottomSheet.show(context.supportFragmentManager, "BookingDetailTATBottomSheet")
                }
            }

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    class PackageViewHolder(val binding: PackageDetailBinding2) : RecyclerView.ViewHolder(binding.root)
}
