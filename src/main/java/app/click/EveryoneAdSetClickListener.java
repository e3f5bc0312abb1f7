package app.click;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import adconfig.AdConfig;
import kotlin.jvm.internal.Intrinsics;
import ads.AdManager;
import kotlin.text.StringsKt;

import com.lanlevio.document.reader.my.pdf.debug.MyPDFDebugEveryoneAdActivity;

/**
 * Action 0 opens the reward video config dialog; any other action reads and saves the load
 * interval.
 */
public final class EveryoneAdSetClickListener implements View.OnClickListener {
    public final int action;
    public final MyPDFDebugEveryoneAdActivity activity;

    public EveryoneAdSetClickListener(MyPDFDebugEveryoneAdActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        MyPDFDebugEveryoneAdActivity myPDFDebugEveryoneAdActivity = this.activity;
        switch (action) {
            case 0:
                Intrinsics.checkNotNullParameter(myPDFDebugEveryoneAdActivity, "this$0");
                myPDFDebugEveryoneAdActivity.showMultiChoiceDialog("Reward Video Config", MyPDFDebugEveryoneAdActivity.rewardVideoNames, MyPDFDebugEveryoneAdActivity.rewardVideoEnabled, MyPDFDebugEveryoneAdActivity.rewardVideoCodes);
                return;
            default:
                Intrinsics.checkNotNullParameter(myPDFDebugEveryoneAdActivity, "this$0");
                AdConfig config = AdConfig.companion.getInstance(myPDFDebugEveryoneAdActivity);
                EditText editText = myPDFDebugEveryoneAdActivity.loadIntervalInput;
                Editable text;
                String value;
                Long parsed;
                long interval;
                // Falls back to 600000 ms when the input is missing or not a number.
                if (editText != null && (text = editText.getText()) != null && (value = text.toString()) != null
                        && (parsed = StringsKt.toLongOrNull(value)) != null) {
                    interval = parsed;
                } else {
                    // AdManager is reached only on the fallback path, and the fallback interval stays
                    // fixed whatever it loads.
                    AdManager.INSTANCE.get();
                    interval = 600000L;
                }
                // Any parsed long is accepted, including zero or negative values. For example,
                // "300000" is stored as 300000.
                // Saved under "dpl_alet".
                config.setLoadIntervalTime(interval);
                // Success is reported even when the fallback value was used.
                Toast.makeText(myPDFDebugEveryoneAdActivity, "Set Success!", Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
