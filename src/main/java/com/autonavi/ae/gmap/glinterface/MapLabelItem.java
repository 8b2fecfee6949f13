package com.autonavi.ae.gmap.glinterface;

/**
 * A label of the base map that was tapped: its name, id, type and position in 20th-level pixels.
 */
public class MapLabelItem {
    public String name;
    public String poiId;
    public int type;
    public int pixel20X;
    public int pixel20Y;
}
