package com.autonavi.a.a.a.mapper;

/**
 * 模型标记接口，可通过 {@link Converter} 与 {@link Message2} 相互转换。
 *
 * @see com.autonavi.a.a.a.mapper.Converter
 */
public interface Model {
}
