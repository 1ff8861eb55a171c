/*
 * Renders one editable diet-tracking row for each UserDetails entry in a RecyclerView. Each row's
 * field values and error flags live on the item itself, so every rebind redraws them from the
 * data. Row clicks go to a DietTrackListener with the row's adapter position. The caller then
 * writes the result back through a setter such as setFeet, setDiseases or setFoodType, which
 * updates the item, clears the matching error flag and rebinds that row. Weight is written
 * straight into the item by a text watcher as the user types. getValidatedItems stops at the first
 * invalid row, flags it, scrolls to it and returns null.
 */
package com.tortarex.main.tortarex.ui.adapter

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.DietInformationTrackRowBinding
import com.tortarex.main.tortarex.diet.model.Disease
import com.tortarex.main.tortarex.ui.models.BookingDetailResponse
import com.tortarex.main.tortarex.ui.models.BookingDetailResponse.UserDetails

/**
 * Besides serving rows, the adapter is the OnFilterRemovedListener handed to each row's
 * SelectedFilterAdapter, so removing a disease chip lands in onFilterRemoved here with that row's
 * position.
 */
class DietInformationTrackAdapter(
        private val mContext: Context,
        private var data: ArrayList<*>,
        private var mListener: DietTrackListener,
        private var mListenerDiseases: SelectedFilterAdapter.OnFilterRemovedListener
) :  RecyclerView.Adapter<DietInformationTrackAdapter.DietTrackViewHolder>(), SelectedFilterAdapter.OnFilterRemovedListener {

    /**
     * Each callback gets the absolute adapter position of the clicked row; the caller is expected
     * to pass that same position back to the matching setter below.
     */
    interface DietTrackListener {
        fun onDiseasesRequested(position: Int, selectedDiseases: ArrayList<Disease>)
        fun onMeasureRequested(position: Int, measure: String)
        fun onRemoveRequested(position: Int)
        fun onOptionRequested(position: Int)
    }


    /**
     * Checks items in index order: a non-empty reason, then a non-empty disease list, then a
     * nonzero getHeightFT, then a weight of 1 to 300, then a nonzero food_type. The first failure
     * sets that item's error flag, rebinds the row, scrolls the scroll view to it and returns
     * false without checking later items. Any exception is logged and also yields false, for
     * example when findViewHolderForAdapterPosition returns null and the !! throws.
     */
    private fun validateInputs(recyclerView: RecyclerView, scrollView: NestedScrollView): Boolean {

        try {
            if (recyclerView.hasFocus()) recyclerView.clearFocus()

                for (index in 0 until data.size) {
                    val viewHolder = recyclerView.findViewHolderForAdapterPosition(index)
                    val weightInput = viewHolder!!.itemView.findViewById<View>(R.id.edit_weight_txt) as TextInputEditText
                    weightInput.clearFocus()
                    val userDetails = data[index] as BookingDetailResponse.UserDetails


                    if (!TextUtils.isEmpty(userDetails.reason)) {
                        if (userDetails.diseaseArray == null || userDetails.diseaseArray!!.isEmpty()) {

                            userDetails.isSymptomsErr = true
                            notifyItemChanged(index)
                            // getChildAt takes an index among the currently attached child views,
                            // and the y offset of that child becomes the scroll target.
                            scrollView.smoothScrollTo(0, recyclerView.getChildAt(index).y.toInt())
                            return false
                        }
                        val key = userDetails.getHeightFT()
                        // Only the feet part is tested here; inches are never checked, so any inch
                        // value passes when feet is nonzero.
                        if (userDetails.getHeightFT() == 0) {

                            userDetails.isHeightErr = true
                            notifyItemChanged(index)
                            scrollView.smoothScrollTo(0, recyclerView.getChildAt(index).y.toInt())
                            return false
                        }
                        // Null, below 1 or above 300 fails. For example 0, which the weight
                        // watcher stores for non-numeric or non-positive text, fails; 301 fails;
                        // 300 passes.
                        if ((userDetails.weight == null || userDetails.weight!! < 1) || userDetails.weight!! > 300) {


                            userDetails.isWeightErr = true
                            notifyItemChanged(index)
                            scrollView.smoothScrollTo(0, recyclerView.getChildAt(index).y.toInt())
                            return false
                        }

                        // A food_type of null or 0 counts as not chosen; setFoodType is what fills
                        // it in.
                        if (userDetails.food_type == null || userDetails.food_type!! == 0) {
                            userDetails.isFoodErr = true
                            notifyItemChanged(index)
                            scrollView.smoothScrollTo(0, recyclerView.getChildAt(index).y.toInt())
                            return false
                        }


                    } else {
                        // The reason is checked before every other field, so a row with no reason
                        // reports only this error even if other fields are also empty.
                        userDetails.isReasonErr = true
                        notifyItemChanged(index)
                        scrollView.smoothScrollTo(0, recyclerView.getChildAt(index).y.toInt())
                        return false
                    }

                }
                return true


        }
        catch (e:Exception)
        {
            AppUtils.logException(e)
        }
        return false
    }

    /**
     * Called back by a row's chip adapter after a chip is removed; NO_POSITION is ignored. When no
     * chips remain, the item's existing list is cleared in place and its symptoms error is reset.
     * Otherwise the passed list replaces the item's list. A null diseaseArray makes the !! throw,
     * and the exception is logged.
     */
    override fun onFilterRemoved(selectedDiseases: ArrayList<Disease>, selectedItem: Disease, position: Int) {
        if (position != RecyclerView.NO_POSITION) {
            try {
                if (selectedDiseases.size == 0)
                {
                    (data[position] as UserDetails).diseaseArray!!.clear()
                    (data[position] as UserDetails).isSymptomsErr = false
                }
                else
                {
                    (data[position] as UserDetails ).diseaseArray = selectedDiseases
                }

                notifyItemChanged(position)
            }
            catch (e: Exception) {
                AppUtils.logException(e)
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * On success this returns the adapter's own list reference, not a copy, so later edits through
     * the adapter show up in it; it returns null on any validation failure.
     */
    fun getValidatedItems(view: RecyclerView,scrollView: NestedScrollView): ArrayList<*>? {
        return if (validateInputs(view,scrollView)) {
            data
        } else null
    }

    /**
     * Pushes the item into the data-bound layout and runs pending bindings at once, so the
     * explicit view changes that bindRow makes afterwards are applied over the bound values.
     */
    class DietTrackViewHolder(val binding: DietInformationTrackRowBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindDetails(details: UserDetails?) {
            binding.userDetails=details
            binding.executePendingBindings()
        }

    }
    override fun onBindViewHolder(holder: DietTrackViewHolder, position: Int) {
        bindRow(holder, position)
    }
    /**
     * Reads the item through absoluteAdapterPosition rather than the position argument. Each click
     * listener reads the holder's position again when it fires, so it reports the row's current
     * position. Every error flag drives its TextInputLayout both ways: the else branches clear the
     * message, so a recycled view does not keep another item's error.
     */
    private fun bindRow(holder: DietTrackViewHolder, position: Int) {

        try {
            val details=(data[holder.absoluteAdapterPosition] as UserDetails)
            holder.bindDetails(details)
            holder.binding.selectSymptomsView.setOnClickListener { view: View? ->
                holder.binding.editWeightTxt.clearFocus()
                this.mListener.onDiseasesRequested(holder.absoluteAdapterPosition, (data[holder.absoluteAdapterPosition] as UserDetails).diseaseArray!!)
            }
            holder.binding.heightFeetView.setOnClickListener { view: View? ->
                mListener.onMeasureRequested(holder.absoluteAdapterPosition, "feet")
                holder.binding.editWeightTxt.clearFocus()
            }
            holder.binding.heightInchView.setOnClickListener { view: View? ->
                mListener.onMeasureRequested(holder.absoluteAdapterPosition, "inch")
                holder.binding.editWeightTxt.clearFocus()
            }
            holder.binding.removeView.setOnClickListener { view: View? ->
                mListener.onRemoveRequested(holder.absoluteAdapterPosition)
                holder.binding.editWeightTxt.clearFocus()
            }
            holder.binding.optionView.setOnClickListener { view: View? ->
                mListener.onOptionRequested(holder.absoluteAdapterPosition)
                holder.binding.editWeightTxt.clearFocus()
            }
            // Only the last row hides its divider; with three items, only position 2 shows none.
            if (holder.absoluteAdapterPosition == data.size - 1) {
                holder.binding.dividerView.visibility = View.GONE
            } else {
                holder.binding.dividerView.visibility = View.VISIBLE
            }

            if (details.isReasonErr==true)
            {
                holder.binding.reasonLayout.isErrorEnabled=true
                holder.binding.reasonLayout.error = "Select reasons"
            }
            else
            {

                holder.binding.reasonLayout.isErrorEnabled=false
                holder.binding.reasonLayout.error = null
            }

            if (details.isSymptomsErr==true)
            {
                holder.binding.symptomsLayout.isErrorEnabled=true
                holder.binding.symptomsLayout.error = "Select symptoms"
            }
            else
            {
                holder.binding.symptomsLayout.isErrorEnabled=false
                holder.binding.symptomsLayout.error = null
            }


            if (details.isHeightErr==true)
            {
                holder.binding.heightLayout.isErrorEnabled=true
                holder.binding.heightLayout.error = "Select height"
            }
            else
            {

                holder.binding.heightLayout.isErrorEnabled=false
                holder.binding.heightLayout.error = null
            }

            if (details.isWeightErr==true)
            {
                holder.binding.weightLayout.isErrorEnabled=true
                holder.binding.weightLayout.error = "Enter weight(1-300kg)"
            }
            else
            {

                holder.binding.weightLayout.isErrorEnabled=false
                holder.binding.weightLayout.error = null
            }

            if (details.isFoodErr==true)
            {
                holder.binding.foodLayout.isErrorEnabled=true
                holder.binding.foodLayout.error = "Enter food"
            }
            else
            {

                holder.binding.foodLayout.isErrorEnabled=false
                holder.binding.foodLayout.error = null
            }

            // A new chip adapter is built on every bind, with this adapter as its listener and the
            // row's current position, so chip removals come back to onFilterRemoved for the right
            // item.
            if (details.diseaseArray!=null)
            {

                val filterAdapter = SelectedFilterAdapter(mContext, this, details.diseaseArray!!, holder.absoluteAdapterPosition, holder.binding.editWeightTxt)
                val layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
                holder.binding.diseaseRecycler.layoutManager = layoutManager
                holder.binding.diseaseRecycler.adapter = filterAdapter

            }


            // set weight watcher
            (holder.binding.editWeightTxt.getTag(R.id.edit_weight_txt) as? TextWatcher)?.let { holder.binding.editWeightTxt.removeTextChangedListener(it) }
            // The watcher from the previous bind, kept as a view tag under R.id.edit_weight_txt,
            // is removed before this one is added. This keeps a recycled EditText from carrying
            // watchers that write into another item. The new watcher is saved under the same tag
            // for the next bind.
            val weightWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable) {
                    try {
                        // Empty text stores null and shows the error. A number from 1 to 300 is
                        // stored and clears the error. A positive number outside the range, for
                        // example 450, is still stored but flagged. Text that is not an int, or is
                        // 0 or negative, stores 0 and is flagged.
                        if (s.isNotEmpty()) {
                            val typed = s.toString().trim().toIntOrNull()
                            if (typed != null && typed >= 1 && typed <= 300) {
                                (data[holder.absoluteAdapterPosition] as UserDetails).weight = s.toString().toInt()
                                (data[holder.absoluteAdapterPosition] as UserDetails).isWeightErr = false
                                holder.binding.weightLayout.isErrorEnabled = false
                                holder.binding.weightLayout.error = null
                            } else {

                                if (typed != null && typed > 0) {
                                    (data[holder.absoluteAdapterPosition] as UserDetails).weight = s.toString().trim().toInt()
                                } else {
                                    (data[holder.absoluteAdapterPosition] as UserDetails).weight = 0
                                }

                                holder.binding.weightLayout.isErrorEnabled = true
                                holder.binding.weightLayout.error = "Enter weight(1-300kg)"
                            }
                        } else {
                            (data[holder.absoluteAdapterPosition] as UserDetails).weight = null
                            holder.binding.weightLayout.isErrorEnabled = true
                            holder.binding.weightLayout.error = "Enter weight(1-300kg)"
                        }
                    }
                    catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }
            }
            holder.binding.editWeightTxt.setTag(R.id.edit_weight_txt, weightWatcher)
            holder.binding.editWeightTxt.addTextChangedListener(weightWatcher)

            holder.binding.editWeightTxt.setOnEditorActionListener(TextView.OnEditorActionListener  { v, actionId, event ->

                try {
                    // The Enter key or the IME Done action hides the keyboard and clears focus.
                    // Returning false leaves the event to the view's default handling.
                    if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
                        AppUtils.hideSoftKeyboard(holder.binding.editWeightTxt)
                        holder.binding.editWeightTxt.clearFocus()
                    }
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
                return@OnEditorActionListener false
            })
        }
        catch (e:Exception)
        {
            AppUtils.logException(e)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DietTrackViewHolder {
        // inflate is typed to the generic ViewDataBinding, and the result is cast to the row's
        // generated binding class.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), R.layout.diet_information_track_row, parent, false)
        return DietTrackViewHolder(binding as DietInformationTrackRowBinding)
    }
    /**
     * food_type_name is set before id is parsed. A non-numeric id therefore throws after the name
     * has changed, leaving food_type and isFoodErr as they were; the exception is logged.
     */
    fun setFoodType(foodType: String, id: String,position: Int) {
        try {
            (data[position] as UserDetails).food_type_name = foodType
            (data[position] as UserDetails).food_type = id.toInt()
            (data[position] as UserDetails).isFoodErr = false
            notifyItemChanged(position)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }
    /**
     * Setting feet clears the height error, because feet is the only height part that
     * validateInputs checks.
     */
    fun setFeet(position: Int, ft: String) {
        try {
            (data[position] as UserDetails).heightF = ft.toInt()
            (data[position] as UserDetails).isHeightErr = false
            notifyItemChanged(position)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Only inches change here; the height error flag is left as it is.
     */
    fun setInches(position: Int, IN: String) {
        try {
            (data[position] as UserDetails).heightI = IN.toInt()
            notifyItemChanged(position)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Swaps the list reference and rebinds every row. Positions that callers received before the
     * swap may now point at different items.
     */
    fun setItems(data: ArrayList<*>) {
        try {
            this.data = data
            notifyDataSetChanged()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Fills the field that validateInputs checks first and clears its error flag.
     */
    fun setReason2(position: Int, reason: String) {
        try {
            (data[position] as UserDetails).reason = reason
            (data[position] as UserDetails).isReasonErr = false
            notifyItemChanged(position)
        }
        catch (e: Exception) {
            AppUtils.logException(e)
        }

    }

    /**
     * notifyItemChanged only schedules the rebind. So clearing isSymptomsErr right after the call
     * is still seen when that row is bound.
     */
    fun setDiseases(position: Int, selectedDiseases: ArrayList<Disease>) {
        try {
            (data[position] as UserDetails).diseaseArray = selectedDiseases
            notifyItemChanged(position)
            (data[position] as UserDetails).isSymptomsErr = false
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

    }

}
