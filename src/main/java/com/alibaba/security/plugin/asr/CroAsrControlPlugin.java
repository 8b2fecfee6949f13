/*
 * Connects the content-risk plugin framework to the on-device speech recognition client. A pushed
 * config is parsed into AsrConfigData and handed to the download manager, whose success callback
 * supplies a local model path. If a config (mConfig) is already present, the client is initialised
 * at once; otherwise the path waits in mModelPath for onActivate. Audio samples go to the client
 * through onDetectSample, and non-empty results return through the listener, which broadcasts them
 * and feeds them back with inputInferData.
 */
package com.alibaba.security.plugin.asr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.security.ccrc.common.util.JsonUtils;
import com.alibaba.security.ccrc.service.CcrcService;
import com.alibaba.security.client.smart.core.algo.AlgoInitResult;
import com.alibaba.security.client.smart.core.algo.ClientAlgoResult;
import com.alibaba.security.client.smart.core.interfaces.ISmartAlgoClient;
import com.alibaba.security.plugin.asr.download.AsrConfigData;
import com.alibaba.security.plugin.asr.download.CroAsrModelDownloadManager;
import com.alibaba.security.wukong.model.AudioSample;
import com.alibaba.security.wukong.model.CCRCRiskSample;
import com.alibaba.security.wukong.plugin.BaseWuKongContentRiskPlugin;

import java.util.HashMap;
import java.util.Map;

/**
 * 语音识别控制插件
 *
 */
public class CroAsrControlPlugin extends BaseWuKongContentRiskPlugin implements OnModelDownloadListener {

    // ======== Algo ========
    private static final String TAG = "CROAsrPlugin";

    /**
     * Path that arrived before a config existed; reset to null in onCreate and consumed by
     * onActivate.
     */
    private String mModelPath;

    /**
     * Last config parsed in onInputConfig; when non-null, its JSON is passed to the client with
     * setParams after every init.
     */
    private AsrConfigData mAsrConfigData;
    private CroAsrModelDownloadManager mAsrModelDownloadManager;
    // =========== Client ==============
    /**
     * 端侧算法结果监听
     */
    private final ISmartAlgoClient.OnAlgoResultListener mClientAlgoResultListener = new ISmartAlgoClient.OnAlgoResultListener() {

        @Override
        public void onInit(AlgoInitResult result) {
            //初始化信息结果回调
        }

        @Override
        public void onResult(ClientAlgoResult result, CCRCRiskSample srcRiskSample) {
            // Results with a null payload are dropped, so neither the broadcast nor the framework
            // sees them.
            if (result != null && result.getResult() != null) {
                sendToDemo(JsonUtils.toJSONString(result.getResult()));
                alignAsrData(srcRiskSample, result);
            }

        }
    };
    /**
     * A single client from the factory handles init, detect and release, and its algoCode also
     * serves as plugin name and config type.
     */
    private CroAsrPluginClient mAsrPluginClient = CroAsrPluginClient.create();

    /**
     * 语音识别控制插件
     *
     * @param context 上下文
     */
    public CroAsrControlPlugin(Context context) {
        super(context);
        // This plugin is the download listener, so onDownloadSucceed below receives each model
        // path.
        mAsrModelDownloadManager = new CroAsrModelDownloadManager(context, this);
    }

    /**
     * 处理客户端算法结果
     *
     * @param srcSample 源风险采样
     * @param result    客户端算法运算结果
     */
    private void alignAsrData(final CCRCRiskSample srcSample, final ClientAlgoResult result) {
        inputInferData(result.getAlgoCode(), result.getDataId(), srcSample, result.alignInferData());
    }

    /**
     * @param config    配置信息
     * @param modelPath 模型路径
     * @return 端侧语音识别算法配置
     */
    private Bundle createAudioConfig(final CcrcService.Config config, final String modelPath) {
        final Bundle configMap = new Bundle();
        configMap.putString("KEY_ALGO_MODEL_PATH", modelPath);
        configMap.putString("KEY_CURRENT_PID", config.getPid());
        configMap.putString("KEY_SDK_VERSION", getSdkVersion(config));
        configMap.putString("KEY_SDK_CCRC_CODE", mCcrcCode);
        return configMap;
    }

