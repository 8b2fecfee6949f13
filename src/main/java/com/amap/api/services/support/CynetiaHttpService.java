/*
 * Implements the IHttpService network interface by turning each request into a task on
 * ThreadPoolExecutorUtil's map-network executor. sendHttp, sendAos and download draw an id from
 * the shared requestCounter, return it at once and report results only through the callback.
 * Queued requests go through dispatchRequest, which picks a request class from the
 * "cynetia-req-type" header, runs it synchronously on the worker, logs timings with SNetLog and
 * calls onSuccess or onFailure. Downloads fetch the URL through ShareDownloadRequest and stream it
 * to the destination path with saveToFile. The two synchronous send methods and cancel do no
 * network work.
 */
package com.amap.api.services.support;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import com.amap.network.api.http.IHttpService;
import com.amap.network.api.http.callback.Callback;
import com.amap.network.api.http.callback.DownloadCallback;
import com.amap.network.api.http.callback.cpp.NativeCallback;
import com.amap.network.api.http.callback.cpp.NativeContinuousCallback;
import com.amap.network.api.http.callback.cpp.NativeDownloadCallback;
import com.amap.network.api.http.exception.NetworkException;
import com.amap.network.api.http.request.AosRequest;
import com.amap.network.api.http.request.DownloadRequest;
import com.amap.network.api.http.request.HttpRequest;
import com.amap.network.api.http.response.Response;
import com.cynetia.navisdk.jni.CynetiaNetworkHelper;
import com.cynetia.navisdk.slog.SExceptionLog;
import com.cynetia.navisdk.slog.SNetLog;
import com.cynetia.navisdk.utils.AdapterEnv;
import com.cynetia.navisdk.utils.ThreadPoolExecutorUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.ImageDownloader;

public class CynetiaHttpService implements IHttpService {
    /**
     * Static, so all instances share the ids. incrementAndGet starts them at 1 and keeps them
     * distinct across threads until the int wraps; for example, a first sendHttp gets 1 and a
     * following download gets 2.
     */
    public static final AtomicInteger requestCounter = new AtomicInteger();

    /**
     * Runs on the worker thread queued by download. Failures report a 404 HttpResponseAdapter with
     * NetworkException code 1. On success the file is written first and a 200 adapter is reported
     * after, so the file is complete when onSuccess runs.
     */
    private void downloadFile(DownloadRequest req, DownloadCallback callback, int reqId) {
        // The id goes into a native callback before any result, so its reports can be matched with
        // the id that download returned.
        if (callback instanceof NativeDownloadCallback) {
            ((NativeDownloadCallback) callback).setReqId(reqId);
        }
        try {
            ShareDownloadRequest imageLoader = new ShareDownloadRequest(AdapterEnv.getApplication(), req.getUrl());
            imageLoader.setIsIgnoreGZip(true);
            ImageDownloader.ImageResult response = (ImageDownloader.ImageResult) imageLoader.getData();
            // A null result and a null stream both count as failures: each is reported and logged,
            // and the method returns before the destination file is opened.
            if (response == null) {
                callback.onFailure(new HttpResponseAdapter(404), new NetworkException(1, "response is null"));
                StringBuilder bld = new StringBuilder();
                bld.append("reqId:");
                bld.append(reqId);
                bld.append(",download type: download|url:");
                bld.append(req.getUrl());
                bld.append("|response is null");
                SNetLog.e("shareNet", "CynetiaHttpService", "download", bld.toString());
                return;
            }
            InputStream inputStream = response.stream;
            if (inputStream == null) {
                callback.onFailure(new HttpResponseAdapter(404), new NetworkException(1, "response inputStream is null"));
                StringBuilder bld = new StringBuilder();
                bld.append("reqId:");
                bld.append(reqId);
                bld.append(",download type: download|url:");
                bld.append(req.getUrl());
                bld.append("|response inputStream is null");
                SNetLog.e("shareNet", "CynetiaHttpService", "download", bld.toString());
                return;
            }
            // saveToFile closes the stream. If it or getData throws, the catch below turns the
            // exception into a 404 failure.
            saveToFile(inputStream, req.getDestinationPath());
            callback.onSuccess(new HttpResponseAdapter(200));
        } catch (Exception e) {
            // Any exception, including a file error, is logged and reported with the full stack
            // trace as the exception message.
            SNetLog.e("shareNet", "CynetiaHttpService", "download exception:", Log.getStackTraceString(e));
            callback.onFailure(new HttpResponseAdapter(404), new NetworkException(1, Log.getStackTraceString(e)));
        }
    }

