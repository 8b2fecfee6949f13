package com.autonavi.amapcartransfer.constant;

/**
 * The result of a transfer from phone to car, with the id used on the wire.
 */
public enum AMapCarTransferDataErrorCode {
    ERROR_CODE_SUCCESS(0),
    ERROR_CODE_UNSUPPORTED_SCENE(1),
    ERROR_CODE_ROUTE_ERROR(2),
    ERROR_CODE_DATA_UPLOAD(3),
    ERROR_CODE_OTHER(-1);

    private final int id;

    AMapCarTransferDataErrorCode(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
