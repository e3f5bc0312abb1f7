package source;

/**
 * The lead options entry of an interstitial unit list: whether the list serves a splash page.
 */
public final class PlaceholderSource {
    public final boolean splash;

    public PlaceholderSource(boolean splash) {
        this.splash = splash;
    }
}
