/*
 * Singleton that drives detection through a status lifecycle. asyncLoad validates a config and
 * asks the network delegate for the model and config; the request callback moves LOADING to READY,
 * or back to INIT on any failure. start moves READY to RUNNING and starts the task manager and
 * data center, and stop returns to READY. While RUNNING, the put methods forward sensor, audio,
 * text and order input to the data center under the read lock, so start and stop, which take the
 * write lock, wait for input already in flight. Task output returns through onResult and
 * onASRResult, which reshape it for the service delegate.
 */
package com.dalberen.securitydefence.service;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalberen.securitydefence.bean.GpsInfo;
import com.dalberen.securitydefence.bean.ModelResult;
import com.dalberen.securitydefence.bean.OrderInfo;
import com.dalberen.securitydefence.bean.SecurityDefenceASRResult;
import com.dalberen.securitydefence.delegate.INetworkDelegate;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import unnamed.AsrResultListener;
import unnamed.ModelResultCallback;
import unnamed.SecurityFileIo;
import unnamed.SensorDataCenter;
import unnamed.TaskManager;

/**
 * SecurityDefence 服务类
 */
public class SecurityDefenceService implements ModelResultCallback, AsrResultListener {

    /**
     * 服务状态
     * INIT：初始状态
     * LOADING：加载中
     * READY：就绪
     * RUNNING：运行中
     */
    public enum STATUS {
        /**
         * A failed load always returns to INIT so asyncLoad can be retried, and stop returns to
         * READY so start can run again without reloading.
         */
        INIT, LOADING, READY, RUNNING
    }

    /**
     * 行为事件，分心
     */
    public static final int SD_MODEL_EVENT_DISTRACTION = 1000;
    /**
     * 行为事件，事故
     */
    public static final int SD_MODEL_EVENT_ACCIDENT = 1001;
    /**
     * 行为事件，开门
     */
    public static final int SD_MODEL_EVENT_DOOR_OPEN = 1002;

    /**
     * 模型加载失败
     */
    public static final int SD_MODEL_LOAD_FAILED = 1001;

    /**
     * 任务加载失败
     */
    public static final int SD_TASK_LOAD_FAILED = 2001;

    /**
     * 配置信息无效
     */
    public static final int SD_CONFIG_INVALID = 1002;

    /**
     * 配置文件版本
     */
    private String configVersion = "";

    private static final String TAG = SecurityDefenceService.class.getName();
    /**
     * The put methods share the read lock; start and stop take the write lock, so a status change
     * never interleaves with forwarding.
     */
    private ReentrantReadWriteLock mReadWriteLock = new ReentrantReadWriteLock();
    private STATUS curStatus = STATUS.INIT;
    /**
     * 模型和参数请求回调
     */
    private INetworkDelegate.IModelRequestCallback modelRequestCallback = new INetworkDelegate.IModelRequestCallback() {

        @Override
        public void onError(int code, String msg) {
            // A failed request returns to INIT so a later asyncLoad is accepted; the error is
            // forwarded only when a config has been stored.
            curStatus = STATUS.INIT;
            if (mConfig != null) {
                mConfig.securityDefenceDelegate.serviceDelegate.onError(code, msg);
            }
        }

        @Override
        public void onResponse(String str, String localDir) {
            // An empty response counts as failure without any callback: the status goes back to
            // INIT and neither onError nor onLoad fires.
            if (TextUtils.isEmpty(str)) {
                curStatus = STATUS.INIT;
                return;
            }
            try {
                JSONObject jsonObject = JSON.parseObject(str);
                // The version is recorded before loadConfig, so it keeps the new value even when
                // loading fails; fastjson yields null if the key is absent.
                configVersion = jsonObject.getString("version");
                // loadConfig gets the parsed JSON plus the directory the delegate stored files in;
                // only a true result makes the service READY.
                boolean isSuccess = mTaskManager.loadConfig(jsonObject, localDir);
                if (isSuccess) {
                    curStatus = STATUS.READY;
                    if (mConfig != null) {
                        mConfig.securityDefenceDelegate.serviceDelegate.onLoad();
                    }
                } else {
                    curStatus = STATUS.INIT;
                }
            } catch (Exception e) {
                // Malformed JSON or an exception from loadConfig also resets to INIT without
                // notifying the delegate.
                curStatus = STATUS.INIT;
            }
        }
    };
    /**
     * Assigned only by an accepted asyncLoad call; methods that dereference it without a check
     * rely on that call having happened.
     */
    private SecurityDefenceConfig mConfig;
    /**
     * The task manager is built around this same data center, which the put methods feed.
     */
    private SensorDataCenter mDataCenter;
    private TaskManager mTaskManager;

