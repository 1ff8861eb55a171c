/*
 * Shows the first question layout, bound to the host activity's InsightCallback so the layout's
 * actions reach the activity. The listener comes from onAttach, and the two string arguments come
 * from the companion factory through onCreate.
 */
package com.tortarex.main.tortarex.healthInsight.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.databinding.FirstQuestionBinding
import com.tortarex.main.tortarex.healthInsight.interfaceInsight.InsightCallback

class HealthInsightDetailFragment : Fragment() {
    // TODO: Rename and change types of parameters
    private var firstParam: String? = null
    private var secondParam: String? = null
    private var listener: InsightCallback? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that does not implement InsightCallback makes this cast fail. The failure is
            // logged, and the layout then receives a null listener.
            listener = context as InsightCallback
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            firstParam = it.getString(ARG_PARAM1)
            secondParam = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept only as a local, so nothing outside onCreateView can reach the views
        // after inflation.
        val binding = FirstQuestionBinding.inflate(inflater)

        binding.setInsightListener(listener)
        return binding.root
    }

    companion object DetailFragmentFactory {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        /**
         * Builds the fragment with its two strings stored under the keys that onCreate reads.
         */
        fun create(param1: String, param2: String): HealthInsightDetailFragment {
            val fragment = HealthInsightDetailFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            fragment.arguments = args
            return fragment
        }
    }
}
