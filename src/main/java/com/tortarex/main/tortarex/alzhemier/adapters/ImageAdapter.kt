/*
 * Shows questionnaire answers as image cards in a RecyclerView and reports which answer names the
 * user has picked. onBindViewHolder hands each card to bindItem, which loads the image with Glide,
 * paints the stroke from the selection state and wires the click to handleItemClick. The click
 * handler updates the shared selection state, redraws the affected rows and passes the name list
 * to the listener with questionId and tag. In "remember" mode clicks change nothing and no
 * callback fires.
 */
package com.tortarex.main.tortarex.alzhemier.adapters

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.alzhemier.interfaces.AlzheimerCallback
import com.tortarex.main.tortarex.alzhemier.models.AlzhemierQuestionResponse
import com.tortarex.main.tortarex.databinding.CardImageBinding

/**
 * isMultiSelection is compared ignoring case: "multiple" lets several cards be toggled, "remember"
 * ignores clicks, and any other value behaves as single choice.
 */
class ImageAdapter(private val context: Context?,
                   private var items: List<AlzhemierQuestionResponse.Answers>?,
                   private val questionId: Int?,
                   private val listener: AlzheimerCallback?,
                   private val tag: String?,
                   private val isMultiSelection: String) : RecyclerView.Adapter<ImageAdapter.ImageViewHolder>() {

    /**
     * binding must be non-null when the holder is built, because its root is read with !!; it is
     * nullable only in its declared type.
     */
    class ImageViewHolder(val binding: CardImageBinding?) : RecyclerView.ViewHolder(binding!!.root)

    private var selectedPosition = -1 // For single-choice
    /**
     * Multiple-choice mode only; keyed by absoluteAdapterPosition, so it tracks rows, not answer
     * values.
     */
    private val selectedPositions = mutableSetOf<Int>()
    /**
     * Names in click order; the same ArrayList instance goes to the listener on every click, so a
     * receiver that keeps the reference sees later changes.
     */
    private val selectedNames = ArrayList<String>()

    private fun handleItemClick(holder : ImageViewHolder, item: AlzhemierQuestionResponse.Answers?, position: Int, view: View){
        try{
            // "remember" questions do not react to clicks
            if(!isMultiSelection.equals("remember",true)){
                if (isMultiSelection.equals("multiple",true)) {
                    // Toggle: tapping row 2 twice first adds 2 and its name, then removes both, so
                    // the second callback carries an empty list.
                    if (selectedPositions.contains(holder.absoluteAdapterPosition)) {
                        selectedPositions.remove(holder.absoluteAdapterPosition)
                        item?.name?.let { selectedNames.remove(it) }
                    } else {
                        selectedPositions.add(holder.absoluteAdapterPosition)
                        item?.name?.let { selectedNames.add(it) }
                    }
                    notifyItemChanged(position)
                } else {
                    // Tapping the card that is already selected changes no state, but the callback
                    // below still fires with the unchanged list.
                    if (selectedPosition != holder.absoluteAdapterPosition) {
                        val previousPosition = selectedPosition
                        selectedPosition = holder.absoluteAdapterPosition
                        selectedPositions.clear()
                        selectedNames.clear()
                        item?.name?.let { selectedNames.add(it) }

                        // Both rows are redrawn so the old stroke turns white and the new one
                        // takes the primary colour; moving from row 1 to row 4 refreshes rows 1
                        // and 4.
                        notifyItemChanged(previousPosition)
                        notifyItemChanged(position)
                    }
                }
                // Sends the whole current selection, not just the change.
                listener?.onResult(questionId,selectedNames,tag)
            }
        }catch (e : Exception){
            AppUtils.logException(e)
        }
    }

    /**
     * Reads the answer at holder.absoluteAdapterPosition and captures it in the click listener, so
     * a click reports the item most recently bound to this holder.
     */
    fun bindItem(holder: ImageViewHolder, position: Int){
        try{
            // Get data items
            var data = items?.get(holder.absoluteAdapterPosition)

            // Image Binding
            try{
                // Only a non-empty URL with a non-null context is loaded; a failure here is logged
                // and the stroke and click setup below still run.
                data?.imageUrl?.let{ if(!it.isEmpty() && context != null){ holder.binding?.let { binding -> Glide.with(context).load(Uri.parse(data?.imageUrl)).into(binding.shapeImage) } } }
            }catch (e : Exception){
                AppUtils.logException(e)
            }

            // Selection state depends on the selection mode
            var isSelected = if (isMultiSelection.equals("multiple",true)) {
                selectedPositions.contains(holder.absoluteAdapterPosition)
            } else {
                holder.absoluteAdapterPosition == selectedPosition
            }

            if (isSelected) {
                // One branch always runs, so a recycled holder never keeps the stroke of the row
                // it showed before.
                holder.binding?.cardView?.setStrokeColor(ContextCompat.getColor(context!!, R.color.colorPrimary))
            } else {
                holder.binding?.cardView?.setStrokeColor(ContextCompat.getColor(context!!, R.color.white))
            }

            // Click Callback
            holder.binding?.cardView?.setOnClickListener {
                handleItemClick(holder, data, position, it)
            }

        }catch (e : Exception){
            // Errors in binding are logged and swallowed, so the row may keep what its previous
            // bind set.
            AppUtils.logException(e)
        }
    }

    override fun getItemCount(): Int {
        // A null list gives zero rows.
        return items?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val binding : CardImageBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context),
            R.layout.alzhemier_image_row, parent, false)
        return ImageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        bindItem(holder, position)
    }

}
