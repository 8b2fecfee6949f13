/*
 * Merges the multi-style presenter contract with the map lifecycle, map event and common overlay
 * listener interfaces into one type that adds no methods of its own.
 */
package com.autonavi.map.fragmentcontainer.page;

import com.autonavi.map.mapinterface.IMapCommonOverlayListener;
import com.autonavi.map.mapinterface.IMapEventListener;
import com.autonavi.map.mapinterface.IMapLifecycleListener;
import com.autonavi.minimap.HostKeep;

@HostKeep
public interface IMapPagePresenter extends IMultiStylePagePresenter, IPresenter, IMapLifecycleListener, IMapEventListener, IMapCommonOverlayListener {
}
