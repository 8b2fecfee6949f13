package com.amap.network.api.http.request;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A request to the app's own server: the host is looked up by key, and the listed parameters are
 * signed.
 */
public class AosRequest extends HttpRequest {

    private String hostKey;
    private String path;
    private final List<String> signKeys = new ArrayList<>();

    public String getHostKey() {
        return hostKey;
    }

    public void setHostKey(String hostKey) {
        this.hostKey = hostKey;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public List<String> getSignKeys() {
        return signKeys;
    }

    public void addSignKey(String... keys) {
        if (keys != null) {
            Collections.addAll(signKeys, keys);
        }
    }
}
