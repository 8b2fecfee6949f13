package com.amap.api.services.support;

import android.graphics.Rect;
import android.util.Size;

import com.autonavi.map.mvp.framework.IMvpActivityContext;

/**
 * The activity context that hosts the app's pages.
 */
public interface IPageContainerContext extends IMvpActivityContext {
    /** The size of the container that shows the pages. */
    Size getContainerSize();

    /** The container's rect in its window, null while it is not laid out. */
    Rect getContainerContentRect();
}
