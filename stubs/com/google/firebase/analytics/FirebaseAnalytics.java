// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (Firebase Analytics SDK, not served
// on Maven Central). Records nothing: the app keeps AppState.firebaseAnalytics null, so
// EventLogger writes its events to the local log instead.
package com.google.firebase.analytics;

import android.os.Bundle;

public final class FirebaseAnalytics {

    public void logEvent(String name, Bundle params) {
    }
}
