/*
 * Lets the user pick a consultation date within the next seven days and then one of the time slots
 * the server offers for it. The picked date and slot are written to the activity-scoped
 * DoctorConsultationViewModel. Tapping the input field opens the date picker, and onDateSet stores
 * the date and calls fetchSlots. fetchSlots picks an endpoint by whether specialityId is set and
 * sends each result to handleSlotResponse. That method either fills the slot spinner or shows an
 * error, and the spinner's listener writes the chosen slot back to the view model.
 * consultationType and specialityId arrive through view model observers, and the host calls
 * validateSelection to show missing-input messages.
 */
package com.tortarex.main.tortarex.doctorConsultation.ui

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.DatePicker
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.SelectDateTimeFragmentBinding
import com.tortarex.main.tortarex.doctorConsultation.models.ConsultationRequestSlotModel
import com.tortarex.main.tortarex.doctorConsultation.models.ConsultationSlotModel
import com.tortarex.main.tortarex.doctorConsultation.viewmodel.DoctorConsultationViewModel
import com.tortarex.main.tortarex.ui.repositories.Resource
import java.util.Calendar

class SelectDateTimeFragment : Fragment(), DatePickerDialog.OnDateSetListener {

    private lateinit var binding: SelectDateTimeFragmentBinding
    /**
     * Date in year-month-day order as sent in the slot request; empty means nothing picked yet,
     * which blocks the refetch in observeConsultationType and triggers "Enter date" in
     * validateSelection.
     */
    private var selectedDate: String = ""
    /**
     * Label text of the chosen spinner entry ("start - end"), or null while the placeholder row is
     * selected.
     */
    private var selectedTimeSlot: String? = null
    private lateinit var datePickerDialog: DatePickerDialog
    /**
     * Used until the view model's consultationType emits one.
     */
    private var consultationType: String = "9"

    private var specialityId: String? = null
    /**
     * True only after a successful response with at least one slot; validateSelection checks for a
     * time slot only in that case.
     */
    private var slotsAvailable = false

