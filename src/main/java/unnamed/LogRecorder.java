package unnamed;

/**
 * Where the network library writes its logs: network events and the S-logs of each level.
 */
public interface LogRecorder {
    void recordNetLog(String host, String cdnType, String ip, long activityId, String externMessage, String reserved);

    void recordSLogD(String tag, String name, String fileSwitch, String debugInfo);

    void recordSLogE(String tag, String name, String fileSwitch, String debugInfo);

    void recordSLogI(String tag, String name, String fileSwitch, String debugInfo);

    void recordSRLog(String logType, String businessName, String logInfo, String enableLocateInfo);
}
