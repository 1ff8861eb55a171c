package com.tortarex.main.tortarex.radiology.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.DateItemBinding
import com.tortarex.main.tortarex.doctorConsultation.models.DateModel
import com.tortarex.main.tortarex.models.CartResponse

/**
 * Selection starts at position 0, so the first date is highlighted and reported to the listener on
 * first layout without any tap.
 */
class DateRadiologySlotsAdapter(private val mContext: Context,
                                private var dataArray: ArrayList<DateModel>?,
                                private var listener: DateSlotListener? = null,
                                private var customerPackage: CartResponse.CartPackage? = null,
                                private var holderOuter: InnerRadiologyTimeslotAdapter.ViewHolder?= null,
                                private var adapterSlot: RadiologySlotAdapter? = null) :
    RecyclerView.Adapter<DateRadiologySlotsAdapter.ViewHolder>() {
        // Property to track the selected position
        private var selectedPosition = 0  // Initialize with default position

        // ViewHolder holding the item's data binding
        class ViewHolder(val binding: DateItemBinding) :
            RecyclerView.ViewHolder(binding.root) {

            // Bind method to associate the DateModel with the binding
            fun bind(data: DateModel) {
                binding.dateModel = data
                binding.executePendingBindings()  // Ensure bindings are executed immediately
            }
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Use the item at the holder's current adapter position
            try {
                val item = dataArray!![holder.absoluteAdapterPosition]
                holder.bind(item)  // Pass the item to the binding

                // The position is read when the tap happens, not captured at bind time, because
                // the holder may since have been rebound to another row.
                holder.binding.rootCard.setOnClickListener {
                    val callback = dataArray?.get(holder.absoluteAdapterPosition)
                    callback?.isSelected = true
                    selectedPosition = holder.absoluteAdapterPosition // Update selectedPosition
                    item.isSelected = true
                    // Rebinding every row turns the old card back to white and rebinds the new
                    // one, which is what calls the listener for it.
                    notifyDataSetChanged()  // Update all items to reflect the selected state
                }

                // Apply styles based on selection state
                if (selectedPosition == holder.absoluteAdapterPosition) {
                    // This fires on every bind of the selected card, not only on a tap. That
                    // includes the first layout, each notifyDataSetChanged and scrolling the card
                    // back into view, so the listener may see the same position more than once.
                    listener?.dateInteraction(position = holder.absoluteAdapterPosition, cartPackage = customerPackage, holderOuter = holderOuter, adapterSlot = adapterSlot) // Notify listener of the selected item
                    // Set styles for selected item
                    holder.binding.rootCard.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary))
                    holder.binding.dayText.setTextColor(
                        ContextCompat.getColor(mContext, R.color.white))
                    holder.binding.monthText.setTextColor(
                        ContextCompat.getColor(mContext, R.color.white))
                    holder.binding.dateText.setTextColor(
                        ContextCompat.getColor(mContext, R.color.white))
                } else {
                    // Reset styles for non-selected items
                    holder.binding.rootCard.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.white))
                    holder.binding.monthText.setTextColor(
                        ContextCompat.getColor(mContext, R.color.black))
                    holder.binding.dayText.setTextColor(
                        ContextCompat.getColor(mContext, R.color.black))
                    holder.binding.dateText.setTextColor(
                        ContextCompat.getColor(mContext, R.color.black))
                }

            } catch (ex: Exception) {
                // If binding fails, the row keeps the colours left over from its previous bind.
                AppUtils.logException(ex)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // Inflate the view with DataBindingUtil
            val binding: DateItemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.day_item_new, parent, false
            )
            return ViewHolder(binding)
        }

    // Interface for callback communication
        interface DateSlotListener {
            fun dateInteraction(position: Int?, cartPackage: CartResponse.CartPackage?, holderOuter: InnerRadiologyTimeslotAdapter.ViewHolder?,adapterSlot: RadiologySlotAdapter?)
        }

        // Return the size of your dataset
        override fun getItemCount(): Int {
            // A null list shows no rows, so onBindViewHolder is not reached with a null list.
            return dataArray?.size ?: 0
        }


}
