package app.click;

import android.widget.CompoundButton;

import adconfig.AdConfig;
import com.lanlevio.document.reader.my.pdf.debug.MyPDFDebugAdActivity;

/**
 * Copies each change of the full-screen-loading box straight into the ad config, with no further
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
        AdConfig.Companion.getInstance(activity).setFullScreenLoading(z);
    }
}
