// Stand-in for the liveness-detection SDK's RecordListenerBase (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public interface RecordListenerBase {
    com.megvii.liveness.RecordListenerBase.CacheType cacheType = null;
    java.lang.Object frameCount = null;
    boolean started = false;
    boolean stopped = false;
    java.lang.Object syncLock = null;
    public static interface Callback {
    }
    public static class CacheType {
        public CacheType() {
        }
        public int ordinal() {
            return 0;
        }
    }
}
