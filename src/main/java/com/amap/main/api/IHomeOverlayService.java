package com.amap.main.api;

import android.view.View;

/**
 * Views laid over the home page, each under a tag.
 */
public interface IHomeOverlayService {

    boolean hasOverlay();

    void addOverlay(View view, String tag);

    void removeOverlay(String tag);
}
