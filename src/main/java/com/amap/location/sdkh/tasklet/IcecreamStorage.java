/*
 * Handles the file side of plugins: the plugin folders under inner storage, md5 checks of
 * downloaded files, file copying, zip extraction and a crash black list. The black list is one
 * string in key-value storage, made of type_md5 keys joined by &. Its three methods are
 * synchronized on the class, so read-then-save updates do not interleave.
 */
package com.amap.location.sdkh.tasklet;

import com.amap.location.sdkh.base.LocationGlobal;
import com.amap.location.sdkh.base.common.KVHelper;
import com.amap.location.sdkh.base.tools.common.TextUtils;
import com.amap.location.sdkh.base.tools.io.FileUtils;
import com.amap.location.sdkh.base.tools.io.IOUtils;
import com.amap.location.sdkh.base.tools.log.LogUtils;
import com.amap.location.sdkh.base.tools.security.SecurityUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class IcecreamStorage {

    private static final String TAG = "icecream_storage";
    private static final String SP_KEY_APPP_BLACK_LIST = "icecream_app_black_list";


    /**
     * Each path getter builds its path once and caches it. If building throws, the cache stays
     * empty and the next call tries again. The d and r folders sit inside the root icecream
     * folder.
     */
    public static String getPluginsDecryptPath() {
        if (TextUtils.isEmpty(mPluginsDecryptPath)) {
            try {
                mPluginsDecryptPath = FileUtils.getInnerStoragePath() + "/icecream/d";
            } catch (Throwable t) {
                mPluginsDecryptPath = "";
            }
        }
        return mPluginsDecryptPath;
    }

    public static String getPluginsRunPath() {
        if (TextUtils.isEmpty(mPluginsRunPath)) {
            try {
                mPluginsRunPath = FileUtils.getInnerStoragePath() + "/icecream/r";
            } catch (Throwable t) {
                mPluginsRunPath = "";
            }
        }
        return mPluginsRunPath;
    }

    public static String getPluginsRootPath() {
        if (TextUtils.isEmpty(mPluginsRootPath)) {
            try {
                mPluginsRootPath = FileUtils.getInnerStoragePath() + "/icecream";
            } catch (Throwable t) {
                mPluginsRootPath = "";
            }
        }
        return mPluginsRootPath;
    }

    private static String mPluginsDecryptPath = "";

    private static String mPluginsRunPath = "";

    private static String mPluginsRootPath = "";

    /**
     * 计算文件的md5
     * @param inputFile  文件
     * @param wantMd5  期望的md5
     * @return true 表示MD5 匹配
     */
    public static boolean checkFileMD5(final File inputFile, final String wantMd5) {
        // A null file or an empty expected md5 fails at once. In debug builds any other file
        // passes without being read.
        if (inputFile == null || TextUtils.isEmpty(wantMd5)) {
            return false;
        }
        if (LocationGlobal.DEBUG) {
            return true;
        }
        InputStream inputStream = null;
        ByteArrayOutputStream outputStream = null;
        try {
            outputStream = new ByteArrayOutputStream(1024);
            inputStream = new FileInputStream(inputFile);
            byte[] buffer = new byte[4096];
            int n;
            while ((n = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, n);
            }
            // The whole file is buffered in memory and its bytes are hashed. equals makes the
            // comparison case-sensitive.
            byte[] digest = outputStream.toByteArray();
            String md5 = SecurityUtils.MD5(digest);
            if (LocationGlobal.DEBUG) {
                LogUtils.d(TAG, "文件名称："+inputFile.getName() + "#md5:" + md5);
            }
            return md5.equals(wantMd5);
        } catch (final Throwable t) {
            if (LocationGlobal.DEBUG) {
                LogUtils.e(TAG, "checkFileMD5 发生异常！", t);
            }
        } finally {
            IOUtils.closeQuietly(outputStream);
            IOUtils.closeQuietly(inputStream);
        }
        // Reached only when reading or hashing threw.
        return false;
    }

    /**
     * Copies in 1 KB chunks. Any exception ends the copy without a report, and both streams are
     * closed in every case.
     */
    public static void copyFile(String srcFilePath, String desFilePath) {
        InputStream in = null;
        FileOutputStream out = null;

        try {
            in = new FileInputStream(srcFilePath);
            out = new FileOutputStream(desFilePath);

            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer, 0, 1024)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
        }catch (Exception e){
        }finally {
            IOUtils.closeQuietly(in);
            IOUtils.closeQuietly(out);
        }
    }

    /**
     * Appends the key unless it is already present as a substring; starting from empty, adding a_x
     * and then b_y stores a_x&b_y.
     */
    public static synchronized void addToBlackList(String pluginType, String md5){
        try {
            String key = pluginType + "_" + md5;
            String blackList = KVHelper.get(SP_KEY_APPP_BLACK_LIST, "");
            if (TextUtils.isEmpty(blackList)){
                KVHelper.save(SP_KEY_APPP_BLACK_LIST, key);
            }else if (!blackList.contains(key)){
                String insertList = blackList + "&" + key;
                KVHelper.save(SP_KEY_APPP_BLACK_LIST, insertList);
            }
        }catch (Throwable t){
            LogUtils.d(t);
        }
    }

    /**
     * Saves an empty string rather than removing the key, which getBlackList treats the same as
     * absent.
     */
    public static synchronized void clearBlackList(){
        KVHelper.save(SP_KEY_APPP_BLACK_LIST, "");
    }

    /**
     * Never returns null: a storage error or an empty value gives an empty string.
     */
    public static synchronized String getBlackList(){
        String blackList = "";
        try {
            blackList = KVHelper.get(SP_KEY_APPP_BLACK_LIST, "");
        }catch (Throwable t){}
        return TextUtils.isEmpty(blackList) ? "" : blackList;
    }

    /**
     * An empty name filter matches every entry, so the whole archive is extracted.
     */
    public static void unZip(String zipPath, String destinationFolder){
        unZip(zipPath, destinationFolder, "");
    }

    /**
     * Extracts the entries whose name contains fileName, or all entries when it is empty, under
     * destinationFolder with their relative paths. Names containing ../ are skipped. An error
     * while writing one file is swallowed and extraction moves on; any other error stops it and is
     * logged.
     */
    public static void unZip(String zip, String destinationFolder, String fileName) {
        FileInputStream fis = null;
        ZipInputStream zis = null;
        try {
            fis = new FileInputStream(zip);
            byte[] buffer = new byte[256];
            zis = new ZipInputStream(fis);
            ZipEntry zipEntry;
            while ((zipEntry = zis.getNextEntry()) != null) {
                String packageName = zipEntry.getName();
                if (packageName.contains("../")){
                    continue;
                }
                if (TextUtils.isEmpty(fileName) || packageName.contains(fileName)) {
                    File tempFile = new File(destinationFolder + File.separator + packageName);
                    // File entries get their parent folders made here, because a zip may list a
                    // file before its folder entry or without one.
                    File tempFileParent = new File(tempFile.getParentFile().getPath());
                    if (zipEntry.isDirectory()) {
                        if (!tempFile.exists()) {
                            tempFile.mkdirs();
                        }
                        zis.closeEntry();
                    } else {
                        int count;
                        if (!tempFileParent.exists()) {
                            tempFileParent.mkdirs();
                        }
                        FileOutputStream fos = new FileOutputStream(tempFile);
                        try {
                            while ((count = zis.read(buffer)) != -1) {
                                fos.write(buffer, 0, count);
                            }
                            fos.flush();
                        }catch (Exception e){
                        }finally {
                            fos.close();
                        }
                        zis.closeEntry();
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.d(e);
        } finally {
            IOUtils.closeQuietly(fis);
            IOUtils.closeQuietly(zis);
        }
    }
}
