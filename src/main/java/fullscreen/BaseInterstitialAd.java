/*
 * Subclasses name the placement and supply its ad units. load() passes to the shared
 * FullScreenFlow only while both enabled and adConfig are true, and show() hands the activity to
 * that flow only when canShow() also finds a loaded ad. A refused show reports through
 * dispatchNotShown(), so listeners hear a close instead of waiting. The many load, show and
 * listener methods are aliases that end in the same few calls.
 */
package fullscreen;

import adcallback.AdListener;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;

import model.AdItem;

/**
 * A full-screen placement: builds its unit list, loads it through FullScreenFlow, and shows the
 * loaded ad when the placement is enabled.
 */
public abstract class BaseInterstitialAd {
    public final Context context;
    /** The placement switch read by the subclass. */
    public boolean enabled = true;
    /** The placement's own setting (AdSettings). */
    public boolean adConfig = true;
    public final ArrayList<AdListener> listeners = new ArrayList<>();
    public final FullScreenFlow adFlow = new FullScreenFlow(this);
    /**
     * loader and adHolder point to the same FullScreenFlow as adFlow; they are not separate
     * objects.
     */
    public final FullScreenFlow loader = adFlow;
    public final FullScreenFlow adHolder = adFlow;

    public BaseInterstitialAd(Context context) {
        // Holding the application context keeps a placement that outlives a screen from retaining
        // that activity.
        this.context = context.getApplicationContext();
    }

    public abstract String getName();

    public abstract ArrayList<AdItem> getAdUnits(Context context);

    public boolean isReady(Context context) {
        return adFlow.ready;
    }

    public boolean canShow(Context context) {
        return enabled && adConfig && isReady(context);
    }

    public boolean isAllowedToShow(Activity activity) {
        return canShow(activity);
    }

    public boolean isAvailable(Context context) {
        return canShow(context);
    }

    public boolean isAdAllowed(Activity activity) {
        return isAllowedToShow(activity);
    }

    public void show(Activity activity) {
        if (canShow(activity)) adFlow.show(activity);
        else dispatchNotShown();
    }

    public void showAd(Activity activity) {
        show(activity);
    }

    public void showIfAvailable(Activity activity) {
        show(activity);
    }

    public void load(Context context) {
        if (enabled && adConfig) adFlow.load(context);
    }

    public void loadAd(Context context) {
        load(context);
    }

    /** Nothing of a full-screen placement is held per activity. */
    public void onActivityDestroyed(Activity activity) {
    }

    public void register(AdListener listener) {
        // Null and already registered listeners are ignored, so repeated calls through the alias
        // methods add only one entry.
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void unregister(AdListener listener) {
        listeners.remove(listener);
    }

    public void addListener(AdListener listener) {
        register(listener);
    }

    public void removeListener(AdListener listener) {
        unregister(listener);
    }

    public void setCallback(AdListener listener) {
        register(listener);
    }

    void dispatchShow(boolean shown) {
        // Iterating over a copy lets a listener unregister itself inside its callback without
        // disturbing the loop.
        for (AdListener l : new ArrayList<>(listeners)) l.onShow(shown);
    }

    void dispatchClosed(boolean shown) {
        for (AdListener l : new ArrayList<>(listeners)) l.onClosed(shown);
    }

    void dispatchClick() {
        for (AdListener l : new ArrayList<>(listeners)) l.onClick();
    }

    void dispatchNotShown() {
        dispatchShow(false);
        dispatchClosed(false);
    }
}
