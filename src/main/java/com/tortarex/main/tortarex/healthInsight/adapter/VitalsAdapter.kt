/*
 * Shows a city's vitals as data-bound vital_row items that repeat many times, which gives the
 * effect of an endless list. Each item also gets a primary-colour tint on its image and a caption
 * of "Men in" or "Women in" plus the city name. The caption depends on the city's gender. bindItem
 * maps the large adapter position back onto the real vitals list.
 */
package com.tortarex.main.tortarex.healthInsight.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.VitalRowBinding
import com.tortarex.main.tortarex.healthInsight.model.HealthCityResponse
import com.tortarex.main.tortarex.AppUtils.logException

class VitalsAdapter(
    private val context: Context,
    private val cityData: HealthCityResponse.CityData
) : RecyclerView.Adapter<VitalsAdapter.VitalsViewHolder>() {
    override fun getItemCount(): Int {
        // The vitals repeat, positions are mapped back with a modulo in bindItem
        return (cityData.vitals?.size ?: 0) * 10000

    }

    class VitalsViewHolder(val binding: VitalRowBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(data: HealthCityResponse.CityVitalsData?) {
            binding.setCityVitals(data)
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VitalsViewHolder {
        return VitalsViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context), R.layout.vital_row, parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: VitalsViewHolder, position: Int) {
        bindItem(holder, position)
    }

    private fun bindItem(holder: VitalsViewHolder, position: Int) {
        try {
            // With 3 vitals, position 7 maps to 7 % 3 = 1, the second vital.
            val realPosition = position % cityData.vitals!!.size
            holder.bind(cityData.vitals?.get(realPosition))
            holder.binding.bPImage.tintImage(R.color.colorPrimary)
            // Case-sensitive check: only a gender starting with lowercase "m" gives "Men"; null or
            // anything else gives "Women".
            if (cityData.gender?.startsWith("m") == true) {
                holder.binding.valueText.text = "Men in ${cityData.city_name}"
            } else {
                holder.binding.valueText.text = "Women in ${cityData.city_name}"
            }
        } catch (e: Exception) {
            logException(e)
        }
    }

    /**
     * colorInt is a colour resource id, resolved through the view's context before it is applied
     * as a tint list.
     */
    fun ImageView.tintImage(colorInt: Int) {
        ImageViewCompat.setImageTintList(
            this, ColorStateList.valueOf(
                ContextCompat.getColor(
                    this.context, colorInt
                )
            )
        )
    }
}
