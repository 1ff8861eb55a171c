/*
 * Derives a greeting label from a section index held in LiveData.
 */
package com.tortarex.main.tortarex.healthRecord.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map

class SectionViewModel : ViewModel() {

    private val sectionIndex = MutableLiveData<Int>()

    /**
     * While observed, map recomputes this for each new index. For example, index 2 gives "Hello
     * world from section: 2".
     */
    private val sectionTitles: LiveData<String> = sectionIndex.map { "Hello world from section: $it" }

    fun setSectionIndex(index: Int) {
        // Uses setValue, so it must be called on the main thread.
        sectionIndex.value = index
    }
}
