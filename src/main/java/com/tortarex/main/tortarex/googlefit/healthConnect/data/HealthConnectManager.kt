/*
 * Wraps a HealthConnectClient and works out once, at construction, whether Health Connect is
 * installed, installable or unsupported. It also answers whether a given set of permissions has
 * been granted.
 */
package com.tortarex.main.tortarex.googlefit.healthConnect.data

import android.content.Context
import android.os.Build
import android.os.RemoteException
import androidx.health.connect.client.HealthConnectClient
import androidx.lifecycle.MutableLiveData
import com.tortarex.main.tortarex.AppUtils.logException

class HealthConnectManager(private val context: Context) {
    /**
     * lazy, so the client is created on the first hasAllPermissions call, not by the constructor.
     */
    private val client by lazy { HealthConnectClient.getOrCreate(context) }

    /**
     * Starts as NOT_SUPPORTED and is replaced during init.
     */
    private var availability = MutableLiveData(HealthConnectStatus.NOT_SUPPORTED)

    init {
        // setValue is used inside, so the manager must be constructed on the main thread.
        checkAvailability()
    }

    private fun checkAvailability() {
        availability.value = try {
            when {
                // Order matters: an available SDK wins, then API level 27 or higher means it could
                // be installed, otherwise unsupported.
                HealthConnectClient.getSdkStatus(context) == HealthConnectClient.SDK_AVAILABLE -> HealthConnectStatus.INSTALLED
                isProviderSupported() -> HealthConnectStatus.NOT_INSTALLED
                else -> HealthConnectStatus.NOT_SUPPORTED
            }
        } catch (e: RemoteException) {
            logException(e)
            // A RemoteException is treated as not installed, and any other failure as not
            // supported; both are logged.
            HealthConnectStatus.NOT_INSTALLED
        } catch (e: Exception) {
            logException(e)
            HealthConnectStatus.NOT_SUPPORTED
        }
    }

    private fun isProviderSupported(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1
    }

    suspend fun hasAllPermissions(permissions: Set<String>): Boolean {
        // containsAll means an empty permissions set yields true.
        return client.permissionController.getGrantedPermissions().containsAll(permissions)
    }
}
