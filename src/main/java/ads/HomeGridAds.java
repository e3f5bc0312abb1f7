/*
 * Builds and holds the shared list of native grid ads. buildItems sizes the card from the screen
 * and registers three native sources under the keys "h", "m" and "r". It then derives an order
 * string from remote config, where entries can carry a percentage chance, or falls back to a
 * built-in order, and hands it to AdTimer.load. After appending a default "n" item, it merges the
 * order with the session's native order, or may clear the list, before AdTimer.store. destroy
 * tears down the views, loader and cache and nulls the singleton, so the provider builds a fresh
 * instance next time.
 */
package ads;

import app.core.GridAdsBase;
import app.loader.AdLoader;
import consent.ConsentHelper;
import remote.RemoteConfig;
import timing.AdTimer;
import app.adlist.AdListBuilder;
import ordering.OrderHelper;
import types.AdType;
import request.AdRequestBuilder;
import settings.AdSettings;
import app.session.Session;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import model.AdItem;
import ads.model.GridOptions;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.lanlevio.document.reader.my.pdf.R;
import source.NativeAdSource;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("StaticFieldLeak")
public final class HomeGridAds extends GridAdsBase{
	/**
	 * Volatile shared instance. It is read by the provider and reset to null by destroy.
	 */
	public static volatile HomeGridAds instance=null;
	public static final HomeGridAdsProvider factory=new HomeGridAdsProvider(null);
	/**
	 * companion, Companion and factory all refer to one provider.
	 */
	public static final HomeGridAdsProvider companion=factory;
	public static final HomeGridAdsProvider Companion=factory;

	public HomeGridAds(Context context){super(context);this.adConfig = AdSettings.instance.get().getHomeGrid();}
	@Override
	public String getTitle() {
		return "语言选广告";
	}
	
	/**
	 * Steps in order: release, empty and drop the container, close and clear the loader, clear the
	 * cache, then null the singleton. Any later getInstance creates a new object.
	 */
	public void destroy(Activity activity) {
		this.release();
		if(this.container!=null)this.container.removeAllViews();
		this.container=null;
		AdLoader adLoader = loader;
		adLoader.close(activity);
		adLoader.current = null;
		adLoader.entries.clear();
		cache.clear();
		instance=null;
	}
	
