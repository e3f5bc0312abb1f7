package com.lanlevio.document.reader.my.pdf.pages

import ads.SplashAds
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import app.click.DebugRouteClickListener
import base.BaseActivity
import com.drojian.pdfscanner.baselib.utils.FileUtil
import com.lanlevio.document.reader.my.pdf.MainMyPDFActivity
import com.lanlevio.document.reader.my.pdf.R
import com.lanlevio.document.reader.my.pdf.bean.ThirdPartFile
import com.lanlevio.document.reader.my.pdf.pages.lan.SelectLanMyPDFActivity
import remote.RemoteConfig
import ui.listeners.AnimationUpdateListener
import ui.listeners.BackgroundDelayRunnable
import ui.listeners.DeferredVisibilityRunnable
import ui.listeners.SplashErrorCallback
import ui.listeners.VisibilityRunnable
import utils.LanguageUtils

/**
 * The app's splash: shows the icon while the start-up load (remote settings) runs and the splash
 * interstitial that the language page shows is requested, then leads on:
 * on the first run to the language picker, later to the main screen. A document that another app
 * handed over (VIEW or SEND) goes along as es_ofu (a file path) or eo_tfm (a content uri).
 */
class SplashScreenMyPDF : BaseActivity() {

    companion object {
        private const val SPLASH_MILLIS = 1000L
    }

    @JvmField
    var iconView: ImageView? = null

    /** Result of the start-up load; "fail" once it failed without a result. */
    @JvmField
    var loadResult: CharSequence? = null

    @JvmField
    var loadFinished = false

    private val handler = Handler(Looper.getMainLooper())
    private var animator: ValueAnimator? = null
    private var launched = false

    override fun getLayoutId(): Int = R.layout.activity_splash

    override fun initView() {
        iconView = findViewById(R.id.iv_icon)
        findViewById<View>(R.id.tv_start).setOnClickListener(DebugRouteClickListener(this, 3))
        handler.post(VisibilityRunnable(this, 0))
        handler.postDelayed(BackgroundDelayRunnable(0), 500)
    }

    override fun onPostInit() {
        val callback = SplashErrorCallback(this)
        try {
            RemoteConfig.getInstance().fetch(this)
            callback.onComplete()
        } catch (e: Exception) {
            callback.onFailure(e.toString())
        }
        SplashAds.factory.getInstance(this).load(this)
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = SPLASH_MILLIS
            addUpdateListener(AnimationUpdateListener.instance)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (loadFinished) handler.post(DeferredVisibilityRunnable(this@SplashScreenMyPDF, 0))
                }
            })
            start()
        }
    }

    fun onStartClick() {
        continueLaunch()
    }

    fun continueLaunch() {
        if (launched || isFinishing) return
        launched = true
        var filePath: String? = null
        var thirdPartFile: ThirdPartFile? = null
        val uri: Uri? = if (intent.action == Intent.ACTION_SEND) intent.getParcelableExtra(Intent.EXTRA_STREAM) else intent.data
        if (uri != null) {
            if (uri.scheme == "file") filePath = uri.path
            else thirdPartFile = ThirdPartFile(uri.toString(), FileUtil.getFileName(this, uri), intent.type)
        }
        if (LanguageUtils.isDefault(this)) {
            SelectLanMyPDFActivity.start(this, filePath, thirdPartFile)
        } else {
            MainMyPDFActivity.start(this, 0, filePath, thirdPartFile)
        }
        finish()
    }

    override fun onDestroy() {
        animator?.cancel()
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
