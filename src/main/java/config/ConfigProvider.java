package config;

import android.content.Context;
import settings.PrefsHelper;

/**
 * The app's settings as values, read once from PrefsHelper and kept in memory: open count, user
 * age, "new" badge, last index load time, permission state, icon style, viewer mode and sort order.
 */
public final class ConfigProvider {

    public static final Companion Companion = new Companion();
    public static final Companion companion = Companion;

    private static volatile ConfigProvider provider;

    public Context context;
    public Integer openCount;
    public Integer permissionState;
    public String iconStyle = "0";
    public String sortContentType = "file_date";
    public String sortOrderType = "des";

    private ConfigProvider(Context context) {
        this.context = context;
        update();
    }

    public static ConfigProvider getInstance(Context context) {
        return Companion.getInstance(context);
    }

    private PrefsHelper prefs() {
        return PrefsHelper.getInstance(context);
    }

    /** Reads the stored values again (after a language change or a write by another screen). */
    public void update() {
        PrefsHelper prefs = prefs();
        openCount = prefs.getInt("pi_oft", 0);
        permissionState = prefs.getInt("pi_isml", 0);
        iconStyle = prefs.getString("ps_is", "0");
        String sort = prefs.getString("pi_st", null);
        if (sort != null && sort.contains(",")) {
            sortContentType = sort.substring(0, sort.indexOf(','));
            sortOrderType = sort.substring(sort.indexOf(',') + 1);
        }
    }

    public int readOpenCount() {
        if (openCount == null) {
            openCount = prefs().getInt("pi_oft", 0);
        }
        return openCount;
    }

    public int getOpenCount() {
        return readOpenCount();
    }

    /** A user whose first start lies more than a day back. */
    public boolean isOldUser() {
        long first = prefs().getLong("pl_fst", 0L);
        return first > 0L && System.currentTimeMillis() - first > 24L * 60 * 60 * 1000;
    }

    public void setNewBadgeVisible(boolean visible) {
        prefs().putBoolean("pb_nbv", visible);
    }

    /** How long the last full index load took, in ms (0 before the first one). */
    public long getLastLoadTime() {
        return prefs().getLong("pl_llt", 0L);
    }

    public void setLastLoadTime(long millis) {
        prefs().putLong("pl_llt", millis);
    }

    /** 0 continuous vertical, 1 page by page horizontal. */
    public int getViewMode() {
        return prefs().getInt("pi_vm", 0);
    }

    public void setViewMode(int mode) {
        prefs().putInt("pi_vm", mode);
    }

    public String getSortContentType() {
        return sortContentType;
    }

    public String getSortOrderType() {
        return sortOrderType;
    }

    /** Debug delay of the test loading dialog, in ms (0 = the dialog's own timeout). */
    public long getDelayMillis() {
        return prefs().getLong("dpl_ldt", 0L);
    }

    public static final class Companion {
        private Companion() {
        }

        /** The provider of this application (a new application, as in tests, gets its own); null: the one built before. */
        public ConfigProvider getInstance(Context context) {
            ConfigProvider current = provider;
            Context app = context == null ? null : context.getApplicationContext() != null ? context.getApplicationContext() : context;
            if (current == null || app != null && current.context != app) {
                synchronized (ConfigProvider.class) {
                    current = provider;
                    if (current == null || app != null && current.context != app) {
                        current = new ConfigProvider(app);
                        provider = current;
                    }
                }
            }
            return current;
        }

        public ConfigProvider get(Context context) {
            return getInstance(context);
        }
    }
}
