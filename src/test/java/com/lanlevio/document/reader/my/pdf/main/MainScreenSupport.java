/*
 * Helpers shared by the main-screen tests. They grant or deny all-files access through the app-ops
 * shadow, write sample files under external storage, and build the main activity. Robolectric's
 * main looper only moves when told to, so every wait here advances it in small steps until a
 * condition holds. Tests usually call grantStorage and makeDocuments before startMain, so the file
 * index has something to find. After that they locate the home fragment, indexed items and list
 * rows through these helpers.
 */
package com.lanlevio.document.reader.my.pdf.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.lanlevio.document.reader.my.pdf.MainMyPDFActivity;
import com.lanlevio.document.reader.my.pdf.R;
import com.lanlevio.document.reader.my.pdf.loadfile.LoadFileRepo;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import model.FileItem;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import static org.junit.Assert.assertTrue;

/** Test data and waiting for the main-screen tests: documents on storage, all-files access, the main screen. */
public final class MainScreenSupport {
    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Sets the storage app-op for this process's uid and package to allowed or errored, so one
     * call can switch all-files access either way.
     */
    public static void grantStorage(boolean granted) {
        ShadowEnvironment.addExternalDir("emulated0"); // Environment.isExternalStorageManager() reads the first one
        AppOpsManager ops = app().getSystemService(AppOpsManager.class);
        shadowOf(ops).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app().getPackageName(),
                granted ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    /** Writes two PDFs and a text file under external storage; returns the first PDF. */
    public static File makeDocuments() throws Exception {
        // Files land two levels below the storage root, so a scan has to recurse to find them.
        File dir = new File(Environment.getExternalStorageDirectory(), "Documents/a4");
        dir.mkdirs();
        File first = new File(dir, "report.pdf");
        // The two PDFs get one blank page each, which makes them real PDF files rather than empty
        // files with a .pdf name.
        for (File pdf : new File[]{first, new File(dir, "letter.pdf")}) {
            try (PDDocument doc = new PDDocument()) {
                doc.addPage(new PDPage());
                doc.save(pdf);
            }
        }
        // A non-PDF file sits beside the PDFs so that lists filtered by type have something to
        // leave out.
        try (FileOutputStream out = new FileOutputStream(new File(dir, "notes.txt"))) {
            out.write("notes".getBytes());
        }
        return first;
    }

    /**
     * Moves simulated time on the main looper so posted and delayed tasks due within that span
     * run. Real time does not pass.
     */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets the main looper and background work run until cond holds (at most ~6 s). */
    public static boolean waitFor(BooleanSupplier cond) {
        // At most 300 rounds. Each round moves the looper 50 ms and sleeps 20 ms so real
        // background threads can progress, giving about 15 s of simulated time. The condition is
        // checked once more after the last round.
        for (int i = 0; i < 300; i++) {
            if (cond.getAsBoolean()) return true;
            idle(50);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early and reports failure instead of spinning on.
                return false;
            }
        }
        return cond.getAsBoolean();
    }

    /** Rescans storage and waits for the index. */
    public static void reload() {
        // A one-element array because the lambda can only capture effectively final locals, yet it
        // must record that the callback fired.
        boolean[] done = {false};
        LoadFileRepo.getInstance(app()).load(() -> done[0] = true);
        waitFor(() -> done[0]);
    }

    public static ActivityController<MainMyPDFActivity> startMain() {
        // setup() runs create, start and resume, and visible() attaches the window, so views can
        // be laid out and clicked.
        ActivityController<MainMyPDFActivity> c = Robolectric.buildActivity(MainMyPDFActivity.class).setup().visible();
        // Waits until the home fragment fills the content slot and the repository reports its scan
        // finished.
        waitFor(() -> home(c.get()) != null && LoadFileRepo.getInstance(app()).isLoaded());
        // A further simulated second lets tasks the screen posted after loading run before the
        // test starts tapping.
        idle(1000);
        return c;
    }

    public static HomeFragment home(MainMyPDFActivity activity) {
        Object f = activity.getSupportFragmentManager().findFragmentById(R.id.fl_main_content);
        // Returns null while the slot is empty or holds another fragment, such as the loading
        // screen. That lets callers poll it.
        return f instanceof HomeFragment ? (HomeFragment) f : null;
    }

    public static FileItem indexed(File file) {
        for (FileItem item : LoadFileRepo.getInstance(app()).getAllFiles()) {
            // Matches on the absolute path, so the same file reached through another path form is
            // not found. Returns null when nothing is indexed under that path.
            if (item.path.equals(file.getAbsolutePath())) return item;
        }
        return null;
    }

    /** Taps a view (each throttled control takes its first tap). */
    public static void click(View view) {
        // performClick returns true only when a click listener handled the tap, so a missing or
        // swallowed listener fails the test here.
        assertTrue(view.performClick());
    }

    /** Lays a list out and returns the row view at the position. */
    public static View row(RecyclerView list, int position) {
        // The width is fixed at 1080 px and the height is capped at 4000 px. Rows that fall beyond
        // that height get no view holder, so this returns null for them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }
}
