/*
 * Small file helpers that skip null arguments and log a failed file-system call under TAG instead
 * of throwing. Also moves finished downloads from a cache folder into a package folder and
 * launches the APK installer.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

public class LoggingFileUtils {

	public static final String TAG = "ju0";

	/**
	 * 创建文件夹
	 * ---两层检测，File是否非空，mkdirs是否成功
	 */
	public static void mkdirs(File dir) {
		if (dir == null) return;
		// File.mkdirs also returns false when the directory already exists, so that case is logged
		// too.
		if (!dir.mkdirs()) {
			DebugStackTraceLog.logMessage(TAG, "mkdirs failed: " + dir.getAbsoluteFile());
		}
	}

	/**
	 * 删除文件
	 * ---三层检测，File是否非空，File是否存在，File.delete是否成功
	 */
	public static void delete(File file) {
		if (file == null) return;
		if (!file.exists()) return;
		if (!file.delete()) {
			DebugStackTraceLog.logMessage(TAG, "delete file failed: " + file.getAbsoluteFile());
		}
	}

	/**
	 * 创建新文件
	 * ---两层检测，File是否非空，createNewFile是否成功
	 */
	public static void createNewFile(File tempFile) throws IOException {
		if (tempFile == null) return;
		// createNewFile returns false for an existing file, which is logged; an IOException from
		// it still propagates.
		if (!tempFile.createNewFile()) {
			DebugStackTraceLog.logMessage(TAG, "createNewFile failed: " + tempFile.getAbsoluteFile());
		}
	}

	/**
	 * 重命名
	 * ---两层检测，File是否非空，File.renameTo是否成功
	 */
	public static void rename(File srcFile, File dstFile) {
		if (srcFile == null || dstFile == null) return;
		if (!srcFile.renameTo(dstFile)) {
			DebugStackTraceLog.logMessage(TAG, "renameTo failed from " + srcFile.getAbsoluteFile() + " to " + dstFile.getAbsoluteFile());
		}
	}

	/**
	 * 把 dir 下 cacheDirName 里下载完成的文件移到 packageDirName 里（同名文件被替换）
	 * ---全部移动成功才返回 true
	 */
	public static boolean moveCacheToPackage(File dir, String cacheDirName, String packageDirName) {
		// listFiles gives null when the cache folder is missing or not a directory, which returns
		// false; an empty folder returns true.
		File[] files = new File(dir, cacheDirName).listFiles();
		if (files == null) return false;
		File packageDir = new File(dir, packageDirName);
		mkdirs(packageDir);
		boolean success = true;
		for (File file : files) {
			File target = new File(packageDir, file.getName());
			// The existing target is deleted first so that renameTo can take its place. A failed
			// move is logged and the loop continues with the remaining files.
			delete(target);
			if (!file.renameTo(target)) {
				DebugStackTraceLog.logMessage(TAG, "move failed from " + file.getAbsoluteFile() + " to " + target.getAbsoluteFile());
				success = false;
			}
		}
		return success;
	}

	/**
	 * 调起系统安装界面安装 apk；7.0 起经 FileProvider 给出 content uri
	 */
	public static void installApkFile(Activity activity, File file) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Uri uri;
		// From Android 7.0 a file uri cannot be passed to another app, so a FileProvider content
		// uri is used, with an authority built from the package name and a read grant.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		} else {
			uri = Uri.fromFile(file);
		}
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		activity.startActivity(intent);
	}
}
