/*
 * A bottom sheet that collects a quantity from 1 to 20 and sends a lead request through
 * BackendDrivenViewModel, either for an instant callback or for a scheduled date and time. Picking
 * a date stores it and opens the time picker right away. Picking a time stores it and swaps the
 * visible view groups. Both submit buttons go through submitLead, which observes the view model's
 * result with the view lifecycle and passes each emission to handleLeadResponse. The binding
 * exists only between onCreateView and onDestroyView, so every UI write uses null-safe access.
 */
package com.tortarex.main.tortarex.backendDriven.ui

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.TimePicker
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.utils.DialogUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.backendDriven.models.LeadRequest
import com.tortarex.main.tortarex.backendDriven.models.LeadResponse
import com.tortarex.main.tortarex.backendDriven.viewModels.BackendDrivenViewModel
import com.tortarex.main.tortarex.databinding.BookingScheduleBottomSheetListDialogBinding
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.ui.repositories.Resource
import java.util.Calendar

class LeadRequestBottomSheet : BottomSheetDialogFragment(), DatePickerDialog.OnDateSetListener,
    TimePickerDialog.OnTimeSetListener {

    /**
     * Assigned in onCreateView and set back to null in onDestroyView, so the fragment holds no
     * view references once its view is destroyed.
     */
    private var binding: BookingScheduleBottomSheetListDialogBinding? = null

    /**
     * Stored as yyyy-MM-dd by onDateSet; selectedTime is stored as HH:mm:ss by onTimeSet, and
     * submitLead joins the two with a space.
     */
    private var selectedDate: String? = null
    private var selectedTime: String? = null
    /**
     * Starts at 1 and is kept between 1 and 20 by decrementQuantity and incrementQuantity.
     */
    private var quantity: Int = 1

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    private val viewModel: BackendDrivenViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    }

    /**
     * Returns false until onDateSet has stored a date and onTimeSet has stored a time, and also
     * returns false if the check throws.
     */
    private fun isSelectionValid(): Boolean {
        return try {
            when {
                (selectedDate == null) && (TextUtils.isEmpty(selectedDate)) -> {
                    false
                }

                (selectedTime == null) && (TextUtils.isEmpty(selectedTime)) -> {
                    false
                }

                else -> {
                    true
                }
            }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
            false
        }
    }

    private fun submitLead(isScheduleCall: Boolean) {
        try {
            // The scheduled path sends "yyyy-MM-dd HH:mm:ss". The instant path sends an empty
            // string, so it needs no picker state.
            val calledFor: String = if (isScheduleCall) "$selectedDate $selectedTime" else ""

            // The city preference is converted with toInt. A non-numeric value throws, the catch
            // below logs it, and no request is sent.
            val request = LeadRequest(
                AppPreferences.getInstance().getUserId(requireActivity()),
                quantity,
                calledFor,
                AppPreferences.getInstance().getCity(requireActivity()).toInt()
            )

            viewModel.requestSecondary(ApiPostRequest(request))
                .observe(viewLifecycleOwner) {
                    // Unchecked cast: the view model's result is assumed to carry a LeadResponse.
                    handleLeadResponse(isScheduleCall, it as Resource<LeadResponse>)
                }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    private fun handleLeadResponse(
        isScheduleCall: Boolean,
        resource: Resource<LeadResponse>
    ) {
        try {
            // LOADING shows the progress dialog and waits for the next emission. ERROR hides it
            // and shows nothing else. Only SUCCESS falls through to read the body.
            when (resource.status) {
                Resource.Status.LOADING -> {
                    AppUtils.showProgressDialog(
                        activity, "Please wait", R.color.white
                    )
                    return
                }

                Resource.Status.SUCCESS -> {

                }

                Resource.Status.ERROR -> {
                    AppUtils.dismissProgressDialog()
                    return
                }
            }

            // Wrapped on its own so that a failure while dismissing is logged and the response is
            // still handled.
            try {
                AppUtils.dismissProgressDialog()
            } catch (ex: Exception) {
                AppUtils.logException(ex)
            }

            val body = resource.data

            // A null body shows nothing and leaves the sheet open.
            if (body != null) {
                // Compared with true because status is nullable, so both null and false take the
                // failure branch. There, a null message makes the !! throw, which the outer catch
                // logs.
                if (body.status == true) {
                    val message =
                        if (isScheduleCall) ("Thank you for submitting your request. Our Health Advisor will contact you at the scheduled time.")
                        else
                            ("Thank you for submitting your request. Our Health Advisor will contact you instantly.")

                    DialogUtils.showAlertDialog(
                        requireActivity(), "", message, false
                    )

                    // The sheet closes only after a successful submission. A failure alert leaves
                    // it open so the user can try again.
                    dismiss()

                } else {
                    DialogUtils.showAlertDialog(
                        requireActivity(), "", body.message!!, true
                    )
                }
            }

        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    /**
     * Function to be executed when user taps the close button
     * @param view View of the close button
     */
    private fun onCloseClicked(view: View) {
        try {
            dismiss()
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    /**
     * Function to be executed when user taps the schedule button
     * @param view View of the schedule button
     */
    private fun onScheduleClicked(view: View) {
        // If no date or time has been chosen, the tap does nothing.
        try {
            if (isSelectionValid()) {
                submitLead(true)
            }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    private fun onInstantClicked(view: View) {
        try {
            // The instant request skips validation because it sends no date or time.
            submitLead(false)
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    fun decrementQuantity() {
        try {
            // 1 is the lower bound: at 1 the tap has no effect and the label is left unchanged.
            if (quantity > 1) {
                --quantity

                binding?.titleText?.text = quantity.toString()
            }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    fun incrementQuantity() {
        try {
            // 20 is the upper bound, matching the check in decrementQuantity.
            if (quantity < 20) {
                ++quantity

                binding?.titleText?.text = quantity.toString()
            }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    fun showDatePicker() {
        try {
            val calendar: Calendar = Calendar.getInstance()
            val year: Int = calendar.get(Calendar.YEAR)
            val month: Int = calendar.get(Calendar.MONTH)
            val day: Int = calendar.get(Calendar.DAY_OF_MONTH)
            val datePickerDialog = DatePickerDialog(
                requireActivity(), R.style.MyDatePicker_calender,
                this@LeadRequestBottomSheet,
                year, month, day
            )

            // Set one second before now so the current day is still the earliest selectable day.
            datePickerDialog.datePicker.minDate = System.currentTimeMillis() - 1000
            val maxDate = Calendar.getInstance()
            // The latest selectable day is one calendar month after today.
            maxDate.add(Calendar.MONTH, 1)
            datePickerDialog.datePicker.maxDate = maxDate.timeInMillis
            datePickerDialog.show()
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    fun showTimePicker() {
        try {
            // The picker opens at 12:01 in 12-hour mode, because the last argument disables the
            // 24-hour view.
            val hour = 12
            val minute = 1

            val timePickerDialog = TimePickerDialog(
                requireActivity(), this, hour, minute, false
            )

            timePickerDialog.show()
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        try {
            binding = BookingScheduleBottomSheetListDialogBinding.inflate(inflater, container, false)
            // Gives the layout's data binding a reference to this fragment. The public quantity
            // and picker methods are not called anywhere else in this class.
            binding?.setUiHandler(this)

            binding?.closeButton?.setOnClickListener { onCloseClicked(it) }
            binding?.slotButton?.setOnClickListener { onScheduleClicked(it) }
            binding?.primaryButton?.setOnClickListener { onInstantClicked(it) }

            return binding?.root
        } catch (ex: Exception) {
            AppUtils.logException(ex)
            // If inflation fails, the fragment gets no view and the click listeners are never set.
            return null
        }
    }

    override fun onDateSet(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        try {
            // monthOfYear is zero-based, so 1 is added. For example, day 5 with month index 2
            // gives "5-3-yyyy", which is then reformatted to yyyy-MM-dd for storage and dd MMM
            // yyyy for the button label.
            val date = dayOfMonth.toString() + "-" + (monthOfYear + 1) + "-" + year
            selectedDate =
                AppUtils.reformatDateWithPattern(date, "dd-MM-yyyy", "yyyy-MM-dd")
            val formattedDate =
                AppUtils.reformatDateWithPattern(
                    selectedDate,
                    "yyyy-MM-dd",
                    "dd MMM yyyy"
                )

            binding?.confirmButton?.text = formattedDate

            // Opening the time picker right after a date is chosen guides the user straight
            // through both parts of the schedule.
            showTimePicker()
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {}

    /**
     * Called by the time picker that onDateSet opens, so a date is normally already set when this
     * runs.
     */
    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        try {
            // Hides the first group and shows the second once a time is chosen.
            binding?.secondGroup?.visibility = View.VISIBLE
            binding?.firstGroup?.visibility = View.GONE

            // The raw string is unpadded, for example 9:5:00 for 9:05, and is passed through the
            // HH:mm:ss pattern before storage. The button then shows the 12-hour form with an
            // AM/PM marker.
            selectedTime =
                AppUtils.reformatDateWithPattern(
                    "$hourOfDay:$minute:00",
                    "HH:mm:ss",
                    "HH:mm:ss"
                )
            val formattedTime =
                AppUtils.reformatDateWithPattern(selectedTime, "HH:mm:ss", "hh:mm aaa")

            binding?.applyButton?.text = formattedTime
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }
}
