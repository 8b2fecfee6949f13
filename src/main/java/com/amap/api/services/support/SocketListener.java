package com.amap.api.services.support;

/**
 * The owner of a car link connection (SocketConnection's session callback); the connection
 * reports its events through the owner's handler.
 */
public interface SocketListener {
}
