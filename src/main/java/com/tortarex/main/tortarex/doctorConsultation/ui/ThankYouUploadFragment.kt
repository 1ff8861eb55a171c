/*
 * Shows a thank-you screen. The speciality passed under "doctor_data" is read when the fragment is
 * created. On every resume the host toolbar title is set to "Thank you", but only when the host is
 * a BaseActivity.
 */
package com.tortarex.main.tortarex.doctorConsultation.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.common.BaseActivity
import com.tortarex.main.tortarex.databinding.UploadDietitianThankyouFragmentBinding
import com.tortarex.main.tortarex.doctorConsultation.models.DoctorSpecialityModel

class ThankYouUploadFragment : Fragment() {

    private lateinit var binding: UploadDietitianThankyouFragmentBinding

    private var speciality: DoctorSpecialityModel.Speciality? = null

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Stays null when there are no arguments or the key is absent; nothing in this class
            // reads it afterwards.
            speciality = it.getParcelable<DoctorSpecialityModel.Speciality>("doctor_data")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = UploadDietitianThankyouFragmentBinding.inflate(inflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        try {
            // Set in onResume rather than once, so the title is written again each time the
            // fragment comes back to the foreground.
            if (activity is BaseActivity) {
                (activity as BaseActivity?)!!.setToolbarTitle("Thank you")
            }

        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

}
