/*
 * Debug screen that shows the stored ad configuration and lets it be edited. On creation it copies
 * config strings from AdConfig into the companion's shared state and marks which provider codes
 * each string contains. It then gives the time inputs hints and fills the text views with the
 * names of enabled providers. Per-placement checkboxes are bound through bindToggle, and each
 * toggle writes a 0/1 field into the stored placement JSON before calling reloadAdConfig. Clicks
 * on rows, time labels and load/destroy buttons go to separate listener objects constructed with
 * this activity. loadAdConfigStates must run, and the views must be found, before
 * updateConfigTexts reads both.
 */
package com.lanlevio.document.reader.my.pdf.debug

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import app.click.AdConfigChoiceListener
import app.click.AdConfigClickListener
import app.click.CheckBoxClickListener
import app.click.DebugActionClickListener
import app.click.DebugActionClickListener2
import app.click.DebugAdToggleListener
import app.click.DebugButtonClickListener
import app.click.DebugClickRouter
import app.click.DebugDialogClickListener
import app.click.DebugMultiActionClickListener
import app.click.DebugNavClickListener
import app.click.DebugRouteClickListener
import app.click.DebugSwitchListener
import app.click.DebugToggleCheckedListener
import app.click.DebugWpsClickListener
import app.click.DialogClickListener
import app.click.EveryoneAdClickListener
import app.click.EveryoneAdSetClickListener
import click.ExitPreviewClickListener
import click.FullIntervalClickListener
import app.click.LanguageClickRouter
import app.click.LoadingClickListener
import app.click.MiscClickListener
import app.click.MultiActionClickListener
import app.click.PdfClickRouter
import app.click.RouterClickListener
import app.click.SearchClickListener
import app.click.SearchFieldClickListener
import app.click.SelectAllClickRouter
import app.click.ShareClickRouter
import click.ShowIntervalClickListener
import app.click.SortClickListener
import app.click.SortClickRouter
import app.click.ToolbarClickListener
import app.ui.ViewClickListener
import com.lanlevio.document.reader.my.pdf.R
import base.BaseActivity
import kotlin.jvm.internal.Ref
import adconfig.AdConfig
import ads.AdManager
import tracking.Tracker
import settings.PrefsHelper

class MyPDFDebugEveryoneAdActivity : BaseActivity() {

