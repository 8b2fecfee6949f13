/*
 * Mutable serializable holder for one liveness action detection state: step, quality, action
 * selection and index, timing, result, failure type, progress values, failed quality text and a
 * video recording flag. Every accessor reads or writes its field directly, with no range or null
 * checks, so callers fill it in any order and any value is stored as given.
 */
package com.evvemex.csg.lv5.lib.result;

import java.io.Serializable;

/**
 * 活体动作检测结果
 */

public class LivenessDetectResult implements Serializable{
    /**
     * Starts at -1, so a fresh instance reports step -1 until setCurrentSetp is called. Every
     * other number field starts at 0, the boolean at false and the String at null.
     */
    private int currentSetp = -1;
    private int qualityResult;
    private int currentActionIndex;
    private int seletedAction;
    private long actionTimeout;
    private int actionCount;
    private long detectTime;
    private int detectResult;
    private int actionFailType;
    private float progress;

    /**
     * Kept apart from progress, and not printed by toString.
     */
    private float moveProgress;   //刷脸页面圆框内比例

    /**
     * Stays null until it is set; toString does not print it.
     */
    private String failedFaceQualityInfo;

    /**
     * False unless it is set; toString does not print it.
     */
    private boolean doActionVideoRecord;

    public int getActionCount() {
        return actionCount;
    }

    public void setActionCount(int actionCount) {
        this.actionCount = actionCount;
    }

    public int getActionFailType() {
        return actionFailType;
    }

    public void setActionFailType(int actionFailType) {
        this.actionFailType = actionFailType;
    }

    public int getCurrentSetp() {
        return currentSetp;
    }

    /**
     * Accepts any int, and passing -1 restores the initial value.
     */
    public void setCurrentSetp(int currentSetp) {
        this.currentSetp = currentSetp;
    }

    public int getQualityResult() {
        return qualityResult;
    }

    public void setQualityResult(int qualityResult) {
        this.qualityResult = qualityResult;
    }

    public int getCurrentActionIndex() {
        return currentActionIndex;
    }

    public void setCurrentActionIndex(int currentActionIndex) {
        this.currentActionIndex = currentActionIndex;
    }

    public int getSeletedAction() {
        return seletedAction;
    }

    public void setSeletedAction(int seletedAction) {
        this.seletedAction = seletedAction;
    }

    public long getActionTimeout() {
        return actionTimeout;
    }

    public void setActionTimeout(long actionTimeout) {
        this.actionTimeout = actionTimeout;
    }

    public long getDetectTime() {
        return detectTime;
    }

    public void setDetectTime(long detectTime) {
        this.detectTime = detectTime;
    }

    public int getDetectResult() {
        return detectResult;
    }

    public void setDetectResult(int detectResult) {
        this.detectResult = detectResult;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public float getMoveProgress() {
        return moveProgress;
    }

    public void setMoveProgress(float moveProgress) {
        this.moveProgress = moveProgress;
    }

    public String getFailedFaceQualityInfo() {
        return failedFaceQualityInfo;
    }

    public void setFailedFaceQualityInfo(String failedFaceQualityInfo) {
        this.failedFaceQualityInfo = failedFaceQualityInfo;
    }

    public boolean isDoActionVideoRecord() {
        return doActionVideoRecord;
    }

    public void setDoActionVideoRecord(boolean doActionVideoRecord) {
        this.doActionVideoRecord = doActionVideoRecord;
    }


    /**
     * Prints ten fields in declaration order, ending at progress. It leaves out moveProgress,
     * failedFaceQualityInfo and doActionVideoRecord, so two instances that differ only in those
     * print identically.
     */
    @Override
    public String toString() {
        return "LivenessDetectResult{" +
                "currentSetp=" + currentSetp +
                ", qualityResult=" + qualityResult +
                ", currentActionIndex=" + currentActionIndex +
                ", seletedAction=" + seletedAction +
                ", actionTimeout=" + actionTimeout +
                ", actionCount=" + actionCount +
                ", detectTime=" + detectTime +
                ", detectResult=" + detectResult +
                ", actionFailType=" + actionFailType +
                ", progress=" + progress +
                '}';
    }
}
