package com.autonavi.common.tool;

import android.app.Application;

import com.autonavi.common.tool.upload.uploadfile.BaseUploadFile;
import com.valdevia.android.crash.api.Callback;

import java.io.File;
import java.util.List;

/**
 * What the crash log asks of the app: its identity, the files and folders it writes dumps and
 * uploads to, and the calls it makes around a dump and an upload.
 */
public interface IDumpDataSourceControler {
    boolean isForceDumpHeap();
    BaseUploadFile createUploadFile(File file, File[] files);
    String encrypt(String s);
    String getABTest();
    String getAbi();
    String getAdiu();
    Application getApplication();
    File getBackupFileName();
    int getBuildNum();
    int getCheckNetWork();
    String getClientBizType();
    int getCrashLimitCount();
    long getCrashTime();
    int getCurrentCity();
    String getCurrentPage();
    double[] getCurrentPosition();
    File getDebugBackupFileName();
    String getDibv();
    String getDic();
    String getDiu();
    String getDiv();
    File getDumpHprofDataFile();
    File getErrorSoUploadDir();
    String getExternalStoragePath();
    File getHeapErrorFile();
    String getInternalStoragePath();
    String getJobName();
    String getLibSoPath();
    String getNavStr();
    File getOfflineErrorFile();
    String getOperatorName();
    String getPackageType();
    File getPluginInitErrorFile();
    List<String> getPlugins();
    String getProcessName();
    String getSaveDir();
    String getSoAbi();
    String getSoHotfixBuildName();
    String getSoHotfixPath();
    String getTaobaoID();
    String getTerminal();
    String getThreadPoolLog();
    File getUploadCrashDir();
    long getUploadMaxSize();
    String getUploadParamChannel();
    String getUploadParamKey();
    int getUploadParamProduct();
    String getUploadUrl(File file);
    String getVcsInfo();
    int getVersionCode();
    String getVersionName();
    boolean hasMinimapPlugin();
    boolean isDebug();
    boolean isInternetConnected();
    void nativeFileUpload(String s, File file, Callback<Integer> callback);
    void onAddAlc(String s);
    void onDumpEnd();
    void onDumpStart();
    boolean onDumpStartEx(Thread thread, Throwable throwable, String s);
    String onDumpcrashLimitUpload(String s, File file);
    boolean showSpaceInsuffDialog();
    void uploadCrashFile();
    boolean useNewUploadInterface();
    void uploadCrashFile(File file, File[] files);
}
