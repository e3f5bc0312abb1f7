package ui.listeners;

import android.database.Cursor;
import android.view.View;

import com.lanlevio.document.reader.my.pdf.pages.FileListMyPDFActivity;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Objects;

import app.ui.AdFileListAdapter;
import eventlog.EventLogger;
import model.FileItem;
import remote.ConfigSnapshot;
import storage.EventStore;
import swipemenu.ItemClickListener;
import sync.Guard;
import upload.Uploader;

/**
 * One holder backs four unrelated callbacks. Each method casts target to its own type, so target
 * must match the callback it is registered as.
 */
public final class FileListCallbackHolder implements ItemClickListener, Guard.CriticalBlock, EventStore.CursorFunction, SuccessContinuation {
    public final Object target;

    public FileListCallbackHolder(Object target) {
        this.target = target;
    }

    @Override
    public void onItemClick(View view, int i) {
        FileListMyPDFActivity self = (FileListMyPDFActivity) this.target;
        int requestCodeCareFile = FileListMyPDFActivity.REQUEST_CODE;
        Object item = self.dataList.get(i);
        FileItem fileModel = (FileItem) item;
        // Type 100 marks the loading row, which holds no file, so taps on it are ignored.
        if (fileModel.itemType == 100) {
            return;
        }
        AdFileListAdapter adAdapter = self.adapter;
        // In select mode a tap toggles this item's selection and redraws only its row.
        if (adAdapter != null && adAdapter.selectMode) {
            FileItem fileModel2 = fileModel;
            fileModel2.selected = !fileModel2.selected;
            if (adAdapter != null) {
                adAdapter.notifyItemChanged(i);
            }
        }
        // Runs in both modes, after any selection toggle.
        self.openFile(fileModel);
    }

    @Override
    public Object apply(Object obj) {
        EventStore self = (EventStore) this.target;
        Cursor cursor = (Cursor) obj;
        EventLogger sLogger = EventStore.LOGGER;
        Objects.requireNonNull(self);
        // Every row is recorded as dropped after max retries: column 0 gives the int value, column
        // 1 the text passed along with it.
        while (cursor.moveToNext()) {
            int error = cursor.getInt(0);
            self.recordDroppedEvent(error, LogEventDropped.Reason.MAX_RETRIES_REACHED, cursor.getString(1));
        }
        return null;
    }

    @Override
    public Object refresh() {
        Uploader self = (Uploader) this.target;
        // Resets the uploader's store; null is returned because this block yields no value.
        self.store.reset();
        return null;
    }

    @Override
    public Task then(Object obj) {
        com.google.firebase.remoteconfig.internal.a_2.a_3 self = (com.google.firebase.remoteconfig.internal.a_2.a_3) this.target;
        ConfigSnapshot configContainer = (ConfigSnapshot) obj;
        int[] values = com.google.firebase.remoteconfig.internal.a_2.j;
        // Resolves with target itself; the incoming snapshot is not used.
        return Tasks.forResult(self);
    }
}
