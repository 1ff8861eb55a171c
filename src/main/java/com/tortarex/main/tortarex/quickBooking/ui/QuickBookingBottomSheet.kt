/*
 * Shows a quick-booking bottom sheet where the user confirms an address, picks a time slot and
 * books it. The address label and a hosted TimeSlotFragment come from the parcelled
 * QuickBookingResponse.Data. When the dialog is shown, a floating bar with a summary text and a
 * book button is added. onSlotSelected stores the slot id and enables the button. Book opens a
 * confirmation dialog, and Yes sends a QBookingRequest through the view model. A non-empty booking
 * id in the result goes to the host's QuickBookingListener and closes the sheet. Changing the
 * address through AddressPickerSheet clears the chosen slot.
 */
package com.tortarex.main.tortarex.quickBooking.ui

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.checkout.TimeSlotFragment
import com.tortarex.main.tortarex.checkout.models.TimeSlots
import com.tortarex.main.tortarex.databinding.AbstractAddressSelectBinding
import com.tortarex.main.tortarex.databinding.QuickBookingFloatLayoutBinding
import com.tortarex.main.tortarex.freeText.repositories.FreeTextRepository
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.home.models.AppLeadRequest
import com.tortarex.main.tortarex.home.viewModels.HomeScreenViewModel
import com.tortarex.main.tortarex.models.AddressResponse
import com.tortarex.main.tortarex.quickBooking.model.QBookingRequest
import com.tortarex.main.tortarex.quickBooking.model.QBookingResponse
import com.tortarex.main.tortarex.quickBooking.model.QuickBookingResponse
import com.tortarex.main.tortarex.ui.repositories.Resource
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

/**
 * Implements AddressSelectListener so the AddressPickerSheet opened from the change-address button
 * reports its choice back through onAddressSelected.
 */
class QuickBookingBottomSheet : BottomSheetDialogFragment(),AddressPickerSheet.AddressSelectListener {


    /**
     * Scoped to this fragment, so the booking request's LiveData is tied to this sheet rather than
     * to the host activity.
     */
    private val viewModel: HomeScreenViewModel by viewModels()

    /**
     * Set in onCreateView; holds the address labels and the close and change-address buttons.
     */
    private var sheetBinding: AbstractAddressSelectBinding? = null
    /**
     * Stays null until the dialog's show listener runs setupDialogView, so every slotBinding?.
     * call made before then does nothing.
     */
    private var slotBinding: QuickBookingFloatLayoutBinding? = null

    /**
     * The address id sent in the booking request. showAddress updates it only when it gets a
     * non-null address.
     */
    private var addressId: String? = null
    private var selectedAddress: AddressResponse.Address? = null

    private var quickData: QuickBookingResponse.Data? = null
    /**
     * Set by onSlotSelected and cleared by resetSlot and onAddressSelected. onConfirmed books only
     * when this and addressId are both non-empty.
     */
    private var timeSlotId: String? = null
    /**
     * Formats the chosen day as a short month name, two-digit day and short weekday in the device
     * locale, for example "Mar 05, Tue".
     */
    private val dateFormat = SimpleDateFormat("MMM dd, E", Locale.getDefault())

    private var callback: BookingCallback? = null
    private var listener: QuickBookingListener? = null

    interface BookingCallback {
    }

    companion object {

        /**
         * The address and data go into the arguments bundle so they survive fragment recreation;
         * the callback is kept only in a field.
         */
        fun newInstance(
            booking: AddressResponse.Address?,
            data: QuickBookingResponse.Data?,
            callback: BookingCallback?
        ): QuickBookingBottomSheet {

            return QuickBookingBottomSheet().apply {
                this.callback = callback
                arguments = Bundle().apply {
                    putParcelable("address_slot", booking)
                    putParcelable("quick_data", data)
                }
            }
        }
    }


    override fun getTheme(): Int = R.style.BottomSheetDialogTheme



