/*
 * Feeds a Spinner with customer names, using wallet_spinner_item for both the closed view and the
 * drop-down rows. Both views go through inflateItemView. That method reuses a recycled row's
 * SpinnerViewHolder from the view's tag, or inflates a new binding and stores its holder there.
 * The closed view always hides the icon, while the drop-down shows it only on the row whose index
 * equals selectedPosition. setSelectedPosition changes that index and refreshes the views.
 */
package com.tortarex.main.tortarex.wallet.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.WalletSpinnerItemBinding
import com.tortarex.main.tortarex.wallet.models.WalletCustomerBalanceResponse.CustomerList

class WalletCustomerSpinnerAdapter(
    context: Context,
    private val customers: ArrayList<CustomerList>?,
    private var selectedPosition: Int?
) : ArrayAdapter<CustomerList?>(context, R.layout.wallet_spinner_item, customers!!) {

    /**
     * The inflater is created once from the constructor context and reused for every new row.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view: View? = null
        try {
            view = inflateItemView(position, convertView, parent)
            val holder = view.tag as SpinnerViewHolder
            // The closed spinner hides the marker even for the selected entry.
            holder.binding.iconImage.visibility = View.GONE
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        return view!!
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view: View? = null
        try {
            view = inflateItemView(position, convertView, parent)
            val holder = view.tag as SpinnerViewHolder
            // Only the selected entry shows its marker in the drop-down
            if (selectedPosition == null || position != selectedPosition) {
                holder.binding.iconImage.visibility = View.INVISIBLE
            } else {
                holder.binding.iconImage.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        return view!!
    }

    // Reuses the holder kept in the tag of a recycled row
    private fun inflateItemView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var view = convertView
        try {
            val holder: SpinnerViewHolder
            if (convertView == null) {
                val binding = WalletSpinnerItemBinding.inflate(inflater, parent, false)
                view = binding.root
                holder = SpinnerViewHolder(binding)
                view.tag = holder
            } else {
                holder = convertView.tag as SpinnerViewHolder
            }
            // The name is written on every call, because a reused row still shows its previous
            // entry until then.
            val item = customers?.get(position)
            holder.binding.labelText.text = item?.name
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        return view!!
    }

    fun setSelectedPosition(position: Int) {
        try {
            // For example, after setSelectedPosition(2), only the third drop-down row shows the
            // icon.
            this.selectedPosition = position
            notifyDataSetChanged()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    class SpinnerViewHolder(val binding: WalletSpinnerItemBinding)
}
