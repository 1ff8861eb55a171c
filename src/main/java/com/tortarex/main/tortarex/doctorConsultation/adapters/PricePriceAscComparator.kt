/*
 * Orders doctors by priceNew from lowest to highest, and compareValues puts doctors with a null
 * price before any priced doctor.
 */
package com.tortarex.main.tortarex.doctorConsultation.adapters

import com.tortarex.main.tortarex.doctorConsultation.models.DoctorListModel.DoctorList
import java.util.Comparator
import kotlin.comparisons.compareValues

class PricePriceAscComparator : Comparator<DoctorList> {

    override fun compare(o1: DoctorList, o2: DoctorList): Int {
        return compareValues(o1.priceNew, o2.priceNew)
    }
}
