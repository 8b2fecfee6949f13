/*
 * Shared download helper that opens an HTTP GET, streams the body to a file and logs outcomes,
 * leaving subclasses to decide when to download and what to do with the file. It holds the
 * listener, the context and a data id set by the plugin.
 */
package com.alibaba.security.plugin.asr.download;

import android.content.Context;
import android.util.Log;

import com.alibaba.security.ccrc.common.log.Logging;
import com.alibaba.security.plugin.asr.OnModelDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 模型下载管理基类 ,用于处理下载
 *
 */
public abstract class BaseModelDownloadManager {

    private static final String TAG = "BaseModelDownloadManager";

    /**
     * Status codes for reportLog; only DOWNLOAD_ERROR logs at error level, and every other value
     * logs at debug level.
     */
    public static final int DOWNLOADING = 0;

    public static final int DOWNLOAD_ERROR = -1;

    public static final int DOWNLOAD_SUCCESS = 1;

    // 模型下载监听
    public OnModelDownloadListener mOnModelDownloadListener;

    // 业务场景下dataId
    public String mCurrentDataId;
    public Context mContext;

    public BaseModelDownloadManager(Context context, OnModelDownloadListener listener) {
        this.mContext = context;
        this.mOnModelDownloadListener = listener;
    }

    public HttpURLConnection createConnection(String downloadUrl) throws Exception {
        URL url = new URL(downloadUrl);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setDoInput(true);
        connection.setRequestMethod("GET");
        // Read timeout is 30 s and connect timeout 50 s. connect() runs here, so callers get an
        // opened connection, and connection failures surface as exceptions from this method.
        connection.setReadTimeout(30 * 1000);
        connection.setConnectTimeout(50 * 1000);
        connection.connect();
        return connection;
    }

    /**
     * 下载模型文件
     *
     * @param sdkModelUrl      模型所在服务器地址
     * @param modelZipSavePath 模型保存地址
     * @return 模型保存地址
     */
    public String doDownloadSdkModel(String sdkModelUrl, String modelZipSavePath) {
        // The absolute path of the saved file is returned only on HTTP 200; any other status or
        // any exception is logged with status -1 and yields null, which callers treat as failure.
        try {
            HttpURLConnection urlConnection = createConnection(sdkModelUrl);
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                File savePathFile = new File(modelZipSavePath);
                // Parent directories are created on demand, and the stream replaces any existing
                // file at the path.
                if (!savePathFile.getParentFile().exists()) {
                    savePathFile.getParentFile().mkdirs();
                }
                FileOutputStream fileOutputStream = new FileOutputStream(savePathFile);
                InputStream inputStream = urlConnection.getInputStream();
                // Copies in 4 KB chunks until read returns -1.
                byte[] buffer = new byte[1024 * 4];
                int readLen;
                while ((readLen = inputStream.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, readLen);
                }
                fileOutputStream.flush();
                fileOutputStream.close();
                urlConnection.disconnect();
                return savePathFile.getAbsolutePath();
            } else {
                urlConnection.disconnect();
                reportLog(-1, "model download fail,response code is " + urlConnection.getResponseCode() + " " + sdkModelUrl);
            }

        } catch (Exception e) {
            reportLog(-1, "model download fail: " + sdkModelUrl + " exp is: " + Log.getStackTraceString(e));
        }
        return null;
    }

    /**
     * 打印下载状态日志
     *
     * @param downloadStatus 下载状态 (-1 失败，1 成功)
     * @param msg            打印详情
     */
    public void reportLog(int downloadStatus, String msg) {
        if (downloadStatus == DOWNLOAD_ERROR) {
            Logging.e(TAG, "downloadStatus:" + downloadStatus + " msg:" + msg);
        } else {
            Logging.d(TAG, "downloadStatus:" + downloadStatus + " msg:" + msg);
        }
    }

    public void setDataID(String dataId) {
        this.mCurrentDataId = dataId;
    }
}
