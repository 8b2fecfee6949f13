/*
 * Plain data holder passed to MockFace.setMockCaseConfig; screenshot mode defaults to 0.
 */
package com.autonavi.jni.eyrie.amap.tbt.mock;

public class MockCaseConfig {
    public int logScreenshotMode = 0; // 配置如何存截图
    public String cachePath; // 生成临时文件时，存放缓存文件的目录
    public String domain; // 用例文件用来记录密钥信息的域名
    public MockRecordEnv env; // 记录的环境信息
}
