/*
 * Shows a bottom sheet where the user picks customers from a list and confirms them at a fixed
 * per-customer price. onCreate reads the arguments that newInstance stored and setupRecycler hands
 * them to a CustomerAdapter. The adapter reports each change through onSelectionChanged, which
 * recomputes the total, replaces the working list with the selection and enables the add button.
 * Confirming passes a copy of that list and the total to the host. Closing or cancelling calls
 * onDismiss on the host instead. onAttach finds the host, so the context the fragment attaches to
 * must implement OnFragmentInteractionListener.
 */
package com.tortarex.main.tortarex.doctorConsultation.ui

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.FragmentDietConsultationAddMemberListDialogBinding
import com.tortarex.main.tortarex.doctorConsultation.adapters.CustomerAdapter
import com.tortarex.main.tortarex.models.CustomerResponse.Customer

class CustomerSelectionBottomSheet : BottomSheetDialogFragment(), CustomerAdapter.CustomerSelectionListener {

    /**
     * Interface to communicate back with the hosting context.
     */
    interface OnFragmentInteractionListener {
        /**
         * Called when the user confirms their selection.
         * @param customers The list of selected customers.
         * @param totalPrice The calculated total price for the selection.
         */
        fun onConfirm(customers: ArrayList<Customer?>, totalPrice: Int)

        /**
         * Called when the bottom sheet is dismissed without a confirmation.
         */
        fun onDismiss()
    }

