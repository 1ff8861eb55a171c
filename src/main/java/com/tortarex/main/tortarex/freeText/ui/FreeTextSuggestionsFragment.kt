/*
 * Loads the free-text screen's static content through FreeTextViewModel and reports it to the host
 * activity. onAttach requires the host to implement DataListener. onCreateView inflates the
 * binding and calls loadStaticData, which builds a request from the stored user id and city and
 * observes the returned resource on the view lifecycle. LOADING shows the progress bar. SUCCESS
 * with status true hands the data to the listener and binds the section title and terms link.
 * ERROR, or a status other than true, shows titleText instead of the content.
 */
package com.tortarex.main.tortarex.freeText.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.databinding.FreeTextFragmentBinding
import com.tortarex.main.tortarex.freeText.models.FreeTextStaticDataRequest
import com.tortarex.main.tortarex.freeText.models.FreeTextStaticResponse
import com.tortarex.main.tortarex.freeText.models.FreeTextStaticResponse.Data
import com.tortarex.main.tortarex.freeText.viewmodels.FreeTextViewModel
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.ui.repositories.Resource
import com.tortarex.main.tortarex.utils.DialogUtils

class FreeTextSuggestionsFragment : Fragment() {
    interface DataListener {
        fun onStaticDataLoaded(data: Data?)
    }

    private var binding: FreeTextFragmentBinding? = null
    /**
     * Scoped to this fragment, so the ViewModel survives configuration changes but not the
     * fragment's removal.
     */
    private val viewModel: FreeTextViewModel by viewModels()
    private var listener: DataListener? = null

    companion object {
        fun newInstance(): FreeTextSuggestionsFragment {
            return FreeTextSuggestionsFragment()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host without DataListener fails at attach time instead of when data later arrives.
        if (context is DataListener) {
            listener = context
        } else {
            throw RuntimeException(
                context.toString()
                    + " must implement DataListener"
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        try {
            binding = FreeTextFragmentBinding.inflate(inflater)
            // Load static data
            loadStaticData()
            // If inflation or loading throws, the catch logs it and the method returns null,
            // leaving the fragment without a view.
            return if (binding != null) binding!!.root else null
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        return null
    }

    private fun loadStaticData() {
        try {
            var requestFreeText = FreeTextStaticDataRequest()
            // requireActivity throws when the fragment is detached, and a city string that is not
            // numeric makes toInt throw; the outer catch logs either case and no request is made.
            requestFreeText.user_id =
                AppPreferences.getInstance().getUserId(requireActivity()!!)
            val city: String = AppPreferences.getInstance().getCity(requireActivity()!!)
            requestFreeText.city_id = city!!.toInt()

            // Each view creation issues a new fetch; the observer is tied to the view lifecycle,
            // so it is removed when the view is destroyed.
            viewModel.fetchStaticData(ApiPostRequest(requestFreeText))
                .observe(
                    getViewLifecycleOwner(),
                    Observer({ resource: Resource<*>? ->
                        try {
                            // A null resource throws here and is logged by the outer catch; each
                            // status branch also has its own try, so a failed view update does not
                            // reach the others.
                            when (resource!!.status) {
                                Resource.Status.LOADING -> {
                                    try {
                                        binding!!.progressBar.visibility = View.VISIBLE
                                        binding!!.container.visibility = View.GONE
                                        binding!!.titleText.visibility = View.GONE
                                    } catch (e: Exception) {
                                        AppUtils.logException(e)
                                    }
                                }

                                Resource.Status.SUCCESS -> try {
                                    binding!!.progressBar.visibility = View.GONE
                                    val o: FreeTextStaticResponse? =
                                        resource.data as FreeTextStaticResponse?
                                    if (o != null) {
                                        // A false or null status both go to the else branch and
                                        // show titleText.
                                        if (o.status == true) {
                                            val data: Data? = o.data
                                            // The listener is called even when data is null, so
                                            // the host must accept null.
                                            if (listener != null) listener!!.onStaticDataLoaded(data)
                                            if (data != null) {
                                                binding!!.container.visibility = View.VISIBLE
                                                // titleText is hidden first and shown again only
                                                // when there are no default questions; e.g. an empty
                                                // defaultQuestions leaves both container and
                                                // titleText visible.
                                                binding!!.titleText.visibility = View.GONE
                                                bindStaticData(data)
                                                if (data.defaultQuestions.isEmpty()) {
                                                    binding!!.titleText.visibility = View.VISIBLE
                                                }
                                            }
                                        } else {
                                            binding!!.titleText.visibility = View.VISIBLE
                                        }
                                    }
                                } catch (e: Exception) {
                                    AppUtils.logException(e)
                                }

                                Resource.Status.ERROR -> try {
                                    binding!!.progressBar.visibility = View.GONE
                                    binding!!.container.visibility = View.GONE
                                    binding!!.titleText.visibility = View.VISIBLE
                                } catch (e: Exception) {
                                    AppUtils.logException(e)
                                }
                            }
                        } catch (e: Exception) {
                            AppUtils.logException(e)
                        }
                    }))
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Fills the message text and the terms link; the default questions are not rendered here, only
     * checked for emptiness by the caller.
     */
    private fun bindStaticData(data: Data) {
        try {
            binding!!.messageText.text = data.section2Title
            // The link text appears only for a non-empty name, and it opens the terms dialog only
            // when the terms content is also non-empty; otherwise the name is shown with no click
            // action.
            if (data.termsConditionName != null && data.termsConditionName!!.length > 0) {
                binding!!.actionText.text = data.termsConditionName
                if (data.termsConditions != null && data.termsConditions!!.length > 0) {
                    binding!!.actionText.setOnClickListener { v: View? ->
                        DialogUtils.showCustomDialog(
                            requireActivity(), "Terms & Conditions", data.termsConditions!!,
                            true
                        )
                    }
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }
}
