package app.click;

import android.widget.CompoundButton;

import adconfig.AdDebugConfig;
import checks.Checks;
import compat.CompatActivity;
import prefs.PrefsStore;
import settings.DebugSettings;

import com.lanlevio.document.reader.my.pdf.debug.MyPDFDebugEveryoneAdActivity;
import com.lanlevio.document.reader.my.pdf.utils.debug.MyPDFDebugActivity;

/**
 * Action 0 casts the target to MyPDFDebugEveryoneAdActivity and sets the secondary switch. Any
 * other action casts it to MyPDFDebugActivity and saves toggleChecked.
 */
public final class DebugToggleCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int action;
    public final Object target;

    public DebugToggleCheckedListener(CompatActivity activity, int action) {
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
                String bannerConfig = MyPDFDebugEveryoneAdActivity.bannerConfig;
                Checks.checkParameter(myPDFDebugEveryoneAdActivity, "this$0");
                // Unlike the primary switch, nothing is reloaded or redrawn after this change.
                AdDebugConfig.companion.getInstance(myPDFDebugEveryoneAdActivity).setSecondarySwitch(isChecked);
                return;
            default:
                MyPDFDebugActivity myPDFDebugActivity = (MyPDFDebugActivity) target;
                int defaultValue = MyPDFDebugActivity.defaultValue;
                Checks.checkParameter(myPDFDebugActivity, "this$0");
                DebugSettings settings = DebugSettings.companion.getInstance(myPDFDebugActivity);
                // The field is set before the preference write under "dpb_iaombi", so both hold
                // the same value.
                settings.toggleChecked = isChecked;
                PrefsStore.putBooleanDefault(PrefsStore.companion.getInstance(settings.context), "dpb_iaombi", isChecked, false, 4);
                return;
        }
    }
}
