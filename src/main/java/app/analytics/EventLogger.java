/*
 * Turns app actions into analytics records of a type string plus an item id, built from fixed
 * prefixes or from index-to-name tables for file actions. When Firebase is present, enabled and
 * the build is not in debug mode, logEvent sends one "select_content" event. Otherwise it appends
 * the record to a local log file when an application context exists. Both paths also write a
 * console line. All routing reads shared static state in AppState and DebugFlags at each call.
 */
package app.analytics;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.os.Bundle;
import com.drojian.pdfscanner.loglib.LogFileHelper;
import com.google.firebase.analytics.FirebaseAnalytics;
import config.DebugFlags;
import log.Logger;

/**
 * Stateless helper. Each public log method fixes a type string and forwards to logEvent, which
 * either sends one Firebase event or writes local log lines.
 */
public final class EventLogger {

    public static boolean firebaseReady;

    public static boolean analyticsReady;

    public static boolean logFileReady;

    public static final EventLogger SHARED = new EventLogger();

    public void logAdapterBanner(String from) {
        logEvent("adapter_banner", from);
    }

    public void logAdFull(String from) {
        logEvent("ad_full", from);
    }

    public void logAppOpen(String itemId) {
        // Fails fast with an exception on a null itemId. Methods without this check, such as
        // logAdapterBanner, still reject null because logEvent runs the same check first.
        Intrinsics.checkNotNullParameter(itemId, "itemId");
        logEvent("app_open", itemId);
    }

    public void logChoose(String itemId) {
        Intrinsics.checkNotNullParameter(itemId, "itemId");
        logEvent("choose", itemId);
    }

    public void logDebug(String from) {
        logEvent("debug", from);
    }

    public void logDirectories(String itemId) {
        Intrinsics.checkNotNullParameter(itemId, "itemId");
        logEvent("directories", itemId);
    }

    public void logFeedback2(String itemId) {
        Intrinsics.checkNotNullParameter(itemId, "itemId");
        logEvent("feedback2", itemId);
    }

    public void logFeedback(String itemId) {
        Intrinsics.checkNotNullParameter(itemId, "itemId");
        logEvent("feedback", itemId);
    }

    public void logFileMarkClick(int categoryIndex, int fileTypeIndex) {
        // Builds the id from both index tables, so logFileMarkClick(10, 1) sends type "file" with
        // id "file_mark_click_recent_pdf".
        logEvent("file", new StringBuilder("file_mark_click_").append(categoryName(categoryIndex)).append('_').append(fileTypeName(fileTypeIndex)).toString());
    }

    public void logFileMore(String itemId) {
        Intrinsics.checkNotNullParameter(itemId, "itemId");
        logEvent("file_more", itemId);
    }

    public void logFileMoreClick(int categoryIndex, int fileTypeIndex) {
        logEvent("file", new StringBuilder("file_more_click_").append(categoryName(categoryIndex)).append('_').append(fileTypeName(fileTypeIndex)).toString());
    }

    public void logFileUnmarkClick(int categoryIndex, int fileTypeIndex) {
        logEvent("file", new StringBuilder("file_unmark_click_").append(categoryName(categoryIndex)).append('_').append(fileTypeName(fileTypeIndex)).toString());
    }

    public void logHome(String itemId) {
        Intrinsics.checkNotNullParameter(itemId, "itemId");
        logEvent("home", itemId);
    }

    public void logHomeAb(String itemId) {
        Intrinsics.checkNotNullParameter(itemId, "itemId");
        logEvent("home_ab", itemId);
    }

    public void logInquire(String from) {
        logEvent("inquire", from);
    }

    public void logLanguageChoose(String from) {
        logEvent("languagechoose", from);
    }

    public void logPermissionHome(String from) {
        logEvent("permission_home11", from);
    }

    public void logPermissionRate(String itemId) {
        Intrinsics.checkNotNullParameter(itemId, "itemId");
        logEvent("permission_rate", itemId);
    }

    public void logPermissionSd(String from) {
        logEvent("permission10_sd", from);
    }

