package app.session;

/**
 * The ad orders the server gave this session: key1 for native slots, key2 for full-screen ones.
 * There is no ad server in this build, so current stays null.
 */
public final class Session {
    public static Session current;

    private final String key1;
    private final String key2;

    public Session(String key1, String key2) {
        this.key1 = key1;
        this.key2 = key2;
    }

    public String getKey1() {
        return key1;
    }

    public String getKey2() {
        return key2;
    }
}
