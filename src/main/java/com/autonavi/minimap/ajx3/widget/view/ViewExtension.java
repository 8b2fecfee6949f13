package com.autonavi.minimap.ajx3.widget.view;

import com.autonavi.minimap.ajx3.dom.AjxDomNode;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;

/**
 * A native view that an AJX page can hold: its attributes, sizes and styles are set from JS
 * through its property. By default each call goes to the property that getProperty gives.
 */
public interface ViewExtension {
    BaseProperty getProperty();

    default void bind(AjxDomNode node) {
        getProperty().bind(node);
    }

    default void bindStrictly(long nodeId) {
        getProperty().bindStrictly(nodeId);
    }

    default Object getAttribute(String key) {
        return getProperty().getAttribute(key);
    }

    default float getSize(String key) {
        return getProperty().getSize(key);
    }

    default Object getStyle(int key) {
        return getProperty().getStyle(key);
    }

    default void setAttribute(String key, Object value, boolean immediately, boolean diff, boolean cache, boolean isCustomProperty) {
        getProperty().updateAttribute(key, value, immediately, diff, cache, isCustomProperty);
    }

    default void setSize(String key, float value, boolean immediately, boolean diff, boolean cache, boolean isCustomProperty) {
        getProperty().updateSize(key, value, immediately, diff, cache, isCustomProperty);
    }

    default void setStyle(int key, int stateKey, Object value, boolean immediately, boolean diff, boolean cache, boolean isCustomProperty) {
        getProperty().updateStyle(key, stateKey, value, immediately, diff, cache, isCustomProperty);
    }

    default void updateDiffProperty() {
        getProperty().updateDiffProperty();
    }
}
