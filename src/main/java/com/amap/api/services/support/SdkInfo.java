package com.amap.api.services.support;

/**
 * What an SDK tells about itself to the services it calls: its name, version, user agent and
 * packages, built through SdkInfo.a.
 */
public final class SdkInfo {
    public final String b;
    public final String c;
    public final String d;
    public final boolean e;
    /** The version the SDK reports. */
    public final String f;
    public final String[] g;

    public SdkInfo(a builder) {
        this.b = builder.a;
        this.c = builder.c;
        this.d = builder.d;
        this.e = builder.e;
        this.f = builder.b;
        this.g = builder.f == null ? new String[0] : builder.f.clone();
    }

    /** The SDK's product code: its name and version. */
    public String a() {
        return b + "_" + f;
    }

    /**
     * Builds an SdkInfo: a the SDK name, b the release version (the dynamic one until set), c the
     * dynamic version, d the user agent, e whether it is a shared SDK, f its packages.
     */
    public static final class a {
        public final String a;
        public String b;
        public final String c;
        public final String d;
        public boolean e;
        public String[] f;

        public a(String name, String version, String userAgent) {
            this.a = name;
            this.b = version;
            this.c = version;
            this.d = userAgent;
        }
    }
}
