/*
 * A renderer base whose subclasses build their view object from request parameters.
 */
package com.amap.api.services.support;

public abstract class PagePresenter<V extends BaseRequest, M extends BaseModel> extends BaseRenderer<V, M> {
    public abstract V createView(RequestParams requestParams);
}
