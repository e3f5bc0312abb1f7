/*
 * Checks the directories screen's two tabs. One is a storage root view holding folders and files,
 * and the other is a flat list of indexed documents. The tests also cover the intents started from
 * rows and the toolbar. Setup writes a file at the storage root beside the sample documents, opens
 * the activity and waits until both ViewPager2 pages have bound their lists. The helpers reach
 * each page's adapter through the pager's internal RecyclerView, so the tests can find rows by
 * name and tap them.
 */
package com.lanlevio.document.reader.my.pdf.pages;

import static com.lanlevio.document.reader.my.pdf.pages.ListScreenSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.os.Environment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.lanlevio.document.reader.my.pdf.R;
import com.lanlevio.document.reader.my.pdf.adapter.DirectoriesAdapter;
import java.io.File;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The directories screen. */
@RunWith(RobolectricTestRunner.class)
public class DirectoriesTest {
    DirectoriesMyPDFActivity activity;

    @Before
    public void setUp() throws Exception {
        // A plain file directly under the storage root, so the Storage tab shows a file beside its
        // folders.
        java.nio.file.Files.write(new File(Environment.getExternalStorageDirectory(), "root.txt").toPath(), "root".getBytes());
        makeDocuments();
        activity = Robolectric.buildActivity(DirectoriesMyPDFActivity.class).setup().visible().get();
        assertTrue(waitFor(() -> page(0) != null && page(1) != null));
    }

    RecyclerView list(int position) {
        // ViewPager2 keeps its pages in an internal RecyclerView as child 0. Each page's own list
        // is looked up inside the bound holder.
        RecyclerView pages = (RecyclerView) ((ViewPager2) activity.findViewById(R.id.vp_content)).getChildAt(0);
        RecyclerView.ViewHolder h = pages.findViewHolderForAdapterPosition(position);
        // Returns null until the page at that position has been bound.
        return h == null ? null : h.itemView.findViewById(R.id.rcv_list);
    }

    DirectoriesAdapter page(int position) {
        RecyclerView list = list(position);
        return list == null ? null : (DirectoriesAdapter) list.getAdapter();
    }

    /**
     * Linear search by display name, returning -1 when the name is absent, so a test can assert
     * that an entry is missing.
     */
    int indexOf(DirectoriesAdapter adapter, String name) {
        for (int i = 0; i < adapter.dataList.size(); i++) {
            if (adapter.dataList.get(i).name.equals(name)) return i;
        }
        return -1;
    }

    @Test
    public void twoTabsShowFoldersAndEveryDocument() {
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals("Storage", tabs.getTabAt(0).getText().toString());
        assertEquals("All documents", tabs.getTabAt(1).getText().toString());
        // Storage: the root's own folders and documents; All documents: the indexed documents only.
        assertTrue(indexOf(page(0), "Documents") >= 0);
        // The Documents folder comes before the root-level file, so folders are listed ahead of
        // files here.
        assertTrue(indexOf(page(0), "root.txt") > indexOf(page(0), "Documents"));
        assertEquals(-1, indexOf(page(0), "report.docx"));
        assertTrue(indexOf(page(1), "report.docx") >= 0);
        assertEquals(-1, indexOf(page(1), "Documents"));
        // The two tabs bind the same adapter class in different display modes, 1 for storage and 2
        // for all documents.
        assertEquals(1, page(0).displayMode);
        assertEquals(2, page(1).displayMode);
    }

    @Test
    public void folderOpensTheBrowserAndDocumentTheViewer() {
        DirectoriesAdapter storage = page(0);
        // Tapping a folder opens the storage browser at that folder's absolute path, passed as
        // es_fp.
        click(row(list(0), indexOf(storage, "Documents")));
        Intent browser = next();
        assertEquals(StorageMyPDFActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Documents").getAbsolutePath(), browser.getStringExtra("es_fp"));
        // A document on the All documents tab opens with its absolute path in es_lfp.
        click(row(list(1), indexOf(page(1), "notes.txt")));
        assertEquals(new File(dir(), "notes.txt").getAbsolutePath(), next().getStringExtra("es_lfp"));
    }

    @Test
    public void searchOpensAllTabAndBackCloses() {
        click(activity.findViewById(R.id.iv_search));
        Intent search = next();
        assertEquals(FileSearchMyPDFActivity.class.getName(), search.getComponent().getClassName());
        // From this screen, search opens on tab 0.
        assertEquals(0, search.getIntExtra("ei_ft", -1));
        click(activity.findViewById(R.id.iv_back));
        assertTrue(activity.isFinishing());
    }
}
