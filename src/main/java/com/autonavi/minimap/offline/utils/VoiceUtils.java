/*
 * Helpers for offline voice packages: one takes the last path segment of a string, the other reads
 * a whole file into a String. Both return null on bad input instead of throwing.
 */
package com.autonavi.minimap.offline.utils;

import android.text.TextUtils;

import com.amap.api.services.support.StreamCopyUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 离线语音包工具类
 */
public class VoiceUtils {

    /**
     * 生成语音包的存储路径
     */
    public static String generateDataPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        // The slash is kept in the result, so "/sdcard/voice/pack.dat" gives "/pack.dat", while a
        // path with no slash gives null.
        int lastIndexOf = path.lastIndexOf("/");
        return lastIndexOf == -1 ? null : path.substring(lastIndexOf);
    }

    /**
     * 从本地文件读取语音包数据
     */
    public static String readDataFromFile(File file) {
        if (file == null || !file.isFile() || !file.exists()) {
            return null;
        }
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            ByteArrayOutputStream byteArrayOutputStream = null;
            byte[] toByteArray;
            try {
                byteArrayOutputStream = new ByteArrayOutputStream();
                StreamCopyUtils.copy(fileInputStream, byteArrayOutputStream);
                toByteArray = byteArrayOutputStream.toByteArray();
            } finally {
                StreamCopyUtils.closeQuietly(byteArrayOutputStream);
            }
            // Bytes are decoded with the platform default charset, and an IOException while
            // opening or copying yields null.
            return new String(toByteArray);
        } catch (IOException unused) {
            return null;
        } finally {
            StreamCopyUtils.closeQuietly(fileInputStream);
        }
    }
}
