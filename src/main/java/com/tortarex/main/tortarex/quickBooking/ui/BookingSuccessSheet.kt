/*
 * Shows a confirmation bottom sheet for a completed booking. newInstance stores the booking id in
 * the arguments, and onCreateView reads it back and wires two buttons. One opens MyBookingActivity
 * on the upcoming list in detail mode for that id, and the other just dismisses the sheet.
 */
package com.tortarex.main.tortarex.quickBooking.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.FragmentQuickBookingSuccessBottomSheetListDialogBinding
import com.tortarex.main.tortarex.ui.MyBookingActivity

class BookingSuccessSheet : BottomSheetDialogFragment() {
    private var binding: FragmentQuickBookingSuccessBottomSheetListDialogBinding? = null
    private var bookingId: String? = null

    companion object {
        fun newInstance(idBooking: String): BookingSuccessSheet {
            return BookingSuccessSheet().apply {
                arguments = Bundle().apply {
                    putString("booking_id", idBooking)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflation sits outside the try, so a failure here is not caught by this method. Failures
        // in reading the arguments or setting the listeners are logged, and the view is still
        // returned.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_quick_booking_success_bottom_sheet_list_dialog,
            container,
            false
        )

        try {
            arguments?.let {
                bookingId = it.getString("booking_id")
            }

            binding?.actionButton?.setOnClickListener {
                onViewBookingClick(it)
            }

            binding?.closeButton?.setOnClickListener {
                onCloseClick(it)
            }

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is destroyed, since the fragment can outlive its
        // view.
        binding = null
    }

    private fun onViewBookingClick(view: View) {
        // With no booking id, the tap does nothing and the sheet stays open.
        bookingId?.let { id ->
            val intent = Intent(requireActivity(), MyBookingActivity::class.java).apply {
                // These extras pass MyBookingActivity the upcoming list type, the detail flag and
                // this booking id.
                putExtra("list_type", MyBookingActivity.LIST_TYPE_UPCOMING)
                putExtra("isBookingDetail", true)
                putExtra("id", id)
            }
            startActivity(intent)
            dismiss()
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    }
}
