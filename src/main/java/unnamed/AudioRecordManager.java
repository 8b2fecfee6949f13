/*
 * Singleton that owns an audio capture pipeline and probes whether the microphone can be opened.
 * start builds four collaborators once per start–stop cycle, cross-links them, starts them and
 * tells lifecycle callbacks. The four are an AmrRecorder fed by PCM consumers, an AmrPcmEncoder
 * registered as one of those consumers, an AudioRecordConsumer and an AmrFileConsumer. stop
 * reverses this and drops the references, while PCM consumers and lifecycle callbacks added by
 * callers outlive each cycle and are re-attached on the next build. The IRecordDataHandle methods
 * forward to the handle passed to start, and the probe result is reused for two seconds through
 * lastActiveTime.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.media.MediaRecorder.AudioSource;
import android.util.ArrayMap;

import com.valdevia.android.alc.api.IAlcService;
import com.valdevia.android.permission.api.IPermissionService;
import com.valdevia.android.record.api.AmrSupporter;
import com.valdevia.android.record.api.AudioRecordLifecycleCallback;
import com.valdevia.android.record.api.IAudioRecordTask;
import com.valdevia.android.record.api.IRecordCallback;
import com.valdevia.android.record.api.IRecordDataHandle;
import com.valdevia.android.record.api.bean.AudioData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AudioRecordManager implements IRecordDataHandle {

    /**
     * Stamped by every setRecordUsable call; isIdleTimeout measures the two-second reuse window
     * from it.
     */
    public long lastActiveTime = 0L;

    public AmrRecorder encoder;

    public AmrPcmEncoder worker;

    public AudioRecordConsumer callbackHandler;

    public AmrFileConsumer taskScheduler;

    /**
     * Volatile because isRunning and addPcmConsumer read these flags without holding the monitor
     * that start and stop take.
     */
    public volatile boolean running;

    /**
     * True from pipeline build until stop; addPcmConsumer uses it to decide whether the recorder
     * exists to receive a consumer directly.
     */
    public volatile boolean initialized;

    public String sourceName;

    /**
     * Last probe outcome, consulted by checkAudioRecordUsable only while isIdleTimeout is false.
     */
    public boolean recordUsable = false;

    /**
     * Consumers registered by callers; the list survives stop, so each rebuilt pipeline
     * re-attaches all of them in initPendingConsumers.
     */
    public final List<AmrSupporter.PcmConsumer> pendingConsumers = new ArrayList<>();

    /**
     * Set by start; every IRecordDataHandle override forwards to it, so calling them before the
     * first start dereferences a null field.
     */
    public IRecordDataHandle dataHandle;

    public AudioRecordManager() {
    }

    public static AudioRecordManager getInstance() {
        // The holder class is initialised on the first call, so the single instance is created
        // lazily and once, under JVM class-initialisation locking.
        return AudioRecordManager.SingletonHolder.INSTANCE;
    }

    /**
     * Forwards the value to cancelTask on the file consumer; does nothing while no pipeline
     * exists, as before start or after stop.
     */
    public void setTaskInterval(long interval) {
        if (null != this.taskScheduler) {
            this.taskScheduler.cancelTask(interval);
        }
    }

    public boolean isIdleTimeout() {
        // Strictly greater than 2000 ms: with lastActiveTime at 1000, a check at 3000 still counts
        // as fresh (difference 2000) and one at 3001 as timed out.
        return System.currentTimeMillis() - this.lastActiveTime > 2000L;
    }

    public boolean isRunning() {
        return this.running;
    }

    public void setRecordUsable(boolean available) {
        // Refreshing the timestamp here restarts the reuse window whether the value is true or
        // false.
        this.lastActiveTime = System.currentTimeMillis();
        this.recordUsable = available;
    }

    public void addPcmConsumer(AmrSupporter.PcmConsumer pcmConsumer) {
        // Duplicate registrations are ignored by the contains check; the lock covers concurrent
        // additions and the iteration in initPendingConsumers.
        synchronized (this.pendingConsumers) {
            if (!this.pendingConsumers.contains(pcmConsumer)) {
                this.pendingConsumers.add(pcmConsumer);
            }
        }

        // With a live pipeline the consumer is also attached straight to the recorder; otherwise
        // it waits for the next initPendingConsumers.
        if (this.initialized) {
            this.encoder.addPcmConsumer(pcmConsumer);
        }

    }

    public void addRecordTask(IAudioRecordTask task) {
        // Tasks go only to the current file consumer and are not stored here, so a task added
        // while no pipeline exists goes nowhere.
        if (null != this.taskScheduler) {
            this.taskScheduler.addTask(task);
        }

    }

    /**
     * Same pattern as setTaskInterval, forwarding the value to stopTask.
     */
    public void setTaskDelay(long delay) {
        if (null != this.taskScheduler) {
            this.taskScheduler.stopTask(delay);
        }

    }

    public boolean isRecordUsable() {
        return this.recordUsable;
    }

    public String getSourceName() {
        return this.sourceName;
    }

    @SuppressLint("MissingPermission")
    public boolean checkAudioRecordUsable() {
        // An active recording already holds the microphone, so it is reported usable without
        // probing.
        if (this.isRunning()) {
            return true;
        } else if (!((IPermissionService) ServiceLookup.getDefaultImpl(IPermissionService.class)).hasSelfPermission(new String[]{"android.permission.RECORD_AUDIO"})) {
            Map<String, String> logMap = new HashMap();
            logMap.put("action", "no audio record Permission");
            ((IAlcService) ServiceLookup.getDefaultImpl(IAlcService.class)).addALCLog("audio_record", logMap);
            return false;
        } else if (!this.isIdleTimeout() && this.isRecordUsable()) {
            Map<String, String> logMap = new HashMap();
            logMap.put("action", "isAudioRecordCanUse");
            logMap.put("flag", "cache(true)");
            ((IAlcService) ServiceLookup.getDefaultImpl(IAlcService.class)).addALCLog("audio_record", logMap);
            return true;
        } else {
            // Marking usable first also stamps lastActiveTime before the probe begins.
            this.setRecordUsable(true);
            int frequency = 8000;
            int channelConfig = 16;
            int audioFormat = 2;
            // getMinBufferSize returns a non-positive error code when the parameters are
            // unsupported, which ends the probe as unusable.
            int recBufSize = android.media.AudioRecord.getMinBufferSize(frequency, channelConfig, audioFormat);
            if (recBufSize <= 0) {
                return false;
            } else {
                android.media.AudioRecord audioRecord = new android.media.AudioRecord(AudioSource.MIC, frequency, channelConfig, audioFormat, recBufSize);

                try {
                    try {
                        // Opening and starting a real recorder is the probe itself; it is stopped
                        // and released in finally whichever branch returns.
                        audioRecord.startRecording();
                    } catch (IllegalStateException e) {
                        Map<String, String> logMap = new HashMap();
                        logMap.put("action", "isAudioRecordCanUse");
                        logMap.put("flag", "exception(false)");
                        ((IAlcService) ServiceLookup.getDefaultImpl(IAlcService.class)).addALCLog("audio_record", logMap);
                        this.setRecordUsable(false);
                        return false;
                    }

                    // startRecording can return without throwing yet leave the recorder in a state
                    // other than 3, which counts as unusable.
                    if (audioRecord.getRecordingState() != 3) {
                        this.setRecordUsable(false);
                        Map<String, String> logMap = new HashMap();
                        logMap.put("action", "isAudioRecordCanUse");
                        logMap.put("flag", "state(false)");
                        ((IAlcService) ServiceLookup.getDefaultImpl(IAlcService.class)).addALCLog("audio_record", logMap);
                        return false;
                    }
                } catch (Exception e) {
                    // other exceptions are only logged; the record still counts as usable
                    Logger7.logException(e);
                } finally {
                    // stop is guarded separately because it can throw when recording never
                    // started; release runs regardless so the microphone is freed on every path.
                    try {
                        audioRecord.stop();
                    } catch (Exception e) {
                        Logger7.logException(e);
                    }
                    audioRecord.release();

                }

                Map<String, String> logMap = new ArrayMap();
                logMap.put("action", "isAudioRecordCanUse");
                logMap.put("flag", "result(true)");
                ((IAlcService) ServiceLookup.getDefaultImpl(IAlcService.class)).addALCLog("audio_record", logMap);
                this.setRecordUsable(true);
                return true;
            }
        }
    }

    public static final class SingletonHolder {
        public static final AudioRecordManager INSTANCE = new AudioRecordManager();
    }

    /**
     * Lifecycle listeners kept across cycles, guarded by their own monitor; each notification runs
     * the callbacks while holding it.
     */
    public final List<AudioRecordLifecycleCallback> lifecycleCallbacks = new ArrayList();

    /**
     * Order matters: all collaborators must exist before initPendingConsumers and the cross-wiring
     * use them, and dataHandle must already be set because the last step calls into it.
     */
    public final void initPipeline(AppContext env, int audioSource, IRecordCallback callback) {
        this.encoder = new AmrRecorder(env);
        this.worker = new AmrPcmEncoder();
        this.callbackHandler = new AudioRecordConsumer(audioSource, callback);
        this.taskScheduler = new AmrFileConsumer(env);

        initPendingConsumers();

        // The encoder output goes to both the callback consumer and the file consumer, and those
        // two are also linked to each other.
        this.worker.setAjxConsumer(this.callbackHandler);
        this.worker.setAmrConsumer(this.taskScheduler);
        this.callbackHandler.setAmrConsumer(this.taskScheduler);
        this.taskScheduler.setAjxConsumer(this.callbackHandler);

        this.dataHandle.initialCurrentFileHandle();
    }

    public void addLifecycleCallback(AudioRecordLifecycleCallback callback) {
        // A null callback is ignored and duplicates are skipped; one added while recording gets
        // onAudioRecordStart at once with the current source name, so late listeners still see the
        // start.
        if (null != callback) {
            synchronized (this.lifecycleCallbacks) {
                if (!this.lifecycleCallbacks.contains(callback)) {
                    this.lifecycleCallbacks.add(callback);
                    if (this.isRunning()) {
                        callback.onAudioRecordStart(this.sourceName);
                    }
                }
            }

        }
    }

    /**
     * Called from start after running is set, so a callback that queries isRunning sees true.
     */
    public void notifyRecordStart(String source) {
        synchronized (this.lifecycleCallbacks) {
            Iterator iterator = this.lifecycleCallbacks.iterator();

            while (iterator.hasNext()) {
                AudioRecordLifecycleCallback cb = (AudioRecordLifecycleCallback) iterator.next();
                cb.onAudioRecordStart(source);
            }

        }
    }

    /**
     * Called from stop after both flags are cleared and before the components are stopped.
     */
    public void notifyRecordStop(String source) {
        synchronized (this.lifecycleCallbacks) {
            Iterator iterator = this.lifecycleCallbacks.iterator();

            while (iterator.hasNext()) {
                AudioRecordLifecycleCallback cb = (AudioRecordLifecycleCallback) iterator.next();
                cb.onAudioRecordStop(source);
            }

        }
    }

    /**
     * Registers the encoder worker first, then every pending consumer; an empty pending list
     * returns before logging.
     */
    public final void initPendingConsumers() {
        this.encoder.addPcmConsumer(this.worker);
        synchronized (this.pendingConsumers) {
            if (this.pendingConsumers.isEmpty()) {
                return;
            }

            Iterator iterator = this.pendingConsumers.iterator();

            while (iterator.hasNext()) {
                AmrSupporter.PcmConsumer pcmConsumer = (AmrSupporter.PcmConsumer) iterator.next();
                this.encoder.addPcmConsumer(pcmConsumer);
            }

            Map<String, String> logMap = new ArrayMap();
            logMap.put("action", "AmrAudioRecordManager.initPcmConsumers()");
            logMap.put("pcmConsPendingListSize", "" + this.pendingConsumers.size());
            ((IAlcService) ServiceLookup.getDefaultImpl(IAlcService.class)).addALCLog("audio_record", logMap);
        }
    }

    public void setSourceName(String source) {
        this.sourceName = source;
    }

    /**
     * Only drops references; stop halts the components before calling this, and the next start
     * rebuilds them because initialized is false.
     */
    public final void releasePipeline() {
        this.encoder = null;
        this.worker = null;
        this.callbackHandler = null;
        this.taskScheduler = null;
    }

    public void adjustTiming(long coldTime) {
        if (null != this.taskScheduler) {
            this.taskScheduler.removeTask(coldTime);
        }

    }

    /**
     * These assignments run before the running check, so a call while already recording still
     * replaces the data handle and the source name used by stop notifications.
     */
    public synchronized void start(AppContext env, int audioSource, IRecordDataHandle dataHandle, String sourceName, IRecordCallback callback) {
        this.dataHandle = dataHandle;
        this.setSourceName(sourceName);
        Map<String, String> logMap = new ArrayMap();
        logMap.put("action", "AmrAudioRecordManager.start()");
        logMap.put("mIsRunning", "" + this.running);
        logMap.put("mInitialized", "" + this.initialized);
        if (this.running) {
            logMap.put("msg", "mIsRunning == true，return");
            ((IAlcService) ServiceLookup.getDefaultImpl(IAlcService.class)).addALCLog("audio_record", logMap);
        } else {
            ((IAlcService) ServiceLookup.getDefaultImpl(IAlcService.class)).addALCLog("audio_record", logMap);
            // initialized is cleared only by stop, so the pipeline is built once per start–stop
            // cycle.
            if (!this.initialized) {
                this.initPipeline(env, audioSource, callback);
                this.initialized = true;
            }

            // running is set before notifying and starting, so listeners and addLifecycleCallback
            // calls made from then on see the recording as active.
            this.running = true;
            this.notifyRecordStart(this.sourceName);
            this.encoder.start();
            if (null != this.worker) {
                this.worker.start();
            }

            if (null != this.taskScheduler) {
                this.taskScheduler.start();
            }

        }
    }

    /**
     * Logs every call but acts only while running; calls after the first stop do nothing beyond
     * logging.
     */
    public synchronized void stop() {
        Map<String, String> logMap = new ArrayMap();
        logMap.put("action", "AmrAudioRecordManager.stop()");
        logMap.put("mIsRunning", "" + this.running);
        logMap.put("mInitialized", "" + this.initialized);
        ((IAlcService) ServiceLookup.getDefaultImpl(IAlcService.class)).addALCLog("audio_record", logMap);
        if (this.running) {
            // Flags are cleared before teardown; together with releasePipeline this makes the next
            // start build a fresh pipeline.
            this.initialized = false;
            this.running = false;
            this.notifyRecordStop(this.sourceName);
            this.encoder.stop();
            this.worker.stop();
            if (null != this.taskScheduler) {
                this.taskScheduler.stop();
            }

            this.callbackHandler.stop();
            this.releasePipeline();
        }
    }

    @Override
    public int getCurrentFileHandle() {
        return this.dataHandle.getCurrentFileHandle();
    }

    @Override
    public void initialCurrentFileHandle() {
        this.dataHandle.initialCurrentFileHandle();
    }

    @Override
    public AudioData getAudioData(int fileHandle) {
        return this.dataHandle.getAudioData(fileHandle);
    }

    @Override
    public void putAudioDataToSparseArray(int fileHandle, AudioData audioData) {
        this.dataHandle.putAudioDataToSparseArray(fileHandle, audioData);
    }

    @Override
    public int updateCurHandle() {
        return this.dataHandle.updateCurHandle();
    }
}
