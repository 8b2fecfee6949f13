package com.amap.api.services.support;

/**
 * What an SDK tells about itself to the services it calls: its name, version, user agent and
 * packages, built through SdkInfo.Builder.
 */
public final class SdkInfo {
    public final String name;
    public final String dynamicVersion;
    public final String userAgent;
    public final boolean shared;
    /** The version the SDK reports. */
    public final String version;
    public final String[] packages;

    public SdkInfo(Builder builder) {
        this.name = builder.name;
        this.dynamicVersion = builder.dynamicVersion;
        this.userAgent = builder.userAgent;
        this.shared = builder.shared;
        this.version = builder.version;
        this.packages = builder.packages == null ? new String[0] : builder.packages.clone();
    }

    /** The SDK's product code: its name and version. */
    public String productCode() {
        return name + "_" + version;
    }

    /**
     * Builds an SdkInfo: the SDK name, the release version (version; the dynamic one until set),
     * the dynamic version, the user agent, whether it is a shared SDK, and its packages.
     */
    public static final class Builder {
        public final String name;
        public String version;
        public final String dynamicVersion;
        public final String userAgent;
        public boolean shared;
        public String[] packages;

        public Builder(String name, String version, String userAgent) {
            this.name = name;
            this.version = version;
            this.dynamicVersion = version;
            this.userAgent = userAgent;
        }
    }
}
