package com.amap.api.services.support;

/**
 * The process info provider, under its short name: a() is the shared instance, b() lays out the
 * sandbox folders.
 */
public final class q2 extends ProcessInfoProviderImpl {
    public static q2 a() {
        synchronized (ProcessInfoProviderImpl.class) {
            if (!(instance instanceof q2)) {
                instance = new q2();
            }
            return (q2) instance;
        }
    }

    public void b() {
        initSandbox();
    }
}
