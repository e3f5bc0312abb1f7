/*
 * Ad loading placeholder for the home screen's file-loading native banner; it gives AdLoadingView
 * its layout and the load_file_ad_refresh.json animation to inflate and loop.
 */
package com.lanlevio.document.reader.my.pdf.ad.loading;

import android.content.Context;

import com.lanlevio.document.reader.my.pdf.R;

public final class HomeLoadingFileNativeBannerAdLoadingView extends AdLoadingView {


    public HomeLoadingFileNativeBannerAdLoadingView(Context context) {
        super(context);
    }

    @Override
    public String getLottieResFile() {
        return "load_file_ad_refresh.json";
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_ad_loading_home_load_file_native_banner;
    }
}
