package com.autonavi.minimap.ajx3.dom;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One node of a page's DOM tree: its tag, attributes, parent and children, and the native view
 * that shows it once it has entered the screen.
 */
public class AjxDomNode {
    private final long id;
    private final String tagName;
    private final Map<String, Object> attributes = new LinkedHashMap<>();
    private AjxDomNode parent;
    private List<AjxDomNode> children;
    private View enterView;
    private final Map<Long, Object> styles = new HashMap<>();
    private float width;
    private float height;

    public AjxDomNode(long id, String tagName) {
        this.id = id;
        this.tagName = tagName;
    }

    public long getId() {
        return id;
    }

    public String getTagName() {
        return tagName;
    }

    public AjxDomNode getParent() {
        return parent;
    }

    /** A node with no parent is the root of its tree. */
    public boolean isRoot() {
        return parent == null;
    }

    /** The children, or null for a node that never had any. */
    public List<AjxDomNode> getChildren() {
        return children;
    }

    public void addChild(AjxDomNode child) {
        if (child == null) {
            return;
        }
        if (children == null) {
            children = new ArrayList<>();
        }
        child.parent = this;
        children.add(child);
    }

    public void removeChild(AjxDomNode child) {
        if (children != null && children.remove(child)) {
            child.parent = null;
        }
    }

    public Set<String> getAttributeKeys() {
        return attributes.keySet();
    }

    public Object getAttributeValue(String key) {
        return attributes.get(key);
    }

    public void setAttribute(String key, Object value) {
        if (value == null) {
            attributes.remove(key);
        } else {
            attributes.put(key, value);
        }
    }

    /** The value of a style in the given state (0 is the normal state), or null. */
    public Object getStyleValue(int key, int state) {
        return styles.get(((long) state << 32) | (key & 0xFFFFFFFFL));
    }

    public void setStyleValue(int key, int state, Object value) {
        long k = ((long) state << 32) | (key & 0xFFFFFFFFL);
        if (value == null) {
            styles.remove(k);
        } else {
            styles.put(k, value);
        }
    }

    /** Laid out width, in standard units. */
    public float getWidth() {
        return width;
    }

    /** Laid out height, in standard units. */
    public float getHeight() {
        return height;
    }

    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    /** The native view of this node while it is on screen, else null. */
    public View getEnterView() {
        return enterView;
    }

    public void setEnterView(View view) {
        enterView = view;
    }
}
