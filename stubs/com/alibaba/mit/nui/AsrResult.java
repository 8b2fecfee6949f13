// Stand-in for the speech SDK's AsrResult (its native engine is not to be had here): only the members the project calls.
package com.alibaba.mit.nui;

public class AsrResult {
    public java.lang.String allResponse;
    public int asrResult;
    public AsrResult() {
    }
}
