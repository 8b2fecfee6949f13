package com.amap.api.services.support;

import com.autonavi.a.a.a.mapper.Model;

/**
 * Base of the models that the request codecs (PagePresenter) make from their messages.
 */
public abstract class BaseModel implements Model {
}
