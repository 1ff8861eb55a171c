/*
 * Shows a list of plain strings, one per row, and BenefitsAdapter uses it for the terms inside
 * each benefit row. Each string goes into the row's single text view, and a failed lookup is
 * logged instead of thrown.
 */
package com.tortarex.main.tortarex.insurance.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R

import java.util.ArrayList

/**
 * items holds the strings to show, one per row, in list order.
 */
class TermsAdapter(
    private val context: Context,
    private val items: ArrayList<String>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): TermsViewHolder {
        return TermsViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.insuranse_terms_row, parent, false)
        )
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        bindTerm(holder as TermsViewHolder, position)
    }

    fun bindTerm(
        holder: TermsViewHolder,
        position: Int,
    ) {
        try {
            // Set the term text
            items[holder.adapterPosition].apply {
                holder.termTitle.text = this
            }
        } catch (e: java.lang.Exception) {
            AppUtils.logException(e)
        }
    }

    class TermsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The text view is looked up once per inflated row, so bindTerm only assigns the text.
         */
        val termTitle: TextView = itemView.findViewById(R.id.terms_title)
    }
}
