/*
 * Picks a navigation speech engine, either TtsManagerImpl or XfTtsEngine, from the server config
 * and passes every playback call to whichever engine is current in ttsManager. When TtsManagerImpl
 * fails to initialize, TtsInitCallback schedules delayed retries through scheduleRetry and
 * retryInit. If the network is down, the retry parks on waitingForNetwork until
 * NetworkChangeListener resumes it. Once retryCount reaches maxRetry, resetTts switches to
 * XfTtsEngine for good. The flags useAliTts, initSuccess and waitingForNetwork are shared across
 * these callbacks, which may run on the main thread or on network callbacks.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.autonavi.utils.device.NetworkUtil;
import com.valdevia.android.localstorage.api.interfaces.ILocalStorageService;
import com.valdevia.android.localstorage.api.namespace.SharePreferenceName;
import com.valdevia.android.network.api.INetworkService;
import com.valdevia.android.network.api.INetworkStateChangeListener;
import com.amap.network.api.support.reachability.NetworkReachabilityImpl.NetworkType;
import com.valdevia.android.tts.api.inter.INaviPlayCallback;
import com.valdevia.android.tts.api.inter.ITtsInitListener;
import com.valdevia.android.tts.api.inter.ITtsManager;
import com.valdevia.android.tts.api.inter.ITtsPlayListener;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 导航TTS的管理类，统一处理TTS相关的操作。加载配置TTS发音人，切换TTS厂商为讯飞或者阿里等操作
 */
public class NaviTtsManager {

    /**
     * KEY_TTS_CONFIG holds a JSON wrapper whose "tts" member is the engine config, in the
     * APP_Cloud_Config store. KEY_VOICE goes through SharedPreferencesStorageHelper, and
     * KEY_TICKET goes into the SharedPreferences namespace.
     */
    private static final String KEY_TTS_CONFIG = "ajx_cloud_nativeDepend";
    private static final String KEY_VOICE = "aliTtsVoice";
    private static final String KEY_TICKET = "tts_ticket";

    /**
     * 默认使用旧版的xf
     */
    public final AtomicBoolean useAliTts = new AtomicBoolean(false);

    /**
     * ali tts发音人配置
     */
    public String voice;

    /**
     * ali tts凭证
     */
    public String ticket;

    /**
     * 初始化Tts完成的回调，处理切换TTS厂商，自动重新初始化时的回调
     */
    public interface TtsCallback {
        /**
         * When called from resetTts, success is the init result of the replacement XfTtsEngine.
         */
        void onResult(boolean success);
    }

    public final AppContext appHost;

    /**
     * 上下文环境
     */
    public final Context context;

    /**
     * 导航TTS回调
     */
    public final INaviPlayCallback naviPlayCallback;

    /**
     * 重试次数
     */
    public int retryCount;

    /**
     * Tts厂商初始化完成的标志位
     */
    public final AtomicBoolean initSuccess = new AtomicBoolean(false);

    /**
     * 等待网络可用时的标志,网络可用之后继续初始化Tts
     */
    public final AtomicBoolean waitingForNetwork = new AtomicBoolean(false);

    /**
     * ali TTS Config配置
     */
    public String ttsConfig;

    /**
     * 最大重试次数
     */
    public final int maxRetry;

    /**
     * 服务器下发的配置
     */
    public final ServerConfig config;

    /**
     * The current engine, replaced by createTtsManager, retryInit and resetTts. Every delegating
     * method below acts on whichever instance is here at call time, and only resetTts carries play
     * listeners over to a new instance.
     */
    public ITtsManager ttsManager;

    /**
     * 网络监听器
     */
    public NetworkChangeListener networkListener;

    /**
     * applyConfig runs first so the stored cloud JSON is parsed into the singleton before the
     * retry count and the isAllowed flag are read. createTtsManager comes last because it depends
     * on useAliTts and the config volume.
     */
    public NaviTtsManager(AppContext appHost, INaviPlayCallback callback) {
        this.appHost = appHost;
        this.context = appHost.getApplication().getApplicationContext();
        this.naviPlayCallback = callback;
        this.config = ServerConfig.getInstance();

        applyConfig(config);
        maxRetry = config.getRetryCount();
        useAliTts.set(config.isAllowed(appHost));
        ttsManager = createTtsManager();
    }

