/*
 * Lists the stored user's insurance policies and opens a policy's document when the user taps it.
 * onCreateView gets the activity-scoped InsuranceViewModel, sends a JSON payload wrapped under the
 * key data and observes the result. handlePolicyResult then drives the spinner, the message text
 * and the list. A tap in PolicyAdapter comes back through onPolicyClick, which requests that
 * policy's details. handleBenefitResult shows a progress dialog, then either opens
 * policy_document_path or shows the server message as a toast.
 */
package com.tortarex.main.tortarex.insurance.ui

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.BuildConfig
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.common.BaseActivity
import com.tortarex.main.tortarex.databinding.FragmentMyPolicyBinding
import com.tortarex.main.tortarex.insurance.adapter.PolicyAdapter
import com.tortarex.main.tortarex.insurance.models.InsuranceBenefitModel
import com.tortarex.main.tortarex.insurance.models.InsurancePolicyModel
import com.tortarex.main.tortarex.insurance.models.PolicyData
import com.tortarex.main.tortarex.insurance.viewModel.InsuranceViewModel
import com.tortarex.main.tortarex.ui.repositories.Resource
import org.json.JSONObject

class MyPolicyFragment : Fragment(), PolicyAdapter.OnPolicyClickListener {
    /**
     * Set in onAttach and kept as an Activity, so onResume can check whether the host is a
     * BaseActivity.
     */
    private var attachedActivity: Activity? = null
    private lateinit var binding: FragmentMyPolicyBinding
    private lateinit var viewModel: InsuranceViewModel
    /**
     * Read from the arguments in onCreate. newInstance sets no arguments, so both stay null when
     * the fragment is built through it.
     */
    private var argParam1: String? = null
    private var argParam2: String? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This cast throws ClassCastException if the host context is not an Activity.
        attachedActivity = context as Activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        if (arguments != null) {
            argParam1 = arguments.getString("param1")
            argParam2 = arguments.getString("param2")
        }
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        try {
            binding = DataBindingUtil.inflate<FragmentMyPolicyBinding>(layoutInflater, R.layout.fragment_my_policy, viewGroup, false)
            val activity = requireActivity()
            // Because it is scoped to the activity, the ViewModel outlives this fragment's view
            // and is shared with anything else in the same activity that asks for
            // InsuranceViewModel.
            viewModel = ViewModelProvider(activity).get(InsuranceViewModel::class.java)
            // Runs on every view creation, so coming back from the back stack fetches the list
            // again.
            loadPolicies()
        } catch (e:Exception) {
            AppUtils.logException(e)
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (attachedActivity is BaseActivity) {
            (attachedActivity as BaseActivity).setToolbarTitle(getString(R.string.my_policy))
        }
    }

    /**
     * Builds the list request body. For example, a version code of 57 is sent as the string "57".
     * Any exception is logged and gives null.
     */
    private fun buildPolicyListJson(): String? {
        return try {
            val json = JSONObject()
            json.put("user_id", AppPreferences.getInstance().getUserId(requireActivity()))
            json.put("source", "consumer_app")
            json.put("app_version", BuildConfig.VERSION_CODE.toString())
            json.toString()
        } catch (e:Exception) {
            AppUtils.logException(e)
            null
        }
    }

    /**
     * Uses the same fields as buildPolicyListJson plus the tapped policy's policy_id.
     */
    private fun buildPolicyDetailsJson(policyId: String): String? {
        return try {
            val json = JSONObject()
            json.put("user_id", AppPreferences.getInstance().getUserId(requireActivity()))
            json.put("policy_id", policyId)
            json.put("source", "consumer_app")
            json.put("app_version", BuildConfig.VERSION_CODE.toString())
            json.toString()
        } catch (e:Exception) {
            AppUtils.logException(e)
            null
        }
    }

