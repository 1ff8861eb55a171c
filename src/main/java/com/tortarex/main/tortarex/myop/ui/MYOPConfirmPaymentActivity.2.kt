package com.tortarex.main.tortarex.myop.ui

import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.android.volley.VolleyError
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.BuildConfig
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.analytics.AnalyticsManager
import com.tortarex.main.tortarex.analytics.models.EventsData
import com.tortarex.main.tortarex.apiClientHandler.AppConstants
import com.tortarex.main.tortarex.checkout.PaymentBottomSheet
import com.tortarex.main.tortarex.checkout.TimeSlotFragment
import com.tortarex.main.tortarex.checkout.adapters.PaymentOptionAdapter
import com.tortarex.main.tortarex.common.BaseActivity
import com.tortarex.main.tortarex.common.PaymentHandler
import com.tortarex.main.tortarex.corporateRegistration.view.CouponBottomSheetFragment
import com.tortarex.main.tortarex.databinding.LargeLayoutBinding
import com.tortarex.main.tortarex.doctorConsultation.ui.CustomerSelectionBottomSheet
import com.tortarex.main.tortarex.models.AddressResponse
import com.tortarex.main.tortarex.models.BookingConfirmResponse
import com.tortarex.main.tortarex.models.CartResponse
import com.tortarex.main.tortarex.models.Data
import com.tortarex.main.tortarex.myop.adapters.MemberAdapter
import com.tortarex.main.tortarex.myop.adapters.SelectedTestAdapter
import org.json.JSONArray

