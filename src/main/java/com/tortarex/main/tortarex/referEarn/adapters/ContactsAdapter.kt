/*
 * Lists phone numbers, one per row of row_number_contact, and routes each row's two buttons to a
 * ContactActionListener. When bound, a row shows its number with every "+91" removed. The share
 * button reports a call and the back button an SMS, each passing the number first trimmed and then
 * stripped of "+91". With a null listener the buttons do nothing.
 */
package com.tortarex.main.tortarex.referEarn.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.ImageButtonToolbarBinding

class ContactsAdapter(
    context: Context,
    private val contacts: ArrayList<String>,
    private val listener: ContactActionListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {

    /**
     * Callback for the row buttons; both methods receive the cleaned number, so " +9112345 "
     * arrives as "12345".
     */
    interface ContactActionListener {
        fun onCallNumber(number: String)
        fun onSmsNumber(number: String)
    }

    private val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    inner class ContactViewHolder(val binding: ImageButtonToolbarBinding?) : RecyclerView.ViewHolder(binding!!.root)

    override fun getItemCount(): Int = contacts.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {
        val binding: ViewDataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.row_number_contact, parent, false
        )
        return ContactViewHolder(binding as ImageButtonToolbarBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindContact(holder as ContactViewHolder, position)
    }

    fun bindContact(holder: ContactViewHolder, position: Int) {
        val number = contacts[position]

        holder.binding!!.apply {
            // The display text is not trimmed, so surrounding spaces stay, unlike the value sent
            // to the listener.
            titleText.text = number.replace("+91", "") // remove country code
            shareButton.setOnClickListener { onCallClick(number, it) }
            backButton.setOnClickListener { onSmsClick(number, it) }
        }
    }

    private fun onCallClick(number: String, view: View) {
        listener?.onCallNumber(number.trim().replace("+91", ""))
    }

    private fun onSmsClick(number: String, view: View) {
        listener?.onSmsNumber(number.trim().replace("+91", ""))
    }
}
