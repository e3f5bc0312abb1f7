package feedbackevents;

/** Receives the feedback screen's event codes: 5 submit click, 6 submit done, 7 open. */
public interface FeedbackEventListener {
    void onEvent(int event);
}
