/*
 * Rating feedback screen on FeedbackActivity that adds five stars to the feedback form. initView
 * installs an event logger tagged by source, wires the toolbar, back and star listeners, then
 * applies the star count from the ei_rsc extra. applyRating keeps the star views and the rating
 * field in step. submitFeedback logs the rating before handing off to the superclass, and
 * refreshSubmitState collapses an invisible tip and forces a submit button below full alpha to
 * 0.2.
 */
package com.lanlevio.document.reader.my.pdf.pages;

import app.analytics.EventLogger;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.lanlevio.document.reader.my.pdf.FeedbackActivity;
import com.lanlevio.document.reader.my.pdf.R;

import feedback.FeedbackManager;

import feedbackevents.FeedbackEventListener;

import feedbackmodel.CommitType;

import java.util.ArrayList;
import java.util.List;

import app.click.DebugActionClickListener;
import app.click.DebugActionClickListener2;
import app.click.DebugDialogClickListener;
import app.click.DebugMultiActionClickListener;
import app.click.DebugRouteClickListener;
import app.click.RouterClickListener;


import ui.listeners.RateFeedbackClickListener;

public final class MyPDFAll2RateFeedbackActivity extends FeedbackActivity {

    public ImageView starView1, starView2, starView3, starView4, starView5;
    /**
     * Current star count, 0 to 5; 0 means no stars and suppresses the rating log in
     * submitFeedback.
     */
    public int rating = 0;

    @Override
    public int getLayoutResId() {
        return R.layout.fb_rate_activity_feedback;
    }

    @Override
    public void initView() {
        super.initView();
        int source = getIntent().getIntExtra("es_fr", -1);
        // Star count shown at start; an absent or out-of-range value falls to applyRating's
        // default and clears all stars.
        int defaultRating = getIntent().getIntExtra("ei_rsc", 0);
        // Replaces the shared FeedbackManager listener; events 5, 6 and 7 log submit click, submit
        // done and show under feedback2_, and other events are ignored.
        FeedbackManager.companion.getInstance().listener = new FeedbackEventListener() {
            @Override
            public void onEvent(int event) {
                EventLogger eventLogger;
                if (event == 5) {
                    eventLogger = EventLogger.SHARED;
                    eventLogger.logFeedback2(new StringBuilder("feedback2_submit_click_").append(MyPDFAll2RateFeedbackActivity.this.ratingLabel(source)).toString());
                } else if (event == 6) {
                    eventLogger = EventLogger.SHARED;
                    eventLogger.logFeedback2(new StringBuilder("feedback2_submit_done_").append(MyPDFAll2RateFeedbackActivity.this.ratingLabel(source)).toString());
                } else if (event == 7) {
                    eventLogger = EventLogger.SHARED;
                    eventLogger.logFeedback2(new StringBuilder("feedback2_show_").append(MyPDFAll2RateFeedbackActivity.this.ratingLabel(source)).toString());
                }
            }
        };
        View toolbar = findViewById(R.id.ll_toolbar);
        if (toolbar != null) {
            toolbar.setOnClickListener(RateFeedbackClickListener.instance);
        }
        View backView = findViewById(R.id.iv_back);
        if (backView != null) {
            backView.setOnClickListener(new DebugActionClickListener(this, 2));
        }
        EditText input = (EditText) findViewById(R.id.et_input);
        if (input != null) {
            input.setHint(getString(R.string.scanner_please_tell_more_details));
        }
        // Each star gets its own listener object and is stored in its field; the lookups are used
        // without null checks, so the layout must contain all five stars.
        ImageView starView = (ImageView) findViewById(R.id.rate_star_1);
        starView.setOnClickListener(new DebugActionClickListener2(this, 2));
        starView1 = starView;
        starView = (ImageView) findViewById(R.id.rate_star_2);
        starView.setOnClickListener(new DebugRouteClickListener(this, 2));
        starView2 = starView;
        starView = (ImageView) findViewById(R.id.rate_star_3);
        starView.setOnClickListener(new DebugMultiActionClickListener(this, 4));
        starView3 = starView;
        starView = (ImageView) findViewById(R.id.rate_star_4);
        starView.setOnClickListener(new DebugDialogClickListener(this, 3));
        starView4 = starView;
        starView = (ImageView) findViewById(R.id.rate_star_5);
        starView.setOnClickListener(new RouterClickListener(this, 3));
        starView5 = starView;
        applyRating(defaultRating);
    }

