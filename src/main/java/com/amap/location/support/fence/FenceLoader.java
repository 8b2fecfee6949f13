package com.amap.location.support.fence;

import com.amap.location.sdkh.base.tools.common.TextUtils;
import com.amap.location.sdkh.base.tools.io.FileUtils;
import com.amap.location.sdkh.base.type.location.AmapLocation;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.network.HttpRequest;
import com.amap.location.support.network.HttpResponse;
import com.amap.location.support.network.INetwork;

import java.io.File;

/**
 * Fetches a fence file from the server into path/fileName and hands it to parseFence on the
 * looper. The file is fetched again when the device has moved RELOAD_DISTANCE from where it was
 * last fetched, or on loadFence. A city fence file is fetched per adcode (url/adcode).
 */
public abstract class FenceLoader {
    static final double RELOAD_DISTANCE = 10 * 1000;

    private final String fileName;
    private final String path;
    private final AmapHandler handler;
    private volatile AmapLocation lastLocation;
    private AmapLocation loadLocation;
    private boolean loading;

    public FenceLoader(String fileName, String path, AmapLooper looper) {
        this.fileName = fileName;
        this.path = path;
        this.handler = AmapContext.getHandlerThreadManager().createHandler(looper, null);
    }

    public abstract String getUrl();

    public abstract boolean isCityFence();

    public abstract void parseFence(File file, AmapLocation location);

    public void onLocationChanged(AmapLocation location) {
        if (location == null) {
            return;
        }
        lastLocation = location;
        if (loadLocation == null || loadLocation.distanceTo(location) > RELOAD_DISTANCE) {
            loadFence();
        }
    }

    public synchronized void loadFence() {
        final AmapLocation location = lastLocation;
        String url = getUrl();
        if (location == null || loading || TextUtils.isEmpty(url)) {
            return;
        }
        if (isCityFence()) {
            String adcode = location instanceof AmapLocationNetwork ? ((AmapLocationNetwork) location).getAdcode() : null;
            if (TextUtils.isEmpty(adcode)) {
                return;
            }
            url = url + "/" + adcode;
        }
        loading = true;
        loadLocation = location;
        HttpRequest request = new HttpRequest();
        request.url = url;
        AmapContext.getNetwork().get(request, new INetwork.ICallback() {
            @Override
            public void onResponse(HttpResponse response, HttpRequest request) {
                final File file = new File(path, fileName);
                boolean ok = response != null && response.errorCode == 0 && response.body != null;
                if (ok) {
                    file.getParentFile().mkdirs();
                    ok = FileUtils.writeToFile(response.body, file, false);
                } else {
                    ALLog.w("FenceLoader", fileName + " load fail:" + (response == null ? -1 : response.errorCode));
                }
                final boolean parse = ok || file.exists();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (FenceLoader.this) {
                            loading = false;
                        }
                        if (parse) {
                            parseFence(file, location);
                        }
                    }
                });
            }
        });
    }
}
