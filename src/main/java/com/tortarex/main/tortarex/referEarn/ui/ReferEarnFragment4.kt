/*
 * Shows a referral rewards screen. It asks the view model for the user's referral list, mirrors
 * the request's loading, success and error states onto a progress bar, a header and a two-column
 * grid, and prints the total referral amount. A referral can be opened through showCouponDialog as
 * a scratch card; scratching past the threshold sends one scratch request, and a successful
 * scratch reloads the list. The host activity must implement the adapter's coupon listener, which
 * is handed to the adapter so item actions reach the host. Most steps catch and log exceptions
 * rather than letting them escape.
 */
package com.tortarex.main.tortarex.referEarn.ui

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.anupkumarpanwar.scratchview.ScratchView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.RewardsBinding2
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.referEarn.adapters.ReferralAdapter
import com.tortarex.main.tortarex.referEarn.models.ReferCodeRequest
import com.tortarex.main.tortarex.referEarn.models.ReferListResponse
import com.tortarex.main.tortarex.referEarn.models.ReferScratchRequest
import com.tortarex.main.tortarex.referEarn.models.ReferScratchResponse
import com.tortarex.main.tortarex.referEarn.viewModels.ReferEarnRewardsViewModel
import com.tortarex.main.tortarex.ui.repositories.Resource
import com.tortarex.main.tortarex.ui.repositories.Resource.Status
import kotlin.jvm.internal.Ref

class ReferEarnFragment4 : Fragment() {

