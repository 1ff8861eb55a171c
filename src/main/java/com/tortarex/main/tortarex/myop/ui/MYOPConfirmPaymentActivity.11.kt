package com.tortarex.main.tortarex.myop.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.chatbot.model.FetchMemberRequest
import com.tortarex.main.tortarex.checkout.PaymentBottomSheet
import com.tortarex.main.tortarex.checkout.TimeSlotFragment
import com.tortarex.main.tortarex.checkout.adapters.PaymentOptionAdapter
import com.tortarex.main.tortarex.common.BaseActivity
import com.tortarex.main.tortarex.common.PaymentHandler
import com.tortarex.main.tortarex.corporateRegistration.view.CouponBottomSheetFragment
import com.tortarex.main.tortarex.databinding.LargeLayoutBinding
import com.tortarex.main.tortarex.doctorConsultation.ui.CustomerSelectionBottomSheet
import com.tortarex.main.tortarex.giftCard.models.ValueGiftRedeemResponse
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.home.viewModels.HomeScreenViewModel
import com.tortarex.main.tortarex.models.AddressResponse.Address
import com.tortarex.main.tortarex.models.CartResponse.Cart
import com.tortarex.main.tortarex.models.CustomerResponse
import com.tortarex.main.tortarex.models.CustomerResponse.Customer
import com.tortarex.main.tortarex.myop.adapters.MemberAdapter
import com.tortarex.main.tortarex.myop.adapters.SelectedTestAdapter
import com.tortarex.main.tortarex.ui.repositories.Resource
import com.tortarex.main.tortarex.utils.DialogUtils
import com.tortarex.main.tortarex.utils.GsonTypes
import com.tortarex.main.tortarex.wallet.models.WalletBalanceResponse
import java.lang.reflect.Type
import org.json.JSONArray

