package com.amap.api.services.a;

import com.autonavi.annotation.Router;

/**
 * Registered under the "share" route.
 */
@Router("share")
public final class vw extends q30 {
}
