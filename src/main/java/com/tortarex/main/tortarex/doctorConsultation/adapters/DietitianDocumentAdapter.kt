/*
 * Shows dietitian documents in which some entries are "add" tiles instead of images, and reports
 * taps to a required DocumentActionListener. getItemViewType marks any item whose type contains
 * "extra" as view type 1. onCreateViewHolder inflates add_doc_row for type 1 and diet_image_row
 * for anything else, and onBindViewHolder casts the holder back using the same test. Add tiles
 * call onAddDocument. Image tiles bind their model, size the thumbnail to 90dp square, and pass
 * the whole list with the tapped position to onDocumentSelected. updateData replaces the list and
 * rebinds every row.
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
import com.tortarex.main.tortarex.databinding.DietitianDocumentBinding
import com.tortarex.main.tortarex.databinding.LinearTextBinding2
import com.tortarex.main.tortarex.doctorConsultation.models.DietitianDocumentModel

class DietitianDocumentAdapter(
    private val context: Context,
    private var items: ArrayList<DietitianDocumentModel>,
    private val listener: DocumentActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * onDocumentSelected receives the adapter's current list and a position in it, so the receiver
     * can index the list directly.
     */
    interface DocumentActionListener {
        fun onAddDocument()
        fun onDocumentSelected(dataList: ArrayList<DietitianDocumentModel>, position: Int)
    }


    class DietImageViewHolder(val binding: DietitianDocumentBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(data: DietitianDocumentModel) {
            binding.setDocument(data)
            binding.executePendingBindings()
        }
    }

    /**
     * This holder has no bind method. Its title text and click listener are set in
     * onBindViewHolder.
     */
    class AddDocViewHolder(val binding: LinearTextBinding2) :
        RecyclerView.ViewHolder(binding.root)

    private fun onAddClick(view: View) {
        try {
            // Exceptions thrown by the listener are logged and not passed back to the click
            // dispatch.
            listener.onAddDocument()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun onDocumentClick(holder: RecyclerView.ViewHolder, view: View) {
        try {
            // The position is read when the user taps, not when the row is bound, so it matches
            // the row's place in the list at that moment.
            listener.onDocumentSelected(items, holder.absoluteAdapterPosition)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    // Type 1 is the "add document" tile, type 0 a document image
    override fun getItemViewType(position: Int): Int {
        // A null type makes the safe call yield null, which is not true, so the item counts as a
        // document image.
        return if (items[position].type?.contains("extra") == true) 1 else 0
    }

    /**
     * The given list is kept as is, not copied, and notifyDataSetChanged rebinds all rows, which
     * reruns getItemViewType for each.
     */
    fun updateData(dataItems: ArrayList<DietitianDocumentModel>) {
        try {
            items = dataItems
            notifyDataSetChanged()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        try {
            val data = items[holder.absoluteAdapterPosition]
            // The holder class was picked with contains("extra"), and this test uses the same
            // rule. The casts below depend on both tests agreeing for each type.
            if (data.type?.contains("extra") == true) {
                // The inner try keeps a failure in an add tile local: it is logged here and the
                // outer catch is never reached.
                try {
                    // The label depends on the position argument. With items [extra], the tile is
                    // at 0 and reads "Add \nImage/File". With items [doc, extra], it is at 1 and
                    // reads "+1 \n Add More".
                    if (position == 0)
                        (holder as AddDocViewHolder).binding.titleText.text = "Add \nImage/File"
                    else
                        (holder as AddDocViewHolder).binding.titleText.text = "+1 \n Add More"

                    (holder as AddDocViewHolder).binding.container.setOnClickListener { view -> onAddClick(view) }
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            } else {
                (holder as DietImageViewHolder).bind(data)
                (holder as DietImageViewHolder).binding.actionButton.setOnClickListener { view -> onDocumentClick(holder, view) }
                (holder as DietImageViewHolder).binding.thumbnail.layoutParams.width =
                    AppUtils.dpToPixels(context, 90f)
                (holder as DietImageViewHolder).binding.thumbnail.layoutParams.height =
                    AppUtils.dpToPixels(context, 90f)
            }

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // View type 1 comes only from the "extra" test in getItemViewType. Every other value,
        // including 0, gets the image layout.
        return if (viewType == 1) {
            val binding = DataBindingUtil.inflate<LinearTextBinding2>(
                LayoutInflater.from(parent.context),
                R.layout.add_doc_row,
                parent,
                false
            )
            AddDocViewHolder(binding)
        } else {
            val binding = DataBindingUtil.inflate<DietitianDocumentBinding>(
                LayoutInflater.from(parent.context),
                R.layout.diet_image_row,
                parent,
                false
            )
            DietImageViewHolder(binding)
        }
    }
}
