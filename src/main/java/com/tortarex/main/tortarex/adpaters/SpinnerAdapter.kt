/*
 * Supplies a Spinner with a list of CharSequence labels. The selected item and each drop-down row
 * are drawn from the same item_spinner layout, with the label set as the tvTitle text. A view
 * handed back for reuse is refilled instead of being inflated again.
 */
package com.tortarex.main.tortarex.adpaters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R

class SpinnerAdapter(private val context: Context?, private val items: List<CharSequence>?) : BaseAdapter() {

    override fun getCount(): Int {
        // A null list gives an empty spinner.
        return items?.size ?: 0
    }

    override fun getItem(position: Int): Any? {
        return items!![position]
    }

    override fun getItemId(position: Int): Long {
        // The position doubles as the id, so an id stays the same only while the list order does.
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_spinner, parent, false);
        }
        // A failure while setting the text is logged and the view is still returned, so a reused
        // view may show an older label.
        try {
            val textViewTitle = view!!.findViewById<TextView>(R.id.tvTitle)
            textViewTitle.text = items!![position]
        } catch (e: Exception) {
            AppUtils.logException(e)

        }
        return view!!
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_spinner, parent, false)
        }
        try {
            val textViewTitle = view!!.findViewById<TextView>(R.id.tvTitle)
            textViewTitle.text = items!![position]
        } catch (e: Exception) {
            AppUtils.logException(e)

        }
        return view!!
    }
}