    @Override
    public void submitFeedback(String contactInformation, ArrayList<CommitType> commitTypeList, List<String> pictureList) {
        // Only ratings above 0 are logged, and any rating from 1 to 4 is reported as 1, so rating
        // 3 from source 2 logs "feedback2_rate_click_setting_1". The source here is the inherited
        // feedbackSource.
        if (rating > 0) {
            EventLogger eventLogger = EventLogger.SHARED;
            eventLogger.logFeedback2(new StringBuilder("feedback2_rate_click_").append(ratingLabel(feedbackSource)).append('_').append(rating == 5 ? "5" : "1").toString());
        }

        super.submitFeedback(contactInformation, commitTypeList, pictureList);
    }

    @Override
    public void refreshSubmitState() {
        // An INVISIBLE tip becomes GONE, together with its label, so it stops taking space; a
        // VISIBLE tip is left to the superclass.
        if (tipView != null && tipView.getVisibility() == View.INVISIBLE ) {
            tipView.setVisibility(View.GONE);
            if (tipLabelView != null) {
                tipLabelView.setVisibility(View.GONE);
            }
        }

        super.refreshSubmitState();
        // Any alpha below 1 after the superclass update is forced to 0.2.
        if (submitButton != null && submitButton.getAlpha() < (float) 1) {
            submitButton.setAlpha(0.2F);
        }

    }

    /**
     * Each set bit in i forces its star to false: 1 is star 1, 2 star 2, 4 star 3, 8 star 4 and 16
     * star 5. For example, 24 is 8 plus 16, which clears stars 4 and 5.
     */
    public static void setStarStates$default(MyPDFAll2RateFeedbackActivity activity, boolean star1, boolean star2, boolean star3, boolean star4, boolean star5, int i) {
        if ((i & 1) != 0) {
            star1 = false;
        }

        if ((i & 2) != 0) {
            star2 = false;
        }

        if ((i & 4) != 0) {
            star3 = false;
        }

        if ((i & 8) != 0) {
            star4 = false;
        }

        if ((i & 16) != 0) {
            star5 = false;
        }

        activity.setStarStates(star1, star2, star3, star4, star5);
    }

    /**
     * Lights the first value stars and stores value in rating. Each mask clears only stars already
     * passed as false; for example, 28 clears stars 3 to 5. Values outside 1 to 5 clear all stars
     * with mask 31 and set rating to 0.
     */
    public final void applyRating(int value) {
        switch (value) {
            case 1:
                setStarStates$default(this, true, false, false, false, false, 30);
                rating = 1;
                break;
            case 2:
                setStarStates$default(this, true, true, false, false, false, 28);
                rating = 2;
                break;
            case 3:
                setStarStates$default(this, true, true, true, false, false, 24);
                rating = 3;
                break;
            case 4:
                setStarStates$default(this, true, true, true, true, false, 16);
                rating = 4;
                break;
            case 5:
                this.setStarStates(true, true, true, true, true);
                rating = 5;
                break;
            default:
                setStarStates$default(this, false, false, false, false, false, 31);
                rating = 0;
                break;
        }

    }

    /**
     * Sets each star view's selected flag, skipping fields that are still null.
     */
    public final void setStarStates(boolean star1, boolean star2, boolean star3, boolean star4, boolean star5) {
        ImageView view = starView1;
        if (view != null) {
            view.setSelected(star1);
        }

        view = starView2;
        if (view != null) {
            view.setSelected(star2);
        }

        view = starView3;
        if (view != null) {
            view.setSelected(star3);
        }

        view = starView4;
        if (view != null) {
            view.setSelected(star4);
        }

        view = starView5;
        if (view != null) {
            view.setSelected(star5);
        }

    }

    @Override
    public Integer getPhotoItemLayout() {
        return R.layout.fb_item_rcv_photo_rate;
    }

    @Override
    public Integer getReasonItemLayout() {
        return R.layout.fb_item_rcv_reason_type_rate;
    }

    /**
     * Tapping the star equal to the current rating lowers it by one; otherwise the tapped value is
     * set. With rating 3, tapping 3 gives 2 and tapping 5 gives 5, and tapping 1 at rating 1
     * clears to 0.
     */
    public final void onStarTapped(int value) {
        if (rating == value) {
            applyRating(value - 1);
        } else {
            applyRating(value);
        }

    }

    /**
     * Same mapping as the plain feedback screen: 2 is setting, 3 through 5 are rate_1 through
     * rate_3, and anything else is "null".
     */
    public final String ratingLabel(int source) {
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
                sourceLabel = "null";
        }

        return sourceLabel;
    }
}
