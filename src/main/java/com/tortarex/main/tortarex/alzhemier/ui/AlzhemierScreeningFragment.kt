/*
 * Collects a patient's name, date of birth and gender plus an education entry, then requests an
 * Alzheimer screening questionnaire and opens the question activity with it. The patient fields
 * are first filled from the current user's data when the view is created. They are overwritten
 * when a member is picked in SelectMemberActivity, whose result comes back through a launcher
 * registered during view creation. The three patient strings are shared state that
 * submitQuestionnaireRequest reads, and onSubmitClick sends the request only when the education
 * text is non-blank. The view model's LiveData then drives handleQuestionnaireResult through its
 * loading, success and error states, showing and dismissing a progress dialog.
 */
package com.tortarex.main.tortarex.alzhemier.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.DebugLog
import com.tortarex.main.tortarex.TortarexApplication
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.alzhemier.AlzheimerViewModel
import com.tortarex.main.tortarex.alzhemier.models.AlzhemierQuestionRequest
import com.tortarex.main.tortarex.alzhemier.models.AlzhemierQuestionResponse
import com.tortarex.main.tortarex.databinding.FormFieldsBinding
import com.tortarex.main.tortarex.models.CustomerResponse
import com.tortarex.main.tortarex.models.UserData
import com.tortarex.main.tortarex.ui.SelectMemberActivity

class AlzhemierScreeningFragment : Fragment() {
    companion object Factory {
        fun newInstance(): AlzhemierScreeningFragment = AlzhemierScreeningFragment()
    }

    /**
     * Nullable binding: every view access uses ?., so calls made before onCreateView, or after a
     * failed inflate, touch nothing.
     */
    private var binding: FormFieldsBinding? = null

    private var selectMemberLauncher: ActivityResultLauncher<Intent>? = null

    private val viewModel: AlzheimerViewModel by viewModels()

    /**
     * These start empty and are sent as they are, so a user with no name who picks no member
     * submits an empty name.
     */
    private var patientName: String = ""
    private var patientDob: String = ""
    private var patientGender: String = ""

