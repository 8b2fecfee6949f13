package com.amap.api.services.a;

import android.net.Uri;
import android.util.Base64;

import java.security.SecureRandom;

import unnamed.HttpHeaders;
import unnamed.AsyncHttpRequest;

/**
 * The GET that asks the server to upgrade the connection to a websocket: a fresh random
 * Sec-WebSocket-Key, which the handshake checks the server's accept key against.
 */
public class WebSocketUpgradeRequest extends AsyncHttpRequest {
    private static final SecureRandom RANDOM = new SecureRandom();

    public WebSocketUpgradeRequest(Uri uri) {
        super(uri, GET);
        byte[] key = new byte[16];
        RANDOM.nextBytes(key);
        HttpHeaders headers = getHeaders();
        headers.addHeader("Sec-WebSocket-Version", "13");
        headers.addHeader("Sec-WebSocket-Key", Base64.encodeToString(key, Base64.NO_WRAP));
        headers.addHeader("Connection", "Upgrade");
        headers.addHeader("Upgrade", "websocket");
    }
}
