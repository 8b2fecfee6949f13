package unnamed;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.valdevia.android.record.api.AmrSupporter;
import com.valdevia.android.record.api.AudioRecordLifecycleCallback;
import com.valdevia.android.record.api.IAudioRecordTask;
import com.valdevia.android.record.api.IRecordCallback;
import com.valdevia.android.record.api.IRecordDataHandle;
import com.valdevia.android.record.api.IRecordService;

/**
 * The recording component ("RecordServiceImpl"): records from the microphone through the app's
 * AMR pipeline (AudioRecordManager) and manages its recording tasks. A session stops by itself
 * after maxRecordTime seconds.
 */
public class RecordServiceConfig extends BaseService implements IRecordService {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable stopAtLimit = this::stop;

    public RecordServiceConfig(AppContext environment) {
        super(environment);
    }

    private static AudioRecordManager manager() {
        return AudioRecordManager.getInstance();
    }

    @Override
    public boolean isRecording() {
        return manager().isRunning();
    }

    @Override
    public void start(int maxRecordTime, IRecordDataHandle recordDataHandle, String callback, IRecordCallback iRecordCallback) {
        manager().start(mAppContext, MediaRecorder.AudioSource.MIC, recordDataHandle, callback, iRecordCallback);
        handler.removeCallbacks(stopAtLimit);
        if (maxRecordTime > 0) {
            handler.postDelayed(stopAtLimit, maxRecordTime * 1000L);
        }
    }

    @Override
    public void stop() {
        handler.removeCallbacks(stopAtLimit);
        manager().stop();
    }

    @Override
    public void addPcmConsumer(AmrSupporter.PcmConsumer pcmConsumer) {
        manager().addPcmConsumer(pcmConsumer);
    }

    @Override
    public void addAmrAudioRecordTask(IAudioRecordTask task) {
        manager().addRecordTask(task);
    }

    @Override
    public void removeAmrAudioRecordTask(long taskId) {
        manager().adjustTiming(taskId);
    }

    @Override
    public void stopAmrAudioRecordTask(long taskId) {
        manager().setTaskDelay(taskId);
    }

    @Override
    public void cancelAmrAudioRecordTask(long taskId) {
        manager().setTaskInterval(taskId);
    }

    @Override
    public boolean isAudioRecordCanUse() {
        return manager().checkAudioRecordUsable();
    }

    @Override
    public void registerAudioRecordLifecycleCallback(AudioRecordLifecycleCallback callback) {
        manager().addLifecycleCallback(callback);
    }
}
