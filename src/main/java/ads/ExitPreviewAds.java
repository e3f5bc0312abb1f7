/*
 * Provides one shared full-screen ad for the exit preview slot, configured from the exit-preview
 * settings. canShowExitAd first advances a strictly increasing clock and blocks the ad too close
 * to the last splash time. It then accepts if either the third-party splash ad or this ad can
 * show. showExitAd follows the same fallback when actually showing. getAdUnits passes the
 * session's full-screen order, a placement tag and three ad sources to AdListBuilder.
 * ExitPreviewAdsProvider creates the single instance with double-checked locking on the volatile
 * instance field.
 */
package ads;

import fullscreen.BaseInterstitialAd;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.adlist.AdListBuilder;
import app.session.Session;
import settings.AdSettings;
import time.TimeUtils;
import adcallback.AdListener;
import adconfig.AdTimeConfig;
import settings.PrefsHelper;
import model.AdItem;
import source.PlaceholderSource;
import source.AdSource;

import android.app.Activity;
import android.content.Context;

import source.PlacementTag;

import java.util.ArrayList;

public final class ExitPreviewAds extends BaseInterstitialAd{
	/**
	 * Volatile, so the provider's unlocked first read sees a fully built object.
	 */
	public static volatile ExitPreviewAds instance=null;
	public static final ExitPreviewAdsProvider factory=new ExitPreviewAdsProvider(null);
	/**
	 * Companion and factory refer to the same provider object.
	 */
	public static final ExitPreviewAdsProvider Companion=factory;

	public static ExitPreviewAds getInstance(Context context) {
		return factory.getInstance(context);
	}
	/**
	 * adConfig is taken from the exit-preview settings when the object is built.
	 */
	public ExitPreviewAds(Context context){super(context);this.adConfig = AdSettings.instance.get().getExitPreview();}


	@Override
    public String getName() {
        return "\u4e09\u65b8\u5168\u5c4f";
    }


    /**
     * Writes TimeUtils.lastTimestamp on every call, even when it returns false.
     */
    public final boolean canShowExitAd(Activity current) {
        // keep the timestamp strictly increasing
        long now = System.currentTimeMillis();
        // Keeps lastTimestamp strictly increasing. For example, lastTimestamp 1000 and a clock reading of
        // 1000 or less gives 1001.
        if (now <= TimeUtils.lastTimestamp) now = TimeUtils.lastTimestamp + 1;
        TimeUtils.lastTimestamp = now;
        // Loaded from the preference "ad_pl_lsft" only while it is still null. A missing
        // preference gives 0, so now minus 0 is the whole epoch time, which passes the gap check
        // whenever splashInterval is smaller than that.
        if (AdTimeConfig.lastSplashTime == null) AdTimeConfig.lastSplashTime = PrefsHelper.getInstance(current).getLong("ad_pl_lsft", 0L);
       
        Intrinsics.checkNotNull(AdTimeConfig.lastSplashTime);
        // Uses the absolute gap, so a stored time within splashInterval on either side blocks the
        // ad.
        if (Math.abs(now - AdTimeConfig.lastSplashTime) < AdTimeConfig.splashInterval) return false;
        // The third-party splash ad is asked first. When it can show, this returns true even if
        // this ad itself cannot, which matches the fallback in showExitAd.
        if(ThirdPartySplashAds.factory.getInstance(current).canShow(current))return true;
    	// Goes straight to the base check, which the canShow override below also only forwards to.
    	return super.canShow(current);
    }


  @Override
  public ArrayList<AdItem> getAdUnits(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      // With no current session, a null order is passed to AdListBuilder.
      Session session = Session.current;
      String fullScreenOrder = (session != null)?session.getFullScreenOrder():null;
      PlacementTag tag=new PlacementTag("I_ThirdPartyExitPreview");
      // A new tag, placeholder and three sources are created on every call. The placeholder gets
      // false here, while the splash classes pass true.
      PlaceholderSource options=new PlaceholderSource(false);
      AdSource firstUnit=new AdSource(context,"YOUR_AD_UNIT_ID_EXIT_PREVIEW_1");
      AdSource secondUnit=new AdSource(context,"YOUR_AD_UNIT_ID_EXIT_PREVIEW_2");
      AdSource thirdUnit=new AdSource(context,"YOUR_AD_UNIT_ID_EXIT_PREVIEW_3");
        return AdListBuilder.buildItems(context, fullScreenOrder, tag, options, firstUnit, secondUnit, thirdUnit);
    }

  
  @Override
  public boolean canShow(Context activity) {
  	return super.canShow(activity);
  }

    // falls back to the third-party splash ad when this one is not ready
    public final void showExitAd(Activity act) {
       // If neither this ad nor the third-party splash ad can show, the call does nothing.
       if(super.canShow(act)) this.show(act);
       else{
    	   ThirdPartySplashAds.ThirdPartySplashAdsProvider provider=ThirdPartySplashAds.factory;
    	   // Both getInstance calls return the same singleton.
    	   if(provider.getInstance(act).canShow(act)) provider.getInstance(act).show(act);
       }
    }
    
    @Override
    public void setCallback(final AdListener cb) {super.setCallback(cb);}

    
    public static final class ExitPreviewAdsProvider{
        public ExitPreviewAdsProvider(DefaultConstructorMarker marker){}

        public final ExitPreviewAds getInstance(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // Reading first without the lock avoids synchronizing once the instance exists. The
            // second read under the lock keeps two racing threads from each creating one.
            ExitPreviewAds i=ExitPreviewAds.instance;
            if(i==null){
                synchronized(this) {
                    i=ExitPreviewAds.instance;
                    // Only the Context from the first call is kept by the instance. Contexts
                    // passed on later calls are ignored.
                    if(i==null)ExitPreviewAds.instance=i=new ExitPreviewAds(context);
                }
            }
            return i;
        }
    }
    

}
