/*
 * Lists doctor consultations with a status icon, a formatted schedule date, and upload and details
 * buttons, and routes actions to an optional ConsultationActionListener. bindConsultation binds
 * each ConsultationList row, wires the two buttons to onUploadClick and onDetailsClick, and picks
 * the status icon from statusId. As a PopupMenu.OnMenuItemClickListener, onMenuItemClick handles
 * cancel, invoice, reschedule and upload menu choices for selectedItem, which has to be set before
 * a menu click arrives. A reschedule request reaches the listener only while rescheduleCount is
 * below 1, and otherwise a customer care dialog is shown.
 */
package com.tortarex.main.tortarex.doctorConsultation.adapters

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.AppointmentListItemBinding
import com.tortarex.main.tortarex.doctorConsultation.models.DoctorConsultationList

class ConsultationListAdapter(
    private val context: Context,
    private var items: ArrayList<DoctorConsultationList.ConsultationList>,
    private val listener: ConsultationActionListener?
) : RecyclerView.Adapter<ConsultationListAdapter.ConsultationViewHolder>(), PopupMenu.OnMenuItemClickListener {


    /**
     * This is the row that a popup menu choice acts on. The cancel, invoice and reschedule
     * branches dereference it with !!, so it must be non-null when onMenuItemClick runs.
     */
    private var selectedItem: DoctorConsultationList.ConsultationList? = null

    /**
     * There is one callback per row action. The adapter only passes the ConsultationList along and
     * leaves the action itself to the implementer.
     */
    interface ConsultationActionListener {
        fun onRescheduleRequested(item: DoctorConsultationList.ConsultationList)
        fun onUploadRequested(item: DoctorConsultationList.ConsultationList)
        fun onCancelRequested(item: DoctorConsultationList.ConsultationList)
        fun onDetailsRequested(item: DoctorConsultationList.ConsultationList)
        fun onInvoiceRequested(item: DoctorConsultationList.ConsultationList)
    }

    class ConsultationViewHolder(val binding: AppointmentListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(data: DoctorConsultationList.ConsultationList) {
            binding.consultationList = data
            binding.executePendingBindings()
        }
    }

    private fun bindConsultation(holder: ConsultationViewHolder, position: Int) {
        // Any exception during binding is logged and not rethrown, so the row keeps whatever was
        // set before the failure.
        try {
            // The click lambdas below capture this data object, so a tap reports the item as it
            // was at the holder's last bind.
            val data = items[holder.absoluteAdapterPosition]

            holder.bind(data)

            holder.binding.uploadButton.setOnClickListener { view ->
                onUploadClick(
                    data,
                    view
                )
            }
            holder.binding.detailsButton.setOnClickListener { view ->
                onDetailsClick(
                    data,
                    view
                )
            }

            // The icon is chosen by statusId: 15 gives done, 3 gives ic_cancelled and 13 gives
            // ic_reschedule. Any other id, for example 7, falls through to check_list.
            when (data.statusId) {
                15 -> holder.binding.statusIcon.setImageResource(R.drawable.done)
                3 -> holder.binding.statusIcon.setImageResource(R.drawable.ic_cancelled)
                13 -> holder.binding.statusIcon.setImageResource(R.drawable.ic_reschedule)
                else -> holder.binding.statusIcon.setImageResource(R.drawable.check_list)
            }

            // This is set after executePendingBindings, so this text is what stays on screen even
            // if the layout also binds scheduleDate.
            holder.binding.scheduleDate.text = AppUtils.formatDateCapitalized(data.scheduleDateTime)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun onUploadClick(data: DoctorConsultationList.ConsultationList, view: View) {
        try {
            // A null listener makes the tap a no-op. Exceptions thrown by the callback are logged
            // and not rethrown.
            listener?.onUploadRequested(data)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun onDetailsClick(data: DoctorConsultationList.ConsultationList, view: View) {
        try {
            listener?.onDetailsRequested(data)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ConsultationViewHolder, position: Int) {
        bindConsultation(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConsultationViewHolder {

        val binding = DataBindingUtil.inflate<AppointmentListItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.doctor_consultation_list_row,
            parent,
            false
        )
        return ConsultationViewHolder(binding)

    }

    /**
     * The list reference is replaced, not copied, and every row is rebound.
     */
    fun updateData(data: ArrayList<DoctorConsultationList.ConsultationList>) {
        try {
            items = data
            notifyDataSetChanged()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Only the refused reschedule path calls this. Its single OK button only dismisses the dialog.
     */
    private fun showCustomerCareDialog() {
        val builder = AlertDialog.Builder(context)
        builder.setMessage(R.string.call_customer_care)
                .setPositiveButton(R.string.ok) { dialog, id -> dismissDialog(dialog, id) }

        builder.show()
    }

    private fun dismissDialog(dialog: DialogInterface, id: Int) {
        dialog.dismiss()
    }

    /**
     * Returns true for the four handled ids and false for any other id, so the menu can handle
     * those ids itself.
     */
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.cancel_btn -> { listener?.onCancelRequested(selectedItem!!)
            }
            R.id.invoice_btn -> { listener?.onInvoiceRequested(selectedItem!!)
            }
            R.id.reschedule_btn -> {
                // Forwards only when rescheduleCount is known and below 1. A value of 0 goes to
                // onRescheduleRequested, while 1 or more, or null, shows the customer care dialog.
                if (selectedItem?.rescheduleCount != null && selectedItem!!.rescheduleCount!! < 1)
                    listener?.onRescheduleRequested(
                        selectedItem!!
                    )
                else
                    showCustomerCareDialog()
            }
            // This branch uses a safe call instead of !!, so a null selectedItem does nothing
            // here.
            R.id.upload_btn -> { selectedItem?.let { listener?.onUploadRequested(it) }
            }
            else -> return false

        }
        return true
    }
}
