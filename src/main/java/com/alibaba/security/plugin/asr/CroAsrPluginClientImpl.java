/*
 * Implements the client hooks for speech recognition. initNativeWrapper creates the AsrNative
 * once, doInit passes the model path to native init and maps its code into an AlgoInitResult, and
 * doDetect feeds each audio sample to native predict and wraps the parsed JSON as a
 * ClientAlgoResult. Detection is reported as synchronous. One AsrPredictModel is reused for every
 * call, so its fields hold the latest sample.
 */
package com.alibaba.security.plugin.asr;

import android.text.TextUtils;

import com.alibaba.security.ccrc.common.keep.WKeep;
import com.alibaba.security.ccrc.common.log.Logging;
import com.alibaba.security.ccrc.common.util.JsonUtils;
import com.alibaba.security.client.smart.core.algo.AlgoInitResult;
import com.alibaba.security.client.smart.core.algo.ClientAlgoResult;
import com.alibaba.security.plugin.asr.jni.AsrNative;
import com.alibaba.security.wukong.model.AudioSample;

import java.util.Map;

/**
 * 语音识别算法插件
 */
@WKeep
public class CroAsrPluginClientImpl extends CroAsrPluginClient {

    private static final String TAG = "AsrPluginClient";

    // native 层返回码 成功码为0
    private static final int RESULT_SUCCESS_ASR = 0;

    // 初始化结果
    private AlgoInitResult initResult;

    private long mStartDetectTime;

    private int mCurrentCacheSize = 0;
    private byte[] mByteBuffer;
    // 检测缓存大小（字节）
    private int mDetectCacheSize = 320000;

    // 检测模型
    private final AsrPredictModel mAsrPredictModel = new AsrPredictModel();

    /**
     * 执行初始化操作
     *
     * @return 初始化结果
     */
    @Override
    public AlgoInitResult doInit() {
        mByteBuffer = new byte[mDetectCacheSize];

        initResult = new AlgoInitResult();

        // An empty model path yields code -2 without calling native init; this early return also
        // skips the debug log.
        if (TextUtils.isEmpty(mModelPath)) {
            initResult.code = -2;
            initResult.msg = pluginName() + " 模型地址为空";
            return initResult;
        } else {
            AsrInitModel asrStartModel = new AsrInitModel();
            asrStartModel.modelPath = mModelPath;
            asrStartModel.timeStamp = System.currentTimeMillis();
            // Native init returns a boxed Integer; 0 means success, and any other code is copied
            // into the result with a fixed message.
            int result = (Integer) mPluginNative.init(asrStartModel);
            if (result == RESULT_SUCCESS_ASR) {
                initResult.code = RESULT_SUCCESS_ASR;
            } else {
                initResult.code = result;
                initResult.msg = "asr init fail";
            }
        }
        Logging.d(TAG, "doInit result: " + JsonUtils.toJSONString(initResult));
        return initResult;
    }

    /**
     * 执行释放操作
     */
    @Override
    public void doRelease() {
        mCurrentCacheSize = 0;
    }

    /**
     * 初始化
     */
    @Override
    public void initNativeWrapper() {
        // Created only when absent, so repeated calls keep the same native instance.
        if (mPluginNative == null) {
            mPluginNative = new AsrNative(mContext, mCcrcCode, mPid);
        }
    }

    /**
     * 算法分析
     *
     * @return 算法结果
     */
    @Override
    public ClientAlgoResult doDetect(AudioSample audioSample) {

        byte[] data = audioSample.getData();
        int length = audioSample.getLength();
        long ts = audioSample.getTs();

        mAsrPredictModel.data = data;
        mAsrPredictModel.dataLen = length;
        mAsrPredictModel.timeStamp = ts;
        String result = mPluginNative.predict(mAsrPredictModel);
        // Predict returns a JSON string parsed as a map; only a non-empty map gets the sample
        // timestamp as absoluteStartTime (ts 1000 gives absoluteStartTime 1000), while a null or
        // empty map is still wrapped and returned.
        Map<String, Object> detectResult = JsonUtils.parseObject(result, Map.class);
        if (detectResult != null && detectResult.size() > 0) {
            detectResult.put("absoluteStartTime", ts);
        }
        return ClientAlgoResult.obtain(algoCode(), detectResult, mDataId);
    }

    @Override
    public boolean isDetectSync() {
        return true;
    }

    @Override
    public String pluginName() {
        return TAG;
    }

    /**
     * @return 插件版本号
     */
    @Override
    public String version() {
        return "1.0.0";
    }

    // 算法输出 code
    @Override
    public String algoCode() {
        // The control plugin uses this string as plugin name, config type and heartbeat key.
        return "localCroAsr";
    }

}
