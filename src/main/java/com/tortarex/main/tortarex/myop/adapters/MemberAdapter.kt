/*
 * Lists members as checkable cards followed by one trailing add-member button row, and reports
 * taps to a MemberActionListener. getItemCount and getItemViewType together reserve the last
 * position for the button. onCreateViewHolder builds the matching sealed holder subtype, and
 * bindMemberHolder fills or wires each row by testing for that subtype. The list can be extended
 * with addMember or replaced with setMembers. The adapter never changes a member's cart state
 * itself; that is left to the listener and a later refresh.
 */
package com.tortarex.main.tortarex.myop.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.ItemCheckableCardBinding
import com.tortarex.main.tortarex.models.CustomerResponse

class MemberAdapter(
    private val context: Context,
    private var members: ArrayList<CustomerResponse.Customer>?,
    private val listener: MemberActionListener?
) : RecyclerView.Adapter<MemberAdapter.MemberViewHolder>() {

    /**
     * These view type ids are compared in getItemViewType and onCreateViewHolder. Any value other
     * than memberViewType creates the button holder.
     */
    private val memberViewType = 0
    private val addMemberViewType = 1

    interface MemberActionListener {
        fun onMemberCartAdded(customer: CustomerResponse.Customer)
        fun onMemberCartRemoved(customer: CustomerResponse.Customer)
        fun onAddMemberClicked()
    }

    /**
     * Appends to the existing list and notifies only the new row. With two members, the new one
     * lands at index 2 and the button row moves to index 3. If members is null, nothing is added,
     * the !! throws and no notification is sent.
     */
    fun addMember(newCustomer: CustomerResponse.Customer) {
        try {
            members?.add(newCustomer)
            notifyItemInserted(members!!.size - 1)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    // One extra row at the end for the add-member button
    override fun getItemCount(): Int {
        return (members?.size ?: 0) + 1
    }

    override fun getItemViewType(position: Int): Int {
        // With three members, positions 0 to 2 are cards and position 3 is the button. When
        // members is null there is a single row, and it gets memberViewType.
        return if (members != null && position == members!!.size) {
            addMemberViewType
        } else {
            memberViewType
        }
    }

    fun bindMemberHolder(holder: MemberViewHolder, position: Int) {
        if (holder is MemberViewHolder.MemberItemViewHolder) {
            try {
                val customer = members?.get(position)
                holder.binding.nameText.text = customer?.customerName
                holder.binding.relationText.text = customer?.relation
                holder.binding.detailsText.text = StringBuilder().apply {
                    // Gender "F" or "f" with age 30 gives "Female, 30 yrs". Any gender other than
                    // f or m leaves only ", 30 yrs".
                    if (customer?.gender.equals("f", ignoreCase = true)) {
                        append("Female")
                    }
                    if (customer?.gender.equals("m", ignoreCase = true)) {
                        append("Male")
                    }
                    append(", ${customer?.age} yrs")
                }.toString()

                customer?.let {
                    // The checked state is set on every bind because holders are recycled. It is
                    // left unchanged only when the member is null.
                    holder.binding.selectionCheckBox.isChecked = it.isCartPresent
                }

                holder.binding.cardView.setOnClickListener {
                    if (customer != null) {
                        // The tap reports the cart state read at bind time. A member already in
                        // the cart triggers onMemberCartAdded, and any other member triggers
                        // onMemberCartRemoved.
                        if (customer.isCartPresent) {
                            listener?.onMemberCartAdded(customer)
                        } else {
                            listener?.onMemberCartRemoved(customer)
                        }
                    }
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        } else if (holder is MemberViewHolder.AddMemberViewHolder) {
            holder.itemView.setOnClickListener {
                listener?.onAddMemberClicked()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder {
        return if (viewType == memberViewType) {
            val binding: ItemCheckableCardBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.myop_member_item, parent, false)
            MemberViewHolder.MemberItemViewHolder(binding)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.add_member_button_item, parent, false)
            MemberViewHolder.AddMemberViewHolder(view)
        }
    }

    fun setMembers(newMembers: ArrayList<CustomerResponse.Customer>?) {
        try {
            members = newMembers
            notifyDataSetChanged()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
        bindMemberHolder(holder, position)
    }

    /**
     * The class is sealed, so these two subclasses are the only holder types the binder must test
     * for.
     */
    sealed class MemberViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        class MemberItemViewHolder(val binding: ItemCheckableCardBinding) : MemberViewHolder(binding.root)
        class AddMemberViewHolder(view: View) : MemberViewHolder(view)
    }
}
