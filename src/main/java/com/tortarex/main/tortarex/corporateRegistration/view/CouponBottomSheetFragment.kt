/*
 * Shows a bottom sheet that lists the coupons available to the user. The factory methods put an
 * amount, a type flag, product types and a title into the arguments, and onCreate reads them back.
 * onCreateView finds the views and calls loadCoupons, which builds a request from the stored user
 * id and city plus those arguments. It then observes the result from the activity-scoped
 * CorporateRegistrationViewModel. The LOADING, SUCCESS and ERROR states switch the progress bar,
 * header and error text, and a successful response builds a CouponAdapter with this fragment as
 * its listener. When the adapter reports a choice, the sheet closes and passes the coupon name to
 * the listener given through setListener.
 */
package com.tortarex.main.tortarex.corporateRegistration.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.analytics.AnalyticsManager
import com.tortarex.main.tortarex.analytics.models.EventsData
import com.tortarex.main.tortarex.common.LastItemSpacingDecoration
import com.tortarex.main.tortarex.corporateRegistration.adapter.CouponAdapter
import com.tortarex.main.tortarex.corporateRegistration.model.AvailableCouponRequestModel
import com.tortarex.main.tortarex.corporateRegistration.model.CouponModel
import com.tortarex.main.tortarex.corporateRegistration.viewModel.CorporateRegistrationViewModel
import com.tortarex.main.tortarex.databinding.AvailableCouponFragmentBinding
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.ui.repositories.Resource

class CouponBottomSheetFragment : BottomSheetDialogFragment(), CouponAdapter.CouponListener {

    /**
     * This comes from ViewModelProvider(requireActivity()), so it is shared with other fragments
     * of the same activity.
     */
    private lateinit var viewModel: CorporateRegistrationViewModel
    /**
     * A new adapter is built for each successful response that has a true status.
     */
    lateinit var adapter: CouponAdapter
    lateinit var recyclerView: RecyclerView

    private var binding: AvailableCouponFragmentBinding? = null
    /**
     * This receives the chosen coupon. If it is never set, a selection only closes the sheet and
     * records the event.
     */
    private var listener: CouponBottomSheetFragment.CouponListener? = null


    private lateinit var errorText: TextView
    private lateinit var aTxt: TextView

    private var amount: String? = null
    private var couponType: Boolean = false
    private var productTypes: ArrayList<String>? = null
    private var title: String? = null


    fun setListener(listenerCou: CouponBottomSheetFragment.CouponListener) {
        this.listener = listenerCou
    }


