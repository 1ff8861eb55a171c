/*
 * Lists UPI payment apps as icon cards and reports the tapped app, together with the adapter's
 * amount, to UpiAppSelectListener. Icons are looked up by the app's package name in a fixed map
 * from buildIconMap. The list, amount and listener are kept as given and never changed in this
 * class.
 */
package com.tortarex.main.tortarex.adpaters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.CardImageBinding2
import com.tortarex.main.tortarex.models.UPIAppsInfo

class UpiAppsAdapter(
    private val context: Context,
    private var upiApps: List<UPIAppsInfo>?,
    private var amount: Double?,
    private var listener: UpiAppSelectListener?
) : RecyclerView.Adapter<UpiAppsAdapter.UpiAppViewHolder>() {

    interface UpiAppSelectListener {
        fun onAppSelected(app: UPIAppsInfo?, amount: Double?)
    }

    /**
     * Maps package names to bundled drawables. A fresh HashMap is built on every bind, so each
     * lookup sees the same six fixed entries.
     */
    private fun buildIconMap(): HashMap<String, Int> {
        val map = HashMap<String, Int>()
        map["com.valdano.app"] = R.drawable.ic_phonepe_26_27
        map["com.google.android.apps.nbu.paisa.user"] = R.drawable.ic_g_pay
        map["net.one97.paytm"] = R.drawable.ic_paytm_new
        map["in.org.npci.upiapp"] = R.drawable.ic_bhim
        map["in.amazon.mShop.android.shopping"] = R.drawable.ic_amazon
        map["com.valdano.simulator"] = R.drawable.ic_phonepe_sim_26_27
        return map
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UpiAppViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<CardImageBinding2>(
            inflater, R.layout.upi_apps_row, parent, false
        )
        return UpiAppViewHolder(binding)
    }

    override fun getItemCount(): Int = upiApps?.size ?: 0

    override fun onBindViewHolder(holder: UpiAppViewHolder, position: Int) {
        try {
            val app = upiApps?.get(holder.absoluteAdapterPosition)
            // A null entry is skipped and gets neither an icon nor a click handler.
            if (app != null) {
                val iconMap = buildIconMap()
                // A package name missing from the map leaves that row with no icon.
                holder.binding.iconImage.setImageResource(
                    iconMap[app.packageName] ?: 0
                )

                // The amount property is read when the card is tapped, not when it is bound.
                // Nothing in this class reassigns it after construction.
                holder.binding.card.setOnClickListener { v ->
                    listener?.onAppSelected(app, amount)
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    class UpiAppViewHolder(val binding: CardImageBinding2) :
        RecyclerView.ViewHolder(binding.root)
}
