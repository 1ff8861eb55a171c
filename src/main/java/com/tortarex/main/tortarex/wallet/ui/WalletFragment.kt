/*
 * Shows the wallet screen: it loads the balance and transaction history through the
 * activity-scoped HomeScreenViewModel, builds the cash-type tabs, and runs the add-money flow
 * through the Paytm SDK. When the user taps add money, onProceedClicked checks the server's
 * allow_payment flag and the typed amount, then asks PaymentHandler to start a Paytm payment. That
 * helper calls back into showPaytmPage, which starts the SDK transaction. Any result other than
 * TXN_FAILURE goes to submitPayment, and its server reply is shown in a result dialog. A
 * successful reply triggers a balance refresh with openWalletTab = true. Fields such as
 * allowPayment, minCap/maxCap, showFamilyTxn and terms are filled by handleWalletBalance, and
 * later clicks and tab changes read them.
 */
package com.tortarex.main.tortarex.wallet.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.tabs.TabLayout
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.ThrottledClickListener
import com.tortarex.main.tortarex.common.PaymentActions
import com.tortarex.main.tortarex.common.PaymentHandler
import com.tortarex.main.tortarex.databinding.FragmentWalletBinding
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.home.viewModels.HomeScreenViewModel
import com.tortarex.main.tortarex.models.PaytmResponse
import com.tortarex.main.tortarex.models.PhonePayHashResponse
import com.tortarex.main.tortarex.ui.repositories.Resource
import com.tortarex.main.tortarex.utils.DialogUtils
import com.tortarex.main.tortarex.wallet.models.HCashHistoryResponse
import com.tortarex.main.tortarex.wallet.models.HCashTransactionRequest
import com.tortarex.main.tortarex.wallet.models.WalletBalanceRequest
import com.tortarex.main.tortarex.wallet.models.WalletBalanceResponse
import com.tortarex.main.tortarex.wallet.models.WalletCustomerBalanceResponse
import com.tortarex.main.tortarex.wallet.models.WalletPaymentFailRequest
import com.tortarex.main.tortarex.wallet.models.WalletPaymentRequest
import com.tortarex.main.tortarex.wallet.models.WalletPaymentResponse
import com.paytm.pgsdk.PaytmOrder
import com.paytm.pgsdk.PaytmPaymentTransactionCallback
import com.paytm.pgsdk.TransactionManager

/**
 * The fragment registers itself as PaymentHandler's PaymentUtilsInterface, so the helper's Paytm
 * and PhonePe callbacks arrive in the overrides below.
 */
class WalletFragment : Fragment(), PaymentHandler.PaymentUtilsInterface {
    /**
     * Set in onCreateView and cleared in onDestroyView. Nearly every access goes through the
     * nullable binding getter with ?., so UI writes that arrive after the view is gone are
     * skipped. The binding!! in handleCashHistory instead throws, and its catch logs the
     * exception.
     */
    private var _binding: com.tortarex.main.tortarex.databinding.FragmentWalletBinding? = null
    private val binding get() = _binding
    /**
     * Rebuilt on each successful balance response that has a non-null balance, as the response's
     * terms followed by its walletTnC entries. Until then it stays null and openTermsDialog does
     * nothing.
     */
    private var terms: ArrayList<String>? = null
    /**
     * Holds the latest Paytm result whose STATUS was not TXN_FAILURE; it is passed to
     * submitPayment and on to the result dialog.
     */
    private var paytmResponse: PaytmResponse? = null
    private var paytmHelper: PaymentHandler? = null
    /**
     * Copied from indigo_user on each balance response; true shows partnerLayout and false or null
     * hides it.
     */
    private var indigoUser: Boolean? = false
    /**
     * Only an explicit false blocks payment in onProceedClicked. Null, for example when the field
     * is missing from the response, lets the payment proceed.
     */
    private var allowPayment: Boolean? = false
    private var paymentMessage: String? = null
    /**
     * Chooses what tab 1 shows: true gives the customer list fragment, while false or null gives a
     * WalletBalanceFragment for the current user.
     */
    private var showFamilyTxn: Boolean? = false
    /**
     * activityViewModels scopes this view model to the host activity, so other fragments in the
     * same activity share its instance.
     */
    private val viewModel: HomeScreenViewModel by activityViewModels()
    /**
     * validateAmount uses these bounds. They start at 1 and 10000 and are replaced by the
     * response's min_cap and max_cap once a balance arrives.
     */
    private var minCap: Int? = 1
    private var maxCap: Int? = 10000

