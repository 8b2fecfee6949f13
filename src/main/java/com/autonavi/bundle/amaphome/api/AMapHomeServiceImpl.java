package com.autonavi.bundle.amaphome.api;

import com.autonavi.annotation.BundleInterface;
import com.autonavi.common.IPageContext;
import com.autonavi.map.fragmentcontainer.page.IAMapHomePage;

/**
 * The map home bundle's service: a page is the map home page when it is a home page context that
 * says it shows the map home.
 */
@BundleInterface(IAMapHomeService.class)
public class AMapHomeServiceImpl implements IAMapHomeService {

    @Override
    public boolean isMapHomePage(IPageContext pageContext) {
        return pageContext instanceof IAMapHomePage && ((IAMapHomePage) pageContext).isMapHomePage();
    }
}
