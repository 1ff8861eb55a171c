/*
 * Shows banners from a ConsultationSpecialityResponse in a RecyclerView and handles taps on each
 * banner image. Rows are inflated through data binding, and each row's banner object is set on its
 * binding. A tap's effect depends on doctorMode: when true it logs a screen event and opens
 * DoctorConsultationActivity with a navigation extra; otherwise it shows that banner's terms text
 * in a dialog. setBanners can replace the list later. Binding and click handling catch exceptions
 * and log them instead of throwing.
 */
package com.tortarex.main.tortarex.doctorConsultation.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.ConsultationBannerBinding
import com.tortarex.main.tortarex.doctorConsultation.models.ConsultationSpecialityResponse
import com.tortarex.main.tortarex.doctorConsultation.ui.DoctorConsultationActivity
import com.tortarex.main.tortarex.utils.AppUtils as UtilsAppUtils

/**
 * banners may be null, which shows no rows; doctorMode defaults to false, so taps show terms
 * unless a caller enables it.
 */
class BannerAdapter(
    private val context: Context,
    private var banners: ArrayList<ConsultationSpecialityResponse.Banner?>?,
    private var doctorMode: Boolean = false
) : RecyclerView.Adapter<BannerAdapter.BannerViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val binding = DataBindingUtil.inflate<ConsultationBannerBinding>(
            LayoutInflater.from(parent.context),
            R.layout.consultation_crousel_row,
            parent,
            false
        )
        return BannerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        try {
            // Reads by absoluteAdapterPosition instead of the position argument. A null list
            // throws here, and the outer catch logs it, leaving the row unbound.
            val dataItem = banners!![holder.absoluteAdapterPosition]
            holder.bind(dataItem)
            // The listener captures this bind's dataItem. Each rebind of a recycled holder
            // replaces the listener, so a tap always acts on the banner currently shown.
            holder.binding!!.bannerImage.setOnClickListener { v ->
                try {
                    if (doctorMode) {
                        try {
                            // A tracking failure has its own catch, so the activity below still
                            // starts.
                            AppUtils.trackScreenEvent(
                                context,
                                "n_path_home_doctor_banner",
                                "n_path_home_doctor_banner",
                                "PathologyHome"
                            )
                        } catch (e: Exception) {
                            AppUtils.logException(e)
                        }
                        val intent = Intent(
                            context,
                            DoctorConsultationActivity::class.java
                        )
                        intent.putExtra("navigation", "speciality")
                        context.startActivity(intent)
                    } else {
                        // Shows only this banner's tc, wrapped in a one-item list. A null banner
                        // or null tc throws, and the surrounding catch logs it.
                        UtilsAppUtils.showTermsDialog(
                            context,
                            "Terms and Conditions",
                            "",
                            arrayListOf(dataItem!!.tc!!),
                            true
                        )
                    }
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows.
        return if (banners != null) banners!!.size else 0
    }

    class BannerViewHolder(val binding: ConsultationBannerBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {
        fun bind(data: ConsultationSpecialityResponse.Banner?) {
            binding.setBanner(data)
        }
    }

    /**
     * Stores the given list reference, not a copy, then calls notifyDataSetChanged so every
     * visible row rebinds.
     */
    fun setBanners(banners: ArrayList<ConsultationSpecialityResponse.Banner?>) {
        try {
            this.banners = banners
            notifyDataSetChanged()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }
}
