package com.amap.api.services.support;

/**
 * Subclasses supply the RenderCommand that a given response converts to.
 */
public abstract class BaseRendererAdapter<V extends LayerView, M extends BaseModel> extends BaseRenderer<V, M> {
    public abstract RenderCommand convertResponse(V v);
}