    /**
     * Send an app lead with the given UTM id.
     */
    private fun sendAppLead(utmId: String) {
        try {
            val lead = AppLeadRequest().apply {
                user_id = AppPreferences.getInstance().getUserId(requireActivity())
                city_id = AppPreferences.getInstance().getCity(requireActivity())
                lead_city_name = AppPreferences.getInstance().getCurrentLocationName(requireActivity())
                utm_id = utmId
                gclid = AppPreferences.getInstance().getGclId(requireActivity())
            }
            FreeTextRepository.INSTANCE.saveLead("", ApiPostRequest(lead))
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Handle booking result and notify listener.
     */
    private fun handleBookingResult(bookingId: String?) {
        try {
            // A null or empty booking id is treated as a failed booking: the button comes back and
            // the sheet stays open.
            if (!bookingId.isNullOrEmpty()) {
                 listener?.onBookingConfirmed(bookingId)
                dismiss()
            } else {
                slotBinding?.loadingBar?.visibility = View.GONE
                slotBinding?.bookButton?.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Show book button and hide loading indicator.
     */
    private fun showBookButton() {
        try {
            slotBinding?.loadingBar?.visibility = View.GONE
            slotBinding?.bookButton?.visibility = View.VISIBLE
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Show booking response message as toast.
     */
    private fun showResponseMessage(response: QBookingResponse?) {
        try {
            val message = response?.message
            if (!message.isNullOrEmpty()) {
                AppUtils.showToast(requireActivity(), message)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Fails fast with a RuntimeException if the host context does not implement
     * QuickBookingListener, so listener is non-null whenever a booking result arrives.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = when (context) {
             is QuickBookingListener -> context
            else -> throw RuntimeException("$context must implement QuickBookingListener")
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Setup dialog view with slot selection.
     */
    private fun setupDialogView(dialog: DialogInterface) {
        // Looks up the view with id container inside the dialog, the same id used as the child
        // fragment container, and pins the floating layout to its bottom edge at full width.
        val bottomSheet = this.dialog?.findViewById<FrameLayout>(R.id.container)
        slotBinding = QuickBookingFloatLayoutBinding.inflate(LayoutInflater.from(requireContext()))

        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        )
        bottomSheet?.addView(slotBinding!!.root, layoutParams)

        // The button stays disabled and the summary shows a placeholder until onSlotSelected
        // supplies a slot.
        slotBinding?.bookButton?.isEnabled = false
        slotBinding?.priceText?.text = "-- --"
        slotBinding?.bookButton?.setOnClickListener { onBookClicked(it) }
    }

    /**
     * Handle book button click - show confirmation dialog.
     */
    private fun onBookClicked(view: View) {
        showConfirmDialog()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        try {
            // The floating bar is built in the show listener rather than here because the dialog's
            // content view and its container only exist once the dialog is shown.
            dialog.setOnShowListener { setupDialogView(it) }

        } catch (e: Exception) {
            AppUtils.logException(e)
        }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Any exception while building the view is logged, recorded as an app lead with the drop
        // UTM id, and yields a null view.
        try {
            sheetBinding =  DataBindingUtil.inflate(inflater, R.layout.time_slot_bottom_sheet, container, false)

            /** Handle address and slot data from arguments */
            arguments?.let {

                val argAddress: AddressResponse.Address? = it.getParcelable("address_slot")
                quickData  = it.getParcelable("quick_data")

                // Only the first address of quickData is used to seed both the time-slot fragment
                // and the label. An empty list throws here and ends up in the catch below.
                val address = quickData?.address?.get(0)
                replaceFragment(TimeSlotFragment.newInstanceWithAddress(address, true) , R.id.container)
                showAddress(quickData?.address?.get(0))
            }
                sheetBinding?.closeButton?.setOnClickListener { onCloseClicked(it) }
                sheetBinding?.addAddressButton?.setOnClickListener { onChangeAddressClicked(it) }


            return sheetBinding?.root
        } catch (e: Exception) {
            AppUtils.logException(e)
            try {
                sendAppLead("app_express_booking_drop")
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
            return null
        }
    }

    /**
     * Handle close button click.
     */
    private fun onCloseClicked(view: View) {
        try {
            dismiss()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Handle change address button click - show address picker.
     */
    private fun onChangeAddressClicked(view: View) {
        try {
            quickData?.let { data ->
                if (data.address.size > 0) {
                    AddressPickerSheet.newInstance(data.address, this)
                        .show(requireActivity().supportFragmentManager, "time_slot_sheet")
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Replace current fragment with new fragment.
     */
    private fun replaceFragment(fragment: Fragment, containerId: Int) {
        try {
            // Uses the child fragment manager so the time-slot fragment belongs to this sheet.
            // commit() is asynchronous, so the fragment is attached on a later frame.
            childFragmentManager.beginTransaction().apply {
                replace(containerId, fragment)
                commit()
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Book slot with given parameters.
     */
    private fun bookSlot(timeSlotId: String, addressId: String) {
        try {
            val request = QBookingRequest().apply {
                cityId = AppPreferences.getInstance().getCity(requireActivity())
                userId = AppPreferences.getInstance().getUserId(requireActivity())
                this.timeSlotId = timeSlotId
                this.addressId = addressId
            }

                // The observer is bound to the view lifecycle, so booking updates stop being
                // delivered once this sheet's view is destroyed.
                viewModel.fetchCategories(ApiPostRequest(request)).observe(viewLifecycleOwner) { resource ->
                handleBookingState(resource)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Handle booking resource state changes.
     */
    private fun handleBookingState(resource: Resource<*>) {
        try {
            // LOADING swaps the book button for the progress bar. SUCCESS and ERROR restore the
            // button unless a booking id is confirmed. Any other status changes nothing.
            when (resource.status) {
                Resource.Status.LOADING -> {
                    try {
                        slotBinding?.loadingBar?.visibility = View.VISIBLE
                        slotBinding?.bookButton?.visibility = View.GONE
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }

                Resource.Status.SUCCESS -> {
                    val response = resource.data as QBookingResponse?
                    if (response?.status == true) {
                        response.data?.let { data ->
                            handleBookingResult(data.bookingId)
                        } ?: run {
                            showBookButton()
                        }
                    } else {
                        showBookButton()
                        showResponseMessage(response)
                    }
                }

                Resource.Status.ERROR -> showBookButton()
                else -> Unit
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * The newly chosen address updates the label and the hosted TimeSlotFragment, if that is the
     * current child. The two blocks have separate try/catch, so the slot reset still runs if the
     * UI update throws.
     */
    override fun onAddressSelected(address: AddressResponse.Address) {


        // Update bottom sheet UI

        try {
            showAddress(address)
            // Update fragment
            val fragment = childFragmentManager.findFragmentById(R.id.container)
            if (fragment is TimeSlotFragment) {
                fragment.updateAddress(address)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

        try {
            // Reset floating sheet
            timeSlotId = null
            slotBinding?.bookButton?.isEnabled = false
            slotBinding?.priceText?.text = "-- --"
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Show address details in the UI.
     */
    private fun showAddress(address: AddressResponse.Address?) {
        try {
            // A null address clears only selectedAddress. addressId and the labels keep their
            // previous values.
            if (address != null) {
                selectedAddress = address
                sheetBinding?.houseNoText?.text = address.houseNo
                sheetBinding?.localityText?.text = "" + address.localityName
                addressId = address.id
            } else {
                selectedAddress = null
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }



    /**
     * Show confirmation dialog for booking.
     */
    private fun showConfirmDialog() {
        try {
            val view = LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_home_visit, null)
            // Not cancelable, so only the Yes or No buttons close this dialog. If the layout lacks
            // either button, that button gets no listener.
            val dialog = MaterialAlertDialogBuilder(requireActivity(), R.style.MaterialAlertDialog_Rounded)
                .setView(view)
                .setCancelable(false)
                .create()

            view.findViewById<MaterialButton>(R.id.btnYes)?.setOnClickListener { onConfirmed(dialog, it) }
            view.findViewById<MaterialButton>(R.id.btnNo)?.setOnClickListener { dismissDialog(dialog, it) }
            dialog.show()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Handle confirmation in dialog.
     */
    private fun onConfirmed(dialog: AlertDialog, view: View) {
        try {
            // Even with the button enabled, no request is sent unless both ids are non-empty, for
            // example when the selected slot had no slotId. The dialog is dismissed in every case.
            if (!timeSlotId.isNullOrEmpty() && !addressId.isNullOrEmpty()) {
                bookSlot(timeSlotId!!, addressId!!)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        dialog.dismiss()
    }

    /**
     * Dismiss dialog.
     */
    private fun dismissDialog(dialog: AlertDialog, view: View) {
        dialog.dismiss()
    }

    /**
     * Reset selected time slot and disable book button.
     */
    fun resetSlot() {
        try {
            timeSlotId = null
            slotBinding?.bookButton?.isEnabled = false
            slotBinding?.priceText?.text = "-- --"
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Display selected time slot details in the floating sheet.
     */
    fun onSlotSelected(
        slotItems: ArrayList<TimeSlots.TimeSlotItem?>?,
        index: Int,
        dateHeader: String?,
        selectedCalendar: Calendar?
    ) {
        try {
            // An index outside slotItems throws here, and the catch leaves the previous slot and
            // button state unchanged.
            val selectedSlot = slotItems?.get(index)
            // Keeps only the text before the first space of the 12-hour start time. The end time
            // keeps its full formatted text, uppercased.
            val formattedStart =
                AppUtils.get12HourFrom24HourTime(selectedSlot?.startTime)
                    .split(" ".toRegex())
                    .dropLastWhile { it.isEmpty() }
                    .toTypedArray()[0]
            val formattedEnd =
                AppUtils.get12HourFrom24HourTime(selectedSlot?.endTime).uppercase(Locale.getDefault())

            val slotTime = String.format("%s - %s", formattedStart, formattedEnd)
            // The summary is the formatted day followed by the "start - end" range.
            val dateStr = if (selectedCalendar != null) dateFormat.format(selectedCalendar.time) else null
            val slotInfo = "$dateStr $slotTime"

            slotBinding?.bottomLayout?.visibility = View.VISIBLE
            slotBinding?.priceText?.text = slotInfo
            slotBinding?.bookButton?.isEnabled = true
            this.timeSlotId = selectedSlot?.slotId
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onResume() {
        super.onResume()


    }

        /**
         * Must be implemented by the host, as onAttach enforces. It receives only non-empty
         * booking ids, just before the sheet dismisses itself.
         */
        interface QuickBookingListener {
        fun onBookingConfirmed(bookingId: String)
    }
}
