/*
 * A container that reports its current tab page and carries the IIgnoreVMap marker.
 */
package com.autonavi.bundle.pageframework.vmap;

import com.autonavi.common.IPageContext;

public interface IVMapPlanContainer extends IIgnoreVMap {
    IPageContext getCurrentTabPage();
}
