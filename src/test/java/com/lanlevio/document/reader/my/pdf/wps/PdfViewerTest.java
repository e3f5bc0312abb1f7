/*
 * Exercises the PDF viewer activity under Robolectric on small PDFs that ViewerFiles writes with
 * PDFBox. It covers in-app and outside launches, password entry, resume position, view-mode
 * switching, full screen, the page counter and go-to-page. It also covers sharing, the more menu,
 * printing, rename, delete, rotation, timed overlays and a damaged file. inApp builds the in-app
 * launch intent. start runs the activity through setup and waits until it settles in one of three
 * end states: pages loaded, password requested, or load error shown. Tests then click the viewer's
 * views and read its exposed fields and getters directly.
 */
package com.lanlevio.document.reader.my.pdf.wps;

import static com.lanlevio.document.reader.my.pdf.wps.ViewerFiles.idle;
import static com.lanlevio.document.reader.my.pdf.wps.ViewerFiles.pdf;
import static com.lanlevio.document.reader.my.pdf.wps.ViewerFiles.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintDocumentAdapter;
import android.view.View;
import android.widget.TextView;

import com.lanlevio.document.reader.my.pdf.R;
import com.lanlevio.document.reader.my.pdf.loadfile.LoadFileRepo;
import com.lanlevio.document.reader.my.pdf.process.ProcessFileUtil;
import com.lanlevio.document.reader.my.pdf.wps.pdf.MyPDFViewerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import config.ConfigProvider;
import dialog.JumpToPageDialog;
import dialog.MoreInfoDialog;
import dialog.SettingsPanel;
import model.FileItem;
import print.PdfPrintAdapter;
import state.RefreshFlags;

