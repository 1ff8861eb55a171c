// Stand-in for the Health Connect client (Kotlin, as the library's is): the device's health data store, held in
// memory. It holds the records a test or the start command inserts, and its permission screen grants what it is
// asked for.
package androidx.health.connect.client

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.health.connect.client.aggregate.AggregateMetric
import androidx.health.connect.client.aggregate.AggregationResult
import androidx.health.connect.client.aggregate.AggregationResultGroupedByDuration
import androidx.health.connect.client.records.IntervalRecord
import androidx.health.connect.client.records.Record
import androidx.health.connect.client.request.AggregateGroupByDurationRequest
import androidx.health.connect.client.request.AggregateRequest
import java.time.Instant
import java.time.ZoneId

interface HealthConnectClient {
    val permissionController: PermissionController

    suspend fun insertRecords(records: List<Record>)

    suspend fun aggregate(request: AggregateRequest): AggregationResult

    suspend fun aggregateGroupByDuration(request: AggregateGroupByDurationRequest): List<AggregationResultGroupedByDuration>

    companion object {
        const val SDK_UNAVAILABLE = 1
        const val SDK_UNAVAILABLE_PROVIDER_UPDATE_REQUIRED = 2
        const val SDK_AVAILABLE = 3

        // Always reports SDK_AVAILABLE here, whereas the library checks the device for Health
        // Connect.
        @JvmStatic
        fun getSdkStatus(context: Context): Int = SDK_AVAILABLE

        // Always the one in-memory store here, so records and grants carry over between calls and
        // tests in the same process.
        @JvmStatic
        fun getOrCreate(context: Context): HealthConnectClient = DeviceHealthStore
    }
}

interface PermissionController {
    suspend fun getGrantedPermissions(): Set<String>

    companion object {
        private const val ACTION_REQUEST_PERMISSIONS = "androidx.health.ACTION_REQUEST_PERMISSIONS"
        private const val EXTRA_PERMISSIONS = "androidx.health.EXTRA_PERMISSIONS"

        /** The permission screen: it grants the permissions asked for at once, and reports them granted. */
        @JvmStatic
        fun createRequestPermissionResultContract(): ActivityResultContract<Set<String>, Set<String>> =
            object : ActivityResultContract<Set<String>, Set<String>>() {
                override fun createIntent(context: Context, input: Set<String>): Intent =
                    Intent(ACTION_REQUEST_PERMISSIONS).putExtra(EXTRA_PERMISSIONS, input.toTypedArray())

                // Returning a result here means the intent from createIntent is never launched,
                // whereas the library's contract shows the system permission screen, where the
                // user may refuse.
                override fun getSynchronousResult(context: Context, input: Set<String>): SynchronousResult<Set<String>> {
                    DeviceHealthStore.grant(input)
                    return SynchronousResult(input)
                }

                override fun parseResult(resultCode: Int, intent: Intent?): Set<String> =
                    intent?.getStringArrayExtra(EXTRA_PERMISSIONS)?.toSet() ?: emptySet()
            }
    }
}

private object DeviceHealthStore : HealthConnectClient, PermissionController {
    private val records = mutableListOf<IntervalRecord>()
    private val granted = mutableSetOf<String>()

    override val permissionController: PermissionController get() = this

    @Synchronized
    fun grant(permissions: Set<String>) {
        granted.addAll(permissions)
    }

    override suspend fun getGrantedPermissions(): Set<String> = synchronized(this) { granted.toSet() }

    override suspend fun insertRecords(records: List<Record>) {
        // Every record is cast to IntervalRecord, so inserting an instantaneous record throws
        // here, which the library does not do.
        synchronized(this) { records.forEach { this.records.add(it as IntervalRecord) } }
    }

    override suspend fun aggregate(request: AggregateRequest): AggregationResult =
        aggregateBetween(request.metrics, request.timeRangeFilter.startTime, request.timeRangeFilter.endTime)

    /** One bucket per slice of the range that holds records; empty slices are left out. */
    override suspend fun aggregateGroupByDuration(
        request: AggregateGroupByDurationRequest
    ): List<AggregationResultGroupedByDuration> {
        val buckets = mutableListOf<AggregationResultGroupedByDuration>()
        var sliceStart = request.timeRangeFilter.startTime
        val end = request.timeRangeFilter.endTime
        while (sliceStart.isBefore(end)) {
            val sliceEnd = minOf(sliceStart.plus(request.timeRangeSlicer), end)
            val result = aggregateBetween(request.metrics, sliceStart, sliceEnd)
            if (request.metrics.any { it in result }) {
                val offset = ZoneId.systemDefault().rules.getOffset(sliceStart)
                buckets.add(AggregationResultGroupedByDuration(result, sliceStart, sliceEnd, offset))
            }
            sliceStart = sliceEnd
        }
        return buckets
    }

    /** Totals the records that start within [start, end), by metric; a metric with no such record is absent. */
    @Synchronized
    private fun aggregateBetween(metrics: Set<AggregateMetric<*>>, start: Instant, end: Instant): AggregationResult {
        val values = mutableMapOf<AggregateMetric<*>, Any>()
        for (metric in metrics) {
            val inRange = records.filter {
                metric.recordType.isInstance(it) && !it.startTime.isBefore(start) && it.startTime.isBefore(end)
            }
            if (inRange.isNotEmpty()) {
                values[metric] = metric.aggregate(inRange)
            }
        }
        return AggregationResult(values)
    }
}
