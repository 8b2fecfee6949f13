/*
 * Drives a single NativeNui speech recognizer for the whole process and turns its callbacks into
 * JSON events for one VarargsCallback. setup must supply the context and audio source before
 * attach stores the recording params and callback. If the recognizer is already ready, attach
 * starts a dialog with a cached token; otherwise start moves the state from IDEL to PREPARING and
 * runs a chain of steps. The chain copies assets on an io thread, fetches a token and initializes
 * NativeNui on an io thread, then starts the dialog. finishInit sets the state to READY or IDEL
 * and sends EVENT_INIT. release returns the state to IDEL, cancels pending steps and frees the
 * engine.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.mit.nui.AsrResult;
import com.alibaba.mit.nui.Constants;
import com.alibaba.mit.nui.INativeNuiCallback;
import com.alibaba.mit.nui.KwsResult;
import com.alibaba.mit.nui.NativeNui;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * INativeNuiCallback 的实现，用来接收nui工作过程中的回调，并通过callback的方式回传。
 * 根据对应的回调事件的不同，做出不同的处理。
 */
public class SecondaryRecorder implements INativeNuiCallback {

    public static SecondaryRecorder getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * The callback and config are replaced on every attach, and later events go to the newest
     * callback. The ready path reuses the existing engine and skips asset copying and engine
     * initialization.
     */
    public synchronized void attach(RecordParams config, VarargsCallback callback) {
        this.callback = callback;
        this.config = config;
        if (isReady()) {
            // cache ready means already inited, start with cached token
            SpeechAuthManager.getInstance().getSpeechToken(context, this::startWithToken);
        } else {
            // otherwise, need prepare again
            start();
        }
    }

    public void setup(Context context, RecordCallbacks audioDataListener) {
        this.context = context;
        this.audioDataListener = audioDataListener;
    }

    public void start() {
        // The compare-and-set lets only one preparation run; a call made while preparing or
        // already ready returns without doing anything.
        if (!this.state.compareAndSet(STATE_IDEL, STATE_PREPARING)) {
            return;
        }
        // 先复制资源文件
        Disposable disposable = SingleSource.create(this::emitToken)
                .subscribeOn(BackgroundExecutor.io())
                .observeOn(HandlerSchedulers.mainThread())
                .subscribeBoth(this::onCopyAssetsResult, this::onInitError);

        // Tracked so release can cancel a preparation that is still in flight.
        disposables.add(disposable);
    }

    public synchronized int stopDialog() {
        // Returns -1 when no engine exists, otherwise the SDK's return code.
        return nui == null ? -1 : nui.stopDialog();
    }

    public synchronized int cancel() {
        return nui == null ? -1 : nui.cancelDialog();
    }

    public synchronized void release() {
        // Setting IDEL first makes an initNui still in flight see that the state is no longer
        // PREPARING, so it releases its own engine instead of installing it.
        state.set(STATE_IDEL);
        disposables.clear();
        // The field is cleared before release is called, so other synchronized methods never see
        // an engine that is being released.
        NativeNui temp = nui;
        nui = null;
        if (temp != null) {
            temp.release();
        }
    }

    @Override
    public void onNuiEventCallback(final Constants.NuiEvent nuiEvent, final int resultCode, final int arg2, KwsResult kwsResult, final AsrResult asrResult) {

        // Events not handled below are still forwarded, with an empty result.
        String result = "";
        if (nuiEvent == Constants.NuiEvent.EVENT_ASR_RESULT || nuiEvent == Constants.NuiEvent.EVENT_ASR_PARTIAL_RESULT || nuiEvent == Constants.NuiEvent.EVENT_ASR_STARTED) {
            if (asrResult != null) {
                result = asrResult.allResponse;
            }
            if (nuiEvent == Constants.NuiEvent.EVENT_ASR_RESULT) {
                // After each final recognition result a new speech ticket is requested in the
                // background, with retries.
                requestTokenWithRetry();
            }
        } else if (nuiEvent == Constants.NuiEvent.EVENT_ASR_ERROR) {
            // Error events combine the SDK's text with the formatted result code.
            result = asrResult.asrResult + ResultFormatter.formatResult(resultCode, "start");
        } else if (nuiEvent == Constants.NuiEvent.EVENT_DIALOG_EX) {
            result = ResultFormatter.formatResult(resultCode, "start");
        } else if (nuiEvent == Constants.NuiEvent.EVENT_MIC_ERROR) {
            // A microphone error is passed to the audio listener as the STATE_OPEN audio state.
            onNuiAudioStateChanged(Constants.AudioState.STATE_OPEN);
        }
        sendEvent(nuiEvent.name(), resultCode, result);
    }

    @Override
    public void onNuiAudioStateChanged(Constants.AudioState state) {
        // The field is read once into a local so a concurrent setup cannot change it between the
        // check and the call.
        RecordCallbacks listener = audioDataListener;
        if (listener != null) {
            listener.setAudioState(state);
        }
    }


