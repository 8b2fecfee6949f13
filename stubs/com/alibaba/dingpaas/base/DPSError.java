// Stand-in for the IM SDK's DPSError (its native engine is not to be had here): only the members the project calls; no session is ever signed in.
package com.alibaba.dingpaas.base;

public class DPSError {
    public int code;
    public String developerMessage;
    public DPSError() {
    }
}
