/*
 * Registers the inherited OfflineMapBase behaviour under the "offlinemap" router key, adding no
 * members of its own.
 */
package com.amap.api.services.support;

import com.autonavi.annotation.Router;

@Router("offlinemap")
public final class OfflineMapRouter extends OfflineMapBase {
}
