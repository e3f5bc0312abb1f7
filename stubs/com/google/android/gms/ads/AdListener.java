// Stand-in for the Google Mobile Ads SDK: the events of a banner or native load.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdClicked() {
    }

    /** The user came back to the app after a click on the ad. */
    public void onAdClosed() {
    }
}
