/*
 * Search screen with no view or data setup of its own; each onStart asks the file-list
 * interstitial to load if allowed. Launcher builds the start intent, with the file type under
 * ei_ft.
 */
package com.lanlevio.document.reader.my.pdf.pages;

import ads.FileListInterstitialAd;

import android.content.Context;
import android.content.Intent;

import com.lanlevio.document.reader.my.pdf.R;

import base.BaseActivity;

public final class FileSearchMyPDFActivity extends BaseActivity {
    public static final Launcher companion = new Launcher();

    @Override
    public int getLayoutResId() {
        return R.layout.activity_search_file;
    }

    @Override
    public void initView() {
        // nothing
    }

    @Override
    public void initData() {
        // nothing
    }

    @Override
    public void onStart() {
        super.onStart();
        FileListInterstitialAd.companion.getInstance(this).loadIfAllowed(this);
    }

    public final static class Launcher {
        private Launcher() {
            // Do nothing
        }

        /**
         * Bit 2 of mask resets fileType to 0, so start$default(l, ctx, 3, 2) sends ei_ft 0 while
         * mask 0 keeps 3.
         */
        public static void start$default(Launcher launcher, Context context, int fileType, int mask) {
            if ((mask & 2) != 0) {
                fileType = 0;
            }
            Intent intent = new Intent(context, FileSearchMyPDFActivity.class);
            intent.putExtra("ei_ft", fileType);
            context.startActivity(intent);
        }
    }
}
