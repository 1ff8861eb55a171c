/*
 * Reads Android Health Connect totals for steps, total calories burned and distance, either as one
 * figure covering local midnight to now or split into hourly or daily buckets over a caller-given
 * millisecond range. The suspend instance methods call HealthConnectClient and turn any exception
 * into zero or an empty list. The companion's fetch methods build a request with buildRequest
 * where needed, run the read on a new coroutine on the IO dispatcher, and pass the result to a
 * callback on the main dispatcher. The class holds no fields, and each fetch creates a fresh
 * helper and a fresh CoroutineScope, so the launched job is not returned to the caller. Results
 * therefore arrive only after the fetch method has returned.
 */
package com.tortarex.main.tortarex.googlefit.utils

import android.content.Context
import android.util.Log
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.aggregate.AggregationResultGroupedByDuration
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.records.TotalCaloriesBurnedRecord
import androidx.health.connect.client.records.DistanceRecord
import androidx.health.connect.client.request.AggregateGroupByDurationRequest
import androidx.health.connect.client.request.AggregateRequest
import androidx.health.connect.client.time.TimeRangeFilter
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.DebugLog
import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Has no state of its own, so instances are interchangeable; the companion creates a new one for
 * every fetch.
 */
class HealthConnectHelper {

    /**
     * Asks Health Connect for one aggregation result per time slice described by the request. Any
     * exception becomes an empty list without logging, so a caller cannot tell a failed read from
     * a range that simply has no data.
     */
    suspend fun readRecords(context: Context, request: AggregateGroupByDurationRequest): List<AggregationResultGroupedByDuration> =
        try {
            HealthConnectClient.getOrCreate(context).aggregateGroupByDuration(request)
        } catch (e: Exception) {
            emptyList()
        }

