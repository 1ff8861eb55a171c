package com.tortarex.main.tortarex.dietPlanner.ui

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.dietPlanner.model.DietDataMaster
import java.util.ArrayList

/**
 * Holds the listener in a field set by newInstance, or from the parent fragment when the dialog is
 * recreated; it is not stored in the arguments Bundle.
 */
class DiseaseSelectionDialog : DialogFragment() {
    private var listener: DiseaseSelectionListener? = null

    interface DiseaseSelectionListener {
        fun onDiseasesSelected(selectedItems: ArrayList<DietDataMaster.Diseases>)
    }

    private var diseases: ArrayList<DietDataMaster.Diseases>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (listener == null) {
            listener = parentFragment as? DiseaseSelectionListener
        }

        try {
            if (arguments != null) {
                // A missing "diseases" entry makes !! throw; the exception is logged and diseases
                // stays null, so the dialog shows no title, items or OK button.
                diseases =
                    requireArguments().getParcelableArrayList<DietDataMaster.Diseases>("diseases")!!
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity

        val builder = activity?.let { AlertDialog.Builder(it) }

        try {
            // Items that are already selected
            val selectedItems = ArrayList<DietDataMaster.Diseases>()

            // Convert the Diseases Items to an array of Strings and booleans
            val arraysRegions = ArrayList<String>()
            val arrayiRegionsSelected = ArrayList<Boolean>()
            if (diseases != null) {
                for (i in diseases!!.indices) {
                    // A null name throws here; the catch below logs it and the dialog is created
                    // without the list.
                    arraysRegions.add(diseases!![i].name!!)
                    arrayiRegionsSelected.add(diseases!![i].selected)
                    if (diseases!![i].selected) {
                        selectedItems.add(diseases!![i])
                    }
                }

                // Both arrays stay index-aligned with diseases, so the click index i refers to
                // diseases[i].
                val arraysRegionsCharArray = arraysRegions.toTypedArray<CharSequence>()
                val itemsSelected = arrayiRegionsSelected.toBooleanArray()

                // Set the multi option dialog:
                // 1. Setting the title
                // 2. List the options to the dialog
                // 3. Responding the action depending on the option selected (Click
                // event)
                builder?.setTitle("Select Diseases")
                    ?.setMultiChoiceItems(
                        arraysRegionsCharArray,
                        itemsSelected
                    ) { _: DialogInterface?, i: Int, isChecked: Boolean ->
                        if (isChecked) {
                            // If the user checked the item, add it to the selected items
                            selectedItems.add(diseases!![i])
                            // Writes the choice back onto the Diseases entry, so its selected flag
                            // tracks the checkbox state.
                            diseases!![i].selected = true
                        } else {
                            // Else, if the item is already in the array, remove it
                            if (selectedItems.contains(diseases!![i])) {
                                selectedItems.remove(diseases!![i])
                                diseases!![i].selected = false
                            }
                        }
                    }

                // Set multi option dialog OK button action
                builder?.setPositiveButton("OK") { _: DialogInterface?, _: Int ->
                    listener?.onDiseasesSelected(
                        selectedItems
                    )
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

        // Without an attached activity there is no builder, so this throws instead of returning a
        // dialog.
        return builder?.create() ?: throw Exception("Exception !! Activity is null !!")
    }

    companion object FACTORY {
        fun newInstance(
            diseases: ArrayList<DietDataMaster.Diseases>,
            listener: DiseaseSelectionListener
        ): DiseaseSelectionDialog {
            val sdf = DiseaseSelectionDialog()
            sdf.listener = listener
            val args = Bundle()
            args.putParcelableArrayList("diseases", diseases)
            sdf.arguments = args
            return sdf
        }
    }
}
