package com.autonavi.minimap.bundle.maphome.service;

import com.autonavi.common.IPageContext;
import com.autonavi.wing.IBundleService;

/**
 * The main map bundle's service: the page context of the main map page.
 */
public interface IMainMapService extends IBundleService {
    IPageContext getPageContext();
}
