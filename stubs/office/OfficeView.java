// Stand-in for the office document renderer of the WPS viewer: instead of drawing Word, Excel and PowerPoint
// pages it shows the document's text in a scrolling view. TXT (and RTF) files are shown as they are; doc/docx,
// xls/xlsx and ppt/pptx go through Apache POI's text extractors. A "page" is one screen of the text.
package office;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;
import android.widget.TextView;

import org.apache.poi.extractor.ExtractorFactory;
import org.apache.poi.extractor.POITextExtractor;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class OfficeView extends ScrollView {
    public interface Listener {
        void onLoaded(OfficeView view);

        void onError(Throwable t);
    }

    private static final ExecutorService LOADER = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final TextView textView;
    private final GestureDetector taps;

    public OfficeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextIsSelectable(false);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        taps = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        taps.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /** Reads the document off the main thread; plainText is true for TXT and RTF files. */
    public void load(Uri uri, boolean plainText, Listener listener) {
        final Context context = getContext().getApplicationContext();
        LOADER.execute(() -> {
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                if (in == null) throw new FileNotFoundException(String.valueOf(uri));
                final String text;
                if (plainText) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
                    text = new String(out.toByteArray(), StandardCharsets.UTF_8);
                } else {
                    try (POITextExtractor extractor = ExtractorFactory.createExtractor(in)) {
                        text = extractor.getText();
                    }
                }
                mainHandler.post(() -> {
                    textView.setText(text);
                    listener.onLoaded(this);
                });
            } catch (Throwable t) {
                mainHandler.post(() -> listener.onError(t));
            }
        });
    }

    public CharSequence getText() {
        return textView.getText();
    }

    /** Screens of text; at least 1. */
    public int getPageCount() {
        int screen = getHeight();
        if (screen <= 0) return 1;
        return Math.max(1, (textView.getHeight() + screen - 1) / screen);
    }

    /** The 1-based screen at the top of the view. */
    public int getCurrentPage() {
        int screen = getHeight();
        return screen <= 0 ? 1 : Math.min(getPageCount(), getScrollY() / screen + 1);
    }

    /** Scrolls to the 1-based screen. */
    public void scrollToPage(int page) {
        scrollTo(0, Math.max(0, page - 1) * getHeight());
    }
}
