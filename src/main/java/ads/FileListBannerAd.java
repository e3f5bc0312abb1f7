/*
 * Holds a lazily created banner singleton for the file list, built from six native and banner
 * sources plus a layout passed to AdListBuilder. The enabled flag is read from AdSettings once, in
 * the constructor. onAdDismissed drops the singleton, so the next getInstance builds a fresh
 * object and reads the flag again.
 */
package ads;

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
public final class FileListBannerAd extends BaseBannerAd {
    public static volatile FileListBannerAd instance;
    public static final Companion companion = new Companion();

    public static FileListBannerAd getInstance(Context context) {
        return companion.getInstance(context);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Double-checked locking, as in the other ad singletons. Because onAdDismissed nulls the
         * instance, this can create more than one object over the app's life.
         */
        public FileListBannerAd getInstance(Context context) {
            FileListBannerAd fileListBannerAd = instance;
            if (fileListBannerAd == null) {
                synchronized (this) {
                    fileListBannerAd = instance;
                    if (fileListBannerAd == null) {
                        fileListBannerAd = new FileListBannerAd(context);
                        instance = fileListBannerAd;
                    }
                }
            }
            return fileListBannerAd;
        }

        public FileListBannerAd get(Context context) {
            return getInstance(context);
        }
    }

    public FileListBannerAd(Context context) {
        super(context);

        enabled = AdSettings.instance.get().isFileBannerEnabled();
    }

    @Override
    public String getName() {
        return "\u5e99\u80e9Banner";
    }

    @Override
    public void onAdDismissed(Activity activity) {
        super.onAdDismissed(activity);
        // Cleared after the superclass has handled the dismissal. Code still holding the old
        // reference keeps using the old object.
        instance = null;
    }

    // The order string is the remote provider's banner order. Sources are passed in fixed
    // positions native, native, banner, banner, banner, native, under the "AD_B" tag.
    @Override
    public ArrayList<AdItem> getAdUnits(Context context) {
        String order = RemoteConfig.provider.get(context).getBannerOrder();

        PlacementTag s = new PlacementTag("AD_B");

        ArrayList<AdItem> arrayList = AdListBuilder.buildBannerItems(
                context,
                R.layout.layout_ad_banner_file_list,
                order,
                s,
                new NativeAdSource(context, "ca-app-pub-0000000000000000/0000000010"),
                new NativeAdSource(context, "ca-app-pub-0000000000000000/0000000011"),
                new BannerAdSource(context, "ca-app-pub-0000000000000000/0000000012"),
                new BannerAdSource(context, "ca-app-pub-0000000000000000/0000000013"),
                new BannerAdSource(context, "ca-app-pub-0000000000000000/0000000014"),
                new NativeAdSource(context, "ca-app-pub-0000000000000000/0000000015")
        );
        return arrayList;
    }
}
