/*
 * Supplies one shared full-screen splash ad, configured from the splash settings. getAdUnits reads
 * AppState.isNewUser on each call to choose between two sets of placement tag and three ad
 * sources. It then passes that set, with the session's full-screen order, to AdListBuilder.
 * SplashAdsProvider creates the instance under a lock on first use.
 */
package ads;

import fullscreen.BaseInterstitialAd;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.adlist.AdListBuilder;
import app.session.Session;
import settings.AdSettings;
import app.analytics.AppState;
import model.AdItem;
import source.PlaceholderSource;
import source.AdSource;

import android.content.Context;

import source.PlacementTag;

import java.util.ArrayList;

public final class SplashAds extends BaseInterstitialAd{
	/**
	 * Volatile, so the provider's unlocked read never sees a partly constructed instance.
	 */
	public static volatile SplashAds instance=null;
	public static final SplashAdsProvider factory=new SplashAdsProvider(null);
	public static final SplashAdsProvider companion=factory;
	/**
	 * companion, Companion and factory are the same provider.
	 */
	public static final SplashAdsProvider Companion=factory;

	public SplashAds(Context context){super(context);this.adConfig = AdSettings.instance.get().getSplash();}
	
	@Override
    public String getName() {
        return "\u5f00\u1456\u5c4f";
    }

	
	@Override
    public ArrayList<AdItem> getAdUnits(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Session session = Session.current;
        // fullScreenOrder is null when there is no session, and it is passed on as is.
        String fullScreenOrder = (session != null)?session.getFullScreenOrder():null;
		
		PlacementTag tag;
        PlaceholderSource options;
        AdSource firstUnit,secondUnit,thirdUnit;

		// new users get their own ad units
		if(AppState.isNewUser) {
    		tag=new PlacementTag("I_SplashNewUser");
	        // Both branches use a placeholder built with true. Only the tag and the ad unit ids
	        // differ.
	        options=new PlaceholderSource(true);
	        firstUnit=new AdSource(context,"YOUR_AD_UNIT_ID_SPLASH_NEW_USER_1");
	        secondUnit=new AdSource(context,"YOUR_AD_UNIT_ID_SPLASH_NEW_USER_2");
	        thirdUnit=new AdSource(context,"YOUR_AD_UNIT_ID_SPLASH_NEW_USER_3");
    	}else {
    		tag=new PlacementTag("I_Splash");
	        options=new PlaceholderSource(true);
	        firstUnit=new AdSource(context,"YOUR_AD_UNIT_ID_SPLASH_1");
	        secondUnit=new AdSource(context,"YOUR_AD_UNIT_ID_SPLASH_2");
	        thirdUnit=new AdSource(context,"YOUR_AD_UNIT_ID_SPLASH_3");
    	}
        
        return AdListBuilder.buildItems(context, fullScreenOrder, tag, options, firstUnit, secondUnit, thirdUnit);
    }
	
	
	
    public static final class SplashAdsProvider{
        public SplashAdsProvider(DefaultConstructorMarker marker){}

        public final SplashAds getInstance(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // First read without the lock. The repeated read inside the lock stops two threads
            // from both constructing.
            SplashAds i=SplashAds.instance;
            if(i==null){
                synchronized(this) {
                    i=SplashAds.instance;
                    // The context from the first call is kept, and later ones are ignored.
                    if(i==null)SplashAds.instance=i=new SplashAds(context);
                }
            }
            return i;
        }
    }

}
