// Stand-in for the content-security SDK's BaseSmartAlgoClient (its engine is not to be had here): runs one algorithm plug-in, starting its native
// wrapper and handing each sample's result to the listener.
package com.alibaba.security.client.smart.core.interfaces;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.security.client.smart.core.algo.AlgoInitResult;
import com.alibaba.security.client.smart.core.algo.ClientAlgoResult;
import com.alibaba.security.wukong.model.AudioSample;
import com.alibaba.security.wukong.model.CCRCRiskSample;
import com.alibaba.security.wukong.plugin.BaseWuKongContentRiskPlugin;

public abstract class BaseSmartAlgoClient<N, S extends CCRCRiskSample> implements ISmartAlgoClient {
    protected Context mContext;
    protected String mModelPath;
    protected String mCcrcCode;
    protected String mPid;
    protected String mSdkVersion;
    protected String mDataId;
    protected N mPluginNative;
    protected String mParams;
    protected ISmartAlgoClient.OnAlgoResultListener mListener;
    protected BaseWuKongContentRiskPlugin mPlugin;
    private boolean mInited;

    public BaseSmartAlgoClient() {
    }

    public abstract AlgoInitResult doInit();

    public abstract void doRelease();

    public abstract void initNativeWrapper();

    public abstract ClientAlgoResult doDetect(S sample);

    public abstract boolean isDetectSync();

    public abstract String pluginName();

    public abstract String version();

    public abstract String algoCode();

    /** Starts the algorithm with the model path and ids of the bundle; returns doInit's code. */
    public int init(Context context, Bundle config, ISmartAlgoClient.OnAlgoResultListener listener, BaseWuKongContentRiskPlugin plugin) {
        mContext = context;
        mListener = listener;
        mPlugin = plugin;
        if (config != null) {
            mModelPath = config.getString("KEY_ALGO_MODEL_PATH");
            mPid = config.getString("KEY_CURRENT_PID");
            mSdkVersion = config.getString("KEY_SDK_VERSION");
            mCcrcCode = config.getString("KEY_SDK_CCRC_CODE");
        }
        initNativeWrapper();
        AlgoInitResult result = doInit();
        mInited = result != null && result.code == 0;
        if (listener != null) {
            listener.onInit(result);
        }
        return result == null ? -1 : result.code;
    }

    public void setParams(String params) {
        mParams = params;
    }

    @SuppressWarnings("unchecked")
    public void detect(AudioSample sample) {
        if (!mInited || sample == null) {
            return;
        }
        mDataId = sample.getDataId();
        ClientAlgoResult result = doDetect((S) sample);
        if (mListener != null) {
            mListener.onResult(result, sample);
        }
    }

    public void release() {
        if (mInited) {
            mInited = false;
            doRelease();
        }
    }
}
