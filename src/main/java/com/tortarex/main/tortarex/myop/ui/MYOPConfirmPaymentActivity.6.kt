package com.tortarex.main.tortarex.myop.ui

import android.content.Intent
import android.content.res.Resources
import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.android.volley.VolleyError
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.TortarexApplication
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest
import com.tortarex.main.tortarex.apiClientHandler.model.ErrorResponseListener
import com.tortarex.main.tortarex.checkout.PaymentBottomSheet
import com.tortarex.main.tortarex.checkout.TimeSlotFragment
import com.tortarex.main.tortarex.checkout.adapters.PaymentOptionAdapter
import com.tortarex.main.tortarex.common.BaseActivity
import com.tortarex.main.tortarex.common.PaymentHandler
import com.tortarex.main.tortarex.corporateRegistration.view.CouponBottomSheetFragment
import com.tortarex.main.tortarex.databinding.LargeLayoutBinding
import com.tortarex.main.tortarex.doctorConsultation.ui.CustomerSelectionBottomSheet
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.models.CartResponse
import com.tortarex.main.tortarex.models.CustomerResponse
import com.tortarex.main.tortarex.models.PayUResponse
import com.tortarex.main.tortarex.myop.adapters.MemberAdapter
import com.tortarex.main.tortarex.myop.adapters.SelectedTestAdapter
import com.tortarex.main.tortarex.myop.model.DeleteCartRequest
import com.tortarex.main.tortarex.myop.viewModels.MyopViewModel
import com.tortarex.main.tortarex.ui.repositories.Resource
import com.tortarex.main.tortarex.wallet.models.WalletBalanceResponse
import org.json.JSONArray
import org.json.JSONObject

