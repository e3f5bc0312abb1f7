/*
 * A posted task that dispatches on its code: code 1 treats the target as the language guide layout
 * and aligns the guide to its highlight, and any other code does nothing.
 */
package tasks;

import com.lanlevio.document.reader.my.pdf.pages.lan.SelectLanGuideLayout;

/**
 * code 1: places the language guide next to its highlighted view.
 */
public final class AlignGuideRunnable implements Runnable {
    public final Object target;
    public final int code;

    public AlignGuideRunnable(Object target, int code) {
        this.target = target;
        this.code = code;
    }

    @Override
    public void run() {
        if (code == 1) {
            ((SelectLanGuideLayout) target).alignGuideToHighLight();
        }
    }
}
