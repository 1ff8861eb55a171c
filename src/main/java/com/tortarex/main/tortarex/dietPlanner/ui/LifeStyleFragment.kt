/*
 * Lets the user pick a food type and an activity from two grids, then runs three view-model calls
 * in a chain before moving to the next screen. The chain is: register the plan, request a
 * generated diet, upload what was generated, then navigate. onCreate takes the passed data and its
 * request object. The two grid adapters report picks back through the listener callbacks, which
 * write into that shared request. submitDietPlan validates the request and starts the chain. Each
 * step observes its LiveData with the view lifecycle owner. One progress dialog, opened on the
 * first LOADING, stays up until a failure or the final result dismisses it.
 */
package com.tortarex.main.tortarex.dietPlanner.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.DebugLog
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.LifeStyleFragmentBinding
import com.tortarex.main.tortarex.dietPlanner.adapter.HealthGoalInnerAdapter
import com.tortarex.main.tortarex.dietPlanner.model.DietDataMaster
import com.tortarex.main.tortarex.dietPlanner.model.DietGenerateResponse
import com.tortarex.main.tortarex.dietPlanner.model.DietPlanList
import com.tortarex.main.tortarex.dietPlanner.model.DietPlanRegisterRequest
import com.tortarex.main.tortarex.dietPlanner.model.SmartDietRequest
import com.tortarex.main.tortarex.dietPlanner.model.UploadDietRequest
import com.tortarex.main.tortarex.dietPlanner.viewmodel.DietPlanViewModel
import com.tortarex.main.tortarex.ui.repositories.Resource

class LifeStyleFragment() : Fragment(), HealthGoalInnerAdapter.HealthGoalInnerListener {

    companion object
    /**
     * Obtained from the hosting activity's ViewModelStore, so other fragments of that activity
     * asking the same provider share this instance.
     */
    private lateinit var viewModel: DietPlanViewModel
    private lateinit var binding: LifeStyleFragmentBinding
    /**
     * Parcel passed under the "data" key. It supplies both grid lists and the request, and is
     * forwarded unchanged to the unlock screen on success.
     */
    private var dietData: DietDataMaster.Data? = null
    /**
     * The same object as dietData.request, not a copy. The selection callbacks mutate it, so the
     * bundle forwarded in onRegisterResult carries the chosen ids too.
     */
    private var planRequest: DietPlanRegisterRequest? = null


