/*
 * Completes a future when a websocket connection attempt finishes. A connect error fails the
 * future directly; otherwise the handshake is checked against the request headers, and the future
 * gets the resulting WebSocketHandshake or a handshake exception, in which case the socket is
 * closed first. The callback runs only when setComplete returns true, so a future that was already
 * completed triggers no callback.
 */
package unnamed;

public final class WebSocketConnectHandler implements ConnectCompletedCallback {
    public final SimpleFuture result;
    public final WebSocketHandler.Callback2 callback;
    public final AsyncHttpRequest request;

    public WebSocketConnectHandler(SimpleFuture result, com.amap.api.services.a.WebSocketUpgradeRequest request) {
        this.result = result;
        this.callback = null;
        this.request = request;
    }

    @Override
    public final void onConnectCompleted(Exception ex, DecodeConfig webSocket) {
        if (ex != null) {
            if (this.result.setComplete(ex)) {
                WebSocketHandler.Callback2 callback = this.callback;
                if (callback != null) {
                    callback.onResult(ex, null);
                }
            }
            return;
        }
        WebSocketHandshake socket = WebSocketHandshake.validate(this.request.getHeaders(), webSocket);
        if (socket == null) {
            ex = new WebSocketHandshakeException("Unable to complete websocket handshake");
            webSocket.close();
            if (!this.result.setComplete(ex)) {
                return;
            }
        } else if (!this.result.setComplete(socket)) {
            return;
        }
        WebSocketHandler.Callback2 callback = this.callback;
        if (callback != null) {
            callback.onResult(ex, socket);
        }
    }
}