    /**
     * 获取服务单例
     *
     * @return SecurityDefenceService对象
     */
    public static SecurityDefenceService getInstance() {
        // The holder's static field is initialised on first use of InstanceHolder, so the service,
        // its data center and its task manager are created on the first call.
        return SecurityDefenceService.InstanceHolder.getInstance();
    }

    /**
     * 日志打印
     *
     * @param tag
     * @param level
     * @param message
     */
    public void log(String tag, int level, String message) {
        // Returns quietly until a config with a log delegate is stored, so native log calls made
        // before that are dropped.
        if (mConfig == null || mConfig.securityDefenceDelegate == null || mConfig.securityDefenceDelegate.logDelegate == null) {
            return;
        }
        // Android Log levels map to the delegate's methods; VERBOSE and any other level, such as
        // Log.ASSERT, are dropped.
        switch (level) {
            case Log.VERBOSE:
            default:
                break;
            case Log.DEBUG:
                mConfig.securityDefenceDelegate.logDelegate.debug(tag, message);
                break;
            case Log.INFO:
                mConfig.securityDefenceDelegate.logDelegate.info(tag, message);
                break;
            case Log.WARN:
                mConfig.securityDefenceDelegate.logDelegate.warn(tag, message);
                break;
            case Log.ERROR:
                mConfig.securityDefenceDelegate.logDelegate.error(tag, message);
                break;
        }
    }

    /**
     * 加锁
     */
    private void lockWrite() {
        mReadWriteLock.writeLock().lock();
    }

    /**
     * 解锁
     */
    private void unlockWrite() {
        mReadWriteLock.writeLock().unlock();
    }

    /**
     * 加锁
     */
    private void lockRead() {
        mReadWriteLock.readLock().lock();
    }

    /**
     * 解锁
     */
    private void unlockRead() {
        mReadWriteLock.readLock().unlock();
    }

    /**
     * Tasks whose data is filtered from caching: ASRTask when ASR sampling is disabled, otherwise
     * none. It reads mConfig, so it must run after mConfig is assigned.
     */
    private ArrayList<String> getDisableTaskList() {
        ArrayList<String> disableTaskList = new ArrayList<>();
        if (!mConfig.getAsrSampleInfo().enable) {
            disableTaskList.add("ASRTask");
        }
        return disableTaskList;
    }

    /**
     * Private so instances come only from InstanceHolder; the task manager gets this service as
     * both its result callback and its ASR listener.
     */
    private SecurityDefenceService() {
        mDataCenter = new SensorDataCenter();
        mTaskManager = new TaskManager(mDataCenter, this, this);
    }

    /**
     * 持有单例服务
     */
    public static class InstanceHolder {
        public static final SecurityDefenceService instance = new SecurityDefenceService();

        public static SecurityDefenceService getInstance() {
            return instance;
        }
    }