    public void logPreviewMore(String itemId) {
        Intrinsics.checkNotNullParameter(itemId, "itemId");
        logEvent("preview_more", itemId);
    }

    public void logRate(String itemId) {
        Intrinsics.checkNotNullParameter(itemId, "itemId");
        logEvent("rate", itemId);
    }

    public void logEvent(String type, String itemId) {
        Intrinsics.checkNotNullParameter(itemId, "itemId");
        // Any one of these sends the record to the local path: no Firebase instance, analytics
        // turned off, or a debug build. A debug build therefore never reaches Firebase.
        if (AppState.firebaseAnalytics == null || !AppState.analyticsEnabled || DebugFlags.isDebug) {
            Context appContext = AppState.appContext;
            if (appContext != null) {
                // The file line is skipped when no application context is set yet, but the console
                // line below is still written.
                LogFileHelper.INSTANCE.appendLine(appContext, type + ' ' + itemId);
            }
            Logger.INSTANCE.log("NotLogEvent = " + type + ' ' + itemId);
            return;
        }
        Bundle bundle = new Bundle();
        // Maps type and itemId onto the content_type and item_id parameters, with a fixed category
        // and a zero value for every event.
        bundle.putString("content_type", type);
        bundle.putString("item_id", itemId);
        bundle.putString("item_category", "default");
        bundle.putLong("value", 0L);
        // Reads the static field again and null-checks it before use, rather than relying on the
        // check above.
        FirebaseAnalytics firebaseAnalytics = AppState.firebaseAnalytics;
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent("select_content", bundle);
        }
        // The "LogEvent" prefix marks records that went to Firebase, while "NotLogEvent" marks
        // local-only ones.
        Logger.INSTANCE.log("LogEvent = " + type + ' ' + itemId);
    }

    public void logScanPage(String from) {
        logEvent("scan_page", from);
    }

    public void logSidebar(String from) {
        logEvent("sidebar", from);
    }

    public void logSplash(String itemId) {
        Intrinsics.checkNotNullParameter(itemId, "itemId");
        logEvent("splash", itemId);
    }

    public void logSplashFirst(String itemId) {
        Intrinsics.checkNotNullParameter(itemId, "itemId");
        logEvent("splash_first", itemId);
    }

    public void logSplashItem(String itemId) {
        Intrinsics.checkNotNullParameter(itemId, "itemId");
        // Uses the same "splash" type as logSplash, so the two calls can be told apart only by
        // their itemId.
        logEvent("splash", itemId);
    }

    public void logViewEvent(String itemId) {
        Intrinsics.checkNotNullParameter(itemId, "itemId");
        logEvent("view", itemId);
    }

    /**
     * This is a second instance besides SHARED. The class keeps no per-instance state, so either
     * one behaves the same.
     */
    public static final EventLogger INSTANCE = new EventLogger();

    public final String fileTypeName(int i2) {
        // Maps 0 to "all", 1 to "pdf", 2 to "word", 3 to "excel", 4 to "ppt", 5 to "txt" and 7 to
        // "rtf". Index 6 and any other value, including negatives, fall through to "img".
        return i2 != 0 ? i2 != 1 ? i2 != 2 ? i2 != 3 ? i2 != 4 ? i2 != 5 ? i2 != 7 ? "img" : "rtf" : "txt" : "ppt" : "excel" : "word" : "pdf" : "all";
    }

    public final String categoryName(int i2) {
        // Maps 0 through 6 to all, pdf, word, excel, ppt, txt and img, and 10 through 13 to
        // recent, mark, dir and search. Any other index, such as 8, yields the literal text
        // "null".
        return i2 != 0 ? i2 != 1 ? i2 != 2 ? i2 != 3 ? i2 != 4 ? i2 != 5 ? i2 != 6 ? i2 != 10 ? i2 != 11 ? i2 != 12 ? i2 != 13 ? "null" : "search" : "dir" : "mark" : "recent" : "img" : "txt" : "ppt" : "excel" : "word" : "pdf" : "all";
    }
}
