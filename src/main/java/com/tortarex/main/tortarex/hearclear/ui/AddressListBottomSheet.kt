/*
 * Shows a bottom sheet of the user's saved addresses and reports the one they pick to an
 * AddressSelectListener. onCreateView inflates the layout and, when arguments are present,
 * loadAddresses posts a request for the user's id and observes the result, which handleResponse
 * turns into progress, button and list state. Adapter callbacks either hand a tapped address
 * straight to the listener or open AddressActivityNew to edit or add one. Both launches share
 * request code 9005, so onActivityResult treats their results alike, passing the first returned
 * address on and dismissing. The listener comes from newInstance, or is resolved in onAttach after
 * recreation.
 */
package com.tortarex.main.tortarex.hearclear.ui

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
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
import com.tortarex.main.tortarex.databinding.ButtonListBinding
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.home.viewModels.HomeScreenViewModel
import com.tortarex.main.tortarex.models.AddressRequest
import com.tortarex.main.tortarex.models.AddressResponse
import com.tortarex.main.tortarex.ui.AddressActivityNew
import com.tortarex.main.tortarex.ui.repositories.Resource

class AddressListBottomSheet : BottomSheetDialogFragment(), AddressAdapter.AddressActionListener {

    private var binding: ButtonListBinding? = null
    private val viewModel: HomeScreenViewModel by activityViewModels()
    private var addresses: ArrayList<AddressResponse.Address>? = null
    private var listener: AddressSelectListener? = null

    interface AddressSelectListener {
        fun onAddressChosen(address: AddressResponse.Address)
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.setPeekHeight(BottomSheetBehavior.PEEK_HEIGHT_AUTO, true)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return try {
            // Any exception during inflation or setup is caught below and the method returns null,
            // so the sheet then shows no content view.
            binding = DataBindingUtil.inflate(inflater, R.layout.address_bottom_sheet, container, false)

            // Loading runs only when an arguments Bundle exists; newInstance always sets one, so a
            // sheet built another way without arguments never fetches addresses.
            arguments?.let { args ->
                val passedList = args.getParcelable<Parcelable>(ARG_ADDRESS_LIST) as ArrayList<AddressResponse.Address?>?
                loadAddresses()
            }

            binding?.button?.setOnClickListener { onAddClick(it) }
            binding?.imageButton?.setOnClickListener { onCloseClick(it) }

            binding?.root
        } catch (e: Exception) {
            AppUtils.logException(e)
            null
        }
    }

