/*
 * Checks whether every permission in AppUtils.healthConnectPermissionSet is granted, through the
 * HealthConnectManager, and keeps the answer in permissionsGranted. refreshPermissions starts
 * checkPermissions on viewModelScope, so the check is cancelled along with the ViewModel. loading,
 * result and error expose private mutable LiveData as read-only.
 */
package com.tortarex.main.tortarex.googlefit.healthConnect

import android.os.RemoteException
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortarex.main.tortarex.googlefit.healthConnect.data.HealthConnectManager
import com.tortarex.main.tortarex.utils.AppUtils
import kotlinx.coroutines.launch

class HealthConnectViewModel(
    private val healthConnectManager: HealthConnectManager,
) : ViewModel() {

    private var permissionsGranted = MutableLiveData(false)

    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    private val mutableResult = MutableLiveData<Any>()
    val result: LiveData<Any> = mutableResult

    private val mutableError = MutableLiveData<Any>()
    val error: LiveData<Any> = mutableError

    /**
     * Any failure of the lookup, whether security, remote or other, is recorded as false rather
     * than propagated.
     */
    private suspend fun checkPermissions() {
        try {
            // postValue instead of setValue, because the coroutine may resume off the main thread.
            permissionsGranted.postValue(healthConnectManager.hasAllPermissions(AppUtils.healthConnectPermissionSet))
        } catch (securityException: SecurityException) {
            permissionsGranted.postValue(false)
        } catch (remoteException: RemoteException) {
            permissionsGranted.postValue(false)
        } catch (exception: Exception) {
            permissionsGranted.postValue(false)
        }

    }

    fun refreshPermissions() {
        viewModelScope.launch {
            checkPermissions()
        }
    }

}
