// Stand-in for the speech SDK's NativeNui (its native engine is not to be had here): only the members the project calls.
package com.alibaba.mit.nui;

public class NativeNui {
    public NativeNui(int a0) {
    }
    public NativeNui() {
    }
    public void release() {
    }
    public void setParams(java.lang.String a0) {
    }
    public int cancelDialog() {
        return 0;
    }
    public int stopDialog() {
        return 0;
    }
    public int setparamTts(java.lang.String a0, java.lang.String a1) {
        return 0;
    }
    public int startTts(java.lang.String a0, java.lang.String a1, java.lang.String a2) {
        return 0;
    }
    public int cancelTts(java.lang.String a0) {
        return 0;
    }
    public String getparamTts(java.lang.String a0) {
        return null;
    }
    public int initialize(com.alibaba.mit.nui.INativeNuiCallback a0, java.lang.String a1, int a2, boolean a3) {
        return 0;
    }
    public int startDialog(int a0, java.lang.String a1) {
        return 0;
    }
    public int tts_initialize(com.alibaba.mit.nui.INativeTtsCallback a0, java.lang.String a1, int a2, boolean a3) {
        return 0;
    }
}
