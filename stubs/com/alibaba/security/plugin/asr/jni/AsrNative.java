// Stand-in for the content-security SDK's AsrNative (its engine and service are not to be had here): only the members the project calls.
package com.alibaba.security.plugin.asr.jni;

public class AsrNative {
    public AsrNative() {
    }
}
