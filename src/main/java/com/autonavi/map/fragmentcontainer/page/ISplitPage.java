package com.autonavi.map.fragmentcontainer.page;

import android.graphics.Rect;

/**
 * A page that can show beside another on a wide screen.
 */
public interface ISplitPage extends IPage {
    boolean isSplitMode();

    ScreenAdapter.Style screenStyle();

    /** The size the page has, from (0,0). */
    Rect screenSize();
}