    /**
     * 初始化Tts引擎
     *
     * @return ITtsManager
     */
    public final ITtsManager createTtsManager() {
        String ttsVendor = useAliTts.get() ? "aliYun" : "xfYun";
        if (TextUtils.equals(ttsVendor, "aliYun")) {
            ttsManager = new TtsManagerImpl();
        } else {
            ttsManager = new XfTtsEngine();
        }
        // The engine is configured here but not started; a caller must still invoke initTts().
        ttsManager.initConfig(context, config.getVolumeOrDefault());
        // The callback captures useAliTts as it is now, so it alone decides whether a later init
        // failure triggers retries, even if the flag changes afterwards.
        ttsManager.setTtsInitListener(new TtsInitCallback(useAliTts.get()));
        ttsManager.setNaviPlayCallBack(naviPlayCallback);
        return ttsManager;
    }

    /**
     * 获取存储在Sp里的配置
     */
    public void loadVoiceConfig() {
        // ttsConfig is only the "tts" member of the stored wrapper, or "" when it is absent or
        // unparsable. voice defaults to "aijia" and ticket defaults to "".
        ttsConfig = getCloudTtsConfig();
        voice = SharedPreferencesStorageHelper.getInstance().getString(KEY_VOICE, "aijia");
        ILocalStorageService localStorage = ServiceLookup.getDefaultImpl(ILocalStorageService.class);
        ticket = localStorage.get(SharePreferenceName.SharedPreferences.toString()).getString(KEY_TICKET, "");
    }

    /**
     * 保存存储到Sp里的配置
     */
    public void saveConfig() {
        // saveCloudTtsConfig skips an empty ttsConfig, leaving any previously stored config in
        // place, while voice and ticket are written every time.
        saveCloudTtsConfig(ttsConfig);
        SharedPreferencesStorageHelper.getInstance().putString(KEY_VOICE, voice);
        ILocalStorageService localStorage = ServiceLookup.getDefaultImpl(ILocalStorageService.class);
        localStorage.get(SharePreferenceName.SharedPreferences.toString()).putString(KEY_TICKET, ticket);
    }

    /**
     * 重新应用云端配置
     *
     * @param serverConfig 服务器配置
     */
    public final void applyConfig(ServerConfig serverConfig) {
        String ttsJson = getCloudTtsConfig();
        if (!TextUtils.isEmpty(ttsJson)) {
            try {
                // If the stored JSON is malformed, parsing is skipped and serverConfig keeps its
                // current values.
                serverConfig.parseConfig(new JSONObject(ttsJson));
            } catch (JSONException e) {
                // 配置下发的可能是错误数据，如果不做解析上的处理，crash
            }
        }
    }

    /**
     * 从sp中获取存储的云端tts配置，如果配置错误，返回空字符串
     *
     * @return 配置Json，错误时返回空
     */
    public static String getCloudTtsConfig() {
        ILocalStorageService localStorage = ServiceLookup.getDefaultImpl(ILocalStorageService.class);
        String ttJsonCfg = localStorage.get(SharePreferenceName.APP_Cloud_Config.toString()).getString(KEY_TTS_CONFIG, null);
        if (TextUtils.isEmpty(ttJsonCfg)) {
            return "";
        } else {
            try {
                JSONObject j = new JSONObject(ttJsonCfg);
                // optString returns "" when "tts" is missing and otherwise returns the value as
                // text. For example, a stored value of {"tts":{"a":1}} yields {"a":1}.
                return j.optString("tts");
            } catch (Exception e) {
                // 配置下发的可能是错误数据，如果不做解析上的处理，crash
            }
        }
        return "";
    }

