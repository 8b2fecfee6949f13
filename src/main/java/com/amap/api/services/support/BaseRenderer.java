package com.amap.api.services.support;

import com.autonavi.a.a.a.mapper.Converter;
import com.autonavi.a.a.a.mapper.Message2;
import com.autonavi.a.a.a.mapper.Model;

/**
 * Base of the protocol codecs: each turns its messages into models (toModel) and back
 * (toMessage).
 */
public abstract class BaseRenderer<V extends Message2, M extends Model> implements Converter<V, M> {
}
