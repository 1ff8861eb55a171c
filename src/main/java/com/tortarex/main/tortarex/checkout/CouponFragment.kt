/*
 * Lists the coupons available for one cart and applies a chosen code to that cart. newInstance
 * puts the cart in the arguments, onCreate reads it back, and onCreateView loads the list through
 * a view model shared with the host activity. A row's apply action and a code typed by the host
 * both end in applyCoupon2, which posts the request and hands a valid coupon to the host through
 * CouponCallback. The binding lives only between onCreateView and onDestroyView, so every later UI
 * update goes through binding?.
 */
package com.tortarex.main.tortarex.checkout

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.checkout.adapters.CouponAdapter
import com.tortarex.main.tortarex.corporateRegistration.model.AvailableCouponRequestModel
import com.tortarex.main.tortarex.corporateRegistration.model.CouponApplyRequest
import com.tortarex.main.tortarex.corporateRegistration.model.CouponModel
import com.tortarex.main.tortarex.corporateRegistration.viewModel.CorporateRegistrationViewModel
import com.tortarex.main.tortarex.databinding.CouponFragmentBinding
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.models.CartResponse
import com.tortarex.main.tortarex.models.CouponResponse
import com.tortarex.main.tortarex.ui.repositories.Resource

/**
 * The coupons the user can apply to the cart passed in. A coupon is applied to the cart through
 * apply_coupon, from its row or from the code typed in CouponActivity; the applied coupon goes to
 * the host through CouponCallback.
 */
class CouponFragment : Fragment(), CouponAdapter.CouponActionListener {

    /**
     * The host activity implements this to receive the applied coupon. onAttach picks it up from
     * the context, and a host that does not implement it gets nothing back.
     */
    interface CouponCallback {
        fun onCouponApplied(data: CouponResponse.CouponData)
    }

    /**
     * Nullable because it is set in onCreateView and cleared in onDestroyView. Responses that
     * arrive after that update no views.
     */
    private var binding: CouponFragmentBinding? = null
    /**
     * Filled only when the fragment was built by newInstance. Without it, loadCoupons sends a null
     * total and applyCoupon2 returns before sending anything.
     */
    private var cart: CartResponse.Cart? = null
    private var callback: CouponCallback? = null
    /**
     * Scoped to the activity through ViewModelProvider(requireActivity()), so the host and its
     * other fragments share this instance. It is assigned in onCreateView before loadCoupons needs
     * it.
     */
    private lateinit var viewModel: CorporateRegistrationViewModel

    companion object {
        fun newInstance(cart: CartResponse.Cart): CouponFragment {
            val fragment = CouponFragment()
            val args = Bundle()
            // The key "data" must match the one onCreate reads.
            args.putParcelable("data", cart)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast leaves callback null rather than throwing when the host does not implement
        // CouponCallback.
        callback = context as? CouponCallback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cart = arguments?.getParcelable("data")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = CouponFragmentBinding.inflate(inflater, container, false)
        // Assigned before loadCoupons runs, since that method uses this lateinit property.
        viewModel = ViewModelProvider(requireActivity())[CorporateRegistrationViewModel::class.java]
        binding?.couponList?.layoutManager = LinearLayoutManager(requireActivity())
        loadCoupons()
        return binding?.root
    }

    /** Lists the coupons the user may use on a booking of the cart's total. */
    private fun loadCoupons() {
        try {
            // The server filters by user, city and the cart's total price.
            val request = AvailableCouponRequestModel(
                AppPreferences.getInstance().getUserId(requireActivity()),
                AppPreferences.getInstance().getCity(requireActivity()),
                cart?.totalPrice
            )
            // The observer is tied to the view's lifecycle, so it stops receiving updates once the
            // view is destroyed. LOADING shows the progress bar, and SUCCESS and ERROR hide it
            // again.
            viewModel.requestRegistrationData(ApiPostRequest(request)).observe(viewLifecycleOwner, Observer<Any?> { result ->
                try {
                    val resource = result as Resource<*>
                    when (resource.status) {
                        Resource.Status.LOADING -> binding?.progressBar?.visibility = View.VISIBLE
                        Resource.Status.SUCCESS -> {
                            binding?.progressBar?.visibility = View.GONE
                            val data = resource.data as CouponModel?
                            if (data != null && data.status == true) {
                                binding?.couponList?.adapter =
                                    CouponAdapter(requireActivity(), data.data?.coupon_list ?: ArrayList(), this, true)
                            } else if (data != null) {
                                AppUtils.showToast(requireActivity(), data.message)
                            }
                        }
                        Resource.Status.ERROR -> {
                            binding?.progressBar?.visibility = View.GONE
                            AppUtils.showToast(requireActivity(), resource.message)
                        }
                        else -> {}
                    }
                } catch (e: Exception) {
                    // A result that is not a Resource, or a body of the wrong type, fails its cast
                    // here and is only logged.
                    AppUtils.logException(e)
                }
            })
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /** Applies the code to the cart; a valid coupon goes back to the host. */
    fun applyCoupon2(couponCode: String) {
        try {
            // Without a cart there is no cart id or total to send, so the method does nothing.
            val currentCart = cart ?: return
            val activity = requireActivity()
            val request = CouponApplyRequest(
                AppPreferences.getInstance().getUserId(activity), couponCode, "consumer_app",
                AppPreferences.getInstance().getUserEmail(activity), AppPreferences.getInstance().getMobile(activity),
                currentCart.cartId?.id, currentCart.customers?.size.toString(), currentCart.totalPrice,
                AppPreferences.getInstance().getCity(activity), "1", "paytm", null, null, false
            )
            viewModel.postRegistration(ApiPostRequest(request)).observe(viewLifecycleOwner, Observer<Any?> { result ->
                try {
                    val resource = result as Resource<*>
                    when (resource.status) {
                        Resource.Status.LOADING -> binding?.progressBar?.visibility = View.VISIBLE
                        Resource.Status.SUCCESS -> {
                            binding?.progressBar?.visibility = View.GONE
                            val response = resource.data as CouponResponse?
                            if (response != null && response.isSuccess && response.couponData != null) {
                                // When the response leaves the code empty, the code the user
                                // entered is filled in, so the host always learns which code was
                                // applied.
                                if (response.couponData.coupon_code == null) response.couponData.coupon_code = couponCode
                                callback?.onCouponApplied(response.couponData)
                            } else if (response != null) {
                                AppUtils.showToast(activity, response.message)
                            }
                        }
                        Resource.Status.ERROR -> {
                            binding?.progressBar?.visibility = View.GONE
                            AppUtils.showToast(activity, resource.message)
                        }
                        else -> {}
                    }
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            })
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * A tap on a row's apply action takes the same path as a code typed in the host.
     */
    override fun applyCoupon(code: String) {
        applyCoupon2(code)
    }

    override fun copyCode(code: String) {
        try {
            // The code is put on the clipboard as plain text under the label "coupon", replacing
            // whatever was there.
            val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText("coupon", code))
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment holding views that are gone. Callbacks that fire
        // later then skip their UI work.
        binding = null
    }
}
