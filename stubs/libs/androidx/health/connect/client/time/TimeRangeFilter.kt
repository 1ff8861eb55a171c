// Stand-in for Health Connect's TimeRangeFilter (Kotlin, as the library's is): a span of time, in instants or in
// local date-times of the device's zone.
package androidx.health.connect.client.time

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

class TimeRangeFilter private constructor(val startTime: Instant, val endTime: Instant) {
    companion object {
        @JvmStatic
        fun between(startTime: Instant, endTime: Instant): TimeRangeFilter {
            require(startTime.isBefore(endTime)) { "end time needs be after start time" }
            return TimeRangeFilter(startTime, endTime)
        }

        @JvmStatic
        fun between(startTime: LocalDateTime, endTime: LocalDateTime): TimeRangeFilter =
            between(startTime.atZone(ZoneId.systemDefault()).toInstant(), endTime.atZone(ZoneId.systemDefault()).toInstant())
    }
}
