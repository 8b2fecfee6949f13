/*
 * Mutable holder for one OpenLayerList, null until a caller assigns it.
 */
package com.amap.api.services.a;

import com.amap.api.services.support.OpenLayerList;

public final class OpenLayerListHolder {
    public OpenLayerList config;
}
