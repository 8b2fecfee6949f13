/*
 * Receives the log text, raw data and counts that LogUtils forwards once a recorder is registered.
 */
package com.amap.location.sdkh.base.tools.log;

/**
 * @desc 日志内容记录接口，注册了impl才会生效
 */
public interface IRecorder {

  int LEVEL_REAL = 1;
  int LEVEL_DETAIL = 2;
  int LEVEL_DEBUG = 3;

  void recordContent(int level, String tag, String message, long time);

  void recordData(int type, byte[] data);

  void recordCount(int count);

}
