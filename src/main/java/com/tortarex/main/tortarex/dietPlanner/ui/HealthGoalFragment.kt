/*
 * Collects a health goal, a food type and an activity for a diet plan, then drives a three-step
 * server chain before opening the unlock screen. onCreate takes DietDataMaster.Data from the
 * "data" argument and keeps its request. onCreateView fills the list, whose adapter reports picks
 * back through the HealthGoalInnerListener callbacks, and those callbacks write ids into that
 * request. onSubmitClicked validates it and starts the chain: register success triggers generate,
 * generate success triggers upload, and upload success navigates. The progress dialog opens on the
 * register LOADING state and is dismissed on the failure branches or once upload succeeds.
 */
package com.tortarex.main.tortarex.dietPlanner.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.FragmentHealthGoalBinding
import com.tortarex.main.tortarex.dietPlanner.adapter.HealthGoalAdapter
import com.tortarex.main.tortarex.dietPlanner.adapter.HealthGoalInnerAdapter
import com.tortarex.main.tortarex.dietPlanner.model.DietDataMaster
import com.tortarex.main.tortarex.dietPlanner.model.DietGenerateResponse
import com.tortarex.main.tortarex.dietPlanner.model.DietPlanList
import com.tortarex.main.tortarex.dietPlanner.model.DietPlanRegisterRequest
import com.tortarex.main.tortarex.dietPlanner.model.SmartDietRequest
import com.tortarex.main.tortarex.dietPlanner.model.UploadDietRequest
import com.tortarex.main.tortarex.dietPlanner.viewmodel.DietPlanViewModel
import com.tortarex.main.tortarex.ui.repositories.Resource

class HealthGoalFragment : Fragment(), HealthGoalInnerAdapter.HealthGoalInnerListener {

    companion object

    /**
     * Obtained from the activity, so the instance is shared with other fragments of that activity.
     */
    private lateinit var viewModel: DietPlanViewModel
    private lateinit var binding: FragmentHealthGoalBinding
    private var dietData: DietDataMaster.Data? = null
    /**
     * Set from dietData in onCreate; while it is null, the selection callbacks change nothing.
     */
    private var registerRequest: DietPlanRegisterRequest? = null

    // ============================================================
    // VALIDATION
    // ============================================================

    private fun validateSelection(): Boolean {
        // Rejects only when all three ids are 0; for example, goal 3 with food 0 and activity 0
        // passes. An exception is logged and counts as invalid.
        return try {
            if (registerRequest?.health_goal_id == 0 &&
                registerRequest?.food_type_id == 0 &&
                registerRequest?.activity_id == 0
            ) {
                AppUtils.showToast(requireContext(), "please select item.")
                return false
            }
            true
        } catch (e: Exception) {
            AppUtils.logException(e)
            false
        }
    }

    // ============================================================
    // API CALLS
    // ============================================================