    /**
     * 初始化语音识别算法插件
     *
     * @param config    配置信息
     * @param modelPath 模型路径
     */
    private int initAsrPlugin(final CcrcService.Config config, final String modelPath) {
        // The init code is returned unchanged, and onActivate treats 0 as success; params are set
        // after init whatever it returned.
        final int result = mAsrPluginClient.init(mContext, createAudioConfig(config, modelPath), mClientAlgoResultListener, this);
        if (mAsrConfigData != null) {
            mAsrPluginClient.setParams(JsonUtils.toJSONString(mAsrConfigData));
        }
        return result;
    }

    /**
     * 模型下载成功
     *
     * @param config    配置信息
     * @param modelPath 模型路径
     */
    private void onModelDownloadSuccess(final CcrcService.Config config, final String modelPath) {
        initAsrPlugin(config, modelPath);
    }

    /**
     * to demo end
     */

    private void sendToDemo(String data) {
        Intent intent = new Intent();
        // setPackage limits the broadcast to this app; receivers get the result JSON in extra
        // "result" and the fixed tag "cro" in "type".
        intent.setAction("com.wukong.asr.result");
        intent.setPackage(mContext.getPackageName());
        intent.putExtra("result", data);
        intent.putExtra("type", "cro");
        mContext.sendBroadcast(intent);
    }

    @Override
    public Map<String, Object> configInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("name", configType());
        map.put("modelVersionSeries", "1.0");
        return map;
    }

    @Override
    public String configType() {
        return mAsrPluginClient.algoCode();
    }

    /**
     * @param config 配置信息
     * @return 获取SDK版本
     */
    public String getSdkVersion(CcrcService.Config config) {
        // Unchecked cast: the extras value must be a String or a ClassCastException is thrown.
        return (String) config.getExtras().get("KEY_SDK_VERSION");
    }

    @Override
    public String name() {
        return mAsrPluginClient.algoCode();
    }

    @Override
    public boolean onActivate(final CcrcService.Config config) {
        // A model downloaded before activation is used now, and activation succeeds only if init
        // returns 0; otherwise the pid becomes the downloader's data id, true is returned and init
        // is left to onDownloadSucceed.
        if (!TextUtils.isEmpty(mModelPath)) {
            return initAsrPlugin(config, mModelPath) == 0;
        } else {
            mAsrModelDownloadManager.setDataID(config.getPid());
            return true;
        }
    }

    @Override
    public void onCreate(Context context) {
        mModelPath = null;
    }

    @Override
    public void onDeActivate() {
        mAsrPluginClient.release();
    }

    @Override
    public void onDetectSample(CCRCRiskSample sample) {
        if (sample instanceof AudioSample) {
            // Non-audio samples are ignored; a heartbeat is recorded before each detect.
            addAlgoHeartBeat(mAsrPluginClient.algoCode());
            mAsrPluginClient.detect((AudioSample) sample);
        }
    }

    @Override
    public void onDownloadSucceed(String... filePath) {
        // Only the first path is used.
        if (mConfig != null) {
            onModelDownloadSuccess(mConfig, filePath[0]);
        } else {
            mModelPath = filePath[0];
        }
    }

    @Override
    public boolean onInputConfig(Object config) {
        // 收到下发的配置
        // 先解析配置，然后下载模型
        String value = JsonUtils.toJSONString(config);
        // The config is round-tripped through JSON to map it onto AsrConfigData; the returned
        // value is true when a download started or was already running, or when a local model was
        // reported.
        mAsrConfigData = JsonUtils.parseObject(value, AsrConfigData.class);
        return mAsrModelDownloadManager.downloadModel(mAsrConfigData);
    }

    @Override
    public String version() {
        return "1.0";
    }
}
