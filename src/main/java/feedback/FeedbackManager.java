/*
 * One shared instance, reached through companion.getInstance(), holds a single public
 * FeedbackEventListener. onEvent forwards each code to that listener and drops codes while none is
 * set. Assigning listener again replaces the earlier one.
 */
package feedback;

import feedbackevents.FeedbackEventListener;

/** Holds the one listener that the feedback screen reports its events to. */
public final class FeedbackManager {
    public static final Companion companion = new Companion();
    private static final FeedbackManager INSTANCE = new FeedbackManager();

    public FeedbackEventListener listener;

    public void onEvent(int event) {
        FeedbackEventListener l = listener;
        if (l != null) {
            l.onEvent(event);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public FeedbackManager getInstance() {
            return INSTANCE;
        }
    }
}
