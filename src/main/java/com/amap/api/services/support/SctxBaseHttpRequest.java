package com.amap.api.services.support;

import android.text.TextUtils;

import java.net.InetSocketAddress;
import java.net.Proxy;

import unnamed.BaseHttpRequest;

/**
 * A request of the SCTX handlers as the SDK's network layer sends it, with its timeouts and the
 * proxy given as "host:port".
 */
public abstract class SctxBaseHttpRequest extends BaseHttpRequest {

    /** The read timeout in milliseconds. */
    public final void setSoTimeout(int timeoutMillis) {
        this.readTimeout = timeoutMillis;
    }

    public final void setConnectionTimeout(int timeoutMillis) {
        this.connectTimeout = timeoutMillis;
    }

    /**
     * Goes through the HTTP proxy "host:port" (port 80 when none is given); null or empty goes
     * direct.
     */
    public final void setProxy(String hostPort) {
        if (TextUtils.isEmpty(hostPort)) {
            setProxy((Proxy) null);
            return;
        }
        int colon = hostPort.lastIndexOf(':');
        String host = colon > 0 ? hostPort.substring(0, colon) : hostPort;
        int port = 80;
        if (colon > 0) {
            try {
                port = Integer.parseInt(hostPort.substring(colon + 1));
            } catch (NumberFormatException e) {
                port = 80;
            }
        }
        setProxy(new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved(host, port)));
    }
}
