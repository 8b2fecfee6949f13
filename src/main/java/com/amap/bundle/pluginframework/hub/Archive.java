package com.amap.bundle.pluginframework.hub;

/**
 * A plug-in package as the plug-in host loads it: its name, file, version, kind and the CPU
 * architecture of its native code.
 */
public class Archive {
    public final String name;
    public final String path;
    public final String version;
    public final int type;
    public final String arch;

    public Archive(String name, String path, String version, int type, String arch) {
        this.name = name;
        this.path = path;
        this.version = version;
        this.type = type;
        this.arch = arch;
    }

    @Override
    public String toString() {
        return name + "@" + version + " (" + arch + ") " + path;
    }
}
