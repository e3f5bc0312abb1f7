/*
 * Routes a click by the action index given at construction, casting the untyped target to the type
 * that index expects. Index 0 loads the home-grid ad, and 1 closes the jump-to-page dialog. Index
 * 2 finishes the search fragment's host activity, and 3 forwards to the language-guide layout's
 * listener. Any other index opens MyPDFDebugEveryoneAdActivity from the debug activity.
 */
package app.click;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import ads.HomeGridAds;
import com.lanlevio.document.reader.my.pdf.debug.MyPDFDebugEveryoneAdActivity;
import com.lanlevio.document.reader.my.pdf.main.SearchFragment;
import com.lanlevio.document.reader.my.pdf.pages.lan.SelectLanGuideLayout;
import com.lanlevio.document.reader.my.pdf.utils.debug.MyPDFDebugActivity;
import dialog.JumpToPageDialog;
import dialog.SelectionDialog;

public final class DebugNavClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Paired with action by whoever creates the listener. If the pairing is wrong, the cast in
     * that case throws ClassCastException.
     */
    public final Object target;

    public DebugNavClickListener(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                MyPDFDebugEveryoneAdActivity activity = (MyPDFDebugEveryoneAdActivity) this.target;
                HomeGridAds.Companion.getInstance(activity).loadAd(activity);
                return;
            }
            case 1: {
                JumpToPageDialog dialog = (JumpToPageDialog) this.target;
                dialog.dismiss();
                return;
            }
            case 2: {
                Fragment fragment = (SearchFragment) this.target;
                Activity activity = fragment.getActivity();
                // getActivity returns null when the fragment is not attached, and the click then
                // does nothing.
                if (activity != null) {
                    activity.finish();
                }
                return;
            }
            case 3: {
                SelectLanGuideLayout layout = (SelectLanGuideLayout) this.target;
                SelectLanGuideLayout.SelectLanClickListener listener = layout.selectLanListener;
                // The layout's listener may be unset, in which case the click is ignored.
                if (listener != null) {
                    listener.onSelectLan();
                }
                return;
            }
            default: {
                Context context = (MyPDFDebugActivity) this.target;
                context.startActivity(new Intent(context, MyPDFDebugEveryoneAdActivity.class));
                return;
            }
        }
    }
}
