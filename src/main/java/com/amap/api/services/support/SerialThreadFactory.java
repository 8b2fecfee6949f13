/*
 * Thread factory that names each thread "GDSerial-33-pub" from its fixed fields and gives it
 * normal priority, so every thread it makes shares the same name.
 */
package com.amap.api.services.support;

import java.util.concurrent.ThreadFactory;

public final class SerialThreadFactory implements ThreadFactory {
    public final int poolSize = 33;
    public final String poolName = "pub";
    
    @Override
    public final Thread newThread(Runnable r) {
        Thread thread = new Thread(r, "GDSerial-" + poolSize + "-" + poolName);
        int priority = Thread.NORM_PRIORITY;
        thread.setPriority(priority);
        return thread;
    }
}
