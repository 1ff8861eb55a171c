/*
 * Reads, writes, deletes and checks files in the app's private internal storage through Context.
 * Failures are logged or reported through return values and never thrown to callers.
 */
package com.tortarex.main.tortarex.utils

import android.content.Context
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.DebugLog
import java.io.BufferedReader
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter

abstract class FileUtils {
    companion object Helper {
        fun deleteFile(context: Context, fileName: String?) {
            try {
                context.deleteFile(fileName)
            } catch (ex: Exception) {
                AppUtils.logException(ex)
            }
        }

        /**
         * Tests whether a file exists by opening it. FileNotFoundException means false. If the
         * file opened but closing it fails, the result is still true.
         */
        fun fileExists(context: Context, filename: String?): Boolean {
            val file: FileInputStream?
            try {
                file = context.openFileInput(filename)
            } catch (e: FileNotFoundException) {
                return false
            }
            try {
                file!!.close()
            } catch (e: IOException) {
                DebugLog.debug("IOException in exists", e.toString())
            }
            return true
        }

        /**
         * Returns an empty string when the file is missing or cannot be read. Lines are joined
         * without separators, so a file holding "a", a line break and "b" reads back as "ab".
         */
        fun readFile(context: Context, fileName: String): String {
            var result = ""
            try {
                val inputStream = context.openFileInput(fileName)

                if (inputStream != null) {
                    val inputStreamReader = InputStreamReader(inputStream)
                    val bufferedReader = BufferedReader(inputStreamReader)
                    var receiveString: String? = ""
                    val stringBuilder = StringBuilder()

                    while ((bufferedReader.readLine().also { receiveString = it }) != null) {
                        stringBuilder.append(receiveString)
                    }

                    inputStream.close()
                    result = stringBuilder.toString()
                }
            } catch (e: FileNotFoundException) {
                DebugLog.debug("File not found", e.toString())
            } catch (e: IOException) {
                DebugLog.debug("Can not read file", e.toString())
            }

            return result
        }

        /**
         * MODE_PRIVATE replaces any existing content, so each call writes the whole file rather
         * than appending. An IOException is only logged.
         */
        fun writeFile(context: Context, fileName: String, fileData: String) {
            try {
                val outputStreamWriter =
                    OutputStreamWriter(context.openFileOutput(fileName, Context.MODE_PRIVATE))
                outputStreamWriter.write(fileData)
                outputStreamWriter.close()
            } catch (e: IOException) {
                DebugLog.debug("file output failed", e.toString())
            }
        }
    }
}
