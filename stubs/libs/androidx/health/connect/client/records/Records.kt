// Stand-in for Health Connect's records (Kotlin, as the library's are): steps, calories burned and distance over a
// span of time.
package androidx.health.connect.client.records

import androidx.health.connect.client.aggregate.AggregateMetric
import androidx.health.connect.client.units.Energy
import androidx.health.connect.client.units.Length
import java.time.Instant
import java.time.ZoneOffset

interface Record

interface IntervalRecord : Record {
    val startTime: Instant
    val startZoneOffset: ZoneOffset?
    val endTime: Instant
    val endZoneOffset: ZoneOffset?
}

/**
 * Unlike the library's, takes no metadata and checks neither that start precedes end nor the
 * count's range.
 */
class StepsRecord(
    override val startTime: Instant,
    override val startZoneOffset: ZoneOffset?,
    override val endTime: Instant,
    override val endZoneOffset: ZoneOffset?,
    val count: Long,
) : IntervalRecord {
    companion object {
        /**
         * Sums the records in place; the library leaves totals to the Health Connect service.
         */
        @JvmField
        val COUNT_TOTAL: AggregateMetric<Long> =
            AggregateMetric("Steps_count_total", StepsRecord::class.java) { records ->
                records.sumOf { (it as StepsRecord).count }
            }
    }
}

class TotalCaloriesBurnedRecord(
    override val startTime: Instant,
    override val startZoneOffset: ZoneOffset?,
    override val endTime: Instant,
    override val endZoneOffset: ZoneOffset?,
    val energy: Energy,
) : IntervalRecord {
    companion object {
        @JvmField
        val ENERGY_TOTAL: AggregateMetric<Energy> =
            AggregateMetric("TotalCaloriesBurned_energy_total", TotalCaloriesBurnedRecord::class.java) { records ->
                records.fold(Energy.calories(0.0)) { sum, record -> sum + (record as TotalCaloriesBurnedRecord).energy }
            }
    }
}

class DistanceRecord(
    override val startTime: Instant,
    override val startZoneOffset: ZoneOffset?,
    override val endTime: Instant,
    override val endZoneOffset: ZoneOffset?,
    val distance: Length,
) : IntervalRecord {
    companion object {
        @JvmField
        val DISTANCE_TOTAL: AggregateMetric<Length> =
            AggregateMetric("Distance_total", DistanceRecord::class.java) { records ->
                records.fold(Length.meters(0.0)) { sum, record -> sum + (record as DistanceRecord).distance }
            }
    }
}
