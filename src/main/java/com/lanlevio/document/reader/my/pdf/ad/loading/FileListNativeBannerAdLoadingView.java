/*
 * Ad loading placeholder for the native banner in the file list; it gives AdLoadingView its layout
 * and the ad_loading.json animation to inflate and loop.
 */
package com.lanlevio.document.reader.my.pdf.ad.loading;

import android.content.Context;

import com.lanlevio.document.reader.my.pdf.R;

public final class FileListNativeBannerAdLoadingView extends AdLoadingView {
        

    public FileListNativeBannerAdLoadingView(Context context) {
        super(context);
    }
    @Override
    public String getLottieResFile() {
        return "ad_loading.json";
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_ad_loading_file_list_native_banner;
    }
}
