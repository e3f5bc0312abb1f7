package app.adlist;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import ads.model.GridOptions;

import source.BannerAdSource;
import source.NativeAdSource;
import source.PlacementTag;

import java.util.ArrayList;

import model.AdItem;
import request.AdRequestBuilder;
import source.AdSource;
import source.PlaceholderSource;
import timing.AdTimer;
import types.AdType;

/**
 * Builds the unit list of a placement: its units in their built-in order, or sorted by the order
 * string when one is given. Missing unit slots (null) are left out.
 */
public final class AdListBuilder {
    private AdListBuilder() {
    }

    /** Banner and native slots: native h, m, banner h, m, r, native r. */
    public static ArrayList<AdItem> buildBannerItems(Context context, int layoutId, String order, PlacementTag tag,
                                                     NativeAdSource nativeH, NativeAdSource nativeM, BannerAdSource bannerH, BannerAdSource bannerM, BannerAdSource bannerR, NativeAdSource nativeR) {
        ArrayList<AdItem> items = new ArrayList<>();
        add(items, nativeH, "h", layoutId, null);
        add(items, nativeM, "m", layoutId, null);
        add(items, AdType.BANNER, bannerH == null ? null : bannerH.unitId, "h", layoutId, tag);
        add(items, AdType.BANNER, bannerM == null ? null : bannerM.unitId, "m", layoutId, tag);
        add(items, AdType.BANNER, bannerR == null ? null : bannerR.unitId, "r", layoutId, tag);
        add(items, nativeR, "r", layoutId, null);
        return ordered(order, items);
    }

    /** Full-screen placements: the options entry, then units h, m, r. */
    public static ArrayList<AdItem> buildItems(Context context, String order, PlacementTag tag, PlaceholderSource options,
                                               AdSource high, AdSource medium, AdSource low) {
        ArrayList<AdItem> items = new ArrayList<>();
        AdSource[] units = {high, medium, low};
        String[] keys = {"h", "m", "r"};
        for (int i = 0; i < units.length; i++) {
            if (units[i] == null) continue;
            AdItem item = add(items, AdType.INTERSTITIAL, units[i].unitId, keys[i], 0, tag);
            if (item != null && options != null) item.request.getExtras().putBoolean("splash", options.splash);
        }
        return ordered(order, items);
    }

    /** Appends a native unit under key; its card is laid out with layoutId at the options' width. */
    public static void add(ArrayList<AdItem> items, NativeAdSource unit, String key, int layoutId, GridOptions options) {
        if (unit == null) return;
        AdItem item = add(items, AdType.NATIVE, unit.unitId, key, layoutId, null);
        if (item != null && options != null) item.request.getExtras().putFloat("width_px", options.widthPx);
    }

    private static AdItem add(ArrayList<AdItem> items, AdType type, String unitId, String key, int layoutId, PlacementTag tag) {
        if (TextUtils.isEmpty(unitId)) return null;
        AdRequestBuilder builder = new AdRequestBuilder(unitId);
        Bundle extras = builder.getExtras();
        extras.putString("adh_id", unitId);
        extras.putString("ads_id", unitId);
        if (layoutId != 0) extras.putInt("layout_id", layoutId);
        if (tag != null) extras.putString("tag", tag.tag);
        AdItem item = new AdItem(type, key, builder);
        items.add(item);
        return item;
    }

    private static ArrayList<AdItem> ordered(String order, ArrayList<AdItem> items) {
        if (!TextUtils.isEmpty(order)) AdTimer.store(order, items);
        return items;
    }
}