    /**
     * 持久化缓存TTS对应的云端配置
     *
     * @param ttsJsonStr Tts Json 配置
     */
    public static void saveCloudTtsConfig(String ttsJsonStr) {
        // This is the inverse of getCloudTtsConfig. For example, {"v":1} is stored as
        // {"tts":{"v":1}}. Invalid JSON leaves the store untouched.
        if (TextUtils.isEmpty(ttsJsonStr)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(ttsJsonStr);
            JSONObject ttsJsonObject = new JSONObject();
            ttsJsonObject.put("tts", jsonObject);
            ILocalStorageService localStorage = ServiceLookup.getDefaultImpl(ILocalStorageService.class);
            localStorage.get(SharePreferenceName.APP_Cloud_Config.toString()).putString(KEY_TTS_CONFIG, ttsJsonObject.toString());
        } catch (JSONException e) {

            e.printStackTrace();
        }
    }

    /**
     * 是否允许提示使用ali tts
     *
     * @return true可以提示
     */
    public boolean shouldFallback() {
        // This returns false only while TtsManagerImpl is selected and has not yet initialized
        // successfully.
        return initSuccess.get() || !useAliTts.get();
    }

    /**
     * 是否使用ali tts且已初始化完成
     *
     * @return true 可用
     */
    public boolean isReady() {
        return useAliTts.get() && initSuccess.get();
    }

