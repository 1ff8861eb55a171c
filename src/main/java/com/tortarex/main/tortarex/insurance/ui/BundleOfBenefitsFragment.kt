package com.tortarex.main.tortarex.insurance.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.TortarexApplication
import com.tortarex.main.tortarex.databinding.InsurancePolicyBaseBinding
import com.tortarex.main.tortarex.insurance.adapter.InsuranceBenefitAdapter
import com.tortarex.main.tortarex.insurance.models.InsuranceBenefitModel
import com.tortarex.main.tortarex.insurance.viewModel.InsuranceViewModel
import com.tortarex.main.tortarex.ui.repositories.Resource
import org.json.JSONObject

/**
 * The bundle of benefits card of a package page: the benefits the user can still avail, hidden when
 * there are none. View more opens the user's policies.
 */
class BundleOfBenefitsFragment : Fragment() {

    private lateinit var binding: InsurancePolicyBaseBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.bundle_of_benifits_new_ui, container, false)
        binding.root.visibility = View.GONE
        try {
            binding.insurancePolicyRecyclerView.layoutManager = LinearLayoutManager(requireActivity())
            binding.insurancePolicyRecyclerView.isNestedScrollingEnabled = false
            binding.viewMore.setOnClickListener {
                startActivity(Intent(requireActivity(), MyPolicyActivity::class.java))
            }
            binding.viewMore.visibility = if (TortarexApplication.isLoggedIn()) View.VISIBLE else View.GONE
            val params = HashMap<String, String>()
            params["data"] = buildRequest()
            ViewModelProvider(requireActivity()).get(InsuranceViewModel::class.java)
                .fetchPremiums(params).observe(viewLifecycleOwner) { showBenefits(it as Resource<*>) }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        return binding.root
    }

    private fun buildRequest(): String {
        val main = JSONObject()
        if (TortarexApplication.isLoggedIn()) {
            main.put("user_id", AppPreferences.getInstance().getUserId(requireActivity()))
        }
        main.put("source", "consumer_app")
        return main.toString()
    }

    private fun showBenefits(resource: Resource<*>) {
        try {
            if (resource.status != Resource.Status.SUCCESS) return
            val model = resource.data as InsuranceBenefitModel?
            val list = model?.data?.list?.filter { !it.availed }
            if (model?.status == true && !list.isNullOrEmpty()) {
                binding.insurancePolicyRecyclerView.adapter = InsuranceBenefitAdapter(requireActivity(), ArrayList(list))
                binding.root.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): BundleOfBenefitsFragment {
            return BundleOfBenefitsFragment()
        }
    }
}
