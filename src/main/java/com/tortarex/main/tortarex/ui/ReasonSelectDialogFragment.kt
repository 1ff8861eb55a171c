/*
 * Dialog fragment that shows a list of named items for a single choice and reports the tapped
 * entry's name and id, along with the position given at creation, to a listener. newInstance puts
 * the items and position in the arguments and sets the listener directly. onCreate reads the
 * arguments back, and onCreateDialog builds an AlertDialog from them. Because the listener is not
 * stored in the arguments, a fragment re-created by the system has no listener, and a tap then
 * only dismisses the dialog.
 */
package com.tortarex.main.tortarex.ui

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.ui.models.PreferredFoodResponse

class ReasonSelectDialogFragment : DialogFragment() {

    private var reasons: ArrayList<PreferredFoodResponse.FoodType>? = null
    /**
     * It starts at -1 but is replaced in onCreate when arguments exist; Bundle.getInt returns 0 if
     * the key is missing.
     */
    private var position: Int? = -1
    interface ReasonSelectListener {
        fun onReasonSelected(name: String, id: String, position: Int)
    }
    companion object ReasonDialogFactory {
        fun newInstance(
            reasons: ArrayList<PreferredFoodResponse.FoodType>?,
            listener: ReasonSelectListener,
            position:Int
        ): ReasonSelectDialogFragment {
            val fragment = ReasonSelectDialogFragment()
            fragment.listener=listener
            val bundle = Bundle()
            bundle.putParcelableArrayList("reasons",reasons)
            bundle.putInt("position",position)
            fragment.arguments=bundle;
            return fragment
        }
    }

    /**
     * Set only by newInstance; it is lateinit so that onReasonClicked can check whether it was
     * ever set.
     */
    private lateinit var listener: ReasonSelectListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            if (arguments != null) {
                   reasons=requireArguments().getParcelableArrayList("reasons");
                   position=requireArguments().getInt("position");
            }
        }
        catch (e:Exception){
            AppUtils.logException(e)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity
        var dialog: AlertDialog? = null
        if (activity != null) {
            // initialize builder
            val builder = AlertDialog.Builder(activity)

            try {
                val reasonsArray = ArrayList<String>()
                if(reasons!=null){

                    for(i in 0 until reasons!!.size){
                        // A null name is shown as an empty entry so the indices stay aligned.
                        reasonsArray.add(reasons!![i].name ?: "")
                    }

                    // Getting Array of Strings out of array
                    val list = reasonsArray.toTypedArray<String>()
                    // set Title for the dialog and then set items list and click listener
                    builder.setTitle("Select Reasons")
                    builder.setItems(list) { di, which -> onReasonClicked(list, di, which) }
                }
                // The Cancel button is added even when reasons is null and no items are listed, so
                // the dialog can still be closed.
                builder.setNegativeButton(R.string.Cancel) { di, which -> onCancelClicked(di, which) }
            }
            catch (e: java.lang.Exception) {
                AppUtils.logException(e)
            }
            dialog = builder.create()
        }
        // The dialog stays null only when the fragment has no activity, and then no dialog can be
        // returned.
        if (dialog == null) {
            throw java.lang.Exception("Exception !! Activity is null !!")
        }
        return dialog
    }

    /**
     * The labels were built in the same order as reasons, so the index which selects both the name
     * and the id from the same item. For example, a tap on the second row gives which = 1, so
     * reasons[1]'s name and id are reported along with the stored position, unchanged.
     */
    private fun onReasonClicked(foodTypeArray: Array<String>, di: DialogInterface, which: Int) {
        val name = foodTypeArray[which]
        val reasonId=reasons!![which].id
        if (!this::listener.isInitialized) {
            this.dismiss()
            return
        }
        this.listener.onReasonSelected(name,reasonId!!,position!!)
    }

    private fun onCancelClicked(dialog: DialogInterface, which: Int) {
        this.dismiss()
    }

}
