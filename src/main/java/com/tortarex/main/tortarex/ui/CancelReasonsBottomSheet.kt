/*
 * Bottom sheet that lists cancellation reasons and lets the user confirm one with a Proceed
 * button. The reasons arrive through the fragment arguments, are read in onCreate, and are shown
 * in a RecyclerView built in onCreateView. When the dialog shows, a button is added to the
 * dialog's container and pinned to the bottom, and a layout listener pads the list to clear it.
 * Row taps come back to this fragment, which only records the choice and enables the button.
 * Proceed then passes the recorded reason to the hosting context, which must implement the
 * listener interface.
 */
package com.tortarex.main.tortarex.ui

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.adpaters.CancelReasonAdapter
import com.tortarex.main.tortarex.databinding.ButtonSheetBinding
import com.tortarex.main.tortarex.databinding.FragmentCancelReasonBottomSheetBinding
import com.tortarex.main.tortarex.models.CancelBookingReasonsResponse

class CancelReasonsBottomSheet : BottomSheetDialogFragment(),
    CancelReasonAdapter.CancelReasonListener {

    companion object CancelSheetFactory {
        fun newInstance(
            items: ArrayList<CancelBookingReasonsResponse.Data>?
        ): CancelReasonsBottomSheet {
            val fragment =
                CancelReasonsBottomSheet()
            val args = Bundle()
            // This key must match the one read back in onCreate.
            args.putParcelableArrayList("item_count", items)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Reasons read back from the arguments; they stay null if no arguments were given.
     */
    private var items: ArrayList<CancelBookingReasonsResponse.Data?>? = null
    /**
     * The hosting context, set in onAttach; it receives only a reason confirmed through Proceed.
     */
    private var listener: CancelReasonAdapter.CancelReasonListener? = null
    /**
     * Both bindings are internal so that BottomSheetPaddingListener can read them. listBinding is
     * set in onCreateView, and buttonBinding is set only later, once the dialog is showing.
     */
    internal var listBinding: FragmentCancelReasonBottomSheetBinding? = null
    internal var buttonBinding: ButtonSheetBinding? = null
    /**
     * The last reason tapped in the list. It is null until the first tap, and Proceed does nothing
     * while it is null.
     */
    private var selectedData: CancelBookingReasonsResponse.Data? = null


    /**
     * Attaching to a context that does not implement the listener throws at once, so a confirmed
     * reason always has a receiver.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        //check if the context implements my listeners
        if (context is CancelReasonAdapter.CancelReasonListener) {
            listener = context
        } else {
            throw RuntimeException(
                context.toString()
                        + " must implement CancelReasonsAdapter.OnCancelReasonListener"
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            val args = arguments
            if (args != null) {
                items = args.getParcelableArrayList("item_count");
            }
        }
        catch(e:Exception){
            AppUtils.logException(e)
        }

    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        try {
            // The button is added in the show listener, not in onCreateView, because it goes into
            // the dialog's own container view, which is looked up through the dialog once it is
            // showing.
            dialog.setOnShowListener { dialogInterface ->
              onShow(dialogInterface)
            }
        }
        catch(e:Exception){
            AppUtils.logException(e)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
            try {
                listBinding = FragmentCancelReasonBottomSheetBinding.inflate(inflater, container, false)
                setupList(items)
                return listBinding?.root
            }
            catch(e:Exception){
                AppUtils.logException(e)
            }
        // Reached only when inflation or list setup throws; the error is logged and the sheet gets
        // no content view.
        return null
    }

    private fun onShow(dialogInterface: DialogInterface) {
        val layout =
            dialog?.findViewById<FrameLayout>(R.id.container)


        buttonBinding =
            ButtonSheetBinding.inflate(
                LayoutInflater.from(
                    requireContext()
                )
            )
        buttonBinding?.actionButton?.text = "Proceed"

        // The width fills the container and Gravity.BOTTOM pins the button to the bottom edge,
        // where it sits on top of the list rather than below it.
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
        )

        layout?.let {
            it.addView(buttonBinding?.root, params) // Add your view to the container
            
        }
        // The list's padding needs the button's measured height, so setting it is deferred to the
        // next global layout pass.
        buttonBinding?.root?.viewTreeObserver?.addOnGlobalLayoutListener(BottomSheetPaddingListener(this))

        buttonBinding?.actionButton?.setOnClickListener {
            onProceedClicked(it);
        };
    }

    /**
     * Forwards the last tapped reason to the host, or does nothing if no reason has been tapped
     * yet. The sheet is not dismissed here.
     */
    private fun onProceedClicked(it: View?) {
        try {
            if(selectedData!=null){
                listener?.onReasonSelected(selectedData!!);
            }
        }
        catch(e:Exception){
            AppUtils.logException(e)
        }
    }

    private fun setupList(items: ArrayList<CancelBookingReasonsResponse.Data?>?) {
        try {
            // The fragment itself is the adapter's listener, so row taps land in onReasonSelected
            // below instead of going straight to the host.
            val adapter = CancelReasonAdapter(requireActivity(), items, this)
            listBinding?.reasonRecycler?.isNestedScrollingEnabled = false
            val layoutManager = LinearLayoutManager(activity)
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            listBinding?.reasonRecycler?.layoutManager = layoutManager
            listBinding?.reasonRecycler?.adapter = adapter
        }
        catch(e:Exception){
            AppUtils.logException(e)
        }
    }

    /**
     * Called by the adapter on each row tap. It enables and tints the Proceed button and keeps the
     * tapped reason, replacing any earlier one, without telling the host. A null reason clears the
     * choice, so Proceed then does nothing even though the button is enabled.
     */
    override fun onReasonSelected(data: CancelBookingReasonsResponse.Data?) {
        try {
            buttonBinding?.actionButton?.isEnabled = true
            buttonBinding?.actionButton?.isClickable = true
            buttonBinding?.actionButton?.isFocusable = true
            buttonBinding?.actionButton?.backgroundTintList =
                ContextCompat.getColorStateList(requireActivity(), R.color.colorPrimary)
            selectedData = data
        }
        catch(e:Exception){
            AppUtils.logException(e)
        }
    }

}
