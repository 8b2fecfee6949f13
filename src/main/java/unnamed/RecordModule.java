/*
 * Connects the default IRecordService to two recorders, NuiWakeUpEngine and SecondaryRecorder. The
 * constructor builds one RecordCallbacks object, registers it with the service both as a PCM sink
 * and as a lifecycle listener, and then passes it to the setup of both recorders. After that,
 * start, queryState and release pick a recorder by type code, 1 or 2.
 */
package unnamed;

import android.content.Context;

import com.valdevia.android.record.api.AudioRecordLifecycleCallback;
import com.valdevia.android.record.api.IRecordService;

public class RecordModule {

    public RecordModule(AppContext environment) {
        final Context context = environment.getApplication().getApplicationContext();
        RecordCallbacks callback = new RecordCallbacks();
        createCallback()
            .onNext(callback);
        createCallback()
            .onSubscribe(callback);
        NuiWakeUpEngine.getInstance().setup(context, callback);
        SecondaryRecorder.getInstance().setup(context, callback);
    }

    public void release() {
        NuiWakeUpEngine.getInstance().release();
        SecondaryRecorder.getInstance().release();
    }

    /**
     * The returned listener keeps no reference to its arguments; each call registers a new wrapper
     * with the IRecordService, and a null argument registers nothing.
     */
    public final ReactiveListener createCallback() {
        return new ReactiveListener() {

            @Override
            public void onSubscribe(final AudioRecordLifecycleCallback listener) {
                if (listener == null) { return; }
                ((IRecordService) ServiceProvider.getDefaultImpl(IRecordService.class))
                    .registerAudioRecordLifecycleCallback(
                        new AudioRecordLifecycleCallback() {
                            @Override
                            public void onAudioRecordStart(String s) {
                                listener.onAudioRecordStart(s);
                            }

                            @Override
                            public void onAudioRecordStop(String s) {
                                listener.onAudioRecordStop(s);
                            }
                        }
                    );
            }

            @Override
            public void onNext(final ShortSink value) {
                if (value == null) { return; }
                ((IRecordService) ServiceProvider.getDefaultImpl(IRecordService.class))
                    .addPcmConsumer((audioData, offset, length) ->
                        value.write(audioData, length)
                    )
                ;
            }

        };
    }

    /**
     * Type 1 selects the wake-up engine and type 2 the secondary recorder, and any other type
     * returns -1. isStop true cancels and false stops the dialog; the return value is whatever the
     * recorder returns.
     */
    public int queryState(int type, boolean isStop) {
        if (1 == type) {
            NuiWakeUpEngine engine = NuiWakeUpEngine.getInstance();
            return isStop ? engine.cancelDialog() : engine.stopDialog();
        }
        if (2 == type) {
            SecondaryRecorder recorder = SecondaryRecorder.getInstance();
            return isStop ? recorder.cancel() : recorder.stopDialog();
        }
        return -1;
    }

    /**
     * The params string is parsed before the type check, so an unknown type still parses it but
     * starts nothing.
     */
    public void start(int type, String paramsString, VarargsCallback function) {
        RecordParams params = RecordParams.fromString(paramsString);
        if (1 == type) {
            NuiWakeUpEngine.getInstance().start(params, function);
            return;
        }
        if (2 == type) {
            // For type 2 the recorder is attached with the params rather than started.
            SecondaryRecorder.getInstance().attach(params, function);
        }
    }

}
