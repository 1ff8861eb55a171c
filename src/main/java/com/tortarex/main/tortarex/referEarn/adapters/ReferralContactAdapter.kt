/*
 * Lists contacts, each row being an inflated row_contact layout holding a bold name and a nested
 * vertical RecyclerView of that contact's numbers. Binding gives the nested list a new
 * ContactsAdapter over contact.numbers with the same action listener, so call and SMS taps reach
 * the listener passed in here.
 */
package com.tortarex.main.tortarex.referEarn.adapters

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.referEarn.models.Contact

/**
 * The phone contacts of the refer screen: each row shows the contact's name and, under it, its
 * numbers with the call and SMS buttons of ContactsAdapter.
 */
class ReferralContactAdapter(
    private val context: Context,
    private val listener: ContactsAdapter.ContactActionListener?
) : RecyclerView.Adapter<ReferralContactAdapter.ContactRowHolder>() {

    /**
     * The adapter's own copy, replaced only through updateList.
     */
    private val contacts = ArrayList<Contact>()

    class ContactRowHolder(root: LinearLayout, val nameText: TextView, val numberList: RecyclerView) :
        RecyclerView.ViewHolder(root)

    fun updateList(list: ArrayList<Contact>) {
        contacts.clear()
        contacts.addAll(list)
        // Full refresh after the list is swapped.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = contacts.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactRowHolder {
        // The root must be a LinearLayout, because the name and the number list are appended to
        // it.
        val root = LayoutInflater.from(parent.context).inflate(R.layout.row_contact, parent, false) as LinearLayout
        val padding = AppUtils.dpToPixels(parent.context, 8.0f)
        val nameText = TextView(parent.context)
        nameText.setTypeface(nameText.typeface, Typeface.BOLD)
        nameText.setPadding(padding * 2, padding, padding * 2, 0)
        val numberList = RecyclerView(parent.context)
        numberList.layoutManager = LinearLayoutManager(parent.context, LinearLayoutManager.VERTICAL, false)
        // Nested scrolling is off so the inner list lays out in full and scrolls together with the
        // outer one.
        numberList.isNestedScrollingEnabled = false
        root.addView(nameText)
        root.addView(numberList)
        return ContactRowHolder(root, nameText, numberList)
    }

    override fun onBindViewHolder(holder: ContactRowHolder, position: Int) {
        try {
            val contact = contacts[position]
            holder.nameText.text = contact.name
            // A new adapter on every bind replaces whatever the recycled holder showed before.
            holder.numberList.adapter = ContactsAdapter(context, contact.numbers, listener)
        } catch (e: Exception) {
            // If binding fails, the row is logged and keeps its earlier content.
            AppUtils.logException(e)
        }
    }
}
