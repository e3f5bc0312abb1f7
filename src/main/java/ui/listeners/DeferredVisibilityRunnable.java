/*
 * One runnable class for two deferred jobs, chosen by type when it runs. Type 0 treats target as
 * the splash screen and resumes its launch. Any other type treats target as the PDF viewer and
 * shows or hides its progress text depending on whether the document fits the view. The
 * constructor accepts any BaseActivity, so the type given must match the activity passed or the
 * cast in run fails.
 */
package ui.listeners;

import android.view.View;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;

import com.lanlevio.document.reader.my.pdf.pages.SplashScreenMyPDF;
import com.lanlevio.document.reader.my.pdf.wps.pdf.MyPDFViewerActivity;

import base.BaseActivity;

public final class DeferredVisibilityRunnable implements Runnable {
    public final int type;
    public final Object target;

    /**
     * Casts target according to type, so a mismatched pair throws ClassCastException here rather
     * than at construction.
     */
    @Override
    public final void run() {
        int visibility;
        switch (this.type) {
            case 0:
                SplashScreenMyPDF self = (SplashScreenMyPDF) this.target;
                self.continueLaunch();
                return;
            default:
                MyPDFViewerActivity viewerActivity = (MyPDFViewerActivity) this.target;
                PDFView pdfView = viewerActivity.pdfView;
                // Without a PDF view there is nothing to measure, so the progress text is left as
                // it is.
                if (pdfView != null) {
                    // When the whole document fits in the view the progress text is made
                    // INVISIBLE, which keeps its space in the layout, unlike GONE; otherwise it is
                    // made VISIBLE.
                    boolean hidden = pdfView.documentFitsView();
                    TextView textView = viewerActivity.progressView;
                    if (hidden) {
                        if (textView == null) {
                            return;
                        }
                        visibility = View.INVISIBLE;
                    } else {
                        if (textView == null) {
                            return;
                        }
                        visibility = View.VISIBLE;
                    }
                    textView.setVisibility(visibility);
                    return;
                }
                return;
        }
    }

    public DeferredVisibilityRunnable(BaseActivity activity, int type) {
        this.type = type;
        this.target = activity;
    }
}
