package com.tortarex.main.tortarex.myop.ui

import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.checkout.PaymentBottomSheet
import com.tortarex.main.tortarex.checkout.TimeSlotFragment
import com.tortarex.main.tortarex.checkout.adapters.PaymentOptionAdapter
import com.tortarex.main.tortarex.common.BaseActivity
import com.tortarex.main.tortarex.common.PaymentHandler
import com.tortarex.main.tortarex.corporateRegistration.view.CouponBottomSheetFragment
import com.tortarex.main.tortarex.databinding.LargeLayoutBinding
import com.tortarex.main.tortarex.doctorConsultation.ui.CustomerSelectionBottomSheet
import com.tortarex.main.tortarex.freeText.repositories.FreeTextRepository
import com.tortarex.main.tortarex.giftCard.models.ValueGiftRedeemResponse
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.home.models.AppLeadRequest
import com.tortarex.main.tortarex.home.viewModels.HomeScreenViewModel
import com.tortarex.main.tortarex.models.AddressRequest
import com.tortarex.main.tortarex.models.AddressResponse
import com.tortarex.main.tortarex.models.CartResponse
import com.tortarex.main.tortarex.myop.adapters.MemberAdapter
import com.tortarex.main.tortarex.myop.adapters.SelectedTestAdapter
import com.tortarex.main.tortarex.ui.AddressActivityNew
import com.tortarex.main.tortarex.ui.repositories.Resource
import org.json.JSONArray

/**
 * Confirms and pays for a selected test cart. It takes callbacks from the payment, coupon,
 * customer, time slot and test selection sheets and adapters, and keeps the wallet, health cash
 * and address sections in step with the cart.
 */
