package com.amap.api.services.support;

import com.autonavi.map.mvp.framework.IMvpActivityContext;

/**
 * The activity context that hosts the app's pages.
 */
public interface qm extends IMvpActivityContext {
}
