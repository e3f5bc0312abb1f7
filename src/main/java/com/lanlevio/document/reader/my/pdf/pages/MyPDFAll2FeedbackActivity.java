/*
 * Feedback screen built on FeedbackActivity that logs analytics for submit clicks, completed
 * submits and opens, each tagged with where the screen was opened from. The source comes from the
 * es_fr extra and sourceName turns it into a label. It also sets the toolbar and back listeners
 * and the input hint, and it dims the submit button to 0.3 whenever the superclass leaves it below
 * full alpha.
 */
package com.lanlevio.document.reader.my.pdf.pages;

import app.analytics.EventLogger;

import android.view.View;
import android.widget.EditText;

import com.lanlevio.document.reader.my.pdf.FeedbackActivity;
import com.lanlevio.document.reader.my.pdf.R;

import feedback.FeedbackManager;

import feedbackevents.FeedbackEventListener;

import app.click.DialogClickListener;

import ui.listeners.FeedbackClickListener;

public final class MyPDFAll2FeedbackActivity extends FeedbackActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.fb_activity_feedback;
    }

    @Override
    public void initView() {
        super.initView();
        // A missing extra gives -1, which sourceName labels "null".
        int source = getIntent().getIntExtra("es_fr", -1);
        // Replaces whatever listener the shared FeedbackManager held; events other than 5, 6 and 7
        // are ignored. For example, source 3 with event 6 logs "feedback_submit_done_rate_1".
        FeedbackManager.companion.getInstance().listener = new FeedbackEventListener() {
            @Override
            public void onEvent(int event) {
                EventLogger eventLogger;
                if (event == 5) {
                    eventLogger = EventLogger.SHARED;
                    eventLogger.logFeedback("feedback_submit_click_" + sourceName(MyPDFAll2FeedbackActivity.this, source));
                } else if (event == 6) {
                    eventLogger = EventLogger.SHARED;
                    eventLogger.logFeedback("feedback_submit_done_" + sourceName(MyPDFAll2FeedbackActivity.this, source));
                } else if (event == 7) {
                    eventLogger = EventLogger.SHARED;
                    eventLogger.logFeedback("feedback_open_" + sourceName(MyPDFAll2FeedbackActivity.this, source));
                }
            }
        };
        View toolbar = findViewById(R.id.ll_toolbar);
        if (toolbar != null) {
            toolbar.setOnClickListener(FeedbackClickListener.instance);
        }
        View backView = findViewById(R.id.iv_back);
        if (backView != null) {
            backView.setOnClickListener(new DialogClickListener(this, 3));
        }
        EditText input = (EditText) findViewById(R.id.et_input);
        if (input != null) {
            input.setHint(getString(R.string.scanner_please_tell_more_details));
        }
    }

    @Override
    public void refreshSubmitState() {
        super.refreshSubmitState();
        // Runs after the superclass updates the button; any alpha below 1 is forced to 0.3, while
        // full alpha is left alone.
        if (submitButton != null && submitButton.getAlpha() < (float) 1) {
            submitButton.setAlpha(0.3F);
        }

    }

    /**
     * Maps 2 to setting and 3 through 5 to rate_1 through rate_3; any other value yields the
     * literal "null".
     */
    public static final String sourceName(MyPDFAll2FeedbackActivity activity, int source) {
        String sourceLabel;
        switch (source) {
            case 2:
                sourceLabel = "setting";
                break;
            case 3:
                sourceLabel = "rate_1";
                break;
            case 4:
                sourceLabel = "rate_2";
                break;
            case 5:
                sourceLabel = "rate_3";
                break;
            default:
            {
                sourceLabel = "null";
            }
        }
        return sourceLabel;
    }
}
