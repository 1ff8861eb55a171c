/*
 * Lets the user pick one of the next seven days and then a consultation time slot for that day.
 * Tapping a date turns its list position into a yyyy-MM-dd string and calls fetchSlots, which
 * sends a request and observes the view model's LiveData. The result feeds the slot grid or an
 * inline message. A chosen slot is stored both in the activity-scoped view model's selectedSlot
 * and in selectedSlotId, and every new slot list clears both. validateSelection only shows a toast
 * naming the first missing choice and returns nothing.
 */
package com.tortarex.main.tortarex.doctorConsultation.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.databinding.ConsultationDateTimeBinding
import com.tortarex.main.tortarex.doctorConsultation.adapters.ConsultationSlotAdapter
import com.tortarex.main.tortarex.doctorConsultation.adapters.DateAdapter
import com.tortarex.main.tortarex.doctorConsultation.models.ConsultationRequestSlotModel
import com.tortarex.main.tortarex.doctorConsultation.models.ConsultationSlotModel.SlotsData
import com.tortarex.main.tortarex.doctorConsultation.models.DateModel
import com.tortarex.main.tortarex.doctorConsultation.models.DoctorListModel.DoctorList
import com.tortarex.main.tortarex.doctorConsultation.viewmodel.DoctorConsultationViewModel
import com.tortarex.main.tortarex.ui.repositories.Resource
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ConsultationSelectTimeSlotFragment : Fragment(), ConsultationSlotAdapter.SlotSelectionListener, DateAdapter.DateSelectionListener {
    /**
     * Becomes true only when a successful response carries a non-empty list; a false status, an
     * error or an empty list sets it to false.
     */
    private var hasSlots: Boolean = false
    /**
     * Scoped to the hosting activity, so selectedSlot is shared with the activity and any other
     * fragment using the same view model.
     */
    private val viewModel: DoctorConsultationViewModel by activityViewModels()
    private var timeSlotAdapter: ConsultationSlotAdapter? = null
    /**
     * When null, slots are requested by serviceType alone; otherwise the doctor's own service type
     * and id are sent.
     */
    private var doctor: DoctorList? = null
    private var binding: ConsultationDateTimeBinding? = null
    /**
     * Stays null until the first date is tapped, which is what makes validateSelection ask for a
     * date.
     */
    private var selectedDate: String? = null
    private var selectedSlotId: String? = null
    private var placeholderText: String = ""
    /**
     * Replaced by the "s_type" argument whenever arguments are present.
     */
    private var serviceType: String = "9"
    /**
     * Holds the last observed LiveData so the next fetch can detach its observer before attaching
     * a new one.
     */
    private var slotsLiveData: LiveData<*>? = null

    /**
     * The entry at index i is always today plus i days, and onDateSelected depends on that to
     * rebuild the date from a position.
     */
    private fun setupDateList() {
        try {
            val monthFormat = java.text.SimpleDateFormat(
                "MMM",
                Locale.getDefault()
            )
            val dayOfWeekFormat = java.text.SimpleDateFormat(
                "E",
                Locale.getDefault()
            ) // e.g., Mon, Tue, Wed
            val calendar = Calendar.getInstance()
            val dateList: ArrayList<DateModel> = arrayListOf()
            // The calendar moves forward one day after each entry is read, so the seven entries
            // run from today through today plus 6 and can cross a month end, with the month label
            // changing.
            for (i in 0..6) {
                try {
                    val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH).toString()
                    val dayOfWeek = dayOfWeekFormat.format(calendar.time)
                    val month = monthFormat.format(calendar.time)
                    val dateModel = DateModel(dayOfMonth, dayOfWeek, month)
                    dateList.add(dateModel)
                    calendar.add(Calendar.DAY_OF_MONTH, 1)
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }
            val adapter = DateAdapter(requireActivity(), dateList, this)

            binding?.firstRecycler?.apply {
                layoutManager = LinearLayoutManager(
                    requireActivity(),
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
                isNestedScrollingEnabled = false
                this.adapter = adapter
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Clearing the selection before swapping the list keeps a slot from an earlier date from
     * staying selected. selectedSlotId becomes "", which validateSelection treats as missing.
     */
    private fun showSlots(slotList: ArrayList<SlotsData>) {
        try {
            viewModel.selectedSlot.setValue(null)
            selectedSlotId = ""
            timeSlotAdapter?.setSlots(slotList)
        } catch (e: java.lang.Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * The grid starts empty and is filled only through showSlots. With HORIZONTAL orientation the
     * span count of 3 means three rows that scroll sideways.
     */
    private fun setAdapter() {
        try {
            timeSlotAdapter = ConsultationSlotAdapter(requireActivity(), arrayListOf(), this)
            binding?.secondRecycler?.adapter = timeSlotAdapter
            binding?.secondRecycler?.layoutManager = GridLayoutManager(
                context, 3, RecyclerView.HORIZONTAL, false
            )
            binding?.secondRecycler?.isNestedScrollingEnabled = false
        } catch (e: java.lang.Exception) {
            AppUtils.logException(e)
        }
    }

    fun fetchSlots(isScheduleOrder: Boolean = false) {
        try {
            val request: ConsultationRequestSlotModel?
            val key: String?
            if (doctor == null) {
                request = ConsultationRequestSlotModel(
                    selectedDate,
                    serviceType,
                    AppPreferences.getInstance().getUserId(requireActivity())
                )
                key = "webv1/static_page_content/get_slot_for_consultation"
            } else {
                request = ConsultationRequestSlotModel(
                    selectedDate,
                    doctor?.serviceType,
                    AppPreferences.getInstance().getUserId(requireActivity()),
                    doctor?.doctorId,
                    "all"
                )
                key = "webv1/static_page_content/get_slot_for_speclity_doctor"
            }
            // Each call replaces the previous observer, which is tied to the fragment's view.
            slotsLiveData?.removeObservers(viewLifecycleOwner)
            // Each call gets a fresh LiveData from the view model, so only the newest request's
            // result drives the views.
            val liveData = viewModel.getConsultationSlots(request, key)
            slotsLiveData = liveData
            liveData
                .observe(viewLifecycleOwner, Observer { result ->
                    try {
                        when (result.status) {
                            Resource.Status.LOADING -> {
                                try {
                                    binding?.firstTitle?.visibility = View.GONE
                                    binding?.loadingProgress?.visibility = View.VISIBLE
                                } catch (e: Exception) {
                                    AppUtils.logException(e)
                                }
                            }

                            Resource.Status.SUCCESS -> {
                                try {
                                    binding?.loadingProgress?.visibility = View.GONE
                                    binding?.firstTitle?.visibility = View.GONE
                                } catch (e: Exception) {
                                    AppUtils.logException(e)
                                }
                                // A null payload or null list throws here. The outer catch logs it
                                // after the progress bar has already been hidden, and the grid is
                                // left as it was.
                                val res = result.data!!
                                if (res.status == true) {
                                    val slots = res.data!!
                                    // An empty list clears hasSlots and resets the grid.
                                    hasSlots = slots.isNotEmpty()
                                    showSlots(slots)
                                } else {
                                    showSlots(arrayListOf())
                                    hasSlots = false
                                    binding?.firstTitle?.visibility = View.VISIBLE
                                    binding?.firstTitle?.text = res.message ?: ""
                                }
                            }

                            Resource.Status.ERROR -> {
                                try {
                                    // An error empties the grid and shows a fixed message in place
                                    // of the date title.
                                    showSlots(arrayListOf())
                                    binding?.firstTitle?.visibility = View.VISIBLE
                                    binding?.firstTitle?.text = "Slot not available"
                                    binding?.loadingProgress?.visibility = View.GONE
                                } catch (e: Exception) {
                                    AppUtils.logException(e)
                                }
                                hasSlots = false
                            }
                        }
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                })
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    fun validateSelection() {
        try {
            // Only one toast is ever shown: without a date the slot is not checked at all.
            if (TextUtils.isEmpty(selectedDate)) {
                Toast.makeText(
                    requireActivity(),
                    "Select Date",
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                if (selectedSlotId == null || TextUtils.isEmpty(selectedSlotId)) {
                    Toast.makeText(
                        requireActivity(),
                        "Select Time",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Keeps the view model and the local id in step. The id is what validateSelection checks.
     */
    override fun onSlotSelected(slot: SlotsData) {
        try {
            viewModel.selectedSlot.setValue(slot)
            selectedSlotId = slot.stmId
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Both values are read only when arguments exist; without them doctor stays null and
     * serviceType keeps "9".
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            doctor = requireArguments().getParcelable("doctor_data")
            serviceType = requireArguments().getString("s_type").toString()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        try {
            binding = ConsultationDateTimeBinding.inflate(inflater)
            setupDateList()
            setAdapter()
            // Clears any slot the shared view model kept from an earlier visit each time the view
            // is built.
            viewModel.selectedSlot.setValue(null)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * The position is a day offset from today, matching setupDateList; for example, 2 gives the
     * day after tomorrow. A null position throws here, since this method has no catch.
     */
    override fun onDateSelected(position: Int?) {
        val sdf1 = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DATE, position!!)
        selectedDate = sdf1.format(calendar.getTime())
        fetchSlots()
    }

    companion object
}
