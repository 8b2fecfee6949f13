package com.amap.api.services.support;

import android.widget.TextView;

/**
 * Theme proxy of the design token text views and buttons.
 */
public final class ha extends ia {
    public ha(TextView view) {
        super(view);
    }
}
