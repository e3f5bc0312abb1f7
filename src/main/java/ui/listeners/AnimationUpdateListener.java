/*
 * A shared listener that ignores every animation frame; instance is the single object callers
 * reuse.
 */
package ui.listeners;

import android.animation.ValueAnimator;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public static final ui.listeners.AnimationUpdateListener instance;

    static {
        instance = new AnimationUpdateListener();
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator it) {
    }
}
