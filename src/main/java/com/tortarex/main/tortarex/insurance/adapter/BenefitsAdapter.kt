/*
 * Shows a vertical list of benefit rows, each with a title, a subtitle, a background that
 * alternates by row position, and an expandable card of terms. onCreateViewHolder inflates the row
 * layout, and BenefitsViewHolder looks up its views once. onBindViewHolder casts the holder and
 * hands it to bindItem, which fills the row from the List item at the holder's adapter position.
 * When the item has terms, a nested TermsAdapter renders them inside the terms card, and the
 * detail button opens and closes that card. Any exception during binding is logged through
 * AppUtils.logException instead of being thrown further.
 */
package com.tortarex.main.tortarex.insurance.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.insurance.models.List

import java.util.ArrayList

/**
 * The context builds layout managers, nested adapters and drawables, and items backs every row;
 * this class reads the list but never changes it.
 */
class BenefitsAdapter(
    private val context: Context,
    private val items: ArrayList<List>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BenefitsViewHolder {
        return BenefitsViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.insuranse_banefits_row, parent, false)
        )
    }

    /**
     * The row count equals the size of items, so the list only asks to bind indices inside it.
     */
    override fun getItemCount() = items.size

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // The cast holds because onCreateViewHolder only ever creates BenefitsViewHolder.
        bindItem(holder as BenefitsViewHolder, position)
    }

    fun bindItem(
        holder: BenefitsViewHolder,
        position: Int,
    ) {
        try {
            // The item is looked up by holder.adapterPosition. If that is out of range, for
            // example NO_POSITION (-1), the index throws and the outer catch logs it.
            items[holder.adapterPosition].apply {
                // Set title, subtitle, and background color
                holder.title.text = this.title
                holder.subtitle.text = this.subtitle
                // Even positions get the even drawable and odd positions the odd one, so rows 0
                // and 2 share a background and row 1 gets the other, giving a striped list.
                if(position % 2 == 0){
                    holder.cardView.setBackgroundResource(R.drawable.insurance_benifits_even_background)
                }else{
                    holder.cardView.setBackgroundResource(R.drawable.insurance_benifits_odd_background)
                }

                    // If terms list is not empty, set up the terms RecyclerView
                try {
                    // A non-empty terms list shows the detail button and attaches a fresh
                    // TermsAdapter. The terms card keeps whatever visibility it already has until
                    // the button is pressed.
                    if (this.terms.size > 0) {
                        holder.detailButton.visibility = View.VISIBLE
                        val layoutManager = LinearLayoutManager(
                            context,
                            RecyclerView.VERTICAL,
                            false
                        )

                        // Nested scrolling is turned off for the inner terms list, which sits
                        // inside a row of the outer list.
                        holder.termsRecyclerView.isNestedScrollingEnabled = false
                        holder.termsRecyclerView.layoutManager = layoutManager
                        holder.termsRecyclerView.adapter =
                            TermsAdapter(
                                context,
                                this.terms
                            )
                    } else {
                        // If terms list is empty, hide the detail button and collapse the terms card
                        holder.detailButton.visibility = View.GONE
                        // With no terms, the card is hidden and the icon is reset to the down
                        // arrow, so a reused row never shows an empty open card.
                        holder.termsCard.visibility = View.GONE
                        holder.detailButton.icon =
                            AppCompatResources.getDrawable(
                                context,
                                R.mipmap.ic_arrow_down
                            )
                    }

                    // Set up click listener to toggle terms visibility
                    holder.detailButton.setOnClickListener {
                        // The card's current visibility is the only toggle state: visible means
                        // collapse and show the down arrow, and anything else means expand and
                        // show the up arrow. The listener is set again on every bind, replacing
                        // the one left by the previous item.
                        if (holder.termsCard.visibility == View.VISIBLE) {
                            // Hide the terms card and set the icon to down arrow
                            holder.termsCard.visibility = View.GONE
                            holder.detailButton.icon =
                                AppCompatResources.getDrawable(
                                    context,
                                    R.mipmap.ic_arrow_down
                                )
                        } else {
                            // Show the terms card and set the icon to up arrow
                            holder.termsCard.visibility = View.VISIBLE
                            holder.detailButton.icon =
                                AppCompatResources.getDrawable(
                                    context,
                                    R.mipmap.ic_arrow_up
                                )
                        }
                    }
                } catch (e: java.lang.Exception) {
                    // Failures while setting up the terms views are logged here, and the title,
                    // subtitle and background already set stay in place.
                    AppUtils.logException(e)
                }
            }
        } catch (e: java.lang.Exception) {
            // Catches anything from the item lookup or the text and background setup, logs it, and
            // leaves the row filled only as far as binding got.
            AppUtils.logException(e)
        }
    }

    /**
     * Each child view is looked up once, when the row is inflated, so binding only assigns values.
     * If an id is missing from insuranse_banefits_row, findViewById returns null and the non-null
     * property throws when the holder is created.
     */
    class BenefitsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        // Define the views to be used in the ViewHolder
        val cardView: LinearLayout = itemView.findViewById(R.id.insurance_card_view)
        val title: TextView = itemView.findViewById(R.id.benifit_title)
        val subtitle: TextView = itemView.findViewById(R.id.benifit_subtitle)
        private val terms: TextView = itemView.findViewById(R.id.terms)
        val detailButton: MaterialButton = itemView.findViewById(R.id.detail_btn)
        val termsCard: MaterialCardView = itemView.findViewById(R.id.insurance_terms_card)
        val termsRecyclerView: RecyclerView = itemView.findViewById(R.id.terms_recyclerview)
    }
}
