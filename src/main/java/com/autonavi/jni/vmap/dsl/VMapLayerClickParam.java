/*
 * Mutable carrier describing a tapped map layer item, which callers fill field by field and can
 * turn into JSON text.
 */
package com.autonavi.jni.vmap.dsl;

public class VMapLayerClickParam {
    public long layerId;
    public int itemGuid;
    public int areaId;
    public int itemType;
    public int markerType;
    public int markerIndex;
    public int overlayType;
    public float lon;
    public float lat;
    public float z;
    public String extendInfo;

    /**
     * Built by string concatenation: lon, lat and z are not included, and extendInfo is placed
     * between quotes as-is, so a null value appears as the text null inside quotes.
     */
    public String toJsonString() {
        return "{" + "\"layerId\":" + layerId
                + ",\"itemGuid\":" + itemGuid
                + ",\"areaId\":" + areaId
                + ",\"itemType\":" + itemType
                + ",\"markerType\":" + markerType
                + ",\"markerIndex\":" + markerIndex
                + ",\"overlayType\":" + overlayType
                + ",\"extendInfo\":\"" + extendInfo + "\"}";
    }
}
