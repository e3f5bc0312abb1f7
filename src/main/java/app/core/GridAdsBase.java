/*
 * Base for a native card slot that runs an AdLoader waterfall and forwards the loader's events to
 * registered AdListeners. A subclass supplies the units through buildItems, and loadAd starts the
 * loader with them. showAd or display points the loader at container and shows the newest loaded
 * card. The activity is held only weakly, so display does nothing once it is gone. Loading is
 * skipped while enabled or adConfig is off.
 */
package app.core;

import adcallback.AdListener;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import app.loader.AdLoader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import model.AdItem;

/**
 * A native card slot: loads its units and shows the card in its container only when one is
 * ready; when nothing fills the container stays as it is.
 */
public abstract class GridAdsBase implements AdLoader.Events {
    public final Context context;
    public boolean enabled = true;
    /** The placement's own setting (AdSettings). */
    public boolean adConfig = true;
    public WeakReference<Activity> activityRef;
    public ViewGroup container;
    public final ArrayList<AdListener> listeners = new ArrayList<>();
    /**
     * The loader reports back to this object through AdLoader.Events. adHolder and cache are
     * aliases of this same loader and its list.
     */
    public final AdLoader loader = new AdLoader(this);
    public final AdLoader adHolder = loader;
    public final ArrayList<AdLoader.LoadedAd> cache = loader.cache;

    public GridAdsBase(Context context) {
        // Only the application context is kept, so the slot holds no activity through this field.
        this.context = context.getApplicationContext();
    }

    public abstract String getTitle();

    public abstract ArrayList<AdItem> buildItems(Context context);

    public boolean isAvailable(Activity activity) {
        // ready means the loader holds at least one loaded ad not yet shown. The activity argument
        // is not used.
        return enabled && adConfig && loader.ready;
    }

    public boolean canShow(Activity activity) {
        return isAvailable(activity);
    }

    /** Points the holder at the slot's container before a show. */
    public void prepareShow() {
        loader.container = container;
    }

    public void loadAd() {
        if (!enabled || !adConfig) return;
        Activity activity = activityRef != null ? activityRef.get() : null;
        // Falls back to the application context when no activity was given or it was collected.
        // AdLoader.load ignores the call while a load runs or an ad is ready.
        Context ctx = activity != null ? activity : context;
        loader.load(ctx, buildItems(ctx));
    }

    public void loadAd(Activity activity) {
        activityRef = new WeakReference<>(activity);
        loadAd();
    }

    public void retryLoad() {
        loader.isFailed = false;
        loadAd();
    }

    public void showAd() {
        Activity activity = activityRef != null ? activityRef.get() : null;
        if (activity != null) display();
    }

    /** Shows the ready card in the container. */
    public void display() {
        Activity activity = activityRef != null ? activityRef.get() : null;
        if (activity == null) return;
        prepareShow();
        loader.show(activity);
    }

    public void release() {
        loader.close(null);
    }

    public void register(AdListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void addListener(AdListener listener) {
        register(listener);
    }

    public void removeListener(AdListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onShown(AdLoader loader) {
        // Iterates over a copy, so a listener may unregister itself during the callback.
        for (AdListener l : new ArrayList<>(listeners)) l.onShow(true);
    }

    @Override
    public void onFailed(String message) {
        for (AdListener l : new ArrayList<>(listeners)) l.onBannerError(message);
    }

    @Override
    public void onClicked() {
        for (AdListener l : new ArrayList<>(listeners)) l.onClick();
    }

    @Override
    public void onClosed() {
        for (AdListener l : new ArrayList<>(listeners)) l.onDismissed();
    }
}
