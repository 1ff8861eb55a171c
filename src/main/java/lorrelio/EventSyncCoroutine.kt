/*
 * Asks the analytics tracker to sync its stored events, logging any exception instead of passing
 * it to the calling coroutine.
 */
package lorrelio

import jmjou.Logger

/**
 * Syncs the locally stored analytics events.
 */
internal object EventSyncCoroutine {
    suspend fun run() {
        try {
            Logger.info("PpeInternal", "syncing events")
            SdkHelper.getObjectFactory().getInstance(AnalyticsTracker::class.java).syncEvents()
        } catch (e: Exception) {
            Logger.warn("PpeInternal", "failure in event api", e)
        }
    }
}