    /**
     * 初始化TTS
     *
     * @param delay 延迟的时间
     */
    public final void scheduleRetry(long delay) {
        // Only connected attempts increment the count. With maxRetry 3, failures at counts 0, 1
        // and 2 schedule retries; after the third retry fails, the count is 3 and the engine
        // switches to XfTtsEngine. With maxRetry 0, the first failure switches immediately.
        if (retryCount == maxRetry) {
            resetTts(null);
        } else {
            Runnable runnable = this::retryInit;
            // The retry runs on the main thread after delay milliseconds.
            HandlerSchedulers.mainThread().schedule(runnable, delay, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * 重新初始化TTS
     */
    private void retryInit() {
        // Returns early once resetTts has switched engines, so a retry that was already queued
        // does nothing.
        if (!useAliTts.get()) {
            return;
        }
        boolean connected = NetworkUtil.isNetworkConnected(context);
        // The count is reported before the increment, so the reported value is the number of
        // earlier attempts.
        EventSender.getInstance().reportResult("retryInit", retryCount, String.valueOf(connected));
        if (connected) {
            retryCount++;
            // An existing TtsManagerImpl is reused, which keeps its listeners and callbacks.
            if (!(ttsManager instanceof TtsManagerImpl)) {
                ttsManager = new TtsManagerImpl();
            }
            ttsManager.initTts();
        } else {
            // No retry is scheduled here, so the next attempt waits for NetworkChangeListener to
            // report connectivity.
            waitingForNetwork.set(true);
        }
    }

    /**
     * 切换tts引擎，切换为舊版的的科大讯飞TTS引擎
     *
     * @param callback 重新初始化得回调
     */
    public synchronized void resetTts(TtsCallback callback) {
        // Clearing the flag first makes any queued retryInit return early. Listeners are copied
        // before clear so that they survive the engine swap.
        useAliTts.set(false);
        Set<ITtsPlayListener> playListeners = copyPlayListeners(ttsManager);
        ttsManager.clearPlayListener();
        ttsManager = new XfTtsEngine();
        // Unlike createTtsManager, this passes null instead of the configured volume.
        ttsManager.initConfig(context, null);
        // This listener only reports the result and never updates initSuccess, so initSuccess
        // keeps its last value.
        ttsManager.setTtsInitListener((success, errorCode, msg) -> {
            //初始化TTS事件埋点
            EventSender.getInstance().reportResult("changeXfTts", errorCode, msg);
            if (callback != null) {
                callback.onResult(success);
            }
        });
        ttsManager.addSoundPlayListener(playListeners);
        ttsManager.setNaviPlayCallBack(naviPlayCallback);
        ttsManager.initTts();
    }

    /**
     * 播放TTS信息
     *
     * @param text  播放内容
     * @param sound 音频
     */
    public void playNaviSound(String text, String sound) {
        ttsManager.playNaviSound(text, sound);
    }

    /**
     * @param language 语种
     * @return 错误码
     */
    public int setVoice(String language) {
        return ttsManager.setVoice(language);
    }

    /**
     * 播放音效
     *
     * @param ttsText 音效的文本
     */
    public void playSound(String ttsText) {
        ttsManager.playSound(ttsText);
    }

    /**
     * 中断方式播放文字内容
     *
     * @param ttsText tts 文件内容
     */
    public void addInterruptPlay(String ttsText) {
        ttsManager.addInterruptPlay(ttsText);
    }

    /**
     * 设置TTS监听
     *
     * @param listener 监听
     */
    public void addSoundPlayListener(ITtsPlayListener listener) {
        ttsManager.addSoundPlayListener(listener);
    }

    public void removeSoundPlayListener(ITtsPlayListener listener) {
        ttsManager.removeSoundPlayListener(listener);
    }

    /**
     * 获取所有的播放的监听器，避免丢失
     *
     * @param manager Manager
     * @return 数据
     */
    public final Set<ITtsPlayListener> copyPlayListeners(ITtsManager manager) {
        // A copy is made so that clearPlayListener on the old engine cannot empty the set handed
        // to the new one. An empty or absent set yields null.
        Set<ITtsPlayListener> playListeners = manager.getAllPlayListener();
        if (playListeners != null && !playListeners.isEmpty()) {
            return new CopyOnWriteArraySet<>(playListeners);
        } else {
            return null;
        }
    }

    /**
     * 中断tts播放
     */
    public void clearInterruptPlay() {
        ttsManager.clearInterruptPlay();
    }

    /**
     * 清除所有tts
     */
    public void clearTts() {
        ttsManager.clear();
    }

    /**
     * 得到中断tts文件路径
     *
     * @param text   文本
     * @param volume 音频级别
     * @return 文件路径
     */
    public String getInterruptTts(String text, int volume) {
        return ttsManager.getInterruptTts(text, volume);
    }

    /**
     * 是否正在播放中
     *
     * @return true 正在播放
     */
    public boolean isPlaying() {
        return ttsManager.isPlaying();
    }

    /**
     * 初始化Tts
     */
    public void initTts() {
        ttsManager.initTts();
    }

    /**
     * The success field is whether the engine was TtsManagerImpl when the callback was created,
     * not an init result. onFinish always records the outcome in initSuccess, but only that engine
     * unregisters the network listener on success, or registers it once and retries after 3000 ms
     * on failure.
     */
    public class TtsInitCallback implements ITtsInitListener {

        public final boolean success;

        public TtsInitCallback(boolean success) {
            this.success = success;
        }

        @Override
        public void onFinish(boolean success, int errorCode, String msg) {
            initSuccess.set(success);
            if (!this.success) {
                return;
            }
            if (success) {
                // 初始化成功，释放监听器
                INetworkService networkService = ServiceLookup.getDefaultImpl(INetworkService.class);
                networkService.removeNetworkChangeListener(networkListener);
                networkListener = null;
            } else {
                if (networkListener == null) {
                    networkListener = new NetworkChangeListener();
                    INetworkService iNetworkService = ServiceLookup.getDefaultImpl(INetworkService.class);
                    iNetworkService.addNetworkChangeListener(networkListener);
                }
                scheduleRetry(3000);
            }
        }
    }

    /**
     * Registered on the first failed init and removed after a successful one.
     */
    public class NetworkChangeListener implements INetworkStateChangeListener {
        public NetworkChangeListener() {
        }

        @Override
        public void networkStateChanged(NetworkType networkType) {
            if (networkType != NetworkType.NONE) {
                // Resumes immediately only if retryInit found no connection and init still hasn't
                // succeeded. The flag is cleared before scheduling, so repeated network events
                // queue a single retry.
                if (waitingForNetwork.get() && !initSuccess.get()) {
                    // 当网络可用时，此时存在等待网络，且TTS初始化未成功时，则调用网络连接后的TTS初始化
                    waitingForNetwork.set(false);
                    scheduleRetry(0);
                }
            }
        }
    }

}