    /**
     * 异步加载：校验配置后请求模型和参数
     */
    public void asyncLoad(SecurityDefenceConfig config) {
        // The check is repeated because config is not validated yet. The first message is logged
        // before waiting for the monitor, so the gap to the second message shows how long the call
        // waited.
        if (config != null && config.securityDefenceDelegate != null && config.securityDefenceDelegate.logDelegate != null) {
            config.securityDefenceDelegate.logDelegate.warn(TAG, "SecurityDefenceService.asyncLoad outlock:" + System.currentTimeMillis());
        }
        synchronized (this) {
            if (config != null && config.securityDefenceDelegate != null && config.securityDefenceDelegate.logDelegate != null) {
                config.securityDefenceDelegate.logDelegate.warn(TAG, "SecurityDefenceService.asyncLoad inLock:" + System.currentTimeMillis() + "CurStatus:" + curStatus.name());
            }
            // Only an INIT service loads; during LOADING, READY or RUNNING a repeated call returns
            // with no effect.
            if (this.curStatus != STATUS.INIT) {
                return;
            }
            this.curStatus = STATUS.LOADING;
            // A missing delegate or an empty workDir resets the status to INIT and reports
            // nothing, not even through serviceDelegate.
            if (config == null
                    || config.securityDefenceDelegate == null
                    || config.securityDefenceDelegate.logDelegate == null
                    || config.securityDefenceDelegate.serviceDelegate == null
                    || config.securityDefenceDelegate.networkDelegate == null
                    || TextUtils.isEmpty(config.workDir)) {
                this.curStatus = STATUS.INIT;
                return;
            }
            // Stored only after validation, so a rejected config never replaces an earlier one.
            this.mConfig = config;
            // The recorder attributes and workDir reach the data center before the request is
            // sent, so they are set before any task loads.
            mDataCenter.setMode(mConfig.getAttributes().getSampleRate());
            mDataCenter.setStatus(mConfig.getAttributes().getBitsPerChannel());
            mDataCenter.setFrameCount(mConfig.getAttributes().getChannelCount());
            mDataCenter.setSessionId(config.workDir);
            mDataCenter.setDataTypes(getDisableTaskList()); // 数据缓存过滤
            // 清理工作目录下的临时目录
            SecurityFileIo.deleteRecursively(config.workDir + File.separator + "temp");
            // A null parameter map is sent; only modelRequestCallback moves the status on from
            // LOADING.
            mConfig.securityDefenceDelegate.networkDelegate.requestModelAndConfig(null, modelRequestCallback);
        }
    }

    public String getConfigVersion() {
        return configVersion;
    }

    /**
     * Assumes a stored config. It notifies the service delegate first, then logs, e.g. code 2001
     * with message "x" logs "code:2001,x".
     */
    public void onError(int code, String msg) {
        mConfig.securityDefenceDelegate.serviceDelegate.onError(code, msg);
        mConfig.securityDefenceDelegate.logDelegate.error(TAG, "code:" + code + "," + msg);
    }

    @Override
    public void onResult(int dataType, String str, String attachment, String uuid) {
        // Any parse failure or exception drops the result without a log or a callback.
        try {
            JSONObject jsonObject = JSON.parseObject(str);
            // Stamps the versions onto the task's JSON, e.g. {"score":1} gains "sdk_ver":"5.1.1"
            // and config_ver holding the loaded config version.
            jsonObject.put("sdk_ver", getVersion());
            jsonObject.put("config_ver", getConfigVersion());
            ModelResult modelResult = new ModelResult(dataType, jsonObject.toJSONString(), attachment, uuid);
            mConfig.securityDefenceDelegate.serviceDelegate.onModelEvent(modelResult);
        } catch (Exception e) {
        }
    }

    @Override
    public void onASRResult(String data, String sampleId) {
        try {
            // Example: {"asr_res_local":{"dataId":"d1","text":"hi","timestamp":5},"x":1} yields
            // sampleId "d1", text "hi", timestamp 5 and data {"x":1}.
            JSONObject jsonObject = JSON.parseObject(data);
            JSONObject asrResLocal = jsonObject.getJSONObject("asr_res_local");
            String dataId = asrResLocal.getString("dataId");
            String text = asrResLocal.getString("text");
            // getLong returns a boxed value; if timestamp or asr_res_local is missing, a
            // NullPointerException is thrown and the catch drops the result.
            long timestamp = asrResLocal.getLong("timestamp");
            jsonObject.remove("asr_res_local");
            mConfig.securityDefenceDelegate.serviceDelegate.onASRResult(new SecurityDefenceASRResult(dataId, jsonObject, text, timestamp));
        } catch (Exception e) {

        }

    }

