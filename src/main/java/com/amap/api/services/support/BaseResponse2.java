package com.amap.api.services.support;

import java.util.HashMap;

public abstract class BaseResponse2 implements com.autonavi.a.a.a.b.g.f {
    /**
     * A new response starts as SUCCESS with errorCode UNKNOWN until a subclass changes them.
     */
    public com.autonavi.a.a.a.b.b.a status = com.autonavi.a.a.a.b.b.a.SUCCESS;
    public com.autonavi.a.a.a.b.b.b errorCode;

    public BaseResponse2() {
        // 两个映射创建后未被保存
        new HashMap<>();
        new HashMap<>();
        this.errorCode = com.autonavi.a.a.a.b.b.b.UNKNOWN;

    }

    public abstract com.autonavi.a.a.a.b.b.b getErrorCode();

}
