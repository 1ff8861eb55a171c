package com.tortarex.main.tortarex.myop.ui

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.NestedScrollView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.analytics.AnalyticsManager
import com.tortarex.main.tortarex.analytics.models.EventsData
import com.tortarex.main.tortarex.checkout.PaymentBottomSheet
import com.tortarex.main.tortarex.checkout.TimeSlotFragment
import com.tortarex.main.tortarex.checkout.adapters.PaymentOptionAdapter
import com.tortarex.main.tortarex.checkout.models.TimeSlots
import com.tortarex.main.tortarex.common.BaseActivity
import com.tortarex.main.tortarex.common.PaymentHandler
import com.tortarex.main.tortarex.corporateRegistration.view.CouponBottomSheetFragment
import com.tortarex.main.tortarex.databinding.LargeLayoutBinding
import com.tortarex.main.tortarex.doctorConsultation.ui.CustomerSelectionBottomSheet
import com.tortarex.main.tortarex.models.AddressResponse
import com.tortarex.main.tortarex.models.CartResponse
import com.tortarex.main.tortarex.models.CustomerResponse
import com.tortarex.main.tortarex.models.Data
import com.tortarex.main.tortarex.myop.adapters.MemberAdapter
import com.tortarex.main.tortarex.myop.adapters.SelectedTestAdapter
import com.tortarex.main.tortarex.utils.AppHelper
import org.json.JSONArray

