package com.autonavi.link.adapter.client.usbnet.tran;

import java.io.OutputStream;

/**
 * The sending end of the USB network link's control channel: the stream of the connected control
 * socket, until destroyed.
 */
public final class UsbNetControlTransmit {
    private static final UsbNetControlTransmit INSTANCE = new UsbNetControlTransmit();

    private volatile OutputStream mOutputStream;

    private UsbNetControlTransmit() {
    }

    public static UsbNetControlTransmit getInstance() {
        return INSTANCE;
    }

    public void setOutputStream(OutputStream outputStream) {
        mOutputStream = outputStream;
    }

    /** Drops the stream; the socket that owns it closes it. */
    public void destroy() {
        mOutputStream = null;
    }
}
