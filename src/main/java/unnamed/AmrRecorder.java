/*
 * Captures 16 kHz mono 16-bit PCM from the microphone on its own thread and hands each full
 * 320-sample read to every registered consumer. It restarts the AudioRecord when reads fail, come
 * back short, run slow or the audio turns out to be silent. start() opens the recorder through
 * initAudioRecord(), then launches run(). When cloud config enables it on Android Q or later,
 * start() also launches a second thread that gathers queued reads into a large buffer and checks
 * each full buffer for silence. That thread only sets a volatile flag, and run() performs the
 * restart itself. A failed start is kept in local storage so the next successful start can report
 * it, and stop() clears the recording flag, drops pending retries, interrupts both threads and
 * releases the recorder.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioRecordingConfiguration;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.valdevia.android.alc.api.IAlcService;
import com.valdevia.android.cloud.api.ICloudConfigService;
import com.valdevia.android.localstorage.api.interfaces.ILocalStorage;
import com.valdevia.android.localstorage.api.interfaces.ILocalStorageService;
import com.valdevia.android.localstorage.api.namespace.SharePreferenceName;
import com.valdevia.android.permission.api.IPermissionService;
import com.valdevia.android.record.api.AmrSupporter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONObject;

/**
 * 采集PCM音频并分发给PcmConsumer
 */
public class AmrRecorder implements Runnable, AmrSupporter.OnOffSwitcher {


    /**
     * 音频管理
     */
    public final AudioManager audioManager;

    /**
     * 连续读取长度不为320的次数
     */
    public int invalidReadCount = 0;

    /**
     * Counts consecutive reads that returned ERROR_INVALID_OPERATION or ERROR_BAD_VALUE. Any other
     * result resets it, and 1200 in a row (10 * 60 * 2) force a restart.
     */
    public int errorCount;

    /**
     * Counts restarts caused by runs of invalid reads. Every 20th adds a log entry and every 40th
     * stops recording altogether; only start() resets it.
     */
    public int tryCount = 0;

    /**
     * Counts delayed retries after startRecording() left the state STOPPED. The retry delay grows
     * with it, and start() and restartRecord() reset it.
     */
    public int stopRetryCount = 0;

    /**
     * Time of the last error-code reinit log, so that log is written at most once every 15
     * seconds.
     */
    public long lastErrorLogTime = 0;

    /**
     * Same 15-second throttle, applied to the invalid-read reinit log.
     */
    public long lastReadErrorLogTime = 0;

    /**
     * Time of the last state-error log in run(), limiting that log to one per minute while the
     * recorder is not recording.
     */
    public long lastStateErrorTime = 0;

    /**
     * Set just before each read, so checkReadTimeout() measures how long the blocking read took.
     */
    public long lastReadTime = 0;
    /**
     * Replaced in start() by getReadTimeCheck(), which also falls back to 1000 ms.
     */
    public long readTimeout = 1000;
    /**
     * Consecutive slow foreground reads; two in a row trigger a restart.
     */
    public long slowReadCount = 0;


    /**
     * Next free index in pcmBuffer, read and written only by the silence thread.
     */
    public int bufferWritePos;
    /**
     * Created without a bound, so its capacity is Integer.MAX_VALUE and put() in run() blocks only
     * if that many entries pile up.
     */
    public final LinkedBlockingQueue<short[]> audioQueue = new LinkedBlockingQueue<>();
    /**
     * Collects queued reads for one silence check. At 320 samples a read it fills after 6000
     * reads, and 1920000 samples at the 16000 Hz rate requested in initAudioRecord() span 120
     * seconds of audio.
     */
    public final short[] pcmBuffer;
    /**
     * Sized in initAudioRecord() to minBufferSize / 2 shorts, because getMinBufferSize() counts
     * bytes and each 16-bit sample takes two; every read reuses the same array.
     */
    public short[] readBuffer;
    /**
     * Holds an AudioDeviceInfo type constant. It starts as the built-in microphone, is overwritten
     * by the recording callback with the type of the device in use, and is reported in the silence
     * log.
     */
    public int volume = AudioDeviceInfo.TYPE_BUILTIN_MIC;

