/*
 * Collects a work email, sends it through the view model with the user id and app details, and
 * reacts to the reply. A positive reply replaces this screen with the status destination and
 * passes it the message and coupon data. A negative reply stays here and swaps the visible card to
 * show the server message. The layout is bound to this fragment, so its views can call submitEmail
 * and showProgressState. onAttach must run first, because onResume relies on the stored activity
 * to set the toolbar title.
 */
package com.tortarex.main.tortarex.corporateRegistration.view

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation

import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.BuildConfig
import com.tortarex.main.tortarex.TortarexApplication
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.common.BaseActivity
import com.tortarex.main.tortarex.corporateRegistration.model.CorporateVerifyDetailResponse
import com.tortarex.main.tortarex.corporateRegistration.model.SendCorporateEmailResponse
import com.tortarex.main.tortarex.corporateRegistration.viewModel.CorporateRegistrationFormViewModel
import com.tortarex.main.tortarex.databinding.CorporateRegistrationFragmentBinding
import com.tortarex.main.tortarex.ui.repositories.Resource
import com.tortarex.main.tortarex.ui.repositories.Resource.Status.ERROR
import com.tortarex.main.tortarex.ui.repositories.Resource.Status.LOADING
import com.tortarex.main.tortarex.ui.repositories.Resource.Status.SUCCESS

import java.util.HashMap

class CorporateRegistrationFragment : Fragment() {
    private lateinit var viewModel: CorporateRegistrationFormViewModel
    /**
     * Set in onAttach and read in onResume. It stays null if the context is not an Activity, which
     * skips the title update.
     */
    private var activity: Activity? = null
    private lateinit var binding: CorporateRegistrationFragmentBinding

    companion object {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            activity = context as Activity
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * The view model is scoped to this fragment, not to the host activity. On any exception the
     * method returns null after logging.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        try {
            binding = CorporateRegistrationFragmentBinding.inflate(inflater)
            viewModel = ViewModelProvider(this)[CorporateRegistrationFormViewModel::class.java]

            AppUtils.trackEvent(
                requireActivity(),
                "landing on corporate verification page", "corporate_verification_page_landing",
                "CorporateVerificationPage",
                null, null, false
            )

            // Gives the layout an initial CorporateData before any server response exists.
            binding
                .setCorporateData(
                    CorporateVerifyDetailResponse.CorporateData(
                        null
                        , false, "100", null
                    )
                )
            // Exposes this fragment to the layout's binding expressions.
            binding.setFragment(this)

            return binding.getRoot()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        return null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    /**
     * TextUtils.isEmpty only checks length, so whitespace-only input passes and is sent as
     * entered. Each call starts a new request and adds another observer.
     */
    fun submitEmail() {
        try {
            if (TextUtils.isEmpty(binding.emailInput.text.toString())) {
                Toast.makeText(
                    getContext(), "Please enter your work email.",
                    Toast.LENGTH_LONG
                )
                    .show()
                return
            }

            val data: HashMap<String?, String?> = HashMap()
            data["user_id"] = TortarexApplication.getCurrentUserData().user.userId
            data["corporate_email"] = binding.emailInput.text.toString()
            data["source"] = "consumer_app"
            data["app_version"] = BuildConfig.VERSION_CODE.toString()

            // The analytics event carries the same map that is sent, including the entered email.
            AppUtils.trackEvent(
                requireActivity(),
                "Click on submit button when user enters his mailId", "corporate_email_submit_click", "CorporateVerificationPage",
                null, data, false
            )

            // The observer is tied to this fragment's view lifecycle. It is removed when the view
            // is destroyed.
            viewModel.fetchByFilters(data).observe(viewLifecycleOwner) { resource: Resource<*> ->
                this@CorporateRegistrationFragment.handleEmailResponse(
                    resource
                )
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * LOADING shows the progress dialog, and SUCCESS and ERROR both dismiss it. A null SUCCESS
     * payload leaves the cards unchanged.
     */
    private fun handleEmailResponse(resource: Resource<*>) {
        try {
            when (resource.status) {
                LOADING -> {
                    AppUtils.showProgressDialog(
                        getActivity(),
                        getString(R.string.loading_msg), R.color.white
                    )
                }

                SUCCESS -> {
                    AppUtils.dismissProgressDialog()
                    val response: SendCorporateEmailResponse?
                    response = resource.data as SendCorporateEmailResponse?
                    if (response != null) {
                        if (response.status) {
                            binding!!.submitCard.visibility = View.VISIBLE
                            binding!!.secondOptionCard.visibility = View.GONE
                            // "coupon_data" is added only when the reply carries data, so the
                            // status destination must cope with it being absent.
                            val param = Bundle()
                            param.putString("msg", response.message)
                            if (response.data != null) {
                                param.putParcelable(
                                    "coupon_data",
                                    response.data
                                )
                            }
                            val root: View = binding!!.getRoot()
                            val navController = Navigation.findNavController(
                                (root)
                            )
                            // Popping this form before navigating means Back from the status
                            // screen does not return to the email form.
                            navController.popBackStack()
                            navController.navigate(R.id.coporateStatusFragment, param)
                        } else {
                            // On a negative reply the second-option card is shown and the server
                            // message replaces titleText's text.
                            binding!!.submitCard.visibility = View.GONE
                            binding!!.secondOptionCard.visibility = View.VISIBLE
                            binding!!.titleText.text = response.message
                        }
                    }
                }

                ERROR -> {
                    try {
                        AppUtils.dismissProgressDialog()
                        Toast.makeText(
                            requireActivity(), resource.message,
                            Toast.LENGTH_SHORT
                        ).show()
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Restores the default card state, the same layout as a positive reply: submitCard visible and
     * secondOptionCard hidden.
     */
    fun showProgressState() {
        try {
            binding.submitCard.visibility = View.VISIBLE
            binding.secondOptionCard.visibility = View.GONE
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * The title is reapplied on every resume, because the host toolbar may have been retitled
     * while another destination was showing.
     */
    override fun onResume() {
        super.onResume()
        try {
            if (activity is BaseActivity) {
                (activity as BaseActivity)
                    .setToolbarTitle(getString(R.string.corporate_registration))
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }
}
