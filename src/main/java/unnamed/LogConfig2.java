/*
 * Carries the settings for the logging module, filled through the nested Builder. Builder writes
 * straight into one LogConfig2 instance and build checks that instance, applies defaults and hands
 * the same object back. build rejects a missing app id, log directory or network with
 * InvalidParameterException.
 */
package unnamed;

import android.text.TextUtils;
import android.util.LongSparseArray;

import com.autonavi.jni.alc.inter.IALCCloudStrategy;
import com.autonavi.jni.alc.inter.IALCNetwork;
import com.autonavi.jni.alc.inter.IALCRecordNetwork;

import java.security.InvalidParameterException;

/**
 * <pre>
 *     desc   : 日志系统模块的配置。
 * </pre>
 */
public class LogConfig2 {
    public String logDir;
    /**
     * Stays 0 unless setExpireTime is called.
     */
    public long expireTime = 0L;
    public int fileCount;
    public int logLevel;
    public String appId;
    /**
     * Starts as an empty array; setPendingLogs replaces the whole reference rather than merging
     * entries.
     */
    public LongSparseArray pendingLogs = new LongSparseArray();
    /**
     * Static and not final, so changing it affects every later build that needs the default.
     */
    public static int DEFAULT_FILE_COUNT = 20;
    public static int DEFAULT_BUFFER_SIZE = 150 * 1024;
    public IALCNetwork network;
    public IALCCloudStrategy cloudStrategy;
    public IALCCloudStrategy backupStrategy;
    public boolean encryptEnabled = false;
    public int flushInterval = 0;
    public IALCRecordNetwork recordNetwork;
    public int retentionDays = 14;
    public int retryCount = 3;


    public String getLogDir() {
        return logDir;
    }

    public int getFileCount() {
        return fileCount;
    }

    public int getLogLevel() {
        return this.logLevel;
    }

    public LongSparseArray getPendingLogs() {
        return this.pendingLogs;
    }

    public String getAppId() {
        return appId;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public IALCNetwork getNetwork() {
        return network;
    }

    public IALCRecordNetwork getRecordNetwork() {
        return this.recordNetwork;
    }

    public int getFlushInterval() {
        return this.flushInterval;
    }

    public int getRetentionDays() {
        return retentionDays;
    }

    public boolean isEncryptEnabled() {
        return encryptEnabled;
    }

    public IALCCloudStrategy getBackupStrategy() {
        return backupStrategy;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public static final class Builder {
        /**
         * Every setter writes into this single object and build returns it, so setters called
         * after build still change the returned config.
         */
        public LogConfig2 config = new LogConfig2();

        public Builder setLogDir(String logDir) {
            config.logDir = logDir;
            return this;
        }

        public Builder setLogLevel(int logLevel) {
            config.logLevel = logLevel;
            return this;
        }

        public Builder setFileCount(int fileCount) {
            config.fileCount = fileCount;
            return this;
        }

        public Builder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder setPendingLogs(LongSparseArray logs) {
            config.pendingLogs = logs;
            return this;
        }

        public Builder setExpireTime(long expireTime) {
            config.expireTime = expireTime;
            return this;
        }

        public Builder setNetwork(IALCNetwork network) {
            config.network = network;
            return this;
        }

        public Builder setRecordNetwork(IALCRecordNetwork recordNetwork) {
            config.recordNetwork = recordNetwork;
            return this;
        }

        public Builder setFlushInterval(int interval) {
            config.flushInterval = interval;
            return this;
        }

        public Builder setEncryptEnabled(boolean isEnabled) {
            config.encryptEnabled = isEnabled;
            return this;
        }

        public Builder setRetryCount(int retryCount) {
            config.retryCount = retryCount;
            return this;
        }

        public LogConfig2 build() {
            // TextUtils.isEmpty is true for both null and "", so an empty app id or directory
            // fails just like a missing one.
            if (TextUtils.isEmpty(config.appId) || TextUtils.isEmpty(config.logDir) || config.network == null) {
                throw new InvalidParameterException("Logs日志参数设置错误!");
            }

            // A fileCount of 0 or -5 becomes DEFAULT_FILE_COUNT, 20; any positive value is kept.
            if (config.fileCount <= 0) {
                config.fileCount = DEFAULT_FILE_COUNT;
            }

            if (config.logLevel <= 0) {
                config.logLevel = DEFAULT_BUFFER_SIZE;
            }

            return config;
        }

        /**
         * Stores the strategy in cloudStrategy; the backup strategy is a separate field.
         */
        public Builder setCloudStrategy(IALCCloudStrategy cloudStrategy) {
            config.cloudStrategy = cloudStrategy;
            return this;
        }
    }
}
