package com.lanlevio.document.reader.my.pdf.wps.image

import app.click.MultiActionClickListener
import app.imageview.ImageFitListener
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.lanlevio.document.reader.my.pdf.R
import com.lanlevio.document.reader.my.pdf.wps.BaseViewerActivity

/**
 * The image viewer: the picture is fitted and centred once it is decoded (ImageFitListener), can
 * be zoomed, and a tap shows or hides the top bar. Share, more and rotate come from the base.
 */
class MyPDFImageViewerActivity : BaseViewerActivity() {
    @JvmField
    var imageView: SubsamplingScaleImageView? = null

    override fun getLayoutId(): Int = R.layout.activity_image_viewer

    override fun initView() {
        imageView = findViewById(R.id.iv_image)
        // The zoom limits ImageFitListener sets hold only with the custom minimum scale type.
        imageView?.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM)
        imageView?.setOnImageEventListener(ImageFitListener(this))
        imageView?.setOnClickListener(MultiActionClickListener(this, 4))
        super.initView()
    }

    override fun checkPasswordAndLoad() {
        loadStarted = true
        val uri = fileUri ?: return showErrorState(2)
        imageView?.setImage(ImageSource.uri(uri))
    }

    override fun scheduleHideControls() {}

    override fun getCurrentPageNumber(): Int = 1

    override fun getPageCount(): Int = 1

    override fun jumpToPage(i: Int) {}

    override fun onFullscreenChanged(isFullscreen: Boolean) {}

    override fun isProgressVisible(): Boolean = false
}