class MYOPConfirmPaymentActivity : BaseActivity(), PaymentHandler.PaymentUtilsInterface, CompoundButton.OnCheckedChangeListener, CouponBottomSheetFragment.CouponListener, PaymentBottomSheet.CheckoutCallback, CustomerSelectionBottomSheet.OnFragmentInteractionListener, PaymentOptionAdapter.PaymentOptionListener,
    MemberAdapter.MemberActionListener,
    TimeSlotFragment.TimeSlotListener,
    SelectedTestAdapter.PackageActionListener, ProceedDialog.ProceedListener {
    var amountToBePaid = 0
    var pendingAmount = 0
    var paytmPaymentType = PaymentHandler.PAYTM_TYPE_ORDER
    private var cart: Cart? = null
    private var address: Address? = null
    private var customerList: ArrayList<Customer>? = null
    private var addMemberRequestCode = 0
    private var memberList: ArrayList<Customer>? = null
    private var jsonItems: JSONArray? = null
    private var couponCode: String? = null
    private var homeViewModel: HomeScreenViewModel? = null
    private var termsCheckBox: CheckBox? = null
    private var customerAdapter: MemberAdapter? = null

    private var addRemoveDonationText: TextView? = null
    private var donationInfoText: TextView? = null
    private var dietCharge = 0
    private var totalAmount = 0
    private var amountText: TextView? = null
    private var binding: LargeLayoutBinding? = null
    private var addressList: ArrayList<Address>? = null
    private var selectedIndex = 0


    var paymentMode2: Int = 0

    var deliveryTimeMessage: String? = null
    var titleText: TextView? = null
    private var giftCardResponse: ValueGiftRedeemResponse? = null


    @SuppressLint("SetTextI18n")
    private fun updateCartSummary() {
        try {
            // An empty or missing cart hides the label and footer and resets the total to 0. The
            // price text below is still written, so it shows a zero amount.
            if (cart == null || cart!!.customers == null || cart!!.customers.size <= 0) {
                binding!!.labelText.visibility = View.GONE
                binding!!.itemView.footerLayout.visibility = View.GONE
                clearExpressCheckBox()
                totalAmount = 0
            } else {
                // The total is a flat charge per cart member. For example, 3 customers with
                // dietCharge 499 gives 1497.
                totalAmount = cart!!.customers.size * dietCharge
                binding!!.labelText.visibility = View.VISIBLE
                binding!!.itemView.footerLayout.visibility = View.VISIBLE
                memberList = ArrayList()
                memberList!!.addAll(cart!!.customers)
                // The ids are rebuilt in cart order on every call, and every cart customer is
                // marked as selected.
                jsonItems = JSONArray()
                val size: Int = cart!!.customers.size
                for (i in 0 until size) {
                    jsonItems!!.put(cart!!.customers[i].customerId)
                    cart!!.customers[i].setMemberSelected(true)
                }
            }
            var amt: String = resources.getString(R.string.two_variable_concat)
            val amtRes: String = resources.getString(R.string.rupees_sign_with_amount)
            val secondParam = String.format(amtRes, totalAmount.toString())
            // The rupee amount fills the first slot of the two-part string, and the second slot is
            // left empty. The title and the footer price show the same text.
            amt = String.format(amt, secondParam, "")
            titleText!!.text = amt
            binding!!.itemView.priceText.text = amt
            // Runs for both the empty and the filled cart, after totalAmount is set.
            recalculateTotals()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private var amountToBePaidOtherLocation = 0

    /**
     * The options come from a fixed JSON list of three gateways: phonepe, paytm and cod. Only
     * paytm has default set to true. Returns null if parsing fails.
     */
    private fun parsePaymentOptions(): ArrayList<*>? {
        return try {
            val type: Type = GsonTypes.getTypePaymentOptions()
            Gson().fromJson(
                "[\n{\n\"display_name\":\"UPI/Credit Card/Debit Card\",\n\"gateway_type\":\"phonepe\",\n\"image\":\"https://assets.example/stationery/mailer-assets/65a52da7da3aa.png\",\n\"default\":false\n},\n{\n\"display_name\":\"Netbanking/Paytm Wallet/Postpaid\",\n\"gateway_type\":\"paytm\",\n\"image\":\"https://assets.example/stationery/mailer-assets/65a52dae32b22.png\",\n\"default\":true\n},\n{\n\"display_name\":\"Cash/Card on Sample Collection\",\n\"gateway_type\":\"cod\",\n\"image\":\"https://assets.example/stationery/mailer-assets/65a52db3af3c4.png\",\n\"default\":false\n}\n]",
                type
            )
        } catch (e: Exception) {
            AppUtils.logException(e)
            null
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setTermsClickListener(data: WalletBalanceResponse.Data) {
        try {
            binding!!.statusView.progressBar.setOnClickListener { v -> showTermsDialog(data, this, v) }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun openAddMember() {
        try {
            startActivityForResult(Intent(this, AddMemberActivity::class.java), addMemberRequestCode)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun fetchMembers(reloadAfterAddressApply: Boolean) {
        val request = FetchMemberRequest()
        request.user_id = (AppPreferences.getInstance().getUserId(this))
        request.express_booking = true
        request.cart_flag = true
        // When homeViewModel is null, no request is sent and nothing is observed.
        val fetch = homeViewModel?.fetchTests(ApiPostRequest(request))
        fetch?.observe(this) { result: Resource<*>? ->
            onMembersResult(reloadAfterAddressApply, result)
        }
    }

    private fun onMembersResult(reloadAddresses: Boolean, result: Resource<*>?) {
        try {
            // A null result throws here and is logged by the outer catch.
            when (result!!.status) {
                Resource.Status.LOADING -> try {
                    AppUtils.showProgressDialog(this, "Please Wait...", R.color.white)
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
                Resource.Status.SUCCESS -> {
                    try {
                        AppUtils.hideProgressDialog()
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                    try {
                        val response = result.data as CustomerResponse?
                        if (response != null && response.isSuccess) {
                            customerList = response.customers
                            // With an empty member list, the visibility and adapter of the section
                            // are left as they were. The cart count is still updated.
                            if (!customerList.isNullOrEmpty()) {
                                binding?.memberContainer?.visibility = View.VISIBLE
                                customerAdapter = MemberAdapter(this, customerList, this)
                                binding?.memberRecycler?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
                                binding?.memberRecycler?.isNestedScrollingEnabled = false
                                binding?.memberRecycler?.adapter = customerAdapter
                            }
                            updateCartCount2()
                            // Addresses are reloaded only after members have loaded successfully.
                            if (reloadAddresses) {
                                loadAddresses()
                            }
                            return
                        }
                        // No usable member list came back, so the member section is hidden
                        binding?.memberContainer?.visibility = View.GONE
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }
                // On error the member section is hidden, and the progress dialog shown during
                // LOADING is dismissed.
                Resource.Status.ERROR -> try {
                    binding?.memberContainer?.visibility = View.GONE
                    AppUtils.hideProgressDialog()
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
                else -> {}
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun openCartFragment() {
        try {
            pushFragmentWithBackStack(TimeSlotFragment.newInstanceWithCart(cart, address, true), R.id.container)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Splits addresses into two groups: ones in the city from preferences come first, all others
     * after. Each group starts with a header row built as Address(0, title). Real rows get
     * setType(1), which tells them apart from headers. Returns false, leaving addressList
     * unchanged, when no address is in the current city. If anything throws, the failure is logged
     * and true is returned.
     */
    private fun buildAddressList(temp: ArrayList<Address?>?): Boolean {
        try {
            var result = true
            val pref = AppPreferences.getInstance()
            val city = pref.getCity(getActivity())
            var cityAddress: ArrayList<Address>? = null
            var otherAddress: ArrayList<Address>? = null
            var havingDefaultAdd = false
            for (add in temp!!) {
                add!!.setType(1)
                if (add.cityId.equals(city, ignoreCase = true)) {
                    if (cityAddress == null) {
                        cityAddress = ArrayList()
                        val header = Address(0, getString(R.string.select_address_in) + " " + pref.getCurrentLocationName(getActivity()))
                        cityAddress.add(header)
                    }
                    cityAddress.add(add)
                } else {
                    if (otherAddress == null) {
                        otherAddress = ArrayList()
                        val header = Address(0, getString(R.string.other_addresses))
                        otherAddress.add(header)
                    }
                    otherAddress.add(add)
                }
            }
            if (cityAddress != null) {
                //Select Default Address
                for (address in cityAddress) {
                    if (address.isSelected) {
                        havingDefaultAdd = true
                        break
                    }
                    if ("1".equals(address.getDefaultStatus(), ignoreCase = true)) {
                        address.isSelected = true
                        havingDefaultAdd = true
                        break
                    }
                }
                // Index 0 is the city header, so index 1 is the first real address in the city. It
                // always exists, because the header is only created together with an address.
                if (!havingDefaultAdd) {
                    //Select first address
                    cityAddress[1].isSelected = true
                }
                // Other-city addresses, with their own header, are appended after the city group,
                // so addressList keeps the city group first.
                if (otherAddress != null) {
                    cityAddress.addAll(otherAddress)
                }
                addressList = cityAddress
            } else result = false
            return result
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        return true
    }


    companion object {

        fun getFirstKey(): String? {
            return couponKey
        }

        fun getSecondKey(): String? {
            return paytmKey
        }

        @SuppressLint("ClickableViewAccessibility")
        private fun showTermsDialog(data: WalletBalanceResponse.Data, activity: MYOPConfirmPaymentActivity, view: View?) {
            try {
                val terms = data.getTerms()
                // The dialog is shown only when the terms list is non-empty. Otherwise the click
                // does nothing.
                if (terms != null && terms.size > 0) {
                    DialogUtils.showTermsDialog(activity, "Terms and Conditions", "", terms, false)
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        }
    }
}
