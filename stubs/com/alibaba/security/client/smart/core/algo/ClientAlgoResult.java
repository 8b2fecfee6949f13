// Stand-in for the content-security SDK's ClientAlgoResult (its engine and service are not to be had here): only the members the project calls.
package com.alibaba.security.client.smart.core.algo;

public class ClientAlgoResult {
    public ClientAlgoResult() {
    }
    public boolean getResult() {
        return false;
    }
    public java.lang.Object getAlgoCode() {
        return null;
    }
    public java.lang.Object getDataId() {
        return null;
    }
    public java.lang.Object alignInferData() {
        return null;
    }
}
