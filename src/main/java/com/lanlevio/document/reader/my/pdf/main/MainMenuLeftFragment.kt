/*
 * Side-drawer menu fragment whose initView wires click handlers for share, file picking, language,
 * feedback, privacy policy, rating and the version label, then fills the language hint and version
 * texts. initView calls requireView, so it needs the layout already inflated. Every row uses
 * setThrottledClickListener; the share row passes 1500. The share and file-manager handlers set
 * AppOpenAdManager's skip flag after launching. initData does nothing.
 */
package com.lanlevio.document.reader.my.pdf.main

import ads.AppOpenAdManager
import app.analytics.EventLogger
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.lanlevio.document.reader.my.pdf.MainMyPDFActivity
import com.lanlevio.document.reader.my.pdf.R
import base.BaseActivity
import base.BaseFragment
import com.drojian.pdfscanner.loglib.ErrorLogger
import config.DebugFlags
import consent.PolicyRegion
import debug.VersionTapHandler
import dialog.LanguageDialog
import feedback.FeedbackHelper
import industries.deepthought.core.activity.PolicyActivity
import java.util.Properties
import utils.LanguageUtils
import log.Logger
import rate.RateManager
import share.ShareUtils
import views.setThrottledClickListener

class MainMenuLeftFragment: BaseFragment() {

    @SuppressLint("SetTextI18n")
    override fun initView(context: Context) {
        // The rate row and the separator view R.id.line are hidden together; the rate listener
        // below is still attached.
        if (LanguageUtils.isRateHidden(context)) {
            requireView().findViewById<View>(R.id.line).visibility = View.GONE
            requireView().findViewById<View>(R.id.cl_rate_us).visibility = View.GONE
        }
        requireView().findViewById<View>(R.id.cl_share_app).setThrottledClickListener(1500) {
            // 点击分享
            EventLogger.SHARED.logSidebar("sidebar_shareapp_click")
            with(this@MainMenuLeftFragment) {
                try {
                    // With no activity nothing is shared; any exception from sharing is logged and
                    // swallowed.
                    activity?.let {
                        ShareUtils.shareText(
                            it,
                            "",
                            getString(
                                R.string.all_reader2_share_text,
                                getString(R.string.all_reader2_app_name),
                                "https://share-link.example/sharing"
                            )
                        )
                    }
                } catch (e: Exception) {
                    ErrorLogger.log(e, "sfsa")
                }
            }
            // Set even when sharing failed or the activity was null.
            AppOpenAdManager.getInstance(context).skip = true
        }
        requireView().findViewById<View>(R.id.cl_file_manage).setThrottledClickListener {
            // 点击文件管理
            EventLogger.SHARED.logEvent("sidebar", "sidebar_filemanager_click")
            val currActivity = activity
            if (currActivity is MainMyPDFActivity) {
                currActivity.apply {
                    // Asks the system picker for any openable file. Because startActivityForResult
                    // runs on the activity, the result with request code 101 goes to the activity,
                    // not this fragment.
                    val intent = Intent(Intent.ACTION_GET_CONTENT)
                    intent.type = "*/*"
                    intent.addCategory(Intent.CATEGORY_OPENABLE)
                    startActivityForResult(intent, 101)
                }
            }
            AppOpenAdManager.getInstance(context).skip = true
        }
        requireView().findViewById<View>(R.id.cl_language_options).setThrottledClickListener {
            // 点击语言
            EventLogger.SHARED.logSidebar("sidebar_language_click")
            val currActivity = activity
            if (currActivity is MainMyPDFActivity) {
                LanguageDialog(currActivity).apply {
                    setup()
                    show()
                }
                // The drawer is closed only when the activity is MainMyPDFActivity, after the
                // dialog is shown.
                currActivity.drawerLayout?.closeDrawers()
            }
        }
        requireView().findViewById<View>(R.id.cl_feedback).setThrottledClickListener {
            EventLogger.SHARED.logEvent("sidebar", "sidebar_feedback_click")
            val currActivity = activity
            if (currActivity is BaseActivity) {
                // Nothing happens if the activity is not a BaseActivity.
                FeedbackHelper.open(currActivity, 2, 0)
            }
        }
        requireView().findViewById<View>(R.id.cl_privacy_policy).setThrottledClickListener {
            EventLogger.SHARED.logSidebar("sidebar_policy_click")
            val color = context.resources.getColor(R.color.main_color)
            val title = context.getString(R.string.ad_privacy_policy)
            Intent(
                context,
                PolicyActivity::class.java
            ).apply {
                // The base URL is chosen by policy region, then DebugFlags' suffix is appended.
                val url = when (PolicyRegion.getRegion(context)) {
                    0 -> "https://www.policy-host.example/privacy-policy"
                    1 -> "https://www.policy-host.example/privacy-policy"
                    2 -> "https://www.policy-host.example/privacy-policy"
                    else -> "https://www.policy-host.example/privacy-policy"
                } + DebugFlags.getUrlSuffix(context)
                putExtra("url", url)
                putExtra("color", color)
                putExtra("email", "feedback@contact.example")
                putExtra("title", title)
                putExtra("dark", false)
                // Inside apply, this is the Intent being built.
                context.startActivity(this)
                Logger.getInstance().log(context, "Consent: open Policy Activity")
            }
        }
        requireView().findViewById<View>(R.id.cl_rate_us).setThrottledClickListener {
            EventLogger.SHARED.logSidebar("sidebar_rate_click")
            // Returns early when the fragment is detached.
            val activity = activity ?: return@setThrottledClickListener
            RateManager.getInstance(context).apply {
                // openSource is set before show so the rating flow runs with source 5, matching
                // the logged rate_open_5 event.
                openSource = 5
                EventLogger.SHARED.logRate("rate_open_5")
                show(activity, true)
            }
        }
        requireView().findViewById<View>(R.id.tv_version).setThrottledClickListener {
            VersionTapHandler.onTap(context)
        }
        with(
            requireView()
                .findViewById<AppCompatTextView>(R.id.tv_language_hint)
        ) {
            // Shows the current language's own-language name.
            text = LanguageUtils.getLanguage(context).localName
        }
        with(
            requireView()
                .findViewById<AppCompatTextView>(R.id.tv_version)
        ) {
            // Label is the version_1 string, a space, versionName and, if config.properties has a
            // version key, its value appended; for example versionName 2.3 with version b gives
            // "2.3b" after the prefix.
            text = getString(R.string.version_1) + " " + with(
                context
            ) {
                try {
                    Properties().apply {
                        assets.open("config.properties").use { load(it) }
                    }.let {
                        packageManager.getPackageInfo(packageName, 0).versionName +
                                (if (it.containsKey("version")) it.getProperty("version") else "")
                    }
                } catch (e: Throwable) {
                    // Any failure, such as a missing asset, leaves only the prefix and space.
                    e.printStackTrace()
                    ""
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_main_menu_left

    /**
     * Intentionally empty; all setup lives in initView.
     */
    override fun initData(context: Context) {
    }
}
