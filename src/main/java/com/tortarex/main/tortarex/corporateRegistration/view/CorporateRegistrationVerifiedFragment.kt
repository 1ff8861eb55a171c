/*
 * Shows the confirmation screen after a corporate email is verified. It builds a welcome message
 * from the "email" argument and binds the parcelable "coupon_data" to the layout. The fragment
 * passes itself to the binding as verifiedFragment, so the layout can call onStartBookingClick.
 * That method logs an analytics event, opens ProductActivity with product type 1 and finishes the
 * host activity. Exceptions in these steps are logged through AppUtils.logException instead of
 * being rethrown.
 */
package com.tortarex.main.tortarex.corporateRegistration.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.corporateRegistration.model.CorporateVerifyDetailResponse
import com.tortarex.main.tortarex.databinding.CorporateRegistrationVerifiedBinding
import com.tortarex.main.tortarex.product.ProductActivity

class CorporateRegistrationVerifiedFragment : Fragment() {

    private var param1: String? = null
    private var param2: String? = null

    /**
     * Set in onAttach from the attaching context. If the cast throws, the exception is only logged
     * and this stays null.
     */
    private var activity: Activity? = null
    private lateinit var binding: CorporateRegistrationVerifiedBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            activity = context as Activity?
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These are read only when the fragment was given arguments. Either value is null if its
        // key is absent.
        if (arguments != null) {
            param1 = requireArguments().getString(ARG_PARAM1)
            param2 = requireArguments().getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflate the layout for this fragment
        try {
            // Passing false for attachToRoot lets the fragment manager add the returned root to
            // the container itself.
            binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_corporate_registration_verified,
                container,
                false
            )
            // If "email" is absent, the string template writes the text "null" into the message.
            val email = arguments?.getString("email")

            val userMsgToVerify =
                "Welcome to Medivanta! You have successfully verified $email. Time to take the first step towards a healthier you. Check out these amazing offers on your first test booking. "
            binding.phoneText.text = userMsgToVerify

            val frameLayout = binding.frameContainer
            val corporateData: CorporateVerifyDetailResponse.CorporateData? =
                arguments?.getParcelable<CorporateVerifyDetailResponse.CorporateData>("coupon_data")


            // These are set after the text so the layout's expressions can read the coupon data
            // and call onStartBookingClick on this fragment.
            binding.corporateData = corporateData
            binding.verifiedFragment = this

        } catch (e: Exception) {
            AppUtils.logException(e)
        }



        return binding.root
    }


    fun onStartBookingClick() {
        try {
            AppUtils.trackEvent(
                requireActivity(),
                "click on start booking button when user is verified",
                "corporate_start_booking_click",
                "CorporateVerificationPage",
                null,
                null,
                false
            )
            val intent = Intent(requireActivity(), ProductActivity::class.java)
            // Product type 1 is the value ProductActivity receives under "KEY_PRODUCT_TYPE" from
            // this screen.
            intent.putExtra("KEY_PRODUCT_TYPE", 1)
            startActivity(intent)
            // Finishing the host takes the verification screen off the back stack, so pressing
            // back in ProductActivity does not return here.
            requireActivity().finish()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"


    }

}
