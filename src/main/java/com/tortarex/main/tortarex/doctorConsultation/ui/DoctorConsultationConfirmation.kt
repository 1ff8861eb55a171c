/*
 * Shows the confirmation screen after a consultation booking. onCreate reads the booking from the
 * arguments and prepares a bounce animation with a damped oscillation interpolator. onCreateView
 * binds the booking and one chosen price, and records a screen event. onResume sets the toolbar
 * title and plays the animation, so it replays every time the fragment resumes.
 */
package com.tortarex.main.tortarex.doctorConsultation.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.common.BaseActivity
import com.tortarex.main.tortarex.common.DampedOscillationInterpolator
import com.tortarex.main.tortarex.databinding.BookingConfirmationBindingBase
import com.tortarex.main.tortarex.doctorConsultation.models.BookingConfirmationResponse.BookingData

class DoctorConsultationConfirmation : Fragment() {
    private var bookingData: BookingData? = null
    /**
     * If inflating fails, the binding stays unset. The access in onResume then throws, and the
     * exception is caught and logged.
     */
    private lateinit var binding: BookingConfirmationBindingBase
    private var bounceAnimation: Animation? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            bookingData = requireArguments().getParcelable("booking_data")
        }
        try {
            // Loaded once in onCreate so the animation already exists before the first onResume.
            bounceAnimation = AnimationUtils.loadAnimation(
                activity, R.anim.bounce
            )
            val interpolator =
                DampedOscillationInterpolator(0.3, 20.0)
            bounceAnimation?.interpolator = interpolator
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Stays null if anything in the block throws, in which case the fragment supplies no view.
        var view: View? = null
        try {
            binding = BookingConfirmationBindingBase.inflate(inflater)
            AppUtils.trackScreenEvent(
                requireActivity(),
                "User clicked on confirm booking button for doctor or dietitian consultation",
                "appointment_success", "SchedulePage"
            )
            if (bookingData != null) {
                // A discount above zero shows price, and zero or less shows orderPrice; for
                // example, a discount of 50 shows price and 0 shows orderPrice. A null discount
                // throws and is caught, so no view is returned.
                if (bookingData?.discount_price?.toDouble()!! > 0) {
                    binding.setPrice(bookingData?.price.toString())
                } else {
                    binding.setPrice(bookingData?.orderPrice.toString())
                }
                binding.setBookingData(bookingData)
            }
            view = binding.getRoot()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        try {
            (activity as BaseActivity?)!!.setToolbarTitle("Thank You")
            binding.bounceView.startAnimation(bounceAnimation)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    companion object
}
