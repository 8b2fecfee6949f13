/*
 * Runs one offline H5 package update and serves files from the unpacked package. run() holds the
 * write lock and acts on the pending task's status: 0 deletes the package directory and, if that
 * works, drops the package from the store and the shared outline and router maps; 1 or 2 downloads
 * the archive only when the pending version compares higher than the stored one, checks its MD5
 * and PackageValidator, then records the package and loads its router file. openOfflineStream
 * tries the read lock without waiting and maps a request URL onto a file under the package
 * directory. The listener gets 1 only after a package is added, otherwise 0.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.autonavi.utils.io.IOUtil;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 离线 H5 包的下载、校验、合并与本地读取任务
 */
public class OfflineUpdateTask implements Runnable {

	/**
	 * Package this object serves files for; it starts as the constructor argument and is replaced
	 * by applyUpdate.
	 */
	public OutlineInfo task;
	/**
	 * run() holds the write lock for the whole update, while openOfflineStream only tries the read
	 * lock, so a read during an update returns null instead of blocking.
	 */
	public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
	/**
	 * Package description run() acts on; setPendingTask can swap in a newer one before the next
	 * run.
	 */
	public OutlineInfo pendingTask;
	public final Lock readLock = this.lock.readLock();
	public final Lock writeLock = this.lock.writeLock();

	public ProgressListener listener; //处理结果回调
	public OfflineUpdateTask(OutlineInfo pendingTask) {
		this.task = pendingTask;
		this.pendingTask = pendingTask;
	}

