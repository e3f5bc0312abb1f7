/*
 * Listens for image events and, once the image size is known, scales the image to fit inside the
 * view. It allows zoom from half that scale to three times it and centers the image. It reads the
 * view through the activity's imageView field each time it is used.
 */
package app.imageview;

import android.graphics.PointF;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import com.lanlevio.document.reader.my.pdf.wps.image.MyPDFImageViewerActivity;

/**
 * Only onReady() acts. The other callbacks are left empty on purpose.
 */
public final class ImageFitListener implements SubsamplingScaleImageView.OnImageEventListener {
    /**
     * The activity whose imageView is adjusted. It is read on each use, not copied.
     */
    public final MyPDFImageViewerActivity activity;

    public ImageFitListener(MyPDFImageViewerActivity activity) {
        this.activity = activity;
    }

    // fits the image into the view, sets the zoom limits and centers it
    @Override
    public void onReady() {
        if (activity.imageView == null) return;

        int sw = activity.imageView.getSWidth();
        int sh = activity.imageView.getSHeight();
        // A zero or negative image size would make the scale division invalid, so nothing is
        // changed.
        if (sw <= 0 || sh <= 0) return;

        // The display-size fallback applies only when imageView is null at this read.
        float viewWidth = (float)(activity.imageView != null ? activity.imageView.getWidth() : activity.getResources().getDisplayMetrics().widthPixels);
        float viewHeight = (float)(activity.imageView != null ? activity.imageView.getHeight() : activity.getResources().getDisplayMetrics().heightPixels);

        float fitW = viewWidth / sw;
        float fitH = viewHeight / sh;
        // The smaller ratio makes the whole image fit. For example, a 1080x1920 view and a
        // 2160x1000 image give 0.5 and 1.92, so the scale is 0.5, the minimum 0.25 and the maximum
        // 1.5.
        float fitScale = Math.min(fitW, fitH);
        float maxScale = 3 * fitScale;

        if (activity.imageView != null) activity.imageView.setMinScale(fitScale/2);
        if (activity.imageView != null) activity.imageView.setMaxScale(maxScale);

        if (activity.imageView != null) {
            // The center is given in image pixel coordinates, not view coordinates.
            PointF center = new PointF(sw / 2f, sh / 2f);
            activity.imageView.setScaleAndCenter(fitScale, center);
        }
    }
	@Override public void onImageLoaded() {}

	@Override public void onPreviewReleased() {}

	@Override public void onPreviewLoadError(Exception e) {}

	@Override public void onImageLoadError(Exception e) {}

	@Override public void onTileLoadError(Exception e) {}
}
