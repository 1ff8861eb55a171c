/*
 * Shows uploaded consultation documents as 90dp square images and passes per-item actions to an
 * optional UploadedImageListener. bindUploadedImages binds each ConsultationDocumentList and
 * attaches click handlers that report the adapter's list together with the row's current position.
 * Neither handler changes the list. updateData replaces the list and rebinds every row.
 */
package com.tortarex.main.tortarex.doctorConsultation.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.ConsultationDocumentItemBinding
import com.tortarex.main.tortarex.doctorConsultation.models.DoctorConsultationDocumentList

class UploadedImagesAdapter(
    private val context: Context,
    private var items: ArrayList<DoctorConsultationDocumentList.ConsultationDocumentList>,
    private val listener: UploadedImageListener?
) : RecyclerView.Adapter<UploadedImagesAdapter.UploadedImageViewHolder>() {

    class UploadedImageViewHolder(val binding: ConsultationDocumentItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(data: DoctorConsultationDocumentList.ConsultationDocumentList) {
            binding.setConsultationDocument(data)
            binding.executePendingBindings()
        }
    }

    /**
     * Both callbacks receive the adapter's list and an index into it, not a single item.
     */
    interface UploadedImageListener {
        fun onImagePreview(
            dataList: ArrayList<DoctorConsultationDocumentList.ConsultationDocumentList>,
            position: Int
        )

        fun onImageRemove(
            dataList: ArrayList<DoctorConsultationDocumentList.ConsultationDocumentList>,
            position: Int
        )
    }

    private fun bindUploadedImages(holder: UploadedImageViewHolder, position: Int) {

        // Unlike the click handlers, this bind has no try, so an exception from binding or
        // dpToPixels propagates to the RecyclerView.
        val data = items[holder.absoluteAdapterPosition]
        holder.bind(data)
        holder.binding.actionButton.setOnClickListener { view -> onImageClick(holder, view) }

        holder.binding.documentImage.setOnClickListener { view ->
            onRemoveClick(holder, view)
        }
        // Width and height are written into the row's existing layout params on every bind, so
        // each image is 90dp by 90dp whatever size the row layout declares.
        holder.binding.documentImage.layoutParams.width = AppUtils.dpToPixels(context, 90f)
        holder.binding.documentImage.layoutParams.height = AppUtils.dpToPixels(context, 90f)
    }

    private fun onImageClick(holder: UploadedImageViewHolder, view: View) {
        try {
            // The position is read at tap time, so it follows moves made after the last bind. An
            // exception from the listener is logged.
            listener?.onImagePreview(items, holder.absoluteAdapterPosition)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun onRemoveClick(holder: UploadedImageViewHolder, view: View) {
        // With no try here, an exception thrown by onImageRemove propagates to the click dispatch
        // instead of being logged.
        listener?.onImageRemove(items, holder.absoluteAdapterPosition)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UploadedImageViewHolder {

        val binding = DataBindingUtil.inflate<ConsultationDocumentItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.doctor_consultation_uploaded_image_row,
            parent,
            false
        )
        return UploadedImageViewHolder(binding)
    }

    /**
     * The passed list is kept as is and all rows are rebound, and later taps report this new list
     * to the listener.
     */
    fun updateData(dataItems: ArrayList<DoctorConsultationDocumentList.ConsultationDocumentList>) {
        try {
            items = dataItems
            notifyDataSetChanged()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onBindViewHolder(holder: UploadedImageViewHolder, position: Int) {
        bindUploadedImages(holder, position)

    }

}
