package request;

import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;

/**
 * The unit id of one waterfall entry and the extras Bundle (adh_id, ads_id, layout_id) its request
 * carries.
 */
public final class AdRequestBuilder {
    public final String unitId;
    public final Bundle extras = new Bundle();

    public AdRequestBuilder(String unitId) {
        this.unitId = unitId;
    }

    public Bundle getExtras() {
        return extras;
    }

    public AdRequest build() {
        return new AdRequest.Builder().addNetworkExtrasBundle(getExtras()).build();
    }
}
