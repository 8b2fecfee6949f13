// Stand-in for the content-security SDK's ClientAlgoResult (its engine is not to be had here): one algorithm's result for one sample.
package com.alibaba.security.client.smart.core.algo;

import java.util.HashMap;
import java.util.Map;

public class ClientAlgoResult {
    private String algoCode;
    private Map<String, Object> result;
    private String dataId;

    public ClientAlgoResult() {
    }

    public static ClientAlgoResult obtain(String algoCode, Map<String, Object> result, String dataId) {
        ClientAlgoResult r = new ClientAlgoResult();
        r.algoCode = algoCode;
        r.result = result;
        r.dataId = dataId;
        return r;
    }

    public Map<String, Object> getResult() {
        return result;
    }

    public String getAlgoCode() {
        return algoCode;
    }

    public String getDataId() {
        return dataId;
    }

    /** The result as it goes to the inference input: a copy of the result map, or an empty one. */
    public Map<String, Object> alignInferData() {
        return result == null ? new HashMap<>() : new HashMap<>(result);
    }
}
