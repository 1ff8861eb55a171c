/*
 * Builds the speciality screen as a list of two card kinds: category cards with a nested grid of
 * entries, and a one-line price card. getItemViewType picks the kind from card_type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it. Each category
 * card gets a fresh ConsultationCategoryAdapter laid out in a grid of card_num columns and spaced
 * by GridSpacingDecoration. Taps on a card's view-all control or on the price card's button go to
 * the OnHintListener from the home fragment, and exceptions are logged through
 * AppUtils.logException instead of thrown.
 */
package com.tortarex.main.tortarex.doctorConsultation.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.ActionCardBinding2
import com.tortarex.main.tortarex.databinding.SpecialityBinding
import com.tortarex.main.tortarex.doctorConsultation.models.ConsultationSpecialityResponse
import com.tortarex.main.tortarex.doctorConsultation.models.ConsultationSpecialityResponse.Category
import com.tortarex.main.tortarex.doctorConsultation.ui.DoctorConsultationHomeFragment

class ConsultationSpecialityAdapter(
    private val mContext: Context,
    private var items: ArrayList<Category>?, // Adapter's data
    private val listener: DoctorConsultationHomeFragment.OnHintListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun getItemViewType(position: Int): Int {
        // Category cards use view type 0, every other card uses view type 1
        val item = items?.get(position)
        return if (item?.card_type == "category") 0 else 1
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data : ArrayList<Category>){
        try {

            this.items = data
            notifyDataSetChanged()

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0 // Return the size of the adapter's data
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // View type 0 inflates the heading layout for categories; any other type gets the price
        // card layout.
        return if(viewType == 0){
            val binding = DataBindingUtil.inflate<SpecialityBinding>(
                LayoutInflater.from(parent.context),
                R.layout.consultation_heading_row,
                parent,
                false
            )
            CategoryViewHolder(binding)
        } else {
            val binding = DataBindingUtil.inflate<ActionCardBinding2>(
                LayoutInflater.from(parent.context),
                R.layout.expert_dietician_layout,
                parent,
                false
            )
            DietitianViewHolder(binding)
        }

    }



    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try{
            // A null entry leaves the holder untouched, so it keeps whatever it showed before.
            val data = items?.get(holder.absoluteAdapterPosition)

            if (data != null) {
                if (getItemViewType(position) == 0){
                    val categoryHolder = holder as CategoryViewHolder
                    categoryHolder.bind(data)
                    // A new nested adapter is built on each bind, so the grid always reflects this
                    // category's card_data and card_num.
                    val adapter = ConsultationCategoryAdapter(mContext, data?.card_data, data?.card_num, listener, )
                    val recyclerView = categoryHolder.binding.recyclerView
                    // card_num is both the grid's column count and the decoration's spanCount. If
                    // it is null, the !! throws, the rest of this bind is skipped and the
                    // exception is only logged.
                    val gridLayoutManager = GridLayoutManager(mContext, data?.card_num!!, GridLayoutManager.VERTICAL, false,)
                    recyclerView.layoutManager = gridLayoutManager
                    recyclerView.adapter = adapter
                    recyclerView.isNestedScrollingEnabled = false

                    // Spacing for the grid gaps, converted from 10 through AppUtils.dpToPixels.
                    val spacingInPixels = AppUtils.dpToPixels(mContext, 10f)

                    // A rebound holder still carries the decoration from its earlier bind
                    while (recyclerView.itemDecorationCount > 0) {
                        recyclerView.removeItemDecorationAt(0)
                    }
                    // includeEdge is false, so spacing goes only between cells and not around the
                    // grid's outer edges.
                    recyclerView.addItemDecoration(GridSpacingDecoration(spacingInPixels, data?.card_num!!, false))
                    categoryHolder.binding.viewAll.setOnClickListener { view ->
                        onCategoryClick(data, categoryHolder, view)
                    }
                } else {
                    val doctorHolder = holder as DietitianViewHolder
                    // The price is shown with "!" appended; for example, a doctorPrice of 499
                    // displays as "499!".
                    val priceText = "${data.doctorPrice}!"
                    doctorHolder.binding.titleText.text = priceText
                    doctorHolder.binding.actionButton.setOnClickListener { view ->
                        onViewAllClick(view)
                    }
                }
            }

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun onCategoryClick(data: Category, holder: CategoryViewHolder, view : View) {

        try {


            // The match is case-sensitive. A card_view_all containing "symptoms_all" opens search
            // with no column count and also reports a symptom selection, while any other value
            // passes card_num along. A null card_view_all throws at !!, so nothing reaches the
            // listener.
            if (data.card_view_all!!.contains("symptoms_all", ignoreCase = false)) {
                openSearch(
                    data.card_view_all!!, holder.binding.viewAll
                )
                listener?.onSymptomSelected("Search Symptom")
            } else {
                openCategory(
                    data.card_view_all!!,  holder.binding.viewAll, data.card_num
                )
            }

        } catch (e: Exception) {
            AppUtils.logException(e)
        }


    }

    private fun onViewAllClick(view: View) {
        try {
            // The price card's button only tells the listener to dismiss the hint; no card data is
            // passed.
            listener?.onHintDismissed()

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun openSearch(cardViewAll: String, button: View) {
        try {


            listener?.onHintSelected(cardViewAll, null)


        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun openCategory(cardViewAll: String,  button: View, cardNum: Int?) {
        try {

            listener?.onHintSelected(cardViewAll, cardNum)

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }




    class CategoryViewHolder(val binding: SpecialityBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(category: ConsultationSpecialityResponse.Category?) {
            binding.setCategory(category)
            binding.executePendingBindings() // Ensure the UI updates immediately
        }


    }

    class DietitianViewHolder(val binding: ActionCardBinding2) : RecyclerView.ViewHolder(binding.root)



    /**
     * Computes per-item offsets for a grid so that each gap between columns adds up to spacing
     * while the items keep equal width.
     */
    class GridSpacingDecoration(
        private val spacing: Int,      // The spacing value in pixels
        private val spanCount: Int,    // Number of columns in the grid
        private val includeEdge: Boolean // Whether to include edge spacing
    ) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view) // item position
            // The column is derived from the adapter position, which holds only while every item
            // spans one column.
            val column = position % spanCount // item column

            if (includeEdge) {
                // With edges, left shrinks and right grows across a row. Spacing 30 with 3 columns
                // gives left/right of 30/10, 20/20 and 10/30, so the outer edges and the inner
                // gaps are all 30.
                outRect.left = spacing - column * spacing / spanCount
                outRect.right = (column + 1) * spacing / spanCount

                // Only the first row gets top spacing, but every row gets bottom spacing, so rows
                // are separated by exactly one spacing.
                if (position < spanCount) { // top edge
                    outRect.top = spacing // Apply spacing to the top
                }
                outRect.bottom = spacing // Apply spacing to the bottom
            } else {
                // Without edges, the same 30 over 3 columns gives 0/20, 10/10 and 20/0, so
                // adjacent items add up to a 30 gap and the outer sides stay flush.
                outRect.left = column * spacing / spanCount
                outRect.right = spacing - (column + 1) * spacing / spanCount
                // Top spacing starts from the second row, so the first row sits flush with the
                // top.
                if (position >= spanCount) {
                    outRect.top = spacing // Item top spacing
                }
            }
        }
    }

}
