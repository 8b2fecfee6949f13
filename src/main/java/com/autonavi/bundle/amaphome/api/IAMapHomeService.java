package com.autonavi.bundle.amaphome.api;

import com.autonavi.common.IPageContext;
import com.autonavi.wing.IBundleService;

/**
 * The map home bundle's service, looked up through the bundle service manager.
 */
public interface IAMapHomeService extends IBundleService {

    /**
     * Whether the given page is the map home page.
     */
    boolean isMapHomePage(IPageContext pageContext);
}
