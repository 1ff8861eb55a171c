/*
 * Shows recommended products on a home screen as hedbved_home_row_layout cards. Each card has an
 * HTML description and a struck-through original price. updateData swaps the product list and the
 * homeData ids together. Every card's report button reads those ids when tapped and opens
 * SmartReportActivity with them. So updateData needs to run before taps if the report screen is to
 * get real ids rather than nulls. When there is more than one product, each card is narrowed to
 * the screen width minus a fixed margin.
 */
package com.tortarex.main.tortarex.hrebved.adapter

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.HerbvedProductItemBinding
import com.tortarex.main.tortarex.hrebved.models.HerbvedProductHomeModel
import com.tortarex.main.tortarex.hrebved.models.HerbvedProductModel
import com.tortarex.main.tortarex.smartReport.SmartReportActivity

class HerbvedHomeAdapter(private val context: Context, private var items: ArrayList<HerbvedProductModel.HerbvedData>) :
    RecyclerView.Adapter<HerbvedHomeAdapter.HomeViewHolder>() {

    /**
     * Stays null until updateData supplies it. Until then the report bundle is filled with null
     * strings.
     */
    private var homeData: HerbvedProductHomeModel.Data? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        val binding: ViewDataBinding = DataBindingUtil.inflate(
            inflater, R.layout.hedbved_home_row_layout, parent, false
        )
        return HomeViewHolder(binding as HerbvedProductItemBinding)
    }

    override fun onBindViewHolder(holder: HomeViewHolder, position: Int) {
      bindItem(holder,position)
    }

    override fun getItemCount(): Int {
        return items.size
    }


    /**
     * The caller's list is kept by reference, not copied. notifyDataSetChanged then rebinds every
     * visible card, which also refreshes the homeData that the click listeners read.
     */
    fun updateData(homeData: HerbvedProductHomeModel.Data?, data: ArrayList<HerbvedProductModel.HerbvedData>) {
        try {
            this.items=data
            this.homeData = homeData
            notifyDataSetChanged()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }
    private fun bindItem(holder: HomeViewHolder, position: Int) {
        try {
            val data = items[holder.absoluteAdapterPosition]
            holder.bind(data)
            holder.binding.originalPriceText.setStrikeColor(ContextCompat.getColor(context, R.color.secondary_txt_color))
            holder.binding.originalPriceText.setAddStrike(true)

            // Analytics has its own try, so a tracking failure can't stop the navigation below.
            holder.binding.viewReportButton.setOnClickListener {
                try {
                    AppUtils.trackScreenEvent(context, "User tap on the button of recommended supplement", "n_home_rec_supplement", "HomePage")
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
                // homeData is read when the button is tapped, not at bind time, so a later
                // updateData changes what existing cards send.
                try {
                    val datum = Bundle()
                    datum.putString("customer_id", homeData?.customerId)
                    // The keys, including "bookinf_id", are sent exactly as written.
                    // SmartReportActivity has to read the same strings.
                    datum.putString("bookinf_id", homeData?.bookingId)
                    datum.putString("report_id", homeData?.reportId)
                    datum.putBoolean("isFromHome", true)
                    val intent = Intent(context, SmartReportActivity::class.java)
                    intent.putExtras(datum)
                    context.startActivity(intent)
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }
            // From API 24 (N) the flagged Html.fromHtml overload is used. Older devices only have
            // the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                holder.binding.descriptionText.setText(Html.fromHtml(data.getAllDescription(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                holder.binding.descriptionText.setText(Html.fromHtml(data.getAllDescription()));
            }
            // With a single product the card keeps the width from its layout XML. Only lists of
            // two or more are resized.
            if (items.size > 1) {

                try {
                    val screenWidth = context.getResources().getDisplayMetrics().widthPixels
                    val pixelToSubtract = AppUtils.dpToPixels(context, 50f)

                    // For example, on a 1080px-wide screen where dpToPixels(50f) returns 150, the
                    // card becomes 930px wide.
                    val adjustedWidth = screenWidth - pixelToSubtract
                    val layoutParams = holder.binding.cardView.layoutParams
                    layoutParams.width = adjustedWidth
                    holder.binding.cardView.setLayoutParams(layoutParams)
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)

        }
    }

    /**
     * The layout declares its variable as "bind", which is why it is assigned through binding.bind
     * here.
     */
    class HomeViewHolder(val binding: HerbvedProductItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: HerbvedProductModel.HerbvedData) {
            binding.bind = data
            binding.executePendingBindings()
        }
    }
}
