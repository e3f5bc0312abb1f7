/*
 * Reacts to a checked-state change in one of two ways picked by the action code. Code 0 sets ad
 * debug mode in AdConfig for the everyone-ad debug activity and then reloads its states, texts and
 * checkboxes. Any other code stores the flag in DebugSettings and also persists it through
 * PrefsHelper.
 */
package app.click;

import android.widget.CompoundButton;

import adconfig.AdConfig;
import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.app.AppCompatActivity;
import settings.PrefsHelper;
import debug.DebugSettings;

import com.lanlevio.document.reader.my.pdf.debug.MyPDFDebugEveryoneAdActivity;
import com.lanlevio.document.reader.my.pdf.utils.debug.MyPDFDebugActivity;

public final class DebugAdToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int action;
    public final Object target;

    public DebugAdToggleListener(AppCompatActivity activity, int action) {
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
                AdConfig.companion.getInstance(myPDFDebugEveryoneAdActivity).setDebugMode(isChecked);
                // The reload steps run after setDebugMode, so anything they read from AdConfig
                // already carries the new mode.
                myPDFDebugEveryoneAdActivity.loadAdConfigStates();
                myPDFDebugEveryoneAdActivity.updateConfigTexts();
                myPDFDebugEveryoneAdActivity.setupAdCheckBoxes();
                return;
            default:
                MyPDFDebugActivity myPDFDebugActivity = (MyPDFDebugActivity) target;
                Intrinsics.checkNotNullParameter(myPDFDebugActivity, "this$0");
                DebugSettings settings = DebugSettings.companion.getInstance(myPDFDebugActivity);
                settings.setOpenLoadFile(isChecked);
                // The value is written twice, into the DebugSettings instance and under
                // "dpb_ishlfs"; the final false is handed to putBoolean unchanged.
                PrefsHelper.getInstance(settings.context).putBoolean("dpb_ishlfs", isChecked, false);
                return;
        }
    }
}
