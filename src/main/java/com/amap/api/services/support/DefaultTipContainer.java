/*
 * Implements ITipContainer and exposes a public tip type constant set to 0; it declares no methods
 * of its own.
 */
package com.amap.api.services.support;

import com.autonavi.map.poi.ITipContainer;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;

public final class DefaultTipContainer implements ITipContainer {
    public static final int DEFAULT_TIP_TYPE;

    static {
        DEFAULT_TIP_TYPE = 0;
    }

    public DefaultTipContainer() {
        new HashSet<>();
        new HashMap<>();
        new LinkedList<>();
    }
}
