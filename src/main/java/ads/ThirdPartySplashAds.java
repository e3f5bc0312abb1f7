/*
 * Supplies one shared third-party full-screen splash ad, configured from its own settings entry.
 * ExitPreviewAds asks this instance whether it can show and falls back to it when showing.
 * getAdUnits picks a new-user or regular tag and three ad sources by AppState.isNewUser and passes
 * them with the session's full-screen order to AdListBuilder. The provider builds the single
 * instance with double-checked locking.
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

public final class ThirdPartySplashAds extends BaseInterstitialAd {
	/**
	 * Volatile, so the unlocked check in the provider sees a fully built object.
	 */
	public static volatile ThirdPartySplashAds instance=null;
	public static final ThirdPartySplashAdsProvider factory=new ThirdPartySplashAdsProvider(null);
	/**
	 * companion and factory are the same provider object.
	 */
	public static final ThirdPartySplashAdsProvider companion=factory;

	/**
	 * Static shortcut, equivalent to factory.getInstance.
	 */
	public static ThirdPartySplashAds getInstance(Context context) {
		return factory.getInstance(context);
	}
	public ThirdPartySplashAds(Context context){super(context);this.adConfig = AdSettings.instance.get().getThirdPartySplash();}
	
	
	
	@Override
    public String getName() {
        return "三方";
    }
	
	@Override
    public ArrayList<AdItem> getAdUnits(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Session session = Session.current;
        // fullScreenOrder is null without a session and is passed through unchanged.
        String fullScreenOrder = (session != null)?session.getFullScreenOrder():null;
		
		PlacementTag tag;
        PlaceholderSource options;
        AdSource firstUnit,secondUnit,thirdUnit;
        // new users get their own ad units
        if(AppState.isNewUser) {
        		tag=new PlacementTag("I_ThirdPartySplashNewUser");
	        // Both branches build the placeholder with true. Only the tag and the unit ids change
	        // with the new-user flag.
	        options=new PlaceholderSource(true);
	        firstUnit=new AdSource(context,"YOUR_AD_UNIT_ID_THIRD_PARTY_SPLASH_NEW_USER_1");
	        secondUnit=new AdSource(context,"YOUR_AD_UNIT_ID_THIRD_PARTY_SPLASH_NEW_USER_2");
	        thirdUnit=new AdSource(context,"YOUR_AD_UNIT_ID_THIRD_PARTY_SPLASH_NEW_USER_3");
        }else {
        	tag=new PlacementTag("I_ThirdPartySplash");
	        options=new PlaceholderSource(true);
	        firstUnit=new AdSource(context,"YOUR_AD_UNIT_ID_THIRD_PARTY_SPLASH_1");
	        secondUnit=new AdSource(context,"YOUR_AD_UNIT_ID_THIRD_PARTY_SPLASH_2");
	        thirdUnit=new AdSource(context,"YOUR_AD_UNIT_ID_THIRD_PARTY_SPLASH_3");
        }
        
        // A new list is built on each call from the sources chosen above.
        return AdListBuilder.buildItems(context, fullScreenOrder, tag, options, firstUnit, secondUnit, thirdUnit);
    }
	
	
    public static final class ThirdPartySplashAdsProvider{
        public ThirdPartySplashAdsProvider(DefaultConstructorMarker marker){}

        public final ThirdPartySplashAds getInstance(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            ThirdPartySplashAds i=ThirdPartySplashAds.instance;
            if(i==null){
                // The second read under the lock keeps two threads from each creating an instance.
                synchronized(this) {
                    i=ThirdPartySplashAds.instance;
                    // Only the first caller's Context is kept.
                    if(i==null)ThirdPartySplashAds.instance=i=new ThirdPartySplashAds(context);
                }
            }
            return i;
        }

        /**
         * Alias of getInstance.
         */
        public final ThirdPartySplashAds get(Context context) {
            return getInstance(context);
        }
    }

}
