package com.autonavi.map.fragmentcontainer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The layer of a map page that lies over the map and holds the views the user acts on.
 */
public class MapInteractiveRelativeLayout extends RelativeLayout {

    public MapInteractiveRelativeLayout(Context context) {
        super(context);
    }

    public MapInteractiveRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
