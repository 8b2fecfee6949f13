// Stand-in for the device-security SDK's TaskExecutor (its native engine is not to be had here): only the members the project calls.
package com.alipay.alipaysecuritysdk.modules.core;

public class TaskExecutor {
    private static final com.alipay.alipaysecuritysdk.modules.core.TaskExecutor INSTANCE = new com.alipay.alipaysecuritysdk.modules.core.TaskExecutor();
    /** Runs the SDK's background tasks on daemon threads. */
    public java.util.concurrent.ExecutorService executor = java.util.concurrent.Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "sec-sdk-task");
        t.setDaemon(true);
        return t;
    });
    public TaskExecutor() {
    }
    public static com.alipay.alipaysecuritysdk.modules.core.TaskExecutor getInstance() {
        return INSTANCE;
    }
}
