/*
 * Builds a test screen of rows that each open a dialog, toast or page for manual checking.
 * bindViews attaches a click listener holding this activity to every row. It finds each row
 * through findCachedView, which keeps found views in viewCache keyed by resource id.
 * showTestDialog raises a SelectionDialog in a given style with a callback that does nothing.
 */
package com.lanlevio.document.reader.my.pdf.utils.debug;

import android.view.View;
import android.widget.LinearLayout;

import com.lanlevio.document.reader.my.pdf.R;

import java.util.LinkedHashMap;
import java.util.Map;

import base.BaseActivity;

import app.click.DebugActionClickListener;
import app.click.DebugActionClickListener2;
import app.click.DebugRouteClickListener;
import app.click.MultiActionClickListener;
import app.click.SortClickListener;
import app.click.MiscClickListener;
import app.click.SearchFieldClickListener;
import app.click.DialogClickListener;
import app.click.ShareClickRouter;
import app.click.SelectAllClickRouter;
import app.click.DebugMultiActionClickListener;
import app.click.DebugDialogClickListener;
import app.click.LanguageClickRouter;
import app.click.SortClickRouter;

import debug.DarkModeClickListener;

import dialogs.BaseDialog;
import dialog.LoadingDialog;
import dialog.SelectionDialog;

import popup.DialogBuilder;
import popup.DialogManager;
import popup.PopupClickListener;
import popup.PromptDialog;

import app.ui.ViewClickListener;

public final class MyPDFTestDialogActivity extends BaseActivity {
    public DialogManager dialogManager;
    public DialogBuilder dialogBuilder;
    public PromptDialog promptDialog;
    public LoadingDialog loadingDialog;
    public BaseDialog configDialog;
    /**
     * Holds only views that were found, so an id missing from the layout is searched for again on
     * every call; entries stay for the life of the activity.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public MyPDFTestDialogActivity() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_dialog;
    }

    @Override
    public void initData() {
    }

    /**
     * Each row is cast to LinearLayout, so every id must exist in activity_test_dialog as a
     * LinearLayout; a missing one makes setOnClickListener throw a NullPointerException. The dark
     * mode row shares one singleton listener that holds no reference to this activity, while all
     * other rows get their own instance.
     */
    @Override
    public void bindViews() {
        ((LinearLayout) findCachedView(R.id.ll_system_dialog)).setOnClickListener(new PopupClickListener(this, 1));
        ((LinearLayout) findCachedView(R.id.ll_system_dialog_2)).setOnClickListener(new PopupClickListener(this, 2));
        ((LinearLayout) findCachedView(R.id.ll_system_dialog_3)).setOnClickListener(new ShareClickRouter(this, 3));
        ((LinearLayout) findCachedView(R.id.ll_home_loading)).setOnClickListener(new DialogClickListener(this, 5));
        ((LinearLayout) findCachedView(R.id.ll_fail_1)).setOnClickListener(new SortClickListener(this, 4));
        ((LinearLayout) findCachedView(R.id.ll_fail_2)).setOnClickListener(new DebugActionClickListener(this, 3));
        ((LinearLayout) findCachedView(R.id.ll_fail_3)).setOnClickListener(new DebugActionClickListener2(this, 3));
        ((LinearLayout) findCachedView(R.id.ll_fail_4)).setOnClickListener(new DebugRouteClickListener(this, 4));
        ((LinearLayout) findCachedView(R.id.ll_unsupport_file)).setOnClickListener(new DebugMultiActionClickListener(this, 5));
        ((LinearLayout) findCachedView(R.id.ll_request)).setOnClickListener(new DebugDialogClickListener(this, 4));
        ((LinearLayout) findCachedView(R.id.ll_sd_permission)).setOnClickListener(new LanguageClickRouter(this, 4));
        ((LinearLayout) findCachedView(R.id.ll_go_to_page)).setOnClickListener(new SelectAllClickRouter(this, 4));
        ((LinearLayout) findCachedView(R.id.ll_dark_mode)).setOnClickListener(DarkModeClickListener.INSTANCE);
        ((LinearLayout) findCachedView(R.id.ll_low_memory)).setOnClickListener(new SearchFieldClickListener(this, 5));
        ((LinearLayout) findCachedView(R.id.ll_favorite_file_changed)).setOnClickListener(new ViewClickListener(this, 6));
        ((LinearLayout) findCachedView(R.id.ll_open_file_unknown_error_toast)).setOnClickListener(new MiscClickListener(this, 4));
        ((LinearLayout) findCachedView(R.id.ll_open_file_no_exist_toast)).setOnClickListener(new SortClickRouter(this, 4));
        ((LinearLayout) findCachedView(R.id.ll_thanks_rate_us_dialog)).setOnClickListener(new MultiActionClickListener(this, 3));
    }

    /**
     * Shows a SelectionDialog in the given style whose callback ignores the action. setup runs
     * before show.
     */
    public final void showTestDialog(int style) {
        BaseDialog dialog = new SelectionDialog(this, false, style, new DialogCallback());
        dialog.setup();
        dialog.show();
    }

    /**
     * Returns the view for resId, searching the view tree only until a lookup succeeds. For
     * example, the first call with R.id.ll_fail_1 runs findViewById and stores the result, and a
     * second call returns that stored view from the map.
     */
    public View findCachedView(int resId) {
        Map<Integer, View> map = this.viewCache;
        // Integer keys compare by value, so any boxed copy of the same id finds the same entry.
        View view = map.get(Integer.valueOf(resId));
        if (view == null) {
            view = findViewById(resId);
            if (view != null) {
                map.put(Integer.valueOf(resId), view);
            } else {
                view = null;
            }
        }
        return view;
    }
}