    /**
     * Public entry that takes its id from the caller. It tags native callbacks with the id, then
     * queues dispatchRequest on the map-network executor and returns without waiting; other
     * callback types are passed on untouched.
     */
    public final void sendAsync(final HttpRequest request, final Callback callback, final int reqId) {
        if (callback instanceof NativeCallback) {
            ((NativeCallback) callback).setReqId(reqId);
        } else if (callback instanceof NativeContinuousCallback) {
            ((NativeContinuousCallback) callback).setReqId(reqId);
        }
        ThreadPoolExecutorUtil.getInstance().executeMapNet(new Runnable() {
            @Override
            public final void run() {
                CynetiaHttpService.this.dispatchRequest(request, callback, reqId);
            }
        });
    }

    @Override
    public final int download(final DownloadRequest request, final DownloadCallback callback) {
        // The id is drawn and logged before the task is queued, so the caller gets it before the
        // download has started.
        final int reqId = requestCounter.incrementAndGet();
        StringBuilder bld = new StringBuilder();
        bld.append("reqId:");
        bld.append(reqId);
        bld.append(",download type: download|url:");
        bld.append(request.getUrl());
        SNetLog.d("shareNet", "CynetiaHttpService", "download", bld.toString());
        ThreadPoolExecutorUtil.getInstance().executeMapNet(new Runnable() {
            @Override
            public final void run() {
                CynetiaHttpService.this.downloadFile(request, callback, reqId);
            }
        });
        return reqId;
    }

    /**
     * Empty: no queued or running request is stopped, so its callback can still fire after this
     * call.
     */
    @Override
    public final void cancel(int reqId) {
    }

    @Override
    public final String getHost(String type) {
        StringBuilder bld;
        // Double-checked lazy init that uses debugMode as the loaded flag. Only the thread that
        // still finds it false under the ServerUrlConfig class lock calls initHosts and sets the
        // flag, so concurrent first calls don't initialise twice.
        if (!ServerUrlConfig.debugMode) {
            synchronized (ServerUrlConfig.class) {
                if (!ServerUrlConfig.debugMode) {
                    ServerUrlConfig.initHosts();
                    ServerUrlConfig.debugMode = true;
                }
            }
        }
        // An unknown type has no entry in the ArrayMap, so null is logged and returned as is.
        String result = (String) ((ArrayMap) ServerUrlConfig.hostMap).get(type);
        bld = new StringBuilder();
        bld.append("getHost key:");
        bld.append(type);
        bld.append("|value:");
        bld.append(result);
        SNetLog.d("shareNet", "CynetiaHttpService", "getHost", bld.toString());
        return result;
    }

    @Override
    public final int sendAos(AosRequest request, Callback callback) {
        // Same path as sendHttp: the AosRequest reaches sendAsync and dispatchRequest as an
        // HttpRequest.
        int reqId = requestCounter.incrementAndGet();
        sendAsync(request, callback, reqId);
        return reqId;
    }

    @Override
    public final Response sendAosSync(AosRequest request) {
        StringBuilder bld = new StringBuilder();
        bld.append("sendAosSync type:");
        bld.append("url:");
        bld.append(request.getUrl());
        SNetLog.d("shareNet", "CynetiaHttpService", "sendAosSync", bld.toString());
        // Sends nothing: it only logs the URL and always returns a 404 adapter.
        return new HttpResponseAdapter(404);
    }

    @Override
    public final int sendHttp(HttpRequest request, Callback callback) {
        int reqId = requestCounter.incrementAndGet();
        sendAsync(request, callback, reqId);
        return reqId;
    }

    @Override
    public final Response sendHttpSync(HttpRequest request) {
        StringBuilder bld = new StringBuilder();
        bld.append("sendHttpSync type:");
        bld.append("url:");
        bld.append(request.getUrl());
        SNetLog.d("shareNet", "CynetiaHttpService", "sendHttpSync", bld.toString());
        // Same as sendAosSync: no request is made and a 404 adapter is always returned.
        return new HttpResponseAdapter(404);
    }