    /**
     * Fetch the grouped results - returns an empty list if the request fails.
     */
    suspend fun readRecordsOrEmpty(context: Context, request: AggregateGroupByDurationRequest): List<AggregationResultGroupedByDuration> {
        // The body is the same as readRecords; of the fetch methods, only fetchRecordsAsync calls
        // this variant.
        return try {
            HealthConnectClient.getOrCreate(context).aggregateGroupByDuration(request)
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * Returns kilocalories burned since local midnight. Any failure gives 0.0f, the same value as
     * a day with no recorded energy.
     */
    suspend fun readTotalCalories(context: Context): Float = try {
        // Get Health Connect client
        val healthConnectClient = HealthConnectClient.getOrCreate(context)

        // Define time range: Start of today to now
        val endTime = Instant.now()
        // Start of today in the device time zone: at 14:30 local time this is 00:00 local on the
        // same day, converted to an Instant.
        val startTime = ZonedDateTime.now(ZoneId.systemDefault())
            .toLocalDate()
            .atStartOfDay(ZoneId.systemDefault())
            .toInstant()

        // Create aggregate request
        val aggregateRequest = AggregateRequest(
            metrics = setOf(TotalCaloriesBurnedRecord.ENERGY_TOTAL),
            timeRangeFilter = TimeRangeFilter.between(startTime, endTime)
        )

        // Perform aggregation and get the result
        val response = healthConnectClient.aggregate(aggregateRequest)
        // inCalories is divided by 1000, so 2,150,000 calories becomes 2150.0; a missing aggregate
        // (no data in range) falls back to 0.0f.
        val totalCalories =
            response[TotalCaloriesBurnedRecord.ENERGY_TOTAL]?.inCalories?.div(1000)?.toFloat() ?: 0.0f

        totalCalories
    } catch (e: Exception) {
        // The exception is logged and swallowed, so callers only ever see a number.
        AppUtils.logException(e)
        0.0f // Return 0.0 in case of error
    }

    /**
     * Returns metres covered since local midnight, computed over the same midnight-to-now window
     * as readTotalCalories; 0.0f on failure or when there is no data.
     */
    suspend fun readTotalDistance(context: Context): Float = try {
        // Initialize Health Connect client
        val healthConnectClient = HealthConnectClient.getOrCreate(context)

        // Define the time range (start of today to now)
        val endTime = java.time.Instant.now()
        val startTime = java.time.ZonedDateTime.now(java.time.ZoneId.systemDefault())
            .toLocalDate()
            .atStartOfDay(java.time.ZoneId.systemDefault())
            .toInstant()

        // Create an aggregate request for total distance
        val aggregateRequest = AggregateRequest(
            metrics = setOf(DistanceRecord.DISTANCE_TOTAL),
            timeRangeFilter = TimeRangeFilter.between(startTime, endTime)
        )

        // Perform the aggregation and fetch the result
        val response = healthConnectClient.aggregate(aggregateRequest)
        // Metres are kept as-is with no unit conversion, e.g. 5234.7 m stays 5234.7f; a null
        // aggregate gives 0.0f.
        val distance = response[DistanceRecord.DISTANCE_TOTAL]?.inMeters?.toFloat() ?: 0.0f

        distance

    } catch (e: Exception) {
        AppUtils.logException(e)
        0.0f

    }

    /**
     * Returns the step count since local midnight, or 0 on failure or when there is no data.
     */
    suspend fun readTotalSteps(context: Context): Int = try {
        // Initialize Health Connect client
        val healthConnectClient = HealthConnectClient.getOrCreate(context)

        // Define the time range (start of today to now)
        val endTime = java.time.Instant.now()
        val startTime = java.time.ZonedDateTime.now(java.time.ZoneId.systemDefault())
            .toLocalDate()
            .atStartOfDay(java.time.ZoneId.systemDefault())
            .toInstant()

        // Create an aggregate request for total steps
        val aggregateRequest = AggregateRequest(
            metrics = setOf(StepsRecord.COUNT_TOTAL),
            timeRangeFilter = TimeRangeFilter.between(startTime, endTime)
        )

        // Perform the aggregation and fetch the result
        val response = healthConnectClient.aggregate(aggregateRequest)
        // COUNT_TOTAL yields a Long, which is narrowed to Int here; a null aggregate gives 0.
        val steps = response[StepsRecord.COUNT_TOTAL]?.toInt() ?: 0

        steps

    } catch (e: Exception) {
        AppUtils.logException(e)
        0

    }

    companion object {
        /**
         * Builds a grouped aggregate request and passes the results to the callback on the main thread.
         */
        @JvmStatic
        fun fetchRecords(
            context: Context,
            startTime: Long,
            endTime: Long,
            dataType: Int,
            duration: String,
            callback: (List<AggregationResultGroupedByDuration>) -> Unit
        ) {
            // This try covers only building the scope and launching; anything thrown later inside
            // the launched block, including from callback, is outside it.
            try {
                // Launch a coroutine on the IO dispatcher
                CoroutineScope(Dispatchers.IO).launch {
                    // A null request from buildRequest still reaches the callback, as an empty
                    // list, so the caller is notified even when building failed.
                    val request = buildRequest(startTime, endTime, dataType, duration)
                    val records = request?.let { HealthConnectHelper().readRecords(context, it) } ?: emptyList()

                    // Switch to Main dispatcher to return results
                    withContext(Dispatchers.Main) {
                        // The callback runs on the main dispatcher, so it can update UI directly.
                        callback(records)
                    }
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        }

        /**
         * Same as [fetchRecords]: the results (an empty list if the request fails)
         * are passed to the callback on the main thread.
         */
        @JvmStatic
        fun fetchRecordsSafely(
            context: Context,
            startTime: Long,
            endTime: Long,
            dataType: Int,
            duration: String,
            callback: (List<AggregationResultGroupedByDuration>) -> Unit
        ) {
            // The body matches fetchRecords line for line, including the use of readRecords.
            try {
                // Launch a coroutine on the IO dispatcher
                CoroutineScope(Dispatchers.IO).launch {
                    val request = buildRequest(startTime, endTime, dataType, duration)
                    val records = request?.let { HealthConnectHelper().readRecords(context, it) } ?: emptyList()

                    // Switch to Main dispatcher to return results
                    withContext(Dispatchers.Main) {
                        callback(records)
                    }
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        }

        /**
         * Unlike the two methods above, the try blocks sit inside the coroutine, so errors while
         * building, reading or running the callback are logged instead of escaping the coroutine.
         */
        @JvmStatic
        fun fetchRecordsAsync(
            context: Context,
            startTime: Long,
            endTime: Long,
            dataType: Int,
            duration: String,
            callback: (List<AggregationResultGroupedByDuration>) -> Unit
        ) {
            // Use a coroutine to perform fetch and invoke callback on the main thread
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    val request = buildRequest(startTime, endTime, dataType, duration)
                    val records = request?.let { HealthConnectHelper().readRecordsOrEmpty(context, it) } ?: emptyList()
                    withContext(Dispatchers.Main) {
                        // A callback that throws is logged here rather than cancelling or crashing
                        // the launched coroutine.
                        try {
                            callback(records)
                        } catch (e: Exception) {
                            AppUtils.logException(e)
                        }
                    }
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }
        }

        /**
         * Maps dataType 1 to steps, 2 to total calories, 3 to distance and any other value to
         * steps. A duration of "h" gives one-hour slices and any other string gives one-day
         * slices, so a midnight-to-midnight range with "h" yields 24 buckets. Returns null if
         * construction throws.
         */
        fun buildRequest(startTime: Long, endTime: Long, dataType: Int, duration: String) = try {
            when (dataType) {
                1 -> {
                    // For types 1 to 3, both epoch-millisecond bounds are turned into
                    // LocalDateTime in the device time zone, so the filter is a local-time range.
                    AggregateGroupByDurationRequest(
                        metrics = setOf(StepsRecord.COUNT_TOTAL),
                        timeRangeFilter = TimeRangeFilter.between(
                            LocalDateTime.ofInstant(
                                Instant.ofEpochMilli(startTime),
                                ZoneId.systemDefault()
                            ), LocalDateTime.ofInstant(
                                Instant.ofEpochMilli(endTime),
                                ZoneId.systemDefault()
                            )
                        ),
                        timeRangeSlicer = if (duration == "h") java.time.Duration.ofHours(1) else Duration.ofDays(
                            1
                        )
                    )
                }

                2 -> {
                    // These log lines only report the local start and end times; they do not
                    // affect the request.
                    DebugLog.debug("devlog_rewww", "CALORIES")
                    Log.d(
                        "HealthConnect",
                        "Start_time: ${
                            Instant.ofEpochMilli(startTime).atZone(ZoneId.systemDefault())
                                .toLocalDateTime()
                        }"
                    )
                    Log.d(
                        "HealthConnect",
                        "End_time: ${
                            Instant.ofEpochMilli(endTime).atZone(ZoneId.systemDefault())
                                .toLocalDateTime()
                        }"
                    )
                    Log.d("HealthConnect", "Time_slice: ${Duration.ofHours(1)}")

                    AggregateGroupByDurationRequest(
                        metrics = setOf(TotalCaloriesBurnedRecord.ENERGY_TOTAL),
                        timeRangeFilter = TimeRangeFilter.between(
                            LocalDateTime.ofInstant(
                                Instant.ofEpochMilli(startTime),
                                ZoneId.systemDefault()
                            ), LocalDateTime.ofInstant(
                                Instant.ofEpochMilli(endTime),
                                ZoneId.systemDefault()
                            )
                        ),
                        timeRangeSlicer = if (duration == "h") java.time.Duration.ofHours(1) else Duration.ofDays(
                            1
                        )
                    )
                }

                3 -> {
                    // The distance branch logs the same information as the calories branch before
                    // building its request.
                    DebugLog.debug("devlog_rewww", "DISTANCE")
                    Log.d(
                        "HealthConnect",
                        "Start_time: ${
                            Instant.ofEpochMilli(startTime).atZone(ZoneId.systemDefault())
                                .toLocalDateTime()
                        }"
                    )
                    Log.d(
                        "HealthConnect",
                        "End_time: ${
                            Instant.ofEpochMilli(endTime).atZone(ZoneId.systemDefault())
                                .toLocalDateTime()
                        }"
                    )
                    Log.d("HealthConnect", "Time_slice: ${Duration.ofHours(1)}")

                    AggregateGroupByDurationRequest(
                        metrics = setOf(DistanceRecord.DISTANCE_TOTAL),
                        timeRangeFilter = TimeRangeFilter.between(
                            LocalDateTime.ofInstant(
                                Instant.ofEpochMilli(startTime),
                                ZoneId.systemDefault()
                            ), LocalDateTime.ofInstant(
                                Instant.ofEpochMilli(endTime),
                                ZoneId.systemDefault()
                            )
                        ),
                        timeRangeSlicer = if (duration == "h") java.time.Duration.ofHours(1) else Duration.ofDays(
                            1
                        )
                    )
                }

                else -> {
                    DebugLog.debug("devlog_rewww", "else")
                    // The fallback branch passes Instants straight to the filter, unlike the
                    // LocalDateTime bounds used by the numbered branches.
                    AggregateGroupByDurationRequest(
                        metrics = setOf(StepsRecord.COUNT_TOTAL),
                        timeRangeFilter = TimeRangeFilter.between(
                            Instant.ofEpochMilli(startTime),
                            Instant.ofEpochMilli(endTime)
                        ),
                        timeRangeSlicer = if (duration == "h") java.time.Duration.ofHours(1) else Duration.ofDays(
                            1
                        )
                    )
                }
            }
        } catch (e: Exception) {
            // Logging happens here, so callers only see the null and substitute an empty list.
            AppUtils.logException(e)
            // If building fails, the error is logged and the caller gets no request.
            null
        }

        /**
         * Delivers today's kilocalories to the callback on the main thread; readTotalCalories
         * already maps its own failures to 0.0f.
         */
        @JvmStatic
        fun fetchTotalCalories(
            context: Context,
            callback: (Float) -> Unit
        ) {
            // Use a coroutine to perform fetch and invoke callback on the main thread
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    // readTotalCalories handles its own exceptions, so this outer catch only sees
                    // errors from the coroutine machinery itself.
                    val calories = HealthConnectHelper().readTotalCalories(context)
                    withContext(Dispatchers.Main) {
                        try {
                            callback(calories)
                        } catch (e: Exception) {
                            AppUtils.logException(e)
                        }
                    }
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }
        }

        /**
         * Delivers today's distance in metres to the callback on the main thread.
         */
        @JvmStatic
        fun fetchTotalDistance(
            context: Context,
            callback: (Float) -> Unit
        ) {
            // Use a coroutine to perform fetch and invoke callback on the main thread
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    // Despite its name, this value is the distance in metres returned by
                    // readTotalDistance.
                    val calories = HealthConnectHelper().readTotalDistance(context)
                    withContext(Dispatchers.Main) {
                        try {
                            callback(calories)
                        } catch (e: Exception) {
                            AppUtils.logException(e)
                        }
                    }
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }
        }

        /**
         * Delivers today's step count to the callback on the main thread.
         */
        @JvmStatic
        fun fetchTotalSteps(
            context: Context,
            callback: (Int) -> Unit
        ) {
            // Use a coroutine to perform fetch and invoke callback on the main thread
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    // Despite its name, this value is the step count returned by readTotalSteps.
                    val calories = HealthConnectHelper().readTotalSteps(context)
                    withContext(Dispatchers.Main) {
                        try {
                            callback(calories)
                        } catch (e: Exception) {
                            AppUtils.logException(e)
                        }
                    }
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }
        }
    }
}
