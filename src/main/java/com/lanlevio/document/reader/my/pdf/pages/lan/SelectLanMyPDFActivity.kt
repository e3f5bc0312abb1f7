/*
 * Language-selection screen shown before the main screen, optionally carrying a file path and a
 * ThirdPartFile through to it. initData reads those extras, logs the A (path given) or B (no path)
 * event variant, remembers the current language and shows the primary splash ad, falling back to
 * the third-party one. initView fills the language list, wires the finish button and either shows
 * the home grid ad or starts loading it. A grid-ad click sets showGuide, so the next onResume lays
 * a guide over the screen that highlights the finish button. Both the button and the guide end in
 * proceedToMain, which applies the language, opens MainMyPDFActivity and finishes this screen.
 */
package com.lanlevio.document.reader.my.pdf.pages.lan

import app.analytics.AppState
import app.analytics.EventLogger
import views.ViewClickUtils
import ads.HomeGridAds
import ads.SplashAds
import ads.ThirdPartySplashAds
import app.click.DebugClickRouter
import app.ui.LanguageAdapter
import adcallback.AdListener
import base.BaseActivity
import config.ConfigProvider
import utils.LanguageUtils
import settings.PrefsHelper
import com.lanlevio.document.reader.my.pdf.MainMyPDFActivity
import com.lanlevio.document.reader.my.pdf.R
import com.lanlevio.document.reader.my.pdf.bean.ThirdPartFile
import com.drojian.pdfscanner.baselib.data.LanCode
import com.drojian.pdfscanner.loglib.ErrorLogger
import java.lang.ref.WeakReference
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SelectLanMyPDFActivity : BaseActivity(){
    /**
     * Read from the "es_ofu" extra; null or empty selects the B event variants and means no path
     * is forwarded to the main screen.
     */
    private var filePath:String? = null
    /**
     * A missing extra, or one of another type, becomes null through the safe cast instead of
     * throwing.
     */
    private var thirdPartFile:ThirdPartFile? = null
    private var selectOverView: View? = null
    private var languageAdapter: LanguageAdapter? = null
    /**
     * Language in effect when the screen opened; proceedToMain compares the list's selection
     * against it to decide whether to log language_change.
     */
    private var initialLanCode:LanCode?= null
    /**
     * Set by a grid-ad click and cleared by the next onResume, so each click shows the guide at
     * most once.
     */
    private var showGuide:Boolean = false
    /**
     * Built on first need and reused on later resumes.
     */
    private var guideLayout: SelectLanGuideLayout? = null

    /**
     * Held in a field so the same instance added to the splash ad in initData can be removed in
     * onBackPressed.
     */
    private var adListener:SplashAdListener = SplashAdListener()

    override fun getLayoutId(): Int {
        return R.layout.activity_select_lan
    }

    override fun initData() {
        filePath = intent.getStringExtra("es_ofu")
        thirdPartFile = intent.getSerializableExtra("eo_tfm") as? ThirdPartFile?

        val showString = if (filePath.isNullOrEmpty()) {
            "language_show_B"
        } else {
            "language_show_A"
        }
        EventLogger.SHARED.logLanguageChoose(showString)

        val prefs = PrefsHelper.get(ConfigProvider.getInstance(this).context)
        // The flag is written before the event is logged, so splash_language_A or B fires only
        // while "pb_ilslpce" is still unset.
        if(prefs.getBoolean("pb_ilslpce",false)==false){
            PrefsHelper.get(ConfigProvider.getInstance(this).context).putBoolean("pb_ilslpce",true)

            val splashShowString = if (filePath.isNullOrEmpty()) {
                "splash_language_B"
            } else {
                "splash_language_A"
            }
            EventLogger.SHARED.logSplashFirst(splashShowString)
        }

        initialLanCode = LanguageUtils.getLanguage(this)

        // Only the primary splash ad gets adListener, so the third-party fallback never logs
        // splash_ad_show_B.
        val splashAd = SplashAds.factory.getInstance(this)
        if(splashAd.isAvailable(this)){
            splashAd.addListener(adListener)
            splashAd.show(this)
        }else{
            val splashAd = ThirdPartySplashAds.factory.getInstance(this)
            if(splashAd.isAvailable(this)){
                splashAd.show(this)
            }
        }

        val homeGridAds = HomeGridAds.factory.getInstance(this)
        // The click handler only sets a flag; the guide itself is built and shown in onResume.
        homeGridAds.addListener(object : AdListener() {
            override fun onClick() {
                showGuide = true
                EventLogger.SHARED.logLanguageChoose("language_ad_click")
            }

            override fun onShow(isShow: Boolean) {
                EventLogger.SHARED.logLanguageChoose("language_ad_show")
            }
        })
    }
    override fun initView() {
        applySystemUi()
        languageAdapter = LanguageAdapter(this)

        val rcv_language_list = findViewById<RecyclerView?>(R.id.rcv_language_list)
        val mLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rcv_language_list?.layoutManager = mLayoutManager
        rcv_language_list?.adapter = languageAdapter

        selectOverView = findViewById<View>(R.id.iv_select_over)
        selectOverView?.let {
            // Every tap the throttled helper lets through with 3000L calls proceedToMain, which
            // starts the main screen and finishes this one.
            ViewClickUtils.setThrottledClickListener(it, 3000L) {
                proceedToMain(this)
            }
        }

        val ll_select_language_ad = findViewById<LinearLayout>(R.id.ll_select_language_ad)
        val homeGridAds = HomeGridAds.factory.getInstance(this)
        // With the grid ad disabled nothing is loaded or attached, and the container keeps its
        // layout visibility.
        if(homeGridAds.enabled) {
            homeGridAds.activityRef = WeakReference(this)
            homeGridAds.container = ll_select_language_ad
            // A ready ad is shown at once in the container; otherwise a load is started, as a
            // retry if the holder is marked failed, and the holder is still attached to this
            // activity.
            if (homeGridAds.isAvailable(this)) {
                homeGridAds.prepareShow()
                if (ll_select_language_ad.visibility != View.VISIBLE) {
                    ll_select_language_ad.visibility = View.VISIBLE
                }
                val adHolder = homeGridAds.adHolder
                adHolder.container = ll_select_language_ad
                adHolder.attach(this)
                adHolder.showAd(this)
            } else {
                if (homeGridAds.adHolder.isFailed) {
                    homeGridAds.retryLoad()
                } else {
                    homeGridAds.loadAd()
                }
                homeGridAds.adHolder.attach(this)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        applySystemUi()
        // Cleared first, so a later resume without a new ad click leaves the guide alone.
        if(showGuide == true){
            showGuide = false
            if(guideLayout==null){
                guideLayout = SelectLanGuideLayout(this)
                guideLayout?.setHighLight(selectOverView)
                guideLayout?.setOnSelectLanClickListener(object : SelectLanGuideLayout.SelectLanClickListener{
                    override fun onSelectLan() {
                        proceedToMain(this@SelectLanMyPDFActivity)
                    }
                })
            }
            guideLayout?.also {l->
                try{
                    (l.getParent() as? ViewGroup?)?.removeView(l)
                    l.setVisibility(View.VISIBLE)
                    // Added full-size to the window's content frame, so it covers the whole
                    // screen.
                    l.activity.findViewById<FrameLayout?>(
                        android.R.id.content
                    )?.addView(
                        l,
                        FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    )
                    l.setOnClickListener(DebugClickRouter(l,3))
                }catch (e:Throwable){
                    ErrorLogger.log(e,"lfgls")
                }
            }
        }
    }

    /**
     * Called from both initView and onResume, so the flags are set again each time the screen
     * returns to the foreground.
     */
    private fun applySystemUi() {
        try {
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23 (M), so older devices get
            // just the immersive and hide-navigation flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                this.window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            } else {
                this.window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            }
            setStatusBarColor(this.resources.getColor(R.color.main_color), false)
        } catch (exception: Exception) {
            ErrorLogger.log(exception,"slaiv")
        }
    }

    companion object {
        /**
         * Writes the extras under the same keys initData reads.
         */
        fun start(context: Activity, filePath: String?, thirdPartFile: ThirdPartFile?) {
            val intent = Intent(context, SelectLanMyPDFActivity::class.java)
            intent.putExtra("es_ofu", filePath)
            intent.putExtra("eo_tfm", thirdPartFile)
            context.startActivity(intent)
        }

        /**
         * Kept in the companion and given the activity, so both the finish button and the guide
         * listener share one exit path.
         */
        private fun proceedToMain(activity: SelectLanMyPDFActivity) {
            // The language currently picked in the list.
            val selected = activity.languageAdapter?.selected

            // Log an analytics event if the language has been changed.
            if (activity.initialLanCode != selected) {
                EventLogger.SHARED.logLanguageChoose("language_change")
            }

            EventLogger.SHARED.logLanguageChoose("language_done")

            // Apply the selected language.
            LanguageUtils.applyLanguage(activity, selected)
            ConfigProvider.getInstance(activity).update()

            AppState.languageSelected = true

            // Launch the MainMyPDFActivity with the appropriate parameters.
            val intent = Intent(activity, MainMyPDFActivity::class.java)
            intent.putExtra("ei_fromt", 4)
            val thirdPartFile = activity.thirdPartFile
            // Extras are added only when present, so the main screen sees them missing rather than
            // holding null.
            if (thirdPartFile != null) {
                intent.putExtra("eo_tfm", thirdPartFile)
            }
            val filePath = activity.filePath
            if (!filePath.isNullOrEmpty()) {
                intent.putExtra("es_ofu", filePath)
                // The read-URI grant flag is set only when a path is forwarded.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            activity.startActivity(intent)
            // Finishing here means Back from the main screen does not return to language
            // selection.
            activity.finish()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Logged after super.onBackPressed, and the splash listener is then detached so it no
        // longer logs for this screen.
        EventLogger.SHARED.logLanguageChoose("language_back")
        SplashAds.factory.getInstance(this).removeListener(adListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Destroys the grid ad instance whose container and activityRef were set to this activity
        // in initView.
        HomeGridAds.factory.getInstance(this).destroy(this)
    }
}
