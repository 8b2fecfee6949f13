package com.amap.api.services.support;

/**
 * Subclasses supply the RenderCommand that draws a given view.
 */
public abstract class BaseRendererAdapter<V extends LayerView, M extends LayerModel> extends BaseRenderer<V, M> {
    public abstract RenderCommand createRenderer(V v);
}
