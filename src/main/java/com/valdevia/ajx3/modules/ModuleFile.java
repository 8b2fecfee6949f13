package com.valdevia.ajx3.modules;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.autonavi.minimap.ajx3.modules.AjxMethod;
import com.autonavi.minimap.ajx3.modules.AjxModule;
import com.autonavi.minimap.ajx3.modules.internalmodules.AjxModuleFile;
import com.autonavi.utils.encrypt.MD5Util;
import com.autonavi.utils.io.IOUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONObject;

import unnamed.LoggingFileUtils;
import unnamed.Logger7;
import unnamed.LowerCaseMd5Utils;
import unnamed.TaskExecutor;
import unnamed.VideoFileUtils;

/**
 * file(文件处理)
 */

@AjxModule(ModuleFile.MODULE_NAME)
public class ModuleFile extends AjxModuleFile {
    public static final String MODULE_NAME = "ajx.file";
    private static final String PREFIX_FILE = "file://";

    public ModuleFile(IAjxContext context) {
        super(context);
    }

    /**
     * Does nothing, and the parent implementation is not called.
     */
    @Override
    public void onModuleDestroy() {

    }

    @AjxMethod("delete")
    @Override
    public void delete(String path, JsFunctionCallback onProgressCb) {
        // Runs on the executor; the boolean result of deletion is not reported back to the script.
        TaskExecutor.getInstance().execute(() -> removeFile(path));
    }

    /**
     * 删除文件
     *
     * @param path 文件路径
     */
    private void removeFile(String path) {
        if (path.startsWith(PREFIX_FILE)) {
            path = path.replace(PREFIX_FILE, "");
        }
        File file = new File(path);
        deleteFile(file);
    }

    /**
     * 删除文件或文件夹
     *
     * @param file 文件或文件夹
     * @return 是否删除成功
     */
    private boolean deleteFile(File file) {
        // A missing path returns false. Directories are emptied depth-first because File.delete
        // removes only empty directories; child results are ignored, so if any child survives, the
        // directory's own delete returns false.
        if (!file.exists()) {
            return false;
        }
        if (file.isFile()) {
            return file.delete();
        } else {
            File[] files = file.listFiles();
            // listFiles returns null if the directory cannot be read, which is treated like an
            // empty directory.
            if (files != null && files.length > 0) {
                for (File childFile : files) {
                    deleteFile(childFile);
                }
            }
            return file.delete();
        }
    }

    /**
     * 切割文件
     *
     * @param params 分片参数（JSON：filePath、index、length）
     * @return 分片文件路径，失败时为空字符串
     */
    @AjxMethod(value = "fileCutSlices", invokeMode = "sync")
    public String fileCutSlices(String params) {
        // TextUtils.isEmpty also covers null, so both checks give the same result.
        if (params == null || TextUtils.isEmpty(params)) {
            return "";
        }
        try {
            JSONObject jsonObject = new JSONObject(params);
            // A missing filePath key yields an empty path, which then fails the exists check
            // below.
            String filePath = jsonObject.optString("filePath", "").replace(PREFIX_FILE, "");
            int index = jsonObject.optInt("index", 0);
            long length = jsonObject.optLong("length", 0L);
            // index is 1-based: slice n starts at byte (n-1)*length, so zero or negative indexes
            // are rejected.
            if (index <= 0) {
                return "";
            }
            if (length <= 0) {
                return "";
            }
            File file = new File(filePath);
            if (!file.exists()) {
                return "";
            }

            // Rejects empty files and start offsets past the end. With a 2500-byte file and length
            // 1000, index 3 (offset 2000) passes and index 4 (offset 3000) is rejected; an offset
            // exactly equal to the file size passes and produces a zero-byte part.
            if (file.length() <= 0 || file.length() < (index - 1) * length) {
                return "";
            }
            // creatFilePart can return null, which is passed through as is, so callers may see
            // null as well as an empty string.
            return creatFilePart(filePath, index, length);
        } catch (Exception e) {
        }
        // Reached when JSON parsing or slicing throws.
        return "";
    }

