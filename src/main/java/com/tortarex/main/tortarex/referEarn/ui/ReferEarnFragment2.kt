/*
 * Shows the refer-and-earn award screen: it requests the award list for the stored user through
 * the activity-shared ReferEarnViewModel and turns each Resource state into progress, error or
 * content views. On success, bindAwardData fills three banner images, two gift lists and three
 * optional headings, hiding any section whose data is missing. The claim button opens
 * ExcitingPriceActivity. The terms link shows a dialog whose text comes from setTermsText, which
 * the host calls from outside.
 */
package com.tortarex.main.tortarex.referEarn.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.databinding.ExcitingPrizeFragmentBinding
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.referEarn.adapters.AwardListAdapter
import com.tortarex.main.tortarex.referEarn.adapters.TableRowAdapter
import com.tortarex.main.tortarex.referEarn.models.AwardListRequest
import com.tortarex.main.tortarex.referEarn.models.AwardListResponse
import com.tortarex.main.tortarex.referEarn.viewModels.ReferEarnViewModel
import com.tortarex.main.tortarex.ui.repositories.Resource
import com.tortarex.main.tortarex.utils.DialogUtils

class ReferEarnFragment2 : Fragment() {


    /**
     * Scoped to the hosting activity, so this instance is shared with anything else in that
     * activity that uses the same view model type.
     */
    private val viewModel:ReferEarnViewModel by activityViewModels()
    /**
     * Set in onCreateView and cleared in onDestroyView so the fragment does not hold views after
     * they are destroyed; every access uses safe calls, so late callbacks simply do nothing.
     */
    private var binding:ExcitingPrizeFragmentBinding? = null

