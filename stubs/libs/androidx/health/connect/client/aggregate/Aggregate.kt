// Stand-in for Health Connect's aggregation types (Kotlin, as the library's are).
package androidx.health.connect.client.aggregate

import androidx.health.connect.client.records.IntervalRecord
import java.time.Instant
import java.time.ZoneOffset

/** A total over records of one type; [aggregate] works it out from the records in range. */
class AggregateMetric<T : Any> internal constructor(
    val metricKey: String,
    internal val recordType: Class<out IntervalRecord>,
    internal val aggregate: (List<IntervalRecord>) -> T,
)

class AggregationResult internal constructor(private val values: Map<AggregateMetric<*>, Any>) {
    operator fun contains(metric: AggregateMetric<*>): Boolean = values.containsKey(metric)

    @Suppress("UNCHECKED_CAST")
    operator fun <T : Any> get(metric: AggregateMetric<T>): T? = values[metric] as T?
}

class AggregationResultGroupedByDuration internal constructor(
    val result: AggregationResult,
    val startTime: Instant,
    val endTime: Instant,
    val zoneOffset: ZoneOffset,
)
