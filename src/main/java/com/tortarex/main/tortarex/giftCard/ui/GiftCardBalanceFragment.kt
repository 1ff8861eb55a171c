/*
 * Lets a user check a gift card's balance by reading a card number and PIN from two input fields,
 * validating them, and asking GiftCardViewModel for the result. onCreateView must run first,
 * because it inflates the binding, creates the view model and attaches the text watchers, and
 * checkBalance relies on all three. Each result reaches handleBalanceResult through an observer
 * tied to the view's lifecycle. That handler toggles the progress view and either hands a
 * successful response to the host listener or shows a toast. Most steps catch exceptions and log
 * them through AppUtils instead of rethrowing them.
 */
package com.tortarex.main.tortarex.giftCard.ui

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.InputFieldsBinding
import com.tortarex.main.tortarex.giftCard.interfaces.GiftCardResultListener
import com.tortarex.main.tortarex.giftCard.models.ValueGiftBalanceRequest
import com.tortarex.main.tortarex.giftCard.models.ValueGiftBalanceResponse
import com.tortarex.main.tortarex.giftCard.viewmodel.GiftCardViewModel
import com.tortarex.main.tortarex.ui.repositories.Resource
import com.tortarex.main.tortarex.ui.repositories.Resource.Status

class GiftCardBalanceFragment : Fragment() {

    private lateinit var binding: InputFieldsBinding
    private lateinit var viewModel: GiftCardViewModel
    /**
     * This is the host activity when it implements GiftCardResultListener, and null otherwise.
     * When it is null, a successful balance is dropped without any message.
     */
    private var listener: GiftCardResultListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            if (context is GiftCardResultListener) listener = context
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        try {
            // The binding is inflated from fragment_gift_card_sheet_new. The field names used
            // below (inputField, secondInputField, inputLayout, secondInputLayout, progress) must
            // exist in that layout.
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_gift_card_sheet_new, container, false)
            initViewModel()
            addTextWatchers()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        return binding.root
    }

    // ---------------- ViewModel ----------------

    private fun initViewModel() {
        try {
            // The provider is scoped to this fragment, so the view model is shared across view
            // recreations of the same fragment instance.
            viewModel = ViewModelProvider(this).get(GiftCardViewModel::class.java)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    // ---------------- UI Actions ----------------

    fun checkBalance() {
        // Nothing is requested when validation fails. The field errors set by validateInputs are
        // the only feedback in that case.
        try {
            if (validateInputs()) {
                val cardNumber = binding.inputField.text.toString()
                val pin = binding.secondInputField.text.toString()
                // The user id comes from stored preferences and is sent with the raw, untrimmed
                // card number and PIN text.
                val userId = AppPreferences.getInstance().getUserId(requireActivity())

                // Each observer passes its own request on, so the SUCCESS branch hands the
                // listener the request that fetched the response.
                val current = ValueGiftBalanceRequest(cardNumber, pin, userId)
                // The observer is removed automatically when the fragment's view is destroyed, so
                // results that arrive later never touch a stale binding.
                viewModel.fetchBalance(current).observe(viewLifecycleOwner) { resource ->
                    handleBalanceResult(resource as Resource<*>?, current)
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Checks run in order and stop at the first failure, so at most one error message is set per
     * call. Each passing check clears its own layout's error. For example, card "1234567890123456"
     * with PIN "123" passes the card check, passes the empty-PIN check, and fails the length check
     * with "Please enter Correct Pin."
     */
    private fun validateInputs(): Boolean {
        return try {
            // Length is measured after trimming, so surrounding spaces do not count toward the 16
            // characters.
            val cardNumber = binding.inputField.text.toString().trim()
            if (TextUtils.isEmpty(cardNumber) || cardNumber.length < 16) {
                binding.inputLayout.isErrorEnabled = true
                binding.inputLayout.error = "Please enter Correct Card Number."
                return false
            } else {
                binding.inputLayout.isErrorEnabled = false
                binding.inputLayout.error = null
            }

            val pin = binding.secondInputField.text.toString().trim()
            if (TextUtils.isEmpty(pin) || pin.isEmpty()) {
                binding.secondInputLayout.isErrorEnabled = true
                binding.secondInputLayout.error = "Please enter Pin."
                return false
            } else {
                binding.secondInputLayout.isErrorEnabled = false
                binding.secondInputLayout.error = null
            }

            if (TextUtils.isEmpty(pin) || pin.length < 6) {
                binding.secondInputLayout.isErrorEnabled = true
                binding.secondInputLayout.error = "Please enter Correct Pin."
                return false
            } else {
                binding.secondInputLayout.isErrorEnabled = false
                binding.secondInputLayout.error = null
            }

            true
        } catch (e: Exception) {
            AppUtils.logException(e)
            false
        }
    }

    // ---------------- Result Handlers ----------------

    private fun handleBalanceResult(resource: Resource<*>?, request: ValueGiftBalanceRequest) {
        try {
            // A null resource makes the !! operator throw, and the outer catch only logs that
            // exception, so the progress view keeps its current state.
            when (resource!!.status) {
                Status.LOADING -> {
                    try {
                        binding.progress.visibility = View.VISIBLE
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }

                Status.SUCCESS -> {
                    try {
                        val response = resource.data as ValueGiftBalanceResponse
                        binding.progress.visibility = View.GONE
                        // The comparison with true also sends a null status to the toast branch,
                        // which shows whatever message the server returned.
                        if (response.status == true) {
                            listener?.onBalanceLoaded(response, request)
                        } else {
                            AppUtils.showToast(requireActivity(), response.message)
                        }
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }

                Status.ERROR -> {
                    try {
                        binding.progress.visibility = View.GONE
                        val error = resource.message
                        // When the error message is null or empty, the progress view is hidden and
                        // the user sees nothing else.
                        if (!error.isNullOrEmpty()) {
                            AppUtils.showToast(requireActivity(), error)
                        }
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    // ---------------- TextWatchers ----------------

    private fun addTextWatchers() {
        // These watchers only ever clear errors. Setting an error is left to validateInputs.
        try {
            binding.inputField.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    try {
                        // The card error clears only at exactly 16 characters. Typing a 17th
                        // character does not clear it, and neither does deleting back to 15.
                        if (s!!.length == 16) {
                            binding.inputLayout.isErrorEnabled = false
                            binding.inputLayout.error = null
                        }
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }
            })

            binding.secondInputField.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    try {
                        // Any non-empty PIN clears the error, even one still shorter than the 6
                        // characters validateInputs requires.
                        if (s!!.length > 0) {
                            binding.secondInputLayout.isErrorEnabled = false
                            binding.secondInputLayout.error = null
                        }
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }
            })

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    companion object {
        /**
         * The fragment is created without an arguments bundle, so every input comes from the user
         * and from preferences.
         */
        fun newInstance(): GiftCardBalanceFragment = GiftCardBalanceFragment()
    }
}
