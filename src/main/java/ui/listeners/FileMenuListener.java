package ui.listeners;

import com.lanlevio.document.reader.my.pdf.R;
import com.lanlevio.document.reader.my.pdf.pages.FileListMyPDFActivity;
import com.lanlevio.document.reader.my.pdf.process.ProcessFileUtil;

import dialog.DeleteDialog;
import dialog.FileInfoDialog;
import dialog.MoreInfoDialog;
import dialog.RenameDialog;
import dialogs.BaseDialog;
import kotlin.collections.CollectionsKt;
import model.FileItem;

/**
 * Carries out the actions picked in a file's more-info menu. The info action opens a file details
 * dialog. Other actions arrive as a string id: "more_delete" opens a delete dialog for the one
 * file, "more_rename" opens a rename dialog tied to the activity's current mode, and "more_share"
 * shares the file with a message built from string resources. Unknown ids do nothing.
 */
public final class FileMenuListener implements MoreInfoDialog.OnMoreClickListener {
    public final FileListMyPDFActivity activity;

    @Override
    public void onFileInfo(FileItem fileModel) {
        FileInfoDialog.create(this.activity, fileModel).show();
    }

    @Override
    public void onFileAction(String itemId, FileItem fileModel) {
        // A switch on the string's hash picks the candidate action, then equals confirms the exact
        // id, since different strings can have the same hash; an id that matches the hash but not
        // the text returns with no action.
        switch (itemId.hashCode()) {
            case -1520513579:
                if (itemId.equals("more_delete")) {
                    BaseDialog dialog = new DeleteDialog(this.activity, CollectionsKt.arrayListOf(new FileItem[]{fileModel}), this.activity);
                    dialog.setup();
                    dialog.show();
                    return;
                }
                return;
            case -1119649944:
                if (itemId.equals("more_rename")) {
                    FileListMyPDFActivity fileListMyPDFActivity = this.activity;
                    // The activity turns its current mode into an index, which the rename dialog
                    // receives along with the file.
                    int modeIndex = fileListMyPDFActivity.getModeIndex(fileListMyPDFActivity.mode);
                    FileListMyPDFActivity fileListMyPDFActivity2 = this.activity;
                    RenameDialog renameDialog = new RenameDialog(this.activity, modeIndex, fileModel, fileListMyPDFActivity2);
                    renameDialog.setup();
                    renameDialog.show();
                    return;
                }
                return;
            case 380525173:
                if (itemId.equals("more_share")) {
                    // The share text is a format resource filled with the app name string and a
                    // fixed link, and is sent with a one-item list holding this file.
                    ProcessFileUtil.INSTANCE.shareFiles(this.activity, CollectionsKt.arrayListOf(new FileItem[]{fileModel}), this.activity.getString(R.string.all_reader2_share_text_short_1, new Object[]{this.activity.getString(R.string.all_reader2_app_name), "https://app.example/sharing"}));
                    return;
                }
                return;
            default:
                return;
        }
    }

    public FileMenuListener(FileListMyPDFActivity fileListMyPDFActivity) {
        this.activity = fileListMyPDFActivity;
    }
}
