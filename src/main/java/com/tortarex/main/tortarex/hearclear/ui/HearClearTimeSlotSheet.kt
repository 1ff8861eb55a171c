/*
 * Shows a bottom sheet where the user picks a date, a time slot and, for types containing
 * "book_test", an address, then either opens checkout or confirms the booking through the view
 * model. newInstance packs the slot data, type and price banner into arguments, which onCreateView
 * reads to fill the date and slot lists and the address block. When the dialog is shown, a
 * floating confirm bar is added to it. The adapter callbacks store the picks in shared fields and
 * enable that bar once the required fields are set. Proceed sends the picks to
 * HearClearCheckoutActivity when the banner price is above zero, and otherwise posts a confirm
 * request whose result drives a progress dialog, an alert or a confirmation dialog leading to the
 * booking detail screen.
 */
package com.tortarex.main.tortarex.hearclear.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.HearClearFloatLayoutBinding
import com.tortarex.main.tortarex.databinding.HearClearTimeSlotBottomSheetBinding
import com.tortarex.main.tortarex.hearclear.adapter.DateAdapter
import com.tortarex.main.tortarex.hearclear.adapter.TimeSlotAdapter
import com.tortarex.main.tortarex.hearclear.models.HearClearConfirmRequest
import com.tortarex.main.tortarex.hearclear.models.HearClearDataResponse
import com.tortarex.main.tortarex.hearclear.models.HearClearSlotAddressResponse
import com.tortarex.main.tortarex.hearclear.models.HearClearSubmitResponse
import com.tortarex.main.tortarex.hearclear.viewModels.HearClearViewModel
import com.tortarex.main.tortarex.models.AddressResponse
import com.tortarex.main.tortarex.ui.repositories.Resource
import com.tortarex.main.tortarex.utils.DateUtil

/**
 * A bottom sheet dialog fragment that allows users to select date, time, and address for HearClear booking.
 * Handles both "book_test" and consultation flows, and displays available dates, time slots, and address details.
 */
