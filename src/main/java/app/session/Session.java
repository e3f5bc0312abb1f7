package app.session;

/**
 * The ad orders the server gave this session: nativeOrder for native slots, fullScreenOrder for
 * full-screen ones.
 * There is no ad server in this build, so current stays null.
 */
public final class Session {
    public static Session current;

    private final String nativeOrder;
    private final String fullScreenOrder;

    public Session(String nativeOrder, String fullScreenOrder) {
        this.nativeOrder = nativeOrder;
        this.fullScreenOrder = fullScreenOrder;
    }

    public String getNativeOrder() {
        return nativeOrder;
    }

    public String getFullScreenOrder() {
        return fullScreenOrder;
    }
}
