/*
 * Shows a looping Lottie loading animation as the pull-down header of a SmartRefreshLayout. The
 * layout reports state changes to onStateChanged. When the state becomes PullDownToRefresh, the
 * header makes the animation view visible. If nothing is already playing, it loads one of two
 * animation assets picked by type and loops it. onFinish cancels the animation, so each cycle runs
 * pull, play, finish, stop, while drag progress, colors and auto-open are ignored and the header
 * moves with the content as it is pulled.
 */
package com.lanlevio.document.reader.my.pdf.refresh;

import com.airbnb.lottie.LottieDrawable;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.lanlevio.document.reader.my.pdf.R;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public final class HomeRefreshHeader extends LinearLayout implements RefreshHeader {
    public final LottieAnimationView loadingView;
    /**
     * Chooses the animation asset: 0 selects refresh_loading.json and any other value selects
     * all_refresh_loading.json. It is read only when a new animation starts, so a change made
     * while one plays shows at the next pull.
     */
    public int type;

    @Override
    @SuppressLint({"RestrictedApi"})
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        Log.e("HomeRefreshHeader", "onStateChanged:" + newState);
        if (newState == RefreshState.PullDownToRefresh) {
            this.loadingView.setVisibility(View.VISIBLE);
            // Skips reloading while the animation is still running, so entering this state again
            // does not restart it from its first frame.
            if (!this.loadingView.isAnimating()) {
                if (this.type == 0) {
                    this.loadingView.setAnimation("refresh_loading.json");
                } else {
                    this.loadingView.setAnimation("all_refresh_loading.json");
                }
                // Loops until onFinish cancels it, however long the refresh takes.
                this.loadingView.setRepeatCount(LottieDrawable.INFINITE);
                this.loadingView.playAnimation();
            }
        }
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    @SuppressLint({"RestrictedApi"})
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        Log.e("HomeRefreshHeader", "onFinish");
        // Stops playback but leaves the view visible; returning 0 asks for no extra delay before
        // the header closes.
        this.loadingView.cancelAnimation();
        return 0;
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int extendHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        return false;
    }

    public HomeRefreshHeader(Context context, int type) {
        super(context);
        this.type = type;
        inflate(context, R.layout.layout_refresh_header, this);
        View lottieView = findViewById(R.id.lv_loading);
        this.loadingView = (LottieAnimationView) lottieView;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public View getView() {
        return this;
    }

    public final void setType(int i) {
        this.type = i;
    }

    public final int getType() {
        return this.type;
    }
}
