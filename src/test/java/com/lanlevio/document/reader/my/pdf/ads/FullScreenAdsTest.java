/*
 * Drives each full-screen ad placement under Robolectric and checks that, with no ad filling,
 * shows report failure, loads end and the screen keeps running. Each test starts from
 * AdTestSupport.reset and opens a plain AdScreen when it needs an activity. It then sets fields
 * such as adFlow.ready or AdTimeConfig.lastSplashTime by hand to reach the branches that a fill or
 * a recent show would reach. idle follows each started load so the queued failure can clear
 * isLoading.
 */
package com.lanlevio.document.reader.my.pdf.ads;

import static com.lanlevio.document.reader.my.pdf.ads.AdTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import adconfig.AdTimeConfig;
import ads.AdController;
import ads.AppOpenAdManager;
import ads.ExitPreviewAds;
import ads.FileListBannerAd;
import ads.FileListInterstitialAd;
import ads.MainInterstitialAd;
import ads.SplashAds;
import ads.ThirdPartySplashAds;
import app.analytics.AppState;
import billing.PurchaseManager;
import com.lanlevio.document.reader.my.pdf.pages.MyPDFAll2FeedbackActivity;
import com.lanlevio.document.reader.my.pdf.pages.SplashScreenMyPDF;
import fullscreen.FullScreenFlow;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import model.AdItem;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import preload.InterstitialPreloader;

/** The full-screen placements ask the stand-in, get no ad, and the app goes on. */
@RunWith(RobolectricTestRunner.class)
public class FullScreenAdsTest {
    private AdScreen screen;

    @Before
    public void setUp() {
        AdTestSupport.reset();
    }

    /**
     * setup runs create, start and resume, so any lifecycle callbacks the ad layer registers have
     * run before the test continues.
     */
    private AdScreen open() {
        return Robolectric.buildActivity(AdScreen.class).setup().get();
    }

    /**
     * Maps units to their order names so a flow's load order can be compared with a plain list of
     * strings.
     */
    private static List<String> names(List<AdItem> items) {
        List<String> names = new ArrayList<>();
        for (AdItem item : items) names.add(item.orderName());
        return names;
    }

    @Test
    public void appOpenAdIsAskedOnAnAppScreenFailsAndTheScreenStays() {
        // The listener is registered before the screen opens, so it is already in place when the
        // opening screen triggers the show attempt that the first event records.
        AppOpenAdManager manager = AppOpenAdManager.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
        AdTestSupport.Heard heard = new AdTestSupport.Heard();
        manager.register(heard);
        screen = open(); // the screen's start runs the stand-in's answers
        // The expected list fixes both which three units the app-open flow holds and their order.
        assertEquals(Arrays.asList("a-s-h", "a-s-m", "a-s-r"), names(manager.adFlow.items));
        assertEquals("show false", heard.events.get(0));
        assertFalse(manager.isReady(screen));
        assertFalse(screen.isFinishing());
        manager.loadAd(); // after a failed show the next ad is asked for
        // isLoading is true straight after loadAd and false only after idle, so the failed
        // response arrives through the main looper rather than inside the call.
        assertTrue(manager.adFlow.isLoading);
        idle();
        assertFalse(manager.adFlow.isLoading);
    }

    @Test
    public void appOpenGates() {
        AppOpenAdManager manager = AppOpenAdManager.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
        // The activities are only built, not set up, so no lifecycle runs; the splash screen and
        // the feedback screen are each expected to refuse the app-open ad.
        assertFalse(manager.shouldShow(Robolectric.buildActivity(SplashScreenMyPDF.class).get()));
        assertFalse(manager.isAllowedToShow(Robolectric.buildActivity(MyPDFAll2FeedbackActivity.class).get()));
        // pro users get none: nothing is even loaded
        PurchaseManager.companion.getState(manager.context).setPro(true);
        screen = open();
        assertFalse(manager.adFlow.isLoading);
        // a banner click the user comes back from skips the next resume's app-open check once
        FileListBannerAd.getInstance(screen).onClosed();
        assertTrue(manager.skip);
        manager.onActivityResumed(screen);
        assertFalse(manager.skip);
        // file clicks within 700 ms of the last app-open check are dropped
        manager.lastShownTime = System.currentTimeMillis();
        assertTrue(manager.isThrottled());
        // Zero puts the last check far in the past, so the throttle lifts.
        manager.lastShownTime = 0;
        assertFalse(manager.isThrottled());
    }

    @Test
    public void splashAdIsNotAvailableAndAShowReportsNotShown() {
        // The splash asks for the ad on a first run: the new user's units go to the SDK.
        Robolectric.buildActivity(SplashScreenMyPDF.class).setup();
        // The instance is read from the static field that the splash screen's setup filled, rather
        // than through getInstance, so the test sees the object the splash built.
        SplashAds splash = SplashAds.instance;
        assertEquals(3, splash.adFlow.items.size());
        assertTrue(splash.adFlow.items.stream().allMatch(item -> item.request.unitId.startsWith("YOUR_AD_UNIT_ID_SPLASH_NEW_USER_")));
        idle();
        assertFalse(splash.adFlow.isLoading); // no fill, and the start goes on
        screen = open();
        AdTestSupport.Heard heard = new AdTestSupport.Heard();
        splash.addListener(heard);
        assertFalse(splash.isAvailable(screen));
        // The close callback follows even though nothing showed; the test relies on both arriving
        // in this order.
        splash.show(screen);
        assertEquals(Arrays.asList("show false", "closed false"), heard.events);
        // isNewUser is read when getAdUnits runs, so flipping the static between the two calls
        // changes the tag in the first unit's request extras.
        AppState.isNewUser = true;
        assertEquals("I_SplashNewUser", splash.getAdUnits(screen).get(0).request.getExtras().getString("tag"));
        AppState.isNewUser = false;
        assertEquals("I_Splash", splash.getAdUnits(screen).get(0).request.getExtras().getString("tag"));
    }

