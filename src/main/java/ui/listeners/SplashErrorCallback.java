/*
 * Records the outcome of a load for the splash screen. Both failure and completion mark the load
 * as finished; a failure also stores "fail" as the result, but only when no result has been set
 * yet, so an earlier result is kept.
 */
package ui.listeners;

import com.lanlevio.document.reader.my.pdf.pages.SplashScreenMyPDF;

import callbacks.LoadCallback;

public final class SplashErrorCallback extends LoadCallback {
    public final SplashScreenMyPDF activity;

    @Override
    public void onFailure(String str) {
        boolean empty = false;
        CharSequence earlierResult = this.activity.loadResult;
        // A null result and a zero-length result both count as not set yet.
        if (earlierResult == null || earlierResult.length() == 0) {
            empty = true;
        }
        if (empty) {
            this.activity.loadResult = "fail";
        }
        // Set after loadResult, so code that sees loadFinished also sees the failure result.
        this.activity.loadFinished = true;
    }

    @Override
    public void onComplete() {
        this.activity.loadFinished = true;
    }

    public SplashErrorCallback(SplashScreenMyPDF splashScreenMyPDF) {
        this.activity = splashScreenMyPDF;
    }
}
