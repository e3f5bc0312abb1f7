package ui.listeners;

import android.view.View;

/**
 * A shared click listener whose onClick does nothing; instance is the single object callers reuse.
 */
public final class RateFeedbackClickListener implements View.OnClickListener {
    public static final ui.listeners.RateFeedbackClickListener instance;

    static {
        instance = new RateFeedbackClickListener();
    }

    @Override
    public final void onClick(android.view.View it) {
    }
}