    private lateinit var viewModel: DoctorConsultationViewModel

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SelectDateTimeFragmentBinding.inflate(inflater)
        // The view model is fetched first because both observers and every later fetch read it; a
        // failure here is only logged, leaving the lateinit field unset.
        initViewModel()
        setupDatePicker()
        return binding.root
    }

    private fun setupDatePicker() {
        binding.inputField.setOnClickListener { view ->
            showDatePicker()
        }
    }

    private fun initViewModel() {
        try {
            // Scoped to the activity, so this instance is shared with the other fragments of the
            // same activity.
            viewModel = ViewModelProvider(requireActivity()).get(DoctorConsultationViewModel::class.java)
            observeConsultationType()
            observeSpecialityId()

        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    /**
     * get consultation type and fetch slots by that type
     */
    private fun observeConsultationType() {
        try {
            viewModel.getConsultationType().observe(viewLifecycleOwner) { consultType ->
                consultationType = consultType
                // A new type triggers a refetch only once a date exists; before that it is just
                // kept for the first fetch.
                if (!TextUtils.isEmpty(selectedDate)) {
                    fetchSlots()
                }
            }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }


    private fun observeSpecialityId() {
        try {
            // A non-null value from getRescheduleResult switches fetchSlots to the speciality
            // endpoint on its next call.
            viewModel.getRescheduleResult().observe(viewLifecycleOwner) { speciality ->
                specialityId = speciality
            }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    override fun onDateSet(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        try {
            // DatePicker months are zero-based, so monthOfYear 0 becomes 1 before formatting; the
            // request string is year-m-d while the field shows d-m-year.
            val m = AppUtils.getTwoDecimalValue(monthOfYear + 1)
            val d = AppUtils.getTwoDecimalValue(dayOfMonth)
            selectedDate = "$year-$m-$d"
            //set date
            viewModel.getSelectedDate().value = selectedDate
            binding.inputField.setText("$d-$m-$year")
            if (!TextUtils.isEmpty(selectedDate)) {
                // Clears any earlier "Enter date" or "Slot not available." error before the new
                // fetch decides what to show.
                binding.inputLayout.error = null
                fetchSlots()
            }

        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    /**
     * fetch slots as user select date
     */
    fun fetchSlots(showLoader: Boolean = false) {
        try {
            val doctorConsultationUrl: String
            val request: ConsultationRequestSlotModel
            // Without a speciality the request carries date, type and user id; with one it also
            // carries specialityId and the fixed value "all".
            if (specialityId == null) {
                doctorConsultationUrl = "webv1/static_page_content/get_slot_for_consultation"
                request = ConsultationRequestSlotModel(
                    selectedDate,
                    consultationType,
                    AppPreferences.getInstance().getUserId(requireActivity())
                )
            } else {
                doctorConsultationUrl = "webv1/static_page_content/get_slot_for_speclity_doctor"
                request = ConsultationRequestSlotModel(
                    selectedDate,
                    consultationType,
                    AppPreferences.getInstance().getUserId(requireActivity()),
                    specialityId,
                    "all"
                )
            }

            viewModel.getConsultationSlots(request, doctorConsultationUrl)
                .observe(viewLifecycleOwner) { response: Resource<*> ->
                    handleSlotResponse(showLoader, response)
                }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    /**
     * update UI with fetched slots
     */
    private fun handleSlotResponse(noLoader: Boolean, response: Resource<*>) {
        try {
            when (response.status) {
                // The dialog shown here is dismissed in SUCCESS or ERROR under the same noLoader
                // check.
                Resource.Status.LOADING -> if (!noLoader) {
                    AppUtils.showProgressDialog(
                        requireActivity(),
                        "fetching time slot...",
                        R.color.white
                    )
                }

                Resource.Status.SUCCESS -> {
                    if (!noLoader) {
                        AppUtils.dismissProgressDialog()
                    }
                    // If data is not a ConsultationSlotModel the cast throws and the outer catch
                    // only logs it, leaving the UI as it was.
                    val slots = response.data as ConsultationSlotModel
                    if (slots.status == true) {
                        val slotArr = slots.data
                        if (slotArr != null && slotArr.isNotEmpty()) {
                            slotsAvailable = true
                            binding.timeLayout.visibility = View.VISIBLE
                            binding.inputLayout.error = null
                            val spinnerArray = ArrayList<String>()
                            // The placeholder takes position 0, so slot i of slotArr sits at
                            // spinner position i + 1; populateSlotSpinner maps back with position
                            // - 1.
                            spinnerArray.add("Select slot")
                            for (slot in slotArr) {
                                spinnerArray.add("${slot.time} - ${slot.endTime}")
                            }
                            populateSlotSpinner(spinnerArray, slotArr)
                        } else {
                            slotsAvailable = false
                            binding.timeLayout.visibility = View.GONE
                            binding.inputLayout.error = "Slot not available."
                        }

                    } else {
                        slotsAvailable = false
                        binding.timeLayout.visibility = View.GONE
                        // A false status shows the server's message as the error, which is null
                        // and so clears the error if the server sent none.
                        val message: String? = slots.message
                        binding.inputLayout.error = message
                    }
                }

                // Any failed request hides the slot row and marks slots unavailable, the same as
                // an empty list.
                Resource.Status.ERROR -> try {
                    slotsAvailable = false
                    binding.timeLayout.visibility = View.GONE
                    binding.inputLayout.error = "Slot not available."
                    if (!noLoader) {
                        AppUtils.dismissProgressDialog()
                    }
                } catch (ex: Exception) {
                    try {
                        AppUtils.logException(ex)
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }

                else -> {}
            }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    private fun populateSlotSpinner(
        spinnerArray: ArrayList<String>,
        slotArr: ArrayList<ConsultationSlotModel.SlotsData>
    ) {
        try {
            val arrayAdapter: ArrayAdapter<*> = ArrayAdapter<String>(
                requireActivity(),
                android.R.layout.simple_spinner_item,
                spinnerArray
            )
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.timeSpinner.adapter = arrayAdapter
            binding.timeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View,
                    position: Int,
                    id: Long
                ) {
                    // Position 0 is the placeholder; it clears both the local slot and the view
                    // model's value. Position 2 stores slotArr[1].
                    if (position <= 0) {
                        selectedTimeSlot = null
                        viewModel.getDocumentResult().value = null
                    } else {
                        val item = parent.getItemAtPosition(position)
                        selectedTimeSlot = item.toString()
                        viewModel.getDocumentResult().value = slotArr[position - 1]
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        } catch (ex: Exception) {
            AppUtils.logException(ex)

        }
    }

    /**
     * date picker dialog
     */
    fun showDatePicker() {
        try {
            val c = Calendar.getInstance()
            datePickerDialog = DatePickerDialog(
                requireActivity(), R.style.MyDatePicker_calender,
                this, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)
            )
            // The minimum is one second before now, so today stays selectable; with the maximum at
            // today plus 6 days the window is seven days.
            datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000)
            val maxDateCalendar = Calendar.getInstance()
            maxDateCalendar.add(Calendar.DAY_OF_MONTH, 6)
            datePickerDialog.getDatePicker().setMaxDate(maxDateCalendar.timeInMillis)
            datePickerDialog.show()
        } catch (ex: Exception) {
            AppUtils.logException(ex)

        }
    }

    /**
     * Only shows messages and returns nothing. When a date is set but slotsAvailable is false, no
     * branch runs, so the error from the last fetch stays visible.
     */
    fun validateSelection() {
        try {
            if (TextUtils.isEmpty(selectedDate)) {
                binding.inputLayout.error = "Enter date"
            } else if (slotsAvailable) {
                if (selectedTimeSlot == null || TextUtils.isEmpty(selectedTimeSlot)) {
                    binding.inputLayout.error = null
                    binding.labelText.visibility = View.VISIBLE
                    binding.labelText.text = "Enter time slot"
                } else {
                    binding.labelText.visibility = View.GONE
                    binding.inputLayout.error = null
                }
            }
        }catch (ex :Exception){
            AppUtils.logException(ex)

        }
    }

}
