/*
 * Runs HTTP GET requests on a ThreadUtils background thread and passes each outcome code, HTTP
 * status and body text to a Callback2. One lazily created instance is shared, and a callback whose
 * cancelled flag is set skips the network call and receives result 3.
 */
package com.amap.location.upload;

import com.amap.location.support.AmapContext;
import com.amap.location.support.network.HttpRequest;
import com.amap.location.support.network.HttpResponse;
import com.amap.location.sdkh.base.tools.io.IOUtils;
import com.amap.location.sdkh.base.tools.system.ThreadUtils;

import java.io.InputStream;

public class HttpFetcher {

    /**
     * volatile so that the double-checked creation in getInstance hands other threads a fully
     * constructed object.
     */
    private static volatile HttpFetcher instance;
    private static Object instanceLock = new Object();
    private Object lock = new Object();

    private HttpFetcher() {
    }

    public static HttpFetcher getInstance() {
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new HttpFetcher();
                }
            }
        }
        return instance;
    }

    /**
     * 下载http,通过回调返回完整的字符串。
     */
    public void fetch(final HttpRequest request, final Callback2 callback) {
        // The work runs off the caller's thread, so onResult is called on the worker thread, after
        // fetch has returned.
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                InputStream stream = null;
                int httpCode = 0;
                int errorCode;
                String content = "";

                try {
                    // Cancellation is checked once, before the request; a flag set later does not
                    // stop a request already running.
                    if (Callback2.isCancelled(callback)) {
                        errorCode = 3;
                    } else {
                        // Changes the caller's request object itself before it is sent.
                        request.returnBytes = false;
                        HttpResponse response = AmapContext.getNetwork().get(request);
                        if (response == null) {
                            errorCode = 4;
                        } else {
                            httpCode = response.statusCode;
                            // Any status of 400 or more gives result 6 with empty content; lower
                            // statuses go on to read the stream as text.
                            if (httpCode >= 400) {
                                errorCode = 6;
                            } else {
                                stream = response.stream;
                                if (stream == null) {
                                    errorCode = 5;
                                } else {
                                    content = IOUtils.readString(stream);
                                    errorCode = 1;
                                }
                            }
                        }
                    }
                } catch (Throwable ex) {
                    // On any throwable the stream is closed and result 7 is delivered with an
                    // empty body and the exception; httpCode keeps the status if one was already
                    // received.
                    IOUtils.closeQuietly(stream);
                    callback.onResult(7, httpCode, "", ex);
                    return;
                }

                IOUtils.closeQuietly(stream);
                callback.onResult(errorCode, httpCode, content, null);
            }
        });
    }

    public abstract static class Callback2 {
        // 外界是否已经停止运行.
        private volatile boolean cancelled = false;

        // 返回运行结果: 1 成功, 3 已取消, 4 无响应, 5 无数据流, 6 HTTP错误, 7 异常.
        public abstract void onResult(int errorCode, int httpCode, String content, Throwable ex);

        /**
         * Reads the instance's cancelled flag; callback must be non-null.
         */
        public static boolean isCancelled(Callback2 callback) {
            return callback.isFlagSet();
        }

        private boolean isFlagSet() {
            return this.cancelled;
        }
    }
}
