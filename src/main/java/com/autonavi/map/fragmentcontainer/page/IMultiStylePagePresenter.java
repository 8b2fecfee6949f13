/*
 * Makes multi-style presenters split presenters without adding any methods.
 */
package com.autonavi.map.fragmentcontainer.page;

import com.autonavi.minimap.HostKeep;

@HostKeep
public interface IMultiStylePagePresenter extends ISplitPresenter {
}
