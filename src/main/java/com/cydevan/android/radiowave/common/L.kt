/*
 * Sends each message to logcat and also appends it, with a timestamp and level letter, to app.log
 * inside a "logs" folder of the app's external files directory. init must run first to pick the
 * file. It also rotates the file once at startup when it exceeds 10 MB.
 */
package com.cydevan.android.radiowave.common

import android.content.Context
import android.util.Log

import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object L {
    private const val LOG_FILE_NAME = "app.log"
    private const val MAX_LOG_SIZE = 10 * 1024 * 1024 // 10 MB

    private val dateFormat = SimpleDateFormat("yyyy-MM-dd_HH:mm:ss.SSS", Locale.getDefault())
    /**
     * Null until init runs.
     */
    private var logFile: File? = null

    fun init(context: Context) {
        val externalFilesDir = context.getExternalFilesDir(null)
        val logDir = File(externalFilesDir, "logs")
        if (!logDir.exists()) {
            logDir.mkdirs()
        }
        logFile = File(logDir, LOG_FILE_NAME)

        // Check if log file size is larger than MAX_LOG_SIZE
        if (logFile!!.length() > MAX_LOG_SIZE) {
            // Rename the current log file and create a new one
            try {
                // The old file keeps its contents under a timestamped name, and app.log starts
                // empty.
                val newLogFile = File(logFile?.parent, dateFormat.format(Date()) + ".log")
                logFile?.renameTo(newLogFile)
                logFile = File(logFile?.parent, LOG_FILE_NAME)
                logFile?.createNewFile()
            } catch (e: IOException) {
                Log.e("LogToFile", "Error handling large log file", e)
            }
        }
    }

    fun i(tag: String, msg: String?) {
        // A null message reaches logcat as an empty string, and writeLogToFile skips it.
        Log.i(tag, msg ?: "")
        writeLogToFile("I", tag, msg)
    }

    fun d(tag: String, msg: String?) {
        Log.d(tag, msg ?: "")
        writeLogToFile("D", tag, msg)
    }

    fun e(tag: String, msg: String?) {
        Log.e(tag, msg ?: "")
        writeLogToFile("E", tag, msg)
    }

    fun e(tag: String, msg: String?, tr: Throwable?) {
        Log.e(tag, msg ?: "", tr)
        // The stack trace follows the message on a new line, so the file entry holds both.
        writeLogToFile("E", tag, "$msg\n${Log.getStackTraceString(tr)}")
    }

    private fun writeLogToFile(level: String, tag: String, msg: String?) {
        // Empty or null messages still reach logcat but are never written to the file.
        if (msg.isNullOrEmpty()) return
        try {
            // Opens in append mode and closes the file on every call.
            FileWriter(logFile, true).use { writer ->
                val timestamp = synchronized(dateFormat) { dateFormat.format(Date()) }
                writer.append("$timestamp [$level] $tag: $msg\n")
                writer.flush()
            }
        } catch (e: IOException) {
            Log.e("LogToFile", "Error writing log to file", e)
        }
    }
}
