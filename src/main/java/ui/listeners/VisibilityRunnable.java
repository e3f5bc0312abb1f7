/*
 * One runnable class for two visibility jobs, chosen by type. Type 0 treats target as the splash
 * screen and makes its icon visible. Any other type treats target as the WPS scroll handle and
 * sets its text to GONE when shouldHide returns true, or VISIBLE otherwise. The object given must
 * match the type or the cast in run fails.
 */
package ui.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlevio.document.reader.my.pdf.pages.SplashScreenMyPDF;
import com.lanlevio.document.reader.my.pdf.wps.wps.scroll.WPSViewerScrollHandleInter;

public final class VisibilityRunnable implements Runnable {
    public final int type;
    public final Object target;

    @Override
    public final void run() {
        int visibility;
        switch (this.type) {
            case 0: {
                SplashScreenMyPDF self = (SplashScreenMyPDF) this.target;
                // The icon can be null, in which case nothing changes.
                ImageView imageView = self.iconView;
                if (imageView != null) {
                    imageView.setVisibility(View.VISIBLE);
                }
                return;
            }
            default: {
                WPSViewerScrollHandleInter self = (WPSViewerScrollHandleInter) this.target;
                TextView textView;
                // GONE, unlike INVISIBLE, also frees the text's space in the layout.
                if (self.shouldHide()) {
                    textView = self.textView;
                    // A missing text view ends the call with no change in either branch.
                    if (textView == null) {
                        return;
                    }
                    visibility = View.GONE;
                } else {
                    textView = self.textView;
                    if (textView == null) {
                        return;
                    }
                    visibility = View.VISIBLE;
                }
                textView.setVisibility(visibility);
                return;
            }
        }
    }

    public VisibilityRunnable(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }
}
