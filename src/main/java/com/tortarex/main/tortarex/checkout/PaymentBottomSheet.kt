/*
 * Shows a themed bottom sheet with close and confirm buttons and reports confirmation to its host.
 * The host context must implement CheckoutCallback, which onAttach checks. Confirm calls onConfirm
 * on the host and then dismisses the sheet, while close only dismisses it.
 */
package com.tortarex.main.tortarex.checkout

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.ButtonRowBinding

class PaymentBottomSheet : BottomSheetDialogFragment() {

    private lateinit var binding: ButtonRowBinding
    private var listener: CheckoutCallback? = null

    private fun onCloseClicked(v: View?) {
        try {
            dismiss()
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    private fun onConfirmClicked(v: View?) {
        try {
            // The host is notified before dismiss(), so the callback runs while the sheet is still
            // attached.
            listener?.onConfirm()
            dismiss()
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only the attaching context is checked, so the callback must be the hosting activity and
        // not a parent fragment. Any other host fails fast with a RuntimeException.
        if (context is CheckoutCallback) {
            listener = context
        } else {
            throw RuntimeException(StringBuilder(context.toString()).append(" must implement OnCheckoutMaternalListener").toString())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        try {
            // attachToRoot is false because the dialog fragment adds the returned view itself.
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_checkout_maternal_sheet, container, false)
            binding.closeButton.setOnClickListener { v -> onCloseClicked(v) }
            binding.confirmButton.setOnClickListener { v -> onConfirmClicked(v) }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }

        return binding.root
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    interface CheckoutCallback {
        fun onConfirm()
    }

    companion object {
        @JvmStatic
        fun newInstance(): PaymentBottomSheet{
            return PaymentBottomSheet()
        }
    }
}