    /**
     * 开启模型算法检测
     */
    public void start() {
        // Logging goes through the singleton, which is this instance; the write lock waits until
        // every put call holding the read lock has finished.
        getInstance().log(TAG, Log.WARN, "SecurityDefenceService.start outLock:" + System.currentTimeMillis());
        lockWrite();
        getInstance().log(TAG, Log.WARN, "SecurityDefenceService.start inLock:" + System.currentTimeMillis() + "CurStatus:" + curStatus.name());
        try {
            // Rejects a call made before loading completes or a second start while RUNNING,
            // leaving the status unchanged.
            if (curStatus != STATUS.READY) {
                getInstance().log(TAG, Log.WARN, "start before loaded or call twice");
                return;
            }
            // The tasks start before the data center; stop reverses this order.
            curStatus = STATUS.RUNNING;
            mTaskManager.startTasks();
            mDataCenter.start();
            // onStart runs while the write lock is held; a put call made from it on the same
            // thread still gets the read lock, because ReentrantReadWriteLock lets the write
            // holder take it.
            mConfig.securityDefenceDelegate.serviceDelegate.onStart();
        } finally {
            unlockWrite();
        }
    }

    /**
     * 关闭模型算法检测
     */
    public void stop() {
        getInstance().log(TAG, Log.WARN, "SecurityDefenceService.stop outLock:" + System.currentTimeMillis());
        lockWrite();
        getInstance().log(TAG, Log.WARN, "SecurityDefenceService.stop inLock:" + System.currentTimeMillis() + ",CurStatus:" + curStatus.name());
        try {
            // Any status other than RUNNING is ignored, including a stop issued while loading.
            if (curStatus != STATUS.RUNNING) {
                return;
            }
            // The status goes to READY, not INIT, so the loaded model is kept and start can follow
            // directly.
            curStatus = STATUS.READY;
            // The data center stops before the tasks, mirroring start.
            mDataCenter.stop();
            mTaskManager.stopTasks();
            mConfig.securityDefenceDelegate.serviceDelegate.onStop();
        } finally {
            unlockWrite();
        }
    }


    /**
     * 发送驾驶行为信息
     *
     * @param dataCode
     * @param jsonObject
     * @param timeStamp
     */
    public void putBehaviorEvent(int dataCode, String jsonObject, long timeStamp) {
        // Same RUNNING gate as the other put methods, but rejected events are dropped silently,
        // with no warning log.
        lockRead();
        try {
            if (curStatus != STATUS.RUNNING) {
                return;
            }
            mDataCenter.sendCodeValue(dataCode, jsonObject, timeStamp);
        } finally {
            unlockRead();
        }
    }

    /**
     * 输入GPS数据
     *
     * @param data
     */
    public void putGPSData(GpsInfo data) {
        lockRead();
        try {
            // GPS data is dropped with a warning when the service is not RUNNING or data is null.
            if (curStatus == STATUS.RUNNING && data != null) {
                mDataCenter.sendGpsInfo(data);
            } else {
                log(TAG, Log.WARN, "put gps data failed!");
            }
        } finally {
            unlockRead();
        }
    }

    /**
     * 输入原始音频
     *
     * @param data
     * @param audioLength
     * @param timestamp
     * @param duration
     */
    public void putAudioData(short[] data, int audioLength, long timestamp, long duration, int channelCount) {
        lockRead();
        try {
            // Needs a non-empty array and a positive audioLength; e.g. a full buffer with
            // audioLength 0 is rejected.
            if (curStatus == STATUS.RUNNING && data != null && data.length != 0 && audioLength > 0) {
                mDataCenter.sendAudioChunk(data, audioLength, timestamp, duration, channelCount);
            } else {
                log(TAG, Log.WARN, "put audio data failed!");
            }
        } finally {
            unlockRead();
        }
    }

