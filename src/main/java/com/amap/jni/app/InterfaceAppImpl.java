/*
 * Process-wide registry of native handles, kept as long values where 0 means not yet created or
 * supplied. init(Context) creates the assets reader, image decoder, device, design token, feature
 * center, network, debug backend and resource loader handles once; other handles are pushed in by
 * init setters or created lazily on first get. Every method is synchronized on the single
 * instance, so setters, lazy creation and reads never interleave. The set*Delegete calls forward
 * to the agents made in init(Context), so they expect that call to have happened first.
 */
package com.amap.jni.app;

import android.content.Context;
import android.content.res.AssetManager;

import com.amap.jni.app.locale.ILocalizedService;
import com.amap.logs.api.IAppMonitorService;
import com.amap.logs.api.IBehaviorService;

public class InterfaceAppImpl {

    /**
     * Holder idiom: INSTANCE is built when this class is first loaded, on the first getInstance
     * call, and JVM class initialization guarantees it is built once.
     */
    public static class InterfaceAppImplHolder {
        private static final InterfaceAppImpl INSTANCE = new InterfaceAppImpl();

        private InterfaceAppImplHolder() {
        }
    }

    private static long sNativeJNIHelperHandle = 0;

    public static InterfaceAppImpl getInstance() {
        return InterfaceAppImplHolder.INSTANCE;
    }

    // 构造函数
    private InterfaceAppImpl() {
    }

    /**
     * Doubles as the initialized flag: init(Context) does its work only while this is null, so
     * later calls, even with a different context, change nothing.
     */
    private Context mAppContext = null;
    /**
     * Handle fields start at 0; getters return 0 until the matching init or lazy creation stores a
     * value.
     */
    private long mNativeNetworkServiceHandle = 0;
    private long mNativeAccsServiceHandle = 0;
    private long mNativeOssServiceHandle = 0;
    private long mNativeAssetsReaderHandle = 0;
    private long mNativeImageDecoderHandle = 0;
    private long mNativeDeviceHandle = 0;
    private long mResourceLoaderAgent = 0;
    private long mDebugBackendManagerAgent = 0;
    private long mDesignTokenAgent = 0;
    private long mFeatureCenterAgent = 0;
    private long mUIThreadImplHandle = 0;
    private long mDumpCrashHandle = 0;
    private long mMessageThreadFactory = 0;
    private long mAlcLog = 0;
    private long mAppMonitorService = 0;
    private long mBehaviorService = 0;
    private long mFileFactory = 0;
    private long mCloudResServiceHandle = 0;
    private long mContainerAPIRegister = 0;
    private PerfDetector mPerfDetector = null;
    public synchronized void init (Context context) {
        if (mAppContext == null) {
            // Assigned first because the next lines read the context for the asset manager and the
            // device support.
            mAppContext = context;
            mNativeAssetsReaderHandle = nativeCreateAssetsReader(mAppContext.getAssets());
            // Both Java helpers are handed to native code, and the handles it returns are what
            // getNativeImageDecoder and getNativeDevice later return.
            mNativeImageDecoderHandle = nativeCreateImageDecoder(new NativeImageDecoderSupport());
            mNativeDeviceHandle = nativeCreateDevice(new NativeDeviceSupport(mAppContext));
            mDesignTokenAgent = nativeGetDesignTokenImpl();
            mFeatureCenterAgent = nativeGetFeatureCenterImpl();
            mNativeNetworkServiceHandle = nativeAMapNetworkServiceImpl();
            mDebugBackendManagerAgent = nativeGetDebugBackendManager();
            mResourceLoaderAgent = nativeCreateResourceLoader();
            // PerfDetector is created last, after the native handles exist, and getPerfDetector
            // returns null until init(Context) has run.
            mPerfDetector = new PerfDetector();
            mPerfDetector.onThreadCreate(0);
        }
    }

    /**
     * Overload unrelated to init(Context): it only stores a crash handle, may be called in any
     * order and overwrites earlier values.
     */
    public synchronized void init(long dumpCrashHandle) {
        mDumpCrashHandle = dumpCrashHandle;
    }

    public synchronized long getDumpCrash() {
        return mDumpCrashHandle;
    }

    public synchronized long getMessageThreadFactory() {
        return mMessageThreadFactory;
    }

    /**
     * Setters such as this one only store the caller's handle; this class neither creates nor
     * frees it.
     */
    public synchronized void initMessageThreadFactory(long messageThreadFactory) {
        mMessageThreadFactory = messageThreadFactory;
    }

    public synchronized void initAlcLog(long alcLog) {
        mAlcLog = alcLog;
    }

    public synchronized long getAlcLog() {
        return mAlcLog;
    }

    /**
     * Queries the native network service again and replaces whatever init(Context) stored.
     */
    public synchronized void initNativeNetworkServiceHandle() {
        mNativeNetworkServiceHandle = nativeAMapNetworkServiceImpl();
    }

    public synchronized void initContainerAPIRegister(long register) {
        mContainerAPIRegister = register;
    }

