/*
 * Listener for WebSocket connection changes and for upload-position receipts that carry a code and
 * a msgId.
 */
package com.cynetia.solution.push.interfaces;

public interface WebSocketClientListener {
    void onConnected(String url);

    void onDisConnected(String msg);

    void onReceiveUploadPositionReceipt(int code, String errMsg, String msgId);
}
