package com.lanlevio.document.reader.my.pdf.main;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

import events.Event;
import events.EventObserver;

import java.util.Map;

import views.ViewClickUtils;

/**
 * Dispatches on kind. Kind 0 binds a throttled click on the home fragment's action icon. Any other
 * kind delivers param2 as an Event to the observer held as the key of the Map.Entry in param1.
 */
public final class MainTaskRunnable implements Runnable {

    public final Object param1, param2;
    public final int kind;

    public MainTaskRunnable(Object param1, Object param2, int kind) {
        this.kind = kind;
        this.param1 = param1;
        this.param2 = param2;
    }

    @Override
    public final void run() {
        // The param types must match kind, or the casts throw ClassCastException.
        switch (kind) {
            case 0: {
                HomeFragment fragment = (HomeFragment) this.param1;
                Context context = (Context) this.param2;
                AppCompatImageView imageView = fragment.actionImageView;
                if (imageView != null) {
                    ViewClickUtils.setThrottledClickListener(imageView, 0L, new HomeFragment$initView$2$1(context), 1);
                }
                break;
            }
            default: {
                Map.Entry entry = (Map.Entry) this.param1;
                ((EventObserver) entry.getKey()).onEvent((Event) this.param2);
                break;
            }
        }
    }
}
