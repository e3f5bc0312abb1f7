/*
 * Holds a lazily created banner singleton for the "B_PreviewTop" placement, which is dropped on
 * dismissal. getAdUnits chooses one of two sets of six native and banner units, and a placement
 * tag, by AppState.isNewUser. It passes them with the remote banner order to AdListBuilder.
 */
package ads;

import app.analytics.AppState;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import com.lanlevio.document.reader.my.pdf.R;
import source.BannerAdSource;
import source.NativeAdSource;
import source.PlacementTag;

import java.util.ArrayList;

import app.adlist.AdListBuilder;

import banner.BaseBannerAd;

import remote.RemoteConfig;

import settings.AdSettings;

import model.AdItem;

@SuppressLint({"StaticFieldLeak"})
public final class MainBannerAd extends BaseBannerAd {
    public static volatile MainBannerAd instance;
    public static final Companion companion = new Companion();
    public static final Companion Companion = companion;

    public static MainBannerAd getInstance(Context context) {
        return companion.getInstance(context);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Double-checked locking. Because onAdDismissed nulls instance, a later call can build a
         * new object.
         */
        public MainBannerAd getInstance(Context context) {
            MainBannerAd mainBannerAd = instance;
            if (mainBannerAd == null) {
                synchronized (this) {
                    mainBannerAd = instance;
                    if (mainBannerAd == null) {
                        mainBannerAd = new MainBannerAd(context);
                        instance = mainBannerAd;
                    }
                }
            }
            return mainBannerAd;
        }

        public MainBannerAd get(Context context) {
            return getInstance(context);
        }
    }

    public MainBannerAd(Context context) {
        super(context);

        // Read once per object, so a setting change applies only after a dismissal lets a new
        // object be created.
        enabled = AdSettings.instance.get().isMainBannerEnabled();
    }

    @Override
    public String getName() {
        return "\u9884\u4564\u90e8Banner";
    }

    @Override
    public void onAdDismissed(Activity activity) {
        super.onAdDismissed(activity);
        // After this, the next getInstance, such as the one in AppOpenAdManager.onActivityCreated,
        // builds a new object.
        instance = null;
    }

    // isNewUser is read on each call, so a rebuilt list can switch sets. Both sets use the order
    // nativeH, nativeM, bannerH, bannerM, bannerR, nativeR.
    @Override
    public ArrayList<AdItem> getAdUnits(Context context) {
        BannerAdSource bannerR;
        BannerAdSource bannerH;
        BannerAdSource bannerM;
        NativeAdSource nativeR;
        NativeAdSource nativeH;
        NativeAdSource nativeM;
        PlacementTag s;

        String order = RemoteConfig.provider.get(context).getBannerOrder();

        // New users get the "B_PreviewTopNewUser" tag and the first set of units. Everyone else
        // gets "B_PreviewTop" and the second set.
        if (AppState.isNewUser) {
            s = new PlacementTag("B_PreviewTopNewUser");
            nativeH = new NativeAdSource(context, "ca-app-pub-0000000000000000/0000000025");
            nativeM = new NativeAdSource(context, "ca-app-pub-0000000000000000/0000000026");
            bannerH = new BannerAdSource(context, "ca-app-pub-0000000000000000/0000000027");
            bannerM = new BannerAdSource(context, "ca-app-pub-0000000000000000/0000000028");

            bannerR = new BannerAdSource(context, "ca-app-pub-0000000000000000/0000000029");
            nativeR = new NativeAdSource(context, "ca-app-pub-0000000000000000/0000000030");
        } else {
            s = new PlacementTag("B_PreviewTop");
            nativeH = new NativeAdSource(context, "ca-app-pub-0000000000000000/0000000031");
            nativeM = new NativeAdSource(context, "ca-app-pub-0000000000000000/0000000032");
            bannerH = new BannerAdSource(context, "ca-app-pub-0000000000000000/0000000033");
            bannerM = new BannerAdSource(context, "ca-app-pub-0000000000000000/0000000034");
            bannerR = new BannerAdSource(context, "ca-app-pub-0000000000000000/0000000035");
            nativeR = new NativeAdSource(context, "ca-app-pub-0000000000000000/0000000036");
        }

        ArrayList<AdItem> arrayList = AdListBuilder.buildBannerItems(
                context,
                R.layout.layout_ad_banner_main,
                order,
                s,
                nativeH,
                nativeM,
                bannerH,
                bannerM,
                bannerR,
                nativeR
        );
        return arrayList;
    }
}
