/*
 * Builds one statistics record per TTS task from engine log strings and writes it through
 * KeyLog.warn when the task finishes. playBackLog logs each entry right away and then runs
 * dispatchLog on the statistics thread pool. There, type 2 creates a TaskInfo keyed by its uuid,
 * type 10 adds network details found by "taskuuid", and type 3 fills in the final status and
 * writes the record. Logs of any other type, or with an unknown uuid, change nothing.
 */
package com.cynetia.navisdk.audio;

import android.text.TextUtils;

import com.amap.api.services.support.KeyLog;
import com.cynetia.navisdk.slog.SALog;
import com.cynetia.navisdk.utils.ThreadPoolExecutorUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CynetiaTTSStatistics {

    private static final String TAG = "sctxTTSStatistics";

    private CynetiaTTSStatistics() {

    }

    public static CynetiaTTSStatistics getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, and class initialization
     * makes it a single instance.
     */
    public static class SingletonHolder {
        private static final CynetiaTTSStatistics INSTANCE = new CynetiaTTSStatistics();

        private SingletonHolder() {
            // ignore
        }
    }

    /**
     * Keyed by the uuid from the type 2 log; later logs find their task only through that same
     * uuid.
     */
    private final HashMap<String, TaskInfo> mTaskInfoMap = new HashMap<>();

    /**
     * The network defaults (false, -1, "-1") remain in the record unless a type 10 log for the
     * task updates them.
     */
    public static class TaskInfo {
        public int taskId;
        public String uuid;
        public String text;
        public boolean isNetwork = false;
        public int netRequestType = -1;
        public String netStatus = "-1";
        public String ttsStatus;
        public long dataLength;
        public JSONObject performance;

        public TaskInfo(int taskId, String uuid, String text) {
            this.taskId = taskId;
            this.uuid = uuid;
            this.text = text;
        }

        /**
         * success is derived from dataLength, so 0 or a missing data_length gives false and 3200
         * gives true; a null ttsStatus or performance leaves that key out, because JSONObject.put
         * with null removes it.
         */
        public String getJsonStr() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("taskId", taskId);
                jsonObject.put("uuid", uuid);
                jsonObject.put("text", text);
                jsonObject.put("isNetwork", isNetwork ? 1 : 0);
                jsonObject.put("netStatus", netStatus);
                jsonObject.put("netRequestType", netRequestType);
                jsonObject.put("ttsStatus", ttsStatus);
                jsonObject.put("performance", performance);
                jsonObject.put("dataLength", dataLength);
                jsonObject.put("success", dataLength > 0);
            } catch (JSONException e) {

            }
            return jsonObject.toString();
        }
    }

    private void dispatchLog(int type, String str) {
        switch (type) {
            case 2:
                // 创建任务
                createTask(str);
                break;
            case 3:
                // 结束
                finishTask(str);
                break;
            case 10:
                taskNet(str);
                break;
        }
    }

    /**
     * Tasks without a uuid are not tracked; a repeated uuid replaces the earlier entry, and a
     * missing task_id becomes 0.
     */
    private void createTask(String str) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            String uuid = jsonObject.optString("uuid");
            if (!TextUtils.isEmpty(uuid)) {
                int taskId = jsonObject.optInt("task_id");
                String text = jsonObject.optString("text");
                TaskInfo taskInfo = new TaskInfo(taskId, uuid, text);
                mTaskInfoMap.put(uuid, taskInfo);
            }
        } catch (JSONException e) {
            // ignore
        }
    }

    /**
     * Writes a record only for a uuid that createTask stored; each further finish log for that
     * uuid writes the record again with the new values.
     */
    private void finishTask(String str) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            String uuid = jsonObject.optString("uuid");

            if (!TextUtils.isEmpty(uuid)) {
                TaskInfo taskInfo = mTaskInfoMap.get(uuid);
                if (taskInfo != null) {
                    taskInfo.ttsStatus = jsonObject.optString("tts_stat");
                    taskInfo.performance = jsonObject.optJSONObject("performance");
                    taskInfo.dataLength = jsonObject.optLong("data_length");
                    KeyLog.warn(TAG, "", taskInfo.getJsonStr());
                }
            }
        } catch (JSONException e) {
            // ignore
        }
    }

    private void taskNet(String str) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            // Network logs name the task with "taskuuid" rather than "uuid".
            String taskurl = jsonObject.optString("taskuuid");
            if (!TextUtils.isEmpty(taskurl)) {
                TaskInfo taskInfo = mTaskInfoMap.get(taskurl);
                if (taskInfo != null) {
                    int netRequestType = jsonObject.optInt("netRequestType");
                    // A type 5 log leaves netRequestType alone; any other value, including 0 when
                    // the key is missing, is stored, so logs of 3 and then 5 leave netRequestType
                    // 3 and isNetwork true.
                    if (netRequestType == 5) {
                        // 云合成结果
                        taskInfo.isNetwork = true;
                        taskInfo.netStatus = jsonObject.optString("netstatus");
                    } else {
                        taskInfo.netRequestType = netRequestType;
                    }
                }
            }
        } catch (JSONException e) {
            // ignore
        }
    }

    public void playBackLog(int type, String str) {
        SALog.i("CynetiaPlayer", "playBackLog", String.valueOf(type), str);
        // The log line is written on the caller's thread, and the parsing and map updates run on
        // the executor.
        ThreadPoolExecutorUtil.getInstance().executeStatistics(() -> {
            // 执行日志
            dispatchLog(type, str);
        });
    }


}
