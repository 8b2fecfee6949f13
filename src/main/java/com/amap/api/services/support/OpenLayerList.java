package com.amap.api.services.support;

import com.autonavi.bundle.openlayer.entity.LayerItem;

import java.util.ArrayList;

/**
 * The open layer list that the server answers: updated whether the list changed since the md5
 * sent, md5 the list's md5, layers its layers.
 */
public class OpenLayerList {
    public boolean updated;
    public String md5;
    public ArrayList<LayerItem> layers;
}
