package com.autonavi.minimap.map.mapinterface;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * The tip shown for the user's own position on the map.
 */
public abstract class AbstractGpsTipView extends RelativeLayout {
    public AbstractGpsTipView(Context context) {
        super(context);
    }
}
