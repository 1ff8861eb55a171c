/*
 * A MediaTypeView.MediaEventListener whose start and touch callbacks take no action.
 */
package com.tortarex.main.tortarex.home

import com.tortarex.main.tortarex.customView.MediaTypeView

class HomeMediaTypeCallbackZ: MediaTypeView.MediaEventListener{
    override fun onMediaStarted() {
    }

    override fun onMediaTouched() {
    }

}
