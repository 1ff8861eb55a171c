package com.tortarex.main.tortarex.myop.ui

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.google.android.material.card.MaterialCardView
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.TortarexApplication
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.checkout.PaymentBottomSheet
import com.tortarex.main.tortarex.checkout.TimeSlotFragment
import com.tortarex.main.tortarex.checkout.adapters.PaymentOptionAdapter
import com.tortarex.main.tortarex.common.BaseActivity
import com.tortarex.main.tortarex.common.PaymentHandler
import com.tortarex.main.tortarex.common.StrikeTextView
import com.tortarex.main.tortarex.corporateRegistration.view.CouponBottomSheetFragment
import com.tortarex.main.tortarex.databinding.LargeLayoutBinding
import com.tortarex.main.tortarex.doctorConsultation.ui.CustomerSelectionBottomSheet
import com.tortarex.main.tortarex.giftCard.models.ValueGiftRedeemResponse
import com.tortarex.main.tortarex.login.SignInActivity
import com.tortarex.main.tortarex.models.AddressResponse
import com.tortarex.main.tortarex.models.CartResponse
import com.tortarex.main.tortarex.models.CustomerResponse
import com.tortarex.main.tortarex.models.Data
import com.tortarex.main.tortarex.myop.adapters.MemberAdapter
import com.tortarex.main.tortarex.myop.adapters.SelectedTestAdapter
import com.tortarex.main.tortarex.myop.viewModels.MyopViewModel
import com.tortarex.main.tortarex.ui.AddressActivityNew
import com.tortarex.main.tortarex.ui.AddressListActivity
import com.tortarex.main.tortarex.ui.MyBookingActivity
import com.tortarex.main.tortarex.utils.DialogHelper
import org.json.JSONArray
import java.util.ArrayList
import java.util.Locale

