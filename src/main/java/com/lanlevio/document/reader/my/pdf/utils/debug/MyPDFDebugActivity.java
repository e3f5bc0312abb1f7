/*
 * Builds a debug settings screen from activity_debug. bindViews looks up each switch, sets it from
 * the shared DebugSettings instance, then attaches a change listener. It also gives each plain row
 * a click listener that holds this activity. The master debug switch is the exception: it always
 * starts unchecked with the settings block dimmed, and its listener receives that block so it can
 * change it. initData does nothing.
 */
package com.lanlevio.document.reader.my.pdf.utils.debug;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.lanlevio.document.reader.my.pdf.R;

import base.BaseActivity;

import app.click.DebugAdToggleListener;
import app.click.DebugToggleCheckedListener;
import app.click.DebugSwitchListener;
import app.click.DebugOptionCheckedListener;
import app.click.DebugNavClickListener;
import app.click.DebugClickRouter;
import app.click.ToolbarClickListener;

import debug.DebugSettings;
import debug.FeedbackSwitchListener;
import debug.OpenDebugSwitchListener;
import debug.OptionOneSwitchListener;

import dialog.LanguagePageClickListener;

public final class MyPDFDebugActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        // Layout for this screen, which must hold every id looked up in bindViews.
        return R.layout.activity_debug;
    }

    @Override
    public void initData() {
    }

    @Override
    public void bindViews() {
        // Debug mode starts off: the content is dimmed and the switch unchecked
        View debugContent = findViewById(R.id.ll_debug_content);
        // The settings block may be absent from the layout; it is then left untouched and null is
        // handed to the master switch listener below.
        if (debugContent != null) {
            DebugSettings.Companion.getInstance(this);
            debugContent.setAlpha(0.2f);
        }
        SwitchCompat openDebugSwitch = (SwitchCompat) findViewById(R.id.sc_is_open_debug);
        if (openDebugSwitch != null) {
            DebugSettings.Companion.getInstance(this);
            // Unchecked regardless of any stored value, matching the dimmed block above.
            openDebugSwitch.setChecked(false);
        }
        if (openDebugSwitch != null) {
            // Attached after setChecked so that setting the starting state does not fire the
            // listener; every switch below keeps this same order.
            openDebugSwitch.setOnCheckedChangeListener(new OpenDebugSwitchListener(this, debugContent));
        }
        SwitchCompat optionOneSwitch = (SwitchCompat) findViewById(R.id.sc_one);
        if (optionOneSwitch != null) {
            // optionOne and splashFrozen are read as fields, the other options through getters on
            // the same instance.
            optionOneSwitch.setChecked(DebugSettings.Companion.getInstance(this).optionOne);
        }
        if (optionOneSwitch != null) {
            optionOneSwitch.setOnCheckedChangeListener(new OptionOneSwitchListener(this));
        }
        SwitchCompat optionTwoSwitch = (SwitchCompat) findViewById(R.id.sc_two);
        if (optionTwoSwitch != null) {
            optionTwoSwitch.setChecked(DebugSettings.Companion.getInstance(this).isOptionTwo());
        }
        if (optionTwoSwitch != null) {
            optionTwoSwitch.setOnCheckedChangeListener(new DebugOptionCheckedListener(this, 1));
        }
        // Unlike the switches, these rows are not null-checked, so ll_dialog, ll_ad, ll_apk_error
        // and ll_lan_select_page must exist in the layout or a NullPointerException is thrown.
        findViewById(R.id.ll_dialog).setOnClickListener(new ToolbarClickListener(this, 3));
        findViewById(R.id.ll_ad).setOnClickListener(new DebugNavClickListener(this, 4));
        SwitchCompat splashFrozenSwitch = (SwitchCompat) findViewById(R.id.sc_splash_frozen);
        if (splashFrozenSwitch != null) {
            splashFrozenSwitch.setChecked(DebugSettings.Companion.getInstance(this).splashFrozen);
        }
        if (splashFrozenSwitch != null) {
            splashFrozenSwitch.setOnCheckedChangeListener(new DebugSwitchListener(this, 1));
        }
        findViewById(R.id.ll_apk_error).setOnClickListener(new DebugClickRouter(this, 4));
        findViewById(R.id.ll_lan_select_page).setOnClickListener(new LanguagePageClickListener(this, 1));
        SwitchCompat openLoadFileSwitch = (SwitchCompat) findViewById(R.id.sc_open_load_file);
        if (openLoadFileSwitch != null) {
            openLoadFileSwitch.setChecked(DebugSettings.Companion.getInstance(this).isOpenLoadFile());
        }
        if (openLoadFileSwitch != null) {
            openLoadFileSwitch.setOnCheckedChangeListener(new DebugAdToggleListener(this, 1));
        }
        SwitchCompat mainBoldIconSwitch = (SwitchCompat) findViewById(R.id.sc_open_main_bold_icon);
        if (mainBoldIconSwitch != null) {
            mainBoldIconSwitch.setChecked(DebugSettings.Companion.getInstance(this).isOpenMainBoldIcon());
        }
        if (mainBoldIconSwitch != null) {
            mainBoldIconSwitch.setOnCheckedChangeListener(new DebugToggleCheckedListener(this, 1));
        }
        SwitchCompat feedback2Switch = (SwitchCompat) findViewById(R.id.sc_use_feedback2);
        if (feedback2Switch != null) {
            feedback2Switch.setChecked(DebugSettings.Companion.getInstance(this).isUseFeedback2());
        }
        if (feedback2Switch != null) {
            // The feedback switch listener takes only the activity, with no extra integer
            // argument.
            feedback2Switch.setOnCheckedChangeListener(new FeedbackSwitchListener(this));
        }
    }
}
