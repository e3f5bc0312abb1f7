/*
 * Checks that while AppState.firebaseAnalytics is null, calls through both the SHARED and INSTANCE
 * logger handles are appended as lines to log/event.log under the app files directory.
 */
package com.lanlevio.document.reader.my.pdf.files;

import static com.lanlevio.document.reader.my.pdf.files.A3Support.*;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.analytics.AppState;
import app.analytics.EventLogger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Without Firebase every event goes to the local event log. */
@RunWith(RobolectricTestRunner.class)
public class EventLoggerTest {

    @Test
    public void eventsGoToTheLocalLog() throws Exception {
        // Precondition: with no analytics instance the logger has to fall back to the local file.
        assertNull(AppState.firebaseAnalytics);
        EventLogger.SHARED.logHome("home_pdf_click");
        // The numeric arguments are folded into the event name: (10, 1) must give
        // file_mark_click_recent_pdf and (8, 6) file_unmark_click_null_img.
        EventLogger.INSTANCE.logFileMarkClick(10, 1);
        EventLogger.SHARED.logFileUnmarkClick(8, 6);
        // Each check matches a leading space and a trailing newline, so category and event name
        // must be the last two space-separated tokens of their line.
        String log = new String(Files.readAllBytes(new File(app().getFilesDir(), "log/event.log").toPath()), StandardCharsets.UTF_8);
        assertTrue(log.contains(" home home_pdf_click\n"));
        assertTrue(log.contains(" file file_mark_click_recent_pdf\n"));
        assertTrue(log.contains(" file file_unmark_click_null_img\n"));
    }
}
