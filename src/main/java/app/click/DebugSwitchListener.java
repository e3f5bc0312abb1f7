/*
 * Handles a switch change by action code. Code 0 sets the app-set-time flag in AdConfig for the
 * everyone-ad debug activity and refreshes its config texts. Any other code writes splashFrozen
 * directly on the DebugSettings instance.
 */
package app.click;

import android.widget.CompoundButton;

import adconfig.AdConfig;
import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.app.AppCompatActivity;
import debug.DebugSettings;

import com.lanlevio.document.reader.my.pdf.debug.MyPDFDebugEveryoneAdActivity;
import com.lanlevio.document.reader.my.pdf.utils.debug.MyPDFDebugActivity;

public final class DebugSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int action;
    public final Object target;

    public DebugSwitchListener(AppCompatActivity activity, int action) {
        this.action = action;
        this.target = activity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int action = this.action;
        Object target = this.target;
        switch (action) {
            case 0:
                MyPDFDebugEveryoneAdActivity myPDFDebugEveryoneAdActivity = (MyPDFDebugEveryoneAdActivity) target;
                Intrinsics.checkNotNullParameter(myPDFDebugEveryoneAdActivity, "this$0");
                AdConfig config = AdConfig.companion.getInstance(myPDFDebugEveryoneAdActivity);
                config.setAppSetTime(isChecked);
                // Only the texts are refreshed here, not the config states or checkboxes as in the
                // debug-mode toggle.
                myPDFDebugEveryoneAdActivity.updateConfigTexts();
                return;
            default:
                MyPDFDebugActivity myPDFDebugActivity = (MyPDFDebugActivity) target;
                Intrinsics.checkNotNullParameter(myPDFDebugActivity, "this$0");
                // This branch writes nothing through PrefsHelper itself, unlike the sibling
                // listeners that persist their flag under a key.
                DebugSettings.companion.getInstance(myPDFDebugActivity).splashFrozen = isChecked;
                return;
        }
    }
}