    /**
     * Runs on a worker thread for each sendAsync. Type "2" builds WalkRouteRequest, "5" a route
     * request chosen by RouteMode, "3" ReportClient and "7" CynetiaAltRequest; "9" goes to
     * ProxyALCUploader, and any other value builds CynetiaRequest. Each getData call blocks this
     * worker until it returns a Response or throws NetworkException.
     */
    private void dispatchRequest(HttpRequest request, Callback callback, int reqId) {
        // The request type comes from the "cynetia-req-type" header. With no headers at all the
        // placeholder "nullHeader" is used, so it falls through to the default CynetiaRequest.
        String type = "nullHeader";
        if (request.getHeaders() != null) {
            type = (String) request.getHeaders().get("cynetia-req-type");
        }
        StringBuilder bld;
        // A headers map without the key, or with an empty value, ends here with a 404 adapter;
        // only a null map gets the nullHeader fallback.
        if (TextUtils.isEmpty(type)) {
            bld = new StringBuilder();
            bld.append("sendRequest not find type:");
            bld.append(type);
            bld.append("|url:");
            bld.append(request.getUrl());
            SNetLog.w("shareNet", "CynetiaHttpService", "sendRequest", bld.toString());
            callback.onFailure(new HttpResponseAdapter(404), new NetworkException(1, "not find type"));
            return;
        }
        NaviBaseRequest shareRequest;
        NaviBaseRequest shareRequest2 = null;
        bld = new StringBuilder();
        bld.append("sendRequest type:");
        bld.append(type);
        bld.append("|url:");
        bld.append(request.getUrl());
        SNetLog.i("shareNet", "CynetiaHttpService", "sendRequest", bld.toString());
        if ("2".equals(type)) {
            shareRequest = new WalkRouteRequest(AdapterEnv.getApplication(), request);
        } else if ("5".equals(type)) {
            String str = null;
            if (request.getHeaders() != null) {
                str = (String) request.getHeaders().get("RouteMode");
            }
            // RouteMode "1" or "12" selects DrivingRouteRequest; any other value, or a missing
            // header, selects CynetiaShareNetRequest.
            boolean isRide = "1".equals(str) || "12".equals(str);
            if (isRide) {
                shareRequest2 = new DrivingRouteRequest(AdapterEnv.getApplication(), request, reqId);
            } else {
                shareRequest2 = new CynetiaShareNetRequest(AdapterEnv.getApplication(), request);
            }
            // Type 5 has its own run-and-log path using netLog, getHttpUrl, getCsid and getGsid,
            // and it returns without reaching the shared path below.
            long startTs = System.currentTimeMillis();
            try {
                SNetLog.netLog(shareRequest2.getHttpUrl(), "request", 0, "0", null, null, 0, "", null);
                Response response = (Response) shareRequest2.getData();
                if (response != null) {
                    SNetLog.netLog(shareRequest2.getHttpUrl(), "1", System.currentTimeMillis() - startTs, String.valueOf(response.getStatusCode()), shareRequest2.getCsid(), shareRequest2.getGsid(), 0, "success", null);
                    callback.onSuccess(response);
                } else {
                    SNetLog.netLog(shareRequest2.getHttpUrl(), "-999", System.currentTimeMillis() - startTs, "0", shareRequest2.getCsid(), shareRequest2.getGsid(), -999, "sendRequest response is null", null);
                    NetworkException exception = new NetworkException(1, "response is null");
                    if (callback != null) {
                        Response shareResponse = null;
                        // Whether the callback gets an adapter depends on the exception's status
                        // code: 0 gives a null Response, and any other value gives an adapter with
                        // that code.
                        if (exception.getStatusCode() != 0) {
                            shareResponse = new HttpResponseAdapter(exception.getStatusCode());
                        }
                        callback.onFailure(shareResponse, exception);
                    }
                }
                // Reached only if getData did not throw, so a null response is passed on here as
                // well.
                CynetiaNetworkHelper.getInstance().onResponseEx(response);
            } catch (NetworkException e) {
                // Each request class records the failure through its own method with code -10003,
                // before the callback and the timing log run.
                if (shareRequest2 instanceof DrivingRouteRequest) {
                    ((DrivingRouteRequest) shareRequest2).logResponse(e.toString(), "", null, false, -10003);
                }
                if (shareRequest2 instanceof CynetiaShareNetRequest) {
                    ((CynetiaShareNetRequest) shareRequest2).logResult(false, e.toString(), -10003, "");
                }
                // shareRequest2 is only ever a DrivingRouteRequest or a CynetiaShareNetRequest,
                // so this check does not match here.
                if (shareRequest2 instanceof WalkRouteRequest) {
                    ((WalkRouteRequest) shareRequest2).logWalkRouteResponse(false, e.toString(), -10003, "");
                }
                if (callback != null) {
                    Response shareResponse2 = null;
                    if (e.getStatusCode() != 0) {
                        shareResponse2 = new HttpResponseAdapter(e.getStatusCode());
                    }
                    callback.onFailure(shareResponse2, e);
                }
                // Logged after the callback, so the elapsed time includes the callback's own run
                // time.
                SNetLog.netLog(shareRequest2.getHttpUrl(), String.valueOf(e.getCode()), System.currentTimeMillis() - startTs, String.valueOf(e.getStatusCode()), shareRequest2.getCsid(), shareRequest2.getGsid(), e.getCode(), e.getMessage(), SExceptionLog.getExceptionMessage(e));
            }
            return;
        } else if ("3".equals(type)) {
            shareRequest = new ReportClient(AdapterEnv.getApplication(), request);
        } else if ("7".equals(type)) {
            shareRequest = new CynetiaAltRequest(AdapterEnv.getApplication(), request);
        } else if ("9".equals(type)) {
            // The uploader singleton receives the raw request and callback; no timing or net log
            // is written here.
            ProxyALCUploader.SingletonHolder.INSTANCE.sendRequest(request, callback);
            return;
        } else {
            shareRequest = new CynetiaRequest(AdapterEnv.getApplication(), request);
        }
        // Shared path for every type except 5 and 9. It logs with netLog2, getURL and the
        // request's csid, gsid and message fields.
        long startTs2 = System.currentTimeMillis();
        try {
            SNetLog.netLog2(shareRequest.getURL(), "request", 0, "0", null, null, 0, "success", null);
            Response response2 = (Response) shareRequest.getData();
            if (response2 != null) {
                // Logged before onSuccess, so this elapsed time covers only getData; the return
                // skips the null-response handling below.
                SNetLog.netLog2(shareRequest.getURL(), "1", System.currentTimeMillis() - startTs2, String.valueOf(response2.getStatusCode()), shareRequest.csid, shareRequest.gsid, 0, shareRequest.message, null);
                callback.onSuccess(response2);
                return;
            }
            // Only a null response reaches here: it is logged with code -999, logged again as a
            // warning, and reported as NetworkException code 1.
            SNetLog.netLog2(shareRequest.getURL(), "-999", System.currentTimeMillis() - startTs2, "0", shareRequest.csid, shareRequest.gsid, -999, "sendRequest response is null", null);
            SNetLog.w("shareNet", "CynetiaHttpService", "sendRequest", "sendRequest response is null");
            NetworkException exception2 = new NetworkException(1, "response is null");
            if (callback != null) {
                Response shareResponse3 = null;
                if (exception2.getStatusCode() != 0) {
                    shareResponse3 = new HttpResponseAdapter(exception2.getStatusCode());
                }
                callback.onFailure(shareResponse3, exception2);
            }
        } catch (NetworkException e2) {
            if (callback != null) {
                Response shareResponse4 = null;
                if (e2.getStatusCode() != 0) {
                    shareResponse4 = new HttpResponseAdapter(e2.getStatusCode());
                }
                callback.onFailure(shareResponse4, e2);
            }
            // Unlike the type 5 path, no per-request failure log runs here; the callback is
            // notified first, then netLog2 and the error log are written.
            SNetLog.netLog2(shareRequest.getURL(), String.valueOf(e2.getCode()), System.currentTimeMillis() - startTs2, String.valueOf(e2.getStatusCode()), shareRequest.csid, shareRequest.gsid, e2.getCode(), e2.getMessage(), SExceptionLog.getExceptionMessage(e2));
            SNetLog.e("shareNet", "CynetiaHttpService-sendRequest", "", SExceptionLog.getExceptionMessage(e2));
        }
    }

    /**
     * Copies the stream to pathName in 1024-byte chunks until read returns -1, creating or
     * overwriting the file. Both streams are closed on success and on failure, and any failure is
     * rethrown; a missing parent directory surfaces from the FileOutputStream constructor.
     */
    public static void saveToFile(InputStream in, String pathName) throws IOException {
        OutputStream out = null;
        try {
            File file = new File(pathName);
            out = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            while (true) {
                int length = in.read(buffer);
                if (length == -1) {
                    break;
                }
                out.write(buffer, 0, length);
            }
        } catch (Throwable th) {
            if (out != null) {
                out.close();
            }
            if (in != null) {
                in.close();
            }
            // Java's precise rethrow allows the caught Throwable to be rethrown here, because the
            // try block can only throw IOException or unchecked throwables.
            throw th;
        }
        out.close();
        in.close();
        StringBuilder bld = new StringBuilder();
        bld.append("Saved file to: ");
        bld.append(pathName);
        SNetLog.i("shareNet", "saveToFile", "", bld.toString());
    }
}
