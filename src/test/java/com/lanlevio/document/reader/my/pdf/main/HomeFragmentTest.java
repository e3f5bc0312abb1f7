/*
 * Starts the main activity after the test documents are written and indexed, then drives the
 * HomeFragment inside it: the eight-tile grid, the Recent and Bookmarks tabs in a ViewPager2, pull
 * to refresh, flags served on resume, row actions and the no-permission panel. Tab type 10 is the
 * Recent page and 11 the Bookmarks page, as getCurrentTabType and isEmpty are used here. The lists
 * only fill after a document is opened or bookmarked and refreshLists has let
 * updateRecentAndBookmarkList finish. Most row tests therefore start from openedRecent.
 */
package com.lanlevio.document.reader.my.pdf.main;

import static com.lanlevio.document.reader.my.pdf.main.MainScreenSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import db.DBDataRepo;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.lanlevio.document.reader.my.pdf.MainMyPDFActivity;
import com.lanlevio.document.reader.my.pdf.R;
import com.lanlevio.document.reader.my.pdf.adapter.HomePageAdapter;
import com.lanlevio.document.reader.my.pdf.refresh.HomeRefreshHeader;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import dialog.MoreInfoDialog;
import dialog.RecentFileSelectionDialog;
import homepage.HomePageItem;
import inquire.InquireDialog;
import java.io.File;
import java.util.Collections;
import model.FileItem;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import state.RefreshFlags;

