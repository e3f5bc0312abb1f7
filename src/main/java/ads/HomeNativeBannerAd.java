/*
 * Holds a lazily created native-banner singleton for the home loading layout. Only native sources
 * are supplied, because positions three to five passed to AdListBuilder are null. destroy uses the
 * same teardown as the file-list native banner and nulls the singleton, so the next getInstance
 * starts fresh.
 */
package ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.lanlevio.document.reader.my.pdf.R;
import source.NativeAdSource;
import source.PlacementTag;

import java.util.ArrayList;

import app.adlist.AdListBuilder;

import banner.BaseBannerAd;

import remote.RemoteConfig;

import settings.AdSettings;

import model.AdItem;

@SuppressLint({"StaticFieldLeak"})
public final class HomeNativeBannerAd extends BaseBannerAd {
    public static volatile HomeNativeBannerAd instance;
    public static final Companion companion = new Companion();


    public static final class Companion {
        private Companion() {
        }

        /**
         * Double-checked locking on the volatile instance. get is a plain alias for this method.
         */
        public HomeNativeBannerAd getInstance(Context context) {
            HomeNativeBannerAd homeNativeBannerAd = instance;
            if (homeNativeBannerAd == null) {
                synchronized (this) {
                    homeNativeBannerAd = instance;
                    if (homeNativeBannerAd == null) {
                        homeNativeBannerAd = new HomeNativeBannerAd(context);
                        instance = homeNativeBannerAd;
                    }
                }
            }
            return homeNativeBannerAd;
        }

        public HomeNativeBannerAd get(Context context) {
            return getInstance(context);
        }
    }

    public HomeNativeBannerAd(Context context) {
        super(context);
        // Read once per object, so a change in AdSettings takes effect only after destroy lets a
        // new object be built.
        enabled = AdSettings.instance.get().isHomeNativeBannerEnabled();
    }

    public void destroy(Activity activity) {
        release();
        ViewGroup viewGroup = container;
        if (viewGroup != null) {
            viewGroup.removeAllViews();
        }
        // Runs after the container has been emptied and before the cache is cleared.
        onAdDismissed(activity);
        cache.clear();
        instance = null;
    }

    @Override
    public String getName() {
        return "首文件NativeBanner";
    }

    // Null is passed for the three middle positions, so the only units are the native sources in
    // the first, second and sixth positions, under the "B_N_LoadFile" tag.
    @Override
    public ArrayList<AdItem> getAdUnits(Context context) {
        String order = RemoteConfig.provider.get(context).getNativeOrder();
        PlacementTag s = new PlacementTag("B_N_LoadFile");
        ArrayList<AdItem> arrayList = AdListBuilder.buildBannerItems(
                context,
                R.layout.layout_ad_native_home_loading,
                order,
                s,
                new NativeAdSource(context, "ca-app-pub-0000000000000000/0000000022"),
                new NativeAdSource(context, "ca-app-pub-0000000000000000/0000000023"), null,
                null, null,
                new NativeAdSource(context, "ca-app-pub-0000000000000000/0000000024")
        );
        return arrayList;
    }
}
