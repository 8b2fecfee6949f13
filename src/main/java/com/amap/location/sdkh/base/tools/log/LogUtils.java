/*
 * Routes all log, data and count calls to one recorder set through setImpl, and does nothing until
 * a non-null recorder is registered. The w, e and both s methods record at LEVEL_REAL and i
 * records at LEVEL_DETAIL. The d methods record at LEVEL_DEBUG and only when LocationGlobal.DEBUG
 * is set. Throwables are turned into text by getStackTraceString before they are sent, and each
 * entry carries the current wall-clock time in milliseconds.
 */
package com.amap.location.sdkh.base.tools.log;

import com.amap.api.services.support.StringConcatBuilder;
import com.amap.location.sdkh.base.LocationGlobal;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

/**
 * @brief 日志打印工具类
 */
public class LogUtils {

  /**
   * Static and shared by every caller; it is read without synchronization, so a recorder set on
   * one thread may not be visible to another right away.
   */
  private static IRecorder mImpl;

  /**
   * 注入impl实现，作为日志记录器
   */
  public static void setImpl(IRecorder impl) {
    // A null argument is ignored, so once a recorder is set it can be replaced but never cleared.
    if (impl != null) {
      mImpl = impl;
    }
  }

  /**
   * w and e behave the same way: both use LEVEL_REAL, so the recorder cannot tell a warning from
   * an error.
   */
  public static void w(String tag, String message) {
    if (mImpl != null) {
      mImpl.recordContent(IRecorder.LEVEL_REAL, tag, message, System.currentTimeMillis());
    }
  }

  public static void e(String tag, String message) {
    if (mImpl != null) {
      mImpl.recordContent(IRecorder.LEVEL_REAL, tag, message, System.currentTimeMillis());
    }
  }

  public static void s(int tag, String message) {
    if (mImpl != null) {
      mImpl.recordContent(IRecorder.LEVEL_REAL, "@" + tag + "@", message,
          System.currentTimeMillis());
    }
  }

  public static void w(String tag, Throwable throwable) {
    if (mImpl != null) {
      mImpl.recordContent(IRecorder.LEVEL_REAL, tag, getStackTraceString(throwable),
          System.currentTimeMillis());
    }
  }

  public static void e(String tag, Throwable throwable) {
    if (mImpl != null) {
      mImpl.recordContent(IRecorder.LEVEL_REAL, tag, getStackTraceString(throwable),
          System.currentTimeMillis());
    }
  }

  /**
   * The message and the stack trace text are joined by a single space.
   */
  public static void w(String tag, String message, Throwable throwable) {
    if (mImpl != null) {
      mImpl.recordContent(IRecorder.LEVEL_REAL, tag,
          StringConcatBuilder.concat(message, " ").append(getStackTraceString(throwable)).toString(),
          System.currentTimeMillis());
    }
  }

  public static void e(String tag, String message, Throwable throwable) {
    if (mImpl != null) {
      mImpl.recordContent(IRecorder.LEVEL_REAL, tag,
          StringConcatBuilder.concat(message, " ").append(getStackTraceString(throwable)).toString(),
          System.currentTimeMillis());
    }
  }

  /**
   * This is the only method that records at LEVEL_DETAIL.
   */
  public static void i(String tag, String message) {
    if (mImpl != null) {
      mImpl.recordContent(IRecorder.LEVEL_DETAIL, tag, message, System.currentTimeMillis());
    }
  }

  public static void s(String tag, String message) {
    if (mImpl != null) {
      mImpl.recordContent(IRecorder.LEVEL_REAL, tag, message, System.currentTimeMillis());
    }
  }

  public static void d(String tag, String message) {
    // Both conditions must hold, so debug output is dropped in non-debug builds even when a
    // recorder is set.
    if (mImpl != null && LocationGlobal.DEBUG) {
      mImpl.recordContent(IRecorder.LEVEL_DEBUG, tag, message, System.currentTimeMillis());
    }
  }

  public static void d(Throwable throwable) {
    if (mImpl != null && LocationGlobal.DEBUG) {
      // Every throwable sent through this method shares the fixed tag "debug_error".
      mImpl.recordContent(IRecorder.LEVEL_DEBUG, "debug_error", getStackTraceString(throwable),
          System.currentTimeMillis());
    }
  }

  /**
   * 记录数据
   */
  public static void addData(int type, byte[] data) {
    if (mImpl != null) {
      mImpl.recordData(type, data);
    }
  }

  /**
   * 记录计数
   */
  public static void addCount(int count) {
    if (mImpl != null) {
      mImpl.recordCount(count);
    }
  }

  public static String getStackTraceString(Throwable e) {
    // A null throwable gives a fixed placeholder string instead of an exception.
    if (e == null) {
      return "exception in null";
    }
    // 异常链中含有UnknownHostException时只返回其消息
    for (Throwable cur = e; cur != null; cur = cur.getCause()) {
      if (cur instanceof UnknownHostException) {
        return cur.getMessage();
      }
    }

    // The trace of the outer throwable, including its printed causes, is written into an in-memory
    // buffer and returned as one string.
    StringWriter sw = new StringWriter();
    PrintWriter pw = new PrintWriter(sw);
    e.printStackTrace(pw);
    pw.flush();
    return sw.toString();
  }

}
