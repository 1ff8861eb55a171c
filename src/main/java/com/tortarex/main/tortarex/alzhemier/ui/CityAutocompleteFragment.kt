/*
 * Shows one questionnaire question as a label above a city autocomplete field and reports the
 * user's answer to the hosting activity. newInstance packs the question and its position into
 * arguments, and onCreateView unpacks them and shows the question text. onCreateView also starts
 * observing the view model's city result and attaches a text watcher. A successful, non-empty city
 * list becomes the dropdown's adapter. Picking a suggestion reports that city's id through
 * AlzheimerCallback.onResult, while every text edit reports the trimmed typed text, both tagged
 * with the same position and question id.
 */
package com.tortarex.main.tortarex.alzhemier.ui

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.alzhemier.interfaces.AlzheimerCallback
import com.tortarex.main.tortarex.alzhemier.models.AlzhemierQuestionResponse.Questionnaire
import com.tortarex.main.tortarex.databinding.AlzheimerCityFragmentBinding
import com.tortarex.main.tortarex.login.model.CityList
import com.tortarex.main.tortarex.login.model.DataCityList
import com.tortarex.main.tortarex.login.viewModel.ResendOtpViewModel
import com.tortarex.main.tortarex.ui.repositories.Resource

class CityAutocompleteFragment : Fragment() {
    /**
     * Assigned only in onAttach, and only when the host implements AlzheimerCallback; while null,
     * every onResult call below is skipped by the safe call.
     */
    private var listener: AlzheimerCallback? = null
    private var binding: AlzheimerCityFragmentBinding? = null
    private var questionnaire: Questionnaire? = null
    private var questionId: String? = null
    /**
     * Filled from arguments; Bundle.getInt returns 0 when the key is absent, e.g. when newInstance
     * received a null position.
     */
    private var position: Int? = null
    private val viewModel: ResendOtpViewModel by viewModels()

    private fun observeCities() {
        try {
            // Bound to viewLifecycleOwner, so this must run after the view is created, which is
            // why onCreateView calls it.
            viewModel.resendOtpResult.observe(viewLifecycleOwner) {
                handleCityResult(it)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun handleCityResult(resource: Resource<*>) {
        try {
            if (resource.status == Resource.Status.SUCCESS) {
                // A payload that is not a CityList throws ClassCastException, which is logged
                // below; null data, a false status or an empty list leave the field without
                // suggestions.
                val models = resource.data as CityList?
                if (models != null && models.status) {
                    val cityList = models.data
                    if (cityList.isNotEmpty()) {
                        showCityList(cityList)
                    }
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun showQuestion(questionnaire: Questionnaire?) {
        questionnaire?.let { models ->
            try {
                if (!models.question.isNullOrEmpty()) {
                    binding?.cityText?.text = models.question
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        }

    }

    private fun showCityList(cityList: ArrayList<DataCityList>) {
        try {
            // The adapter holds only names, and filtering changes item indexes, so onCitySelected
            // maps a pick back to cityList by name rather than by index.
            val cityAdapter = ArrayAdapter(
                requireActivity(),
                android.R.layout.select_dialog_item,
                cityList.map { it.cityName }.toTypedArray()
            )
            binding?.cityInput?.apply {
                // A threshold of 1 opens suggestions after the first typed character.
                threshold = 1
                setAdapter(cityAdapter)

                setOnItemClickListener { parent, view, position, id ->
                    onCitySelected(cityList, parent, view, position, id)
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun onCitySelected(
        cityList: ArrayList<DataCityList>,
        parent: AdapterView<*>,
        view: View?,
        position: Int,
        id: Long,
    ) {
        try {
            // Reads the visible (filtered) item, then takes the first city whose name matches
            // ignoring case, e.g. "pune" matches "Pune"; with duplicate names the break keeps the
            // first match.
            val selectedCityName = parent.getItemAtPosition(position) as String
            for (city in cityList) {
                val locationCode = city.cityId
                val cityName = city.cityName
                if (cityName?.equals(selectedCityName, ignoreCase = true) == true) {
                    // Holds one entry, the city id, or stays empty when that city has no id.
                    val selectedLocationCode = ArrayList<String>().apply {
                        locationCode?.let { add(it) }
                    }
                    // this.position is the fragment's question position, not the dropdown index
                    // passed in as a parameter.
                    listener?.onResult(this.position, selectedLocationCode, questionId)
                    break
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            if (context is AlzheimerCallback) {
                listener = context
            } else {
                // Caught and logged just below, so a host without the callback gets a null
                // listener instead of a crash.
                throw RuntimeException("$context must implement AlzhemierAnswerListener")
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        try {
            binding = AlzheimerCityFragmentBinding.inflate(inflater)
            try {
                arguments?.let {
                    // These keys must match the ones written in newInstance.
                    questionnaire = it.getParcelable("al_q_data")
                    position = it.getInt("al_q_position_data")
                    questionnaire?.let { models ->
                        try {
                            // questionId is set before showQuestion runs and is sent with every
                            // result.
                            questionId = models.id.toString()
                        } catch (e: Exception) {
                            AppUtils.logException(e)
                        }
                        showQuestion(models)
                    }
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            observeCities()

            // Selecting a suggestion also rewrites the field's text, which fires this watcher with
            // the city name as well as the click handler.
            binding?.cityInput?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    try {
                        val text = s?.toString()?.trim()
                        val selectedLocationCode = ArrayList<String>().apply {
                            // Whitespace-only input trims to empty and is reported as an empty
                            // list, e.g. "  " sends [].
                            if (!text.isNullOrEmpty()) add(text)
                        }
                        listener?.onResult(position, selectedLocationCode, questionId)
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }
            })

            return binding?.root
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        // Reached only when inflation or setup threw, leaving the fragment with no view.
        return null
    }

    companion object {
        fun newInstance(
            questionnaire: Questionnaire?,
            position: Int?
        ): CityAutocompleteFragment {
            val fragment = CityAutocompleteFragment()
            val bundle = Bundle()
            bundle.putParcelable("al_q_data", questionnaire)
            // When position is null the key is not written, so the reader sees 0.
            position?.let {
                bundle.putInt("al_q_position_data", it)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
