package com.drojian.pdfscanner.loglib

import android.util.Log

/** Logs a caught error with the short tag of the place that caught it. */
object ErrorLogger {
    @JvmStatic
    fun log(error: Throwable?, tag: String) {
        Log.e("ErrorLogger", tag, error)
    }
}
