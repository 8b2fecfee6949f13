/*
 * Holds one logging configuration: level, group mask, save directory, file limits, output flags,
 * per-group switches, cloud upload strategies and the network layer. Most settings are public
 * fields that callers assign directly, with getters reading them back. No method here assigns the
 * private fields, so expiration time and output flag keep their initial values.
 */
package com.cynetia.bundle.logs;

import android.util.LongSparseArray;

import com.cynetia.jni.alc.inter.IALCCloudStrategy;
import com.cynetia.jni.alc.inter.IALCNetwork;

public class LogConfig {

    /**
     * Each output flag is a single bit, so flags combine with bitwise OR: console is 1 and file is
     * 2.
     */
    public static final int OUTPUT_FLAG_CONSOLE = 0x01;
    public static final int OUTPUT_FLAG_FILE = 0x01 << 1;
    /**
     * Both bits set gives 3, which is the initial value of mOutPutFlag.
     */
    public static final int OUTPUT_FLAG_CONSOLE_AND_FILE = OUTPUT_FLAG_CONSOLE | OUTPUT_FLAG_FILE;

    // 默认的日志上传过期时长
    public static final int EXPIRATION_TIME = 7;
    // 默认的日志配置
    public static int DEFAULT_FILE_COUNT = 20;
    /**
     * 150 * 1024 evaluates to 153600. Nothing in this class copies these defaults into
     * mMaxFileSize or mMaxFiles, so those stay 0 until assigned from outside.
     */
    public static int DEFAULT_FILE_SIZE = 150 * 1024;

    // 记录日志级别
    public  int mRecordLogLevel = 0;
    // 分组记录标识位
    public  long mRecordGroup = 0;
    // 日志文件保存路径
    public  String mLogSaveDir;
    // 系统版本
    public  String mDIV;
    // 是否开启调试
    public boolean mBDebug = false;

    // 日志保存大小，当前日志文件，不能超过这个值
    public  int mMaxFileSize;
    // 日志文件数量
    public  int mMaxFiles;
    // 服务端日志上传过期时间
    private int mExpirationTime = EXPIRATION_TIME;
    // 输出标志
    private int mOutPutFlag = OUTPUT_FLAG_CONSOLE_AND_FILE;
    /**
     * getGroupSwitchList returns this map itself, so changes made by callers alter this
     * configuration.
     */
    private LongSparseArray mGroupsSwitch = new LongSparseArray();
    // 进程级上传云策略(普通模式)
    private IALCCloudStrategy mLogCloudStartegy;
    // 进程级上传云策略(全局模式)
    private IALCCloudStrategy mLogAllInCloudStartegy;
    // SDK网络层
    public IALCNetwork mNetwork;

    public boolean isDebug() {
        return mBDebug;
    }

    public String getSavePath() {
        return mLogSaveDir;
    }

    public int getRecordLogLevel() {
        return mRecordLogLevel;
    }

    public long getRecordGroupMask() {
        return mRecordGroup;
    }

    public int getMaxFile() {
        return mMaxFiles;
    }

    public int getMaxFileSize() {
        return mMaxFileSize;
    }

    public int getExpirationTime() {
        return mExpirationTime;
    }

    public int getOutPutFlag() {
        return mOutPutFlag;
    }

    public String getVersion() {
        return mDIV;
    }

    public LongSparseArray getGroupSwitchList() {
        return mGroupsSwitch;
    }

    public IALCNetwork getNetwork() {
        return mNetwork;
    }

    /**
     * Reads the same field as getLogCloudStartegy, so both getters always agree.
     */
    public IALCCloudStrategy getCloudStrategy() {
        return mLogCloudStartegy;
    }

    public IALCCloudStrategy getLogCloudStartegy() {
        return mLogCloudStartegy;
    }

    public IALCCloudStrategy getLogAllInCloudStartegy() {
        return mLogAllInCloudStartegy;
    }

}
