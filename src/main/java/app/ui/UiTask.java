/*
 * Combines several unrelated deferred UI actions into one Runnable, choosing the action by kind
 * and applying it to the target given at construction. Kind 0 clears an adapter's enabled flag.
 * Kind 1 moves a loading fragment either straight to the next step or through a new countdown
 * timer. Kind 2 clears a viewer's pending-hide flag, and the default case shows or hides the page
 * number according to the scroll handle. Because it changes view visibility, it must run on the
 * Android main thread.
 */
package app.ui;

import android.view.View;
import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lanlevio.document.reader.my.pdf.loadfile.LoadFileRepo;
import com.lanlevio.document.reader.my.pdf.main.loading.FirstLoadingFragment;
import com.lanlevio.document.reader.my.pdf.wps.BaseViewerActivity;
import com.lanlevio.document.reader.my.pdf.wps.wps.WPSViewerMyPDFActivity;
import com.lanlevio.document.reader.my.pdf.wps.wps.scroll.WPSViewerScrollHandleInter;
import com.drojian.pdfscanner.loglib.ErrorLogger;
import loading.LoadingTimer;

/**
 * Runs one of several small UI actions chosen by kind. The target must be the type that case casts
 * to, or run() throws ClassCastException: 0 BaseRecyclerAdapter, 1 FirstLoadingFragment, 2 BaseViewerActivity,
 * any other value WPSViewerMyPDFActivity.
 */
public final class UiTask implements Runnable {
    /**
     * Picks the branch in run() and never changes after construction.
     */
    public final int kind;
    public final Object target;

    public UiTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                BaseRecyclerAdapter adapter = (BaseRecyclerAdapter) target;
                adapter.enabled = false;
                return;
            }
            case 1: {
                FirstLoadingFragment fragment = (FirstLoadingFragment) target;
                FragmentActivity activity = fragment.getActivity();
                // Does nothing at all while getActivity() returns null, so minDelayPassed stays false.
                if (activity != null) {
                    // Set before the load check, so the fragment records that the minimum delay
                    // has passed whichever branch follows.
                    fragment.minDelayPassed = true;
                    // If loading has finished, the fragment moves on at once; otherwise a timer is
                    // started to wait for it.
                    if (LoadFileRepo.Companion.getInstance(activity).isLoaded()) {
                        fragment.goNext();
                    } else {
                        // Read again; no timer is started if it returns null.
                        FragmentActivity fragmentActivity = fragment.getActivity();
                        if (fragmentActivity != null) {
                            try {
                                CountDownTimer countDownTimer = fragment.countDownTimer;
                                // Any running timer is cancelled before it is replaced, so this
                                // path keeps only one timer counting down.
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                }
                                (fragment.countDownTimer = new LoadingTimer(fragmentActivity, fragment)).start();
                            } catch (Throwable t) {
                                // Failures while creating or starting the timer are logged under a
                                // short tag instead of being thrown.
                                ErrorLogger.log(t, "flfsccdt");
                            }
                        }
                    }
                }
                return;
            }
            case 2: {
                BaseViewerActivity baseViewerActivity = (BaseViewerActivity) target;
                baseViewerActivity.hideScheduled = false;
                return;
            }
            default: {
                WPSViewerMyPDFActivity viewer = (WPSViewerMyPDFActivity) target;
                // Nothing changes while the viewer has no scroll handle.
                WPSViewerScrollHandleInter pageHandle = viewer.scrollHandle;
                if (pageHandle != null) {
                    // Hidden when the scroll handle reports it should hide and shown otherwise; a
                    // missing page number view is ignored.
                    if (pageHandle.shouldHide()) {
                        TextView textView = viewer.pageNumberView;
                        if (textView != null) {
                            textView.setVisibility(View.GONE);
                        }
                    } else {
                        TextView pageNumber = viewer.pageNumberView;
                        if (pageNumber != null) {
                            pageNumber.setVisibility(View.VISIBLE);
                        }
                    }
                }
                return;
            }
        }
    }
}
