/*
 * Shows scan categories as rows whose image Glide loads and crops to a circle. Tapping the card
 * sends a lead built from saved preferences, logs an analytics event and passes the item to
 * ScanCategoryListener. Tapping the action button does only the last two. Each step has its own
 * try-catch, so a failing step is logged and the next one still runs. updateItems replaces the
 * list and redraws all rows.
 */
package com.tortarex.main.tortarex.scans.adapters

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.ThrottledClickListener
import com.tortarex.main.tortarex.databinding.ScanCategoryBinding
import com.tortarex.main.tortarex.freeText.repositories.FreeTextRepository
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.home.models.AppLeadRequest
import com.tortarex.main.tortarex.scans.models.ScanCategoryResponse

class ScanCategoryAdapter(mContext: Context, private var data: ArrayList<ScanCategoryResponse.ScanData>, private val mListener: ScanCategoryListener) :
        RecyclerView.Adapter<ScanCategoryAdapter.ScanCategoryViewHolder>() {

    private val context: Context = mContext

    interface ScanCategoryListener {
        fun onScanSelected(item: ScanCategoryResponse.ScanData)
    }

    override fun getItemCount() = data.size
    /**
     * Glide is started with the adapter's context, which is passed in from onCreateViewHolder.
     */
    class ScanCategoryViewHolder(val binding: ScanCategoryBinding, private val mContext: Context) : RecyclerView.ViewHolder(binding.root) {

        fun bindData(data: ScanCategoryResponse.ScanData?) {
            binding.scanData = data
            try {
                // With no image, the pending Glide load is cleared and the drawable is removed, so
                // a recycled row does not keep the previous item's picture.
                if (data?.image?.isNotEmpty() == true) {
                    Glide.with(mContext).load(Uri.parse(data.image)).apply(RequestOptions.circleCropTransform()).into(binding.iconImage)
                } else {
                    Glide.with(mContext).clear(binding.iconImage)
                    binding.iconImage.setImageDrawable(null)
                }
            } catch (ex: Exception) {
                AppUtils.logException(ex)
            }
        }
    }

    override fun onBindViewHolder(holder: ScanCategoryViewHolder, position: Int) {
        try {

            val item = data[holder.absoluteAdapterPosition]
            holder.bindData(item)

            // The steps run in this order: the lead is sent first, then the screen event is
            // tracked, then the listener callback runs.
            holder.binding.cardView.setOnClickListener(ThrottledClickListener {
                try {
                    sendAppLead("app_popular_radio_package_explore")
                } catch (ex: Exception) {
                    AppUtils.logException(ex)
                }
                try {
                    AppUtils.trackScreenEvent(context, "User tap on the explore button to open the bottom screen of scan category on home screen", "n_popular_scan_explore", "HomePage")
                } catch (ex: Exception) {
                    AppUtils.logException(ex)
                }
                try {
                    mListener.onScanSelected(item)
                } catch (ex: Exception) {
                    AppUtils.logException(ex)
                }
            })
            // This tap uses the same event name and text as the card tap but sends no lead, so the
            // tracked event alone does not tell the two taps apart.
            holder.binding.actionButton.setOnClickListener(ThrottledClickListener {

                try {
                    AppUtils.trackScreenEvent(context, "User tap on the explore button to open the bottom screen of scan category on home screen", "n_popular_scan_explore", "HomePage")
                } catch (ex: Exception) {
                    AppUtils.logException(ex)
                }

                try {
                        mListener.onScanSelected(item)
                } catch (ex: Exception) {
                    AppUtils.logException(ex)
                }
            })
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScanCategoryViewHolder {
        val binding: ScanCategoryBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.home_scan_row, parent, false)
        return ScanCategoryViewHolder(binding, context)
    }

    fun updateItems(data: ArrayList<ScanCategoryResponse.ScanData>) {
        try {
            this.data = data
            this.notifyDataSetChanged()
        } catch (e: Exception) {
            // The logging call is itself wrapped, so a failure while logging is logged again
            // instead of being thrown to the caller.
            try {
                AppUtils.logException(e)
            } catch (exp: Exception) {
                AppUtils.logException(exp)
            }
        }
    }

    /**
     * Fills an AppLeadRequest with the user id, city, current location name and gclid read from
     * AppPreferences, and tags it with the given utmId. It then wraps the request in
     * ApiPostRequest and passes it to FreeTextRepository.saveLead. The value saveLead returns is
     * not used here, and any exception is logged.
     */
    private fun sendAppLead(utmId: String) {

        try {

            val appLeadRequest = AppLeadRequest()
            appLeadRequest.user_id = AppPreferences.getInstance().getUserId(context)
            appLeadRequest.city_id = AppPreferences.getInstance().getCity(context)
            appLeadRequest.lead_city_name = AppPreferences.getInstance().getCurrentLocationName(context)
            appLeadRequest.utm_id = utmId
            appLeadRequest.gclid = AppPreferences.getInstance().getGclId(context)

            val apiPostRequest = ApiPostRequest(appLeadRequest)
            FreeTextRepository.INSTANCE.saveLead("", apiPostRequest)

        } catch (e: Exception) {
            AppUtils.logException(e)
        }

    }

}
