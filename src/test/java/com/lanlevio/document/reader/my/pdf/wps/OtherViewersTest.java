/*
 * Drives the image viewer, the office/text viewer and the unsupported-file screen under
 * Robolectric, reaching each one through the same launch path the app's file lists use. The helper
 * open builds a throwaway host activity and lets ProcessFileUtil.openFile pick the target screen.
 * It checks that the picked class is the expected one, then starts that screen with the captured
 * intent. Test files come from ViewerFiles and are written into emulated external storage. Loading
 * is asynchronous, so the checks wait through ViewerFiles.waitFor before asserting.
 */
package com.lanlevio.document.reader.my.pdf.wps;

import static com.lanlevio.document.reader.my.pdf.wps.ViewerFiles.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.lanlevio.document.reader.my.pdf.R;
import com.lanlevio.document.reader.my.pdf.process.ProcessFileUtil;
import com.lanlevio.document.reader.my.pdf.wps.image.MyPDFImageViewerActivity;
import com.lanlevio.document.reader.my.pdf.wps.notsupport.MyPDFNotSupportFileActivity;
import com.lanlevio.document.reader.my.pdf.wps.wps.WPSViewerMyPDFActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import model.FileItem;

/** The image viewer, the office/text viewer and the not-supported screen. */
@RunWith(RobolectricTestRunner.class)
public class OtherViewersTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /** Opens the file as the app's lists do and starts the screen that was asked for. */
    private <T extends Activity> T open(File file, Class<T> screen) {
        // The host only has to receive startActivity. Robolectric records the intent instead of
        // launching it, so getNextStartedActivity reads back the routing decision that openFile
        // made.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ProcessFileUtil.openFile(host, FileItem.fromFile(file), 0);
        Intent intent = shadowOf(host).getNextStartedActivity();
        // Fails early if openFile routes this extension to a different screen, before any screen
        // is built with the wrong class.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void imageIsFittedAndATapTogglesTheTopBar() throws Exception {
        File file = ViewerFiles.file("photo.png");
        // The 400 by 200 size is what the scale checks below divide by, so changing it means
        // changing those expectations.
        ImageIO.write(new BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB), "png", file);
        MyPDFImageViewerActivity viewer = open(file, MyPDFImageViewerActivity.class);
        SubsamplingScaleImageView image = viewer.imageView;
        // Robolectric draws no frames; the view decodes its first tiles when drawn.
        Canvas frame = new Canvas(Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888));
        // The draw only happens once getSWidth is positive, that is once the source size is known.
        // The loop keeps drawing onto the offscreen canvas until isReady turns true.
        waitFor(() -> {
            if (image.getSWidth() > 0) image.draw(frame);
            return image.isReady();
        });
        // fit is the scale at which the whole image fits the view. For example, an 800 by 1200
        // view gives min(2.0, 6.0) = 2.0, so the viewer must allow zoom from 1.0 up to 6.0.
        float fit = Math.min(image.getWidth() / 400f, image.getHeight() / 200f);
        assertEquals(fit / 2, image.getMinScale(), 0.001f);
        assertEquals(3 * fit, image.getMaxScale(), 0.001f);

        // Two clicks check a real toggle: the first hides the toolbar and the second shows it
        // again.
        image.performClick();
        assertEquals(View.GONE, viewer.findViewById(R.id.cl_toolbar).getVisibility());
        image.performClick();
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.cl_toolbar).getVisibility());
    }

    @Test
    public void wordAndTextFilesShowTheirTextWithAPageLabel() throws Exception {
        WPSViewerMyPDFActivity word = open(ViewerFiles.docx("letter.docx", "Hello from Word"), WPSViewerMyPDFActivity.class);
        // The docx text arrives asynchronously, so this waits for non-empty text before matching
        // the content.
        waitFor(() -> word.getOfficeView().getText().length() > 0);
        assertTrue(word.getOfficeView().getText().toString().contains("Hello from Word"));
        assertEquals("letter.docx", ((TextView) word.findViewById(R.id.tv_name)).getText().toString());

        StringBuilder lines = new StringBuilder();
        // Four hundred short lines should overflow a single page, so the label must start at "1/"
        // followed by a count above 1.
        for (int i = 1; i <= 400; i++) lines.append("line ").append(i).append('\n');
        WPSViewerMyPDFActivity text = open(ViewerFiles.text("notes.txt", lines.toString()), WPSViewerMyPDFActivity.class);
        // The page label only becomes visible once paging has finished, so the count is read after
        // this wait.
        waitFor(() -> text.pageNumberView.getVisibility() == View.VISIBLE);
        assertEquals("1/" + text.getPageCount(), text.pageNumberView.getText().toString());
        assertTrue(text.getPageCount() > 1);

        // Only the hide half of the toolbar toggle is checked for the text viewer.
        text.getOfficeView().performClick();
        assertEquals(View.GONE, text.findViewById(R.id.cl_toolbar).getVisibility());
    }

    @Test
    public void unsupportedFileScreenClosesWithItsButton() throws Exception {
        // The extension alone routes this file to the unsupported screen; the content is never
        // read by the test.
        MyPDFNotSupportFileActivity screen = open(ViewerFiles.text("data.xyz", "?"), MyPDFNotSupportFileActivity.class);
        assertEquals("data.xyz", ((TextView) screen.findViewById(R.id.tv_not_support_name)).getText().toString());
        screen.findViewById(R.id.iv_not_support_close).performClick();
        // isFinishing is true once finish() has been called, which is the close button's job.
        assertTrue(screen.isFinishing());
    }
}
