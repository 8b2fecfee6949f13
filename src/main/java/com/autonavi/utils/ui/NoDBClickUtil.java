package com.autonavi.utils.ui;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listeners that drop a second click coming within {@link #MIN_INTERVAL_MS} of the first.
 */
public final class NoDBClickUtil {
    public static final long MIN_INTERVAL_MS = 500;

    private NoDBClickUtil() {
    }

    public static void setOnClickListener(View view, final View.OnClickListener listener) {
        if (view == null) {
            return;
        }
        if (listener == null) {
            view.setOnClickListener(null);
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            private long lastClick;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                if (lastClick != 0 && now - lastClick < MIN_INTERVAL_MS) {
                    return;
                }
                lastClick = now;
                listener.onClick(v);
            }
        });
    }
}
