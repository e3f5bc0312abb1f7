package source;

import android.content.Context;

/**
 * A native ad unit (loaded through AdLoader).
 */
public final class NativeAdSource {
    public final Context context;
    public final String unitId;

    public NativeAdSource(Context context, String unitId) {
        this.context = context;
        this.unitId = unitId;
    }
}
