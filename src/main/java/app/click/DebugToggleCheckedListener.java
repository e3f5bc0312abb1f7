/*
 * Turns a checked-state change into a stored setting. Action 0 sets full-screen loading in the
 * everyone-ad debug activity's AdConfig without refreshing the screen. Any other code updates
 * DebugSettings and writes the same boolean through PrefsHelper under its own key.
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

/**
 * Action 0 casts the target to MyPDFDebugEveryoneAdActivity and sets the secondary switch. Any
 * other action casts it to MyPDFDebugActivity and saves isOpenMainBoldIcon.
 */
public final class DebugToggleCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int action;
    public final Object target;

    public DebugToggleCheckedListener(AppCompatActivity activity, int action) {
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
                // Nothing is redrawn after this change, unlike the debug-mode toggle that reloads
                // its screen.
                AdConfig.companion.getInstance(myPDFDebugEveryoneAdActivity).setFullScreenLoading(isChecked);
                return;
            default:
                MyPDFDebugActivity myPDFDebugActivity = (MyPDFDebugActivity) target;
                Intrinsics.checkNotNullParameter(myPDFDebugActivity, "this$0");
                DebugSettings settings = DebugSettings.companion.getInstance(myPDFDebugActivity);
                settings.setOpenMainBoldIcon(isChecked);
                // Calling the setter and the PrefsHelper write together keeps the in-memory and
                // stored copies equal; the third argument false is passed as is.
                PrefsHelper.getInstance(settings.context).putBoolean("dpb_iaombi", isChecked, false);
                return;
        }
    }
}