    /**
     * isQualificationEntered returns Boolean?, so the == true comparison treats null as not
     * entered and shows the toast.
     */
    fun onSubmitClick() {
        try {
            if (isQualificationEntered() == true) {
                submitQuestionnaireRequest()
            } else {
                AppUtils.showToast(requireActivity(), "Please enter Education")
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        try {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_alzhemier_screening, container, false)
            // Registration and user binding are caught separately, so a failure in one still lets
            // the other run and the view be returned.
            try {
                registerSelectMemberLauncher()
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            try {
                // Prefills from the logged-in user; a later member pick overwrites any field the
                // picked member has.
                TortarexApplication.getCurrentUserData()?.let { bindUserData(it) }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            // Tapping the name field opens the member picker rather than accepting typed input.
            binding?.seventhText?.setOnClickListener { onSelectMemberClick(it) }

            return binding?.root
        } catch (e: Exception) {
        }
        // Reached only when something in the outer block throws, in which case the fragment has no
        // view.
        return null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    private fun onSelectMemberClick(view: View?) {
        try {
            val intent: Intent = Intent(requireActivity(), SelectMemberActivity::class.java)
            // The picker receives isFromConsultation = true.
            intent.putExtra("isFromConsultation", true)
            selectMemberLauncher?.launch(intent)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun bindUserData(userData: UserData) {
        try {
            userData.user?.let { user ->
                if (!user.name.isNullOrEmpty()) {
                    binding?.seventhText?.text = user.name
                    patientName = user.name
                }
                DebugLog.debug("jordan_date", "" + user.dob)
                if (!user.dob.isNullOrEmpty()) {
                    // Only the displayed value is reformatted: a dob of "1950-03-14 00:00:00"
                    // shows as "1950-03-14". patientDob keeps the raw value, and that raw value is
                    // what gets submitted.
                    val formatDate = AppUtils.reformatDateWithPattern(user.dob, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")
                    DebugLog.debug("jordan_data", "" + formatDate)
                    binding?.firstText?.text = formatDate
                    patientDob = user.dob
                }
                if (!user.gender.isNullOrEmpty()) {
                    // Matching is case-insensitive, so "M" or "m" shows Male, and any other
                    // non-empty code, such as "F", shows Female. The raw code is what gets stored.
                    if (user.gender.equals("M", true)) {
                        binding?.fifthText?.setText("Male")
                    } else {
                        binding?.fifthText?.setText("Female")
                    }
                    patientGender = user.gender
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun registerSelectMemberLauncher() {
        selectMemberLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            handleSelectMemberResult(result)

        }
    }

    private fun handleSelectMemberResult(result: ActivityResult) {
        try {
            // 4000 is the result code for a picked member
            if (result.resultCode == 4000 && null != result.data) {
                val data = result.data!!
                // Yields null when the picker put no customer under this key, and then nothing is
                // rebound.
                val customerResponse: CustomerResponse.Customer? = data.getParcelableExtra(
                        "customerResponse")
                if (null != customerResponse) {
                    try {
                        bindCustomer(customerResponse)
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun bindCustomer(customerResponse: CustomerResponse.Customer) {
        try {
            // Each field is replaced only when the picked member has a non-empty value. For
            // example, a member without a dob keeps the earlier dob in both the view and
            // patientDob.
            if (!customerResponse.customerName.isNullOrEmpty()) {
                binding?.seventhText?.text = customerResponse.customerName
                patientName = customerResponse.customerName!!
            }
            if (!customerResponse.dob.isNullOrEmpty()) {
                // Unlike bindUserData, the customer's dob is shown without reformatting.
                binding?.firstText?.text = customerResponse.dob
                patientDob = customerResponse.dob!!
            }
            if (!customerResponse.gender.isNullOrEmpty()) {
                if (customerResponse.gender.equals("M", true)) {
                    binding?.fifthText?.setText("Male")
                } else {
                    binding?.fifthText?.setText("Female")
                }
                patientGender = customerResponse.gender!!
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

        try {
            // The education entry is cleared on every member pick, in its own try so it still runs
            // if binding the fields threw.
            binding?.inputEditText?.setText("")
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun isQualificationEntered(): Boolean? {
        try {
            // Trimming means whitespace-only input counts as empty. A null binding or null text
            // also yields false through isNullOrEmpty.
            return !binding?.inputEditText?.text?.trim().isNullOrEmpty()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        return false
    }

    private fun submitQuestionnaireRequest() {
        try {
            val request: AlzhemierQuestionRequest = AlzhemierQuestionRequest()
            // The user and city ids come from stored preferences, not from the picked patient.
            request.user_id = AppPreferences.getInstance().getUserId(requireActivity())
            request.city_id = AppPreferences.getInstance().getCity(requireActivity())
            request.name = patientName
            request.dob = patientDob
            request.gender = patientGender
            request.qualification = binding?.inputEditText?.text.toString().trim()

            // If fetchQuestions returns null, nothing is observed. The observer is bound to the
            // fragment's lifecycle, so updates stop once the fragment is destroyed.
            viewModel.fetchQuestions(request)?.observe(this) { alzhemierQuestionResponseResource ->
                handleQuestionnaireResult(alzhemierQuestionResponseResource)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun handleQuestionnaireResult(alzhemierQuestionResponseResource: com.tortarex.main.tortarex.ui.repositories.Resource<com.tortarex.main.tortarex.alzhemier.models.AlzhemierQuestionResponse>) {
        try {
            when (alzhemierQuestionResponseResource.status) {
                com.tortarex.main.tortarex.ui.repositories.Resource.Status.LOADING -> try {
                    // The dialog shown here is dismissed by both the SUCCESS and ERROR branches.
                    AppUtils.showProgressDialog(requireActivity(), getString(R.string.please_wait), R.color.white)
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }

                com.tortarex.main.tortarex.ui.repositories.Resource.Status.SUCCESS -> {
                    try {
                        AppUtils.dismissProgressDialog()
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                    try {
                        // The dialog is already dismissed before this point, so a null payload
                        // just ends handling silently.
                        val response: AlzhemierQuestionResponse = alzhemierQuestionResponseResource.data ?: return
                        if (response.status == true) {
                            val alzhemierQuestionResponseData: AlzhemierQuestionResponse.Data? = response.data
                            if (null != alzhemierQuestionResponseData) {
                                if (null != alzhemierQuestionResponseData.questionnaire) {
                                    // Only a non-empty questionnaire opens the question screen.
                                    // Null data, a null list or an empty list leave the user on
                                    // this form with no message.
                                    if (alzhemierQuestionResponseData.questionnaire!!.isNotEmpty()) {
                                        val intent: Intent = Intent(requireActivity(), AlzhemierQuestionActivity::class.java)
                                        // The question activity receives the list under
                                        // "al_q_a_data" and the terms text under "al_tc".
                                        intent.putParcelableArrayListExtra("al_q_a_data", alzhemierQuestionResponseData.questionnaire)
                                        intent.putExtra("al_tc", alzhemierQuestionResponseData.tnc)
                                        startActivity(intent)
                                    }
                                }
                            }
                        } else {
                            // When status is false or null, the server message is shown in an
                            // alert, and only if it is non-empty.
                            if (!response.message.isNullOrEmpty()) {
                                AppUtils.showAlert(requireActivity(), response.message)
                            }
                        }
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }

                com.tortarex.main.tortarex.ui.repositories.Resource.Status.ERROR -> {
                    try {
                        // Every error shows the same toast whatever its cause, and only then
                        // dismisses the dialog.
                        AppUtils.showToast(requireActivity(), "No Result Found!")
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                    try {
                        AppUtils.dismissProgressDialog()
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }
}
