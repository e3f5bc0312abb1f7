/*
 * Holds a lazily created native-banner singleton for the file list, with its enabled flag read
 * once from AdSettings. getAdUnits builds six sources from the remote native order under the
 * "B_N_FileList" tag. destroy tears down the current object and nulls the singleton, so the next
 * getInstance creates a new one.
 */
package ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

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
public final class FileListNativeBannerAd extends BaseBannerAd {
    public static volatile FileListNativeBannerAd instance;
    public static final Companion companion = new Companion();
    public static final Companion Companion = companion;

    public static final class Companion {
        private Companion() {
        }

        /**
         * Double-checked locking. The volatile field lets the unlocked read see a fully built
         * object.
         */
        public FileListNativeBannerAd getInstance(Context context) {
            FileListNativeBannerAd fileListNativeBannerAd = instance;
            if (fileListNativeBannerAd == null) {
                synchronized (this) {
                    fileListNativeBannerAd = instance;
                    if (fileListNativeBannerAd == null) {
                        fileListNativeBannerAd = new FileListNativeBannerAd(context);
                        instance = fileListNativeBannerAd;
                    }
                }
            }
            return fileListNativeBannerAd;
        }
    }

    public FileListNativeBannerAd(Context context) {
        super(context);

        enabled = AdSettings.instance.get().isFileNativeBannerEnabled();
    }

    // Teardown runs in this order: release, empty the container when one is attached, run the
    // dismissal handling, clear the cache, then drop the singleton. The null check covers a banner
    // that never got a container.
    public void destroy(Activity activity) {
        release();
        ViewGroup viewGroup = container;
        if (viewGroup != null) {
            viewGroup.removeAllViews();
        }
        onAdDismissed(activity);
        cache.clear();
        // After this, getInstance builds a new object that rereads isFileNativeBannerEnabled.
        instance = null;
    }

    @Override
    public String getName() {
        return "文中NativeBanner";
    }

    // Uses the native order, not the banner order that FileListBannerAd uses. Sources sit in
    // positions native, native, banner, banner, banner, native.
    @Override
    public ArrayList<AdItem> getAdUnits(Context context) {
        String order = RemoteConfig.provider.get(context).getNativeOrder();
        PlacementTag s = new PlacementTag("B_N_FileList");

        ArrayList<AdItem> arrayList = AdListBuilder.buildBannerItems(
                context,
                R.layout.layout_ad_native_banner_file_list,
                order,
                s,
                new NativeAdSource(context, "ca-app-pub-0000000000000000/0000000016"),
                new NativeAdSource(context, "ca-app-pub-0000000000000000/0000000017"),
                new BannerAdSource(context, "ca-app-pub-0000000000000000/0000000018"),
                new BannerAdSource(context, "ca-app-pub-0000000000000000/0000000019"),
                new BannerAdSource(context, "ca-app-pub-0000000000000000/0000000020"),
                new NativeAdSource(context, "ca-app-pub-0000000000000000/0000000021")
        );
        return arrayList;
    }
}
