/*
 * Shows the file-list banner ad inside the activity's ad container when run, typically posted to
 * run later. The activity is checked first because by the time this runs it may be closing; if so,
 * or if the container is absent, nothing is shown.
 */
package ui.listeners;

import android.widget.LinearLayout;

import com.lanlevio.document.reader.my.pdf.pages.SelectRecentAndBookmarkFileMyPDFActivity;

import ads.FileListBannerAd;

public final class AdBannerRunnable implements Runnable {
    public final SelectRecentAndBookmarkFileMyPDFActivity activity;

    @Override
    public final void run() {
        // Stops here if the activity is finishing or destroyed, so no ad is attached to a screen
        // that is going away.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        LinearLayout adContainer = activity.adLayout;
        // adLayout can be null, for example before the layout is set up, so the banner is only
        // requested when a container exists.
        if (adContainer != null) {
            SelectRecentAndBookmarkFileMyPDFActivity selectRecentAndBookmarkFileMyPDFActivity = activity;
            FileListBannerAd.companion.get(selectRecentAndBookmarkFileMyPDFActivity).showBanner(selectRecentAndBookmarkFileMyPDFActivity, adContainer);
        }
    }

    public AdBannerRunnable(SelectRecentAndBookmarkFileMyPDFActivity selectRecentAndBookmarkFileMyPDFActivity) {
        this.activity = selectRecentAndBookmarkFileMyPDFActivity;
    }
}
