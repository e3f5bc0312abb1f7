/*
 * Click handler that reads the debug activity's exit-preview field, stores its text through
 * AdConfig and confirms with a short toast.
 */
package click;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import adconfig.AdConfig;

import com.lanlevio.document.reader.my.pdf.debug.MyPDFDebugEveryoneAdActivity;

/**
 * Label tv_exit_preview: saves the exit-preview time typed in et_exit_preview.
 */
public final class ExitPreviewClickListener implements View.OnClickListener {
    public final MyPDFDebugEveryoneAdActivity activity;

    public ExitPreviewClickListener(MyPDFDebugEveryoneAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The field is read at click time, not at construction, so it uses whatever
        // exitPreviewInput holds when the label is tapped.
        EditText editText = activity.exitPreviewInput;
        AdConfig.get(activity).setExitPreviewTime(String.valueOf(editText != null ? editText.getText() : null));
        Toast.makeText(activity, "Set Success!", Toast.LENGTH_SHORT).show();
    }
}
