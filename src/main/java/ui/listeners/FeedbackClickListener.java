/*
 * A shared click listener whose onClick does nothing; instance is the single object callers reuse.
 */
package ui.listeners;

import android.view.View;

public final class FeedbackClickListener implements View.OnClickListener {
    public static final ui.listeners.FeedbackClickListener instance;

    static {
        instance = new FeedbackClickListener();
    }

    @Override
    public final void onClick(android.view.View it) {
    }
}