    companion object {

        /**
         * This stores an empty product list and an empty title. As a result, loadCoupons sends the
         * request without product types, and the header keeps the text from the layout.
         */
        fun newInstance(param1: String, type: Boolean): CouponBottomSheetFragment {
            val fragment = CouponBottomSheetFragment()
            val args = Bundle()
            args.putString("amount", param1)
            args.putBoolean("type", type)
            args.putStringArrayList("product_type", arrayListOf())
            args.putString("title", "")
            fragment.arguments = args
            return fragment
        }

        /**
         * onCreate reads product_type and title with !!, so both must be non-null here or onCreate
         * throws.
         */
        fun newInstanceWithProducts(
            param1: String,
            type: Boolean,
            productTypes: ArrayList<String>?,
            title: String?
        ): CouponBottomSheetFragment {
            val fragment = CouponBottomSheetFragment()
            val args = Bundle()
            args.putString("amount", param1)
            args.putBoolean("type", type)
            args.putStringArrayList(
                "product_type",
                productTypes
            ) // Add product types to the bundle
            args.putString(
                "title",
                title
            )
            fragment.arguments = args
            return fragment
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Calling toString() on a null String? gives the text "null", so a missing amount is sent
        // as "null" instead of null.
        amount = arguments?.getString("amount").toString()
        couponType = arguments?.getBoolean("type", false)!!
        productTypes = arguments?.getStringArrayList("product_type")!!
        title = arguments?.getString("title")!!
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = AvailableCouponFragmentBinding.inflate(inflater)


        // trackEvent also stores "CouponPage" as the previous page name. Because of that, this
        // landing event is the one that records the page the user came from.
        trackEvent("landing on coupon page after coupon button click", "coupon_page_landing");

        viewModel = ViewModelProvider(requireActivity())[CorporateRegistrationViewModel::class.java]

        // Each view is found by id on the binding root. The !! throws if the layout lacks any of
        // these ids.
        recyclerView = binding?.root?.findViewById(R.id.coupons_recyclerview)!!
        errorText = binding?.root?.findViewById(R.id.error_txt)!!
        aTxt = binding?.root?.findViewById(R.id.a_txt)!!

        // The match ignores case. For example, the title "Doctor Consult" matches and the header
        // becomes "Available Coupons", while the empty title from newInstance leaves the header
        // unchanged.
        if (!title.isNullOrEmpty() && title!!.contains("doctor", ignoreCase = true)) {
            aTxt.text = "Available Coupons"
        }

        recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        try {
            val context: Context = recyclerView.context
            val dimensionResId: Int = R.dimen.item_offset_new
            // If adding the decoration fails, the error is logged and the list still works, only
            // without the extra spacing after the last item.
            recyclerView.addItemDecoration(LastItemSpacingDecoration(context, dimensionResId))
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

        loadCoupons()

        return binding?.root
    }

    private fun loadCoupons() {
        try {
            val userId = AppPreferences.getInstance().getUserId(requireActivity())
            val city = AppPreferences.getInstance().getCity(requireActivity())

            // Prepare the model; product types are sent only when present
            val requestModel = if (productTypes != null && productTypes!!.size > 0) {
                AvailableCouponRequestModel(userId, city, amount, productTypes)
            } else {
                AvailableCouponRequestModel(userId, city, amount)
            }

            // Wrap in ApiPostRequest and call ViewModel
            viewModel.requestRegistrationData(ApiPostRequest(requestModel))
                .observe(viewLifecycleOwner, Observer { resource ->
                    try {
                        when (resource.status) {
                            Resource.Status.LOADING -> {
                                try {
                                    binding?.progressBar?.isVisible = true
                                } catch (e: Exception) {
                                    AppUtils.logException(e)
                                }
                            }

                            Resource.Status.SUCCESS -> {
                                try {
                                    errorText.isVisible = false
                                    binding?.progressBar?.isVisible = false
                                    aTxt.isVisible = true
                                    // A null body ends this update with the progress bar hidden
                                    // and neither a list nor an error shown.
                                    val data = (resource.data as CouponModel?) ?: return@Observer

                                    // A false status shows the response message instead of a list.
                                    // A null status, data or coupon_list throws here, and the
                                    // outer catch then shows "No coupon found.".
                                    if (data.status!!) {
                                        adapter = CouponAdapter(
                                            requireActivity(),
                                            data.data!!.coupon_list!!,
                                            this,
                                            couponType,
                                            title
                                        )
                                        recyclerView.adapter = adapter
                                    } else {
                                        try {
                                            errorText.isVisible = true
                                            errorText.text = data.message
                                        } catch (e: Exception) {
                                            AppUtils.logException(e)
                                        }
                                    }
                                } catch (e: Exception) {
                                    errorText.isVisible = true
                                    errorText.text = "No coupon found."
                                    AppUtils.logException(e)
                                }
                            }


                            // The header stays visible, and the error text shows the resource's
                            // message, which may be null.
                            Resource.Status.ERROR -> {
                                try {
                                    binding?.progressBar?.isVisible = false
                                    aTxt.isVisible = true
                                    errorText.isVisible = true
                                    errorText.text = resource.message
                                } catch (e: Exception) {
                                    AppUtils.logException(e)
                                }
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

    override fun onCouponSelected(coupon_name: String) {
        try {
            // The sheet closes first, and then the choice is tracked and passed to the listener.
            dismiss()
            trackEvent("clicking over a particular coupon ", "coupon_copy_click");
            listener?.onCouponChosen(coupon_name)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Returning this style makes the bottom-sheet dialog use BottomSheetDialogTheme instead of the
     * default theme.
     */
    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    interface CouponListener {
        fun onCouponChosen(couponName: String?)
    }


    /**
     * The stored previous page is read before "CouponPage" is written over it. Reversing these two
     * steps would make every event report CouponPage as its own previous page.
     */
    private fun trackEvent(action: String, eventName: String) {
        try {
            val pageData: MutableMap<String, Any> = HashMap()
            pageData["action"] = action
            pageData["page_name"] = "CouponPage"
            val prevPage =
                AppPreferences.getInstance().getPreviousPageName(requireActivity())
            pageData["previous_page_name"] = prevPage
            AnalyticsManager.getInstance().trackEvent(
                requireActivity(),
                EventsData.getInstance("CouponPage", eventName, pageData)
            )
            AppPreferences.getInstance()
                .setPreviousPageName(requireActivity(), "CouponPage")
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }


}
