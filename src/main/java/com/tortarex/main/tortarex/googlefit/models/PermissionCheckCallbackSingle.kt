/*
 * Callback with only a flag telling whether all were granted.
 */
package com.tortarex.main.tortarex.googlefit.models

interface PermissionCheckCallbackSingle {
    fun onResult(allGranted: Boolean)
}
