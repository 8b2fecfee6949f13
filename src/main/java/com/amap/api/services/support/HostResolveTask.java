/*
 * Runnable that resolves a host name to all its addresses and sorts them with
 * SocketEventLoop.addressComparator. It reports the outcome to the RequestHandle through the
 * handler with zero delay: (null, addresses) on success, or (exception, null) when any Exception
 * is thrown. getAllByName can block on a network lookup, and only the callback is moved onto the
 * handler.
 */
package com.amap.api.services.support;

import java.net.InetAddress;
import java.util.Arrays;

import unnamed.SocketEventLoop;
import unnamed.RequestHandle;
import unnamed.MapException;

/**
 * 域名解析任务
 */
public final class HostResolveTask implements Runnable {

    //结果回调
    public final RequestHandle callback;
    //主机名
    public final String host;


    //用于投递回调的执行器
    public final SocketEventLoop handler;

    public HostResolveTask(SocketEventLoop handler, String host, RequestHandle callback) {
        this.handler = handler;
        this.host = host;
        this.callback = callback;
    }

    @Override

    public final void run() {
        try {
            final InetAddress[] addresses;
            //解析域名
            addresses = InetAddress.getAllByName(this.host);
            //对解析出的地址排序
            Arrays.sort(addresses, SocketEventLoop.addressComparator);

            // An empty result becomes a MapException, so the caller gets it through the same error
            // callback as a failed lookup.
            if (addresses == null || addresses.length == 0) {
                throw new MapException("no addresses for host");
            } else {
                // addresses is final so the anonymous Runnable can capture it after the try block
                // assigns it.
                this.handler.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        callback.setComplete(null, addresses);
                    }
                }, 0L);
            }
        } catch (final Exception ex) {
            this.handler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    callback.setComplete(ex, null);
                }
            }, 0L);
        } catch (Throwable e) {
            // A Throwable that is not an Exception is only printed, and the callback is not
            // completed.
            e.printStackTrace();
        }
    }
}
