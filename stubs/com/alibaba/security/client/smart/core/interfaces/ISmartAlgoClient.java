// Stand-in for the content-security SDK's ISmartAlgoClient (its engine and service are not to be had here): only the members the project calls.
package com.alibaba.security.client.smart.core.interfaces;

public class ISmartAlgoClient {
    public ISmartAlgoClient() {
    }
    public static interface OnAlgoResultListener {
    }
}
