/*
 * Click handler that parses the debug activity's show-interval field as a long, stores it through
 * AdConfig with a fixed fallback, and shows a confirmation toast.
 */
package click;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import adconfig.AdConfig;
import kotlin.text.StringsKt;

import com.lanlevio.document.reader.my.pdf.debug.MyPDFDebugEveryoneAdActivity;

/**
 * Label tv_show_interval_time (code 0): saves the show interval typed in et_show_interval_time,
 * 1800000 ms when the field holds no number.
 */
public final class ShowIntervalClickListener implements View.OnClickListener {
    public final MyPDFDebugEveryoneAdActivity activity;
    public final int code;

    public ShowIntervalClickListener(MyPDFDebugEveryoneAdActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        EditText editText = activity.showIntervalInput;
        // toLongOrNull returns null for empty, non-numeric or out-of-range text: "15000" gives
        // 15000, but "abc" or "" gives null.
        Long parsed = editText != null ? StringsKt.toLongOrNull(editText.getText().toString()) : null;
        // A null parse or a missing field stores 1800000 instead.
        AdConfig.get(activity).setShowIntervalTime(parsed != null ? parsed : 1800000L);
        Toast.makeText(activity, "Set Success!", Toast.LENGTH_SHORT).show();
    }
}
