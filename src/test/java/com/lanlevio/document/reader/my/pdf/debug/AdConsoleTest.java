/*
 * Clicks through the two ad debug consoles and checks that each control writes the matching
 * AdConfig or preference value, and that a fresh console reads that value back. setUp writes empty
 * network lists, turns the three flags off and clears the placement switches, because AdConfig.get
 * and PrefsHelper keep values across tests in the same application. pick and save drive the list
 * dialogs and the text fields. The last test presses each load and release button with no ad
 * filling and checks that nothing ends up ready.
 */
package com.lanlevio.document.reader.my.pdf.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lanlevio.document.reader.my.pdf.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import adconfig.AdConfig;
import ads.AdManager;
import app.analytics.AppState;
import settings.PrefsHelper;

/** The ad consoles: legacy picker, timings, networks, placement switches, load/release. */
@RunWith(RobolectricTestRunner.class)
public class AdConsoleTest {
    private Application app;
    private AdConfig config;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Points the static app context at the test application before any console is built.
        AppState.appContext = app;
        config = AdConfig.get(app);
        // saveConfigs takes five lists; all are written empty so the pickers start from no choice.
        config.saveConfigs(app, "[]", "[]", "[]", "[]", "[]");
        config.setDebugMode(false);
        config.setFullScreenLoading(false);
        config.setAppSetTime(false);
        PrefsHelper.getInstance(app).putString(AdConfig.KEY_PLACEMENTS, "{}", true);
    }

    /**
     * Idles first so a dialog queued by the last click is on screen, then clicks row position of
     * the latest dialog's list, with a view built from its adapter to pass along.
     */
    private static void pick(int position) {
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * Types the value and presses the label beside the field to save it; the toast is asserted
     * each time, so a failed save stops the test at that field.
     */
    private static void save(Activity page, int field, int label, String value) {
        ((EditText) page.findViewById(field)).setText(value);
        page.findViewById(label).performClick();
        assertEquals("Set Success!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void legacyPickerSavesNetworksAndItsTwoBoxes() {
        MyPDFDebugAdActivity page = Robolectric.buildActivity(MyPDFDebugAdActivity.class).setup().get();
        page.findViewById(R.id.ll_banner_config).performClick();
        pick(0);
        assertEquals("Adapter Admob", text(page, R.id.tv_banner_config));
        // The first row stores two order names as a JSON list together with its label text.
        assertEquals("[\"a-b-h\",\"a-b-r\"]", config.bannerConfigJson());

        // The loading box writes the loading flag, not the debug flag.
        page.findViewById(R.id.cb_debug_full_screen_is_show_loading).performClick();
        assertTrue(config.isFullScreenLoading());
        assertFalse(config.isDebugMode());
        page.findViewById(R.id.cb_is_debug).performClick();
        assertTrue(config.isDebugMode());

        // A second console on the same application shows the stored flags and label, so they were
        // persisted, not only held by the first screen's views.
        MyPDFDebugAdActivity again = Robolectric.buildActivity(MyPDFDebugAdActivity.class).setup().get();
        assertTrue(((CheckBox) again.findViewById(R.id.cb_is_debug)).isChecked());
        assertTrue(((CheckBox) again.findViewById(R.id.cb_debug_full_screen_is_show_loading)).isChecked());
        assertEquals("Adapter Admob", text(again, R.id.tv_banner_config));
    }

    @Test
    public void timingFieldsAreSavedAndTakeEffectWithAppSetTime() {
        MyPDFDebugEveryoneAdActivity page = Robolectric.buildActivity(MyPDFDebugEveryoneAdActivity.class).setup().get();
        save(page, R.id.et_splash_short_time, R.id.tv_splash_short_time, "4000");
        save(page, R.id.et_splash_long_time, R.id.tv_splash_long_time, "9000");
        save(page, R.id.et_exit_preview, R.id.tv_exit_preview, "12000");
        save(page, R.id.et_full_ad_interval_time, R.id.tv_full_ad_interval_time, "45000");
        save(page, R.id.et_load_interval_time, R.id.tv_load_interval_time, "300000");
        save(page, R.id.et_show_interval_time, R.id.tv_show_interval_time, "900000");
        // The first four times read back as strings and the two intervals as Long values.
        assertEquals("4000", config.splashShortTime());
        assertEquals("9000", config.splashLongTime());
        assertEquals("12000", config.exitPreviewTime());
        assertEquals("45000", config.fullIntervalTime());
        assertEquals(Long.valueOf(300000L), config.loadIntervalTime());
        assertEquals(Long.valueOf(900000L), config.showIntervalTime());

        // Not a number: the fixed fallback is stored.
        save(page, R.id.et_load_interval_time, R.id.tv_load_interval_time, "soon");
        assertEquals(Long.valueOf(600000L), config.loadIntervalTime());

        // Custom times count only while is_app_set_time is ticked.
        assertEquals(AdManager.SPLASH_SHORT_TIME, AdManager.get().splashShortTime());
        page.findViewById(R.id.is_app_set_time).performClick();
        assertTrue(config.isAppSetTime());
        // With the box ticked, the saved 4000 and 45000 replace the defaults.
        assertEquals(4000L, AdManager.get().splashShortTime());
        assertEquals(45000L, AdManager.get().fullIntervalTime());
    }

    @Test
    public void networksPerFormatAndDebugFlagsAreSaved() {
        MyPDFDebugEveryoneAdActivity page = Robolectric.buildActivity(MyPDFDebugEveryoneAdActivity.class).setup().get();
        page.findViewById(R.id.ll_card_config).performClick();
        // Row 2 of the card picker, then row 1 of the banner picker; each picker writes only its
        // own format's JSON and label.
        pick(2);
        assertEquals("VK", text(page, R.id.tv_card_config));
        assertEquals("[\"vk\"]", config.cardConfigJson());
        page.findViewById(R.id.ll_banner_config).performClick();
        pick(1);
        assertEquals("[\"f-b-h\"]", config.bannerConfigJson());
        assertEquals("Adapter Fan", text(page, R.id.tv_banner_config));

        page.findViewById(R.id.cb_is_debug).performClick();
        assertTrue(config.isDebugMode());
        page.findViewById(R.id.cb_debug_full_screen_is_show_loading).performClick();
        assertTrue(config.isFullScreenLoading());
    }

    @Test
    public void placementSwitchesAreWrittenIntoTheConfigJson() {
        MyPDFDebugEveryoneAdActivity page = Robolectric.buildActivity(MyPDFDebugEveryoneAdActivity.class).setup().get();
        // With debug mode off every box starts unchecked; ticking debug mode on rebuilds them.
        assertFalse(((CheckBox) page.findViewById(R.id.ck_file_list_banner)).isChecked());
        page.findViewById(R.id.cb_is_debug).performClick();

        page.findViewById(R.id.ll_file_list_banner).performClick();
        assertTrue(((CheckBox) page.findViewById(R.id.ck_file_list_banner)).isChecked());
        // Each switch is one key in the config JSON holding 1 or 0; an untouched key such as opa
        // reads 0 through optInt.
        assertEquals(1, config.config().optInt("flb"));
        assertEquals(0, config.config().optInt("opa"));
        // A second click sets the same key back to 0.
        page.findViewById(R.id.ll_file_list_banner).performClick();
        assertEquals(0, config.config().optInt("flb"));
        page.findViewById(R.id.ll_home_load_file_native).performClick();
        assertEquals(1, config.config().optInt("hlnb"));

        // A fresh console rebuilds its boxes from the stored JSON.
        MyPDFDebugEveryoneAdActivity again = Robolectric.buildActivity(MyPDFDebugEveryoneAdActivity.class).setup().get();
        assertTrue(((CheckBox) again.findViewById(R.id.ck_home_load_file_native)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.ck_file_list_banner)).isChecked());
    }

    @Test
    public void everyLoadAndReleaseButtonReachesTheAdLayer() {
        MyPDFDebugEveryoneAdActivity page = Robolectric.buildActivity(MyPDFDebugEveryoneAdActivity.class).setup().get();
        // The names cover eleven placements. Each button id is looked up by the bt_load_ or
        // bt_destroy_ prefix plus the name, so a renamed id leaves no view to click and fails the
        // test.
        String[] placements = {"home_load_file_native", "file_list_native_banner", "file_list_banner", "preview_top_banner",
                "home_click_full", "click_file_full", "splash_full", "third_splash_full", "third_exit_preview_full",
                "open_ad", "select_lan_native_card"};
        for (String name : placements) {
            // Load comes before release for each placement, and the looper is drained after every
            // click so a queued load result lands before the release.
            for (String kind : new String[]{"bt_load_", "bt_destroy_"}) {
                int id = page.getResources().getIdentifier(kind + name, "id", page.getPackageName());
                page.findViewById(id).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        // The stand-in SDK never fills, so nothing is ready to show afterwards.
        assertFalse(ads.MainInterstitialAd.getInstance(page).isReady(page));
        assertFalse(ads.FileListInterstitialAd.getInstance(page).isReady(page));
    }
}