    /**
     * Text views listing the enabled provider names for each ad type; they stay null until
     * onCreate finds them, and updateConfigTexts writes them null-safely.
     */
    var bannerConfigText: AppCompatTextView? = null
    var nativeBannerConfigText: AppCompatTextView? = null
    var cardConfigText: AppCompatTextView? = null
    var fullConfigText: AppCompatTextView? = null
    var rewardVideoConfigText: AppCompatTextView? = null
    /**
     * Exposed as plain JVM fields without accessors; updateConfigTexts writes the stored custom
     * values into these inputs.
     */
    @JvmField var splashShortTimeInput: EditText? = null
    @JvmField var splashLongTimeInput: EditText? = null
    @JvmField var exitPreviewInput: EditText? = null
    @JvmField var loadIntervalInput: EditText? = null
    @JvmField var showIntervalInput: EditText? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_debug_control_ad)

        // Runs before any view lookup because it only touches companion state; updateConfigTexts
        // later depends on the enabled arrays it fills.
        loadAdConfigStates()
        bannerConfigText = findViewById(R.id.tv_banner_config)
        nativeBannerConfigText = findViewById(R.id.tv_native_banner_config)
        cardConfigText = findViewById(R.id.tv_card_config)
        fullConfigText = findViewById(R.id.tv_full_config)
        rewardVideoConfigText = findViewById(R.id.tv_reward_video_config)

        val appSetTimeCheckBox = findViewById<AppCompatCheckBox>(R.id.is_app_set_time)
        // isChecked is set before the listener is attached, so restoring the stored state does not
        // fire the listener.
        appSetTimeCheckBox.isChecked = AdConfig.get(this).isAppSetTime()
        appSetTimeCheckBox.setOnCheckedChangeListener(DebugSwitchListener(this, 0))
        splashShortTimeInput = findViewById(R.id.et_splash_short_time)
        // The hint shows the stored custom splash short time when present, otherwise AdManager's
        // value; for example, no custom value and AdManager returning 3000 gives the hint "3000".
        splashShortTimeInput?.let { editText ->
            val customShortTime = AdConfig.get(this).splashShortTime()
            val value = customShortTime ?: AdManager.get().splashShortTime()
            editText.hint = value.toString()
        }
        findViewById<View>(R.id.tv_splash_short_time).setOnClickListener(ViewClickListener(this, 1))
        splashLongTimeInput = findViewById(R.id.et_splash_long_time)
        splashLongTimeInput?.let { editText ->
            val customLongTime = AdConfig.get(this).splashLongTime()
            val value = customLongTime ?: AdManager.get().splashLongTime()
            editText.hint = value.toString()
        }
        findViewById<View>(R.id.tv_splash_long_time).setOnClickListener(DebugMultiActionClickListener(this, 1))
        exitPreviewInput = findViewById(R.id.et_exit_preview)
        exitPreviewInput?.let { editText ->
            val customExitTime = AdConfig.get(this).exitPreviewTime()
            val value = customExitTime ?: AdManager.get().exitPreviewTime()
            editText.hint = value.toString()
        }
        findViewById<View>(R.id.tv_exit_preview).setOnClickListener(ExitPreviewClickListener(this))

        // Kept as a local rather than a field, so updateConfigTexts never fills it; the view goes
        // straight into its click listener instead.
        val fullInputText = findViewById<EditText>(R.id.et_full_ad_interval_time)

        fullInputText?.let { editText ->
            val customExitTime = AdConfig.get(this).fullIntervalTime()
            val value = customExitTime ?: AdManager.get().fullIntervalTime()
            editText.hint = value.toString()
        }
        findViewById<View>(R.id.tv_full_ad_interval_time).setOnClickListener(
            FullIntervalClickListener(
                this,
                fullInputText
            )
        )

        loadIntervalInput = findViewById(R.id.et_load_interval_time)
        loadIntervalInput?.let { editText ->
            val customLoadIntervalTime = AdConfig.get(this).loadIntervalTime()
            // Unlike the splash and exit hints, the fallback here is the constant 600000 rather
            // than a value read from AdManager; a stored custom value always wins.
            val value = when {
                customLoadIntervalTime != null -> customLoadIntervalTime
                else -> {
                    AdManager.get()
                    600000L
                }
            }
            editText.hint = value.toString()
        }
        findViewById<View>(R.id.tv_load_interval_time).setOnClickListener(EveryoneAdSetClickListener(this, 1))
        showIntervalInput = findViewById(R.id.et_show_interval_time)
        showIntervalInput?.let { editText ->
            val customShowIntervalTime = AdConfig.get(this).showIntervalTime()
            // Same pattern as the load interval, with 1800000 as the fallback hint when nothing
            // custom is stored.
            val value = when {
                customShowIntervalTime != null -> customShowIntervalTime
                else -> {
                    AdManager.get()
                    1800000L
                }
            }
            editText.hint = value.toString()
        }
        findViewById<View>(R.id.tv_show_interval_time).setOnClickListener(ShowIntervalClickListener(this, 0))
        // Rows for the five ad types, matching the five text views above; the safe call means a
        // layout without one of these rows is simply skipped.
        findViewById<View>(R.id.ll_banner_config)?.setOnClickListener(DebugWpsClickListener(this, 0))
        findViewById<View>(R.id.ll_native_banner_config)?.setOnClickListener(AdConfigClickListener(this, 1))
        findViewById<View>(R.id.ll_card_config)?.setOnClickListener(EveryoneAdClickListener(this, 1))
        findViewById<View>(R.id.ll_full_config)?.setOnClickListener(DebugClickRouter(this, 0))
        findViewById<View>(R.id.ll_reward_video_config)?.setOnClickListener(EveryoneAdSetClickListener(this, 0))

        val isDebugCheckBox = findViewById<AppCompatCheckBox>(R.id.cb_is_debug)
        // The same debug flag also gates every per-placement checkbox in setupAdCheckBoxes, which
        // reads isDebugMode again for each one.
        isDebugCheckBox.isChecked = AdConfig.get(this).isDebugMode()
        isDebugCheckBox.setOnCheckedChangeListener(DebugAdToggleListener(this, 0))

        val fullScreenLoadingCheckBox = findViewById<AppCompatCheckBox>(R.id.cb_debug_full_screen_is_show_loading)

        fullScreenLoadingCheckBox.isChecked = AdConfig.get(this).isFullScreenLoading()
        fullScreenLoadingCheckBox.setOnCheckedChangeListener(

            DebugToggleCheckedListener(

                this, 0
            )
        )
        // Order matters: the text views are already found and loadAdConfigStates has filled the
        // enabled arrays, so updateConfigTexts can read both.
        updateConfigTexts()
        setupAdCheckBoxes()
        // Load buttons, one for each placement that setupAdCheckBoxes toggles; each gets its own
        // listener object bound to this activity, and the behaviour lives in that class.
        findViewById<View>(R.id.bt_load_home_load_file_native).setOnClickListener(AdConfigClickListener(this, 0))
        findViewById<View>(R.id.bt_load_file_list_native_banner).setOnClickListener(EveryoneAdClickListener(this, 0))
        findViewById<View>(R.id.bt_load_file_list_banner).setOnClickListener(LanguageClickRouter(this, 0))
        findViewById<View>(R.id.bt_load_preview_top_banner).setOnClickListener(SelectAllClickRouter(this, 0))
        findViewById<View>(R.id.bt_load_home_click_full).setOnClickListener(LoadingClickListener(this, 0))
        findViewById<View>(R.id.bt_load_click_file_full).setOnClickListener(SearchFieldClickListener(this, 0))
        findViewById<View>(R.id.bt_load_splash_full).setOnClickListener(MiscClickListener(this, 0))
        findViewById<View>(R.id.bt_load_third_splash_full).setOnClickListener(SortClickRouter(this, 0))
        findViewById<View>(R.id.bt_load_third_exit_preview_full).setOnClickListener(MultiActionClickListener(this, 0))
        findViewById<View>(R.id.bt_load_open_ad).setOnClickListener(PdfClickRouter(this, 0))
        findViewById<View>(R.id.bt_load_select_lan_native_card).setOnClickListener(ShareClickRouter(this, 0))

        // Destroy buttons mirror the load buttons above, placement for placement, by view id.
        findViewById<View>(R.id.bt_destroy_home_load_file_native).setOnClickListener(DialogClickListener(this, 0))
        findViewById<View>(R.id.bt_destroy_file_list_native_banner).setOnClickListener(SortClickListener(this, 0))
        findViewById<View>(R.id.bt_destroy_file_list_banner).setOnClickListener(DebugActionClickListener(this, 0))
        findViewById<View>(R.id.bt_destroy_preview_top_banner).setOnClickListener(DebugActionClickListener2(this, 0))
        findViewById<View>(R.id.bt_destroy_home_click_full).setOnClickListener(DebugRouteClickListener(this, 0))
        findViewById<View>(R.id.bt_destroy_click_file_full).setOnClickListener(DebugDialogClickListener(this, 1))
        findViewById<View>(R.id.bt_destroy_splash_full).setOnClickListener(RouterClickListener(this, 1))
        findViewById<View>(R.id.bt_destroy_third_splash_full).setOnClickListener(DebugButtonClickListener(this, 1))
        findViewById<View>(R.id.bt_destroy_third_exit_preview_full).setOnClickListener(SearchClickListener(this, 0))
        findViewById<View>(R.id.bt_destroy_open_ad).setOnClickListener(ToolbarClickListener(this, 0))
        findViewById<View>(R.id.bt_destroy_select_lan_native_card).setOnClickListener(DebugNavClickListener(this, 0))
    }

    override fun onResume() {
        super.onResume()
        Tracker.onResume(this)
    }

    /**
     * Copies the five stored config strings into the companion and sets each enabled flag by a
     * substring test: index i is true when the config text contains codes[i] verbatim. Example:
     * bannerConfig ["a-b-h","a-b-r"] contains the first banner code, so bannerEnabled becomes
     * [true, false]. Because the test is a plain contains, the quoted ids must appear in the same
     * order and spacing as stored.
     */
    fun loadAdConfigStates() {
        val config = AdConfig.get(this)
        bannerConfig = config.bannerConfigJson()
        nativeBannerConfig = config.nativeBannerConfigJson()
        cardConfig = config.cardConfigJson()
        fullConfig = config.fullConfigJson()
        rewardVideoConfig = config.rewardVideoConfigJson()
        // zip pairs each index with its code, so each enabled array must be at least as long as
        // its codes array or the assignment goes out of bounds.
        for ((index, code) in bannerCodes.indices.zip(bannerCodes)) {
            bannerEnabled[index] = bannerConfig.contains(code)
        }
        for ((index, code) in nativeBannerCodes.indices.zip(nativeBannerCodes)) {
            nativeBannerEnabled[index] = nativeBannerConfig.contains(code)
        }
        for ((index, code) in cardCodes.indices.zip(cardCodes)) {
            cardEnabled[index] = cardConfig.contains(code)
        }
        for ((index, code) in fullCodes.indices.zip(fullCodes)) {
            fullEnabled[index] = fullConfig.contains(code)
        }
        for ((index, code) in rewardVideoCodes.indices.zip(rewardVideoCodes)) {
            rewardVideoEnabled[index] = rewardVideoConfig.contains(code)
        }
    }

    /**
     * Binds eleven placement toggles the same way. A box starts checked only when debug mode is on
     * and that placement's key in the stored config is nonzero. Each change writes the key and
     * then reloads. With debug mode off, && skips the config read entirely, so every box starts
     * unchecked.
     */
    fun setupAdCheckBoxes() {
        val flnbEnabled = AdConfig.get(this).let { it.isDebugMode() && it.config().getInt("flnb") != 0 }
        val flnbCheckBox = findViewById<CheckBox>(R.id.ck_file_list_native_banner)
        val flnbLayout = findViewById<LinearLayout>(R.id.ll_file_list_native_banner)
        bindToggle(flnbEnabled, flnbCheckBox, flnbLayout) { enabled ->
            updateConfigField("flnb", enabled)
            reloadAdConfig(this)
        }
        val flbEnabled = AdConfig.get(this).let { it.isDebugMode() && it.config().getInt("flb") != 0 }
        val flbCheckBox = findViewById<CheckBox>(R.id.ck_file_list_banner)
        val flbLayout = findViewById<LinearLayout>(R.id.ll_file_list_banner)
        bindToggle(flbEnabled, flbCheckBox, flbLayout) { enabled ->
            updateConfigField("flb", enabled)
            reloadAdConfig(this)
        }
        val vtbEnabled = AdConfig.get(this).let { it.isDebugMode() && it.config().getInt("vtb") != 0 }
        val vtbCheckBox = findViewById<CheckBox>(R.id.ck_preview_top_banner)
        val vtbLayout = findViewById<LinearLayout>(R.id.ll_preview_top_banner)
        bindToggle(vtbEnabled, vtbCheckBox, vtbLayout) { enabled ->
            updateConfigField("vtb", enabled)
            reloadAdConfig(this)
        }
        val hfEnabled = AdConfig.get(this).let { it.isDebugMode() && it.config().getInt("hf") != 0 }
        val hfCheckBox = findViewById<CheckBox>(R.id.ck_home_click_full)
        val hfLayout = findViewById<LinearLayout>(R.id.ll_home_click_full)
        bindToggle(hfEnabled, hfCheckBox, hfLayout) { enabled ->
            updateConfigField("hf", enabled)
            reloadAdConfig(this)
        }
        val flfEnabled = AdConfig.get(this).let { it.isDebugMode() && it.config().getInt("flf") != 0 }
        val flfCheckBox = findViewById<CheckBox>(R.id.ck_click_file_full)
        val flfLayout = findViewById<LinearLayout>(R.id.ll_click_file_full)
        bindToggle(flfEnabled, flfCheckBox, flfLayout) { enabled ->
            updateConfigField("flf", enabled)
            reloadAdConfig(this)
        }
        val sfEnabled = AdConfig.get(this).let { it.isDebugMode() && it.config().getInt("sf") != 0 }
        val sfCheckBox = findViewById<CheckBox>(R.id.ck_splash_full)
        val sfLayout = findViewById<LinearLayout>(R.id.ll_splash_full)
        bindToggle(sfEnabled, sfCheckBox, sfLayout) { enabled ->
            updateConfigField("sf", enabled)
            reloadAdConfig(this)
        }
        val tsfEnabled = AdConfig.get(this).let { it.isDebugMode() && it.config().getInt("tsf") != 0 }
        val tsfCheckBox = findViewById<CheckBox>(R.id.ck_third_splash_full)
        val tsfLayout = findViewById<LinearLayout>(R.id.ll_third_splash_full)
        bindToggle(tsfEnabled, tsfCheckBox, tsfLayout) { enabled ->
            updateConfigField("tsf", enabled)
            reloadAdConfig(this)
        }
        val tpfEnabled = AdConfig.get(this).let { it.isDebugMode() && it.config().getInt("tpf") != 0 }
        val tpfCheckBox = findViewById<CheckBox>(R.id.ck_third_exit_preview_full)
        val tpfLayout = findViewById<LinearLayout>(R.id.ll_third_exit_preview_full)
        bindToggle(tpfEnabled, tpfCheckBox, tpfLayout) { enabled ->
            updateConfigField("tpf", enabled)
            reloadAdConfig(this)
        }
        val opaEnabled = AdConfig.get(this).let { it.isDebugMode() && it.config().getInt("opa") != 0 }
        val opaCheckBox = findViewById<CheckBox>(R.id.ck_open_ad)
        val opaLayout = findViewById<LinearLayout>(R.id.ll_open_ad)
        bindToggle(opaEnabled, opaCheckBox, opaLayout) { enabled ->
            updateConfigField("opa", enabled)
            reloadAdConfig(this)
        }
        val clsEnabled = AdConfig.get(this).let { it.isDebugMode() && it.config().getInt("cls") != 0 }
        val clsCheckBox = findViewById<CheckBox>(R.id.ck_select_lan_native_card)
        val clsLayout = findViewById<LinearLayout>(R.id.ll_select_lan_native_card)
        bindToggle(clsEnabled, clsCheckBox, clsLayout) { enabled ->
            updateConfigField("cls", enabled)
            reloadAdConfig(this)
        }
        val hlnbEnabled = AdConfig.get(this).let { it.isDebugMode() && it.config().optInt("hlnb") != 0 }
        val hlnbCheckBox = findViewById<CheckBox>(R.id.ck_home_load_file_native)
        val hlnbLayout = findViewById<LinearLayout>(R.id.ll_home_load_file_native)
        bindToggle(hlnbEnabled, hlnbCheckBox, hlnbLayout) { enabled ->
            updateConfigField("hlnb", enabled)
            reloadAdConfig(this)
        }
    }

    // Writes the ad switch (1 = on, 0 = off) into the stored debug ad config JSON.
    private fun updateConfigField(key: String, enabled: Boolean) {
        val adConfig = AdConfig.get(this)
        try {
            val json = adConfig.config()
            json.put(key, if (enabled) 1 else 0)
            // The whole object is saved back as one string under KEY_PLACEMENTS, so other
            // placement keys written earlier are kept.
            PrefsHelper.getInstance(adConfig.context).putString(AdConfig.KEY_PLACEMENTS, json.toString(), false)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Shows a multi-choice list with no title set on the dialog; title only reaches
     * AdConfigChoiceListener. selectedState supplies the initial checks and is the same array
     * handed to that listener, so passing a companion array such as cardEnabled shares those flags
     * with it. options and selectedState are expected to line up index by index.
     */
    fun showMultiChoiceDialog(
        title: String,
        options: Array<String>,
        selectedState: BooleanArray,
        selectedCodes: Array<String>
    ) {
        val builder = AlertDialog.Builder(this)
        builder.setMultiChoiceItems(

            options,

            selectedState,

            AdConfigChoiceListener(selectedState, selectedCodes, title, this)

        )
            .create()
            .show()
    }

    /**
     * Sets the box to element and gives CheckBoxClickListener a mutable BooleanRef holding the
     * same value. The listener is attached to the surrounding layout, not the box, so taps on the
     * row drive the toggle, and the shared ref can carry the current state from one click to the
     * next.
     */
    fun bindToggle(element: Boolean, box: CheckBox, layout: LinearLayout, onToggle: (Boolean) -> Unit) {
        val checked = Ref.BooleanRef()
        checked.element = element
        box.isChecked = element
        layout.setOnClickListener(CheckBoxClickListener(checked, box, onToggle))
    }

    /**
     * Puts the stored custom times into the inputs and the enabled provider names into the five
     * text views.
     */
    fun updateConfigTexts() {
        splashShortTimeInput?.setText(AdConfig.get(this).splashShortTime())
        splashLongTimeInput?.setText(AdConfig.get(this).splashLongTime())
        exitPreviewInput?.setText(AdConfig.get(this).exitPreviewTime())
        // When no custom interval is stored, ?.toString yields null, which leaves the field empty
        // so the hint set in onCreate shows through.
        loadIntervalInput?.setText(AdConfig.get(this).loadIntervalTime()?.toString())
        showIntervalInput?.setText(AdConfig.get(this).showIntervalTime()?.toString())
        cardConfigText?.text = joinEnabledNames(cardNames, cardEnabled)
        bannerConfigText?.text = joinEnabledNames(bannerNames, bannerEnabled)
        nativeBannerConfigText?.text = joinEnabledNames(nativeBannerNames, nativeBannerEnabled)
        fullConfigText?.text = joinEnabledNames(fullNames, fullEnabled)
        rewardVideoConfigText?.text = joinEnabledNames(rewardVideoNames, rewardVideoEnabled)

    }

    /**
     * Joins the names whose flag is set with commas. Example: names [Admob, Fan, VK] with flags
     * [true, false, true] gives "Admob,VK", and all false gives an empty string. enabled must be
     * at least as long as names.
     */
    fun joinEnabledNames(names: Array<String>, enabled: BooleanArray): String {
        val sb = StringBuilder()
        for (index in names.indices) {
            if (enabled[index]) {
                sb.append(names[index])
                sb.append(",")
            }
        }
        // Every appended name is followed by a comma, so exactly one trailing comma can exist; the
        // isNotEmpty check guards the index when nothing was enabled.
        if (sb.isNotEmpty() && sb[sb.length - 1] == ',') {
            sb.deleteCharAt(sb.length - 1)
        }
        return sb.toString()
    }

    /**
     * Static state shared by every instance of this activity for the life of the process;
     * loadAdConfigStates overwrites the config strings and enabled flags on each onCreate.
     */
    companion object {
        @JvmField var bannerConfig = "[]"
        /**
         * For each ad type, the names, codes and enabled arrays are parallel: index i of each
         * refers to the same provider, and joinEnabledNames and loadAdConfigStates rely on that.
         */
        @JvmField val bannerNames = arrayOf(
            "Adapter Admob",
            "Adapter Fan"

        )
        /**
         * One code can hold several quoted ids joined by a comma; it counts as enabled only when
         * that exact sequence occurs in bannerConfig.
         */
        @JvmField val bannerCodes = arrayOf("\"a-b-h\",\"a-b-r\"", "\"f-b-h\"")
        @JvmField var bannerEnabled = booleanArrayOf(false, false)

        @JvmField var nativeBannerConfig = "[]"
        @JvmField val nativeBannerNames = arrayOf(
            "Admob",
            "Fan",

            "VK"
        )
        /**
         * The same code strings as the card type, but each set is tested only against its own
         * config string, so the two can differ.
         */
        @JvmField val nativeBannerCodes =
            arrayOf("\"a-n-h\",\"a-n-r\"", "\"f-n-h\"", "\"vk\"")
        @JvmField var nativeBannerEnabled = booleanArrayOf(false, false, false)

        @JvmField var cardConfig = "[]"
        @JvmField val cardNames = arrayOf("Admob",

            "Fan", "VK")
        @JvmField val cardCodes = arrayOf("\"a-n-h\",\"a-n-r\"", "\"f-n-h\"", "\"vk\"")
        @JvmField var cardEnabled = booleanArrayOf(false, false, false)

        @JvmField var fullConfig = "[]"
        @JvmField val fullNames = arrayOf("Admob",

            "Fan", "VK")
        @JvmField val fullCodes = arrayOf("\"a-i-h\",\"a-i-r\"", "\"f-i-h\"", "\"vk\"")
        @JvmField var fullEnabled = booleanArrayOf(false, false, false)

        @JvmField var rewardVideoConfig = "[]"
        @JvmField val rewardVideoNames = arrayOf("Admob",

            "Fan", "VK")
        @JvmField val rewardVideoCodes = arrayOf("\"a-v-h\",\"a-v-r\"", "\"f-v-h\"", "\"vk\"")
        @JvmField var rewardVideoEnabled = booleanArrayOf(false, false, false)

        /**
         * Called after every toggle write in setupAdCheckBoxes, so AdManager is asked to reload
         * after the new placement JSON has been saved.
         */
        fun reloadAdConfig(activity: MyPDFDebugEveryoneAdActivity) {

            AdManager.get().reload(activity)
        }
    }
}