class MYOPConfirmPaymentActivity : BaseActivity(), PaymentHandler.PaymentUtilsInterface, CompoundButton.OnCheckedChangeListener, CouponBottomSheetFragment.CouponListener, PaymentBottomSheet.CheckoutCallback , CustomerSelectionBottomSheet.OnFragmentInteractionListener,
    PaymentOptionAdapter.PaymentOptionListener, MemberAdapter.MemberActionListener,
    TimeSlotFragment.TimeSlotListener,SelectedTestAdapter.PackageActionListener, MyopSelectTestSheet.ProceedListener {


    private var binding: LargeLayoutBinding? = null
    private var couponAdapter: PaymentOptionAdapter? = null
    private var bookingData: Data? = null
    private var address: AddressResponse.Address? = null
    private var couponNotApplicableMsg: TextView? = null
    private var ecashView: View? = null
    private var donationMsgView: TextView? = null
    private var paymentMode: String? = null
    private var EXPRESS_AMOUNT: Int = 0
    private var COUPON_AMOUNT: Int = 0
    private var fastingMsgView: View? = null
    private var expressAmountTxt: TextView? = null
    private var expressCheck: CheckBox? = null
    private var EXPRESS_ENABLED: Boolean = false
    private var HC_BALANCE: Int = 0
    private var EXPRESS_ENABLED_NEW: Boolean = false
    private var cartPriceTxt: TextView? = null
    private var COUPON_APPLIED: Boolean = false
    private var CART: CartResponse.Cart? = null
    private var AddressTxt: TextView? = null
    private var HC_DISCOUNT_AMOUNT: Int? = 0
    private var istermsCOnfCheck: CheckBox? = null
    private var memberList: ArrayList<CustomerResponse.Customer>? = null
    private var IS_CGHS_ENABLED: Boolean = false
    private var IS_TERMS_ACCEPTED: Boolean = false
    private var IS_CONSENT_GIVEN: Boolean = false
    private var IS_FASTING_REQUIRED: Boolean = false

    // When set, proceeding from the payment dialog is skipped for CGHS or radiology carts
    private var BLOCK_PROCEED: Boolean = false
    private var COUPON_CODE: String? = null
    private var TOTAL_ADDED_MEMBERS: Int = 0
    private var QUANTITY: Int = 0
    private var ONLINE_DISCOUNT_AMOUNT: Int = 0
    private var jsonArray: JSONArray? = null


    private var TIMESLOT: TimeSlots.TimeSlotItem? = null

    companion object {
        private lateinit var TAG2: String
        private fun onBackPressConfirmed(
            activity: MYOPConfirmPaymentActivity,
            dialog: DialogInterface,
            which: Int,

            ) {
            activity.superOnBackPressed()
        }

        private fun onCartButtonClicked(activity: MYOPConfirmPaymentActivity, view: View) {

            try {
                // With several members the cart sheet is shown in place. With one member the cart
                // goes back to the caller and the screen closes.
                if (activity.TOTAL_ADDED_MEMBERS > 1) {
                    activity.CART?.let { cart ->
                        CartBottomSheetFragment.newInstance(cart, false, true)
                            .show(activity.supportFragmentManager, "MYOPCartBottomSheet")
                    }
                } else {
                    try {
                        val intent = Intent()
                        // Sends the first member that has a cart; this extra is null when no
                        // member has one.
                        intent.putExtra("customer_data",
                            activity.memberList?.firstOrNull { it.isCartPresent }
                        )
                            intent.putExtra("cart", activity.CART)
                        activity.setResult(RESULT_OK, intent)
                        activity.finish()
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        }


        private fun onEcashClicked(activity: MYOPConfirmPaymentActivity, view: View) {

            val b = activity.COUPON_APPLIED

            // While a coupon is applied, tapping the balance shows the promo cash dialog instead
            // of using the balance.
            if (b) {
                activity.showPromoCashDialog()
            } else {
                try {
                    AppUtils.trackScreenEvent(
                        activity.getActivity(),
                        "hcash amount selected for payment",
                        "hcash_amount_selected",
                        "Checkout"
                    )
                    activity.setSivaBalanceToDisplay()
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }
        }


        private fun onDonationDismissConfirmed(
            activity: MYOPConfirmPaymentActivity,
            dialog: AlertDialog,
            view: View
        ) {

            AnalyticsManager.instance.trackEvent(
                activity,
                EventsData.getInstance(
                    "confirm_payment",
                    "donation_dialog_dismiss_confirm_payment"
                )
            )
            dialog.dismiss()
        }


        private fun onPaymentDialogProceed(
            activity: MYOPConfirmPaymentActivity,
            dialog: DialogInterface,
            which: Int
        ) {
            try {
                dialog.dismiss()

                // BLOCK_PROCEED is consulted only for CGHS or radiology carts; other carts always
                // go on to validation. The dialog is dismissed first either way.
                if (activity.IS_CGHS_ENABLED || activity.CART?.isRadiology == true) {
                    if (activity.BLOCK_PROCEED) return
                }

                activity.validateAndProceedToPayment()
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        }

    }

    private fun validateAndProceedToPayment() {

        try {
            // Total tests across all members, e.g. members with 1 and 2 packages give 3. If CART
            // or its customers are null the throw is logged and QUANTITY keeps its previous value,
            // which starts at 0.
            QUANTITY = CART?.customers?.sumOf { it.packages?.size ?: 0 }
                ?: throw NullPointerException()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

        try {
            // Checks run in order and only the first failing one shows its message, so a missing
            // member is reported before a missing address, slot, gateway or test count.
            when {

                TOTAL_ADDED_MEMBERS <= 0 -> AppHelper.showMessageDialog(
                    this,
                    "",
                    "Please select at least one member.",
                    true,
                    "OK"
                )

                address == null -> AppHelper.showMessageDialog(
                    this,
                    "", "Please choose address", true, "OK"
                )

                TIMESLOT == null -> AppHelper.showMessageDialog(
                    this,
                    "",
                    "Please choose a date and slot before payment.",
                    true,
                    "OK"
                )

                paymentMode.isNullOrEmpty() -> AppHelper.showMessageDialog(
                    this,
                    "",
                    "Please select payment gateway.",
                    true,
                    "OK"
                )

                // A single test across the whole cart blocks payment; at least two are required.
                QUANTITY < 2 -> try {
                    AppHelper.showAlertDialog(
                        this,
                        "",
                        "Please select more than one test to proceed.",
                        true
                    )
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }

                // Reached only when every earlier check passed, so booking needs members, address,
                // slot, payment mode, two or more tests and accepted terms.
                IS_TERMS_ACCEPTED -> {
                    // Maternal packages open their own sheet; otherwise show the radiology disclaimer if any
                    if (hasMatchingPackage()) {
                        PaymentBottomSheet.newInstance()
                            .show(supportFragmentManager, "maternal_bottom_sheet")
                    } else {
                        try {
                            // A null CART throws here and is logged, so neither the disclaimer nor
                            // the booking runs.
                            val timeSlotDisclaimer = CART!!.radiologyDisclaimer
                            // A non-empty disclaimer must be confirmed before booking; an empty or
                            // null one books straight away.
                            if (!timeSlotDisclaimer.isNullOrEmpty()) {
                                confirmAction(timeSlotDisclaimer)
                            } else {
                                bookOrder()
                            }
                        } catch (e: Exception) {
                            AppUtils.logException(e)
                        }
                    }
                }

                else -> {
                    // Terms not accepted: scroll to the bottom and prompt again
                    val scrollView = findViewById<View>(R.id.scrollView) as NestedScrollView
                    // Posted to the view's queue so the scroll runs after the current pass, once
                    // the content height is settled.
                    scrollView.post(ScrollDownRunnable(scrollView))
                    AppUtils.trackScreenEvent(
                        activity,
                        "popup notification to accept the terms & condtions opens up",
                        "terms_conditions_error_popup",
                        "Checkout"
                    )
                    startViewAnimation()
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun setFastingMsgVisibility() {

        if (IS_FASTING_REQUIRED) {
            // The text is replaced only when a coupon code is set; otherwise the layout's own
            // message stays.
            if (!TextUtils.isEmpty(COUPON_CODE)) {
                fastingMsgView!!.findViewById<TextView>(R.id.fasting_req_message)
                    .text = getString(R.string.you_have_not_paid_yet)
            }
            // fastingMsgView must be assigned before this runs, or the call throws.
            fastingMsgView!!.visibility = View.VISIBLE
        } else {
            fastingMsgView!!.visibility = View.GONE
        }
    }

    private fun setupEcashViews() {
        try {
            val ecashLayout = findViewById<View>(R.id.ecash_layout)
            ecashView = ecashLayout
            setupDonationView(ecashLayout)

            expressCheck = ecashView?.findViewById(R.id.check_ecash)
            expressCheck?.setOnClickListener { view ->
                onEcashClicked(this@MYOPConfirmPaymentActivity, view)

            }


            try {
                if (EXPRESS_ENABLED) {
                    setSivaBalanceToDisplay()
                    // Cashback applies only to carts that are radiology and not pathology, and
                    // only while the balance is in use.
                    if (CART != null && !CART!!.isPathology && CART!!.isRadiology) applyRadiologyCashback(
                        paymentMode
                    )
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            ecashView?.findViewById<TextView>(R.id.eash_balance_title)
            expressAmountTxt = ecashView?.findViewById(R.id.ecash_applied_amount)
            donationMsgView = ecashView?.findViewById(R.id.ecash_donation_message)
            couponNotApplicableMsg =
                ecashView?.findViewById(R.id.ecash_not_applicable_on_coupon)

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }


    private fun setDefaultPaymentMethod(show: Boolean) {
        try {
            // Falls back to parsed options when the cart carries none; an empty or null result
            // leaves the adapter untouched.
            val options = CART?.paymentOptions ?: parsePaymentOptions()

            options?.takeIf { it.isNotEmpty() }?.let { optionsList ->
                if (show) {
                    // Show COD specific options
                    optionsList.forEachIndexed { index, option ->
                        option.defaultStatus = optionsList[index].gateway_type.equals("cod", true)
                    }
                    // Submitting the filtered list with the updated default status
                    if (couponAdapter != null) {
                        // The filtered list reaches the adapter only when both the adapter and the
                        // filter result exist; otherwise the adapter keeps its current list.
                        val filteredList = AppHelper.filterCodPayments(optionsList)
                        if (filteredList != null) {
                            couponAdapter!!.updatePaymentOptions(filteredList)
                        }
                    }
                } else {
                    // Reset to normal options
                    couponAdapter?.updatePaymentOptions(optionsList)
                    // Consent is recorded only in this branch and only when there were options to
                    // show.
                    IS_CONSENT_GIVEN = true
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateBalanceDisplay() {
        try {
            refreshCartDetails()
            if (EXPRESS_ENABLED) {
                // The applied amount is HC_DISCOUNT_AMOUNT only while the balance is positive. A
                // null HC_DISCOUNT_AMOUNT throws and is logged, leaving the labels as they were.
                EXPRESS_AMOUNT = if (HC_BALANCE > 0) {
                    HC_DISCOUNT_AMOUNT!!
                } else {
                    0
                }
                // Remaining balance shown to the user, e.g. balance 500 with 150 applied shows
                // 350.
                val tempHcBalance = HC_BALANCE - EXPRESS_AMOUNT
                val b = resources.getString(R.string.two_variable_concat)
                val itemWithRupee = String.format(
                    resources
                        .getString(R.string.rupees_sign_with_amount),
                    tempHcBalance.toString()
                )
                val itemWithRupee1 = String.format(
                    b,
                    itemWithRupee,
                    ""
                )
                val itemWithRupee2 = String.format(
                    b,
                    String.format(
                        resources
                            .getString(R.string.rupees_sign_with_amount),
                        EXPRESS_AMOUNT.toString()
                    ),
                    ""
                )

                binding!!.statusView.EashDonorMessage.setText(itemWithRupee2)
                binding!!.itemView.HcPromptText.text = String.format("-%s", itemWithRupee2)
                binding!!.statusView.DonorMessage.text =
                    String.format(
                        "(Remaining Balance : %s)", itemWithRupee1
                    )
            } else {
                // When the balance is not in use nothing is deducted and the full balance is shown
                // as available.
                EXPRESS_AMOUNT = 0
                val b = resources.getString(R.string.two_variable_concat)
                val itemWithRupee = String.format(
                    resources
                        .getString(R.string.rupees_sign_with_amount),
                    HC_BALANCE.toString()
                )
                val itemWithRupee2 = String.format(
                    b,
                    itemWithRupee,
                    ""
                )
                binding!!.statusView.DonorMessage.text =
                    String.format("(Available Balance : %s)", itemWithRupee2)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun loadOnlineDiscount() {
        try {
            bookingData?.let {
                // Copies the booking's online discount; with no bookingData the previous amount
                // stays.
                ONLINE_DISCOUNT_AMOUNT = if (it.onlineDiscountAmount != 0) {
                    it.onlineDiscountAmount
                } else {
                    0
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Lets the companion's back-press handler reach the superclass implementation, which it cannot
     * call directly.
     */
    private fun superOnBackPressed() {
        super.onBackPressed()
    }

    /**
     * Nested and not inner, so it holds only the scroll view and no reference to the activity.
     */
    private class ScrollDownRunnable(private val scrollView: NestedScrollView) : Runnable {
        override fun run() {
            scrollView.fullScroll(View.FOCUS_DOWN)
        }
    }
}
