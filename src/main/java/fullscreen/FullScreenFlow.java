/*
 * load() fills items with the owner's units and starts loadNext(), which issues one request at a
 * time: an app-open request for APP_OPEN entries and an interstitial request for the rest. Each
 * failed request moves on to the next entry. The first success is stored by onLoaded(), which sets
 * ready; show() takes that ad exactly once and reports its lifecycle back through the owner's
 * dispatch methods. release() discards the ad and clears both flags, so the next load() starts a
 * fresh pass.
 */
package fullscreen;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;

import model.AdItem;
import types.AdType;

/**
 * The waterfall of one full-screen placement: loads its units one after another until one fills,
 * holds the loaded ad and shows it once.
 */
public final class FullScreenFlow {
    /** True while a full-screen ad of any placement is on screen. */
    public static volatile boolean showing;

    private final BaseInterstitialAd owner;
    public final ArrayList<AdItem> items = new ArrayList<>();
    public boolean isLoading;
    public boolean ready;
    private Object ad;
    private int next;
    private Context context;

    FullScreenFlow(BaseInterstitialAd owner) {
        this.owner = owner;
    }

    void load(Context ctx) {
        // A second load() while a request is in flight or an ad is waiting does nothing, so a pass
        // is never restarted midway; after show() or release() clears ready, loading can start
        // again.
        if (isLoading || ready) return;
        context = ctx.getApplicationContext();
        items.clear();
        items.addAll(owner.getAdUnits(ctx));
        next = 0;
        isLoading = true;
        loadNext();
    }

    private void loadNext() {
        while (next < items.size()) {
            // next is advanced before the request goes out, so the failure callback resumes at the
            // following entry. Example with units [A without unitId, B, C]: A is skipped and B is
            // requested; if B fails, loadNext() runs again and requests C; if C also fails, next
            // equals the size and the loop ends.
            AdItem item = items.get(next++);
            if (item == null || item.request == null || TextUtils.isEmpty(item.request.unitId)) continue;
            if (item.type == AdType.APP_OPEN) {
                AppOpenAd.load(context, item.request.unitId, item.request.build(), new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd loaded) {
                        onLoaded(loaded);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        loadNext();
                    }
                });
            } else {
                InterstitialAd.load(context, item.request.unitId, item.request.build(), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd loaded) {
                        onLoaded(loaded);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        loadNext();
                    }
                });
            }
            return;
        }
        // every unit failed
        isLoading = false;
    }

    private void onLoaded(Object loaded) {
        ad = loaded;
        ready = true;
        isLoading = false;
    }

    /**
     * Shows the loaded ad on the activity. Without one the listeners hear "not shown" and "closed",
     * so a screen that waits on the ad goes on.
     */
    public boolean show(Activity activity) {
        Object shown = ad;
        if (!ready || shown == null || activity == null) {
            owner.dispatchNotShown();
            return false;
        }
        // Clearing the ad before showing makes it single-use: a second show() takes the not-ready
        // branch and reports "not shown".
        ad = null;
        ready = false;
        FullScreenContentCallback callback = new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                showing = true;
                owner.dispatchShow(true);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                showing = false;
                owner.dispatchNotShown();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                showing = false;
                owner.dispatchClosed(true);
            }

            @Override
            public void onAdClicked() {
                owner.dispatchClick();
            }
        };
        // Any stored ad that is not an AppOpenAd is treated as an InterstitialAd, matching the two
        // load paths.
        if (shown instanceof AppOpenAd) {
            ((AppOpenAd) shown).setFullScreenContentCallback(callback);
            ((AppOpenAd) shown).show(activity);
        } else {
            ((InterstitialAd) shown).setFullScreenContentCallback(callback);
            ((InterstitialAd) shown).show(activity);
        }
        return true;
    }

    /** Drops the loaded ad and stops waiting for a load. */
    public void release(Activity activity) {
        ad = null;
        ready = false;
        isLoading = false;
    }
}
