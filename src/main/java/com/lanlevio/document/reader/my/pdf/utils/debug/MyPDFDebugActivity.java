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

/**
 * Debug settings screen. Each switch is first set from DebugSettings and only then given its
 * listener.
 */
public final class MyPDFDebugActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_debug;
    }

    @Override
    public void initData() {
    }

    @Override
    public void bindViews() {
        // Debug mode starts off: the content is dimmed and the switch unchecked
        View viewFindViewById = findViewById(R.id.ll_debug_content);
        if (viewFindViewById != null) {
            DebugSettings.Companion.getInstance(this);
            viewFindViewById.setAlpha(0.2f);
        }
        // Unlike the other switches, this one never reads a stored value, so every visit starts
        // with debug mode off.
        SwitchCompat switchCompat = (SwitchCompat) findViewById(R.id.sc_is_open_debug);
        if (switchCompat != null) {
            DebugSettings.Companion.getInstance(this);
            switchCompat.setChecked(false);
        }
        if (switchCompat != null) {
            // The listener is attached after setChecked so the initial state does not fire it, and
            // every switch below keeps the same order. The content view passed in is null if
            // ll_debug_content is absent.
            switchCompat.setOnCheckedChangeListener(new OpenDebugSwitchListener(this, viewFindViewById));
        }
        SwitchCompat switchCompat2 = (SwitchCompat) findViewById(R.id.sc_one);
        if (switchCompat2 != null) {
            switchCompat2.setChecked(DebugSettings.Companion.getInstance(this).optionOne);
        }
        if (switchCompat2 != null) {
            switchCompat2.setOnCheckedChangeListener(new OptionOneSwitchListener(this));
        }
        SwitchCompat switchCompat3 = (SwitchCompat) findViewById(R.id.sc_two);
        if (switchCompat3 != null) {
            switchCompat3.setChecked(DebugSettings.Companion.getInstance(this).isOptionTwo());
        }
        if (switchCompat3 != null) {
            switchCompat3.setOnCheckedChangeListener(new DebugOptionCheckedListener(this, 1));
        }
        // These rows are not null-checked. ll_dialog, ll_ad, ll_apk_error and ll_lan_select_page
        // must exist in activity_debug, or bindViews throws NullPointerException.
        findViewById(R.id.ll_dialog).setOnClickListener(new ToolbarClickListener(this, 3));
        findViewById(R.id.ll_ad).setOnClickListener(new DebugNavClickListener(this, 4));
        SwitchCompat switchCompat4 = (SwitchCompat) findViewById(R.id.sc_splash_frozen);
        if (switchCompat4 != null) {
            switchCompat4.setChecked(DebugSettings.Companion.getInstance(this).splashFrozen);
        }
        if (switchCompat4 != null) {
            switchCompat4.setOnCheckedChangeListener(new DebugSwitchListener(this, 1));
        }
        findViewById(R.id.ll_apk_error).setOnClickListener(new DebugClickRouter(this, 4));
        findViewById(R.id.ll_lan_select_page).setOnClickListener(new LanguagePageClickListener(this, 1));
        SwitchCompat switchCompat5 = (SwitchCompat) findViewById(R.id.sc_open_load_file);
        if (switchCompat5 != null) {
            switchCompat5.setChecked(DebugSettings.Companion.getInstance(this).isOpenLoadFile());
        }
        if (switchCompat5 != null) {
            switchCompat5.setOnCheckedChangeListener(new DebugAdToggleListener(this, 1));
        }
        SwitchCompat switchCompat6 = (SwitchCompat) findViewById(R.id.sc_open_main_bold_icon);
        if (switchCompat6 != null) {
            switchCompat6.setChecked(DebugSettings.Companion.getInstance(this).isOpenMainBoldIcon());
        }
        if (switchCompat6 != null) {
            switchCompat6.setOnCheckedChangeListener(new DebugToggleCheckedListener(this, 1));
        }
        SwitchCompat switchCompat7 = (SwitchCompat) findViewById(R.id.sc_use_feedback2);
        if (switchCompat7 != null) {
            switchCompat7.setChecked(DebugSettings.Companion.getInstance(this).isUseFeedback2());
        }
        if (switchCompat7 != null) {
            switchCompat7.setOnCheckedChangeListener(new FeedbackSwitchListener(this));
        }
    }
}
