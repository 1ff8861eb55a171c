/*
 * Shows a bottom sheet where the user picks a saved address, adds a new one or edits one, and
 * sends the chosen address to an AddressSelectListener. onCreateView inflates the layout and asks
 * the activity-scoped HomeScreenViewModel for the user's addresses. handleAddressState receives
 * each Resource state, toggles the progress bar and add button, and fills the RecyclerView through
 * AddressAdapter. Card taps and edits come back through the AddressActionListener callbacks. Add
 * and edit both launch AddressActivityNew with request code 9005, and onActivityResult passes the
 * first returned address to the listener and closes the sheet.
 */
package com.tortarex.main.tortarex.quickBooking.ui

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.adpaters.AddressAdapter
import com.tortarex.main.tortarex.adpaters.AddressAdapter.AddressActionListener
import com.tortarex.main.tortarex.databinding.AddressBottomSheetBinding
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.home.viewModels.HomeScreenViewModel
import com.tortarex.main.tortarex.models.AddressRequest
import com.tortarex.main.tortarex.models.AddressResponse
import com.tortarex.main.tortarex.models.AddressResponse.Address
import com.tortarex.main.tortarex.ui.AddressActivityNew
import com.tortarex.main.tortarex.ui.repositories.Resource

class AddressPickerSheet : BottomSheetDialogFragment(), AddressActionListener {

    /**
     * Receives the address the user picked, either from a card tap or from the editor's result.
     */
    interface AddressSelectListener {
        fun onAddressSelected(address: AddressResponse.Address)
    }

    /**
     * Null until onCreateView inflates the layout; every access uses safe calls, so view updates
     * are skipped while it is null.
     */
    private var binding: AddressBottomSheetBinding? = null
    /**
     * Starts as the list passed in the arguments and is replaced by the fetched list on a
     * successful load; this is the list handed to the editor.
     */
    private var addresses: ArrayList<Address>? = null
    /**
     * Not stored in the arguments Bundle, so after the system recreates the sheet it is null until
     * onAttach looks it up.
     */
    private var listener: AddressSelectListener? = null