/** The PDF viewer on PDFs made with PDFBox. */
@RunWith(RobolectricTestRunner.class)
public class PdfViewerTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    private Intent inApp(File file) {
        // These two extras make an in-app launch. The outside launch in
        // opensFromTheAppAndFromAnotherApp passes only "es_tpfus" with a file URI instead.
        return new Intent(app, MyPDFViewerActivity.class).putExtra("es_lfp", file.getPath()).putExtra("eb_ifao", true);
    }

    private ActivityController<MyPDFViewerActivity> start(Intent intent) {
        ActivityController<MyPDFViewerActivity> controller = Robolectric.buildActivity(MyPDFViewerActivity.class, intent).setup();
        MyPDFViewerActivity viewer = controller.get();
        // Waiting on any of the three outcomes lets one helper serve the normal, locked and
        // damaged cases. Waiting on a page count alone would time out after 10 s for the locked
        // and damaged files.
        waitFor(() -> viewer.getPageCount() > 0 || viewer.getPasswordDialog() != null
                || viewer.findViewById(R.id.tv_load_error).getVisibility() == View.VISIBLE);
        return controller;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void opensFromTheAppAndFromAnotherApp() throws Exception {
        File file = pdf("three.pdf", 3, null);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Uses the same routing as the file lists, and reuses the recorded intent so that the
        // extras openFile sets are the ones under test.
        ProcessFileUtil.openFile(host, FileItem.fromFile(file), 0);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(MyPDFViewerActivity.class.getName(), intent.getComponent().getClassName());

        MyPDFViewerActivity viewer = start(intent).get();
        assertEquals(3, viewer.getPageCount());
        assertEquals("three.pdf", text(viewer, R.id.tv_name));
        assertEquals(View.VISIBLE, viewer.pdfView.getVisibility());
        // Once pages are shown, the loading view is expected to be INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, viewer.findViewById(R.id.cl_loading).getVisibility());
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.iv_share).getVisibility());

        // When launched with only a file URI string, the viewer must report isThirdParty, still
        // load all 3 pages, and hide the share button.
        Intent viewIntent = new Intent(app, MyPDFViewerActivity.class).putExtra("es_tpfus", Uri.fromFile(file).toString());
        MyPDFViewerActivity other = start(viewIntent).get();
        assertTrue(other.isThirdParty());
        assertEquals(3, other.getPageCount());
        assertEquals(View.GONE, other.findViewById(R.id.iv_share).getVisibility());
    }

    @Test
    public void passwordDialogRefusesAWrongPasswordAndOpensWithTheRightOne() throws Exception {
        // The file gets user password "secret" and owner password "owner-secret"; the dialog must
        // accept the user one.
        File file = pdf("locked.pdf", 3, "secret");
        MyPDFViewerActivity viewer = start(inApp(file)).get();
        SettingsPanel panel = viewer.getPasswordDialog();
        assertTrue(panel.isShowing());
        // A page count of zero while the dialog is up shows that nothing was loaded before a
        // password was given.
        assertEquals(0, viewer.getPageCount());

        // The eye button switches the password to visible; this is checked before any typing.
        panel.findViewById(R.id.iv_password_eye).performClick();
        assertTrue(panel.getPasswordVisible());
        panel.passwordInput.setText("wrong");
        panel.findViewById(R.id.tv_password_ok).performClick();
        // A wrong password keeps the dialog open and shows the error line instead of closing.
        assertTrue(panel.isShowing());
        assertEquals(View.VISIBLE, panel.findViewById(R.id.tv_password_error).getVisibility());

        panel.passwordInput.setText("secret");
        panel.findViewById(R.id.tv_password_ok).performClick();
        assertFalse(panel.isShowing());
        // Reopening with the right password runs asynchronously, hence the wait for all 3 pages
        // before the stored password is read.
        waitFor(() -> viewer.getPageCount() == 3);
        assertEquals("secret", viewer.getPassword());

        // A second launch on the same locked file asks again. Closing the dialog without a
        // password finishes the viewer.
        MyPDFViewerActivity closed = start(inApp(file)).get();
        closed.getPasswordDialog().findViewById(R.id.tv_password_close).performClick();
        assertTrue(closed.isFinishing());
    }

    @Test
    public void reopensAtTheLastPage() throws Exception {
        File file = pdf("resume.pdf", 3, null);
        ActivityController<MyPDFViewerActivity> first = start(inApp(file));
        first.get().jumpToPage(3);
        // Running the first activity through destroy comes before the second launch on the same
        // path, which must land on page 3. The position therefore outlives the activity instance.
        first.pause().stop().destroy();

        MyPDFViewerActivity again = start(inApp(file)).get();
        assertEquals(3, again.getCurrentPageNumber());
    }

    @Test
    public void modeSwitchReloadsAtTheSamePageAndIsStored() throws Exception {
        MyPDFViewerActivity viewer = start(inApp(pdf("mode.pdf", 3, null))).get();
        viewer.jumpToPage(2);
        // The switch button reloads the document in the other mode, and the wait covers that
        // reload. Afterwards mode 1 must be set on the viewer and stored in ConfigProvider, and
        // the page from before the switch (2) must be kept.
        viewer.findViewById(R.id.iv_switch_page).performClick();
        waitFor(() -> viewer.getPageCount() == 3 && viewer.pdfView.getVisibility() == View.VISIBLE);
        assertEquals(1, viewer.getViewMode());
        assertEquals(1, ConfigProvider.getInstance(app).getViewMode());
        assertEquals(2, viewer.getCurrentPageNumber());
        // A second click flips back to mode 0 and stores it right away, so no wait is needed
        // before reading the stored value.
        viewer.findViewById(R.id.iv_switch_page).performClick();
        assertEquals(0, ConfigProvider.getInstance(app).getViewMode());
    }

    @Test
    public void tapTogglesFullScreenAndBackRestoresThenLeaves() throws Exception {
        MyPDFViewerActivity viewer = start(inApp(pdf("tap.pdf", 3, null))).get();
        // One tap on the page view enters full screen, which hides both the toolbar and the page
        // counter.
        viewer.pdfView.performClick();
        assertEquals(View.GONE, viewer.findViewById(R.id.cl_toolbar).getVisibility());
        assertEquals(View.GONE, viewer.progressView.getVisibility());
        assertTrue(viewer.isFullscreen);

        // In full screen, back only leaves full screen and the activity stays open; the close
        // button is what finishes it.
        viewer.onBackPressed();
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.cl_toolbar).getVisibility());
        assertFalse(viewer.isFinishing());
        viewer.findViewById(R.id.iv_close).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void counterShowsPageOfCountAndFollowsJumps() throws Exception {
        MyPDFViewerActivity viewer = start(inApp(pdf("count.pdf", 3, null))).get();
        // The counter reads current/total with pages numbered from 1, and it follows jumpToPage
        // without a wait.
        assertEquals("1/3", viewer.progressView.getText().toString());
        assertEquals(View.VISIBLE, viewer.progressView.getVisibility());
        viewer.jumpToPage(3);
        assertEquals("3/3", viewer.progressView.getText().toString());

        // With a single page, the counter is GONE while the mode switch is INVISIBLE, so the
        // switch keeps its space.
        MyPDFViewerActivity single = start(inApp(pdf("one.pdf", 1, null))).get();
        assertEquals(View.GONE, single.progressView.getVisibility());
        assertEquals(View.INVISIBLE, single.findViewById(R.id.iv_switch_page).getVisibility());
    }

    @Test
    public void goToPageKeepsTheDialogForAPagePastTheEnd() throws Exception {
        ActivityController<MyPDFViewerActivity> controller = start(inApp(pdf("jump.pdf", 3, null)));
        MyPDFViewerActivity viewer = controller.get();
        // Clicking the counter opens the go-to-page dialog.
        viewer.progressView.performClick();
        JumpToPageDialog dialog = viewer.getJumpToPageDialog();
        assertTrue(dialog.isShowing());

        // Page 7 is past the 3-page end, so the dialog stays open and shows the total-pages
        // message with "3" instead of jumping.
        dialog.pageInput.setText("7");
        dialog.findViewById(R.id.tv_page_ok).performClick();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.reader_total_pages_are, "3"), dialog.resultText.getText().toString());
        dialog.findViewById(R.id.iv_page_clear).performClick();
        assertEquals("", dialog.pageInput.getText().toString());

        Configuration landscape = new Configuration(app.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The rotation goes through configurationChange on the same controller. The dialog object
        // from before must still be showing, and the counter must still read 1/3 because the
        // refused jump left the page alone.
        controller.configurationChange(landscape);
        assertTrue(dialog.isShowing());
        assertEquals("1/3", viewer.progressView.getText().toString());

        // A page inside the range closes the dialog and moves the viewer there.
        dialog.pageInput.setText("2");
        dialog.findViewById(R.id.tv_page_ok).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(2, viewer.getCurrentPageNumber());
    }

    @Test
    public void shareSendsTheFileAsPdf() throws Exception {
        MyPDFViewerActivity viewer = start(inApp(pdf("share.pdf", 3, null))).get();
        viewer.findViewById(R.id.iv_share).performClick();
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        // The share click starts a chooser, and the ACTION_SEND intent itself is carried in the
        // chooser's EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        assertEquals("share.pdf", send.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    private MyPDFViewerActivity openIndexed(File file) {
        // The file repo is loaded with no listener and waited on until isLoaded before the viewer
        // starts. The more button is clicked only once it is visible, and the menu is read only
        // once it is showing.
        LoadFileRepo repo = LoadFileRepo.getInstance(app);
        repo.load((LoadFileRepo.Listener) null);
        waitFor(repo::isLoaded);
        MyPDFViewerActivity viewer = start(inApp(file)).get();
        waitFor(() -> viewer.findViewById(R.id.iv_more).getVisibility() == View.VISIBLE);
        viewer.findViewById(R.id.iv_more).performClick();
        waitFor(() -> viewer.getMoreInfoDialog() != null && viewer.getMoreInfoDialog().isShowing());
        return viewer;
    }

    @Test
    public void moreMenuOffersGoToPageDetailsAndBookmark() throws Exception {
        File file = pdf("menu.pdf", 3, null);
        MyPDFViewerActivity viewer = openIndexed(file);
        MoreInfoDialog menu = viewer.getMoreInfoDialog();
        // The menu must offer "more_page" but not "more_share", because sharing stays on the
        // toolbar.
        assertTrue(menu.items.stream().anyMatch(item -> "more_page".equals(item.getKey())));
        assertTrue(menu.items.stream().noneMatch(item -> "more_share".equals(item.getKey()))); // the toolbar shares

        // Calls the listener that the menu rows use directly, without going through the list view.
        menu.listener.onFileInfo(menu.fileItem);
        assertTrue(viewer.getFileInfoDialog().isShowing());

        menu.listener.onFileAction("more_bookmarks", menu.fileItem);
        // The bookmark is stored asynchronously, so the wait reloads the repo entry by path until
        // it reads as favourite. RefreshFlags.needRefreshBookmark must be raised as well.
        waitFor(() -> LoadFileRepo.getInstance(app).load(file.getPath()).isFavorite());
        assertTrue(RefreshFlags.needRefreshBookmark);

        menu.listener.onFileAction("more_page", menu.fileItem);
        assertTrue(viewer.getJumpToPageDialog().isShowing());
    }

    @Test
    public void printCopiesThePdfAndRenameAndDeleteChangeTheFile() throws Exception {
        File file = pdf("print.pdf", 3, null);
        File out = new File(file.getParent(), "printed.out");
        // The print adapter is driven on its own, outside any print job. onWrite for all pages
        // must copy the PDF byte for byte into the descriptor. The callback is an empty subclass,
        // so its results are not checked.
        PdfPrintAdapter adapter = new PdfPrintAdapter(file.getPath());
        try (ParcelFileDescriptor pfd = ParcelFileDescriptor.open(out, ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_WRITE_ONLY)) {
            adapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, pfd, null, new PrintDocumentAdapter.WriteResultCallback() {
            });
        }
        assertArrayEquals(Files.readAllBytes(file.toPath()), Files.readAllBytes(out.toPath()));

        MyPDFViewerActivity viewer = openIndexed(file);
        MoreInfoDialog menu = viewer.getMoreInfoDialog();
        menu.listener.onFileAction("more_rename", menu.fileItem);
        assertTrue(viewer.getRenameDialog().isShowing());
        // onFileRename is called directly with the new name. The file on disk, the title and
        // getFilePath must all follow the new name.
        viewer.onFileRename(menu.fileItem, "renamed.pdf");
        File renamed = new File(file.getParent(), "renamed.pdf");
        waitFor(() -> "renamed.pdf".equals(text(viewer, R.id.tv_name)));
        assertTrue(renamed.exists());
        assertEquals(renamed.getPath(), viewer.getFilePath());

        // Deleting the renamed file must remove it from disk and finish the viewer; both happen
        // asynchronously.
        viewer.onFileDeleteConfirm(Collections.singletonList(FileItem.fromFile(renamed)));
        waitFor(() -> !renamed.exists() && viewer.isFinishing());
    }

    @Test
    public void rotateButtonTurnsTheScreen() throws Exception {
        MyPDFViewerActivity viewer = start(inApp(pdf("rotate.pdf", 3, null))).get();
        viewer.findViewById(R.id.iv_play_rotation).performClick();
        // 0 is ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, so one tap requests landscape.
        assertEquals(0, viewer.getRequestedOrientation());
    }

    @Test
    public void titleAndZoomToastHideAfterAWhile() throws Exception {
        MyPDFViewerActivity viewer = start(inApp(pdf("flash.pdf", 3, null))).get();
        // These times are on the main looper's clock. The title is still shown after 100 ms and
        // gone after 2200 ms in total.
        idle(100);
        assertEquals(View.VISIBLE, viewer.getTitleView().getVisibility());
        idle(2100);
        assertEquals(View.GONE, viewer.getTitleView().getVisibility());

        // The expected "150%" pins how a scale of 1.57 is displayed. The toast must be gone after
        // another 1100 ms.
        viewer.showZoomToast(1.57f);
        assertEquals("150%", viewer.getZoomToast().getText().toString());
        idle(1100);
        assertEquals(View.GONE, viewer.getZoomToast().getVisibility());
    }

    @Test
    public void damagedFileShowsTheErrorState() throws Exception {
        // A text file named .pdf fails to load, so the viewer must show the error and hide the
        // loading view, with pdfView still created.
        File file = ViewerFiles.text("broken.pdf", "not a pdf");
        MyPDFViewerActivity viewer = start(inApp(file)).get();
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.tv_load_error).getVisibility());
        assertEquals(View.INVISIBLE, viewer.findViewById(R.id.cl_loading).getVisibility());
        assertNotNull(viewer.pdfView);
    }
}
