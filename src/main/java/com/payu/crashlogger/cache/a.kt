/*
 * Keeps one JSON array of log entries as a string in private shared preferences, behind a lazily
 * built single instance. b overwrites the stored array, and a returns it and blanks the stored
 * string under the same lock, so each read drains what was written before it.
 */
package com.payu.crashlogger.cache

import android.content.Context
import android.content.SharedPreferences
import org.json.JSONArray
import org.json.JSONException

class a(context: Context?) {
    private var a: Context? = null
    private var b: SharedPreferences? = null
    private var c: SharedPreferences.Editor? = null

    init {
        this.a = a
        b = context?.getSharedPreferences("PAYU_CRASHLYTICS_APP_PREF", Context.MODE_PRIVATE)
        c = b?.edit()!!
    }

    companion object {
        @Volatile
        private var e: a? = null
        /**
         * The first caller's context builds the instance, and contexts passed on later calls are
         * ignored.
         */
        fun a(context: Context): a =
            e ?: synchronized(this) {
                e ?: com.payu.crashlogger.cache.a(context).also { e = it }
            }
    }

    // Returns the stored logs and clears them from the preferences.
    @Throws(JSONException::class)
    fun a(): JSONArray {
        var ja: JSONArray
        synchronized(this) {
            ja = JSONArray()
            val log = b?.getString("KEY_PAYU_LOGS","")!!
            // An empty stored string yields an empty array instead of being parsed.
            if (log.isNotEmpty()) {
                ja = JSONArray(log)
            }
            c?.putString("KEY_PAYU_LOGS","")
            c?.commit()
        }
        return ja
    }

    /**
     * Replaces the whole stored array rather than appending to it.
     */
    fun b(jsonArray: JSONArray) {
        synchronized(this) {
            val logString = jsonArray.toString()
            c?.putString("KEY_PAYU_LOGS", logString)
            c?.commit()
        }
    }
}
