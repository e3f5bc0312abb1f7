package app.click;

import android.widget.CompoundButton;

import adconfig.AdConfig;
import com.lanlevio.document.reader.my.pdf.debug.MyPDFDebugAdActivity;

/**
 * Copies each change of the full-screen-loading box straight into the ad config, with no further
 * check.
 */
public final class AdDebugCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final MyPDFDebugAdActivity activity;

    public AdDebugCheckedListener(MyPDFDebugAdActivity myPDFDebugAdActivity) {
        this.activity = myPDFDebugAdActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        MyPDFDebugAdActivity activity = this.activity;
        AdConfig.Companion.getInstance(activity).setFullScreenLoading(z);
    }
}
