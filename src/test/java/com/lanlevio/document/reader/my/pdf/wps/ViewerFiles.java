/*
 * Test helpers for the viewer tests. They write PDF, text and Word files into a Docs folder under
 * Robolectric's emulated external storage. They also let a test wait for asynchronous loads by
 * pumping the main looper. idle only moves the looper clock, while waitFor also lets real time
 * pass so work on other threads can finish.
 */
package com.lanlevio.document.reader.my.pdf.wps;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import org.apache.poi.xwpf.usermodel.XWPFDocument;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Documents made by the viewer tests in the device storage, and waiting for the viewers' loads. */
final class ViewerFiles {
    private ViewerFiles() {
    }

    static File file(String name) {
        File dir = new File(Environment.getExternalStorageDirectory(), "Docs");
        // The mkdirs result is ignored; it is false when an earlier call already made the folder.
        dir.mkdirs();
        return new File(dir, name);
    }

    /** A PDF of plain pages; with a password it opens only with that password. */
    static File pdf(String name, int pages, String password) throws IOException {
        File file = file(name);
        try (PDDocument document = new PDDocument()) {
            for (int i = 0; i < pages; i++) document.addPage(new PDPage());
            if (password != null) {
                // The owner password is built from the user one: "secret" gives "owner-secret". A
                // fresh AccessPermission grants every permission, so only opening the file is
                // restricted.
                StandardProtectionPolicy policy = new StandardProtectionPolicy("owner-" + password, password, new AccessPermission());
                policy.setEncryptionKeyLength(128);
                document.protect(policy);
            }
            // Saving after protect writes the encrypted file; a null password skips protect and
            // writes a plain PDF.
            document.save(file);
        }
        return file;
    }

    static File text(String name, String content) throws IOException {
        File file = file(name);
        // Files.write with default options creates the file or truncates an existing one of the
        // same name.
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    static File docx(String name, String content) throws IOException {
        File file = file(name);
        try (XWPFDocument document = new XWPFDocument(); OutputStream out = new FileOutputStream(file)) {
            // The whole string goes into a single run of a single paragraph.
            document.createParagraph().createRun().setText(content);
            document.write(out);
        }
        return file;
    }

    /** Runs the main looper (advancing its clock) until the condition holds; fails after 10 s. */
    static void waitFor(BooleanSupplier condition) {
        // The 10 s limit is wall-clock time, not looper time, so a condition that never holds
        // fails the test rather than hanging it.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // Each round advances the main looper 10 ms, running due posts and delays. It then
            // sleeps 5 ms of real time so background threads can post their results.
            idle(10);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static void idle(long millis) {
        // idleFor runs every task due within the span and advances the paused looper's clock by
        // that amount.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
