/*
 * Lazy singleton holding one amapstream module handle and initializing it once: init stores the
 * handle, then sets the stream path and stats path through AmapStreamUtils.
 */
package com.autonavi.jni.amapstream;

public class AmapStreamManager {
    private static final String TAG = "AmapStreamManager";
    private static volatile AmapStreamManager sInstance = null;
    private boolean m_inited = false;
    private long m_amapStreamModulePtr = 0;

    public static AmapStreamManager getInstance() {
        // Double-checked locking: volatile sInstance lets the unlocked first check see a fully
        // built instance, and the second check stops two threads each creating one.
        if (sInstance == null) {
            synchronized (AmapStreamManager.class) {
                if (sInstance == null) {
                    sInstance = new AmapStreamManager();
                }
            }
        }
        return sInstance;
    }

    private AmapStreamManager() {
    }

    public static void loadAmapStreamSo() {
    }

    /**
     * Returns 0 until init has stored a handle.
     */
    public long getCurrentAmapStreamPtr() {
        return m_amapStreamModulePtr;
    }

    public boolean init(long AmapStreamModulePtr, String amapstreamPath, final String cursorPath) {
        // Every later call returns false and keeps the first handle and paths.
        if (m_inited) {
            return false;
        }
        m_amapStreamModulePtr = AmapStreamModulePtr;
        // 初始化amapstream
        AmapStreamUtils.initAmapStream(m_amapStreamModulePtr, amapstreamPath);
        AmapStreamUtils.initStatsPath(m_amapStreamModulePtr, cursorPath);
        m_inited = true;
        return true;
    }

}
