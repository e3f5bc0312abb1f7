/*
 * Ad loading placeholder for the adaptive banner slot; it gives AdLoadingView its layout and the
 * adapter_banner_loading.json animation to inflate and loop.
 */
package com.lanlevio.document.reader.my.pdf.ad.loading;

import android.content.Context;

import com.lanlevio.document.reader.my.pdf.R;

public final class AdaptiveBannerAdLoadingView extends AdLoadingView {


    public AdaptiveBannerAdLoadingView(Context context) {
        super(context);
    }

    @Override
    public String getLottieResFile() {
        return "adapter_banner_loading.json";
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_ad_loading_adaptive_banner;
    }
}
