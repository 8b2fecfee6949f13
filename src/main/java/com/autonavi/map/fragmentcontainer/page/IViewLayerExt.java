package com.autonavi.map.fragmentcontainer.page;

import com.autonavi.common.PageBundle;
import com.autonavi.map.fragmentcontainer.IViewLayer;

/**
 * A view layer made with arguments, that knows when it has been dismissed.
 */
public interface IViewLayerExt extends IViewLayer {
    void onCreate(PageBundle bundle);

    boolean isDismiss();
}
