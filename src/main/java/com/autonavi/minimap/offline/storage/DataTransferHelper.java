/*
 * Moves offline map data to a new storage directory and reports the outcome to a JS callback.
 * transferData stores the activity and callback, points both the engine config and OfflineConfig
 * at the new location, shows the progress dialog at 0%, then asks the native download manager to
 * switch directories with this object as observer. Progress events update the dialog text, and the
 * finished or failed event sends the result to JS and dismisses the dialog. Each transferData call
 * overwrites the stored callback and activity, so only the latest caller receives results.
 */
package com.autonavi.minimap.offline.storage;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.autonavi.jni.offlinesdk.IDownloadManager;
import com.autonavi.jni.offlinesdk.IOfflineSwitchDirPathObserver;
import com.autonavi.jni.offlinesdk.OfflineConfig;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.autonavi.minimap.offline.OfflineNativeSdk;
import com.autonavi.minimap.offline.map.inter.OfflineLogUtil;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.EngineConfig;

/**
 * 离线切换数据存储路径辅助类
 *
 */

public class DataTransferHelper implements IOfflineSwitchDirPathObserver {
    /**
     * Set by transferData; when null, results are silently dropped.
     */
    private JsFunctionCallback mCallback;
    /**
     * Created lazily on the first in-range progress and kept after dismiss, so a later transfer
     * reuses the same dialog.
     */
    private OfflineStorageProgressDlg mCopyDataDialog;
    private Activity mActivity;

    /**
     * 回调JS接口
     * @param result
     * @param errCode
     */
    private void callbackResult(boolean result, int errCode) {
        if (mCallback == null) {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            // Sent to JS as 1 or 0 rather than a boolean.
            obj.put("result", result ? 1 : 0);
            obj.put("errCode", errCode);
        } catch (JSONException e) {
            /* no-op */
        }
        mCallback.callback(obj);
    }

    /**
     * 显示拷贝离线数据弹窗
     * @param progress
     */
    private void showCopyDataDialog(int progress) {
        // Progress outside 0..100 is ignored, and nothing is shown once the activity is finishing,
        // so a late progress event cannot open a dialog on a closing screen.
        if (progress < 0 || progress > 100 || mActivity == null || mActivity.isFinishing()) {
            return;
        }

        if (mCopyDataDialog == null) {
            mCopyDataDialog = new OfflineStorageProgressDlg(mActivity);
            mCopyDataDialog.setCancelable(false);
            mCopyDataDialog.setCanceledOnTouchOutside(false);
        }

        String strprogress;
        // Pads to three digit widths so the text length stays steady: 5 gives "  5%", 42 gives "
        // 42%", 100 gives "100%".
        if (progress < 10) {
            strprogress = "  " + progress + "%";
        } else if (progress < 100) {
            strprogress = " " + progress + "%";
        } else {
            strprogress = progress + "%";
        }
        mCopyDataDialog.setMessage("" + strprogress);

        // Shown only once; later progress events just replace the message.
        if (!mCopyDataDialog.isShowing()) {
            mCopyDataDialog.show();
        }
    }

    @Override
    public void onSwitchDirPathFailed(int errCode) {
        OfflineLogUtil.debug("DataTransferHelper onSwitchDirPathFailed，errCode=" + errCode);
        // The JS result is sent before the dialog is dismissed, and the error code is passed
        // through unchanged.
        callbackResult(false, errCode);
        if (mCopyDataDialog != null) {
            mCopyDataDialog.dismiss();
        }
    }

    @Override
    public void onSwitchDirPathFinished() {
        OfflineLogUtil.debug("DataTransferHelper onSwitchDirPathFinished");
        // Success always reports errCode 0.
        callbackResult(true, 0);
        if (mCopyDataDialog != null) {
            mCopyDataDialog.dismiss();
        }
    }

    @Override
    public void onSwitchDirPathProcessing(int progress) {
        showCopyDataDialog(progress);
    }

    public void transferData(@NonNull Activity activity, @NonNull String path, @Nullable JsFunctionCallback callback) {
        mCallback = callback;
        mActivity = activity;
        // The engine config gets the path with every separator + "autonavi" + offline directory
        // name segment removed, while OfflineConfig keeps the full path.
        OfflineConfig offlineConfig = OfflineNativeSdk.getInstance().getOfflineConfig();
        //设置离线目录
        EngineConfig.getInstance().setPath(EngineConfig.PathType.OFFLINE, path.replace(File.separator + "autonavi" + EngineConfig.PathType.OFFLINE.getDirName(), ""));
        if (offlineConfig != null) {
            offlineConfig.OfflineDataPath = path;
        }

        // Shown before the switch starts so progress is visible at once.
        showCopyDataDialog(0);

        IDownloadManager downloadManager = OfflineNativeSdk.getInstance().getDownloadManager();
        if (downloadManager != null) {
            // Progress, completion and failure come back through the three observer methods above.
            downloadManager.switchDir2Target(path, this);
        } else {
            // Without a download manager no switch runs, so the result is reported here and the
            // dialog is closed.
            callbackResult(false, 0);
            if (mCopyDataDialog != null) {
                mCopyDataDialog.dismiss();
            }
        }
    }
}
