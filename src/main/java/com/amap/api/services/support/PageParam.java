package com.amap.api.services.support;

import com.autonavi.common.PageBundle;

/**
 * The parameters of one page on the activity's page stack, as listed by getPageParams: what it
 * was started as, with which arguments and request code (-1: no result asked for).
 */
public final class PageParam {
    public final Class<?> pageClass;
    public final PageBundle arguments;
    public final int requestCode;

    public PageParam(Class<?> pageClass, PageBundle arguments, int requestCode) {
        this.pageClass = pageClass;
        this.arguments = arguments;
        this.requestCode = requestCode;
    }
}
