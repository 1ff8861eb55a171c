/*
 * Fetches the insurance benefits for a plan amount and lists the ones not yet availed. newInstance
 * stores the amount and a style flag in the arguments, and onCreate reads them back. onCreateView
 * inflates the layout, gets the activity-scoped InsuranceViewModel and calls loadBenefits, which
 * builds a JSON request, observes what fetchPremiums returns and passes each Resource to
 * applyResult. applyResult hides the container on an error, a false status or an empty result, and
 * otherwise calls showBenefits, which drops availed items and picks the payment-style or
 * plain-card adapter. Exceptions are logged, and during result handling they also hide the
 * container.
 */
package com.tortarex.main.tortarex.insurance.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.TortarexApplication
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.LinearRecyclerBinding
import com.tortarex.main.tortarex.insurance.adapter.InsuranceBenefitAdapter
import com.tortarex.main.tortarex.insurance.adapter.InsurancePaymentAdapter
import com.tortarex.main.tortarex.insurance.models.InsuranceBenefitList
import com.tortarex.main.tortarex.insurance.models.InsuranceBenefitModel
import com.tortarex.main.tortarex.insurance.viewModel.InsuranceViewModel
import com.tortarex.main.tortarex.ui.repositories.Resource
import org.json.JSONObject

/**
 * Shows the insurance benefits that are not yet availed, either in the payment style
 * (`isViaPayFragment=true`, with icon) or as a plain card with side margins.
 */
class InsuranceBenefitsFragment : Fragment() {

    /**
     * Set in onCreate; a missing amount becomes the text "null", because toString is called on the
     * null. It is sent in the request and, in payment style, parsed with toInt, so a non-numeric
     * value makes showBenefits throw and log before any adapter is set.
     */
    private lateinit var amount: String
    private var isViaPayFragment: Boolean = false
    /**
     * Kept only for the payment style; the plain style's adapter is not stored.
     */
    private var adapter: InsurancePaymentAdapter? = null
    private lateinit var binding: LinearRecyclerBinding
    private lateinit var insuranceViewModel: InsuranceViewModel


    private fun loadBenefits() {
        try {
            val map = HashMap<String, String>()
            // The whole JSON request goes as one string under the "data" key.
            map["data"] = buildRequest().toString()
            // Observing with viewLifecycleOwner ties delivery to the fragment's view, so results
            // stop once the view is destroyed.
            insuranceViewModel.fetchPremiums(map).observe(viewLifecycleOwner) { res ->
                applyResult(res)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun applyResult(resource: Resource<*>) {
        try {
            when (resource.status) {
                // LOADING leaves the container as it is.
                Resource.Status.LOADING -> {}
                Resource.Status.SUCCESS -> {
                    try {
                        val responseModel = resource.data as InsuranceBenefitModel?
                        if (responseModel != null && responseModel.status!!) {
                            val data = responseModel.data
                            if (data != null) {
                                // Visibility depends on the list size before showBenefits removes
                                // availed items.
                                if (data.list.size > 0) {
                                    binding.container.setVisibility(View.VISIBLE)
                                    showBenefits(data.list)
                                } else {
                                    binding.container.setVisibility(View.GONE)
                                }
                            } else {
                                binding.container.setVisibility(View.GONE)
                            }
                        } else {
                            binding.container.setVisibility(View.GONE)
                        }
                    } catch (e: Exception) {
                        binding.container.setVisibility(View.GONE)
                        AppUtils.logException(e)
                    }
                }
                Resource.Status.ERROR -> binding.container.setVisibility(View.GONE)
                else -> {}
            }
        } catch (e: Exception) {
            binding.container.setVisibility(View.GONE)
            AppUtils.logException(e)
        }
    }

    private fun buildRequest(): String? {
        try {
            val main = JSONObject()
            // user_id is added only for a logged-in user; otherwise the request carries just
            // amount, source and app_version.
            if (TortarexApplication.isLoggedIn()) {
                main.put("user_id", AppPreferences.getInstance().getUserId(requireActivity()))
            }
            main.put("amount", amount)
            main.put("source", "consumer_app")
            main.put("app_version", "352")
            return main.toString()
        } catch (e: Exception) {
            AppUtils.logException(e)
            // On failure the error is logged and null is returned.
            return null
        }
    }

    private fun showBenefits(list: ArrayList<InsuranceBenefitList>) {
        try {
            val linearLayoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
            binding.recyclerView.isNestedScrollingEnabled = false
            binding.recyclerView.layoutManager = linearLayoutManager

            // Drop the benefits that have already been availed
            val insuredList = ArrayList<InsuranceBenefitList>()
            // Availed items are collected first and removed in a second loop, because removing
            // from list inside a for loop over it would throw ConcurrentModificationException.
            for (item in list) {
                if (item.availed) insuredList.add(item)
            }
            for (item in insuredList) {
                // This changes the list passed in, which is the response model's own list; remove
                // drops the first element equal to item. Example: four items with two availed
                // leave two in the adapter.
                list.remove(item)
            }

            if (isViaPayFragment) {
                binding.container.setBackgroundResource(R.drawable.insurance_benefit_payment_background)
                binding.iconImage.visibility = View.VISIBLE
                // Payment style parses the amount to an Int for the adapter.
                adapter = InsurancePaymentAdapter(requireActivity(), list, amount.toInt(), null)
                binding.recyclerView.adapter = adapter
            } else {
                val layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // setMargins takes pixels, so these side margins are 20 px at any screen density.
                layoutParams.setMargins(20, 0, 20, 0)
                binding.container.layoutParams = layoutParams
                binding.container.setBackgroundResource(R.drawable.insurance_benefit_background)
                binding.iconImage.visibility = View.GONE
                binding.recyclerView.adapter = InsuranceBenefitAdapter(requireActivity(), list)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    interface BenefitsCallback

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            amount = it.getString(ARG_PARAM1).toString()
            // getBoolean returns false when the key is absent, which gives the plain card style.
            isViaPayFragment = it.getBoolean(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        try {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_insuranse_benifits, container, false)
            // Scoped to the activity, so every caller that asks for InsuranceViewModel from the
            // same activity gets this same instance.
            insuranceViewModel = ViewModelProvider(requireActivity()).get(InsuranceViewModel::class.java)
            // loadBenefits uses both binding and insuranceViewModel, so it must come after the two
            // lines above.
            loadBenefits()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        return binding.root
    }

    companion object {

        /**
         * newInstance and onCreate must share these keys for amount and style to arrive.
         */
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        /**
         * @param amount    plan amount, sent with the benefits request.
         * @param isViaPayFragment true → payment style with icon; false → plain card.
         */
        @JvmStatic
        fun newInstance(amount: String, isViaPayFragment: Boolean): InsuranceBenefitsFragment {
            return InsuranceBenefitsFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, amount)
                    putBoolean(ARG_PARAM2, isViaPayFragment)
                }
            }
        }
    }
}
