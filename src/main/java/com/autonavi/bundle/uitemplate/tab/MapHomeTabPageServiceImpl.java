package com.autonavi.bundle.uitemplate.tab;

import com.autonavi.annotation.BundleInterface;
import com.autonavi.map.fragmentcontainer.page.IAMapHomePage;
import com.autonavi.map.fragmentcontainer.page.utils.AMapPageUtil;

/**
 * Whether the map home tab page is on top, and the lite-mode flag that the themed views read
 * (in lite mode they skip re-applying their theme on every attach).
 */
@BundleInterface(IMapHomeTabPageService.class)
public class MapHomeTabPageServiceImpl implements IMapHomeTabPageService {

    private volatile boolean liteMode;

    @Override
    public boolean isMapHomeTabPage() {
        Object top = AMapPageUtil.getPageContext();
        return top instanceof IAMapHomePage && ((IAMapHomePage) top).isMapHomePage();
    }

    @Override
    public boolean isLiteMode() {
        return liteMode;
    }

    @Override
    public void setLiteMode(boolean isLiteMode) {
        this.liteMode = isLiteMode;
    }
}
