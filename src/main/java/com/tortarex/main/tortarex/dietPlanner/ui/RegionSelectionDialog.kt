/*
 * Lists region names in a dialog and hands the tapped Regions object to a listener. newInstance
 * stores the list in the arguments under the "reasons" key and keeps the listener in a field.
 * onCreate reads the list back from that same key. onAttach fills in the listener from the parent
 * fragment or the hosting context when the field is empty.
 */
package com.tortarex.main.tortarex.dietPlanner.ui

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.dietPlanner.model.DietDataMaster
import java.util.ArrayList

class RegionSelectionDialog : DialogFragment() {

    private var listener: RegionSelectionListener? = null
    private var regions: ArrayList<DietDataMaster.Regions>? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A listener passed to newInstance is kept. onAttach runs before onCreate and
        // onCreateDialog, so the listener is in place before any tap.
        if (listener == null) {
            listener = parentFragment as? RegionSelectionListener
                ?: context as? RegionSelectionListener
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            if (arguments != null) {
                // The key must match the one written in newInstance. A missing list fails on !!
                // and the exception is only logged, which leaves regions null.
                regions =
                    requireArguments().getParcelableArrayList<DietDataMaster.Regions>("reasons")!!
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity

        val builder = activity?.let { AlertDialog.Builder(it) }

        try {
            // Convert the Regions Items to an array of Strings
            val arraysRegions = ArrayList<String>()
            // With regions null the dialog gets no title and no items, only the Cancel button.
            if (regions != null) {
                for (i in regions!!.indices) {
                    arraysRegions.add(regions!![i].name!!)
                }
                val arraysRegionsCharArray = arraysRegions.toTypedArray<CharSequence>()
                // Names were added in list order, so the tapped row index which selects the
                // matching Regions object.
                builder?.setTitle("Select Regions")
                    ?.setItems(arraysRegionsCharArray) { dialog, which ->
                        listener?.onRegionChosen(regions!![which])
                    }
            }

            builder?.setNegativeButton(R.string.Cancel) { _: DialogInterface?, _: Int ->
                this.dismiss()
            }

        } catch (e: Exception) {
            AppUtils.logException(e)
        }

        return builder?.create() ?: throw Exception("Exception !! Activity is null !!")
    }

    interface RegionSelectionListener {
        fun onRegionChosen(item: DietDataMaster.Regions)
    }

    companion object FACTORY {
        fun newInstance(
            al: ArrayList<DietDataMaster.Regions>?,
            listener: RegionSelectionListener
        ): RegionSelectionDialog {
            val chooser = RegionSelectionDialog()
            chooser.listener = listener
            val args = Bundle()
            // al may be null, and onCreate then logs the failed read.
            args.putParcelableArrayList("reasons", al)
            chooser.arguments = args
            return chooser
        }
    }
}
