/*
 * Receives audio record sequence JSON, an ASR enable-or-disable string and page order-state
 * changes.
 */
package com.valdevia.android.security.api;

public interface ISecurityService {

    public void setCurrentAudioRecordSequenceInfo(String sequenceJson);

    public void setAudioRecordASRDisable(String enableOrDis);

    public void onAjxOrderStateChange(String page, int state);

}
