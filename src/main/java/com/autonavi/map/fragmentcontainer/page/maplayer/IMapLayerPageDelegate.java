package com.autonavi.map.fragmentcontainer.page.maplayer;

import android.content.Context;
import android.content.res.Configuration;

/**
 * The part of a map page that shows the map layer panel; it follows the page's lifecycle.
 */
public interface IMapLayerPageDelegate {
    void onCreate(Context context);

    void onResume();

    void onPause();

    void onConfigurationChanged(Configuration newConfig);

    void onSizeChanged(int w, int h, int oldw, int oldh);
}