    /**
     * Holds every customer from the arguments until the first selection callback, and the
     * adapter's selected list after that. onConfirmClicked copies whatever it holds at that
     * moment.
     */
    private var customers: ArrayList<Customer?>? = null
    /**
     * Customers to show as already selected, passed to the adapter. setupRecycler replaces a null
     * value with an empty list, so the adapter never receives null here.
     */
    private var selectedCustomers: ArrayList<Customer?>? = null
    private var _binding: FragmentDietConsultationAddMemberListDialogBinding? = null
    private var listener: OnFragmentInteractionListener? = null
    /**
     * Total shown on the sheet and passed to onConfirm. It stays 0 until the adapter first reports
     * a selection.
     */
    private var totalAmount = 0
    /**
     * Per-customer price. When the arguments exist, getInt gives 0 if the key is missing;
     * newInstance always writes the key.
     */
    private var price: Int? = null
    private var confirmedCustomers: ArrayList<Customer?>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retrieve the data passed in newInstance
        if (arguments != null) {
            customers = requireArguments().getParcelableArrayList<Customer?>("customers")
            selectedCustomers = requireArguments().getParcelableArrayList<Customer?>("selected_customers")
            price = requireArguments().getInt("price")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        try {
            _binding = FragmentDietConsultationAddMemberListDialogBinding.inflate(inflater, container, false)

            // The adapter has to be in place before any selection can happen, because only its
            // callbacks enable the add button.
            setupRecycler()

            getBinding().backButton.setOnClickListener { v -> onCloseClicked(v) }
            getBinding().addButton.setOnClickListener { v -> onConfirmClicked(v) }
            // Starts the total line at a rupee amount of "0", using the same two format strings
            // that onSelectionChanged uses for later totals.
            getBinding().emptyText.text = String.format(resources.getString(R.string.two_variable_concat), String.format(resources.getString(R.string.rupees_sign_with_amount), "0"), "")
            // The add button starts disabled and greyed out so nothing can be confirmed before the
            // adapter reports a selection. onSelectionChanged reverses all four of these settings.
            getBinding().addButton.setEnabled(false)
            getBinding().addButton.setClickable(false)
            getBinding().addButton.setFocusable(false)
            getBinding().addButton.setBackgroundTintList(ContextCompat.getColorStateList(requireActivity(), R.color.text_quaternary_new))
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

        return getBinding().getRoot()
    }

    /**
     * Sets up the RecyclerView with the adapter.
     */
    private fun setupRecycler() {
        try {
            if (this.selectedCustomers == null) {
                this.selectedCustomers = ArrayList<Customer?>()
            }
            // Passes this fragment as the adapter's CustomerSelectionListener, so every selection
            // change arrives in onSelectionChanged.
            val selectionAdapter = CustomerAdapter(requireActivity(), this.customers, this, this.selectedCustomers)
            getBinding().memberList.setLayoutManager(LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false))
            getBinding().memberList.setNestedScrollingEnabled(false)
            getBinding().memberList.setAdapter(selectionAdapter)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun getBinding(): FragmentDietConsultationAddMemberListDialogBinding {
        // Valid only between onCreateView and onDestroyView; outside that window the !! throws.
        return _binding!!
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        try {
            // Expansion waits for the show listener because expandBottomSheet looks up the
            // design_bottom_sheet view inside the dialog that has been shown.
            dialog.setOnShowListener(DialogInterface.OnShowListener { dialogInterface: DialogInterface? -> this.expandBottomSheet(dialogInterface) })
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        val behavior = dialog.getBehavior()
        // With fitToContents off, the behavior has a separate half-expanded state.
        // expandBottomSheet sets STATE_EXPANDED so the sheet opens at full height.
        behavior.setFitToContents(false)
        return dialog
    }

    private fun expandBottomSheet(dialogInterface: DialogInterface?) {
        val dialog = dialogInterface as BottomSheetDialog?
        val bottomSheet = dialog!!.findViewById<FrameLayout?>(R.id.design_bottom_sheet)

        // If the sheet view is not found, the behavior keeps its default state.
        if (bottomSheet != null) {
            val behavior = BottomSheetBehavior.from<FrameLayout?>(bottomSheet)
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }

    private fun onCloseClicked(v: View?) {
        try {
            // Call the interface method WITHOUT any arguments
            if (this.listener != null) {
                // Other ways of closing the sheet reach the listener through onCancel.
                listener!!.onDismiss()
            }
            // dismiss() does not trigger onCancel, so on this path onDismiss reaches the host only
            // once.
            this.dismiss()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun onConfirmClicked(v: View?) {
        try {
            // A fresh ArrayList is built, so the list given to the host is a separate object from
            // the one held in customers. If customers is null, the !! throws, the error is logged
            // and the sheet stays open.
            this.confirmedCustomers = ArrayList<Customer?>()
            confirmedCustomers!!.addAll(customers!!)
            if (this.listener != null) {
                listener!!.onConfirm(confirmedCustomers!!, this.totalAmount)
            }
            this.dismiss()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Example: a price of 250 with 3 selected gives 750, which is shown as the rupee amount and
     * kept in totalAmount. A null list is ignored. An empty list still sets the total to 0 and
     * enables the button.
     */
    override fun onSelectionChanged(selectedCustomers: ArrayList<Customer?>?) {
        if (selectedCustomers != null) {
            try {
                val totalPrice = price!! * selectedCustomers.size
                getBinding().emptyText.text = String.format(resources.getString(R.string.two_variable_concat), String.format(resources.getString(R.string.rupees_sign_with_amount), totalPrice.toString()), "")
                totalAmount = totalPrice
                // Replacing customers with the selection is what makes onConfirmClicked send only
                // the selected customers.
                customers = selectedCustomers
                getBinding().addButton.setEnabled(true)
                getBinding().addButton.setClickable(true)
                getBinding().addButton.setFocusable(true)
                getBinding().addButton.setBackgroundTintList(ContextCompat.getColorStateList(requireActivity(), R.color.colorPrimary))
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        }
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws when the host does not implement the interface, so the sheet cannot attach to a
        // context without it.
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding along with the view; getBinding must not run after this.
        _binding = null
    }

    /**
     * Runs when the sheet is cancelled, for example by the back key or a touch outside, so the
     * host also gets onDismiss on those paths.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onDismiss()
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    companion object {
        /**
         * Creates a new instance of the CustomerSelectionBottomSheet.
         * @param customers The list of all available customers.
         * @param price The price per customer.
         * @param selectedCustomers The list of customers that should be pre-selected.
         * @return A new instance of the bottom sheet fragment.
         */
        fun newInstance(customers: ArrayList<Customer?>?, price: Int?, selectedCustomers: ArrayList<Customer?>?): CustomerSelectionBottomSheet {
            val fragment = CustomerSelectionBottomSheet()
            val args = Bundle()
            args.putParcelableArrayList("customers", customers)
            args.putParcelableArrayList("selected_customers", selectedCustomers)
            // price!! throws if null is passed, so callers must always supply a price.
            args.putInt("price", price!!)
            fragment.setArguments(args)
            return fragment
        }
    }
}
