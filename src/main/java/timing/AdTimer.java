package timing;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;

import model.AdItem;
import types.AdType;

import org.json.JSONArray;

/**
 * Applies an order string (a JSON array such as ["a-s-h","a-s-m"]) to a unit list.
 */
public final class AdTimer {
    private AdTimer() {
    }

    /**
     * Adds the units of the order's mediated networks (entries not starting with "a-", e.g.
     * "f-n-h", "vk"). This build carries no mediation adapter, so those entries add no unit and
     * the list keeps its AdMob units.
     */
    public static void load(Context context, ArrayList<AdItem> items, String order) {
    }

    /**
     * Keeps the units the order names, in the order's sequence; units it does not name are dropped,
     * except entries without a unit (DEFAULT_TYPE), which stay at the end. An order that does not
     * parse leaves the list as it is.
     */
    public static void store(String order, ArrayList<AdItem> items) {
        if (TextUtils.isEmpty(order)) return;
        JSONArray names;
        try {
            names = new JSONArray(order);
        } catch (Exception e) {
            return;
        }
        ArrayList<AdItem> left = new ArrayList<>(items);
        ArrayList<AdItem> sorted = new ArrayList<>();
        for (int i = 0; i < names.length(); i++) {
            String name = names.optString(i).trim();
            for (AdItem item : left) {
                if (item.type != AdType.DEFAULT_TYPE && item.orderName().equals(name)) {
                    sorted.add(item);
                    left.remove(item);
                    break;
                }
            }
        }
        for (AdItem item : left) {
            if (item.type == AdType.DEFAULT_TYPE) sorted.add(item);
        }
        items.clear();
        items.addAll(sorted);
    }
}
