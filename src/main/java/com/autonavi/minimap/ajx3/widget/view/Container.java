package com.autonavi.minimap.ajx3.widget.view;

import android.graphics.Canvas;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.dom.AjxDomNode;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;

/**
 * The plain view of a container node (div): it holds the views of its children.
 */
public class Container extends FrameLayout implements ViewExtension {
    protected final BaseProperty<Container> mProperty;

    public Container(IAjxContext context) {
        super(context.getNativeContext());
        mProperty = new BaseProperty<>(this, context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void bind(AjxDomNode node) {
        mProperty.bind(node);
    }

    @Override
    public void bindStrictly(long nodeId) {
        mProperty.bindStrictly(nodeId);
    }

    @Override
    public BaseProperty getProperty() {
        return mProperty;
    }

    @Override
    public Object getAttribute(String key) {
        return mProperty.getAttribute(key);
    }

    @Override
    public float getSize(String key) {
        return mProperty.getSize(key);
    }

    @Override
    public Object getStyle(int key) {
        return mProperty.getStyle(key);
    }

    @Override
    public void setAttribute(String key, Object value, boolean immediately, boolean diff, boolean cache, boolean isCustomProperty) {
        mProperty.updateAttribute(key, value, immediately, diff, cache, isCustomProperty);
    }

    @Override
    public void setSize(String key, float value, boolean immediately, boolean diff, boolean cache, boolean isCustomProperty) {
        mProperty.updateSize(key, value, immediately, diff, cache, isCustomProperty);
    }

    @Override
    public void setStyle(int key, int stateKey, Object value, boolean immediately, boolean diff, boolean cache, boolean isCustomProperty) {
        mProperty.updateStyle(key, stateKey, value, immediately, diff, cache, isCustomProperty);
    }

    @Override
    public void updateDiffProperty() {
        mProperty.updateDiffProperty();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mProperty.onDraw(canvas);
    }
}
