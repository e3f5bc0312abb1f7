package app.click;

import android.widget.CompoundButton;

import adconfig.AdConfigManager;
import com.lanlevio.document.reader.my.pdf.debug.MyPDFDebugAdActivity;

/**
 * Copies each switch change straight into the ad config manager's debug flag, with no further
 * check.
 */
public final class AdDebugCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final MyPDFDebugAdActivity $tmp0;

    public AdDebugCheckedListener(MyPDFDebugAdActivity myPDFDebugAdActivity) {
        this.$tmp0 = myPDFDebugAdActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        MyPDFDebugAdActivity activity = this.$tmp0;
        AdConfigManager.Companion.getInstance(activity).setDebugEnabled(z);
    }
}
