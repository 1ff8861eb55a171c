/*
 * Orders doctors by priceNew from highest to lowest; swapped compareValues arguments make it
 * descending and put null prices last.
 */
package com.tortarex.main.tortarex.doctorConsultation.adapters

import com.tortarex.main.tortarex.doctorConsultation.models.DoctorListModel.DoctorList
import java.util.Comparator
import kotlin.comparisons.compareValues

class PriceDescComparator : Comparator<DoctorList> {

    override fun compare(o1: DoctorList, o2: DoctorList): Int {
        return compareValues(o2.priceNew, o1.priceNew)
    }
}
