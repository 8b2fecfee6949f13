package com.airbnb.lottie.lite.model.layer;

import com.airbnb.lottie.lite.model.content.ContentModel;
import com.airbnb.lottie.lite.model.content.Mask;

import java.util.Collections;
import java.util.List;

/**
 * A parsed layer of a composition: its name and ids, its shapes and masks, and for a solid
 * layer its color and size.
 */
public class Layer {
    public enum LayerType {
        PRE_COMP, SOLID, IMAGE, NULL, SHAPE, TEXT, UNKNOWN
    }

    public final String name;
    public final long layerId;
    public final long parentId;
    public final LayerType layerType;
    public final List<ContentModel> shapes;
    public final List<Mask> masks;
    public final int solidColor;
    public final int solidWidth;
    public final int solidHeight;
    public final String refId;

    public Layer(String name, long layerId, long parentId, LayerType layerType, List<ContentModel> shapes,
                 List<Mask> masks, int solidColor, int solidWidth, int solidHeight, String refId) {
        this.name = name;
        this.layerId = layerId;
        this.parentId = parentId;
        this.layerType = layerType;
        this.shapes = shapes == null ? Collections.<ContentModel>emptyList() : shapes;
        this.masks = masks == null ? Collections.<Mask>emptyList() : masks;
        this.solidColor = solidColor;
        this.solidWidth = solidWidth;
        this.solidHeight = solidHeight;
        this.refId = refId;
    }

    public String getName() {
        return name;
    }

    public long getId() {
        return layerId;
    }

    public long getParentId() {
        return parentId;
    }

    public LayerType getLayerType() {
        return layerType;
    }

    public List<ContentModel> getShapes() {
        return shapes;
    }

    public List<Mask> getMasks() {
        return masks;
    }

    public int getSolidColor() {
        return solidColor;
    }

    public int getSolidWidth() {
        return solidWidth;
    }

    public int getSolidHeight() {
        return solidHeight;
    }

    public String getRefId() {
        return refId;
    }
}
