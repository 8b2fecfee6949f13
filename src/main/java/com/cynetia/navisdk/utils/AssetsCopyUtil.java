/*
 * Copies bundled assets onto the file system. copyAssetsToDirectory walks an asset folder
 * recursively, while copyAssetsFiles copies a given list of relative names; both create target
 * folders and hand each single file to copyFile, which streams the bytes. An IOException stops the
 * work and reaches the caller, and files already copied stay on disk.
 */
package com.cynetia.navisdk.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.amap.api.services.support.TripleConcat;
import com.amap.api.services.support.StringBuilderStarter;
import com.amap.api.services.a.StringAppendHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class AssetsCopyUtil {

    /**
     * 将 assets 目录下的文件或文件夹复制到目标目录
     *
     * @param context   上下文
     * @param assetsDir assets 目录下的路径（文件夹或文件）
     * @param targetDir 目标目录路径
     */
    public static void copyAssetsToDirectory(Context context, String assetsDir, String targetDir) throws IOException {
        AssetManager assetManager = context.getAssets();
        // AssetManager.list gives an empty array for a plain file as well as a missing path, so
        // passing a file name here copies nothing.
        String[] files = assetManager.list(assetsDir);

        if (files == null || files.length == 0) {
            return; // 如果没有文件或目录为空，直接返回
        }

        // The target folder is created only once there is something to copy; the mkdirs result is
        // not checked, so a failure shows up later as an exception from FileOutputStream.
        File targetDirectory = new File(targetDir);
        if (!targetDirectory.exists()) {
            targetDirectory.mkdirs();
        }

        for (String filename : files) {
            // An empty assetsDir means the asset root, so the bare filename is used without a
            // leading slash.
            String assetsPath = assetsDir.isEmpty() ? filename : TripleConcat.concat(assetsDir, "/", filename);
            String targetPath = StringAppendHelper.appendPair(StringBuilderStarter.newBuilder(targetDir), File.separator, filename);

            String[] subFiles = assetManager.list(assetsPath);
            // An entry with children is treated as a folder and recursed into; an empty list marks
            // a file.
            if (subFiles != null && subFiles.length > 0) {
                copyAssetsToDirectory(context, assetsPath, targetPath);
            } else {
                copyFile(context, assetsPath, targetPath);
            }
        }
    }

    /**
     * 将 assets 中的指定文件列表复制到目标目录
     *
     * @param context     上下文
     * @param files       需要复制的文件列表（相对于 assets 目录）
     * @param assetsDir   assets 目录下的基路径（可以为空字符串）
     * @param targetDir   目标目录路径
     */
    public static void copyAssetsFiles(Context context, List<String> files, String assetsDir, String targetDir) throws IOException {
        if (files == null || files.isEmpty()) {
            return; // 如果文件列表为空或 null，直接返回
        }

        File targetDirectory = new File(targetDir);
        if (!targetDirectory.exists()) {
            targetDirectory.mkdirs();
        }

        for (String filename : files) {
            // 构建 assets 中的完整文件路径
            String assetsPath = assetsDir.isEmpty() ? filename : TripleConcat.concat(assetsDir, "/", filename);
            String targetPath = StringAppendHelper.appendPair(StringBuilderStarter.newBuilder(targetDir), File.separator, filename);

            // 确保目标文件的父目录存在
            File targetFile = new File(targetPath);
            // Names in the list may contain subfolders, so each file's own parent is created, not
            // just targetDir.
            File parentDir = targetFile.getParentFile();
            if (parentDir != null && !parentDir.exists()) {
                parentDir.mkdirs();
            }

            // 复制文件
            copyFile(context, assetsPath, targetPath);
        }
    }

    /**
     * 复制单个文件
     */
    private static void copyFile(Context context, String assetsPath, String targetPath) throws IOException {
        AssetManager assetManager = context.getAssets();
        InputStream inputStream = null;
        FileOutputStream outputStream = null;

        try {
            inputStream = assetManager.open(assetsPath);
            outputStream = new FileOutputStream(targetPath);

            byte[] buffer = new byte[1024];
            int length;

            // Copies in 1 KB chunks until read returns no more bytes.
            while ((length = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }

            outputStream.flush();
        } finally {
            // Close failures are only printed, so an exception from the copy itself is the one
            // that reaches the caller; each stream has its own try so one failing close does not
            // skip the other.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