    @Override
    public void onNuiAudioRMSChanged(float v) {
        // 控制和状态有关，不需要此回调也可以
    }

    @Override
    public void onNuiVprEventCallback(Constants.NuiVprEvent nuiVprEvent) {
        // 声纹回调
    }

    @Override
    public int onNuiNeedAudioData(byte[] buffer, int len) {
        RecordCallbacks listener = audioDataListener;
        // Returns 0 bytes when no audio source is set; otherwise the count the listener reports.
        return listener != null ? listener.read(buffer, len) : 0;
    }

    private static final int STATE_IDEL = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_READY = 2;

    /**
     * Transitions: start moves IDEL to PREPARING, finishInit moves to READY or IDEL, and release
     * moves any state to IDEL.
     */
    public final AtomicInteger state = new AtomicInteger(STATE_IDEL);

    /**
     * The instance is created when the holder class is first loaded, that is, on the first
     * getInstance call.
     */
    public static final class InstanceHolder {
        public static final SecondaryRecorder instance = new SecondaryRecorder();

        public static SecondaryRecorder getInstance() {
            return instance;
        }
    }

    /**
     * Recognition params are rebuilt from the current config on every dialog, so changes made by
     * attach apply to the next start.
     */
    public final synchronized int startDialog(String token) {
        NativeNui temp = nui;
        if (temp == null) return -1;

        temp.setParams(buildAsrParams());
        return temp.startDialog(Constants.VadMode.TYPE_P2T, token);
    }

    /**
     * Reads config, so attach must have run first. The output looks like
     * {"nls_config":{"sr_format":"pcm","sample_rate":16000,...},"service_type":0}; it is an empty
     * string if building the JSON fails.
     */
    public final String buildAsrParams() {
        String result = "";
        try {
            JSONObject nlsConfig = new JSONObject();
            nlsConfig.put("sr_format", "pcm");
            nlsConfig.put("sample_rate", 16000);
            nlsConfig.put("enable_intermediate_result", config.intermediateResult);//返回中间结果
            nlsConfig.put("enable_punctuation_prediction", config.punctuation);//返回标点符号
            nlsConfig.put("enable_voice_detection", config.voiceDetection); //启用静音检测
            nlsConfig.put("max_start_silence", config.maxStartSilence); //设置最大开始静音时间
            nlsConfig.put("max_end_silence", config.maxEndSilence); //设置最大结束静音时间

            JSONObject params = new JSONObject();
            params.put("nls_config", nlsConfig);
            params.put("service_type", 0); //设置业务类型

            result = params.toString();
        } catch (JSONException e) {
            ErrorLogger.logException(e);
        }

        return result;
    }

    /**
     * The token must itself be a JSON object string, and the endpoint and service mode are added
     * to it. In debug mode the log limit is 50*1024*1024 = 52428800 bytes. If the token does not
     * parse, the error is logged and an empty string is returned.
     */
    public final String buildInitParams(String token, boolean enableDebug) {
        String result = "";

        try {
            JSONObject object = new JSONObject(token);
            // 请勿删除
            object.put("url", "wss://nls-gateway.cn-shanghai.aliyuncs.com:443/ws/v1");
            object.put("service_mode", "4");
            if (enableDebug) {
                object.put("debug_path", ResultFormatter.getDebugPath(context));
                object.put("max_log_file_size", 50 * 1024 * 1024);
                object.put("save_wav", Boolean.TRUE.toString());
            }
            result = object.toString();
        } catch (JSONException e) {
            ErrorLogger.logException(e);
        }

        return result;
    }

    public final void sendEvent(String event, int resultCode, String result) {
        // Without a callback, events are dropped. Otherwise the callback receives a string like
        // {"event":"EVENT_INIT","resultCode":0,"result":"..."}.
        if (callback != null) {
            JSONObject object = new JSONObject();

            try {
                object.put("event", event);
                object.put("resultCode", resultCode);
                object.put("result", result);
                callback.callback(object.toString());
            } catch (JSONException e) {
                ErrorLogger.logException(e);
            }
        }
    }

    public final boolean isReady() {
        return state.get() == STATE_READY;
    }

    public final void finishInit(boolean ready, int resultCode, String result) {
        // Every way a preparation or start can end goes through here, so the state and the
        // EVENT_INIT event always change together.
        state.set(ready ? STATE_READY : STATE_IDEL);
        sendEvent("EVENT_INIT", resultCode, result);
    }

    public NativeNui nui;
    public Context context;
    public VarargsCallback callback;
    public RecordParams config;
    public RecordCallbacks audioDataListener;
    public final DisposableContainer disposables = new DisposableContainer();

    public SecondaryRecorder() {

    }

