package app.loader;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import model.AdItem;
import types.AdType;

/**
 * The waterfall of one banner or native slot: loads its units one after another until one fills,
 * keeps the loaded ad and puts it into the slot's container.
 */
public final class AdLoader {

    /** A loaded ad: its view, and the banner view when it is a banner. */
    public static final class LoadedAd {
        public final View view;
        public final AdView adView;

        public LoadedAd(View view, AdView adView) {
            this.view = view;
            this.adView = adView;
        }
    }

    /** What the slot hears from its loader. */
    public interface Events {
        /** The loaded ad is in the container. */
        void onShown(AdLoader loader);

        void onFailed(String message);

        void onClicked();

        /** The user came back after a click on the ad. */
        void onClosed();
    }

    public final ArrayList<AdItem> entries = new ArrayList<>();
    /** Loaded ads not yet in a container. */
    public final ArrayList<LoadedAd> cache = new ArrayList<>();
    public AdItem current;
    public LoadedAd bannerAd;
    public ViewGroup container;
    public boolean ready;
    public boolean isLoading;
    public boolean isFailed;
    private WeakReference<Activity> attached;
    private final Events events;
    private Context context;
    private int next;

    public AdLoader(Events events) {
        this.events = events;
    }

    public void load(Context ctx, List<AdItem> items) {
        if (isLoading || ready) return;
        context = ctx.getApplicationContext();
        entries.clear();
        entries.addAll(items);
        next = 0;
        isFailed = false;
        isLoading = true;
        loadNext();
    }

    private void loadNext() {
        while (next < entries.size()) {
            final AdItem item = entries.get(next++);
            if (item == null || item.request == null || TextUtils.isEmpty(item.request.unitId)) continue;
            current = item;
            if (item.type == AdType.BANNER) {
                final AdView adView = new AdView(context);
                adView.setAdUnitId(item.request.unitId);
                adView.setAdListener(listener(item, adView));
                adView.loadAd(item.request.build());
            } else {
                new com.google.android.gms.ads.AdLoader.Builder(context, item.request.unitId)
                        .withAdListener(listener(item, null)).build().loadAd(item.request.build());
            }
            return;
        }
        current = null;
        isLoading = false;
        isFailed = true;
        events.onFailed("no fill");
    }

    private AdListener listener(final AdItem item, final AdView adView) {
        return new AdListener() {
            @Override
            public void onAdLoaded() {
                View view = adView;
                if (view == null) view = LayoutInflater.from(context).inflate(item.getLayoutId(), null);
                float width = item.request.getExtras().getFloat("width_px", 0f);
                if (width > 0) view.setLayoutParams(new ViewGroup.LayoutParams((int) width, ViewGroup.LayoutParams.WRAP_CONTENT));
                cache.add(new LoadedAd(view, adView));
                isLoading = false;
                ready = true;
                Activity activity = attached != null ? attached.get() : null;
                if (activity != null && container != null) show(activity);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                loadNext();
            }

            @Override
            public void onAdClicked() {
                events.onClicked();
            }

            @Override
            public void onAdClosed() {
                events.onClosed();
            }
        };
    }

    /** A later load shows itself on this activity's container. */
    public void attach(Activity activity) {
        attached = new WeakReference<>(activity);
    }

    /** Puts the loaded ad into the container; false when there is none. */
    public boolean show(Activity activity) {
        if (cache.isEmpty() || container == null) return false;
        close(activity);
        bannerAd = cache.remove(cache.size() - 1);
        ready = !cache.isEmpty();
        ViewGroup parent = (ViewGroup) bannerAd.view.getParent();
        if (parent != null) parent.removeView(bannerAd.view);
        container.removeAllViews();
        container.addView(bannerAd.view);
        container.setVisibility(View.VISIBLE);
        events.onShown(this);
        return true;
    }

    public void showAd(Activity activity) {
        show(activity);
    }

    /** Takes the shown ad out of its container and ends it. */
    public void close(Activity activity) {
        LoadedAd shown = bannerAd;
        bannerAd = null;
        if (shown == null) return;
        ViewGroup parent = (ViewGroup) shown.view.getParent();
        if (parent != null) parent.removeView(shown.view);
        if (shown.adView != null) shown.adView.destroy();
    }
}
