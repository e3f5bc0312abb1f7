package ads;

import app.core.AdsBase;
import kotlin.jvm.internal.Intrinsics;
import app.util.DefaultConstructorMarker;
import app.format.FileSizeFormatter;
import app.session.Session;
import app.config.Config;
import app.manager.AdManager;
import app.callback.AdCallback;
import app.state.AdState;
import app.storage.Storage;
import ads.item.AdItem;
import ads.model.AdOptions;
import ads.model.AdUnit;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.internal.ads.s80;

import java.util.ArrayList;

public final class ExitPreviewAds extends AdsBase{
	public static volatile ExitPreviewAds instance=null;
	public static final ExitPreviewAdsProvider factory=new ExitPreviewAdsProvider(null);
	public ExitPreviewAds(Context context){super(context);this.adConfig = Config.instance.get().getExitPreview();}


	@Override
    public String getTitle() {
        return "\u4e09\u65b8\u5168\u5c4f";
    }


    /**
     * Writes AdManager.lastShown on every call, even when it returns false.
     */
    public final boolean canShowExitAd(Activity current) {
        // keep the timestamp strictly increasing
        long now = System.currentTimeMillis();
        // Keeps lastShown strictly increasing. For example, lastShown 1000 and a clock reading of
        // 1000 or less gives 1001.
        if (now <= AdManager.lastShown) now = AdManager.lastShown + 1;
        AdManager.lastShown = now;
        // The last load time is read from storage only once. The default 0 means no previous load,
        // so the interval check passes.
        if (AdState.lastLoad == null) AdState.lastLoad = Storage.instance.get(current).getLong("ad_pl_lsft", 0L);
       
        Intrinsics.checkNotNull(AdState.lastLoad);
        // Uses the absolute gap, so a stored time within MIN_INTERVAL on either side blocks the
        // ad.
        if (Math.abs(now - AdState.lastLoad) < AdState.MIN_INTERVAL) return false;
        // Either this ad or the third-party splash being ready is enough.
        if(ThirdPartySplashAds.factory.getInstance(current).canShow(current))return true;
    	return super.canShow(current);
    }


  @Override
  public ArrayList<AdItem> buildItems(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      Session session = Session.current;
      String k2 = (session != null)?session.getKey2():null;
      s80 tag=new s80("I_ThirdPartyExitPreview");
      // Passes false here, while the splash classes pass true.
      AdOptions options=new AdOptions(false);
      AdUnit firstUnit=new AdUnit(context,"YOUR_AD_UNIT_ID_EXIT_PREVIEW_1");
      AdUnit secondUnit=new AdUnit(context,"YOUR_AD_UNIT_ID_EXIT_PREVIEW_2");
      AdUnit thirdUnit=new AdUnit(context,"YOUR_AD_UNIT_ID_EXIT_PREVIEW_3");
        return FileSizeFormatter.build(context, k2, tag, options, firstUnit, secondUnit, thirdUnit);
    }

  
  @Override
  public boolean canShow(Context activity) {
  	return super.canShow(activity);
  }

    // falls back to the third-party splash ad when this one is not ready
    public final void showExitAd(Activity act) {
       if(super.canShow(act)) this.show(act);
       else{
    	   ThirdPartySplashAds.ThirdPartySplashAdsProvider provider=ThirdPartySplashAds.factory;
    	   if(provider.getInstance(act).canShow(act)) provider.getInstance(act).show(act);
       }
    }
    
    @Override
    public void setCallback(final AdCallback cb) {super.setCallback(cb);}

    
    // ---------- Provider(静态内部类) + 单例 ----------
    public static final class ExitPreviewAdsProvider{
        public ExitPreviewAdsProvider(DefaultConstructorMarker marker){}

        /**
         * Double-checked locking on the volatile field. The first caller's context is kept.
         */
        public final ExitPreviewAds getInstance(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            ExitPreviewAds i=ExitPreviewAds.instance;
            if(i==null){
                synchronized(this) {
                    i=ExitPreviewAds.instance;
                    if(i==null)ExitPreviewAds.instance=i=new ExitPreviewAds(context);
                }
            }
            return i;
        }
    }
    

}
