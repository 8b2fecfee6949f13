package com.amap.api.services.a;

/**
 * Base of the request types (AbstractRequest and the requests built on it); it declares no members of its
 * own. They are the models that the protocol codecs (PagePresenter) turn messages into.
 */
public abstract class RequestModel implements com.autonavi.a.a.a.mapper.Model {
}