    /**
     * Holds the last non-null text passed to setTermsText; until then the terms dialog shows an
     * empty message.
     */
    private var termsText = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * LOADING shows the spinner and hides headerLayout. ERROR, or a SUCCESS whose response is null
     * or whose status is not true, hides the spinner and shows headerLayout. A good SUCCESS hides
     * the spinner and binds data only when data is non-null, so a null payload leaves the content
     * unchanged.
     */
    private fun applyAwardState(serverResult: Resource<*>) {
        try {

            when (serverResult.status) {
                Resource.Status.LOADING -> {
                    try {

                        binding?.progress?.visibility = View.VISIBLE
                        binding?.headerLayout?.visibility = View.GONE


                    } catch (exp: Exception) {
                        AppUtils.logException(exp)
                    }
                }

                Resource.Status.SUCCESS -> {
                    try {

                        binding?.progress?.visibility = View.GONE

                        // If data holds some other non-null type, this cast throws, and the inner
                        // catch logs it.
                        val reff = serverResult.data as AwardListResponse?

                        if(reff == null || reff.status != true){
                            binding?.headerLayout?.visibility = View.VISIBLE

                        }else reff.data?.let { bindAwardData(data = it) }


                    } catch (exp: Exception) {
                        AppUtils.logException(exp)
                    }
                }


                Resource.Status.ERROR -> {
                    try {

                        binding?.progress?.visibility = View.GONE
                        binding?.headerLayout?.visibility = View.VISIBLE


                    }catch (exp: Exception) {
                        AppUtils.logException(exp)
                    }
                }

                else -> {}
            }

        } catch (exp: Exception) {
            AppUtils.logException(exp)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        try {

            // Inflated without a parent container; the root is returned below and attached by the
            // fragment manager.
            binding = ExcitingPrizeFragmentBinding.inflate(inflater)



            // Started before the view is returned. The observation is bound to viewLifecycleOwner,
            // so each recreated view issues its own request and stops receiving updates once
            // destroyed.
            loadAwardList()

            binding?.claimButton?.setOnClickListener {
                openExcitingPrice(it)
            }

            binding?.rightText?.setOnClickListener {
                showTermsDialog(it)
            }

        } catch (exp: Exception) {
            AppUtils.logException(exp)
        }
        // Returns null if inflation threw, since the exception is only logged.
        return binding?.getRoot()
    }

    private fun loadAwardList() {
        try {

            // The user id comes from AppPreferences and needs an attached activity, because
            // requireActivity throws otherwise.
            val reff = AwardListRequest()
            reff.userId = AppPreferences.getInstance().getUserId(requireActivity())

            viewModel.getAwardsList(ApiPostRequest(reff)).observe(viewLifecycleOwner) {
                applyAwardState(it)

            }

        } catch (exp: Exception) {
            AppUtils.logException(exp)
        }
    }

    /**
     * Previous-month gifts go into secondList through AwardListAdapter and use the same item type
     * as the current month.
     */
    private fun showOldMonthGifts(list:ArrayList<AwardListResponse.CurrentMonthGift>) {
        try {

            val adapter = AwardListAdapter(requireActivity(), list)
            binding?.secondList?.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
            binding?.secondList?.adapter = adapter

        }catch (exp: Exception) {
            AppUtils.logException(exp)
        }
    }

    /**
     * Current-month gifts go into prizeList through TableRowAdapter, in a vertical, non-reversed
     * layout.
     */
    private fun showCurrentMonthGifts(list: ArrayList<AwardListResponse.CurrentMonthGift>) {
        try {

            val adapter = TableRowAdapter(requireActivity(), list)
            binding?.prizeList?.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
            binding?.prizeList?.adapter = adapter

        }catch (exp: Exception) {
            AppUtils.logException(exp)
        }
    }

    private fun bindAwardData(data: AwardListResponse.Data) {
        try {


            // mainLayout becomes visible only here, after a successful response that carries data.
            binding?.mainLayout?.visibility = View.VISIBLE

            try {
                // banner2 loads into image1, banner3 into image2 and banner4 into closeImage. Each
                // sits in its own try, so a failed load is logged and the remaining banners still
                // load. A null banner leaves that image's visibility as it was.
                data.banners?.banner2?.let {


                    try {

                        binding?.image1?.let { it1 -> Glide.with(requireActivity()).load(Uri.parse(it)).into(it1) }
                        binding?.image1?.visibility = View.VISIBLE


                    }catch (e: Exception) {
                        AppUtils.logException(e)
                    }


                }



                data.banners?.banner3?.let {


                    try {

                        binding?.image2?.let { it1 -> Glide.with(requireActivity()).load(Uri.parse(it)).into(it1) }
                        binding?.image2?.visibility = View.VISIBLE


                    }catch (e: Exception) {
                        AppUtils.logException(e)
                    }


                }



                data.banners?.banner4?.let {


                    try {

                        binding?.closeImage?.let { it1 -> Glide.with(requireActivity()).load(Uri.parse(it)).into(it1) }
                        binding?.closeImage?.visibility = View.VISIBLE


                    }catch (e: Exception) {
                        AppUtils.logException(e)
                    }


                }
            }catch (exp: Exception) {
                AppUtils.logException(exp)
            }



            val currentMonthGift = data.currentMonthGift
            val oldMonthGift = data.oldMonthGift

            // A null or empty list hides the whole section: bannerLayout for the current month and
            // footerLayout for older months.
            if(!currentMonthGift.isNullOrEmpty()){
                showCurrentMonthGifts(currentMonthGift)
            } else binding?.bannerLayout?.visibility = View.GONE

            if(!oldMonthGift.isNullOrEmpty()){
                showOldMonthGifts(oldMonthGift)
            }else binding?.footerLayout?.visibility = View.GONE

            if(!data.oldMonthHeading.isNullOrEmpty()){
                binding?.countText?.text = data.oldMonthHeading
            }else binding?.countText?.visibility = View.GONE

            if(!data.currentMonthHeading.isNullOrEmpty()){
                binding?.subtitleText?.text = data.currentMonthHeading
            }else binding?.subtitleText?.visibility = View.GONE

            // Both conditions must hold. For example, non-empty winners text with
            // oldMonthCashWinnersShow null or false still hides leftText.
            if(!data.oldMonthWinners.isNullOrEmpty() && data.oldMonthCashWinnersShow == true){
                binding?.leftText?.text = data.oldMonthWinners
            }else binding?.leftText?.visibility = View.GONE

        } catch (exp: Exception) {
            AppUtils.logException(exp)
        }
    }

    private fun openExcitingPrice(view: View) {
        try {
            startActivity(Intent(requireActivity(), ExcitingPriceActivity::class.java))
        } catch (exp: Exception) {
            AppUtils.logException(exp)
        }
    }

    private fun showTermsDialog(view: View) {
        try {

            DialogUtils.showAlertDialog(requireActivity(), "Terms & Conditions", termsText, true)

        } catch (exp: Exception) {
            AppUtils.logException(exp)
        }
    }

    /**
     * Public entry point for the host. Non-null text, even an empty string, is stored and shows
     * bottomLayout. Null hides bottomLayout and keeps the earlier text. If it is called before the
     * view exists, only the text is stored.
     */
    fun setTermsText(txt: String?) {
        try {

            if(txt != null){
                termsText = txt
                binding?.bottomLayout?.visibility = View.VISIBLE
            }else binding?.bottomLayout?.visibility = View.GONE

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

}
