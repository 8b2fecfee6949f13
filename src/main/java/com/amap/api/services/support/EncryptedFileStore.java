/*
 * Keeps one lazily created store that AES-encrypts a string through SecurityUtil and writes it to
 * a fixed-name file under the sandbox root directory. The constructor resolves the file once, and
 * save is synchronized, so writes from several threads run one at a time on the shared instance.
 */
package com.amap.api.services.support;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.autonavi.common.utils.DebugConstant;
import com.autonavi.minimap.adiu.util.SecurityUtil;

import java.io.File;

public final class EncryptedFileStore {
    private static final String FILE_NAME = "cf611119a2491fb9519f0ba78b552850";
    public volatile static EncryptedFileStore sInstance;

    public File file;

    public EncryptedFileStore() {

        String dir = SandboxPathProvider.getInstance().getRootDir();
        if (TextUtils.isEmpty(dir)) {
            // With no root directory, file stays null and every later save returns without
            // writing.
            return;
        }

        file = new File(dir, FILE_NAME);
        if (DebugConstant.DEBUG) {
            file.getAbsolutePath();
        }
    }

    public static EncryptedFileStore getInstance() {
        // Double-checked locking: sInstance is volatile, so a thread that skips the lock still
        // sees a fully built instance.
        if (sInstance == null) {
            synchronized (EncryptedFileStore.class) {
                if (sInstance == null) {
                    sInstance = new EncryptedFileStore();
                }
            }
        }
        return sInstance;
    }

    /**
     * 将字符串加密后写入文件中，写入失败时删除文件
     */
    public synchronized void save(@NonNull String content) {
        if (null == file) {
            return;
        }
        if (null == content) {
            return;
        }
        if (TextUtils.equals(content, null)) {
            return;
        }

        content = SecurityUtil.encryptAES(content);
        // An empty encryption result is treated as failure, and nothing is written.
        if (TextUtils.isEmpty(content)) {
            return;
        }

        boolean isDebug = DebugConstant.DEBUG;

        try {
            // A failed write deletes the file; any exception thrown while writing or deleting is
            // caught and dropped.
            if (!FileHelper.write(file, content)) {
                file.getAbsolutePath();
                FileHelper.delete(file);
            }

            if (isDebug) {
                file.getAbsolutePath();
            }
        } catch (Throwable e) {
            e.getMessage();
        }
    }
}
