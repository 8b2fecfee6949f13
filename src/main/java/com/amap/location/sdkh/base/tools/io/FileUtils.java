/*
 * Static helpers for files on disk: an uppercase hex MD5 digest, whole-text and whole-byte writes,
 * reads that return null, an empty list or partial data instead of throwing, breadth-first
 * deletion of whole trees or of files past an age limit, and zip extraction that refuses entries
 * resolving outside the target directory. Two mutable static storage paths are shared process-wide
 * through plain getters and setters. Reads, writes and extraction close their streams through
 * IOUtils.closeQuietly, so a failed close never reaches the caller.
 */
package com.amap.location.sdkh.base.tools.io;

import com.amap.location.sdkh.base.LocationGlobal;
import com.amap.location.sdkh.base.tools.log.LogUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtils {
    /**
     * Both storage paths start with the same relative default and keep it until a setter replaces
     * it; the setters accept any value, including null.
     */
    private static String sInnerStoragePath = "sdcard/";
    private static String sExternalStoragePath = "sdcard/";

    //获取固定的文件夹
    private static final String BASE_PATH = "amaplocation";

    /**
     * Returns an empty string, not an exception, when the MD5 algorithm is unavailable; otherwise
     * the result is always 32 hex characters.
     */
    public static String MD5(byte[] entry) {
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e2) {
        }
        if (md5 == null) {
            return "";
        }
        byte[] digest = md5.digest(entry);
        StringBuilder hexValue = new StringBuilder();
        for (byte b : digest) {
            // The formatter treats a negative Byte as unsigned, so a byte of -1 becomes "FF" and
            // 10 becomes "0A", always two digits.
            hexValue.append(String.format("%02X", Byte.valueOf(b)));
        }
        return hexValue.toString().toUpperCase();
    }

    public static boolean appendToFile(String str, File file) {
        return writeToFile(str, file, true);
    }

    /**
     * 同步操作，建议在子线程中调用
     */
    public static boolean deleteFileOrDir(File file) {
        // Unlike deleteFileOrDirDep, a null argument throws here because nothing checks it first.
        if (!file.exists()) {
            return true;
        }
        if (file.isFile()) {
            return file.delete();
        }
        List<File> dirs = new ArrayList<>();
        List<File> tempList = new ArrayList<>();
        tempList.add(file);
        // Breadth-first walk: files are deleted as soon as they are found, and every directory is
        // recorded in dirs in discovery order, so each parent comes before its children.
        do {
            File head = tempList.remove(0);
            dirs.add(head);
            File[] fileList = head.listFiles();
            if (fileList != null && fileList.length > 0) {
                for (File temp : fileList) {
                    if (temp.isDirectory()) {
                        tempList.add(temp);
                    } else if (temp.exists() && !temp.delete()) {
                        // Returning early leaves the tree partly deleted.
                        return false;
                    }
                }
            }
        } while (tempList.size() > 0);
        // Walking dirs backwards deletes children before their parents; for a/ containing b/, dirs
        // is [a, b], so b is removed first and a is empty when its turn comes.
        for (int i = dirs.size() - 1; i >= 0; i--) {
            File dir = dirs.get(i);
            if (dir.exists() && !dir.delete()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 删除文件或文件夹，子项交给 deleteFileOrDir 删除
     */
    public static boolean deleteFileOrDirDep(File f) {
        // A null or missing target counts as already deleted.
        if (f == null || !f.exists()) {
            return true;
        }

        if (f.isFile()) {
            return f.delete();
        }

        File[] subList = f.listFiles();
        if (subList != null) {
            for (File sub : subList) {
                // Each child, file or subtree, goes through deleteFileOrDir; the first failure
                // stops the loop and leaves the rest in place.
                if (!deleteFileOrDir(sub)) {
                    return false;
                }
            }
        }

        return f.delete();
    }

    public static boolean deleteOvertimeFile(File file, long currentTime, long interval) {
        if (file == null || !file.isFile()) {
            return false;
        }

        // Deletes only when the age strictly exceeds the interval: with currentTime 10000,
        // lastModified 4000 and interval 5000, the age 6000 qualifies, while an age of exactly
        // 5000 does not.
        if (currentTime - file.lastModified() > interval) {
            return file.delete();
        }

        return false;
    }

    public static boolean deleteOvertimeFileOrDir(File file, long interval) {
        if (!file.exists()) {
            return true;
        }
        // One timestamp is taken for the whole walk, so every file is judged against the same
        // moment however long the traversal takes.
        long currentTime = System.currentTimeMillis();
        if (file.isFile()) {
            return deleteOvertimeFile(file, currentTime, interval);
        }
        List<File> tempList = new ArrayList<>();
        tempList.add(file);
        do {
            File head = tempList.remove(0);
            File[] fileList = head.listFiles();
            if (fileList != null && fileList.length > 0) {
                for (File temp : fileList) {
                    if (temp.isDirectory()) {
                        tempList.add(temp);
                    } else if (temp.isFile()) {
                        // Per-file results are ignored, and directories themselves are never
                        // removed, even once empty.
                        deleteOvertimeFile(temp, currentTime, interval);
                    }
                }
            }
        } while (tempList.size() > 0);
        // A directory walk always reports true, whatever happened to the individual files.
        return true;
    }

    public static String getExternalStoragePath() {
        return sExternalStoragePath;
    }

    public static String getInnerStoragePath() {
        return sInnerStoragePath;
    }

    /**
     * 复制文件
     */
    private static void outPutStream(File deskFile, ZipInputStream is) throws Exception {
        FileOutputStream fos = new FileOutputStream(deskFile);
        byte[] buff = new byte[1024];
        int length = -1;
        // ZipInputStream.read returns -1 at the end of the current entry, so this copies exactly
        // one entry's data and leaves the stream at the next entry.
        while ((length = is.read(buff)) != -1) {
            fos.write(buff, 0, length);
            fos.flush();
        }
        fos.close();
    }

    public static byte[] readBytes(File file) {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            // IOUtils.readBytes may itself return null on failure, so callers must handle null
            // from either path.
            return IOUtils.readBytes(fis);
        } catch (IOException e) {
        } finally {
            IOUtils.closeQuietly(fis);
        }
        return null;
    }

    public static List<String> readLines(File file) {
        BufferedReader br = null;
        List<String> lines = new ArrayList<>();
        try {
            // A null or missing file gives an empty list; a read error part-way returns the lines
            // read so far.
            if (file != null && file.exists()) {
                br = new BufferedReader(new FileReader(file));
                String line;
                while ((line = br.readLine()) != null) {
                    lines.add(line);
                }
            }
        } catch (IOException e) {
        } finally {
            IOUtils.closeQuietly(br);
        }
        return lines;
    }

    public static String readString(File file) {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            // Text is decoded as UTF-8; null means the file could not be opened or read.
            return IOUtils.readString(fis);
        } catch (IOException e) {
        } finally {
            IOUtils.closeQuietly(fis);
        }
        return null;
    }

    public static void setExternalStoragePath(String path) {
        sExternalStoragePath = path;
    }

    public static void setInnerStoragePath(String path) {
        sInnerStoragePath = path;
    }

    /**
     * 解压 zip 到目标目录，拒绝目标目录之外的条目；出现异常时只记录日志
     */
    public static void unZipFolder(String zipFilePath, String extractTargetDirectory, boolean override) {
        ZipInputStream is = null;
        try {
            is = new ZipInputStream(new FileInputStream(zipFilePath));
            ZipEntry entry;
            while ((entry = is.getNextEntry()) != null) {
                String entryName = entry.getName();
                File extractedFile = new File(extractTargetDirectory, entryName);

                // Both sides are canonicalized so that ".." segments and symbolic links are
                // resolved before the prefix check.
                String canonicalPath = extractedFile.getCanonicalPath();
                String desktinationPath = new File(extractTargetDirectory).getCanonicalPath();
                // The trailing separator stops a sibling such as "out2" from passing as inside
                // "out", and it also rejects an entry that resolves to the target directory
                // itself.
                if (!canonicalPath.startsWith(desktinationPath + File.separator)) {
                    // The exception is caught below and only logged, so extraction stops at this
                    // entry and earlier entries stay on disk.
                    throw new SecurityException("非法路径: " + canonicalPath);
                }

                if (entry.isDirectory()) {
                    extractedFile.mkdirs();
                } else {
                    if (LocationGlobal.DEBUG) {
                        LogUtils.d("ZipUtils", extractTargetDirectory + File.separator + entryName);
                    }
                    // An existing file is overwritten only when override is true; otherwise the
                    // entry's data is skipped, because getNextEntry moves past whatever was not
                    // read.
                    if (!extractedFile.exists()) {
                        if (LocationGlobal.DEBUG) {
                            LogUtils.d("ZipUtils", "Create the file:" + extractTargetDirectory + File.separator + entryName);
                        }
                        //如果指定文件的目录不存在,则创建之.
                        //防止由于zip包文件顺序问题,导致文件目录未创建时触发FileNotFoundException.
                        File parent = extractedFile.getParentFile();
                        parent.mkdirs();
                        extractedFile.createNewFile();
                        outPutStream(extractedFile, is);
                    } else {
                        if (override) {
                            outPutStream(extractedFile, is);
                        }
                    }
                }
            }
            is.close();
        } catch (Exception e) {
            // Every failure, including a rejected path, ends in a debug log only; the caller gets
            // no signal.
            LogUtils.d(e);
        } finally {
            IOUtils.closeQuietly(is);
        }
    }

    public static boolean writeToFile(String str, File file, boolean isAppend) {
        if (file == null) {
            return false;
        }
        FileWriter fw = null;
        try {
            // FileWriter encodes with the platform default charset, and isAppend chooses between
            // appending and truncating.
            fw = new FileWriter(file.getAbsolutePath(), isAppend);
            fw.write(str);
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            IOUtils.closeQuietly(fw);
        }
    }

    public static boolean writeToFile(byte[] bytes, File file, boolean isAppend) {
        if (file == null) {
            return false;
        }
        FileOutputStream fos = null;
        try {
            // Bytes are written as given; a null array throws inside the try and yields false.
            fos = new FileOutputStream(file.getAbsolutePath(), isAppend);
            fos.write(bytes);
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            IOUtils.closeQuietly(fos);
        }
    }
}
