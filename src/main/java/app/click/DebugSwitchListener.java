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
 * Action 0 expects a MyPDFDebugEveryoneAdActivity; any other value expects a MyPDFDebugActivity.
 */
public final class DebugSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int action;
    public final Object target;

    public DebugSwitchListener(CompatActivity activity, int action) {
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
                AdDebugConfig config = AdDebugConfig.companion.getInstance(myPDFDebugEveryoneAdActivity);
                config.extraSwitch = isChecked;
                // Saved under "dpb_uast" before the texts refresh, so the screen shows the stored
                // state.
                PrefsStore.putBooleanDefault(PrefsStore.companion.getInstance(config.context), "dpb_uast", isChecked, false, 4);
                myPDFDebugEveryoneAdActivity.updateConfigTexts();
                return;
            default:
                MyPDFDebugActivity myPDFDebugActivity = (MyPDFDebugActivity) target;
                int defaultValue = MyPDFDebugActivity.defaultValue;
                Checks.checkParameter(myPDFDebugActivity, "this$0");
                // Only the in-memory field changes here. Unlike the other debug toggles, nothing
                // is written to PrefsStore.
                DebugSettings.companion.getInstance(myPDFDebugActivity).switchEnabled = isChecked;
                return;
        }
    }
}
