/*
 * Drives the search screen under Robolectric against the four documents that makeDocuments writes,
 * checking its tabs, filtering, highlighting, tab colours, row actions and keyboard handling.
 * Before each test, setUp writes the files, rebuilds the index and opens the screen with type 1,
 * then waits until the pager adapter holds all four files. The tests reach the activity, its
 * SearchFragment and the ViewPager2 through fields that found fills from the controller. Text goes
 * in through type, and rows are reached through page and results, which resolve the list on the
 * tab currently shown.
 */
package com.lanlevio.document.reader.my.pdf.pages;

import static com.lanlevio.document.reader.my.pdf.pages.ListScreenSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import db.DBDataRepo;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.lanlevio.document.reader.my.pdf.R;
import com.lanlevio.document.reader.my.pdf.adapter.FileSearchVPAdapter;
import com.lanlevio.document.reader.my.pdf.main.SearchFragment;
import dialog.MoreInfoDialog;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import model.FileItem;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import search.SearchMoreDialogCallback;
import state.RefreshFlags;

/** The search screen. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * Kept so that a test can recreate the activity; after a recreate, the three fields below
     * still point at the old instances until found runs again.
     */
    ActivityController<FileSearchMyPDFActivity> controller;
    FileSearchMyPDFActivity activity;
    SearchFragment fragment;
    ViewPager2 pager;

    @Before
    public void setUp() throws Exception {
        makeDocuments();
        open(1);
    }

    /**
     * The type is sent as the "ei_ft" extra; with 1 the screen opens on tab index 1, as the first
     * test asserts.
     */
    void open(int type) {
        Intent intent = new Intent(app(), FileSearchMyPDFActivity.class).putExtra("ei_ft", type);
        // visible() attaches the window, so views are laid out and can hold focus, which the focus
        // and row checks rely on.
        controller = Robolectric.buildActivity(FileSearchMyPDFActivity.class, intent).setup().visible();
        found();
        // The files load in the background, so this polls until the adapter lists all four
        // documents from makeDocuments instead of asserting at once.
        assertTrue(waitFor(() -> vp().getFileModelList().size() == 4));
    }

    /**
     * Must be called again after every recreate, because the activity, fragment and pager are new
     * objects then.
     */
    void found() {
        activity = controller.get();
        fragment = (SearchFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_search);
        pager = activity.findViewById(R.id.vp_content);
    }

    FileSearchVPAdapter vp() {
        return (FileSearchVPAdapter) pager.getAdapter();
    }

    /**
     * Keeps the adapter's order, so a comparison with List.of also checks the order; where the
     * order is open, tests use containsAll plus a size check.
     */
    static List<String> names(List<FileItem> items) {
        List<String> names = new ArrayList<>();
        for (FileItem item : items) names.add(item.name);
        return names;
    }

    /**
     * setText fires the field's text listeners, and idle then runs the main looper for 50 ms so
     * that the filtering has run before the next assertion.
     */
    void type(String text) {
        ((EditText) activity.findViewById(R.id.et_search_text)).setText(text);
        idle();
    }

    /** The page on screen, laid out. */
    View page() {
        // Child 0 of a ViewPager2 is its inner RecyclerView, so the row at the current item is the
        // page view for the selected tab.
        return row((RecyclerView) pager.getChildAt(0), pager.getCurrentItem());
    }

    RecyclerView results() {
        return page().findViewById(R.id.rcv_list);
    }

    @Test
    public void opensOnTheTypeTabWithEveryDocument() {
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(7, tabs.getTabCount());
        assertEquals("Word", tabs.getTabAt(2).getText().toString());
        assertEquals(1, pager.getCurrentItem());
        assertTrue(activity.findViewById(R.id.et_search_text).hasFocus());
        // Of the four documents only the two PDFs land on tab 1; containsAll together with the
        // size of 2 pins exactly that pair.
        assertTrue(names(vp().filterItems(1)).containsAll(List.of("letter.pdf", "report.pdf")));
        assertEquals(2, vp().filterItems(1).size());
    }

    @Test
    public void typingFiltersEachTabAndHighlights() {
        // Upper-case "REP" still matches the lower-case names, so matching ignores case: tab 0
        // keeps both report files, and tab 1 keeps only report.pdf.
        type("REP");
        assertTrue(names(vp().filterItems(0)).containsAll(List.of("report.pdf", "report.docx")));
        assertEquals(2, vp().filterItems(0).size());
        assertEquals(List.of("report.pdf"), names(vp().filterItems(1)));
        CharSequence name = ((TextView) row(results(), 0).findViewById(R.id.tv_name)).getText();
        // The first result's name begins with the three matched letters, and exactly one
        // BackgroundColorSpan covers them.
        assertEquals(1, ((Spanned) name).getSpans(0, 3, BackgroundColorSpan.class).length);
        // "zzz" matches no name, so the current page shows its empty view.
        type("zzz");
        assertEquals(View.VISIBLE, page().findViewById(R.id.cl_empty).getVisibility());
    }

    @Test
    public void tabsSwitchTheThemeAndTheTabIsKept() {
        // With smooth scrolling off, the tab changes at once, and idle lets the toolbar take the
        // Excel colour.
        pager.setCurrentItem(3, false);
        idle();
        View toolbar = activity.findViewById(R.id.cl_toolbar);
        assertEquals(activity.getColor(R.color.excel_file_list_bg), ((ColorDrawable) toolbar.getBackground()).getColor());
        controller.recreate(); // a rotation: the Excel tab comes back with its colours
        found();
        idle();
        // After the recreate, tab 3 is restored, and both the toolbar and the status bar show the
        // Excel colour again.
        assertEquals(3, pager.getCurrentItem());
        toolbar = activity.findViewById(R.id.cl_toolbar);
        assertEquals(activity.getColor(R.color.excel_file_list_bg), ((ColorDrawable) toolbar.getBackground()).getColor());
        assertEquals(activity.getColor(R.color.excel_file_list_bg), activity.getWindow().getStatusBarColor());
        Bundle state = new Bundle();
        // The fragment saves the tab under "k_stab", here 3.
        fragment.onSaveInstanceState(state);
        assertEquals(3, state.getInt("k_stab"));
    }

    @Test
    public void clearEmptiesTheFieldAndBackLeaves() {
        type("rep");
        click(activity.findViewById(R.id.iv_clear));
        assertEquals("", ((EditText) activity.findViewById(R.id.et_search_text)).getText().toString());
        // Clearing the field also resets the adapter's own search text, not just the EditText.
        assertEquals("", vp().getSearchText());
        click(activity.findViewById(R.id.tv_back));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rowTapOpensTheViewer() {
        click(row(results(), 0));
        assertTrue(next().getComponent().getClassName().endsWith("MyPDFViewerActivity"));
    }

    @Test
    public void starStoresTheBookmarkAndMarksHome() {
        // Cleared first so that the final check proves the star tap set the flag.
        RefreshFlags.needRefreshBookmark = false;
        click(row(results(), 0).findViewById(R.id.ll_favorite));
        // Row 0 on screen and the first item of tab 1 are taken to be the same file.
        FileItem item = vp().filterItems(1).get(0);
        assertTrue(item.isFavorite());
        assertTrue(DBDataRepo.getInstance(app()).getRecord(item.path).bookmark);
        assertTrue(RefreshFlags.needRefreshBookmark);
    }

    @Test
    public void moreMenuRenamesAndDeletes() {
        click(row(results(), 0).findViewById(R.id.iv_more));
        MoreInfoDialog more = (MoreInfoDialog) ShadowDialog.getLatestDialog();
        assertTrue(more.listener instanceof SearchMoreDialogCallback);
        FileItem item = more.item;
        // Calls the menu's listener directly with "more_bookmarks", which bookmarks the item.
        more.listener.onFileAction("more_bookmarks", item);
        assertTrue(item.isFavorite());
        // On a bookmarked result the entry reads "Remove bookmark" and removes it.
        click(row(results(), 0).findViewById(R.id.iv_more));
        MoreInfoDialog again = (MoreInfoDialog) ShadowDialog.getLatestDialog();
        assertEquals(item.path, again.item.path);
        // Entry 2 of the menu reads "Remove bookmark" for a bookmarked file; tapping it clears
        // both the item's flag and the stored record.
        View entry = row(again.findViewById(R.id.rcv_more), 2);
        assertEquals("Remove bookmark", ((TextView) entry.findViewById(R.id.tv_content)).getText().toString());
        click(entry);
        assertFalse(again.item.isFavorite());
        assertFalse(DBDataRepo.getInstance(app()).getRecord(item.path).bookmark);
        // The rename and the delete go through the fragment's callbacks and finish in the
        // background, so the disk and the list are polled.
        fragment.onFileRename(item, "renamed.pdf");
        assertTrue(waitFor(() -> new File(dir(), "renamed.pdf").exists()));
        List<FileItem> gone = List.of(item);
        fragment.onFileDeleteConfirm(gone);
        assertTrue(waitFor(() -> !names(vp().getFileModelList()).contains("renamed.pdf")));
        assertFalse(new File(dir(), "renamed.pdf").exists());
    }

    @Test
    public void keyboardHidesOnSearchAndTheListFlattensWhenScrolled() {
        EditText field = activity.findViewById(R.id.et_search_text);
        InputMethodManager imm = activity.getSystemService(InputMethodManager.class);
        imm.showSoftInput(field, 0);
        // The search action on the keyboard hides the soft input.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertFalse(shadowOf(imm).isSoftInputVisible());
        // When the list is not at the top, the pager gets a ColorDrawable background; back at the
        // top, it loses it.
        fragment.onNotAtTop();
        assertTrue(pager.getBackground() instanceof ColorDrawable);
        fragment.onAtTop();
        assertFalse(pager.getBackground() instanceof ColorDrawable);
    }
}