    /**
     * Set in onCreateView; every later access except the returned root goes through safe calls, so
     * a missing binding skips the UI update instead of throwing.
     */
    private var binding: RewardsBinding2? = null
    private val viewModel: ReferEarnRewardsViewModel by viewModels()
    /**
     * Taken from the host in onAttach and passed to the adapter in setAdapter, so attachment must
     * happen before the view is created.
     */
    private var adapterListener: ReferralAdapter.CouponActionListener? = null
    /**
     * Stays null until setAdapter runs; showReferralData uses a safe call, so results handled
     * before then fill nothing.
     */
    private var adapter: ReferralAdapter? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Attaching to a host without the listener throws, so the fragment cannot be used on such
        // a screen.
        if (context !is ReferralAdapter.CouponActionListener) {
            throw RuntimeException("$context must implement CouponAdapterListener")
        }
        adapterListener = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RewardsBinding2.inflate(inflater)
        // The request is started before the adapter exists; the list only fills if its success
        // state is handled after setAdapter has run.
        fetchReferCode()
        setAdapter()
        return binding!!.root
    }

    private fun fetchReferCode() {
        try {
            val referCodeRequest = ReferCodeRequest()
            referCodeRequest.user_id = AppPreferences.getInstance().getUserId(requireActivity())
            val apiPostRequest = ApiPostRequest(referCodeRequest)
            // Observing with the view lifecycle ties updates to the current view, so the binding
            // they touch belongs to the visible layout.
            viewModel.getReferralList(apiPostRequest).observe(viewLifecycleOwner) { resource ->
                handleReferCodeState(resource)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * The header is hidden while loading and reappears on error or on a success whose status flag
     * is not true; a null body counts as not true because the safe call yields null.
     */
    private fun handleReferCodeState(resource: Resource<ReferListResponse?>) {
        try {
            when (resource.status) {
                Status.LOADING -> {
                    try {
                        binding?.loadingProgress?.visibility = View.VISIBLE
                        binding?.headerContainer?.visibility = View.GONE
                    } catch (e: Exception) { AppUtils.logException(e) }
                }
                Status.SUCCESS -> {
                    try {
                        binding?.loadingProgress?.visibility = View.GONE
                        val data = resource.data
                        // Only a true status shows data; the header then stays hidden from the
                        // loading state.
                        if (data?.status == true) {
                            showReferralData(data.data)
                        } else {
                            binding?.headerContainer?.visibility = View.VISIBLE
                        }
                    } catch (e: Exception) { AppUtils.logException(e) }
                }

                Status.ERROR -> {
                    try {
                        binding?.loadingProgress?.visibility = View.GONE
                        binding?.headerContainer?.visibility = View.VISIBLE
                    } catch (e: Exception) { AppUtils.logException(e) }
                }

                else -> {}
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * The scratch request identifies both the signed-in user and the single referral whose card
     * was scratched.
     */
    private fun requestScratch(contact: ReferListResponse.RefferalList) {
        try {
            val scratchRequest = ReferScratchRequest()
            scratchRequest.userId = AppPreferences.getInstance().getUserId(requireActivity())
            scratchRequest.refferalId = contact.id
            val apiPostRequest = ApiPostRequest(scratchRequest)
            viewModel.changeScratchStatus(apiPostRequest).observe(viewLifecycleOwner) { resource ->
                handleScratchState(resource)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * The blocking progress dialog shown on loading is dismissed on both success and error, so
     * neither outcome leaves it on screen.
     */
    private fun handleScratchState(resource: Resource<ReferScratchResponse?>) {
        try {
            when (resource.status) {
                Status.LOADING -> {
                    try {
                        AppUtils.showProgressDialog(requireActivity(), "Please wait", R.color.white)
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }
                Status.SUCCESS -> {
                    try {
                        AppUtils.dismissProgressDialog()
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                    try {
                        val data = resource.data
                        // A failed or false-status scratch only closes the progress dialog and
                        // leaves the list unchanged.
                        if (data?.status == true) {
                            // Reload the referral list so the scratched card shows its new state
                            fetchReferCode()
                        }
                    } catch (e: Exception) { AppUtils.logException(e) }
                }

                Status.ERROR -> {
                    try {
                        AppUtils.dismissProgressDialog()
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

    private fun showReferralData(data: ReferListResponse.Data?) {
        try {
            if (data != null) {
                binding?.listContainer?.visibility = View.VISIBLE
                // The amount is shown as received with a rupee sign in front, so an amount of 150
                // displays as ₹150.
                binding?.pointsText?.text = "₹" + data.refferalAmount
                val items = data.refferalList
                // An empty list leaves the adapter's current items in place instead of clearing
                // them.
                if (!items.isEmpty()) {
                    adapter?.setItems(items)
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun setAdapter() {
        try {
            // The adapter starts with an empty list and is filled later by showReferralData.
            adapter = ReferralAdapter(requireActivity(), ArrayList<ReferListResponse.RefferalList>(), adapterListener)
            binding?.itemRecycler?.layoutManager = GridLayoutManager(requireActivity(), 2)
            binding?.itemRecycler?.adapter = adapter
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * The dialog body is built from the referral: the reward amount, a reformatted expiry and a
     * scratch view whose listener claims the reward. A context that is not an Activity fails the
     * cast below; the outer catch logs it and no dialog appears.
     */
    fun showCouponDialog(ctx: Context, isCancelable: Boolean, contact: ReferListResponse.RefferalList) {
        try {
            // One-element array shared with the listener so the claim flag survives repeated
            // progress callbacks for this dialog.
            val revealed = booleanArrayOf(false)
            // Mutable holder so the close button's listener, created before the dialog exists, can
            // dismiss it once it is built.
            val dialog = Ref.ObjectRef<Dialog?>()
            val builder: MaterialAlertDialogBuilder =
                MaterialAlertDialogBuilder(ctx, R.style.MaterialAlertDialog_Rounded)
            val inflater = (ctx as Activity).getLayoutInflater()
            val view = inflater.inflate(R.layout.coupon_scrach_layout, null)

            val offerCode = view.findViewById<ScratchView>(R.id.scratchView)
            val expiryDate = view.findViewById<TextView>(R.id.exDate)
            val toolbarTitle = view.findViewById<TextView>(R.id.coupon_price)
            val cancelButton = view.findViewById<ImageView>(R.id.closeBtn)
            cancelButton.setOnClickListener(View.OnClickListener { dismissDialog(dialog) })
            try {
                // Converts a timestamp such as year-month-day with time into day, short month name
                // and year; on failure the error is logged and the label keeps its layout text.
                expiryDate.text = "Valid till " + AppUtils.reformatDateWithPattern(
                    contact.expiredAt,
                    "yyyy-MM-dd HH:mm:ss",
                    "dd MMM yyyy"
                )
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
            toolbarTitle.text = "₹" + contact.giftEarned

            offerCode.setRevealListener(CouponRevealListener(this, contact, revealed))

            builder.setView(view)
            dialog.element = builder.create()
            // Cancelling is turned off first, then outside-touch cancelling is set from
            // isCancelable, so the close button is the dependable way out.
            dialog.element!!.setCancelable(false)
            dialog.element!!.setCanceledOnTouchOutside(isCancelable)
            dialog.element!!.show()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Does nothing if the holder is still empty.
     */
    private fun dismissDialog(dialog: Ref.ObjectRef<Dialog?>) {
        try {
            val ad = dialog.element
            ad?.dismiss()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Holds the fragment, the referral and the shared flag, so a scratch claims exactly this
     * referral through the fragment's own request path.
     */
    private class CouponRevealListener(
        private val fragment: ReferEarnFragment4,
        private val contact: ReferListResponse.RefferalList,
        private val revealed: BooleanArray
    ) : ScratchView.IRevealListener {
        // Scratch progress: once a quarter of the card is scratched, claim the reward a single time
        override fun onRevealPercentChangedListener(scratchView: ScratchView?, visiblePercent: Float) {
            // The comparison is strict, so exactly 0.25 does not claim; 0.3 does.
            if (visiblePercent > 0.25f) {
                try {
                    if (!revealed[0]) {
                        // The flag is set before the request, so callbacks arriving while the
                        // request runs cannot send a second claim.
                        revealed[0] = true
                        fragment.requestScratch(contact)
                        // Hiding the scratch layer once the claim is sent shows the content
                        // beneath it in full.
                        scratchView?.visibility = View.GONE
                    }
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }
        }

        override fun onRevealed(scratchView: ScratchView?) {
        }
    }

}