    /**
     * 传入当前检测到的语音ASR文本
     */
    public void putASRResult(String str, String key, long timestamp) {
        lockRead();
        try {
            // Only the key is checked for emptiness before the text is forwarded.
            if (curStatus == STATUS.RUNNING && !TextUtils.isEmpty(key)) {
                mDataCenter.sendTextData(str, key, timestamp);
            } else {
                log(TAG, Log.WARN, "put asr data failed!");
            }
        } finally {
            unlockRead();
        }
    }

    public void putASRSampleData(short[] audioData, int dataSize, long timestamp, long duration, int code, String key, org.json.JSONObject data) {
        // Returns before locking, and without a log, when sampling is disabled; with the
        // three-argument config this method always does nothing.
        if (mConfig == null || mConfig.getAsrSampleInfo() == null || !mConfig.getAsrSampleInfo().enable) {
            return;
        }
        lockRead();
        try {
            if (curStatus == STATUS.RUNNING && audioData != null && audioData.length != 0 && dataSize > 0 && data != null) {
                // The org.json payload is serialized with toString before being forwarded.
                mDataCenter.sendAudioData(audioData, dataSize, timestamp, duration, code, key, data.toString());
            } else {
                log(TAG, Log.WARN, "put ars sample data failed!");
            }
        } finally {
            unlockRead();
        }
    }


    /**
     * 输入IMU加速度
     * @param imu_acc
     * @param timestamp
     */
    public void putIMUACC(float[] imu_acc, long timestamp) {
        lockRead();
        try {
            // The array is forwarded as given; only null is rejected, and its length is not
            // checked here.
            if (curStatus == STATUS.RUNNING && imu_acc != null) {
                mDataCenter.sendAccelerometer(imu_acc, timestamp);
            } else {
                log(TAG, Log.WARN, "put imu acc failed!");
            }
        } finally {
            unlockRead();
        }
    }

    /**
     * 输入IMU陀螺仪角速度
     * @param imu_gyr
     * @param timestamp
     */
    public void putIMUGyr(float[] imu_gyr, long timestamp) {
        lockRead();
        try {
            if (curStatus == STATUS.RUNNING && imu_gyr != null) {
                mDataCenter.sendGyroscope(imu_gyr, timestamp);
            } else {
                log(TAG, Log.WARN, "put imu gyr failed!");
            }
        } finally {
            unlockRead();
        }
    }

    /**
     * 输入IMU磁场
     * @param imu_mag
     * @param timestamp
     */
    public void putIMUMag(float[] imu_mag, long timestamp) {
        lockRead();
        try {
            if (curStatus == STATUS.RUNNING && imu_mag != null) {
                mDataCenter.sendMagnetometer(imu_mag, timestamp);
            } else {
                log(TAG, Log.WARN, "put imu mag failed!");
            }
        } finally {
            unlockRead();
        }
    }

    /**
     * 订单状态
     * @param data
     * @param timestamp
     */
    public void putOrderInfo(OrderInfo data, long timestamp) {
        lockRead();
        try {
            // Order data is dropped with a warning when the service is not RUNNING or data is
            // null.
            if (curStatus == STATUS.RUNNING && data != null) {
                mDataCenter.sendOrderInfo(data, timestamp);
            } else {
                log(TAG, Log.WARN, "put order info data failed!");
            }
        } finally {
            unlockRead();
        }
    }

    /**
     * Reads the status without taking the lock.
     */
    public STATUS getState() {
        return curStatus;
    }

    /**
     * 获取SDK版本号
     *
     * @return SDK版本号
     */
    public static String getSdkVersion() {
        // Static form for callers without an instance; getVersion returns the same string and
        // supplies the sdk_ver that onResult adds.
        return "5.1.1";
    }

    public String getVersion() {
        return "5.1.1";
    }
}
