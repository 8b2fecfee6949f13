package com.autonavi.link.adapter.model;

/**
 * The state of a link's socket connection.
 */
public enum SocketConnectState {
    CONNECTED,
    DISCONNECT
}
