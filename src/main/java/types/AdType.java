package types;

/**
 * The format of one waterfall entry, with the letter an order entry such as "a-s-h" names it by.
 */
public enum AdType {
    APP_OPEN("s"),
    INTERSTITIAL("i"),
    BANNER("b"),
    NATIVE("n"),
    /** An entry without an ad unit: it carries only a layout. */
    DEFAULT_TYPE("d");

    public final String code;

    AdType(String code) {
        this.code = code;
    }
}
