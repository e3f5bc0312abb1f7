package com.lanlevio.document.reader.my.pdf.pages;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.lanlevio.document.reader.my.pdf.loadfile.LoadFileRepo;
import com.lanlevio.document.reader.my.pdf.main.MainScreenSupport;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import model.FileItem;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;

/** Files on storage, waiting and taps for the list, folder and search tests. */
final class ListScreenSupport {
    static Application app() {
        return MainScreenSupport.app();
    }

    static File dir() {
        File dir = new File(Environment.getExternalStorageDirectory(), "Documents/a56");
        dir.mkdirs();
        return dir;
    }

    /** A one-page PDF, or a small file of any other type, modified at the given time. */
    static File put(String name, long modified) throws Exception {
        File file = new File(dir(), name);
        if (name.endsWith(".pdf")) {
            try (PDDocument doc = new PDDocument()) {
                doc.addPage(new PDPage());
                doc.save(file);
            }
        } else {
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(("text of " + name).getBytes());
            }
        }
        file.setLastModified(modified);
        return file;
    }

    /** report.pdf, letter.pdf, report.docx, notes.txt; then the index is rebuilt. */
    static void makeDocuments() throws Exception {
        put("report.pdf", 3_000_000L);
        put("letter.pdf", 2_000_000L);
        put("report.docx", 1_000_000L);
        put("notes.txt", 4_000_000L);
        reload();
    }

    static void reload() {
        MainScreenSupport.reload();
    }

    static FileItem indexed(String name) {
        for (FileItem item : LoadFileRepo.getInstance(app()).getAllFiles()) {
            if (item.name.equals(name)) return item;
        }
        return null;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    static boolean waitFor(BooleanSupplier cond) {
        return MainScreenSupport.waitFor(cond);
    }

    /** Taps a view; taps are throttled per view, so the clock moves on past the interval first. */
    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
        idle();
    }

    static View row(RecyclerView list, int position) {
        return MainScreenSupport.row(list, position);
    }

    static Intent next() {
        return shadowOf(app()).getNextStartedActivity();
    }
}
