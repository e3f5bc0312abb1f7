package ads;

import android.content.Context;

import fullscreen.FullScreenFlow;

/**
 * Tells whether a full-screen ad is on screen, so taps meant for the screen below are ignored.
 */
public final class AdController {
    private static final AdController INSTANCE = new AdController();

    private AdController() {
    }

    public static AdController getInstance(Context context) {
        return INSTANCE;
    }

    public boolean isAdShowing() {
        return FullScreenFlow.showing;
    }
}
