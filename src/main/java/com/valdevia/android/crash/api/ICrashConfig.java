/*
 * Supplies a crash reporter with what it needs from the host app: application context, storage
 * directories and files, device and build identity, network state, upload endpoints and
 * parameters, and crash throttling limits. Most members are plain getters whose values the
 * implementation decides. The upload call reports its outcome through Callback<Integer> rather
 * than through a return value. The dump hooks take no arguments, apart from onDumpStartEx, which
 * receives the thread, throwable and message.
 */
package com.valdevia.android.crash.api;

import android.app.Application;

import java.io.File;
import java.util.List;

public interface ICrashConfig {

    Application getApplication();

    /**
     * 添加alc
     */
    void onAddAlc(String alc);

    /**
     * 线程池日志
     */
    String getThreadPoolLog();

    /**
     * debugLog备份文件
     */
    File getDebugBackupFileName();

    /**
     * 获取crash的tag
     */
    String getCrashTag();

    String getVcsInfo();


    String getSaveDir();//获取文件存储目录

    String getInternalStoragePath();//内部存储路径


    String getExternalStoragePath();//外部存储路径


    /**
     * isBeta
     */
    boolean isDebug();

    String getOperatorName();

    /**
     * Returns an int network-check value, separate from the boolean answer that
     * isInternetConnected gives.
     */
    int getCheckNetWork();

    boolean isInternetConnected();

    String encrypt(String inStr);

    /**
     * The result code arrives through the callback, so callers should handle completion there
     * rather than right after this call returns.
     */
    void nativeFileUpload(String url, File file, Callback<Integer> resultCode);

    /**
     * 是否新上传接口
     */
    boolean useNewUploadInterface();

    String getAjxAARVersion();

    File getBackupFileName();

    /**
     * 获取打包构建号
     */
    int getBuildNum();

    /**
     * 获取客户端实验ID
     */
    String getABTest();

    /**
     * 获取上传dump文件目录
     */
    File getUploadCrashDir();

    /**
     * 获取当前城市
     */
    int getCurrentCity();

    /**
     * 获取当前页面信息
     */
    String getCurrentPage();

    /**
     * 获取应用版本号
     */
    String getCurrentVersion();

    String getDic();

    String getDiv();

    /**
     * 获取最大上传尺寸大小,过滤掉过大的文件
     */
    long getUploadMaxSize();

    /**
     * 获取应用版本号
     */
    int getVersionCode();

    /**
     * 获取应用版本名称
     */
    String getVersionName();

    /**
     * 获取客户端类型
     */
    String getClientBizType();

    /**
     * 重启时间控制
     */
    long getCrashTime();

    /**
     * 在短时间内crash次数
     */
    int getCrashLimitCount();



    String getProcessName();

    /**
     * 获取引导字
     */
    String getNavStr();

    File getHeapErrorFile();

    File getOfflineErrorFile();

    /**
     * 获取错误的SO文件存放路径
     */
    File getErrorSoUploadDir();

    /**
     * 获取错误日志路径
     */
    File getPluginInitErrorFile();

    /**
     * 获取hprof路径
     */
    File getDumpHprofDataFile();

    /**
     * Start hook with no arguments; onDumpStartEx further down is the variant that receives
     * thread, throwable and message and returns a boolean.
     */
    void onDumpStart();

    void onDumpEnd();

    /**
     * 获取当前坐标点
     */
    double[] getCurrentPosition();

    /**
     * 获取taobao id
     */
    String getTaobaoID();

    boolean isFirstInstall();

    String getJobName();

    String getPackageType();

    String getTerminal();

    String getLibSoPath();

    String getSoAbi();

    String getSoHotfixPath();

    String getSoHotfixBuildName();

    String getAbi();

    boolean onDumpStartEx(Thread t, Throwable e, String message);

    String getDibv();

    String getDiu();

    String getAdiu();

    String getUploadParamChannel();

    String getUploadParamKey();

    int getUploadParamProduct();

    String getLastUpdateVersion();

    /**
     * Takes the file as its argument, so each file can resolve to its own upload URL.
     */
    String getUploadUrl(File file);

    /**
     * Takes a URL and a file and returns a string, whose meaning the implementation decides.
     */
    String onDumpcrashLimitUpload(String url, File file);

    /**
     * 获取全部插件信息
     */
    List<String> getPlugins();

    /**
     * 是否有离线地图插件
     */
    boolean hasMinimapPlugin();

    boolean showSpaceInsuffDialog();

}
