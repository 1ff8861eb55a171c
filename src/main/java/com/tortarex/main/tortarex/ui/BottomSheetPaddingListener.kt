/*
 * Runs once, after the bottom sheet's button has been laid out. It unregisters itself and then
 * pads the bottom of the reason list by the button's height, so the overlaid button does not hide
 * the last rows. Errors are only logged.
 */
package com.tortarex.main.tortarex.ui

import android.view.ViewTreeObserver
import com.tortarex.main.tortarex.AppUtils

class BottomSheetPaddingListener(private val sheet: CancelReasonsBottomSheet) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        try {
            sheet.buttonBinding!!.root.viewTreeObserver?.removeOnGlobalLayoutListener(this)

            val buttonHeight = sheet.buttonBinding!!.root.measuredHeight
            sheet.listBinding!!.root.setPadding(0, 0, 0, buttonHeight)
        }
        catch(e:Exception){
            AppUtils.logException(e)
        }
    }
}
