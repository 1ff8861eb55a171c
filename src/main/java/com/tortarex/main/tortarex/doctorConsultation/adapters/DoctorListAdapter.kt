/*
 * Displays doctors in a RecyclerView and lets the user reorder them by experience or price through
 * the Filter that getFilter returns. The adapter keeps two lists: doctorList is the source, set by
 * the constructor or updateData, and filteredList is what getItemCount and binding read. Filtering
 * sorts a copy of the source, and publishResults swaps that copy into filteredList. Each row binds
 * a DoctorList through data binding and wires its book and view buttons to navigation calls that
 * pass the doctor as a Parcelable. Analytics events are sent for sort choices and button taps.
 */
package com.tortarex.main.tortarex.doctorConsultation.adapters

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.analytics.AnalyticsManager
import com.tortarex.main.tortarex.analytics.models.EventsData
import com.tortarex.main.tortarex.databinding.DoctorListItemBinding
import com.tortarex.main.tortarex.doctorConsultation.models.ConsultationSpecialityResponse.CardData
import com.tortarex.main.tortarex.doctorConsultation.models.DoctorListModel.DoctorList
import java.util.ArrayList

class DoctorListAdapter(
    mContext: Context,
    doctorList: ArrayList<DoctorList>?,
    dataDoctor: CardData
) : RecyclerView.Adapter<DoctorListAdapter.DoctorViewHolder>(), Filterable {
    /**
     * Kept so the filter and click handlers can pass it to the analytics calls.
     */
    private var context: Context
    /**
     * Source that sorting reads from; the filter only copies from it and never reorders it in
     * place.
     */
    private var doctorList: ArrayList<DoctorList>?
    private var filteredList: ArrayList<DoctorList>? = null
    /**
     * Speciality card the list was opened for; its link_rewrite is copied onto a doctor before
     * scheduling.
     */
    private val cardData: CardData
    /**
     * Each call builds a new Filter object, and every one of them writes into the same
     * filteredList.
     */
    override fun getFilter(): Filter {
        return object : Filter() {
            // An empty constraint restores the full list, otherwise it names the sort option
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                // A null constraint becomes "", so null and empty both restore the unsorted
                // source.
                val results = constraint?.toString() ?: ""
                // The empty case hands back the source list itself rather than a copy, so
                // filteredList and doctorList become the same instance again.
                val tempList = if (results.length == 0) {
                    doctorList
                } else {
                    try {
                        val data: MutableMap<String, Any> = HashMap()
                        data["action"] = "user selected any of the sort options"
                        data["page_name"] = "DoctorListing"
                        data["type"] = results
                        // Android runs performFiltering on a worker thread, so this tracking call
                        // happens off the main thread, and a failure in it is logged without
                        // stopping the sort.
                        AnalyticsManager.getInstance().trackEvent(
                            context,
                            EventsData.getInstance(
                                "DoctorListing",
                                "sortby_selection",
                                data
                            )
                        )
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                    // Matching is case-insensitive, so "Experience" or "LOW" also pick a
                    // comparator; any other non-empty text leaves resultList empty, and the list
                    // then shows no rows.
                    val resultList = ArrayList<DoctorList>()
                    // The sort is stable, so doctors with equal values keep their source order;
                    // for example, experienceNew values 3, 10, null come out as 10, 3, null.
                    if (results.equals("experience", false)) {
                        doctorList?.let {
                            resultList.addAll(
                                it.sortedWith(ExperienceDescComparator())
                            )
                        }
                    } else if (results.equals("low", false)) {
                        // Prices 500, null, 200 come out as null, 200, 500, because compareValues
                        // ranks null lowest.
                        doctorList?.let { resultList.addAll(it.sortedWith(PricePriceAscComparator())) }
                    } else if (results.equals("high", false)) {
                        doctorList?.let { resultList.addAll(it.sortedWith(PriceDescComparator())) }
                    }
                    resultList
                }
                val filterResults = FilterResults()
                filterResults.values = tempList
                return filterResults
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // publishResults runs on the main thread, and missing values become an empty list
                // rather than null. notifyDataSetChanged redraws every row because the whole order
                // may have changed.
                filteredList = if (results?.values == null) ArrayList() else results
                    .values as ArrayList<DoctorList>
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int {
        // filteredList may be null before any data arrives, and that counts as zero rows.
        return filteredList?.size ?: 0
    }

    private fun bindItem(holder: DoctorViewHolder, position: Int) {
        try {
            // The item is read at the holder's current position rather than at the position
            // argument.
            val doctor = filteredList?.get(holder.absoluteAdapterPosition)
            holder.bind(doctor)
            // Listeners are reassigned on every bind, so a recycled row acts on the doctor it now
            // shows.
            holder.binding.bookButton.setOnClickListener { v: View? ->
                onScheduleClick(
                    doctor,
                    holder,
                    v
                )
            }
            holder.binding.viewButton.setOnClickListener { v: View? ->
                onViewProfileClick(
                    doctor,
                    holder,
                    v
                )
            }
            // The image frame shows only for a non-empty experience other than "0": "5" shows it,
            // while null, "" or "0" hide it. Any exception in this method, including one from a
            // null doctor, is caught and logged.
            if (doctor!!.experience != null && !TextUtils.isEmpty(doctor.experience) && !doctor.experience.equals(
                    "0",
                    true
                )
            ) {
                holder.binding.imageFrame.visibility = View.VISIBLE
            } else {
                holder.binding.imageFrame.visibility = View.GONE
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun onScheduleClick(list: DoctorList?, holder: DoctorViewHolder, v: View?) {
        try {
            AppUtils.trackScreenEvent(
                context,
                "user clicked on schedule button on doctor listing page",
                "schedule_button_clicked",
                "DoctorListing"
            )
            // This writes speciality onto the DoctorList object held in the adapter's lists, so
            // the item keeps the value after navigating.
            list?.speciality = cardData.link_rewrite
            val extras = Bundle()
            // The doctor travels under the key "doctor_data"; the nav controller is looked up from
            // the row's view.
            extras.putParcelable("doctor_data", list)
            Navigation.findNavController(holder.itemView)
                .navigate(R.id.doctorConsultationFragment, extras)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * No try/catch wraps this handler, so an exception from tracking or navigation reaches the
     * click dispatcher.
     */
    private fun onViewProfileClick(list: DoctorList?, holder: DoctorViewHolder, v: View?) {
        AppUtils.trackScreenEvent(
            context,
            "user clicked on view profile button on doctor listing page",
            "view_profile",
            "DoctorListing"
        )
        val data = bundleOf()
        // The detail screen receives the whole DoctorList, parcelled under the key "doc_id".
        data.putParcelable("doc_id", list)
        Navigation.findNavController(holder.itemView)
            .navigate(R.id.action_doctorListFragment_to_doctorDetailFragment, data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DoctorViewHolder {
        // attachToParent is false because RecyclerView attaches the row view itself.
        val binding: DoctorListItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.doctor_row,
            parent,
            false
        )
        return DoctorViewHolder(binding)
    }

    fun updateData(data: ArrayList<DoctorList>) {
        try {
            // Both fields point at the same new list, so any earlier sort is dropped until the
            // filter runs again.
            doctorList = data
            filteredList = data
            notifyDataSetChanged()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onBindViewHolder(holder: DoctorViewHolder, position: Int) {
        bindItem(holder, position)
    }

    class DoctorViewHolder(val binding: DoctorListItemBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {
        fun bind(doctor: DoctorList?) {
            // Applies the bound values now instead of on the next frame, so the row shows the
            // right data before it is measured.
            binding.setDoctor(doctor)
            binding.executePendingBindings()
        }
    }

    /**
     * Runs after the property declarations; filteredList starts as the same instance as
     * doctorList, so the unsorted list shows first.
     */
    init {
        context = mContext
        this.doctorList = doctorList
        filteredList = doctorList
        cardData = dataDoctor
    }
}
