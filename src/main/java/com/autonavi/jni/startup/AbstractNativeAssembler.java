/*
 * Abstract hooks, keyed by module id, that AmapStartup hands to its native startup methods: load a
 * library, create a module handle, and report start status.
 */
package com.autonavi.jni.startup;

public abstract class AbstractNativeAssembler {
    public abstract boolean loadLibrary(int moduleId);

    public abstract long createModule(int moduleId);

    public abstract void moduleStarted(long handle, int moduleId, int status);
}
