package remote;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Remote Config: there is no server, so every value is the in-app default.
 * An empty order means "use the placement's built-in order".
 */
public final class RemoteConfig {
    /** The config once created; null before. */
    public static RemoteConfig config;
    public static final Provider provider = new Provider();

    /** In-app defaults; the key null stands for the ad order JSON. */
    private static final Map<String, String> DEFAULTS = new HashMap<>();

    static {
        DEFAULTS.put(null, "");
        DEFAULTS.put("home_test_group", "");
        DEFAULTS.put("home_ad_group", "");
        DEFAULTS.put("splash_ad_timeout", "3000");
        DEFAULTS.put("variant", "");
        DEFAULTS.put("banner_order", "");
        DEFAULTS.put("native_order", "");
    }

    public String homeTestGroup = DEFAULTS.get("home_test_group");
    public String homeAdGroup = DEFAULTS.get("home_ad_group");

    public static final class Provider {
        private Provider() {
        }

        public RemoteConfig get(Context context) {
            return getInstance();
        }
    }

    private RemoteConfig() {
    }

    public static synchronized RemoteConfig getInstance() {
        if (config == null) config = new RemoteConfig();
        return config;
    }

    /** The value of key, "" when there is none (never null). */
    public static String get(Context context, String key) {
        String value = DEFAULTS.get(key);
        return value == null ? "" : value;
    }

    /** No server to fetch from: the defaults stay. */
    public void fetch(Context context) {
        homeTestGroup = get(context, "home_test_group");
        homeAdGroup = get(context, "home_ad_group");
    }

    public long splashAdTimeout() {
        return Long.parseLong(get(null, "splash_ad_timeout"));
    }

    public String getVariant() {
        return get(null, "variant");
    }

    public String getBannerOrder() {
        return get(null, "banner_order");
    }

    public String getNativeOrder() {
        return get(null, "native_order");
    }
}
