/*
 * Empty abstract base with the HostKeep annotation and no members.
 */
package com.amap.api.services.support;

import com.autonavi.minimap.HostKeep;

@HostKeep
public abstract class OfflineMapBase {
}