class MYOPConfirmPaymentActivity : BaseActivity(), PaymentHandler.PaymentUtilsInterface,
    CompoundButton.OnCheckedChangeListener, CouponBottomSheetFragment.CouponListener,
    PaymentBottomSheet.CheckoutCallback, CustomerSelectionBottomSheet.OnFragmentInteractionListener,
    PaymentOptionAdapter.PaymentOptionListener, MemberAdapter.MemberActionListener,
    TimeSlotFragment.TimeSlotListener, SelectedTestAdapter.PackageActionListener,
    MyopSelectTestSheet.ProceedListener {
    private var binding: LargeLayoutBinding? = null
    private var bookingData: Data? = null
    private var cart: CartResponse.Cart? = null
    private var hcashAvailable = 0
    private var baseAmount = 0
    private var totalAmount = 0
    private var dietCharge = 0
    private var amountToBePaid = 0
    private var selectedMemberCount = 0
    private val addressRequestCode: Int
    private val addressListRequestCode: Int
    private var memberList: ArrayList<CustomerResponse.Customer>? = null
    private var address: AddressResponse.Address? = null
    private var addressList: ArrayList<AddressResponse.Address>? = null
    private var donationMessageView: TextView? = null
    private var strikeOffPriceText: StrikeTextView? = null
    private var payableView: TextView? = null
    private var savingsText: TextView? = null
    private var couponText: TextView? = null
    private var finalAmountView: TextView? = null
    private var donationInfoText: TextView? = null
    private var hcashAmountView: TextView? = null
    private var summaryText: TextView? = null
    private var couponCode: String? = null
    private var customerIdKey: Int? = null
    private var paymentMethodName: String? = null
    private var hcashLimit: Int? = null
    private var firstValue: Int? = null
    private var convenienceFeeText: TextView? = null
    private var cardView: MaterialCardView? = null
    private var detailsLayout: LinearLayout? = null
    private var couponLayout: LinearLayout? = null
    private var convenienceFeeLayout: LinearLayout? = null
    private var walletLayout: LinearLayout? = null
    private var titleText: TextView? = null
    private var headerText: TextView? = null
    private var bottomTitleView: TextView? = null
    private var amountText: TextView? = null
    private var amountText2: String? = null
    private var termsCheckBox: CheckBox? = null
    private var jsonItems: JSONArray? = null
    private var giftCardResponse: ValueGiftRedeemResponse? = null
    private var isConsentGiven2 = false
    private var requestCounter = 0
    private var myopViewModel: MyopViewModel? = null
    private var ecashCheckBox: CheckBox? = null
    private var paymentType: String? = null
    private var paymentMode2 = 0
    private var selectedCouponCode: String? = null
    private var isPendingOrder: String? = null
    private var autoCheckBox: CheckBox? = null
    private var dietConsultTextView: TextView? = null
    private var isTermsRequired = false
    private var hasExpressDiscount = false
    private var expressEnabled = false
    private var optionFlag = false

    private var couponApplied = false

    private fun bindPriceViews() {
        try {
            val priceLayout = findViewById<View>(R.id.final_payment_layout)
            headerText = priceLayout.findViewById<TextView>(R.id.price_detail_title)

            detailsLayout = priceLayout.findViewById<LinearLayout>(R.id.cghs_layout)
            // The details section starts hidden.
            detailsLayout?.visibility = View.GONE

            amountText = priceLayout.findViewById(R.id.cghs_tortarex_price)
            strikeOffPriceText = priceLayout.findViewById(R.id.actual_price)

            bottomTitleView = priceLayout.findViewById(R.id.tortarex_price)
            walletLayout = priceLayout.findViewById(R.id.discount_applied)
            couponText = priceLayout.findViewById(R.id.oneplus_discount)

            payableView = priceLayout.findViewById(R.id.net_balance_after_ecash)

            binding!!.itemView.detailText.text = amountText2
            binding!!.itemView.priceText.text = amountText2
            binding!!.itemView.summaryView.text = amountText2
            binding!!.itemView.overlayLayout.text = amountText2
            binding!!.itemView.toolbar.text = amountText2
            binding!!.itemView.inputEditText.text = amountText2

            updateTotalPriceText()

            cardView = findViewById(R.id.hard_copy_layout)
            termsCheckBox = findViewById(R.id.hard_copy_switch)
            hcashAmountView = findViewById(R.id.hard_copy_message)
            finalAmountView = findViewById(R.id.report_price)
            couponLayout = findViewById(R.id.diet_consult_layout)
            dietConsultTextView = couponLayout?.findViewById(R.id.diet_consult_header)
            autoCheckBox = couponLayout?.findViewById(R.id.diet_consultation_switch)
            titleText = couponLayout?.findViewById(R.id.diet_consultation_price)

            // Tapping the card flips whatever getCheckBox returns; a null checked state counts as
            // unchecked, so the first tap checks it.
            cardView?.setOnClickListener { getCheckBox(this@MYOPConfirmPaymentActivity)?.isChecked = !(getCheckBox(this@MYOPConfirmPaymentActivity)?.isChecked ?: false) }

            termsCheckBox?.setOnCheckedChangeListener { button, isChecked ->
                    onHardCopyChecked(button, isChecked)
                }

            autoCheckBox?.setOnClickListener { v ->
                    try {
                        if (autoCheckBox != null && autoCheckBox!!.isChecked) {
                            // A fresh empty list goes to the sheet each time the box is checked,
                            // so earlier selections are not carried into it.
                            memberList = ArrayList()
                            val dialog =
                                CustomerSelectionBottomSheet.newInstance(
                                    cart?.customers,
                                    dietCharge,
                                    memberList
                                )
                            // The sheet cannot be dismissed by tapping outside or pressing back,
                            // so it must close through its own actions.
                            dialog.setCancelable(false)
                            dialog.show(supportFragmentManager, "member_consultation")
                        } else {

                            binding!!.labelText.visibility = View.GONE
                            binding!!.itemView.footerLayout.visibility = View.GONE

                            // Unchecking sets the consultation charge to zero and shows it as a
                            // zero rupee amount before totals are recomputed.
                            totalAmount = 0
                            val concatFmt = resources.getString(R.string.two_variable_concat)
                            val priceText = String.format(
                                resources.getString(R.string.rupees_sign_with_amount), totalAmount.toString()
                            )
                            val description = String.format(concatFmt, priceText, "")
                            titleText?.text = description
                            binding!!.itemView.priceText.text = description

                            // This must come after totalAmount is zeroed, or the totals would
                            // still include the consultation charge.
                            recalculateTotals()

                            // Every cart customer is deselected so the next selection starts
                            // empty.
                            if (cart != null && cart!!.customers != null && cart!!.customers.size > 0) {
                                val count = cart!!.customers.size
                                var i = 0
                                while (i < count) {
                                    cart!!.customers[i].isMemberSelected = false
                                    i++
                                }
                                memberList!!.clear()
                            }
                        }
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }

                    // This is in its own try so the coupon is reset even when the branch above
                    // fails.
                    try {
                        resetCouponState()
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }

            finalAmountView?.text = amountText2
            titleText?.text = amountText2

            donationInfoText = priceLayout.findViewById(R.id.sub_total)
            convenienceFeeLayout = priceLayout.findViewById(R.id.convenience_fee_layout)

            convenienceFeeText = convenienceFeeLayout?.findViewById(R.id.convenience_fee)
            val onlineDiscountLayout =
                priceLayout.findViewById<LinearLayout>(R.id.online_discount_layout)
            savingsText = onlineDiscountLayout.findViewById(R.id.online_discount)

            // The online discount row is shown only when booking data exists with a nonzero online
            // discount; it is hidden otherwise.
            if (bookingData != null && bookingData!!.onlineDiscountAmount != 0) {
                val infoIcon = onlineDiscountLayout.findViewById<TextView>(R.id.info_icon1)
                onlineDiscountLayout.setOnClickListener {
                    styleView(
                        this@MYOPConfirmPaymentActivity,
                        infoIcon
                    )
                }

                val concatFmt = resources.getString(R.string.two_variable_concat)
                val priceText = String.format(
                    resources.getString(R.string.rupees_sign_with_amount), hcashAvailable.toString()
                )
                val description = String.format(concatFmt, priceText, "")
                // The leading minus marks the amount as a deduction from the total.
                savingsText?.text = "- $description"
            } else {
                onlineDiscountLayout.visibility = View.GONE
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun openBookingsScreen() {
        try {
            val intentNext: Intent
            // Signed-out users go to sign in instead of the bookings list.
            if (TortarexApplication.isLoggedIn()) {
                intentNext = Intent(activity, MyBookingActivity::class.java)
                intentNext.putExtra("fromSummaryPage", true)
                intentNext.putExtra("list_type", 1)
                // The booking detail view opens only when couponCode is non-empty; that value is
                // passed as the id.
                if (couponCode != null && couponCode!!.isNotEmpty()) {
                    intentNext.putExtra("isBookingDetail", true)
                    intentNext.putExtra("id", couponCode)
                }

                intentNext.putExtra(TAG2, isPendingOrder)
            } else {
                intentNext = Intent(activity, SignInActivity::class.java)
            }
            startActivity(intentNext)
            // Finishing keeps back navigation from the bookings screen out of this payment screen.
            finish()
            isConsentGiven2 = false
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun updateHcashLimitText() {
        try {
            // The message changes only when the method name, limit and customerIdKey are all
            // present; otherwise the old text stays.
            if (!TextUtils.isEmpty(paymentMethodName) && hcashLimit != null && customerIdKey != null) {
                // The limit is capped at firstValue, so a limit of 500 with firstValue 300 becomes
                // 300.
                if (hcashLimit!! > firstValue!!) {
                    hcashLimit = firstValue
                }
                // %% gives a literal percent sign, so customerIdKey 10 and limit 300 read "(10% of
                // Booking amount i.e. " followed by the rupee sign and 300.
                if ("percentage".equals(paymentMethodName, ignoreCase = true)) {
                    donationMessageView!!.text = java.lang.String.format(
                        "Maximum Promo Cash (%s%% of Booking amount i.e. %s%s) can be used",
                        customerIdKey,
                        resources.getString(R.string.Rs),
                        hcashLimit
                    )
                } else {
                    donationMessageView!!.text = java.lang.String.format(
                        Locale.ENGLISH, "%s %s%s",
                        getString(R.string.max_h_cash_limit_msg),
                        resources.getString(R.string.Rs),
                        hcashLimit
                    )
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }


    companion object Companion {
        private lateinit var TAG2: String

        /**
         * The key is fetched again on every read and is not cached.
         */
        val firstKey: String
            get() = getCouponKey()

        /**
         * The key is fetched again on every read and is not cached.
         */
        val secondKey: String
            get() = getPaytmKey()


        // Opens the member consultation sheet for the cart's customers
        private fun MYOPConfirmPaymentActivity.openMemberConsultSheet(view: View?) {
            try {
                // Unlike the switch handler, this passes the current memberList as is, so earlier
                // selections appear in the sheet.
                if (cart != null) {
                    val dialog = CustomerSelectionBottomSheet.newInstance(
                        cart?.customers,
                        dietCharge,
                        memberList
                    )
                    dialog.setCancelable(false)
                    dialog.show(supportFragmentManager, "member_consultation")
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        }

        // NestedScrollView scroll listener for progress indicator
        private fun MYOPConfirmPaymentActivity.onScrollProgress(
            v: NestedScrollView, scrollX: Int,
            scrollY: Int, oldScrollX: Int, oldScrollY: Int
        ) {
            try {
                val child = v.getChildAt(0)
                val childHeight = child.measuredHeight
                val scrollViewHeight = v.height
                // The check also prevents a division by zero when content fits the view exactly.
                if (childHeight > scrollViewHeight) {
                    // For example, with content 2000 px tall in an 800 px view, scrollY 600 gives
                    // 600 / 1200 * 100 = 50.
                    val progress = (scrollY.toFloat() / (childHeight - scrollViewHeight) * 100).toInt()
                    binding?.linearProgress?.progress = progress
                } else {
                    binding?.linearProgress?.progress = 0
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        }

        // Hard-copy report switch
        private fun MYOPConfirmPaymentActivity.onHardCopyChecked(buttonView: CompoundButton?, isChecked: Boolean) {
            try {
                // A base amount of zero means the hard-copy price is not known yet, so it is
                // requested instead of totals being recomputed.
                if (baseAmount == 0) {
                    requestHardCopyPrice()
                } else {
                    updateTotalViews()
                    recalculateTotals()
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
            // This is outside the try, so any coupon is cleared whether the switch path succeeded
            // or logged a failure.
            resetCouponState()
        }

        // Apply coupon
        private fun MYOPConfirmPaymentActivity.onApplyCouponClick(v: View?) {
            try {
                // When a coupon is already applied, the same button removes it.
                if (couponApplied) {
                    resetCouponState()
                } else {
                    try {
                        // A coupon cannot be combined with e-cash or express; the warning is shown
                        // and nothing is applied.
                        if (ecashCheckBox!!.isChecked || expressEnabled) {
                            showRedeemWarningDialog()
                            return
                        }
                        val code = binding!!.couponEditText.text.toString().trim()
                        // A code that is blank after trimming is ignored without any message.
                        if (!TextUtils.isEmpty(code)) {
                            applyCoupon(code)
                        }
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        }

        private fun MYOPConfirmPaymentActivity.onAddressButtonClick(v: View?) {
            // Address selection is only enabled when a member is selected
            if (selectedMemberCount <= 0) {
                DialogHelper.showMessageDialog(
                    this, "",
                    "Please select at least one member.", true, "OK"
                )
                return
            }
            try {
                // Saved addresses open the list screen; only when there are none does the
                // add-address screen open.
                if (addressList != null && addressList!!.size > 0) {
                    try {
                        val addrListIntent = Intent(activity, AddressListActivity::class.java)
                        addrListIntent.putParcelableArrayListExtra(
                            "address_list", addressList
                        )
                        addrListIntent.putExtra("hide_delete_btn", true)
                        // The current address id is passed so the list can mark it as selected.
                        if (address != null) addrListIntent.putExtra("address_id", address!!.getId())
                        startActivityForResult(addrListIntent, addressListRequestCode)
                        // Returning here keeps the add-address screen from also opening.
                        return
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                        // A failure to open the list does not fall through to the add-address
                        // screen.
                        return
                    }
                }
                val intent = Intent(activity, AddressActivityNew::class.java)
                intent.putExtra("address_add_req", true)
                intent.putExtra("param3", false)
                intent.putExtra("express_booking", true)
                intent.putExtra("hide_delete_btn", true)
                intent.putExtra("KEY_CITY_ID", AppPreferences.getInstance().getCity(this))
                // The result is told apart from the list screen's by the request code.
                startActivityForResult(intent, addressRequestCode)
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        }

        private fun MYOPConfirmPaymentActivity.onTermsToggled(buttonView: CompoundButton?, isChecked: Boolean) {
            // isTermsRequired always matches the switch state; the terms text is restyled to
            // match.
            isTermsRequired = isChecked
            if (isChecked) {
                applyTermsSpans()
            } else {
                styleTermsText()
            }
        }
    }
}
