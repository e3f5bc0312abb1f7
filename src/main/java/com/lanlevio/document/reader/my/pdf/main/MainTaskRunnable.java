/*
 * Deferred task that switches on kind. Kind 0 wires the home fragment's search icon so that a
 * click opens FileSearchMyPDFActivity with file type 0; other kind values do nothing.
 */
package com.lanlevio.document.reader.my.pdf.main;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.widget.AppCompatImageView;

import com.lanlevio.document.reader.my.pdf.pages.FileSearchMyPDFActivity;

import kotlin.Unit;
import views.ViewClickUtils;

/**
 * Dispatches on kind. Kind 0 binds a throttled click on the home fragment's action icon.
 */
public final class MainTaskRunnable implements Runnable {

    public final Object target, argument;
    public final int kind;

    public MainTaskRunnable(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // For kind 0, target must be a HomeFragment and argument a Context, or the casts
                // throw ClassCastException.
                HomeFragment fragment = (HomeFragment) this.target;
                Context context = (Context) this.argument;
                AppCompatImageView imageView = fragment.getSearchIcon();
                if (imageView != null) {
                    // The throttle interval is 0, and the lambda returns Unit.INSTANCE because the
                    // listener is a Kotlin function returning Unit.
                    ViewClickUtils.setThrottledClickListener(imageView, 0L, view -> {
                        context.startActivity(new Intent(context, FileSearchMyPDFActivity.class).putExtra("ei_ft", 0));
                        return Unit.INSTANCE;
                    });
                }
                break;
            }
        }
    }
}
