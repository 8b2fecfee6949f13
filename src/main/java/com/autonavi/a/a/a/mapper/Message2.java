package com.autonavi.a.a.a.mapper;

/**
 * 消息标记接口，可通过 {@link Converter} 与 {@link Model} 相互转换。
 *
 * @see com.autonavi.a.a.a.mapper.Converter
 */
public interface Message2 {
}
