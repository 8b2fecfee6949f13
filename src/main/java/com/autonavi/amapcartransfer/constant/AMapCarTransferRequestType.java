package com.autonavi.amapcartransfer.constant;

/**
 * What a car asks of the phone in a transfer, with the type used on the wire.
 */
public enum AMapCarTransferRequestType {
    REQUEST_UNKNOW(0),
    REQUEST_TRANSFER(1),
    REQUEST_WALK(2);

    private final int type;

    AMapCarTransferRequestType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
