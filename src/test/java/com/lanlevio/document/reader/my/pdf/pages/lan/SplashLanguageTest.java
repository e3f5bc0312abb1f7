/*
 * Checks how the splash picks its next screen, how a document sent from another app reaches the
 * viewer, and the first-run language picker. Storage access is granted before each test.
 * launchFromSplash builds the splash with an optional intent, calls continueLaunch, runs the
 * looper for the delay and returns the first screen started. Whether a language has been applied
 * through LanguageUtils decides between the picker and main.
 */
package com.lanlevio.document.reader.my.pdf.pages.lan;

import static com.lanlevio.document.reader.my.pdf.main.MainScreenSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.LanguageAdapter;
import com.drojian.pdfscanner.baselib.data.LanCode;
import com.lanlevio.document.reader.my.pdf.MainMyPDFActivity;
import com.lanlevio.document.reader.my.pdf.R;
import com.lanlevio.document.reader.my.pdf.pages.SplashScreenMyPDF;
import java.io.File;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import utils.LanguageUtils;

/** The splash's launch decision, a document handed over, and the first-run language picker. */
@RunWith(RobolectricTestRunner.class)
public class SplashLanguageTest {
    @Before
    public void setUp() {
        grantStorage(true);
    }

    private Intent launchFromSplash(Intent intent) {
        SplashScreenMyPDF splash = Robolectric.buildActivity(SplashScreenMyPDF.class, intent).setup().get();
        splash.continueLaunch();
        // Runs any delayed launch step before the started screen is read.
        idle(5000);
        return shadowOf(app()).getNextStartedActivity();
    }

    @Test
    public void firstRunGoesToLanguagePickerLaterToMain() {
        // A null intent with no language applied goes to the picker; once English is applied, the
        // same launch goes to main.
        assertEquals(SelectLanMyPDFActivity.class.getName(), launchFromSplash(null).getComponent().getClassName());
        LanguageUtils.applyLanguage(app(), LanCode.EN);
        assertEquals(MainMyPDFActivity.class.getName(), launchFromSplash(null).getComponent().getClassName());
    }

    @Test
    public void documentFromAnotherAppOpensAfterMain() throws Exception {
        // The file that makeDocuments returns here is used as the document handed over.
        File pdf = makeDocuments();
        LanguageUtils.applyLanguage(app(), LanCode.EN);
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(pdf), "application/pdf");
        Intent main = launchFromSplash(view);
        // Main receives the document under either "es_ofu" or "eo_tfm"; the test accepts either
        // one.
        assertTrue(main.hasExtra("es_ofu") || main.hasExtra("eo_tfm"));
        MainMyPDFActivity activity = Robolectric.buildActivity(MainMyPDFActivity.class, main).setup().get();
        assertTrue(waitFor(() -> {
            // peek leaves the intent queued, so the check below can still read the same viewer
            // intent.
            Intent next = shadowOf(activity).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().endsWith("MyPDFViewerActivity");
        }));
        // The viewer opened this way carries no "eb_ifao" extra.
        assertFalse(shadowOf(activity).getNextStartedActivity().hasExtra("eb_ifao"));
    }

    private LanguageAdapter pickerAdapter(SelectLanMyPDFActivity picker) {
        return (LanguageAdapter) ((RecyclerView) picker.findViewById(R.id.rcv_language_list)).getAdapter();
    }

    @Test
    public void pickerListsLanguagesCurrentFirstAndMovesTheTick() {
        SelectLanMyPDFActivity picker = Robolectric.buildActivity(SelectLanMyPDFActivity.class).setup().get();
        LanguageAdapter adapter = pickerAdapter(picker);
        // The picker lists 17 languages, and the current one is selected and sits first.
        assertEquals(17, adapter.getItemCount());
        assertEquals(adapter.selected, adapter.languages.get(0));
        // Tapping the third row moves the selection to that language.
        click(row(picker.findViewById(R.id.rcv_language_list), 2));
        assertEquals(adapter.languages.get(2), adapter.selected);
    }

    @Test
    public void confirmAppliesLanguageAndOpensMain() {
        SelectLanMyPDFActivity picker = Robolectric.buildActivity(SelectLanMyPDFActivity.class).setup().get();
        // Setting the selection directly to French and confirming stores French, opens main with
        // "ei_fromt" set to 4, and finishes.
        pickerAdapter(picker).selected = LanCode.FR;
        click(picker.findViewById(R.id.iv_select_over));
        assertEquals(LanCode.FR, LanguageUtils.getLanguage(app()));
        Intent main = shadowOf(picker).getNextStartedActivity();
        assertEquals(MainMyPDFActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(4, main.getIntExtra("ei_fromt", -1));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void backLeavesThePicker() {
        SelectLanMyPDFActivity picker = Robolectric.buildActivity(SelectLanMyPDFActivity.class).setup().get();
        picker.onBackPressed();
        assertTrue(picker.isFinishing());
    }

    @Test
    public void guideAfterAdClickConfirmsOrGoesAway() throws Exception {
        ActivityController<SelectLanMyPDFActivity> c = Robolectric.buildActivity(SelectLanMyPDFActivity.class).setup();
        // showGuide is private, so reflection sets it; a pause and resume then adds the guide as
        // the last child of the content view.
        java.lang.reflect.Field showGuide = SelectLanMyPDFActivity.class.getDeclaredField("showGuide");
        showGuide.setAccessible(true);
        showGuide.setBoolean(c.get(), true);
        c.pause().resume();
        ViewGroup content = c.get().findViewById(android.R.id.content);
        View guide = content.getChildAt(content.getChildCount() - 1);
        assertTrue(guide instanceof SelectLanGuideLayout);
        // Tapping the overlay removes it from the layout.
        guide.performClick();
        assertNull(guide.getParent());
        // With the flag set again and another pause and resume, tapping the guide's confirm view
        // opens main.
        showGuide.setBoolean(c.get(), true);
        c.pause().resume();
        guide.findViewById(R.id.view_select_over_guide).performClick();
        assertEquals(MainMyPDFActivity.class.getName(), shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