    /**
     * Runs the delayed retryInit() posts on the main thread; stop() clears everything queued on
     * it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 前后台异常,设备静音 重试
     */
    public final Runnable silentChecker = new Runnable() {

        /**
         * 检测是否为静音,静音时reStartRecord
         * @param audioData 采集的音频
         */
        public final void checkSilence(short[] audioData) {

            // getLevelDb returns 0 only when every sample is 0, so this fires on an all-zero
            // buffer, not merely on quiet audio.
            double decibels = getLevelDb(audioData);
            if (decibels == 0) {
                Map<String, String> paramsReport = new ArrayMap<>();
                paramsReport.put("action", "AmrRecorder SilentTime");
                paramsReport.put("ClientSilent", "" + clientSilenced);
                paramsReport.put("AudioDeviceInfoType", "" + volume);
                paramsReport.put("AppEnterBackground", "" + AppEnterBackground.isBackground());
                paramsReport.put("AudioSource", "" + audioSource);
                // mode stays 0 (MODE_NORMAL) when audioManager is null or throws, which still
                // allows the restart below.
                int mode = 0;
                if (audioManager != null) {

                    try {
                        mode = audioManager.getMode();
                        paramsReport.put("MicrophoneMute", "" + audioManager.isMicrophoneMute());
                        paramsReport.put("Mode", "" + mode);
                        paramsReport.put("BluetoothScoOn", "" + audioManager.isBluetoothScoOn());
                    } catch (Exception e) {
                        Logger7.logException(e);
                    }
                }
                ((IAlcService) ServiceLookup.getDefaultImpl(IAlcService.class)).addALCLog("audio_silence", paramsReport);
                //在非后台和非通话状态下才尝试重新录取
                if (!AppEnterBackground.isBackground()
                        && mode != AudioManager.MODE_IN_CALL && mode != AudioManager.MODE_IN_COMMUNICATION) {
                    // Only raises a flag. run() performs the restart on its next pass, so the
                    // AudioRecord is never torn down from this thread.
                    silentRestartPending = true;
                }
            }
        }

        // Returns 10 * log10(1 + mean absolute sample). Samples 0, 20, -20, 0 give a mean of 10
        // and 10 * log10(11) ≈ 10.4, while all zeros give 10 * log10(1) = 0. An empty array makes
        // 0 / 0, which yields NaN.
        public final double getLevelDb(short[] buf) {
            double sum = 0;
            for (short raw : buf) {
                sum += Math.abs(raw);
            }
            double logOfDouble = Math.log10(1.0 + sum / buf.length);
            return 10.0 * logOfDouble;

        }

        @Override
        public void run() {
            // Exits when recording goes false; stop() also interrupts this thread so a blocked
            // take() returns.
            while (recording) {// 缓冲区写满时做一次静音检测
                try {
                    short[] buffer = audioQueue.take();
                    // Appends while the chunk still fits. With bufferWritePos at 1919840 only 160
                    // slots remain, so a 320-sample chunk fails this test and triggers a check.
                    if ((pcmBuffer.length - bufferWritePos) >= buffer.length) {
                        System.arraycopy(buffer, 0, pcmBuffer, bufferWritePos, buffer.length);
                        bufferWritePos += buffer.length;
                    } else {
                        // After checking the full buffer, refills it from index 0 with
                        // readBuffer's contents and sets bufferWritePos to the taken chunk's
                        // length.
                        checkSilence(pcmBuffer);
                        System.arraycopy(readBuffer, 0, pcmBuffer, 0, readBuffer.length);
                        bufferWritePos = buffer.length;
                    }
                } catch (InterruptedException e) {
                    Logger7.logException(e);
                    // stop() interrupts this thread to end it; keep the flag set and exit.
                    Thread.currentThread().interrupt();
                    return;
                } catch (Exception e) {
                    // Any other error is logged and the loop goes on with the next chunk.
                    Logger7.logException(e);
                }
            }
        }
    };

