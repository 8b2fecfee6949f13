package com.amap.location.sdkh.base.tools.security;

/**
 * @decs 加密解密接口
 */
public interface INativeSecurity {

    // 原始对象转加密对象
    byte[] encode(byte[] input);

    // 加密对象转原始对象
    byte[] decode(byte[] input);
}
