package com.amap.bundle.stepcounter.api;

import com.amap.bundle.stepcounter.api.inter.IResultCallback;
import com.amap.bundle.stepcounter.api.result.CheckPermResultData;
import com.amap.bundle.stepcounter.api.result.ReqPermResultData;
import com.amap.bundle.stepcounter.api.result.ResultData;
import com.amap.bundle.stepcounter.api.result.StepResultData;

/**
 * The step counting calls a business makes (by its business type); each answer is posted to the
 * callback as JSON (see IResultCallback).
 */
public interface IStepCountManager {
    void applyRegister(String bizType, IResultCallback<ResultData> cb);

    void checkPermission(String bizType, IResultCallback<CheckPermResultData> cb);

    void isBusinessRegistered(String bizType, IResultCallback<ResultData> cb);

    boolean isHavBusinessRegister();

    void readDailyStep(String bizType, IResultCallback<StepResultData> cb);

    void release();

    void removeRegister(String bizType, IResultCallback cb);

    void requestPermission(String bizType, IResultCallback<ReqPermResultData> cb);

    void setupSDK();
}
