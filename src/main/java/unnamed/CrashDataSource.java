/*
 * Adapts an ICrashConfig to the IDumpDataSourceControler interface. Most methods forward straight
 * to the stored config on each call, so they reflect its current state rather than a snapshot. The
 * upload paths build a CrashUploadFile that receives this adapter as its source, so the upload
 * sees the same delegated settings. Forcing heap dumps is always answered with false, whatever the
 * config holds.
 */
package unnamed;

import android.app.Application;

import com.autonavi.common.tool.IDumpDataSourceControler;
import com.autonavi.common.tool.upload.uploadfile.BaseUploadFile;
import com.valdevia.android.crash.api.Callback;
import com.valdevia.android.crash.api.ICrashConfig;

import java.io.File;
import java.util.List;

public class CrashDataSource implements IDumpDataSourceControler {
    /**
     * Must be non-null, because every delegating method dereferences it.
     */
    public final ICrashConfig config;
    public CrashDataSource(ICrashConfig crashConfig)
    {

        this.config = crashConfig;
    }

    @Override
    public boolean isForceDumpHeap() {
        // Returns false without consulting the config, so the config cannot request a forced heap
        // dump through this adapter.
        return false;
    }

    @Override
    public BaseUploadFile createUploadFile(File file, File[] files) {
        // The created upload file gets this adapter, not the raw config, as its data source.
        return new CrashUploadFile(file, files, this);
    }

    @Override
    public String encrypt(String s) {
        // Encryption is left entirely to the config.
        return config.encrypt(s);
    }

    @Override
    public String getABTest() {
        return config.getABTest();
    }

    @Override
    public String getAbi() {
        return config.getAbi();
    }

    @Override
    public String getAdiu() {
        return config.getAdiu();
    }

    @Override
    public Application getApplication() {
        return config.getApplication();
    }

    @Override
    public File getBackupFileName() {
        return config.getBackupFileName();
    }

    @Override
    public int getBuildNum() {
        return config.getBuildNum();
    }

    @Override
    public int getCheckNetWork() {
        return config.getCheckNetWork();
    }

    @Override
    public String getClientBizType() {
        return config.getClientBizType();
    }

    @Override
    public int getCrashLimitCount() {
        return config.getCrashLimitCount();
    }

    @Override
    public long getCrashTime() {
        return config.getCrashTime();
    }

    @Override
    public int getCurrentCity() {
        return config.getCurrentCity();
    }

    @Override
    public String getCurrentPage() {
        return config.getCurrentPage();
    }

    @Override
    public double[] getCurrentPosition() {
        return config.getCurrentPosition();
    }

    @Override
    public File getDebugBackupFileName() {
        return config.getDebugBackupFileName();
    }

    @Override
    public String getDibv() {
        return config.getDibv();
    }

    @Override
    public String getDic() {
        return config.getDic();
    }

    @Override
    public String getDiu() {
        return config.getDiu();
    }

    @Override
    public String getDiv() {
        return config.getDiv();
    }

    @Override
    public File getDumpHprofDataFile() {
        return config.getDumpHprofDataFile();
    }

    @Override
    public File getErrorSoUploadDir() {
        return config.getErrorSoUploadDir();
    }

    @Override
    public String getExternalStoragePath() {
        return config.getExternalStoragePath();
    }

    @Override
    public File getHeapErrorFile() {
        return config.getHeapErrorFile();
    }

    @Override
    public String getInternalStoragePath() {
        return config.getInternalStoragePath();
    }

    @Override
    public String getJobName() {
        return config.getJobName();
    }

    @Override
    public String getLibSoPath() {
        return config.getLibSoPath();
    }

    @Override
    public String getNavStr() {
        return config.getNavStr();
    }

    @Override
    public File getOfflineErrorFile() {
        return config.getOfflineErrorFile();
    }

    @Override
    public String getOperatorName() {
        return config.getOperatorName();
    }

    @Override
    public String getPackageType() {
        return config.getPackageType();
    }

    @Override
    public File getPluginInitErrorFile() {
        return config.getPluginInitErrorFile();
    }

    @Override
    public List<String> getPlugins() {
        return config.getPlugins();
    }

    @Override
    public String getProcessName() {
        return config.getProcessName();
    }

