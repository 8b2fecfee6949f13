/*
 * Downloads one HTTP response body to a file path, on a new thread for each call, and reports one
 * status code through a callback. A shared lock serialises the existence check and the write
 * across all downloads, so two downloads to the same path never write it at once. The later one
 * finds the file and reports it as existing, unless the first one deleted it. Cancellation is a
 * flag on the callback that the worker checks before the request and after each chunk it reads.
 */
package com.amap.location.icecream;

import com.amap.location.support.AmapContext;
import com.amap.location.support.network.HttpRequest;
import com.amap.location.support.network.HttpResponse;
import com.amap.location.sdkh.base.tools.io.IOUtils;
import com.amap.location.sdkh.base.tools.common.TextUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class IcecreamSupplier {

  /**
   * Volatile so that the double-checked creation in getInstance publishes a fully built object.
   */
  private static volatile IcecreamSupplier instance;

  public static IcecreamSupplier getInstance() {
    if (instance == null) {
      synchronized (IcecreamSupplier.class) {
        if (instance == null) {
          instance = new IcecreamSupplier();
        }
      }
    }
    return instance;
  }

  private Object mFileLock = new Object();

  /**
   * Only sets the callback's flag; a running download notices it at its next check and ends with
   * status 3.
   */
  public void cancel(DownloadCallback cb) {
    if (cb != null) {
      cb.cancel();
    }
  }

  public void downLoad(HttpRequest baseRequest, String path, DownloadCallback cb) {
    // Invalid arguments return without starting a thread and without any callback.
    if (baseRequest == null || TextUtils.isEmpty(path) || cb == null) {
      return;
    }
    final DownloadCallback callback = cb;
    final HttpRequest request = baseRequest;
    new Thread() {
      @Override
      public void run() {
        HttpResponse response;
        InputStream inputStream = null;
        BufferedOutputStream outputStream = null;
        // The numeric statuses match the DownloadCallback constants; status starts as 1 and stays
        // there only when the body is fully written.
        int status = 1;
        Throwable exception = null;
        int code = 0;
        try {
          // Set before the request is sent; the body is then read from response.stream.
          request.returnBytes = false;
          if (callback.isCanceled()) {
            status = 3;
            return;
          }
          response = AmapContext.getNetwork().get(request);
          if (response == null) {
            status = 4;
            return;
          }
          code = response.statusCode;
          // Any status of 400 or above fails with 6, and code is still passed to onFinish; codes
          // below 400 go on to read the body.
          if (code >= 400) {
            status = 6;
            return;
          }
          inputStream = response.stream;
          if (inputStream == null) {
            status = 5;
            return;
          }

          synchronized (mFileLock) {
            File file = new File(path);
            // An existing file gives status 2 without reading the body, even though the request
            // has already been made.
            if (file.exists()) {
              status = 2;
              return;
            } else {
              // A cancel or error during the loop deletes the partial file before the lock is left,
              // so a later download to the same path writes it again.
              boolean complete = false;
              try {
                // Append mode, but the file was just found missing, so writing starts from an
                // empty file.
                outputStream = new BufferedOutputStream(new FileOutputStream(file, true));
                byte[] mbuffer = new byte[4096];
                int ret;
                while ((ret = inputStream.read(mbuffer)) != -1) {
                  // Checked after each read of up to 4096 bytes, so a cancel takes effect within
                  // one chunk.
                  if (callback.isCanceled()) {
                    status = 3;
                    return;
                  }
                  outputStream.write(mbuffer, 0, ret);
                }
                outputStream.flush();
                complete = true;
              } finally {
                if (!complete) {
                  IOUtils.closeQuietly(outputStream);
                  file.delete();
                }
              }
            }
          }
        } catch (Throwable e) {
          // Any throwable, including I/O errors while writing, ends with status 7 and is handed to
          // onFinish.
          exception = e;
          status = 7;
        } finally {
          synchronized (mFileLock) {
            // On success this is where the written file is closed, after the lock was left and
            // taken again.
            IOUtils.closeQuietly(outputStream);
          }
          IOUtils.closeQuietly(inputStream);
          // every path, including the early returns above, reports its result
          callback.onFinish(status, code, exception);
        }
      }
    }.start();
  }

  public abstract static class DownloadCallback {

    /**
     * 正常下载到缓存目录 是全新的下载
     */
    public static final int STATUS_SUCCESS_PERFECT = 1;
    /**
     * 缓存目录已经有这个地址
     */
    public static final int STATUS_SUCCESS_FILE_EXIST = 2;
    /**
     * 访问过程中被取消
     */
    public static final int STATUS_FAILED_CANCEL = 3;
    /**
     * 请求无响应
     */
    public static final int STATUS_FAILED_NO_RESPONSE = 4;
    /**
     * 返回结果异常，不是文件流
     */
    public static final int STATUS_FAILED_NO_INPUTSTREAM = 5;
    /**
     * 网络请求结果直接失败
     */
    public static final int STATUS_FAILED_NETWORK = 6;
    /**
     * 其他异常未知原因
     */
    public static final int STATUS_FAILED_EXCEPTION = 7;

    /**
     * Volatile, so a cancel from another thread is seen by the download thread at its next check.
     */
    private volatile boolean mCanceled = false;

    /**
     * 回调前会保证文件被正确关闭（有流的话）
     */
    abstract public void onFinish(int status, int code, Throwable e);

    /**
     * 执行取消，设置取消标志，在发出请求前以及写入文件过程中 会检查这个标志，为true则停止执行
     */
    private void cancel() {
      mCanceled = true;
    }

    private boolean isCanceled() {
      return mCanceled;
    }
  }
}
