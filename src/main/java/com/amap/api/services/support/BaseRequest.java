package com.amap.api.services.support;

public abstract class BaseRequest extends BaseResponse2 {

    /**
     * Every request gets its own encoder and decoder instance.
     */
    public com.autonavi.a.a.a.e.a.c.a.a_2 encoder = new com.autonavi.a.a.a.e.a.c.a.a_2();
    public com.autonavi.a.a.a.e.a.c.a.b decoder = new com.autonavi.a.a.a.e.a.c.a.b();

}
