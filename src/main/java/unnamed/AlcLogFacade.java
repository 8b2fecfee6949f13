/*
 * Routes app log lines and scene events into the native ALC logging layer, and holds them back
 * until init has set the enabled flag. Before init, recordLog keeps rejected messages in
 * pendingLogs and enqueueSceneLog offers scene records to a bounded queue of 500. init configures
 * ALCLog and ALCManager, sets enabled under lock, then drains the scene queue and replays pending
 * logs through recordLog. consoleLogEnabled is taken from the config in init and gates group
 * filtering, debug output and the invalid-parameter check.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.LongSparseArray;

import androidx.annotation.NonNull;

import com.autonavi.jni.alc.ALCManager;
import com.autonavi.jni.alc.inter.IALCCloudStrategy;
import com.autonavi.minimap.alc.ALCLog;
import com.cynetia.jni.alc.ALCLogLevel;
import com.autonavi.minimap.alc.model.ALCTriggerType;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;

public class AlcLogFacade {

    /**
     * Volatile so the record methods see the flag set in init without taking the lock.
     */
    public static volatile boolean enabled;
    public static boolean consoleLogEnabled;

    /**
     * Holds messages recordLog rejected; init empties it and replays each entry once.
     */
    public static List<PendingLog> pendingLogs = new ArrayList<>();

    public static final byte[] lock = new byte[0];
    /** 场景日志队列，记录在ALCManager初始化完成之前的场景日志 */
    public static ArrayBlockingQueue<SceneLogRecord> sceneQueue = new ArrayBlockingQueue<>(500);

    static {
        new ArrayList<>(5);
    }

    /**
     * The result depends only on the enabled flag and a non-empty msg.
     */
    public static boolean isValidParam(String groupName, String msg) {
        return enabled && !TextUtils.isEmpty(msg);
    }

    /**
     * @param groupName    日志组名称
     * @param tagLevel     标签
     * @param msg          日志内容
     */
    public static void recordLog(String groupName, String tagLevel, String msg) {

        // Before init, with console logging on, the message also goes to formatDebug.
        if (consoleLogEnabled && !enabled) {
            formatDebug(groupName, tagLevel, msg);
        }

        // 若不在别组白名单里，则不收集日志
        boolean validGroup = isValidParam(groupName, msg) && LogGroupHelper.isGroupAllowed(groupName, consoleLogEnabled);
        // An allowed message is written at LOG_FATAL level under the group's tag, with "" and -1
        // passed for the remaining positional arguments.
        if (validGroup) {
            String groupTag = LogGroupHelper.getGroupTag(groupName);
            ALCLog.recordWithSubTag(ALCLogLevel.LOG_FATAL, 0, groupTag, groupName, tagLevel, "", -1, msg);
        } else {
            // assertValid throws only after init in console mode, and then the message is not
            // buffered. Otherwise a non-empty message is kept in pendingLogs and an empty one is
            // dropped.
            assertValid("invalid param,groupName:" + groupName + ",tag:" + tagLevel + ",msg:" + msg);
            if (!TextUtils.isEmpty(msg)) {
                try {
                    pendingLogs.add(new PendingLog(groupName, tagLevel, msg));
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Only modes 0 and 1 upload: 0 maps to the app-launch trigger and 1 to the foreground trigger.
     * Other values, and calls before init, do nothing.
     */
    public static void uploadByTrigger(int mode) {
        if (mode >= 0 && mode <= 1) {
            if (enabled) {
                ALCLog.upload(mode == 0 ? ALCTriggerType.appLaunch : ALCTriggerType.appEnterForeground);
            }
        }
    }

    /**
     * 场景日志记录
     *
     * @param type      事件类型
     * @param level     详情类型
     * @param key       事件名称
     * @param value     值
     * @param scenename 场景二级索引
     * @param tag       endNum
     */
    public static void enqueueSceneLog(int type, int level, String key, String value, String scenename, int tag) {
        // enabled is read under the lock that init holds while setting it, so a record is queued
        // only while the flag is unset, and init drains the queue after setting it.
        synchronized (lock) {
            if (!enabled) {
                try {
                    // The record takes elapsedRealtime when it is queued, so the replayed event
                    // keeps its original time rather than the drain time; perfMask is passed as 0.
                    SceneLogRecord logRecord = new SceneLogRecord(type, level, key, value, scenename, 0,
                            tag);
                    boolean bSuccessful = sceneQueue.offer(logRecord);
                    if (consoleLogEnabled) {
                        String str = "sceneLog-offer:" + scenename + ",bSuccessful:" + bSuccessful + ",size:" + sceneQueue.size();
                    }
                } catch (Exception e) {
                }
                return;
            }
        }
        // After init the event goes straight to ALCManager with the current elapsedRealtime; this
        // call runs outside the lock.
        ALCManager.getInstance().sceneLog(SystemClock.elapsedRealtime(), type, level, key, value, scenename, tag);
    }

    /**
     * Follows recordLog at debug level: before init, console output goes to formatDebugLine. An
     * allowed message reaches ALC only in console mode, and rejected messages are not buffered.
     */
    public static void debugLog(String groupName, String tagLevel, String msg) {

        if (consoleLogEnabled && !enabled) {
            formatDebugLine(groupName, tagLevel, msg);
        }

        // 若不在别组白名单里，则不收集日志
        boolean validGroup = isValidParam(groupName, msg) && LogGroupHelper.isGroupAllowed(groupName, consoleLogEnabled);
        if (validGroup) {
            if (consoleLogEnabled) {
                String groupTag = LogGroupHelper.getGroupTag(groupName);
                ALCLog.recordWithSubTag(ALCLogLevel.LOG_DEBUG, 0, groupTag, groupName, tagLevel, "", -1, msg);
            }
        } else {
            String str = "invalid param,groupName:" + groupName + ",tag:" + tagLevel + ",msg:" + msg;
        }
    }

    /**
     * Builds "[tag]msg"; for example tag "W" and msg "x" give "[W]x".
     */
    public static void formatDebugLine(String groupName, String tagLevel, String msg) {
        String content = "[" + tagLevel + "]" + msg;
    }

    public static void formatDebug(String groupName, String tagLevel, String msg) {
        String content = "[" + tagLevel + "]" + msg;
    }

    //默认assert参数有效性
    public static void assertValid(String msg) {
        // Throws only when console logging is on and init has run, so invalid parameters surface
        // as exceptions in that mode and pass silently otherwise.
        if (consoleLogEnabled && enabled) {
            throw new InvalidParameterException(msg);
        }
    }

    public static void init(@NonNull Context context, @NonNull LogConfig2 logConf, IALCCloudStrategy cloudStategy) {
        // The @NonNull annotations are not enforced at runtime, hence the explicit check.
        if (context == null || logConf == null) {
            throw new InvalidParameterException("日志初始化失败-参数错误,content:" + context + ",logConfig:" + logConf);
        }
        // Set before enabled becomes true, so the replayed pending logs are filtered with the
        // configured console mode.
        consoleLogEnabled = logConf.isEncryptEnabled();
        ALCLog.init(context, logConf);
        ALCManager.getInstance().setCloudStategy(cloudStategy);
        ALCManager.getInstance().setRecordCloudStategy(cloudStategy);

        // enabled becomes true only after ALCLog.init and the cloud strategies are in place, so a
        // caller that sees the flag finds ALC configured.
        synchronized (lock) {
            enabled = true;
        }

        ALCManager.getInstance().setExpirationTime(logConf.getRetentionDays());

        // Group overrides and the record switches apply only in console mode. setGroupCustom needs
        // enabled already true, which is why this runs after the flag is set.
        if (consoleLogEnabled) {
            LongSparseArray<Boolean> groupConfigs = logConf.getPendingLogs();
            if (groupConfigs != null && groupConfigs.size() > 0) {
                int size = groupConfigs.size();
                for (int i = 0; i < size; i++) {
                    long group = groupConfigs.keyAt(i);
                    boolean value = groupConfigs.valueAt(i);
                    setGroupCustom(group, value);
                }
            }
            // Bit 0 of getRetryCount switches console recording and bit 1 storage recording; for
            // example 3 enables both and 2 only storage.
            ALCManager.getInstance().setSwitchRecordConsole(((logConf.getRetryCount() & 1) == 1));
            ALCManager.getInstance().setSwitchRecordStorage(((logConf.getRetryCount() & 2) == 2));
        }

        // dispatch sceneQueue
        SceneLogRecord record;
        // Queued scene records are forwarded with the timestamp and endNum captured when they were
        // queued.
        while ((record = sceneQueue.poll()) != null) {
            ALCManager.getInstance().sceneLog(record.timestamp, record.type, record.level, record.key, record.value, record.sceneName, record.endNum);
        }

        // dispatch pendingLogs
        try {
            if (pendingLogs.size() > 0) {
                // pendingLogs is emptied before the replay, so afterwards it holds only entries
                // that were rejected again.
                List<PendingLog> replay = new ArrayList<>(pendingLogs);
                pendingLogs.clear();
                Iterator<PendingLog> iterator = replay.iterator();
                while (iterator.hasNext()) {
                    PendingLog pendingLog = iterator.next();
                    // A replayed log that is still invalid is appended to pendingLogs again; the
                    // replay walks a copy, so the remaining entries are still replayed.
                    try {
                        // Each entry is replayed on its own; an exception from one, such as
                        // assertValid's, is swallowed and the loop goes on.
                        recordLog(pendingLog.groupName, pendingLog.tag, pendingLog.message);
                    } catch (Exception e) {
                    }
                    iterator.remove();
                }
            }
        } catch (Exception e) {
        }
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * Does nothing before init; the parameter named enabled shadows the static field inside this
     * method.
     */
    public static void setGroupCustom(long groupName, boolean enabled) {
        if (isEnabled()) {
            ALCManager.getInstance().setCustomGroup(groupName, enabled);
        }
    }

    /**
     * Plain holder for a message recordLog rejected, kept until init replays it.
     */
    public static class PendingLog {
        public String groupName;

        public String tag;

        public String message;

        public PendingLog(String groupName, String tag, String message) {
            this.groupName = groupName;
            this.tag = tag;
            this.message = message;
        }
    }


    /**
     * 场景日志
     */
    public static class SceneLogRecord {
        public int type;
        public int level;
        public String key;
        public String value;
        public String sceneName;
        public int perfMask = 0;
        /**
         * Set to elapsedRealtime in the constructor, not passed in.
         */
        public long timestamp;
        /**
         * Stores the constructor's tag argument.
         */
        public int endNum;

        public SceneLogRecord(int type, int level, String key, String value, String sceneName, int perfMask, int tag) {
            this.timestamp = SystemClock.elapsedRealtime();
            this.type = type;
            this.level = level;
            this.key = key;
            this.value = value;
            this.sceneName = sceneName;
            this.perfMask = perfMask;
            this.endNum = tag;
        }

        @Override
        public String toString() {
            return "timestamp:" + timestamp + ",type:" + type + ",level:" + level + ",key:" + key + ",value:" + value + ",sceneName:" + sceneName + ",perfMask:" + perfMask + ",endNum:" + endNum;
        }
    }
}
