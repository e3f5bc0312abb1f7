package adconfig;

/**
 * When the last splash ad showed (cache of pref ad_pl_lsft, null until read) and the least time
 * before the next full-screen ad after it.
 */
public final class AdTimeConfig {
    public static Long lastSplashTime;
    public static long splashInterval = 30_000L;

    private AdTimeConfig() {
    }
}
