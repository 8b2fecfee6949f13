/*
 * Ties each thumbnail file type to an integer code and back, via a table built once when the class
 * loads.
 */
package com.alibaba.dingpaas.aim;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * image file type
 */
public enum AIMMediaThumbnailFileType {
    /** unknown */
    IMAGE_FILE_TYPE_UNKNOWN(-1),
    /** jpg */
    IMAGE_FILE_TYPE_JPG(0),
    /** gif */
    IMAGE_FILE_TYPE_GIF(1);

    private final int value;
    AIMMediaThumbnailFileType(int value) {
        this.value = value;
    }

    private final static Map<Integer, AIMMediaThumbnailFileType> ValueToEnumMap = new HashMap<Integer, AIMMediaThumbnailFileType>();
    static {
        for (AIMMediaThumbnailFileType type : EnumSet.allOf(AIMMediaThumbnailFileType.class)) {
            ValueToEnumMap.put(type.value, type);
        }
    }

    /**
     * Reads the table: forValue(1) gives IMAGE_FILE_TYPE_GIF, forValue(-1) gives the unknown
     * constant, and a code with no constant, such as 2, gives null.
     */
    public static AIMMediaThumbnailFileType forValue(int value) {
        return ValueToEnumMap.get(value);
    }

    public int getValue() {
        return this.value;
    }
}
