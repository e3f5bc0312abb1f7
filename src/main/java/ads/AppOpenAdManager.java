/*
 * Manages one app-open ad that reacts to activity lifecycle callbacks. getAdUnits builds three
 * app-open request items and an order string from remote config, with a random chance per entry,
 * and passes both to AdTimer. On create and resume, the activity goes through shouldShow or
 * isAllowedToShow before showAd or adFlow.show runs. The constructor's listener reloads after a
 * close or a failed show. A dismissal reported by any of the four ad singletons registered in
 * onActivityCreated sets skip, which passes over the next resume's show attempt once.
 * TimeUtils.lastTimestamp is a strictly increasing clock that the interstitial classes also
 * advance.
 */
package ads;

import app.analytics.AppState;
import app.analytics.EventLogger;

import billing.PurchaseManager;

import consent.ConsentHelper;

import fullscreen.BaseAppOpenAd;

import adcallback.AdListener;

import model.AdItem;

import ordering.OrderHelper;

import remote.RemoteConfig;

import request.AdRequestBuilder;

import session.SessionTracker;

import time.TimeUtils;

import timing.AdTimer;

import types.AdType;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.lanlevio.document.reader.my.pdf.FeedbackActivity;
import com.lanlevio.document.reader.my.pdf.MainMyPDFActivity;
import com.lanlevio.document.reader.my.pdf.pages.SplashScreenMyPDF;
import com.google.android.gms.ads.AdActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AppOpenAdManager extends BaseAppOpenAd {

    /**
     * Written only inside the synchronized block of Companion.getInstance. It is volatile so an
     * unlocked read sees a fully constructed manager.
     */
    public static volatile AppOpenAdManager instance;
    public static final Companion companion = new Companion();

    public static AppOpenAdManager getInstance(Context context) {
        return companion.getInstance(context);
    }
    /**
     * Stamp from the strictly increasing TimeUtils clock, taken on the last resume that passed the
     * readiness and permission checks. isThrottled measures from it.
     */
    public long lastShownTime;

    @Override
    public String getName() {
        return "App Open Ad";
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Double-checked locking: the unlocked read avoids the lock once the manager exists. The
         * second read inside the lock stops two threads that both saw null from building two
         * managers. Later callers' contexts are ignored.
         */
        public AppOpenAdManager getInstance(Context context) {
            AppOpenAdManager appOpenAd = instance;
            if (appOpenAd == null) {
                synchronized (this) {
                    appOpenAd = instance;
                    if (appOpenAd == null) {
                        appOpenAd = new AppOpenAdManager(context);
                        instance = appOpenAd;
                    }
                }
            }
            return appOpenAd;
        }

        public AppOpenAdManager get(Context context) {
            return getInstance(context);
        }
    }

    /**
     * Units are always added in the order h, m, r. The order string comes from the "AD_OPEN" key,
     * or from defaults. The returned list is empty when no remote variant is set and
     * OrderHelper.isBlocked is true.
     */
    @Override
    public ArrayList<AdItem> getAdUnits(Context context) {
        String order;
        RemoteConfig config = RemoteConfig.config;
        if (config != null) {
            order = config.getVariant();
        } else {
            order = null;
        }
        ConsentHelper.init(context);
        ArrayList<AdItem> items = new ArrayList<AdItem>();
        if (!TextUtils.isEmpty("ca-app-pub-0000000000000000/0000000001")) {
            AdRequestBuilder builder = new AdRequestBuilder("ca-app-pub-0000000000000000/0000000001");
            // Each request carries its unit id under both extras keys, "adh_id" and "ads_id".
            builder.extras.putString("adh_id", "ca-app-pub-0000000000000000/0000000001");
            builder.extras.putString("ads_id", "ca-app-pub-0000000000000000/0000000001");
            items.add(new AdItem(AdType.APP_OPEN, "h", builder));
        }
        if (!TextUtils.isEmpty("ca-app-pub-0000000000000000/0000000002")) {
            AdRequestBuilder builder = new AdRequestBuilder("ca-app-pub-0000000000000000/0000000002");
            builder.extras.putString("adh_id", "ca-app-pub-0000000000000000/0000000002");
            builder.extras.putString("ads_id", "ca-app-pub-0000000000000000/0000000002");
            items.add(new AdItem(AdType.APP_OPEN, "m", builder));
        }

        if (!TextUtils.isEmpty("ca-app-pub-0000000000000000/0000000003")) {
            AdRequestBuilder builder = new AdRequestBuilder("ca-app-pub-0000000000000000/0000000003");
            builder.extras.putString("adh_id", "ca-app-pub-0000000000000000/0000000003");
            builder.extras.putString("ads_id", "ca-app-pub-0000000000000000/0000000003");
            items.add(new AdItem(AdType.APP_OPEN, "r", builder));
        }
        String localOrder = "";
        // configJson is parsed as a JSON object. If that parse fails in the outer try, localOrder
        // stays "" and the defaults below apply.
        String configJson = RemoteConfig.get(context, null);
        if (!configJson.equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(configJson);
                jsonObject.has("AD_OPEN");
                if (jsonObject.has("AD_OPEN")) {
                    String openOrder = jsonObject.getString("AD_OPEN");
                    // The AD_OPEN value is a string that holds a JSON array, so it is read with
                    // getString and parsed a second time.
                    JSONArray jsonArray = new JSONArray(openOrder);
                    JSONArray keptEntries = new JSONArray();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each entry has its own try. A missing percent such as "x:" or a
                        // non-numeric one such as "x:ab" throws here, and only that entry is
                        // dropped.
                        try {
                            String loader = jsonArray.getString(i);
                            // An entry "name:percent" is kept only with the given percent chance
                            if (loader.contains(":")) {
                                String[] parts = TextUtils.split(loader, ":");
                                int percent = Integer.parseInt(parts[1].trim());
                                boolean skipEntry = false;

                                // randomNumber is 1..100 and the entry survives when randomNumber <=
                                // percent. "x:30" is kept in about 30 of 100 builds, a percent of
                                // 100 or more always keeps it, and 0 or less always drops it.
                                int randomNumber = new Random().nextInt(100) + 1;
                                if (randomNumber > percent) {
                                    skipEntry = true;
                                }

                                if (skipEntry) {
                                    continue;
                                }
                                // Only the trimmed name before the colon is stored, so "x:30"
                                // becomes "x". Any parts after parts[1] are ignored.
                                loader = parts[0].trim();
                            }
                            keptEntries.put(loader);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                    localOrder = keptEntries.toString();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        // If every entry was dropped, localOrder is "[]", which is not empty, so the defaults are not
        // used in that case.
        if (TextUtils.isEmpty(localOrder)) {
            JSONArray jsonArray = new JSONArray();
            jsonArray.put("a-s-h");
            jsonArray.put("a-s-m");
            jsonArray.put("a-s-r");
            localOrder = jsonArray.toString();
        }

        // AdTimer.load receives the full item list and the local order, before any remote merge or
        // clearing.
        AdTimer.load(context, items, localOrder);

        String finalOrder = localOrder;

        // With no remote variant, the local order is used unchanged and the list is emptied if
        // OrderHelper.isBlocked. With a variant, the two orders are merged and all items are kept.
        if (TextUtils.isEmpty(order)) {
            if (OrderHelper.isBlocked(context)) {
                items.clear();
            }
        } else {
            finalOrder = OrderHelper.merge(order, localOrder);
        }
        // store receives the same list object that is returned, which may have been cleared above.
        AdTimer.store(finalOrder, items);
        return items;
    }

    /**
     * On a failed show or on close, the next ad is loaded.
     */
    public AppOpenAdManager(Context context) {
        super(context);

        register(new AdListener() {
            @Override
            public void onShow(boolean success) {
                if (success) {
                    EventLogger.SHARED.logEvent("open_ads", "ad_open_show");
                } else {
                    // A failed show starts a fresh load, so a later resume can find an ad ready.
                    loadAd();
                }
            }

            @Override
            public void onClosed(boolean success) {
                loadAd();
            }
        });

    }

    /**
     * Set by dismissCallback and reset by the next onActivityResumed, which then passes over the
     * show attempt and the lastShownTime stamp once.
     */
    public boolean skip;

    /**
     * This one listener object is handed to the four ad singletons in onActivityCreated. Only
     * onDismissed is overridden.
     */
    public AdListener dismissCallback = new AdListener() {
        @Override
        public void onDismissed() {
            skip = true;
        }
    };

    @Override
    public void onActivityCreated(Activity curShowedActivity) {
        SessionTracker.INSTANCE.track(curShowedActivity);
        activityRef = new WeakReference<>(curShowedActivity);

        // Runs on every activity creation, each time with the same dismissCallback. getInstance
        // creates any of these singletons that do not exist yet.
        HomeGridAds.companion.getInstance(curShowedActivity).register(dismissCallback);
        FileListBannerAd.companion.getInstance(curShowedActivity).register(dismissCallback);
        MainBannerAd.companion.getInstance(curShowedActivity).register(dismissCallback);
        FileListNativeBannerAd.companion.getInstance(curShowedActivity).register(dismissCallback);

        // Creation uses the looser shouldShow check, so FeedbackActivity and MainMyPDFActivity are
        // not excluded here.
        if (shouldShow(curShowedActivity)) showAd(curShowedActivity);

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    /**
     * Refuses when disabled, and on splash, feedback and AdActivity screens. On MainMyPDFActivity
     * it also refuses for pro users, during a purchase, or while AppState.inAdFlow is set. The
     * final check compares the class name with the package name with String.contains.
     */
    public final boolean isAllowedToShow(Activity curShowedActivity) {
        if (!enabled) return false;
        if (curShowedActivity instanceof SplashScreenMyPDF) return false;
        if (curShowedActivity instanceof FeedbackActivity) return false;
        if (curShowedActivity instanceof AdActivity) return false;

        if (curShowedActivity instanceof MainMyPDFActivity) {
            PurchaseManager.Companion PurchaseManager_Companion = PurchaseManager.companion;
            if (PurchaseManager_Companion.getState(curShowedActivity).isPro()) return false;
            if (PurchaseManager_Companion.getState(curShowedActivity).purchasing) return false;

            if (AppState.inAdFlow) return false;
        }

        String name = curShowedActivity.getComponentName()
                .getClassName();

        String pkgName = curShowedActivity.getPackageName();

        // Example: class "com.app.x.HomeActivity" in package "com.app.x" passes. An activity class
        // from a library package fails.
        return name.contains(pkgName);
    }

    /**
     * True within 700 ms of lastShownTime. Example: lastShownTime 10000 and now 10500 gives 500 <
     * 700, so it is throttled. Calling it also advances TimeUtils.lastTimestamp.
     */
    public final boolean isThrottled() {
        // Timestamps handed out by TimeUtils are kept strictly increasing
        long now = System.currentTimeMillis();
        long last = TimeUtils.lastTimestamp;
        if (now <= last) {
            now = last + 1;
        }
        TimeUtils.lastTimestamp = now;

        return (now - lastShownTime) < 700;
    }

    @Override
    public void onActivityResumed(Activity curShowedActivity) {
        // A pending skip is consumed here, so only one resume after a dismissal is passed over.
        if (skip) {
            skip = false;
        } else {
            if (isReady(curShowedActivity) && isAllowedToShow(curShowedActivity)) {
                if (enabled) {
                    activityRef = new WeakReference<>(curShowedActivity);

                    if (this.isReady(curShowedActivity)) {
                        // A ready ad is shown through adFlow. Otherwise a load in progress is
                        // marked pending with showPending, or a new load is started.
                        adFlow.show(curShowedActivity);
                    } else if (adFlow.isLoading) {
                        showPending();
                    } else {
                        loadAd();
                    }
                }

                // lastShownTime is stamped whenever both checks passed. It uses the same strictly
                // increasing clock as isThrottled, so a call to isThrottled right after sees a
                // difference of at least 1.
                long now = System.currentTimeMillis();
                long last = TimeUtils.lastTimestamp;
                if (now <= last) {
                    now = last + 1;
                }
                TimeUtils.lastTimestamp = now;
                lastShownTime = now;
            }
        }
        // Runs on every resume, including a skipped one, so showAd is still tried after a
        // dismissal.
        if (shouldShow(curShowedActivity)) showAd(curShowedActivity);
    }

    /**
     * Uses the same package-name test as isAllowedToShow, but without its FeedbackActivity,
     * MainMyPDFActivity, purchase and inAdFlow checks.
     */
    public final boolean shouldShow(Activity activity) {
        if (!enabled) return false;
        if (activity instanceof SplashScreenMyPDF) return false;
        if (activity instanceof AdActivity) return false;

        String name = activity.getComponentName()
                .getClassName();

        String pkgName = activity.getPackageName();

        return name.contains(pkgName);

    }
}
