package com.amap.location.support.model;

import android.os.Handler;
import android.os.Looper;

import com.amap.location.support.AmapContext;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.network.HttpRequest;
import com.amap.location.support.network.HttpResponse;
import com.amap.location.support.network.INetwork;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Fetches a locating model of one kind for the device's area and hands it to parseContext on the
 * loader's looper. The reply is a JSON object {"version": number, "content": text}; no network,
 * a failed request or an unreadable reply all come back as a failure.
 */
public abstract class ModelLoader {
    public final AmapLooper looper;
    public final String kind;
    public final String url;

    public ModelLoader(AmapLooper looper, String kind, String url) {
        this.looper = looper;
        this.kind = kind;
        this.url = url;
    }

    public abstract void parseContext(boolean success, long version, String content);

    /**
     * The level of the area the model is asked for.
     */
    public abstract int getAreaLevel();

    /**
     * The id of the area the model is asked for.
     */
    public abstract int getAreaModelId();

    public void toDownLoad() {
        INetwork network = AmapContext.getNetwork();
        if (network == null) {
            deliver(false, 0L, null);
            return;
        }
        HttpRequest request = new HttpRequest();
        request.url = url + "?type=" + kind + "&level=" + getAreaLevel() + "&id=" + getAreaModelId();
        request.returnBytes = true;
        network.get(request, new INetwork.ICallback() {
            @Override
            public void onResponse(HttpResponse response, HttpRequest req) {
                if (response == null || response.statusCode != 200 || response.body == null) {
                    deliver(false, 0L, null);
                    return;
                }
                try {
                    JSONObject reply = new JSONObject(new String(response.body, StandardCharsets.UTF_8));
                    deliver(true, reply.getLong("version"), reply.getString("content"));
                } catch (Exception e) {
                    deliver(false, 0L, null);
                }
            }
        });
    }

    private void deliver(final boolean success, final long version, final String content) {
        Object androidLooper = looper == null ? null : looper.getAndroidLooperObject();
        if (!(androidLooper instanceof Looper) || looper.isCurrentThread()) {
            parseContext(success, version, content);
            return;
        }
        new Handler((Looper) androidLooper).post(new Runnable() {
            @Override
            public void run() {
                parseContext(success, version, content);
            }
        });
    }
}
