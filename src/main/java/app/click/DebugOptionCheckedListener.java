/*
 * Applies a checked-state change in one of two ways selected by the action code. Code 0 switches
 * ad debug mode in AdConfig for the ad debug activity, then reloads its configs and refreshes its
 * texts. Any other code stores the flag as option two in DebugSettings and persists it through
 * PrefsHelper.
 */
package app.click;

import android.widget.CompoundButton;

import adconfig.AdConfig;
import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.app.AppCompatActivity;
import settings.PrefsHelper;
import debug.DebugSettings;

import com.lanlevio.document.reader.my.pdf.debug.MyPDFDebugAdActivity;
import com.lanlevio.document.reader.my.pdf.utils.debug.MyPDFDebugActivity;

public final class DebugOptionCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int action;
    public final Object target;

    public DebugOptionCheckedListener(AppCompatActivity activity, int action) {
        this.action = action;
        this.target = activity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int action = this.action;
        Object target = this.target;
        switch (action) {
            case 0:
                MyPDFDebugAdActivity myPDFDebugAdActivity = (MyPDFDebugAdActivity) target;
                Intrinsics.checkNotNullParameter(myPDFDebugAdActivity, "this$0");
                AdConfig.companion.getInstance(myPDFDebugAdActivity).setDebugMode(isChecked);
                // The reload follows setDebugMode and comes before the text refresh, so the texts
                // are drawn after the configs are read again.
                myPDFDebugAdActivity.loadConfigs();
                myPDFDebugAdActivity.refreshConfigTexts();
                return;
            default:
                MyPDFDebugActivity myPDFDebugActivity = (MyPDFDebugActivity) target;
                Intrinsics.checkNotNullParameter(myPDFDebugActivity, "this$0");
                DebugSettings settings = DebugSettings.companion.getInstance(myPDFDebugActivity);
                settings.setOptionTwo(isChecked);
                // Same two-step save as the sibling listeners, here under "dpb_ihrstil", with
                // false passed through unchanged.
                PrefsHelper.getInstance(settings.context).putBoolean("dpb_ihrstil", isChecked, false);
                return;
        }
    }
}
