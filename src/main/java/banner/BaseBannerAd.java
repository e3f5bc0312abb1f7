/*
 * Base for a banner or native slot. It wraps an AdLoader, shows a loading placeholder in the
 * container while units load, and swaps the placeholder for the ad once the loader reports it
 * shown. showBanner is the main path: it attaches the activity and container and shows a cached ad
 * at once if there is one. Otherwise it puts up the placeholder and starts the waterfall, whose
 * fill later shows itself through the attached activity. Loader events clear the placeholder, keep
 * isLoaded in step and reach the listeners.
 */
package banner;

import adcallback.AdListener;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.loader.AdLoader;

import com.lanlevio.document.reader.my.pdf.R;
import com.lanlevio.document.reader.my.pdf.ad.loading.AdLoadingView;
import com.lanlevio.document.reader.my.pdf.ad.loading.AdaptiveBannerAdLoadingView;
import com.lanlevio.document.reader.my.pdf.ad.loading.FileListNativeBannerAdLoadingView;
import com.lanlevio.document.reader.my.pdf.ad.loading.HomeLoadingFileNativeBannerAdLoadingView;

import java.util.ArrayList;

import model.AdItem;

/**
 * A banner or native slot: shows the matching loading placeholder in its container, loads its
 * units, and puts the ad there; when nothing fills the container is left empty.
 */
public abstract class BaseBannerAd implements AdLoader.Events {
    public final Context context;
    public boolean enabled = true;
    /** True while an ad is in the container. */
    public boolean isLoaded;
    public ViewGroup container;
    public final ArrayList<AdListener> listeners = new ArrayList<>();
    public final AdLoader bannerLoader = new AdLoader(this);
    /**
     * Same list object as the loader's cache of loaded ads not yet put on screen.
     */
    public final ArrayList<AdLoader.LoadedAd> cache = bannerLoader.cache;
    private AdLoadingView loadingView;

    public BaseBannerAd(Context context) {
        this.context = context.getApplicationContext();
    }

    public abstract String getName();

    public abstract ArrayList<AdItem> getAdUnits(Context context);

    public void showBanner(Activity activity, ViewGroup container) {
        if (!enabled || container == null) return;
        this.container = container;
        bannerLoader.container = container;
        bannerLoader.attach(activity);
        // A ready ad is shown at once and no new load is started.
        if (bannerLoader.show(activity)) return;
        ArrayList<AdItem> items = getAdUnits(activity);
        // While an ad is already shown, it stays visible during the new load instead of the
        // placeholder. load itself returns early if a load is already running.
        if (!isLoaded) showLoading(activity, container, items);
        bannerLoader.load(activity, items);
    }

    public void loadBanner(Activity activity, LinearLayout container) {
        showBanner(activity, container);
    }

    public void showAd(Activity activity, ViewGroup container) {
        showBanner(activity, container);
    }

    public void show(Activity activity) {
        // Without a container from an earlier showBanner, only a load is started, with no
        // placeholder.
        if (container != null) showBanner(activity, container);
        else loadAd(activity);
    }

    public void loadAd(Activity activity) {
        if (enabled) bannerLoader.load(activity, getAdUnits(activity));
    }

    /** The banner slot of this activity goes away. */
    public void onAdDismissed(Activity activity) {
        hideLoading();
        bannerLoader.close(activity);
        isLoaded = false;
    }

    public void destroy(Activity activity) {
        // Ends the shown ad, empties the container, drops the placeholder and throws away loaded
        // ads not yet shown.
        release();
        if (container != null) container.removeAllViews();
        onAdDismissed(activity);
        cache.clear();
    }

    /** Ends the ad on screen. */
    public void release() {
        bannerLoader.close(null);
        isLoaded = false;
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

    private void showLoading(Activity activity, ViewGroup container, ArrayList<AdItem> items) {
        hideLoading();
        // The first unit's layout picks the placeholder. For example, the file-list native layout
        // gets the file-list placeholder. An empty list gives 0, and 0 or any other layout gets
        // the adaptive banner placeholder.
        int layoutId = items.isEmpty() ? 0 : items.get(0).getLayoutId();
        if (layoutId == R.layout.layout_ad_native_banner_file_list) {
            loadingView = new FileListNativeBannerAdLoadingView(activity);
        } else if (layoutId == R.layout.layout_ad_native_home_loading) {
            loadingView = new HomeLoadingFileNativeBannerAdLoadingView(activity);
        } else {
            loadingView = new AdaptiveBannerAdLoadingView(activity);
        }
        container.removeAllViews();
        container.addView(loadingView);
    }

    private void hideLoading() {
        AdLoadingView view = loadingView;
        loadingView = null;
        if (view == null) return;
        // Stops the placeholder animation before detaching the view from whatever parent holds it.
        view.stopAnimation();
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
    }

    private void shown() {
        hideLoading();
        isLoaded = true;
        // A native ad has no AdView in its LoadedAd, so a null adView marks it as native.
        boolean isNative = bannerLoader.bannerAd != null && bannerLoader.bannerAd.adView == null;
        for (AdListener l : new ArrayList<>(listeners)) l.onBannerShown(isNative);
    }

    @Override
    public void onShown(AdLoader loader) {
        shown();
    }

    @Override
    public void onFailed(String message) {
        hideLoading();
        isLoaded = false;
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
