/*
 * Bottom sheet whose Done button dismisses it. It takes no arguments, so newInstance only
 * constructs it. The binding stays local to onCreateView, because the click lambda is its only
 * later user.
 */
package com.tortarex.main.tortarex.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.FragmentCancelWithRemarkSuccessBinding

/**
 * Tells the user that the booking was cancelled with their remark; Done closes it.
 */
class CloseBottomSheet : BottomSheetDialogFragment() {

    companion object {
        fun newInstance(): CloseBottomSheet {
            return CloseBottomSheet()
        }
    }

    /**
     * Same style as CancelRemarkSheet, so this success sheet matches the cancel sheet before it.
     */
    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FragmentCancelWithRemarkSuccessBinding.inflate(inflater, container, false)
        binding.btnDoneFragmentSuccess.setOnClickListener { dismiss() }
        return binding.root
    }
}