    @Override
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ):

            View {
        try {
            binding = LifeStyleFragmentBinding.inflate(inflater)
            viewModel = ViewModelProvider(requireActivity())[DietPlanViewModel::class.java]
            // The adapters read dietData, which onCreate has already set because the fragment
            // lifecycle calls onCreate before onCreateView.
            setupRecyclerViews(binding)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        return binding.root
    }

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            if (arguments != null) {
                // A missing "data" entry throws at the !! and is logged, leaving dietData and
                // planRequest null; setupRecyclerViews then fails on dietData!! and logs as well.
                dietData = requireArguments().getParcelable<DietDataMaster.Data>(
                    "data")!!
                planRequest = dietData!!.request
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }


    /**
     * An id of 0 means nothing has been picked. Food type is checked before activity, so at most
     * one toast appears. If planRequest is null, both comparisons are false and the method returns
     * true.
     */
    private fun validateInputs(): Boolean {
        try {
            if (planRequest?.food_type_id == 0) {
                AppUtils.showToast(requireContext(), "please select food type.")
                return false
            }
            if (planRequest?.activity_id == 0) {
                AppUtils.showToast(requireContext(), "please select activity type.")
                return false
            }

            return true
        } catch (e: Exception) {
            AppUtils.logException(e)
            return false
        }
    }

    /**
     * First step of the chain. Only a SUCCESS whose response status is true moves on, to
     * requestSmartDiet.
     */
    private fun registerDietPlan(  request: DietPlanRegisterRequest) {
       try {
           val dietLiveData = viewModel.registerDietPlan(request)
           dietLiveData.observe(viewLifecycleOwner) { resource ->
               when (resource.status) {
                   Resource.Status.SUCCESS -> {
                       try {
                           val dietResponse = resource?.data as DietGenerateResponse
                           if (dietResponse.status) {
                               // The progress dialog is left open on purpose; onDietGenerated or
                               // onRegisterResult closes it later.
                               requestSmartDiet()
                           } else {
                               AppUtils.dismissProgressDialog()
                               AppUtils.showToast(requireActivity(),dietResponse?.message)
                           }
                       } catch (e: Exception) {
                           AppUtils.logException(e)
                       }
                   }

                   // LOADING is handled only in this first step, so a single dialog covers all
                   // three requests.
                   Resource.Status.LOADING -> {
                       AppUtils.showProgressDialog(
                           activity,
                           getString(R.string.diet_plan),
                           R.color.white
                       )
                   }

                   // On error the user stays on this screen; only onRegisterResult moves on.
                   Resource.Status.ERROR -> {
                       AppUtils.dismissProgressDialog()
                       AppUtils.showToast(requireActivity(),resource?.message)
                   }
               }
           }
       }catch (e:Exception){
           AppUtils.logException(e)
       }
    }


    private fun setupRecyclerViews(binding: LifeStyleFragmentBinding) {
        try {
            // Both grids share this fragment as listener and differ only in their list and the
            // trailing string argument.
            val healthGoalsAdapter = HealthGoalInnerAdapter(
                requireActivity(),
                dietData!!.foodTypes,
                (this),
                 "food"
            )
            // Three columns per row; firstList below uses the same layout.
            binding.secondList.layoutManager = GridLayoutManager(requireActivity(), 3)
            binding.secondList.adapter = healthGoalsAdapter

            val activitiesAdapter = HealthGoalInnerAdapter(
                requireActivity(),
                dietData!!.activities,
                (this),
                "activity"
            )
            binding.firstList.layoutManager = GridLayoutManager(requireActivity(), 3)
            binding.firstList.isNestedScrollingEnabled = false
               binding.firstList.adapter = activitiesAdapter
        }catch (e:Exception){
          AppUtils.logException(e)
        }
    }

     /**
      * Public entry point for submitting the plan. Nothing is sent unless validateInputs passes.
      */
     fun submitDietPlan() {
     try {
         if (validateInputs()) {
             registerDietPlan(planRequest!!)
         }
     }catch (e:Exception){
         AppUtils.logException(e)
     }
    }


    /**
     * Overwrites any earlier food pick. If the id conversion throws, the error is logged and the
     * previous id is kept.
     */
    override fun onFoodSelected(items: DietDataMaster.Categoryitems) {

       try {
           if (items.id != null) {
               planRequest?.food_type_id = items.id!!.toInt()
           }
       }catch (e:Exception){
           AppUtils.logException(e)
       }
    }

    /**
     * Goal picks are ignored on this screen.
     */
    override fun onGoalSelected(items: DietDataMaster.Categoryitems) {

    }

    /**
     * Same handling as onFoodSelected, but writes activity_id.
     */
    override fun onActivitySelected(items: DietDataMaster.Categoryitems) {
       try {
           if (items.id != null) {
               planRequest?.activity_id = items.id!!.toInt()
           }
       }catch (e:Exception){
           AppUtils.logException(e)
       }
    }


    /**
     * Second step. The request carries only the stored user id.
     */
    private fun requestSmartDiet() {
        try {
            val req_data = SmartDietRequest(
                AppPreferences.getInstance().getUserId(requireActivity())
            )
            val dietLiveData = viewModel?.requestSmartDiet(req_data)

            dietLiveData?.observe(viewLifecycleOwner) { res ->
                onDietGenerated(res)
            }
        } catch (e: java.lang.Exception) {
            AppUtils.dismissProgressDialog()
        }
    }

    /**
     * Handles the generated-diet result. A true status hands the response to uploadDietPlan with
     * the dialog still open. A false status or ERROR only dismisses the dialog, with no message.
     * LOADING is ignored because the dialog is already showing.
     */
    private fun onDietGenerated(resource: Resource<Any>) {
        try {
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    try {
                        val response = resource?.data as DietGenerateResponse
                        if (response!=null){
                       if (response.status) {
                        uploadDietPlan( response)
                    } else {
                        AppUtils.dismissProgressDialog()
                    }
                }
            } catch (e: java.lang.Exception) {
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
/**
 * Third step. Sends the user id together with filename, sourcePath and jsonData taken from the
 * generated response, after writing the whole response as JSON to the debug log.
 */
private fun uploadDietPlan( response: DietGenerateResponse){
   try {
       DebugLog.debug("robin_data",Gson().toJson(response))
       val uploadDietRequest = UploadDietRequest(
           AppPreferences.getInstance().getUserId(requireActivity()),
           response?.filename,
           response?.sourcePath,
           response.jsonData
       )

       val dietLiveData = viewModel.uploadDiet(uploadDietRequest)

       dietLiveData.observe(viewLifecycleOwner) { resource ->
           onRegisterResult(resource)
       }

   }catch (e:Exception){
       AppUtils.logException(e)
   }
}

    /**
     * Final step. The dialog is dismissed before the status is read, so it also closes when status
     * is false. In that case the user simply stays here.
     */
    private fun onRegisterResult(resource: Resource<Any>) {
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                try {
                    val response = resource?.data as DietPlanList
                    AppUtils.dismissProgressDialog()
                    if (response.status) {
                        val bundle = Bundle()
                        // dietData is forwarded under the same "data" key this fragment reads in
                        // onCreate.
                        bundle.putParcelable("data", dietData)
                        Navigation.findNavController(binding.root)
                            .navigate(R.id.action_lifeStyeragment_to_dietPlanUnlockFragment
                     ,bundle)
                    }
                }catch (e:Exception){
                   AppUtils.logException(e)
                }
            }

            Resource.Status.ERROR -> {
                try {
                    AppUtils.dismissProgressDialog()
                }catch (e:Exception){
                    AppUtils.logException(e)
                }
            }

            else -> {}
        }
    }



}
