package com.amap.api.services.support;

import com.autonavi.common.PageBundle;

/**
 * What a page is started with: its arguments.
 */
public class xo {
    public PageBundle arguments;

    public xo() {
    }

    public xo(PageBundle arguments) {
        this.arguments = arguments;
    }
}