    private fun generateDietPlan() {
        try {
            // Carries only the stored user id; the selections were already sent in the register
            // step.
            val request = SmartDietRequest(
                AppPreferences.getInstance().getUserId(requireActivity())
            )
            // Observed against viewLifecycleOwner, so no result is delivered after the view is
            // destroyed.
            viewModel.requestSmartDiet(request)
                .observe(viewLifecycleOwner) { handleGenerateResult(it) }
        } catch (e: Exception) {
            AppUtils.dismissProgressDialog()
        }
    }
    private fun handleGenerateResult(result: Resource<*>) {
        try {
            // LOADING falls to the empty branch because the dialog opened during registration is
            // still showing.
            when (result.status) {

                Resource.Status.SUCCESS -> {
                    try {
                        val response = result.data!! as DietGenerateResponse
                        // A false status ends the chain silently, unlike the register step, which
                        // shows the server message.
                        if (response.status) {
                            uploadDietPlan(response)
                        } else {
                            AppUtils.dismissProgressDialog()
                        }
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }

                Resource.Status.ERROR -> {
                    AppUtils.dismissProgressDialog()
                }

                else -> {}
            }
        } catch (e: Exception) {
            AppUtils.dismissProgressDialog()
        }
    }

    private fun registerDietPlan(request: DietPlanRegisterRequest) {
        try {
            viewModel.registerDietPlan(request)
                .observe(viewLifecycleOwner) { handleRegisterResult(it) }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }
    private fun handleRegisterResult(result: Resource<*>) {
        when (result.status) {

            // The register stage is the only place the progress dialog is opened.
            Resource.Status.LOADING -> {
                AppUtils.showProgressDialog(
                    activity,
                    getString(R.string.diet_plan),
                    R.color.white
                )
            }

            Resource.Status.SUCCESS -> {
                try {
                    val response = result.data as DietGenerateResponse
                    // A true status moves on to generateDietPlan; a false one closes the dialog
                    // and shows response.message.
                    if (response.status) {
                        generateDietPlan()
                    } else {
                        AppUtils.dismissProgressDialog()
                        AppUtils.showToast(requireActivity(), response.message)
                    }
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }

            Resource.Status.ERROR -> {
                try {
                    // A register error leaves the user on this screen; only the upload success
                    // moves on.
                    AppUtils.dismissProgressDialog()
                    AppUtils.showToast(requireActivity(), result.message)
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }

            else -> {}
        }
    }

    private fun setupRecyclerView(binding: FragmentHealthGoalBinding) {
        // The adapter gets this fragment as its listener plus the three category lists; a null
        // dietData throws here, and onCreateView logs it.
        val adapter = HealthGoalAdapter(
            requireActivity(),
            dietData!!.healthGoals,
            this,
            dietData!!.foodTypes,
            dietData!!.activities
        )

        binding.goalList.layoutManager =
            LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        binding.goalList.isNestedScrollingEnabled = false
        binding.goalList.adapter = adapter
    }

    private fun uploadDietPlan(response: DietGenerateResponse) {
        try {
            // Passes filename, sourcePath and jsonData from the generate response through
            // unchanged, together with the user id.
            val request = UploadDietRequest(
                AppPreferences.getInstance().getUserId(requireActivity()),
                response.filename,
                response.sourcePath,
                response.jsonData
            )

            viewModel.uploadDiet(request)
                .observe(viewLifecycleOwner) { handleUploadResult(it) }

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }
    private fun handleUploadResult(result: Resource<*>) {
        when (result.status) {

            Resource.Status.SUCCESS -> {
                try {
                    val response = result.data as DietPlanList
                    // Dismissed before the status check, so the dialog closes whether or not
                    // navigation follows.
                    AppUtils.dismissProgressDialog()

                    if (response.status) {
                        AppPreferences.getInstance().getWaterTarget(requireActivity())
                        // The unlock screen receives under "data" the same dietData this fragment
                        // was opened with.
                        val bundle = Bundle().apply {
                            putParcelable("data", dietData)
                        }

                        binding.root.findNavController().navigate(
                            R.id.action_healthGoalFragment_to_dietPlanUnlockFragment, bundle
                        )
                    }
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }

            Resource.Status.ERROR -> {
                try {
                    AppUtils.dismissProgressDialog()
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }

            else -> {}
        }
    }

    fun onSubmitClicked() {
        try {
            // Without dietData, submit does nothing; with it, validation decides whether the
            // register chain starts.
            dietData?.let {
                val bundle = Bundle().apply {
                    putParcelable("data", it)
                }

                if (validateSelection()) {
                    registerDietPlan(registerRequest!!)
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onFoodSelected(items: DietDataMaster.Categoryitems) {
        try {
            // A null id keeps the earlier choice; an exception from toInt is logged and also keeps
            // it. The goal and activity callbacks follow the same rule.
            if (items.id != null) {
                registerRequest?.food_type_id = items.id!!.toInt()
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onGoalSelected(items: DietDataMaster.Categoryitems) {
        try {
            if (items.id != null) {
                registerRequest?.health_goal_id = items.id!!.toInt()
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onActivitySelected(items: DietDataMaster.Categoryitems) {
        try {
            if (items.id != null) {
                registerRequest?.activity_id = items.id!!.toInt()
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            if (arguments != null) {
                // A missing "data" value throws at the !!, which is logged, and both dietData and
                // registerRequest stay null.
                dietData =
                    requireArguments().getParcelable("data")!!
                registerRequest = dietData!!.request
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        try {
            binding =
                FragmentHealthGoalBinding.inflate(inflater)

            viewModel = ViewModelProvider(requireActivity())
                .get(DietPlanViewModel::class.java)
            // If dietData is null, this throws after the binding is inflated, so the exception is
            // logged and the layout is still returned without an adapter.
            setupRecyclerView(binding)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

        return binding.root
    }
}