class MYOPConfirmPaymentActivity : BaseActivity(), PaymentHandler.PaymentUtilsInterface,
    CompoundButton.OnCheckedChangeListener, CouponBottomSheetFragment.CouponListener,
    PaymentBottomSheet.CheckoutCallback, CustomerSelectionBottomSheet.OnFragmentInteractionListener,
    PaymentOptionAdapter.PaymentOptionListener,
    MemberAdapter.MemberActionListener, TimeSlotFragment.TimeSlotListener,
    SelectedTestAdapter.PackageActionListener, MyopSelectTestSheet.ProceedListener {
    companion object {
        val TAG: String = MYOPConfirmPaymentActivity::class.java.simpleName
        val TAG_EXTRA = "TAG"
        private val EXTRA_KEY = "cart"
    }

    private var termsTextView : TextView?= null
    private var totalAmountValue: Int = 0
    var binding: LargeLayoutBinding? = null
    private var myopViewModel: MyopViewModel? = null

    private var amountText: TextView? = null
    private var maxAmount: Int = 0

    private var dietConsultTextView: TextView? = null
    private var termsSpannable: SpannableStringBuilder? = null
    var paymentMode: Int = 0
    private var couponMessageView: TextView? = null
    private var termsCheckBox: CheckBox? = null

    private var couponAttempts = 0
    private var couponApplied = false
    private var couponCode: String? = null
    private var hasExpressDiscount = false
    private var pendingPaymentId: String? = null
    private var walletApplied = false
    private var amountAfterDeduction = 0
    private var couponDiscount = 0
    private var cart: CartResponse.Cart? = null
    private var jsonItems: JSONArray? = null
    private var titleText: TextView? = null
    private var payUResponse: PayUResponse? = null
    private var bookingDate: String? = null
    private var animationShown = false





    /**
     * Coupon state and attempts are cleared first and totals recalculated, then the wallet balance
     * is refreshed.
     */
    private fun resetCouponState() {
        try {
            couponAttempts = 0
            couponApplied = false

            // Reset UI
            binding?.primaryButton?.text = "Apply"
            binding?.inputEditText?.isEnabled = true
            binding?.inputEditText?.setText("")

            // Hide coupon success layout
            binding?.itemView?.actionRow?.visibility = View.GONE

            // Recalculate totals without coupon
            recalculateTotals()
        } catch (exception: Exception) {
            AppUtils.logException(exception)
        }

        // This is a separate try, so the wallet balance is still fetched when the UI reset above
        // throws.
        try {
            fetchWalletBalance()
        } catch (exception: Exception) {
            AppUtils.logException(exception)
        }
    }

    private fun deleteCartItems() {
        try {
                val request = DeleteCartRequest()
                request.setUser_id(AppPreferences.getInstance().getUserId(this))
                request.setExpress_booking(true)

                // Results are observed with this activity as the lifecycle owner, so updates stop
                // once it is destroyed.
                myopViewModel?.fetchMyopData(ApiPostRequest(request))?.observe(this) { resource ->
                    when (resource.status) {
                        Resource.Status.LOADING -> try {
                            AppUtils.showProgressDialog(this, "Deleting Cart...", R.color.white)
                        } catch (exception: Exception) {
                            AppUtils.logException(exception)
                        }
                        Resource.Status.SUCCESS -> {
                            try {
                                AppUtils.dismissProgressDialog()
                            } catch (exception: Exception) {
                                AppUtils.logException(exception)
                            }
                            try {
                                // On success the caller gets RESULT_OK with "comingFromPayment"
                                // set to true, and this screen closes.
                                val intent = Intent()
                                intent.putExtra("comingFromPayment", true)
                                setResult(RESULT_OK, intent)
                                finish()
                            } catch (exception: Exception) {
                                AppUtils.logException(exception)
                            }
                        }
                        // On error only the dialog is dismissed, and the activity stays open.
                        Resource.Status.ERROR -> try {
                            AppUtils.dismissProgressDialog()
                        } catch (exception: Exception) {
                            AppUtils.logException(exception)
                        }
                        else -> {}
                    }
                }
        } catch (exception: Exception) {
            AppUtils.logException(exception)
        }
    }

    private fun attachScrollListener() {
        // Plays the celebration animation once, when the anchor view scrolls at least 70dp above the screen bottom
        binding?.scrollView?.setOnScrollChangeListener { _, _, _, _, _ ->
            try {
                if (!animationShown) {
                    val rect = Rect()
                    val anchorView = binding?.bottomAnchor
                    if (anchorView != null) {
                        val context = anchorView.context
                        // getGlobalVisibleRect returns false while the anchor is fully off screen,
                        // so no check is made until it scrolls into view.
                        if (anchorView.getGlobalVisibleRect(rect)) {
                            // This is the full system display height, not this window's height.
                            // For example, at 2400px and density 2.625, 70dp is about 184px, so
                            // the anchor bottom must rise above about 2216px.
                            val heightPixels = Resources.getSystem().displayMetrics.heightPixels
                            val bottomOffset = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                70.0f,
                                context.resources.displayMetrics
                            )
                            if (rect.bottom < heightPixels - bottomOffset) {
                                // The flag is set before playing, so later scroll events never
                                // restart the animation.
                                animationShown = true
                                binding?.celebrationAnimation?.visibility = View.VISIBLE
                                binding?.celebrationAnimation?.playAnimation()
                            }
                        }
                    }
                }
            } catch (exception: Exception) {
                AppUtils.logException(exception)
            }
        }
    }

    private fun deleteCustomerFromCart(
        groupCode: String?,
        customer: CustomerResponse.Customer?,
        isCustomerDelete: Boolean = false
    ) {
        try {
            val dataParams: MutableMap<String, Any?> = HashMap()
            dataParams["user_id"] =
                AppPreferences.getInstance().getUserId(activity)
            // String concatenation turns a null id into the text "null" rather than omitting the
            // key.
            dataParams["customer_id"] = "" + customer?.getCustomerId()
            dataParams["group_id"] = "" + groupCode
            // This is sent as "true" when the caller asks, or when the customer has exactly one
            // package. A null customer or package list gives "false".
            if (isCustomerDelete) dataParams["isCustomerDelete"] =
                "true" else if (customer?.getPackages()?.size == 1) dataParams["isCustomerDelete"] =
                "true" else dataParams["isCustomerDelete"] = "false"
            dataParams["source"] = "consumer_app"
            dataParams["app_version"] = "352"
            val json = JSONObject(dataParams)
            // express_booking is added as a JSON boolean, while the other values are strings.
            json.put("express_booking", true)
            val dataString = json.toString()
            val params: MutableMap<String?, String?> = HashMap<String?, String?>()
            // The whole payload travels as one JSON string under the single form field "data".
            params["data"] = dataString
            AppUtils.showProgressDialog(this, "Deleting Test...", R.color.white)
            val request = GsonPostRequest(
                "customer/account/delete_item_from_cart",
                CartResponse::class.java,
                { cartResponse: CartResponse ->
                    try {
                        if (cartResponse.isSuccess()) {
                            // On success the progress dialog is not dismissed here.
                            // fetchCart(false) follows with it still shown.
                            fetchCart(false)
                        } else {
                            AppUtils.showToast(
                                getActivity(),
                                cartResponse.getMessage()
                            )
                            // The dialog is closed only on the failure paths of this request.
                            AppUtils.dismissProgressDialog()
                        }
                    } catch (e: java.lang.Exception) {
                        AppUtils.logException(e)
                    }
                },
                ErrorResponseListener(activity) { _: VolleyError? ->
                    AppUtils.dismissProgressDialog()
                }, params
            )
            TortarexApplication.getRequestQueue().add(request)
        } catch (e: java.lang.Exception) {
            AppUtils.logException(e)
        }
    }


    private fun saveFamilyBannerData(data: WalletBalanceResponse.Data?) {
        // A null data does nothing, leaving stored banner values unchanged.
        if (data != null) {
            try {
                if (!data.newFamilyBannerImg.isNullOrEmpty()) {
                    AppPreferences.getInstance().putString(
                        "member_image",
                        this,
                        data.newFamilyBannerImg
                    )
                } else {
                    // Both branches store newFamilyBannerImg as received.
                    AppPreferences.getInstance().putString(
                        "member_image",
                        this,
                        data.newFamilyBannerImg
                    )
                }
                try {
                    if (!data.newFamilyBannerMenu.isNullOrEmpty()) {
                        AppPreferences.getInstance().putString(
                            "member_menu_image",
                            this,
                            data.newFamilyBannerMenu
                        )
                    } else {
                        // An empty string is stored when the menu banner is null or empty, so an
                        // earlier value is replaced.
                        AppPreferences.getInstance().putString(
                            "member_menu_image",
                            this,
                            ""
                        )
                    }
                } catch (exception: Exception) {
                    AppUtils.logException(exception)
                }
                try {
                    if (!data.newFamilyBannerMyFamily.isNullOrEmpty()) {
                        AppPreferences.getInstance().putString(
                            "member_my_family_image",
                            this,
                            data.newFamilyBannerMyFamily
                        )
                    } else {
                        // An empty string is stored when the family banner is null or empty, so an
                        // earlier value is replaced.
                        AppPreferences.getInstance().putString(
                            "member_my_family_image",
                            this,
                            ""
                        )
                    }
                } catch (exception: Exception) {
                    AppUtils.logException(exception)
                }
                // Null flags are stored as false.
                AppPreferences.getInstance().setMemberImageFlag(this, data.isNewFamilyBanner ?: false)
                AppPreferences.getInstance().setOtpFlowFlag(this, data.newFamilyOtp ?: false)
            } catch (exception: Exception) {
                AppUtils.logException(exception)
            }
        }
    }

    private fun applyTermsSpans() {
        try {
            // Set default terms text color
            if (termsSpannable != null) {
                // The base colour applies to the whole text. The black spans below override it
                // only for the three phrases.
                termsTextView!!.setTextColor(
                    ContextCompat.getColor(activity,
                        R.color.text_tertiary
                    )
                )

                // Apply foreground spans for links
                termsSpannable!!.setSpan(
                    ForegroundColorSpan(resources.getColor(R.color.black)),
                    bookingDate!!.indexOf("Terms & Conditions"),
                    bookingDate!!.indexOf("Terms & Conditions") + 18,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                termsSpannable!!.setSpan(
                    ForegroundColorSpan(resources.getColor(R.color.black)),
                    bookingDate!!.indexOf("Privacy Policy"),
                    bookingDate!!.indexOf("Privacy Policy") + 14,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                termsSpannable!!.setSpan(
                    ForegroundColorSpan(resources.getColor(R.color.black)),
                    bookingDate!!.indexOf("Booking Terms & Conditions."),
                    bookingDate!!.indexOf("Booking Terms & Conditions.") + 27,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // Enable link interactions
                termsTextView!!.setMovementMethod(LinkMovementMethod.getInstance())
                // The text is assigned after all spans and the movement method are set, so the
                // view receives the finished spannable.
                termsTextView!!.text = termsSpannable
            }
        } catch (ignored: Exception) {
            AppUtils.logException(ignored)
        }
    }


    private fun applyExpressDiscount(cart: CartResponse.Cart?) {
        try {
            var expressDiscount = 0
            try {
                // A null cart throws here and is caught. expressDiscount then stays 0, and the
                // else branch hides the discount rows.
                expressDiscount = cart!!.expressDiscountAmount
                // The express discount also becomes couponDiscount, which recalculateTotals reads
                // afterwards.
                couponDiscount = expressDiscount
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            if (expressDiscount > 0) {
                hasExpressDiscount = true
                // Show express discount layout
                binding!!.itemView.expressDiscountLayout.setVisibility(View.VISIBLE)
                binding!!.itemView.expressDiscountLabel.setVisibility(View.VISIBLE)
                // The amount is shown with a leading "-", for example 150 displays as "-" followed
                // by the rupee-formatted 150.
                binding!!.itemView.expressDiscountValue.setText(
                    String.format(
                        resources.getString(R.string.two_variable_concat),
                        "-" + String.format(
                            resources.getString(R.string.rupees_sign_with_amount),
                            "" + expressDiscount
                        ),
                        ""
                    )
                )

                // Show savings message
                val formattedAmount = String.format(
                    resources.getString(R.string.two_variable_concat),
                    String.format(
                        resources.getString(R.string.rupees_sign_with_amount),
                        "" + expressDiscount
                    ),
                    ""
                )
                binding!!.itemView.savingsMessage.setText(
                    AppUtils.fromHtml(
                        ("Yay! You Saved <b>" + formattedAmount + "</b> on this booking!")
                    )
                )
                binding!!.itemView.savingsMessage.setVisibility(View.VISIBLE)
            } else {
                binding!!.itemView.expressDiscountLayout.setVisibility(View.GONE)
                // The value text is still set with no minus sign while the layout is hidden.
                binding!!.itemView.expressDiscountValue.setText(
                    String.format(
                        resources.getString(R.string.two_variable_concat),
                        String.format(
                            resources.getString(R.string.rupees_sign_with_amount),
                            "" + expressDiscount
                        ),
                        ""
                    )
                )
                binding!!.itemView.savingsMessage.setVisibility(View.GONE)
            }

            try {
                val discountPercentage = cart!!.expressCouponPercentage
                // The badge is shown only for a non-empty percentage string, displayed as that
                // value followed by " OFF".
                if (discountPercentage != null && !discountPercentage.isEmpty()) {
                    binding!!.itemView.offerBadge.setVisibility(View.VISIBLE)
                    binding!!.itemView.offerText.setText(cart.expressCouponPercentage.toString() + " OFF")
                } else {
                    binding!!.itemView.offerBadge.setVisibility(View.GONE)
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        } catch (exception: Exception) {
            AppUtils.logException(exception)
        }

        // This is outside the try, so totals are recalculated even when the cart is null or a view
        // update throws.
        recalculateTotals()
    }



}
