/*
 * Overlay that inflates a guide layout and keeps its content block placed beside a highlighted
 * view supplied by the caller. The constructor sets up a CLEAR-mode Paint and a software layer.
 * onAttachedToWindow builds the children, adds a click listener and posts an alignment task. Each
 * onDraw runs alignGuideToHighLight again. Alignment does nothing until setHighLight has been
 * given a view, and any error in these steps is logged instead of thrown.
 */
package com.lanlevio.document.reader.my.pdf.pages.lan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.lanlevio.document.reader.my.pdf.R;
import com.drojian.pdfscanner.loglib.ErrorLogger;

import java.util.Locale;

import app.click.DebugNavClickListener;

import tasks.AlignGuideRunnable;

@SuppressLint("ViewConstructor")
public final class SelectLanGuideLayout extends FrameLayout {
    public final Activity activity;

    public View hintView;
    public View contentView;
    /**
     * Its getX and getY are used directly as positions for contentView, so it must share this
     * layout's coordinate space.
     */
    public View highLight;
    public Paint paint;


    public final void setHighLight(View view) {
        this.highLight = view;
    }

    public interface SelectLanClickListener {
        void onSelectLan();
    }

    public SelectLanClickListener selectLanListener;


    public final void setOnSelectLanClickListener(SelectLanClickListener l) {
        this.selectLanListener = l;
    }

    public SelectLanGuideLayout(Activity activity) {
        super((Context) activity);
        this.activity = activity;
        this.paint = new Paint();
        try {
            this.paint.setAntiAlias(true);
            // CLEAR mode erases the pixels it draws over.
            this.paint.setXfermode(new
                    PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            // Layer type 1 is View.LAYER_TYPE_SOFTWARE. setWillNotDraw(false) is needed because
            // FrameLayout otherwise skips onDraw, which would stop the alignment from running on
            // each draw.
            this.setLayerType(1, (Paint)
                    null);
            this.setWillNotDraw(false);

            this.getContext().getResources().getDimension(R.dimen.dp_7);
        } catch (Throwable e) {
            ErrorLogger.log(e, "lfgli");
        }

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            // Clears the children first, so attaching the view more than once does not stack
            // copies of the guide.
            removeAllViews();
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_guide_select_lan, this, false);
            // The layout is inflated with attachToRoot false and then added with wrap-content
            // size, which overrides the root's own parameters.
            this.addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

            contentView = view.findViewById(R.id.cl_content_view);
            hintView = contentView != null ? contentView.findViewById(R.id.cl_hint) : null;
            if (contentView != null) {
                View selectOverView = contentView.findViewById(R.id.view_select_over_guide);
                if (selectOverView != null) selectOverView.setOnClickListener(new DebugNavClickListener(this, 3));

            }

            // Posting delays the task until after the next layout pass, when hintView has its
            // final size.
            if (hintView != null) hintView.post(new AlignGuideRunnable(this, 1));


        } catch (Throwable e) {
            ErrorLogger.log(e, "lfgloatw");
        }

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            if (highLight == null)
                return;
            float w = highLight.getWidth();
            float h = highLight.getHeight();

            // Runs on every draw, so the guide follows the highlighted view whenever it moves.
            this.alignGuideToHighLight();

        } catch (Throwable e) {
            ErrorLogger.log(e, "lfglod");
        }

    }


    // Places the guide next to the highlighted view, on its left side in RTL layouts
    public final void alignGuideToHighLight() {
        if (this.highLight != null && this.contentView != null) {
            float highLightY = this.highLight.getY();
            Context context = this.getContext();
            Locale locale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? context.getResources().getConfiguration().getLocales().get(0) : context.getResources().getConfiguration().locale;
            int layoutDirection = TextUtils.getLayoutDirectionFromLocale(locale);
            // A value of 1 is View.LAYOUT_DIRECTION_RTL.
            int isRtl = layoutDirection == 1 ? 1 : 0;
            float highLightLeft = this.highLight.getX();
            float targetX;
            if (isRtl != 0) {
                // RTL example: with the highlight at x = 100, targetX is 100 minus dp_20, so the
                // content's left edge sits dp_20 to the left of the highlight's left edge.
                targetX = highLightLeft - this.getContext().getResources().getDimension(R.dimen.dp_20);
            } else {
                // LTR example: x = 100, width 200, content width 150 gives 100 + 200 + dp_20 −
                // 150, so the content's right edge sits dp_20 past the highlight's right edge.
                targetX = highLightLeft + (float) this.highLight.getWidth() + this.getContext().getResources().getDimension(R.dimen.dp_20);
                targetX -= (float) this.contentView.getWidth();
            }

            // Positions are compared after truncation, so 120.4 and 120.9 both count as 120 and
            // cause no move. Once the block is in place, further draws leave it where it is.
            if ((int) this.contentView.getY() != (int) highLightY) {
                this.contentView.setY(highLightY);
            }

            if ((int) this.contentView.getX() != (int) targetX) {
                this.contentView.setX(targetX);
            }
        }

    }

}
