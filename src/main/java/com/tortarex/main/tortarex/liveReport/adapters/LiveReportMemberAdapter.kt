/*
 * Shows the members on a booking as cards, of which at most one is highlighted as selected.
 * bindMember fills in the first word of the name, an age and gender line, and an avatar. The
 * avatar is the stored profile image if the member is the logged-in user, otherwise a gender
 * placeholder. The row's colours follow the member's isSelected flag. The isSelected flags in the
 * shared members list are the lasting selection state, and selectedPosition tracks which row is
 * highlighted. A click clears every flag, rebinds the old row, highlights the clicked row and
 * reports the list, bookingId and position to the listener.
 */
package com.tortarex.main.tortarex.liveReport.adapters

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.UserCurrentCustomerMemberItemBinding
import com.tortarex.main.tortarex.liveReport.model.LiveReportMemberModel.LiveReportMember

/**
 * The adapter writes isSelected on items of members and passes the same list to the listener, so
 * the caller sees those changes. bookingId is passed through unchanged with every selection.
 */
class LiveReportMemberAdapter(
    private val mContext: Context,
    private val members: ArrayList<LiveReportMember>?,
    private val mListener: OnMemberSelectedListener,
    private val bookingId: String
) : RecyclerView.Adapter<LiveReportMemberAdapter.MemberViewHolder>() {

    /**
     * Receives the whole list, whose isSelected flags already reflect the new choice, together
     * with the clicked position.
     */
    interface OnMemberSelectedListener {
        fun onMemberSelected(members: ArrayList<LiveReportMember>?, bookingId: String, position: Int)
    }

    /**
     * Position of the highlighted row. It stays null until a selected member is bound or a row is
     * clicked, and it lets a click find which row to un-highlight.
     */
    private var selectedPosition: Int? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<UserCurrentCustomerMemberItemBinding>(
            inflater, R.layout.user_current_customer_member_item, parent, false
        )
        return MemberViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
        bindMember(holder, position)
    }

    private fun bindMember(holder: MemberViewHolder, position: Int) {
        try {
            val member = members?.get(holder.absoluteAdapterPosition)

            // First word of the customer name
            val custName = member?.customer_name
                ?.split(" ".toRegex())
                ?.dropLastWhile { it.isEmpty() } // Remove trailing empty strings
                ?.toTypedArray()
                ?.getOrNull(0)
            // custName is the first word split on single spaces, so "first second" gives "first".
            // A name that is empty or made only of spaces leaves an empty array, so custName is
            // null and the rest of the row is still bound.
            holder.binding.subtitle.text = AppUtils.titleCase(custName)
            // Any gender other than "m" or "M", including null, shows "Female". For example, age
            // 34 with gender "M" gives "34 years / Male".
            holder.binding.title.text = (
                "${member?.customer_age} years" +
                        " / " +
                        if (member?.customer_gender.equals("m", ignoreCase = true)) "Male" else "Female"
            )

            val placeHolderBoy = R.drawable.img_boy
            val placeHolderGirl = R.drawable.img_girl
            val requestOptions = RequestOptions.circleCropTransform()
            // The user id is compared with customer_id ignoring case, and the stored image is used
            // only when it is non-null. Glide loads it circle-cropped, showing the gender
            // placeholder until it arrives. Every other member gets a static gender drawable.
            if (AppPreferences.getInstance().getUserId(mContext)
                    .equals(member?.customer_id, ignoreCase = true) &&
                AppPreferences.getInstance().getImage(mContext) != null
            ) {
                Glide.with(mContext)
                    .load(Uri.parse(AppPreferences.getInstance().getImage(mContext)))
                    .placeholder(if (member?.customer_gender.equals("m", ignoreCase = true)) placeHolderBoy else placeHolderGirl)
                    .apply(requestOptions)
                    .into(holder.binding.iconView)
            } else {
                if (member?.customer_gender.equals("m", ignoreCase = true)) {
                    holder.binding.iconView.setImageResource(R.drawable.img_boy)
                } else {
                    holder.binding.iconView.setImageResource(R.drawable.img_girl)
                }
            }

            // Bound rows take their highlight from isSelected. Recording selectedPosition here
            // means a row that was pre-selected in the data can still be un-highlighted by a later
            // click. The else branch resets colours for recycled holders.
            if (member != null && member.isSelected) {
                holder?.binding?.subtitle?.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.colorPrimary
                    )
                )
                selectedPosition = holder.absoluteAdapterPosition
                holder?.binding?.itemCard?.setCardBackgroundColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.color_accent_light
                    )
                )
                holder?.binding?.title?.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.light_gray_new
                    )
                )
            } else {
                holder?.binding?.subtitle?.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.secondary_txt_color
                    )
                )
                holder?.binding?.title?.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.secondary_txt_color
                    )
                )
                holder?.binding?.itemCard?.setCardBackgroundColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.white
                    )
                )
            }

            // The listener is set on every bind and reads the holder's position when clicked, so
            // it follows the row even after positions shift.
            holder?.binding?.itemCard?.setOnClickListener {
                try {
                    // If the clicked position is already selected, return
                    if (selectedPosition != null && selectedPosition == holder.absoluteAdapterPosition) {
                        return@setOnClickListener
                    }

                    // Reset other selections
                    for (i in members!!.indices) {
                        members[i].isSelected = false
                    }

                    // Notify old selection to remove highlight
                    selectedPosition?.let {
                        // Rebinding the old row runs bindMember with its flag now false, which
                        // restores the white card and secondary text colours. The clicked row is
                        // restyled directly below instead of being rebound.
                        notifyItemChanged(it)
                    }

                    // Mark current item as selected
                    members[holder.absoluteAdapterPosition].isSelected = true

                    // Update UI
                    holder.binding.subtitle.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.colorPrimary
                        )
                    )
                    holder.binding.title.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.light_gray_new
                        )
                    )
                    holder.binding.itemCard.setCardBackgroundColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.color_accent_light
                        )
                    )

                    // Example: row 1 is highlighted and the user clicks row 3. All flags are
                    // cleared, row 1 is rebound plain, row 3 is flagged and highlighted,
                    // selectedPosition becomes 3, and the listener receives position 3.
                    selectedPosition = holder.absoluteAdapterPosition

                    // Notify listener
                    mListener.onMemberSelected(members, bookingId, holder.absoluteAdapterPosition)
                } catch (e: Exception) {
                    // A failure inside the click is logged, and whatever steps already ran, such
                    // as cleared flags, stay in effect.
                    AppUtils.logException(e)
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun getItemCount(): Int {
        // A null list shows no rows, which also keeps bindMember from running against it.
        return if (members == null) 0 else members.size
    }

    class MemberViewHolder(val binding: UserCurrentCustomerMemberItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
