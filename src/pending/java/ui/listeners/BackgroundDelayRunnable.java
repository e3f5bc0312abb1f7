package ui.listeners;

import com.lanlevio.document.reader.my.pdf.pages.SplashScreenMyPDF;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

import log.Logger;

public final class BackgroundDelayRunnable implements Runnable {
    /**
     * The shared instance uses type 1, so it always takes the default branch.
     */
    public static final ui.listeners.BackgroundDelayRunnable instance = new ui.listeners.BackgroundDelayRunnable(1);
    public final int type;

    public BackgroundDelayRunnable(int type) {
        this.type = type;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                int requestCode = SplashScreenMyPDF.REQUEST_CODE;
                // Type 0 only writes a log line; it changes no state.
                Logger.INSTANCE.log("all-reader-2---SplashScreenMyPDF: Background delay 500ms");
                return;
            }
            default: {
                int value = AlarmManagerSchedulerBroadcastReceiver.a;
                return;
            }
        }
    }
}
