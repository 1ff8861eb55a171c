/*
 * Callback with a nullable permission name and an all-granted flag.
 */
package com.tortarex.main.tortarex.googlefit.models

interface PermissionCheckCallback {
    fun onResult(permission: String?, allGranted: Boolean)
}
