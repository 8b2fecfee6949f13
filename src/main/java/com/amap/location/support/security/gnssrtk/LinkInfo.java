package com.amap.location.support.security.gnssrtk;

import java.util.ArrayList;
import java.util.List;

/**
 * The road links ahead on the navigation route, as point lists for the native core.
 */
public class LinkInfo {
    public final List<LinkCoor> linkCoors = new ArrayList<>();
}
