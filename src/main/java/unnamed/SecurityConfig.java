/*
 * Holds security switches and limits parsed from JSON. The boolean helpers treat a value of
 * exactly 1 as on.
 */
package unnamed;

import org.json.JSONObject;

public class SecurityConfig {

    /**
     * 为 1 时表示开启安全功能
     */
    public int enabled;


    /**
     * 静默更新时间间隔，默认 3600
     */
    public int updateTime = 60 * 60;

    /**
     * 为 1 时表示开启录音控制
     */
    public int mmControl;


    /**
     * 录音限制值
     */
    public long mmLimit;

    /**
     * 为 1 时表示关闭错误日志上传
     */
    public int errorLogClose;


    /**
     * Missing keys read as 0, including updateTime, so "{}" gives updateTime 0, while text that
     * fails to parse keeps the default 3600. An exception leaves fields after the failing point
     * unchanged.
     */
    public static SecurityConfig parse(String dataString) {
        SecurityConfig config = new SecurityConfig();
        try {
            JSONObject json = new JSONObject(dataString);
            config.enabled = json.optInt("securityEnable");
            config.audioRecordLength = json.optInt("securityAudioRecordLength");
            config.asrAudioRecordLength = json.optInt("asrAudioRecordLength");
            config.mmControl = json.optInt("securityMMControl");
            config.mmLimit = json.optLong("securityMMLimitAnd");
            json.optLong("securityMMLimitIos");
            config.updateTime = json.optInt("securityUpdateTime");
            config.errorLogClose = json.optInt("securityErrorLogClose");
        } catch (Exception e) {
            // 参数错误忽略
        }
        return config;
    }

    public boolean isMmControlEnabled() {
        return mmControl == 1;
    }

    public boolean isErrorLogClosed() {
        return errorLogClose == 1;
    }

    public boolean isSecurityEnabled () {
        return enabled == 1;
    }

    /**
     * 安全场景下的录音时长
     */
    public int audioRecordLength;

    /**
     * 语音识别场景下的录音时长
     */
    public int asrAudioRecordLength;
}
