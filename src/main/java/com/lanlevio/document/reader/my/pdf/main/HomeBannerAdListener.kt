package com.lanlevio.document.reader.my.pdf.main

import adcallback.AdListener
import ads.MainBannerAd
import android.view.View

/**
 * Home banner: ll_ad shows once a banner is in it and hides when none loads.
 */
class HomeBannerAdListener : AdListener() {
    override fun onBannerShown(isNative: Boolean) {
        MainBannerAd.instance?.container?.visibility = View.VISIBLE
    }

    override fun onBannerError(msg: String) {
        MainBannerAd.instance?.container?.visibility = View.GONE
    }
}