    @Test
    public void thirdPartyOpenPreloadsItsAdsWhichFail() {
        screen = open();
        // Both the third-party splash and the exit-preview placements are expected to be mid-load
        // before idle lets their failures through.
        InterstitialPreloader.getInstance(screen);
        ThirdPartySplashAds third = ThirdPartySplashAds.getInstance(screen);
        assertTrue(third.adFlow.isLoading);
        assertTrue(ExitPreviewAds.getInstance(screen).adFlow.isLoading);
        idle();
        assertFalse(third.adFlow.isLoading);
        // A placement whose load failed is not allowed to show.
        assertFalse(third.isAdAllowed(screen));
    }

    @Test
    public void exitAdFallsBackToTheThirdPartySplashWithinItsInterval() {
        screen = open();
        ExitPreviewAds exit = ExitPreviewAds.getInstance(screen);
        // With nothing ready the exit ad is refused; marking only the third-party splash ready is
        // enough to allow it, so the exit path can fall back to that placement.
        assertFalse(exit.canShowExitAd(screen));
        ThirdPartySplashAds third = ThirdPartySplashAds.getInstance(screen);
        AdTestSupport.Heard heard = new AdTestSupport.Heard();
        third.addListener(heard);
        third.adFlow.ready = true; // as if a unit had filled
        assertTrue(exit.canShowExitAd(screen));
        exit.showExitAd(screen);
        assertEquals("show false", heard.events.get(0)); // the stand-in holds no ad to put up
        // A splash time of now puts the exit ad inside its interval. ready is set again so that
        // only the time check is left to refuse it.
        AdTimeConfig.lastSplashTime = System.currentTimeMillis();
        third.adFlow.ready = true;
        assertFalse(exit.canShowExitAd(screen));
    }

    @Test
    public void fileOpenInterstitialPriorityAndInterval() {
        screen = open();
        FileListInterstitialAd fileList = FileListInterstitialAd.getInstance(screen);
        MainInterstitialAd main = MainInterstitialAd.companion.getInstance(screen);
        SplashAds splash = SplashAds.factory.getInstance(screen);
        AdTestSupport.Heard fileHeard = new AdTestSupport.Heard();
        AdTestSupport.Heard mainHeard = new AdTestSupport.Heard();
        AdTestSupport.Heard splashHeard = new AdTestSupport.Heard();
        fileList.addListener(fileHeard);
        main.register(mainHeard);
        splash.register(splashHeard);
        assertFalse(fileList.isAdAllowed(screen)); // nothing loaded: the viewer loads its document at once
        main.adFlow.ready = true;
        assertTrue(fileList.isAdAllowed(screen)); // main is the fallback
        fileList.adFlow.ready = true;
        splash.adFlow.ready = true;
        // With splash, file list and main all ready, only the splash listener hears the show
        // attempt.
        fileList.showIfAvailable(screen); // splash first
        assertEquals("show false", splashHeard.events.get(0));
        assertTrue(fileHeard.events.isEmpty());
        assertTrue(mainHeard.events.isEmpty());
        // Clearing splash readiness lets the next call fall to the file-list placement while main
        // stays silent, which fixes the order as splash, file list, main.
        splash.adFlow.ready = false;
        fileList.showIfAvailable(screen); // then the file-list ad
        assertEquals("show false", fileHeard.events.get(0));
        assertTrue(mainHeard.events.isEmpty());
        // A splash timestamp of now puts the placement inside its interval, so it is refused.
        AdTimeConfig.lastSplashTime = System.currentTimeMillis();
        assertFalse(fileList.isAdAllowed(screen));
    }

    @Test
    public void homeClickInterstitialShowReportsNotShown() {
        screen = open();
        MainInterstitialAd main = MainInterstitialAd.Companion.getInstance(screen);
        AdTestSupport.Heard heard = new AdTestSupport.Heard();
        main.register(heard);
        // With nothing loaded, showAd still sends the pair show false then closed false, the same
        // pair as the splash placement.
        main.showAd(screen);
        assertEquals(Arrays.asList("show false", "closed false"), heard.events);
    }

    @Test
    public void fileListInterstitialLoadsOnlyWhenNoHigherOneIsReady() {
        screen = open();
        FileListInterstitialAd fileList = FileListInterstitialAd.companion.getInstance(screen);
        // A ready splash counts as a higher placement, so loadIfAllowed starts no file-list load
        // until it is cleared.
        SplashAds.factory.getInstance(screen).adFlow.ready = true;
        fileList.loadIfAllowed(screen);
        assertFalse(fileList.adFlow.isLoading);
        SplashAds.factory.getInstance(screen).adFlow.ready = false;
        fileList.loadIfAllowed(screen);
        assertTrue(fileList.adFlow.isLoading);
        assertEquals(3, fileList.adFlow.items.size());
        idle();
        assertFalse(fileList.adFlow.isLoading);
        // After the three units fail, the placement is neither loading nor ready.
        assertFalse(fileList.isReady(screen));
    }

    @Test
    public void tapsAreHeldOnlyWhileAFullScreenAdIsUp() {
        screen = open();
        // A show attempt that finds no ad must not leave the tap guard raised; only the static
        // FullScreenFlow.showing flag, set by hand next, makes isAdShowing true.
        MainInterstitialAd.getInstance(screen).show(screen);
        assertFalse(AdController.getInstance(screen).isAdShowing());
        FullScreenFlow.showing = true;
        assertTrue(AdController.getInstance(screen).isAdShowing());
    }
}