    /**
     * Order matters here: the binding must exist before the call buttons, observers, watcher and
     * click listeners are wired. The payment helper only has to exist before the first add-money
     * click. Because every failure is caught and logged, the method returns binding?.root, which
     * is null only if inflation itself threw.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        try {
            _binding = FragmentWalletBinding.inflate(inflater, container, false)
            // Call setupCallButtons
            try {
                setupCallButtons()
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
            // Call fetchWalletBalance
            fetchWalletBalance(false)
            // Call fetchWalletTransactions
            fetchWalletTransactions()
            // Call addAmountWatcher
            addAmountWatcher()
            try {
                // add underline
                val content = SpannableString("T&C Apply")
                // The underline span covers the whole "T&C Apply" text, from index 0 to its length
                // of 9.
                content.setSpan(UnderlineSpan(), 0, content.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding?.transactionsTitle?.text = content
                // Tapping the title opens the terms list collected by handleWalletBalance; before
                // any balance response the tap has no effect.
                binding?.transactionsTitle?.setOnClickListener {
                    openTermsDialog(it)
                }
                // onProceedClicked is wrapped in ThrottledClickListener rather than set as a plain
                // click listener.
                binding?.addMoneyButton?.setOnClickListener(ThrottledClickListener(::onProceedClicked))
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
            // call helper
            paytmHelper = PaymentHandler(requireActivity(), "hwallet").apply {
                setPaymentListener(this@WalletFragment)
            }
            addAmountWatcher()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Each lookup sits in its own try, so a failure wiring the call button does not stop the chat
     * button from being wired.
     */
    private fun setupCallButtons() {
        try {
            val callNowView: TextView? = binding?.root?.findViewById(R.id.callNow)
            callNowView?.setOnClickListener { callNow(this, it) }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        try {
            val chatNowView: TextView? = binding?.root?.findViewById(R.id.chatNow)
            chatNowView?.setOnClickListener { openChat(this, it) }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Only thisRef is used; it supplies the activity to AppUtils.callNumber, and the clicked view
     * is ignored.
     */
    private fun callNow(thisRef: WalletFragment, it: View?) {
        try {
            AppUtils.callNumber(thisRef.requireActivity(), "")
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Like callNow, this uses only thisRef's activity and hands AppUtils.openWhatsApp a fixed URL
     * prefix.
     */
    private fun openChat(thisRef: WalletFragment, it: View?) {
        try {
            AppUtils.openWhatsApp(thisRef.requireActivity(), "http://api.whatsapp.com/send?phone=")
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Dropping the binding here is what turns later ?.-based UI updates from pending callbacks
     * into no-ops.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Receives the order from PaymentHandler and runs it in the Paytm SDK. The callback object
     * decides which path a result takes: a TXN_FAILURE status is reported as a failure, while
     * every other status is forwarded to submitPayment for the server to confirm.
     */
    override fun showPaytmPage(
        order: PaytmOrder?, callbackUrl: String?
    ) {
        try {
            val transactionManager = TransactionManager(
                order, object : PaytmPaymentTransactionCallback {
                    // The amount field is cleared first, for every response, so a failed or
                    // pending attempt leaves an empty input.
                    override fun onTransactionResponse(inResponse: Bundle?) {
                        try {
                            // Reset edittext
                            try {
                                binding?.amountInput?.setText("")
                            } catch (e: Exception) {
                                AppUtils.logException(e)
                            }
                            // Only an exact "TXN_FAILURE" STATUS takes this path. Other values,
                            // such as a pending status, fall to the else branch and are submitted
                            // to the server.
                            if (inResponse?.getString("STATUS") == "TXN_FAILURE") {
                                // show alert
                                try {
                                    AppUtils.showAlert(
                                        requireActivity(),
                                        inResponse?.getString("RESPMSG")
                                    )
                                } catch (e: Exception) {
                                    AppUtils.logException(e)
                                }
                                // record error
                                try {
                                    // The failure record carries the user id and the SDK's ORDERID
                                    // and is sent through viewModel.fetchReports. Its result is
                                    // not observed.
                                    val failRequest = WalletPaymentFailRequest(
                                        AppPreferences.getInstance()
                                            .getUserId(requireActivity()),
                                        inResponse?.getString("ORDERID")
                                    )
                                    viewModel.fetchReports(ApiPostRequest(failRequest))
                                } catch (e: Exception) {
                                    AppUtils.logException(e)
                                }
                            } else {
                                // The six Bundle values fill PaytmResponse in constructor order.
                                // submitPayment later reads amount_collected and paytmOrderId from
                                // it.
                                paytmResponse = PaytmResponse(
                                    inResponse?.getString("PAYMENTMODE"),
                                    inResponse?.getString("RESPMSG"),
                                    inResponse?.getString("TXNID"),
                                    inResponse?.getString("TXNAMOUNT"),
                                    inResponse?.getString("STATUS"),
                                    inResponse?.getString("ORDERID")
                                )
                                submitPayment("paytm", paytmResponse)
                            }
                        } catch (e: Exception) {
                            AppUtils.logException(e)
                        }
                    }

                    // Network, authentication, UI and page-load errors only show a toast; none of
                    // them records a failure on the server.
                    override fun networkNotAvailable() {
                        AppUtils.showToast(
                            requireActivity(),
                            "Internet connection is not available."
                        )
                    }

                    override fun clientAuthenticationFailed(inErrorMessage: String) {
                        AppUtils.showToast(requireActivity(), "" + inErrorMessage)
                    }

                    override fun someUIErrorOccurred(inErrorMessage: String) {
                        AppUtils.showToast(requireActivity(), "" + inErrorMessage)
                    }

                    override fun onErrorLoadingWebPage(
                        iniErrorCode: Int, inErrorMessage: String, inFailingUrl: String
                    ) {
                        AppUtils.showToast(requireActivity(), "" + inErrorMessage)
                    }

                    override fun onBackPressedCancelTransaction() {
                    }

                    // A cancel is recorded on the server before the alert is shown. The cancel
                    // Bundle is non-null here, so no ?. is needed on inResponse.
                    override fun onTransactionCancel(inErrorMessage: String, inResponse: Bundle) {
                        try {
                            // record error
                            val failRequest = WalletPaymentFailRequest(
                                AppPreferences.getInstance()
                                    .getUserId(requireActivity()),
                                inResponse.getString("ORDERID")
                            )
                            viewModel.fetchReports(ApiPostRequest(failRequest))
                            AppUtils.showAlert(
                                requireActivity(),
                                inResponse.getString("RESPMSG")
                            )
                        } catch (e: Exception) {
                            AppUtils.logException(e)
                        }
                    }

                    override fun onErrorProceed(errorMessage: String) {
                        AppUtils.showToast(requireActivity(), "" + errorMessage)
                    }
                })
            // The callback URL from PaymentHandler is handed to the SDK. App invocation is
            // switched off, so the SDK does not hand the payment over to the Paytm app.
            transactionManager.setShowPaymentUrl(callbackUrl)
            transactionManager.setAppInvokeEnabled(false)
            // The transaction is started against the host activity with PAYTM_REQUEST_CODE as the
            // request code.
            transactionManager.startTransaction(
                requireActivity(),
                PaymentHandler.PAYTM_REQUEST_CODE
            )
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun startPaymentActivity(
        intent: Intent?, requestCode: Int
    ) {

    }

    override fun startPhonePeCheckout(
        phonePeTransactionData: PhonePayHashResponse.Data?, requestCode: Int
    ) {
        // PhonePe checkout is delegated entirely to PaymentActions, with this fragment passed as
        // the caller.
        PaymentActions.handlePhonePeCheckout(this, phonePeTransactionData, requestCode)
    }

    override fun startPhonePeIntent(
        intent: Intent?, requestCode: Int, phonePeTransactionData: PhonePayHashResponse.Data
    ) {

    }

    /**
     * On SUCCESS this only hides the progress bar; the cast history data is not shown here.
     * binding!! throws if the view is already gone, and the inner catch logs it.
     */
    private fun handleCashHistory(response: Resource<*>) {
        try {
            when (response.status) {
                Resource.Status.SUCCESS -> {
                    try {
                        binding!!.progressBar.visibility = View.GONE
                        val data = response.data as HCashHistoryResponse?
                        if (data != null && data.status!!) {
                        }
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

    /**
     * Builds the history request for the stored user id and hands every emitted Resource to
     * handleCashHistory.
     */
    private fun fetchWalletTransactions() {
        try {
            val request = HCashTransactionRequest()
            request.user_id = AppPreferences.getInstance().getUserId(requireActivity())
            // This fragment's view is the lifecycle owner here, so this observer stops at
            // onDestroyView.
            viewModel.fetchCartItems(ApiPostRequest(request)).observe(viewLifecycleOwner) {
                handleCashHistory(it)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Drives the screen from a balance response. LOADING shows the progress bar. SUCCESS and ERROR
     * both hide it and show bottomLayout, even when the body reports a false status. On SUCCESS
     * with data, the steps run in order: payment flags, partner banner, tabs (or tab-1 refresh),
     * then points, balance, terms and caps.
     */
    private fun handleWalletBalance(openWalletTab: Boolean?, response: Resource<*>) {
        try {
            when (response.status) {
                Resource.Status.SUCCESS -> {
                    try {
                        // hide loader
                        binding?.progressBar?.visibility = View.GONE
                        val data = response.data as WalletBalanceResponse?
                        if (data != null && data.status!!) {
                            val walletData = data.data
                            if (walletData != null) {
                                try {
                                    allowPayment = walletData.allow_payment
                                    paymentMessage = walletData.allow_payment_msg
                                } catch (e: Exception) {
                                    AppUtils.logException(e)
                                }
                                try {
                                    showFamilyTxn = walletData.showFamilyTxn
                                } catch (e: Exception) {
                                    AppUtils.logException(e)
                                }
                                // set indigo user status
                                try {
                                    indigoUser = walletData.indigo_user
                                    // The partner hint only appears for indigo users with a
                                    // non-empty partnerPaymentMessage; otherwise the hint or the
                                    // whole partner layout is hidden.
                                    if (indigoUser != null && indigoUser == true) {
                                        binding?.partnerLayout?.visibility = View.VISIBLE
                                        // partner info message
                                        val partnerInfo: String? = walletData.partnerPaymentMessage
                                        if (partnerInfo.isNullOrEmpty().not()) {
                                            binding?.hintText?.visibility = View.VISIBLE
                                            binding?.hintText?.text = partnerInfo
                                        } else {
                                            binding?.hintText?.visibility = View.GONE
                                        }
                                    } else {
                                        binding?.partnerLayout?.visibility = View.GONE
                                    }
                                } catch (e: Exception) {
                                    AppUtils.logException(e)
                                }
                                try {
                                    // The first load passes false and builds the tabs. The refresh
                                    // after a successful payment passes true, so the tabs are not
                                    // added a second time and only the tab-1 content is replaced.
                                    if (openWalletTab == true) {
                                        this@WalletFragment.openWalletTab()
                                    } else {
                                        setupTabs()
                                    }
                                } catch (e: Exception) {
                                    AppUtils.logException(e)
                                }
                                try {
                                    // This runs before the balance null check, so banners and
                                    // points update even when balance is null.
                                    showWalletPoints(walletData)
                                    if (walletData.balance != null) {
                                        // terms is reset before filling, so repeated responses do
                                        // not pile up duplicate entries.
                                        terms = ArrayList()
                                        if (walletData.terms != null && walletData.terms!!.isNotEmpty()) {
                                            terms?.addAll(walletData.terms!!)
                                        }
                                        if (walletData.walletTnC.isNullOrEmpty().not()) {
                                            terms?.addAll(walletData.walletTnC!!)
                                        }
                                        var balanceString = ""
                                        // The amount is formatted with the rupee-amount string
                                        // resource and then combined with an empty second argument
                                        // through two_variable_concat.
                                        balanceString = String.format(
                                            resources.getString(R.string.two_variable_concat),
                                            String.format(
                                                resources.getString(R.string.rupees_sign_with_amount),
                                                walletData.balance.toString()
                                            ), balanceString
                                        )
                                        binding?.balanceText?.text = balanceString
                                        // These copy the server caps as given; validateAmount
                                        // applies minCap!! and maxCap!! to them on the next check.
                                        minCap = walletData.min_cap
                                        maxCap = walletData.max_cap

                                        // select a tab
                                        if (walletData.walletPoint!! <= 0 && walletData.balance!! > 0) {
                                            binding?.tabLayout?.apply {
                                                selectTab(getTabAt(1))
                                            }
                                        }
                                    }
                                } catch (e: Exception) {
                                    AppUtils.logException(e)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                    // show bottom layout
                    try {
                        // The bottom layout is shown after any SUCCESS, whether or not the data
                        // could be applied.
                        binding?.bottomLayout?.visibility = View.VISIBLE
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }

                // On ERROR the bottom layout is still shown, so the add-money controls stay
                // reachable with the default caps and allowPayment still false.
                Resource.Status.ERROR -> {
                    try {
                        binding?.progressBar?.visibility = View.GONE
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                    try {
                        binding?.bottomLayout?.visibility = View.VISIBLE
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }

                Resource.Status.LOADING -> {
                    binding?.progressBar?.visibility = View.VISIBLE
                }

                else -> {}
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * The openWalletTab flag is captured by the observer and passed to handleWalletBalance with
     * each emitted Resource.
     */
    private fun fetchWalletBalance(openWalletTab: Boolean?) {
        try {
            val request = WalletBalanceRequest()
            request.user_id = AppPreferences.getInstance().getUserId(requireActivity())
            request.txn_history = "yes"
            // This observer is tied to this fragment's view as well.
            viewModel.fetchUpdateData(ApiPostRequest(request)).observe(viewLifecycleOwner) {
                handleWalletBalance(openWalletTab, it)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Shows the collected terms in a dialog only when at least one entry exists.
     */
    private fun openTermsDialog(it: View?) {
        if (terms != null && terms?.isNotEmpty() == true) {
            DialogUtils.showTermsDialog(requireActivity(), "Terms and Conditions", "", terms!!, true)
        }
    }

    /**
     * allowPayment == false shows paymentMessage, if there is one, and starts nothing. For
     * example, allowPayment null with amount 500 goes on to requestWalletPayment. The keyboard is
     * hidden on both paths.
     */
    private fun onProceedClicked(it: View) {
        try {
            if (allowPayment != null && allowPayment == false) {
                if (paymentMessage.isNullOrEmpty().not()) {
                    AppUtils.showAlert(requireActivity(), paymentMessage)
                }
            } else {
                requestWalletPayment()
            }
            // hide keyboard
            AppUtils.hideSoftKeyboard(binding?.amountInput)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Payment starts only when validateAmount returns true. The trimmed text is parsed again to a
     * Double for startPaytmPayment.
     */
    private fun requestWalletPayment() {
        try {
            if (validateAmount() == true) {
                val inputAmount = binding?.amountInput?.text?.toString()?.trim()
                // The amount is read again after validation and passed as a Double. The second
                // argument to startPaytmPayment is always false from this screen.
                paytmHelper?.startPaytmPayment(inputAmount.toString().toDouble(), false)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Sends the user id, amount_collected, response type ("paytm" from showPaytmPage) and
     * paytmOrderId to the server through viewModel.fetchProfile. Each reply is passed to
     * handlePaymentResponse together with the original Paytm response.
     */
    private fun submitPayment(responseType: String?, response: PaytmResponse?) {
        try {
            binding?.amountInput?.clearFocus()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        try {
            val request = WalletPaymentRequest(
                AppPreferences.getInstance().getUserId(requireActivity()),
                response?.amount_collected,
                responseType,
                response?.paytmOrderId
            )
            // The Paytm response is captured by the observer, so handlePaymentResponse can show a
            // pending or failed status if the server reply has status false.
            viewModel.fetchProfile(ApiPostRequest(request)).observe(viewLifecycleOwner) {
                handlePaymentResponse(response, it)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Each change updates the rupee prefix, and any non-empty text is validated as it is typed, so
     * the footer error follows the input live.
     */
    private fun addAmountWatcher() {
        try {
            binding?.amountInput?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    try {
                        // The rupee sign prefix is shown only while the field has text, and it is
                        // removed when the field is emptied.
                        binding?.amountLayout?.prefixText =
                            if (s.isNullOrEmpty().not()) "\u20b9" else ""
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                    try {
                        // Empty text skips validation, so clearing the field after a payment does
                        // not show "Please enter the amount." A null Editable makes length!!
                        // throw, and the catch logs it.
                        if (s?.length!! > 0) {
                            this@WalletFragment.validateAmount()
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

    /**
     * The checks run in order: empty, then zero, then outside minCap..maxCap. With the defaults 1
     * and 10000, "0" gives "Amount should not be 0.", "15000" gives the range message, and "500"
     * hides the footer and returns true. A value like "0.5" fails the range check, not the zero
     * check.
     */
    private fun validateAmount(): Boolean {
        try {
            if ((binding?.amountInput?.text?.toString()?.trim()).isNullOrEmpty()) {
                binding?.footerText?.text = "Please enter the amount."
                binding?.footerText?.visibility = View.VISIBLE
                return false
            } else if (binding?.amountInput?.text?.toString()?.trim().toString().toDouble() == 0.0) {
                binding?.footerText?.text = "Amount should not be 0."
                binding?.footerText?.visibility = View.VISIBLE
                return false
            } else if (binding?.amountInput?.text?.toString()?.trim().toString()
                    .toDouble() < minCap!! || binding?.amountInput?.text?.toString()?.trim()
                    .toString().toDouble() > maxCap!!
            ) {
                binding?.footerText?.visibility = View.VISIBLE
                binding?.footerText?.text =
                    "Amount should be in between \u20b9$minCap to \u20b9$maxCap."
                return false
            } else {
                binding?.footerText?.text = ""
                binding?.footerText?.visibility = View.GONE
                return true
            }
        } catch (e: Exception) {
            // Any exception here, for example a parse failure, clears the footer and returns true.
            // requestWalletPayment then parses the text again itself, inside its own catch.
            AppUtils.logException(e)
            binding?.footerText?.text = ""
            binding?.footerText?.visibility = View.GONE
            return true
        }
    }

    /**
     * Acts only when tab 1 is selected. It puts a new tab-1 fragment in the container so that
     * content is rebuilt after a successful payment; on any other tab nothing changes.
     */
    private fun openWalletTab() {
        try {
            if (binding?.tabLayout?.selectedTabPosition == 1) {
                if (showFamilyTxn != null && showFamilyTxn == true) {
                    try {
                        AppUtils.replaceFragment(
                            requireActivity(), WalletCustomerListFragment.newInstance(), R.id.container
                        )
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                } else {
                    try {
                        // Without family transactions, tab 1 shows the current user's own balance:
                        // the model carries the stored user id with showFamilyTxn forced to true.
                        val customerModel = WalletCustomerBalanceResponse.CustomerList()
                        customerModel.customerId = AppPreferences.getInstance().getUserId((requireActivity()))
                        customerModel.showFamilyTxn = true
                        AppUtils.replaceFragment(
                            requireActivity(),
                            WalletBalanceFragment.newInstance(customerModel),
                            R.id.container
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

    /**
     * Writes the three banner image keys and two flags into AppPreferences on every balance
     * response. A missing or empty image is stored as "", and a null flag as false. So a response
     * without newFamilyBannerImg clears any image stored earlier.
     */
    private fun updateFamilyBanners(data: WalletBalanceResponse.Data?) {
        if (data != null) {
            try {
                // new family member banner
                if (data.newFamilyBannerImg.isNullOrEmpty().not()) {
                    AppPreferences.getInstance()
                        .putString("member_image", requireActivity(), data.newFamilyBannerImg)
                } else {
                    AppPreferences.getInstance()
                        .putString("member_image", requireActivity(), "")
                }
                // menu banner
                try {
                    if (data.newFamilyBannerMenu.isNullOrEmpty().not()) {
                        AppPreferences.getInstance()
                            .putString("member_menu_image", requireActivity(), data.newFamilyBannerMenu)
                    } else {
                        AppPreferences.getInstance()
                            .putString("member_menu_image", requireActivity(), "")
                    }
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
                // my family
                try {
                    if (data.newFamilyBannerMyFamily.isNullOrEmpty().not()) {
                        AppPreferences.getInstance()
                            .putString("member_my_family_image", requireActivity(), data.newFamilyBannerMyFamily)
                    } else {
                        AppPreferences.getInstance()
                            .putString("member_my_family_image", requireActivity(), "")
                    }
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
                // flags
                if (data.isNewFamilyBanner != null) {
                    // A null isNewFamilyBanner or newFamilyOtp is saved as false rather than
                    // leaving the earlier stored value.
                    AppPreferences.getInstance().setMemberImageFlag(
                        requireActivity(),
                        data.isNewFamilyBanner!!
                    )
                } else {
                    AppPreferences.getInstance().setMemberImageFlag(requireActivity(), false)
                }
                if (data.newFamilyOtp != null) {
                    AppPreferences.getInstance().setOtpFlowFlag(
                        requireActivity(),
                        data.newFamilyOtp!!
                    )
                } else {
                    AppPreferences.getInstance().setOtpFlowFlag(requireActivity(), false)
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        }
    }

    /**
     * Adds three tabs: position 0 is Promo Cash, 1 is Loyalty Cash and 2 is Flyer Cash. It loads
     * the cash history fragment into R.id.container and then attaches the listener that switches
     * container content by position.
     */
    private fun setupTabs() {
        try {
            val tabItems = listOf("Promo Cash", "Loyalty Cash", "Flyer Cash")
            for (tabName in tabItems) {
                try {
                    val tab = binding?.tabLayout?.newTab()
                    val view = layoutInflater.inflate(R.layout.tab_text, null) as TextView
                    view.text = tabName
                    tab?.customView = view
                    // TabLayout selects the first tab added. Because the listener is attached only
                    // after the loop, that selection fires no callback, which is why the container
                    // is filled explicitly below.
                    binding?.tabLayout?.addTab(tab!!)
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }
            // These two instances are created once and reused on every switch back to their tabs.
            // Tab 1 without family transactions and tab 2 get a fresh fragment each time.
            val fragmentCustomersList = WalletCustomerListFragment.newInstance()
            val fragmentMyFamily = CashHistoryFragment.newInstance()
            AppUtils.replaceFragment(
                requireActivity(), fragmentMyFamily, R.id.container
            )
            // set update listener
            binding?.tabLayout?.addOnTabSelectedListener(object :
                TabLayout.OnTabSelectedListener {
                // Reselecting the current tab does not reach this method, because onTabReselected
                // is empty, so the container is not rebuilt on a repeat tap.
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    if (tab?.position == 0) {
                        AppUtils.replaceFragment(
                            requireActivity(), fragmentMyFamily, R.id.container
                        )
                    } else if (tab?.position == 1) {
                        if (showFamilyTxn != null && showFamilyTxn == true) {
                            AppUtils.replaceFragment(
                                requireActivity(), fragmentCustomersList, R.id.container
                            )
                        } else {
                            val customerModel = WalletCustomerBalanceResponse.CustomerList()
                            customerModel.customerId = AppPreferences.getInstance().getUserId((requireActivity()))
                            customerModel.showFamilyTxn = true
                            AppUtils.replaceFragment(
                                requireActivity(),
                                WalletBalanceFragment.newInstance(customerModel),
                                R.id.container
                            )
                        }
                    } else {
                        AppUtils.replaceFragment(
                            requireActivity(), FlyerFragment.newInstance(), R.id.container
                        )
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {

                }

                override fun onTabReselected(tab: TabLayout.Tab?) {

                }
            })
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Refreshes the stored family banners first, then shows walletPoint with the same rupee
     * formatting as the balance. A null walletPoint leaves balanceLabel unchanged.
     */
    private fun showWalletPoints(data: WalletBalanceResponse.Data?) {
        try {
            updateFamilyBanners(data)
            if (data?.walletPoint != null) {
                var pointsString = ""
                pointsString = String.format(
                    resources.getString(R.string.two_variable_concat),
                    String.format(
                        resources.getString(R.string.rupees_sign_with_amount),
                        data.walletPoint.toString()
                    ), pointsString
                )
                binding?.balanceLabel?.text = pointsString
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Builds a custom non-cancelable dialog. A status true reply gets the success title, the
     * collected amount and the done animation. Otherwise, a Paytm status containing "pending" gets
     * the pending look, and one containing "TXN_FAILURE" or "cancel" gets the failed look, each
     * using the server message when it is non-empty. Any other status keeps the layout's default
     * text.
     */
    private fun showPaymentResultDialog(
        mContext: Context?,
        isSuccessFull: Boolean,
        response: WalletPaymentResponse,
        params: PaytmResponse?
    ) {
        try {
            val builder = MaterialAlertDialogBuilder(mContext!!, R.style.MaterialAlertDialog_Rounded)
            // mContext must be an Activity; the only caller passes requireActivity().
            val inflater = (mContext as Activity?)!!.layoutInflater
            val dialogView = inflater.inflate(R.layout.wallet_alert_dialog, null)
            val animationView = dialogView.findViewById<LottieAnimationView>(R.id.animationDone)
            val mTitle = dialogView.findViewById<TextView>(R.id.title)
            val mSubtitle = dialogView.findViewById<TextView>(R.id.subTitle)
            val mButton = dialogView.findViewById<MaterialButton>(R.id.done)
            if (response.status == true) {
                mTitle.text = getString(R.string.money_credited_to_wallet_successfully)
                val data = response.data
                if (data != null && data.amount_collected != null) {
                    mSubtitle.text =
                        "The amount of \u20b9${data.amount_collected} has been added to your wallet."
                }
                try {
                    animationView.setAnimation(R.raw.done_anim)
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            } else {
                if (params != null) {
                    try {
                        val status = params.status
                        if (status != null) {
                            try {
                                if (status.contains("pending", ignoreCase = true)) {
                                    animationView.setAnimation(R.raw.pending_status)
                                    mTitle.text = "Transaction Pending!"
                                    if (response.message != null && !TextUtils.isEmpty(response.message)) {
                                        mSubtitle.text = response.message
                                    }
                                } else if (status.contains("TXN_FAILURE", ignoreCase = true) || status.contains(
                                        "cancel", ignoreCase = true
                                    )
                                ) {
                                    animationView.setAnimation(R.raw.ransaction_failed)
                                    mTitle.text = "Transaction Failed!"
                                    if (response.message != null && !TextUtils.isEmpty(response.message)) {
                                        mSubtitle.text = response.message
                                    }
                                }
                            } catch (e: Exception) {
                                AppUtils.logException(e)
                            }
                        }
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }
            }
            builder.setView(dialogView)
            val alertDialog = builder.create()
            mButton.setOnClickListener { dismissDialog(alertDialog, it) }
            // The back key cannot close the dialog. The only caller passes isSuccessFull = false,
            // which also blocks outside touches, so the done button is the one way to dismiss it.
            alertDialog.setCancelable(false)
            alertDialog.setCanceledOnTouchOutside(isSuccessFull)
            alertDialog.show()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * The clicked view is not used; the dialog the listener captured is dismissed.
     */
    private fun dismissDialog(alertDialog: AlertDialog, it: View) {
        alertDialog.dismiss()
    }

    /**
     * Only SUCCESS is handled; loading and error states from the payment submission are ignored.
     * response.data!! throws on a missing body, and the outer catch logs it.
     */
    private fun handlePaymentResponse(params: PaytmResponse?, response: Resource<*>) {
        try {
            when (response.status) {
                Resource.Status.SUCCESS -> {
                    val paymentResponse = response.data!! as WalletPaymentResponse
                    try {
                        // The dialog is shown for both accepted and rejected replies;
                        // showPaymentResultDialog itself chooses the content from
                        // paymentResponse.status.
                        showPaymentResultDialog(requireActivity(), false, paymentResponse, params)
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                    // fetch balance
                    try {
                        if (paymentResponse.status == true) {
                            // Only an accepted payment refreshes the balance, and it passes true
                            // so the tab-1 content is rebuilt instead of adding the tabs again.
                            fetchWalletBalance(true)
                        }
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
}