	public void setPendingTask(OutlineInfo task) {
		this.pendingTask = task;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || OfflineUpdateTask.class != obj.getClass()) {
			return false;
		}
		OfflineUpdateTask that = (OfflineUpdateTask) obj;
		// Equality and hash depend only on task, so two update objects for equal package
		// descriptions count as the same.
		return this.task.equals(that.task);
	}

	@Override
	public int hashCode() {
		return Objects.hash(this.task);
	}

	/**
	 * Example: a source path of /app/v1/index.html gives parent /app/v1, and a same-host target
	 * path /app/v1/js/a.js yields js/a.js. Different hosts, no match, or a malformed URL give
	 * null; a source path without any slash makes substring throw, which is caught and also gives
	 * null.
	 */
	public final String getRelativePath(String source, String target) {
		try {
			URL sourceUrl = new URL(source);
			String sourceUrlPath = sourceUrl.getPath();
			int endIndex = sourceUrlPath.lastIndexOf('/');
			String parentPath = sourceUrlPath.substring(0, endIndex);

			URL targetUrl = new URL(target);
			String host = sourceUrl.getHost();
			if (host.equals(targetUrl.getHost())) {
				String targetUrlPath = targetUrl.getPath();
				if (targetUrlPath.contains(parentPath)) {
					return targetUrlPath.substring(parentPath.length() + 1);
				}
			}
		} catch (Exception e) {
			Logger7.logException(e);
		}
		return null;
	}

	public final boolean downloadAndVerify(OutlineInfo task) {
		boolean flag = false;
		File file = null;
		try {
			String url = task.getDownloadUrl();
			file = getArchiveFile(task.getName());
			flag = downloadFile(url, file);
			if (!flag) {
				Tracker.reportEventWithContent("h5_offline_update", "download_fail", url);
				notifyListener(0);
				return false;
			}
			String fileMd5 = LowerCaseMd5Utils.md5OfFile(file);
			// A null digest or any mismatch with the package's expected MD5 counts as a failed
			// check, and the listener is told 0.
			if (fileMd5 == null || !fileMd5.equals(task.getMd5())) {
				Map<String, String> params = new HashMap<>();
				params.put("url", url);
				params.put("h5Id", String.valueOf(task.getId()));
				Tracker.reportEvent("h5_offline_update", "file_check_fail", params);
				notifyListener(0);
				return false;
			}
			Tracker.reportEventWithContent("h5_offline_update", "file_check_succ", "文件校验成功 url = " + url);
			// After the MD5 matches, the final result is whatever PackageValidator decides about
			// the archive.
			return PackageValidator.validate(file);
		} catch (Exception e) {
			flag = false;
			notifyListener(0);
			Logger7.logException(e);
		} finally {
			// The archive is deleted on every path, success included, so nothing after this method
			// can read it.
			LoggingFileUtils.delete(file);
		}
		return flag;
	}

	public final void applyUpdate(OutlineInfo task) {
		this.task = task;
		Map<String, OfflineUpdateTask> outlineMgr = OfflineResourceManager.getOutlineMap();
		Map<String, ArrayList<String>> fileMgr =  OfflineResourceManager.getRouterMap();
		// Status 0 removes by the key found from the package id, while the add branch below keys
		// by the package name; both go through toCacheKey to match the shared map keys.
		if (this.task.getStatus() == 0) {
			String key = OfflineResourceManager.getOutlineKey(task.getId());
			// 删除离线包信息缓存
			OutlineDataStore.getInstance().removePackage(key);
			key = OfflineResourceManager.toCacheKey(key);
			outlineMgr.remove(key);
			fileMgr.remove(key);
			notifyListener(0);
		} else {
			String name = this.task.getName();
			// 写入离线包信息缓存
			OutlineDataStore.getInstance().addPackage(task);
			name = OfflineResourceManager.toCacheKey(name);
			// An existing entry for this name is kept, so the shared map may go on pointing at an
			// earlier task object; the router file is reloaded in either case.
			if (!outlineMgr.containsKey(name)) {
				outlineMgr.put(name, this);
			}
			OfflineResourceManager.loadRouterFile(name);
			notifyListener(1);
		}
	}

	public final boolean downloadFile(String url, File outFile) {
		InputStream in = null;
		BufferedOutputStream out = null;
		try {
			Request request = new Request.Builder().url(url).get().build();
			Response response = new OkHttpClient.Builder().build().newCall(request).execute();
			ResponseBody responseBody = response.body();
			if (responseBody == null) {
				IOUtil.closeQuietly((Closeable) null);
				IOUtil.closeQuietly((Closeable) null);
				return false;
			}
			in = responseBody.byteStream();

			// The body is streamed to disk in 4096-byte chunks, and true is returned only after
			// the full copy and flush; an IOException logs and returns false, while other
			// exceptions reach the caller.
			out = new BufferedOutputStream(new FileOutputStream(outFile));
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			out.flush();

			return true;
		} catch (IOException e) {
			Logger7.logException(e);
		} finally {
			IOUtil.closeQuietly(in);
			IOUtil.closeQuietly(out);
		}
		return false;
	}

	// 删除该离线包的本地目录，删除成功返回 true
	public final boolean hasValidCache(int id) {
		String outline = OfflineResourceManager.getOutlineKey(id);
		if (TextUtils.isEmpty(outline)) {
			return false;
		}
		File file = new File(OfflineResourceManager.getCacheDir(), OfflineResourceManager.toCacheKey(outline));
		if (!file.exists()) {
			return false;
		}

		return FileUtil2.deleteDirectory(file.getAbsolutePath());
	}

	public final void notifyListener(int resultCode) {
		ProgressListener listener = this.listener;
		if (listener != null) {
			listener.onProgress(this.task.getId(), resultCode);
		}
	}

	public InputStream openOfflineStream(String url) {
		// tryLock fails at once while run() holds the write lock, and callers get null.
		if (!this.readLock.tryLock()) {
			Tracker.reportEventWithContent("webview_interrupt_config", "interrupt_noconfig", "获取锁失败");
			return null;
		}

		try {
			String relativePath = getRelativePath(task.getName(), url);
			if (TextUtils.isEmpty(relativePath)) {
				return null;
			}

			File localFile = getLocalFile();
			if (localFile == null) {
				Tracker.reportEventWithContent("webview_interrupt_config", "interrupt_noconfig", "文件夹不存在");
				return null;
			}

			File finalFile = new File(localFile, relativePath);
			// A relative path that resolves outside the package directory, for example through
			// "..", is refused.
			if (!isWithinDirectory(localFile, finalFile)) {
				return null;
			}
			if (!finalFile.exists()) {
				Tracker.reportEventWithContent("webview_interrupt_config", "interrupt_noconfig", "文件不存在");
				return null;
			}

			Logger7.logWarn("WebViewOutline", "Hit the target url = " + url + " file = " + finalFile.getAbsolutePath());
			// The read lock is released in finally even on this return, and the caller owns and
			// must close the returned stream.
			return new FileInputStream(finalFile);
		} catch (FileNotFoundException e) {
			Logger7.logException(e);
		} finally {
			this.readLock.unlock();
		}
		return null;
	}

	private static boolean isWithinDirectory(File dir, File file) {
		try {
			String basePath = dir.getCanonicalPath();
			String filePath = file.getCanonicalPath();
			// Comparing canonical paths with a trailing separator keeps a sibling such as
			// /cache/app2 from matching base /cache/app, and the directory itself never matches.
			return filePath.startsWith(basePath + File.separator);
		} catch (IOException e) {
			Logger7.logException(e);
			return false;
		}
	}

	@Nullable
	public final File getLocalFile() {
		String key = OfflineResourceManager.toCacheKey(task.getName());
		File localFile = new File(OfflineResourceManager.getCacheDir(), key);
		if (localFile.exists()) {
			return localFile;
		}
		return null;
	}

	public final File getArchiveFile(String key) {
		// The archive sits in the same cache directory as the unpacked folder, under the same key
		// plus ".tar.gz".
		return new File(OfflineResourceManager.getCacheDir(), OfflineResourceManager.toCacheKey(key) + ".tar.gz");
	}

	public void setListener(ProgressListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		this.writeLock.lock();
		try {
			int status = this.pendingTask.getStatus();
			if (status == 0) {
				int id = this.pendingTask.getId();
				String name = OfflineResourceManager.getOutlineKey(id);
				if (name != null) {
					boolean isSuccess = hasValidCache(this.pendingTask.getId());
					if (isSuccess) {
						applyUpdate(this.pendingTask);
					}
				}
			} else if (status == 1 || status == 2) {
				OutlineInfo task2 = OutlineDataStore.getInstance().getPackage(this.pendingTask.getName());
				String version1 = this.pendingTask.getVersion();
				// With no stored package the pending version is compared against an empty string.
				String version2 = "";
				if (task2 != null) {
					version2 = task2.getVersion();
				}
				boolean isNeedUpdateLocalData = VersionUtils.compare(version1, version2) > 0;
				if (isNeedUpdateLocalData) {
					boolean verifySuccess = downloadAndVerify(this.pendingTask);
					if (verifySuccess) {
						applyUpdate(this.pendingTask);
						Tracker.reportEventWithContent("h5_offline_update", "file_merge_succ", this.pendingTask.getName());
						// Returning here skips the failure report below; the finally block still
						// releases the write lock.
						return;
					}
				}
				// Reached when the pending version is not newer or download and verification
				// failed.
				Tracker.reportEventWithContent("h5_offline_update", "file_merge_fail", "本地合并失败, isNeedUpdateLocalData : " + isNeedUpdateLocalData + "data: " + this.pendingTask.getName());
			}
		} catch (Exception e) {
			// Any unexpected error during the update is reported to the listener as failure (0).
			notifyListener(0);
			Logger7.logException(e);
		} finally {
			this.writeLock.unlock();
		}
	}

	public interface ProgressListener {
		/**
		 * id is the current task's package id; resultCode is 1 when a package was added, 0 on
		 * removal or failure.
		 */
		void onProgress(int id, int resultCode);
	}
}
