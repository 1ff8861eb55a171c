/*
 * Lets the user redeem part of a gift card's balance. newInstance stores the requested amount and
 * the balance request and response in the arguments bundle, onCreate reads them back, and
 * onCreateView shows the balance and amount and wires up input handling. A text watcher parses
 * each edit into redeemAmount and checks it against the smaller of the requested amount and the
 * card balance. The public submitRedeem validates again, builds a redeem request from the stored
 * card number and pin, and observes the view model's result, which drives the progress view and,
 * on success, tells the host activity's listener.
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
import com.tortarex.main.tortarex.databinding.TextInputFormBinding
import com.tortarex.main.tortarex.giftCard.interfaces.GiftCardActionListener
import com.tortarex.main.tortarex.giftCard.interfaces.GiftCardResultListener
import com.tortarex.main.tortarex.giftCard.models.ValueGiftBalanceRequest
import com.tortarex.main.tortarex.giftCard.models.ValueGiftBalanceResponse
import com.tortarex.main.tortarex.giftCard.models.ValueGiftRedeemRequest
import com.tortarex.main.tortarex.giftCard.models.ValueGiftRedeemResponse
import com.tortarex.main.tortarex.giftCard.viewmodel.GiftCardViewModel
import com.tortarex.main.tortarex.ui.repositories.Resource

class RedeemGiftCardFragment : Fragment() {

    private lateinit var viewModel: GiftCardViewModel
    private lateinit var binding: TextInputFormBinding
    private var initialAmount: Int? = null
    private var balanceRequest: ValueGiftBalanceRequest? = null
    private var balanceResponse: ValueGiftBalanceResponse? = null
    private var redeemListener: GiftCardResultListener? = null
    private var closeListener: GiftCardActionListener? = null

    /**
     * Starts at 0, so without a balance response the cap is 0 and every positive amount is
     * rejected.
     */
    private var maxBalance: Int? = 0

    /**
     * Written only by the text watcher. When the text does not parse, such as empty text, it keeps
     * its last parsed value.
     */
    private var redeemAmount: Int = 0

    companion object {
        /**
         * The bundle keys here must match the ones read in onCreate.
         */
        fun newInstance(
            amount: Int, request: ValueGiftBalanceRequest?,
            response: ValueGiftBalanceResponse?
        ): RedeemGiftCardFragment {
            return RedeemGiftCardFragment().apply {
                arguments = Bundle().apply {
                    putInt("amount", amount)
                    putParcelable("requestBalance", request)
                    putParcelable("responseBalance", response)
                }
            }
        }
    }

    /**
     * Each listener is set only when the host context implements that interface. Otherwise it
     * stays null, and a successful redeem then fails at redeemListener!!, which is caught and
     * logged.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            if (context is GiftCardResultListener) redeemListener = context
            if (context is GiftCardActionListener) closeListener = context
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt returns 0 for a missing key, so initialAmount is never null after this
        // block runs.
        arguments?.let {
            initialAmount = it.getInt("amount")
            balanceRequest = it.getParcelable("requestBalance")
            balanceResponse = it.getParcelable("responseBalance")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        try {
            binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_redeem_gift_card_sheet_new,
                container,
                false
            )
            setupViewModel()
            setupAmountWatcher()

            // Tapping the error text asks the host to close this screen through closeListener.
            binding.errorText.setOnClickListener(this::onCloseClicked)

            // The card balance becomes the upper bound used by validateAmount. For example, a
            // balance of 500 with a requested amount of 300 gives a cap of 300.
            balanceResponse?.let {
                maxBalance = balanceResponse!!.balance
                binding.labelText.text = "₹${it.balance}"
            }
            initialAmount?.let { binding.buttonText.text = "₹$it" }

        } catch (e: Exception) {
            AppUtils.logException(e)
        }

        return binding.root
    }

    // The entered amount may not exceed the smaller of the requested amount and the card balance.
    private fun validateAmount(): Boolean {
        try {
            if (initialAmount == null) initialAmount = 0
            if (maxBalance == null) maxBalance = 0
            // The cap is the smaller of the two values. With initialAmount 300 and maxBalance 500
            // it is 300, so entering 400 shows "Maximum amount allowed Rs. 300".
            val allowedMaxBalance = if (initialAmount!! < maxBalance!!) initialAmount!! else maxBalance!!

            // The checks run in order: empty text, then an amount of zero or less, then an amount
            // over the cap. The first failure sets the field's error and returns false, and
            // passing all three clears the error.
            return when {
                TextUtils.isEmpty(binding.inputField.text.toString().trim()) -> {
                    binding.inputLayout.isErrorEnabled = true
                    binding.inputLayout.error = "Please enter Amount."
                    false
                }
                else -> {
                    binding.inputLayout.isErrorEnabled = false
                    binding.inputLayout.error = null
                    if (redeemAmount <= 0) {
                        binding.inputLayout.isErrorEnabled = true
                        binding.inputLayout.error = "Amount should be greater than 0."
                        return false
                    }
                    binding.inputLayout.isErrorEnabled = false
                    binding.inputLayout.error = null

                    if (allowedMaxBalance < redeemAmount) {
                        binding.inputLayout.isErrorEnabled = true
                        binding.inputLayout.error = "Maximum amount allowed Rs. $allowedMaxBalance"
                        return false
                    }
                    binding.inputLayout.isErrorEnabled = false
                    binding.inputLayout.error = null
                    return true
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
            return false
        }
    }

    private fun onCloseClicked(view: View) {
        closeListener?.onActionComplete()
    }

    fun submitRedeem() {
        try {
            // Validation runs before the card fields are read. The amount sent is parsed again
            // from the field rather than taken from redeemAmount.
            if (!validateAmount()) return

            // Needs the balance request from the arguments. Without it the !! throws, and the
            // exception is caught and logged.
            val redeemRequest = ValueGiftRedeemRequest(
                balanceRequest!!.card_number,
                balanceRequest!!.card_number_pin,
                binding.inputField.text.toString().trim().toInt(),
                AppPreferences.getInstance().getUserId(requireActivity())
            )
            // Observing with viewLifecycleOwner stops updates once the view is destroyed. Each
            // call to submitRedeem adds a new observer on the LiveData it returns.
            viewModel.redeemGiftCard(redeemRequest).observe(viewLifecycleOwner) { result ->
                @Suppress("UNCHECKED_CAST") handleRedeemResult(redeemRequest, result as Resource<ValueGiftRedeemResponse>)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * LOADING shows the progress view, and SUCCESS and ERROR hide it. On SUCCESS a true status
     * passes the response, the redeemed amount and the original balance request to the listener,
     * and any other status shows the response message as a toast. ERROR shows nothing else.
     */
    private fun handleRedeemResult(request: ValueGiftRedeemRequest, resource: Resource<ValueGiftRedeemResponse>) {
        try {
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    val data = resource.data!!

                    binding.progress.visibility = View.GONE
                    if (data.status == true) {
                        redeemListener!!.onRedeemed(data, request.card_number_amount!!, balanceRequest)
                    } else AppUtils.showToast(requireActivity(), data.message)
                }
                Resource.Status.LOADING -> {
                    binding.progress.visibility = View.VISIBLE
                }
                Resource.Status.ERROR -> {
                    binding.progress.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun setupAmountWatcher() {
        try {
            binding.inputField.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // If toInt throws on empty or non-numeric text, validateAmount is skipped for this
                // edit and any earlier error message stays in place.
                override fun afterTextChanged(s: Editable?) {
                    try {
                        redeemAmount = binding.inputField.text.toString().trim().toInt()
                        validateAmount()
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }
            })
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun setupViewModel() {
        try {
            // Passing this scopes the view model to the fragment, so it lasts across configuration
            // changes of this fragment only.
            viewModel = ViewModelProvider(this).get(GiftCardViewModel::class.java)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }
}
