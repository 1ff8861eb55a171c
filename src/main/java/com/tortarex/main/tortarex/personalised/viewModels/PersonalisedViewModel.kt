/*
 * Passes each request straight to PersonalisedRepository and returns that call's result unchanged.
 * None of the four fetch methods reads or writes the LiveData fields held here.
 */
package com.tortarex.main.tortarex.personalised.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.tortarex.main.tortarex.personalised.models.PersonalisedAutoDiagnosisRequest
import com.tortarex.main.tortarex.personalised.models.PersonalisedGridRequest
import com.tortarex.main.tortarex.personalised.repository.PersonalisedRepository

class PersonalisedViewModel : ViewModel() {

    private val mutableLiveData = MutableLiveData<Any?>()

    private val diagnosisTrigger = MutableLiveData<Any?>()
    /**
     * Read-only view of diagnosisTrigger; any value must be set through the mutable field.
     */
    private val diagnosisLiveData: LiveData<Any?> = diagnosisTrigger
    
    
    private val _gridData = MutableLiveData<Any?>()
    private val gridData: LiveData<Any?> = _gridData
    
    
    private val _gridDataDetails = MutableLiveData<Any?>()
    private val gridDataDetails: LiveData<Any?> = _gridDataDetails
    
    
    private val _gridDataSummary = MutableLiveData<Any?>()
    private val gridDataSummary: LiveData<Any?> = _gridDataSummary

    /**
     * The return type is inferred from the repository call, so a change to that call's signature
     * changes this method's type as well.
     */
    fun fetchAutoDiagnosis(params: PersonalisedAutoDiagnosisRequest) =
        PersonalisedRepository.fetchAutoDiagnosis(params)

    /**
     * Delegates to fetchOrderGrid, not to a method of the same name. Likewise, fetchGridDetails
     * goes to fetchHealthScore and fetchGridSummary goes to fetchHealthStats.
     */
    fun fetchGrid(params: PersonalisedGridRequest) =
        PersonalisedRepository.fetchOrderGrid(req = params)
    
    fun fetchGridDetails(params: PersonalisedGridRequest) =
        PersonalisedRepository.fetchHealthScore(req = params)
    
    fun fetchGridSummary(params: PersonalisedGridRequest) =
        PersonalisedRepository.fetchHealthStats(req = params)

}
