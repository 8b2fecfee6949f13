/*
 * Decides whether the ASR model must be fetched by comparing the pushed version with the one saved
 * in SharedPreferences. A saved folder is reused when the version matches and the folder exists;
 * otherwise the zip is downloaded and unzipped on an AsyncTask. A successful download records the
 * version and folder path, and every outcome that yields a folder reports it to the listener.
 * mIsModelDownloading keeps a second download from starting while one runs.
 */
package com.alibaba.security.plugin.asr.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.alibaba.security.plugin.asr.OnModelDownloadListener;
import com.alibaba.security.plugin.asr.utils.FileUtils;

import java.io.File;

/**
 * 声音算法模型下载
 *
 */
public class CroAsrModelDownloadManager extends BaseModelDownloadManager {

    /**
     * Set at the start of downloadModel and cleared on each finishing path, so a config that
     * arrives mid-download is accepted without new work.
     */
    private boolean mIsModelDownloading;

    // 用于存储下载的模型地址
    private final String mAsrModelZipDownloadPath;

    private final SharedPreferences mSharedPreferences;
    // 模型版本号
    private static final String KEY_LRC_SDK_SHARED_PREF_ASR_MODEL_VERSION = "key_wukong_sdk_shared_pref_asr_model_version";
    // 模型保存地址
    private static final String KEY_LRC_SDK_SHARED_PREF_ASR_MODEL_PATH = "key_wukong_sdk_shared_pref_asr_model_path";

    public CroAsrModelDownloadManager(Context context, OnModelDownloadListener listener) {
        super(context, listener);
        mSharedPreferences = context.getSharedPreferences("wukong_sdk", Context.MODE_PRIVATE);
        // Models live in a cro_asr folder under the external cache dir, and the path ends with a
        // separator.
        String externalCacheAbsolutePath = context.getExternalCacheDir().getAbsolutePath();
        mAsrModelZipDownloadPath = externalCacheAbsolutePath + File.separator + "cro_asr" + File.separator;
    }

    /**
     * 开启下载
     */
    private void doDownloadModel(String downloadUrl, String version, String oldModelPath) {
        mIsModelDownloading = true;
        SdkModelDownloadTask sdkModelDownloadTask = new SdkModelDownloadTask();
        sdkModelDownloadTask.execute(downloadUrl, version, oldModelPath);
    }

    /**
     * 下载成功
     *
     * @param version   版本号
     * @param modelPath 模型路径
     */
    private void doDownloadModelSuccess(String version, String modelPath) {
        // The listener is told first, and preferences are written afterwards; commit writes them
        // synchronously.
        mOnModelDownloadListener.onDownloadSucceed(modelPath);
        SharedPreferences.Editor sharedPreferencesEdit = mSharedPreferences.edit();
        sharedPreferencesEdit.putString(KEY_LRC_SDK_SHARED_PREF_ASR_MODEL_VERSION, version);
        sharedPreferencesEdit.putString(KEY_LRC_SDK_SHARED_PREF_ASR_MODEL_PATH, modelPath);
        sharedPreferencesEdit.commit();
        reportLog(DOWNLOAD_SUCCESS, "download all model success");
    }

    /**
     * 解压服务端下发的模型
     *
     * @param filePath 模型压缩包路径
     */
    private String unZipModel(String filePath) {
        return FileUtils.unZip(filePath, mAsrModelZipDownloadPath, true);
    }

    /**
     * 使用旧的模型
     *
     * @param oldModelPath 模型路径
     */
    private boolean useOldModel(String oldModelPath) {
        // Fallback used when no URL is given or a download fails: it succeeds only if the saved
        // path exists, and it clears the downloading flag either way.
        if (FileUtils.isFileExist(oldModelPath)) {
            mOnModelDownloadListener.onDownloadSucceed(oldModelPath);
            reportLog(DOWNLOAD_SUCCESS, "use old model");
            mIsModelDownloading = false;
            return true;
        } else {
            mIsModelDownloading = false;
            reportLog(DOWNLOAD_ERROR, "config data is empty and old model is empty");
        }
        return false;
    }

    /**
     * 模型下载
     *
     * @param asrConfigData 模型配置 必须包含下载链接
     */
    public boolean downloadModel(final AsrConfigData asrConfigData) {
        if (mIsModelDownloading) {
            return true;
        }

        mIsModelDownloading = true;
        // Empty string when nothing has been saved yet.
        String oldModelPath = mSharedPreferences.getString(KEY_LRC_SDK_SHARED_PREF_ASR_MODEL_PATH, "");
        if (asrConfigData != null && !TextUtils.isEmpty(asrConfigData.getMu())) {
            String version = asrConfigData.getV();
            String savedVersion = mSharedPreferences.getString(KEY_LRC_SDK_SHARED_PREF_ASR_MODEL_VERSION, "");
            // A missing or different saved version triggers a download, and so does a matching
            // version whose folder is gone; a matching version with its folder present is reported
            // at once. Example: saved 1.0 with pushed 1.1 downloads, while saved 1.1 with pushed
            // 1.1 and the folder present skips the download.
            if (TextUtils.isEmpty(savedVersion) || !savedVersion.equals(version)) {
                doDownloadModel(asrConfigData.getMu(), version, oldModelPath);
            } else {
                // 本地已记录同版本模型，判断之前的模型是否存在。
                if (!FileUtils.isFileExist(oldModelPath)) {
                    doDownloadModel(asrConfigData.getMu(), version, oldModelPath);
                } else {
                    mIsModelDownloading = false;
                    reportLog(DOWNLOAD_SUCCESS, "local has model");
                    mOnModelDownloadListener.onDownloadSucceed(oldModelPath);
                }
            }
        } else {
            // Without a URL, the result is whether an old model could be reused.
            return useOldModel(oldModelPath);
        }

        // True means a download started or a local model was reported, not that the model is
        // ready.
        return true;
    }

    /**
     * Parameters are passed in order as URL, version and old model path; doInBackground runs off
     * the main thread, and onPostExecute reports the outcome on the main thread.
     */
    public class SdkModelDownloadTask extends AsyncTask<String, String, String> {
        private String version;
        private String oldModelPath;

        private SdkModelDownloadTask() {
        }

        @Override
        public String doInBackground(String... strings) {
            String downloadUrl = strings[0];
            this.version = strings[1];
            this.oldModelPath = strings[2];
            // Every download writes to the same asr.zip.
            String modelZipSavePath = mAsrModelZipDownloadPath + File.separator + "asr.zip";
            String modelSavedPath = doDownloadSdkModel(downloadUrl, modelZipSavePath);
            if (TextUtils.isEmpty(modelSavedPath)) {
                return null;
            }
            // The old folder is deleted only when unzip gives a non-empty folder different from
            // it, so a failed unzip keeps the previous model usable.
            String modelFolder = unZipModel(modelSavedPath);
            // 解压成功后清除另一目录下的历史模型
            if (!TextUtils.isEmpty(modelFolder) && !modelFolder.equals(oldModelPath)) {
                FileUtils.delete(oldModelPath);
            }
            return modelFolder;
        }

        @Override
        public void onPostExecute(String asrModelFolderSaved) {
            super.onPostExecute(asrModelFolderSaved);
            // The flag is cleared before reporting, and an empty result falls back to the saved
            // model through useOldModel.
            mIsModelDownloading = false;
            if (!TextUtils.isEmpty(asrModelFolderSaved)) {
                doDownloadModelSuccess(version, asrModelFolderSaved);
            } else {
                reportLog(DOWNLOAD_ERROR, "file unzip fail");
                useOldModel(oldModelPath);
            }
        }
    }
}
