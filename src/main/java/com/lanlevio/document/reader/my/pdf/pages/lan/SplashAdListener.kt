/*
 * Splash ad listener that logs the splash B and full-screen ad events, but only when a show
 * reports success.
 */
package com.lanlevio.document.reader.my.pdf.pages.lan

import app.analytics.EventLogger
import adcallback.AdListener

class SplashAdListener: AdListener() {
    override fun onShow(isShow: Boolean) {
        if(isShow){
            EventLogger.SHARED.logSplashItem("splash_ad_show_B")
            EventLogger.SHARED.logAdFull("ad_full_show_splash")
        }
    }
}
