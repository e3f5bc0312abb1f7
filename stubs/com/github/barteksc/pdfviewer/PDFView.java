// Stand-in for the AndroidPdfViewer 3.x PDFView (com.github.barteksc.pdfviewer.PDFView) with its
// Configurator: fromSource, the options the viewer sets, load, documentFitsView, jumpTo and recycle.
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
                if (config == null || !config.enableSwipe) return false;
                float velocity = config.swipeHorizontal ? velocityX : velocityY;
                // Every fling moves exactly one page, whatever pageFling is set to. The library
                // instead scrolls freely unless pageFling is set.
                jumpTo(currentPage + (velocity < 0 ? 1 : -1), true);
                return true;
            }
        });
    }

    /** Starts a configuration for this document. */
    public Configurator fromSource(DocumentSource source) {
        return new Configurator(source);
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /** One page at a time is laid out, so only a document of at most one page fits. */
    public boolean documentFitsView() {
        // The library instead compares the laid-out length of the whole document with the view's
        // size.
        return pageCount <= 1;
    }

    /** Shows the 0-based page, clamped to the document. */
    public void jumpTo(int page, boolean withAnimation) {
        if (pageCount == 0) return;
        currentPage = Math.max(0, Math.min(page, pageCount - 1));
        // withAnimation is ignored, so the page changes at once. The library animates the scroll.
        invalidate();
        if (config != null && config.onPageChange != null) config.onPageChange.onPageChanged(currentPage, pageCount);
    }

    /** Drops the document and detaches the scroll handle; a pending load is ignored. */
    public void recycle() {
        loadId++;
        if (config != null && config.scrollHandle != null) config.scrollHandle.destroyLayout();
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
        float spacing = config.spacing * getResources().getDisplayMetrics().density;
        float maxW = getWidth() - 2 * spacing;
        float maxH = getHeight() - 2 * spacing;
        float ratio = pageRatios[currentPage];
        float w = maxW;
        float h = w * ratio;
        if (config.pageFitPolicy != FitPolicy.WIDTH && h > maxH) {
            h = maxH;
            w = h / ratio;
        }
        float left = (getWidth() - w) / 2;
        float top = (getHeight() - h) / 2;
        // Only a blank white sheet with a grey border is drawn, whereas the library renders the
        // page's content.
        canvas.drawRect(left, top, left + w, top + h, pagePaint);
        canvas.drawRect(left, top, left + w, top + h, borderPaint);
    }

    private void load(final Configurator cfg) {
        recycle();
        config = cfg;
        final int id = loadId;
        final Context context = getContext().getApplicationContext();
        LOADER.execute(() -> {
            try (PDDocument document = cfg.source.open(context, cfg.password)) {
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
                    if (id == loadId && cfg.onError != null) cfg.onError.onError(t);
                });
            }
        });
    }

    private void onLoaded(Configurator cfg, float[] ratios) {
        pageRatios = ratios;
        pageCount = ratios.length;
        if (cfg.scrollHandle != null) cfg.scrollHandle.setupLayout(this);
        if (cfg.onLoad != null) cfg.onLoad.loadComplete(pageCount);
        jumpTo(cfg.defaultPage, false);
        if (cfg.onRender != null) mainHandler.post(() -> {
            if (config == cfg) cfg.onRender.onInitiallyRendered(pageCount);
        });
    }

    /** The options of one load, set by the viewer before load(). */
    public class Configurator {
        private final DocumentSource source;
        private boolean enableSwipe = true;
        private OnLoadCompleteListener onLoad;
        private OnPageChangeListener onPageChange;
        private OnRenderListener onRender;
        private OnErrorListener onError;
        private int defaultPage;
        private boolean swipeHorizontal;
        /**
         * enableAnnotationRendering, autoSpacing, fitEachPage, pageFling, pageSnap and nightMode
         * are stored here but never read. The library applies each of them.
         */
        private boolean enableAnnotationRendering;
        private String password;
        private ScrollHandle scrollHandle;
        private int spacing;
        private boolean autoSpacing;
        private FitPolicy pageFitPolicy = FitPolicy.WIDTH;
        private boolean fitEachPage;
        private boolean pageFling;
        private boolean pageSnap;
        private boolean nightMode;

        Configurator(DocumentSource source) {
            this.source = source;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoad) {
            this.onLoad = onLoad;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChange) {
            this.onPageChange = onPageChange;
            return this;
        }

        public Configurator onRender(OnRenderListener onRender) {
            this.onRender = onRender;
            return this;
        }

        public Configurator onError(OnErrorListener onError) {
            this.onError = onError;
            return this;
        }

        /** 0-based */
        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            this.swipeHorizontal = swipeHorizontal;
            return this;
        }

        /** pages are drawn plain */
        public Configurator enableAnnotationRendering(boolean enableAnnotationRendering) {
            this.enableAnnotationRendering = enableAnnotationRendering;
            return this;
        }

        public Configurator password(String password) {
            this.password = password;
            return this;
        }

        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            this.scrollHandle = scrollHandle;
            return this;
        }

        /** in dp */
        public Configurator spacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        public Configurator autoSpacing(boolean autoSpacing) {
            this.autoSpacing = autoSpacing;
            return this;
        }

        public Configurator pageFitPolicy(FitPolicy pageFitPolicy) {
            this.pageFitPolicy = pageFitPolicy;
            return this;
        }

        public Configurator fitEachPage(boolean fitEachPage) {
            this.fitEachPage = fitEachPage;
            return this;
        }

        public Configurator pageFling(boolean pageFling) {
            this.pageFling = pageFling;
            return this;
        }

        public Configurator pageSnap(boolean pageSnap) {
            this.pageSnap = pageSnap;
            return this;
        }

        public Configurator nightMode(boolean nightMode) {
            this.nightMode = nightMode;
            return this;
        }

        public void load() {
            PDFView.this.load(this);
        }
    }
}
