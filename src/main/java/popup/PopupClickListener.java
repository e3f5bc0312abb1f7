package popup;

import android.view.View;

import app.click.PdfClickRouter;

import com.lanlevio.document.reader.my.pdf.utils.debug.MyPDFTestDialogActivity;

/**
 * The system-dialog rows of the test-dialog screen: code 1 shows the prompt sample (kept on the
 * activity), code 2 the sample built by DialogBuilder (PdfClickRouter 4).
 */
public final class PopupClickListener implements View.OnClickListener {
    public final MyPDFTestDialogActivity activity;
    public final int code;

    public PopupClickListener(MyPDFTestDialogActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        if (code == 1) {
            if (activity.promptDialog == null) {
                activity.promptDialog = new PromptDialog(activity);
            }
            activity.promptDialog.show();
        } else {
            new PdfClickRouter(activity, 4).onClick(view);
        }
    }
}
