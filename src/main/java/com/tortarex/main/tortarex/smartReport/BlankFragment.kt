/*
 * Shows the progress-video layout and nothing else; the view binding exists only between
 * onCreateView and onDestroyView.
 */
package com.tortarex.main.tortarex.smartReport

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.tortarex.main.tortarex.databinding.ProgressVideoFragmentBinding

class BlankFragment() : Fragment() {

    private var binding: ProgressVideoFragmentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because binding is null outside
     * that window.
     */
    private val requireBinding: ProgressVideoFragmentBinding
        get() = binding!!


    companion object Factory {
        fun newInstance(): BlankFragment {
            return BlankFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ProgressVideoFragmentBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
