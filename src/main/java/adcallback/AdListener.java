package adcallback;

/**
 * Events of the app's ad placements. Every method is a no-op, so a listener overrides only the
 * events it needs.
 */
public class AdListener {
    /** A full-screen ad was shown (true) or could not be shown (false). */
    public void onShow(boolean isShow) {
    }

    /** A full-screen ad was closed; the argument tells whether it had been shown. */
    public void onClosed(boolean isShow) {
    }

    /** A banner or native slot was dismissed. */
    public void onDismissed() {
    }

    public void onClick() {
    }

    /** A banner or native slot got no ad. */
    public void onBannerError(String msg) {
    }

    /** A banner or native ad is in its container. */
    public void onBannerShown(boolean isNative) {
    }
}
