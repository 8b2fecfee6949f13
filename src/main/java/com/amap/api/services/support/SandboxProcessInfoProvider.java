package com.amap.api.services.support;

/**
 * The process info provider, under its short name: a() is the shared instance, b() lays out the
 * sandbox folders.
 */
public final class SandboxProcessInfoProvider extends ProcessInfoProviderImpl {
    public static SandboxProcessInfoProvider a() {
        synchronized (ProcessInfoProviderImpl.class) {
            if (!(instance instanceof SandboxProcessInfoProvider)) {
                instance = new SandboxProcessInfoProvider();
            }
            return (SandboxProcessInfoProvider) instance;
        }
    }

    public void b() {
        initSandbox();
    }
}
