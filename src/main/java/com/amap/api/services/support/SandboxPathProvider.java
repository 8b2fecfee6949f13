package com.amap.api.services.support;

import com.amap.jni.app.InterfaceAppImpl;
import com.amap.storage.sandbox.jni.SandboxManagerProxy;

/**
 * Lazy-initializing singleton that returns the sandbox module root directory.
 *
 * <p>Until initialisation succeeds, each call to {@link #getRootDir()} obtains the
 * file factory pointer from the app layer and, if valid, hands it to the native
 * {@code SandboxManagerProxy}; the path itself always comes from the native library.</p>
 */
public final class SandboxPathProvider {

    /**
     * Volatile so other threads see the flag once initialisation is done.
     */
    public volatile boolean initialized = false;
    public static volatile SandboxPathProvider instance;

    /** Double-checked-lock singleton accessor. */
    public static SandboxPathProvider getInstance() {
        if (instance == null) {
            synchronized (SandboxPathProvider.class) {
                if (instance == null) {
                    instance = new SandboxPathProvider();
                }
            }
        }
        return instance;
    }

    /**
     * Lazily initialises the native file-factory pointer if available, then
     * returns the sandbox root directory path from the native library.
     */
    public String getRootDir() {
        if (!initialized) {
            synchronized (SandboxPathProvider.class) {
                if (!initialized) {
                    InterfaceAppImpl app = InterfaceAppImpl.getInstance();
                    long factoryPtr = app.getFileFactory();
                    // A non-positive pointer leaves initialized false, so the next call retries.
                    if (factoryPtr > 0L) {
                        SandboxManagerProxy.setFactoryPtr(factoryPtr);
                        // The flag is set only after the pointer is handed over, so readers that
                        // skip the lock find it already set.
                        initialized = true;
                    }
                }
            }
        }
        // Called even when not initialised, so the native side must cope with a missing factory.
        return SandboxManagerProxy.getModuleRoot(32);
    }
}
