/*
 * Shows the corporate verification status inside the registration activity and lets the user
 * refresh it or go back to registration. onAttach keeps the host. onCreateView inflates the
 * data-binding layout and hands the binding the activity, this fragment, the message and the
 * parcelled CorporateData from the arguments. onAttach must run before onCreateView, because
 * parentActivity is read there.
 */
package com.tortarex.main.tortarex.corporateRegistration.view

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.corporateRegistration.model.CorporateVerifyDetailResponse
import com.tortarex.main.tortarex.databinding.CorporateVerifyBinding2

class CoporateStatusFragment : Fragment() {
    private lateinit var parentActivity: Activity
    private var firstArg: String? = null
    private var secondArg: String? = null
    private lateinit var binding: CorporateVerifyBinding2

    companion object {

    }

    /**
     * Records the analytics event, then asks the host to reload the verification details; under
     * any other host only the event is tracked.
     */
    fun onRefreshStatusClick() {
        try {
            AppUtils.trackEvent(
                requireActivity(),
                "click on refresh button to check user email verification",
                "corporate_refresh_status_click",
                "CorporateVerificationPage",
                null,
                null,
                false
            )
            if (parentActivity is CorporateRegistrationActivity) {
                (parentActivity as CorporateRegistrationActivity).fetchVerifyDetails()
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    fun navigateToRegistration() {
        try {
            val navController = Navigation.findNavController(binding.root)
            // Popping first removes the current top destination, so registration takes its place
            // on the back stack instead of being stacked above it.
            navController.popBackStack()
            navController.navigate(R.id.corporateRegistrationFragment)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            parentActivity = context as Activity
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, both fields stay null.
        if (arguments != null) {
            firstArg = requireArguments().getString("param1")
            secondArg = requireArguments().getString("param2")
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        try {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_coporate_status, container, false)
            // If the host is not a CorporateRegistrationActivity, this cast throws, the catch logs
            // it and the rest of the binding stays unset. If inflation itself fails, binding is
            // never assigned and the return below throws.
            binding.activity = parentActivity as CorporateRegistrationActivity
            binding.fragment = this
            binding.nameText.setText(arguments?.getString("msg"))
            // A missing coupon_data key leaves corporateData null.
            binding.corporateData = arguments?.getParcelable<CorporateVerifyDetailResponse.CorporateData>("coupon_data")
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        return binding.root
    }

}
