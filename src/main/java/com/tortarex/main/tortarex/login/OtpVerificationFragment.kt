/*
 * Runs the login screen where the user types or auto-receives a one-time code. Verification and
 * resend requests go to the host activity through OtpInteractionListener. The mobile number, an
 * opaque data string and a LoginModel arrive as fragment arguments. The SMS Retriever receiver is
 * built in onCreate, registered in onResume and unregistered in onPause; a code it delivers fills
 * the input. A 30-second CountDownTimer hides the resend options while it runs and shows them when
 * it finishes, and the "OTP on call" path asks ResendOtpViewModel for a new code. Many methods
 * catch and log exceptions through AppUtils.logException instead of rethrowing.
 */
package com.tortarex.main.tortarex.login

import android.app.Activity
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.OtpReceiverListener
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.SmsBroadcastReceiver
import com.tortarex.main.tortarex.ThrottledClickListener
import com.tortarex.main.tortarex.analytics.AnalyticsManager
import com.tortarex.main.tortarex.analytics.models.EventsData
import com.tortarex.main.tortarex.databinding.FragmentLoginOtpBinding
import com.tortarex.main.tortarex.home.models.LoginModel
import com.tortarex.main.tortarex.login.model.ResendOTPRequest
import com.tortarex.main.tortarex.login.model.ResendOTPResponse
import com.tortarex.main.tortarex.login.viewModel.ResendOtpViewModel
import com.tortarex.main.tortarex.ui.repositories.Resource
import `in`.aabhasjindal.otptextview.OTPListener

/**
 * The host activity must implement OtpInteractionListener. The fragment is itself the
 * OtpReceiverListener handed to the SMS receiver and the click handler for its buttons.
 */
class OtpVerificationFragment : Fragment(), OtpReceiverListener, View.OnClickListener {

    // --- State and Variables ---
    private var mobileNumber: String? = null
    /**
     * Read from the arguments and passed unchanged to every verify and resend call on the
     * listener.
     */
    private var data: String? = null
    /**
     * Set only in onOTPComplete, so it stays null until the input reports a full code.
     */
    private var enteredOtp: String? = null
    private var smsReceiver: SmsBroadcastReceiver? = null
    /**
     * Tracks whether smsReceiver is registered, so onResume and onPause never register or
     * unregister it twice.
     */
    private var isReceiverRegistered = false
    private var loginModel: LoginModel? = null
    private var activity: Activity? = null
    private var intentFilter: IntentFilter? = null

    /**
     * Non-null only between onCreateView and onDestroyView; the `!!` uses below depend on being
     * called inside that window.
     */
    private var binding: FragmentLoginOtpBinding? = null

    /**
     * Kept so startTimer can replace a running countdown and onDestroyView can stop it.
     */
    private var countDownTimer: CountDownTimer? = null

    // --- ViewModel ---
    // Scoped to this fragment.
    private val viewModel: ResendOtpViewModel by viewModels()


    // Interface for communication with the host Activity
    interface OtpInteractionListener {
        // Called both when the input completes and when submit is clicked, so the host can receive
        // the same code twice.
        fun onVerifyRequested(enteredOtp: String?, mobileNumber: String?, data: String?)
        fun onResendRequested(mobileNumber: String?, data: String?)
    }

