package com.amap.api.services.support;

/**
 * A photo attached to a record.
 */
public final class PhotoInfo {
    public String path;
    public String url;

    @Override
    public String toString() {
        return "PhotoInfo{path=" + path + ", url=" + url + "}";
    }
}
