/*
 * Wraps a native speech-synthesis engine in a process-wide singleton. init() runs a chain that
 * alternates between the io pool and the main thread: asset update, ticket fetch, native
 * initialize with voice and parameters, then notifyInitFinish, which sets initState and reports to
 * the init listener and EventSender. playSound gives each text a request id, records it in
 * pendingTexts and requestTexts and starts synthesis. The inner TtsCallback writes returned audio
 * into audioPlayer; on end, cancel or error, onTtsConvertEnd drops the request and finishPlay
 * notifies the play listeners on the main thread. setConfig must come before init, and playback is
 * refused until initState is 2.
 */
package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.alibaba.mit.nui.Constants;
import com.alibaba.mit.nui.INativeTtsCallback;
import com.alibaba.mit.nui.NativeNui;
import com.valdevia.android.tts.api.bean.InterruptSDKTTS;
import com.valdevia.android.tts.api.inter.INaviPlayCallback;
import com.valdevia.android.tts.api.inter.ITtsInitListener;
import com.valdevia.android.tts.api.inter.ITtsPlayListener;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class TtsEngine {

    /**
     * Holds 0 before any init, 1 while init runs, 2 after success and 3 after failure. init() is
     * the only writer of 1, and notifyInitFinish the only writer of 2 and 3.
     */
    public final AtomicInteger initState = new AtomicInteger(0);
    /**
     * Assigned on an io thread in initNative and read from other threads; volatile makes the new
     * instance visible to them.
     */
    public volatile NativeNui nativeNui;
    /**
     * Texts accepted by playSound that have not finished yet. Access is guarded by this queue's
     * own monitor, because onTtsConvertEnd runs from native callbacks without holding the engine
     * lock.
     */
    public final Queue<String> pendingTexts = new LinkedList<>();
    /**
     * Pending text edits that applyInterrupts consumes. Every access goes through methods
     * synchronized on the engine.
     */
    public ArrayList<InterruptSDKTTS> interruptSounds = new ArrayList();
    /**
     * Copy-on-write, so notifyPlayEnd can iterate while listeners are added or removed; adding a
     * listener twice has no effect.
     */
    public final Set<ITtsPlayListener> playListeners = new CopyOnWriteArraySet();
    /**
     * Maps each started request id to its text until onTtsConvertEnd or stop removes it.
     */
    public final ConcurrentHashMap<String, String> requestTexts = new ConcurrentHashMap<>();
    public final AudioPlayer audioPlayer = new AudioPlayer(24000);
    public Context context;
    public TelephonyManager telephonyManager;
    /**
     * Passed unchanged to the native "volume" parameter; null or empty falls back to "1.0".
     */
    public String volume;
    public ITtsInitListener initListener;

    public INaviPlayCallback naviCallback;

    /**
     * The instance is created when this holder class is first loaded, and class initialization
     * makes that creation happen exactly once across threads.
     */
    public static class SingletonHolder {
        public static final TtsEngine instance = new TtsEngine();

        public static TtsEngine getInstance() {
            return instance;
        }
    }

    public static TtsEngine getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Nests the status as a string, not an object. Example: ("init", 0, "ok") gives
     * {"action":"init","value":"{\"code\":0,\"msg\":\"ok\"}"}.
     */
    public final void sendStatusEvent(String action, int status, String msg) {
        try {
            JSONObject event = new JSONObject();
            event.put("action", action);

            JSONObject value = new JSONObject();
            value.put("code", status);
            value.put("msg", msg);

            event.put("value", value.toString());
            EventSender.getInstance().logAliyunTts(event.toString());
        } catch (JSONException e) {
            DebugLog.logThrowable(e);
        }
    }

    /**
     * Receives the sum from initNative; only 0 counts as success, and the native error text is
     * attached either way.
     */
    private void handleInitResult(Integer result) throws Throwable {
        boolean success = result == 0;
        String lastError = this.getNativeError();

        notifyInitFinish(success, result, lastError);
    }

    public void setConfig(Context context, String volume) {
        this.context = context;
        this.volume = volume;
    }

    public void setInitListener(ITtsInitListener listener) {
        this.initListener = listener;
    }

    /**
     * Creates a new NativeNui on each call. Voice and parameters are applied only after initialize
     * returns 0; a failed initialize stores an empty ticket instead. Example: initialize 0 and
     * missing voice file -1 emit -1, which handleInitResult reports as failure.
     */
    private void initNative(String ticket, ValueChecker<Integer> it) throws Throwable {
        this.nativeNui = new NativeNui(Constants.ModeType.MODE_TTS);
        int initCode = nativeNui.tts_initialize(new TtsCallback(), ticket, Constants.LogLevel.LOG_LEVEL_ERROR, false);
        boolean result = initCode == 0;

        int code = 0;
        if (result) {
            code = applyDefaultVoice();
            applyTtsParams();
        } else {
            SpeechAuthManager.getInstance().saveTtsTicket("");
        }
        it.onNext(initCode + code);
    }

    private void onInitError(Throwable e) throws Throwable {
        String msg = "init  error";
        if (e != null) {
            msg = e.getMessage();
        }
        notifyInitFinish(false, -1, msg);
    }

    /**
     * False ends init as failed; true asks SpeechAuthManager for a ticket, and the chain continues
     * in onTicketReceived.
     */
    private void onAssetsCopied(Boolean aBoolean) throws Throwable {
        if (!aBoolean) {
            notifyInitFinish(false, -1, "copyAssetsData error");
        } else {
            SpeechAuthManager.getInstance().loadStsAsync(this.context, ticket -> onTicketReceived(ticket));
        }
    }

    /**
     * TextUtils.isEmpty treats null as empty, so a missing ticket also fails init.
     */
    private void onTicketReceived(String ticket) {
        if (TextUtils.isEmpty(ticket)) {
            notifyInitFinish(false, -1, "get ticket failed");
        } else {
            initTtsAsync(ticket);
        }
    }

    /**
     * Native setup runs on the io pool, and its result or error is delivered on the main thread to
     * handleInitResult or onInitTtsError.
     */
    public final void initTtsAsync(String ticket) {
        SingleSource.<Integer>create(
                        it -> this.initNative(ticket, it)
                ).subscribeOn(BackgroundExecutor.io())
                .observeOn(HandlerSchedulers.mainThread())
                .subscribeBoth(result -> handleInitResult(result), error -> onInitTtsError(error));
    }

    private void prepareAssets(ValueChecker<Boolean> it) throws Throwable {
        it.onNext(TtsAssetManager.updateTtsAssets(this.context));
    }

    private void onInitTtsError(Throwable e) throws Throwable {
        String msg = e != null ? e.getMessage() : "initTts  error";
        notifyInitFinish(false, -1, msg);
    }

    /**
     * initState is set before the listener runs, so a listener calling isInitialized sees the
     * outcome. Every outcome is also sent to EventSender.
     */
    public final void notifyInitFinish(boolean success, int resultCode, String msg) {
        this.initState.set(success ? 2 : 3);
        if (this.initListener != null) {
            this.initListener.onFinish(success, resultCode, msg);
        }

        sendStatusEvent("init", resultCode, msg);
    }

    /**
     * The checks run in a fixed order. No context fails at once. Already initialized reports
     * success again with code 0. State 1 returns silently, so a second call cannot start a second
     * chain. Any other state, including failed state 3, starts a new attempt. Being synchronized
     * makes the state check and the set to 1 a single step.
     */
    public synchronized void init() {
        if (this.context == null) {
            notifyInitFinish(false, -1, "not set config");
        } else if (isInitialized()) {
            String msg = "mInitialized is true";
            notifyInitFinish(true, 0, msg);
        } else if (this.initState.get() == 1) {
            return;
        } else {
            this.initState.set(1);
            SingleSource.<Boolean>create(
                            it -> prepareAssets(it)
                    )
                    .subscribeOn(BackgroundExecutor.io())
                    .observeOn(HandlerSchedulers.mainThread())
                    .subscribeBoth(success -> onAssetsCopied(success), error -> onInitError(error));
        }
    }

    /**
     * Reads the stored voice name with "aijia" as the default. Only "aiqi" selects its own file;
     * any other name keeps the default file. Returns -1 when the file is missing, and otherwise
     * the native result (0 on success).
     */
    public final int applyDefaultVoice() {
        String fontName = SharedPreferencesStorageHelper.getInstance().getString("aliTtsVoice", "aijia");
        File file = VoiceFiles.getDefaultVoiceFile(context);

        if ("aiqi".equals(fontName)) {
            file = VoiceFiles.getVoiceFile(context, "aiqi");
        }

        if (!file.exists()) {
            sendStatusEvent("setVoice", -1, "file not exists");
            return -1;
        } else {
            int result = nativeNui.setparamTts("extend_font_name", file.getAbsolutePath());
            if (result != 0) {
                return result;
            } else {
                return 0;
            }
        }
    }

    /**
     * Speed is always "1.0"; only the volume comes from setConfig.
     */
    public final void applyTtsParams() {
        String volume;
        nativeNui.setparamTts("speed_level", "1.0");

        if (!TextUtils.isEmpty(this.volume)) {
            volume = this.volume;
        } else {
            volume = "1.0";
        }

        nativeNui.setparamTts("volume", volume);
    }

    public final boolean isInitialized() {
        return this.initState.get() == 2;
    }

    /**
     * Both are checked, since a state of 2 alone does not cover a missing engine instance.
     */
    public final boolean isReady() {
        return isInitialized() && nativeNui != null;
    }

    /**
     * Caches the TelephonyManager on first use. Without a context it returns false. Any non-idle
     * call state counts as a call.
     */
    public final boolean isPhoneCallActive() {
        if (this.telephonyManager == null && this.context != null) {
            Object systemService = context.getSystemService(Context.TELEPHONY_SERVICE);
            this.telephonyManager = (TelephonyManager) systemService;
        }
        TelephonyManager telephonyManager = this.telephonyManager;
        return telephonyManager != null && telephonyManager.getCallState() != TelephonyManager.CALL_STATE_IDLE;
    }

    /**
     * Applies stored edits to text for the given phase. Position 0 replaces the first literal
     * occurrence of originMsg with targetMsg in any phase. Position 1 prepends and position 2
     * appends targetMsg, but only when soundCount equals phase. Each applied entry is removed, so
     * it is used once. Any exception returns the text edited so far.
     */
    public synchronized String applyInterrupts(String text, int phase) {
        try {
            ArrayList<InterruptSDKTTS> interrupts = this.interruptSounds;

            // Walks backwards so remove(i) shifts only entries already visited. Example: [A
            // prepend "Hi ", B append "!"] in phase 2 on "go" applies B, then A, giving "Hi go!".
            for (int i = interrupts.size() - 1; i >= 0; i--) {
                InterruptSDKTTS info = interrupts.get(i);
                if (info.position == 0 && text.contains(info.originMsg)) {
                    // Quoting keeps regex symbols in originMsg and "$" or "\" in targetMsg
                    // literal.
                    text = text.replaceFirst(Pattern.quote(info.originMsg), Matcher.quoteReplacement(info.targetMsg));
                    interrupts.remove(i);
                } else if ((info.position == 1 || info.position == 2) && info.soundCount == phase) {
                    if (info.position == 1) {
                        text = info.targetMsg.concat(text);
                    } else {
                        text = text.concat(info.targetMsg);
                    }
                    interrupts.remove(i);
                }
            }

            return text;
        } catch (Exception ex) {
            return text;
        }
    }

    public synchronized void clearInterruptSounds() {
        this.interruptSounds.clear();
    }

    public synchronized boolean isAudioPlaying() {
        return this.audioPlayer.isPlaying();
    }

    public synchronized void addInterruptSound(String soundInfo) {
        InterruptSDKTTS sdkTts = InterruptSDKTTS.parse(soundInfo);
        this.interruptSounds.add(sdkTts);
    }

    public void addPlayListener(ITtsPlayListener listener) {
        if (listener != null) {
            this.playListeners.add(listener);
        }
    }

    public void addPlayListeners(Set<ITtsPlayListener> listeners) {
        if (listeners != null && !listeners.isEmpty()) {
            this.playListeners.addAll(listeners);
        }
    }

    public void removePlayListener(ITtsPlayListener listener) {
        if (listener != null) {
            this.playListeners.remove(listener);
        }
    }

    public void clearPlayListeners() {
        this.playListeners.clear();
    }

    /**
     * Returns the live set itself, so changes made through it affect later notifications.
     */
    public Set<ITtsPlayListener> getPlayListeners() {
        return this.playListeners;
    }

    public synchronized void setNaviPlayCallback(INaviPlayCallback naviPlayCallback) {
        this.naviCallback = naviPlayCallback;
    }

    /**
     * With a navi callback and non-empty text, the callback gets a JSON play request. Otherwise
     * the call and its arguments are reported to EventSender.
     */
    public synchronized void playNaviSound(String soundStr, String soundId) {
        try {
            JSONObject event = new JSONObject();
            if (this.naviCallback != null && !TextUtils.isEmpty(soundStr)) {
                event.put("ttsPlayType", 1);
                event.put("content", soundStr);
                event.put("soundId", soundId);
                event.put("url", "");
                event.put("priority", 1000);
                event.put("expDate", 90000);
                this.naviCallback.onCallback(event.toString());
            } else {
                event.put("action", "playNaviTTS");
                event.put("soundStr", soundStr);
                event.put("soundId", soundId);
                event.put("naviCallBack", this.naviCallback);
                EventSender.getInstance().logAliyunTts(event.toString());
            }
        } catch (Exception ex) {
        }
    }

    /**
     * A refusal (call active or engine not ready) still finishes the text with 30002, so play
     * listeners always get onPlayEnd.
     */
    public synchronized void playSound(String text) {
        if (isPhoneCallActive()) {
            finishPlay(text, 30002);
            sendStatusEvent("playSound", -1, "call: " + text);
            return;
        } else if (!isReady()) {
            finishPlay(text, 30002);
            sendStatusEvent("playSound", -1, "tts not ready");
            return;
        } else {
            synchronized (this.pendingTexts) {
                this.pendingTexts.add(text);
            }

            // The millisecond timestamp is the request id; an id still in use is skipped by
            // counting up, so two texts never share one in requestTexts.
            long id = System.currentTimeMillis();
            while (this.requestTexts.putIfAbsent(String.valueOf(id), text) != null) {
                id++;
            }
            String requestId = String.valueOf(id);

            // A non-zero start code means no callbacks for this id, so onTtsConvertEnd is called
            // here to remove the request and notify listeners.
            int code = this.nativeNui.startTts(String.valueOf(1), requestId, text);
            if (code != 0) {
                onTtsConvertEnd(requestId, 30002);
                sendStatusEvent("startTts", code, text + ": " + getNativeError());
            }
        }
    }

    /**
     * An empty map makes this return silently, which is what callbacks arriving after stop() find.
     * A missing id while other requests remain is reported as "text is null". Removing the text
     * drops one equal entry, so duplicate texts each stay tracked.
     */
    public final void onTtsConvertEnd(String requestId, int reason) {
        if (!this.requestTexts.isEmpty()) {
            String text = this.requestTexts.remove(requestId);
            if (text == null) {
                sendStatusEvent("onTtsConvertEnd", -1, "text is null");
            } else {
                synchronized (this.pendingTexts) {
                    this.pendingTexts.remove(text);
                }

                finishPlay(text, reason);
            }
        }
    }

    /**
     * Reason 30001 (normal end) skips the event report. Notification is posted to the main thread,
     * so listeners run there even when called from a native callback thread.
     */
    public final void finishPlay(String text, int reason) {
        if (reason != 30001) {
            try {
                JSONObject event = new JSONObject();
                event.put("actionCode", "111109002");
                EventSender.getInstance().logAliyunTts(event.toString());
            } catch (JSONException e) {
            }
        }

        HandlerSchedulers.mainThread().post(() -> notifyPlayEnd(text, reason));
    }

    public synchronized void stop() {
        if (!isReady()) {
            sendStatusEvent("clear", -1, "not init");
            return;
        }
        // Cleared before cancelTts, so cancel callbacks for these ids find the map empty and do
        // not notify a second time.
        this.requestTexts.clear();
        synchronized (this.pendingTexts) {
            for (String text : this.pendingTexts) {
                finishPlay(text, 30002);
            }
            this.pendingTexts.clear();
        }
        // Pending texts have already been finished with 30002 above.
        int code = nativeNui.cancelTts("");
        if (code != 0) {
            sendStatusEvent("cancelTts", code, getNativeError());
        }
        this.audioPlayer.reset();
    }

    /**
     * Needs only a native instance, not full init. The name is saved only when native accepts it
     * (code 0). A saved name other than "aiqi" makes applyDefaultVoice fall back to the default
     * file on the next init.
     */
    public int setVoice(String voice) {
        int code;
        if (this.nativeNui == null) {
            sendStatusEvent("setVoice", -1, "tts not ready");
            return -1;
        }
        File file = VoiceFiles.getVoiceFile(this.context, voice);
        if (!file.exists()) {
            sendStatusEvent("setVoice", -1, "file not exists");
            return -1;
        }
        code = this.nativeNui.setparamTts("extend_font_name", file.getAbsolutePath());
        if (code != 0) {
            return code;
        }
        SharedPreferencesStorageHelper.getInstance().putString("aliTtsVoice", voice);
        return code;
    }

    /**
     * Reads the engine's "error_msg" parameter, or a fixed message when no native instance exists.
     */
    public final String getNativeError() {
        if (this.nativeNui == null) {
            return "tts not ready";
        }
        return nativeNui.getparamTts("error_msg");
    }

    /**
     * Reached only through finishPlay, so it runs on the main thread.
     */
    private void notifyPlayEnd(String text, int reason) {
        for (ITtsPlayListener listener : this.playListeners) {
            if (listener != null) {
                listener.onPlayEnd(text, reason);
            }
        }
    }

    /**
     * Receives native engine events: playback start and end, and audio chunks.
     */
    public class TtsCallback implements INativeTtsCallback {
        @Override
        public void onTtsEventCallback(INativeTtsCallback.TtsEvent event, String requestId, int reason) {
            switch (event) {
                case TTS_EVENT_START:
                case TTS_EVENT_RESUME:
                    // The player is started on both start and resume events.
                    if (!audioPlayer.play()) {
                        sendStatusEvent("ttsEvent", -1, "play fail");
                    }
                    break;
                case TTS_EVENT_END:
                    onTtsConvertEnd(requestId, 30001);
                    // 不中断，继续执行下方的结束处理
                case TTS_EVENT_CANCEL:
                case TTS_EVENT_ERROR:
                    // After TTS_EVENT_END falls through, the id is already gone, so this call
                    // notifies no one. It returns silently when the map is empty and reports "text
                    // is null" otherwise.
                    onTtsConvertEnd(requestId, 30002);
                    if (event == INativeTtsCallback.TtsEvent.TTS_EVENT_ERROR) {
                        sendStatusEvent("ttsEvent", reason, getNativeError());
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onTtsDataCallback(String info, int infoLength, byte[] data) {
            // Empty or null chunks are reported instead of being written to the player.
            if (data != null && data.length != 0) {
                audioPlayer.write(data);
            } else {
                sendStatusEvent("onTtsDataCallback", -1, "data is null");
            }

        }

        @Override
        public void onTtsVolCallback(int i) {

        }

        @Override
        public void onTtsLogTrackCallback(Constants.LogLevel level, String message) {
            INativeTtsCallback.super.onTtsLogTrackCallback(level, message);
        }
    }
}
