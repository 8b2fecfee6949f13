// Stand-in for the content-security SDK's BaseWuKongContentRiskPlugin (its engine and service are not to be had here): the base of a detection
// plug-in, which the service activates with a config and feeds with samples.
package com.alibaba.security.wukong.plugin;

import android.content.Context;

import com.alibaba.security.ccrc.service.CcrcService;
import com.alibaba.security.wukong.model.CCRCRiskSample;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class BaseWuKongContentRiskPlugin {
    protected final Context mContext;
    protected String mCcrcCode;
    protected CcrcService.Config mConfig;
    private final List<String> heartBeats = new ArrayList<>();

    public BaseWuKongContentRiskPlugin(Context context) {
        mContext = context;
    }

    public abstract Map<String, Object> configInfo();

    public abstract String configType();

    public abstract String name();

    public abstract boolean onActivate(CcrcService.Config config);

    public abstract void onCreate(Context context);

    public abstract void onDeActivate();

    public abstract void onDetectSample(CCRCRiskSample sample);

    public abstract boolean onInputConfig(Object config);

    public abstract String version();

    /** Activation by the service: keeps the config, then lets the plug-in start. */
    public boolean activate(CcrcService.Config config) {
        mConfig = config;
        return onActivate(config);
    }

    /** Hands an algorithm's aligned result on to inference; with no inference engine nothing takes it. */
    public void inputInferData(String algoCode, String dataId, CCRCRiskSample sample, Object inferData) {
    }

    public void addAlgoHeartBeat(String algoCode) {
        heartBeats.add(algoCode);
    }
}
