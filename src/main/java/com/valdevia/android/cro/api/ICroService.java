/*
 * Contract for an audio-record detector: listeners register and unregister to receive string
 * results, each recording is identified by a sequence ID, and the same ID is passed to turn
 * detection off.
 */
package com.valdevia.android.cro.api;

import com.valdevia.android.cro.api.inter.ICroDetectResultListener;

public interface ICroService {

  void init();

  void registerDetectResultListener(ICroDetectResultListener listener);

  void unregisterDetectResultListener(ICroDetectResultListener listener);

  /**
   * 必须在开始录制之前设置, 从系统开始录制录音为参考起点
   * @param sequenceID: example: tableName-startTime
   */
  void setCurrentAudioRecordSequenceInfo(String sequenceID);

  /**
   * 告诉CRO，录制异常，停止CRO检测功能
   */
  void setAudioRecordCRODisable(String sequenceID);
}
