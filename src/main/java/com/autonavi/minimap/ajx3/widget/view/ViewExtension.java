package com.autonavi.minimap.ajx3.widget.view;

import com.autonavi.minimap.ajx3.dom.AjxDomNode;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;

/**
 * A native view that an AJX page can hold: its attributes, sizes and styles are set from JS
 * through its property.
 */
public interface ViewExtension {
    void bind(AjxDomNode node);

    void bindStrictly(long nodeId);

    BaseProperty getProperty();

    Object getAttribute(String key);

    float getSize(String key);

    Object getStyle(int key);

    void setAttribute(String key, Object value, boolean immediately, boolean diff, boolean cache, boolean isCustomProperty);

    void setSize(String key, float value, boolean immediately, boolean diff, boolean cache, boolean isCustomProperty);

    void setStyle(int key, int stateKey, Object value, boolean immediately, boolean diff, boolean cache, boolean isCustomProperty);

    void updateDiffProperty();
}
