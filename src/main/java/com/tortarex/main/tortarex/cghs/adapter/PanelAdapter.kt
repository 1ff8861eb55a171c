/*
 * Shows panels in a RecyclerView, with one data-bound row per Data entry, and reports a tapped row
 * to the caller. The row layout reads the Data item and its position through the binding variables
 * set in bind. A tap first stores the row's channel_user in AppPreferences as the CGHS user
 * channel. Only then does it call the listener with the name and that same value as text, so the
 * preference is already written when the listener runs.
 */
package com.tortarex.main.tortarex.cghs.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.cghs.model.Data
import com.tortarex.main.tortarex.databinding.CghsPanelRowBinding

class PanelAdapter(
    private val context: Context,
    private var panelList: ArrayList<Data>,
    private val listener: PanelClickListener
) : RecyclerView.Adapter<PanelAdapter.PanelViewHolder>() {

    /**
     * Receives the tapped row's name, which may be null, and its channel_user as text; for
     * example, 7 arrives as "7".
     */
    interface PanelClickListener {
        fun onPanelClick(panelName: String?, panelId: String)
    }

    inner class PanelViewHolder(private val binding: CghsPanelRowBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(data: Data, position: Int) {
            binding.data = data
            binding.position = position
            // Evaluates the new bindings at once, so the row shows the current item before it is
            // drawn rather than on a later frame.
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PanelViewHolder {
        // Inflated against the parent without attaching, so the row root's layout_ attributes
        // from XML are applied.
        val binding = DataBindingUtil.inflate<CghsPanelRowBinding>(
            LayoutInflater.from(parent.context), R.layout.cghs_panel_row, parent, false
        )
        return PanelViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PanelViewHolder, position: Int) {
        bindPanel(holder, position)
    }

    /**
     * Any exception here, such as a position outside panelList, is only logged, and the row keeps
     * its earlier content and click handler.
     */
    private fun bindPanel(holder: PanelViewHolder, position: Int) {
        try {
            val data = panelList[position]
            holder.bind(data, position)

            holder.itemView.setOnClickListener { v: View? ->
                handlePanelClick(data, v)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun handlePanelClick(data: Data, v: View?) {
        AppPreferences.getInstance().setCghsUserChannel(context, data.channel_user.toString())
        listener.onPanelClick(data.name, data.channel_user.toString())
    }


    override fun getItemCount(): Int {
        return panelList.size;
    }


}
