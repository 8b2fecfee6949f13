/*
 * Callback that reports whether one message, identified by msgID, succeeded or failed.
 */
package com.cynetia.solution.push.interfaces;

public interface CynetiaWebSocketCallback {
    void sendMsgSuccess(String msgID, String broadcastID);

    void sendMsgFailed(String msgID, int errorCode, String errorMsg);
}
