/*
 * Marker interface with no members; code can detect pages that implement it with instanceof.
 */
package com.autonavi.map.fragmentcontainer.page;

import com.autonavi.minimap.HostKeep;

@HostKeep
public interface NotMapSkinPage {
}