    /**
     * 录音状态监听
     **/
    public AudioManager.AudioRecordingCallback recordingCallback = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? new AudioManager.AudioRecordingCallback() {
        @Override
        public void onRecordingConfigChanged(List<AudioRecordingConfiguration> configs) {
            // Runs on the executor passed at registration. clientSilenced, audioSource and volume
            // are overwritten for each configuration, so they end up holding the values of the
            // last entry, which the silence thread later reads.
            try {
                StringBuilder stringBuilder = new StringBuilder();
                for (AudioRecordingConfiguration config : configs) {
                    clientSilenced = config.isClientSilenced();
                    audioSource = config.getAudioSource();
                    stringBuilder.append("ClientSilent：")
                            .append(clientSilenced)
                            .append(",ClientAudioSource:")
                            .append(config.getClientAudioSource())
                            .append(",AudioSource:")
                            .append(audioSource)
                            .append(",ClientAudioSessionId:")
                            .append(config.getClientAudioSessionId());

                    AudioDeviceInfo audioDeviceInfo = config.getAudioDevice();
                    if (audioDeviceInfo != null) {
                        volume = audioDeviceInfo.getType();

                        stringBuilder.append(",AudioDeviceInfo:").append(audioDeviceInfo.getProductName());
                        stringBuilder.append(",AudioDeviceInfo Type:").append(audioDeviceInfo.getType());
                    }
                }
                if (audioRecord != null) {
                    stringBuilder.append(",AudioSessionId:").append(audioRecord.getAudioSessionId());
                }
                if (audioManager != null) {
                    stringBuilder.append(",Mode:").append(audioManager.getMode());
                }

                Map<String, String> paramsReport = new ArrayMap<>();
                paramsReport.put("action", "AmrRecorder onRecordingConfigChange");
                paramsReport.put("msg", stringBuilder.toString());
                ((IAlcService) ServiceLookup.getDefaultImpl(IAlcService.class)).addALCLog("audio_silence", paramsReport);
            } catch (Exception e) {
                Logger7.logException(e);
            }
        }
    } : null;


    /**
     * 是否开启静音检测
     */
    public boolean silentCheckEnabled;
    /**
     * Runs silentChecker; created only when silentCheckEnabled is true, then interrupted and
     * dropped by stop().
     */
    public Thread silentThread;
    /**
     * Set by the silence thread and cleared by run() just before restartRecord(); volatile so the
     * reading thread sees the write.
     */
    private volatile boolean silentRestartPending;
    /**
     * Filled by getLocalStorage() on first use and reused afterwards.
     */
    public ILocalStorage localStorage = null;

    // 录音配置回调上报的音频源
    public int audioSource;
    /**
     * Stops registerRecordingCallback() from registering twice and unregisterRecordingCallback()
     * from removing a callback that is not registered.
     */
    public volatile boolean callbackRegistered = false;

    /**
     * Only the audio service and the silence buffer are set up here; no AudioRecord exists until
     * start().
     */
    public AmrRecorder(AppContext config) {
        audioManager = (AudioManager) config.getApplication()
                .getSystemService(Context.AUDIO_SERVICE);
        pcmBuffer = new short[1920000];
    }

    /**
     * Target of the delayed posts from onRecordingStopped(). It runs initAudioRecord() on the main
     * thread and reuses audioRecord while it is still set.
     */
    private void retryInit() {
        initAudioRecord();
    }


    /**
     * 检查读取音频是时长超过readTimeout,连续2次超时则重新startRecord
     */
    public final void checkReadTimeout() {
        // duration is the time spent in the read that just returned. With readTimeout 1000, two
        // consecutive 1500 ms foreground reads restart recording, while a fast read or any read in
        // the background resets the count.
        long duration = System.currentTimeMillis() - lastReadTime;
        if (!AppEnterBackground.isBackground() && duration > readTimeout) {
            slowReadCount++;
            if (slowReadCount >= 2) {
                slowReadCount = 0;
                restartRecord("read data more than " + duration);
            }
        } else {
            slowReadCount = 0;
        }
    }

    /**
     * 录音客户端是否被系统静音,具体见{@link AudioRecordingConfiguration#isClientSilenced()}
     */
    public boolean clientSilenced;

    /**
     * Loop condition for both worker threads. start() sets it before creating them, and stop()
     * clears it before interrupting them.
     */
    public volatile boolean recording;

    /**
     * restartRecord() and stop() replace or null it while run() may be reading it, hence volatile.
     */
    public volatile AudioRecord audioRecord;

