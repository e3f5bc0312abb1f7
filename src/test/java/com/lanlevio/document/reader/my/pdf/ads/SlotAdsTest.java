/*
 * Checks the banner, native and grid placements against a LinearLayout slot on a plain AdScreen.
 * Each show first puts a loading view into the slot; once idle delivers the failed loads, the slot
 * is emptied or hidden and the failure shows up in listener events or loader flags. setUp resets
 * the ad singletons and builds a fresh screen and slot for every test. The last test calls the
 * order-string filter and the remote-config lookup directly.
 */
package com.lanlevio.document.reader.my.pdf.ads;

import static com.lanlevio.document.reader.my.pdf.ads.AdTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ads.FileListBannerAd;
import ads.FileListNativeBannerAd;
import ads.HomeGridAds;
import ads.HomeNativeBannerAd;
import ads.MainBannerAd;
import android.view.View;
import android.widget.LinearLayout;
import com.lanlevio.document.reader.my.pdf.ad.loading.AdaptiveBannerAdLoadingView;
import com.lanlevio.document.reader.my.pdf.ad.loading.FileListNativeBannerAdLoadingView;
import com.lanlevio.document.reader.my.pdf.ad.loading.HomeLoadingFileNativeBannerAdLoadingView;
import com.lanlevio.document.reader.my.pdf.main.HomeBannerAdListener;
import java.util.ArrayList;
import java.util.Arrays;
import model.AdItem;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import remote.RemoteConfig;
import timing.AdTimer;
import types.AdType;

/** Banner, native and card slots show a loading placeholder, get no ad and stay empty. */
@RunWith(RobolectricTestRunner.class)
public class SlotAdsTest {
    private AdScreen screen;
    private LinearLayout slot;

    @Before
    public void setUp() {
        AdTestSupport.reset();
        screen = Robolectric.buildActivity(AdScreen.class).setup().get();
        // A new slot per test so no child from an earlier show is left attached.
        slot = new LinearLayout(screen);
    }

    @Test
    public void fileListBannerShowsItsPlaceholderThenStaysEmpty() {
        FileListBannerAd banner = FileListBannerAd.getInstance(screen);
        AdTestSupport.Heard heard = new AdTestSupport.Heard();
        banner.addListener(heard);
        banner.showBanner(screen, slot);
        // The placeholder is the slot's first child only until idle; afterwards the slot has no
        // children.
        AdaptiveBannerAdLoadingView loading = (AdaptiveBannerAdLoadingView) slot.getChildAt(0);
        assertNotNull(loading.loadingView);
        idle();
        assertEquals(6, banner.bannerLoader.entries.size()); // every unit was asked
        assertEquals(0, slot.getChildCount());
        // Six failed units produce one error event, so the listener hears the failure of the
        // placement as a whole, not of each unit.
        assertEquals(Arrays.asList("error"), heard.events);
        assertFalse(banner.isLoaded);
    }

    @Test
    public void viewerBannerErrorLeavesNothingToPauseOrResume() {
        MainBannerAd banner = MainBannerAd.getInstance(screen);
        AdTestSupport.Heard heard = new AdTestSupport.Heard();
        banner.addListener(heard);
        banner.loadBanner(screen, slot);
        idle();
        assertEquals(Arrays.asList("error"), heard.events);
        // After the failure the loader holds no banner object.
        assertNull(banner.bannerLoader.bannerAd);
        // destroy also clears the static instance, so the next getInstance builds a new object.
        banner.destroy(screen);
        assertNull(MainBannerAd.instance);
    }

    @Test
    public void homeBannerSlotHidesWhenNoBannerLoads() {
        MainBannerAd banner = MainBannerAd.getInstance(screen);
        // This listener sets the slot's visibility: visible while loading, GONE once the error
        // arrives.
        banner.addListener(new HomeBannerAdListener());
        banner.loadBanner(screen, slot);
        assertEquals(View.VISIBLE, slot.getVisibility());
        idle();
        assertEquals(View.GONE, slot.getVisibility());
    }

    @Test
    public void fileListNativeRowShowsItsPlaceholderAndIsDestroyed() {
        FileListNativeBannerAd ad = FileListNativeBannerAd.Companion.getInstance(screen);
        ad.showAd(screen, slot);
        assertTrue(slot.getChildAt(0) instanceof FileListNativeBannerAdLoadingView);
        idle();
        assertEquals(0, slot.getChildCount());
        ad.destroy(screen);
        assertNull(FileListNativeBannerAd.instance);
    }

    @Test
    public void homeLoadingNativeAsksItsThreeNativeUnits() {
        HomeNativeBannerAd ad = HomeNativeBannerAd.companion.getInstance(screen);
        ArrayList<AdItem> units = ad.getAdUnits(screen);
        assertEquals(3, units.size()); // the banner slots are left empty
        for (AdItem unit : units) assertEquals(AdType.NATIVE, unit.type);
        ad.showBanner(screen, slot);
        assertTrue(slot.getChildAt(0) instanceof HomeLoadingFileNativeBannerAdLoadingView);
        idle();
        // The failure is read from the loader's isFailed flag, since no listener is added in this
        // test.
        assertTrue(ad.bannerLoader.isFailed);
        assertEquals(0, slot.getChildCount());
    }

    @Test
    public void languagePageCardStaysHiddenWithoutAnAd() {
        HomeGridAds grid = HomeGridAds.factory.getInstance(screen);
        ArrayList<AdItem> units = grid.buildItems(screen);
        // The first unit is expected to carry this order name, and the last to be the DEFAULT_TYPE
        // unit.
        assertEquals("a-n-h", units.get(0).orderName());
        assertEquals(AdType.DEFAULT_TYPE, units.get(units.size() - 1).type); // "n" after the fill
        // Upper bound for the request width: 300 dp in pixels plus 0.5 for rounding. At density
        // 1.0 this is 300.5, so any width up to 300 px passes.
        float maxWidth = 300 * screen.getResources().getDisplayMetrics().density + 0.5f;
        assertTrue(units.get(0).request.getExtras().getFloat("width_px") <= maxWidth);
        // The container starts GONE so the test can check that a failed load leaves it hidden.
        slot.setVisibility(View.GONE);
        grid.container = slot;
        assertFalse(grid.isAvailable(screen));
        grid.loadAd(screen);
        grid.adHolder.attach(screen);
        idle();
        assertTrue(grid.adHolder.isFailed);
        assertEquals(View.GONE, slot.getVisibility());
        // retryLoad starts a new load at once, which isLoading shows before any idle.
        grid.retryLoad();
        assertTrue(grid.loader.isLoading);
        grid.destroy(screen);
        assertNull(HomeGridAds.instance);
    }

    @Test
    public void orderStringsSortAndDropUnitsAndRemoteConfigAnswersDefaults() {
        ArrayList<AdItem> units = MainBannerAd.getInstance(screen).getAdUnits(screen);
        // Storing three order names leaves two units, in the order the JSON gives them; the middle
        // name has no unit left afterwards.
        AdTimer.store("[\"a-b-r\",\"f-n-h\",\"a-n-h\"]", units);
        assertEquals(2, units.size());
        assertEquals("a-b-r", units.get(0).orderName());
        assertEquals("a-n-h", units.get(1).orderName());
        // RemoteConfig answers an empty string both for a null key and for a key that has no value
        // here.
        assertEquals("", RemoteConfig.get(screen, null));
        assertEquals("", RemoteConfig.get(screen, "AD_OPEN"));
    }
}