    private fun loadPolicies() {
        try {
            val hashMap = HashMap<String, String>()
            // The JSON text is sent as the value of a single field named data.
            hashMap["data"] = buildPolicyListJson().toString()
            // Observed with the fragment view as owner, so callbacks follow this fragment view's
            // lifecycle.
            viewModel.fetchPolicyStatus(hashMap).observe(viewLifecycleOwner) { resource -> handlePolicyResult(resource) }
        } catch (e:Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * LOADING shows the spinner. SUCCESS with a true status hides both the spinner and the message
     * and shows the list if data is present; with no data, nothing is shown. A false status shows
     * the server message. ERROR shows the title text unchanged.
     */
    private fun handlePolicyResult(resource: Resource<*>) {
        try {
            val status = resource.status
            if (status == Resource.Status.LOADING) {
                binding.progressBar.setVisibility(View.VISIBLE)
                return
            }
            if (status == Resource.Status.SUCCESS) {
                try {
                    val insurancePolicyModel = resource.data as InsurancePolicyModel?
                    if (insurancePolicyModel != null) {
                        // A null model or a null status makes a !! throw. The inner catch then
                        // hides the spinner and shows the title text without changing it.
                        val isSuccess = insurancePolicyModel.status!!
                        if (isSuccess) {
                            binding.progressBar.setVisibility(View.GONE)
                            binding.titleText.setVisibility(View.GONE)
                            if (insurancePolicyModel.data != null) {
                                val data = insurancePolicyModel.data
                                showPolicyList(data!!)
                                return
                            }
                            return
                        }
                    }
                    binding.progressBar.setVisibility(View.GONE)
                    binding.titleText.setVisibility(View.VISIBLE)
                    binding.titleText.text = insurancePolicyModel!!.message
                } catch (e:Exception) {
                    binding.progressBar.setVisibility(View.GONE)
                    binding.titleText.setVisibility(View.VISIBLE)
                    AppUtils.logException(e)
                }
            } else if (status == Resource.Status.ERROR) {
                binding.progressBar.setVisibility(View.GONE)
                binding.titleText.setVisibility(View.VISIBLE)
            }
        } catch (e:Exception) {
            binding.progressBar.setVisibility(View.GONE)
            binding.titleText.setVisibility(View.VISIBLE)
            AppUtils.logException(e)
        }
    }

    /**
     * Handles the details request. LOADING opens a progress dialog, and SUCCESS and ERROR dismiss
     * it. SUCCESS with a true status and data opens policy_document_path. If there is no data, or
     * the status is false, the server message is shown as a toast. ERROR shows the Resource
     * message as a toast.
     */
    private fun handleBenefitResult(resource: Resource<*>) {
        try {
            val status = resource.status
            if (status == Resource.Status.LOADING) {
                AppUtils.showProgressDialog(
                    requireActivity(),
                    "Please wait",
                    R.color.white
                )
                return
            }
            if (status == Resource.Status.SUCCESS) {
                try {
                    val insuranceBenefitModel = resource.data as InsuranceBenefitModel?
                    AppUtils.dismissProgressDialog()
                    if (insuranceBenefitModel != null) {
                        val isSuccess = insuranceBenefitModel.status!!
                        if (isSuccess) {
                            if (insuranceBenefitModel.data != null) {
                                val data = insuranceBenefitModel.data
                                data!!.let {
                                    // TextUtils.isEmpty is true for both null and "", so a missing
                                    // path opens nothing and shows no toast.
                                    if (!TextUtils.isEmpty(it.policy_document_path)) {
                                        requireActivity().let { hostActivity ->
                                            insuranceBenefitModel.data!!.let {
                                                AppUtils.openFile(
                                                    hostActivity,
                                                    it.policy_document_path
                                                )
                                            }
                                        }
                                    }
                                }

                                return
                            }
                            AppUtils.showToast(requireActivity(), insuranceBenefitModel.message)
                            return
                        }
                    }
                    // Reached when the status is false. A null model or null status throws before
                    // this point and is only logged, with no toast.
                    AppUtils.showToast(
                        requireActivity(),
                        insuranceBenefitModel!!.message
                    )
                } catch (e:Exception) {
                    AppUtils.logException(e)
                }
                return
            }
            if (status == Resource.Status.ERROR) {
                AppUtils.dismissProgressDialog()
                AppUtils.showToast(requireActivity(), resource.message)
            }
        } catch (e:Exception) {
            AppUtils.dismissProgressDialog()
            AppUtils.logException(e)
        }
    }

    /**
     * Attaches a new PolicyAdapter on each call, with this fragment as its click listener, and
     * turns nested scrolling off.
     */
    private fun showPolicyList(policyData: PolicyData) {
        try {
            // The list is not reversed.
            val linearLayoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
            binding.listRecycler.setNestedScrollingEnabled(false)
            binding.listRecycler.setLayoutManager(linearLayoutManager)
            binding.listRecycler.setAdapter(PolicyAdapter(this, policyData.list))
        } catch (e:Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Called through PolicyAdapter with the id of the tapped policy.
     */
    override fun onPolicyClick(policyId: String) {
        try {
            val hashMap = HashMap<String, String>()
            hashMap["data"] = buildPolicyDetailsJson(policyId).toString()
            // The activity is the lifecycle owner here, so this observer stays registered until
            // the activity is destroyed, even after this fragment's view is gone. Each tap starts
            // a new request.
            viewModel.fetchQuotes(hashMap).observe(requireActivity()) { resource -> handleBenefitResult(resource) }
        } catch (e:Exception) {
            AppUtils.logException(e)
        }
    }

    companion object Factory {
        /**
         * Returns a fragment with no arguments set.
         */
        fun newInstance(): MyPolicyFragment {
            return MyPolicyFragment()
        }
    }
}
