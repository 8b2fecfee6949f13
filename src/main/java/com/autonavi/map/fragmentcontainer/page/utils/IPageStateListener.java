/*
 * Deprecated callback contract for a page appearing or being covered; it is marked HostKeep.
 */
package com.autonavi.map.fragmentcontainer.page.utils;

import com.autonavi.minimap.HostKeep;

@Deprecated
@HostKeep
public interface IPageStateListener {
    @Deprecated
    void onAppear();
    @Deprecated
    void onCover();
}
