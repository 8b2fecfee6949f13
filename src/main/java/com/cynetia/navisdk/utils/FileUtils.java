/*
 * Static file helpers for Android storage: checking for a subfolder, deleting folder trees,
 * building storage paths, reading assets or files into memory, and unpacking zip archives. Most
 * methods catch their own errors, print them and report failure through a null or false return
 * instead of throwing, while deleteFile declares SecurityException and lets it through. The
 * methods share no state.
 */
package com.cynetia.navisdk.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * <p>类说明 :</p>
 * <ul>
 * <li> 文件操作类</li>
 * </ul>
 */
public class FileUtils {

    /**
     * 判断某个目录下是否存在某个文件夹
     *
     * @param path 文件夹路径
     * @param dir  文件夹名称
     * @return 是否存在
     */
    public static boolean checkDirExists(String path, String dir) {
        File file = new File(path);
        // Only direct children are checked, and the name match is exact and case-sensitive.
        if (!file.exists() || !file.isDirectory()) {
            return false;
        }
        File[] files = file.listFiles();
        for (File f : files) {
            if (f.isDirectory() && f.getName().equals(dir)) {
                return true;
            }
        }
        return false;
    }

    public static boolean deleteFile(File file) throws SecurityException {
        if (null != file) {
            // For a plain file listFiles returns null, so the file goes straight to delete.
            File[] files = file.listFiles();
            //如果 file代表的是一个文件夹，那么就得到文件夹下面的文件绝对路径
            if (file.isDirectory() && files != null) {
                //遍历出所有子文件 得到删除所有子文件的结果
                for (File f : files) {
                    boolean result = deleteFile(f);
                    // Stops at the first child that cannot be deleted and returns false, leaving
                    // the remaining children and the folder in place.
                    if (result == false) {
                        return false;
                    }
                }
            }
            // A folder can only be deleted once empty, which is why its children go first.
            return file.delete();
        } else {
            return false;
        }
    }

    /**
     * 删除文件夹下所有文件
     *
     * @param sDirPath
     */
    public static void deleteFiles(String sDirPath) {
        if (sDirPath == null) {
            return;
        }
        try {
            File file = new File(sDirPath);
            // Unlike deleteFile, this ignores each delete result and also removes the folder
            // itself, not only its contents; the caller gets no sign of what was left.
            if (file.exists() && file.isDirectory()) {
                for (File f : file.listFiles()) {
                    if (f.isDirectory()) {
                        deleteFiles(f.getAbsolutePath());
                    } else {
                        f.delete();
                    }
                }
                file.delete();
            }
        } catch (Throwable e) {
            // Any Throwable, including a SecurityException, ends the walk here after printing.
            e.printStackTrace();
        }
    }

    /**
     * 获取外部存储下 targetPath 目录的绝对路径
     *
     * @param targetPath 目录路径
     * @return 文件夹路径
     */
    public static String getExternalFilesDirPath(Context context, String targetPath) {
        // getExternalFilesDir returns null when external storage is unavailable; this method then
        // returns an empty string, so callers must check for it.
        File dir = context.getExternalFilesDir(targetPath);
        if (dir != null) {
            return dir.getAbsolutePath();
        }
        return "";
    }

    public static String getTtsResourcePath(Context context) {
        // Only builds the path; the tts folder is not created here.
        return context.getFilesDir().getAbsolutePath() + "/tts";
    }


