package com.autonavi.jni.eyrie.amap.tbt.mock;

/**
 * Device and OS details stored with a recording so playback can report where it came from.
 */
public class MockRecordEnv {
    public String diu; // DIU
    public String div; //AOS版本号

    public String osName; // 系统名
    public String osVersion; // 系统版本
    public int screenWidth; // 屏幕宽度
    public int screenHeight; // 屏幕高度
    public float density; // 屏幕密度
    public String adiu; //ADIU
    public String model; // 设备型号
    public String vendor; // 设备厂商
}
