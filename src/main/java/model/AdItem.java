package model;

import request.AdRequestBuilder;
import types.AdType;

/**
 * One waterfall entry: its format, its key in the order (h, m, r, n) and its request.
 */
public final class AdItem {
    public final AdType type;
    public final String key;
    public final AdRequestBuilder request;

    public AdItem(AdType type, String key, AdRequestBuilder request) {
        this.type = type;
        this.key = key;
        this.request = request;
    }

    /** The name an order string gives this entry, e.g. "a-s-h". */
    public String orderName() {
        return "a-" + type.code + "-" + key;
    }

    public int getLayoutId() {
        return request.getExtras().getInt("layout_id", 0);
    }
}
