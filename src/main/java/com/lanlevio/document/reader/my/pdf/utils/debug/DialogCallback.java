/*
 * A SelectionDialog callback whose onAction does nothing when the dialog reports an action.
 */
package com.lanlevio.document.reader.my.pdf.utils.debug;

import dialog.SelectionDialog;

public final class DialogCallback implements SelectionDialog.Callback {
    @Override
    public void onAction() {
    }
}
