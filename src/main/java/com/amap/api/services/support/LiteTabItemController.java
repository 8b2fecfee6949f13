package com.amap.api.services.support;

import com.autonavi.bundle.uitemplate.tab.view.ITabItemLayout;

/**
 * The tab item controller under its short name.
 */
public final class LiteTabItemController extends TabItemController {
    public LiteTabItemController(AbstractTabItem tab, ITabItemLayout layout) {
        super((TabItem) tab, layout);
    }
}
