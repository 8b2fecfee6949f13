package unnamed;

import java.io.File;
import java.io.IOException;

public class FileUtils2 {

	public static final String TAG = "ju0";

	/**
	 * 创建文件夹
	 * ---两层检测，File是否非空，mkdirs是否成功
	 */
	public static void mkdirs(File dir) {
		if (dir == null) return;
		if (!dir.mkdirs()) {
			DebugLog4.logMessage(TAG, "mkdirs failed: " + dir.getAbsoluteFile());
		}
	}

	/**
	 * 删除文件
	 * ---三层检测，File是否非空，File是否存在，File.delete是否成功
	 */
	public static void delete(File file) {
		// Null and missing files are ignored without logging; only a failed delete is logged.
		if (file == null) return;
		if (!file.exists()) return;
		if (!file.delete()) {
			DebugLog4.logMessage(TAG, "delete file failed: " + file.getAbsoluteFile());
		}
	}

	/**
	 * 创建新文件
	 * ---两层检测，File是否非空，createNewFile是否成功
	 */
	public static void createNewFile(File tempFile) throws IOException {
		if (tempFile == null) return;
		// A file that already exists makes createNewFile return false, so it is logged as a
		// failure.
		if (!tempFile.createNewFile()) {
			DebugLog4.logMessage(TAG, "createNewFile failed: " + tempFile.getAbsoluteFile());
		}
	}

	/**
	 * 重命名
	 * ---两层检测，File是否非空，File.renameTo是否成功
	 */
	public static void rename(File srcFile, File dstFile) {
		if (srcFile == null || dstFile == null) return;
		if (!srcFile.renameTo(dstFile)) {
			DebugLog4.logMessage(TAG, "renameTo failed from " + srcFile.getAbsoluteFile() + " to " + dstFile.getAbsoluteFile());
		}
	}
}
