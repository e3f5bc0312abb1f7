package com.lanlevio.document.reader.my.pdf.pages

import android.view.View
import android.widget.ImageView
import base.BaseActivity
import com.lanlevio.document.reader.my.pdf.R

/**
 * The app's splash: shows the icon and a start button; continueLaunch() leads on into the app.
 */
class SplashScreenMyPDF : BaseActivity() {

    companion object {
        const val REQUEST_CODE = 0
    }

    @JvmField
    var iconView: ImageView? = null

    /** Result of the start-up load; "fail" once it failed without a result. */
    @JvmField
    var loadResult: CharSequence? = null

    @JvmField
    var loadFinished = false

    override fun getLayoutId(): Int = R.layout.activity_splash

    override fun initView() {
        iconView = findViewById(R.id.iv_icon)
        iconView?.visibility = View.VISIBLE
        findViewById<View>(R.id.tv_start)?.setOnClickListener { onStartClick() }
    }

    fun onStartClick() {
        continueLaunch()
    }

    fun continueLaunch() {
    }
}