    /**
     * A failure here, such as requireActivity throwing when detached, is logged and leaves the
     * sheet with no list and the add button in its inflated state.
     */
    private fun loadAddresses() {
        try {
            val request = AddressRequest().apply {
                user_id = AppPreferences.getInstance().getUserId(requireActivity())
            }

            // Observing with viewLifecycleOwner drops the observer when the view is destroyed;
            // every onCreateView call issues a fresh request and observer.
            viewModel.fetchLabTests(ApiPostRequest(request))
                .observe(viewLifecycleOwner) { handleResponse(it as Resource<AddressResponse>) }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * LOADING shows the spinner and hides the add button; ERROR hides both, leaving only the close
     * button; every SUCCESS path shows the add button again.
     */
    private fun handleResponse(resource: Resource<AddressResponse>) {
        try {
            when (resource.status) {
                Resource.Status.LOADING -> try {
                    binding?.progressBar?.visibility = View.VISIBLE
                    binding?.button?.visibility = View.GONE
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }

                Resource.Status.SUCCESS -> {
                    try {
                        binding?.progressBar?.visibility = View.GONE
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }

                    try {
                        // A response whose isSuccess is false is handled like missing data: the
                        // button is shown and the field and list stay as they were.
                        resource.data?.takeIf { it.isSuccess }?.let { response ->
                            addresses = response.address
                            addresses?.takeIf { it.isNotEmpty() }?.let {
                                binding?.button?.visibility = View.VISIBLE
                                // The adapter gets the same list held in the addresses field,
                                // which onEditAddress later sends to the edit screen.
                                val adapter = AddressAdapter(activity, this@AddressListBottomSheet, addresses)
                                binding?.recyclerView?.setHasFixedSize(true)
                                binding?.recyclerView?.adapter = adapter

                                val layoutManager = LinearLayoutManager(activity)
                                layoutManager.orientation = LinearLayoutManager.VERTICAL
                                binding?.recyclerView?.layoutManager = layoutManager
                            } ?: run {
                                binding?.button?.visibility = View.VISIBLE
                            }
                        } ?: run {
                            binding?.button?.visibility = View.VISIBLE
                        }
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }

                Resource.Status.ERROR -> try {
                    binding?.button?.visibility = View.GONE
                    binding?.progressBar?.visibility = View.GONE
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
                else -> {}
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * position indexes the list the adapter hands back; a null entry skips the callback but still
     * dismisses, while an out-of-range index throws, is logged, and the sheet stays open.
     */
    override fun onAddressCardClick(addresses: MutableList<Any?>?, position: Int) {
        try {
            val selected = addresses?.get(position) as AddressResponse.Address?
            if (selected != null) {
                listener?.onAddressChosen(selected)
            }
            dismiss()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Opens the edit screen with the tapped address plus the whole list last loaded into the
     * field.
     */
    override fun onEditAddress(address: AddressResponse.Address) {
        openAddressList(address, addresses)
    }

    override fun onDeleteAddress(addresses: MutableList<Any?>?, position: Int) {
    }

    private fun onAddClick(view: View) {
        openNewAddress()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * The new address is seeded with the city id, location name and state stored in preferences,
     * so the add screen opens with those filled in.
     */
    private fun openNewAddress() {
        try {
            val address = AddressResponse.Address(1, "").apply {
                cityId = AppPreferences.getInstance().getCity(requireActivity())
                city = AppPreferences.getInstance().getCurrentLocationName(requireActivity())
                stateName = AppPreferences.getInstance().getCurrentState(requireActivity())
            }

            val intent = Intent(activity, AddressActivityNew::class.java).apply {
                putParcelableArrayListExtra("address_list", null)
                putExtra("address_add_req", true)
                putExtra("param1", address)
                putExtra("param3", false)
                putExtra("hide_delete_btn", true)
                putExtra("KEY_CITY_ID", AppPreferences.getInstance().getCity(requireActivity()))
            }
            // Shares request code 9005 with openAddressList, so results from adding and editing
            // reach the same branch of onActivityResult.
            startActivityForResult(intent, 9005)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun openAddressList(
        address: AddressResponse.Address?,
        addresses: ArrayList<AddressResponse.Address>?
    ) {
        try {
            val intent = Intent(requireActivity(), AddressActivityNew::class.java).apply {
                putParcelableArrayListExtra("address_list", addresses)
                putExtra("param1", address)
                putExtra("fromAddressList", true)
                putExtra("address_add_req", false)
                putExtra("param3", false)
            }
            startActivityForResult(intent, 9005)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Only RESULT_OK results for 9005 are handled; a cancelled add or edit leaves the sheet open
     * and the listener uncalled.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK && requestCode == 9005) {
            data?.let {
                try {
                    val result = it.getParcelableArrayListExtra<AddressResponse.Address>("address_list")
                    // The first element of the returned list is taken as the chosen address. A
                    // null list skips the callback but still dismisses; an empty list makes get(0)
                    // throw, which is logged and the sheet stays open.
                    result?.get(0)?.let { selectedAddress ->
                        listener?.onAddressChosen(selectedAddress)
                    }
                    dismiss()
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A listener set by newInstance is kept. Otherwise the order is parent fragment, then the
        // host context, then the first fragment in the same manager implementing the interface; if
        // none match it stays null and choices only dismiss the sheet.
        if (listener == null) {
            listener = (parentFragment as? AddressSelectListener) ?: (context as? AddressSelectListener)
                ?: parentFragmentManager.fragments.filterIsInstance<AddressSelectListener>().firstOrNull()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    companion object {
        private const val ARG_ADDRESS_LIST = "hear_address_list"

        /**
         * The list is placed in the arguments Bundle under ARG_ADDRESS_LIST; having that Bundle
         * present is what makes onCreateView start loading.
         */
        fun newInstance(
            addresses: ArrayList<AddressResponse.Address?>?,
            listener: AddressSelectListener
        ): AddressListBottomSheet {
            return AddressListBottomSheet().apply {
                val args = Bundle()
                args.putParcelableArrayList(ARG_ADDRESS_LIST, addresses)
                arguments = args
                // The listener is kept only in this field, not in the arguments Bundle; a sheet
                // recreated by the system takes it in onAttach from its parent fragment, its activity
                // or the sheet beside it that opened it.
                this.listener = listener
            }
        }
    }
}