    /**
     * Scoped to the host activity, so the sheet shares one HomeScreenViewModel instance with the
     * activity.
     */
    private val viewModel: HomeScreenViewModel by activityViewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.setPeekHeight(BottomSheetBehavior.PEEK_HEIGHT_AUTO, true)
        return dialog
    }

    companion object {
        fun newInstance(
            addresses: ArrayList<Address>?,
            listener: AddressSelectListener?
        ): AddressPickerSheet {
            return AddressPickerSheet().apply {
                arguments = Bundle().apply {
                    // Same key that onCreateView reads back; a null list is stored as it is, but
                    // the Bundle itself is always set, so the fetch still runs.
                    putParcelableArrayList("address_list", addresses)
                }
                this.listener = listener
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttach runs after newInstance, so this lookup happens only when no listener was passed
        // or after recreation. It takes the first fragment in the parent manager that implements
        // the interface, and the listener stays null if none does.
        if (listener == null) {
            listener = parentFragmentManager.fragments.filterIsInstance<AddressSelectListener>().firstOrNull()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return try {
            binding = DataBindingUtil.inflate(inflater, R.layout.address_bottom_sheet, container, false)

            // The fetch starts only when arguments exist, which holds for every sheet built by
            // newInstance.
            arguments?.let {
                addresses = it.getParcelableArrayList<Address>("address_list")
                loadAddresses()
            }

            setupClickListeners()
            binding?.root
        } catch (e: Exception) {
            AppUtils.logException(e)
            null
        }
    }

    private fun setupClickListeners() {
        binding?.btnAddAddress?.setOnClickListener {
            launchAddAddress()
        }
        binding?.imgClose?.setOnClickListener {
            dismiss()
        }
    }

    private fun loadAddresses() {
        try {
            val addressRequest = AddressRequest().apply {
                // The request is keyed by the user id stored in AppPreferences.
                user_id = AppPreferences.getInstance().getUserId(requireActivity())
            }
            val observable = viewModel.fetchLabTests(ApiPostRequest(addressRequest))
            // Observing with viewLifecycleOwner ties updates to the view, so no state is applied
            // after the view is destroyed.
            observable.observe(viewLifecycleOwner) { response ->
                handleAddressState(response as Resource<*>)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun handleAddressState(resource: Resource<*>) {
        try {
            when (resource.status) {
                // While loading, the add button is hidden, so it cannot be used until a result
                // arrives.
                Resource.Status.LOADING -> {
                    try {
                        binding?.progressBar?.visibility = View.VISIBLE
                        binding?.btnAddAddress?.visibility = View.GONE
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }

                Resource.Status.SUCCESS -> {
                    try {
                        binding?.progressBar?.visibility = View.GONE
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }

                    try {
                        val addressResponse = resource.data as AddressResponse?
                        if (addressResponse != null && addressResponse.isSuccess()) {

                            addresses = addressResponse.address
                            // A non-empty list fills the RecyclerView and returns early. A null
                            // response, one where isSuccess is false, or a null or empty list
                            // falls through to only showing the add button; for example, zero
                            // addresses leave the list empty with only the add action available.
                            if(addresses!=null && addresses!!.size>0){
                                binding?.btnAddAddress?.visibility = View.VISIBLE
                                val addressAdapter = AddressAdapter(
                                    activity,
                                    this@AddressPickerSheet,
                                    addresses
                                )
                                binding?.rvAddresses?.apply {
                                    // Tells the RecyclerView that changes to its items won't
                                    // change its own size.
                                    setHasFixedSize(true)
                                    adapter = addressAdapter
                                    layoutManager = LinearLayoutManager(activity).apply {
                                        orientation = LinearLayoutManager.VERTICAL
                                    }
                                }
                                return
                            }

                        }
                        binding?.btnAddAddress?.visibility = View.VISIBLE

                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }

                // On error both the spinner and the add button are hidden, leaving only the close
                // icon active.
                Resource.Status.ERROR -> {
                    try {
                        binding?.btnAddAddress?.visibility = View.GONE
                        binding?.progressBar?.visibility = View.GONE

                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }
                else -> {}
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onAddressCardClick(
        addresslistItem: MutableList<Any?>?,
        position: Int
    ) {
        try {
            // The item at the tapped position is cast to Address. A failing cast or an
            // out-of-range position throws, the exception is logged, and the sheet stays open.
            val selectedAddress = addresslistItem?.get(position) as Address?
            if (selectedAddress != null) {
                listener?.onAddressSelected(selectedAddress) // Handle address selection
            }
            // Closes even when the item was null and no address was reported.
            dismiss()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onEditAddress(address: Address?) {
        // Passes the current list, which after a successful load is the fetched one, so the editor
        // gets the same addresses the sheet shows.
        openAddressEditor(address, addresses)
    }

    override fun onDeleteAddress(
        addresslistItem: MutableList<Any?>?,
        position: Int
    ) {
    }

    private fun openAddressEditor(address: Address?, addresses: ArrayList<Address>?) {
        try {
            val intent = Intent(requireActivity(), AddressActivityNew::class.java).apply {
                putParcelableArrayListExtra("address_list", addresses)
                putExtra("param1", address)
                putExtra("fromAddressList", true)
                putExtra("address_add_req", false)
                putExtra("param3", false)
            }
            // Request code 9005 is shared with launchAddAddress, so onActivityResult handles edit
            // and add results the same way.
            startActivityForResult(intent, 9005)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun launchAddAddress() {
        try {
            // Builds a new Address pre-filled with the city id, location name and state stored in
            // AppPreferences, so the add form opens with the current location.
            val address = AddressResponse.Address(1, "").apply {
                cityId = AppPreferences.getInstance().getCity(requireActivity())
                city = AppPreferences.getInstance().getCurrentLocationName(requireActivity())
                stateName = AppPreferences.getInstance().getCurrentState(requireActivity())
            }
            val intent = Intent(activity, AddressActivityNew::class.java).apply {
                // Unlike the edit path, no address list is sent and hide_delete_btn is set.
                putParcelableArrayListExtra("address_list", null)
                putExtra("address_add_req", true)
                putExtra("param1", address)
                putExtra("param3", false)
                putExtra("hide_delete_btn", true)
                putExtra("KEY_CITY_ID", AppPreferences.getInstance().getCity(requireActivity()))
            }
            startActivityForResult(intent, 9005)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only OK results that carry data and use request code 9005; a cancelled editor
        // leaves the sheet open.
        if (resultCode == Activity.RESULT_OK && requestCode == 9005 && data != null) {
            try {
                val resultAddresses = data.getParcelableArrayListExtra<Address>("address_list")

                if (resultAddresses != null) {
                    // The first element of the returned list is reported as the selected address.
                    val selectedAddress = resultAddresses[0]
                    if (selectedAddress != null) {
                        listener?.onAddressSelected(selectedAddress)
                    } // Handle address selection
                }
                // Dismisses after every handled result, even when the returned list was missing.
                dismiss()
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }
}