    /**
     * 创建文件分片
     *
     * @param filePath 文件路径
     * @param index    分片索引（从1开始）
     * @param length   分片长度
     * @return 分片文件路径
     */
    private String creatFilePart(String filePath, int index, long length) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        InputStream in = null;
        OutputStream output = null;
        String partPath = null;
        try {
            in = new FileInputStream(filePath);
            long offset = (index - 1) * length;
            if (offset > 0) {
                //跳过头部
                in.skip(offset);
            }
            //切割长度
            int partLength = (int) (length > 0 ? Math.min(in.available(), length) : (in.available() - offset));

            // partLength is the smaller of the requested length and the bytes left after the skip,
            // so the last slice can be shorter: 2500 bytes, length 1000, index 3 gives 500.
            byte[] partData = new byte[partLength];
            in.read(partData);
            // Takes the name between the last slash and the last dot: /sdcard/v/clip.mp4 gives
            // clip. Without a dot, lastIndexOf returns -1 and substring throws, which is not an
            // IOException and so ends in fileCutSlices' catch.
            String fileName = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.lastIndexOf("."));
            String saveDirString = VideoFileUtils.videoDir + "part" + File.separator;
            File saveDirFile = new File(saveDirString);
            if (!saveDirFile.exists()) {
                LoggingFileUtils.mkdirs(saveDirFile);
            }
            // Parts go into a part subfolder of the video directory as <name>_<index>, for example
            // clip_3. An earlier file with that name is deleted first, so cutting the same slice
            // again overwrites it.
            partPath = saveDirString + fileName + "_" + index;
            File partFile = new File(partPath);
            LoggingFileUtils.delete(partFile);
            LoggingFileUtils.createNewFile(partFile);
            output = new FileOutputStream(partFile);
            output.write(partData);
            // FileOutputStream writes without buffering, so the on-disk length is current here; a
            // mismatch reports failure as null.
            if (partFile.length() != partLength) {
                partPath = null;
            }
        } catch (IOException e) {
            Logger7.logException(e);
            partPath = null;
        } finally {
            // Both streams are closed on success and on failure.
            IOUtil.closeQuietly(in);
            IOUtil.closeQuietly(output);
        }
        return partPath;
    }

    @AjxMethod(value = "getMD5", invokeMode = "sync")
    public String getMD5(String filePath) {
        // A null path and a missing file both return an empty string instead of a digest.
        if (filePath == null) {
            return "";
        }

        // 兼容处理，去掉file://
        if (filePath.startsWith(PREFIX_FILE)) {
            filePath = filePath.replace(PREFIX_FILE, "");
        }

        File sourceFile = new File(filePath);
        if (!sourceFile.exists()) {
            return "";
        }
        return MD5Util.getFileMD5(sourceFile);
    }

    @AjxMethod("getMD5Async")
    public void getMD5Async(final String filePath, final JsFunctionCallback onProgressCb) {
        // Same computation as getMD5 but on the executor; the digest, or an empty string, goes to
        // the callback if one was given.
        TaskExecutor.getInstance().execute(() -> doGetMD5(filePath, onProgressCb));
    }

    private void doGetMD5(final String filePath, final JsFunctionCallback onProgressCb) {
        String md5 = getMD5(filePath);
        if (onProgressCb != null) {
            onProgressCb.callback(md5);
        }
    }

    @AjxMethod("verifySignature")
    public void verifySignature(final String filePath, final JsFunctionCallback onProgressCb) {
        TaskExecutor.getInstance().execute(() -> doVerifySignature(filePath, onProgressCb));
    }

    private void doVerifySignature(final String filePath, final JsFunctionCallback onProgressCb) {
        // The native context is read on the worker thread and passed to the static check.
        boolean ret = verifySignature(getNativeContext(), filePath);
        if (onProgressCb != null) {
            onProgressCb.callback(ret);
        }
    }

    /**
     * 校验文件签名与包签名是否一致
     *
     * @param context  上下文
     * @param filePath 校验文件，需要有读权限
     * @return 签名是否一致
     */
    private static boolean verifySignature(Context context, String filePath) {
        if (filePath == null) {
            return false;
        }

        try {
            // 兼容处理，去掉file://
            if (filePath.startsWith(PREFIX_FILE)) {
                filePath = filePath.replace(PREFIX_FILE, "");
            }

            File sourceFile = new File(filePath);
            if (!sourceFile.exists()) {
                return false;
            }

            // Compares the MD5 of the installed package's first signature with the MD5 of the
            // first signature in the archive at filePath; additional signers are not compared. If
            // the archive cannot be parsed, getPackageArchiveInfo returns null, and the resulting
            // exception is caught and reported as false.
            String pkgName = context.getPackageName();

            PackageInfo sysPackageInfo = context.getPackageManager().getPackageInfo(pkgName,
                    PackageManager.GET_SIGNATURES);
            Signature pkgSig = sysPackageInfo.signatures[0];

            PackageInfo packageInfo = context.getPackageManager().getPackageArchiveInfo(
                    filePath, PackageManager.GET_SIGNATURES);
            Signature apkSig = packageInfo.signatures[0];

            String pkgSigCode = MD5Util.getByteArrayMD5(pkgSig.toByteArray());
            String apkSigCode = MD5Util.getByteArrayMD5(apkSig.toByteArray());

            // Both digests are logged at warn level whether or not they match.
            Logger7.logWarn(MODULE_NAME, "verifySignature pkgName: " + pkgName
                    + " filePath: " + filePath
                    + " pkgSigCode: " + pkgSigCode
                    + " apkSigCode: " + apkSigCode);

            // 比较签名
            if (pkgSigCode.equals(apkSigCode)) {
                return true;
            }
        } catch (Exception e) {
            Logger7.logException(e);
            return false;
        }
        return false;
    }

    /**
     * 获取缩略图
     */
    @AjxMethod("getVideoThumbBmp")
    public void getVideoThumbBmp(final String videoPath, final JsFunctionCallback callback) {
        TaskExecutor.getInstance().execute(() -> {
            try {
                String thumbPath = VideoFileUtils.saveThumbnail(videoPath, null, null);
                if (TextUtils.isEmpty(thumbPath)) {
                    callback.callback("");
                } else {
                    JSONObject object = new JSONObject();
                    object.put("bmppath", "file://" + thumbPath);
                    callback.callback(object.toString());
                }
            } catch (Exception e) {
                callback.callback("");
            }
        });
    }

    @AjxMethod("videoCompress")
    public void videoCompress(final String videoPath, final JsFunctionCallback callback) {
        TaskExecutor.getInstance().execute(() -> doGetFileInfo(videoPath, callback));
    }

    /**
     * 获取文件信息
     */
    private void doGetFileInfo(final String videoPath, final JsFunctionCallback callback) {
        // Catches Throwable, so errors as well as exceptions become an empty-string callback. If
        // compressVideo returns null, new File throws NullPointerException and takes the same
        // path.
        try {
            String targetPath = VideoFileUtils.compressVideo(getNativeContext(), videoPath, null);
            File file = new File(targetPath);
            String md5 = LowerCaseMd5Utils.md5OfFile(file);
            long fileSize = file.length();
            JSONObject object = new JSONObject();
            object.put("y_md5", md5);
            object.put("y_filepath", "file://" + targetPath);
            object.put("y_filesize", fileSize);

            callback.callback(object.toString());
        } catch (Throwable e) {
            callback.callback("");
        }
    }
}