    /**
     * Set in onAttach and cleared in onDetach, so the `listener?.` calls do nothing while the
     * fragment is detached.
     */
    private var listener: OtpInteractionListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A context that is not an Activity throws ClassCastException here; the catch below
            // logs it and the listener stays null.
            this.activity = context as Activity
            if (context is OtpInteractionListener) {
                listener = context
            } else {
                // This exception is caught by the block below and only logged, so the fragment
                // carries on with a null listener and verify and resend requests are dropped.
                throw RuntimeException("$context must implement OnLoginInteractionListenerNew")
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onDestroyView() {
        // The timer is cancelled before binding is cleared, because onTick dereferences binding
        // with `!!` and would throw after the view is gone.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroyView()
        binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // Set up the Google SMS Retriever broadcast receiver
            registerSMSRetriever()

            // Missing arguments leave the fields null, and String.format then prints "null" in
            // place of the phone number.
            arguments?.let {
                mobileNumber = it.getString(ARG_OTP_DATA)
                data = it.getString(ARG_DATA)
                loginModel = it.getParcelable(ARG_LOGIN_MODEL)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentLoginOtpBinding.inflate(inflater)
        try {
            trackEvent(
                "page open for otp screen",
                "otp_screen_landing",
                mobileNumber
            )

            // The fragment itself is bound as the layout variable, which gives layout expressions
            // a route to its public methods.
            binding?.setLoginViewModel(this)

            // With user_type set, the message also mentions the registered email; otherwise it
            // says SMS only.
            if (loginModel != null && loginModel!!.isUser_type) {
                binding?.phoneText?.text = String.format(
                    "OTP sent to +91 - %s & registered email id.",
                    mobileNumber
                )
            } else {
                binding?.phoneText?.text =
                    String.format("OTP sent to +91 - %s via SMS", mobileNumber)
            }

            // Submit stays inert until onOTPComplete makes it clickable.
            binding!!.submitButton.isClickable = false
            binding!!.submitButton.isFocusable = false

            // Starting the countdown at once keeps the resend options hidden for the first 30
            // seconds.
            startTimer()

            binding?.otpInput?.setOtpListener(object : OTPListener {
                // Any edit disables submit again, so a partly changed code can't be submitted.
                override fun onInteractionListener() {
                    binding?.submitButton?.isEnabled = false
                    binding?.submitButton?.isClickable = false
                    binding?.submitButton?.isFocusable = false
                    if (isAdded) {
                        binding?.submitButton?.setText(
                            resources.getString(R.string.verify_otp)
                        )
                    }
                }

                override fun onOTPComplete(otp: String) {
                    enteredOtp = otp
                    binding?.submitButton?.isEnabled = true
                    binding?.submitButton?.isClickable = true
                    binding?.submitButton?.isFocusable = true
                    if (isAdded) {
                        binding?.submitButton?.setText(
                            resources.getString(R.string.verify_otp)
                        )
                    }
                    // A completed code is sent for verification immediately, without waiting for
                    // the submit click.
                    listener?.onVerifyRequested(enteredOtp, mobileNumber, data)
                }
            })

            // Clicks are routed through onClick
            binding?.submitButton?.setOnClickListener(ThrottledClickListener(this))
            // Both buttons route through ThrottledClickListener into onClick below.
            binding?.backImage?.setOnClickListener(ThrottledClickListener(this))

            binding?.otpInput?.requestFocusOTP()

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        return binding?.root
    }

    override fun onClick(v: View) {
        try {
            // Only bv_confirm and edit_button are handled; clicks from any other view are ignored.
            if (v.id == R.id.bv_confirm) {
                submitTrigger()
            } else if (v.id == R.id.edit_button) {
                activity?.onBackPressed()
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onResume() {
        super.onResume()

        // Clear previous OTP if user comes back to app
        binding?.otpInput?.setOTP("")

        // Register the SMS receiver when the fragment is resumed
        try {
            // Registration happens on every resume that follows a pause, because onPause resets
            // the flag.
            if (!isReceiverRegistered) {
                // Android 14 and later require an explicit export flag for receivers registered at
                // runtime. Exported is needed because Play services sends the broadcast from
                // another app, and the permission argument admits only senders holding that
                // permission.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    requireActivity().registerReceiver(
                        smsReceiver,
                        intentFilter,
                        SMS_RETRIEVER_SEND_PERMISSION,
                        null,
                        Context.RECEIVER_EXPORTED
                    )
                } else {
                    requireActivity().registerReceiver(
                        smsReceiver,
                        intentFilter,
                        SMS_RETRIEVER_SEND_PERMISSION,
                        null
                    )
                }
                isReceiverRegistered = true
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onPause() {
        super.onPause()

        // Unregister the SMS receiver while the fragment is paused
        if (isReceiverRegistered) {
            try {
                // Unregistering in onPause means codes that arrive while the screen is not resumed
                // are not delivered to this fragment.
                requireActivity().unregisterReceiver(smsReceiver)
            } catch (e: Exception) {
                AppUtils.logException(e)
            } finally {
                // The flag is reset even if unregistering throws, so the next onResume tries to
                // register again.
                isReceiverRegistered = false
            }
        }
    }

    /**
     * Initializes and sets up the SMS Retriever receiver and IntentFilter.
     */
    private fun registerSMSRetriever() {
        try {
            val intentFilter = IntentFilter()
            // This is the SMS Retriever API's SMS_RETRIEVED broadcast action.
            intentFilter.addAction("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")
            this.intentFilter = intentFilter
            this.smsReceiver = SmsBroadcastReceiver()
            // The receiver reports back through onOtpReceived and onOtpTimeout on this fragment.
            this.smsReceiver?.setOtpListener(this)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun submitTrigger() {
        try {
            // Submit is enabled only after onOTPComplete, so enteredOtp is normally set by the
            // time this runs.
            listener?.onVerifyRequested(enteredOtp, mobileNumber, data)
            trackEvent(
                "for otp verification",
                "verify_otp",
                mobileNumber
            )
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun trackEvent(action: String, actionType: String, mobileNumber: String?) {
        try {
            val props: MutableMap<String, Any> = HashMap()
            props["action"] = action
            props["page_name"] = "OTPVerificationScreen"
            // The mobile property is added only when the number is non-empty; null or "" leaves it
            // out.
            if (!TextUtils.isEmpty(mobileNumber)) {
                props["mobile"] = mobileNumber!!
            }
            // requireActivity throws when detached; the catch below then drops the event.
            props["previous_page_name"] =
                AppPreferences.getInstance().getPreviousPageName(requireActivity())

            AnalyticsManager.getInstance().trackEvent(
                requireActivity(),
                EventsData.getInstance(
                    "OTPVerificationScreen",
                    actionType,
                    props
                )
            )
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Resets the screen the same way onResendClick does, but fetches the new code through the view
     * model instead of the host listener.
     */
    fun OnOtpCall() {
        try {
            binding!!.otpGroup.visibility = View.GONE
            binding!!.closeImage.visibility = View.GONE
            binding!!.subtitleText.visibility = View.VISIBLE
            startTimer()
            requestResendOtp(mobileNumber)
            trackEvent(
                "click on otp on call",
                "otp_on_call",
                mobileNumber
            )
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun updateResendText() {
        try {
            // The WhatsApp flag decides both whether closeImage shows and which resend text
            // appears.
            if (loginModel != null && loginModel!!.isAppWhatsappButton) {
                binding?.closeImage?.visibility = View.VISIBLE
                try {
                    binding?.timerText?.setText(R.string.resend_otp_via_sms_or_whatsapp)
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            } else {
                binding?.closeImage?.visibility = View.GONE
                try {
                    binding?.timerText?.setText(R.string.resend_otp_via_sms)
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Hides the resend options, restarts the countdown and leaves the actual resend to the host
     * activity.
     */
    fun onResendClick() {
        try {
            binding!!.otpGroup.visibility = View.GONE
            binding!!.closeImage.visibility = View.GONE
            binding!!.subtitleText.visibility = View.VISIBLE
            startTimer()
            listener?.onResendRequested(mobileNumber, data)
            trackEvent(
                "click on resend otp",
                "resend_otp",
                mobileNumber
            )
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun startTimer() {
        // This is a 30 s countdown with 1 s ticks. Each call cancels any running timer and starts
        // a new one, which is kept for cancelling.
        countDownTimer?.cancel()
        // 30000 ms total in 1000 ms ticks.
        countDownTimer = object : CountDownTimer(30000, 1000) {
            override fun onFinish() {
                try {
                    // When the countdown ends, the resend group reappears and the countdown
                    // subtitle is hidden.
                    binding!!.otpGroup.visibility = View.VISIBLE
                    binding!!.closeImage.visibility = View.VISIBLE
                    binding!!.subtitleText.visibility = View.GONE
                    updateResendText()
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, and %02d pads the result: 29500 ms gives "00:29" and
                // 5000 ms gives "00:05". This callback has no try block, so it relies on
                // onDestroyView cancelling the timer before binding becomes null.
                binding!!.subtitleText.text = "Get OTP again in 00:" +
                        String.format("%02d", millisUntilFinished / 1000) + " seconds"
            }
        }.start()
    }

    /**
     * A retriever timeout changes nothing; the user can still type the code by hand.
     */
    override fun onOtpTimeout() {
        // no-op
    }

    /**
     * Fills the input with the code the receiver delivered.
     */
    override fun onOtpReceived(otp: String) {
        try {
            this.binding?.otpInput?.setOTP(otp)
            // The event is sent only while a host listener is attached.
            listener?.let {
                trackEvent(
                    "for otp verification",
                    "otp_on_continue",
                    mobileNumber
                )
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Public entry point that puts the OTP input into its error state.
     */
    fun clearOtp() {
        try {
            binding?.otpInput?.showError()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun requestResendOtp(mobileNumber: String?) {
        try {
            val requestModel = ResendOTPRequest()
            requestModel.mobileNumber = mobileNumber
            // Observed with viewLifecycleOwner, so updates stop at onDestroyView; each call
            // observes whatever LiveData resendOtp returns.
            viewModel.resendOtp(requestModel).observe(viewLifecycleOwner) {result: Resource<*> ->
                handleResendOtpResult(result)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun handleResendOtpResult(result: Resource<*>) {
        try {
            // LOADING shows the progress dialog, while SUCCESS and ERROR both dismiss it. Any
            // other status does nothing.
            when (result.status) {
                Resource.Status.LOADING -> {
                    try {
                        AppUtils.showProgressDialog(
                            getActivity(),
                            getString(R.string.loading_msg),
                            R.color.white
                        )
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }

                Resource.Status.SUCCESS -> {
                    try {
                        AppUtils.dismissProgressDialog()
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                    try {
                        // A toast appears only when the response status is true and a message is
                        // present; other responses pass silently.
                        val responseModel = result.data as ResendOTPResponse?
                        if (responseModel != null) {
                            if (responseModel.status == true && responseModel.message != null) {
                                AppUtils.showToast(
                                    requireActivity(),
                                    responseModel.message
                                )
                            }
                        }
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }

                // On error the dialog is dismissed and nothing else is shown to the user.
                Resource.Status.ERROR -> {
                    try {
                        AppUtils.dismissProgressDialog()
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }

                else -> {}
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    companion object {
        /**
         * Despite its name, this key holds the mobile number; onCreate reads it into mobileNumber.
         */
        private const val ARG_OTP_DATA = "otp_data"
        private const val ARG_DATA = "data"
        private const val ARG_LOGIN_MODEL = "login_model"
        /**
         * Permission that broadcast senders must hold, passed to both registerReceiver variants.
         */
        private const val SMS_RETRIEVER_SEND_PERMISSION =
            "com.google.android.gms.auth.api.phone.permission.SEND"

        /**
         * Stores the values in the arguments Bundle, which survives fragment recreation, and
         * onCreate reads them back from there.
         */
        @JvmStatic
        fun newInstance(
            otpData: String?, data: String?,
            loginModel: LoginModel?,
        ): OtpVerificationFragment {
            val fragment = OtpVerificationFragment()
            val args = Bundle()
            args.putString(ARG_OTP_DATA, otpData)
            args.putString(ARG_DATA, data)
            args.putParcelable(ARG_LOGIN_MODEL, loginModel)
            fragment.arguments = args
            return fragment
        }
    }
}
