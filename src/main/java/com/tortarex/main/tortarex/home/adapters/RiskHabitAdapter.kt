/*
 * Shows risk habits as rows with a trimmed name, a description and an image loaded by Glide. Each
 * holder looks up its views once, and bindItem fills them for each position, logging any failure.
 */
package com.tortarex.main.tortarex.home.adapters

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.home.models.RiskHabitResponse

class RiskHabitAdapter(
    private val context: Context,
    val habits: List<RiskHabitResponse.RiskHabit>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * habits!! cannot fail here, because getItemCount returns 0 for a null list and so no position
     * is ever bound.
     */
    fun bindItem(holder: RiskHabitHolder, position: Int) {
        try {
            val habit = habits!![position]
            holder.riskText.text = habit.name.trim()
            holder.descriptionView.text = habit.description

            // TextUtils.isEmpty is true for null or empty, so only a non-empty image string is
            // loaded as a URI, with default_icon shown while it loads. Otherwise default_icon
            // itself is loaded, which replaces any image left over from a recycled row.
            if (!TextUtils.isEmpty(habit.image)) {
                val uri = Uri.parse(habit.image)
                Glide.with(context).load(uri)
                    .placeholder(R.drawable.default_icon)
                    .into(holder.imageView)
            } else {
                Glide.with(context).load(R.drawable.default_icon).into(holder.imageView)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RiskHabitHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.habit_cat_item, parent, false)
        return RiskHabitHolder(view)
    }

    override fun getItemCount(): Int {
        return habits?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as RiskHabitHolder, position)
    }

    inner class RiskHabitHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val riskText: TextView = itemView.findViewById(R.id.txt_risk)
        val descriptionView: TextView = itemView.findViewById(R.id.description)
        val imageView: ImageView = itemView.findViewById(R.id.img_risk)
    }
}
