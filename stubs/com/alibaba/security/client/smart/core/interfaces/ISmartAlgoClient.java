// Stand-in for the content-security SDK's ISmartAlgoClient (its engine is not to be had here): an algorithm client and its result listener.
package com.alibaba.security.client.smart.core.interfaces;

import com.alibaba.security.client.smart.core.algo.AlgoInitResult;
import com.alibaba.security.client.smart.core.algo.ClientAlgoResult;
import com.alibaba.security.wukong.model.CCRCRiskSample;

public interface ISmartAlgoClient {
    interface OnAlgoResultListener {
        void onInit(AlgoInitResult result);

        void onResult(ClientAlgoResult result, CCRCRiskSample srcRiskSample);
    }
}
