/*
 * Dialog callback for an address activity. Confirming deletes the activity's current address by
 * its id, or does nothing if none is set. Cancelling is ignored.
 */
package com.tortarex.main.tortarex.ui

import com.tortarex.main.tortarex.utils.DialogCallback

class AddressSelectionListener(
    private val activity: AddressActivityNew
) : DialogCallback {

    override fun onPositiveClick() {
        activity.address?.let {
            activity.deleteAddressById(it.id)
        }
    }

    override fun onNegativeClick() {
    }
}
