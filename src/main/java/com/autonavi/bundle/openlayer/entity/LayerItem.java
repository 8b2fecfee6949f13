package com.autonavi.bundle.openlayer.entity;

import java.io.Serializable;

/**
 * An open layer the user can switch on the map: its id, name, icon, and the layer definition
 * the engine draws it from.
 */
public class LayerItem implements Serializable {
    private static final long serialVersionUID = 1L;

    private int layer_id;
    private String name;
    private String icon;
    private String data;

    public int getLayer_id() {
        return layer_id;
    }

    public void setLayer_id(int layerId) {
        this.layer_id = layerId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /** The layer's definition (json) as the map engine takes it. */
    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
