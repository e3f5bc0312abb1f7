// Stand-in for the AndroidPdfViewer 3.x PDFView (com.github.barteksc.pdfviewer.PDFView) with its
// Configurator, under the names the viewer calls: b_2(source, null) -> Configurator whose fields b..r are the
// options and a() loads; h() = documentFitsView, m(page, anim) = jumpTo, s() = recycle.
// The document is opened with Apache PDFBox off the main thread (page count, page sizes, password); pages are
// drawn as plain pages, one at a time (PDFBox renders through java.awt, which Android lacks).
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.github.barteksc.pdfviewer.scroll.ScrollHandle;
import com.github.barteksc.pdfviewer.util.FitPolicy;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import docsource.DocumentSource;

public class PDFView extends FrameLayout {
    public interface OnLoadCompleteListener {
        void loadComplete(int nbPages);
    }

    public interface OnRenderListener {
        void onInitiallyRendered(int nbPages);
    }

    public interface OnPageChangeListener {
        void onPageChanged(int page, int pageCount);
    }

    public interface OnErrorListener {
        void onError(Throwable t);
    }

    private static final ExecutorService LOADER = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestures;
    private Configurator config;
    private float[] pageRatios = new float[0];
    private int pageCount;
    private int currentPage;
    private int loadId;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(Color.LTGRAY);
        pagePaint.setColor(Color.WHITE);
        borderPaint.setColor(Color.GRAY);
        borderPaint.setStyle(Paint.Style.STROKE);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (config == null || !config.b) return false;
                float velocity = config.h ? velocityX : velocityY;
                m(currentPage + (velocity < 0 ? 1 : -1), true);
                return true;
            }
        });
    }

    /** fromSource: starts a configuration for this document. */
    public Configurator b_2(DocumentSource source, Object unused) {
        return new Configurator(source);
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /** documentFitsView: one page at a time is laid out, so only a document of at most one page fits. */
    public boolean h() {
        return pageCount <= 1;
    }

    /** jumpTo: shows the 0-based page, clamped to the document. */
    public void m(int page, boolean withAnimation) {
        if (pageCount == 0) return;
        currentPage = Math.max(0, Math.min(page, pageCount - 1));
        invalidate();
        if (config != null && config.d != null) config.d.onPageChanged(currentPage, pageCount);
    }

    /** recycle: drops the document and detaches the scroll handle; a pending load is ignored. */
    public void s() {
        loadId++;
        if (config != null && config.k != null) config.k.destroyLayout();
        config = null;
        pageCount = 0;
        currentPage = 0;
        pageRatios = new float[0];
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageCount == 0 || config == null) return;
        float spacing = config.l * getResources().getDisplayMetrics().density;
        float maxW = getWidth() - 2 * spacing;
        float maxH = getHeight() - 2 * spacing;
        float ratio = pageRatios[currentPage];
        float w = maxW;
        float h = w * ratio;
        if (config.n != FitPolicy.WIDTH && h > maxH) {
            h = maxH;
            w = h / ratio;
        }
        float left = (getWidth() - w) / 2;
        float top = (getHeight() - h) / 2;
        canvas.drawRect(left, top, left + w, top + h, pagePaint);
        canvas.drawRect(left, top, left + w, top + h, borderPaint);
    }

    private void load(final Configurator cfg) {
        s();
        config = cfg;
        final int id = loadId;
        final Context context = getContext().getApplicationContext();
        LOADER.execute(() -> {
            try (PDDocument document = cfg.source.open(context, cfg.j)) {
                int count = document.getNumberOfPages();
                float[] ratios = new float[count];
                for (int i = 0; i < count; i++) {
                    PDPage page = document.getPage(i);
                    PDRectangle box = page.getCropBox();
                    boolean turned = page.getRotation() % 180 != 0;
                    ratios[i] = turned ? box.getWidth() / box.getHeight() : box.getHeight() / box.getWidth();
                }
                mainHandler.post(() -> {
                    if (id == loadId) onLoaded(cfg, ratios);
                });
            } catch (Throwable t) {
                mainHandler.post(() -> {
                    if (id == loadId && cfg.f != null) cfg.f.onError(t);
                });
            }
        });
    }

    private void onLoaded(Configurator cfg, float[] ratios) {
        pageRatios = ratios;
        pageCount = ratios.length;
        if (cfg.k != null) cfg.k.setupLayout(this);
        if (cfg.c != null) cfg.c.loadComplete(pageCount);
        m(cfg.g, false);
        if (cfg.e != null) mainHandler.post(() -> {
            if (config == cfg) cfg.e.onInitiallyRendered(pageCount);
        });
    }

    /** The options of one load, named as the viewer sets them. */
    public class Configurator {
        private final DocumentSource source;
        /** enableSwipe */
        public boolean b = true;
        /** onLoad */
        public OnLoadCompleteListener c;
        /** onPageChange */
        public OnPageChangeListener d;
        /** onRender */
        public OnRenderListener e;
        /** onError */
        public OnErrorListener f;
        /** defaultPage (0-based) */
        public int g;
        /** swipeHorizontal */
        public boolean h;
        /** enableAnnotationRendering (pages are drawn plain) */
        public boolean i;
        /** password */
        public String j;
        /** scrollHandle */
        public ScrollHandle k;
        /** spacing in dp */
        public int l;
        /** autoSpacing */
        public boolean m;
        /** pageFitPolicy */
        public FitPolicy n = FitPolicy.WIDTH;
        /** fitEachPage */
        public boolean o;
        /** pageFling */
        public boolean p;
        /** pageSnap */
        public boolean q;
        /** nightMode */
        public boolean r;

        Configurator(DocumentSource source) {
            this.source = source;
        }

        /** load */
        public void a() {
            load(this);
        }
    }
}
