/*
 * Answers the notification switch confirmation dialog. Confirming passes the referenced value to
 * updateMediaType, and declining turns the switch back off.
 */
package com.tortarex.main.tortarex.home

import com.tortarex.main.tortarex.utils.DialogCallback
import kotlin.jvm.internal.Ref

class SwitchToggleCallback(
        private val fragment: HomeFragment,
        private val ref: Ref.ObjectRef<*>
) : DialogCallback {

    override fun onPositiveClick() {
        // ref.element must hold a String or null, or the cast throws.
        fragment.updateMediaType(ref.element as String?)
    }

    override fun onNegativeClick() {
        fragment.binding?.notificationSwitch?.isChecked = false
    }
}
