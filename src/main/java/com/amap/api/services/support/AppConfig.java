/*
 * Holds public settings with fixed defaults and hands out one shared instance, created on first
 * request with double-checked locking.
 */
package com.amap.api.services.support;

/**
 * 应用配置对象
 */
public final class AppConfig {

    public boolean enabled;
    public boolean cacheEnabled;
    public int batchSize;
    public int maxSize;
    public int queueSize;

    public static volatile AppConfig instance;

    public static AppConfig getInstance() {
        if (instance == null) {
            synchronized (AppConfig.class) {
                // Checked again under the class lock so two threads that both saw null do not each
                // build an instance.
                if (instance == null) {
                    instance = new AppConfig();
                }
            }
        }
        return instance;
    }

    public AppConfig() {
        this.enabled = true;
        this.cacheEnabled = true;
        this.batchSize = 25;
        this.maxSize = 100;
        this.queueSize = 100;
    }

}
