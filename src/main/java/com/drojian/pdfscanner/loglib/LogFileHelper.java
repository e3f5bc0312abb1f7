/*
 * Singleton that appends timestamped event lines to a file in a log folder under the app's private
 * files directory, creating that folder on first use.
 */
package com.drojian.pdfscanner.loglib;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/** The local event log: one line per event appended to files/log/event.log. */
public final class LogFileHelper {

    public static final LogFileHelper INSTANCE = new LogFileHelper();

    private LogFileHelper() {
    }

    /** Appends the time and the line. */
    public synchronized void appendLine(Context context, String line) {
        File file = new File(new File(context.getFilesDir(), "log"), "event.log");
        File dir = file.getParentFile();
        // If the folder is missing and cannot be created, the line is dropped without any error;
        // write failures are logged, not thrown.
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        // Opening in append mode inside a synchronized method keeps concurrent callers in one
        // process from interleaving their lines.
        try (Writer writer = new FileWriter(file, true)) {
            writer.write(System.currentTimeMillis() + " " + line + "\n");
        } catch (IOException e) {
            ErrorLogger.log(e, "lfhe");
        }
    }
}
