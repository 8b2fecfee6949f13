package com.amap.api.services.support;

/**
 * The HTTP service that CynetiaNetworkService hands out; CynetiaHttpService does its work.
 */
public final class CynetiaHttpServiceImpl extends CynetiaHttpService {
}