/** The home screen inside the main screen, with documents the test puts on storage. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    File pdf;
    /**
     * The controller is kept so tests can drive lifecycle steps such as pause and resume.
     */
    org.robolectric.android.controller.ActivityController<MainMyPDFActivity> controller;
    MainMyPDFActivity activity;
    HomeFragment home;

    @Before
    public void setUp() throws Exception {
        grantStorage(true);
        // Documents are written and the index reloaded before the main screen starts, so they
        // already exist when the home screen first loads.
        pdf = makeDocuments();
        reload();
        controller = startMain();
        activity = controller.get();
        home = home(activity);
        assertNotNull(home);
    }

    private void refreshLists() {
        boolean[] done = {false};
        // updateRecentAndBookmarkList is static and takes the fragment, a null second argument and
        // a completion callback; the one-slot array lets the lambda set a flag that waitFor polls.
        HomeFragment.updateRecentAndBookmarkList(home, null, () -> { done[0] = true; return kotlin.Unit.INSTANCE; });
        assertTrue(waitFor(() -> done[0]));
    }

    /** Opens the PDF once (as a recent) and returns its row list on the Recent page. */
    private RecyclerView openedRecent() {
        FileItem item = indexed(pdf);
        // Opening stamps a lastOpened record for the PDF; reloading and refreshing then bring it
        // into the list on pager page 0.
        com.lanlevio.document.reader.my.pdf.process.ProcessFileUtil.INSTANCE.openFile(activity, item, 10);
        reload();
        refreshLists();
        return home.getPagerAdapter().getPageView(0).findViewById(R.id.rcv_list);
    }

    @Test
    public void homeShowsToolbarTilesTabsAndBanner() {
        RecyclerView tiles = activity.findViewById(R.id.rcv_list);
        assertTrue(tiles.getAdapter() instanceof HomePageAdapter);
        // Eight tiles in a four-column grid, and two tabs with the second labelled Bookmarks.
        assertEquals(8, tiles.getAdapter().getItemCount());
        assertEquals(4, ((GridLayoutManager) tiles.getLayoutManager()).getSpanCount());
        TabLayout tabs = activity.findViewById(R.id.layout_scroll_tab).findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Bookmarks", tabs.getTabAt(1).getText().toString());
        assertNotNull(activity.findViewById(R.id.ll_ad));
        assertTrue(home.getRefreshLayout().getRefreshHeader() instanceof HomeRefreshHeader);
    }

    @Test
    public void tilesCountTheIndexedDocuments() {
        // reloadFiles updates tile hints in the background, so tile 1's hint is polled until it
        // equals the count text for the indexed PDFs (type 1), of which there are at least two.
        home.reloadFiles();
        int pdfs = 0;
        for (FileItem f : com.lanlevio.document.reader.my.pdf.loadfile.LoadFileRepo.getInstance(app()).getAllFiles()) {
            if (f.type == 1) pdfs++;
        }
        assertTrue(pdfs >= 2);
        int n = pdfs;
        assertTrue(waitFor(() -> home.getHomeItems().get(1).getHint().equals(home.getFileCountText(n))));
        // Tile 7 is the storage tile: type "direc", index 7 and a hint holding a path.
        HomePageItem storage = home.getHomeItems().get(7);
        assertEquals("direc", storage.getType());
        assertEquals(7, storage.getIndex());
        assertTrue(storage.getHint().contains("/"));
    }

    @Test
    public void tileOpensCategoryListOrDirectories() {
        RecyclerView tiles = activity.findViewById(R.id.rcv_list);
        // Tile 1 must start FileListMyPDFActivity and tile 7 DirectoriesMyPDFActivity.
        click(row(tiles, 1));
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertTrue(list.getComponent().getClassName().endsWith("FileListMyPDFActivity"));
        click(row(tiles, 7));
        assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName().endsWith("DirectoriesMyPDFActivity"));
    }

    @Test
    public void pullToRefreshReloadsAndClosesTheHeader() {
        HomeRefreshHeader header = (HomeRefreshHeader) home.getRefreshLayout().getRefreshHeader();
        // Feeding the pull-down state shows the header's loading view; onRefresh must then end
        // with loading finished and no load dialog left.
        header.onStateChanged(home.getRefreshLayout(), RefreshState.None, RefreshState.PullDownToRefresh);
        assertEquals(View.VISIBLE, header.loadingView.getVisibility());
        home.onRefresh(home.getRefreshLayout());
        assertTrue(waitFor(() -> !home.isLoadingFile() && home.getLoadFileDialog() == null));
    }

    @Test
    public void resumeServesTheStaleFlags() {
        // The flags are static and survive between tests; after a pause and resume each of the
        // three must be cleared.
        RefreshFlags.needRefreshRecent = true;
        RefreshFlags.needRefreshBookmark = true;
        RefreshFlags.needReloadFiles = true;
        controller.pause().resume();
        assertFalse(RefreshFlags.needRefreshRecent || RefreshFlags.needRefreshBookmark || RefreshFlags.needReloadFiles);
    }

    @Test
    public void switchingTabsChangesTheCurrentList() {
        ViewPager2 pager = activity.findViewById(R.id.vp_content);
        // Passing false switches pages without animation, and idling lets the page-change
        // callbacks run; page 1 must report tab type 11 and colour its tab text text_blue_color.
        pager.setCurrentItem(1, false);
        idle(100);
        assertEquals(11, home.getCurrentTabType());
        TabLayout tabs = activity.findViewById(R.id.layout_scroll_tab).findViewById(R.id.tab_layout);
        TextView selected = tabs.getTabAt(1).getCustomView().findViewById(R.id.tv_tab_content);
        assertEquals(activity.getResources().getColor(R.color.text_blue_color), selected.getCurrentTextColor());

        // With a recent document, coming back to Recent asks for a rating once.
        openedRecent();
        int prompts = 0;
        // Each visit goes to Bookmarks and back to Recent; any showing InquireDialog is dismissed
        // so a later prompt would be counted on its own, and exactly one is expected over three
        // visits.
        for (int visit = 0; visit < 3; visit++) {
            pager.setCurrentItem(1, false);
            pager.setCurrentItem(0, false);
            idle(100);
            if (ShadowDialog.getLatestDialog() instanceof InquireDialog && ShadowDialog.getLatestDialog().isShowing()) {
                prompts++;
                ShadowDialog.getLatestDialog().dismiss();
            }
        }
        assertEquals(1, prompts);
    }

    @Test
    public void recentAndBookmarksFillFromTheRecords() {
        RecyclerView recent = openedRecent();
        // Opening fills the Recent page (type 10); bookmarking and refreshing then fill the
        // Bookmarks page (type 11).
        assertFalse(home.getPagerAdapter().isEmpty(10));
        assertNotNull(row(recent, 0));
        assertTrue(home.getRecentFileList().contains(indexed(pdf)));
        DBDataRepo.getInstance(activity).addBookmark(indexed(pdf));
        refreshLists();
        assertFalse(home.getPagerAdapter().isEmpty(11));
    }

    @Test
    public void rowOpensTheViewer() {
        // A tap on the first Recent row must start the viewer with the PDF's absolute path in
        // es_lfp.
        click(row(openedRecent(), 0));
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(pdf.getAbsolutePath(), viewer.getStringExtra("es_lfp"));
    }

    @Test
    public void starFlipsTheBookmarkBeforeItIsStored() {
        View row = row(openedRecent(), 0);
        // The star on a Recent row bookmarks the file; after refreshing, the first Bookmarks item
        // must be a favorite.
        row.findViewById(R.id.ll_favorite).performClick();
        refreshLists();
        assertFalse(home.getPagerAdapter().isEmpty(11));
        assertTrue(home.getBookmarkFileList().get(0).isFavorite());
    }

    @Test
    public void recentMoreMenuAndRemoveFromRecent() {
        click(row(openedRecent(), 0).findViewById(R.id.iv_more));
        assertTrue(ShadowDialog.getLatestDialog() instanceof MoreInfoDialog);
        // The listener is built directly; more_remove must open the RecentFileSelectionDialog
        // confirmation rather than remove at once.
        new RecentMoreActionListener(activity, home).onFileAction("more_remove", home.getRecentFileList().get(0));
        assertTrue(ShadowDialog.getLatestDialog() instanceof RecentFileSelectionDialog);
    }

    @Test
    public void bookmarkMoreMenuRemovesTheBookmark() {
        FileItem item = indexed(pdf);
        DBDataRepo.getInstance(activity).addBookmark(item);
        refreshLists();
        // onMoreClick with type 11 opens the more menu for the Bookmarks page; more_unbookmarks
        // removes the bookmark so that page is empty after refresh.
        home.onMoreClick(home.getBookmarkFileList().get(0), 11);
        assertTrue(ShadowDialog.getLatestDialog() instanceof MoreInfoDialog);
        new BookmarkMoreActionListener(activity, home, 11).onFileAction("more_unbookmarks", home.getBookmarkFileList().get(0));
        refreshLists();
        assertTrue(home.getPagerAdapter().isEmpty(11));
    }

    @Test
    public void renameDeleteAndRemoveFromRecent() {
        openedRecent();
        // Clearing from Recent, renaming and deleting all run in the background, so each result is
        // polled with waitFor.
        home.onClearRecent(Collections.singletonList(home.getRecentFileList().get(0)));
        assertTrue(waitFor(() -> home.getRecentFileList().isEmpty()));
        FileItem item = indexed(pdf);
        home.onFileRename(item, "renamed");
        assertTrue(waitFor(() -> !pdf.exists()));
        File letter = new File(pdf.getParentFile(), "letter.pdf");
        // Deletion goes through the confirm handler with letter.pdf from the PDF's folder, and
        // that file must be gone afterwards.
        home.onFileDeleteConfirm(Collections.singletonList(indexed(letter)));
        assertTrue(waitFor(() -> !letter.exists()));
    }

    @Test
    public void longPressAndSelectIconOpenMultiSelect() {
        // A long press on a row starts the multi-select screen; the select icon in the tab bar
        // must also start an activity.
        row(openedRecent(), 0).performLongClick();
        Intent select = shadowOf(activity).getNextStartedActivity();
        assertTrue(select.getComponent().getClassName().endsWith("SelectRecentAndBookmarkFileMyPDFActivity"));
        activity.findViewById(R.id.layout_scroll_tab).findViewById(R.id.iv_goto_select).performClick();
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void noPermissionPanelOpensAllFilesSettings() {
        // With storage access revoked, showNoPermissionView shows the panel, whose button starts
        // the all-files access settings action.
        grantStorage(false);
        home.showNoPermissionView();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl_no_permission).getVisibility());
        activity.findViewById(R.id.tv_bt_no_permission_go_to_set).performClick();
        assertEquals("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void fileManagerTipOpensPickerAndClosesForGood() {
        // The tip's button starts an activity for result with request code 101; closing the tip
        // hides it and saves pb_hpinl as true.
        home.showNoPermissionView();
        View tip = activity.findViewById(R.id.cl_open_file_from_file_manage);
        assertEquals(View.VISIBLE, tip.getVisibility());
        activity.findViewById(R.id.tv_bt_file_manage).performClick();
        assertEquals(101, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        activity.findViewById(R.id.iv_close_open_file_from_file_manage).performClick();
        assertEquals(View.GONE, tip.getVisibility());
        assertTrue(settings.PrefsHelper.getInstance(activity).getBoolean("pb_hpinl", false));
    }

    @Test
    public void sidebarOpensDrawerAndSearchOpensSearch() {
        // The one-slot array keeps the last drawer state; STATE_SETTLING right after the sidebar
        // click shows the drawer has begun opening without waiting for the animation.
        int[] state = {-1};
        activity.drawerLayout.addDrawerListener(new androidx.drawerlayout.widget.DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
                state[0] = newState;
            }
        });
        activity.findViewById(R.id.iv_sidebar).performClick();
        assertEquals(androidx.drawerlayout.widget.DrawerLayout.STATE_SETTLING, state[0]); // the drawer slides in
        click(activity.findViewById(R.id.iv_search));
        // Search must start FileSearchMyPDFActivity with ei_ft set to 0.
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertTrue(search.getComponent().getClassName().endsWith("FileSearchMyPDFActivity"));
        assertEquals(0, search.getIntExtra("ei_ft", -1));
    }
}
