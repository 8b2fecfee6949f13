/*
 * Bundle singleton service that reports whether the map home page is a tab page and reads or sets
 * a lite-mode flag.
 */
package com.autonavi.bundle.uitemplate.tab;

import com.autonavi.common.ISingletonService;
import com.autonavi.wing.IBundleService;

public interface IMapHomeTabPageService extends IBundleService, ISingletonService {

    boolean isMapHomeTabPage(); // 是底 TAB？

    boolean isLiteMode();

    void setLiteMode(boolean isLiteMode);
}
