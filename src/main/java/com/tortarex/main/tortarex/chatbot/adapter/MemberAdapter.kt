/*
 * Shows family members as selectable rows with a radio button, keeping a single selected index in
 * the adapter. Each row shows the name formatted by AppUtils, the relation, and age and gender
 * details with a boy or girl image. The row whose customer id matches the stored user id loads the
 * stored profile image instead, cropped to a circle. Tapping an unselected row moves the
 * selection, asks for the old and new rows to be rebound and tells the listener. Tapping the
 * already selected row changes nothing on screen. selectedPosition starts from the constructor
 * value, and -1 leaves every radio unchecked.
 */
package com.tortarex.main.tortarex.chatbot.adapter

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.DebugLog
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.GenderMemberBindingBase
import com.tortarex.main.tortarex.models.CustomerResponse

class MemberAdapter(
    private val context: Context,
    private val members: ArrayList<CustomerResponse.Customer>?,
    private val listener: MemberSelectListener?,
    selectedPosition: Int
) : RecyclerView.Adapter<MemberAdapter.MemberViewHolder>() {
    /**
     * Index of the checked row, compared on every bind; previousPosition holds the index that was
     * selected before the latest tap.
     */
    private var selectedPosition: Int
    private var previousPosition = -1

    interface MemberSelectListener {
        fun onMemberSelected(
            customer: CustomerResponse.Customer,
            position: Int,
            members: ArrayList<CustomerResponse.Customer>?
        )
    }

    class MemberViewHolder(val binding: GenderMemberBindingBase) : RecyclerView.ViewHolder(binding.getRoot())

    init {
        this.selectedPosition = selectedPosition
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder {
        val binding = DataBindingUtil.inflate<GenderMemberBindingBase>(
            LayoutInflater.from(parent.getContext()),
            R.layout.select_member_new_item, parent, false
        )
        return MemberViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
        bindItem(holder, position)
    }

    /**
     * With rows 0 to 3 and row 1 selected, tapping row 3 sets previousPosition to 1 and
     * selectedPosition to 3. It then rebinds rows 1 and 3, so only row 3 stays checked.
     */
    private fun selectMember(holder: MemberViewHolder, customer: CustomerResponse.Customer?) {
        try {
            if (selectedPosition == holder.getAbsoluteAdapterPosition()) {
                previousPosition = selectedPosition
            } else {
                previousPosition = selectedPosition
                selectedPosition = holder.getAbsoluteAdapterPosition()
                DebugLog.debug("selected_position_else", "" + selectedPosition)
                notifyItemChanged(previousPosition)
                notifyItemChanged(selectedPosition)
                // Checks the tapped radio right away instead of waiting for the rebind requested
                // above.
                holder.binding.selectRadio.setChecked(true)
                if (listener != null) {
                    // customer can only be null when members is null, and then the list has no
                    // rows to tap.
                    listener.onMemberSelected(
                        customer!!,
                        holder.getAbsoluteAdapterPosition(),
                        members
                    )
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun bindItem(holder: MemberViewHolder, position: Int) {
        try {
            val customer = members?.get(holder.getAbsoluteAdapterPosition())

            holder.binding.nameText.text = AppUtils.toLowerCaseWords(customer?.customerName)
            if (!TextUtils.isEmpty(customer?.relation)) {
                holder.binding.relationText.text = customer?.relation
            } else {
                holder.binding.relationText.text = ""
            }
            var details = ""
            // An age of 34 and gender M give "34 years, " followed by the male label. An age with
            // a gender other than M or F leaves the text ending in ", ", and without an age only
            // the gender label appears.
            if (!TextUtils.isEmpty(customer?.age)) {
                details += customer?.age + " years, "
            }

            if (!TextUtils.isEmpty(customer?.gender)
                && customer?.gender.equals("M", ignoreCase = true)
            ) {
                details += context.getResources().getString(R.string.txt_male)
                holder.binding.memberImage.setImageResource(R.drawable.img_boy)
            } else if (!TextUtils.isEmpty(customer?.gender)
                && customer?.gender.equals("F", ignoreCase = true)
            ) {
                details += context.getResources().getString(R.string.txt_female)
                holder.binding.memberImage.setImageResource(R.drawable.img_girl)
            }

            val imageUri = AppPreferences.getInstance().getImage(context)
            // The stored image replaces the drawable only on the current user's own row, and only
            // when the stored value is non-empty. The boy image is the placeholder for M and the
            // girl image for every other gender.
            if (imageUri != null && imageUri.length != 0 && customer?.customerId.equals(
                    AppPreferences.getInstance().getUserId(context),
                    ignoreCase = true
                )
            ) {
                val placeholderResource = if (customer?.gender.equals(
                        "M",
                        ignoreCase = true
                    )
                ) R.drawable.img_boy else R.drawable.img_girl
                Glide.with(context)
                    .load(Uri.parse(AppPreferences.getInstance().getImage(context)))
                    .placeholder(placeholderResource)
                    .apply(RequestOptions.circleCropTransform())
                    .into(holder.binding.memberImage)
            }
            holder.binding.detailsText.text = details
            // Set on every bind, so a recycled holder never keeps the check state of the row it
            // showed before.
            holder.binding.selectRadio.setChecked(holder.getAbsoluteAdapterPosition() == selectedPosition)
            holder.binding.selectLayout.setOnClickListener { v: View -> selectMember(holder, customer) }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun getItemCount(): Int {
        // A null member list counts as empty, so no rows are bound and no selection can happen.
        return if (members == null) 0 else members.size
    }
}
