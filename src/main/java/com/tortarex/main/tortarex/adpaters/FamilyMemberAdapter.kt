/*
 * Shows a list of family-member customers as clickable cards in a RecyclerView and sends each tap
 * either to the profile screen or to a listener supplied by the caller. The caller passes the list
 * at construction or later through setCustomers, which swaps the reference and redraws every row.
 * Each bind reads the member at the holder's current adapter position, fills the name, relation,
 * age, score and gender views through the row's data binding, and attaches a click handler that
 * calls onCustomerClick with that member. Exceptions in binding or clicks are logged through
 * AppUtils and not thrown.
 */
package com.tortarex.main.tortarex.adpaters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.TortarexApplication
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.FamilyMemberRowBinding
import com.tortarex.main.tortarex.models.CustomerResponse
import com.tortarex.main.tortarex.ui.MyProfileActivity

class FamilyMemberAdapter(
        private val context: Context,
        private var listener: CustomerSelectListener?,
        private var customers: ArrayList<CustomerResponse.Customer>?) : RecyclerView.Adapter<FamilyMemberAdapter.FamilyMemberViewHolder>() {

    /**
     * Receives taps on members whose name does not match the logged-in user's name.
     */
    interface CustomerSelectListener {
        fun onCustomerSelected(customer: CustomerResponse.Customer?)
    }

    /**
     * A null listener makes every tap do nothing, including a tap on the current user's own card.
     * Otherwise the names are compared ignoring case, so names that differ only in letter case
     * count as the same person and open MyProfileActivity instead of reaching the listener.
     */
    fun onCustomerClick(customer: CustomerResponse.Customer?, v: View?) {
        try {
            if (listener != null) {
                if (customer?.customerName.equals(TortarexApplication.getCurrentUserData().user.name, ignoreCase = true)) {
                    context.startActivity(Intent(context, MyProfileActivity::class.java))
                } else {
                    listener!!.onCustomerSelected(customer)
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

    }

    override fun getItemCount(): Int {
        // A null list shows no rows and does not fail.
        return customers?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FamilyMemberViewHolder {
        // Inflates with the adapter's own context, not the parent's. attachToRoot is false because
        // the RecyclerView adds the row itself.
        val binding = DataBindingUtil.inflate<FamilyMemberRowBinding>(LayoutInflater.from(context), R.layout.view_family_memeber_item_new_row, parent, false)
        return FamilyMemberViewHolder(binding)
    }

    fun setCustomers(customers: ArrayList<CustomerResponse.Customer>?) {
        try {
            // Keeps the given list itself, so later changes the caller makes to it show up on the
            // next bind. A null list empties the view.
            this.customers = customers
            // Rebinds every visible row, since there is no per-item diff.
            notifyDataSetChanged()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

    }

    /**
     * @param holder   : view holder.
     * @param position : position
     * @description : bind view to items
     */
    private fun bindMember(holder: FamilyMemberViewHolder, position: Int) {
        try {
            // Reads the live adapter position, not the position argument, so the member matches
            // where the holder sits now.
            val member = customers?.get(holder.absoluteAdapterPosition)
            holder.binding.cardView.visibility = View.VISIBLE
            // Each group of fields has its own try, so one failing setter does not leave the later
            // fields and the click listener unset.
            try {
                holder.binding.name.text = AppUtils.toLowerCaseWords(member?.customerName)
                holder.binding.relation.text = member?.relation
                holder.binding.age.text = member?.age.toString() + " years"
            } catch (e: Exception) {
                AppUtils.logException(e)

            }
            try {
                holder.binding.lifeStyleScore.text = member?.lifeStyleScore.toString() + "%"
            } catch (e: Exception) {
                AppUtils.logException(e)

            }
            // Every branch sets the visibility of both the text and the icon, because a recycled
            // holder may still show the previous member's gender.
            if (member?.gender.isNullOrEmpty()) {
                try {
                    holder.binding.genderText.visibility = View.GONE
                    holder.binding.genderIcon.visibility = View.GONE
                } catch (e: Exception) {
                    AppUtils.logException(e)

                }
            } else if (member?.gender == "M") {
                try {
                    holder.binding.genderText.visibility = View.VISIBLE
                    holder.binding.genderIcon.visibility = View.VISIBLE
                    holder.binding.genderText.text = "Male"
                    holder.binding.genderIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.img_boy))
                } catch (e: Exception) {
                    AppUtils.logException(e)

                }
            } else if (member?.gender == "F") {
                try {
                    holder.binding.genderText.visibility = View.VISIBLE
                    holder.binding.genderIcon.visibility = View.VISIBLE
                    holder.binding.genderText.text = "Female"
                    holder.binding.genderIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.img_girl))
                } catch (e: Exception) {
                    AppUtils.logException(e)

                }
            } else {
                // Any code other than exactly "M" or "F" hides the gender views, the same as a
                // missing value. The match is case-sensitive, so "m" lands here.
                try {
                    holder.binding.genderText.visibility = View.GONE
                    holder.binding.genderIcon.visibility = View.GONE
                } catch (e: Exception) {
                    AppUtils.logException(e)

                }
            }

            // The lambda captures the member read at bind time, and each rebind replaces the
            // listener.
            holder.binding.cardView.setOnClickListener { view -> onCustomerClick(member, view) }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

    }

    override fun onBindViewHolder(holder: FamilyMemberViewHolder, position: Int) {
        bindMember(holder, position)
    }

    inner class FamilyMemberViewHolder(val binding: FamilyMemberRowBinding) : RecyclerView.ViewHolder(binding.root)
}
