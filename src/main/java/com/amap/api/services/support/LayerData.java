/*
 * Holds a layer's name, its LayerItem list and a loaded flag; getLayerItems returns the stored
 * list itself, so callers share it.
 */
package com.amap.api.services.support;

import com.autonavi.bundle.openlayer.entity.LayerItem;

import java.util.ArrayList;

public final class LayerData {
    public String name;
    public ArrayList<LayerItem> layerItems;
    public boolean loaded = false;

    /**
     * 返回图层集合
     *
     * @return 数据
     */
    public final ArrayList<LayerItem> getLayerItems() {
        return layerItems;
    }

    /**
     * 返回图层名字
     *
     * @return 数据
     */
    public final String getName() {
        return name;
    }
}
