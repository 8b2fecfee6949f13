/*
 * Runs one shared wake-word listener on the NUI native speech engine and reports each outcome to a
 * callback as a JSON string with event, resultCode and result. start() either restarts the dialog
 * on an initialized engine or begins a chain. The chain copies the keyword model on an I/O thread,
 * checks the speech quota, fetches a ticket on the main thread, then initializes the engine and
 * starts a keyword-only dialog on an I/O thread. The atomic state guards this chain, and release()
 * resets it so that an initialization still running discards its engine.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.mit.nui.AsrResult;
import com.alibaba.mit.nui.CommonUtils;
import com.alibaba.mit.nui.Constants;
import com.alibaba.mit.nui.INativeNuiCallback;
import com.alibaba.mit.nui.KwsResult;
import com.alibaba.mit.nui.NativeNui;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NuiWakeUpEngine implements INativeNuiCallback {

	public VarargsCallback callback;
	/**
	 * Supplies recorded audio to the engine and receives its audio-state changes; setup must set
	 * it, or the engine is fed no data.
	 */
	public RecordCallbacks audioDataProvider;

	public Context context;
	public RecordParams wakeWordConfig;
	// 0 = not initialized, 1 = initializing, 2 = initialized
	public final AtomicInteger state = new AtomicInteger(0);
	/**
	 * Written only inside synchronized blocks, and cleared by release before the old engine is
	 * released.
	 */
	public NativeNui nativeNui;

	public final DisposableContainer disposables = new DisposableContainer();

	/**
	 * The holder class is loaded on first use, so the instance is created the first time
	 * getInstance is called.
	 */
	public static final class SingletonHolder {
		public static final NuiWakeUpEngine INSTANCE = new NuiWakeUpEngine();

		public static NuiWakeUpEngine getInstance() {
			return INSTANCE;
		}
	}

	public static NuiWakeUpEngine getInstance() {
		return SingletonHolder.getInstance();
	}

	public static class QuotaExhaustedException extends Exception {
		public QuotaExhaustedException(String message) {
			super(message);
		}
	}

	/**
	 * Must run before start, because copying the model and building the init parameters read
	 * context.
	 */
	public void setup(Context context, RecordCallbacks audioDataProvider) {
		this.context = context;
		this.audioDataProvider = audioDataProvider;
	}

	@Override
	public void onNuiAssistEventCallback(Constants.NuiEvent nuiEvent, String s, int i, byte[] bytes) {
		INativeNuiCallback.super.onNuiAssistEventCallback(nuiEvent, s, i, bytes);
	}

	@Override
	public void onNuiAudioRMSChanged(float v) {

	}

	@Override
	public void onNuiAudioStateChanged(Constants.AudioState audioState) {
		if (audioDataProvider != null) {
			audioDataProvider.setAudioState(audioState);
		}
	}

	@Override
	public int onNuiNeedAudioData(byte[] bytes, int i) {
		if (audioDataProvider != null) {
			// Returns the provider's count of bytes written into the buffer; with no provider it
			// returns 0.
			return audioDataProvider.read(bytes, i);
		}
		return 0;
	}

	@Override
	public void onNuiLogTrackCallback(Constants.LogLevel logLevel, String s) {
		INativeNuiCallback.super.onNuiLogTrackCallback(logLevel, s);
	}

	@Override
	public void onNuiVprEventCallback(Constants.NuiVprEvent nuiVprEvent) {

	}

	@Override
	public void onNuiEventCallback(Constants.NuiEvent event, int i, int i1, KwsResult kwsResult, AsrResult asrResult) {
		String desc = "";
		if (event == Constants.NuiEvent.EVENT_WUW_TRUSTED) {
			// The keyword result carries a JSON string whose "word" field becomes the event's
			// result text.
			com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(kwsResult.kws);
			desc = jsonObject.getString("word");
		} else if (event == Constants.NuiEvent.EVENT_ASR_ERROR) {
			desc = ShareLogger.getErrorMessage(i, "start");
		} else if (event == Constants.NuiEvent.EVENT_MIC_ERROR) {
			// On a microphone error the provider is told the audio state is open; the event is
			// still emitted below.
			onNuiAudioStateChanged(Constants.AudioState.STATE_OPEN);
		}
		emitEvent(event.name(), i, desc);
	}

	public void startListening() {
		// The change from 0 to 1 lets only one initialization chain run at a time; calls made
		// while the state is 1 or 2 do nothing.
		if (!state.compareAndSet(0, 1)) {
			return;
		}
		Disposable disposable = SingleSource.create(this::copyKwsAssets)
									 .subscribeOn(BackgroundExecutor.io())
									 .flatMap(this::checkAvailable)
									 .observeOn(HandlerSchedulers.mainThread())
									 .subscribeBoth(this::fetchTicket, this::onInitError);
		disposables.add(disposable);
	}

	private void copyKwsAssets(ValueChecker<Boolean> checker) throws Throwable {
		boolean updateTtsAssets = TtsAssetManager.updateTtsAssets(context);
		String desFolder = TtsAssetManager.getTtsDir(context);
		String desPath = desFolder + "/ali_kws.bin";
		boolean copyRes = false;
		File kwsFile = new File(desPath);
		// An existing model file is not copied again; both the TTS asset update and the model file
		// must succeed for the chain to go on.
		if (!kwsFile.exists()) {
			copyRes = CommonUtils.copyAsset(context, "ali_kws.bin", desPath);
		} else {
			copyRes = true;
		}
		if (updateTtsAssets && copyRes) {
			checker.onNext(true);
			checker.onComplete();
		} else {
			checker.onError(new Exception("copyAssetsData error"));
		}
	}

	private SingleSource<Boolean> checkAvailable(Boolean result) throws Throwable {
		return checkQuota();
	}

	private void fetchTicket(Boolean result) throws Throwable {
		SpeechAuthManager.getInstance().loadStsAsync(context, this::onTicket);
	}

	private void onTicket(String ticket) {
		if (TextUtils.isEmpty(ticket)) {
			notifyInit(false, 101, "get ticket failed");
		} else {
			startInit(ticket);
		}
	}

	/**
	 * Init and dialog errors come back as a summed code through onStartResult. A thrown error or
	 * an empty ticket reports 101.
	 */
	public final void startInit(String ticket) {
		Disposable disposable = SingleSource.<Integer>create(checker -> initNui(ticket, checker))
									 .subscribeOn(BackgroundExecutor.io())
									 .observeOn(HandlerSchedulers.mainThread())
									 .subscribeBoth(this::onStartResult, this::onInitTtsError);
		disposables.add(disposable);
	}

	private void initNui(String ticket, ValueChecker<Integer> checker) throws Throwable {
		NativeNui newNui = new NativeNui();
		boolean debug = ((AppContextProvider) ServiceLookup.getDefaultImpl(AppContextProvider.class)).getAppContext().getConfig().isDebugEnabled();
		String initParams = buildInitParams(ticket, debug);
		int ret1 = newNui.initialize(this, initParams, Constants.LogLevel.LOG_LEVEL_DEBUG, debug);
		int ret2 = 0;
		boolean initSuccess = ret1 == 0;
		if (initSuccess) {
			synchronized (this) {
				// A state other than 1 means release ran during initialization, so the new engine
				// is freed and no result is emitted.
				if (state.get() != 1) {
					newNui.release();
					return;
				}
				nativeNui = newNui;
			}
			ret2 = startDialog();
		} else {
			newNui.release();
		}
		// The result is 0 only if both calls return 0; with ret1 = 0 and ret2 = 0 the sum is 0,
		// which counts as success.
		checker.onNext(ret1+ret2);
	}

	private void onStartResult(Integer code) throws Throwable {
		boolean success = code == 0;
		String action = "start";
		String desc = ShareLogger.getErrorMessage(code, action);
		notifyInit(success, code, desc);
	}

	private void onInitTtsError(Throwable e) throws Throwable {
		String desc = e != null ? e.getMessage() : "initTts  error";
		notifyInit(false, 101, desc);
	}

	private void onInitError(Throwable e) throws Throwable {
		// A spent quota reports 100; any other failure before the ticket step reports 102.
		if (e instanceof QuotaExhaustedException) {
			notifyInit(false, 100, e.getMessage());
		} else {
			String desc = e != null ? e.getMessage() : "init  error";
			notifyInit(false, 102, desc);
		}
	}

	public final void notifyInit(boolean success, int resultCode, String result) {
		// A failure resets the state to 0, so a later start begins a fresh initialization.
		state.set(success ? 2 : 0);
		emitEvent("EVENT_INIT", resultCode, result);
	}

	public final void emitEvent(String event, int resultCode, String result) {
		// With no callback set, every event is dropped.
		if (callback != null) {
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("event", event);
				jsonObject.put("resultCode", resultCode);
				jsonObject.put("result", result);
				callback.callback(jsonObject.toString());
			} catch (JSONException e) {
				Logger7.logException(e);
			}
		}
	}

	public final SingleSource<Boolean> checkQuota() {
		return SingleSource.create(
				checker -> SpeechAuthManager.getInstance().requestSpeechVerify(json -> {
					boolean available = true;
					// An empty reply, unparsable JSON or a missing "available" key all leave
					// available true, so only an explicit false stops the chain.
					if (!TextUtils.isEmpty(json)) {
						try {
							JSONObject jsonObject = new JSONObject(json);
							available = jsonObject.getBoolean("available");
						} catch (JSONException e) {
							Logger7.logException(e);
						}
					}

					if (available) {
						checker.onNext(true);
						checker.onComplete();
					} else {
						checker.onError(new QuotaExhaustedException("Quota exhausted: available is false"));
					}
				}));
	}

	public final synchronized int startDialog() {
		if (nativeNui == null) {
			return 101;
		} else {
			// Wake parameters are rebuilt on each start, so they always use the latest
			// wakeWordConfig.
			nativeNui.setParams(buildWakeParams());
			return nativeNui.startDialog(Constants.VadMode.TYPE_ONLY_KWS, "");
		}
	}

	synchronized public int cancelDialog() {
		if (nativeNui == null) {
			return -1;
		}
		return nativeNui.cancelDialog();
	}

	synchronized public int stopDialog() {
		if (nativeNui == null) {
			return -1;
		}
		return nativeNui.stopDialog();
	}

	/**
	 * Stores the callback and config before starting. While initialization is running,
	 * startListening returns at once, and the dialog started by initNui uses the config stored
	 * here.
	 */
	public synchronized void start(RecordParams wakeupRecordParams, VarargsCallback callback) {
		this.callback = callback;
		this.wakeWordConfig = wakeupRecordParams;
		if (isInitialized()) {
			startDialog();
		} else {
			startListening();
		}
	}

	public synchronized void release() {
		// The state is reset first so that an initNui still running sees a value other than 1 and
		// frees its own engine.
		state.set(0);
		disposables.clear();
		NativeNui release = nativeNui;
		nativeNui = null;
		if (release != null) {
			release.release();
		}
	}

	public final boolean isInitialized() {
		return state.get() == 2;
	}

	/**
	 * The ticket must be a JSON object; the model path and, in debug, a 50 MiB log limit
	 * (52,428,800 bytes) are added to it. On a parse error the result is an empty string.
	 */
	public final String buildInitParams(String ticket, boolean debug) {
		String result = "";
		try {
			JSONObject nuiParams = new JSONObject(ticket);
			nuiParams.put("url", "wss://nls-gateway.cn-shanghai.aliyuncs.com:443/ws/v1");
			nuiParams.put("service_mode", "2");
			nuiParams.put("upgrade_file", TtsAssetManager.getTtsDir(context) + "/ali_kws.bin");
			if (debug) {
				nuiParams.put("debug_path", ShareLogger.getDebugPath(context));
				nuiParams.put("max_log_file_size", 50 * 1024 * 1024);
				nuiParams.put("save_wav", "true");
			}
			result = nuiParams.toString();
		} catch (JSONException e) {
			Logger7.logException(e);
		}
		return result;
	}

	/**
	 * Reads wakeWordConfig.wakeWord, so start must have set the config before a dialog starts.
	 * Audio is described as 16000 Hz PCM.
	 */
	public final String buildWakeParams() {
		String result = "";
		try {
			JSONObject nlsConfig = new JSONObject();
			nlsConfig.put("sr_format", "pcm");
			nlsConfig.put("sample_rate", 16000);

			JSONObject nuiParams = new JSONObject();
			nuiParams.put("nls_config", nlsConfig);
			nuiParams.put("service_type", 0);
			nuiParams.put("single_round", "true");
			JSONArray wakeWordArray = new JSONArray();
			JSONObject wakeWordObject = new JSONObject();
			wakeWordObject.put("name", wakeWordConfig.wakeWord);
			wakeWordObject.put("type", "main");
			wakeWordArray.put(wakeWordObject);
			nuiParams.put("wuw", wakeWordArray);
			result = nuiParams.toString();
		} catch (JSONException e) {
			Logger7.logException(e);
		}
		return result;
	}

}
