package com.amap.api.services.support;

/**
 * The process info provider, under its short name: sandboxInstance() is the shared instance,
 * setUpSandbox() lays out the sandbox folders.
 */
public final class SandboxProcessInfoProvider extends ProcessInfoProviderImpl {
    public static SandboxProcessInfoProvider sandboxInstance() {
        synchronized (ProcessInfoProviderImpl.class) {
            if (!(instance instanceof SandboxProcessInfoProvider)) {
                instance = new SandboxProcessInfoProvider();
            }
            return (SandboxProcessInfoProvider) instance;
        }
    }

    public void setUpSandbox() {
        initSandbox();
    }
}
