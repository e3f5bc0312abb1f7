package com.lanlevio.document.reader.my.pdf.utils.debug;

import dialog.JumpToPageDialog;

/**
 * The go-to-page sample's listener: the sample jumps nowhere, so a chosen page and an invalid one
 * trigger nothing here.
 */
public final class PageJumpCallback implements JumpToPageDialog.PageJumpListener {
    @Override
    public void onPageSelected(int pageNumber) {
    }

    @Override
    public void onPageJumpError() {
    }
}
