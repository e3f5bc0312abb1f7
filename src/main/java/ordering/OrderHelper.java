package ordering;

import android.content.Context;
import android.text.TextUtils;

import consent.ConsentHelper;

import org.json.JSONArray;

/**
 * Decisions on a placement's order when the server gives one or none.
 */
public final class OrderHelper {
    private OrderHelper() {
    }

    /** Without a server order, units are dropped when ads may not be requested (no consent). */
    public static boolean isBlocked(Context context) {
        return !ConsentHelper.canRequestAds(context);
    }

    /** The server order when it names any entry, else the local one. */
    public static String merge(String remote, String local) {
        if (TextUtils.isEmpty(remote)) return local;
        try {
            if (new JSONArray(remote).length() > 0) return remote;
        } catch (Exception e) {
            // not an order; the local one stands
        }
        return local;
    }
}