    public final void registerRecordingCallback() {
        // Registers only on Android Q or later, where recordingCallback is non-null, and
        // audioRecord must already exist. A failure is logged and leaves the flag false, so a
        // later call tries again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && !callbackRegistered
        ) {
            try {
                audioRecord.registerAudioRecordingCallback(AsyncTask.THREAD_POOL_EXECUTOR, recordingCallback);
                callbackRegistered = true;
            } catch (Exception e) {
                Logger7.logException(e);
            }
        }
    }

    /**
     * Consumers fed by run(). Every access is synchronized on the list because addPcmConsumer()
     * can run on other threads while reads are dispatched.
     */
    public final List<AmrSupporter.PcmConsumer> pcmConsumers = new ArrayList<AmrSupporter.PcmConsumer>();

    public void addPcmConsumer(AmrSupporter.PcmConsumer consumer) {
        if (consumer == null) {
            return;
        }
        synchronized (pcmConsumers) {
            // A consumer already in the list is not added again, so it receives each read once.
            if (!pcmConsumers.contains(consumer)) {
                pcmConsumers.add(consumer);
            }
        }
    }

    public final void unregisterRecordingCallback() {
        // Calls through audioRecord, so it has to run before the recorder is set to null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && callbackRegistered) {
            audioRecord.unregisterAudioRecordingCallback(recordingCallback);
            callbackRegistered = false;
        }
    }

    public final void saveNoRecordingInfo(String errorMsg) {
        // Stores orderId&startTime&errorMsg under NoRecodingInfo so reportNoRecordingInfo() can
        // report the failed start later. For example, source name A and reason EXCEPTION store A,
        // the current time in milliseconds and EXCEPTION joined by &.
        String orderId = AudioRecordManager.getInstance().getSourceName();
        String localContent = getLocalStorage().getString("NoRecodingInfo", "");

        // An entry whose first field already matches this source name is kept, so the earliest
        // failure time for that order survives repeated failures.
        if (!TextUtils.isEmpty(localContent) && localContent.split("&")[0].equals(orderId)) {
            // 同订单,无需缓存
            return;
        }
        // 缓存数据
        if (!TextUtils.isEmpty(orderId)) {
            // Nothing is stored when the source name is empty.
            long startTime = System.currentTimeMillis();
            getLocalStorage().putString("NoRecodingInfo", orderId + "&" + startTime + "&" + errorMsg);
        }
    }

    public final void initAudioRecord() {

        int minBufferSize = AudioRecord.getMinBufferSize(
                16000,
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        // getMinBufferSize() returns an error code of zero or below on failure, which the else
        // branch handles.
        if (minBufferSize > 0) {
            readBuffer = new short[minBufferSize / 2];
            try {
                // restartRecord() and stop() set audioRecord to null, so those paths build a fresh
                // recorder while a delayed retry reuses the existing one.
                if (audioRecord == null) {  // 未初始化或 已初始化但stop()
                    audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,
                            16000,
                            AudioFormat.CHANNEL_IN_MONO,
                            AudioFormat.ENCODING_PCM_16BIT,
                            minBufferSize);
                }
                // Registered before startRecording() so the first configuration change of this
                // session is delivered.
                registerRecordingCallback();
                audioRecord.startRecording();
                // startRecording() can return with the state still STOPPED instead of throwing.
                // That case unregisters, schedules a delayed retry and stores the failure, while a
                // running start reports any failure stored earlier.
                if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_STOPPED) {
                    //RECORDSTATE_STOPP时候需要去释放AudioRecordingCallback
                    unregisterRecordingCallback();
                    //记录到缓存接口，重试机制
                    onRecordingStopped();
                    saveNoRecordingInfo("RECORDSTATE_STOPPED");
                } else {
                    reportNoRecordingInfo();
                }

            } catch (IllegalArgumentException | IllegalStateException e) {
                // The constructor or startRecording() rejected the arguments or state. The failure
                // is logged, recording is stopped through AudioRecordManager and the reason is
                // stored for a later report.
                String detailMessage = "null";
                if (e.getMessage() != null) {
                    detailMessage = e.getMessage();
                }
                logInitError(detailMessage);
                AudioRecordManager.getInstance().stop();
                // 记录到缓存接口，重试机制
                saveNoRecordingInfo("EXCEPTION");
            }

        } else {
            logInitError("minBufferSize:" + minBufferSize);
            AudioRecordManager.getInstance().stop();
            // 记录到缓存接口，重试机制
            saveNoRecordingInfo("NO_BUFFER_SIZE");
        }
    }


    public boolean isSilentCheckEnabled() {
        try {
            // Parses ajx_cloud_nativeDepend as JSON, then its nativeAudio string as JSON again. It
            // returns true only when isOpenSilentCheck equals 1, and missing config or bad JSON
            // gives false.
            ICloudConfigService cloudConfigService = ServiceLookup.getDefaultImpl(ICloudConfigService.class);
            JSONObject json = new JSONObject(cloudConfigService.getStrConfig("ajx_cloud_nativeDepend", ""));
            String nativeAudio = json.optString("nativeAudio");
            JSONObject audioEncodeJson = new JSONObject(nativeAudio);
            int check = audioEncodeJson.optInt("isOpenSilentCheck");
            return check == 1;
        } catch (Exception ignored) {
            //ignored
        }
        return false;
    }

    /**
     * 初始化失败 或 音频采集存在问题 导致 音频未开始采集log
     */
    public final void logInitError(String detailMessage) {
        Map<String, String> paramsReport = new ArrayMap<>();
        paramsReport.put("action", "AudioRecord.Init");
        paramsReport.put("msg", "初始化异常导致停止录音");
        paramsReport.put("detailMessage", detailMessage);
        paramsReport.put("hasPermission", "" + ((IPermissionService) ServiceLookup.getDefaultImpl(IPermissionService.class)).hasSelfPermission(new String[]{Manifest.permission.RECORD_AUDIO}));
        paramsReport.put("AppEnterBackground", "" + AppEnterBackground.isBackground());
        ((IAlcService) ServiceLookup.getDefaultImpl(IAlcService.class)).addALCLog("audio_record", paramsReport);
    }

    public final void logReInit(int read, String msg) {
        Map<String, String> paramsReport = new ArrayMap<>();
        paramsReport.put("action", "AudioRecord.reInit");
        paramsReport.put("msg", msg);
        paramsReport.put("tryCount", "" + tryCount);
        paramsReport.put("read", "" + read);
        paramsReport.put("AppEnterBackground", "" + AppEnterBackground.isBackground());
        ((IAlcService) ServiceLookup.getDefaultImpl(IAlcService.class)).addALCLog("audio_record", paramsReport);
    }

    /**
     * 启动后状态为RECORDSTATE_STOPPED时延迟重试,超过次数则停止
     */
    public final void onRecordingStopped() {
        // Nothing is retried once recording is false.
        logInitError("RecordingState AudioRecord.RECORDSTATE_STOPPED :" + recording);
        if (recording) {
            stopRetryCount++;
            // The delay grows by 2 s per attempt, so attempts 1 to 7 wait 2, 4, … 14 s, and the
            // eighth stops recording instead.
            long delay = stopRetryCount * 2000L;
            if (stopRetryCount < 8) {
                mainHandler.postDelayed(() -> retryInit(), delay);
            } else {
                logInitError("RecordingState STOP");
                AudioRecordManager.getInstance().stop();
            }
        }
    }

    /**
     * 处理上一次录音记录上报
     */
    public final void reportNoRecordingInfo() {
        // Called after each successful start.
        String localContent = getLocalStorage().getString("NoRecodingInfo", "");
        if (!TextUtils.isEmpty(localContent)) {
            String[] split = localContent.split("&");
            // Only an entry with exactly three fields is reported. Any stored entry is removed
            // either way, so each is reported at most once.
            if (split.length == 3) {
                Map<String, String> paramsReport = new ArrayMap<>();
                paramsReport.put("action", "NoRecodingInfo");
                paramsReport.put("orderId", split[0]);
                paramsReport.put("startTime", split[1]);
                paramsReport.put("reason", split[2]);
                paramsReport.put("endTime", System.currentTimeMillis() + "");
                ((IAlcService) ServiceLookup.getDefaultImpl(IAlcService.class)).addALCLog("audio_record", paramsReport);
            }
            getLocalStorage().remove("NoRecodingInfo");
        }
    }

    /**
     * 获取SharedPreferences
     *
     * @return ILocalStorage
     */
    public final ILocalStorage getLocalStorage() {
        if (localStorage == null) {
            ILocalStorageService localStorageService = ServiceLookup.getDefaultImpl(ILocalStorageService.class);
            return localStorage = localStorageService.get(SharePreferenceName.SharedPreferences.toString());
        }
        return localStorage;
    }

    /**
     * 云配给出的读取超时时间,默认1000
     *
     * @return int
     */
    public int getReadTimeCheck() {
        int checkTime = 1000;
        try {
            ICloudConfigService cloudConfigService = ServiceLookup.getDefaultImpl(ICloudConfigService.class);
            JSONObject json = new JSONObject(cloudConfigService.getStrConfig("ajx_cloud_nativeDepend", ""));
            String nativeAudio = json.optString("nativeAudio");
            JSONObject audioEncodeJson = new JSONObject(nativeAudio);
            // Uses the same nested JSON path as isSilentCheckEnabled() with key readTimeCheck,
            // returning 1000 when the key is missing or parsing fails.
            checkTime = audioEncodeJson.optInt("readTimeCheck", 1000);
        } catch (Exception ignored) {
            //ignored
        }
        return checkTime;
    }

    /**
     * 释放当前AudioRecord后重新初始化并启动
     *
     * @param msg msg
     */
    public final void restartRecord(String msg) {
        // Teardown errors are only logged. If stop() or release() throws before audioRecord is
        // cleared, initAudioRecord() reuses the old instance.
        try {
            Map<String, String> paramsReport = new ArrayMap<>();
            paramsReport.put("action", "AmrRecorder reStartRecord");
            paramsReport.put("reason", msg);
            ((IAlcService) ServiceLookup.getDefaultImpl(IAlcService.class)).addALCLog("audio_record", paramsReport);
            unregisterRecordingCallback();
            audioRecord.stop();
            audioRecord.release();
            audioRecord = null;
        } catch (Exception e) {
            Logger7.logException(e);
        }
        stopRetryCount = 0;
        initAudioRecord();
    }

    @Override
    public void run() {
        Map<String, String> paramsReport = new ArrayMap<>();
        paramsReport.put("action", "AmrRecorder Thread run()");
        paramsReport.put("pcmConsumerSize", "" + pcmConsumers.size());
        ((IAlcService) ServiceLookup.getDefaultImpl(IAlcService.class)).addALCLog("audio_record", paramsReport);
        // Runs on recordThread until recording is false or one of the early returns below.
        while (recording) {
            try {
                // Restarts requested by the silence thread happen here, so teardown and the read
                // below never overlap.
                if (silentRestartPending) {
                    silentRestartPending = false;
                    restartRecord("SilentReStart");
                }
                // While the recorder is missing or not recording, the loop goes straight back
                // without reading or sleeping; the state log is limited to one per minute.
                if (audioRecord == null || audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                    if (System.currentTimeMillis() - lastStateErrorTime > 60 * 1000) {
                        lastStateErrorTime = System.currentTimeMillis();
                        Map<String, String> paramsReportState = new ArrayMap<>();
                        paramsReportState.put("action", "AudioRecord.StateError");
                        paramsReportState.put("state", (audioRecord != null ? "" + audioRecord.getRecordingState() : "error null"));
                        ((IAlcService) ServiceLookup.getDefaultImpl(IAlcService.class)).addALCLog("audio_record", paramsReportState);
                    }
                    continue;
                }
                lastReadTime = System.currentTimeMillis();
                // Asks for 320 samples into readBuffer; only a full 320-sample result reaches the
                // consumers.
                int read = audioRecord.read(readBuffer, 0, 320);
                switch (read) {
                    case AudioRecord.ERROR_INVALID_OPERATION:
                    case AudioRecord.ERROR_BAD_VALUE:
                        errorCount++;
                        // 10 * 60 * 2 = 1200 consecutive error codes restart the recorder, with
                        // the log inside further limited to once per 15 s.
                        if (errorCount >= 10 * 60 * 2) {
                            if (System.currentTimeMillis() - lastErrorLogTime > 15 * 1000) {
                                lastErrorLogTime = System.currentTimeMillis();
                                logReInit(read, "error code");
                            }
                            restartRecord("ERROR CODE:"+read);
                            errorCount = 0;
                        }
                        break;
                    case 320:


                        errorCount = 0;
                        invalidReadCount = 0;
                        // shortBuf is readBuffer itself, so consumers and the silence queue
                        // receive the array that the next read overwrites.
                        final short[] shortBuf = readBuffer;

                        checkReadTimeout();
                        synchronized (pcmConsumers) {
                            for (AmrSupporter.PcmConsumer consumer : pcmConsumers) {
                                // 取偶数下标的采样
                                short[] recordLeft = new short[320 / 2];
                                for (int i = 0; i < 320 / 2; i++) {
                                    recordLeft[i] = shortBuf[i * 2];
                                }
                                consumer.onPcmFeed(shortBuf, recordLeft, read);
                            }
                        }

                        // Queued only when the silence thread runs, since nothing else drains
                        // audioQueue.
                        if (silentCheckEnabled) {
                            try {
                                audioQueue.put(readBuffer);
                            } catch (InterruptedException e) {
                                Logger7.logException(e);
                                // stop() interrupts this thread to end it; keep the flag set and exit.
                                Thread.currentThread().interrupt();
                                return;
                            }
                        }
                        break;
                    // Any other result, including negative codes not listed above, counts as an
                    // invalid read; 5000 in a row (100 * 50) trigger a restart attempt.
                    default:
                        errorCount = 0;
                        invalidReadCount++;
                        if (invalidReadCount >= 100 * 50) {
                            if (System.currentTimeMillis() - lastReadErrorLogTime > 15 * 1000) {
                                lastReadErrorLogTime = System.currentTimeMillis();
                                logReInit(read, "read != 320");
                            }
                            tryCount++;
                            // Every 20th attempt only adds a log. Every 40th stops recording
                            // through AudioRecordManager and ends this loop instead of restarting.
                            if (tryCount % 20 == 0) {
                                logReInit(read, "try 20, stop + start");
                            }
                            if (tryCount % 40 == 0) {
                                logReInit(read, "try 40, stop ALL");
                                AudioRecordManager.getInstance().stop();
                                return;
                            } else {
                                restartRecord("read = " + read);
                            }
                            invalidReadCount = 0;
                        }
                        break;
                }
            } catch (Exception e1) {
                // An exception in one pass is reported and the loop continues; a null message is
                // stored as null.
                Map<String, String> paramsReportException = new ArrayMap<>();
                paramsReportException.put("action", "AmrRecorder.run()_Exception");
                paramsReportException.put("exception", e1.getMessage());
                ((IAlcService) ServiceLookup.getDefaultImpl(IAlcService.class)).addALCLog("audio_record", paramsReportException);
            }
        }
    }

    public Thread recordThread;


    @Override
    public void start() {
        Map<String, String> paramsReport = new ArrayMap<>();
        paramsReport.put("action", "AmrRecorder.start()");
        paramsReport.put("mIsRecording", recording + "");
        if (recording) {
            paramsReport.put("msg", "mIsRecording == true，return");
            ((IAlcService) ServiceLookup.getDefaultImpl(IAlcService.class)).addALCLog("audio_record", paramsReport);
        } else {
            ((IAlcService) ServiceLookup.getDefaultImpl(IAlcService.class)).addALCLog("audio_record", paramsReport);
            invalidReadCount = 0;
            errorCount = 0;
            tryCount = 0;
            stopRetryCount = 0;
            silentRestartPending = false;
            recording = true;
            initAudioRecord();
            recordThread = new Thread(this);
            recordThread.start();
            silentCheckEnabled = isSilentCheckEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
            readTimeout = getReadTimeCheck();
            if (silentCheckEnabled) {
                silentThread = new Thread(silentChecker);
                silentThread.start();
            }
        }
    }

    @Override
    public void stop() {
        // Calling stop() twice, or before start(), does nothing.
        if (!recording) {
            return;
        }
        invalidReadCount = 0;
        // Cleared before the interrupts so both loops exit instead of continuing after a handled
        // exception.
        recording = false;
        // Drops pending retryInit() posts so a retry cannot reopen the recorder after stop.
        mainHandler.removeCallbacksAndMessages(null);
        unregisterRecordingCallback();
        if (recordThread != null) {
            recordThread.interrupt();
            recordThread = null;
        }
        if (silentThread != null) {
            silentThread.interrupt();
            silentThread = null;
        }
        // Works on a local copy so release() acts on one instance even if another thread replaces
        // audioRecord meanwhile.
        AudioRecord record = audioRecord;
        if (record != null) {
            try {
                // stop() can throw IllegalStateException on a recorder that never started; it is
                // logged and release() still runs.
                record.stop();
            } catch (IllegalStateException e) {
                Logger7.logException(e);

            }
            record.release();
        }
        audioRecord = null;
        Map<String, String> paramsReportStop = new ArrayMap<>();
        paramsReportStop.put("action", "AmrRecorder stop");
        ((IAlcService) ServiceLookup.getDefaultImpl(IAlcService.class)).addALCLog("audio_record", paramsReportStop);
    }

}
