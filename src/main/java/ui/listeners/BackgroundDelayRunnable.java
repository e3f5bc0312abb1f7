/*
 * A runnable whose behaviour is picked by type: type 0 writes one log line about the splash
 * screen's background delay, and any other value does nothing.
 */
package ui.listeners;

import com.lanlevio.document.reader.my.pdf.pages.SplashScreenMyPDF;

import log.Logger;

public final class BackgroundDelayRunnable implements Runnable {
    public final int type;

    public BackgroundDelayRunnable(int type) {
        this.type = type;
    }

    @Override
    public final void run() {
        // Only case 0 has work; other type values fall through the switch and return without
        // effect.
        switch (this.type) {
            case 0: {
                Logger.INSTANCE.log("all-reader-2---SplashScreenMyPDF: Background delay 500ms");
                return;
            }
        }
    }
}
