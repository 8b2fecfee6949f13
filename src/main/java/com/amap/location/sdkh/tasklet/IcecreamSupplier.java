/*
 * Downloads a network response body into a local file on a new background thread and reports the
 * outcome through a callback. downLoad sends a synchronous request through LocationContext's
 * network and copies the response stream to the target path in 4096-byte chunks, but only if that
 * path does not exist yet. File writes from all downloads share one lock on the singleton. Each
 * started download ends with one onFinish call carrying a status constant, the HTTP code and any
 * caught throwable.
 */
package com.amap.location.sdkh.tasklet;

import com.amap.location.sdkh.base.LocationContext;
import com.amap.location.sdkh.base.network.NetworkRequest;
import com.amap.location.sdkh.base.network.NetworkResponse;
import com.amap.location.sdkh.base.tools.common.TextUtils;
import com.amap.location.sdkh.base.tools.io.IOUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class IcecreamSupplier {

  /**
   * Holds one download's cancel flag as well as its result. Once canceled it stays canceled, so
   * any later download using the same callback ends as STATUS_FAILED_CANCEL before sending a
   * request.
   */
  public abstract static class DownloadCallback {

    public static final int STATUS_SUCCESS_PERFECT = 1;     //下载成功(完美)
    public static final int STATUS_SUCCESS_FILE_EXIST = 2;  //下载成功(文件已经存在)
    public static final int STATUS_FAILED_CANCEL = 3;       //下载失败(下载流程取消)
    public static final int STATUS_FAILED_NO_RESPONSE = 4;  //下载失败(没有获取Response)
    public static final int STATUS_FAILED_NO_INPUTSTREAM = 5; // 下载失败(没有获取绑定流)
    public static final int STATUS_FAILED_NETWORK = 6;      //下载失败(网络错误)
    public static final int STATUS_FAILED_EXCEPTION = 7;    // 下载失败(流程异常)

    /**
     * Volatile so that a cancel set from the caller's thread is seen by the download thread at its
     * next check.
     */
    private volatile boolean mCanceled = false;

    private void cancel() {
      this.mCanceled = true;
    }

    private boolean isCanceled() {
      return this.mCanceled;
    }

    /**
     * @param status
     *            see the status codes above
     * @param code
     *            network code
     * @param e
     *            exception
     */
    public abstract void onFinish(int status, int code, Throwable e);
  }

  private static volatile IcecreamSupplier instance;

  /**
   * Because this is a field of the singleton, downloads to different paths also wait for each
   * other while writing.
   */
  private Object mFileLock = new Object();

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

  /**
   * 取消下载任务(需要自行处理取消时的中间文件处理)
   */
  public void cancel(DownloadCallback callback) {
    // A null callback is ignored. Canceling only sets the flag, so a copy already under way stops
    // at its next chunk and leaves the partial file at toPath.
    if (callback != null) {
      callback.cancel();
    }
  }

  public void downLoad(final NetworkRequest baseRequest, final String toPath,
      final DownloadCallback callback) {
    // 防御性处理
    if (baseRequest == null || TextUtils.isEmpty(toPath) || callback == null) {
      // Invalid arguments return without starting a thread, and onFinish is never called.
      return;
    }
    // 开辟线程下载
    new Thread() {

      @Override
      public void run() {
        // 不返回Bytes数组
        baseRequest.returnBytes = false;
        // 状态码
        int status = DownloadCallback.STATUS_SUCCESS_PERFECT;
        // 网络访问状态
        int respCode = 0;
        // 异常记录
        Throwable t = null;
        // 网络响应
        NetworkResponse response = null;
        // 文件流
        BufferedOutputStream bos = null;
        // 网络输入流
        InputStream is = null;
        try {
          if (callback.isCanceled()) {
            status = DownloadCallback.STATUS_FAILED_CANCEL;
            return;
          }
          response = LocationContext.getNetwork().sendSyncRequest(baseRequest);
          if (response == null ) {
            status = DownloadCallback.STATUS_FAILED_NO_RESPONSE;
            return;
          } else {
            respCode = response.statusCode;
            // Any code below 400 counts as success, so a 304 still has its stream copied. A 404
            // ends as onFinish(STATUS_FAILED_NETWORK, 404, null).
            if (respCode < 400) {
              is =  response.stream;
              if (is == null) { // 获取不到输入流
                status = DownloadCallback.STATUS_FAILED_NO_INPUTSTREAM;
                return;
              }else {
                try {
                  synchronized (mFileLock) {
                    File file = new File(toPath);
                    // An existing file is neither overwritten nor resumed, and its stream is not
                    // read. Because the check runs under the lock, two downloads to the same path
                    // cannot both write it.
                    if (!file.exists()) { // 不存在，新建之
                      bos = new BufferedOutputStream(new FileOutputStream(file, true));
                      int size = 0;
                      byte[] buf = new byte[4096];
                      while ((size = is.read(buf)) != -1) {
                        // The flag is polled after each read, so a cancel can lag by one blocking
                        // read.
                        if (callback.isCanceled()) {
                          status = DownloadCallback.STATUS_FAILED_CANCEL;
                          return;
                        }
                        bos.write(buf, 0, size);
                      }
                      bos.flush();
                    } else { // 文件已经存在
                      status = DownloadCallback.STATUS_SUCCESS_FILE_EXIST;
                      return;
                    }
                  }
                }finally{
                  // 资源释放（两个流是独立的）
                  synchronized (mFileLock) {
                    IOUtils.closeQuietly(bos);
                    bos = null;
                  }
                  IOUtils.closeQuietly(is);
                  is = null;
                }
              }
            } else {
              status = DownloadCallback.STATUS_FAILED_NETWORK;
              return;
            }
          }
        } catch (Throwable e) {
          // Any throwable, including an I/O error during the copy, becomes
          // STATUS_FAILED_EXCEPTION. respCode keeps any code already read.
          status = DownloadCallback.STATUS_FAILED_EXCEPTION;
          t = e;
        } finally {
          synchronized (mFileLock) {
            IOUtils.closeQuietly(bos);
            bos = null;
          }
          IOUtils.closeQuietly(is);
          is =null;
          // Every early return above also reaches this call, so the status set just before that
          // return is reported. respCode stays 0 when no response arrived.
          callback.onFinish(status, respCode, t);
        }
      }

    }.start();
  }

}
