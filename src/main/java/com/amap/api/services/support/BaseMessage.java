/*
 * Abstract base for messages: each instance starts with status SUCCESS and errorCode UNKNOWN, and
 * each subclass must implement getErrorCode.
 */
package com.amap.api.services.support;

import java.util.HashMap;

public abstract class BaseMessage implements com.autonavi.a.a.a.mapper.Message2 {
    public com.autonavi.a.a.a.codec.ErrorCode2 status = com.autonavi.a.a.a.codec.ErrorCode2.SUCCESS;
    public com.autonavi.a.a.a.codec.ProtocolVersion errorCode;

    public BaseMessage() {
        // 两个映射创建后未被保存
        new HashMap<>();
        new HashMap<>();
        this.errorCode = com.autonavi.a.a.a.codec.ProtocolVersion.UNKNOWN;

    }

    /**
     * Subclasses decide what this returns, separately from the public errorCode field.
     */
    public abstract com.autonavi.a.a.a.codec.ProtocolVersion getErrorCode();

}
