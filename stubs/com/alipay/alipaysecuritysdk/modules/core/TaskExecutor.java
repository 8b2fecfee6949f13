// Stand-in for the device-security SDK's TaskExecutor (its native engine is not to be had here): only the members the project calls.
package com.alipay.alipaysecuritysdk.modules.core;

public class TaskExecutor {
    public java.util.concurrent.ExecutorService executor;
    public TaskExecutor() {
    }
    public static com.alipay.alipaysecuritysdk.modules.core.TaskExecutor getInstance() {
        return null;
    }
}