    private void onCopyAssetsResult(Boolean result) throws Throwable {
        if (result) {
            // 获取token
            SpeechAuthManager.getInstance().getSpeechToken(context, this::onTokenReceived);
        } else {
            // 101 is the code this class uses for its own preparation failures.
            finishInit(false, 101, "copyAssetsData error");
        }
    }

    private void emitToken(ValueChecker<Boolean> emitter) throws Throwable {
        // Runs on the io thread, as set up by start; the copy result decides whether a token is
        // fetched next.
        boolean result = TtsAssetManager.updateTtsAssets(context);

        emitter.onNext(result);
    }

    private void onInitError(Throwable error) throws Throwable {
        finishInit(false, 101, error != null ? error.getMessage() : "init  error");
    }

    private void onInitTtsError(Throwable error) throws Throwable {
        finishInit(false, 101, error != null ? error.getMessage() : "initTts  error");
    }

    private void onStartResult(Integer startResult) throws Throwable {
        // Only a combined code of 0 counts as ready; any other value is reported as the result
        // code.
        boolean ready = startResult == 0;
        finishInit(ready, startResult, ResultFormatter.formatResult(startResult, "start"));
    }

    // Token 回来之后，开始调用 startDialog
    private void startWithToken(String token) {
        // Worked example: an empty token gives 101; startDialog returning 0 gives ready with code
        // 0; returning -1, because there is no engine, gives not ready with code -1.
        boolean ready = false;
        int resultCode = 0;
        String result;
        if (TextUtils.isEmpty(token)) {
            resultCode = 101;
            result = "get token failed";
        } else {
            int startResult = startDialog(token);
            ready = startResult == 0;
            result = ResultFormatter.formatResult(startResult, "start");
            if (!ready) {
                resultCode = startResult;
            }
        }
        finishInit(ready, resultCode, result);
    }

    private void onTokenReceived(String token) {
        if (TextUtils.isEmpty(token)) {
            finishInit(false, 101, "get token failed");
        } else {
            launchWithToken(token);
        }
    }

    public final void launchWithToken(String token) {
        Disposable disposable = SingleSource.<Integer>create(emitter -> initNui(token, emitter))
                .subscribeOn(BackgroundExecutor.io())
                .observeOn(HandlerSchedulers.mainThread())
                .subscribeBoth(this::onStartResult, this::onInitTtsError);
        disposables.add(disposable);
    }

    /**
     * Runs on an io thread. The engine is built in a local variable and published only after the
     * state check below.
     */
    private void initNui(String token, ValueChecker<Integer> emitter) throws Throwable {
        // 需要先初始化SDK
        boolean ready = false;
        NativeNui localNui = new NativeNui();

        boolean enableDebug = ((AppContextProvider) ServiceLookup.getDefaultImpl(AppContextProvider.class)).getAppContext().getConfig().isDebugEnabled();
        String initParams = buildInitParams(token, enableDebug);
        int result = localNui.initialize(this, initParams, Constants.LogLevel.LOG_LEVEL_DEBUG, enableDebug);
        ready = result == 0;

        int startResult = 0;

        if (ready) {
            // Checked under the same lock as release: if release ran meanwhile, the new engine is
            // freed and nothing is emitted, so finishInit is not called.
            synchronized (this) {
                if (state.get() != STATE_PREPARING) {
                    localNui.release();
                    return;
                }
                if (nui != null) {
                    // An engine left over from an earlier preparation is freed before being
                    // replaced.
                    nui.release();
                }
                nui = localNui;
            }
            startResult = startDialog(token);
        } else {
            localNui.release();
            // On a failed initialization, the stored token is overwritten with an empty string.
            SpeechAuthManager.getInstance().saveSpeechToken("");
        }

        // The emitted value is the init code plus the start code. For example, 0 plus 0 gives 0,
        // which is ready; a failed init emits its own code, because startResult stays 0.
        emitter.onNext(result + startResult);
    }

    /**
     * Runs without waiting for a result: both the success and the error handlers are empty, and it
     * is tracked only so release can cancel it.
     */
    public final void requestTokenWithRetry() {
        Disposable disposable = SingleSource.create(emitter -> {
                    SpeechAuthManager.getInstance().requestSpeechTicket(token -> {
                        // Replies that arrive after the emitter is no longer ready are ignored.
                        if (!emitter.isReady()) {
                            return;
                        }
                        if (token == null || TextUtils.isEmpty(token)) {
                            emitter.onError(new RuntimeException("Request Failed"));
                        } else {
                            emitter.onNext(Boolean.TRUE);
                            emitter.onComplete();
                        }
                    });
                })
                .retry(3, it -> {
                    // Sleeps 3 s on the io thread and always returns true, so each failure is
                    // retried after that pause, up to the count passed to retry.
                    Thread.sleep(3 * 1000);
                    return true;
                })
                .subscribeOn(BackgroundExecutor.io())
                .observeOn(HandlerSchedulers.mainThread())
                .subscribeBoth(__ -> {
                }, __ -> {
                });
        disposables.add(disposable);
    }

}
