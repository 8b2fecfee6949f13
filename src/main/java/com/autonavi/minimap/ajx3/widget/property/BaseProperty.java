package com.autonavi.minimap.ajx3.widget.property;

import android.graphics.Canvas;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.dom.AjxDomNode;
import com.autonavi.minimap.ajx3.dom.AjxDomTree;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds what JS has set on one native view (attributes, sizes, styles) and applies it. Subclasses
 * handle their own keys in {@link #updateAttribute(String, Object)},
 * {@link #updateStyle(int, Object, boolean)} and {@link #notifyUpdateSize(String, float)}.
 */
public class BaseProperty<T extends View> {
    protected final T mView;
    protected final IAjxContext mAjxContext;
    protected AjxDomNode mNode;

    private final Map<String, Object> mAttributes = new HashMap<>();
    private final Map<String, Float> mSizes = new HashMap<>();
    private final SparseArray<Object> mStyles = new SparseArray<>();
    /** Attributes set with diff, applied together by updateDiffProperty. */
    private final Map<String, Object> mDiffAttributes = new LinkedHashMap<>();

    public BaseProperty(T view, IAjxContext context) {
        mView = view;
        mAjxContext = context;
    }

    public IAjxContext getAjxContext() {
        return mAjxContext;
    }

    public AjxDomNode getNode() {
        return mNode;
    }

    public String getTagName() {
        return mNode == null ? null : mNode.getTagName();
    }

    /** Binds the view to its node and applies the node's attributes. */
    public void bind(AjxDomNode node) {
        mNode = node;
        if (node == null) {
            return;
        }
        AjxDomTree tree = mAjxContext == null ? null : mAjxContext.getDomTree();
        if (tree != null) {
            tree.bindView(mView, node);
        }
        for (String key : node.getAttributeKeys()) {
            Object value = node.getAttributeValue(key);
            mAttributes.put(key, value);
            updateAttribute(key, value);
        }
    }

    /** Binds to the node of the given id in this context's tree. */
    public void bindStrictly(long nodeId) {
        AjxDomTree tree = mAjxContext == null ? null : mAjxContext.getDomTree();
        AjxDomNode node = tree == null ? null : tree.findNodeById(nodeId);
        if (node != null) {
            bind(node);
        }
    }

    /** The id of the node this view shows, -1 while unbound. */
    public long getNodeId() {
        if (mNode != null) {
            return mNode.getId();
        }
        AjxDomTree tree = mAjxContext == null ? null : mAjxContext.getDomTree();
        return tree == null ? -1 : tree.getNodeId(mView);
    }

    public Object getAttribute(String key) {
        return mAttributes.get(key);
    }

    public float getSize(String key) {
        Float size = mSizes.get(key);
        return size == null ? 0 : size;
    }

    public Object getStyle(int key) {
        return mStyles.get(key);
    }

    public void updateAttribute(String key, Object value, boolean immediately, boolean diff, boolean cache, boolean isCustomProperty) {
        mAttributes.put(key, value);
        if (diff && !immediately) {
            mDiffAttributes.put(key, value);
        } else {
            updateAttribute(key, value);
        }
    }

    /** Applies one attribute to the view; the base handles none. */
    public void updateAttribute(String key, Object value) {
    }

    /** Applies the attributes held back by diff updates, in the order they were set. */
    public void updateDiffProperty() {
        if (mDiffAttributes.isEmpty()) {
            return;
        }
        Map<String, Object> pending = new LinkedHashMap<>(mDiffAttributes);
        mDiffAttributes.clear();
        for (Map.Entry<String, Object> entry : pending.entrySet()) {
            updateAttribute(entry.getKey(), entry.getValue());
        }
    }

    /** Sets a size in pixels: width and height go to the layout params, left and top to the position. */
    public void updateSize(String key, float value, boolean matchParent, boolean wrapContent, boolean update, boolean animate) {
        mSizes.put(key, value);
        ViewGroup.LayoutParams params = mView.getLayoutParams();
        if ("width".equals(key) || "height".equals(key)) {
            if (params == null) {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            int size = matchParent ? ViewGroup.LayoutParams.MATCH_PARENT
                    : wrapContent ? ViewGroup.LayoutParams.WRAP_CONTENT : Math.round(value);
            if ("width".equals(key)) {
                params.width = size;
            } else {
                params.height = size;
            }
            mView.setLayoutParams(params);
        } else if ("left".equals(key)) {
            mView.setX(value);
        } else if ("top".equals(key)) {
            mView.setY(value);
        }
        notifyUpdateSize(key, value);
    }

    /** Hears each size set; the base does nothing more. */
    public void notifyUpdateSize(String key, float value) {
    }

    public void updateStyle(int key, int stateKey, Object value, boolean immediately, boolean diff, boolean cache, boolean isCustomProperty) {
        mStyles.put(key, value);
        updateStyle(key, value, false);
    }

    /** Applies one style to the view; the base handles none. */
    public void updateStyle(int styleId, Object value, boolean forAnim) {
    }

    /** Whether the view clips its children to its rounded border; drawing caches must then be redone. */
    public boolean canSupportBorderClip() {
        return false;
    }

    public void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    public void beforeDraw(Canvas canvas) {
    }

    public void onDraw(Canvas canvas) {
    }

    public void afterDraw(Canvas canvas) {
    }
}
