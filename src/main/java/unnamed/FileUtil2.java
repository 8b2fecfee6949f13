/*
 * Static helpers for reading, writing, copying, sizing, unzipping and deleting files, and for
 * choosing the app's storage base path. Most methods fail softly by logging and returning an
 * empty, null, false or partial result instead of throwing. The deletion helpers call each other:
 * deletePath dispatches to deleteFile or deleteDirectory, and deleteDirectory recurses through
 * deleteFile. getBasePath and saveBasePath share one SDK-dependent preference key in the
 * "base_path" store. getBasePath falls back through the stored path, the app external files dir,
 * getExternalStoragePath and getCacheDirectory; it also calls createNoMediaFile on the paths it
 * picks before Android Q.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.autonavi.utils.io.IOUtil;
import com.valdevia.android.localstorage.api.interfaces.ILocalStorageService;
import com.valdevia.global.AMapAppGlobal;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtil2 {

    public static String readFile(File xFile) throws IOException {
        BufferedReader reader = null;
        StringBuilder sb = new StringBuilder();
        // FileReader decodes with the platform default charset.
        reader = new BufferedReader(new FileReader(xFile));
        String tempString = null;
        // readLine strips line terminators and nothing is appended in their place, so a file with
        // lines "ab" and "cd" yields "abcd".
        while ((tempString = reader.readLine()) != null) {
            sb.append(tempString);
        }
        reader.close();

        return sb.toString();
    }
    /**
     * 读取assets中的文件内容到字符串中，失败时返回空字符串
     * @param xPath assets目录下的文件目录，如 assets/543156035337b9b015d5e5eefc4edfb4/config.xml
     */
    public static String readAsset(Context xContext, String xPath) {
        AssetManager assetMgr = xContext.getAssets();
        InputStream is = null;
        // Stays "" unless the whole asset was read, so any read error returns an empty string
        // rather than partial content.
        String str = "";
        try {
            is = assetMgr.open(xPath);
            try (ByteArrayOutputStream boutput = new ByteArrayOutputStream()) {
                byte[] buf = new byte[1024];
                int len;
                while ((len = is.read(buf)) != -1) {
                    boutput.write(buf, 0, len);
                }
                boutput.flush();
                // toString() with no argument decodes the bytes with the platform default charset.
                str = boutput.toString();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    // A failure while closing also discards content that was already read.
                    str = "";
                }
            }
        }

        return str;
    }

	public static boolean deleteFile(String filePath) {
		boolean ret = false;
		File file = new File(filePath);
		// Only regular files are deleted; a directory or a missing path returns false without any
		// change.
		if (file.isFile() && file.exists()) {
			ret = file.delete();
		}
		return ret;
	}

	/**
	 * 递归获取目录下的所有文件；路径不是目录时返回只包含该路径本身的列表。
	 */
	public static List<File> listFilesRecursive(String xDirPath) {
		File dirFile = new File(xDirPath);
		List<File> ret = new ArrayList<>();
		// A missing path is not a directory either, so it is returned as a one-element list even
		// though nothing exists there.
		if (!dirFile.isDirectory()) {
			ret.add(dirFile);
		} else {
			// Only leaf files reach the result; directories themselves are never added, and an
			// empty directory contributes nothing.
			File[] files = dirFile.listFiles();
			// listFiles returns null when the directory cannot be listed, which yields an empty
			// list for that branch.
			if (files == null) {
				return ret;
			}
			for (File f : files) {
				ret.addAll(listFilesRecursive(f.getAbsolutePath()));
			}
		}
		return  ret;
	}

    public static String getExternalStorageState() {
        String externalStorageState;
        try {
            externalStorageState = Environment.getExternalStorageState();
        } catch (Exception e) {
            Logger7.logException(e);
            // Returning "" instead of null lets callers call equals on the result without a null
            // check.
            externalStorageState = "";
        }

        return externalStorageState;
    }

    public static void copyFile(File sourceFile, File targetFile) throws IOException {
        // 新建目标目录
        if (sourceFile.isDirectory()) {
            // mkdir creates a single level, so the target's parent must already exist.
            if (!targetFile.exists()) {
                targetFile.mkdir();
            }

            String[] files = sourceFile.list();
            if (files == null) {
                return;
            }

            // Recurses with matching child paths; copying dir a containing x into b produces b/x.
            for (String file: files) {
                File temp = new File(sourceFile, file);
                File feile = new File(targetFile, file);
                copyFile(temp, feile);
            }
        } else {
            // A file copied onto an existing directory lands inside it under the source's own
            // name.
            if (targetFile.isDirectory()) {
                targetFile = new File(targetFile.getPath() + File.separator + sourceFile.getName());
            }

            // Clears any previous target so the copy starts from an empty file.
            LoggingFileUtils.delete(targetFile);
            InputStream input = null;
            OutputStream output = null;
            try {
                input = new FileInputStream(sourceFile);
                output = new FileOutputStream(targetFile);
                byte[] buf = new byte[1024];
                int bytesRead;
                while ((bytesRead = input.read(buf)) > 0) {
                    output.write(buf, 0, bytesRead);
                }
            } catch (IOException e) {
                // Stream errors are only logged here; the MD5 check below is what turns a broken
                // copy into an IOException.
                Logger7.logException(e);
            } finally {
                IOUtil.closeQuietly(input);
                IOUtil.closeQuietly(output);
            }

            String filteredFileMD5 = LowerCaseMd5Utils.md5OfFile(sourceFile);
            String copyedFileMD5 = LowerCaseMd5Utils.md5OfFile(targetFile);
            // No exception is thrown when the target's MD5 is null; only a non-null, differing
            // digest counts as a failed copy.
            if (copyedFileMD5 != null && !copyedFileMD5.equals(filteredFileMD5)) {
                throw new IOException();
            }
        }
    }

    public static long getDirSize(@NonNull File xDirFile) {
        long ret = 0;
        File[] files = xDirFile.listFiles();
        if (files != null && files.length > 0) {
            for (File f : files) {
                // Sums file lengths recursively; directory entries add no size of their own, and
                // an unlistable directory counts as 0.
                long v = f.isDirectory() ? getDirSize(f) : f.length();
                ret += v;
            }
        }
        return ret;
    }

    public static long getFileSize(@NonNull File xFile) {
        return xFile.length();
    }

    /**
     * 获取文件或者目录大小
     */
    public static long getSize(File xFileOrDir) {
        long ret = 0;
        // A null or missing path reports size 0 instead of throwing.
        if (xFileOrDir == null || !xFileOrDir.exists()) return ret;

        if (xFileOrDir.isDirectory()) {
            ret = getDirSize(xFileOrDir);
        } else {
            ret = getFileSize(xFileOrDir);
        }

        return ret;
    }
    
    public static String getExternalFilesDirPath() {
        File xRet = null;
        String is_sd_card_mount = getExternalStorageState();
        // 获取SDcard状态，如果已挂载，将数据保存到SDcard
        if (is_sd_card_mount.equals(Environment.MEDIA_MOUNTED)) {
            Application application = AMapAppGlobal.getApplication();
            File path = application.getExternalFilesDir(null);
            String sdRoot = AppConfigs.getSdRoot();
            // A non-null sdRoot adds one subfolder under the app external files dir; mkdir below
            // creates only that last level.
            xRet = sdRoot == null ? path : new File(path, sdRoot);
            if (!xRet.exists()){
                xRet.mkdir();
            }
        }
		if (xRet == null) {
			return null;
		} else {
			return xRet.toString();
		}
    }

	public static void readStream(InputStream inputStream, byte[] buffer) throws IOException {
		if (inputStream == null || buffer == null) return;
		// A single read call fills at most the buffer; the count it returns is only logged and is
		// not passed back to the caller.
		int total = inputStream.read(buffer);
		Logger7.logWarn("FileUtil", "read: "+total);
	}

	public static void skipStream(InputStream inputStream, long n) throws IOException {
		// A null stream or a non-positive count is a no-op; the number of bytes actually skipped
		// is only logged.
		if (inputStream == null || n <= 0) return;
		long total = inputStream.skip(n);
		Logger7.logWarn("FileUtil", "skip: " + total);
	}

    public static void clearScanCache() {
		File xExternalCacheDir = AMapAppGlobal.getApplication().getExternalCacheDir();
		if (xExternalCacheDir != null) {
			// Both "scan" and "del_scan" sit directly under the external cache dir; deletePath
			// returns false for a missing one, and that result is ignored.
			String xScanCacheDirPath  = xExternalCacheDir.getPath() + "/scan";
			String xDelScanCacheDirPath = xExternalCacheDir.getPath() + "/del_scan";
			deletePath(xScanCacheDirPath);
			deletePath(xDelScanCacheDirPath);
		}
    }

    /**
     * Determines whether a directory is accessible and writable.
     */
    public static boolean isDirWritable(String xDirPath) {
		boolean ret = false;
		// A null or empty path counts as not writable.
		if (!TextUtils.isEmpty(xDirPath)) {
			File dirFile = new File(xDirPath);
			// Needs the directory to exist and to allow both read and write access; a regular file
			// at the path fails the isDirectory check.
			if (dirFile.exists() && dirFile.isDirectory() && dirFile.canWrite() && dirFile.canRead()) {
				ret = true;
			}
		}
		return ret;
    }

    /**
     * 确保目录存在
     */
    public static void ensureDir(String xPath) {
        try {
			File file = new File(xPath);
			if (!file.exists()) {
				// mkdir creates one level only and its result is not checked, so a missing parent
				// leaves the directory uncreated without any error.
				file.mkdir();
			}
		} catch (Exception e) {
			Logger7.logException(e);
		}
	}

    /**
     * 解压文件
     * @param zipPath zip文件路径
     * @param unzipPath 存放的文件路径
     * @return 解压出的文件路径列表
     */
    public static List<String> unzip(String zipPath, String unzipPath) {
        FileInputStream fis = null;
        ZipInputStream zis = null;
        ZipEntry zipEntity = null;
        List<String> ret = new ArrayList<>();
        try {
            fis = new FileInputStream(zipPath);
            // Entries are copied in 256-byte chunks.
            int BUFFER_SIZE = 256;
            byte[] buffer = new byte[BUFFER_SIZE];
            zis  = new ZipInputStream(fis);
            while((zipEntity = zis.getNextEntry()) != null){
                String fileName = zipEntity.getName();
                //防止ZIP路径攻击
                if(fileName.contains("../")){
                    throw new Exception("unsecurity zipfile!");
                }

                // With unzipPath "/x" and entry "a/b.txt" this is "/x/a/b.txt" and its parent
                // "/x/a"; the inserted separator means getParentFile is never null here.
                File file = new File(unzipPath + File.separator + fileName);
                File parent = new File(file.getParentFile().getPath());
                if(zipEntity.isDirectory()){
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    zis.closeEntry();
                } else {
                    if (!parent.exists()) {
                        parent.mkdirs();
                    }
                    FileOutputStream fos = new FileOutputStream(file);
                    try {
                        // The path is recorded before any bytes are written, so a file whose write
                        // failed part-way is still listed.
                        ret.add(file.getAbsolutePath());
                        int reader;
                        while((reader = zis.read(buffer)) != -1){
                            fos.write(buffer, 0, reader);
                        }

                    } catch (Exception e) {
                        // A write error only ends the current entry; the loop goes on with the
                        // next one.
                        Logger7.logException(e);
                    } finally {
                        fos.close();
                    }
                    zis.closeEntry();
                }
            }
        } catch (Throwable e) {
            // Any other Throwable, including an unreadable zip, ends extraction and returns the
            // paths collected so far.
            Logger7.logException(e);
        } finally {
            IOUtil.closeQuietly(fis);
            IOUtil.closeQuietly(zis);
        }

        return ret;
    }

    /**
     * 缓存基础路径
     */
    public static void saveBasePath(Context xContext, String xBasePath) {
        String key;
        // Must match the key rule in getBasePath: above API 18 (JELLY_BEAN_MR2) the "_v44" key is
        // used, so each SDK range keeps its own stored path.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            key = "map_base_path_v44";
        } else {
            key = "map_base_path";
        }
        ((ILocalStorageService) ServiceLocator.getDefaultImpl(ILocalStorageService.class)).
                get("base_path").putString(key, xBasePath);
    }

	public static File getCacheDirectory() {
		// Fallback chain: the normal cache dir, then the private "cache" dir from getDir (mode 0
		// is MODE_PRIVATE), then a fixed path under /data/data.
		File appCacheDir = null;
		Application application = AMapAppGlobal.getApplication();
		appCacheDir = application.getCacheDir();
		if (appCacheDir == null) {
			appCacheDir = application.getDir("cache",
					0);
		}
		if (appCacheDir == null) {
			String cacheDirPath = "/data/data/" + application.getPackageName()
					+ "/app_cache";
			appCacheDir = new File(cacheDirPath);
		}
		// The chosen directory is created if missing, but the mkdirs result is not checked before
		// returning.
		if (!appCacheDir.exists()) {
			LoggingFileUtils.mkdirs(appCacheDir);
		}
		return appCacheDir;
	}

    public static File getFilesDirectory() {
        // Same fallback chain as getCacheDirectory, with "files" and "app_files" in place of the
        // cache names.
        File appCacheDir = null;
        Application application = AMapAppGlobal.getApplication();
        appCacheDir = application.getFilesDir();
        if (appCacheDir == null) {
            appCacheDir = application.getDir("files",
                    0);
        }
        if (appCacheDir == null) {
            String cacheDirPath = "/data/data/" + application.getPackageName()
                    + "/app_files";
            appCacheDir = new File(cacheDirPath);
        }
        if (!appCacheDir.exists()) {
            LoggingFileUtils.mkdirs(appCacheDir);
        }
        return appCacheDir;
    }

    public static void createNoMediaFile(String xBasePath) {
        try {
            ensureDir(xBasePath);
            // The .nomedia file goes into the sdRoot subfolder of the base path; ensureDir above
            // creates only the base level, and a missing subfolder makes createNewFile throw,
            // which is caught below.
            File xNoMediaFile = new File(xBasePath + File.separator + AppConfigs.getSdRoot() + "/.nomedia");

            if (!xNoMediaFile.exists() && !xNoMediaFile.createNewFile()) {
                return;
            }

            long lastModified = xNoMediaFile.lastModified();
            // Sets the modification time to 0 whenever it is positive; a failure is only warned
            // about, not treated as an error.
            if (lastModified > 0 && !xNoMediaFile.setLastModified(0)) {
                Logger7.logWarn("createNoMediaFileIfNotExist", "setLastModified failed");
            }
        } catch (Exception e) {
            Logger7.logException(e);
        }
    }

    public static boolean deleteDirectory(String dirPath) {
        // A trailing separator is added before the File is built, so "a/b" and "a/b/" are handled
        // the same way.
        if (!dirPath.endsWith(File.separator)) {
            dirPath = dirPath + File.separator;
        }
        File dirFile = new File(dirPath);
        //如果dir对应的文件不存在，或者不是一个目录，则退出
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        boolean flag = true;
        //删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        // When the directory cannot be listed, a direct delete is tried; it fails unless the
        // directory happens to be empty.
        if (files == null) {
            return dirFile.delete();
        }

        // Files go through deleteFile and subdirectories recurse here; the first failure stops the
        // loop, leaving the rest in place.
        for (File file : files) {
            if (file.isFile()) {
                //删除子文件
                flag = deleteFile(file.getAbsolutePath());
            } else { //删除子目录
                flag = deleteDirectory(file.getAbsolutePath());
            }
            if (!flag) {
                break;
            }
        }
        if (!flag) {
            return false;
        }
        //删除当前目录
        return dirFile.delete();
    }

    public static byte[] readFileBytes(File xFile) {
        byte[] xBuffer = null;
        ReentrantReadWriteLock.ReadLock lock = new ReentrantReadWriteLock().readLock();
        lock.lock();
        FileInputStream xFileInputStream = null;
        try {
            if (xFile.exists()) {
                xFileInputStream = new FileInputStream(xFile);
                // The array is sized by available(); a missing file returns null.
                xBuffer = new byte[xFileInputStream.available()];
                // On an IOException from the read, the already allocated buffer is returned
                // anyway, possibly with its contents unfilled.
                readStream(xFileInputStream, xBuffer);
            }
        } catch (IOException e) {
            Logger7.logException(e);
        } finally {
            lock.unlock();
            IOUtil.closeQuietly(xFileInputStream);
        }
        return xBuffer;
    }

	public static boolean deletePath(String path) {
		File file = new File(path);
		// A missing path returns false; otherwise the result of the file or directory deletion is
		// returned.
		if (!file.exists()) {
			return false;
		} else if (file.isFile()) {
			return deleteFile(path);
		} else {
			return deleteDirectory(path);
		}
	}

    /**
     * 递归删除目录下的所有文件，目录本身保留
     */
    public static void deleteFilesRecursive(File xFile) {
        // Only files are deleted; every directory, including nested ones and xFile itself, is
        // kept.
        if (xFile.isDirectory()) {
            String[] names = xFile.list();
            // An empty or unlistable directory returns at once.
            if (names == null || names.length == 0) {
                return;
            }
            for (String name : names) {
                deleteFilesRecursive(new File(xFile, name));
            }
        } else {
            LoggingFileUtils.delete(xFile);
        }
    }


    /**
     * 获取外部存储路径
     *
     * @return 外部存储路径
     */
    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static String getExternalStoragePath(Context xContext) {
        // Outside this branch, and after any of the three reflection exceptions, the method falls
        // back to the primary external storage below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            try {
                StorageManager xStorageManager = (StorageManager)xContext.getSystemService(Context.STORAGE_SERVICE);
                // StorageManager.getVolumeList and getVolumeState are looked up by reflection.
                Method getVolumeList = StorageManager.class.getMethod("getVolumeList");
                Method getVolumeState = StorageManager.class.getMethod("getVolumeState", String.class);

                Object[] storageVolumeObjArr = (Object[]) getVolumeList.invoke(xStorageManager);

                String storageTestSdPath = null;
                String storageTestSdState = "";
                String removableSdPath = null;

                for (Object curStorageVolumeObj: storageVolumeObjArr) {
                    Method getPath = curStorageVolumeObj.getClass().getMethod("getPath");
                    Method isRemovable = curStorageVolumeObj.getClass().getMethod("isRemovable");
                    String curStoragePath = (String) getPath.invoke(curStorageVolumeObj);

                    String curVolumeState = (String) getVolumeState.invoke(xStorageManager, getPath.invoke(curStorageVolumeObj));

                    Boolean isCurRemovable = (Boolean) isRemovable.invoke(curStorageVolumeObj);

                    // A volume whose path contains "private", compared case-insensitively, is
                    // never chosen.
                    if (curStoragePath != null && curStoragePath.toLowerCase(Locale.US).contains("private")) {
                        continue;
                    }

                    // Only a removable volume in MEDIA_MOUNTED state is taken as the SD card; a
                    // removable one with a null path or any other state is skipped.
                    if (Boolean.TRUE.equals(isCurRemovable)) { //只有可插拔,才争取用SD卡。

                        if (curStoragePath == null
                                || curVolumeState == null
                                || !curVolumeState.equals(Environment.MEDIA_MOUNTED)) { // 状态异常，则跳过
                            continue;
                        }

                        removableSdPath = curStoragePath;

                        // On API 18 and lower the volume root itself is kept and the loop ends.
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                            break;
                        }

                        try {
                            File[] externalDirs = xContext.getExternalFilesDirs(null);
                            if (externalDirs != null && externalDirs.length > 0) {
                                for (File dir : externalDirs) {
                                    if (dir == null) {
                                        continue;
                                    }
                                    String dirPath = dir.getAbsolutePath();
                                    // On newer SDKs an app-specific external files dir lying on
                                    // this volume replaces the root; when several match, the last
                                    // one wins.
                                    if (!TextUtils.isEmpty(dirPath) && dirPath.contains(curStoragePath)) {
                                        removableSdPath = dirPath;
                                    }
                                }
                            }
                        } catch (Throwable e) {
                        }

                        break;
                    } else {
                        // A non-removable volume overwrites the previous one's path and state, so
                        // only the last one seen is kept.
                        storageTestSdState = curVolumeState;
                        storageTestSdPath = curStoragePath;
                    }
                }


                // On API 18 and lower a mounted non-removable path is used only if no removable
                // card was found; on newer SDKs a mounted non-removable path is returned before
                // any removable one.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    if (removableSdPath == null && storageTestSdPath != null && storageTestSdState != null && storageTestSdState.equals(Environment.MEDIA_MOUNTED)) {
                        return storageTestSdPath;
                	}
                    return removableSdPath;
                }
                if (storageTestSdPath != null && storageTestSdState != null && storageTestSdState.equals(Environment.MEDIA_MOUNTED)) {
                    return storageTestSdPath;
                }
                return removableSdPath;
            } catch (NoSuchMethodException e) {
                Logger7.logException(e);
            } catch (InvocationTargetException e) {
                Logger7.logException(e);
            } catch (IllegalAccessException e){
                Logger7.logException(e);
            }

        }

        String externalStorageState = getExternalStorageState();
        // Returns null when primary external storage is not mounted.
        if (externalStorageState.equals(Environment.MEDIA_MOUNTED)) {
            File directory = Environment.getExternalStorageDirectory();
            String ret1 = directory.toString();
            return ret1;
        } else {
            return null;
        }
    }

    public static String getBasePath(Context xContext) {
        String ret = "";
        String key;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            key = "map_base_path_v44";
        } else {
            key = "map_base_path";
        }
        SharedPreferences sp = ((ILocalStorageService) ServiceLocator.getDefaultImpl(ILocalStorageService.class)).
                get("base_path");
        String basePath = sp.getString(key, "");

        // From Android Q on, the result is either a writable stored path under "Android/data", or
        // the app external files dir (saved as the new base path when writable), or "".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String cacheDirPath;
            if (!TextUtils.isEmpty(basePath) && isDirWritable(basePath)) {
                // A stored path outside "Android/data" is replaced by the app external files dir.
                if (basePath.contains("Android/data")) {
                    return basePath;
                }

                if (AMapAppGlobal.getApplication().getExternalFilesDir(null) == null) {
                    return ret;
                }

                cacheDirPath = AMapAppGlobal.getApplication().getExternalFilesDir(null).toString();
                if (isDirWritable(cacheDirPath)) {
                    saveBasePath(xContext, cacheDirPath);
                } else {
                    return ret;
                }
            } else {
                if (AMapAppGlobal.getApplication().getExternalFilesDir(null) == null) {
                    return ret;
                }

                cacheDirPath = AMapAppGlobal.getApplication().getExternalFilesDir(null).toString();
                if (isDirWritable(cacheDirPath)) {
                    saveBasePath(xContext, cacheDirPath);
                } else {
                    return ret;
                }
            }
            ret = cacheDirPath;
        } else {
            // Before Q, a stored path longer than two characters is returned if writable, after
            // making sure a .nomedia file exists there.
            if (basePath != null && basePath.length() > 2) {
                if (isDirWritable(new File(basePath).getAbsolutePath())) {
                    createNoMediaFile(basePath);
                    return basePath;
                }
                // If the stored path is no longer writable, the internal cache dir is preferred
                // when it is writable.
                String cachedDirPath = getCacheDirectory().toString();
                if (cachedDirPath != null && cachedDirPath.length() > 2 && isDirWritable(new File(cachedDirPath).getAbsolutePath())) {
                    return cachedDirPath;
                }
            }
            // Otherwise external storage is probed; a writable result is persisted under the same
            // key and gets a .nomedia file.
            String externalSdcardPath = getExternalStoragePath(AMapAppGlobal.getApplication());
            if (externalSdcardPath != null && externalSdcardPath.length() > 2 && isDirWritable(new File(externalSdcardPath).getAbsolutePath())) {
                SharedPreferences.Editor editor = sp.edit();
                editor.putString(key, externalSdcardPath);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
                    editor.apply();
                else
                    editor.commit();
                createNoMediaFile(externalSdcardPath);
                return externalSdcardPath;
            }
            String cacheDirPath = getCacheDirectory().toString();
            if (cacheDirPath != null && cacheDirPath.length() > 2 && isDirWritable(new File(cacheDirPath).getAbsolutePath())) {
            }
            // As the last resort the cache directory path is returned whether or not it passed the
            // writability check.
            ret = cacheDirPath;
        }
        return ret;
    }

    public static boolean writeBytesToFile(String xFilePath, byte[] xData) {
        boolean ret = false;
        // Null or empty data returns false without touching any existing file.
        if (xData == null || xData.length == 0) {
            return ret;
        }
        ReentrantReadWriteLock.WriteLock lock = new ReentrantReadWriteLock().writeLock();
        lock.lock();
        FileOutputStream fos = null;
        try {
            File xFile = new File(xFilePath);
            File xParentFile = xFile.getParentFile();
            if (xParentFile != null && !xParentFile.exists()) {
                LoggingFileUtils.mkdirs(xParentFile);
            }
            // The old file is removed and an empty one created before writing, so a failed write
            // leaves no previous content behind.
            LoggingFileUtils.delete(xFile);
            LoggingFileUtils.createNewFile(xFile);
            fos = new FileOutputStream(xFile);
            fos.write(xData);
            fos.flush();
            ret = true;
        } catch (Exception e) {
            // Exceptions go to ExceptionUtils.rethrowUnlessIgnorable; when that returns, the
            // result stays false.
            ExceptionUtils.rethrowUnlessIgnorable(e);
        } finally {
            lock.unlock();
            IOUtil.closeQuietly(fos);
        }
        return ret;
    }

    public static String getPictureTempPath() {
        // Builds the path only; the picture_temp directory is not created here.
        return FileUtil2.getFilesDirectory().getPath() + File.separator + "picture_temp";
    }

    public static String readTextFile(String filePath) {
        String ret = "";
        ReentrantReadWriteLock.ReadLock lock = new ReentrantReadWriteLock().readLock();
        lock.lock();
        File file = new File(filePath);
        FileInputStream fis = null;
        try {
            // A missing file returns "".
            if (file.exists()) {
                fis = new FileInputStream(file);
                byte[] xData = new byte[fis.available()];
                // For an empty file the array has length 0 and read returns 0, so the result is
                // "". The bytes are decoded as UTF-8.
                int readSize = fis.read(xData);
                ret = new String(xData, 0, readSize, StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            Logger7.logException(e);
        } finally {
            lock.unlock();
            IOUtil.closeQuietly(fis);
        }
        return ret;
    }
}
