package com.amap.api.services.support;

import com.autonavi.bundle.openlayer.entity.LayerItem;

import java.util.ArrayList;

/**
 * The open layer list that the server answers: a whether the list changed since the md5 sent,
 * b the list's md5, c its layers.
 */
public class OpenLayerList {
    public boolean a;
    public String b;
    public ArrayList<LayerItem> c;
}