class HearClearTimeSlotSheet : BottomSheetDialogFragment(), AddressListBottomSheet.AddressSelectListener,
    TimeSlotAdapter.OnTimeSlotSelectedListener,
    DateAdapter.DateSelectListener {

    /**
     * Assigned in onCreateView and dereferenced with !! afterwards, so it must not be read before
     * the view is inflated.
     */
    private var binding: HearClearTimeSlotBottomSheetBinding? = null
    /**
     * Scoped to this fragment by viewModels(), so the confirm call lives as long as the sheet
     * does.
     */
    private val viewModel: HearClearViewModel by viewModels()
    private var selectedAddress: AddressResponse.Address? = null
    /**
     * Set only by showAddress with a non-null address and never cleared, so it stays null in a
     * flow where no address is shown; it is sent to checkout and to the confirm request.
     */
    private var addressId: String? = null
    /**
     * The "book_test" substring test on this value picks the flow in onCreateView, onSheetShown,
     * the selection handlers, confirmBooking and the confirmation dialog title.
     */
    private var addressType: String? = null
    /**
     * Raw date string from DateAdapter; it is sent as-is and only formatted through DateUtil for
     * display.
     */
    private var slotDate: String? = null
    /**
     * The enable checks test this day label, not slotDate; it is also the summary text if date
     * formatting fails.
     */
    private var slotDayLabel: String? = null
    private var slotTime: String? = null
    private var slotAddressData: HearClearSlotAddressResponse.Data? = null
    /**
     * Its price decides between checkout and direct confirmation in onProceedClicked.
     */
    private var priceBanner: HearClearSubmitResponse.HearClearBanner? = null

    /**
     * Creates the dialog and sets up the show listener.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // BottomSheetDialogFragment builds a BottomSheetDialog, which is why this cast holds.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        try {
            // The floating bar is added only once the dialog is showing, when its view hierarchy
            // and container exist.
            dialog.setOnShowListener(DialogInterface.OnShowListener { dialogInterface: DialogInterface? ->
                this.onSheetShown(
                    dialogInterface!!
                )
            })
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
        return dialog
    }

    /**
     * Inflates the layout and initializes UI.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        try {
            // Not attached to the container; the fragment framework attaches the returned root
            // itself.
            binding = DataBindingUtil.inflate<HearClearTimeSlotBottomSheetBinding?>(
                inflater,
                R.layout.hear_clear_time_slot_bottom_sheet,
                container,
                false
            )

            // With no arguments, no adapters are set, so no date or slot can be picked and the
            // confirm bar stays disabled.
            if (arguments != null) {
                try {
                    // Read in its own try so a failure here still lets the slot data below load.
                    priceBanner =
                        requireArguments().getParcelable<HearClearSubmitResponse.HearClearBanner?>("hear_clear_price_data")
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }

                // Set count text based on address type and populate address/date/time fields
                slotAddressData =
                    requireArguments().getParcelable<HearClearSlotAddressResponse.Data?>("slot_address_data")
                addressType = requireArguments().getString("slot_address_type")
                // book_test shows the specialist message and the default address; any other type
                // hides the address block and retitles the sheet.
                if (addressType?.contains("book_test") == true) {
                    try {
                        binding!!.statusText.text = getString(R.string.our_specialist_will_call_you_)
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                    try {
                        // A default address fills addressId up front, so in this flow a date and
                        // slot pick alone can enable confirm.
                        showAddress(slotAddressData?.default_address)
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                } else {
                    binding!!.contentLayout.visibility = View.GONE
                    binding!!.countText.text = "Schedule Consultation"
                }
                // A null or empty list leaves that RecyclerView with no adapter.
                showAvailableDates(slotAddressData?.available_dates)
                showTimeSlots(slotAddressData?.time_slots)
            }

            binding!!.closeButton.setOnClickListener { view: View? ->
                this.onCloseClicked(
                    view!!
                )
            }
            // This button opens the address picker rather than submitting; booking goes through
            // the floating bar's confirm button.
            binding!!.submitButton.setOnClickListener { view: View? ->
                this.onAddressClicked(
                    view!!
                )
            }
            // Any exception while building the view is logged and null is returned, leaving the
            // sheet without content.
            return binding!!.getRoot()
        } catch (ex: Exception) {
            AppUtils.logException(ex)
            return null
        }
    }

    /**
     * Called when dialog is shown. Adds and configures the floating bottom sheet.
     */
    private fun onSheetShown(dialogInterface: DialogInterface) {
        // Looked up in the dialog's view tree; if it is missing, the bar is still inflated and
        // updated by callbacks but never attached.
        val sheet = dialog?.findViewById<FrameLayout?>(R.id.container)
        sheetBinding =
            HearClearFloatLayoutBinding.inflate(LayoutInflater.from(requireContext()))
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        )
        if (sheet != null) {
            sheet.addView(sheetBinding!!.getRoot(), layoutParams)
        }

        // Starts disabled with a placeholder summary until the update checks find all required
        // picks.
        sheetBinding!!.confirmButton.setEnabled(false)
        sheetBinding!!.slotSummaryText.text = "-- --"
        if (addressType?.contains("book_test") == true) {
            sheetBinding!!.slotLabelText.text = "Home Testing Appointment Slot"
        } else {
            sheetBinding!!.slotLabelText.text = "Online consultation time slot"
        }
        sheetBinding!!.confirmButton.setOnClickListener { view: View? ->
            this.onProceedClicked(
                view!!
            )
        }
    }

    /**
     * Handles the proceed button click either to open checkout or confirm booking.
     */
    private fun onProceedClicked(view: View) {
        try {
            // A null banner or price counts as 0. For example, a price of 499 opens checkout with
            // the address id, date and time, while 0 calls confirmBooking.
            if ((priceBanner?.price ?: 0) > 0) {
                // Navigate to checkout if price > 0
                val i = Intent(requireActivity(), HearClearCheckoutActivity::class.java)
                i.putExtra("hear_clear_price_data", priceBanner)
                // In flows where no address was shown, addressId is null here.
                i.putExtra("address_id_hear", addressId)
                i.putExtra("slot_date_hear", slotDate)
                i.putExtra("slot_time_hear", slotTime)

                startActivity(i)
            } else {
                confirmBooking()
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Handles close button click.
     */
    private fun onCloseClicked(view: View) {
        try {
            dismiss()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    /**
     * Opens the address list bottom sheet.
     */
    private fun onAddressClicked(view: View) {
        try {
            // The sheet passes itself as listener, so the chosen address comes back through
            // onAddressChosen.
            AddressListBottomSheet.Companion.newInstance(
                null,
                this
            ).show(requireActivity().supportFragmentManager, "AddressBottomSheet")
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Displays address details in the UI.
     */
    private fun showAddress(address: AddressResponse.Address?) {
        try {
            // A null address clears selectedAddress only; the earlier addressId and texts stay as
            // they were.
            if (address != null) {
                binding!!.contentLayout.visibility = View.VISIBLE
                selectedAddress = address
                binding!!.subtitleText.text = address.houseNo
                val builder = StringBuilder()
                // address and localityName are joined in that order with nothing inserted between
                // them, and either is skipped when null.
                if (address.address != null) {
                    builder.append(address.address)
                }
                if (address.localityName != null) {
                    builder.append(address.localityName)
                }

                binding!!.headerText.text = builder.toString()
                // This id is what the book_test enable check requires.
                addressId = address.id
            } else {
                selectedAddress = null
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * On attach lifecycle.
     */
    @SuppressLint("NewApi")
    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    /**
     * On resume lifecycle.
     */
    override fun onResume() {
        super.onResume()
    }

    /**
     * On create lifecycle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Handler for date selection.
     */
    override fun onDateSelected(date: String?, day: String?) {
        // A date pick first shows just the formatted date; the enable check then replaces it with
        // date plus time once a slot is also chosen.
        try {
            slotDate = date
            slotDayLabel = day
            if (date != null) {
                sheetBinding?.slotSummaryText?.text = DateUtil.formatOrdinalDate(date)
            }
            // book_test requires an address in addition to date and slot.
            if (addressType?.contains("book_test") == true) updateConfirmStateWithAddress()
            else updateConfirmStateWithoutAddress()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Handler for time slot selection.
     */
    override fun onSlotSelected(slot: String?) {
        try {
            // Until both picks exist, the summary shows only this slot text.
            slotTime = slot
            try {
                sheetBinding?.slotSummaryText?.text = slot
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
            if (addressType?.contains("book_test") == true) updateConfirmStateWithAddress()
            else updateConfirmStateWithoutAddress()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Calls API to confirm booking and shows status.
     */
    private fun confirmBooking() {
        try {
            // The request combines stored user id and city with the current picks.
            val req = HearClearConfirmRequest()
            req.user_id =
                AppPreferences.getInstance().getUserId(requireActivity())
            req.city =
                AppPreferences.getInstance().getCity(requireActivity())
            // The type string itself is sent as the user response.
            req.user_response = addressType
            req.slot_time = slotTime
            req.slot_date = slotDate

            // Like the contains("book_test") checks used elsewhere, any type containing
            // "book_test" sends the chosen address id.
            if (addressType?.contains("book_test") == true) {
                req.address_id = addressId
            } else {
                // Flows that do not contain "book_test" send an empty string rather than null.
                req.address_id = ""
            }

            // Results are delivered while the view lifecycle is active and are routed to
            // handleBookingResult.
            viewModel.confirmHearClear(req).observe(getViewLifecycleOwner()) { resource: Resource<*>? ->
                this.handleBookingResult(
                    resource
                )
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Handles result from booking API.
     */
    private fun handleBookingResult(resource: Resource<*>?) {
        try {
            // A null resource throws here, and the outer catch logs it without any UI change.
            when (resource!!.status) {
                // Closes the progress dialog opened in the LOADING branch before reading the body.
                Resource.Status.SUCCESS -> {
                    try {
                        AppUtils.dismissProgressDialog()
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                    try {
                        val response = resource.data as HearClearDataResponse?
                        if (response != null) {
                            // status true opens the confirmation dialog with the returned data;
                            // otherwise the server message is shown in an alert only if it is
                            // non-empty.
                            if (response.status == true) {
                                showConfirmationDialog(response.message, addressType, response.data)
                            } else {
                                try {
                                    val message = response.message
                                    if (message != null && message.length != 0) {
                                        AppUtils.showAlert(requireActivity(), message)
                                    }
                                } catch (e: Exception) {
                                    AppUtils.logException(e)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                    // Set on every SUCCESS, whether the body was null, true or false.
                    AppPreferences.getInstance().setSublmitQuestion(requireActivity(), true)
                }

                Resource.Status.LOADING -> {
                    try {
                        AppUtils.showProgressDialog(
                            requireActivity(),
                            getString(R.string.please_wait),
                            R.color.white
                        )
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }

                // Errors get a generic toast, and the progress dialog from LOADING is closed.
                Resource.Status.ERROR -> {
                    try {
                        AppUtils.showToast(requireActivity(), "No Result Found!")
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                    try {
                        AppUtils.dismissProgressDialog()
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

    /**
     * Shows a confirmation dialog after successful booking.
     */
    private fun showConfirmationDialog(message: String?, type: String?, data: HearClearDataResponse.Data?) {
        try {
            val alertBuilder: MaterialAlertDialogBuilder? =
                MaterialAlertDialogBuilder(
                    requireActivity(),
                    R.style.MaterialAlertDialog_Rounded
                )
            // Inflated with no parent because the alert dialog hosts the view.
            @SuppressLint("InflateParams") val dialogView: View =
                getLayoutInflater().inflate(R.layout.hear_clear_alert, null)

            val msg: TextView = dialogView.findViewById<TextView>(R.id.msg)
            val title: TextView = dialogView.findViewById<TextView>(R.id.title_id)
            val btnYes =
                dialogView.findViewById<MaterialButton>(R.id.ok_btn)

            // A null or empty message leaves the layout's own text in place.
            if (message != null && message.length != 0) {
                msg.setText(message)
            }
            // Uses the same "book_test" substring test as the rest of the sheet to pick the title.
            if (type?.contains("book_test") == true) {
                title.text = "Home Test Booked!"
            } else {
                title.text = "You’re in Good Hands"
            }
            alertBuilder!!.setView(dialogView)
            val dialogAlert = alertBuilder.create()
            // Back press and outside touches are blocked, so the OK button is the only way out.
            dialogAlert.setCancelable(false)
            dialogAlert.setCanceledOnTouchOutside(false)
            dialogAlert.show()

            // The listener captures the shown dialog and the response data so openBookingDetails
            // can dismiss the dialog and pass the data on.
            btnYes.setOnClickListener { view: View -> this.openBookingDetails(data, dialogAlert, view) }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Opens booking detail activity if data is present.
     */
    private fun openBookingDetails(data: HearClearDataResponse.Data?, dialogAlert: AlertDialog, v: View) {
        try {
            // The alert is dismissed in both cases. With data, the detail screen also starts.
            dialogAlert.dismiss()
            if (data != null) {
                val urlIntent: Intent = Intent(
                    requireActivity(),
                    HearClearBookingDetailActivity::class.java
                )
                // The response data goes to the detail screen under the "h_c_score_data" key.
                urlIntent.putExtra("h_c_score_data", data)
                startActivity(urlIntent)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Null until onSheetShown runs, which is why the selection handlers reach it through safe
     * calls.
     */
    private var sheetBinding: HearClearFloatLayoutBinding? = null

    /**
     * Updates the confirm button state based on available slot and address.
     */
    private fun updateConfirmStateWithAddress() {
        try {
            // All three must be non-empty. For example, day "Mon", slot "10:00 AM" and a default
            // address id enable confirm; with no address id it stays disabled.
            if (!slotDayLabel.isNullOrEmpty()
                && !slotTime.isNullOrEmpty()
                && !addressId.isNullOrEmpty()
            ) {
                sheetBinding?.confirmButton?.setEnabled(true)
                // Show confirmed slot in badge/header
                var showText = slotDayLabel
                try {
                    showText = DateUtil.formatOrdinalDate(slotDate!!)
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
                // The sheet may not be shown yet, in which case only the enable call above was
                // skipped safely.
                if (sheetBinding == null) return
                sheetBinding!!.slotSummaryText.text =
                    showText + " " + slotTime
            } else {
                sheetBinding?.confirmButton?.setEnabled(false)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Updates the confirm button state based on available slot when address is not required.
     */
    private fun updateConfirmStateWithoutAddress() {
        try {
            // The same rule as updateConfirmStateWithAddress, without the address requirement.
            if (!slotDayLabel.isNullOrEmpty() && !slotTime.isNullOrEmpty()) {
                sheetBinding?.confirmButton?.setEnabled(true)
                // Show confirmed slot in badge/header
                var showText = slotDayLabel
                try {
                    showText = DateUtil.formatOrdinalDate(slotDate!!)
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
                if (sheetBinding == null) return
                sheetBinding!!.slotSummaryText.text =
                    showText + " " + slotTime
            } else {
                sheetBinding?.confirmButton?.setEnabled(false)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Updates the address block and addressId only; the confirm state is recomputed on the next
     * date or slot pick.
     */
    override fun onAddressChosen(selected: AddressResponse.Address) {
        try {
            showAddress(selected)
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    /**
     * Displays the list of available dates.
     */
    private fun showAvailableDates(list: ArrayList<String?>?) {
        try {
            // Null entries are passed through to DateAdapter unchanged.
            if (list != null && !list.isEmpty()) {
                val adapter = DateAdapter(
                    requireActivity(),
                    list,
                    this
                )
                // The horizontal list does not take part in nested scrolling with the sheet.
                binding!!.listView.setNestedScrollingEnabled(false)
                binding!!.listView.layoutManager =
                    LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
                binding!!.listView.setAdapter(adapter)
            }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    /**
     * Displays the list of available time slots.
     */
    private fun showTimeSlots(list: ArrayList<String?>?) {
        try {
            if (list != null && !list.isEmpty()) {
                val adapter = TimeSlotAdapter(
                    requireActivity(),
                    list.filterNotNull(),
                    this
                )
                binding!!.secondaryList.setNestedScrollingEnabled(false)
                binding!!.secondaryList.layoutManager =
                    LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
                binding!!.secondaryList.setAdapter(adapter)
            }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    companion object {
        /**
         * Creates a new instance of the sheet with slot data, address type, and pricing banner.
         */
        fun newInstance(
            data: HearClearSlotAddressResponse.Data?,
            type: String,
            banner: HearClearSubmitResponse.HearClearBanner?
        ): HearClearTimeSlotSheet {
            val fragment: HearClearTimeSlotSheet = HearClearTimeSlotSheet()
            val args: Bundle = Bundle()
            args.putParcelable("slot_address_data", data)
            args.putString("slot_address_type", type)
            args.putParcelable("hear_clear_price_data", banner)
            fragment.setArguments(args)
            return fragment
        }
    }
}
