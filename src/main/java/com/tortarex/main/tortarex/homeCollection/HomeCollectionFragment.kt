/*
 * Collects a home-collection lead made up of a name, a mobile number and a city, validates it and
 * posts it through the shared view model. On creation it prefills the fields from AppPreferences,
 * reads an optional utm id from its arguments, attaches live validators and registers a launcher
 * that lets CitySelectionActivity fill the city. Submitting runs every validator plus the terms
 * check, logs an analytics event, then builds a SaveEmailRequest from the fields and the stored
 * city id. The fragment then shows progress and result dialogs as the observed response moves
 * through its loading, success and error states. Most steps sit in their own try/catch, so a
 * failure is logged through AppUtils.logException and the rest of the setup still runs.
 */
package com.tortarex.main.tortarex.homeCollection

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.CheckBox
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.WebActivity
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.databinding.HomeCollectionFragmentBinding
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.home.viewModels.HomeScreenViewModel
import com.tortarex.main.tortarex.homeCollection.models.SaveEmailRequest
import com.tortarex.main.tortarex.homeCollection.models.SaveEmailResponse
import com.tortarex.main.tortarex.location.CitySelectionActivity
import com.tortarex.main.tortarex.ui.repositories.Resource
import com.tortarex.main.tortarex.utils.DialogCallback
import com.tortarex.main.tortarex.utils.DialogUtils
import kotlin.text.Regex

class HomeCollectionFragment : Fragment() {
    
    /**
     * Set in onCreateView and read only through safe calls, so any call that arrives while no view
     * is inflated just does nothing.
     */
    private var binding: HomeCollectionFragmentBinding? = null
    /**
     * Filled once by registerCityPicker; the city field's click handler launches it, and a null
     * launcher makes that click a no-op.
     */
    private var cityPickerLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Comes from the "utm_id" argument and becomes "" when absent; it is copied into the request
     * and also decides whether iconOne is hidden.
     */
    private var utmId: String? = ""
    /**
     * Sent as request.city; it starts as the stored city from preferences and is replaced whenever
     * the picker returns RESULT_OK.
     */
    private var cityId: String = ""
    /**
     * Shown in the city field and sent as lead_city_name; it comes from the stored location name
     * or the picker result.
     */
    private var cityName: String = ""
    private val viewModel: HomeScreenViewModel by viewModels()
    
    override fun onAttach(context: Context) {
        super.onAttach(context)
    }
    
