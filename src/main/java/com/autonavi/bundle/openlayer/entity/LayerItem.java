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
    /** 0: the user switches the layer; otherwise the server does. */
    private int control_status;
    /** The switch state the server gives: 0 off, 1 on, 2 on by default. */
    private int switch_status;

    public int getControl_status() {
        return control_status;
    }

    public void setControl_status(int controlStatus) {
        this.control_status = controlStatus;
    }

    public int getSwitch_status() {
        return switch_status;
    }

    public void setSwitch_status(int switchStatus) {
        this.switch_status = switchStatus;
    }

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