class MYOPConfirmPaymentActivity : BaseActivity(), PaymentHandler.PaymentUtilsInterface,
    CompoundButton.OnCheckedChangeListener, CouponBottomSheetFragment.CouponListener,
    PaymentBottomSheet.CheckoutCallback, CustomerSelectionBottomSheet.OnFragmentInteractionListener,
    PaymentOptionAdapter.PaymentOptionListener, MemberAdapter.MemberActionListener,
    TimeSlotFragment.TimeSlotListener, SelectedTestAdapter.PackageActionListener,
    MyopSelectTestSheet.ProceedListener {
    private var homeViewModel: HomeScreenViewModel? = null
    /**
     * Must stay distinct from paymentRequestCode (101) so address results and payment results can
     * be told apart.
     */
    private val addressRequestCode = 100
    private var binding: LargeLayoutBinding? = null
    private var cart: CartResponse.Cart? = null
    private var expressEnabled = false
    private var isRetrying = false
    private var isCghsEnabled = false
    private var hCashHidden = false
    private var selectedIndex = 0
    private var donationCount = 0
    private var walletBalance = 0
    private var discountAmount = 0
    /**
     * Null or zero here hides health cash and unticks the e-cash box in updatePaymentOptions.
     */
    private var firstValue: Int? = null
    private var customerIdKey : Int? = null
    private var couponCode: String? = null
    private var jsonItems: JSONArray? = null
    private var giftRedeemResponse: ValueGiftRedeemResponse? = null
    private var addressList: ArrayList<AddressResponse.Address>? = null

    private var titleText: TextView? = null
    private var termsCheckBox: CheckBox? = null
    private var ecashCheckBox: CheckBox? = null
    private var payButton: MaterialButton? = null

    companion object {
        val TAG = "CartFragment"
        val TAG_EXTRA = "CartFragment"
        private val paymentRequestCode = 101
    }

    // Payment sections are only shown for a cart with a payable amount
    private fun updateCartVisibility(cart: CartResponse.Cart?) {
        try {
            // A null cart, or a total that truncates to zero or less, hides every payment section.
            // For example, a total of 0.5 becomes 0 and counts as free.
            if (cart != null && cart.totalPrice.toInt() > 0) {
                binding?.paymentSummary?.summaryCard?.visibility = View.VISIBLE
                binding?.paymentOptionsLayout?.optionsContainer?.visibility = View.VISIBLE
                binding?.payableLayout?.visibility = View.VISIBLE
                binding?.offersLayout?.visibility = View.VISIBLE
                binding?.bottomPayLayout?.visibility = View.VISIBLE
                binding?.footerLayout?.footerContainer?.visibility = View.VISIBLE
                // Only the exact text "65%" shows the banner; case is ignored, but any other value
                // or format hides it.
                if (cart.expressCouponPercentage.equals("65%", ignoreCase = true)) {
                    binding?.expressOfferBanner?.visibility = View.VISIBLE
                    try {
                        // The scroll listener is attached only on API level 23 and above. A
                        // failure there is logged, and the banner stays visible.
                        if (Build.VERSION.SDK_INT >= 23) {
                            attachScrollListener()
                        }
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                } else {
                    binding?.expressOfferBanner?.visibility = View.GONE
                }
            } else {
                binding?.paymentSummary?.summaryCard?.visibility = View.GONE
                binding?.paymentOptionsLayout?.optionsContainer?.visibility = View.GONE
                binding?.payableLayout?.visibility = View.GONE
                binding?.offersLayout?.visibility = View.GONE
                binding?.expressOfferBanner?.visibility = View.GONE
                binding?.bottomPayLayout?.visibility = View.GONE
                binding?.footerLayout?.footerContainer?.visibility = View.GONE
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Fills the lead from stored preferences. utmId may be null. Any failure is logged and never
     * reaches the caller.
     */
    private fun submitAppLead(utmId: String?) {
        try {
            val appLead = AppLeadRequest()
            appLead.user_id = AppPreferences.getInstance().getUserId(this)
            appLead.city_id = AppPreferences.getInstance().getCity(this)
            appLead.lead_city_name =
                AppPreferences.getInstance().getCurrentLocationName(this)
            appLead.utm_id = utmId
            appLead.gclid = AppPreferences.getInstance().getGclId(this)
            FreeTextRepository.saveLead("",
                ApiPostRequest<AppLeadRequest?>(appLead))
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Each block below runs after the previous one and can only hide more. A later rule overrides
     * a VISIBLE set earlier, so the order matters.
     */
    private fun updatePaymentOptions() {
        try {
            // Health cash needs a positive firstValue and selectedIndex above 0. Even then, the
            // summary row stays hidden while donationCount is 0 or less.
            if ((this.firstValue != null && this.firstValue!! > 0 && selectedIndex > 0)) {
                binding!!.walletLayout.healthCashLayout.setVisibility(View.VISIBLE)
                binding!!.paymentSummary.healthCashRow.setVisibility(View.VISIBLE)
                hCashHidden = false
                if (donationCount <= 0) {
                    binding!!.paymentSummary.healthCashRow.setVisibility(View.GONE)
                }
            } else {
                binding!!.walletLayout.healthCashLayout.setVisibility(View.GONE)
                binding!!.paymentSummary.healthCashRow.setVisibility(View.GONE)
                binding!!.walletLayout.healthCashCheckBox.setChecked(false)
                hCashHidden = true
            }
            try {
                // A null or zero firstValue or customerIdKey hides the health cash layout even
                // when the first check showed it.
                if ((this.firstValue == null || (this.firstValue == 0) || (this.customerIdKey == null) || (this.customerIdKey == 0))) {
                    ecashCheckBox!!.setChecked(false)
                    hCashHidden = true
                    binding!!.walletLayout.healthCashLayout.setVisibility(View.GONE)
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
            // The wallet is hidden when the cart disables it, for CGHS and for radiology carts
            try {
                if (cart != null) {
                    if ((cart!!.ishWalletHide() || isCghsEnabled || cart!!.isRadiology())) {
                        // Hiding the wallet also clears expressEnabled and sets isRetrying, so
                        // both flags follow the wallet's visibility.
                        expressEnabled = false
                        binding!!.walletLayout.walletBalanceLayout.setVisibility(View.GONE)
                        binding!!.paymentSummary.walletRow.setVisibility(View.GONE)
                        isRetrying = true
                    }
                } else {
                    if (isCghsEnabled) {
                        expressEnabled = false
                        binding!!.walletLayout.walletBalanceLayout.setVisibility(View.GONE)
                        binding!!.paymentSummary.walletRow.setVisibility(View.GONE)
                        isRetrying = true
                    }
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
            // Health cash is hidden for radiology, CGHS and carts that restrict it
            try {
                if (cart != null) {
                    if ((cart!!.isRadiology() || isCghsEnabled || cart!!.isRestrictHCash())) {
                        binding!!.walletLayout.healthCashLayout.setVisibility(View.GONE)
                        binding!!.paymentSummary.healthCashRow.setVisibility(View.GONE)
                        // Unticking as well as hiding, so a hidden health cash option does not
                        // stay selected.
                        binding!!.walletLayout.healthCashCheckBox.setChecked(false)
                        hCashHidden = true
                    }
                } else {
                    if ((isCghsEnabled || cart!!.isRestrictHCash())) {
                        binding!!.walletLayout.healthCashLayout.setVisibility(View.GONE)
                        binding!!.paymentSummary.healthCashRow.setVisibility(View.GONE)
                        binding!!.walletLayout.healthCashCheckBox.setChecked(false)
                        hCashHidden = true
                    }
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
            // Promo visibility is recomputed last, after the wallet and health cash have been
            // decided.
            updatePromoVisibility()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }


    private fun loadAddresses() {
        try {
            val request = AddressRequest()
            request.user_id = AppPreferences.getInstance().getUserId(this)
            request.express_booking = true
            // Observed with this activity as the lifecycle owner, so results arrive only while it
            // is started and the observer is removed on destroy.
            homeViewModel?.fetchLabTests(ApiPostRequest<AddressRequest?>(request))
                ?.observe(this) { loginResponseObjectLiveData ->
                    onAddressResponse(
                        loginResponseObjectLiveData)
                }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * The wallet is shown only for a positive balance; a zero balance hides it. The cart rules
     * that follow can still hide it.
     */
    private fun refreshPaymentViews() {
        try {
            if (this.walletBalance > 0) {
                binding!!.walletLayout.walletBalanceLayout.setVisibility(View.VISIBLE)
                binding!!.paymentSummary.walletRow.setVisibility(View.VISIBLE)
                isRetrying = false
            } else {
                expressEnabled = false
                binding!!.walletLayout.walletBalanceLayout.setVisibility(View.GONE)
                binding!!.paymentSummary.walletRow.setVisibility(View.GONE)
                isRetrying = true
            }
            try {
                if (cart != null) {
                    if ((cart!!.ishWalletHide() || isCghsEnabled || cart!!.isRadiology())) {
                        expressEnabled = false
                        binding!!.walletLayout.walletBalanceLayout.setVisibility(View.GONE)
                        binding!!.paymentSummary.walletRow.setVisibility(View.GONE)
                        isRetrying = true
                    }
                } else {
                    if (isCghsEnabled) {
                        expressEnabled = false
                        binding!!.walletLayout.walletBalanceLayout.setVisibility(View.GONE)
                        binding!!.paymentSummary.walletRow.setVisibility(View.GONE)
                        isRetrying = true
                    }
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
            try {
                if (cart != null) {
                    if ((cart!!.isRadiology() || isCghsEnabled || cart!!.isRestrictHCash())) {
                        binding!!.walletLayout.healthCashLayout.setVisibility(View.GONE)
                        binding!!.paymentSummary.healthCashRow.setVisibility(View.GONE)
                        binding!!.walletLayout.healthCashCheckBox.setChecked(false)
                        hCashHidden = true
                    }
                } else {
                    if ((isCghsEnabled || cart!!.isRestrictHCash())) {
                        binding!!.walletLayout.healthCashLayout.setVisibility(View.GONE)
                        binding!!.paymentSummary.healthCashRow.setVisibility(View.GONE)
                        binding!!.walletLayout.healthCashCheckBox.setChecked(false)
                        hCashHidden = true
                    }
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
            updatePromoVisibility()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Only a SUCCESS whose response has isSuccess set goes on to the address step. A null or
     * failed response, or an exception while reading it, hides the container and returns.
     */
    private fun onAddressResponse(loginResponseObjectLiveData: Resource<*>) {
        try {
            var isValid = false
            when (loginResponseObjectLiveData.status) {
                Resource.Status.SUCCESS -> {
                    try {
                        val response = loginResponseObjectLiveData.data as AddressResponse?
                        if (response != null) {
                            if (response.isSuccess) {
                                binding?.addressContainer?.visibility = View.VISIBLE
                                addressList = response.address
                                // This result decides below whether a saved address is shown or
                                // the add-address screen is opened.
                                isValid = buildAddressList(addressList!!)
                            } else {
                                binding?.addressContainer?.visibility = View.GONE
                                return
                            }
                        } else {
                            binding?.addressContainer?.visibility = View.GONE
                            return
                        }
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                        return
                    }
                }

                Resource.Status.ERROR -> {
                    try {
                        binding?.addressContainer?.visibility = View.GONE
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                        return
                    }
                    return
                }

                else -> return
            }
            try {
                // Needs both a valid address list and a loaded cart. Without a cart, the
                // add-address screen opens even when addresses exist.
                if (isValid && cart != null) {
                    if (addressList != null && addressList!!.size > 0) {
                        binding?.addressContainer?.visibility = View.VISIBLE
                        showAddress(addressList!![1])
                        binding?.addressActionText?.text = "Change Address"
                        binding?.selectedAddressLayout?.visibility = View.VISIBLE
                        // The cart screen opens only after the address has been shown.
                        openCartFragment()
                    } else {
                        // A valid but empty list changes nothing, and the add-address screen is
                        // not opened.
                        return
                    }
                } else {
                    // No usable address yet: ask the user to add one
                    binding?.addressActionText?.text = "Add Address"
                    binding?.selectedAddressLayout?.visibility = View.GONE
                    val intent: Intent =
                        Intent(getActivity(), AddressActivityNew::class.java)
                    intent.putExtra("address_add_req", true)
                    intent.putExtra("param3", false)
                    intent.putExtra("express_booking", true)
                    intent.putExtra("hide_delete_btn", true)
                    intent.putExtra(
                        "KEY_CITY_ID",
                        AppPreferences.getInstance().getCity(this)
                    )
                    // The result returns with addressRequestCode (100).
                    startActivityForResult(intent, addressRequestCode)
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }


}