	@Override
	public ArrayList<AdItem> buildItems(Context context) {
		Intrinsics.checkNotNullParameter(context, "context");

		
		DisplayMetrics m = context.getResources().getDisplayMetrics();
		// Width is 62% of the screen, capped at 300 dp. At 1080 px and density 3 this gives 669.6,
		// under the 900 px cap. At 1600 px and density 2 it gives 992, which is cut to 600.
		float adW = m.widthPixels * 0.62f;
        int maxW = (int)((300 * m.density)+0.5);
        if (adW > maxW) adW = maxW;
		
		
		float density = m.density;
		
		Session session = Session.current;
		String nativeOrder = (session != null)?session.getNativeOrder():null;

		ArrayList<AdItem> itemList = new ArrayList<>();

		GridOptions options = new GridOptions(adW);

		NativeAdSource adH = new NativeAdSource(context, "YOUR_AD_UNIT_ID_HOME_GRID_1");
		NativeAdSource adM = new NativeAdSource(context, "YOUR_AD_UNIT_ID_HOME_GRID_2");
		NativeAdSource adR = new NativeAdSource(context, "YOUR_AD_UNIT_ID_HOME_GRID_3");
		ConsentHelper.init(context);
		
    	// All three sources share one layout and one options object and differ only in their key.
    	AdListBuilder.add(itemList, adH, "h", R.layout.layout_ad_card_select_lan, options);
    	AdListBuilder.add(itemList, adM, "m", R.layout.layout_ad_card_select_lan, options);
    	AdListBuilder.add(itemList, adR, "r", R.layout.layout_ad_card_select_lan, options);
		
		
		String remoteOrder=null;
		String rc=RemoteConfig.get(context, null);
		// rc is compared with equals, so a null from RemoteConfig.get would throw here. An empty
		// config skips parsing.
		if (!rc.equals("")) {
			try {
		        JSONObject root = new JSONObject(rc);
		        
		        
		        String orderKey="R_N_HomeGrid";
        		// The key specific to this grid wins. "AD_R_N" is the fallback. If neither key
        		// exists, remoteOrder stays null and the built-in order is used.
        		if(!root.has(orderKey))orderKey="AD_R_N";
		        if (root.has(orderKey)) {
		            String rawOrder = root.getString(orderKey);
		            // The value is a string that itself holds a JSON array, so it is parsed a
		            // second time.
		            JSONArray arr = new JSONArray(rawOrder);
		            JSONArray out = new JSONArray();
		            // entries "name:percent" are kept only with that chance
		            for (int i = 0; i < arr.length(); i++) {
		                // A bad entry, such as a percent that is not a number or nothing after the
		                // colon, is skipped alone, and the rest of the loop continues.
		                try {
		                    String item = arr.getString(i);
		                    if (item.contains(":")) {
		                        String[] parts = TextUtils.split(item, ":");
		                        String key = parts[0].trim();
		                        int prob = Integer.parseInt(parts[1].trim());
		                        int roll = new Random().nextInt(100) + 1;
		                        // For example, "a-n-h:30" rolls 1 to 100 and is kept as "a-n-h"
		                        // only on a roll of 30 or less. A value of 100 always keeps the
		                        // entry and 0 never does. Entries without a colon are always kept.
		                        if (roll > prob) continue;
		                        item = key;
		                    }
		                    out.put(item);
		                } catch (Exception e) {e.printStackTrace();}
		            }
		            // If every entry is dropped this is "[]". That is not empty, so the built-in
		            // order does not replace it.
		            remoteOrder=out.toString();
		        }
	        } catch (Exception e) {e.printStackTrace();}
	    }
		
		
		// built-in order when no remote order is available
		if (TextUtils.isEmpty(remoteOrder)) {
		    JSONArray defOrder = new JSONArray();
		    defOrder.put("a-n-h");
		    defOrder.put("f-n-h");
		    try {
		       String lang = context.getResources().getConfiguration().locale.getLanguage();
		       // "vk" goes right after "f-n-h" only when the device locale language is "ru".
		       if(lang.equals("ru"))defOrder.put("vk");
		    } catch (Exception e) { e.printStackTrace();}
		    defOrder.put("a-n-m");
		    defOrder.put("a-n-r");
		    defOrder.put("f-n-r");
		    defOrder.put("s");
		    remoteOrder =defOrder.toString();
		}
		
		
		// remoteOrder is non-null here because both branches above set it.
		Intrinsics.checkNotNullParameter(remoteOrder, "serverOrder");
		
		
		///dynamic ad insert
		AdTimer.load(context,itemList,remoteOrder);
		

        AdRequestBuilder args = new AdRequestBuilder("");
        args.extras.putInt("layout_id",R.layout.layout_ad_card_select_lan);
        // Fallback entry of the default type under key "n", whose extras carry the same card
        // layout.
        itemList.add(new AdItem(AdType.DEFAULT_TYPE, "n", args));

		
		String orderLocal =remoteOrder;
		
     	
		// With no nativeOrder, the whole list may be cleared. With nativeOrder, the order is merged with it before
		// applying.
		if (TextUtils.isEmpty(nativeOrder)) {
            // When blocked, the whole list is emptied, including "n", and store still runs with
            // the empty list.
            if (OrderHelper.isBlocked(context)) itemList.clear();
        } else {
            // The merged order is used only by store. load has already used the unmerged remote
            // order.
            orderLocal = OrderHelper.merge(nativeOrder,remoteOrder);
        }

		
		AdTimer.store(orderLocal, itemList);
		

		return itemList;
	}
	
	
	
    public static final class HomeGridAdsProvider{
        public HomeGridAdsProvider(DefaultConstructorMarker marker){}

		public final HomeGridAds getInstance(Context context) {
			// Unlike the other providers, the context is not null-checked here. The first caller's
			// context is the one the instance keeps.
			HomeGridAds i=HomeGridAds.instance;
			if(i==null){
	            synchronized(this){
	                i=HomeGridAds.instance;
	                if(i==null)HomeGridAds.instance=i=new HomeGridAds(context);
	            }
	        }
			return i;
		}

		public final HomeGridAds get(Context context) {
			return getInstance(context);
		}
    }

}
