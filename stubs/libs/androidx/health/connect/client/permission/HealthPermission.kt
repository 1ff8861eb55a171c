// Stand-in for Health Connect's HealthPermission (Kotlin, as the library's is): the read permission of a record type.
package androidx.health.connect.client.permission

import androidx.health.connect.client.records.DistanceRecord
import androidx.health.connect.client.records.Record
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.records.TotalCaloriesBurnedRecord
import kotlin.reflect.KClass

class HealthPermission private constructor() {
    companion object {
        @JvmStatic
        fun getReadPermission(recordType: KClass<out Record>): String {
            // Only these three record types map to a permission here; the library gives every
            // record type its read permission.
            val name = when (recordType) {
                StepsRecord::class -> "STEPS"
                TotalCaloriesBurnedRecord::class -> "TOTAL_CALORIES_BURNED"
                DistanceRecord::class -> "DISTANCE"
                else -> throw IllegalArgumentException("Given recordType is not valid : " + recordType.simpleName)
            }
            return "android.permission.health.READ_$name"
        }
    }
}
