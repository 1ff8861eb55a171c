/*
 * Orders doctors by experienceNew from highest to lowest; swapping the arguments to compareValues
 * makes it descending and puts null values last.
 */
package com.tortarex.main.tortarex.doctorConsultation.adapters

import com.tortarex.main.tortarex.doctorConsultation.models.DoctorListModel.DoctorList
import java.util.Comparator
import kotlin.comparisons.compareValues

class ExperienceDescComparator : Comparator<DoctorList> {
    override fun compare(o1: DoctorList, o2: DoctorList): Int {
        return compareValues(o2.experienceNew, o1.experienceNew)
    }
}
