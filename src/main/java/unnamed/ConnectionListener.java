package unnamed;

import com.amap.websocket.client.MessageInfo;

/**
 * Hears the state of a WebSocketConnection: connect, disconnect, errors, incoming messages, sent
 * messages and messages that could not be sent (errorCode 0: the server ack failed, 1: the
 * business ack failed, 2: the send timed out).
 */
public interface ConnectionListener {
    void onConnected();

    void onDisConnected(int code, String reason, boolean remote);

    void onError(Exception exception);

    void onReceiveMsg(MessageInfo info);

    void onSendMsgSuccess(MessageInfo info);

    void onSendMsgFail(int errorCode, MessageInfo info);
}
