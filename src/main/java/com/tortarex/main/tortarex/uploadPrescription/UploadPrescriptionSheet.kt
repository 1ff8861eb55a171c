/*
 * Shows a bottom sheet whose layout is bound to this fragment through data binding. Confirm and
 * cancel actions notify an optional Listener and then close the sheet. The listener is passed to
 * the constructor and cleared in onDestroy.
 */
package com.tortarex.main.tortarex.uploadPrescription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.UploadPrescriptionBottomSheetBinding

/**
 * The no-argument constructor lets the system recreate the fragment. A recreated sheet has no
 * listener, so confirm and cancel just close it.
 */
class UploadPrescriptionSheet(listener: Listener?) : BottomSheetDialogFragment() {
    private var listener: Listener? = null

    interface Listener {
        fun onConfirmed()
        fun onCancelled()
    }

    init {
        this.listener = listener
    }

    constructor() : this(null)

    fun dismissSheet() {
        try {
            dismiss()
        } catch (t: Exception) {
            AppUtils.logException(t)
        }
    }

    /**
     * The listener runs before dismiss. If the listener throws, dismiss is skipped and the sheet
     * stays open, and the exception is logged.
     */
    fun confirmSelection() {
        try {
            listener?.onConfirmed()
            dismiss()
        } catch (t: Exception) {
            AppUtils.logException(t)
        }
    }

    fun cancelSelection() {
        try {
            listener?.onCancelled()
            dismiss()
        } catch (t: Exception) {
            AppUtils.logException(t)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = UploadPrescriptionBottomSheetBinding.inflate(inflater)
        // Binds this fragment into the layout so its views can call this fragment's methods.
        binding.setPrescriptionUploader(this)
        return binding.getRoot()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the listener drops the reference to the caller once the fragment is destroyed.
        this.listener = null
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }
}
