package com.autonavi.amapcartransfer.constant;

/**
 * What a transfer from phone to car carries, with the id used on the wire.
 */
public enum AMapCarTransferDataType {
    UNNKOW(0),
    SEARCH_POI(1),
    SEARCH_ROUTE(2),
    START_NAVI(3);

    private final int id;

    AMapCarTransferDataType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
