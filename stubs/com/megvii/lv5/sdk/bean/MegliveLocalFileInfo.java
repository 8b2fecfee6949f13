// Stand-in for the liveness-detection SDK's MegliveLocalFileInfo (its native engine is not to be had here): only the members the project calls.
package com.megvii.lv5.sdk.bean;

public class MegliveLocalFileInfo {
    public MegliveLocalFileInfo() {
    }
}