    public synchronized long getContainerAPIRegister() {
        return mContainerAPIRegister;
    }

    public synchronized long getAppMonitorService() {
        return mAppMonitorService;
    }

    public synchronized long getFileFactory() {
        return mFileFactory;
    }

    public synchronized void initFileFactory(long fileFactory) {
        mFileFactory = fileFactory;
    }

    public synchronized long getBehaviorService() {
        return mBehaviorService;
    }

    public synchronized long getNativeNetworkServiceHandle() {
        return mNativeNetworkServiceHandle;
    }

    public synchronized long getNativeAccsServiceHandle() {
        return mNativeAccsServiceHandle;
    }

    /**
     * Lazy creation: the first call asks native code and caches the handle; synchronization keeps
     * two threads from both creating it. A 0 result is not cached, so the next call tries again.
     */
    public synchronized long getNativeOssServiceHandle() {
        if (mNativeOssServiceHandle == 0) {
            mNativeOssServiceHandle = nativeAMapOssServiceImpl();
        }
        return mNativeOssServiceHandle;
    }

    private long mNativeAppI18nServiceHandle = 0;
    /**
     * Same lazy, cached pattern as getNativeOssServiceHandle.
     */
    public synchronized long getNativeAppI18nServiceHandle() {
        if (mNativeAppI18nServiceHandle == 0) {
            mNativeAppI18nServiceHandle = nativeAppI18nServiceImpl();
        }
        return mNativeAppI18nServiceHandle;
    }

    /**
     * Cached lazily like the OSS handle; a 0 from native is retried on the next call.
     */
    public synchronized long getCloudResServiceHandle() {
        if (mCloudResServiceHandle == 0) {
            mCloudResServiceHandle = nativeAMapCloudResServiceImpl();
        }
        return mCloudResServiceHandle;
    }

    public synchronized long getNativeAssetsReader() {
        return mNativeAssetsReaderHandle;
    }

    public synchronized long getNativeImageDecoder() {
        return mNativeImageDecoderHandle;
    }

    public synchronized long getNativeDevice() {
        return mNativeDeviceHandle;
    }

    public synchronized long getNativeDesignTokenImpl() {
        return mDesignTokenAgent;
    }

    public synchronized long getNativeFeatureCenter() {
        return mFeatureCenterAgent;
    }

    public synchronized long getNativeResourceLoader() {
        return mResourceLoaderAgent;
    }

    public synchronized long getDebugBackendManager() {
        return mDebugBackendManagerAgent;
    }

    /**
     * Passes the agent made in init(Context); called before init it passes 0 as the agent.
     */
    public synchronized void setDesignTokenDelegete(long delegete) {
        nativeSetDesignTokenDelegete(mDesignTokenAgent, delegete);
    }

    public synchronized void setFeatureCenterDelegate(long delegate) {
        nativeSetFeatureCenterDelegate(mFeatureCenterAgent, delegate);
    }

    public synchronized void setResourceLoaderDelegete(long delegete) {
        nativeSetResourceLoaderDelegete(mResourceLoaderAgent, delegete);
    }

    public synchronized void setDebugBackendManagerDelegete(long delegete) {
        nativeSetDebugBackendManagerDelegete(mDebugBackendManagerAgent, delegete);
    }

    public synchronized long getUIThreadImpl() {
        return mUIThreadImplHandle;
    }

    public synchronized void initUiThreadInstance(long uiThreadInstance) {
        mUIThreadImplHandle = uiThreadInstance;
    }

    public synchronized PerfDetector getPerfDetector() {
        return mPerfDetector;
    }

    /**
     * Each native method must be registered by an already loaded native library before it runs,
     * otherwise the JVM throws UnsatisfiedLinkError.
     */
    private native long nativeCreateAssetsReader(AssetManager assetManager);

    private native long nativeCreateImageDecoder(NativeImageDecoderSupport imageDecoder);

    private native long nativeCreateDevice(NativeDeviceSupport device);

    private native long nativeGetDesignTokenImpl();

    private native long nativeGetFeatureCenterImpl();

    private native long nativeAMapNetworkServiceImpl();

    private native long nativeAMapAccsServiceImpl();

    private native long nativeAMapOssServiceImpl();

    private native long nativeAppI18nServiceImpl();

    private native long nativeAMapCloudResServiceImpl();

    private native long nativeCreateResourceLoader();

    private native void nativeSetResourceLoaderDelegete(long resourceload, long delegete);

    private native long nativeGetDebugBackendManager();

    private native void nativeSetDesignTokenDelegete(long designToken, long delegete);

    private native void nativeSetFeatureCenterDelegate(long featureCenter, long delegate);

    private native void nativeSetDebugBackendManagerDelegete(long debugBackendManagerHandle, long delegete);

    private native long nativeInitAppMonitorService(IAppMonitorService appMonitor);

    private native long nativeInitBehaviorService(IBehaviorService behavior);

    private native long nativeLocalizedService(ILocalizedService localizedService);
}
