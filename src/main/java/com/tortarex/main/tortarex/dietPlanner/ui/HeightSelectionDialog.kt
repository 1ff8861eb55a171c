/*
 * Shows a list of height values, either feet or inches, and reports the tapped value to a
 * listener. newInstance keeps the listener in a field and puts type and position in the arguments
 * Bundle. onCreate reads those back and, when the field is empty, takes the listener from the
 * parent fragment or else the activity. onCreateDialog then fills the list from a string array
 * resource chosen by type, and a tap sends the value with the unchanged position.
 */
package com.tortarex.main.tortarex.dietPlanner.ui

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R

class HeightSelectionDialog : DialogFragment() {
    private var listener: HeightSelectionListener? = null

    interface HeightSelectionListener {
        fun onFeetChosen(name: String, position: Int)
        fun onInchChosen(value: String, position: Int)
    }

    /**
     * The caller's index is passed back untouched in both callbacks, so the receiver knows which
     * entry the choice belongs to. It keeps -1 only when no arguments were set.
     */
    private var position = -1
    private lateinit var type: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (listener == null) {
            // After recreation the field is empty because the listener is not kept in the Bundle,
            // so the parent fragment is tried first and then the activity. If neither implements
            // the interface, taps do nothing.
            listener = parentFragment as? HeightSelectionListener ?: activity as? HeightSelectionListener
        }

        try {
            if (arguments != null) {
                type = requireArguments().getString("type")!!
                position = requireArguments().getInt("position")
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity

        val builder = activity?.let { AlertDialog.Builder(it) }

        try {
            var arrays:Array<String>

            // Any type containing "feet" selects the feet array and the "Select Feet" title. Every
            // other value falls back to inches.
            if (type.contains("feet"))
                arrays = resources.getStringArray(R.array.heightinfoot)
            else
                arrays = resources.getStringArray(R.array.heightininch)

            builder?.setTitle(if (type.contains("feet")) "Select Feet" else "Select Inch")
                ?.setItems(arrays) { _: DialogInterface?, which: Int ->
                    try {
                        // The callback is picked by an exact match on "feet", while the array and
                        // title above use contains.
                        if (type == "feet") {
                            listener?.onFeetChosen(arrays[which].toString(), position)
                        } else {
                            listener?.onInchChosen(arrays[which].toString(), position)
                        }
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }
            builder?.setNegativeButton(R.string.Cancel) { _: DialogInterface, _: Int ->
                dismiss()
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        // builder is null only when no activity is attached. Exceptions inside the try are only
        // logged, so a dialog is still returned after one.
        return builder?.create() ?: throw IllegalStateException("Exception !! Activity is null !!")
    }

    companion object FACTORY {
        fun newInstance(
            listener: HeightSelectionListener,
            type: String = "feet",
            position: Int = 0
        ): HeightSelectionDialog {
            val chooser = HeightSelectionDialog()
            chooser.listener = listener
            val args = Bundle()
            args.putString("type", type)
            args.putInt("position", position)
            chooser.arguments = args
            return chooser
        }
    }
}
