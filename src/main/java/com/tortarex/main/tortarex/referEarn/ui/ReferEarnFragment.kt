/*
 * Shows the user's referral screen. When the view is created, it asks a view model for the
 * referral data of the stored user id and observes the resulting Resource, switching the progress
 * bar and containers for LOADING, SUCCESS and ERROR. On success the data fills the promo text,
 * subtitle, code text and header banner, is cached in referCodeData, and is handed to the host
 * activity through ReferCodeListener, which onAttach requires. The copy and share buttons act on
 * that data, and the banner opens RewardsActivity for a result that, when OK, scrolls the page. A
 * scratch-card dialog shows a reward and sends one redeem request through the second view model
 * once the card is scratched.
 */
package com.tortarex.main.tortarex.referEarn.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.anupkumarpanwar.scratchview.ScratchView
import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.ContactsBinding
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.referEarn.models.ReferCodeRequest
import com.tortarex.main.tortarex.referEarn.models.ReferCodeResponse
import com.tortarex.main.tortarex.referEarn.models.ReferListResponse.RefferalList
import com.tortarex.main.tortarex.referEarn.models.ReferScratchRequest
import com.tortarex.main.tortarex.referEarn.models.ReferScratchResponse
import com.tortarex.main.tortarex.referEarn.viewModels.ReferEarnHistoryViewModel
import com.tortarex.main.tortarex.referEarn.viewModels.ReferEarnRewardsViewModel
import com.tortarex.main.tortarex.ui.repositories.Resource
import com.tortarex.main.tortarex.utils.CommonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReferEarnFragment : Fragment() {

    /**
     * Implemented by the host activity, which receives the data each time bindReferData runs,
     * including null data.
     */
    interface ReferCodeListener {
        fun onReferDataLoaded(data: ReferCodeResponse.Data?)
    }

    companion object {
        val LIST_LIMIT: Int = 100
        // Request code of the contacts permission asked for by the refer screens.
        const val REQUEST_CODE: Int = 1001
    }


    /**
     * Set only by bindReferData. shareReferCode does nothing while it is null, so sharing works
     * only after a successful load.
     */
    private var referCodeData: ReferCodeResponse.Data? = null


    /**
     * Filled in onCreateView. Every later access uses safe calls, so updates that arrive without a
     * binding change nothing.
     */
    private var binding: ContactsBinding? = null
    private val referCodeViewModel: ReferEarnHistoryViewModel by viewModels()
    private val scratchViewModel: ReferEarnRewardsViewModel by viewModels()
    /**
     * Matched in onActivityResult to tell the rewards screen's result apart from any other.
     */
    private val REWARDS_REQUEST_CODE = 2001

    private var listener: ReferCodeListener? = null
    /**
     * Shown by onResume only together with showRewardOnResume being true; both must be set for the
     * dialog to appear.
     */
    private var pendingReward: RefferalList? = null
    private var showRewardOnResume: Boolean? = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ContactsBinding.inflate(inflater)
        // Runs on every view creation, so a recreated view issues a fresh request and observer.
        loadData()
        return binding!!.root
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast with RuntimeException when the host lacks the interface, so no later code has
        // to cope with a missing host listener.
        if (context is ReferCodeListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement ReferCodeListener")
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            if (showRewardOnResume == true && pendingReward != null) {
                // The flag is cleared before the dialog is shown, so a later resume does not
                // reopen the same reward. The true argument lets a touch outside the dialog
                // dismiss it.
                showRewardOnResume = false
                showScratchCouponDialog(requireActivity(), true, pendingReward)

            }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            // Only an OK result from the rewards screen (request code 2001) leads to scrolling;
            // every other result is ignored.
            if (resultCode == Activity.RESULT_OK && requestCode == REWARDS_REQUEST_CODE) {
                // Posting puts the scroll on the main thread's queue, so it runs after
                // onActivityResult returns rather than inside it.
                Handler(Looper.getMainLooper()).post { scrollToRewards() }
            }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    private fun loadData() {
        try {
            val request = ReferCodeRequest()
            // The request carries only the stored user id. The returned LiveData is observed with
            // viewLifecycleOwner, so updates stop once the view is destroyed.
            request.user_id = AppPreferences.getInstance().getUserId(requireActivity())
            referCodeViewModel.getReferralCode(ApiPostRequest(request))
                .observe(viewLifecycleOwner) { resource -> handleReferCodeResult(resource) }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    /**
     * Maps request state to views. LOADING shows the progress bar and hides searchContainer.
     * ERROR, or a response whose status is not true, shows searchContainer. A true status with
     * data shows listContainer and binds it, while a null response or null data leaves
     * searchContainer hidden.
     */
    private fun handleReferCodeResult(result: Resource<*>) {
        try {
            when (result.status) {
                Resource.Status.LOADING -> {
                    try {
                        binding?.progressBar?.visibility = View.VISIBLE
                        binding?.searchContainer?.visibility = View.GONE
                    } catch (ex: Exception) {
                        AppUtils.logException(ex)
                    }
                }

                Resource.Status.SUCCESS -> {
                    try {
                        binding?.progressBar?.visibility = View.GONE
                        // An unchecked cast: a payload of another type throws ClassCastException,
                        // which the catch below turns into a hidden searchContainer.
                        val referCodeResponse = result.data as ReferCodeResponse?
                        if (referCodeResponse != null) {
                            if (referCodeResponse.status == true) {
                                val data = referCodeResponse.data
                                if (data != null) {
                                    binding?.listContainer?.visibility = View.VISIBLE
                                    bindReferData(data.banners, data)
                                } else {
                                    binding?.searchContainer?.visibility = View.GONE
                                }
                            } else {
                                binding?.searchContainer?.visibility = View.VISIBLE
                            }
                        } else {
                            binding?.searchContainer?.visibility = View.GONE
                        }
                    } catch (ex: Exception) {
                        binding?.searchContainer?.visibility = View.GONE
                        AppUtils.logException(ex)
                    }
                }

                Resource.Status.ERROR -> {
                    try {
                        binding?.progressBar?.visibility = View.GONE
                        binding?.searchContainer?.visibility = View.VISIBLE
                    } catch (ex: Exception) {
                        AppUtils.logException(ex)
                    }
                }
            }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    /**
     * Wraps the redeem request in a blocking progress dialog, shown on LOADING and dismissed on
     * SUCCESS or ERROR.
     */
    private fun handleScratchResult(result: Resource<*>) {
        try {
            when (result.status) {
                Resource.Status.LOADING -> {
                    try {
                        AppUtils.showProgressDialog(requireActivity(), "Please wait", R.color.white)
                    } catch (ex: Exception) {
                        AppUtils.logException(ex)
                    }
                }

                Resource.Status.SUCCESS -> {
                    try {
                        AppUtils.dismissProgressDialog()
                    } catch (ex: Exception) {
                        AppUtils.logException(ex)
                    }

                    try {
                        val response = result.data as ReferScratchResponse?
                        if (response?.status == true) {
                            // a redeemed reward needs no further handling here
                        }
                    } catch (ex: Exception) {
                        AppUtils.logException(ex)
                    }
                }

                Resource.Status.ERROR -> {
                    try {
                        AppUtils.dismissProgressDialog()
                    } catch (ex: Exception) {
                        AppUtils.logException(ex)
                    }
                }
            }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }



    /**
     * Sends the scratch-status request for the reward's id and the stored user id. Each call adds
     * a new observer, so the dialog's revealed flag is what keeps one card from sending repeated
     * requests.
     */
    private fun redeemReward(refer: RefferalList) {
        try {
            val scratchRequest = ReferScratchRequest()
            scratchRequest.userId = AppPreferences.getInstance().getUserId(requireActivity())
            scratchRequest.refferalId = refer.id
            scratchViewModel.changeScratchStatus(ApiPostRequest(scratchRequest))
                .observe(viewLifecycleOwner) { resource ->
                    handleScratchResult(resource)
                }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    private fun scrollToRewards() {
        binding?.let {
            // Skipped when there is no binding. The target and duration are fixed values, not
            // measured from the layout.
            it.scrollView.smoothScrollTo(0, 1850, 3000)
        }
    }

    /**
     * Each view is filled in its own try block, so a failure in one part, such as the banner load,
     * does not stop the rest or the click listeners.
     */
    @SuppressLint("SetTextI18n")
    private fun bindReferData(
        banners: ReferCodeResponse.Banners?,
        data: ReferCodeResponse.Data?
    ) {
        if (data != null) {
            try {
                binding?.phoneText?.let {
                    it.text =
                        buildString {
                            // Text appears only for an amount above zero. For example, promoAmount
                            // 50 gives "Get " + the Rs string + "50 Instantly", while null or 0
                            // leaves the text empty.
                            if (data.promoAmount != null && data.promoAmount!! > 0) {
                                append("Get ")
                                append(getString(R.string.Rs))
                                append(data.promoAmount)
                                append(" Instantly")
                            }
                        }
                }
            } catch (ex: Exception) {
                AppUtils.logException(ex)
            }
        }

        try {
            if (data != null && !data.subTitle2.isNullOrEmpty()) {
                binding?.nameText?.text = data.subTitle2
            }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }

        try {
            // Cached before the listener is notified, so shareReferCode later uses the same data
            // the host received.
            referCodeData = data
            listener?.onReferDataLoaded(data)
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }

        try {
            if (banners != null) {
                val banner4 = banners.banner4
                if (banner4 != null) {
                    try {
                        binding?.headerImage?.let {
                            Glide.with(requireActivity())
                                .load(Uri.parse(banner4))
                                .into(it)
                        }
                        binding?.headerImage?.visibility = View.VISIBLE
                    } catch (ex: Exception) {
                        AppUtils.logException(ex)
                    }
                }
            }
            // The click listener is attached whether or not banner4 was present.
            binding?.headerImage?.setOnClickListener { v: View -> openRewardsScreen(v) }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
        try {
            if (!data?.referCode.isNullOrEmpty()) {
                binding?.addressText?.let {
                    it.text = "Your Code: " + data?.referCode
                }
            }

            // Copy uses the data captured here, while share reads referCodeData, which holds the
            // same value after the assignment above.
            binding?.callButton?.setOnClickListener { v -> copyReferCode(data, v) }
            binding?.addButton?.setOnClickListener { v -> shareReferCode(v) }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }


    private fun openRewardsScreen(v: View?) {
        val intent = Intent(requireActivity(), RewardsActivity::class.java)
        startActivityForResult(intent, REWARDS_REQUEST_CODE)
    }


    private fun copyReferCode(data: ReferCodeResponse.Data?, view: View?) {
        try {
            val activity = requireActivity()
            CommonUtils.copyToClipboard(activity, "refer code", data?.referCode)
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }


    private fun shareReferCode(view: View?) {
        // A no-op until a successful load has set referCodeData. It calls shareReferral with no
        // channel, which leads to the system chooser.
        referCodeData?.let { shareReferral(it)}
    }


    /**
     * Builds one message of data.content followed by the iOS and Android links, then sends it by
     * channel. "whatsapp" opens a web send URL with +91 before phone, "message" opens an SMS
     * compose to phone, and any other value opens the share chooser.
     */
    private fun shareReferral(data: ReferCodeResponse.Data?, channel: String? = null, phone: String? = null) {
        try {
            // The default Android link wraps the refer code in single quotes inside the referrer
            // parameter; a non-null shortLink replaces it. With null data the code part becomes
            // the text "null".
            var shareLinkAndroid = "https://play.google.com/store/apps/details?id=com.tortarex.main.tortarex&referrer='" + data?.referCode + "'"
            var shareLinkIos = "https://short-link.example/ios"

            if (data?.shortLink != null) {
                shareLinkAndroid = data.shortLink!!
            }
            if (data?.shortIosLink != null) {
                shareLinkIos = data.shortIosLink!!
            }

            // Plain string concatenation, so a null content shows as "null. \nIOS: ..." rather
            // than failing.
            val share: String =
                data?.content + ". \nIOS: " + shareLinkIos + " \nAndroid : " + shareLinkAndroid

            try {
                // channel may be null; equals with ignoreCase returns false for null, so the
                // default call falls through to the chooser branch.
                if (channel.equals("whatsapp", ignoreCase = true)) {
                    // Create a CoroutineScope that uses the Main Dispatcher
                    val scope = CoroutineScope(Dispatchers.Main)
                    scope.launch {
                        try {
                            val sendIntent = Intent(Intent.ACTION_VIEW)
                            val url = "https://api.whatsapp.com/send?phone=+91$phone&text=$share"
                            sendIntent.setData(Uri.parse(url))
                            startActivity(sendIntent)
                        } catch (ex: java.lang.Exception) {
                            ex.printStackTrace()
                            AppUtils.logException(ex)
                        }
                    }
                } else if (channel.equals("message", ignoreCase = true)) {
                    try {
                        val sendIntent = Intent("android.intent.action.VIEW")
                        sendIntent.setData(Uri.parse("smsto:$phone"))
                        sendIntent.putExtra("sms_body", share)
                        startActivity(sendIntent)
                    } catch (ex: ActivityNotFoundException) {
                        AppUtils.logException(ex)
                    }
                } else {
                    try {
                        val sendIntent = Intent()
                        sendIntent.setAction(Intent.ACTION_SEND)
                        sendIntent.putExtra(Intent.EXTRA_TEXT, share)
                        sendIntent.setType("text/plain")
                        // A null title lets the system use its own chooser title. If no activity
                        // can handle the intent, the error is logged and nothing is shown.
                        startActivity(Intent.createChooser(sendIntent, null as CharSequence?))
                    } catch (ex: ActivityNotFoundException) {
                        AppUtils.logException(ex)
                    }
                }
            } catch (ex: Exception) {
                AppUtils.logException(ex)
            }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }


    /**
     * Builds and shows the reward dialog: the expiry date reformatted from "yyyy-MM-dd HH:mm:ss"
     * to "dd MMM yyyy", the gift amount, and a scratch card. scratched only decides whether an
     * outside touch closes the dialog; setCancelable(false) leaves the close button as the other
     * way out. context must be an Activity, otherwise the cast throws and is logged, and no dialog
     * appears.
     */
    @SuppressLint("SetTextI18n")
    fun showScratchCouponDialog(context: Context, scratched: Boolean, refer: RefferalList?) {
        try {
            var revealed = false
            // Declared before the close listener captures it. It is assigned at create, before the
            // dialog is shown and can take any click.
            var dialog: AlertDialog? = null
            val builder = MaterialAlertDialogBuilder(context, R.style.MaterialAlertDialog_Rounded)
            val inflater = (context as Activity).layoutInflater
            val dialogView: View = inflater.inflate(R.layout.coupon_scrach_layout, null)
            val scratchView: ScratchView = dialogView.findViewById(R.id.scratchView)
            val exDateText: TextView = dialogView.findViewById(R.id.exDate)
            val couponPriceText: TextView= dialogView.findViewById(R.id.coupon_price)
            val closeBtn: ImageView = dialogView.findViewById(R.id.closeBtn)
            closeBtn.setOnClickListener { view -> dismissCouponDialog(dialog, view) }

            try {
                exDateText.text = "Valid till " + AppUtils.reformatDateWithPattern(refer?.expiredAt, "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy")
            } catch (ex: Exception) {
                AppUtils.logException(ex)
            }

            // A null giftEarned shows as "₹null".
            couponPriceText.text = "₹" + refer?.giftEarned
            scratchView.setRevealListener(
                object : ScratchView.IRevealListener {
                    override fun onRevealPercentChangedListener(scratchView: ScratchView?, i: Float) {
                        // Once the reported reveal value exceeds 0.25, the card is hidden and, if
                        // there is a reward, one redeem request is sent; revealed blocks any
                        // repeat. With a null reward the card is hidden but nothing is sent, and
                        // revealed stays false.
                        if (i > 0.25 && !revealed) {
                            if (refer != null) {
                                revealed = true
                                redeemReward(refer)
                            }
                            scratchView?.visibility = View.GONE
                        }
                    }
                    override fun onRevealed(scratchView: ScratchView?) {}
                }
            )

            builder.setView(dialogView)
            dialog = builder.create()
            dialog.setCancelable(false)
            // Together with setCancelable(false), back presses never close the dialog, and outside
            // touches close it only when scratched is true.
            dialog.setCanceledOnTouchOutside(scratched)
            dialog.show()
        } catch (ex: java.lang.Exception) {
            AppUtils.logException(ex)
        }
    }


    private fun dismissCouponDialog(dialog: Dialog?, view: View?) {
        try {
            // dialog is still null if building failed before create(); the safe call then does
            // nothing.
            dialog?.dismiss()
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }



}