    /**
     * registerForActivityResult has to be called before the fragment is started, so this runs
     * during view creation and not in the click handler. The callback ignores cancelled results,
     * so the previous cityId and cityName stay in place.
     */
    private fun registerCityPicker() {
        try {
            cityPickerLauncher =
                registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                    try {
                        if (result.resultCode == Activity.RESULT_OK) {
                            cityName = result.data?.getStringExtra("city_name").toString()
                            cityId = result.data?.getStringExtra("city_id").toString()
                            // Setting this text fires the city TextWatcher, so validateCity clears
                            // any "City is required" error as soon as a city is picked.
                            binding?.nameInput?.setText(cityName)
                        }
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }
    
    companion object {
        /**
         * The argument is stored under "utm_id", the same key onCreateView reads; a null utmId
         * stays null in the bundle and is turned into "" there.
         */
        fun newInstance(utmId: String?): HomeCollectionFragment {
            val fragment = HomeCollectionFragment()
            val bundle = Bundle()
            bundle.putString("utm_id", utmId)
            fragment.arguments = bundle
            return fragment
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
    
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        try {
            binding = HomeCollectionFragmentBinding.inflate(inflater)
            // This prefill happens before setupTextWatchers attaches the listeners, so the saved
            // values do not trigger validation errors when the screen opens.
            loadSavedData()
            try {
                val args = arguments
                utmId = args?.getString("utm_id") ?: ""
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
            try {
                if (utmId?.isNotEmpty() == true) {
                    // This is a substring test, so any utm id that contains the marker, for
                    // example "x_app_test_process_banner_2", hides iconOne.
                    if (utmId!!.contains("app_test_process_banner")) {
                        binding?.iconOne?.visibility = View.GONE
                    }
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
            binding?.submitButton?.setOnClickListener {
                onSubmit()
            }
            // showFieldError turns the checkbox text red, and any tap on the box puts back the
            // normal secondary colour whether the box ends up checked or not.
            binding?.termsCheckBox?.setOnClickListener {
                resetTermsColor()
            }
            setupTextWatchers()
            registerCityPicker()
            binding?.nameInput?.setOnClickListener {
                try {
                    val intent = Intent(activity, CitySelectionActivity::class.java)
                    cityPickerLauncher?.launch(intent)
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }
            try {
                binding?.termsCheckBox?.let {
                    setupTermsText(it)
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
            // If inflation or anything else in the outer try throws, the exception is logged and
            // the fragment returns a null view.
            return binding?.root
        } catch (e: Exception) {
            AppUtils.logException(e)
            return null
        }
    }
    
    /**
     * Each preference is read in its own try block, so one failing read does not stop the others;
     * empty values leave their fields blank.
     */
    private fun loadSavedData() {
        try {
            cityId = AppPreferences.getInstance().getCity(requireActivity())
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        try {
            var number = AppPreferences.getInstance().getMobile(requireActivity()).toString()
            if (number.isNotEmpty()) {
                binding?.phoneInput?.setText(number)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        try {
            // The stored value from getName is placed in emailInput, the same field that
            // validateName checks and submitLead sends as the name.
            var email = AppPreferences.getInstance().getName(requireActivity()).toString()
            if (email.isNotEmpty()) {
                binding?.emailInput?.setText(email)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        try {
            cityName = AppPreferences.getInstance().getCurrentLocationName(
                    requireActivity()
            ).toString()
            if (cityName.isNotEmpty()) {
                binding?.nameInput?.setText(cityName)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }
    
    /**
     * The text from emailInput is trimmed and sent as name, and phoneInput as mobile. City data
     * comes from the fields, not from nameInput's text. Each successful submit calls fetchTrending
     * again and attaches a new observer tied to viewLifecycleOwner, which is removed when the view
     * is destroyed.
     */
    private fun submitLead() {
        val request = SaveEmailRequest()
        request.name = binding?.emailInput?.text?.trim().toString()
        request.mobile = binding?.phoneInput?.text?.trim().toString()
        request.city = cityId
        request.lead_city_name = cityName
        request.gclid = AppPreferences.getInstance().getGclId(
            requireActivity()
        )
        // An empty utm id is still assigned, because let runs for any non-null value, including
        // "".
        utmId?.let { request.utm_id = it }
        request.user_id = AppPreferences.getInstance().getUserId(
            requireActivity()
        )
        viewModel.fetchTrending(ApiPostRequest(request)).observe(viewLifecycleOwner) { response ->
            try {
                when (response.status) {
                    // The progress dialog shown here stays up until a SUCCESS or ERROR status
                    // dismisses it.
                    Resource.Status.LOADING -> {
                        try {
                            AppUtils.showProgressDialog(activity, getString(R.string.please_wait), R.color.white)
                        } catch (e: Exception) {
                            AppUtils.logException(e)
                        }
                    }
            
                    Resource.Status.SUCCESS -> {
                        try {
                            AppUtils.dismissProgressDialog()
                            // If data is missing the safe call yields null, which falls into the
                            // else branch; a value of another type throws and the exception is
                            // logged by the catch.
                            val data = response.data as SaveEmailResponse?
                            if (data?.status == true) {
                                DialogUtils.showCustomDialog(
                                    requireActivity(),
                                    "Labnova!",
                                    "Thank you! Your request has been received. Our team will reach out to you shortly.",
                                    false,
                                    "OK", "", object : DialogCallback {
                                        override fun onPositiveClick() {
                                            // Closing the host activity on OK ends the flow after
                                            // a successful submission.
                                            requireActivity().finish()
                                        }

                                        override fun onNegativeClick() {

                                        }
                                    }
                                )
                            } else {
                                val message = data?.message // Get message from API response
                                // A failure with no message shows nothing further; the progress
                                // dialog has already been dismissed at this point.
                                if (!message.isNullOrEmpty()) {
                                    DialogUtils.showCustomDialog(
                                        requireActivity(),
                                        "Labnova!",
                                        message,
                                        false,
                                        "OK", "", object : DialogCallback {
                                            override fun onPositiveClick() {

                                            }

                                            override fun onNegativeClick() {

                                            }
                                        }
                                    )
                                }
                            }
                        } catch (e: Exception) {
                            AppUtils.logException(e)
                        }
                    }
            
                    // The error dismisses the progress dialog and tells the user the request failed.
                    Resource.Status.ERROR -> {
                        try {
                            AppUtils.dismissProgressDialog()
                            DialogUtils.showCustomDialog(
                                requireActivity(),
                                "Labnova!",
                                "Your request could not be submitted. Please try again.",
                                false,
                                "OK", "", object : DialogCallback {
                                    override fun onPositiveClick() {

                                    }

                                    override fun onNegativeClick() {

                                    }
                                }
                            )
                        } catch (e: Exception) {
                            AppUtils.logException(e)
                        }
                    }
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        }
    }
    
    
    /**
     * Invalid input shows only the field errors. The analytics event fires only after validation
     * passes, and its failure does not block submitLead.
     */
    private fun onSubmit() {
        if (validateForm()) {
            try {
                AppUtils.trackEvent(
                    requireActivity(), "on submit home collection lead",
                    "n_submit_lead", "HomeCollectionPage", null, null, false
                )
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
            submitLead()
        }
    }
    
    /**
     * Each listener calls its validator after every edit, so an error appears or clears while the
     * user types. Each one sits in its own try so a failure on one field still leaves the others
     * wired.
     */
    private fun setupTextWatchers() {
        try {
            binding?.phoneInput?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    validatePhone()  // real-time validation
                }
            })
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        try {
            // Name validation
            binding?.emailInput?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    validateName()  // real-time name validation
                }
            })
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        try {
            binding?.nameInput?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    validateCity()
                }
            })
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }
    
    /**
     * matches needs the whole trimmed value to fit, and ".*" accepts any rest, so only the first
     * character matters. For example "  Asha" trims to "Asha" and passes, while "1Asha" fails.
     * Setting isErrorEnabled to false also removes the space the error line took up.
     */
    private fun validateName(): Boolean {
        val nameValue = binding?.emailInput?.text?.toString()?.trim()
        return when {
            nameValue.isNullOrEmpty() -> {
                binding?.emailLayout?.error = "Name is required"
                false
            }
            !Regex("^[a-zA-Z].*").matches(nameValue) -> {
                binding?.emailLayout?.error = "Name must start with a letter"
                false
            }
            else -> {
                binding?.emailLayout?.error = null
                binding?.emailLayout?.isErrorEnabled = false
                true
            }
        }
    }
    
    private fun validateCity(): Boolean {
        val nameValue = binding?.nameInput?.text?.toString()?.trim()
        return if (nameValue.isNullOrEmpty()) {
            binding?.nameLayout?.error = "City is required"
            false
        } else {
            binding?.nameLayout?.error = null
            binding?.nameLayout?.isErrorEnabled = false
            true
        }
    }
    
    /**
     * The pattern accepts exactly ten digits starting with 6 to 9. "9876543210" passes,
     * "5876543210" fails on its first digit, and "987654321" fails because it has nine digits. The
     * value is trimmed first, so surrounding spaces do not count.
     */
    private fun validatePhone(): Boolean {
        val phoneValue = binding?.phoneInput?.text?.toString()?.trim()
        return when {
            phoneValue.isNullOrEmpty() -> {
                binding?.phoneLayout?.error = "Mobile is required"
                false
            }
            !Regex("^[6-9]\\d{9}\$").matches(phoneValue) -> {
                binding?.phoneLayout?.error = "Enter valid 10-digit mobile number"
                false
            }
            else -> {
                binding?.phoneLayout?.error = null
                binding?.phoneLayout?.isErrorEnabled = false
                true
            }
        }
    }
    
    /**
     * All three validators are called up front into separate values so that every field shows its
     * own error at once. Joining them with && would stop at the first failure. An unchecked terms
     * box returns false straight away after the three checks, even when all of them passed.
     */
    private fun validateForm(): Boolean {
        val isPhoneValid = validatePhone()
        val isNameValid = validateName()
        val isCityValid = validateCity()
        val isTermsChecked = binding?.termsCheckBox?.isChecked ?: false
        if (!isTermsChecked) {
            showFieldError()
            return false
        } else {
            binding?.termsCheckBox?.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.secondary_txt_color
                )
            )
        }
        // This is reached only with the box checked, after its text colour has been set back from
        // the red that showFieldError may have applied.
        return isPhoneValid && isNameValid && isCityValid
    }
    
    /**
     * The span turns only the "Terms & Conditions" phrase into a link, so tapping the rest of the
     * text still toggles the checkbox. Any exception here is logged and leaves the checkbox with
     * its layout text.
     */
    private fun setupTermsText(termsCheckBox: CheckBox) {
        try {
            val fullText = "I hereby affirm & authorise Labnova to process the personal data as per Terms & Conditions."
            val linkText = "Terms & Conditions"
            // linkText appears in fullText, so indexOf returns its real offset rather than -1, and
            // the span runs for 18 characters from there.
            val startIndex = fullText.indexOf(linkText)
            val spannableString = SpannableString(fullText)
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    try {
                        // Open the terms page in WebActivity
                        val intent = Intent(activity, WebActivity::class.java)
                        // WebActivity reads the page address from the "blog" extra.
                        intent.putExtra("blog", "https://www.labnova.example/terms-condition")
                        startActivity(intent)
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    try {
                        // Underline the link
                        ds.isUnderlineText = true
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }
            }
            // Set clickable span for "Terms & Conditions"
            spannableString.setSpan(
                clickableSpan,
                startIndex,
                startIndex + linkText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Assign text
            termsCheckBox.text = spannableString
            // A ClickableSpan only receives taps when the view uses LinkMovementMethod, and the
            // transparent highlight stops the tapped phrase from being tinted.
            termsCheckBox.movementMethod = LinkMovementMethod.getInstance()
            termsCheckBox.highlightColor = Color.TRANSPARENT
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }
    
    private fun resetTermsColor() {
        binding?.termsCheckBox?.setTextColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.secondary_txt_color
            )
        )
    }
    
    /**
     * It is called by validateForm when the terms box is unchecked; the red colour stays until
     * resetTermsColor or a later successful validateForm sets it back.
     */
    fun showFieldError() {
        try {
            binding?.termsCheckBox?.setTextColor(ContextCompat.getColor(requireContext(), R.color.red))
            val shake = AppUtils.loadShakeAnimation(activity)
            // All three listener callbacks are empty, so the shake plays once and nothing runs
            // when it ends.
            shake.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {}
                override fun onAnimationRepeat(animation: Animation) {}
            })
            binding?.termsCheckBox?.animation = shake
            binding?.termsCheckBox?.startAnimation(shake)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }
}
