/*
 * Application entry point: it records the first launch time, publishes the context and user flags
 * into AppState, and applies the saved locale. It then hooks each activity's create, resume and
 * pause into the app-open ad manager. The locale is applied once for the application and again for
 * each activity as it is created.
 */
package com.lanlevio.document.reader.my.pdf

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.widget.Toast
import ads.AppOpenAdManager
import app.analytics.AppState
import com.drojian.pdfscanner.baselib.data.LanCode
import config.ConfigProvider
import language.LanguageProvider
import settings.PrefsHelper
import toast.ToastUtil
import utils.LanguageUtils

/**
 * The app process: shared state and settings first, the saved language on the app and on every
 * screen, and every screen's lifecycle handed to the app-open ad manager.
 */
class App : Application(), LanguageProvider {

    override fun onCreate() {
        super.onCreate()
        AppState.appContext = this
        val prefs = PrefsHelper.getInstance(this)
        // A stored zero marks a first launch: the current time is saved, so later launches find a
        // nonzero value and skip this branch.
        if (prefs.getLong("pl_fst", 0L) == 0L) {
            prefs.putLong("pl_fst", System.currentTimeMillis())
            AppState.isFirstSession = true
        }
        val config = ConfigProvider.getInstance(this)
        // isNewUser is the negation of the config's old-user flag, read once at process start.
        AppState.isNewUser = !config.isOldUser()
        LanguageUtils.applyLocale(this)
        ToastUtil.toast = Toast(this)
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                LanguageUtils.applyLocale(activity)
                AppOpenAdManager.companion.getInstance(activity).onActivityCreated(activity)
            }

            override fun onActivityResumed(activity: Activity) {
                AppOpenAdManager.companion.getInstance(activity).onActivityResumed(activity)
            }

            override fun onActivityPaused(activity: Activity) {
                AppOpenAdManager.companion.getInstance(activity).onActivityPaused(activity)
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    /**
     * Every LanCode constant is offered, in declaration order.
     */
    override fun getSupportedLanguages(): List<LanCode> = LanCode.values().toList()
}
