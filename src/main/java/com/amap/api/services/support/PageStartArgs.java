package com.amap.api.services.support;

import com.autonavi.common.PageBundle;

/**
 * What a page is started with: its arguments.
 */
public class PageStartArgs {
    public PageBundle arguments;

    public PageStartArgs() {
    }

    public PageStartArgs(PageBundle arguments) {
        this.arguments = arguments;
    }
}
