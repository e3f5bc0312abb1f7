/*
 * Base for ad placeholder views. On construction it inflates the subclass layout into itself,
 * finds the Lottie view with id lav_loading, loads the subclass animation file, loops it forever
 * and starts it. Subclasses supply only the layout and the animation file, and stopAnimation
 * cancels playback later.
 */
package com.lanlevio.document.reader.my.pdf.ad.loading;

import com.airbnb.lottie.LottieDrawable;
import android.content.Context;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.lanlevio.document.reader.my.pdf.R;
import com.drojian.pdfscanner.loglib.ErrorLogger;

public abstract class AdLoadingView extends ConstraintLayout {


    public LottieAnimationView loadingView;

    public AdLoadingView(Context context) {
        super(context);
        // Any failure while inflating or loading the animation is logged and swallowed, so
        // construction still returns a view, possibly with loadingView null.
        try {
            LayoutInflater inflater = LayoutInflater.from(context);
            // getLayoutId and getLottieResFile run inside the superclass constructor, before
            // subclass fields are assigned, so overrides must not read those fields.
            inflater.inflate(getLayoutId(), this, true);
            loadingView = findViewById(R.id.lav_loading);
            if (loadingView != null) {
                loadingView.setAnimation(getLottieResFile());
            }

            if (loadingView != null) {
                // repeat forever
                loadingView.setRepeatCount(LottieDrawable.INFINITE);
            }

            if (loadingView != null) {
                loadingView.playAnimation();
            }
        } catch (Throwable e) {
            ErrorLogger.log(e, "alvcs");
        }
    }

    public abstract String getLottieResFile();

    public abstract int getLayoutId();

    /**
     * stop the loading view animation
     */
    public final void stopAnimation() {
        try {
            if (loadingView != null) {
                loadingView.cancelAnimation();
            }
        } catch (Throwable e) {
            ErrorLogger.log(e, "alvcsl");
        }
    }

}