class MYOPConfirmPaymentActivity : BaseActivity(), PaymentHandler.PaymentUtilsInterface,
    CompoundButton.OnCheckedChangeListener, CouponBottomSheetFragment.CouponListener,
    PaymentBottomSheet.CheckoutCallback,
    CustomerSelectionBottomSheet.OnFragmentInteractionListener,
    PaymentOptionAdapter.PaymentOptionListener, MemberAdapter.MemberActionListener,
    TimeSlotFragment.TimeSlotListener, SelectedTestAdapter.PackageActionListener,
    MyopSelectTestSheet.ProceedListener {

    companion object {
        // Payment type for which the button reads "Confirm Booking"
        val confirmBookingMode: String = AppConstants.PaymentMode.COD.value
        val TAG: String = MYOPConfirmPaymentActivity::class.java.simpleName
    }

    // ---------------------------
    // View / Binding
    // ---------------------------
    private var binding: LargeLayoutBinding? = null
    private var termsCheckBox: CheckBox? = null
    private var addRemoveDonationText: TextView? = null
    private var donationAmountText: TextView? = null
    private var donationInfoText: TextView? = null
    private var hcashAmountView: TextView? = null
    private var finalAmountView: TextView? = null
    private var totalAmountText: TextView? = null
    private var payableAmountView: TextView? = null
    private var payableView: TextView? = null
    private var ecashCheckBox: CheckBox? = null
    private var discountLabel: TextView? = null
    private var payButton: MaterialButton? = null

    // ---------------------------
    // State / Flags
    // ---------------------------
    private var paymentType: String? = null
    private var paymentMode2: Int = 0

    private var isCghsEnabled = false
    private var amountText2: String? = null
    private var discountText: String? = null
    private var selectedIndex = 0
    private var baseAmount = 0
    private var amountToBePaid = 0
    private var netAmount = 0
    private var firstValue: Int? = null

    private var appliedEcashAmount: Int = 0

    private var cart: CartResponse.Cart? = null
    private var address: AddressResponse.Address? = null
    private var bookingData: Data? = null
    private val isHCashEnabled = false
    private var hasHcashCredit = false
    private var hcashLimit: Int? = null
    private var donationCount = 0
    private var donationExcluded = false
    private var donationAmount = 0

    private var jsonItems: JSONArray? = null
    private var memberList: ArrayList<*>? = null

    private var hcashAvailable = 0
    private var dietCharge = 0
    private var couponDiscount = 0
    private var totalAmount = 0

    private var amountAfterDeduction = 0
    private var maxAmount = 0
    private var couponApplied = false
    private var grossAmount = 0
    private var couponAttempts = 0

    /**
     * Toggle donation amount inclusion/exclusion.
     */
    private fun toggleDonation(v: View) {
        // The label text is the only record of the donation state: "remove" means the donation is
        // currently included. Changing those strings or the label elsewhere changes which branch
        // runs.
        if (getString(R.string.txt_remove)
                .equals(addRemoveDonationText?.text.toString(), ignoreCase = true)
        ) {
            addRemoveDonationText?.text = getString(R.string.txt_add)
            donationAmount = 0
            AnalyticsManager.getInstance().trackEvent(
                this,
                EventsData.getInstance("confirm_payment", "donation_removed_confirm_payment")
            )
        } else {
            addRemoveDonationText?.text = getString(R.string.txt_remove)
            // With no booking data, donationAmount keeps its current value. After a removal that
            // value is zero, so re-adding it shows ₹0.
            bookingData?.let { donationAmount = it.donationAmount }
        }

        donationAmountText!!.text = String.format(
            resources.getString(R.string.two_variable_concat),
            String.format(
                resources.getString(R.string.rupees_sign_with_amount),
                donationAmount.toString()
            ),
            ""
        )

        // Set when there is an HCASH credit in play
        hasHcashCredit = hcashAvailable != 0
        // Totals depend on donationAmount, so they must be recomputed after every toggle.
        recalculateTotals()
    }


    private fun onBookingResponse(response: BookingConfirmResponse?) {
        try {
            // Ignore responses that arrive after the screen starts finishing or that carry no
            // body.
            if (isFinishing || response == null) return
            response.isSuccess()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }


    private fun updateTotalViews() {
        try {
            val formattedAmount = String.format(
                resources.getString(R.string.two_variable_concat),
                String.format(
                    resources.getString(R.string.rupees_sign_with_amount),
                    baseAmount.toString()
                ),
                ""
            )

            // The terms box controls both the amount row and the status row, so they always show
            // or hide together.
            if (termsCheckBox!!.isChecked) {
                hcashAmountView!!.text = amountText2
                hcashAmountView!!.visibility = View.VISIBLE
                binding!!.itemView.statusRow.visibility = View.VISIBLE
            } else {
                hcashAmountView!!.visibility = View.GONE
                binding!!.itemView.statusRow.visibility = View.GONE
            }

            finalAmountView!!.text = formattedAmount
            binding!!.itemView.statusText.text = formattedAmount
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Show donation information dialog.
     */
    private fun showDonationInfoDialog(v: View) {
        AnalyticsManager.getInstance().trackEvent(
            this,
            EventsData.getInstance("confirm_payment", "donation_confirm_payment")
        )

        val builder = AlertDialog.Builder(this)
        val inflater = this.layoutInflater
        val dialogView = inflater.inflate(R.layout.you_we_can, null)
        val contentText = dialogView.findViewById<TextView>(R.id.content)

        // Without booking data, the dialog shows the layout's own default content text.
        bookingData?.let { contentText.text = AppUtils.fromHtml(it.donationInfo) }

        builder.setView(dialogView)
        val dialog = builder.create()
        // The dialog can be closed only through the OK view wired below, not by tapping outside
        // it.
        dialog.setCanceledOnTouchOutside(false)

        dialogView.findViewById<View>(R.id.tv_ok).setOnClickListener {
            onDonationDismissConfirmed(dialog, it)
        }

        try {
            dialog.show()
        } catch (e: Exception) {
            // A failed show is logged only on release builds and is swallowed in every build type.
            if ("release".equals(BuildConfig.BUILD_TYPE, ignoreCase = true)) {
                AppUtils.logException(e)
            }
        }
    }

    // ---------------------------
    // Error Handling
    // ---------------------------
    private fun onWalletResponse(error: VolleyError) {
        if (isFinishing) return
    }

    // ---------------------------
    // Price Recalculation
    // ---------------------------
    private fun recalculateTotals() {
        try {
            // The order is fixed: the total plus the diet charge, then the base amount, then the
            // convenience fee, then the gross snapshot, then the coupon, then HCASH. For example,
            // total 1000, diet 200, no base or fee, coupon 300 and HCASH 1000 gives gross 1200,
            // then 900 after the coupon, then 0 after HCASH.
            netAmount = totalAmount + dietCharge
            maxAmount = (dietCharge - couponDiscount)

            // Add base amount if the box is checked
            if (termsCheckBox!!.isChecked) netAmount += baseAmount

            // Handle convenience fee if present
            try {
                // The inner try lets a bad convenience fee skip only the fee, not the whole
                // recalculation. With no booking data, the discount row keeps its previous
                // visibility.
                bookingData?.let { data ->
                    if (data.convenienceFee.toInt() > 0) {
                        netAmount += data.convenienceFee.toInt()
                        binding!!.itemView.discountRow.visibility = View.VISIBLE
                    } else {
                        binding!!.itemView.discountRow.visibility = View.GONE
                    }
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            // Gross (no donation subtraction here)
            grossAmount = netAmount

            // Update gross text
            donationInfoText!!.text = String.format(
                resources.getString(R.string.two_variable_concat),
                String.format(
                    resources.getString(R.string.rupees_sign_with_amount),
                    grossAmount.toString()
                ),
                ""
            )

            // Subtract coupon discount from gross
            netAmount -= couponDiscount
            updateDiscountViews()

            // Apply HCASH
            val applied = Math.min(netAmount, hcashAvailable)
            netAmount -= applied
            if (netAmount < 0) netAmount = 0

            // Apply the HCASH limit when the box is checked and HCASH is enabled
            if (ecashCheckBox!!.isChecked && isHCashEnabled) {
                // The limit applies only if it fits in what remains after the donation
                val remainingAfterCredit = netAmount - donationAmount
                // The limit is used whole or not at all. With net 900 and donation 100, a limit of
                // 500 applies as 500 (payable 400), but a limit of 900 applies as 0.
                val donationPortion = if ((hcashLimit ?: 0) <= remainingAfterCredit) hcashLimit ?: 0 else 0
                donationCount = donationPortion
                amountToBePaid = netAmount - donationPortion

                // Show the applied amount in the discount section
                run {
                    val donationPrice = String.format(
                        resources.getString(R.string.two_variable_concat),
                        String.format(
                            resources.getString(R.string.rupees_sign_with_amount),
                            donationPortion.toString()
                        ),
                        ""
                    )
                    discountLabel?.text = donationPrice
                    // Mirror to the item view if it exists
                    binding?.itemView?.cardSubtitle?.text = "- $donationPrice"
                    binding?.itemView?.cardRow?.visibility = View.VISIBLE
                    discountLabel?.visibility = View.VISIBLE
                }

                // Remaining balance: first value minus the applied portion
                val leftSlot = firstValue ?: 0
                // A null firstValue counts as 0 here, so the shown balance can be negative.
                val adjustedRemaining = (leftSlot - donationPortion)
                val remainingBalanceStr = String.format(
                    resources.getString(R.string.two_variable_concat),
                    String.format(
                        resources.getString(R.string.rupees_sign_with_amount),
                        adjustedRemaining.toString()
                    ),
                    ""
                )
                binding?.statusView?.balanceText?.text = String.format(
                    "(Remaining Balance : %s)",
                    remainingBalanceStr
                )
            } else {
                // With no limit portion, the whole net amount is payable and the applied row is
                // hidden.
                donationCount = 0
                amountToBePaid = netAmount
                // Hide the applied row and show the available balance
                binding!!.itemView.cardRow.visibility = View.GONE
                discountLabel!!.visibility = View.GONE
                discountLabel!!.text = "- $discountText"
                val donationPrice = String.format(
                    resources.getString(R.string.two_variable_concat),
                    String.format(
                        resources.getString(R.string.rupees_sign_with_amount),
                        firstValue.toString()
                    ),
                    ""
                )
                binding!!.statusView.balanceText.text = String.format(
                    "(Available Balance : %s)",
                    donationPrice
                )
            }

            // The donation is added after HCASH and the limit, so credit never covers it unless
            // donationExcluded is set.
            if (!donationExcluded) amountToBePaid += donationAmount
            amountToBePaid -= paymentMode2
            // Each display update has its own try, so a failure there does not stop the payable
            // amount from being finished below.
            try {
                updateBalanceDisplay()
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            try {
                updatePaymentOptions()
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
            // Applied e-cash and couponAttempts come off last, with no clamp. amountToBePaid can
            // therefore stay negative; only the displayed text is floored at zero.
            amountAfterDeduction = amountToBePaid - appliedEcashAmount

            try {
                amountToBePaid = amountAfterDeduction - couponAttempts
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            // Show zero instead of a negative payable amount
            val payableStr = String.format(
                resources.getString(R.string.two_variable_concat),
                String.format(
                    resources.getString(R.string.rupees_sign_with_amount),
                    amountToBePaid.toString()
                ),
                ""
            )
            // Only the text is replaced with 0. The negative amountToBePaid remains and drives the
            // button and the option rules below.
            if (amountToBePaid < 0) {
                val zero = String.format(
                    resources.getString(R.string.two_variable_concat),
                    String.format(
                        resources.getString(R.string.rupees_sign_with_amount),
                        "0"
                    ),
                    ""
                )
                payableAmountView!!.text = zero
                this.payableView!!.text = zero
            } else {
                payableAmountView!!.text = payableStr
                this.payableView!!.text = payableStr
            }

            // Button label depends on payable amount and payment type
            if (amountToBePaid != 0) {
                if (paymentType != null && paymentType.equals(
                        confirmBookingMode,
                        ignoreCase = true
                    )
                ) {
                    payButton!!.text = getString(R.string.txt_confirm_booking)
                } else if (paymentType != null && paymentType.equals(
                        confirmBookingMode,
                        ignoreCase = true
                    )
                ) {
                    payButton!!.text = getString(R.string.txt_pay_txt_confirm_booking)
                } else {
                    payButton!!.text = getString(R.string.pay_now)
                }
            } else {
                payButton!!.text = getString(R.string.txt_confirm_booking)
            }


            // Visibility rules flip with payable value
            if (amountToBePaid <= 0) {
                try {
                    setPaymentOptions(enabled = true)
                    binding!!.sideLayout.visibility = View.GONE
                    // Force COD
                    paymentType = AppConstants.PaymentMode.COD.value
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            } else {
                try {
                    setPaymentOptions(enabled = false)
                    // The side layout is shown only while something is payable and a diet charge
                    // is present.
                    if (dietCharge > 0) binding!!.sideLayout.visibility =
                        View.VISIBLE else binding!!.sideLayout.visibility = View.GONE
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }

            val layout = findViewById<MaterialCardView>(R.id.hcash_not_applicable_layout)
            // Restricted HCASH disables the e-cash box and fills the restriction message. The card
            // stays hidden in both branches.
            if (cart!!.isRestrictHCash) {
                ecashCheckBox!!.isEnabled = false
                val appCompatTextView = layout.findViewById<TextView>(R.id.fasting_req_message)
                appCompatTextView.text = cart!!.getRestrictHCashMessage()
                layout.visibility = View.GONE
            } else {
                layout.visibility = View.GONE
            }

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

}
