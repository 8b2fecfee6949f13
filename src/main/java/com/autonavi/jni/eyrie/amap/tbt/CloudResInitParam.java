package com.autonavi.jni.eyrie.amap.tbt;

/**
 * 初始化云服务参数
 */
public class CloudResInitParam {
    /**
     * aos 域名
     */
    public String aosDomain;
    /**
     * 云资源存放的磁盘工作目录
     */
    public String workDir;
}
