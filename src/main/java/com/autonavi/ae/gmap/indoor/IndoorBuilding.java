package com.autonavi.ae.gmap.indoor;

/**
 * An indoor building the map shows: its poi id and name, and its floors with the active one.
 */
public class IndoorBuilding {
    public String poiid;
    public String name_cn;
    /** Floor codes, in the order of floor_names. */
    public int[] floor_indexs;
    public String[] floor_names;
    public int activeFloorIndex;
    public String activeFloorName;
    public int mIndoorBuildType;
}