    @Override
    public String getSaveDir() {
        return config.getSaveDir();
    }

    @Override
    public String getSoAbi() {
        return config.getSoAbi();
    }

    @Override
    public String getSoHotfixBuildName() {
        return config.getSoHotfixBuildName();
    }

    @Override
    public String getSoHotfixPath() {
        return config.getSoHotfixPath();
    }

    @Override
    public String getTaobaoID() {
        return config.getTaobaoID();
    }

    @Override
    public String getTerminal() {
        return config.getTerminal();
    }

    @Override
    public String getThreadPoolLog() {
        return config.getThreadPoolLog();
    }

    @Override
    public File getUploadCrashDir() {
        return config.getUploadCrashDir();
    }

    @Override
    public long getUploadMaxSize() {
        return config.getUploadMaxSize();
    }

    @Override
    public String getUploadParamChannel() {
        return config.getUploadParamChannel();
    }

    @Override
    public String getUploadParamKey() {
        return config.getUploadParamKey();
    }

    @Override
    public int getUploadParamProduct() {
        return config.getUploadParamProduct();
    }

    @Override
    public String getUploadUrl(File file) {
        // The URL is chosen per file by passing the file through to the config.
        return config.getUploadUrl(file);
    }

    @Override
    public String getVcsInfo() {
        return config.getVcsInfo();
    }

    @Override
    public int getVersionCode() {
        return config.getVersionCode();
    }

    @Override
    public String getVersionName() {
        return config.getVersionName();
    }

    @Override
    public boolean hasMinimapPlugin() {
        return config.hasMinimapPlugin();
    }

    @Override
    public boolean isDebug() {
        return config.isDebug();
    }

    @Override
    public boolean isInternetConnected() {
        return config.isInternetConnected();
    }

    @Override
    public void nativeFileUpload(String s, File file, Callback<Integer> callback) {
        // The callback goes to the config unchanged, and this adapter does not observe the upload
        // result.
        config.nativeFileUpload(s, file, callback);
    }

    @Override
    public void onAddAlc(String s) {
        config.onAddAlc(s);
    }

    @Override
    public void onDumpEnd() {
        config.onDumpEnd();
    }

    @Override
    public void onDumpStart() {
        config.onDumpStart();
    }

    @Override
    public boolean onDumpStartEx(Thread thread, Throwable throwable, String s) {
        // The config's boolean answer is returned unchanged to the dump caller.
        return config.onDumpStartEx(thread, throwable, s);
    }

    @Override
    public String onDumpcrashLimitUpload(String s, File file) {
        return config.onDumpcrashLimitUpload(s, file);
    }

    @Override
    public boolean showSpaceInsuffDialog() {
        return config.showSpaceInsuffDialog();
    }

    /**
     * 手动上传upload目录下最近修改的崩溃文件
     */
    @Override
    public void uploadCrashFile() {
        // Reads the directory through getUploadCrashDir, so it follows the config's value. A
        // missing path, a non-directory or an empty listing uploads nothing.
        File uploadFilePath = getUploadCrashDir();
        if(uploadFilePath!=null && uploadFilePath.exists()&& uploadFilePath.isDirectory()){
            File[] files = uploadFilePath.listFiles();
            if(files!=null && files.length>0){
                // Picks the entry with the latest lastModified; on a tie the earlier one in
                // listFiles order is kept, and File does not specify that order. Example: modified
                // times 100, 300, 300 select the second entry. The listing can include
                // subdirectories as well as files.
                File uploadFile = files[0];
                for (File f : files) {
                    if(f.lastModified()>uploadFile.lastModified()){
                        uploadFile = f;
                    }
                }
                // Only that one entry is uploaded, passed both as the main file and as the sole
                // member of the file array.
                new CrashUploadFile(uploadFile, new File[]{uploadFile}, this).uploadFile();
            }
        }
    }

    @Override
    public boolean useNewUploadInterface() {
        return config.useNewUploadInterface();
    }

    @Override
    public void uploadCrashFile(File file, File[] files) {
        // Unlike the no-argument overload, this uploads exactly the given file and set without
        // scanning the upload directory.
        new CrashUploadFile(file, files, this).uploadFile();
    }
}
