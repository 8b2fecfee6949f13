// Stand-in for the phone maker's SDK class LazyInputStream (only on that maker's phones; not to be had here): only the members the project calls; it reports the service as not available.
package com.huawei.agconnect.config;

public class LazyInputStream {
    public LazyInputStream(android.content.Context a0) {
    }
    public java.io.InputStream get(android.content.Context a0) {
        return null;
    }
}
