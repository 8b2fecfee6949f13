package com.autonavi.map.core.view;

import android.content.Context;

/**
 * The map's layer button; its presenter opens the layer choices.
 */
public class MapLayerView extends MvpImageView {

    public MapLayerView(Context context) {
        super(context);
    }
}
