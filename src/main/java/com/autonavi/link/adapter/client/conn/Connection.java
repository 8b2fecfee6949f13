package com.autonavi.link.adapter.client.conn;

import com.autonavi.link.adapter.model.SocketConnectState;

/**
 * A client connection of the link.
 */
public class Connection {
    /** Told of the connection's state and of what the other end asks or answers. */
    public interface OnConnectionListener {
        void onConnStateChange(int channel, SocketConnectState state);

        void onDataRequest(byte[] data);

        void onDataReponse(byte[] data);

        void onRequestScreenSize();

        void onScreenSizeReceive(int width, int height);
    }
}
