package com.amap.api.services.support;

/**
 * The parameters of one page on the activity's page stack, as listed by getPageParams.
 */
public final class PageParam {
}
