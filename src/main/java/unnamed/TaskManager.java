package unnamed;

import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalberen.securitydefence.service.SecurityDefenceService;

import java.io.File;
import java.util.ArrayList;

/**
 * Runs the security model tasks that the config names: each task is a processor of the model
 * engine, loaded from the work directory on a task thread. While started, the data center's data
 * goes to the processors, and what they detect goes through DecisionMaker to the callbacks.
 */
public class TaskManager {
    public static final String TAG = "TaskManager";

    public final SensorDataCenter dataCenter;
    public final DecisionMaker decisionMaker;
    public ArrayList<CacheEntry> processors = new ArrayList<>();
    public HandlerThread taskThread;
    public SecurityTaskHandler taskHandler;

    public TaskManager(SensorDataCenter dataCenter, ModelResultCallback resultCallback, AsrResultListener asrListener) {
        this.dataCenter = dataCenter;
        this.decisionMaker = new DecisionMaker(dataCenter, resultCallback, asrListener);
    }

    /**
     * Takes the task names of the config's "tasks" list (a name, or an object with "name"), leaves
     * out the disabled ones, and creates and loads a processor for each, with its model in the
     * task's folder under localDir. False when no task could be set up.
     */
    public synchronized boolean loadConfig(JSONObject config, String localDir) {
        JSONArray tasks = config == null ? null : config.getJSONArray("tasks");
        if (tasks == null || TextUtils.isEmpty(localDir)) {
            return false;
        }
        release();
        ArrayList<String> disabled = dataCenter.getDataTypes();
        for (int i = 0; i < tasks.size(); i++) {
            Object item = tasks.get(i);
            String name = item instanceof JSONObject ? ((JSONObject) item).getString("name") : String.valueOf(item);
            if (TextUtils.isEmpty(name) || (disabled != null && disabled.contains(name))) {
                continue;
            }
            processors.add(new CacheEntry(localDir + File.separator + name, localDir));
        }
        if (processors.isEmpty()) {
            return false;
        }
        try {
            taskThread = new HandlerThread(TAG);
            taskThread.start();
            taskHandler = new SecurityTaskHandler(taskThread.getLooper(), processors) {
                @Override
                public void onInit() {
                    createAll();
                }

                @Override
                public void onUnload() {
                    unloadAll();
                }

                @Override
                public void onLoad() {
                    loadAll();
                }

                @Override
                public void onProcess() {
                    runAll();
                }

                @Override
                public void onDataReady(CacheEntry processor) {
                    runProcessor(processor.getTimestamp(), processor.key);
                }
            };
        } catch (Throwable e) {
            // The model engine is a native library; without it no task runs.
            SecurityDefenceService.getInstance().log(TAG, Log.ERROR, "create tasks failed: " + e);
            release();
            return false;
        }
        taskHandler.setCallback(decisionMaker::handleEvent);
        taskHandler.sendEmptyMessage(1);
        return true;
    }

    /**
     * Feeds the data center's data to the processors and starts the decision worker.
     */
    public synchronized void startTasks() {
        final SecurityTaskHandler handler = taskHandler;
        if (handler == null) {
            return;
        }
        decisionMaker.startWorker();
        dataCenter.setOrderListener((orderInfo, ts) -> handler.putSimpleData("ORDER", 0, JSON.toJSONString(orderInfo)));
        dataCenter.setAudioCallback(list -> handler.putSimpleData("GPS", 0, JSON.toJSONString(list)));
        dataCenter.setImuListener(batch -> handler.putSimpleData("IMU", 0, JSON.toJSONString(batch)));
        dataCenter.setResultListener((code, data, ts) -> handler.putSimpleData("BEHAVIOR", code, data));
        dataCenter.setSensorCallback((id, text, ts) -> {
            JSONObject json = new JSONObject();
            json.put("dataId", id);
            json.put("text", text);
            json.put("timestamp", ts);
            handler.putSimpleData("ASR_TEXT", 0, json.toJSONString());
        });
        dataCenter.setSensorListener((data, len, startTs, endTs, audioId) -> handler.putAudioData("AUDIO", audioId, data, 0, len,
                dataCenter.getMode(), dataCenter.getFrameCount(), startTs, endTs - startTs, dataCenter.getStatus()));
        dataCenter.setRecordListener((data, len, startTs, endTs, audioId, dataId, extra) -> handler.putAsrSampleData("ASR_SAMPLE", audioId, data, 0, len,
                dataCenter.getMode(), dataCenter.getFrameCount(), startTs, endTs - startTs, dataCenter.getStatus(), dataId, extra));
    }

    /**
     * Stops feeding the processors and the decision worker; the processors stay loaded.
     */
    public synchronized void stopTasks() {
        dataCenter.setOrderListener(null);
        dataCenter.setAudioCallback(null);
        dataCenter.setImuListener(null);
        dataCenter.setResultListener(null);
        dataCenter.setSensorCallback(null);
        dataCenter.setSensorListener(null);
        dataCenter.setRecordListener(null);
        decisionMaker.shutdown();
    }

    /**
     * Unloads the processors on their thread, which then ends.
     */
    public final void release() {
        if (taskHandler != null) {
            taskHandler.sendEmptyMessage(0);
        } else if (taskThread != null) {
            taskThread.quit();
        }
        taskHandler = null;
        taskThread = null;
        // The handler unloads the old list on its thread; new tasks go to a new one.
        processors = new ArrayList<>();
    }
}
