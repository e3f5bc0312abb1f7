/*
 * Per-placement ad switches, each read under a short key from the ad config. Callers reach the
 * single instance through instance.get(). A placement is off only while debug mode is on and the
 * config holds 0 for its key.
 */
package settings;

import adconfig.AdConfig;

import android.content.Context;

import app.analytics.AppState;

/**
 * The per-placement ad switches. Each placement is on, unless the debug ad page has debug mode on
 * and its box for the placement off (key 0 in AdConfig.config()).
 */
public final class AdSettings {
    /**
     * Holder creates the single AdSettings once, so get() always returns the same object.
     */
    public static final Holder instance = new Holder();

    public static final class Holder {
        private final AdSettings settings = new AdSettings();

        private Holder() {
        }

        public AdSettings get() {
            return settings;
        }
    }

    private AdSettings() {
    }

    private boolean on(String key) {
        Context context = AppState.appContext;
        // Until the app context has been set, every placement counts as on.
        if (context == null) return true;
        AdConfig config = AdConfig.get(context);
        // For example, with debug mode off any key gives true. With debug on, "flb" set to 0 gives
        // false. A missing key defaults to 1 and stays on.
        return !config.isDebugMode() || config.config().optInt(key, 1) != 0;
    }

    public boolean isFileBannerEnabled() {
        return on("flb");
    }

    public boolean isFileListInterstitialEnabled() {
        return on("flf");
    }

    public boolean isFileNativeBannerEnabled() {
        return on("flnb");
    }

    public boolean isHomeNativeBannerEnabled() {
        return on("hlnb");
    }

    public boolean isMainBannerEnabled() {
        return on("vtb");
    }

    public boolean isMainInterstitialEnabled() {
        return on("hf");
    }

    public boolean isOpenAdEnabled() {
        return on("opa");
    }

    public boolean getExitPreview() {
        return on("tpf");
    }

    public boolean getHomeGrid() {
        return on("cls");
    }

    public boolean getSplash() {
        return on("sf");
    }

    public boolean getThirdPartySplash() {
        return on("tsf");
    }
}
