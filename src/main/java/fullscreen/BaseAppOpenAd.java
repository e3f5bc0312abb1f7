package fullscreen;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

import billing.PurchaseManager;
import settings.AdSettings;

/**
 * The app-open placement. The App class feeds it every activity's lifecycle through the 1-arg
 * hooks the subclass overrides. Pro users get none.
 */
public abstract class BaseAppOpenAd extends BaseInterstitialAd {
    public WeakReference<Activity> activityRef;

    public BaseAppOpenAd(Context context) {
        super(context);
        enabled = AdSettings.instance.get().isOpenAdEnabled();
    }

    @Override
    public boolean canShow(Context context) {
        return super.canShow(context) && !PurchaseManager.companion.getState(context).isPro();
    }

    @Override
    public void load(Context context) {
        if (!PurchaseManager.companion.getState(context).isPro()) super.load(context);
    }

    public void loadAd() {
        load(context);
    }

    public void showAd() {
        Activity activity = activityRef != null ? activityRef.get() : null;
        if (activity != null) showAd(activity);
        else dispatchNotShown();
    }

    /** Shows on the activity when the placement allows an ad there. */
    @Override
    public void showAd(Activity activity) {
        activityRef = new WeakReference<>(activity);
        if (isAllowedToShow(activity)) show(activity);
        else dispatchNotShown();
    }

    /** Left empty: AppOpenAdManager calls it only in a branch that its own isReady check rules out. */
    public void showPending() {
    }

    /** Starts the unit list afresh on the next load. */
    public void reset() {
        adFlow.items.clear();
    }

    public void onActivityCreated(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {
    }

    public void onActivityPaused(Activity activity) {
    }
}
