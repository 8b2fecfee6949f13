/*
 * A future for a socket parse result; its cancel cleanup closes the socket the parse reads from.
 */
package com.amap.api.services.support;

import unnamed.AsyncSocket;
import unnamed.RequestHandle;

public final class ParseFuture extends RequestHandle<ByteDecoder> {
    public final AsyncSocket socket;

    @Override
    public final void cancelCleanup() {
        this.socket.close();
    }

    public ParseFuture(AsyncSocket asyncSocket) {
        this.socket = asyncSocket;
    }
}
