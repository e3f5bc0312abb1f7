package source;

import android.content.Context;

/**
 * A banner ad unit (loaded through AdView).
 */
public final class BannerAdSource {
    public final Context context;
    public final String unitId;

    public BannerAdSource(Context context, String unitId) {
        this.context = context;
        this.unitId = unitId;
    }
}
