/*
 * Syncs the SDK config first, then reads a stored limit value from the preference store. When the
 * analytics tracker reports that limit as exceeded, it wipes the store and records a flush event.
 */
package lorrelio

import jmjou.Logger
import xqafe.PreferenceStore

/**
 * Syncs the SDK config, then clears the locally stored events when the tracker reports the stored limit.
 */
internal object EventFlushCoroutine {
    suspend fun run() {
        SdkHelper.syncConfig()
        try {
            val limit = SdkHelper.getObjectFactory().getInstance(PreferenceStore::class.java)
                .getPreferences()
                .getString("1bca992e", null)
            // A missing or blank stored value skips the tracker check, so nothing is flushed.
            if (!limit.isNullOrBlank()
                && SdkHelper.getObjectFactory().getInstance(AnalyticsTracker::class.java)
                    .exceedsSizeLimit(limit)
            ) {
                Logger.info("PpeInternal", "flushing all events")
                // clear() removes every key in this preference store, including the limit just
                // read, and commit() writes it synchronously before the flush event is sent.
                SdkHelper.getObjectFactory().getInstance(PreferenceStore::class.java).getPreferences().edit().clear().commit()
                SdkHelper.sendEvent("SDK_EVENTS_FLUSHED")
            }
        } catch (e: Exception) {
            Logger.warn("PpeInternal", "failure while checking local event size limit", e)
        }
    }
}