    /**
     * 从assets获取文件
     * @param context
     * @param fileName
     */
    public static byte[] readAssets(Context context, String fileName){

        if(TextUtils.isEmpty(fileName)){
            return null;
        }

        // result stays null on a missing or unreadable asset and on OutOfMemoryError, so null
        // covers both an empty name and a failed read.
        byte[] result = null;
        InputStream is = null;
        ByteArrayOutputStream outPutStream = null;
        try {
            is = context.getAssets().open(fileName);
            outPutStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int length;

            while ((length = is.read(buffer, 0, buffer.length)) > 0) {
                outPutStream.write(buffer, 0, length);
            }

            result = outPutStream.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }catch (OutOfMemoryError e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outPutStream != null) {
                try {
                    outPutStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * 从assets读取文件成string
     *
     * @param mContext
     * @param fileName
     * @return
     */
    public static String readAssetsFile(Context mContext, String fileName) {
        String result = null;
        try (InputStream is = mContext.getAssets().open(fileName)) {

            // The buffer is sized from available() and filled by one read call, then decoded as
            // UTF-8; an IOException, such as a missing asset, leaves result null.
            int size = is.available();

            // Read the entire asset into a local byte buffer.
            byte[] buffer = new byte[size];

            is.read(buffer);

            result = new String(buffer, "UTF-8");

        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 读取文件成byte[]
     *
     * @param filePath 文件绝对路径
     * @return byte[]
     */
    public static byte[] readFile(String filePath) {
        // Returns null for an empty path, a missing file, a directory, or any IOException while
        // reading.
        if (TextUtils.isEmpty(filePath)) return null;
        File file = new File(filePath);
        if (!file.exists() || file.isDirectory()) return null;
        try (FileInputStream fis = new FileInputStream(file);
             ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[1024];
            int n;
            while ((n = fis.read(buffer)) != -1) {
                baos.write(buffer, 0, n);
            }
            return baos.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * @return false when the archive is missing or any entry failed to unpack, so the caller does
     * not go on with missing or truncated files
     */
    public static boolean unZipFile(String zipFileString, String outPathString) {
        ZipInputStream inZip = null;
        // Starts true and turns false only on an error; skipped directory entries and entries
        // outside the output folder do not count as failures.
        boolean unpacked = true;
        try {
            // A null zip or output path throws inside the try and is caught below, yielding false.
            File zipFile = new File(zipFileString);
            if (!zipFile.exists()) {
                return false;
            }
            // The trailing separator makes the prefix test exact: with output /data/x, an entry
            // resolving to /data/xy/f does not start with /data/x/ and is skipped.
            if (!outPathString.endsWith(File.separator)) {
                outPathString += File.separator;
            }
            // Canonical form resolves . and .. segments and symbolic links, so the check compares
            // real locations.
            String outCanonicalPath = new File(outPathString).getCanonicalPath();
            if (!outCanonicalPath.endsWith(File.separator)) {
                outCanonicalPath += File.separator;
            }
            inZip = new ZipInputStream(new FileInputStream(zipFile));
            ZipEntry zipEntry;
            String szName;
            while ((zipEntry = inZip.getNextEntry()) != null) {
                // Each entry has its own try, so a failed entry marks the result false and the
                // loop moves on to the next one.
                try {
                    final int buffer = 4096;
                    byte[] bytes = new byte[buffer];
                    szName = zipEntry.getName();

                    if (zipEntry.isDirectory()) {
                        // 目录条目跳过，父目录在写文件时创建
                        continue;
                    } else {
                        File file = new File(outPathString + szName);
                        // An entry such as ../a.txt resolves outside the output folder and is
                        // skipped without changing the result.
                        if (!file.getCanonicalPath().startsWith(outCanonicalPath)) {
                            // 条目路径不在输出目录内，跳过
                            continue;
                        }
                        // Parent folders are made on demand; if mkdirs fails, opening the file
                        // throws and counts as an entry failure.
                        File parent = new File(file.getParent());
                        if (!parent.exists()) {
                            parent.mkdirs();
                        }
                        //获取文件的输出流
                        FileOutputStream out = new FileOutputStream(file);
                        BufferedOutputStream bos = new BufferedOutputStream(out, buffer);
                        int len;
                        //读取（字节）字节到缓冲区
                        while ((len = inZip.read(bytes, 0, buffer)) != -1) {
                            bos.write(bytes, 0, len);
                        }
                        bos.flush();
                        bos.close();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    unpacked = false;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            unpacked = false;
        } finally {
            // Closing errors are only printed and do not change the returned result.
            if (inZip != null) {
                try {
                    //关闭StreamEntry
                    inZip.closeEntry();
                    //关闭ZipInputStream流
                    inZip.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        return unpacked;
    }
}
