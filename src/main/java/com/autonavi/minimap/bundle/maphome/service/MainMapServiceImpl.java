package com.autonavi.minimap.bundle.maphome.service;

import com.autonavi.annotation.BundleInterface;
import com.autonavi.common.IPageContext;
import com.autonavi.map.fragmentcontainer.page.IAMapHomePage;
import com.autonavi.map.fragmentcontainer.page.utils.AMapPageUtil;
import com.autonavi.map.mvp.framework.IMvpActivityContext;

/**
 * The main map bundle's service: finds the main map page in the host's page stack, from the top
 * down.
 */
@BundleInterface(IMainMapService.class)
public class MainMapServiceImpl implements IMainMapService {

    /** The map home page in the stack, or null when the host has none open. */
    @Override
    public IPageContext getPageContext() {
        IMvpActivityContext host = AMapPageUtil.getMVPActivityContext();
        if (host == null) {
            return null;
        }
        IPageContext page;
        for (int i = 0; (page = host.getPageFromTop(i)) != null; i++) {
            if (page instanceof IAMapHomePage && ((IAMapHomePage) page).isMapHomePage()) {
                return page;
            }
        }
        return null;
    }
}
